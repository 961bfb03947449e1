package com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.impl;

import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionFactory;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class OERPConnectionPackageImpl extends EPackageImpl implements OERPConnectionPackage {
    private EClass oerpConnectionEClass = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry
     * EPackage.Registry} by the package package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     */
    private OERPConnectionPackageImpl() {
        // This namespace URI is repeated in init(), setNsURI and createResource. All copies must
        // stay identical or the registry lookups miss this package.
        super("http://ns.tibco.com/bw/sharedresource/oerpconnection", OERPConnectionFactory.eINSTANCE);
    }

    /**
     * Guards {@link #init()} so the package is only initialized once.
     * @see #init()
     */
    private static boolean isInited = false;


    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static OERPConnectionPackage init() {
        // After the first call, this returns whatever the registry holds for the namespace URI and
        // builds nothing again. The cast assumes that entry is this package type.
        if (isInited) return (OERPConnectionPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/oerpconnection");

        // Obtain or create and register package
        OERPConnectionPackageImpl theOERPConnectionPackage
            = (OERPConnectionPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/oerpconnection") instanceof OERPConnectionPackageImpl
                    ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/oerpconnection") : new OERPConnectionPackageImpl());

        // This is set before the dependencies and contents are built. A re-entrant call to init()
        // during that work therefore takes the early return above instead of recursing.
        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theOERPConnectionPackage.createPackageContents();

        // Initialize created meta-data
        theOERPConnectionPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theOERPConnectionPackage.freeze();

  
        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/oerpconnection", theOERPConnectionPackage);
        // Returns the same instance that the registry now holds under the namespace URI.
        return theOERPConnectionPackage;
    }


    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection <em>OERP Connection</em>}'.
     * @return the meta object for class '<em>OERP Connection</em>'.
     * @see com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection
     */
    @Override
    public EClass getOERPConnection() {
        return oerpConnectionEClass;
    }

    /**
     * Returns the meta object for the attribute '<em>Uid</em>'.
     * @return the meta object for the attribute '<em>Uid</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_Uid() {
        // Indexes count only the attributes declared on this class, in the order
        // createPackageContents creates them. Index 0 is the attribute created with feature ID 1.
        // Reordering those calls would silently give each getter the wrong attribute.
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Returns the meta object for the attribute '<em>Auth Url</em>'.
     * @return the meta object for the attribute '<em>Auth Url</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_AuthUrl() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(1);
    }

    /**
     * Returns the meta object for the attribute '<em>Basic Auth User Name</em>'.
     * @return the meta object for the attribute '<em>Basic Auth User Name</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_BasicAuthUserName() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Returns the meta object for the attribute '<em>Basic Auth Password</em>'.
     * @return the meta object for the attribute '<em>Basic Auth Password</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_BasicAuthPassword() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Returns the meta object for the attribute '<em>Thread Num</em>'.
     * @return the meta object for the attribute '<em>Thread Num</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_ThreadNum() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the meta object for the attribute '<em>Authentication Type</em>'.
     * @return the meta object for the attribute '<em>Authentication Type</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_AuthenticationType() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(5);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Client Id</em>'.
     * @return the meta object for the attribute '<em>OAuth Client Id</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthClientId() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(6);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Secret Id</em>'.
     * @return the meta object for the attribute '<em>OAuth Secret Id</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthSecretId() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(7);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Scope</em>'.
     * @return the meta object for the attribute '<em>OAuth Scope</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthScope() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Client Token</em>'.
     * @return the meta object for the attribute '<em>OAuth Client Token</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthClientToken() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Jwt</em>'.
     * @return the meta object for the attribute '<em>OAuth Jwt</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthJwt() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(10);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Client Cred</em>'.
     * @return the meta object for the attribute '<em>OAuth Client Cred</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthClientCred() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(11);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Identity Url</em>'.
     * @return the meta object for the attribute '<em>OAuth Identity Url</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthIdentityUrl() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Certificate</em>'.
     * @return the meta object for the attribute '<em>OAuth Certificate</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthCertificate() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(13);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Certificate Alias</em>'.
     * @return the meta object for the attribute '<em>OAuth Certificate Alias</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthCertificateAlias() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(14);
    }

    /**
     * Returns the meta object for the attribute '<em>OAuth Certificate Password</em>'.
     * @return the meta object for the attribute '<em>OAuth Certificate Password</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_OAuthCertificatePassword() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(15);
    }

    /**
     * Returns the meta object for the attribute '<em>Version</em>'.
     * @return the meta object for the attribute '<em>Version</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_Version() {
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(16);
    }

    /**
     * Returns the meta object for the attribute '<em>Pillar Name</em>'.
     * @return the meta object for the attribute '<em>Pillar Name</em>'.
     * @see #getOERPConnection()
     */
    @Override
    public EAttribute getOERPConnection_PillarName() {
        // This is the last attribute, so index 17 matches createEAttribute(oerpConnectionEClass,
        // 18). Each index is one less than its feature ID.
        return (EAttribute)oerpConnectionEClass.getEStructuralFeatures().get(17);
    }

    /**
     * Returns the factory that creates the instances of the model.
     * @return the factory that creates the instances of the model.
     */
    @Override
    public OERPConnectionFactory getOERPConnectionFactory() {
        return (OERPConnectionFactory)getEFactoryInstance();
    }

    /**
     * Per-instance guard making createPackageContents idempotent. It is set before any work, so a
     * second call returns at once even if the first call failed partway.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no effect on any invocation but its first.
     */
    public void createPackageContents() {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features (class ID 0, feature IDs 1 to 18)
        oerpConnectionEClass = createEClass(OERP_CONNECTION);
        // These calls must keep their order, because the getters read the attribute list by
        // position. A new attribute goes at the end with the next ID and the next index.
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__UID);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__AUTH_URL);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__BASIC_AUTH_USER_NAME);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__BASIC_AUTH_PASSWORD);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__THREAD_NUM);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__AUTHENTICATION_TYPE);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_CLIENT_ID);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_SECRET_ID);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_SCOPE);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_CLIENT_TOKEN);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_JWT);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_CLIENT_CRED);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_IDENTITY_URL);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_CERTIFICATE);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__VERSION);
        createEAttribute(oerpConnectionEClass, OERP_CONNECTION__PILLAR_NAME);

    }

    /**
     * Same guard pattern for initializePackageContents. It must run after createPackageContents,
     * because the getters it calls read the created attribute list.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no effect on any invocation but its first.
     */
    public void initializePackageContents() {
        // Returns at once on repeat calls, so supertypes and annotations are never added twice.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("oerpconnection");
        setNsPrefix("oerpconnection");
        setNsURI("http://ns.tibco.com/bw/sharedresource/oerpconnection");

        // Obtain other dependent packages
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Add supertypes to classes
        oerpConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Initialize classes, features, and operations; add parameters
        initEClass(oerpConnectionEClass, OERPConnection.class, "OERPConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Every attribute is single-valued and optional (bounds 0..1) with no default value. Each
        // is stored and changeable. None is unsettable, an ID, or derived.
        initEAttribute(getOERPConnection_Uid(), ecorePackage.getEString(), "uid", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getOERPConnection_AuthUrl(), ecorePackage.getEString(), "authUrl", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_BasicAuthUserName(), ecorePackage.getEString(), "basicAuthUserName", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_BasicAuthPassword(), ecorePackage.getEString(), "basicAuthPassword", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // threadNum is typed as EInt. oAuthJwt and oAuthClientCred below are EBoolean. All other
        // attributes are EString.
        initEAttribute(getOERPConnection_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_AuthenticationType(), ecorePackage.getEString(), "authenticationType", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthClientId(), ecorePackage.getEString(), "oAuthClientId", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEAttribute(getOERPConnection_OAuthSecretId(), ecorePackage.getEString(), "oAuthSecretId", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthScope(), ecorePackage.getEString(), "oAuthScope", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthClientToken(), ecorePackage.getEString(), "oAuthClientToken", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthJwt(), ecorePackage.getEBoolean(), "oAuthJwt", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthClientCred(), ecorePackage.getEBoolean(), "oAuthClientCred", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthIdentityUrl(), ecorePackage.getEString(), "oAuthIdentityUrl", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthCertificate(), ecorePackage.getEString(), "oAuthCertificate", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthCertificateAlias(), ecorePackage.getEString(), "oAuthCertificateAlias", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_OAuthCertificatePassword(), ecorePackage.getEString(), "oAuthCertificatePassword", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_Version(), ecorePackage.getEString(), "version", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getOERPConnection_PillarName(), ecorePackage.getEString(), "pillarName", null, 0, 1, OERPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Create resource
        createResource("http://ns.tibco.com/bw/sharedresource/oerpconnection");

        // Create annotations
        // http://tns.tibco.com/bw/annotations/configuration
        createConfigurationAnnotations();
    }

    /**
     * Initializes the annotations for <b>http://tns.tibco.com/bw/annotations/configuration</b>.
     */
    protected void createConfigurationAnnotations() {
        // Marks the class with the configuration annotation source only. The empty details array
        // adds no key/value entries.
        String source = "http://tns.tibco.com/bw/annotations/configuration";		
        addAnnotation
          (oerpConnectionEClass, 
           source, 
           new String[] {
           });
    }

} //OERPConnectionPackageImpl
