/*
 * Builds and registers the EMF metamodel for an LDAP connection shared resource: one EClass with
 * eighteen attributes, made a subtype of the svar model's SubstitutableObject. init() runs two
 * phases on one instance. createPackageContents makes the class and empty attribute slots, then
 * initializePackageContents names them, sets types, bounds and defaults, and attaches UI
 * annotations. The package is then frozen and registered under its namespace URI. Each feature
 * accessor reads a fixed position in the class's feature list, so all of them depend on the call
 * order in createPackageContents.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionFactory;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class LDAPConnectionPackageImpl extends EPackageImpl implements LDAPConnectionPackage {
	/**
	 * Null until createPackageContents runs; every accessor below dereferences it, so calling one
	 * earlier throws NullPointerException.
	 */
	private EClass ldapConnectionEClass = null;

	/**
	 * Private so that instances come only from init(); hands the namespace URI and the factory
	 * singleton to EPackageImpl.
	 */
	private LDAPConnectionPackageImpl() {
		super("http://ns.tibco.com/bw/palette/srldap", LDAPConnectionFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers; once true, init() returns whatever the global registry
	 * holds under the URI instead of building again.
	 */
	private static boolean isInited = false;

	public static LDAPConnectionPackage init() {
		if (isInited)
			return (LDAPConnectionPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/srldap");

		// Reuses an object already registered under the URI only when it is this implementation
		// class; anything else in that slot, or nothing, leads to a fresh instance.
		LDAPConnectionPackageImpl theLDAPConnectionPackage = (LDAPConnectionPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/srldap") instanceof LDAPConnectionPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/srldap")
						: new LDAPConnectionPackageImpl());

		// Set before building, so a nested call to init() made during the steps below returns the
		// registry entry instead of recursing.
		isInited = true;

		// Touching the svar package forces it to initialize and register, which
		// initializePackageContents needs when it looks that package up for the supertype.
		SvarmodelPackage.eINSTANCE.eClass();

		// Must run before initialization, because the initializer's accessors index into the
		// attribute list created here.
		theLDAPConnectionPackage.createPackageContents();

		theLDAPConnectionPackage.initializePackageContents();

		// Marks the metamodel as complete once it is fully built.
		theLDAPConnectionPackage.freeze();

		// Registering makes later init() calls and URI lookups return this same instance.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/srldap", theLDAPConnectionPackage);
		return theLDAPConnectionPackage;
	}

	@Override
	public EClass getLDAPConnection() {
		return ldapConnectionEClass;
	}

	@Override
	public EAttribute getLDAPConnection_SslProtocol() {
		// Index 0 matches the first createEAttribute call; inserting or reordering a call there
		// shifts every accessor that follows.
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLDAPConnection_ServerType() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getLDAPConnection_ServerName() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getLDAPConnection_LdapPort() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getLDAPConnection_AuthenticationMode() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getLDAPConnection_AuthenticationEnabled() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getLDAPConnection_ConfidentialEnabled() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getLDAPConnection_TestButton() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getLDAPConnection_TrustStore() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getLDAPConnection_TrustStorePassword() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getLDAPConnection_KeyStore() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getLDAPConnection_KeyStorePassword() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getLDAPConnection_KeyPassword() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getLDAPConnection_Username() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getLDAPConnection_UserPassword() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getLDAPConnection_ReconnectionTimes() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getLDAPConnection_ReconnectionInterval() {
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getLDAPConnection_ConnectionTimeout() {
		// Index 17 is the last of the eighteen attributes, created with ID argument 18.
		return (EAttribute) ldapConnectionEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public LDAPConnectionFactory getLDAPConnectionFactory() {
		// Returns the factory handed to the constructor, cast to its specific type.
		return (LDAPConnectionFactory) getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents idempotent; a second call returns early instead of appending
	 * duplicate attributes.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier ID 0 is the value that LDAPConnectionSwitch matches in its case 0.
		ldapConnectionEClass = createEClass(0);
		// Attributes are appended in call order. ID argument 1 is sslProtocol at feature index 0,
		// and ID argument 18 is connectionTimeout at index 17.
		createEAttribute(ldapConnectionEClass, 1);
		createEAttribute(ldapConnectionEClass, 2);
		createEAttribute(ldapConnectionEClass, 3);
		createEAttribute(ldapConnectionEClass, 4);
		createEAttribute(ldapConnectionEClass, 5);
		createEAttribute(ldapConnectionEClass, 6);
		createEAttribute(ldapConnectionEClass, 7);
		createEAttribute(ldapConnectionEClass, 8);
		createEAttribute(ldapConnectionEClass, 9);
		createEAttribute(ldapConnectionEClass, 10);
		createEAttribute(ldapConnectionEClass, 11);
		createEAttribute(ldapConnectionEClass, 12);
		createEAttribute(ldapConnectionEClass, 13);
		createEAttribute(ldapConnectionEClass, 14);
		createEAttribute(ldapConnectionEClass, 15);
		createEAttribute(ldapConnectionEClass, 16);
		createEAttribute(ldapConnectionEClass, 17);
		createEAttribute(ldapConnectionEClass, 18);
	}

	/**
	 * Same guard as isCreated, so names, types and annotations are applied only once.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("ldapconnection");
		setNsPrefix("ldapconnection");
		setNsURI("http://ns.tibco.com/bw/palette/srldap");

		// Looks the svar package up by its namespace URI. If it is not registered, getEPackage
		// returns null and the next line throws NullPointerException.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// This supertype is why the switch falls back to caseSubstitutableObject for an
		// LDAPConnection.
		ldapConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Binds the EClass to the LDAPConnection interface as a concrete, instantiable class.
		initEClass(ldapConnectionEClass, LDAPConnection.class, "LDAPConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Every attribute follows this pattern: lower bound 0 and upper bound 1 (one optional
		// value), changeable, not unsettable, not derived. The fifth argument is the default
		// literal, and null means none is given.
		initEAttribute(getLDAPConnection_SslProtocol(), ecorePackage.getEString(), "sslProtocol", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The default literal is the same text as the first entry of the serverType combo
		// annotation.
		initEAttribute(getLDAPConnection_ServerType(), ecorePackage.getEString(), "serverType", "--Select Server--", 0,
				1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_ServerName(), ecorePackage.getEString(), "serverName", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_LdapPort(), ecorePackage.getEString(), "ldapPort", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_AuthenticationMode(), ecorePackage.getEString(), "authenticationMode", null, 0,
				1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Both boolean attributes are declared with no default literal.
		initEAttribute(getLDAPConnection_AuthenticationEnabled(), ecorePackage.getEBoolean(), "authenticationEnabled",
				null, 0, 1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_ConfidentialEnabled(), ecorePackage.getEBoolean(), "confidentialEnabled", null,
				0, 1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Defaults to an empty literal rather than null, as do the three password attributes.
		initEAttribute(getLDAPConnection_TestButton(), ecorePackage.getEString(), "testButton", "", 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_TrustStore(), ecorePackage.getEString(), "trustStore", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_TrustStorePassword(), ecorePackage.getEString(), "trustStorePassword", "", 0,
				1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_KeyStore(), ecorePackage.getEString(), "keyStore", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_KeyStorePassword(), ecorePackage.getEString(), "keyStorePassword", "", 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_Username(), ecorePackage.getEString(), "username", null, 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_UserPassword(), ecorePackage.getEString(), "userPassword", "", 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The int attributes take their defaults as string literals: "3" here, "3000" and "30000"
		// below.
		initEAttribute(getLDAPConnection_ReconnectionTimes(), ecorePackage.getEInt(), "reconnectionTimes", "3", 0, 1,
				LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_ReconnectionInterval(), ecorePackage.getEInt(), "reconnectionInterval", "3000",
				0, 1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLDAPConnection_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", "30000",
				0, 1, LDAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Puts the package in a resource named by its namespace URI so its classifiers can be
		// referenced by URI.
		createResource("http://ns.tibco.com/bw/palette/srldap");

		// Annotations come last because they attach to the class and attributes initialized above.
		createConfigurationAnnotations();
		createCbsharedresourceconfigAnnotations();
		createCbgeneralcontrolAnnotations();
	}

	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		// Empty details array, so this annotation carries only its source.
		addAnnotation(ldapConnectionEClass, source, new String[] {});
	}

	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";
		// Details arrays are read as key, value pairs in order: isgenerate to yes, and
		// fileExtension to an empty value.
		addAnnotation(ldapConnectionEClass, source, new String[] { "isgenerate", "yes", "fileExtension", "" });
	}

	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		// The value is one string of quoted, comma-separated combo entries; its first entry
		// matches the serverType default.
		addAnnotation(getLDAPConnection_ServerType(), source, new String[] { "label", "Server Type:", "type",
				"ComboViewer", "value",
				"\"--Select Server--\",\"Microsoft ADS/ADAM\",\"IBM Directory Server\",\"Oracle Directory Server Enterprise Edition\",\"Novell eDirectory\",\"Oracle Internet Directory\",\"OpenLDAP Server\",\"Red Hat Directory Server\",\"Others\"" });
		// Server name and port both get a text box bound to the attribute; the port is stored as a
		// string.
		addAnnotation(getLDAPConnection_ServerName(), source,
				new String[] { "label", "Server Name:", "type", "SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getLDAPConnection_LdapPort(), source,
				new String[] { "label", "LDAP Port:", "type", "SRAttributeBindingField", "control", "TextBox" });
		// Unlike the serverType combo, these three entries are unquoted, and the attribute has no
		// default literal.
		addAnnotation(getLDAPConnection_AuthenticationMode(), source, new String[] { "label", "Authentication Mode:",
				"type", "ComboViewer", "value", "Anonymous,Simple,External" });
		addAnnotation(getLDAPConnection_AuthenticationEnabled(), source,
				new String[] { "label", "Authenctication:", "type", "Button" });
		addAnnotation(getLDAPConnection_ConfidentialEnabled(), source,
				new String[] { "label", "Use SSL:", "type", "Button" });
		// testButton is a string attribute but is rendered as a button, like the two boolean
		// attributes above.
		addAnnotation(getLDAPConnection_TestButton(), source,
				new String[] { "label", "Test Connection", "type", "Button" });
	}
}
