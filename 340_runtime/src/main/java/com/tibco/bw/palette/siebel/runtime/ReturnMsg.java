package com.tibco.bw.palette.siebel.runtime;

/**
 * The outcome of one business component record operation: its status ("Success" or "Failed"), the
 * record's Id, a message, and the Siebel fault when it failed.
 */
public class ReturnMsg {

	private String status;
	private String id;
	private String message;
	private Exception fault;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setFault(Exception fault) {
		this.fault = fault;
	}
}
