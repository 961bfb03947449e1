/*
 * Lifecycle fault thrown by the FTP connection factory when building the resource fails, carrying
 * a localized message and, optionally, the underlying cause.
 */
package com.tibco.bw.sharedresource.ftpconnection.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class FTPConnectionSRException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 3073354848904635364L;

	public FTPConnectionSRException(LocalizedMessage msg, Throwable cause) {
		super(msg, cause);
	}
	
	public FTPConnectionSRException(LocalizedMessage msg) {
		super(msg);
	}

}
