/*
 * Describes the EMF metamodel for the Amazon S3 shared resource: one EClass for the client
 * configuration and three EEnums, identified by a namespace URI and prefix. Integer constants give
 * each classifier and each configuration attribute a fixed ID. The accessor methods return the
 * EClass, EAttribute and EEnum objects held by the singleton eINSTANCE. The nested Literals
 * interface captures those same objects as constants, so reading any of its fields needs eINSTANCE
 * to have been built.
 */
package com.tibco.bw.sharedresource.amazons3.model.amazons3;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface Amazons3Package extends EPackage {
	String eNAME = "amazons3";

	/**
	 * EMF uses the namespace URI to register the package and to name its types in saved models, so
	 * changing it changes how existing resources refer to this model.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/amazons3";

	String eNS_PREFIX = "amazons3";

	/**
	 * Built once, when the interface is first initialized, by delegating to
	 * Amazons3PackageImpl.init(). Interface fields are implicitly static final, so every reference
	 * shares this single instance.
	 */
	Amazons3Package eINSTANCE = Amazons3PackageImpl.init();

	/**
	 * Classifier ID of the client configuration EClass. The three enum classifiers follow as 1, 2
	 * and 3.
	 */
	int AMAZONS3_CLIENT_CONFIGURATION = 0;

	/**
	 * Feature IDs start with substitution bindings at 0, which has no attribute accessor or
	 * Literals entry in this interface. The configuration's own attributes run from 1 to 34.
	 */
	int AMAZONS3_CLIENT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	int AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY = 1;

	int AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY = 2;

	/**
	 * Connection timeout is 3 and execution timeout 4, the reverse of the order in which the
	 * accessor methods and the Literals fields list them. Look up these two features by these
	 * constants, not by position in either list.
	 */
	int AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT = 3;

	int AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT = 4;

	int AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY = 5;

	int AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS = 6;

	int AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH = 7;

	int AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN = 8;

	int AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST = 9;

	int AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME = 10;

	int AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD = 11;

	int AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT = 12;

	int AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION = 13;

	int AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT = 14;

	int AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE = 15;

	int AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP = 16;

	int AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY = 17;

	/**
	 * Auth type and IdP name have adjacent IDs 18 and 19. The configuration interface types the
	 * first as a String and the second as IdpEnum.
	 */
	int AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE = 18;

	int AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME = 19;

	int AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL = 20;

	int AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME = 21;

	int AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD = 22;

	int AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE = 23;

	/**
	 * Token expiration duration (24) sits among the IdP settings, while the separate expiration
	 * duration (30) sits among the cross-account role settings.
	 */
	int AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION = 24;

	int AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY = 25;

	int AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS = 26;

	int AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN = 27;

	int AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME = 28;

	int AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID = 29;

	int AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION = 30;

	int AMAZONS3_CLIENT_CONFIGURATION__REGION = 31;

	int AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN = 32;

	int AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT = 33;

	int AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS = 34;

	/**
	 * Equals the highest feature ID plus one: IDs 0 through 34 give 35 features. Adding an
	 * attribute at the end would take ID 35 and raise this count to 36.
	 */
	int AMAZONS3_CLIENT_CONFIGURATION_FEATURE_COUNT = 35;
	
	/**
	 * Classifier IDs 1 to 3 follow the EClass at 0, in the same order as the getCLIENT_TYPE,
	 * getAuthTypeEnum and getIdpEnum accessors below.
	 */
	int CLIENT_TYPE_2 = 1;

	int AUTH_TYPE_ENUM = 2;
	
	int IDP_ENUM = 3;

	/**
	 * Each accessor from here on returns a metadata object held by the package instance. Calling
	 * them on eINSTANCE is also how the Literals constants get their values.
	 */
	EClass getAmazons3ClientConfiguration();

	EAttribute getAmazons3ClientConfiguration_AccessKey();

	EAttribute getAmazons3ClientConfiguration_Secretkey();

	EAttribute getAmazons3ClientConfiguration_ClientExecutionTimeout();

	EAttribute getAmazons3ClientConfiguration_ClientConnectionTimeout();

	EAttribute getAmazons3ClientConfiguration_MaxErrorRetry();

	EAttribute getAmazons3ClientConfiguration_NonProxyHosts();

	EAttribute getAmazons3ClientConfiguration_PreemptiveBasicProxyAuth();

	EAttribute getAmazons3ClientConfiguration_ProxyDomain();

	EAttribute getAmazons3ClientConfiguration_ProxyHost();

	EAttribute getAmazons3ClientConfiguration_ProxyUsername();

	EAttribute getAmazons3ClientConfiguration_ProxyPassword();

	EAttribute getAmazons3ClientConfiguration_ProxyPort();

	EAttribute getAmazons3ClientConfiguration_ProxyWorkstation();

	EAttribute getAmazons3ClientConfiguration_RequestTimeout();

	EAttribute getAmazons3ClientConfiguration_ClientType();

	EAttribute getAmazons3ClientConfiguration_UseGzip();

	EAttribute getAmazons3ClientConfiguration_UseProxy();

	EAttribute getAmazons3ClientConfiguration_AuthType();

	EAttribute getAmazons3ClientConfiguration_IdpName();

	EAttribute getAmazons3ClientConfiguration_IdpEntryURL();

	EAttribute getAmazons3ClientConfiguration_IdpUsername();

	EAttribute getAmazons3ClientConfiguration_IdpPassword();

	EAttribute getAmazons3ClientConfiguration_AwsRole();

	EAttribute getAmazons3ClientConfiguration_TokenExpirationDuration();

	EAttribute getAmazons3ClientConfiguration_IdpUseProxy();

	EAttribute getAmazons3ClientConfiguration_UseCrossAccountAccess();

	EAttribute getAmazons3ClientConfiguration_RoleARN();

	EAttribute getAmazons3ClientConfiguration_RoleSessionName();

	EAttribute getAmazons3ClientConfiguration_ExternalId();

	EAttribute getAmazons3ClientConfiguration_ExpirationDuration();

	EAttribute getAmazons3ClientConfiguration_Region();

	EAttribute getAmazons3ClientConfiguration_SessionToken();

	EAttribute getAmazons3ClientConfiguration_CustomEndpoint();

	EAttribute getAmazons3ClientConfiguration_UsePathStyleAccess();
	
	/**
	 * Metadata for the three enum classifiers numbered 1 to 3 above.
	 */
	EEnum getCLIENT_TYPE();
	
	EEnum getAuthTypeEnum();

	EEnum getIdpEnum();

	/**
	 * Returns the factory tied to this package, the usual EMF entry point for creating model
	 * objects of these types.
	 */
	Amazons3Factory getAmazons3Factory();

	/**
	 * Exposes the metadata as static fields for code that prefers constants to method calls. A
	 * nested interface is initialized only when one of its fields is first read, and each field
	 * calls through eINSTANCE, so reading any of them forces the package to be built first.
	 */
	public interface Literals {
		/**
		 * Each field reads its value once, through eINSTANCE, when Literals is initialized, and
		 * later reads return that same captured object.
		 */
		EClass AMAZONS3_CLIENT_CONFIGURATION = Amazons3Package.eINSTANCE.getAmazons3ClientConfiguration();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_AccessKey();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_Secretkey();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ClientExecutionTimeout();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ClientConnectionTimeout();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_MaxErrorRetry();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_NonProxyHosts();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_PreemptiveBasicProxyAuth();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ProxyDomain();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ProxyHost();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ProxyUsername();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ProxyPassword();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ProxyPort();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ProxyWorkstation();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_RequestTimeout();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ClientType();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_UseGzip();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_UseProxy();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_AuthType();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_IdpName();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_IdpEntryURL();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_IdpUsername();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_IdpPassword();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_AwsRole();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_TokenExpirationDuration();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_IdpUseProxy();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_UseCrossAccountAccess();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_RoleARN();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_RoleSessionName();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ExternalId();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_ExpirationDuration();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__REGION = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_Region();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_SessionToken();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_CustomEndpoint();

		EAttribute AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS = Amazons3Package.eINSTANCE
				.getAmazons3ClientConfiguration_UsePathStyleAccess();
		
		/**
		 * The enum constants mirror the three EEnum accessors. The substitution-bindings feature
		 * at ID 0 has no Literals constant.
		 */
		EEnum CLIENT_TYPE = Amazons3Package.eINSTANCE
				.getCLIENT_TYPE();

		EEnum AUTH_TYPE_ENUM = Amazons3Package.eINSTANCE
				.getAuthTypeEnum();

		EEnum IDP_ENUM = Amazons3Package.eINSTANCE
				.getIdpEnum();
	
	}

}
