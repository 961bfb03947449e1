/*
 * Builds and registers the EMF Ecore metadata for a connection model: one class with twenty-one
 * attributes, plus an enumeration with two literals. init() is the entry point. It reuses or
 * constructs the package and forces the package it depends on to load. It then runs
 * createPackageContents, which makes the bare metaobjects, before initializePackageContents, which
 * fills in names, types, defaults, bounds, supertype and annotations, and finally freezes the
 * package and puts it in the global EPackage registry under its namespace URI. Each attribute
 * getter finds its feature by position, so all of them depend on the creation order in
 * createPackageContents.
 */
package com.tibco.bw.sharedresource.cicsconnection.model.region.impl;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionFactory;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class CicsconnectionPackageImpl extends EPackageImpl implements CicsconnectionPackage {
	/**
	 * Stays null until createPackageContents runs, so the attribute getters throw a
	 * NullPointerException if they are called before init() has built the package.
	 */
	private EClass cicsConnectionEClass = null;

	private EEnum connectionTypeEEnum = null;

	/**
	 * Passes the namespace URI and the factory singleton to EPackageImpl; being private, instances
	 * come only from init().
	 */
	private CicsconnectionPackageImpl() {
		super("http://ns.tibco.com/bw/palette/cicsconfiguration", CicsconnectionFactory.eINSTANCE);
	}

	/**
	 * Once set, later init() calls return whatever the global registry holds for the URI instead
	 * of building the package again.
	 */
	private static boolean isInited = false;

	public static CicsconnectionPackage init() {
		if (isInited)
			return (CicsconnectionPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/cicsconfiguration");

		// Registry.get may return an already built instance of this class or only a descriptor;
		// only a real CicsconnectionPackageImpl is reused, and anything else leads to a fresh
		// instance.
		CicsconnectionPackageImpl theCicsconnectionPackage = (CicsconnectionPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/cicsconfiguration") instanceof CicsconnectionPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/cicsconfiguration")
						: new CicsconnectionPackageImpl());

		// Set before the contents are built, so a nested init() call made while building takes the
		// early return instead of starting a second build.
		isInited = true;

		// Calling eClass() on the dependency's singleton makes that package initialize and
		// register itself, which initializePackageContents needs when it looks the package up by
		// URI.
		SvarmodelPackage.eINSTANCE.eClass();

		// Must come before initializePackageContents, because initialization reaches the
		// attributes through getters that index into the feature list built here.
		theCicsconnectionPackage.createPackageContents();

		theCicsconnectionPackage.initializePackageContents();

		// Marks the finished metadata as complete so that EMF treats it as no longer changing.
		theCicsconnectionPackage.freeze();

		// Registering under the URI is what lets later init() calls and model loading find this
		// package.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/cicsconfiguration", theCicsconnectionPackage);
		return theCicsconnectionPackage;
	}

	@Override
	public EClass getCicsConnection() {
		return cicsConnectionEClass;
	}

	@Override
	public EAttribute getCicsConnection_Host() {
		// Index 0 is the first attribute added in createPackageContents. Each getter's index n
		// matches the n-th createEAttribute call, for example Port is index 1 because it is
		// created second. getEStructuralFeatures lists only features declared on this class, so
		// the inherited supertype features do not shift these indices.
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCicsConnection_Port() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCicsConnection_AlternateHosts() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCicsConnection_Userid() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getCicsConnection_Password() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getCicsConnection_CharSet() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getCicsConnection_TLS() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getCicsConnection_SoLinger() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getCicsConnection_ConnectionPool() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getCicsConnection_PoolSize() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getCicsConnection_ConnectionLifeTime() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getCicsConnection_MaxWaitTime() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getCicsConnection_ClearCred() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getCicsConnection_TranName() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getCicsConnection_SslClient() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getCicsConnection_CtgServer() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getCicsConnection_ConType() {
		// Index 16 is the seventeenth attribute created, the one typed by the ConnectionType
		// enumeration instead of a primitive Ecore type.
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getCicsConnection_CtgTimeout() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getCicsConnection_CtgKeyStore() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getCicsConnection_CtgKeyStorePassword() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getCicsConnection_CtgCiphers() {
		return (EAttribute) cicsConnectionEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EEnum getConnectionType() {
		return connectionTypeEEnum;
	}

	@Override
	public CicsconnectionFactory getCicsconnectionFactory() {
		// Returns the factory given to the constructor, cast back to the model's own factory
		// interface.
		return (CicsconnectionFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard so that a repeated call does not add a second set of metaobjects.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// createEClass and createEAttribute only register IDs and empty features. The order of the
		// calls below sets the feature positions that the getters rely on, so inserting or
		// reordering an attribute here means updating those indices.
		cicsConnectionEClass = createEClass(CICS_CONNECTION);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__HOST);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__PORT);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__ALTERNATE_HOSTS);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__USERID);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__PASSWORD);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CHAR_SET);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__TLS);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__SO_LINGER);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CONNECTION_POOL);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__POOL_SIZE);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CONNECTION_LIFE_TIME);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__MAX_WAIT_TIME);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CLEAR_CRED);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__TRAN_NAME);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__SSL_CLIENT);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CTG_SERVER);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CON_TYPE);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CTG_TIMEOUT);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CTG_KEY_STORE);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CTG_KEY_STORE_PASSWORD);
		createEAttribute(cicsConnectionEClass, CICS_CONNECTION__CTG_CIPHERS);

		// The enumeration is created empty; its literals are added in initializePackageContents.
		connectionTypeEEnum = createEEnum(CONNECTION_TYPE);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("region");
		setNsPrefix("region");
		setNsURI("http://ns.tibco.com/bw/palette/cicsconfiguration");

		// Found by namespace URI in the global registry. It is present only because init() loaded
		// that package first; if it were absent, the supertype line below would fail on null.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Makes CicsConnection a subtype of that package's class, so model instances also carry
		// the supertype's features.
		cicsConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Binds the metaclass to the CicsConnection Java interface as a concrete, non-interface
		// class.
		initEClass(cicsConnectionEClass, CicsConnection.class, "CicsConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1..1 make Host required and single-valued; the default literal "localhost" is
		// used when no value is set.
		initEAttribute(getCicsConnection_Host(), ecorePackage.getEString(), "Host", "localhost", 1, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "9911" is text that EMF converts to an int, because the attribute's
		// type is EInt.
		initEAttribute(getCicsConnection_Port(), ecorePackage.getEInt(), "Port", "9911", 1, 1, CicsConnection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 0 makes this attribute optional, and there is no default literal, so an
		// unset value stays null.
		initEAttribute(getCicsConnection_AlternateHosts(), ecorePackage.getEString(), "AlternateHosts", null, 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_Userid(), ecorePackage.getEString(), "Userid", null, 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_Password(), ecorePackage.getEString(), "Password", null, 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Optional String attribute whose default literal is "IBM037", a character set name.
		initEAttribute(getCicsConnection_CharSet(), ecorePackage.getEString(), "CharSet", "IBM037", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_TLS(), ecorePackage.getEBoolean(), "TLS", "false", 0, 1, CicsConnection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_SoLinger(), ecorePackage.getEInt(), "SoLinger", "0", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_ConnectionPool(), ecorePackage.getEBoolean(), "ConnectionPool", "false", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// PoolSize defaults to 10; together with ConnectionPool, which defaults to false, it forms
		// the pooling settings.
		initEAttribute(getCicsConnection_PoolSize(), ecorePackage.getEInt(), "PoolSize", "10", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_ConnectionLifeTime(), ecorePackage.getEInt(), "ConnectionLifeTime", "30", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_MaxWaitTime(), ecorePackage.getEInt(), "MaxWaitTime", "30", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_ClearCred(), ecorePackage.getEBoolean(), "ClearCred", "false", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_TranName(), ecorePackage.getEString(), "TranName", "Production", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_SslClient(), ecorePackage.getEString(), "SslClient", "", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_CtgServer(), ecorePackage.getEString(), "CtgServer", null, 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Required 1..1 attribute typed by the enumeration created above; its default literal
		// "CICS" names one of the two literals added further down.
		initEAttribute(getCicsConnection_ConType(), getConnectionType(), "ConType", "CICS", 1, 1, CicsConnection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_CtgTimeout(), ecorePackage.getEInt(), "CtgTimeout", "10", 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_CtgKeyStore(), ecorePackage.getEString(), "CtgKeyStore", null, 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_CtgKeyStorePassword(), ecorePackage.getEString(), "CtgKeyStorePassword", null,
				0, 1, CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCicsConnection_CtgCiphers(), ecorePackage.getEString(), "CtgCiphers", null, 0, 1,
				CicsConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Binds the metadata enum to the ConnectionType Java enum and adds the literals in the
		// order CICS, then CTG.
		initEEnum(connectionTypeEEnum, ConnectionType.class, "ConnectionType");
		addEEnumLiteral(connectionTypeEEnum, ConnectionType.CICS);
		addEEnumLiteral(connectionTypeEEnum, ConnectionType.CTG);

		// createResource places the package in a resource at its namespace URI so that references
		// to its metaobjects can be serialized by URI.
		createResource("http://ns.tibco.com/bw/palette/cicsconfiguration");

		// Annotations are added last, once the class and every attribute they target exist.
		createConfigurationAnnotations();
		createPasswordAnnotations();
	}

	/**
	 * Tags the CicsConnection class with the configuration annotation source and no detail
	 * entries.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(cicsConnectionEClass, source, new String[] {});
	}

	/**
	 * Only the Password attribute gets this semantic-type annotation, which carries no detail
	 * entries.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation(getCicsConnection_Password(), source, new String[] {});
	}

}
