/*
 * Passes an asynchronous activity's completion back to the underlying notifier, keyed by the
 * activity execution ID given at construction. setReady forwards the data; when a logger was
 * supplied, it brackets that call with a trace-level begin entry and a debug-level end entry.
 * Those entries identify the application, module, process and activity. Only the four-argument
 * constructor copies those names from the activity context, once.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bx.plugin.ActivityCompletionNotifier;
import com.tibco.bx.plugin.ExtActivityContext;

import java.io.Serializable;

import org.slf4j.Logger;

/**
 * <p> 
 * The AsyncActivityCompletionNotifierImpl implementation of AsyncActivityCompletionNotifier.
 * </p> 
 */
public class AsyncActivityCompletionNotifierImpl implements AsyncActivityCompletionNotifier
{
	private ActivityCompletionNotifier mBxActivityCompletionNotifier;
	private String mActivityExecutionId = null;
	/**
	 * Only the four-argument constructor fills this and the name fields below. With the
	 * two-argument constructor they stay null, and setReady logs nothing.
	 */
	private Logger mLogger = null;
	private String mApplicationName = null;
	private String mApplicationVersion = null;
	private String mModuleName = null;
	private String mModuleVersion = null;
	private String mProcessName = null;
	private String mProcessId = null;
	private String mActivityName = null;

	public AsyncActivityCompletionNotifierImpl(ActivityCompletionNotifier bxActivityCompletionNotifier, String activityExecutionId) 
	{
		this.mBxActivityCompletionNotifier = bxActivityCompletionNotifier;
		this.mActivityExecutionId = activityExecutionId;
	}

	public AsyncActivityCompletionNotifierImpl(ActivityCompletionNotifier bxActivityCompletionNotifier, String activityExecutionId, ExtActivityContext bxExtActivityContext, Logger logger) 
	{
		this.mBxActivityCompletionNotifier = bxActivityCompletionNotifier;
		this.mActivityExecutionId = activityExecutionId;
		this.mLogger = logger;
		
		// Names are read eagerly so setReady can log without the context; the context must be
		// non-null here.
		this.mApplicationName = bxExtActivityContext.getApplicationModuleContext().getAppContext().getName();
		this.mApplicationVersion = bxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion();
		this.mModuleName = bxExtActivityContext.getModuleName();
		this.mModuleVersion = bxExtActivityContext.getModuleVersion();
		this.mProcessName = bxExtActivityContext.getProcessName();
		this.mProcessId = bxExtActivityContext.getProcessId();
		this.mActivityName = bxExtActivityContext.getActivityName();
	}

	public void setReady(Serializable activityData)
	{
		// tracing of the starting point
		if (mLogger != null && mLogger.isTraceEnabled())
		{
			// The begin entry is guarded by trace level and the end entry by debug level, so with
			// debug on and trace off only the end entry appears.
			BWUtil.logAsyncActivityCompletionNotifier("AsyncActivity-AsyncActivityCompletionNotifier.setReady-begin", mApplicationName, mApplicationVersion, mModuleName, mModuleVersion, mProcessName, mProcessId, mActivityName, mLogger, null);
		}
		
		// Passes the execution ID captured at construction, so a given notifier always completes
		// the same activity execution.
		mBxActivityCompletionNotifier.setReady(mActivityExecutionId, activityData);

		if (mLogger != null && mLogger.isDebugEnabled())
		{
			BWUtil.logAsyncActivityCompletionNotifier("AsyncActivity-AsyncActivityCompletionNotifier.setReady-end", mApplicationName, mApplicationVersion, mModuleName, mModuleVersion, mProcessName, mProcessId, mActivityName, mLogger, null);
		}
	}

	/**
	 * Returns the same field as getActivityExecutionId.
	 */
	public String getActivityExcutionId()
	{
		return mActivityExecutionId;
	}
	
	public String getActivityExecutionId()
	{
		return mActivityExecutionId;
	}
}
