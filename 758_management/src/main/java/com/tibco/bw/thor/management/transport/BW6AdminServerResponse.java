package com.tibco.bw.thor.management.transport;

/**
 * Outcome of an operation an agent ran on an AppNode: the operation, its status code (0 ok, 1 failed), the state reached and a detail text.
 */
public class BW6AdminServerResponse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String operation;
	private int statusCode;
	private String status;
	private String statusDetail;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusDetail() {
		return statusDetail;
	}

	public void setStatusDetail(String statusDetail) {
		this.statusDetail = statusDetail;
	}
}
