package com.tibco.bw.sharedresource.as400.design;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The AS/400 connection's design log: the plug-in's Eclipse log, or standard error when the
 * plug-in has not been started (outside the designer).
 */
public class Logger {

	private static final Logger INSTANCE = new Logger();

	public static Logger getInstance() {
		return INSTANCE;
	}

	public void error(String message) {
		if (AS400UIPlugin.getDefault() != null) {
			AS400UIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, AS400UIPlugin.PLUGIN_ID, message));
		} else {
			System.err.println(message);
		}
	}
}
