/*
 * Signals a failed domain creation; as a BaseException it carries either no message or one plain
 * text.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;

public class CreateDomainFailedException extends BaseException {

	private static final long serialVersionUID = -4067070517350311577L;

	/**
	 * Constructor for CreateDomainFailedException.
	 */
	public CreateDomainFailedException() {
	}

	public CreateDomainFailedException(String msgtxt) {
		super(msgtxt);
	}
	
}
