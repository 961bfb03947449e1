package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>HttpTransportConfiguration</b></em>'.
 * @see com.tibco.bw.binding.soap.model.axis2.soapaxis2Package#getHttpTransportConfiguration()
 * @model
 * @generated
 */
public interface HttpTransportConfiguration extends TransportConfiguration, SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>endpointURI</b></em>' attribute.
	 * @see #setEndpointURI(String)
	 * @model
	 * @generated
	 */
	String getEndpointURI();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration#getEndpointURI <em>endpointURI</em>}' attribute.
	 * @generated
	 */
	void setEndpointURI(String value);

	/**
	 * Returns the value of the '<em><b>httpConnector</b></em>' attribute.
	 * @see #setHttpConnector(String)
	 * @model
	 * @generated
	 */
	String getHttpConnector();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration#getHttpConnector <em>httpConnector</em>}' attribute.
	 * @generated
	 */
	void setHttpConnector(String value);

	/**
	 * Returns the value of the '<em><b>httpClient</b></em>' attribute.
	 * @see #setHttpClient(String)
	 * @model
	 * @generated
	 */
	String getHttpClient();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration#getHttpClient <em>httpClient</em>}' attribute.
	 * @generated
	 */
	void setHttpClient(String value);

	/**
	 * Returns the value of the '<em><b>useHTTPAuthentication</b></em>' attribute.
	 * @see #setUseHTTPAuthentication(boolean)
	 * @model
	 * @generated
	 */
	boolean isUseHTTPAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration#isUseHTTPAuthentication <em>useHTTPAuthentication</em>}' attribute.
	 * @generated
	 */
	void setUseHTTPAuthentication(boolean value);

} // HttpTransportConfiguration
