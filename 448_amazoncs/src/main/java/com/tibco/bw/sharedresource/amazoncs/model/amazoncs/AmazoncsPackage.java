package com.tibco.bw.sharedresource.amazoncs.model.amazoncs;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface AmazoncsPackage extends EPackage{
	
	String eNAME = "amazoncs";	/* Package name. */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/amazoncs";	/* Package ns uri. (Must be unique in all packages) */
	String eNS_PREFIX = "amazoncs";	/* Package ns prefix. (The default value should be the package name. Must be unique in all packages) */
	AmazoncsPackage eINSTANCE = AmazoncsPackageImpl.init();	/* Package singleton object */
	
	int AMAZONCS_CLIENT_CONFIGURATION = 0;
	/* Structure feature Ids */
	int AMAZONCS_CLIENT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY = 1;
	int AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY = 2;
	int AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT = 3;
	int AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT = 4;
	int AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY = 5;
	int AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS = 6;
	int AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH = 7;
	int AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN = 8;
	int AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST = 9;
	int AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME = 10;
	int AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD = 11;
	int AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT = 12;
	int AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION = 13;
	int AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT = 14;
	int AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE = 15;
	int AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP = 16;
	int AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY = 17;
	int AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE = 18;
	int AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME = 19;
	int AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL = 20;
	int AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME = 21;
	int AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD = 22;
	int AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE = 23;
	int AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION = 24;
	int AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY = 25;
	int AMAZONCS_CLIENT_CONFIGURATION__REGION = 26;
	int AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS = 27;
	int AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN = 28;
	int AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME = 29;
	int AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID = 30;
	int AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION = 31;
	
	int AMAZONCS_CLIENT_CONFIGURATION_FEATURE_COUNT = 32;
	
	int CLIENT_TYPE_2 = 1;
	int AUTH_TYPE_ENUM = 2;
	int IDP_ENUM = 3;
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration <em>Amazoncs Client Configuration</em>}'.
	 * 
	 * @return the meta object for class '<em>Amazoncs Client Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration
	 * @generated
	 */
	EClass getAmazoncsClientConfiguration();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAccessKey <em>Access Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Access Key</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAccessKey()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_AccessKey();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getSecretkey <em>Amazoncs Secret Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Amazoncs Secret Key</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getSecretkey()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_Secretkey();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientExecutionTimeout <em>Client Execution Timeout</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Client Execution Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientExecutionTimeout()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ClientExecutionTimeout();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientConnectionTimeout <em>Client Connection Timeout</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Client Connection Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientConnectionTimeout()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ClientConnectionTimeout();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getMaxErrorRetry <em>Max Error Retry</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Max Error Retry</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getMaxErrorRetry()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_MaxErrorRetry();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getNonProxyHosts <em>Non Proxy Hosts</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Non Proxy Hosts</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getNonProxyHosts()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_NonProxyHosts();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isPreemptiveBasicProxyAuth <em>Preemptive Basic Proxy Auth</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Preemptive Basic Proxy Auth</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isPreemptiveBasicProxyAuth()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyDomain <em>Proxy Domain</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Proxy Domain</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyDomain()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ProxyDomain();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyHost <em>Proxy Host</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Proxy Host</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyHost()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ProxyHost();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyUsername <em>Proxy Username</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Proxy Username</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyUsername()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ProxyUsername();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPassword <em>Proxy Password</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Proxy Password</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPassword()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ProxyPassword();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPort <em>Proxy Port</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Proxy Port</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyPort()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ProxyPort();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyWorkstation <em>Proxy Workstation</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Proxy Workstation</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getProxyWorkstation()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ProxyWorkstation();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRequestTimeout <em>Request Timeout</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Request Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRequestTimeout()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_RequestTimeout();	
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientType <em>Client Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>ClientType</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getClientType()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ClientType();	
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseGzip <em>Use Gzip</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Use Gzip</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseGzip()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_UseGzip();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseProxy <em>Use Proxy</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Use Proxy</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseProxy()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_UseProxy();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAuthType <em>Auth Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Auth Type</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAuthType()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_AuthType();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpName <em>IDP Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>IDP Name</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpName()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_IdpName();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpEntryURL <em>IDP Entry URL</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>IDP Entry URL</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpEntryURL()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_IdpEntryURL();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpUsername <em>IDP Username</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>IDP Username</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpUsername()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_IdpUsername();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpPassword <em>IDP Password</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>IDP Password</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getIdpPassword()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_IdpPassword();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAwsRole <em>AWS Role</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>AWS Role</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getAwsRole()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_AwsRole();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getTokenExpirationDuration <em>Token Expiration Duration</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Token Expiration Duration</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getTokenExpirationDuration()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_TokenExpirationDuration();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isIdpUseProxy <em>Idp Use Proxy</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Idp Use Proxy</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isIdpUseProxy()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_IdpUseProxy();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRegion <em>Region</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Region</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRegion()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_Region();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseCrossAccountAccess <em>Use Cross Account Access</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Use Cross Account Access</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#isUseCrossAccountAccess()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */	
	EAttribute getAmazoncsClientConfiguration_UseCrossAccountAccess();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleARN <em>Role ARN</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Role ARN</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleARN()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_RoleARN();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleSessionName <em> Role Seession Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Role Session Name</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getRoleSessionName()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_RoleSessionName();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExternalId <em>External ID</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>External ID</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExternalId()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ExternalId();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExpirationDuration <em>Expiration Duration</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Expiration Duration</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration#getExpirationDuration()
	 * @see #getAmazoncsClientConfiguration()
	 * @generated
	 */
	EAttribute getAmazoncsClientConfiguration_ExpirationDuration();	
	
	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE <em>Client Type</em>}'.
	 * 
	 * @return the meta object for enum '<em>Client Type</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE
	 * 
	 * @generated
	 */
	EEnum getCLIENT_TYPE();
	
	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum <em>Auth Type Enum</em>}'.
	 * 
	 * @return the meta object for enum '<em>Auth Type Enum</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum
	 * 
	 * @generated
	 */
	EEnum getAuthTypeEnum();
	
	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum <em>IdP Enum</em>}'.
	 * 
	 * @return the meta object for enum '<em>Idp Enum</em>'.
	 * @see com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum
	 * 
	 * @generated
	 */
	EEnum getIdpEnum();
	
	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	AmazoncsFactory getAmazoncsFactory();
	
	public interface Literals{

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl <em>Amazoncs Client Configuration</em>}' class.
		 *
		 * @generated
		 */
		EClass AMAZONCS_CLIENT_CONFIGURATION = eINSTANCE.getAmazoncsClientConfiguration();
		/**
		 * The meta object literal for the '<em><b>Access Key</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY = eINSTANCE.getAmazoncsClientConfiguration_AccessKey();
		/**
		 * The meta object literal for the '<em><b>Secretkey</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY = eINSTANCE.getAmazoncsClientConfiguration_Secretkey();
		/**
		 * The meta object literal for the '<em><b>Cilent Execution Timeout</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT = eINSTANCE.getAmazoncsClientConfiguration_ClientExecutionTimeout();
		/**
		 * The meta object literal for the '<em><b>Client Connection Timeout</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT = eINSTANCE.getAmazoncsClientConfiguration_ClientConnectionTimeout();
		/**
		 * The meta object literal for the '<em><b>Max Error Retry</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY = eINSTANCE.getAmazoncsClientConfiguration_MaxErrorRetry();
		/**
		 * The meta object literal for the '<em><b>Non Proxy Hosts</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS = eINSTANCE.getAmazoncsClientConfiguration_NonProxyHosts();
		/**
		 * The meta object literal for the '<em><b>Preemptive Basic Proxy Auth</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH = eINSTANCE.getAmazoncsClientConfiguration_PreemptiveBasicProxyAuth();
		/**
		 * The meta object literal for the '<em><b>Proxy Domain</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN = eINSTANCE.getAmazoncsClientConfiguration_ProxyDomain();
		/**
		 * The meta object literal for the '<em><b>Proxy Host</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST = eINSTANCE.getAmazoncsClientConfiguration_ProxyHost();
		/**
		 * The meta object literal for the '<em><b>Proxy Username</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME = eINSTANCE.getAmazoncsClientConfiguration_ProxyUsername();
		/**
		 * The meta object literal for the '<em><b>Proxy Password</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD = eINSTANCE.getAmazoncsClientConfiguration_ProxyPassword();
		/**
		 * The meta object literal for the '<em><b>Proxy Port</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT = eINSTANCE.getAmazoncsClientConfiguration_ProxyPort();
		/**
		 * The meta object literal for the '<em><b>Proxy Workstation</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION = eINSTANCE.getAmazoncsClientConfiguration_ProxyWorkstation();
		/**
		 * The meta object literal for the '<em><b>Request Timeout</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT = eINSTANCE.getAmazoncsClientConfiguration_RequestTimeout();

		/**
		 * The meta object literal for the '<em><b>Client Type</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE = eINSTANCE.getAmazoncsClientConfiguration_ClientType();		
		/**
		 * The meta object literal for the '<em><b>Use gzip</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP = eINSTANCE.getAmazoncsClientConfiguration_UseGzip();
		/**
		 * The meta object literal for the '<em><b>Use Proxy</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY = eINSTANCE.getAmazoncsClientConfiguration_UseProxy();
		/**
		 * The meta object literal for the '<em><b>Auth Type</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE = eINSTANCE.getAmazoncsClientConfiguration_AuthType();	
		
		/**
		 * The meta object literal for the '<em><b>IDP Name</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME = eINSTANCE.getAmazoncsClientConfiguration_IdpName();		

		/**
		 * The meta object literal for the '<em><b>IDP Entry URL</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL = eINSTANCE.getAmazoncsClientConfiguration_IdpEntryURL();
		
		/**
		 * The meta object literal for the '<em><b>IDP Username</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME = eINSTANCE.getAmazoncsClientConfiguration_IdpUsername();

		/**
		 * The meta object literal for the '<em><b>IDP Password</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD = eINSTANCE.getAmazoncsClientConfiguration_IdpPassword();
		
		/**
		 * The meta object literal for the '<em><b>AWS Role</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE = eINSTANCE.getAmazoncsClientConfiguration_AwsRole();
		
		/**
		 * The meta object literal for the '<em><b>Token Expiration Duration</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION = eINSTANCE.getAmazoncsClientConfiguration_TokenExpirationDuration();
		
		/**
		 * The meta object literal for the '<em><b>Idp Use Proxy</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY = eINSTANCE.getAmazoncsClientConfiguration_IdpUseProxy();
		
		/**
		 * The meta object literal for the '<em><b> Region</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__REGION = eINSTANCE.getAmazoncsClientConfiguration_Region();
		/**
		 * The meta object literal for the '<em><b> Use Cross Account Access</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */		
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS = eINSTANCE.getAmazoncsClientConfiguration_UseCrossAccountAccess();
		/**
		 * The meta object literal for the '<em><b> Role ARN</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */		
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN = eINSTANCE.getAmazoncsClientConfiguration_RoleARN();
		/**
		 * The meta object literal for the '<em><b> Role Session Name</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME = eINSTANCE.getAmazoncsClientConfiguration_RoleSessionName();
		/**
		 * The meta object literal for the '<em><b> External ID</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */		
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID = eINSTANCE.getAmazoncsClientConfiguration_ExternalId();
		/**
		 * The meta object literal for the '<em><b> Expiration Duration</b></em>' attribute feature.
		 *
		 *
		 * @generated
		 */
		EAttribute AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION = eINSTANCE.getAmazoncsClientConfiguration_ExpirationDuration();
		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE <em>Client Type</em>}' enum.
		 * 
		 * @generated
		 */
		EEnum CLIENT_TYPE = eINSTANCE.getCLIENT_TYPE();
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum <em>Auth Type Enum</em>}' enum.
		 * 
		 * @generated
		 */
		EEnum AUTH_TYPE_ENUM = eINSTANCE.getAuthTypeEnum();
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum <em>IDP Enum</em>}' enum.
		 * 
		 * @generated
		 */
		EEnum IDP_ENUM = eINSTANCE.getIdpEnum();
	}

}
