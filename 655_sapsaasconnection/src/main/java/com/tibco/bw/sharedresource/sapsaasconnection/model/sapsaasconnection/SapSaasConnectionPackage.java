package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection;

import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <p>
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * </p>
 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory
 * @generated
 */
public interface SapSaasConnectionPackage extends EPackage {
	/**
	 * The package name.
	 * 
	 * @generated
	 */
	String eNAME = "sapsaasconnection";

	/**
	 * The package namespace URI.
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/sapsaasconnection";

	/**
	 * The package namespace name.
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "sapsaasconnection";

	/**
	 * The singleton instance of the package.
	 * 
	 * @generated
	 */
	SapSaasConnectionPackage eINSTANCE = SapSaasConnectionPackageImpl.init();

	/**
	 * The meta object id for the '<em>Sap Saas Connection</em>' class.
	 * 
	 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionPackageImpl#getSapSaasConnection()
	 * @generated
	 */
	int SAP_SAAS_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
	 * @generated
	 */
	int SAP_SAAS_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Uid</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__UID = 1;

	/**
	 * The feature id for the '<em><b>Product Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__PRODUCT_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Hub Url</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__HUB_URL = 3;

	/**
	 * The feature id for the '<em><b>Hub User Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__HUB_USER_NAME = 4;

	/**
	 * The feature id for the '<em><b>Hub Password</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__HUB_PASSWORD = 5;

	/**
	 * The feature id for the '<em><b>Tenant Url</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__TENANT_URL = 6;

	/**
	 * The feature id for the '<em><b>Tenant User Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__TENANT_USER_NAME = 7;

	/**
	 * The feature id for the '<em><b>Tenant Password</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__TENANT_PASSWORD = 8;

	/**
	 * The feature id for the '<em><b>Tenant Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__TENANT_TYPE = 9;

	/**
	 * The feature id for the '<em><b>Auth Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__AUTH_TYPE = 10;

	/**
	 * The feature id for the '<em><b>Thread Num</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__THREAD_NUM = 11;

	/**
	 * The feature id for the '<em><b>Basic Auth</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__BASIC_AUTH = 12;

	/**
	 * The feature id for the '<em><b>Business User Email</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL = 13;

	/**
	 * The feature id for the '<em><b>Client Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__CLIENT_ID = 14;

	/**
	 * The feature id for the '<em><b>Keystore Url</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__KEYSTORE_URL = 15;

	/**
	 * The feature id for the '<em><b>Keystore Password</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD = 16;

	/**
	 * The feature id for the '<em><b>Keystore Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__KEYSTORE_TYPE = 17;

	/**
	 * The feature id for the '<em><b>Key Alias Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__KEY_ALIAS_NAME = 18;

	/**
	 * The feature id for the '<em><b>Key Alias Password</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD = 19;

	/**
	 * The feature id for the '<em><b>Api Key</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__API_KEY = 20;

	/**
	 * The feature id for the '<em><b>User Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__USER_ID = 21;

	/**
	 * The feature id for the '<em><b>Api Url</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__API_URL = 22;

	/**
	 * The feature id for the '<em><b>Company Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__COMPANY_ID = 23;

	/**
	 * The feature id for the '<em><b>X509 Certificate</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SAP_SAAS_CONNECTION__X509_CERTIFICATE = 24;

	/**
	 * The number of structural features of the '<em>Sap Saas Connection</em>' class.
	 * @generated
	 * @ordered
	 */
	/**
	 * The feature id for the '<em><b>Realm</b></em>' attribute.
	 */
	int SAP_SAAS_CONNECTION__REALM = 25;

	/**
	 * The feature id for the '<em><b>OAuth2 Url</b></em>' attribute.
	 */
	int SAP_SAAS_CONNECTION__OAUTH2_URL = 26;

