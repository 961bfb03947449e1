/*
 * Carries the outcome of an OData client call as a value object. Severity, plugin, code and
 * exception are fixed at construction, while message and result may be set afterwards. isOK is
 * true exactly when the severity equals the OK constant.
 */
package com.tibco.bw.odata.client;

/**
 * Outcome of a client call that is reported instead of thrown.
 */
public class ODataStatus implements IODataStatus {

	private final int severity;

	private final String plugin;

	private final int code;

	private String message;

	private final Throwable exception;

	private Object result;

	public ODataStatus(int severity, String plugin, int code, String message, Throwable exception) {
		this.severity = severity;
		this.plugin = plugin;
		this.code = code;
		this.message = message;
		this.exception = exception;
	}

	/**
	 * Uses OK for both severity and code, with no plugin, message or exception. Each call returns
	 * a new instance.
	 */
	public static ODataStatus getOKStatus() {
		return new ODataStatus(OK, null, OK, null, null);
	}

	public static ODataStatus getCancelStatus() {
		return new ODataStatus(CANCEL, null, CANCEL, null, null);
	}

	@Override
	public boolean isOK() {
		return severity == OK;
	}

	@Override
	public int getSeverity() {
		return severity;
	}

	@Override
	public String getPlugin() {
		return plugin;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public Throwable getException() {
		return exception;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public Object getResult() {
		return result;
	}

	@Override
	public void setResult(Object result) {
		this.result = result;
	}
}
