package com.tibco.bw.sharedresource.oerpconnection.design.service;

/**
 * One operation of the swagger file as the service list needs it: its path and HTTP method.
 */
public class Helper {
	private final String path;
	private final String method;

	public Helper(String path, String method) {
		this.path = path;
		this.method = method;
	}

	public String getPath() {
		return path;
	}

	public String getMethod() {
		return method;
	}
}
