// Stand-in for the designer's common design plug-in: its error log is the standard error stream.
package com.tibco.bw.core.design.common;

public class DesignCommonPlugin {

	public static void logError(String message) {
		System.err.println(message);
	}

	private static final DesignCommonPlugin PLUGIN = new DesignCommonPlugin();

	public static DesignCommonPlugin getDefault() {
		return PLUGIN;
	}

	/** The plug-in's log: each status's message goes to the error log (the standard error stream). */
	public org.eclipse.core.runtime.ILog getLog() {
		return new org.eclipse.core.runtime.ILog() {
			public void log(org.eclipse.core.runtime.IStatus status) {
				logError(status.getMessage());
			}

			public void addLogListener(org.eclipse.core.runtime.ILogListener listener) {
			}

			public void removeLogListener(org.eclipse.core.runtime.ILogListener listener) {
			}

			public org.osgi.framework.Bundle getBundle() {
				return null;
			}
		};
	}
}
