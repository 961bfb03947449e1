// Stand-in for the process engine's BPEL extension model (not rebuilt): the direction of a context parameter.
package com.tibco.bx.bpelExtension.extensions;

public enum ContextDirection {
	INPUT_LITERAL, OUTPUT_LITERAL, FAULT_LITERAL;

	/** The direction as the model's files write it: input, output or fault. */
	public String getLiteral() {
		return name().substring(0, name().indexOf('_')).toLowerCase(java.util.Locale.ROOT);
	}
}
