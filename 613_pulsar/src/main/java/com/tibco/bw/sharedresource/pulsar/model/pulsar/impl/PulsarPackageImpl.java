/*
 * Defines and registers, through the Eclipse Modeling Framework, the metamodel for a Pulsar shared
 * resource: one class, PulsarSharedResource, with 37 optional single-valued attributes and editor
 * annotations on some of them. The static init builds the single package instance and loads the
 * packages it depends on. It then runs createPackageContents, which creates the class and its
 * attributes in a fixed order, and initializePackageContents, which names, types and annotates
 * them. Finally it freezes the package and puts it in the global package registry. The attribute
 * getters read the class's feature list by position, so they rely on that creation order and work
 * only after creation has run, since the class field is null until then.
 */
package com.tibco.bw.sharedresource.pulsar.model.pulsar.impl;

import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;
import com.tibco.neo.model.componentjar.ComponentjarPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PulsarPackageImpl extends EPackageImpl implements PulsarPackage {

	/**
	 * Holds the single EClass built by createPackageContents. It stays null until then, so each
	 * getter below that dereferences it needs creation to have happened first.
	 */
	private EClass pulsarSharedResourceEClass = null;

	/**
	 * Private so that instances come only from init. It passes the namespace URI and the factory
	 * instance to the EMF base, and getPulsarFactory later returns that factory cast back.
	 */
	private PulsarPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/pulsar", PulsarFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers of init: once set, init returns whatever the registry
	 * holds under the namespace URI rather than building a new package.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, building it on the first call; on that call the steps run in
	 * a fixed order: load dependencies, create contents, initialize them, freeze, register.
	 */
	public static PulsarPackage init() {
		if (isInited) {
			// getEPackage resolves a registry descriptor to a real package if needed, so callers
			// after the first call get the instance that the first call put in the registry.
			return (PulsarPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/pulsar");
		}
		// Unlike getEPackage, get returns the raw registry entry without resolving descriptors. A
		// package already registered as a PulsarPackageImpl instance is reused, and any other
		// entry, including null or a lazy descriptor, leads to a new instance.
		Object registeredPulsarPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/pulsar");
		PulsarPackageImpl thePulsarPackage = registeredPulsarPackage instanceof PulsarPackageImpl
				? (PulsarPackageImpl) registeredPulsarPackage
				: new PulsarPackageImpl();

		// Set before the dependencies are touched, so that if loading them calls init again, that
		// call takes the early return instead of creating a second instance.
		isInited = true;

		// Touching eINSTANCE forces the svarmodel and componentjar packages to initialize and
		// register. initializePackageContents later looks the svarmodel package up in the registry
		// by URI and would get null if it had not been loaded.
		SvarmodelPackage.eINSTANCE.eClass();
		ComponentjarPackage.eINSTANCE.eClass();

		// Creation must precede initialization, because initializePackageContents fetches the
		// attributes through the getters, which index into the feature list that
		// createPackageContents fills.
		thePulsarPackage.createPackageContents();

		thePulsarPackage.initializePackageContents();

		// Freezing marks the finished metamodel as complete; it comes only after both content
		// phases have run, so nothing is frozen half-built.
		thePulsarPackage.freeze();

		// Replaces any descriptor or earlier entry under the URI with the built instance, which
		// later calls to init return through the first branch.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/pulsar", thePulsarPackage);
		return thePulsarPackage;
	}

	public EClass getPulsarSharedResource() {
		return pulsarSharedResourceEClass;
	}

	/**
	 * Each getter returns the attribute at a fixed position in the class's own feature list.
	 * Position N is the N-th createEAttribute call in createPackageContents, counted from zero, so
	 * Brokers is 0 because its call comes first. Features inherited from the supertype are not in
	 * this local list, so they do not shift the positions.
	 */
	public EAttribute getPulsarSharedResource_Brokers() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPulsarSharedResource_ConnectionTimeoutSec() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPulsarSharedResource_OperationTimeoutSec() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPulsarSharedResource_TestConnection() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Index 4 matches the fifth createEAttribute call, the SSL one. Inserting a new
	 * createEAttribute earlier in that list without renumbering these getters would make this
	 * return a different attribute, and the cast would still succeed since every feature created
	 * here is an EAttribute.
	 */
	public EAttribute getPulsarSharedResource_SSL() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPulsarSharedResource_TrustStore() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPulsarSharedResource_TrustStorePassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPulsarSharedResource_ClientAuthentication() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getPulsarSharedResource_KeyStore() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getPulsarSharedResource_KeyStorePassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getPulsarSharedResource_KeyAliasName() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getPulsarSharedResource_KeyAliasPassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getPulsarSharedResource_Authentication() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getPulsarSharedResource_AuthenticationType() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getPulsarSharedResource_ClientId() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getPulsarSharedResource_ClientSecret() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getPulsarSharedResource_AccessTokenUrl() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getPulsarSharedResource_Scope() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getPulsarSharedResource_GrantType() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getPulsarSharedResource_ResourceUsername() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getPulsarSharedResource_ResourcePassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getPulsarSharedResource_BrokerCA() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getPulsarSharedResource_AllowUntrustedServer() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryVendor() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryURL() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryUsername() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryPassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistrySSL() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryTrustStore() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryTrustStorePassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryClientAuth() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryKeyStore() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(31);
	}

	public EAttribute getPulsarSharedResource_SchemaRegistryKeyStorePassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getPulsarSharedResource_TestConnectionBasicAuth() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(33);
	}

	public EAttribute getPulsarSharedResource_BasicAuthUsername() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getPulsarSharedResource_BasicAuthPassword() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * Index 36 is the last of the 37 attributes created; a new attribute appended at the end of
	 * createPackageContents would take index 37.
	 */
	public EAttribute getPulsarSharedResource_JwtToken() {
		return (EAttribute)pulsarSharedResourceEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * Returns the factory given to the constructor, narrowed to the package's own factory type.
	 */
	public PulsarFactory getPulsarFactory() {
		return (PulsarFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard so a second call to createPackageContents does not add a duplicate class
	 * and duplicate attributes.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the bare class and its attributes, identified by the feature ID constants declared
	 * with the package interface; names, types and bounds are set later by
	 * initializePackageContents. The call order here fixes each attribute's position in the
	 * feature list that the getters index into.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// createEClass adds the class to this package's classifiers, and each createEAttribute
		// then appends one attribute to that class in call order.
		pulsarSharedResourceEClass = createEClass(PULSAR_SHARED_RESOURCE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__BROKERS);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__CONNECTION_TIMEOUT_SEC);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__OPERATION_TIMEOUT_SEC);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__TEST_CONNECTION);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SSL);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__TRUST_STORE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__TRUST_STORE_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__CLIENT_AUTHENTICATION);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__KEY_STORE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__KEY_STORE_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__KEY_ALIAS_NAME);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__KEY_ALIAS_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__AUTHENTICATION);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__AUTHENTICATION_TYPE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__CLIENT_ID);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__CLIENT_SECRET);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__ACCESS_TOKEN_URL);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCOPE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__GRANT_TYPE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__RESOURCE_USERNAME);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__RESOURCE_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__BROKER_CA);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__ALLOW_UNTRUSTED_SERVER);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_VENDOR);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_URL);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_USERNAME);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_SSL);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_TRUST_STORE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_TRUST_STORE_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_CLIENT_AUTH);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_KEY_STORE);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_KEY_STORE_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__TEST_CONNECTION_BASIC_AUTH);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__BASIC_AUTH_USERNAME);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__BASIC_AUTH_PASSWORD);
		createEAttribute(pulsarSharedResourceEClass, PULSAR_SHARED_RESOURCE__JWT_TOKEN);
	}

	/**
	 * Per-instance guard making initializePackageContents run its body only once, so the
	 * supertype, attribute settings and annotations are not added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the created structure: package name, prefix and namespace URI, the supertype, the
	 * class and attribute definitions, the package resource and the annotations. It depends on
	 * createPackageContents having run and on the svarmodel package being registered, both of
	 * which init arranges.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// The namespace URI set here is the same key that init uses for the registry and that
		// createResource uses below.
		setName("pulsar");
		setNsPrefix("pulsar");
		setNsURI("http://ns.tibco.com/bw/sharedresource/pulsar");

		// Looked up by URI rather than referenced directly; the result is null if that package is
		// not yet registered, which init prevents by touching its eINSTANCE first.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Makes each PulsarSharedResource also a SubstitutableObject from the svarmodel package,
		// so it inherits that class's features in addition to the 37 declared here. The supertype
		// is added before initEClass runs.
		pulsarSharedResourceEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// The three flags mark the class as neither abstract nor an interface and as generated,
		// with PulsarSharedResource as its Java instance class.
		initEClass(pulsarSharedResourceEClass, PulsarSharedResource.class, "PulsarSharedResource", false, false, true);
		// Every attribute definition shares the same settings: no default value, bounds 0 to 1
		// (optional and single-valued), and flags not transient, not volatile, changeable, not
		// unsettable, not an ID, unique, not derived and ordered. Only the type and the name
		// differ; the name is the feature name used when instances are saved and loaded, so its
		// exact casing matters.
		initEAttribute(getPulsarSharedResource_Brokers(), ecorePackage.getEString(), "brokers", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_ConnectionTimeoutSec(), ecorePackage.getEString(), "connectionTimeoutSec", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_OperationTimeoutSec(), ecorePackage.getEString(), "operationTimeoutSec", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_TestConnection(), ecorePackage.getEString(), "testConnection", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		// SSL is one of six boolean attributes, with ClientAuthentication, Authentication,
		// AllowUntrustedServer, SchemaRegistrySSL and SchemaRegistryClientAuth; the other 31 are
		// strings, including the two timeouts.
		initEAttribute(getPulsarSharedResource_SSL(), ecorePackage.getEBoolean(), "SSL", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_TrustStore(), ecorePackage.getEString(), "TrustStore", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_TrustStorePassword(), ecorePackage.getEString(), "TrustStorePassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_ClientAuthentication(), ecorePackage.getEBoolean(), "ClientAuthentication", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_KeyStore(), ecorePackage.getEString(), "KeyStore", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_KeyStorePassword(), ecorePackage.getEString(), "KeyStorePassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_KeyAliasName(), ecorePackage.getEString(), "KeyAliasName", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_KeyAliasPassword(), ecorePackage.getEString(), "KeyAliasPassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_Authentication(), ecorePackage.getEBoolean(), "Authentication", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_AuthenticationType(), ecorePackage.getEString(), "AuthenticationType", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_ClientId(), ecorePackage.getEString(), "ClientId", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_ClientSecret(), ecorePackage.getEString(), "ClientSecret", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_AccessTokenUrl(), ecorePackage.getEString(), "AccessTokenUrl", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_Scope(), ecorePackage.getEString(), "Scope", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_GrantType(), ecorePackage.getEString(), "GrantType", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_ResourceUsername(), ecorePackage.getEString(), "ResourceUsername", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_ResourcePassword(), ecorePackage.getEString(), "ResourcePassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_BrokerCA(), ecorePackage.getEString(), "BrokerCA", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_AllowUntrustedServer(), ecorePackage.getEBoolean(), "AllowUntrustedServer", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryVendor(), ecorePackage.getEString(), "SchemaRegistryVendor", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryURL(), ecorePackage.getEString(), "SchemaRegistryURL", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryUsername(), ecorePackage.getEString(), "SchemaRegistryUsername", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryPassword(), ecorePackage.getEString(), "SchemaRegistryPassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistrySSL(), ecorePackage.getEBoolean(), "SchemaRegistrySSL", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryTrustStore(), ecorePackage.getEString(), "SchemaRegistryTrustStore", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryTrustStorePassword(), ecorePackage.getEString(), "SchemaRegistryTrustStorePassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryClientAuth(), ecorePackage.getEBoolean(), "SchemaRegistryClientAuth", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryKeyStore(), ecorePackage.getEString(), "SchemaRegistryKeyStore", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_SchemaRegistryKeyStorePassword(), ecorePackage.getEString(), "SchemaRegistryKeyStorePassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_TestConnectionBasicAuth(), ecorePackage.getEString(), "testConnectionBasicAuth", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_BasicAuthUsername(), ecorePackage.getEString(), "BasicAuthUsername", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_BasicAuthPassword(), ecorePackage.getEString(), "BasicAuthPassword", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);
		initEAttribute(getPulsarSharedResource_JwtToken(), ecorePackage.getEString(), "jwtToken", null, 0, 1, PulsarSharedResource.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/pulsar");

		// Create annotations
		createConfigurationAnnotations();
		createCbsharedresourceconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Adds an annotation under the configuration source to the class itself, with no detail
	 * entries, rather than to any attribute.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(pulsarSharedResourceEClass, source, new String[] {});
	}

	/**
	 * Annotates the class with key/value details read in pairs from the array: isgenerate set to
	 * yes, and a fileExtension entry.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";
		addAnnotation(pulsarSharedResourceEClass, source, new String[] { "isgenerate", "yes", "fileExtension", "" });
	}

	/**
	 * Adds label, type and control details to eight attributes: Brokers, the two timeouts, SSL,
	 * TrustStore, TrustStorePassword, BrokerCA and AllowUntrustedServer. Each details array
	 * alternates keys and values, so it must have an even length; the other 29 attributes get no
	 * entry under this source.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation(getPulsarSharedResource_Brokers(), source,
				new String[] { "label", "Broker URL: ", "type", "SRAttributeBindingField", "control", "TextBox" });
		// Both timeouts are paired with a Spinner control even though their attribute type is a
		// string.
		addAnnotation(getPulsarSharedResource_ConnectionTimeoutSec(), source, new String[] { "label",
				"Connection Timeout:", "type", "SRAttributeBindingField", "control", "Spinner" });
		addAnnotation(getPulsarSharedResource_OperationTimeoutSec(), source,
				new String[] { "label", "Operation Timeout:", "type", "SRAttributeBindingField", "control", "Spinner" });
		// The two boolean attributes in this group, SSL and AllowUntrustedServer, get CheckBox
		// controls, while the string ones get TextBox or Spinner.
		addAnnotation(getPulsarSharedResource_SSL(), source,
				new String[] { "label", "SSL ::", "type", "SRAttributeBindingField", "control", "CheckBox" });
		addAnnotation(getPulsarSharedResource_TrustStore(), source,
				new String[] { "label", "TrustStore : ", "type", "SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getPulsarSharedResource_TrustStorePassword(), source, new String[] { "label",
				"Trust Store Password : ", "type", "SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getPulsarSharedResource_BrokerCA(), source,
				new String[] { "label", "TrustStore : ", "type", "SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getPulsarSharedResource_AllowUntrustedServer(), source,
				new String[] { "label", "SSL ::", "type", "SRAttributeBindingField", "control", "CheckBox" });
	}

	/**
	 * Gives the same eight attributes that carry cbgeneralcontrol details an id entry under the
	 * cbfieldmigrateconfig source, again as a key/value pair.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		addAnnotation(getPulsarSharedResource_Brokers(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_ConnectionTimeoutSec(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_OperationTimeoutSec(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_SSL(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_TrustStore(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_TrustStorePassword(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_BrokerCA(), source, new String[] { "id", "" });
		addAnnotation(getPulsarSharedResource_AllowUntrustedServer(), source, new String[] { "id", "" });
	}

} //PulsarPackageImpl
