package com.tibco.bw.sharedresource.trinity.securityprovider;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Authentication Security Provider</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#isGenerateSAML11Assertions <em>Generate SAML1 1 Assertions</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#isGenerateSAML20Assertions <em>Generate SAML2 0 Assertions</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#getSamlTokenValidity <em>Saml Token Validity</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#getExternalAttributesCallbackHandlerClass <em>External Attributes Callback Handler Class</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#isEnableSecurityTokenAttribute <em>Enable Security Token Attribute</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getAuthenticationSecurityProvider()
 * @model extendedMetaData="name='AuthenticationSecurityProvider'"
 * @generated
 */
public interface AuthenticationSecurityProvider extends
		SecurityProviderConfiguration, SecurityProvider {
	/**
	 * Returns the value of the '<em><b>Generate SAML1 1 Assertions</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Generate SAML1 1 Assertions</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Generate SAML1 1 Assertions</em>' attribute.
	 * @see #setGenerateSAML11Assertions(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getAuthenticationSecurityProvider_GenerateSAML11Assertions()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean" required="true"
	 *        extendedMetaData="kind='element' name='generateSAML11Assertions'"
	 * @generated
	 */
	boolean isGenerateSAML11Assertions();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#isGenerateSAML11Assertions <em>Generate SAML1 1 Assertions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Generate SAML1 1 Assertions</em>' attribute.
	 * @see #isGenerateSAML11Assertions()
	 * @generated
	 */
	void setGenerateSAML11Assertions(boolean value);

	/**
	 * Returns the value of the '<em><b>Generate SAML2 0 Assertions</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Generate SAML2 0 Assertions</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Generate SAML2 0 Assertions</em>' attribute.
	 * @see #setGenerateSAML20Assertions(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getAuthenticationSecurityProvider_GenerateSAML20Assertions()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean" required="true"
	 *        extendedMetaData="kind='element' name='generateSAML20Assertions'"
	 * @generated
	 */
	boolean isGenerateSAML20Assertions();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#isGenerateSAML20Assertions <em>Generate SAML2 0 Assertions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Generate SAML2 0 Assertions</em>' attribute.
	 * @see #isGenerateSAML20Assertions()
	 * @generated
	 */
	void setGenerateSAML20Assertions(boolean value);

	/**
	 * Returns the value of the '<em><b>Saml Token Validity</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Saml Token Validity</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Saml Token Validity</em>' attribute.
	 * @see #setSamlTokenValidity(int)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getAuthenticationSecurityProvider_SamlTokenValidity()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Int" required="true"
	 * @generated
	 */
	int getSamlTokenValidity();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#getSamlTokenValidity <em>Saml Token Validity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Saml Token Validity</em>' attribute.
	 * @see #getSamlTokenValidity()
	 * @generated
	 */
	void setSamlTokenValidity(int value);

	/**
	 * Returns the value of the '<em><b>External Attributes Callback Handler Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>External Attributes Callback Handler Class</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>External Attributes Callback Handler Class</em>' attribute.
	 * @see #setExternalAttributesCallbackHandlerClass(String)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 *        extendedMetaData="kind='element' name='externalAttributesCallbackHandlerClass'"
	 * @generated
	 */
	String getExternalAttributesCallbackHandlerClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#getExternalAttributesCallbackHandlerClass <em>External Attributes Callback Handler Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>External Attributes Callback Handler Class</em>' attribute.
	 * @see #getExternalAttributesCallbackHandlerClass()
	 * @generated
	 */
	void setExternalAttributesCallbackHandlerClass(String value);

	/**
	 * Returns the value of the '<em><b>Enable Security Token Attribute</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Enable Security Token Attribute</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Enable Security Token Attribute</em>' attribute.
	 * @see #setEnableSecurityTokenAttribute(boolean)
	 * @see com.tibco.bw.sharedresource.trinity.securityprovider.SecurityProviderPackage#getAuthenticationSecurityProvider_EnableSecurityTokenAttribute()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.Boolean" required="true"
	 *        extendedMetaData="kind='element' name='enableSecurityTokenAttribute'"
	 * @generated
	 */
	boolean isEnableSecurityTokenAttribute();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.trinity.securityprovider.AuthenticationSecurityProvider#isEnableSecurityTokenAttribute <em>Enable Security Token Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Enable Security Token Attribute</em>' attribute.
	 * @see #isEnableSecurityTokenAttribute()
	 * @generated
	 */
	void setEnableSecurityTokenAttribute(boolean value);

} // AuthenticationSecurityProvider
