package com.tibco.bw.palette.http.model.http;

import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A representation of the model object '<em><b>Send HTTP Request</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getHttpClientResource <em>Http Client Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getAuthScheme <em>Auth Scheme</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getInputHeaders <em>Input Headers</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getInputHeadersType <em>Input Headers Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getInputHeadersQName <em>Input Headers QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getPostDataAs <em>Post Data As</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#isProvideClientResourceName <em>Provide Client Resource Name</em>}</li>
 * </ul>
 */
public interface SendHTTPRequest extends HTTPCommonConfig {
	/**
	 * Returns the value of the '<em><b>Http Client Resource</b></em>' attribute.
	 * @return the value of the '<em>Http Client Resource</em>' attribute.
	 * @see #setHttpClientResource(String)
	 */
	String getHttpClientResource();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getHttpClientResource <em>Http Client Resource</em>}' attribute.
	 * @param value the new value of the '<em>Http Client Resource</em>' attribute.
	 * @see #getHttpClientResource()
	 */
	void setHttpClientResource(String value);

	/**
	 * Returns the value of the '<em><b>Auth Scheme</b></em>' attribute.
	 * @return the value of the '<em>Auth Scheme</em>' attribute.
	 * @see com.tibco.bw.palette.http.model.http.HTTPAuthScheme
	 * @see #setAuthScheme(HTTPAuthScheme)
	 */
	HTTPAuthScheme getAuthScheme();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getAuthScheme <em>Auth Scheme</em>}' attribute.
	 * @param value the new value of the '<em>Auth Scheme</em>' attribute.
	 * @see com.tibco.bw.palette.http.model.http.HTTPAuthScheme
	 * @see #getAuthScheme()
	 */
	void setAuthScheme(HTTPAuthScheme value);

	/**
	 * Returns the value of the '<em><b>Input Headers</b></em>' reference.
	 * @return the value of the '<em>Input Headers</em>' reference.
	 * @see #setInputHeaders(XSDElementDeclaration)
	 */
	XSDElementDeclaration getInputHeaders();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getInputHeaders <em>Input Headers</em>}' reference.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getInputHeadersType <em>Input Headers Type</em>}' reference.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getInputHeadersQName <em>Input Headers QName</em>}' attribute.
	 * @param value the new value of the '<em>Input Headers QName</em>' attribute.
	 * @see #getInputHeadersQName()
	 */
	void setInputHeadersQName(QName value);

	/**
	 * Returns the value of the '<em><b>Post Data As</b></em>' attribute.
	 * @return the value of the '<em>Post Data As</em>' attribute.
	 * @see #setPostDataAs(String)
	 */
	String getPostDataAs();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#getPostDataAs <em>Post Data As</em>}' attribute.
	 * @param value the new value of the '<em>Post Data As</em>' attribute.
	 * @see #getPostDataAs()
	 */
	void setPostDataAs(String value);

	/**
	 * Returns the value of the '<em><b>Provide Client Resource Name</b></em>' attribute.
	 * @return the value of the '<em>Provide Client Resource Name</em>' attribute.
	 * @see #setProvideClientResourceName(boolean)
	 */
	boolean isProvideClientResourceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.SendHTTPRequest#isProvideClientResourceName <em>Provide Client Resource Name</em>}' attribute.
	 * @param value the new value of the '<em>Provide Client Resource Name</em>' attribute.
	 * @see #isProvideClientResourceName()
	 */
	void setProvideClientResourceName(boolean value);

} // SendHTTPRequest
