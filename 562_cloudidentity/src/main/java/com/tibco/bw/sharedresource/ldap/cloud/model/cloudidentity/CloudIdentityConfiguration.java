package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Cloud Identity Configuration</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration()
 * @model
 * @generated
 */
public interface CloudIdentityConfiguration extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>CloudIdentityType</b></em>' attribute.
	 *
	 * @return the value of the '<em>CloudIdentityType</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_CloudIdentityType()
	 * @model
	 * @generated
	 */
	String getCloudIdentityType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getCloudIdentityType <em>CloudIdentityType</em>}' attribute.
	 *
	 * @param value the new value of the '<em>CloudIdentityType</em>' attribute.
	 * @see #getCloudIdentityType()
	 * @generated
	 */
	void setCloudIdentityType(String value);

	/**
	 * Returns the value of the '<em><b>AuthorizationUrl</b></em>' attribute.
	 *
	 * @return the value of the '<em>AuthorizationUrl</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_AuthorizationUrl()
	 * @model
	 * @generated
	 */
	String getAuthorizationUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getAuthorizationUrl <em>AuthorizationUrl</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AuthorizationUrl</em>' attribute.
	 * @see #getAuthorizationUrl()
	 * @generated
	 */
	void setAuthorizationUrl(String value);

	/**
	 * Returns the value of the '<em><b>Username</b></em>' attribute.
	 *
	 * @return the value of the '<em>Username</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_Username()
	 * @model
	 * @generated
	 */
	String getUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getUsername <em>Username</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Username</em>' attribute.
	 * @see #getUsername()
	 * @generated
	 */
	void setUsername(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 *
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getPassword <em>Password</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>AppId</b></em>' attribute.
	 *
	 * @return the value of the '<em>AppId</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_AppId()
	 * @model
	 * @generated
	 */
	String getAppId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getAppId <em>AppId</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AppId</em>' attribute.
	 * @see #getAppId()
	 * @generated
	 */
	void setAppId(String value);

	/**
	 * Returns the value of the '<em><b>TestButton</b></em>' attribute.
	 *
	 * @return the value of the '<em>TestButton</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_TestButton()
	 * @model
	 * @generated
	 */
	String getTestButton();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getTestButton <em>TestButton</em>}' attribute.
	 *
	 * @param value the new value of the '<em>TestButton</em>' attribute.
	 * @see #getTestButton()
	 * @generated
	 */
	void setTestButton(String value);

	/**
	 * Returns the value of the '<em><b>AccessToken</b></em>' attribute.
	 *
	 * @return the value of the '<em>AccessToken</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_AccessToken()
	 * @model
	 * @generated
	 */
	String getAccessToken();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getAccessToken <em>AccessToken</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AccessToken</em>' attribute.
	 * @see #getAccessToken()
	 * @generated
	 */
	void setAccessToken(String value);

	/**
	 * Returns the value of the '<em><b>RefreshToken</b></em>' attribute.
	 *
	 * @return the value of the '<em>RefreshToken</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_RefreshToken()
	 * @model
	 * @generated
	 */
	String getRefreshToken();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getRefreshToken <em>RefreshToken</em>}' attribute.
	 *
	 * @param value the new value of the '<em>RefreshToken</em>' attribute.
	 * @see #getRefreshToken()
	 * @generated
	 */
	void setRefreshToken(String value);

	/**
	 * Returns the value of the '<em><b>ExpiresOn</b></em>' attribute.
	 *
	 * @return the value of the '<em>ExpiresOn</em>' attribute.
	 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage#getCloudIdentityConfiguration_ExpiresOn()
	 * @model
	 * @generated
	 */
	long getExpiresOn();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getExpiresOn <em>ExpiresOn</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ExpiresOn</em>' attribute.
	 * @see #getExpiresOn()
	 * @generated
	 */
	void setExpiresOn(long value);

} // CloudIdentityConfiguration
