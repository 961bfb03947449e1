package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The model of the SAP SaaS connection shared resource.
 *
 * @generated
 */
public interface SapSaasConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Uid</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Uid</em>' attribute.
	 * @see #setUid(String)
	 * @generated
	 */
	String getUid();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getUid <em>Uid</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Uid</em>' attribute.
	 * @see #getUid()
	 * @generated
	 */
	void setUid(String value);

	/**
	 * Returns the value of the '<em><b>Product Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Product Type</em>' attribute.
	 * @see #setProductType(String)
	 * @generated
	 */
	String getProductType();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getProductType <em>Product Type</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Product Type</em>' attribute.
	 * @see #getProductType()
	 * @generated
	 */
	void setProductType(String value);

	/**
	 * Returns the value of the '<em><b>Hub Url</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Hub Url</em>' attribute.
	 * @see #setHubUrl(String)
	 * @generated
	 */
	String getHubUrl();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getHubUrl <em>Hub Url</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Hub Url</em>' attribute.
	 * @see #getHubUrl()
	 * @generated
	 */
	void setHubUrl(String value);

	/**
	 * Returns the value of the '<em><b>Hub User Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Hub User Name</em>' attribute.
	 * @see #setHubUserName(String)
	 * @generated
	 */
	String getHubUserName();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getHubUserName <em>Hub User Name</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Hub User Name</em>' attribute.
	 * @see #getHubUserName()
	 * @generated
	 */
	void setHubUserName(String value);

	/**
	 * Returns the value of the '<em><b>Hub Password</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Hub Password</em>' attribute.
	 * @see #setHubPassword(String)
	 * @generated
	 */
	String getHubPassword();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getHubPassword <em>Hub Password</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Hub Password</em>' attribute.
	 * @see #getHubPassword()
	 * @generated
	 */
	void setHubPassword(String value);

	/**
	 * Returns the value of the '<em><b>Tenant Url</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Tenant Url</em>' attribute.
	 * @see #setTenantUrl(String)
	 * @generated
	 */
	String getTenantUrl();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getTenantUrl <em>Tenant Url</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Tenant Url</em>' attribute.
	 * @see #getTenantUrl()
	 * @generated
	 */
	void setTenantUrl(String value);

	/**
	 * Returns the value of the '<em><b>Tenant User Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Tenant User Name</em>' attribute.
	 * @see #setTenantUserName(String)
	 * @generated
	 */
	String getTenantUserName();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getTenantUserName
	 * <em>Tenant User Name</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Tenant User Name</em>' attribute.
	 * @see #getTenantUserName()
	 * @generated
	 */
	void setTenantUserName(String value);

	/**
	 * Returns the value of the '<em><b>Tenant Password</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Tenant Password</em>' attribute.
	 * @see #setTenantPassword(String)
	 * @generated
	 */
	String getTenantPassword();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getTenantPassword
	 * <em>Tenant Password</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Tenant Password</em>' attribute.
	 * @see #getTenantPassword()
	 * @generated
	 */
	void setTenantPassword(String value);

	/**
	 * Returns the value of the '<em><b>Tenant Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Tenant Type</em>' attribute.
	 * @see #setTenantType(String)
	 * @generated
	 */
	String getTenantType();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getTenantType
	 * <em>Tenant Type</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Tenant Type</em>' attribute.
	 * @see #getTenantType()
	 * @generated
	 */
	void setTenantType(String value);

	/**
	 * Returns the value of the '<em><b>Auth Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Auth Type</em>' attribute.
	 * @see #setAuthType(String)
	 * @generated
	 */
	String getAuthType();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getAuthType <em>Auth Type</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Auth Type</em>' attribute.
	 * @see #getAuthType()
	 * @generated
	 */
	void setAuthType(String value);

	/**
	 * Returns the value of the '<em><b>Thread Num</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Thread Num</em>' attribute.
	 * @see #setThreadNum(int)
	 * @generated
	 */
	int getThreadNum();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getThreadNum <em>Thread Num</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Thread Num</em>' attribute.
	 * @see #getThreadNum()
	 * @generated
	 */
	void setThreadNum(int value);

	/**
	 * Returns the value of the '<em><b>Basic Auth</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Basic Auth</em>' attribute.
	 * @see #setBasicAuth(boolean)
	 * @generated
	 */
	boolean isBasicAuth();

	/**
	 * Sets the value of the '{@link SapSaasConnection#isBasicAuth <em>Basic Auth</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Basic Auth</em>' attribute.
	 * @see #isBasicAuth()
	 * @generated
	 */
	void setBasicAuth(boolean value);

	/**
	 * Returns the value of the '<em><b>Business User Email</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Business User Email</em>' attribute.
	 * @see #setBusinessUserEmail(String)
	 * @generated
	 */
	String getBusinessUserEmail();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getBusinessUserEmail
	 * <em>Business User Email</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Business User Email</em>' attribute.
	 * @see #getBusinessUserEmail()
	 * @generated
	 */
	void setBusinessUserEmail(String value);

	/**
	 * Returns the value of the '<em><b>Client Id</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Client Id</em>' attribute.
	 * @see #setClientId(String)
	 * @generated
	 */
	String getClientId();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getClientId <em>Client Id</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Client Id</em>' attribute.
	 * @see #getClientId()
	 * @generated
	 */
	void setClientId(String value);

	/**
	 * Returns the value of the '<em><b>Keystore Url</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Keystore Url</em>' attribute.
	 * @see #setKeystoreUrl(String)
	 * @generated
	 */
	String getKeystoreUrl();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getKeystoreUrl <em>Keystore Url</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Keystore Url</em>' attribute.
	 * @see #getKeystoreUrl()
	 * @generated
	 */
	void setKeystoreUrl(String value);

	/**
	 * Returns the value of the '<em><b>Keystore Password</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Keystore Password</em>' attribute.
	 * @see #setKeystorePassword(String)
	 * @generated
	 */
	String getKeystorePassword();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getKeystorePassword
	 * <em>Keystore Password</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Keystore Password</em>' attribute.
	 * @see #getKeystorePassword()
	 * @generated
	 */
	void setKeystorePassword(String value);

	/**
	 * Returns the value of the '<em><b>Keystore Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Keystore Type</em>' attribute.
	 * @see #setKeystoreType(String)
	 * @generated
	 */
	String getKeystoreType();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getKeystoreType <em>Keystore Type</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Keystore Type</em>' attribute.
	 * @see #getKeystoreType()
	 * @generated
	 */
	void setKeystoreType(String value);

	/**
	 * Returns the value of the '<em><b>Key Alias Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Key Alias Name</em>' attribute.
	 * @see #setKeyAliasName(String)
	 * @generated
	 */
	String getKeyAliasName();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getKeyAliasName <em>Key Alias Name</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Key Alias Name</em>' attribute.
	 * @see #getKeyAliasName()
	 * @generated
	 */
	void setKeyAliasName(String value);

	/**
	 * Returns the value of the '<em><b>Key Alias Password</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Key Alias Password</em>' attribute.
	 * @see #setKeyAliasPassword(String)
	 * @generated
	 */
	String getKeyAliasPassword();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getKeyAliasPassword
	 * <em>Key Alias Password</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Key Alias Password</em>' attribute.
	 * @see #getKeyAliasPassword()
	 * @generated
	 */
	void setKeyAliasPassword(String value);

	/**
	 * Returns the value of the '<em><b>Api Key</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Api Key</em>' attribute.
	 * @see #setApiKey(String)
	 * @generated
	 */
	String getApiKey();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getApiKey <em>Api Key</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Api Key</em>' attribute.
	 * @see #getApiKey()
	 * @generated
	 */
	void setApiKey(String value);

	/**
	 * Returns the value of the '<em><b>User Id</b></em>' attribute.
	 * 
	 * @return the value of the '<em>User Id</em>' attribute.
	 * @see #setUserId(String)
	 * @generated
	 */
	String getUserId();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getUserId <em>User Id</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>User Id</em>' attribute.
	 * @see #getUserId()
	 * @generated
	 */
	void setUserId(String value);

	/**
	 * Returns the value of the '<em><b>Api Url</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Api Url</em>' attribute.
	 * @see #setApiUrl(String)
	 * @generated
	 */
	String getApiUrl();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getApiUrl <em>Api Url</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Api Url</em>' attribute.
	 * @see #getApiUrl()
	 * @generated
	 */
	void setApiUrl(String value);

	/**
	 * Returns the value of the '<em><b>Company Id</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Company Id</em>' attribute.
	 * @see #setCompanyId(String)
	 * @generated
	 */
	String getCompanyId();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getCompanyId <em>Company Id</em>}'
	 * attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Company Id</em>' attribute.
	 * @see #getCompanyId()
	 * @generated
	 */
	void setCompanyId(String value);

	/**
	 * Returns the value of the '<em><b>X509 Certificate</b></em>' attribute.
	 * 
	 * @return the value of the '<em>X509 Certificate</em>' attribute.
	 * @see #setX509Certificate(String)
	 * @generated
	 */
	String getX509Certificate();

	/**
	 * Sets the value of the '{@link SapSaasConnection#getX509Certificate
	 * <em>X509 Certificate</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>X509 Certificate</em>' attribute.
	 * @see #getX509Certificate()
	 * @generated
	 */
	void setX509Certificate(String value);

	/**
	 * The Ariba realm that the connection's calls name.
	 */
	String getRealm();

	void setRealm(String value);

	/**
	 * The URL of the OAuth 2.0 token service that signs the connection in to SAP Ariba.
	 */
	String getOAuth2Url();

	void setOAuth2Url(String value);

} // SapSaasConnection
