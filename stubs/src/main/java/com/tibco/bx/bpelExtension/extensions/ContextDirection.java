// Stand-in for the process engine's BPEL extension model (not rebuilt): the direction of a context parameter.
package com.tibco.bx.bpelExtension.extensions;

public enum ContextDirection {
	INPUT_LITERAL, OUTPUT_LITERAL, FAULT_LITERAL
}
