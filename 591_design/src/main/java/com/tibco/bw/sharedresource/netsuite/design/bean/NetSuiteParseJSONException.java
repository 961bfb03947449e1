package com.tibco.bw.sharedresource.netsuite.design.bean;

/**
 * The account discovery's answer could not be had or read.
 */
public class NetSuiteParseJSONException extends Exception {
	private static final long serialVersionUID = 1L;

	public NetSuiteParseJSONException(String message) {
		super(message);
	}

	public NetSuiteParseJSONException(Throwable cause) {
		super(cause);
	}
}
