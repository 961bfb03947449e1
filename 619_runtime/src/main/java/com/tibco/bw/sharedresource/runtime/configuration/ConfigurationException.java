/*
 * Checked exception that records the pid of the configuration it concerns, next to the usual
 * message and cause; each constructor takes the pid, and getPid returns it.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

public class ConfigurationException extends Exception {
	
	private final String pid;

	public ConfigurationException(String pid) {
		this.pid = pid;
	}

	public ConfigurationException(String pid, String message, Throwable cause) {
		super(message, cause);
		this.pid = pid;
	}

	public ConfigurationException(String pid, String message) {
		super(message);
		this.pid = pid;
	}

	public ConfigurationException(String pid, Throwable cause) {
		super(cause);
		this.pid = pid;
	}

	public String getPid() {
		return pid;
	}	
}
