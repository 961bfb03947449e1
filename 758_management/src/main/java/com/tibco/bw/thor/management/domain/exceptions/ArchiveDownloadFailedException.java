/*
 * A checked exception for a failed archive download that extends plain Exception rather than
 * BaseException; it carries only a text message and a cause.
 */
package com.tibco.bw.thor.management.domain.exceptions;

public class ArchiveDownloadFailedException extends Exception {

	private static final long serialVersionUID = 7896804860345181870L;

	public ArchiveDownloadFailedException() {

	}

	public ArchiveDownloadFailedException(String msgTxt) {
		super(msgTxt);
	}

	public ArchiveDownloadFailedException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public ArchiveDownloadFailedException(long errid, Throwable cause) {
		super(cause);
	}

}
