package com.tibco.bw.palette.jde.runtime.xmlquery.model;

/**
 * The reply to a list create request: the list handle, the session and the list size.
 */
public class ListCreateReply extends ListReply {
	private String handle;
	private String session;
	private Integer size;

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

}
