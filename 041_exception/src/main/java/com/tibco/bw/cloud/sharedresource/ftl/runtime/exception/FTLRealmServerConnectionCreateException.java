package com.tibco.bw.cloud.sharedresource.ftl.runtime.exception;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * A custom checked exception thrown by BusinessWorks Configuration runtime when create connection to ftl rs failed
 *
 */
public class FTLRealmServerConnectionCreateException extends SharedResourceLifeCycleFault {
	/**
	 * Use this form when an underlying error exists, so it travels with the message.
	 */
	public FTLRealmServerConnectionCreateException(LocalizedMessage message, Throwable e) {
        super(message, e);
    }

	public FTLRealmServerConnectionCreateException(LocalizedMessage message) {
		super(message);
	}

	/**
	 * Fixed so serialized instances stay readable across recompiles; change it only when the
	 * serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 620L;
}
