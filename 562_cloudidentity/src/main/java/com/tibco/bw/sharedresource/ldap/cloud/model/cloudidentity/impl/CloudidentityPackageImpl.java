package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.impl;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityFactory;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package holding the metadata for CloudIdentityConfiguration. The namespace URI appears in
 * four places: the constructor, both registry lookups in init, and setNsURI. All four must stay
 * identical, or init cannot find the instance it registered.
 */
public class CloudidentityPackageImpl extends EPackageImpl implements CloudidentityPackage {
	/**
	 * Stays null until createPackageContents runs. Every getter below dereferences it, so calling
	 * them before that step throws a NullPointerException.
	 */
	private EClass cloudIdentityConfigurationEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>
	 * Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}.
	 */
	private CloudidentityPackageImpl() {
		// Binds the URI to the factory singleton. The getCloudidentityFactory cast depends on this
		// factory.
		super("http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration",
				CloudidentityFactory.eINSTANCE);
	}

	/**
	 * Whether {@link #init init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, initializes and registers the package on first use; later calls
	 * return the registered instance.
	 */
	public static CloudidentityPackage init() {
		// Later calls skip building and return whatever the global registry holds under the
		// namespace URI.
		if (isInited)
			return (CloudidentityPackage) EPackage.Registry.INSTANCE.getEPackage(
					"http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration");

		// Obtain or create the package
		CloudidentityPackageImpl theCloudidentityPackage = (CloudidentityPackageImpl) (EPackage.Registry.INSTANCE.get(
				"http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration") instanceof CloudidentityPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration")
						: new CloudidentityPackageImpl());

		// The flag is set before any dependency or content work. Any call to init from here on
		// takes the early return instead of building a second package. Svarmodel is forced to load
		// first because initializePackageContents looks it up in the registry for the supertype.
		// Creation must finish before initialization, since initialization reads the created
		// EClass and attributes.
		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theCloudidentityPackage.createPackageContents();

		// Initialize created meta-data
		theCloudidentityPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCloudidentityPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration",
				theCloudidentityPackage);
		// The package is frozen and registered at this point. Its metadata is fixed from here on.
		return theCloudidentityPackage;
	}

	/**
	 * Returns the meta object for class '{@link CloudIdentityConfiguration <em>Configuration</em>}'.
	 * 
	 * 
	 * @return the meta object for class '<em>Configuration</em>'.
	 */
	@Override
	public EClass getCloudIdentityConfiguration() {
		return cloudIdentityConfigurationEClass;
	}

	/**
	 * Returns the meta object for the attribute '
	 * {@link CloudIdentityConfiguration#getCloudIdentityType <em>Cloud Identity Type</em>}
	 * '.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getCloudIdentityType()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_CloudIdentityType() {
		// Each getter reads by list position, and positions follow the order of the
		// createEAttribute calls. The call with id 1 is read by get(0), and so on up to id 9, read
		// by get(8). Reordering those calls silently swaps the attributes.
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getAuthorizationUrl <em>Authorization Url</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getAuthorizationUrl()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_AuthorizationUrl() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getUsername <em>Username</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getUsername()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_Username() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getPassword <em>Password</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getPassword()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_Password() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getAppId <em>App Id</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getAppId()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_AppId() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getTestButton <em>Test Button</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getTestButton()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_TestButton() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getAccessToken <em>Access Token</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getAccessToken()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_AccessToken() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getRefreshToken <em>Refresh Token</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getRefreshToken()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_RefreshToken() {
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute
	 * '{@link CloudIdentityConfiguration#getExpiresOn <em>Expires On</em>}'.
	 * 
	 * 
	 * @see CloudIdentityConfiguration#getExpiresOn()
	 */
	@Override
	public EAttribute getCloudIdentityConfiguration_ExpiresOn() {
		// Last feature position. It matches the ninth createEAttribute call, id 9.
		return (EAttribute) cloudIdentityConfigurationEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	@Override
	public CloudidentityFactory getCloudidentityFactory() {
		// The cast holds because the constructor passed CloudidentityFactory.eINSTANCE as the
		// factory.
		return (CloudidentityFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard. The creation body runs at most once.
	 */
	private boolean isCreated = false;

	/**
	 * <p>
	 * Complete constructing the model elements <code>createPackageContents</code> will create
	 * the package, classifiers, and feature objects. This method is guarded to have
	 * no affect on any invocation but its first.
	 * </p>
	 * 
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		cloudIdentityConfigurationEClass = createEClass(CLOUD_IDENTITY_CONFIGURATION);
		// Feature ids run from 1 to 9, one per attribute, in the same order as the getters' list
		// positions 0 to 8.
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__USERNAME);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__PASSWORD);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__APP_ID);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN);
		createEAttribute(cloudIdentityConfigurationEClass, CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON);
	}

	/**
	 * Per-instance guard. The initialization body runs at most once.
	 */
	private boolean isInitialized = false;

	/**
	 * <p>
	 * Complete initializing the model elements <code>initializePackageContents</code>
	 * sets the supertypes, classes, attributes and annotations. This method is guarded
	 * to have no affect on any invocation but its first.
	 * </p>
	 * 
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("cloudidentity");
		setNsPrefix("cloudidentity");
		setNsURI("http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE.getEPackage(
				"http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		cloudIdentityConfigurationEClass.getESuperTypes()
			.add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(cloudIdentityConfigurationEClass, CloudIdentityConfiguration.class,
				"CloudIdentityConfiguration", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Every attribute is optional and single-valued (bounds 0..1) with no default value.
		initEAttribute(getCloudIdentityConfiguration_CloudIdentityType(),
				ecorePackage.getEString(), "cloudIdentityType", null, 0, 1,
				CloudIdentityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_AuthorizationUrl(), ecorePackage.getEString(),
				"authorizationUrl", null, 0, 1, CloudIdentityConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_Username(), ecorePackage.getEString(),
				"username", null, 0, 1, CloudIdentityConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_Password(), ecorePackage.getEString(),
				"password", null, 0, 1, CloudIdentityConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_AppId(), ecorePackage.getEString(), "appId",
				null, 0, 1, CloudIdentityConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_TestButton(), ecorePackage.getEString(),
				"testButton", null, 0, 1, CloudIdentityConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_AccessToken(), ecorePackage.getEString(),
				"accessToken", null, 0, 1, CloudIdentityConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCloudIdentityConfiguration_RefreshToken(), ecorePackage.getEString(),
				"refreshToken", null, 0, 1, CloudIdentityConfiguration.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The only attribute of type ELong. All the others are EString.
		initEAttribute(getCloudIdentityConfiguration_ExpiresOn(), ecorePackage.getELong(),
				"expiresOn", null, 0, 1, CloudIdentityConfiguration.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/cloudidentity/configuration");

		// Create annotations
		// http://tns.tibco.com/bw/annotations/configuration
		createConfigurationAnnotations();
		// cbgeneralcontrol
		createCbgeneralcontrolAnnotations();
	}

	/**
	 * Initializes the annotations for
	 * <b>http://tns.tibco.com/bw/annotations/configuration</b>.
	 * 
	 * 
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		// The empty array attaches an annotation with this source and no key/value details.
		addAnnotation(cloudIdentityConfigurationEClass, source, new String[] { });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * 
	 * 
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		// Details alternate key and value: label is "Test Connection", type is "Button". They are
		// attached to the testButton attribute only.
		addAnnotation(getCloudIdentityConfiguration_TestButton(), source, new String[] {
				"label", 
				"Test Connection", 
				"type", 
				"Button"
		});
	}

} // CloudidentityPackageImpl
