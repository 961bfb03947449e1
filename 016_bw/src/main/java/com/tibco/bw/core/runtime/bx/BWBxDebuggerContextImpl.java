/*
 * Bridges the Bx debug layer to the engine's debugger callback. Transport info is handed back as
 * the map given at construction. Each connection outcome is forwarded to the callback, with a
 * debug log entry only when debug logging is on.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWDebuggerConnectionCallback;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bx.debug.api.BxDebugContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

import org.slf4j.Logger;

public class BWBxDebuggerContextImpl implements BxDebugContext {
	
	private  Map<String, Object> mDebbugerConnectionInfo = null;
	private BWDebuggerConnectionCallback mDebuggerConnectionCallback = null;
	private Logger mLogger = null;
	
	 public BWBxDebuggerContextImpl( Map<String, Object> debbugerConnectionInfo,BWDebuggerConnectionCallback debuggerConnectionCallback,Logger logger){
	    	
	    	mDebbugerConnectionInfo = debbugerConnectionInfo;
	    	mDebuggerConnectionCallback = debuggerConnectionCallback;
	    	mLogger = logger;
	    }

	public void clientConnected() {
		
		if (mLogger.isDebugEnabled())
		{
			Object[] largs = new Object[] { "TIBCO BusinessWorks Engine Debugger connected." };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUG_FORMAT1,largs);
			mLogger.debug("{}",locMsg);
		}
		
		// The callback is notified whatever the log level, so a disabled debug log never hides a
		// successful connection.
		mDebuggerConnectionCallback.connectionSuccessful();

	}

	
	public void connectionFailed(Exception exp) {
		// The exception's text becomes the message argument and the exception itself becomes the
		// cause, so the callback receives both the localized text and the original stack trace.
		Object[] largs = new Object[] { exp.toString() };
		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_DEBUGGER_CONNECTION_ERROR,largs);
		BWEngineException bwEngineException = new BWEngineException(locMsg,exp);
		
		if (mLogger.isDebugEnabled())
		{
			mLogger.debug("{}",locMsg,bwEngineException);
		}
		
		mDebuggerConnectionCallback.connectionFailed(bwEngineException);

	}

	@Override
	public Map getTransportInfo() {
		return mDebbugerConnectionInfo;
	}
	
	
}
