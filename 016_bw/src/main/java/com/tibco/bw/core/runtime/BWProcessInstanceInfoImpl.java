/*
 * Adapts a management-layer process instance info object to the runtime API interface by
 * forwarding each getter to the wrapped instance. No value is cached or converted, so every call
 * reads the wrapped object's current answer. The wrapper holds no state besides that reference.
 * Several getters map to differently named methods on the wrapped object, such as application name
 * to app name, process instance state to process state and template instance id to process
 * template instance id.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWProcessInstanceInfo;
import com.tibco.bx.api.management.BxProcessInstanceInfo;

public class BWProcessInstanceInfoImpl implements BWProcessInstanceInfo  {
	
	/**
	 * Set once in the constructor and never replaced; if it is null, every getter throws
	 * NullPointerException because each one calls through it.
	 */
	private BxProcessInstanceInfo mBxProcessInstanceInfo;
	
	
	public BWProcessInstanceInfoImpl(BxProcessInstanceInfo info){		
		mBxProcessInstanceInfo = info;
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getApplicationName()
	 */
	public String getApplicationName() {
		return mBxProcessInstanceInfo.getAppName();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getApplicationVersion()
	 */
	public String getApplicationVersion() {
		return mBxProcessInstanceInfo.getAppVersion();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getModuleName()
	 */
	public String getModuleName() {
		return mBxProcessInstanceInfo.getModuleName();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getProcessName()
	 */
	public String getProcessName() {
		return mBxProcessInstanceInfo.getProcessName();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getProcessId()
	 */
	public String getProcessId() {
		return mBxProcessInstanceInfo.getProcessId();
	}
	
	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getProcessInstanceId()
	 */
	@Deprecated
	public String getProcessInstanceId() {
		// Deprecated alias: it reads the same process id as getProcessId, so both methods always
		// return the same value.
		return mBxProcessInstanceInfo.getProcessId();
	}


	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getParentProcessName()
	 */
	public String getParentProcessName() {
		return mBxProcessInstanceInfo.getParentProcessName();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getParentProcessId()
	 */
	public String getParentProcessId() {
		return mBxProcessInstanceInfo.getParentProcessId();
	}
	
	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getProcessInstanceState()
	 */
	public String getProcessInstanceState() {
		// The state string is returned exactly as the wrapped object gives it, with no mapping to
		// another set of values.
		return mBxProcessInstanceInfo.getProcessState();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getRevisionId()
	 */
	public Integer getRevisionId() {
		// The Integer is passed through without unboxing, so no default is substituted here.
		return mBxProcessInstanceInfo.getRevisionId();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getStartTime()
	 */
	public String getStartTime() {
		// The start time comes back as a String; no parsing or formatting is done here.
		return mBxProcessInstanceInfo.getStartTime();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getProcessTemplateInstanceId()
	 */
	public String getProcessTemplateInstanceId() {
		return mBxProcessInstanceInfo.getTemplateInstanceId();
	}

	/* (non-Javadoc)
	 * 
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getVersion()
	 */
	public String getVersion() {
		return mBxProcessInstanceInfo.getVersion();
	}	
	
	/*
	 * (non-Javadoc)
	 * @see com.tibco.bw.core.runtime.api.BWProcessInstanceInfo#getOwnerModuleName()
	 */
	public String getOwnerModuleName() {
		return mBxProcessInstanceInfo.getOwnerModuleName();
	}
	
	
	@Override
	public String getMainProcessName() {		
		return mBxProcessInstanceInfo.getMainProcessName();
	}


	@Override
	public String getSubProcessName() {		
		return mBxProcessInstanceInfo.getSubProcessName();
	}	
}
