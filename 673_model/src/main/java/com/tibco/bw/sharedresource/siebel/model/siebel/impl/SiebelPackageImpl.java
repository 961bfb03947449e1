/*
 * Builds the runtime metadata of the Siebel shared configuration model through the EMF API and
 * registers it globally. The constructor is private, so init() is the only way to get an instance:
 * it reuses or creates one and forces the sblcom package to load. It then calls
 * createPackageContents to make the class and its 29 attributes in ID order, and
 * initializePackageContents to name, type and give defaults to them. Finally it freezes the result
 * and puts it in the EPackage registry. The attribute getters read by position in the class's own
 * feature list, so they depend on that creation order.
 */
package com.tibco.bw.sharedresource.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SiebelPackageImpl extends EPackageImpl implements SiebelPackage {
	/**
	 * Set by createPackageContents. Every attribute getter dereferences it, so they throw
	 * NullPointerException if called before that step.
	 */
	private EClass siebelSharedConfigEClass;

	/**
	 * Binds SiebelFactory.eINSTANCE as this package's factory, which getSiebelFactory later casts
	 * back.
	 */
	private SiebelPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/siebel",
				SiebelFactory.eINSTANCE);
		// The class object exists only after createPackageContents.
		this.siebelSharedConfigEClass = null;
	}

	/**
	 * Static, so it guards the whole class, while isCreated and isInitialized each guard one
	 * instance.
	 */
	private static boolean isInited = false;

	public static SiebelPackage init() {
		// After the first run, returns whatever the registry holds for the namespace URI instead
		// of building again.
		if (isInited)
			return (SiebelPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/siebel");
		// Registry.get returns the raw map entry, which may not be a SiebelPackageImpl, hence the
		// instanceof test. A matching entry is reused; any other entry, or none, leads to a new
		// instance.
		SiebelPackageImpl theSiebelPackage = (SiebelPackageImpl) ((EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/siebel") instanceof SiebelPackageImpl) ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/siebel")
				: new SiebelPackageImpl());
		// Set before the build steps, so a nested call made while building does not start a second
		// build.
		isInited = true;
		// Forces the sblcom package to initialise, so the registry lookup in
		// initializePackageContents finds it.
		SblcomPackage.eINSTANCE.eClass();
		// Creation must come before initialisation, because initialisation reads attributes
		// through the index getters. freeze is called only after both steps.
		theSiebelPackage.createPackageContents();
		theSiebelPackage.initializePackageContents();
		theSiebelPackage.freeze();
		// Registered only after it is built and frozen. If a reused instance was already there,
		// the entry is replaced by that same object.
		EPackage.Registry.INSTANCE.put(
				"http://ns.tibco.com/bw/sharedresource/siebel",
				theSiebelPackage);
		return theSiebelPackage;
	}

	public EClass getSiebelSharedConfig() {
		return this.siebelSharedConfigEClass;
	}

	/**
	 * Index 0 is feature ID 1 minus one, because the own feature list leaves out the inherited
	 * feature with ID 0.
	 */
	public EAttribute getSiebelSharedConfig_TransportMode() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getSiebelSharedConfig_EventSourceTransport() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getSiebelSharedConfig_Host() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getSiebelSharedConfig_EnterpriseServer() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getSiebelSharedConfig_SiebelServer() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getSiebelSharedConfig_ObjectManager() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getSiebelSharedConfig_Encoding() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(6);
	}

	public EAttribute getSiebelSharedConfig_Transport() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(7);
	}

	public EAttribute getSiebelSharedConfig_Encryption() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(8);
	}

	public EAttribute getSiebelSharedConfig_Compression() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(9);
	}

	public EAttribute getSiebelSharedConfig_LoginUser() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(10);
	}

	public EAttribute getSiebelSharedConfig_LoginPassword() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(11);
	}

	public EAttribute getSiebelSharedConfig_RetryCount() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(12);
	}

	public EAttribute getSiebelSharedConfig_RetryInterval() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(13);
	}

	public EAttribute getSiebelSharedConfig_Trace() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(14);
	}

	public EAttribute getSiebelSharedConfig_TraceFile() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(15);
	}

	public EAttribute getSiebelSharedConfig_SiebelPort() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(16);
	}

	public EAttribute getSiebelSharedConfig_UseSSL() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(17);
	}

	public EAttribute getSiebelSharedConfig_HttpEncoding() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(18);
	}

	public EAttribute getSiebelSharedConfig_SslClientConfiguration() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(19);
	}

	public EAttribute getSiebelSharedConfig_NumberOfThreads() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(20);
	}

	public EAttribute getSiebelSharedConfig_ConnectionPoolSize() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(21);
	}

	public EAttribute getSiebelSharedConfig_NumberOfConnToSiebel() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(22);
	}

	public EAttribute getSiebelSharedConfig_DataBeanExpiration() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(23);
	}

	public EAttribute getSiebelSharedConfig_MessagingSource() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(24);
	}

	public EAttribute getSiebelSharedConfig_BootstrapServers() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(25);
	}

	public EAttribute getSiebelSharedConfig_KProducerProperties() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(26);
	}

	public EAttribute getSiebelSharedConfig_KConsumerProperties() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(27);
	}

	/**
	 * Last own attribute: ID 29 at index 28. With the inherited feature, that gives the count of
	 * 30.
	 */
	public EAttribute getSiebelSharedConfig_Partitionno() {
		return (EAttribute) this.siebelSharedConfigEClass
				.getEStructuralFeatures().get(28);
	}

	/**
	 * The cast holds because the constructor passed SiebelFactory.eINSTANCE as the factory.
	 */
	public SiebelFactory getSiebelFactory() {
		return (SiebelFactory) getEFactoryInstance();
	}

	/**
	 * Set before any creation, so a second call on this instance leaves the features already
	 * created untouched.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the empty class and its attribute slots. Names, types and defaults are added later
	 * by initializePackageContents.
	 */
	public void createPackageContents() {
		if (this.isCreated)
			return;
		this.isCreated = true;
		// Classifier ID 0.
		this.siebelSharedConfigEClass = createEClass(SIEBEL_SHARED_CONFIG);
		// IDs 1 to 29 match the SIEBEL_SHARED_CONFIG__ constants. Call order fixes the structural
		// feature index used by the getters. Reordering breaks both.
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__TRANSPORT_MODE);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__HOST);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__SIEBEL_SERVER);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__OBJECT_MANAGER);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__ENCODING);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__TRANSPORT);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__ENCRYPTION);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__COMPRESSION);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__LOGIN_USER);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__RETRY_COUNT);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__RETRY_INTERVAL);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__TRACE);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__TRACE_FILE);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__SIEBEL_PORT);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__USE_SSL);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__HTTP_ENCODING);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES);
		createEAttribute(this.siebelSharedConfigEClass, SIEBEL_SHARED_CONFIG__PARTITIONNO);
	}

	private boolean isInitialized = false;

	/**
	 * Fills in the name, namespace, super type, class details and attribute details. It needs
	 * createPackageContents to have run first, because it reaches the attributes through getters
	 * that index the feature list.
	 */
	public void initializePackageContents() {
		if (this.isInitialized)
			return;
		this.isInitialized = true;
		// Name and prefix match eNAME and eNS_PREFIX in SiebelPackage.
		setName("siebel");
		setNsPrefix("siebel");
		setNsURI("http://ns.tibco.com/bw/sharedresource/siebel");
		// Looks up svarmodel by URI without forcing it to load, so that package must already be
		// registered. Otherwise the cast yields null and adding the super type below fails.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		SblcomPackage theSblcomPackage = (SblcomPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://ns.tibco.com/bw/palette/sblcom");
		// Adding SubstitutableObject as the super type supplies the inherited feature with ID 0,
		// which is why own IDs start at 1.
		this.siebelSharedConfigEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		// Flags: not abstract, not an interface, generated instance class SiebelSharedConfig.
		initEClass(this.siebelSharedConfigEClass, SiebelSharedConfig.class,
				"SiebelSharedConfig", false, false, true);
		// After the name come the default literal (null means none), the lower and upper bound,
		// the container class, then transient, volatile, changeable, unsettable, ID, unique,
		// derived and ordered. Here that gives an optional single value that is stored,
		// changeable, not unsettable and not an ID. Every attribute below uses the same flag
		// pattern.
		initEAttribute(getSiebelSharedConfig_TransportMode(),
				this.ecorePackage.getEString(), "transportMode", null,
				0, 1, SiebelSharedConfig.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSiebelSharedConfig_EventSourceTransport(),
				this.ecorePackage.getEString(), "eventSourceTransport", null,
				0, 1, SiebelSharedConfig.class, false, false, true, false,
				false, true, false, true);
		// Lower bound 1 makes host required. enterpriseServer, objectManager, encoding and
		// loginUser below also use 1.
		initEAttribute(getSiebelSharedConfig_Host(),
				this.ecorePackage.getEString(), "host", null, 1, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_EnterpriseServer(),
				this.ecorePackage.getEString(), "enterpriseServer", null, 1, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_SiebelServer(),
				this.ecorePackage.getEString(), "siebelServer", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_ObjectManager(),
				this.ecorePackage.getEString(), "objectManager", null, 1, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		// The default literal is converted through the sblcom enum data type, so it must match one
		// of that enum's literals exactly.
		initEAttribute(getSiebelSharedConfig_Encoding(),
				theSblcomPackage.getSblJDBEncodingType(), "encoding",
				"enu-English (American)", 1, 1, SiebelSharedConfig.class,
				false, false, true, false, false, true, false, true);
		// Transport, encryption and compression also take enum literal defaults but are optional,
		// with lower bound 0.
		initEAttribute(getSiebelSharedConfig_Transport(),
				theSblcomPackage.getSblJDBTransportType(), "transport", "TCPIP",
				0, 1, SiebelSharedConfig.class, false, false, true, false,
				false, true, false, true);
		initEAttribute(getSiebelSharedConfig_Encryption(),
				theSblcomPackage.getSblJDBEncryptionType(), "encryption",
				"None", 0, 1, SiebelSharedConfig.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSiebelSharedConfig_Compression(),
				theSblcomPackage.getSblJDBCompressionType(), "compression",
				"Zlib", 0, 1, SiebelSharedConfig.class, false, false, true,
				false, false, true, false, true);
		initEAttribute(getSiebelSharedConfig_LoginUser(),
				this.ecorePackage.getEString(), "loginUser", "SADMIN", 1, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_LoginPassword(),
				this.ecorePackage.getEString(), "loginPassword", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		// Defaults are string literals converted by the data type, so "-1" becomes the int -1 on
		// an unset attribute.
		initEAttribute(getSiebelSharedConfig_RetryCount(),
				this.ecorePackage.getEInt(), "retryCount", "-1", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_RetryInterval(),
				this.ecorePackage.getEInt(), "retryInterval", "1000", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_Trace(),
				this.ecorePackage.getEBoolean(), "trace", "false", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_TraceFile(),
				this.ecorePackage.getEString(), "traceFile", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_SiebelPort(),
				this.ecorePackage.getEInt(), "siebelPort", "9191", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		// EBooleanObject gives the Boolean object type of getUseSSL, so the value can be null,
		// while trace uses the primitive EBoolean.
		initEAttribute(getSiebelSharedConfig_UseSSL(),
				this.ecorePackage.getEBooleanObject(), "useSSL", "false", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_HttpEncoding(),
				this.ecorePackage.getEString(), "httpEncoding", "UTF-8", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_SslClientConfiguration(),
				this.ecorePackage.getEString(), "sslClientConfiguration", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_NumberOfThreads(),
				this.ecorePackage.getEInt(), "numberOfThreads", "8", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_ConnectionPoolSize(),
				this.ecorePackage.getEInt(), "connectionPoolSize", "1", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_NumberOfConnToSiebel(),
				this.ecorePackage.getEInt(), "numberOfConnToSiebel", "1", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_DataBeanExpiration(),
				this.ecorePackage.getEInt(), "dataBeanExpiration", "720", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		// The only string attribute in the messaging group with a non-null default.
		initEAttribute(getSiebelSharedConfig_MessagingSource(),
				this.ecorePackage.getEString(), "messagingSource", "Kafka", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_BootstrapServers(),
				this.ecorePackage.getEString(), "bootstrapServers", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_KProducerProperties(),
				this.ecorePackage.getEString(), "kProducerProperties", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_KConsumerProperties(),
				this.ecorePackage.getEString(), "kConsumerProperties", null, 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getSiebelSharedConfig_Partitionno(),
				this.ecorePackage.getEInt(), "partitionno", "1", 0, 1,
				SiebelSharedConfig.class, false, false, true, false, false,
				true, false, true);
		// Creates a resource with the namespace URI and adds this package to it, giving the
		// package a URI for serialisation and cross-references.
		createResource("http://ns.tibco.com/bw/sharedresource/siebel");
		// Runs last, after the class is fully initialised.
		createConfigurationAnnotations();
	}

	protected void createConfigurationAnnotations() {
		// The annotation is attached to the class with an empty details array, so it carries only
		// this source URI, as a marker.
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(this.siebelSharedConfigEClass, source, new String[0]);
	}
}
