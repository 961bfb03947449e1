/*
 * Lifecycle fault carrying a LocalizedMessage and, optionally, a cause; the factory throws it when
 * creating a pool fails, wrapping the original exception.
 */
package com.tibco.bw.sharedresource.threadpool.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class ThreadPoolResourceException extends SharedResourceLifeCycleFault{

	private static final long serialVersionUID = -1724971595615284215L;

	public ThreadPoolResourceException( LocalizedMessage message, Throwable e) {
		super(message, e);
	}

	public ThreadPoolResourceException(LocalizedMessage message) {
		super(message);
	}
}
