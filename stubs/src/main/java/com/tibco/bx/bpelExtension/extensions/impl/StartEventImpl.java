// Stand-in for the process engine's BPEL extension model (not rebuilt): a process's start event.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.StartEvent;

public class StartEventImpl extends org.eclipse.emf.ecore.impl.EObjectImpl implements StartEvent {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("StartEvent");
	}
}
