/*
 * Builds and registers the Ecore metadata for one client-configuration class and three enums. The
 * class has 34 single-valued attributes covering credentials, timeouts, proxy, identity-provider,
 * cross-account role, region and endpoint settings. init() is the entry point: it makes sure the
 * svarmodel package is loaded, then runs createPackageContents to create the class, its attributes
 * and the enums in a fixed order, and then initializePackageContents to name, type and default
 * them, add the supertype, fill the enum literals and attach annotations. The attribute getters
 * find features by list position, so they depend on that creation order. A static flag and two
 * instance flags make each phase run at most once.
 */
package com.tibco.bw.sharedresource.amazons3.model.amazons3.impl;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.IdpEnum;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class Amazons3PackageImpl extends EPackageImpl implements Amazons3Package {
	/**
	 * The configuration class. It stays null until createPackageContents runs, and its own feature
	 * list is what every attribute getter below indexes into.
	 */
	private EClass amazons3ClientConfiguration = null;

	/**
	 * Classifier for the client-type enum. It is created empty in createPackageContents and gets
	 * its two literals in initializePackageContents.
	 */
	private EEnum clientTypeEnum = null;

	/**
	 * Classifier for the auth-type enum. No attribute in this package uses it as its type.
	 */
	private EEnum authTypeEnum = null;

	/**
	 * Classifier for the identity-provider enum, which is the type of the IdpName attribute.
	 */
	private EEnum idpEnum = null;	

	/**
	 * Private, so only init() creates instances. It passes the namespace URI and the factory
	 * singleton; getAmazons3Factory later returns that factory through getEFactoryInstance.
	 */
	private Amazons3PackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/amazons3", Amazons3Factory.eINSTANCE);
	}

	/**
	 * Static guard shared by all callers. After the first init(), later calls skip construction
	 * and return whatever the global registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers the package, or returns the registered one
	 * if that has already been done.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static Amazons3Package init() {
		// Fast path for every call after the first. The result comes from the registry, not from a
		// field of this class.
		if (isInited)
			return (Amazons3Package) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/amazons3");

		// Obtain or create and register package
		Amazons3PackageImpl theAmazons3Package = (Amazons3PackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/amazons3") instanceof Amazons3PackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/amazons3") : new Amazons3PackageImpl());

		// The flag is raised before the contents are built. A nested init() call made during
		// building therefore takes the registry branch instead of building again.
		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAmazons3Package.createPackageContents();

		// Initialize created meta-data
		theAmazons3Package.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAmazons3Package.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/amazons3",
				theAmazons3Package);
		// The caller gets the same frozen instance that was just stored in the registry.
		return theAmazons3Package;
	}

	/**
	 * Returns null if called before createPackageContents.
	 */
	@Override
	public EClass getAmazons3ClientConfiguration() {
		return amazons3ClientConfiguration;
	}
	
	/**
	 * Each feature getter reads by position from the class's locally declared features; supertype
	 * features are not in that list. The position equals the order of the createEAttribute calls,
	 * so the access key is at 0.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_AccessKey() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 holds the second attribute created, the secret key.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_Secretkey() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(1);
	}

	/**
	 * The getters are not declared in index order. Execution timeout is read from index 3 because
	 * it is the fourth createEAttribute call, right after connection timeout.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_ClientExecutionTimeout() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(3);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_ClientConnectionTimeout() {
		// Index 2 is connection timeout, the third attribute created.
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_MaxErrorRetry() {
		// Index 4 is the fifth attribute created, max error retry.
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(4);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_NonProxyHosts() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(5);
	}

	/**
	 * Indexes 6 through 13 cover the proxy settings and request timeout, in the same order as
	 * their createEAttribute calls.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_PreemptiveBasicProxyAuth() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(6);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_ProxyDomain() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_ProxyHost() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(8);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_ProxyUsername() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_ProxyPassword() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(10);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_ProxyPort() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_ProxyWorkstation() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(12);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_RequestTimeout() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(13);
	}

	/**
	 * Index 14 is the only attribute whose type is the client-type enum.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_ClientType() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(14);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_UseGzip() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_UseProxy() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(16);
	}
	
	/**
	 * Index 17. This attribute is typed as a plain string in initializePackageContents.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_AuthType() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(17);
	}

	/**
	 * Index 18 is typed by the identity-provider enum.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_IdpName() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(18);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_IdpEntryURL() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_IdpUsername() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(20);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_IdpPassword() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(21);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_AwsRole() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_TokenExpirationDuration() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(23);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_IdpUseProxy() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(24);
	}
	
	/**
	 * Indexes 25 to 29 form the cross-account block: the flag, role ARN, session name, external id
	 * and expiration duration.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_UseCrossAccountAccess() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(25);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_RoleARN() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(26);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_RoleSessionName() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(27);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_ExternalId() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(28);
	}
	
	@Override
	public EAttribute getAmazons3ClientConfiguration_ExpirationDuration() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(29);
	}
	
	/**
	 * Indexes 30 to 33 are the last four attributes. A new attribute would need its
	 * createEAttribute call appended at the end and a getter reading index 34.
	 */
	@Override
	public EAttribute getAmazons3ClientConfiguration_Region() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(30);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_SessionToken() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(31);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_CustomEndpoint() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(32);
	}

	@Override
	public EAttribute getAmazons3ClientConfiguration_UsePathStyleAccess() {
		return (EAttribute) amazons3ClientConfiguration.getEStructuralFeatures().get(33);
	}
	
	/**
	 * All three enum getters return null before createPackageContents. initializePackageContents
	 * uses them as attribute types.
	 */
	@Override
	public EEnum getCLIENT_TYPE() {
		return clientTypeEnum;
	}

	@Override
	public EEnum getAuthTypeEnum() {
		return authTypeEnum;
	}

	@Override
	public EEnum getIdpEnum() {
		return idpEnum;
	}	
	/**
	 * The cast holds because the constructor passes the Amazons3Factory singleton as the factory
	 * instance.
	 */
	@Override
	public Amazons3Factory getAmazons3Factory() {
		return (Amazons3Factory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard that makes createPackageContents a no-op after its first run.
	 */
	private boolean isCreated = false;

	/**
	 * Creates bare metadata objects with ids but no names or types. It must run before
	 * initializePackageContents, which reaches attributes by index and uses the enum fields as
	 * attribute types.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// The flag is set before any creation, so a repeated call cannot add a second set of 34
		// attributes and shift every index.
		isCreated = true;

		// Create classes and their features
		amazons3ClientConfiguration = createEClass(AMAZONS3_CLIENT_CONFIGURATION);
		// From here on, the call order fixes each attribute's index in the feature list. Moving or
		// inserting a call changes what the index-based getters return.
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY);
		// Connection timeout is created before execution timeout, which gives indexes 2 and 3 to
		// match their getters.
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT);
		// The fifteenth call, so client type lands at index 14.
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY);
		// The cross-account block starts at index 25 and runs in the same order as its getters.
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__REGION);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN);
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT);
		// The thirty-fourth call, giving the last index, 33.
		createEAttribute(amazons3ClientConfiguration, AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS);

		// Create enums
		clientTypeEnum = createEEnum(CLIENT_TYPE_2);
		authTypeEnum = createEEnum(AUTH_TYPE_ENUM);
		idpEnum = createEEnum(IDP_ENUM);		
	}

	/**
	 * Per-instance guard for the second phase.
	 */
	private boolean isInitialized = false;

	/**
	 * Gives the metadata created earlier its names, types, defaults, supertype, enum literals,
	 * resource and annotations. It relies on createPackageContents having filled the fields and on
	 * the svarmodel package already being in the registry, which init() ensures by touching
	 * SvarmodelPackage.eINSTANCE first.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		// Set first so a repeated call does not add supertypes, literals or annotations a second
		// time.
		isInitialized = true;

		// Initialize package
		setName("amazons3");
		setNsPrefix("amazons3");
		// The same URI used in the constructor, as the registry key and in createResource. All
		// four must stay identical.
		setNsURI("http://ns.tibco.com/bw/sharedresource/amazons3");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		amazons3ClientConfiguration.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());		

		// Initialize classes and features; add operations and parameters
		initEClass(amazons3ClientConfiguration,
				Amazons3ClientConfiguration.class,
				"Amazons3ClientConfiguration", false, false,
				true);

		// initEAttribute takes, in order: name, default literal, lower bound 0, upper bound 1
		// (optional, single-valued), container class, then transient false, volatile false,
		// changeable true, unsettable false, ID false, unique true, derived false and ordered
		// true. Every attribute in this method uses those same flags.
		initEAttribute(getAmazons3ClientConfiguration_AccessKey(),
				ecorePackage.getEString(), "accessKey", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true);

		initEAttribute(getAmazons3ClientConfiguration_Secretkey(),
				ecorePackage.getEString(), "secretkey", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 

		// The default literal is given as text and converted through the EInt data type, so an
		// unset connection timeout reads as 10000.
		initEAttribute(getAmazons3ClientConfiguration_ClientConnectionTimeout(),
				ecorePackage.getEInt(), "clientConnectionTimeout", "10000", 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true);

		// Execution timeout, max error retry, proxy port and request timeout all declare "0" as
		// their default.
		initEAttribute(getAmazons3ClientConfiguration_ClientExecutionTimeout(),
				ecorePackage.getEInt(), "clientExecutionTimeout", "0", 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true);

		initEAttribute(getAmazons3ClientConfiguration_MaxErrorRetry(),
				ecorePackage.getEInt(), "maxErrorRetry", "0", 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true);

		initEAttribute(getAmazons3ClientConfiguration_NonProxyHosts(),
				ecorePackage.getEString(), "nonProxyHosts", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 

		// No default literal is given here, so the boolean data type's own default, false, applies
		// when the value is unset.
		initEAttribute(getAmazons3ClientConfiguration_PreemptiveBasicProxyAuth(),
				ecorePackage.getEBoolean(), "preemptiveBasicProxyAuth", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 

		initEAttribute(getAmazons3ClientConfiguration_ProxyDomain(),
				ecorePackage.getEString(), "proxyDomain", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 

		initEAttribute(getAmazons3ClientConfiguration_ProxyHost(),
				ecorePackage.getEString(), "proxyHost", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 
		
		initEAttribute(getAmazons3ClientConfiguration_ProxyUsername(),
				ecorePackage.getEString(), "proxyUsername", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 
		
		initEAttribute(getAmazons3ClientConfiguration_ProxyPassword(),
				ecorePackage.getEString(), "proxyPassword", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 
		
		// Proxy port is an EInt like the timeouts, with an explicit "0" default.
		initEAttribute(getAmazons3ClientConfiguration_ProxyPort(),
				ecorePackage.getEInt(), "proxyPort", "0", 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true);
		
		initEAttribute(getAmazons3ClientConfiguration_ProxyWorkstation(),
				ecorePackage.getEString(), "proxyWorkstation", null, 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true); 
		
		initEAttribute(getAmazons3ClientConfiguration_RequestTimeout(),
				ecorePackage.getEInt(), "requestTimeout", "0", 0, 1, Amazons3ClientConfiguration.class,
				false, false, true, false, false, true, false, true);

		// The attribute is typed by the client-type enum. Its default "Basic" is converted through
		// that enum's literals, so it must match one of the two literals added further down.
		initEAttribute(getAmazons3ClientConfiguration_ClientType(), this
				.getCLIENT_TYPE(), "clientType", "Basic", 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false,
				false, true, false, true);

		initEAttribute(getAmazons3ClientConfiguration_UseGzip(),
				ecorePackage.getEBoolean(), "useGzip", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true); 
		
		initEAttribute(getAmazons3ClientConfiguration_UseProxy(),
				ecorePackage.getEBoolean(), "useProxy", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true); 

		// From AuthType to IdpUseProxy the feature names start with a capital letter. Reflective
		// or serialized access must use them exactly as written. AuthType holds free text, not a
		// value of the auth-type enum.
		initEAttribute(getAmazons3ClientConfiguration_AuthType(),
				ecorePackage.getEString(), "AuthType", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true); 

		// This attribute is enum-typed and has no default literal. An enum's default is its first
		// literal, PING_FEDERATE, as added below.
		initEAttribute(getAmazons3ClientConfiguration_IdpName(), this
				.getIdpEnum(), "IdpName", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);

		initEAttribute(getAmazons3ClientConfiguration_IdpEntryURL(),
				ecorePackage.getEString(), "IdpEntryURL", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);

		initEAttribute(getAmazons3ClientConfiguration_IdpUsername(),
				ecorePackage.getEString(), "IdpUsername", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true); 
		
		initEAttribute(getAmazons3ClientConfiguration_IdpPassword(),
				ecorePackage.getEString(), "IdpPassword", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);	
		
		initEAttribute(getAmazons3ClientConfiguration_AwsRole(),
				ecorePackage.getEString(), "AwsRole", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);
		
		// Token expiration duration is an EInt with no default literal, so it reads as 0 until
		// set.
		initEAttribute(getAmazons3ClientConfiguration_TokenExpirationDuration(),
				ecorePackage.getEInt(), "TokenExpirationDuration", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);
		
		initEAttribute(getAmazons3ClientConfiguration_IdpUseProxy(),
				ecorePackage.getEBoolean(), "IdpUseProxy", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true); 
		
		// Cross-account access is a boolean flag. The role, session name, external id and
		// expiration attributes after it belong to the same block.
		initEAttribute(getAmazons3ClientConfiguration_UseCrossAccountAccess(),
				ecorePackage.getEBoolean(), "useCrossAccountAccess", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true); 
		
		initEAttribute(getAmazons3ClientConfiguration_RoleARN(),
				ecorePackage.getEString(), "roleARN", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);	
		
		initEAttribute(getAmazons3ClientConfiguration_RoleSessionName(),
				ecorePackage.getEString(), "roleSessionName", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);	
		
		initEAttribute(getAmazons3ClientConfiguration_ExternalId(),
				ecorePackage.getEString(), "externalId", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);	
		
		// This EInt is separate from TokenExpirationDuration and is likewise unset-defaulted to 0.
		initEAttribute(getAmazons3ClientConfiguration_ExpirationDuration(),
				ecorePackage.getEInt(), "expirationDuration", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);	
		
		initEAttribute(getAmazons3ClientConfiguration_Region(),
				ecorePackage.getEString(), "region", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAmazons3ClientConfiguration_SessionToken(),
				ecorePackage.getEString(), "sessionToken", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);
		initEAttribute(getAmazons3ClientConfiguration_CustomEndpoint(),
				ecorePackage.getEString(), "customEndpoint", null, 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);
		// The only boolean with an explicit "false" literal. It behaves the same as the other
		// booleans, which fall back to false.
		initEAttribute(getAmazons3ClientConfiguration_UsePathStyleAccess(),
				ecorePackage.getEBoolean(), "usePathStyleAccess", "false", 0, 1,
				Amazons3ClientConfiguration.class, false, false, true, false, false, true, false, true);	
		
		

		// Initialize enums and add enum literals
		initEEnum(clientTypeEnum, CLIENT_TYPE.class, "CLIENT_TYPE");
		// Literal order matters: BASIC is added first, so it is this enum's default, and the
		// "Basic" default above resolves against these literals.
		addEEnumLiteral(clientTypeEnum, CLIENT_TYPE.BASIC);
		addEEnumLiteral(clientTypeEnum, CLIENT_TYPE.CUSTOM);
		
		initEEnum(authTypeEnum, AuthTypeEnum.class, "AuthTypeEnum");
		// Four literals are registered in this order, the first being the default, although no
		// attribute here is typed by this enum.
		addEEnumLiteral(authTypeEnum, AuthTypeEnum.AWS_CREDENTIALS);
		addEEnumLiteral(authTypeEnum, AuthTypeEnum.SAML_AUTH);
		addEEnumLiteral(authTypeEnum, AuthTypeEnum.CONTAINER_CREDENTIALS);
		addEEnumLiteral(authTypeEnum, AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN);
		
		initEEnum(idpEnum, IdpEnum.class, "IdpEnum");
		// PING_FEDERATE is added first, which makes it the implicit default of IdpName.
		addEEnumLiteral(idpEnum, IdpEnum.PING_FEDERATE);
		addEEnumLiteral(idpEnum, IdpEnum.ADFS);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/amazons3");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbsharedresourceconfig
		createCbsharedresourceconfigAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
		// cbfieldmigrateconfig
		createCbfieldmigrateconfigAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 */
	protected void createConfigurationAnnotations() {
		// The source string identifies this annotation group on the class.
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		// An empty details array attaches the source to the class with no key/value entries.
		addAnnotation(amazons3ClientConfiguration, source, new String[] {

				});
	}
	
	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		// This group marks the class for the shared-resource configuration tooling.
		String source = "cbsharedresourceconfig";
		// The details array is read as alternating key and value entries, so it must have an even
		// length; here it holds two pairs.
		addAnnotation(amazons3ClientConfiguration, source, new String[] {
			 "isgenerate", "yes",
			
			 "fileExtension", "",
			
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		// Only ten of the 34 attributes get control annotations: access key, non-proxy hosts,
		// preemptive proxy auth, the five proxy strings, gzip and use-proxy.
		String source = "cbgeneralcontrol";
		// Every entry in this group carries the same three pairs: label, binding type and control
		// kind.
		addAnnotation(getAmazons3ClientConfiguration_AccessKey(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });

		
		// The details are the same as for the access key. Each call builds its own array, so
		// changing one entry does not affect the others.
		addAnnotation(getAmazons3ClientConfiguration_NonProxyHosts(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_PreemptiveBasicProxyAuth(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyDomain(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyHost(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyUsername(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyPassword(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
				
		addAnnotation(getAmazons3ClientConfiguration_ProxyWorkstation(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		// Boolean attributes such as gzip and use-proxy are given the same TextBox control as the
		// string ones.
		addAnnotation(getAmazons3ClientConfiguration_UseGzip(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });
		
		// The last of the ten control annotations. Attributes not listed here get no entry in this
		// source.
		addAnnotation(getAmazons3ClientConfiguration_UseProxy(), source, new String[] {
			 "label", "TextBox : ",
			
			 "type", "SRAttributeBindingField",
			
			 "control", "TextBox",
			
		   });

	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		// The field-migration group annotates the same ten attributes as the control group, in the
		// same order.
		String source = "cbfieldmigrateconfig";
		// Each entry holds a single pair under the key "id".
		addAnnotation(getAmazons3ClientConfiguration_AccessKey(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_NonProxyHosts(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_PreemptiveBasicProxyAuth(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyDomain(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyHost(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyUsername(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyPassword(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_ProxyWorkstation(), source, new String[] {
			 "id", "",
		   });
		
		addAnnotation(getAmazons3ClientConfiguration_UseGzip(), source, new String[] {
			 "id", "",
		   });
		
		// The last field-migration entry. The class itself carries no annotation in this source.
		addAnnotation(getAmazons3ClientConfiguration_UseProxy(), source, new String[] {
			 "id", "",
		   });

	}

} //Amazons3PackageImpl
