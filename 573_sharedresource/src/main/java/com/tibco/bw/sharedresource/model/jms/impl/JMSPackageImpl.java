/*
 * Builds and registers the Ecore metamodel for JMS shared-resource settings: connection factories,
 * destinations, JNDI connection settings, name/type/value properties and three enumerations. The
 * static init() obtains or constructs the single package instance and makes sure the two dependent
 * packages are loaded. It then calls createPackageContents(), initializePackageContents() and
 * freeze() in that order, and stores the result in the global EPackage registry.
 * createPackageContents() fills the private fields with empty classes, features and enums;
 * initializePackageContents() then sets supertypes, types, bounds and defaults and attaches
 * annotations. The feature accessors read those fields by list position, so they only work after
 * contents are created.
 */
package com.tibco.bw.sharedresource.model.jms.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.bw.sharedresource.model.jms.ConcurrencyMode;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSDestination;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JNDIConnectionFactoryConfiguration;
import com.tibco.bw.sharedresource.model.jms.JNDIDestination;
import com.tibco.bw.sharedresource.model.jms.JNDIDestinationConfiguration;
import com.tibco.bw.sharedresource.model.jms.Property;
import com.tibco.bw.sharedresource.model.jms.PropertyConfiguration;
import com.tibco.bw.sharedresource.model.jms.PropertyType;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JMSPackageImpl extends EPackageImpl implements JMSPackage
{
	/**
	 * Abstract base class that the three factory classes extend; like every EClass and EEnum field
	 * here, it stays null until createPackageContents() runs.
	 */
	private EClass jmsConnectionFactoryEClass = null;

	/**
	 * Abstract base class for the two JNDI destination classes; it declares no features of its
	 * own.
	 */
	private EClass jmsDestinationEClass = null;

	/**
	 * Concrete class holding JNDI lookup settings, credentials and two contained property lists.
	 */
	private EClass jndiConnectionConfigurationEClass = null;

	private EClass directConnectionFactoryEClass = null;

	private EClass jndiConnectionFactoryEClass = null;

	private EClass jndiConnectionFactoryConfigurationEClass = null;

	private EClass jndiDestinationConfigurationEClass = null;

	private EClass jndiDestinationEClass = null;

	private EClass propertyEClass = null;

	private EClass propertyConfigurationEClass = null;

	/**
	 * Enum that gets three literals in initializePackageContents(); no attribute in this package
	 * uses it as its type.
	 */
	private EEnum concurrencyModeEEnum = null;

	/**
	 * Type of the factoryType attribute declared on the connection factory base class.
	 */
	private EEnum connectionDomainEEnum = null;

	/**
	 * Type of Property.type; PropertyConfiguration stores its type as a plain string instead.
	 */
	private EEnum propertyTypeEEnum = null;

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
	private JMSPackageImpl() {
		// The superclass receives the namespace key and the generated factory singleton;
		// getJMSFactory() later hands back that same factory through getEFactoryInstance().
		super("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", JMSFactory.eINSTANCE);
	}

	/**
	 * Whether the package has already been initialized.
	 */
	private static boolean initialized = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static JMSPackage init() {
		// Once the static flag is set, every later call skips all building and just looks the
		// package up by its namespace key, for the life of the class loader.
		if (initialized) return (JMSPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/jms");

		// Obtain or create and register package
		JMSPackageImpl theJMSPackage = (JMSPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/sharedresource/jms") instanceof JMSPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/sharedresource/jms") : new JMSPackageImpl());

		// A registry entry is reused only when it already is a JMSPackageImpl; any other entry is
		// replaced by a new instance. The flag is set before dependencies load, so if their setup
		// calls back into init() it stops at the guard instead of building a second package.
		initialized = true;

		// Initialize simple dependencies
		JndiPackage.eINSTANCE.eClass();
		// Touching eINSTANCE on both dependent packages forces them to be created and registered.
		// initializePackageContents() later fetches them from the registry by namespace key and
		// casts them, so this must happen first.
		SvarmodelPackage.eINSTANCE.eClass();


		// Create package meta-data objects
		theJMSPackage.createPackageContents();

		// Initialize created meta-data
		theJMSPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJMSPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", theJMSPackage);
		// By now the package is frozen and stored under its namespace key, overwriting the earlier
		// entry, so later registry lookups and init() calls see this fully built instance.
		return theJMSPackage;
	}

	/**
	 * Returns null if called before createPackageContents(); init() always creates contents before
	 * handing the package out.
	 */
	@Override
	public EClass getJMSConnectionFactory() {
		return jmsConnectionFactoryEClass;
	}

	@Override
	public EReference getJMSConnectionFactory_UserCredentials() {
		// Each feature accessor casts the entry at a fixed position in the class's own feature
		// list. EMF fills that list in the order createPackageContents() calls createEReference
		// and createEAttribute, and userCredentials is created first, so it sits at 0. Reordering
		// those calls without updating the indices returns the wrong feature or fails the cast.
		return (EReference)jmsConnectionFactoryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJMSConnectionFactory_AutoGenerateClientID() {
		// Position 1 matches the second create call for this class; the attribute is boolean and
		// defaults to true.
		return (EAttribute)jmsConnectionFactoryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJMSConnectionFactory_ClientID() {
		return (EAttribute)jmsConnectionFactoryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getJMSConnectionFactory_FactoryType() {
		return (EAttribute)jmsConnectionFactoryEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getJMSConnectionFactory_SslConnectionFactoryPassword() {
		return (EAttribute)jmsConnectionFactoryEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getJMSConnectionFactory_Properties() {
		// Last of the six local features, at positions 0 to 5. The factory subclasses do not shift
		// these positions, because each class's list holds only the features it declares itself.
		return (EReference)jmsConnectionFactoryEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getJMSDestination() {
		// JMSDestination declares no features, so it has no feature accessors.
		return jmsDestinationEClass;
	}

	@Override
	public EClass getJNDIConnectionConfiguration() {
		return jndiConnectionConfigurationEClass;
	}

	@Override
	public EAttribute getJNDIConnectionConfiguration_InitialContextFactory() {
		return (EAttribute)jndiConnectionConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJNDIConnectionConfiguration_ProviderUrl() {
		return (EAttribute)jndiConnectionConfigurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getJNDIConnectionConfiguration_UserCredentials() {
		return (EReference)jndiConnectionConfigurationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getJNDIConnectionConfiguration_Properties() {
		return (EReference)jndiConnectionConfigurationEClass.getEStructuralFeatures().get(3);
	}


	@Override
	public EReference getJNDIConnectionConfiguration_PropertyConfiguration() {
		// Position 4 is the fifth and last create call for this class, made after properties.
		return (EReference)jndiConnectionConfigurationEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getDirectConnectionFactory() {
		return directConnectionFactoryEClass;
	}

	@Override
	public EAttribute getDirectConnectionFactory_ProviderURL() {
		// Indices restart at 0 here even though DirectConnectionFactory inherits six features,
		// because getEStructuralFeatures() lists only locally declared features. The inherited
		// ones are reached through the JMSConnectionFactory accessors.
		return (EAttribute)directConnectionFactoryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDirectConnectionFactory_Xa() {
		return (EAttribute)directConnectionFactoryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDirectConnectionFactory_TYPE() {
		// TYPE sits at position 2, after providerURL and xa, matching the creation order.
		return (EAttribute)directConnectionFactoryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getDirectConnectionFactory_Ufo() {
		return (EAttribute)directConnectionFactoryEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getJNDIConnectionFactory() {
		return jndiConnectionFactoryEClass;
	}

	@Override
	public EAttribute getJNDIConnectionFactory_JndiName() {
		return (EAttribute)jndiConnectionFactoryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJNDIConnectionFactory_Xa() {
		return (EAttribute)jndiConnectionFactoryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getJNDIConnectionFactory_TopicFactoryJNDIName() {
		// topicFactoryJNDIName is declared only on JNDIConnectionFactory; the configuration
		// variant has just jndiName and xa.
		return (EAttribute)jndiConnectionFactoryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getJNDIConnectionFactory_TYPE() {
		return (EAttribute)jndiConnectionFactoryEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getJNDIConnectionFactoryConfiguration() {
		return jndiConnectionFactoryConfigurationEClass;
	}

	@Override
	public EAttribute getJNDIConnectionFactoryConfiguration_JndiName() {
		return (EAttribute)jndiConnectionFactoryConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getJNDIConnectionFactoryConfiguration_Xa() {
		return (EAttribute)jndiConnectionFactoryConfigurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getJNDIDestinationConfiguration() {
		return jndiDestinationConfigurationEClass;
	}

	@Override
	public EAttribute getJNDIDestinationConfiguration_JndiName() {
		return (EAttribute)jndiDestinationConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getJNDIDestination() {
		return jndiDestinationEClass;
	}

	@Override
	public EAttribute getJNDIDestination_JndiName() {
		return (EAttribute)jndiDestinationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getProperty() {
		return propertyEClass;
	}

	@Override
	public EAttribute getProperty_Name() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getProperty_Type() {
		// Property.type is typed by the PropertyType enum, while the attribute at the same
		// position on PropertyConfiguration is a string.
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getProperty_Value() {
		return (EAttribute)propertyEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getPropertyConfiguration() {
		return propertyConfigurationEClass;
	}

	@Override
	public EAttribute getPropertyConfiguration_Name() {
		return (EAttribute)propertyConfigurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPropertyConfiguration_Type() {
		return (EAttribute)propertyConfigurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPropertyConfiguration_Value() {
		return (EAttribute)propertyConfigurationEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EEnum getConcurrencyMode() {
		return concurrencyModeEEnum;
	}

	@Override
	public EEnum getConnectionDomain() {
		return connectionDomainEEnum;
	}

	@Override
	public EEnum getPropertyType() {
		return propertyTypeEEnum;
	}

	@Override
	public JMSFactory getJMSFactory() {
		// The cast holds because the superclass constructor received JMSFactory.eINSTANCE as this
		// package's factory.
		return (JMSFactory)getEFactoryInstance();
	}

	/**
	 * Whether the EObjects inside this package have been created
	 */
	private boolean contentsCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Returning early makes repeated calls harmless. The fields are built once per instance,
		// and the feature lists never get duplicates that would shift the indices the accessors
		// use.
		if (contentsCreated) return;
		contentsCreated = true;

		// Create classes and their features; feature ids of subclasses follow the inherited ones
		jmsConnectionFactoryEClass = createEClass(JMS_CONNECTION_FACTORY);
		// The order of the create calls below fixes each feature's position in its class's list,
		// and the accessors above depend on that order.
		createEReference(jmsConnectionFactoryEClass, JMS_CONNECTION_FACTORY__USER_CREDENTIALS);
		createEAttribute(jmsConnectionFactoryEClass, JMS_CONNECTION_FACTORY__AUTO_GENERATE_CLIENT_ID);
		createEAttribute(jmsConnectionFactoryEClass, JMS_CONNECTION_FACTORY__CLIENT_ID);
		createEAttribute(jmsConnectionFactoryEClass, JMS_CONNECTION_FACTORY__FACTORY_TYPE);
		createEAttribute(jmsConnectionFactoryEClass, JMS_CONNECTION_FACTORY__SSL_CONNECTION_FACTORY_PASSWORD);
		createEReference(jmsConnectionFactoryEClass, JMS_CONNECTION_FACTORY__PROPERTIES);

		// Created with no features; each destination subclass declares its own jndiName.
		jmsDestinationEClass = createEClass(JMS_DESTINATION);

		jndiConnectionConfigurationEClass = createEClass(JNDI_CONNECTION_CONFIGURATION);
		createEAttribute(jndiConnectionConfigurationEClass, JNDI_CONNECTION_CONFIGURATION__INITIAL_CONTEXT_FACTORY);
		createEAttribute(jndiConnectionConfigurationEClass, JNDI_CONNECTION_CONFIGURATION__PROVIDER_URL);
		createEReference(jndiConnectionConfigurationEClass, JNDI_CONNECTION_CONFIGURATION__USER_CREDENTIALS);
		createEReference(jndiConnectionConfigurationEClass, JNDI_CONNECTION_CONFIGURATION__PROPERTIES);
		createEReference(jndiConnectionConfigurationEClass, JNDI_CONNECTION_CONFIGURATION__PROPERTY_CONFIGURATION);

		directConnectionFactoryEClass = createEClass(DIRECT_CONNECTION_FACTORY);
		createEAttribute(directConnectionFactoryEClass, DIRECT_CONNECTION_FACTORY__PROVIDER_URL);
		createEAttribute(directConnectionFactoryEClass, DIRECT_CONNECTION_FACTORY__XA);
		createEAttribute(directConnectionFactoryEClass, DIRECT_CONNECTION_FACTORY__TYPE);
		createEAttribute(directConnectionFactoryEClass, DIRECT_CONNECTION_FACTORY__UFO);


		jndiConnectionFactoryEClass = createEClass(JNDI_CONNECTION_FACTORY);
		createEAttribute(jndiConnectionFactoryEClass, JNDI_CONNECTION_FACTORY__JNDI_NAME);
		createEAttribute(jndiConnectionFactoryEClass, JNDI_CONNECTION_FACTORY__XA);
		createEAttribute(jndiConnectionFactoryEClass, JNDI_CONNECTION_FACTORY__TOPIC_FACTORY_JNDI_NAME);
		createEAttribute(jndiConnectionFactoryEClass, JNDI_CONNECTION_FACTORY__TYPE);
		
		jndiConnectionFactoryConfigurationEClass = createEClass(JNDI_CONNECTION_FACTORY_CONFIGURATION);
		createEAttribute(jndiConnectionFactoryConfigurationEClass, JNDI_CONNECTION_FACTORY_CONFIGURATION__JNDI_NAME);
		createEAttribute(jndiConnectionFactoryConfigurationEClass, JNDI_CONNECTION_FACTORY_CONFIGURATION__XA);

		jndiDestinationConfigurationEClass = createEClass(JNDI_DESTINATION_CONFIGURATION);
		createEAttribute(jndiDestinationConfigurationEClass, JNDI_DESTINATION_CONFIGURATION__JNDI_NAME);
		
		jndiDestinationEClass = createEClass(JNDI_DESTINATION);
		createEAttribute(jndiDestinationEClass, JNDI_DESTINATION__JNDI_NAME);

		propertyEClass = createEClass(PROPERTY);
		createEAttribute(propertyEClass, PROPERTY__NAME);
		createEAttribute(propertyEClass, PROPERTY__TYPE);
		createEAttribute(propertyEClass, PROPERTY__VALUE);
		
		propertyConfigurationEClass = createEClass(PROPERTY_CONFIGURATION);
		createEAttribute(propertyConfigurationEClass, PROPERTY_CONFIGURATION__NAME);
		createEAttribute(propertyConfigurationEClass, PROPERTY_CONFIGURATION__TYPE);
		createEAttribute(propertyConfigurationEClass, PROPERTY_CONFIGURATION__VALUE);
		
		

		// Create enums
		concurrencyModeEEnum = createEEnum(CONCURRENCY_MODE);
		// The enums must exist before initializePackageContents(), because factoryType and
		// Property.type use them as types. All three start with no literals, which are added
		// there.
		connectionDomainEEnum = createEEnum(CONNECTION_DOMAIN);
		propertyTypeEEnum = createEEnum(PROPERTY_TYPE);
	}

	/**
	 * Whether the package contents have been initialized
	 */
	private boolean contentsInitialized = false;

	/**
	 * Initializes the meta-model for the package.  This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Requires createPackageContents() to have run first; otherwise the fields used below are
		// null and the accessors fail on empty feature lists. The guard matters because supertypes
		// and literals are appended to lists and would otherwise be duplicated by a second call.
		if (contentsInitialized) return;
		contentsInitialized = true;

		// Initialize package
		setName("jms");
		// The namespace key set here matches the key that init() uses for registration and lookup.
		setNsPrefix("jms");
		setNsURI("http://xsd.tns.tibco.com/bw/models/sharedresource/jms");

		// Obtain other dependent packages
		SvarmodelPackage svarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		// Both lookups cast the registry result. If no entry exists for a key, the cast yields
		// null and the supertype and reference setup below throws a NullPointerException.
		JndiPackage jndiPackage = (JndiPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/amf/models/sharedresource/jndi");

		// Add supertypes to classes
		jmsConnectionFactoryEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
		// Base and standalone classes extend SubstitutableObject from the svarmodel package; the
		// subclasses below get it indirectly through their base class.
		jmsDestinationEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
		jndiConnectionConfigurationEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
		// The three factory classes inherit the six base features from JMSConnectionFactory:
		// credentials, both client ID settings, factory type, password and properties.
		directConnectionFactoryEClass.getESuperTypes().add(this.getJMSConnectionFactory());
		jndiConnectionFactoryEClass.getESuperTypes().add(this.getJMSConnectionFactory());
		jndiConnectionFactoryConfigurationEClass.getESuperTypes().add(this.getJMSConnectionFactory());
		jndiDestinationConfigurationEClass.getESuperTypes().add(this.getJMSDestination());
		jndiDestinationEClass.getESuperTypes().add(this.getJMSDestination());
		propertyEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());
		propertyConfigurationEClass.getESuperTypes().add(svarmodelPackage.getSubstitutableObject());


		// Initialize classes and features; add operations and parameters
		initEClass(jmsConnectionFactoryEClass, JMSConnectionFactory.class, "JMSConnectionFactory", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// userCredentials is a containment reference to the jndi package's InlineCredentials with
		// bounds 0..1, so a factory owns at most one credentials object; proxies are not resolved.
		initEReference(getJMSConnectionFactory_UserCredentials(), jndiPackage.getInlineCredentials(), null, "userCredentials", null, 0, 1, JMSConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is given as the string "true" and converted to the boolean type, so a new
		// factory generates its client ID unless told otherwise.
		initEAttribute(getJMSConnectionFactory_AutoGenerateClientID(), ecorePackage.getEBoolean(), "autoGenerateClientID", "true", 0, 1, JMSConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJMSConnectionFactory_ClientID(), ecorePackage.getEString(), "clientID", null, 0, 1, JMSConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// factoryType has no explicit default, so it starts at the enum's first literal, GENERIC.
		initEAttribute(getJMSConnectionFactory_FactoryType(), this.getConnectionDomain(), "factoryType", null, 0, 1, JMSConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJMSConnectionFactory_SslConnectionFactoryPassword(), ecorePackage.getEString(), "sslConnectionFactoryPassword", "", 0, 1, JMSConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 means unbounded: a factory contains any number of Property objects,
		// kept ordered and unique.
		initEReference(getJMSConnectionFactory_Properties(), this.getProperty(), null, "properties", null, 0, -1, JMSConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Both base classes are abstract, so only the concrete subtypes can be instantiated
		// through the factory.
		initEClass(jmsDestinationEClass, JMSDestination.class, "JMSDestination", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(jndiConnectionConfigurationEClass, JNDIConnectionConfiguration.class, "JNDIConnectionConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both connection settings carry non-empty defaults, so a new configuration points at a
		// preset naming service until changed.
		initEAttribute(getJNDIConnectionConfiguration_InitialContextFactory(), ecorePackage.getEString(), "initialContextFactory", "com.tibco.tibjms.naming.TibjmsInitialContextFactory", 0, 1, JNDIConnectionConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJNDIConnectionConfiguration_ProviderUrl(), ecorePackage.getEString(), "providerUrl", "tibjmsnaming://localhost:7222", 0, 1, JNDIConnectionConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJNDIConnectionConfiguration_UserCredentials(), jndiPackage.getInlineCredentials(), null, "userCredentials", null, 0, 1, JNDIConnectionConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJNDIConnectionConfiguration_Properties(), this.getProperty(), null, "properties", null, 0, -1, JNDIConnectionConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Besides the typed Property list, this class also contains a PropertyConfiguration list
		// whose entries keep their type as a string.
		initEReference(getJNDIConnectionConfiguration_PropertyConfiguration(), this.getPropertyConfiguration(), null, "propertyConfiguration", null, 0, -1, JNDIConnectionConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(directConnectionFactoryEClass, DirectConnectionFactory.class, "DirectConnectionFactory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDirectConnectionFactory_ProviderURL(), ecorePackage.getEString(), "providerURL", "tcp://<host>:<port>", 0, 1, DirectConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDirectConnectionFactory_Xa(), ecorePackage.getEBoolean(), "xa", null, 0, 1, DirectConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TYPE is marked not changeable and defaults to a fixed tag, so each concrete factory
		// class reports a constant kind; JNDIConnectionFactory does the same with its own tag
		// below.
		initEAttribute(getDirectConnectionFactory_TYPE(), ecorePackage.getEString(), "TYPE", "direct", 0, 1, DirectConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// ufo defaults to the string "false", which is converted to boolean in the same way as
		// autoGenerateClientID.
		initEAttribute(getDirectConnectionFactory_Ufo(), ecorePackage.getEBoolean(), "ufo", "false", 0, 1, DirectConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jndiConnectionFactoryEClass, JNDIConnectionFactory.class, "JNDIConnectionFactory", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJNDIConnectionFactory_JndiName(), ecorePackage.getEString(), "jndiName", "GenericConnectionFactory", 0, 1, JNDIConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJNDIConnectionFactory_Xa(), ecorePackage.getEBoolean(), "xa", null, 0, 1, JNDIConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJNDIConnectionFactory_TopicFactoryJNDIName(), ecorePackage.getEString(), "topicFactoryJNDIName", null, 0, 1, JNDIConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJNDIConnectionFactory_TYPE(), ecorePackage.getEString(), "TYPE", "jndi", 0, 1, JNDIConnectionFactory.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// The configuration variant declares only jndiName and xa on top of the inherited base
		// features, and has no TYPE attribute.
		initEClass(jndiConnectionFactoryConfigurationEClass, JNDIConnectionFactoryConfiguration.class, "JNDIConnectionFactoryConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJNDIConnectionFactoryConfiguration_JndiName(), ecorePackage.getEString(), "jndiName", "GenericConnectionFactory", 0, 1, JNDIConnectionFactoryConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJNDIConnectionFactoryConfiguration_Xa(), ecorePackage.getEBoolean(), "xa", null, 0, 1, JNDIConnectionFactoryConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(jndiDestinationConfigurationEClass, JNDIDestinationConfiguration.class, "JNDIDestinationConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJNDIDestinationConfiguration_JndiName(), ecorePackage.getEString(), "jndiName", "GenericDestination", 0, 1, JNDIDestinationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// JNDIDestination and JNDIDestinationConfiguration declare the same single jndiName
		// attribute with the same default.
		initEClass(jndiDestinationEClass, JNDIDestination.class, "JNDIDestination", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJNDIDestination_JndiName(), ecorePackage.getEString(), "jndiName", "GenericDestination", 0, 1, JNDIDestination.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propertyEClass, Property.class, "Property", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A lower bound of 1 makes name, type and value required on every Property, so validation
		// reports an instance that lacks any of them.
		initEAttribute(getProperty_Name(), ecorePackage.getEString(), "name", null, 1, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_Type(), this.getPropertyType(), "type", null, 1, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProperty_Value(), ecorePackage.getEString(), "value", null, 1, 1, Property.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(propertyConfigurationEClass, PropertyConfiguration.class, "PropertyConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// PropertyConfiguration mirrors Property with all three values required, but its type is
		// an EString rather than the PropertyType enum.
		initEAttribute(getPropertyConfiguration_Name(), ecorePackage.getEString(), "name", null, 1, 1, PropertyConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyConfiguration_Type(), ecorePackage.getEString(), "type", null, 1, 1, PropertyConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropertyConfiguration_Value(), ecorePackage.getEString(), "value", null, 1, 1, PropertyConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);


		// Initialize enums and add enum literals
		initEEnum(concurrencyModeEEnum, ConcurrencyMode.class, "ConcurrencyMode");
		// Literals are added in this order, which becomes the order of each enum's literal list.
		addEEnumLiteral(concurrencyModeEEnum, ConcurrencyMode.SYNC);
		addEEnumLiteral(concurrencyModeEEnum, ConcurrencyMode.CC);
		addEEnumLiteral(concurrencyModeEEnum, ConcurrencyMode.SERIAL);

		initEEnum(connectionDomainEEnum, ConnectionDomain.class, "ConnectionDomain");
		// GENERIC is added first, which makes it the default value of factoryType.
		addEEnumLiteral(connectionDomainEEnum, ConnectionDomain.GENERIC);
		addEEnumLiteral(connectionDomainEEnum, ConnectionDomain.QUEUE_TOPIC);

		initEEnum(propertyTypeEEnum, PropertyType.class, "PropertyType");
		// Nine property types, from string through double, in the order listed.
		addEEnumLiteral(propertyTypeEEnum, PropertyType.STRING);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.BOOLEAN);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.BYTE);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.SHORT);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.CHAR);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.INT);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.LONG);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.FLOAT);
		addEEnumLiteral(propertyTypeEEnum, PropertyType.DOUBLE);

		// Create resource
		createResource("http://xsd.tns.tibco.com/bw/models/sharedresource/jms");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// Runs as the last step of initializePackageContents(), after the package resource is
		// created and before init() freezes the package. Every annotation below uses this one
		// source key.
		String source = "http://tns.tibco.com/bw/annotations/configuration";		
		// An empty details array attaches a bare annotation that only marks the class. Five
		// classes are marked this way; JMSDestination, both JNDI destination classes,
		// JNDIConnectionFactoryConfiguration and Property get none.
		addAnnotation
		  (jmsConnectionFactoryEClass, 
		   source, 
		   new String[] {
			 });	
		// Details alternate key and value, so this array gives the reference two entries:
		// induceannotation=true and inlinereference=true.
		addAnnotation
		  (getJMSConnectionFactory_UserCredentials(), 
		   source, 
		   new String[] {
			   "induceannotation", "true", "inlinereference", "true"
		   });	
		addAnnotation
		  (jndiConnectionConfigurationEClass, 
		   source, 
		   new String[] {
			 });	
		// The connection configuration's credentials reference gets the same two detail entries as
		// the factory's reference.
		addAnnotation
		  (getJNDIConnectionConfiguration_UserCredentials(), 
		   source, 
		   new String[] {
			 "induceannotation", "true", "inlinereference", "true"
		   });	
		addAnnotation
		  (directConnectionFactoryEClass, 
		   source, 
		   new String[] {
			 });	
		addAnnotation
		  (jndiConnectionFactoryEClass, 
		   source, 
		   new String[] {
			 });	
		// PropertyConfiguration is the only annotated class outside the factory and JNDI
		// connection configuration types.
		addAnnotation
		  (propertyConfigurationEClass, 
		   source, 
		   new String[] {
			 });
	}

} //JMSPackageImpl
