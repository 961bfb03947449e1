// Stand-in for the process engine's BPEL extension model (not rebuilt): the configuration of a call process.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.CallProcess;

public class CallProcessImpl extends org.eclipse.emf.ecore.impl.DynamicEObjectImpl implements CallProcess {

	/** A call of the package's class CallProcess, whose features are all held as the class built at run time gives them. */
	public CallProcessImpl(EClass eClass) {
		super(eClass);
	}
}
