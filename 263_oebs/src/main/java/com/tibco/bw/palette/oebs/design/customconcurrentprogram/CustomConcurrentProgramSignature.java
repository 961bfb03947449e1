/*
 * Signature for the custom concurrent program activity. It declares both an input and an output
 * and supplies its target namespace and type name to the base signature class.
 */
package com.tibco.bw.palette.oebs.design.customconcurrentprogram;

import com.tibco.bw.palette.oebs.design.base.BaseConcurrentProgramSignature;

/**
 * The custom concurrent program plug-in signature.
 */
public class CustomConcurrentProgramSignature  extends BaseConcurrentProgramSignature{
	
	/** Target Namespace */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/customconcurrentprogram"; //$NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;

	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	protected Object getTARGET_NS() {
		return TARGET_NS;
	}

	@Override
	protected String getType() {
		return "CustomCurrentProgram";
	}
	

}
