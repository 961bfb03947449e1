/*
 * Lifecycle fault that the factory's delete throws when resource.delete fails, holding a localized
 * message and optionally the underlying throwable.
 */
package com.tibco.bw.sharedresource.ftl.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * exception class for FTL server  delete exception
 */
public class FTLRealmServerConnectionDeleteException extends SharedResourceLifeCycleFault {
	
	private static final long serialVersionUID = 620L;

	public FTLRealmServerConnectionDeleteException(LocalizedMessage message,
			Throwable e) {
		super(message, e);
	}

	public FTLRealmServerConnectionDeleteException(LocalizedMessage message) {
		super(message);
	}

}
