/*
 * Counts down the components of an application that is being stopped gracefully. When the last
 * component reports ready, it tells the uninstall callback that the whole application can be
 * uninstalled. The count starts at the number of components given to the constructor.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWApplicationUninstallCallback;
import com.tibco.neo.localized.LocalizedMessage;

import org.slf4j.Logger;

public class BWApplicationGracefulStopCallback {
	private String mApplicationName = null;
	private BWApplicationUninstallCallback mBWApplicationUninstallCallback=null;
	private int mComponentCounter=0;
	private Logger mBWEngineLogger=null;

	BWApplicationGracefulStopCallback(String applicationName, BWApplicationUninstallCallback bwApplicationUninstallCallback
			, int numberOfComponents, Logger bwEngineLogger) {
		mApplicationName = applicationName;
		mBWApplicationUninstallCallback = bwApplicationUninstallCallback;
		mComponentCounter=numberOfComponents;
		mBWEngineLogger = bwEngineLogger;
	}

	/**
	 * Synchronized so that concurrent reports from components cannot lose a decrement of the
	 * shared counter.
	 */
	public synchronized void readyToUninstallComponent(String componentName) {
		
		if (mBWEngineLogger.isTraceEnabled()) {
			Object largs[] = {componentName,mApplicationName};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_COMPONENT_READY_TO_UNISTALL,largs);
			mBWEngineLogger.trace("{}",locMsg);
		}
		mComponentCounter--;
		// The test uses <= 0, so a count that started at zero or below also fires the callback.
		// For example, with 2 components the second call takes the count from 1 to 0 and fires it,
		// and every later call, at -1 and below, fires it again.
		if (mComponentCounter <= 0) {
			if (mBWEngineLogger.isDebugEnabled()) {
				Object largs[] = {mApplicationName};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_APP_STOP_GRACEFUL_SUCCESSFULL,largs);
				mBWEngineLogger.debug("{}",locMsg);
			}
			
			mBWApplicationUninstallCallback.readyToUninstallApplication();
		}
	}			
}
