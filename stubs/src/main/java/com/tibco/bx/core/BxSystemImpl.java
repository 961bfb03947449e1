// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core;

import com.tibco.bx.api.BxEngineContext;
import com.tibco.bx.api.BxSystem;

/** The engine that BxSystemManager creates. */
public class BxSystemImpl implements BxSystem {

	private static volatile String appName;

	private final BxEngineContext engineContext;

	public BxSystemImpl(BxEngineContext engineContext) {
		this.engineContext = engineContext;
	}

	/** The application whose job runs on this thread's engine, when there is one. */
	public static String getAppName() {
		return appName;
	}

	@Override
	public Context getContext() {
		return () -> () -> 0;
	}

	@Override
	public String getEngineId() {
		return "0";
	}
}
