// Stand-in for the process engine's BPEL extension model (not rebuilt): a process's start event; its kind is kept as
// a dynamic feature of its class.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.StartEvent;

public class StartEventImpl extends org.eclipse.emf.ecore.impl.EObjectImpl implements StartEvent {

	public StartEventImpl() {
		eSetClass((EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("StartEvent"));
	}
}
