/*
 * Sends log messages to the Eclipse log of the Dynamicscrm plug-in, using that class's package
 * name as the plug-in id, or prints them to standard output when there is no plug-in instance.
 * getInstance creates one shared instance on first use and then returns it. The error overload
 * that takes a Throwable appends the stack trace to the message before logging.
 */
package com.tibco.bw.palette.dynamicscrm.design;

import com.tibco.bw.sharedresource.xrm.ILogger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger implements ILogger {
	
	private static Logger instance;

	public static ILogger getInstance() {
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

	@Override
	public void error(Throwable excpetion, String msg) {

		if (excpetion != null) {
			StringWriter ewriter = new StringWriter();
			excpetion.printStackTrace(new PrintWriter(ewriter));
			String traceMessage = ewriter.toString();
			// With msg "save failed", the logged text becomes "save failed,details:" then a line
			// break, then the full printed stack trace.
			msg = String.format("%s,details:%n%s", msg, traceMessage);
		}
		logMessage(IStatus.ERROR, msg);
	}
	
	public void error(String msg) {
		logMessage(IStatus.ERROR, msg);
	}

	public void debug(String msg) {
		// Debug messages are logged with IStatus.OK, since Status has no debug severity.
		logMessage(IStatus.OK, msg);
	}

	private void logMessage(int severity, String message) {
		if (Dynamicscrm.getDefault() != null) {
			Dynamicscrm.getDefault().getLog().log(new Status(severity, getPluginId(), message));
		}else {
			// run without eclipse, directly output the message
			System.out.println(message);
		}
	}

	private static String getPluginId() {
		return Dynamicscrm.class.getPackage().getName();
	}

}
