/*
 * Describes the metadata of an EMF model with one class, the Kafka connection: its names, its
 * feature IDs, and getters for the class and attribute metaobjects. The ID constants are plain
 * ints for fast lookups by number. The getters and the Literals interface hand back the matching
 * EClass and EAttribute objects from the single package instance, eINSTANCE. Because that instance
 * is built when the interface is first initialized, reading eINSTANCE or any Literals field is
 * what triggers package setup.
 */
package com.tibco.bw.sharedresource.kafka.model.kafka;

import com.tibco.bw.sharedresource.kafka.model.kafka.impl.KafkaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface KafkaPackage extends EPackage {

	/**
	 * The eNS_URI namespace URI is the key that identifies this package in EMF's package registry
	 * and in serialized models, so changing it breaks loading of existing resources.
	 */
	String eNAME = "kafka";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/kafka";

	String eNS_PREFIX = "kafka";

	/**
	 * These named reference keys are String constants, not feature IDs, so they do not count
	 * toward KAFKA_CONNECTION_FEATURE_COUNT.
	 */
	public static final String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";


	public static final String NAMED_REF_KEY_KEYSTORE_IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";

	/**
	 * Not a compile-time constant, so reading it forces interface initialization and runs
	 * KafkaPackageImpl.init(). The int and String constants are inlined by the compiler and do
	 * not.
	 */
	KafkaPackage eINSTANCE = KafkaPackageImpl.init();

	/**
	 * Classifier ID of the only EClass. Classifier IDs and feature IDs are separate numberings,
	 * and both start at 0.
	 */
	int KAFKA_CONNECTION = 0;

	/**
	 * In EMF a feature ID is the feature's index in the class's full feature list, so IDs 0 to 33
	 * run with no gap and must keep that order. Substitution bindings take ID 0.
	 */
	int KAFKA_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The first of the attributes that has its own getter below, hence ID 1.
	 */
	int KAFKA_CONNECTION__BOOTSTRAP_SERVERS = 1;

	int KAFKA_CONNECTION__RECONNECT_BACKOFF_MS = 2;

	int KAFKA_CONNECTION__RETRY_BACKOFF_MS = 3;

	int KAFKA_CONNECTION__REQUEST_TIMEOUT = 4;

	int KAFKA_CONNECTION__METADATA_MAX_AGE = 5;

	int KAFKA_CONNECTION__VALIDATION_BOOTSTRAP_SERVERS = 6;

	/**
	 * IDs 7 to 13 hold the broker SSL settings: the switch, then trust store, client
	 * authentication and key store with their passwords.
	 */
	int KAFKA_CONNECTION__SSL = 7;

	int KAFKA_CONNECTION__TRUST_STORE = 8;

	int KAFKA_CONNECTION__TRUST_STORE_PASSWORD = 9;

	int KAFKA_CONNECTION__CLIENT_AUTHENTICATION = 10;

	int KAFKA_CONNECTION__KEY_STORE = 11;

	int KAFKA_CONNECTION__KEY_STORE_PASSWORD = 12;

	int KAFKA_CONNECTION__KEY_PASSWORD = 13;

	/**
	 * IDs 14 to 20 hold the authentication settings: credentials, keytab file, principal name and
	 * ticket cache flag.
	 */
	int KAFKA_CONNECTION__AUTHENTICATION = 14;

	int KAFKA_CONNECTION__AUTHENTICATION_TYPE = 15;

	int KAFKA_CONNECTION__AUTH_USERNAME = 16;

	int KAFKA_CONNECTION__AUTH_PASSWORD = 17;

	int KAFKA_CONNECTION__KEYTAB_FILE = 18;

	int KAFKA_CONNECTION__PRINCIPAL_NAME = 19;

	int KAFKA_CONNECTION__USE_TICKET_CACHE = 20;

	/**
	 * IDs 21 to 31 hold the schema registry settings. IDs 25 to 31 repeat the SSL block pattern of
	 * IDs 7 to 13 for the registry connection.
	 */
	int KAFKA_CONNECTION__SCHEMA_REGISTRY_VENDOR = 21;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_URL = 22;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_USERNAME = 23;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_PASSWORD = 24;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_SSL = 25;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_TRUST_STORE = 26;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_TRUST_STORE_PASSWORD = 27;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_CLIENT_AUTH = 28;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_STORE = 29;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_STORE_PASSWORD = 30;

	int KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_PASSWORD = 31;

	/**
	 * IDs 32 and 33 are the last features, which is why the feature count below is 34.
	 */
	int KAFKA_CONNECTION__JAAS_CONFIG_FILE_PATH = 32;

	int KAFKA_CONNECTION__SASL_LOGIN_CALLBACK_HANDLER_CLASS = 33;


	/**
	 * One more than the last feature ID: 33 + 1 = 34. Adding an attribute needs a new ID of 34 and
	 * this count raised to 35.
	 */
	int KAFKA_CONNECTION_FEATURE_COUNT = 34;

	/**
	 * Returns the metaobject for the connection class. Literals.KAFKA_CONNECTION caches this same
	 * object.
	 */
	EClass getKafkaConnection();

	/**
	 * Each attribute getter pairs with the int ID of the same upper-case name above: the getter
	 * gives the EAttribute metaobject, and the ID gives its index.
	 */
	EAttribute getKafkaConnection_BootstrapServers();

	EAttribute getKafkaConnection_ReconnectBackoffMs();

	EAttribute getKafkaConnection_RetryBackoffMs();

	EAttribute getKafkaConnection_RequestTimeout();

	EAttribute getKafkaConnection_MetadataMaxAge();

	EAttribute getKafkaConnection_ValidationBootstrapServers();

	EAttribute getKafkaConnection_SSL();

	EAttribute getKafkaConnection_TrustStore();

	EAttribute getKafkaConnection_TrustStorePassword();

	EAttribute getKafkaConnection_ClientAuthentication();

	EAttribute getKafkaConnection_KeyStore();

	EAttribute getKafkaConnection_KeyStorePassword();

	EAttribute getKafkaConnection_KeyPassword();

	EAttribute getKafkaConnection_Authentication();

	EAttribute getKafkaConnection_AuthenticationType();

	EAttribute getKafkaConnection_AuthUsername();

	EAttribute getKafkaConnection_AuthPassword();

	EAttribute getKafkaConnection_KeytabFile();

	EAttribute getKafkaConnection_PrincipalName();

	EAttribute getKafkaConnection_UseTicketCache();

	EAttribute getKafkaConnection_SchemaRegistryVendor();

	EAttribute getKafkaConnection_SchemaRegistryURL();

	EAttribute getKafkaConnection_SchemaRegistryUsername();

	EAttribute getKafkaConnection_SchemaRegistryPassword();

	EAttribute getKafkaConnection_SchemaRegistrySSL();

	EAttribute getKafkaConnection_SchemaRegistryTrustStore();

	EAttribute getKafkaConnection_SchemaRegistryTrustStorePassword();

	EAttribute getKafkaConnection_SchemaRegistryClientAuth();

	EAttribute getKafkaConnection_SchemaRegistryKeyStore();

	EAttribute getKafkaConnection_SchemaRegistryKeyStorePassword();

	EAttribute getKafkaConnection_SchemaRegistryKeyPassword();

	EAttribute getKafkaConnection_JaasConfigFilePath();

	EAttribute getKafkaConnection_SASLLoginCallbackHandlerClass();

	/**
	 * Returns this package's factory typed as KafkaFactory, which saves callers a cast from the
	 * generic EFactory.
	 */
	KafkaFactory getKafkaFactory();

	/**
	 * Reuses the outer constant names but holds metaobjects instead of ints. Inside Literals the
	 * names shadow the outer ints, so outside code must write KafkaPackage.Literals.X for the
	 * object and KafkaPackage.X for the ID. The fields are filled from eINSTANCE when Literals is
	 * first touched.
	 */
	interface Literals {
		/**
		 * An EClass object, unlike the outer int KAFKA_CONNECTION, which is 0.
		 */
		EClass KAFKA_CONNECTION = eINSTANCE.getKafkaConnection();

		EAttribute KAFKA_CONNECTION__BOOTSTRAP_SERVERS = eINSTANCE.getKafkaConnection_BootstrapServers();

		EAttribute KAFKA_CONNECTION__RECONNECT_BACKOFF_MS = eINSTANCE.getKafkaConnection_ReconnectBackoffMs();

		EAttribute KAFKA_CONNECTION__RETRY_BACKOFF_MS = eINSTANCE.getKafkaConnection_RetryBackoffMs();

		EAttribute KAFKA_CONNECTION__REQUEST_TIMEOUT = eINSTANCE.getKafkaConnection_RequestTimeout();

		EAttribute KAFKA_CONNECTION__METADATA_MAX_AGE = eINSTANCE.getKafkaConnection_MetadataMaxAge();

		EAttribute KAFKA_CONNECTION__VALIDATION_BOOTSTRAP_SERVERS = eINSTANCE
				.getKafkaConnection_ValidationBootstrapServers();

		EAttribute KAFKA_CONNECTION__SSL = eINSTANCE.getKafkaConnection_SSL();

		EAttribute KAFKA_CONNECTION__TRUST_STORE = eINSTANCE.getKafkaConnection_TrustStore();

		EAttribute KAFKA_CONNECTION__TRUST_STORE_PASSWORD = eINSTANCE.getKafkaConnection_TrustStorePassword();

		EAttribute KAFKA_CONNECTION__CLIENT_AUTHENTICATION = eINSTANCE.getKafkaConnection_ClientAuthentication();

		EAttribute KAFKA_CONNECTION__KEY_STORE = eINSTANCE.getKafkaConnection_KeyStore();

		EAttribute KAFKA_CONNECTION__KEY_STORE_PASSWORD = eINSTANCE.getKafkaConnection_KeyStorePassword();

		EAttribute KAFKA_CONNECTION__KEY_PASSWORD = eINSTANCE.getKafkaConnection_KeyPassword();

		EAttribute KAFKA_CONNECTION__AUTHENTICATION = eINSTANCE.getKafkaConnection_Authentication();

		EAttribute KAFKA_CONNECTION__AUTHENTICATION_TYPE = eINSTANCE.getKafkaConnection_AuthenticationType();

		EAttribute KAFKA_CONNECTION__AUTH_USERNAME = eINSTANCE.getKafkaConnection_AuthUsername();

		EAttribute KAFKA_CONNECTION__AUTH_PASSWORD = eINSTANCE.getKafkaConnection_AuthPassword();

		EAttribute KAFKA_CONNECTION__KEYTAB_FILE = eINSTANCE.getKafkaConnection_KeytabFile();

		EAttribute KAFKA_CONNECTION__PRINCIPAL_NAME = eINSTANCE.getKafkaConnection_PrincipalName();

		EAttribute KAFKA_CONNECTION__USE_TICKET_CACHE = eINSTANCE.getKafkaConnection_UseTicketCache();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_VENDOR = eINSTANCE.getKafkaConnection_SchemaRegistryVendor();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_URL = eINSTANCE.getKafkaConnection_SchemaRegistryURL();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_USERNAME = eINSTANCE.getKafkaConnection_SchemaRegistryUsername();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_PASSWORD = eINSTANCE.getKafkaConnection_SchemaRegistryPassword();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_SSL = eINSTANCE.getKafkaConnection_SchemaRegistrySSL();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_TRUST_STORE = eINSTANCE.getKafkaConnection_SchemaRegistryTrustStore();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_TRUST_STORE_PASSWORD = eINSTANCE.getKafkaConnection_SchemaRegistryTrustStorePassword();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_CLIENT_AUTH = eINSTANCE.getKafkaConnection_SchemaRegistryClientAuth();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_STORE = eINSTANCE.getKafkaConnection_SchemaRegistryKeyStore();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_STORE_PASSWORD = eINSTANCE.getKafkaConnection_SchemaRegistryKeyStorePassword();

		EAttribute KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_PASSWORD = eINSTANCE.getKafkaConnection_SchemaRegistryKeyPassword();

		EAttribute KAFKA_CONNECTION__JAAS_CONFIG_FILE_PATH = eINSTANCE.getKafkaConnection_JaasConfigFilePath();

		/**
		 * Adding an attribute needs a new entry here, plus its getter and int ID above, so that
		 * the three stay in step.
		 */
		EAttribute KAFKA_CONNECTION__SASL_LOGIN_CALLBACK_HANDLER_CLASS = eINSTANCE.getKafkaConnection_SASLLoginCallbackHandlerClass();

	}
}
