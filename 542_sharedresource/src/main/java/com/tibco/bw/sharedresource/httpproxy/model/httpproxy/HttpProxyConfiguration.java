package com.tibco.bw.sharedresource.httpproxy.model.httpproxy;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Http Proxy Configuration</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getHttpProxyConfiguration()
 * @model
 * @generated
 */
public interface HttpProxyConfiguration extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>ProxyHost</b></em>' attribute.
	 *
	 * @return the value of the '<em>ProxyHost</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getHttpProxyConfiguration_ProxyHost()
	 * @model
	 * @generated
	 */
	String getProxyHost();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration#getProxyHost <em>ProxyHost</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ProxyHost</em>' attribute.
	 * @see #getProxyHost()
	 * @generated
	 */
	void setProxyHost(String value);

	/**
	 * Returns the value of the '<em><b>ProxyPort</b></em>' attribute.
	 *
	 * @return the value of the '<em>ProxyPort</em>' attribute.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getHttpProxyConfiguration_ProxyPort()
	 * @model
	 * @generated
	 */
	int getProxyPort();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration#getProxyPort <em>ProxyPort</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ProxyPort</em>' attribute.
	 * @see #getProxyPort()
	 * @generated
	 */
	void setProxyPort(int value);

	/**
	 * Returns the value of the '<em><b>ProxyAuthentication</b></em>' reference.
	 *
	 * @return the value of the '<em>ProxyAuthentication</em>' reference.
	 * @see com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyPackage#getHttpProxyConfiguration_ProxyAuthentication()
	 * @model
	 * @generated
	 */
	ProxyAuthentication getProxyAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration#getProxyAuthentication <em>ProxyAuthentication</em>}' reference.
	 *
	 * @param value the new value of the '<em>ProxyAuthentication</em>' reference.
	 * @see #getProxyAuthentication()
	 * @generated
	 */
	void setProxyAuthentication(ProxyAuthentication value);

} // HttpProxyConfiguration
