package com.tibco.bw.sharedresource.cicsconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * This class is used to capture error occurred at BW CICS Connection Shared Resource Level
 */

public class CicsConnectionSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 666L;

	/**
	 * Keeps the cause, so the original failure from create stays in the exception chain.
	 */
	public CicsConnectionSRException(LocalizedMessage msg, Throwable e) {
		super(msg, e);
	}

	public CicsConnectionSRException(LocalizedMessage msg) {
		super(msg);
	}
}
