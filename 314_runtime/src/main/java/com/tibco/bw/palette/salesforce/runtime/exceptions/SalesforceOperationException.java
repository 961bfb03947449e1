/*
 * Unchecked exception for a failed Salesforce operation. It carries a bundle error code, the
 * code's string parameters, any operation result data and a list of per-record status errors. When
 * an error code is given, the constructor formats the localized text once. getMessage prefers that
 * text, and SalesforceExecuteSOAPMethodException reads the status errors from it.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.neo.localized.BundleMessage;

import java.util.List;

public class SalesforceOperationException extends RuntimeException {

	private static final long serialVersionUID = 5735438021534358862L;

	private BundleMessage errorCode = null;
	private String errorParam[] = null;
	private Object operationResult = null;
	private String errorMessage = null;
	
	private List<StatusError> statusErrors = null;
	
	public SalesforceOperationException(String operationName, BundleMessage errorCode, String[] errorParam, Object operationRelatedData, List<StatusError> statusErrors) {
		this.setErrorCode(errorCode);
		this.setErrorParam(errorParam);
		this.setOperationResult(operationRelatedData);
		this.setStatusErrors(statusErrors);
		// With no error code, errorMessage stays null, and getMessage falls back to the superclass
		// message. That is null here because no message reaches RuntimeException.
		if(getErrorCode() != null)
			this.errorMessage = SFDCMessageBundle.getLocalMessage(this.errorCode, this.errorParam);
	}
	

	public List<StatusError> getStatusErrors() {
		return statusErrors;
	}

	public void setStatusErrors(List<StatusError> statusErrors) {
		this.statusErrors = statusErrors;
	}


	public void setOperationResult(Object operationResult) {
		this.operationResult = operationResult;
	}

	public Object getOperationResult() {
		return operationResult;
	}

	private void setErrorCode(BundleMessage errorCode) {
		this.errorCode = errorCode;
	}

	public BundleMessage getErrorCode() {
		return this.errorCode;
	}

	/**
	 * A null parameter array is replaced by an empty one, so getErrorParam never returns null and
	 * message formatting gets no null array.
	 */
	private void setErrorParam(String param[]) {
		if(param == null)
			this.errorParam = new String[]{};
		else
			this.errorParam = param;
	}

	public String[] getErrorParam() {
		return this.errorParam;
	}
	
	@Override
	public String getMessage() {
		// An empty localized string is treated like a missing one and falls through to the
		// superclass message.
		if(this.errorMessage != null && !"".equals(this.errorMessage))
			return this.errorMessage;
		else
			return super.getMessage();
	}
}
