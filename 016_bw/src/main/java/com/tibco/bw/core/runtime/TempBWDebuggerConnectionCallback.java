/*
 * Logs debugger connection outcomes, success at info level and failure at error level, each as a
 * localized message filled from one preformatted English string.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWDebuggerConnectionCallback;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.neo.localized.LocalizedMessage;

import org.slf4j.Logger;

public class TempBWDebuggerConnectionCallback implements
		BWDebuggerConnectionCallback {

	Logger mLogger ;

	public TempBWDebuggerConnectionCallback(Logger logger) {
		mLogger = logger ;
	}

	public void connectionSuccessful() {
		 Object[] largs = new Object[1] ;
		 largs[0] = "BW Engine Debugger connected." ;
		 
		 LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1, largs) ;
		 
		 // The "{}" placeholder leaves formatting of the message to the logger.
		 mLogger.info("{}", locMsg);	 
	}

	public void connectionFailed(BWEngineException exp) {
		Object[] largs = new Object[1] ;
		largs[0] = "BW Engine Debugger Connection failed with exception: " + exp.toString() ;
		
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1, largs) ;
		
		// SLF4J treats a trailing Throwable argument as the exception, so its stack trace is
		// logged along with the message.
		mLogger.error("{}", locMsg, exp);
	}

}
