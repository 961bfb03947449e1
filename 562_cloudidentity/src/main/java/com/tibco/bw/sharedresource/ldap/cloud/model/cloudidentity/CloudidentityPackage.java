package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.impl.CloudidentityPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityFactory
 * @generated
 */
public interface CloudidentityPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "cloudidentity";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "cloudidentity";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	CloudidentityPackage eINSTANCE = CloudidentityPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration <em>CloudIdentityConfiguration</em>}' class.
	 *
	 * @generated
	 */
	int CLOUD_IDENTITY_CONFIGURATION = 0;

	int CLOUD_IDENTITY_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>CloudIdentityType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE = 1;

	/**
	 * The feature id for the '<em><b>AuthorizationUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL = 2;

	/**
	 * The feature id for the '<em><b>Username</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__USERNAME = 3;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__PASSWORD = 4;

	/**
	 * The feature id for the '<em><b>AppId</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__APP_ID = 5;

	/**
	 * The feature id for the '<em><b>TestButton</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON = 6;

	/**
	 * The feature id for the '<em><b>AccessToken</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN = 7;

	/**
	 * The feature id for the '<em><b>RefreshToken</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN = 8;

	/**
	 * The feature id for the '<em><b>ExpiresOn</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON = 9;

	/**
	 * The number of structural features of the '<em>CloudIdentityConfiguration</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int CLOUD_IDENTITY_CONFIGURATION_FEATURE_COUNT = 10;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration <em>CloudIdentityConfiguration</em>}'.
	 *
	 * @generated
	 */
	EClass getCloudIdentityConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getCloudIdentityType <em>CloudIdentityType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_CloudIdentityType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getAuthorizationUrl <em>AuthorizationUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_AuthorizationUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getUsername <em>Username</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_Username();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getPassword <em>Password</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getAppId <em>AppId</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_AppId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getTestButton <em>TestButton</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_TestButton();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getAccessToken <em>AccessToken</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_AccessToken();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getRefreshToken <em>RefreshToken</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_RefreshToken();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration#getExpiresOn <em>ExpiresOn</em>}'.
	 *
	 * @generated
	 */
	EAttribute getCloudIdentityConfiguration_ExpiresOn();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	CloudidentityFactory getCloudidentityFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass CLOUD_IDENTITY_CONFIGURATION = eINSTANCE.getCloudIdentityConfiguration();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE = eINSTANCE.getCloudIdentityConfiguration_CloudIdentityType();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL = eINSTANCE.getCloudIdentityConfiguration_AuthorizationUrl();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__USERNAME = eINSTANCE.getCloudIdentityConfiguration_Username();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__PASSWORD = eINSTANCE.getCloudIdentityConfiguration_Password();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__APP_ID = eINSTANCE.getCloudIdentityConfiguration_AppId();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON = eINSTANCE.getCloudIdentityConfiguration_TestButton();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN = eINSTANCE.getCloudIdentityConfiguration_AccessToken();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN = eINSTANCE.getCloudIdentityConfiguration_RefreshToken();

		EAttribute CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON = eINSTANCE.getCloudIdentityConfiguration_ExpiresOn();

	}

} //CloudidentityPackage
