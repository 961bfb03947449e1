// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a call process.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.CallProcess;

public class CallProcessImpl extends org.eclipse.emf.ecore.impl.EObjectImpl implements CallProcess {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("CallProcess");
	}
}
