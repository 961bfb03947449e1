package com.tibco.bw.sr.jms.runtime.msf;

/**
 * A JMS connection configuration that lacks a field that its factory mode requires.
 */
public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
