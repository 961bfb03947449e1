package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubUrl <em>Hub URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubUserName <em>Hub User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubPassword <em>Hub Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantUrl <em>Tenant URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantUserName <em>Tenant User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantPassword <em>Tenant Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantType <em>Tenant Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getThreadNum <em>Thread Num</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#isBasicAuth <em>Basic Auth</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getBusinessUserEmail <em>Business User Email</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getClientId <em>Client Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystoreUrl <em>Keystore Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystorePassword <em>Keystore Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystoreType <em>Keystore Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeyAliasName <em>Key Alias Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeyAliasPassword <em>Key Alias Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateUserName <em>Private User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivatePassword <em>Private Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateHostName <em>Private Host Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivatePort <em>Private Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateRequestURI <em>Private Request URI</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateAuthType <em>Private Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getSystemType <em>System Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getServiceUserName <em>Service User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getServiceUserPassword <em>Service User Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getScope <em>Scope</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#isActivityReferenced <em>Activity Referenced</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection()
 * @model
 * @generated
 */
public interface S4Connection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Hub URL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Hub URL</em>' attribute.
	 * @see #setHubUrl(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_HubUrl()
	 * @model
	 * @generated
	 */
	String getHubUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubUrl <em>Hub Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Hub URL</em>' attribute.
	 * @see #getHubUrl()
	 * @generated
	 */
	void setHubUrl(String value);

	/**
	 * Returns the value of the '<em><b>Hub User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Hub User Name</em>' attribute.
	 * @see #setHubUserName(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_HubUserName()
	 * @model
	 * @generated
	 */
	String getHubUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubUserName <em>Hub User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Hub User Name</em>' attribute.
	 * @see #getHubUserName()
	 * @generated
	 */
	void setHubUserName(String value);

	/**
	 * Returns the value of the '<em><b>Hub Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Hub Password</em>' attribute.
	 * @see #setHubPassword(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_HubPassword()
	 * @model
	 * @generated
	 */
	String getHubPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubPassword <em>Hub Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Hub Password</em>' attribute.
	 * @see #getHubPassword()
	 * @generated
	 */
	void setHubPassword(String value);

	/**
	 * Returns the value of the '<em><b>Tenant URL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tenant URL</em>' attribute.
	 * @see #setTenantUrl(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_TenantUrl()
	 * @model
	 * @generated
	 */
	String getTenantUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantUrl <em>Tenant Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tenant URL</em>' attribute.
	 * @see #getTenantUrl()
	 * @generated
	 */
	void setTenantUrl(String value);

	/**
	 * Returns the value of the '<em><b>Tenant User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tenant User Name</em>' attribute.
	 * @see #setTenantUserName(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_TenantUserName()
	 * @model
	 * @generated
	 */
	String getTenantUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantUserName <em>Tenant User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tenant User Name</em>' attribute.
	 * @see #getTenantUserName()
	 * @generated
	 */
	void setTenantUserName(String value);

	/**
	 * Returns the value of the '<em><b>Tenant Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tenant Password</em>' attribute.
	 * @see #setTenantPassword(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_TenantPassword()
	 * @model
	 * @generated
	 */
	String getTenantPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantPassword <em>Tenant Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tenant Password</em>' attribute.
	 * @see #getTenantPassword()
	 * @generated
	 */
	void setTenantPassword(String value);

	/**
	 * Returns the value of the '<em><b>Tenant Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tenant Type</em>' attribute.
	 * @see #setTenantType(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_TenantType()
	 * @model
	 * @generated
	 */
	String getTenantType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantType <em>Tenant Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tenant Type</em>' attribute.
	 * @see #getTenantType()
	 * @generated
	 */
	void setTenantType(String value);

	/**
	 * Returns the value of the '<em><b>Auth Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Auth Type</em>' attribute.
	 * @see #setAuthType(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_AuthType()
	 * @model
	 * @generated
	 */
	String getAuthType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getAuthType <em>Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auth Type</em>' attribute.
	 * @see #getAuthType()
	 * @generated
	 */
	void setAuthType(String value);

	/**
	 * Returns the value of the '<em><b>Thread Num</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Thread Num</em>' attribute.
	 * @see #setThreadNum(int)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_ThreadNum()
	 * @model
	 * @generated
	 */
	int getThreadNum();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getThreadNum <em>Thread Num</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Thread Num</em>' attribute.
	 * @see #getThreadNum()
	 * @generated
	 */
	void setThreadNum(int value);

	/**
	 * Returns the value of the '<em><b>Basic Auth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Basic Auth</em>' attribute.
	 * @see #setBasicAuth(boolean)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_BasicAuth()
	 * @model
	 * @generated
	 */
	boolean isBasicAuth();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#isBasicAuth <em>Basic Auth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Basic Auth</em>' attribute.
	 * @see #isBasicAuth()
	 * @generated
	 */
	void setBasicAuth(boolean value);

	/**
	 * Returns the value of the '<em><b>Business User Email</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Business User Email</em>' attribute.
	 * @see #setBusinessUserEmail(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_BusinessUserEmail()
	 * @model
	 * @generated
	 */
	String getBusinessUserEmail();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getBusinessUserEmail <em>Business User Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Business User Email</em>' attribute.
	 * @see #getBusinessUserEmail()
	 * @generated
	 */
	void setBusinessUserEmail(String value);

	/**
	 * Returns the value of the '<em><b>Client Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Client Id</em>' attribute.
	 * @see #setClientId(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_ClientId()
	 * @model
	 * @generated
	 */
	String getClientId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getClientId <em>Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Client Id</em>' attribute.
	 * @see #getClientId()
	 * @generated
	 */
	void setClientId(String value);

	/**
	 * Returns the value of the '<em><b>Keystore Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Keystore Url</em>' attribute.
	 * @see #setKeystoreUrl(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_KeystoreUrl()
	 * @model
	 * @generated
	 */
	String getKeystoreUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystoreUrl <em>Keystore Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keystore Url</em>' attribute.
	 * @see #getKeystoreUrl()
	 * @generated
	 */
	void setKeystoreUrl(String value);

	/**
	 * Returns the value of the '<em><b>Keystore Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Keystore Password</em>' attribute.
	 * @see #setKeystorePassword(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_KeystorePassword()
	 * @model
	 * @generated
	 */
	String getKeystorePassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystorePassword <em>Keystore Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keystore Password</em>' attribute.
	 * @see #getKeystorePassword()
	 * @generated
	 */
	void setKeystorePassword(String value);

	/**
	 * Returns the value of the '<em><b>Keystore Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Keystore Type</em>' attribute.
	 * @see #setKeystoreType(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_KeystoreType()
	 * @model
	 * @generated
	 */
	String getKeystoreType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystoreType <em>Keystore Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keystore Type</em>' attribute.
	 * @see #getKeystoreType()
	 * @generated
	 */
	void setKeystoreType(String value);

	/**
	 * Returns the value of the '<em><b>Key Alias Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key Alias Name</em>' attribute.
	 * @see #setKeyAliasName(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_KeyAliasName()
	 * @model
	 * @generated
	 */
	String getKeyAliasName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeyAliasName <em>Key Alias Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Key Alias Name</em>' attribute.
	 * @see #getKeyAliasName()
	 * @generated
	 */
	void setKeyAliasName(String value);

	/**
	 * Returns the value of the '<em><b>Key Alias Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key Alias Password</em>' attribute.
	 * @see #setKeyAliasPassword(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_KeyAliasPassword()
	 * @model
	 * @generated
	 */
	String getKeyAliasPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeyAliasPassword <em>Key Alias Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Key Alias Password</em>' attribute.
	 * @see #getKeyAliasPassword()
	 * @generated
	 */
	void setKeyAliasPassword(String value);

	/**
	 * Returns the value of the '<em><b>Private User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Private User Name</em>' attribute.
	 * @see #setPrivateUserName(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_PrivateUserName()
	 * @model
	 * @generated
	 */
	String getPrivateUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateUserName <em>Private User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Private User Name</em>' attribute.
	 * @see #getPrivateUserName()
	 * @generated
	 */
	void setPrivateUserName(String value);

	/**
	 * Returns the value of the '<em><b>Private Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Private Password</em>' attribute.
	 * @see #setPrivatePassword(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_PrivatePassword()
	 * @model
	 * @generated
	 */
	String getPrivatePassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivatePassword <em>Private Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Private Password</em>' attribute.
	 * @see #getPrivatePassword()
	 * @generated
	 */
	void setPrivatePassword(String value);

	/**
	 * Returns the value of the '<em><b>Private Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Private Host Name</em>' attribute.
	 * @see #setPrivateHostName(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_PrivateHostName()
	 * @model
	 * @generated
	 */
	String getPrivateHostName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateHostName <em>Private Host Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Private Host Name</em>' attribute.
	 * @see #getPrivateHostName()
	 * @generated
	 */
	void setPrivateHostName(String value);

	/**
	 * Returns the value of the '<em><b>Private Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Private Port</em>' attribute.
	 * @see #setPrivatePort(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_PrivatePort()
	 * @model
	 * @generated
	 */
	String getPrivatePort();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivatePort <em>Private Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Private Port</em>' attribute.
	 * @see #getPrivatePort()
	 * @generated
	 */
	void setPrivatePort(String value);

	/**
	 * Returns the value of the '<em><b>Private Request URI</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Private Request URI</em>' attribute.
	 * @see #setPrivateRequestURI(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_PrivateRequestURI()
	 * @model
	 * @generated
	 */
	String getPrivateRequestURI();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateRequestURI <em>Private Request URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Private Request URI</em>' attribute.
	 * @see #getPrivateRequestURI()
	 * @generated
	 */
	void setPrivateRequestURI(String value);

	/**
	 * Returns the value of the '<em><b>Private Auth Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Private Auth Type</em>' attribute.
	 * @see #setPrivateAuthType(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_PrivateAuthType()
	 * @model
	 * @generated
	 */
	String getPrivateAuthType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateAuthType <em>Private Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Private Auth Type</em>' attribute.
	 * @see #getPrivateAuthType()
	 * @generated
	 */
	void setPrivateAuthType(String value);

	/**
	 * Returns the value of the '<em><b>System Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>System Type</em>' attribute.
	 * @see #setSystemType(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_SystemType()
	 * @model
	 * @generated
	 */
	String getSystemType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getSystemType <em>System Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>System Type</em>' attribute.
	 * @see #getSystemType()
	 * @generated
	 */
	void setSystemType(String value);

	/**
	 * Returns the value of the '<em><b>Service User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Service User Name</em>' attribute.
	 * @see #setServiceUserName(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_ServiceUserName()
	 * @model
	 * @generated
	 */
	String getServiceUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getServiceUserName <em>Service User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Service User Name</em>' attribute.
	 * @see #getServiceUserName()
	 * @generated
	 */
	void setServiceUserName(String value);

	/**
	 * Returns the value of the '<em><b>Service User Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Service User Password</em>' attribute.
	 * @see #setServiceUserPassword(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_ServiceUserPassword()
	 * @model
	 * @generated
	 */
	String getServiceUserPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getServiceUserPassword <em>Service User Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Service User Password</em>' attribute.
	 * @see #getServiceUserPassword()
	 * @generated
	 */
	void setServiceUserPassword(String value);

	/**
	 * Returns the value of the '<em><b>Scope</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Scope</em>' attribute.
	 * @see #setScope(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_Scope()
	 * @model
	 * @generated
	 */
	String getScope();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getScope <em>Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Scope</em>' attribute.
	 * @see #getScope()
	 * @generated
	 */
	void setScope(String value);

	/**
	 * Returns the value of the '<em><b>Activity Referenced</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Activity Referenced</em>' attribute.
	 * @see #setActivityReferenced(boolean)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_ActivityReferenced()
	 * @model
	 * @generated
	 */
	boolean isActivityReferenced();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#isActivityReferenced <em>Activity Referenced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Activity Referenced</em>' attribute.
	 * @see #isActivityReferenced()
	 * @generated
	 */
	void setActivityReferenced(boolean value);


	/**
	 * Returns the value of the '<em><b>Connection Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection Id</em>' attribute.
	 * @see #setConnectionId(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_ConnectionId()
	 * @model
	 * @generated
	 */
	String getConnectionId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getConnectionId <em>Connection Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Connection Id</em>' attribute.
	 * @see #getConnectionId()
	 * @generated
	 */
	void setConnectionId(String value);
	
	/**
	 * Returns the value of the '<em><b>Db Driver</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Db Driver</em>' attribute.
	 * @see #setDbDriver(String)
	 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage#getS4Connection_DbDriver()
	 * @model
	 * @generated
	 */
	String getDbDriver();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbDriver <em>Db Driver</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Db Driver</em>' attribute.
	 * @see #getDbDriver()
	 * @generated
	 */
	void setDbDriver(String value);

	String getDbURL();

	void setDbURL(String value);

	int getDbTimeout();

	void setDbTimeout(int value);
	
	int getDbMaxConnection();

	void setDbMaxConnection(int value);

	String getDbUserName();

	void setDbUserName(String value);

	String getDbPassword();

	void setDbPassword(String value);
	
	int getDbRetryCount();
	void setDbRetryCount(int value);
	
	int getDbRetryInterval();
	void setDbRetryInterval(int value);

	boolean isEnabled ();
	void setEnabled (boolean enabled);
} // S4Connection
