// Stand-in for the designer's exception telling that an activity's signature cannot be worked out yet (unchecked: the
// migrator asks for an output type and fault types without catching it).
package com.tibco.bw.design.api;

public class BWActivitySignatureUnknown extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BWActivitySignatureUnknown(String message) {
		super(message);
	}
}
