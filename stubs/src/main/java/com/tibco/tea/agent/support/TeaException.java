// Stand-in for the web-administration server SDK: an operation's failure, with the HTTP status the server answers.
package com.tibco.tea.agent.support;

public class TeaException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final String detail;
	private int httpStatusCode = 500;

	public TeaException(String message) {
		this(message, (String) null, null);
	}

	public TeaException(String message, int httpStatusCode) {
		this(message, (String) null, null);
		this.httpStatusCode = httpStatusCode;
	}

	public TeaException(String message, String detail) {
		this(message, detail, null);
	}

	public TeaException(String message, String detail, int httpStatusCode) {
		this(message, detail, null);
		this.httpStatusCode = httpStatusCode;
	}

	public TeaException(String message, String detail, Throwable cause) {
		super(message, cause);
		this.detail = detail;
	}

	public TeaException withHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
		return this;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public String getDetail() {
		return detail;
	}
}
