/*
 * Holds the process context, activity context, logger and Siebel data bean together, so operators
 * can pass them around as one object. The contexts and logger can be replaced later through
 * setters, but the data bean is set only by the constructor.
 */
package com.tibco.bw.palette.siebel.runtime.operation;

import com.siebel.data.SiebelDataBean;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

public class OperatorContext<N> {
	ProcessContext<N> processCtx;
	ActivityContext<N> activityCtx;
	ActivityLogger logger;
	SiebelDataBean sdb ;
	/**
	 * Each argument is stored as given without null checks, so a getter returns null if null was
	 * passed here.
	 */
	public OperatorContext(ProcessContext<N>pctx, ActivityContext<N> actx, ActivityLogger logger, SiebelDataBean sdb){
		this.processCtx = pctx;
		this.activityCtx = actx;
		this.logger= logger;
		this.sdb = sdb;
	}
	
	public ActivityLogger getLogger() {
		return logger;
	}
	public void setLogger(ActivityLogger logger) {
		this.logger = logger;
	}
	public ProcessContext<N> getProcessCtx() {
		return processCtx;
	}
	public void setProcessCtx(ProcessContext<N> processCtx) {
		this.processCtx = processCtx;
	}
	public ActivityContext<N> getActivityCtx() {
		return activityCtx;
	}
	public void setActivityCtx(ActivityContext<N> activityCtx) {
		this.activityCtx = activityCtx;
	}
	public SiebelDataBean getDataBean() {
		return sdb;
	}

}
