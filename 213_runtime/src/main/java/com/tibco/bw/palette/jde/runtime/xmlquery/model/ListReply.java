/*
 * Holds a return code and error message as raw strings; both are null until set, and nothing here
 * parses or checks them.
 */
package com.tibco.bw.palette.jde.runtime.xmlquery.model;

public class ListReply {
	
	private String returnCode;
	private String errorMessage;	
	public String getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(String retureCode) {
		this.returnCode = retureCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
