/*
 * Mutable holder that pairs an IStatus with a response string; both stay null until their setters
 * are called.
 */
package com.tibco.bw.palette.sfbulk.design.tool;

import org.eclipse.core.runtime.IStatus;

public class FetchAPIMetadataResult {
	
	private IStatus status;
	
	public String getResponseString() {
		return responseString;
	}

	public IStatus getStatus() {
		return status;
	}

	private String responseString;
	
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	public void setStatus(IStatus status) {
		this.status = status;
	}

	

}
