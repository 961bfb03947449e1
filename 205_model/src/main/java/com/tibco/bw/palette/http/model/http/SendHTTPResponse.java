package com.tibco.bw.palette.http.model.http;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A representation of the model object '<em><b>Send HTTP Response</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getReplyFor <em>Reply For</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#isFlushResponse <em>Flush Response</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#isCloseConnection <em>Close Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getInputHeaders <em>Input Headers</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getInputHeadersType <em>Input Headers Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getInputHeadersQName <em>Input Headers QName</em>}</li>
 * </ul>
 */
public interface SendHTTPResponse extends EObject {
    /**
	 * Returns the value of the '<em><b>Reply For</b></em>' attribute.
	 * @return the value of the '<em>Reply For</em>' attribute.
	 * @see #setReplyFor(String)
	 */
    String getReplyFor();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getReplyFor <em>Reply For</em>}' attribute.
	 * @param value the new value of the '<em>Reply For</em>' attribute.
	 * @see #getReplyFor()
	 */
    void setReplyFor(String value);

    /**
	 * Returns the value of the '<em><b>Flush Response</b></em>' attribute.
	 * @return the value of the '<em>Flush Response</em>' attribute.
	 * @see #setFlushResponse(boolean)
	 */
    boolean isFlushResponse();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#isFlushResponse <em>Flush Response</em>}' attribute.
	 * @param value the new value of the '<em>Flush Response</em>' attribute.
	 * @see #isFlushResponse()
	 */
    void setFlushResponse(boolean value);

    /**
	 * Returns the value of the '<em><b>Close Connection</b></em>' attribute.
	 * @return the value of the '<em>Close Connection</em>' attribute.
	 * @see #setCloseConnection(boolean)
	 */
    boolean isCloseConnection();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#isCloseConnection <em>Close Connection</em>}' attribute.
	 * @param value the new value of the '<em>Close Connection</em>' attribute.
	 * @see #isCloseConnection()
	 */
    void setCloseConnection(boolean value);

    /**
	 * Returns the value of the '<em><b>Input Headers</b></em>' reference.
	 * @return the value of the '<em>Input Headers</em>' reference.
	 * @see #setInputHeaders(XSDElementDeclaration)
	 */
    XSDElementDeclaration getInputHeaders();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getInputHeaders <em>Input Headers</em>}' reference.
	 * @param value the new value of the '<em>Input Headers</em>' reference.
	 * @see #getInputHeaders()
	 */
    void setInputHeaders(XSDElementDeclaration value);

    /**
	 * Returns the value of the '<em><b>Input Headers Type</b></em>' reference.
	 * @return the value of the '<em>Input Headers Type</em>' reference.
	 * @see #setInputHeadersType(XSDTypeDefinition)
	 */
    XSDTypeDefinition getInputHeadersType();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getInputHeadersType <em>Input Headers Type</em>}' reference.
	 * @param value the new value of the '<em>Input Headers Type</em>' reference.
	 * @see #getInputHeadersType()
	 */
    void setInputHeadersType(XSDTypeDefinition value);

    /**
	 * Returns the value of the '<em><b>Input Headers QName</b></em>' attribute.
	 * @return the value of the '<em>Input Headers QName</em>' attribute.
	 * @see #setInputHeadersQName(QName)
	 */
    QName getInputHeadersQName();

    /**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPResponse#getInputHeadersQName <em>Input Headers QName</em>}' attribute.
	 * @param value the new value of the '<em>Input Headers QName</em>' attribute.
	 * @see #getInputHeadersQName()
	 */
    void setInputHeadersQName(QName value);

} // SendHTTPResponse
