package com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.impl;

import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SapSaasConnectionPackageImpl extends EPackageImpl implements SapSaasConnectionPackage
{
	/**
	 * The meta object for the <code>SapSaasConnection</code> class.
	 */
	private EClass sapSaasConnectionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see #init()
	 */
	private SapSaasConnectionPackageImpl()
	{
		// This namespace URI must stay identical to the registry key in init, to setNsURI and to
		// createResource. Otherwise lookups and the registered package disagree.
		super("http://ns.tibco.com/bw/sharedresource/sapsaasconnection", SapSaasConnectionFactory.eINSTANCE);
	}

	/**
	 * Whether {@link #init()} has already run.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * Returns the registered package if initialization has already run.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 */
	public static SapSaasConnectionPackage init()
	{
	  // Later calls return whatever the registry holds under this namespace URI, cast to this
	  // package type. They do not build a new instance.
	  if (isInited) return (SapSaasConnectionPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/sapsaasconnection");

	  // Obtain or create and register package
	  SapSaasConnectionPackageImpl theSapSaasConnectionPackage = (SapSaasConnectionPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/sapsaasconnection") instanceof SapSaasConnectionPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/sapsaasconnection") : new SapSaasConnectionPackageImpl());

	  // The flag is set before the dependent package loads and before this one is built. A
	  // repeated call during that work returns early instead of recursing. Until the registry
	  // update at the end, that early return looks up the registry, which may not yet hold this
	  // instance.
	  isInited = true;

	  // Load packages
	  SvarmodelPackage.eINSTANCE.eClass();
	  // Create package meta-data objects
	  theSapSaasConnectionPackage.createPackageContents();

	  // Initialize created meta-data
	  theSapSaasConnectionPackage.initializePackageContents();

	  // Mark meta-data to indicate it can't be changed
	  theSapSaasConnectionPackage.freeze();

	  // Update the registry
	  EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/sapsaasconnection", theSapSaasConnectionPackage);
	  // The returned package is frozen, so its meta-data can no longer be changed by callers.
	  return theSapSaasConnectionPackage;
	}

	/**
	 * Returns the meta object for the <code>SapSaasConnection</code> class.
	 */
	@Override
	public EClass getSapSaasConnection()
	{
	  // Null until createPackageContents has run.
	  return sapSaasConnectionEClass;
	}

	/**
	 * Returns the meta object for the <code>uid</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_Uid()
	{
	  // Each getter reads a fixed position in the features declared on this class only, not
	  // inherited ones. Position n is the n-th attribute created in createPackageContents, so
	  // reordering those calls silently changes what every getter returns.
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the <code>productType</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_ProductType()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the <code>hubUrl</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_HubUrl()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the <code>hubUserName</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_HubUserName()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the <code>hubPassword</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_HubPassword()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the <code>tenantUrl</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_TenantUrl()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the <code>tenantUserName</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_TenantUserName()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the <code>tenantPassword</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_TenantPassword()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the <code>tenantType</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_TenantType()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the <code>authType</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_AuthType()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the <code>threadNum</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_ThreadNum()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the <code>basicAuth</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_BasicAuth()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the <code>businessUserEmail</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_BusinessUserEmail()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the <code>clientId</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_ClientId()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the <code>keystoreUrl</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_KeystoreUrl()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the <code>keystorePassword</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_KeystorePassword()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the <code>keystoreType</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_KeystoreType()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the <code>keyAliasName</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_KeyAliasName()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the <code>keyAliasPassword</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_KeyAliasPassword()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the <code>apiKey</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_ApiKey()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the <code>userId</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_UserId()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the <code>apiUrl</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_ApiUrl()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for the <code>companyId</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_CompanyId()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * Returns the meta object for the <code>x509Certificate</code> attribute.
	 */
	@Override
	public EAttribute getSapSaasConnection_X509Certificate()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EAttribute getSapSaasConnection_Realm()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EAttribute getSapSaasConnection_OAuth2Url()
	{
	  return (EAttribute)sapSaasConnectionEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * @see com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory
	 */
	@Override
	public SapSaasConnectionFactory getSapSaasConnectionFactory()
	{
	  // The cast holds because the constructor passes SapSaasConnectionFactory.eINSTANCE as the
	  // factory.
	  return (SapSaasConnectionFactory)getEFactoryInstance();
	}

	/**
	 * Whether {@link #createPackageContents()} has already run.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @see #init
	 */
	public void createPackageContents()
	{
	  // The flag is set before any work, so a second or nested call cannot create the class and
	  // its attributes twice.
	  if (isCreated) return;
	  isCreated = true;

	  // Create classes and their features
	  sapSaasConnectionEClass = createEClass(SAP_SAAS_CONNECTION);
	  // The class was created with id 0, so attribute ids run 1 to 26. Each lands at list position
	  // id minus one: id 1 is position 0 (uid), id 12 is position 11 (basicAuth), and id 26 is
	  // position 25 (oauth2Url). The order here must match the getters and the
	  // initEAttribute calls.
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__UID);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__PRODUCT_TYPE);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__HUB_URL);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__HUB_USER_NAME);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__HUB_PASSWORD);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__TENANT_URL);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__TENANT_USER_NAME);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__TENANT_PASSWORD);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__TENANT_TYPE);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__AUTH_TYPE);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__THREAD_NUM);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__BASIC_AUTH);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__CLIENT_ID);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__KEYSTORE_URL);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__KEYSTORE_TYPE);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__KEY_ALIAS_NAME);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__API_KEY);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__USER_ID);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__API_URL);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__COMPANY_ID);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__X509_CERTIFICATE);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__REALM);
	  createEAttribute(sapSaasConnectionEClass, SAP_SAAS_CONNECTION__OAUTH2_URL);
	}

	/**
	 * Whether {@link #initializePackageContents()} has already run.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * @see #init
	 */
	public void initializePackageContents()
	{
	  // The getters below dereference sapSaasConnectionEClass, so createPackageContents must
	  // already have run. Otherwise the first getter call fails with a NullPointerException.
	  if (isInitialized) return;
	  // Set before any work, like isCreated, so the supertype and attributes are added only once.
	  isInitialized = true;

	  // Initialize package
	  setName("sapsaasconnection");
	  // The name and prefix are both "sapsaasconnection"; the namespace URI doubles as the
	  // registry key used in init.
	  setNsPrefix("sapsaasconnection");
	  setNsURI("http://ns.tibco.com/bw/sharedresource/sapsaasconnection");

	  // Obtain other dependent packages
	  SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

	  // Add supertypes to classes
	  sapSaasConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

	  // Initialize classes and features
	  initEClass(sapSaasConnectionEClass, SapSaasConnection.class, "SapSaasConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
	  // Every attribute is optional and single-valued (bounds 0 and 1), persisted, changeable and
	  // not an ID. Only the default literal and data type differ between them.
	  initEAttribute(getSapSaasConnection_Uid(), ecorePackage.getEString(), "uid", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  // A default literal applies when the value was never set. productType, tenantType, authType
	  // and keystoreType are the only attributes here with one.
	  initEAttribute(getSapSaasConnection_ProductType(), ecorePackage.getEString(), "productType", "SAP SuccessFactors", 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_HubUrl(), ecorePackage.getEString(), "hubUrl", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_HubUserName(), ecorePackage.getEString(), "hubUserName", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  // Password attributes are plain EString attributes and are not transient, so they are saved
	  // with the resource like every other attribute here.
	  initEAttribute(getSapSaasConnection_HubPassword(), ecorePackage.getEString(), "hubPassword", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_TenantUrl(), ecorePackage.getEString(), "tenantUrl", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_TenantUserName(), ecorePackage.getEString(), "tenantUserName", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_TenantPassword(), ecorePackage.getEString(), "tenantPassword", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_TenantType(), ecorePackage.getEString(), "tenantType", "Sandbox", 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_AuthType(), ecorePackage.getEString(), "authType", "Basic Authentication", 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  // threadNum is an EInt with no default literal, so an unset value reads as the Java int
	  // default of 0.
	  initEAttribute(getSapSaasConnection_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  // basicAuth is an EBoolean with no default literal, so an unset value reads as false.
	  initEAttribute(getSapSaasConnection_BasicAuth(), ecorePackage.getEBoolean(), "basicAuth", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_BusinessUserEmail(), ecorePackage.getEString(), "businessUserEmail", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_ClientId(), ecorePackage.getEString(), "clientId", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_KeystoreUrl(), ecorePackage.getEString(), "keystoreUrl", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_KeystorePassword(), ecorePackage.getEString(), "keystorePassword", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  // "JKS" is the default keystoreType when none is set.
	  initEAttribute(getSapSaasConnection_KeystoreType(), ecorePackage.getEString(), "keystoreType", "JKS", 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_KeyAliasName(), ecorePackage.getEString(), "keyAliasName", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_KeyAliasPassword(), ecorePackage.getEString(), "keyAliasPassword", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_ApiKey(), ecorePackage.getEString(), "apiKey", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_UserId(), ecorePackage.getEString(), "userId", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_ApiUrl(), ecorePackage.getEString(), "apiUrl", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_CompanyId(), ecorePackage.getEString(), "companyId", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_X509Certificate(), ecorePackage.getEString(), "x509Certificate", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_Realm(), ecorePackage.getEString(), "realm", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	  initEAttribute(getSapSaasConnection_OAuth2Url(), ecorePackage.getEString(), "oauth2Url", null, 0, 1, SapSaasConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

	  // Create resource
	  createResource("http://ns.tibco.com/bw/sharedresource/sapsaasconnection");

	  // Create annotations
	  // http://tns.tibco.com/bw/annotations/configuration
	  createConfigurationAnnotations();
	}

	/**
	 * Initializes the annotations for <b>configuration</b>.
	 */
	protected void createConfigurationAnnotations()
	{
	  // The configuration annotation carries no detail entries; only its presence on the class is
	  // recorded.
	  String source = "http://tns.tibco.com/bw/annotations/configuration";
	  addAnnotation
		(sapSaasConnectionEClass, 
		 source, 
		 new String[] {
		 });
	}

}
