/*
 * Handle for completing a pending asynchronous activity with serializable result data and reading
 * its execution ID.
 */
package com.tibco.bw.runtime;

import java.io.Serializable;

public interface AsyncActivityCompletionNotifier {
	
	public void setReady(Serializable asyncResultData);
	
	@Deprecated
	public String getActivityExcutionId();

	public String getActivityExecutionId();

}
