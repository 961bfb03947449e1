package com.tibco.bw.palette.http.model.http;

public interface HTTPEventSource extends HTTPCommonConfig {
	
	/**
	 * Returns the value of the '<em><b>HTTP Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>HTTP Connection</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>HTTP Connection</em>' attribute.
	 * @see #setHttpConnection(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_HttpConnection()
	 * @model
	 * @generated
	 */
	String getHttpConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#getHttpConnection <em>HTTP Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>HTTP Connection</em>' attribute.
	 * @see #getHttpConnection()
	 * @generated
	 */
	void setHttpConnection(String value);
	
	/**
	 * Returns the value of the '<em><b>Context Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Context Path</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Context Path</em>' attribute.
	 * @see #setContextPath(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_ContextPath()
	 * @model
	 * @generated
	 */
	String getContextPath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#getContextPath <em>Context Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Context Path</em>' attribute.
	 * @see #getContextPath()
	 * @generated
	 */
	void setContextPath(String value);
	
	/**
	 * Returns the value of the '<em><b>Endpoint Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Endpoint Uri</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Endpoint Uri</em>' attribute.
	 * @see #setEndpointUri(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_EndpointUri()
	 * @model
	 * @generated
	 */
	String getEndpointUri();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#getEndpointUri <em>Endpoint Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Endpoint Uri</em>' attribute.
	 * @see #getEndpointUri()
	 * @generated
	 */
	void setEndpointUri(String value);
	
	/**
	 * Returns the value of the '<em><b>Output Style</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Output Style</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Output Style</em>' attribute.
	 * @see #setOutputStyle(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_OutputStyle()
	 * @model
	 * @generated
	 */
	String getOutputStyle();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#getOutputStyle <em>Output Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Output Style</em>' attribute.
	 * @see #getOutputStyle()
	 * @generated
	 */
	void setOutputStyle(String value);
	
	/**
	 * Returns the value of the '<em><b>Parse Post Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parse Post Data</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parse Post Data</em>' attribute.
	 * @see #setParsePostData(boolean)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_ParsePostData()
	 * @model
	 * @generated
	 */
	boolean isParsePostData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#isParsePostData <em>Parse Post Data</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Parse Post Data</em>' attribute.
	 * @see #isParsePostData()
	 * @generated
	 */
	void setParsePostData(boolean value);
	
	/**
	 * Returns the value of the '<em><b>Use HTTP Authentication</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Use HTTP Authentication</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Use HTTP Authentication</em>' attribute.
	 * @see #setUseHTTPAuthentication(boolean)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_UseHTTPAuthentication()
	 * @model
	 * @generated
	 */
	boolean isUseHTTPAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#isUseHTTPAuthentication <em>Use HTTP Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Use HTTP Authentication</em>' attribute.
	 * @see #isUseHTTPAuthentication()
	 * @generated
	 */
	void setUseHTTPAuthentication(boolean value);
	
	/**
	 * Returns the value of the '<em><b>Expose Security Context</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Expose Security Context</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expose Security Context</em>' attribute.
	 * @see #setExposeSecurityContext(boolean)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_ExposeSecurityContext()
	 * @model
	 * @generated
	 */
	boolean isExposeSecurityContext();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#isExposeSecurityContext <em>Expose Security Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expose Security Context</em>' attribute.
	 * @see #isExposeSecurityContext()
	 * @generated
	 */
	void setExposeSecurityContext(boolean value);
	
	/**
	 * Returns the value of the '<em><b>Default Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Default Encoding</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Default Encoding</em>' attribute.
	 * @see #setDefaultEncoding(String)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_DefaultEncoding()
	 * @model
	 * @generated
	 */
	String getDefaultEncoding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#getDefaultEncoding <em>Default Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Default Encoding</em>' attribute.
	 * @see #getDefaultEncoding()
	 * @generated
	 */
	void setDefaultEncoding(String value);
	
	/**
	 * Returns the value of the '<em><b>Populate Standard Headers</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Populate Standard Headers</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Populate Standard Headers</em>' attribute.
	 * @see #setPopulateStandardHeaders(boolean)
	 * @see com.tibco.bw.palette.http.model.http.HttpPackage#getHTTPEventSource_PopulateStandardHeaders()
	 * @model
	 * @generated
	 */
	boolean isPopulateStandardHeaders();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.HTTPEventSource#isPopulateStandardHeaders <em>Populate Standard Headers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Populate Standard Headers</em>' attribute.
	 * @see #isPopulateStandardHeaders()
	 * @generated
	 */
	void setPopulateStandardHeaders(boolean value);
} // HTTPEventSource
