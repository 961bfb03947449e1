/*
 * Exception for a connection error whose XML data is built while it is constructed. Every
 * constructor passes its code and parameters to SFTPException, then stores the document from
 * createErrorMessage with setData. createErrorMessage wraps the base class's error element in a
 * document. The schema element comes from the shared SFTPPluginExceptionsLoader instance.
 */
package com.tibco.plugin.sp;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmElement;

public class ConnectionErrorException extends SFTPException {

	public SmElement getExceptionType() {
		return SFTPPluginExceptionsLoader.getInstance().getConnectionErrorException();
	}
	
	private XiNode createConnectionErrorMessageElement() {
		XiNode exceptionData = super.createErrorMessageElement();
		return exceptionData;
	}
	
	private XiNode createErrorMessage() {
		XiNode exceptionData = createConnectionErrorMessageElement();
		XiNode exceptionDocument = wrappInADocument(exceptionData);
		return exceptionDocument;
	}
	
	
	protected SmElement getExceptionElement() {
		return getExceptionType();
	}
	
	public ConnectionErrorException(String errorCode) {
		super(errorCode);
		setData(createErrorMessage());
	}
	public ConnectionErrorException(String errorCode, Object param) {
		super(errorCode, param);
		setData(createErrorMessage());
	}
	
	public ConnectionErrorException(String errorCode, Object[] params) {
		super(errorCode, params);
		setData(createErrorMessage());
	}
	
	public ConnectionErrorException(Throwable t, String errorCode, Object[] params) {
		// Only params[0] and params[1] reach the base constructor, so a shorter array fails here.
		super(t, errorCode, params[0], params[1]);
		setData(createErrorMessage());
	}
}
