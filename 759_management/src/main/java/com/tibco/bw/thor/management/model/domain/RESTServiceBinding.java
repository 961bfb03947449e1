/*
 * Extends BWServiceBinding with two strings, a documentation base path and a binding path, each
 * stored and returned unchanged by plain getter and setter pairs.
 */
package com.tibco.bw.thor.management.model.domain;

public class RESTServiceBinding
		extends BWServiceBinding {

	private String docBasePath;
	private String path;

	public String getDocBasePath() {
		return this.docBasePath;
	}

	public void setDocBasePath(String docBasePath) {
		this.docBasePath = docBasePath;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
