/*
 * Package-private holder for an integer code, reason text and data string, all fixed at
 * construction.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

class Response {
	private int code;
	private String reason;
	private String data;

	public Response(int code, String reason, String data) {
		this.code = code;
		this.reason = reason;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public String getData() {
		return data;
	}
}
