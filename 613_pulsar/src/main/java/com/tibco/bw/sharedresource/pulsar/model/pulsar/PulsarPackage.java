/*
 * Describes the shared resource model to EMF: its name, namespace and prefix, a single class with
 * ID 0, and an int ID for each of its 38 structural features. The getters return the EAttribute
 * objects for the attributes of PulsarSharedResource, and the nested Literals interface caches
 * those same objects as constants. Feature IDs, getters and Literals entries follow the same order
 * as the accessors in PulsarSharedResource, and all four must be kept in step.
 */
package com.tibco.bw.sharedresource.pulsar.model.pulsar;

public interface PulsarPackage extends org.eclipse.emf.ecore.EPackage {

	String eNAME = "pulsar";

	/**
	 * This is the same namespace URI as in PulsarConstants.PULSARSHAREDRESOURCE_QNAME. EMF
	 * registers and looks up packages by this URI, so changing it here alone leaves the two out of
	 * step.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/pulsar";

	String eNS_PREFIX = "pulsar";

	/**
	 * Reading this field initializes the interface and runs PulsarPackageImpl.init(). eNAME,
	 * eNS_URI and the int IDs are compile-time constants inlined by the compiler, so reading them
	 * does not trigger that initialization.
	 */
	PulsarPackage eINSTANCE = com.tibco.bw.sharedresource.pulsar.model.pulsar.impl.PulsarPackageImpl.init();

	/**
	 * These two String keys are not structural features and take no feature ID below; nothing in
	 * this interface reads them.
	 */
	String NAMED_REF_KEY_OAUTH2_SERVICE_PROVIDER = "oauth2ServiceProvider";

	String NAMED_REF_KEY_SSL_SERVICE_PROVIDER = "sslServiceProvider";

	/**
	 * Classifier ID of PulsarSharedResource; it is the only class in the package, so 0 is the only
	 * classifier ID.
	 */
	int PULSAR_SHARED_RESOURCE = 0;

	/**
	 * Feature 0 is substitution bindings. It has no EAttribute getter or Literals entry in this
	 * interface, so the attributes declared below start at 1.
	 */
	int PULSAR_SHARED_RESOURCE__SUBSTITUTION_BINDINGS = 0;

	/**
	 * EMF treats a feature ID as the feature's index in the class's full feature list, so each ID
	 * must equal its position; brokers is second, after substitution bindings.
	 */
	int PULSAR_SHARED_RESOURCE__BROKERS = 1;

	/**
	 * The two timeouts are String-typed attributes in PulsarSharedResource, not numbers.
	 */
	int PULSAR_SHARED_RESOURCE__CONNECTION_TIMEOUT_SEC = 2;

	int PULSAR_SHARED_RESOURCE__OPERATION_TIMEOUT_SEC = 3;

	/**
	 * IDs 4 and 34 are two separate test-connection attributes; the second belongs to the
	 * basic-auth group at 34 to 36.
	 */
	int PULSAR_SHARED_RESOURCE__TEST_CONNECTION = 4;

	/**
	 * SSL is a boolean attribute; IDs 6 to 12 hold its trust store, client authentication, key
	 * store and key alias settings.
	 */
	int PULSAR_SHARED_RESOURCE__SSL = 5;

	int PULSAR_SHARED_RESOURCE__TRUST_STORE = 6;

	int PULSAR_SHARED_RESOURCE__TRUST_STORE_PASSWORD = 7;

	/**
	 * Client authentication, ID 8, is boolean and sits between the trust store pair and the key
	 * store group.
	 */
	int PULSAR_SHARED_RESOURCE__CLIENT_AUTHENTICATION = 8;

	int PULSAR_SHARED_RESOURCE__KEY_STORE = 9;

	int PULSAR_SHARED_RESOURCE__KEY_STORE_PASSWORD = 10;

	int PULSAR_SHARED_RESOURCE__KEY_ALIAS_NAME = 11;

	int PULSAR_SHARED_RESOURCE__KEY_ALIAS_PASSWORD = 12;

	/**
	 * Authentication, ID 13, is boolean; ID 14 holds the type as a String, and IDs 15 to 21 hold
	 * client, token and resource credentials.
	 */
	int PULSAR_SHARED_RESOURCE__AUTHENTICATION = 13;

	int PULSAR_SHARED_RESOURCE__AUTHENTICATION_TYPE = 14;

	int PULSAR_SHARED_RESOURCE__CLIENT_ID = 15;

	int PULSAR_SHARED_RESOURCE__CLIENT_SECRET = 16;

	int PULSAR_SHARED_RESOURCE__ACCESS_TOKEN_URL = 17;

	int PULSAR_SHARED_RESOURCE__SCOPE = 18;

	int PULSAR_SHARED_RESOURCE__GRANT_TYPE = 19;

	int PULSAR_SHARED_RESOURCE__RESOURCE_USERNAME = 20;

	int PULSAR_SHARED_RESOURCE__RESOURCE_PASSWORD = 21;

	int PULSAR_SHARED_RESOURCE__BROKER_CA = 22;

	/**
	 * Allow untrusted server, ID 23, is boolean, while broker CA at 22 is a String; both come
	 * after the authentication group rather than beside SSL.
	 */
	int PULSAR_SHARED_RESOURCE__ALLOW_UNTRUSTED_SERVER = 23;

	/**
	 * IDs 24 to 33 form the schema registry group: vendor, URL and credentials, then a boolean SSL
	 * flag at 28 and a boolean client-auth flag at 31, each followed by its stores.
	 */
	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_VENDOR = 24;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_URL = 25;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_USERNAME = 26;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_PASSWORD = 27;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_SSL = 28;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_TRUST_STORE = 29;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_TRUST_STORE_PASSWORD = 30;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_CLIENT_AUTH = 31;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_KEY_STORE = 32;

