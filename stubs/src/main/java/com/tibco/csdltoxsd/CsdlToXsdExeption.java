// Stand-in for the CSDL-to-XSD converter library: the fault of a metadata document that does not read.
package com.tibco.csdltoxsd;

public class CsdlToXsdExeption extends Exception {

	private static final long serialVersionUID = 1L;

	public CsdlToXsdExeption(String message, Throwable cause) {
		super(message, cause);
	}
}
