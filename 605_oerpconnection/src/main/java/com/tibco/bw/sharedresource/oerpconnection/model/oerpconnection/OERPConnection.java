package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>OERPConnection</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection()
 * @model
 * @generated
 */
public interface OERPConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Uid</b></em>' attribute.
	 *
	 * @return the value of the '<em>Uid</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_Uid()
	 * @model
	 * @generated
	 */
	String getUid();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getUid <em>Uid</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Uid</em>' attribute.
	 * @see #getUid()
	 * @generated
	 */
	void setUid(String value);

	/**
	 * Returns the value of the '<em><b>AuthUrl</b></em>' attribute.
	 *
	 * @return the value of the '<em>AuthUrl</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_AuthUrl()
	 * @model
	 * @generated
	 */
	String getAuthUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getAuthUrl <em>AuthUrl</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AuthUrl</em>' attribute.
	 * @see #getAuthUrl()
	 * @generated
	 */
	void setAuthUrl(String value);

	/**
	 * Returns the value of the '<em><b>BasicAuthUserName</b></em>' attribute.
	 *
	 * @return the value of the '<em>BasicAuthUserName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_BasicAuthUserName()
	 * @model
	 * @generated
	 */
	String getBasicAuthUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getBasicAuthUserName <em>BasicAuthUserName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>BasicAuthUserName</em>' attribute.
	 * @see #getBasicAuthUserName()
	 * @generated
	 */
	void setBasicAuthUserName(String value);

	/**
	 * Returns the value of the '<em><b>BasicAuthPassword</b></em>' attribute.
	 *
	 * @return the value of the '<em>BasicAuthPassword</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_BasicAuthPassword()
	 * @model
	 * @generated
	 */
	String getBasicAuthPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getBasicAuthPassword <em>BasicAuthPassword</em>}' attribute.
	 *
	 * @param value the new value of the '<em>BasicAuthPassword</em>' attribute.
	 * @see #getBasicAuthPassword()
	 * @generated
	 */
	void setBasicAuthPassword(String value);

	/**
	 * Returns the value of the '<em><b>ThreadNum</b></em>' attribute.
	 *
	 * @return the value of the '<em>ThreadNum</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_ThreadNum()
	 * @model
	 * @generated
	 */
	int getThreadNum();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getThreadNum <em>ThreadNum</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ThreadNum</em>' attribute.
	 * @see #getThreadNum()
	 * @generated
	 */
	void setThreadNum(int value);

	/**
	 * Returns the value of the '<em><b>AuthenticationType</b></em>' attribute.
	 *
	 * @return the value of the '<em>AuthenticationType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_AuthenticationType()
	 * @model
	 * @generated
	 */
	String getAuthenticationType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getAuthenticationType <em>AuthenticationType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AuthenticationType</em>' attribute.
	 * @see #getAuthenticationType()
	 * @generated
	 */
	void setAuthenticationType(String value);

	/**
	 * Returns the value of the '<em><b>OAuthClientId</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthClientId</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthClientId()
	 * @model
	 * @generated
	 */
	String getOAuthClientId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthClientId <em>OAuthClientId</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthClientId</em>' attribute.
	 * @see #getOAuthClientId()
	 * @generated
	 */
	void setOAuthClientId(String value);

	/**
	 * Returns the value of the '<em><b>OAuthSecretId</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthSecretId</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthSecretId()
	 * @model
	 * @generated
	 */
	String getOAuthSecretId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthSecretId <em>OAuthSecretId</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthSecretId</em>' attribute.
	 * @see #getOAuthSecretId()
	 * @generated
	 */
	void setOAuthSecretId(String value);

	/**
	 * Returns the value of the '<em><b>OAuthScope</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthScope</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthScope()
	 * @model
	 * @generated
	 */
	String getOAuthScope();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthScope <em>OAuthScope</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthScope</em>' attribute.
	 * @see #getOAuthScope()
	 * @generated
	 */
	void setOAuthScope(String value);

	/**
	 * Returns the value of the '<em><b>OAuthClientToken</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthClientToken</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthClientToken()
	 * @model
	 * @generated
	 */
	String getOAuthClientToken();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthClientToken <em>OAuthClientToken</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthClientToken</em>' attribute.
	 * @see #getOAuthClientToken()
	 * @generated
	 */
	void setOAuthClientToken(String value);

	/**
	 * Returns the value of the '<em><b>OAuthJwt</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthJwt</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthJwt()
	 * @model
	 * @generated
	 */
	boolean isOAuthJwt();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#isOAuthJwt <em>OAuthJwt</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthJwt</em>' attribute.
	 * @see #isOAuthJwt()
	 * @generated
	 */
	void setOAuthJwt(boolean value);

	/**
	 * Returns the value of the '<em><b>OAuthClientCred</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthClientCred</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthClientCred()
	 * @model
	 * @generated
	 */
	boolean isOAuthClientCred();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#isOAuthClientCred <em>OAuthClientCred</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthClientCred</em>' attribute.
	 * @see #isOAuthClientCred()
	 * @generated
	 */
	void setOAuthClientCred(boolean value);

	/**
	 * Returns the value of the '<em><b>OAuthIdentityUrl</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthIdentityUrl</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthIdentityUrl()
	 * @model
	 * @generated
	 */
	String getOAuthIdentityUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthIdentityUrl <em>OAuthIdentityUrl</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthIdentityUrl</em>' attribute.
	 * @see #getOAuthIdentityUrl()
	 * @generated
	 */
	void setOAuthIdentityUrl(String value);

	/**
	 * Returns the value of the '<em><b>OAuthCertificate</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthCertificate</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthCertificate()
	 * @model
	 * @generated
	 */
	String getOAuthCertificate();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthCertificate <em>OAuthCertificate</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthCertificate</em>' attribute.
	 * @see #getOAuthCertificate()
	 * @generated
	 */
	void setOAuthCertificate(String value);

	/**
	 * Returns the value of the '<em><b>OAuthCertificateAlias</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthCertificateAlias</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthCertificateAlias()
	 * @model
	 * @generated
	 */
	String getOAuthCertificateAlias();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthCertificateAlias <em>OAuthCertificateAlias</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthCertificateAlias</em>' attribute.
	 * @see #getOAuthCertificateAlias()
	 * @generated
	 */
	void setOAuthCertificateAlias(String value);

	/**
	 * Returns the value of the '<em><b>OAuthCertificatePassword</b></em>' attribute.
	 *
	 * @return the value of the '<em>OAuthCertificatePassword</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_OAuthCertificatePassword()
	 * @model
	 * @generated
	 */
	String getOAuthCertificatePassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getOAuthCertificatePassword <em>OAuthCertificatePassword</em>}' attribute.
	 *
	 * @param value the new value of the '<em>OAuthCertificatePassword</em>' attribute.
	 * @see #getOAuthCertificatePassword()
	 * @generated
	 */
	void setOAuthCertificatePassword(String value);

	/**
	 * Returns the value of the '<em><b>Version</b></em>' attribute.
	 *
	 * @return the value of the '<em>Version</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_Version()
	 * @model
	 * @generated
	 */
	String getVersion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getVersion <em>Version</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Version</em>' attribute.
	 * @see #getVersion()
	 * @generated
	 */
	void setVersion(String value);

	/**
	 * Returns the value of the '<em><b>PillarName</b></em>' attribute.
	 *
	 * @return the value of the '<em>PillarName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage#getOERPConnection_PillarName()
	 * @model
	 * @generated
	 */
	String getPillarName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection#getPillarName <em>PillarName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>PillarName</em>' attribute.
	 * @see #getPillarName()
	 * @generated
	 */
	void setPillarName(String value);

} // OERPConnection
