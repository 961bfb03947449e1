package com.tibco.bw.odata.client;

/**
 * Outcome of a client call that is reported instead of thrown.
 */
public class ODataStatus implements IODataStatus {

	private final boolean ok;

	private String message;

	private Object result;

	private ODataStatus(boolean ok) {
		this.ok = ok;
	}

	public static ODataStatus getOKStatus() {
		return new ODataStatus(true);
	}

	public static ODataStatus getCancelStatus() {
		return new ODataStatus(false);
	}

	@Override
	public boolean isOK() {
		return ok;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
