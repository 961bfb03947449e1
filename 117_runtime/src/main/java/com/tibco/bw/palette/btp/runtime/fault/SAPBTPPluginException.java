/*
 * Activity fault raised by the palette's runtime that keeps its own copy of the error code as a
 * string and a plugin-exception flag, alongside what ActivityFault holds. Each constructor passes
 * the context and message to ActivityFault, and getFaultElementQName names the
 * SAPBTPPluginException element in the SAPBTPSchema namespace.
 */
package com.tibco.bw.palette.btp.runtime.fault;

import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

/**
 * Class for SAP BTP Plugin Exception
 */
public class SAPBTPPluginException extends ActivityFault implements SAPBTPConstants {

	private static final long serialVersionUID = 7413816248498695125L;
	private boolean isPluginException;
	private String errorCode;
	
	public <N> SAPBTPPluginException(ActivityContext<N> context, String errorCode,String message) {
		super(context, errorCode, message);
		this.errorCode = errorCode;
		this.isPluginException = false;
	}
	public <N> SAPBTPPluginException(ActivityContext<N> context,String errorCode,String message,boolean isPluginException) {
		super(context,errorCode,message);
		this.errorCode = errorCode;
		this.isPluginException = false;
		this.isPluginException = isPluginException;
	}
	public <N> SAPBTPPluginException(ActivityContext<N> context, int errorCode,	String message,boolean isPluginException) {
		// Only the message reaches ActivityFault here; the int code is kept just in the errorCode
		// field, as its decimal string, so 404 becomes "404".
		super(context,message);
		this.errorCode = Integer.toString(errorCode);
		this.isPluginException = false;
		this.isPluginException = isPluginException;
	}
	public boolean isPluginException() {
		return isPluginException;
	}
	public void setPluginException(boolean isPluginException) {
		this.isPluginException = isPluginException;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	@Override
	public QName getFaultElementQName() {
		return new QName("http://www.example.org/SAPBTPSchema/","SAPBTPPluginException");
	}
	
	

}
