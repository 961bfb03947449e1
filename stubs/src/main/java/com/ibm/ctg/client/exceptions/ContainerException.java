// Stand-in for the CICS Transaction Gateway's container failure.
package com.ibm.ctg.client.exceptions;

public class ContainerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContainerException(String message) {
		super(message);
	}
}
