package com.tibco.bw.runtime;

public interface AsyncActivityController {
	/**
	 * Returns the notifier used to signal completion later; setDone takes the result instead.
	 */
	public AsyncActivityCompletionNotifier setPending(long timeOutInterval); 

	public void setDone(Object retValue);

	/** Whether the activity gave its output (setDone) before execute returned. */
	public boolean isDone();

	/** The output that setDone gave. */
	public Object getOutput();
}