	int SAP_SAAS_CONNECTION_FEATURE_COUNT = 27;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection <em>Sap Saas Connection</em>}'.
	 * @return the meta object for class '<em>Sap Saas Connection</em>'.
	 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection
	 * @generated
	 */
	EClass getSapSaasConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getUid <em>Uid</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Uid</em>'.
	 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getUid()
	 * @see #getSapSaasConnection()
	 * @generated
	 */
	EAttribute getSapSaasConnection_Uid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getProductType <em>Product Type</em>}'.
	 * @return the meta object for the attribute '<em>Product Type</em>'.
	 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getProductType()
	 * @see #getSapSaasConnection()
	 * @generated
	 */
		EAttribute getSapSaasConnection_ProductType();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getHubUrl <em>Hub Url</em>}'.
		 * @return the meta object for the attribute '<em>Hub Url</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getHubUrl()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_HubUrl();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getHubUserName <em>Hub User Name</em>}'.
		 * @return the meta object for the attribute '<em>Hub User Name</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getHubUserName()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_HubUserName();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getHubPassword <em>Hub Password</em>}'.
		 * @return the meta object for the attribute '<em>Hub Password</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getHubPassword()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_HubPassword();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantUrl <em>Tenant Url</em>}'.
		 * @return the meta object for the attribute '<em>Tenant Url</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantUrl()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_TenantUrl();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantUserName <em>Tenant User Name</em>}'.
		 * @return the meta object for the attribute '<em>Tenant User Name</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantUserName()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_TenantUserName();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantPassword <em>Tenant Password</em>}'.
		 * @return the meta object for the attribute '<em>Tenant Password</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantPassword()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_TenantPassword();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantType <em>Tenant Type</em>}'.
		 * @return the meta object for the attribute '<em>Tenant Type</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getTenantType()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_TenantType();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getAuthType <em>Auth Type</em>}'.
		 * @return the meta object for the attribute '<em>Auth Type</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getAuthType()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_AuthType();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getThreadNum <em>Thread Num</em>}'.
		 * @return the meta object for the attribute '<em>Thread Num</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getThreadNum()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_ThreadNum();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#isBasicAuth <em>Basic Auth</em>}'.
		 * @return the meta object for the attribute '<em>Basic Auth</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#isBasicAuth()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_BasicAuth();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getBusinessUserEmail <em>Business User Email</em>}'.
		 * @return the meta object for the attribute '<em>Business User Email</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getBusinessUserEmail()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_BusinessUserEmail();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getClientId <em>Client Id</em>}'.
		 * @return the meta object for the attribute '<em>Client Id</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getClientId()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_ClientId();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeystoreUrl <em>Keystore Url</em>}'.
		 * @return the meta object for the attribute '<em>Keystore Url</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeystoreUrl()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_KeystoreUrl();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeystorePassword <em>Keystore Password</em>}'.
		 * @return the meta object for the attribute '<em>Keystore Password</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeystorePassword()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_KeystorePassword();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeystoreType <em>Keystore Type</em>}'.
		 * @return the meta object for the attribute '<em>Keystore Type</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeystoreType()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_KeystoreType();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeyAliasName <em>Key Alias Name</em>}'.
		 * @return the meta object for the attribute '<em>Key Alias Name</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeyAliasName()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_KeyAliasName();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeyAliasPassword <em>Key Alias Password</em>}'.
		 * @return the meta object for the attribute '<em>Key Alias Password</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getKeyAliasPassword()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_KeyAliasPassword();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getApiKey <em>Api Key</em>}'.
		 * @return the meta object for the attribute '<em>Api Key</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getApiKey()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_ApiKey();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getUserId <em>User Id</em>}'.
		 * @return the meta object for the attribute '<em>User Id</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getUserId()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_UserId();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getApiUrl <em>Api Url</em>}'.
		 * @return the meta object for the attribute '<em>Api Url</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getApiUrl()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_ApiUrl();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getCompanyId <em>Company Id</em>}'.
		 * @return the meta object for the attribute '<em>Company Id</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getCompanyId()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_CompanyId();

		/**
		 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getX509Certificate <em>X509 Certificate</em>}'.
		 * @return the meta object for the attribute '<em>X509 Certificate</em>'.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection#getX509Certificate()
		 * @see #getSapSaasConnection()
		 * @generated
		 */
		EAttribute getSapSaasConnection_X509Certificate();

		EAttribute getSapSaasConnection_Realm();

		EAttribute getSapSaasConnection_OAuth2Url();

		/**
		 * Returns the factory that creates the instances of the model.
		 * @return the factory that creates the instances of the model.
		 * @generated
		 */
		SapSaasConnectionFactory getSapSaasConnectionFactory();

	/**
	 * <p>
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * </p>
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '<em>Sap Saas Connection</em>' class.
		 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl.SapSaasConnectionPackageImpl#getSapSaasConnection()
		 * @generated
		 */
		EClass SAP_SAAS_CONNECTION = eINSTANCE.getSapSaasConnection();

		/**
		 * The meta object literal for the '<em><b>Uid</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__UID = eINSTANCE.getSapSaasConnection_Uid();

		/**
		 * The meta object literal for the '<em><b>Product Type</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__PRODUCT_TYPE = eINSTANCE.getSapSaasConnection_ProductType();

		/**
		 * The meta object literal for the '<em><b>Hub Url</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__HUB_URL = eINSTANCE.getSapSaasConnection_HubUrl();

		/**
		 * The meta object literal for the '<em><b>Hub User Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__HUB_USER_NAME = eINSTANCE.getSapSaasConnection_HubUserName();

		/**
		 * The meta object literal for the '<em><b>Hub Password</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__HUB_PASSWORD = eINSTANCE.getSapSaasConnection_HubPassword();

		/**
		 * The meta object literal for the '<em><b>Tenant Url</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__TENANT_URL = eINSTANCE.getSapSaasConnection_TenantUrl();

		/**
		 * The meta object literal for the '<em><b>Tenant User Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__TENANT_USER_NAME = eINSTANCE.getSapSaasConnection_TenantUserName();

		/**
		 * The meta object literal for the '<em><b>Tenant Password</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__TENANT_PASSWORD = eINSTANCE.getSapSaasConnection_TenantPassword();

		/**
		 * The meta object literal for the '<em><b>Tenant Type</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__TENANT_TYPE = eINSTANCE.getSapSaasConnection_TenantType();

		/**
		 * The meta object literal for the '<em><b>Auth Type</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__AUTH_TYPE = eINSTANCE.getSapSaasConnection_AuthType();

		/**
		 * The meta object literal for the '<em><b>Thread Num</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__THREAD_NUM = eINSTANCE.getSapSaasConnection_ThreadNum();

		/**
		 * The meta object literal for the '<em><b>Basic Auth</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__BASIC_AUTH = eINSTANCE.getSapSaasConnection_BasicAuth();

		/**
		 * The meta object literal for the '<em><b>Business User Email</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL = eINSTANCE.getSapSaasConnection_BusinessUserEmail();

		/**
		 * The meta object literal for the '<em><b>Client Id</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__CLIENT_ID = eINSTANCE.getSapSaasConnection_ClientId();

		/**
		 * The meta object literal for the '<em><b>Keystore Url</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__KEYSTORE_URL = eINSTANCE.getSapSaasConnection_KeystoreUrl();

		/**
		 * The meta object literal for the '<em><b>Keystore Password</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD = eINSTANCE.getSapSaasConnection_KeystorePassword();

		/**
		 * The meta object literal for the '<em><b>Keystore Type</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__KEYSTORE_TYPE = eINSTANCE.getSapSaasConnection_KeystoreType();

		/**
		 * The meta object literal for the '<em><b>Key Alias Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__KEY_ALIAS_NAME = eINSTANCE.getSapSaasConnection_KeyAliasName();

		/**
		 * The meta object literal for the '<em><b>Key Alias Password</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD = eINSTANCE.getSapSaasConnection_KeyAliasPassword();

		/**
		 * The meta object literal for the '<em><b>Api Key</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__API_KEY = eINSTANCE.getSapSaasConnection_ApiKey();

		/**
		 * The meta object literal for the '<em><b>User Id</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__USER_ID = eINSTANCE.getSapSaasConnection_UserId();

		/**
		 * The meta object literal for the '<em><b>Api Url</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__API_URL = eINSTANCE.getSapSaasConnection_ApiUrl();

		/**
		 * The meta object literal for the '<em><b>Company Id</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__COMPANY_ID = eINSTANCE.getSapSaasConnection_CompanyId();

		/**
		 * The meta object literal for the '<em><b>X509 Certificate</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute SAP_SAAS_CONNECTION__X509_CERTIFICATE = eINSTANCE.getSapSaasConnection_X509Certificate();

		EAttribute SAP_SAAS_CONNECTION__REALM = eINSTANCE.getSapSaasConnection_Realm();

		EAttribute SAP_SAAS_CONNECTION__OAUTH2_URL = eINSTANCE.getSapSaasConnection_OAuth2Url();

	}

} //SapSaasConnectionPackage
