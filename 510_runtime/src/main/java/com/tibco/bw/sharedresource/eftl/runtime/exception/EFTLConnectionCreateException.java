/*
 * The lifecycle fault that the factory's create throws for any failure, carrying a localized
 * message that names the resource and the original cause.
 */
package com.tibco.bw.sharedresource.eftl.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class EFTLConnectionCreateException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 620L;

	public EFTLConnectionCreateException(LocalizedMessage message, Throwable e) {
		super(message, e);

	}

	public EFTLConnectionCreateException(LocalizedMessage message) {
		super(message);

	}

}