	int PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_KEY_STORE_PASSWORD = 33;

	/**
	 * IDs 34 to 37 come last, so the next new attribute takes 38.
	 */
	int PULSAR_SHARED_RESOURCE__TEST_CONNECTION_BASIC_AUTH = 34;

	int PULSAR_SHARED_RESOURCE__BASIC_AUTH_USERNAME = 35;

	int PULSAR_SHARED_RESOURCE__BASIC_AUTH_PASSWORD = 36;

	/**
	 * JWT token has the highest ID, 37; FEATURE_COUNT must stay one above it.
	 */
	int PULSAR_SHARED_RESOURCE__JWT_TOKEN = 37;

	/**
	 * Counts all features including substitution bindings: IDs 0 to 37 give 38. Adding an
	 * attribute means ID 38, a count of 39, a getter below, a Literals entry and a
	 * PulsarSharedResource accessor pair.
	 */
	int PULSAR_SHARED_RESOURCE_FEATURE_COUNT = 38;

	/**
	 * Returns the EClass metadata for PulsarSharedResource; the getters below return its
	 * EAttributes.
	 */
	org.eclipse.emf.ecore.EClass getPulsarSharedResource();

	/**
	 * Getters are ordered by feature ID, from brokers at 1 to JWT token at 37.
	 */
	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_Brokers();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_ConnectionTimeoutSec();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_OperationTimeoutSec();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_TestConnection();

	/**
	 * The boolean attributes share this EAttribute return type; their Java type shows only in
	 * PulsarSharedResource.
	 */
	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SSL();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_TrustStore();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_TrustStorePassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_ClientAuthentication();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_KeyStore();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_KeyStorePassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_KeyAliasName();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_KeyAliasPassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_Authentication();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_AuthenticationType();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_ClientId();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_ClientSecret();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_AccessTokenUrl();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_Scope();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_GrantType();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_ResourceUsername();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_ResourcePassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_BrokerCA();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_AllowUntrustedServer();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryVendor();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryURL();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryUsername();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryPassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistrySSL();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryTrustStore();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryTrustStorePassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryClientAuth();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryKeyStore();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_SchemaRegistryKeyStorePassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_TestConnectionBasicAuth();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_BasicAuthUsername();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_BasicAuthPassword();

	org.eclipse.emf.ecore.EAttribute getPulsarSharedResource_JwtToken();

	/**
	 * Returns the factory that creates instances of the class described here.
	 */
	PulsarFactory getPulsarFactory();

	/**
	 * Holds each metadata object as a constant, so callers can write
	 * Literals.PULSAR_SHARED_RESOURCE__BROKERS instead of calling the package getter.
	 */
	public interface Literals {

		/**
		 * Each constant is read from eINSTANCE when Literals is first initialized, so the package
		 * must be fully set up by then. If PulsarPackageImpl.init() throws, Java reports it as an
		 * initializer error on first use.
		 */
		org.eclipse.emf.ecore.EClass PULSAR_SHARED_RESOURCE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource();

		/**
		 * Literals names repeat the int ID names above but hold EAttribute objects: the same name
		 * is an int in PulsarPackage and an EAttribute here.
		 */
		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__BROKERS = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_Brokers();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__CONNECTION_TIMEOUT_SEC = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_ConnectionTimeoutSec();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__OPERATION_TIMEOUT_SEC = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_OperationTimeoutSec();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__TEST_CONNECTION = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_TestConnection();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SSL = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SSL();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__TRUST_STORE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_TrustStore();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__TRUST_STORE_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_TrustStorePassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__CLIENT_AUTHENTICATION = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_ClientAuthentication();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__KEY_STORE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_KeyStore();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__KEY_STORE_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_KeyStorePassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__KEY_ALIAS_NAME = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_KeyAliasName();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__KEY_ALIAS_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_KeyAliasPassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__AUTHENTICATION = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_Authentication();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__AUTHENTICATION_TYPE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_AuthenticationType();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__CLIENT_ID = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_ClientId();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__CLIENT_SECRET = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_ClientSecret();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__ACCESS_TOKEN_URL = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_AccessTokenUrl();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCOPE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_Scope();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__GRANT_TYPE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_GrantType();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__RESOURCE_USERNAME = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_ResourceUsername();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__RESOURCE_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_ResourcePassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__BROKER_CA = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_BrokerCA();

		/**
		 * This is a boolean attribute, like SSL, client authentication, authentication and the two
		 * schema registry flags.
		 */
		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__ALLOW_UNTRUSTED_SERVER = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_AllowUntrustedServer();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_VENDOR = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryVendor();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_URL = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryURL();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_USERNAME = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryUsername();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryPassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_SSL = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistrySSL();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_TRUST_STORE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryTrustStore();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_TRUST_STORE_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryTrustStorePassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_CLIENT_AUTH = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryClientAuth();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_KEY_STORE = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryKeyStore();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_KEY_STORE_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_SchemaRegistryKeyStorePassword();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__TEST_CONNECTION_BASIC_AUTH = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_TestConnectionBasicAuth();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__BASIC_AUTH_USERNAME = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_BasicAuthUsername();

		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__BASIC_AUTH_PASSWORD = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_BasicAuthPassword();

		/**
		 * This is the last entry; a new attribute's constant goes after it, matching its ID 38.
		 */
		org.eclipse.emf.ecore.EAttribute PULSAR_SHARED_RESOURCE__JWT_TOKEN = com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage.eINSTANCE
				.getPulsarSharedResource_JwtToken();

	}

} //pulsarPackage
