/*
 * Exception for a connection timeout whose XML data is built while it is constructed. Each
 * constructor forwards its code, cause or parameters to SFTPException, then stores the document
 * from createErrorMessage with setData. createErrorMessage wraps the base class's error element in
 * a document. The schema element comes from SFTPPluginExceptionsLoader.
 */
package com.tibco.plugin.sp;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class ConnectionTimeoutException extends SFTPException {

	public SmElement getExceptionType() {
		return SFTPPluginExceptionsLoader.getInstance().getConnectionTimeoutException();
	}
	
	
	private XiNode createConnectionErrorMessageElement() {
		XiNode exceptionData =  super.createErrorMessageElement();
		
		return exceptionData;
	}
	
	private XiNode createErrorMessage() {
		XiNode exceptionData = createConnectionErrorMessageElement();
		XiNode exceptionDocument = wrappInADocument( exceptionData);
		return exceptionDocument;
	}
	
	
	protected SmElement getExceptionElement() {
		return getExceptionType();
	}
	
	public ConnectionTimeoutException(String errorCode) {
		super(errorCode);
		setData(createErrorMessage());
	}
	public ConnectionTimeoutException(String errorCode, Object param) {
		super(errorCode, param);
		setData(createErrorMessage());
	}
	
	public ConnectionTimeoutException(String errorCode, Object[] params) {
		super(errorCode, params);
		setData(createErrorMessage());
	}
	
	
	
	public ConnectionTimeoutException(Throwable t, String errorCode, Object[] params) {
		// Unlike the matching constructors of the sibling exceptions, the whole params array is
		// passed on, so no minimum length is needed here.
		super(t,errorCode,params);
		setData(createErrorMessage());
	}
	
	/**
	 * Takes a cause with no parameters, and still builds the same wrapped error document.
	 */
	public ConnectionTimeoutException(Throwable t, String errorCode) {
		super(t,errorCode);
		setData(createErrorMessage());
	}	
}
