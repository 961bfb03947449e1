package com.tibco.bw.palette.jde.runtime.xmlquery.model;

/**
 * The reply to a list delete request: the list handle and its status.
 */
public class ListDeleteReply extends ListReply {
	private String handle;
	private String status;

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
