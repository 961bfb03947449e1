/*
 * Builds and registers, through Eclipse EMF, the metamodel for a connection shared resource: one
 * EClass with nineteen attributes for WSDL, server, credential, session, SSL, persistence, JDBC,
 * OAuth/JWT and keystore settings. The static init() is the entry point. It reuses or constructs
 * the package instance, loads the dependent svarmodel package, then runs createPackageContents
 * before initializePackageContents, freezes the result and registers it under its namespace URI.
 * The per-attribute getters fetch features by position from the class's feature list, so they work
 * only after createPackageContents has run, and only while the creation order matches their
 * indices.
 */
package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.impl;

import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionFactory;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SalesforceconnectionPackageImpl extends EPackageImpl implements SalesforceconnectionPackage {

	/**
	 * Stays null until createPackageContents assigns it, so every feature getter below throws
	 * NullPointerException if called earlier.
	 */
	private EClass salesforceConnectionEClass = null;

	/**
	 * Constructor
	 */
	private SalesforceconnectionPackageImpl() {
		// Hands the namespace URI and the factory singleton to EPackageImpl; being private,
		// instances come only from init().
		super("http://ns.tibco.com/bw/palette/salesforceconnection", SalesforceconnectionFactory.eINSTANCE);
	}

	/**
	 * Shared across all callers; once true, init() stops building and only looks the package up in
	 * the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Initializes the Package and its metadata. This method is provided for the runtime support for static metamodels.
	 */
	public static SalesforceconnectionPackage init() {
		if (isInited) {
			// Returns whatever the registry holds for the URI, cast to the package interface, so a
			// foreign entry under that URI would fail here with ClassCastException.
			return (SalesforceconnectionPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/salesforceconnection");
		}

		// Obtain or create and register package
		Object registeredSalesforceconnectionPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/salesforceconnection");
		// Reuses an instance already registered under the URI when it is of this class; otherwise,
		// for example when the registry holds nothing or only a descriptor, a new instance is
		// constructed.
		SalesforceconnectionPackageImpl theSalesforceconnectionPackage = registeredSalesforceconnectionPackage instanceof SalesforceconnectionPackageImpl ? (SalesforceconnectionPackageImpl) registeredSalesforceconnectionPackage
				: new SalesforceconnectionPackageImpl();

		// Set before the dependency is loaded and the contents are built, so a re-entrant init()
		// call made during that work takes the lookup branch instead of building a second
		// instance.
		isInited = true;

		// Obtain or create and register interdependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSalesforceconnectionPackage.createPackageContents();

		// Initialize created meta-data
		theSalesforceconnectionPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSalesforceconnectionPackage.freeze();

		// Registration happens only after freeze, so the registry always receives a fully built,
		// immutable metamodel.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/salesforceconnection", theSalesforceconnectionPackage);
		return theSalesforceconnectionPackage;
	}

	@Override
	public EClass getSalesforceConnection() {
		return salesforceConnectionEClass;
	}

	@Override
	public EAttribute getSalesforceConnection_WsdlFilePath() {
		// Position 0 corresponds to the first attribute created in createPackageContents. Each
		// getter's index must match that creation order; reordering the creation calls without
		// changing these indices makes a getter return another attribute.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSalesforceConnection_ServerURL() {
		// Position 1, the second attribute created, typed as a string in
		// initializePackageContents.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSalesforceConnection_UserName() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSalesforceConnection_Password() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getSalesforceConnection_SessionTimeout() {
		// Position 4, the only integer attribute among the first six, as initialized with EInt.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSalesforceConnection_WsdlString() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getSalesforceConnection_SslEnabled() {
		// Position 6, the first of the boolean attributes initialized with EBoolean.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getSalesforceConnection_PersistenceEnabled() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getSalesforceConnection_JdbcConnection() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getSalesforceConnection_ClientId() {
		// Positions 9 through 18 hold the OAuth, JWT and keystore settings, created after the JDBC
		// attribute.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(9);
	}
	
	@Override
	public EAttribute getSalesforceConnection_Audience() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(10);
	}
	
	@Override
	public EAttribute getSalesforceConnection_Subject() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(11);
	}
	
	@Override
	public EAttribute getSalesforceConnection_KeystoreUrl() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(12);
	}
	
	@Override
	public EAttribute getSalesforceConnection_KeystorePwd() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(13);
	}
	
	@Override
	public EAttribute getSalesforceConnection_KeyaliasPwd() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(14);
	}
	
	@Override
	public EAttribute getSalesforceConnection_Keyalias() {
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(15);
	}
	
	@Override
	public EAttribute getSalesforceConnection_OauthEnabled() {
		// Position 16, a boolean like the SSL and persistence flags.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(16);
	}
	
	@Override
	public EAttribute getSalesforceConnection_Jwtexpiry() {
		// Position 17, the second integer attribute besides the session timeout.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(17);
	}
	
	@Override
	public EAttribute getSalesforceConnection_KeystoreType() {
		// Position 18 is the last index: nineteen attributes are created, so indices run from 0 to
		// 18.
		return (EAttribute) salesforceConnectionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @return the factory that creates the instances of the model.
	 */
	@Override
	public SalesforceconnectionFactory getSalesforceconnectionFactory() {
		// Casts the factory passed to the superclass constructor back to the generated factory
		// interface.
		return (SalesforceconnectionFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, unlike the static one in init(), so each package object builds its
	 * contents at most once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on any invocation but
	 * its first.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		// Raised before the class is built, so any later call returns immediately and never
		// creates duplicate attributes.
		isCreated = true;

		// Create classes and their features
		salesforceConnectionEClass = createEClass(SALESFORCE_CONNECTION);
		// Each call appends to the class's feature list, so the order of these nineteen calls
		// fixes the positions that the getters read.
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__WSDL_FILE_PATH);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__SERVER_URL);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__USER_NAME);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__PASSWORD);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__SESSION_TIMEOUT);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__WSDL_STRING);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__SSL_ENABLED);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__PERSISTENCE_ENABLED);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__JDBC_CONNECTION);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__CLIENT_ID);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__AUDIENCE);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__SUBJECT);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__KEYSTORE_URL);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__KEYSTORE_PWD);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__KEYALIAS_PWD);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__KEYALIAS);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__OAUTH_ENABLED);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__JWTEXPIRY);
		createEAttribute(salesforceConnectionEClass, SALESFORCE_CONNECTION__KEYSTORE_TYPE);
	}

	/**
	 * Per-instance guard for the second phase, which needs the class and attributes from
	 * createPackageContents to exist already.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to have no affect on any
	 * invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		// Raised first so repeated calls neither re-add the supertype nor re-create the
		// annotation.
		isInitialized = true;

		// Initialize package
		setName("salesforceconnection");
		// Name, prefix and URI here match the values passed to the constructor and used by init()
		// for registry lookups.
		setNsPrefix("salesforceconnection");
		setNsURI("http://ns.tibco.com/bw/palette/salesforceconnection");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		salesforceConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(salesforceConnectionEClass, SalesforceConnection.class, "SalesforceConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is set up with its data type, name, a null default and bounds 0..1,
		// making it a single optional value that is persisted, changeable and not unsettable.
		initEAttribute(getSalesforceConnection_WsdlFilePath(), ecorePackage.getEString(), "wsdlFilePath", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_ServerURL(), ecorePackage.getEString(), "serverURL", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Integer-typed attribute; the remaining settings match the other attributes.
		initEAttribute(getSalesforceConnection_SessionTimeout(), ecorePackage.getEInt(), "sessionTimeout", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_WsdlString(), ecorePackage.getEString(), "wsdlString", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean-typed attribute with the same bounds and flags as the rest.
		initEAttribute(getSalesforceConnection_SslEnabled(), ecorePackage.getEBoolean(), "sslEnabled", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_PersistenceEnabled(), ecorePackage.getEBoolean(), "persistenceEnabled", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_JdbcConnection(), ecorePackage.getEString(), "jdbcConnection", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_ClientId(), ecorePackage.getEString(), "clientId", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_Audience(), ecorePackage.getEString(), "audience", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_Subject(), ecorePackage.getEString(), "subject", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_KeystoreUrl(), ecorePackage.getEString(), "keystoreUrl", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_KeystorePwd(), ecorePackage.getEString(), "keystorePwd", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_KeyaliasPwd(), ecorePackage.getEString(), "keyaliasPwd", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_Keyalias(), ecorePackage.getEString(), "keyalias", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSalesforceConnection_OauthEnabled(), ecorePackage.getEBoolean(), "oauthEnabled", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Integer-typed, like sessionTimeout, while the remaining attributes are strings or
		// booleans.
		initEAttribute(getSalesforceConnection_Jwtexpiry(), ecorePackage.getEInt(), "jwtexpiry", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Last attribute initialized; it is fetched by index 18, so it must stay the last one
		// created.
		initEAttribute(getSalesforceConnection_KeystoreType(), ecorePackage.getEString(), "keystoreType", null, 0, 1, SalesforceConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/salesforceconnection");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// Source key that identifies the configuration annotation attached to the class.
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		// Adds the annotation with an empty details array, so it only tags the class under this
		// source without carrying key-value pairs.
		addAnnotation(salesforceConnectionEClass, source, new String[] {});
	}

} // SalesforceconnectionPackageImpl
