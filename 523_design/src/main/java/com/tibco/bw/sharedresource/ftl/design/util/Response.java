package com.tibco.bw.sharedresource.ftl.design.util;

/**
 * Holds the HTTP status code, status message and body. The body is null when the code was 401.
 */
class Response {


	private int code;
	private String reason;
	private String data;
	
	/**
	 * @param code
	 * @param reason
	 * @param data
	 */
	public Response(int code, String reason, String data) {
		super();
		this.code = code;
		this.reason = reason;
		this.data = data;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}	

}
