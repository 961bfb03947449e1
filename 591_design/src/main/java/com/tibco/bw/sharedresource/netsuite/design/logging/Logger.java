/*
 * Sends messages of several severities to the NetSuite UI plugin's Eclipse log, or prints them to
 * standard output when no plugin instance is available. The info, warn, error and debug methods
 * map to IStatus severities and share logMessage. The error variant that takes a throwable builds
 * its own Status so the exception is attached to the entry. getInstance creates one shared
 * instance on first use.
 */
package com.tibco.bw.sharedresource.netsuite.design.logging;

import com.tibco.bw.sharedresource.netsuite.design.NetSuiteUIPlugin;
import com.tibco.bw.sharedresource.netsuite.model.logging.ILogger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

@SuppressWarnings("restriction")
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

	@Override
	public void warn(String msg) {
		logMessage(IStatus.WARNING, msg);
	}

	public void error(Throwable excpetion, String msg) {
		if (NetSuiteUIPlugin.getDefault() != null)
			NetSuiteUIPlugin.getDefault().getLog()
					.log(new Status(IStatus.ERROR, getPluginId(), msg, excpetion));
		else {
			// Without a plugin only the message is printed; the throwable is not written anywhere.
			System.out.println(msg);
		}
	}

	@Override
	public void error(String msg) {
		logMessage(IStatus.ERROR, msg);
	}

	public void debug(String msg) {
		// IStatus has no debug level, so debug entries are logged with OK severity.
		logMessage(IStatus.OK, msg);
	}

	private void logMessage(int severity, String message) {
		if (NetSuiteUIPlugin.getDefault() != null)
			NetSuiteUIPlugin.getDefault().getLog()
					.log(new Status(severity, getPluginId(), message));
		else {
			System.out.println(message);
		}
	}

	/**
	 * The plugin id is the plugin class's package name, such as
	 * com.tibco.bw.sharedresource.netsuite.design.
	 */
	private static String getPluginId() {
		return NetSuiteUIPlugin.class.getPackage().getName();
	}

}
