package com.tibco.bw.palette.amazoncs.runtime.fault;

/**
 * A failure of the palette's own checks while the output is built.
 */
public class AmazonCSException extends Exception {

	private static final long serialVersionUID = 1L;
}
