// Stand-in for the designer's exception telling that an activity's signature cannot be worked out yet.
package com.tibco.bw.design.api;

public class BWActivitySignatureUnknown extends Exception {

	private static final long serialVersionUID = 1L;

	public BWActivitySignatureUnknown(String message) {
		super(message);
	}
}
