// Stand-in for the process engine's BPEL extension model (not rebuilt): an error of a process's interface.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.ProcessError;

public class ProcessErrorImpl extends org.eclipse.emf.ecore.impl.EObjectImpl implements ProcessError {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("ProcessError");
	}
}
