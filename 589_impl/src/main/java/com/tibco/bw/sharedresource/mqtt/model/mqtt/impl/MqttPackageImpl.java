/*
 * Builds and registers the Ecore metadata for one concrete model class, MQTTSharedResource, which
 * has 24 single-valued string, boolean and int attributes and SubstitutableObject from
 * SvarmodelPackage as its supertype. init is the entry point: it runs createPackageContents to
 * make the class and its attributes, then initializePackageContents to name and type them and
 * attach annotations, then freezes the package and puts it in the global registry. The annotations
 * add migration ids, shared-resource settings, and a label and control kind for each attribute.
 * The typed getters read attributes by position, so they rely both on the creation order and on
 * contents having been created first.
 */
package com.tibco.bw.sharedresource.mqtt.model.mqtt.impl;

import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttFactory;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class MqttPackageImpl extends EPackageImpl implements MqttPackage {
	/**
	 * Stays null until createPackageContents runs, and every getMQTTSharedResource getter reads
	 * it, so calling any of them earlier throws NullPointerException.
	 */
	private EClass mqttSharedResourceEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private MqttPackageImpl() {
		// Binds the package to its namespace URI and to the factory singleton, which
		// getMqttFactory later casts back; the constructor is private, so instances come only from
		// init.
		super("http://ns.tibco.com/bw/sharedresource/mqtt", MqttFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by all callers in the class loader; once true, init no longer builds
	 * anything and only reads the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link MqttPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static MqttPackage init() {
		// On a repeat call the package is fetched from the registry by its namespace URI instead
		// of being built again.
		if (isInited) return (MqttPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/mqtt");

		// Obtain or create and register package
		MqttPackageImpl theMqttPackage = (MqttPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/mqtt") instanceof MqttPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/mqtt") : new MqttPackageImpl());

		// Set before dependencies and contents are built, so a second call to init, including one
		// made while this call is still running, returns through the registry instead of starting
		// again. SvarmodelPackage is touched next so that it exists before
		// initializePackageContents looks it up in the registry to set the supertype.
		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theMqttPackage.createPackageContents();

		// Initialize created meta-data
		theMqttPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMqttPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/mqtt", theMqttPackage);
		// The returned package is frozen and registered under its namespace URI, so later calls to
		// init give back this same instance.
		return theMqttPackage;
	}


	@Override
	public EClass getMQTTSharedResource() {
		// Returns null until createPackageContents has run.
		return mqttSharedResourceEClass;
	}

	@Override
	public EAttribute getMQTTSharedResource_BrokerUrl() {
		// Each index here equals the position of the matching createEAttribute call in
		// createPackageContents: brokerUrl is created first, so it is index 0; lwtHex is created
		// last, so it is index 23.
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMQTTSharedResource_IsAutoGenerateClientID() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMQTTSharedResource_ClientID() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMQTTSharedResource_IsAuthentication() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMQTTSharedResource_Username() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getMQTTSharedResource_Password() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getMQTTSharedResource_IsUsedSSL() {
		// isUsedSSL is the seventh attribute created, so it sits at index 6.
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getMQTTSharedResource_MinConnectionNumber() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getMQTTSharedResource_MaxConnectionNumber() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getMQTTSharedResource_ReconnectionTryTimes() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getMQTTSharedResource_RetryIntervalTime() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getMQTTSharedResource_IsCleanSession() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getMQTTSharedResource_IsPersistence() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getMQTTSharedResource_PersistenceDirectory() {
		// persistenceDirectory is the fourteenth attribute created, so it sits at index 13.
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getMQTTSharedResource_KeepAlive() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getMQTTSharedResource_ConnectionTimeout() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getMQTTSharedResource_EnableHighAvaiability() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getMQTTSharedResource_ServerURLs() {
		// serverURLs is the eighteenth attribute created, so it sits at index 17.
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getMQTTSharedResource_EnableLWT() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getMQTTSharedResource_LwtTopic() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getMQTTSharedResource_LwtQos() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getMQTTSharedResource_LwtIsRetained() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getMQTTSharedResource_LwtMessage() {
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getMQTTSharedResource_LwtHex() {
		// lwtHex is the last of the 24 attributes created, so 23 is the highest valid index.
		return (EAttribute)mqttSharedResourceEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public MqttFactory getMqttFactory() {
		// The cast holds for the factory passed to the constructor, which is
		// MqttFactory.eINSTANCE.
		return (MqttFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard; together with isInitialized it lets init call the two build steps
	 * unconditionally.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeated call returns at once, so the class and its attributes are never created
		// twice.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; attribute ids follow the inherited feature
		mqttSharedResourceEClass = createEClass(MQTT_SHARED_RESOURCE);
		// Each call appends one attribute to the class's own feature list, so the order of these
		// calls fixes the indexes 0 to 23 that the getters read; inserting or moving a call here
		// shifts every later getter.
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__BROKER_URL);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__IS_AUTO_GENERATE_CLIENT_ID);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__CLIENT_ID);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__IS_AUTHENTICATION);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__USERNAME);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__PASSWORD);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__IS_USED_SSL);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__MIN_CONNECTION_NUMBER);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__MAX_CONNECTION_NUMBER);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__RECONNECTION_TRY_TIMES);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__RETRY_INTERVAL_TIME);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__IS_CLEAN_SESSION);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__IS_PERSISTENCE);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__PERSISTENCE_DIRECTORY);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__KEEP_ALIVE);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__CONNECTION_TIMEOUT);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__ENABLE_HIGH_AVAIABILITY);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__SERVER_UR_LS);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__ENABLE_LWT);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__LWT_TOPIC);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__LWT_QOS);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__LWT_IS_RETAINED);
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__LWT_MESSAGE);
		// This is the 24th attribute, index 23, which must match getMQTTSharedResource_LwtHex.
		createEAttribute(mqttSharedResourceEClass, MQTT_SHARED_RESOURCE__LWT_HEX);
	}

	/**
	 * Guards initializePackageContents separately from createPackageContents, so each of the two
	 * steps runs at most once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Needs createPackageContents to have run first, because every getter used below reads the
		// class and its attribute list.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("mqtt");
		setNsPrefix("mqtt");
		// Same namespace URI as the constructor and the registry key, so lookups by URI find this
		// package.
		setNsURI("http://ns.tibco.com/bw/sharedresource/mqtt");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		mqttSharedResourceEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(mqttSharedResourceEClass, MQTTSharedResource.class, "MQTTSharedResource", false, false, true);
		// By the EMF initEAttribute parameters, each attribute gets no default value, multiplicity
		// 0 to 1, and is stored, changeable, not unsettable, not an ID, unique, not derived and
		// ordered; only the type and name differ from line to line.
		initEAttribute(getMQTTSharedResource_BrokerUrl(), ecorePackage.getEString(), "brokerUrl", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_IsAutoGenerateClientID(), ecorePackage.getEBoolean(), "isAutoGenerateClientID", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_ClientID(), ecorePackage.getEString(), "ClientID", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_IsAuthentication(), ecorePackage.getEBoolean(), "isAuthentication", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_Username(), ecorePackage.getEString(), "username", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_Password(), ecorePackage.getEString(), "password", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_IsUsedSSL(), ecorePackage.getEBoolean(), "isUsedSSL", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		// The int attributes start here; the six EInt attributes are min and max connection
		// number, reconnection tries, retry interval, keep-alive and connection timeout, and each
		// is given a Spinner control below.
		initEAttribute(getMQTTSharedResource_MinConnectionNumber(), ecorePackage.getEInt(), "minConnectionNumber", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_MaxConnectionNumber(), ecorePackage.getEInt(), "maxConnectionNumber", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_ReconnectionTryTimes(), ecorePackage.getEInt(), "reconnectionTryTimes", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_RetryIntervalTime(), ecorePackage.getEInt(), "retryIntervalTime", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_IsCleanSession(), ecorePackage.getEBoolean(), "isCleanSession", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_IsPersistence(), ecorePackage.getEBoolean(), "isPersistence", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_PersistenceDirectory(), ecorePackage.getEString(), "persistenceDirectory", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_KeepAlive(), ecorePackage.getEInt(), "keepAlive", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_EnableHighAvaiability(), ecorePackage.getEBoolean(), "enableHighAvaiability", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_ServerURLs(), ecorePackage.getEString(), "serverURLs", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_EnableLWT(), ecorePackage.getEBoolean(), "enableLWT", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_LwtTopic(), ecorePackage.getEString(), "lwtTopic", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		// lwtQos is typed as EString, unlike the int attributes, and its control below is a
		// ComboViewer with a fixed list of string values.
		initEAttribute(getMQTTSharedResource_LwtQos(), ecorePackage.getEString(), "lwtQos", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_LwtIsRetained(), ecorePackage.getEBoolean(), "lwtIsRetained", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getMQTTSharedResource_LwtMessage(), ecorePackage.getEString(), "lwtMessage", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);
		// The name strings here are the feature names stored in the model, and they are
		// case-sensitive; ClientID keeps its leading capital.
		initEAttribute(getMQTTSharedResource_LwtHex(), ecorePackage.getEBoolean(), "lwtHex", null, 0, 1, MQTTSharedResource.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/mqtt");

		// Create annotations
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbfieldmigrateconfig
		createCbfieldmigrateconfigAnnotations();
		// The annotation helpers run only after createResource, and all of them reach attributes
		// through the positional getters, so they also depend on the class contents being
		// complete.
		createPasswordAnnotations();
	}

	/**
	 * Initializes the password semantic type annotations.
	 */
	protected void createPasswordAnnotations() {
		// An annotation with this source and no detail entries marks the password attribute; no
		// other attribute gets this source.
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";		
		addAnnotation
		  (getMQTTSharedResource_Password(), 
		   source, 
		   new String[] {
		   });
	}

	/**
	 * Initializes the configuration annotations.
	 */
	protected void createConfigurationAnnotations() {
		// Class-level annotation with no detail entries, attached to the model class itself rather
		// than to any attribute.
		String source = "http://tns.tibco.com/bw/annotations/configuration";		
		addAnnotation
		  (mqttSharedResourceEClass, 
		   source, 
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		// Each details array in these helpers is read as key, value pairs; in this helper all 24
		// attributes get one pair with the key id, each with the same value.
		String source = "cbfieldmigrateconfig";		
		addAnnotation
		  (getMQTTSharedResource_BrokerUrl(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsAutoGenerateClientID(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_ClientID(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsAuthentication(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_Username(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		// The password attribute also receives a migration id, like the other 23 attributes.
		addAnnotation
		  (getMQTTSharedResource_Password(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsUsedSSL(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_MinConnectionNumber(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_MaxConnectionNumber(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_ReconnectionTryTimes(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_RetryIntervalTime(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsCleanSession(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsPersistence(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_PersistenceDirectory(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_KeepAlive(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_ConnectionTimeout(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_EnableHighAvaiability(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_ServerURLs(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_EnableLWT(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtTopic(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtQos(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtIsRetained(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtMessage(), 
		   source, 
		   new String[] {
			"id", ""
		   });		
		// The lwtHex entry completes the migration annotations, so every attribute created in
		// createPackageContents carries one.
		addAnnotation
		  (getMQTTSharedResource_LwtHex(), 
		   source, 
		   new String[] {
			"id", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		// One class-level annotation with two pairs, isgenerate set to yes and fileExtension,
		// rather than one annotation for each attribute.
		String source = "cbsharedresourceconfig";		
		addAnnotation
		  (mqttSharedResourceEClass, 
		   source, 
		   new String[] {
			"isgenerate", "yes",
			"fileExtension", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// Each attribute gets three pairs: a label, the binding type SRAttributeBindingField and a
		// control kind. Every EBoolean attribute gets CheckBox and every EInt attribute gets
		// Spinner; string attributes get TextBox except password, persistenceDirectory and lwtQos.
		String source = "cbgeneralcontrol";		
		addAnnotation
		  (getMQTTSharedResource_BrokerUrl(), 
		   source, 
		   new String[] {
			"label", "BrokerUrl : ",
			"type", "SRAttributeBindingField",
			"control", "TextBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsAutoGenerateClientID(), 
		   source, 
		   new String[] {
			"label", "IsAutoGenerateClientID : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_ClientID(), 
		   source, 
		   new String[] {
			"label", "ClientID : ",
			"type", "SRAttributeBindingField",
			"control", "TextBox"
		   });		
		// The label here drops the is prefix from the attribute name, so labels and attribute
		// names do not always match.
		addAnnotation
		  (getMQTTSharedResource_IsAuthentication(), 
		   source, 
		   new String[] {
			"label", "Authentication : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_Username(), 
		   source, 
		   new String[] {
			   "label","UserName : ",
			    "type", "SRAttributeBindingField",
			    "control", "TextBox"
		   });		
		// PasswordField is used for the same attribute that createPasswordAnnotations marks.
		addAnnotation
		  (getMQTTSharedResource_Password(), 
		   source, 
		   new String[] {
			   "label","Password : ",
			    "type", "SRAttributeBindingField",
			    "control", "PasswordField"
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsUsedSSL(), 
		   source, 
		   new String[] {
			"label", "EnableSSL : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_MinConnectionNumber(), 
		   source, 
		   new String[] {
			"label", "MinConnectionNumber : ",
			"type", "SRAttributeBindingField",
			"control", "Spinner"
		   });		
		addAnnotation
		  (getMQTTSharedResource_MaxConnectionNumber(), 
		   source, 
		   new String[] {
			"label", "MaxConnectionNumber : ",
			"type", "SRAttributeBindingField",
			"control", "Spinner"
		   });		
		addAnnotation
		  (getMQTTSharedResource_ReconnectionTryTimes(), 
		   source, 
		   new String[] {
			"label", "Reconnection Retries Times: ",
			"type", "SRAttributeBindingField",
			"control", "Spinner"
		   });		
		addAnnotation
		  (getMQTTSharedResource_RetryIntervalTime(), 
		   source, 
		   new String[] {
			"label", "retryIntervalTime : ",
			"type", "SRAttributeBindingField",
			"control", "Spinner"
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsCleanSession(), 
		   source, 
		   new String[] {
			"label", "CleanSession : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_IsPersistence(), 
		   source, 
		   new String[] {
			"label", "EnablePersistence : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		// persistenceDirectory is the only attribute that gets a DirectoryPickerField.
		addAnnotation
		  (getMQTTSharedResource_PersistenceDirectory(), 
		   source, 
		   new String[] {
			"label", "persistenceDirectory : ",
			"type", "SRAttributeBindingField",
			"control", "DirectoryPickerField"
		   });		
		addAnnotation
		  (getMQTTSharedResource_KeepAlive(), 
		   source, 
		   new String[] {
			"label", "KeepAlive : ",
			"type", "SRAttributeBindingField",
			"control", "Spinner"
		   });		
		addAnnotation
		  (getMQTTSharedResource_ConnectionTimeout(), 
		   source, 
		   new String[] {
			"label", "ConnectionTimeOut : ",
			"type", "SRAttributeBindingField",
			"control", "Spinner"
		   });		
		addAnnotation
		  (getMQTTSharedResource_EnableHighAvaiability(), 
		   source, 
		   new String[] {
			"label", "EnableHighAvaiability : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_ServerURLs(), 
		   source, 
		   new String[] {
			"label", "ServerURLs : ",
			"type", "SRAttributeBindingField",
			"control", "TextBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_EnableLWT(), 
		   source, 
		   new String[] {
			"label", "enableLastWillAndTestament : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtTopic(), 
		   source, 
		   new String[] {
			"label", "LTWTopic : ",
			"type", "SRAttributeBindingField",
			"control", "TextBox"
		   });		
		// This is the only entry with a fourth pair: value holds the choices for the ComboViewer
		// as one string of quoted, comma-separated items.
		addAnnotation
		  (getMQTTSharedResource_LwtQos(), 
		   source, 
		   new String[] {
			"label", "LTWQos : ",
			"type", "SRAttributeBindingField",
			"control", "ComboViewer",
			"value", "\"value1\",\"value2\",\"value3\""
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtIsRetained(), 
		   source, 
		   new String[] {
			"label", "lwtIsretained : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });		
		addAnnotation
		  (getMQTTSharedResource_LwtMessage(), 
		   source, 
		   new String[] {
			"label", "LWTMessage : ",
			"type", "SRAttributeBindingField",
			"control", "TextBox"
		   });		
		// This is the last of the 24 attribute entries, so every attribute has a label and a
		// control.
		addAnnotation
		  (getMQTTSharedResource_LwtHex(), 
		   source, 
		   new String[] {
			"label", "LWTHex : ",
			"type", "SRAttributeBindingField",
			"control", "CheckBox"
		   });
	}

} //MqttPackageImpl
