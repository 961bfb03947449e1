package com.tibco.bw.sharedresource.kafka.model.kafka.impl;

import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class KafkaPackageImpl extends EPackageImpl implements KafkaPackage {

	private EClass kafkaConnectionClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package namespace URI.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private KafkaPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/kafka", KafkaFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the
	 * <b>Package</b> for this model, and for any others
	 * upon which it depends. Simple dependencies are satisfied by calling this
	 * method on all dependent packages before doing anything else.
	 * <p>
	 * Invocation of this method will not affect any packages that have already
	 * been initialized. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static KafkaPackage init() {
		if (isInited)
			return (KafkaPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/kafka");

		// Obtain or create and register package
		KafkaPackageImpl theCbgenericpackage = (KafkaPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/kafka") instanceof KafkaPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/kafka") : new KafkaPackageImpl());
		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theCbgenericpackage.createPackageContents();

		// Initialize created meta-data
		theCbgenericpackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCbgenericpackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/kafka", theCbgenericpackage);
		return theCbgenericpackage;
	}

	/**
	 * @return the meta object for class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EClass getKafkaConnection() {
		return kafkaConnectionClass;
	}
	
	/**
	 * @return the meta object for the attribute 'bootstrapServers' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_BootstrapServers() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @return the meta object for the attribute 'reconnectBackoffMs' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_ReconnectBackoffMs() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @return the meta object for the attribute 'retryBackoffMs' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_RetryBackoffMs() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @return the meta object for the attribute 'requestTimeout' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_RequestTimeout() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * @return the meta object for the attribute 'metadataMaxAge' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_MetadataMaxAge() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(4);
	}
	
	/**
	 * @return the meta object for the attribute 'validationBootstrapServers' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_ValidationBootstrapServers() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(5);
	}
	
	/**
	 * @return the meta object for the attribute 'SSL' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SSL() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(6);
	}
	
	/**
	 * @return the meta object for the attribute 'TrustStore' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_TrustStore() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(7);
	}
	
	/**
	 * @return the meta object for the attribute 'TrustStorePassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_TrustStorePassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(8);
	}
	
	/**
	 * @return the meta object for the attribute 'ClientAuthentication' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_ClientAuthentication() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(9);
	}
	
	/**
	 * @return the meta object for the attribute 'KeyStore' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_KeyStore() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(10);
	}
	
	/**
	 * @return the meta object for the attribute 'KeyStorePassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_KeyStorePassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(11);
	}
	
	/**
	 * @return the meta object for the attribute 'KeyPassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_KeyPassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @return the meta object for the attribute 'Authentication' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_Authentication() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @return the meta object for the attribute 'AuthenticationType' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_AuthenticationType() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @return the meta object for the attribute 'AuthUsername' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_AuthUsername() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @return the meta object for the attribute 'AuthPassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_AuthPassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @return the meta object for the attribute 'KeytabFile' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_KeytabFile() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(17);
	}

	/**
	 * @return the meta object for the attribute 'PrincipalName' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_PrincipalName() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(18);
	}

	/**
	 * @return the meta object for the attribute 'UseTicketCache' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */
	@Override
	public EAttribute getKafkaConnection_UseTicketCache() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(19);
	}
	
	/**
	 * @return the meta object for the attribute 'SchemaRegistryVendor' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryVendor() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(20);
	}

	/**
	 * @return the meta object for the attribute 'SchemaRegistryURL' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryURL() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(21);
	}
	
	/**
	 * @return the meta object for the attribute 'SchemaRegistryUsername' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryUsername() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(22);
	}
	
	/**
	 * @return the meta object for the attribute 'SchemaRegistryPassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryPassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(23);
	}
	
	/**
	 * @return the meta object for the attribute 'SchemaRegistrySSL' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistrySSL() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(24);
	}
	
	/**
	 * @return the meta object for the attribute 'SchemaRegistryTrustStore' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryTrustStore() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(25);
	}
	
	/**
	 * @return the meta object for the attribute 'SchemaRegistryTrustStorePassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryTrustStorePassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(26);
	}

	/**
	 * @return the meta object for the attribute 'SchemaRegistryClientAuth' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryClientAuth() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(27);
	}

	/**
	 * @return the meta object for the attribute 'SchemaRegistryKeyStore' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryKeyStore() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(28);
	}

	/**
	 * @return the meta object for the attribute 'SchemaRegistryKeyStorePassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryKeyStorePassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(29);
	}

	/**
	 * @return the meta object for the attribute 'SchemaRegistryKeyPassword' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SchemaRegistryKeyPassword() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(30);
	}

	/**
	 * @return the meta object for the attribute 'JaasConfigFilePath' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_JaasConfigFilePath() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(31);
	}

	/**
	 * @return the meta object for the attribute 'SASLLoginCallbackHandlerClass' of class '{@link com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection <em>KafkaConnection</em>}'.
	 * @generated
	 */	
	@Override
	public EAttribute getKafkaConnection_SASLLoginCallbackHandlerClass() {
		return (EAttribute) kafkaConnectionClass.getEStructuralFeatures().get(32);
	}

	
	/**
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	@Override
	public KafkaFactory getKafkaFactory() {
		return (KafkaFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> Set once the meta-model objects have been
	 * created. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		kafkaConnectionClass = createEClass(KAFKA_CONNECTION);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__BOOTSTRAP_SERVERS);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__RECONNECT_BACKOFF_MS);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__RETRY_BACKOFF_MS);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__REQUEST_TIMEOUT);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__METADATA_MAX_AGE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__VALIDATION_BOOTSTRAP_SERVERS);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SSL);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__TRUST_STORE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__TRUST_STORE_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__CLIENT_AUTHENTICATION);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__KEY_STORE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__KEY_STORE_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__KEY_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__AUTHENTICATION);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__AUTHENTICATION_TYPE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__AUTH_USERNAME);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__AUTH_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__KEYTAB_FILE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__PRINCIPAL_NAME);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__USE_TICKET_CACHE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_VENDOR);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_URL);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_USERNAME);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_SSL);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_TRUST_STORE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_TRUST_STORE_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_CLIENT_AUTH);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_STORE);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_STORE_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SCHEMA_REGISTRY_KEY_PASSWORD);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__JAAS_CONFIG_FILE_PATH);
		createEAttribute(kafkaConnectionClass, KAFKA_CONNECTION__SASL_LOGIN_CALLBACK_HANDLER_CLASS);
	}

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("kafka");
		setNsPrefix("kafka");
		setNsURI("http://ns.tibco.com/bw/sharedresource/kafka");

		// Obtain other dependent packages
		final SvarmodelPackage theSvarModelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		
		// Add supertypes to classes
		kafkaConnectionClass.getESuperTypes().add(theSvarModelPackage.getSubstitutableObject());

		// Initialize classes and features
		initEClass(
				kafkaConnectionClass, KafkaConnection.class, "KafkaConnection",
				!IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getKafkaConnection_BootstrapServers(), ecorePackage.getEString(),
				"bootstrapServers", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_ReconnectBackoffMs(), ecorePackage.getEString(),
				"reconnectBackoffMs", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_RetryBackoffMs(), ecorePackage.getEString(),
				"retryBackoffMs", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_RequestTimeout(), ecorePackage.getEInt(),
				"requestTimeout", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_MetadataMaxAge(), ecorePackage.getEString(),
				"metadataMaxAge", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_ValidationBootstrapServers(), ecorePackage.getEString(),
				"validationBootstrapServers", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SSL(), ecorePackage.getEBoolean(),
				"SSL", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_TrustStore(), ecorePackage.getEString(),
				"TrustStore", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_TrustStorePassword(), ecorePackage.getEString(),
				"TrustStorePassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_ClientAuthentication(), ecorePackage.getEBoolean(),
				"ClientAuthentication", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_KeyStore(), ecorePackage.getEString(),
				"KeyStore", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_KeyStorePassword(), ecorePackage.getEString(),
				"KeyStorePassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_KeyPassword(), ecorePackage.getEString(),
				"KeyPassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_Authentication(), ecorePackage.getEBoolean(),
				"Authentication", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_AuthenticationType(), ecorePackage.getEString(),
				"AuthenticationType", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_AuthUsername(), ecorePackage.getEString(),
				"AuthUsername", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_AuthPassword(), ecorePackage.getEString(),
				"AuthPassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_KeytabFile(), ecorePackage.getEString(),
				"KeytabFile", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_PrincipalName(), ecorePackage.getEString(),
				"PrincipalName", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_UseTicketCache(), ecorePackage.getEBoolean(),
				"UseTicketCache", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryVendor(), ecorePackage.getEString(),
				"SchemaRegistryVendor", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryURL(), ecorePackage.getEString(),
				"SchemaRegistryURL", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryUsername(), ecorePackage.getEString(),
				"SchemaRegistryUsername", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryPassword(), ecorePackage.getEString(),
				"SchemaRegistryPassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistrySSL(), ecorePackage.getEBoolean(),
				"SchemaRegistrySSL", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryTrustStore(), ecorePackage.getEString(),
				"SchemaRegistryTrustStore", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryTrustStorePassword(), ecorePackage.getEString(),
				"SchemaRegistryTrustStorePassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryClientAuth(), ecorePackage.getEBoolean(),
				"SchemaRegistryClientAuth", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryKeyStore(), ecorePackage.getEString(),
				"SchemaRegistryKeyStore", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryKeyStorePassword(), ecorePackage.getEString(),
				"SchemaRegistryKeyStorePassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SchemaRegistryKeyPassword(), ecorePackage.getEString(),
				"SchemaRegistryKeyPassword", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_JaasConfigFilePath(), ecorePackage.getEString(),
				"JaasConfigFilePath", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getKafkaConnection_SASLLoginCallbackHandlerClass(), ecorePackage.getEString(),
				"SASLLoginCallbackHandlerClass", null, 0, 1, KafkaConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/kafka");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(kafkaConnectionClass, source, new String[] {});
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";
		addAnnotation(kafkaConnectionClass, source, new String[] { "isgenerate",
				"yes", "fileExtension", "" });
	}

	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation(getKafkaConnection_BootstrapServers(), source,
				new String[] { "label", "Bootstrap Servers : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });

		addAnnotation(getKafkaConnection_ReconnectBackoffMs(), source,
				new String[] { "label", "Reconnect Backoff : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });

		addAnnotation(getKafkaConnection_RetryBackoffMs(), source,
				new String[] { "label", "Retry Backoff : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });
		
		addAnnotation(getKafkaConnection_SSL(), source,
				new String[] { "label", "SSL : : ", "type",
						"SRAttributeBindingField", "control", "CheckBox" });
		
		addAnnotation(getKafkaConnection_TrustStore(), source,
				new String[] { "label", "Trust Store : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
		
		addAnnotation(getKafkaConnection_TrustStorePassword(), source,
				new String[] { "label", "Trust Store Password : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
		
		addAnnotation(getKafkaConnection_ClientAuthentication(), source,
				new String[] { "label", "Client Authentication : :", "type",
						"SRAttributeBindingField", "control", "CheckBox" });
		
		addAnnotation(getKafkaConnection_KeyStore(), source,
				new String[] { "label", "Key Store : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
		
		addAnnotation(getKafkaConnection_KeyStorePassword(), source,
				new String[] { "label", "Key Store Password : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
		
		addAnnotation(getKafkaConnection_KeyPassword(), source,
				new String[] { "label", "Key Password : : ", "type",
						"SRAttributeBindingField", "control", "TextBox" });
	}
	
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		
		addAnnotation(getKafkaConnection_BootstrapServers(), source,
				new String[] { "id", "" });

		addAnnotation(getKafkaConnection_ReconnectBackoffMs(), source,
				new String[] { "id", "" });

				addAnnotation(getKafkaConnection_RetryBackoffMs(), source,
				new String[] { "id", "" });

				addAnnotation(getKafkaConnection_SSL(), source,
				new String[] { "id", "" });
				
				addAnnotation(getKafkaConnection_TrustStore(), source,
				new String[] { "id", "" });
				
				addAnnotation(getKafkaConnection_TrustStorePassword(), source,
				new String[] { "id", "" });
				
				addAnnotation(getKafkaConnection_ClientAuthentication(), source,
				new String[] { "id", "" });
				
				addAnnotation(getKafkaConnection_KeyStore(), source,
				new String[] { "id", "" });
				
				addAnnotation(getKafkaConnection_KeyStorePassword(), source,
				new String[] { "id", "" });
				
				addAnnotation(getKafkaConnection_KeyPassword(), source,
				new String[] { "id", "" });
	}
}
