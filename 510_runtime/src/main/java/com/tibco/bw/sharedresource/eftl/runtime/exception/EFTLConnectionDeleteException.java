/*
 * A lifecycle fault for deleting an eFTL connection shared resource, carrying a localized message
 * and, through the two-argument constructor, the underlying cause.
 */
package com.tibco.bw.sharedresource.eftl.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class EFTLConnectionDeleteException extends SharedResourceLifeCycleFault {

	private static final long serialVersionUID = 620L;

	public EFTLConnectionDeleteException(LocalizedMessage message, Throwable e) {
		super(message, e);

	}

	public EFTLConnectionDeleteException(LocalizedMessage message) {
		super(message);

	}
}
