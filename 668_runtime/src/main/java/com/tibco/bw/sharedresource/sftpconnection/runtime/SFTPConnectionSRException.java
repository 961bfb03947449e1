/*
 * The lifecycle fault type that create throws, carrying a localized message and, optionally, the
 * underlying cause.
 */
package com.tibco.bw.sharedresource.sftpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class SFTPConnectionSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 3073354848904635364L;

	public SFTPConnectionSRException(LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public SFTPConnectionSRException(LocalizedMessage message) {
		super(message);
	}

}
