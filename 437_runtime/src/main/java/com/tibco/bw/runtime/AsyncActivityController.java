package com.tibco.bw.runtime;

public interface AsyncActivityController {
	/**
	 * Returns the notifier used to signal completion later; setDone takes the result instead.
	 */
	public AsyncActivityCompletionNotifier setPending(long timeOutInterval); 

	public void setDone(Object retValue);
}
