/*
 * Holds the engine-side objects tied to one component: the BX system, the engine context, the
 * execution service agent and the executable module context, all set at construction. The
 * application handle uses the service agent to skip activator components and the module context to
 * register the graceful-stop completion callback.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.bx.BWBxEngineContext;
import com.tibco.bw.core.runtime.bx.BWBxExecutableModuleContextImpl;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.services.BxExtExecServiceAgent;

public class BWComponentEngineData {
	private BxExtExecServiceAgent mBxExtExecServiceAgent;
	private BWBxExecutableModuleContextImpl mBWBxExecutableModuleContext;
	private BxSystem mBxSystem;
	private BWBxEngineContext mBwBxEngineContext;
	
	BWComponentEngineData(BxSystem bxSystem, BWBxEngineContext bwBxEngineContext,BxExtExecServiceAgent bxExtExecServiceAgent, BWBxExecutableModuleContextImpl bwBxExecutableModuleContext) {
		mBxSystem = bxSystem;
		mBwBxEngineContext = bwBxEngineContext;
		mBxExtExecServiceAgent = bxExtExecServiceAgent;
		mBWBxExecutableModuleContext = bwBxExecutableModuleContext;		
	}
	
	BxSystem getBxSystem() {
		return mBxSystem;
	}
	BWBxEngineContext getBWBxEngineContext() {
		return mBwBxEngineContext;
	}

	public BxExtExecServiceAgent getBxExtExecServiceAgent() {
		return mBxExtExecServiceAgent;
	}

	public BWBxExecutableModuleContextImpl getBWBxExecutableModuleContext() {
		return mBWBxExecutableModuleContext;
	}

	/**
	 * After this every getter returns null, so callers such as graceful stop must check the
	 * component handle's validity first.
	 */
	public void destroy() {
		mBxExtExecServiceAgent = null;
		mBWBxExecutableModuleContext = null;
		mBxSystem = null;
		mBwBxEngineContext = null;
	}
}
