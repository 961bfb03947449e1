package com.tibco.bw.palette.netsuite.design.logging;

import com.tibco.bw.palette.netsuite.design.NetSuite;
import com.tibco.bw.palette.netsuite.model.common.ILogger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Lazily created singleton that routes messages to the plugin log.
 */
public class Logger implements ILogger {
	private static Logger instance = null;

	public static Logger getInstance() {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	public void info(String msg) {
		logMessage(IStatus.INFO, msg);
	}

	public void warn(String msg) {
		logMessage(IStatus.WARNING, msg);
	}

	public void error(Throwable excpetion, String msg) {
		if (NetSuite.getDefault() != null) {
			NetSuite.getDefault().getLog().
					log(new Status(IStatus.ERROR, getPluginId(), msg, excpetion));
		} else {
			System.out.println(msg);
		}
	}
	
	public void error(String msg) {
		logMessage(IStatus.ERROR, msg);
	}

	public void debug(String msg) {
		// Debug text is logged with OK severity, since IStatus has no debug level.
		logMessage(IStatus.OK, msg);
	}

	/**
	 * Always false, so callers that guard debug output never build those messages.
	 */
	public boolean isDebugEnabled() {
		 return false;
	}
	
	/**
	 * Without a running plugin the message goes to standard output on a line of its own.
	 */
	private void logMessage(int severity, String message) {
		// if plugin is started, log through the plugin log
		if (NetSuite.getDefault() != null) {
			NetSuite.getDefault().getLog().
					log(new Status(severity, getPluginId(), message));
		} else {
			// otherwise we are running in standalone mode, just print message
			System.out.println(message);
		}
	}
	private static String getPluginId () { 
		return NetSuite.class.getPackage ().getName (); 
	}
}
