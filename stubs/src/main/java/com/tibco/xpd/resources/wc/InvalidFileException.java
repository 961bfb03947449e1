// Stand-in for the designer's working copy fault: a file whose model cannot be read.
package com.tibco.xpd.resources.wc;

public class InvalidFileException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidFileException() {
		super();
	}
}
