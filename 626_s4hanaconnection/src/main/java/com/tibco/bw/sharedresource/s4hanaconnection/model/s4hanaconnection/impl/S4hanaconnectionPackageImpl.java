package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.ApiType;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.DbDriver;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemQueryOption;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class S4hanaconnectionPackageImpl extends EPackageImpl implements S4hanaconnectionPackage
{
    private EClass s4ConnectionEClass = null;

    private EEnum systemTypeEEnum = null;

    private EEnum apiTypeEEnum = null;

    private EEnum systemQueryOptionEEnum = null;

    private EEnum dbDriverEEnum = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private S4hanaconnectionPackageImpl()
    {
        super("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", S4hanaconnectionFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
     * 
     * <p>This method is used to initialize {@link S4hanaconnectionPackage#eINSTANCE} when that field is accessed.
     * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static S4hanaconnectionPackage init()
    {
        if (isInited) return (S4hanaconnectionPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/s4hanaconnection");

        // Obtain or create and register package
        S4hanaconnectionPackageImpl theS4hanaconnectionPackage = (S4hanaconnectionPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/s4hanaconnection") instanceof S4hanaconnectionPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/s4hanaconnection") : new S4hanaconnectionPackageImpl());

        isInited = true;

        // Initialize simple dependencies
        SvarmodelPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theS4hanaconnectionPackage.createPackageContents();

        // Initialize created meta-data
        theS4hanaconnectionPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theS4hanaconnectionPackage.freeze();

  
        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", theS4hanaconnectionPackage);
        return theS4hanaconnectionPackage;
    }

    public EClass getS4Connection()
    {
        return s4ConnectionEClass;
    }

    public EAttribute getS4Connection_HubUrl()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getS4Connection_HubUserName()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getS4Connection_HubPassword()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(2);
    }


    public EAttribute getS4Connection_TenantUrl()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getS4Connection_TenantUserName()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getS4Connection_TenantPassword()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getS4Connection_TenantType()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getS4Connection_AuthType()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getS4Connection_ThreadNum()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getS4Connection_BasicAuth()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getS4Connection_BusinessUserEmail()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getS4Connection_ClientId()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getS4Connection_KeystoreUrl()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(12);
    }

    public EAttribute getS4Connection_KeystorePassword()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(13);
    }

    public EAttribute getS4Connection_KeystoreType()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(14);
    }

    public EAttribute getS4Connection_KeyAliasName()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(15);
    }

    public EAttribute getS4Connection_KeyAliasPassword()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(16);
    }

    public EAttribute getS4Connection_PrivateUserName()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(17);
    }

    public EAttribute getS4Connection_PrivatePassword()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(18);
    }

    public EAttribute getS4Connection_PrivateHostName()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(19);
    }

    public EAttribute getS4Connection_PrivatePort()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(20);
    }

    public EAttribute getS4Connection_PrivateRequestURI()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(21);
    }

    public EAttribute getS4Connection_PrivateAuthType()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(22);
    }

    public EAttribute getS4Connection_SystemType()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(23);
    }

    public EAttribute getS4Connection_ServiceUserName()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(24);
    }

    public EAttribute getS4Connection_ServiceUserPassword()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(25);
    }

    public EAttribute getS4Connection_Scope()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(26);
    }

    public EAttribute getS4Connection_ActivityReferenced()
    {
        return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(27);
    }

	public EAttribute getS4Connection_ConnectionId() 
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getS4Connection_DbDriver()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getS4Connection_DbURL()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getS4Connection_DbTimeout()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(31);
	}

	public EAttribute getS4Connection_DbMaxConnection()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getS4Connection_DbUserName()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(33);
	}

	public EAttribute getS4Connection_DbPassword()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getS4Connection_DbRetryCount()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(35);
	}

	public EAttribute getS4Connection_DbRetryInterval()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(36);
	}

	public EAttribute getS4Connection_Enabled()
	{
		return (EAttribute)s4ConnectionEClass.getEStructuralFeatures().get(37);
	}

    public EEnum getDbDriver()
    {
        return dbDriverEEnum;
    }

    public EEnum getSystemType()
    {
        return systemTypeEEnum;
    }

    public EEnum getApiType()
    {
        return apiTypeEEnum;
    }

    public EEnum getSystemQueryOption()
    {
        return systemQueryOptionEEnum;
    }

    public S4hanaconnectionFactory getS4hanaconnectionFactory()
    {
        return (S4hanaconnectionFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents()
    {
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        s4ConnectionEClass = createEClass(S4_CONNECTION);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__HUB_URL);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__HUB_USER_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__HUB_PASSWORD);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__TENANT_URL);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__TENANT_USER_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__TENANT_PASSWORD);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__TENANT_TYPE);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__AUTH_TYPE);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__THREAD_NUM);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__BASIC_AUTH);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__BUSINESS_USER_EMAIL);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__CLIENT_ID);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__KEYSTORE_URL);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__KEYSTORE_PASSWORD);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__KEYSTORE_TYPE);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__KEY_ALIAS_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__KEY_ALIAS_PASSWORD);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__PRIVATE_USER_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__PRIVATE_PASSWORD);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__PRIVATE_HOST_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__PRIVATE_PORT);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__PRIVATE_REQUEST_URI);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__PRIVATE_AUTH_TYPE);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__SYSTEM_TYPE);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__SERVICE_USER_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__SERVICE_USER_PASSWORD);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__SCOPE);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__ACTIVITY_REFERENCED);
		createEAttribute(s4ConnectionEClass, S4_CONNECTION__CONNECTION_ID);	   
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_DRIVER);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_URL);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_TIMEOUT);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_MAX_CONNECTION);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_USER_NAME);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_PASSWORD);
        createEAttribute(s4ConnectionEClass, 36);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__DB_RETRY_INTERVAL);
        createEAttribute(s4ConnectionEClass, S4_CONNECTION__ENABLED);

        // Create enums
        systemTypeEEnum = createEEnum(SYSTEM_TYPE);
        apiTypeEEnum = createEEnum(API_TYPE);
        systemQueryOptionEEnum = createEEnum(SYSTEM_QUERY_OPTION);
        dbDriverEEnum = createEEnum(DB_DRIVER);
    }

    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents()
    {
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        setName("s4hanaconnection");
        setNsPrefix("s4hanaconnection");
        setNsURI("http://ns.tibco.com/bw/sharedresource/s4hanaconnection");

        // Obtain other dependent packages
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Add supertypes to classes
        s4ConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Initialize classes and features; add operations and parameters
        initEClass(s4ConnectionEClass, S4Connection.class, "S4Connection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getS4Connection_HubUrl(), ecorePackage.getEString(), "hubUrl", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_HubUserName(), ecorePackage.getEString(), "hubUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_HubPassword(), ecorePackage.getEString(), "hubPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_TenantUrl(), ecorePackage.getEString(), "tenantUrl", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_TenantUserName(), ecorePackage.getEString(), "tenantUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_TenantPassword(), ecorePackage.getEString(), "tenantPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_TenantType(), ecorePackage.getEString(), "tenantType", "Sandbox", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_AuthType(), ecorePackage.getEString(), "authType", "Basic Authentication", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_ThreadNum(), ecorePackage.getEInt(), "threadNum", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_BasicAuth(), ecorePackage.getEBoolean(), "basicAuth", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_BusinessUserEmail(), ecorePackage.getEString(), "businessUserEmail", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_ClientId(), ecorePackage.getEString(), "clientId", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_KeystoreUrl(), ecorePackage.getEString(), "keystoreUrl", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_KeystorePassword(), ecorePackage.getEString(), "keystorePassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_KeystoreType(), ecorePackage.getEString(), "keystoreType", "JKS", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_KeyAliasName(), ecorePackage.getEString(), "keyAliasName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_KeyAliasPassword(), ecorePackage.getEString(), "keyAliasPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_PrivateUserName(), ecorePackage.getEString(), "privateUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_PrivatePassword(), ecorePackage.getEString(), "privatePassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_PrivateHostName(), ecorePackage.getEString(), "privateHostName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_PrivatePort(), ecorePackage.getEString(), "privatePort", "443", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_PrivateRequestURI(), ecorePackage.getEString(), "privateRequestURI", "/sap/opu/odata/", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_PrivateAuthType(), ecorePackage.getEString(), "privateAuthType", "Basic Authentication", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_SystemType(), ecorePackage.getEString(), "systemType", "Public", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_ServiceUserName(), ecorePackage.getEString(), "serviceUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_ServiceUserPassword(), ecorePackage.getEString(), "serviceUserPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_Scope(), ecorePackage.getEString(), "scope", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_ActivityReferenced(), ecorePackage.getEBoolean(), "activityReferenced", "false", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_ConnectionId(), ecorePackage.getEString(), "connectionId", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbDriver(), ecorePackage.getEString(), "dbDriver", "oracle.jdbc.OracleDriver", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbURL(), ecorePackage.getEString(), "dbURL", "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbTimeout(), ecorePackage.getEInt(), "dbTimeout", "30000", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbMaxConnection(), ecorePackage.getEInt(), "dbMaxConnection", "1", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbUserName(), ecorePackage.getEString(), "dbUserName", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbPassword(), ecorePackage.getEString(), "dbPassword", null, 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbRetryCount(), ecorePackage.getEInt(), "dbRetryCount", "3", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_DbRetryInterval(), ecorePackage.getEInt(), "dbRetryInterval", "30000", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getS4Connection_Enabled(), ecorePackage.getEBoolean(), "enabled", "false", 0, 1, S4Connection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Initialize enums and add enum literals
        initEEnum(systemTypeEEnum, SystemType.class, "SystemType");
        addEEnumLiteral(systemTypeEEnum, SystemType.SANDBOX);
        addEEnumLiteral(systemTypeEEnum, SystemType.PUBLIC);
        addEEnumLiteral(systemTypeEEnum, SystemType.PRIVATE);
        initEEnum(apiTypeEEnum, ApiType.class, "ApiType");
        addEEnumLiteral(apiTypeEEnum, ApiType.SWAGGER20);
        addEEnumLiteral(apiTypeEEnum, ApiType.OPENAPI30);
        addEEnumLiteral(apiTypeEEnum, ApiType.PRIVATE);
        initEEnum(systemQueryOptionEEnum, SystemQueryOption.class, "SystemQueryOption");
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.TOP);
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.SKIP);
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.FILTER);
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.INLINECOUNT);
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.ORDERBY);
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.SELECT);
        addEEnumLiteral(systemQueryOptionEEnum, SystemQueryOption.EXPAND);

        initEEnum(dbDriverEEnum, DbDriver.class, "DbDriver");
        addEEnumLiteral(dbDriverEEnum, DbDriver.MYSQL);
        addEEnumLiteral(dbDriverEEnum, DbDriver.POSTGRESQL);
        addEEnumLiteral(dbDriverEEnum, DbDriver.ORACLE);
        addEEnumLiteral(dbDriverEEnum, DbDriver.SQLSERVER);
        addEEnumLiteral(dbDriverEEnum, DbDriver.DD_MYSQL);
        addEEnumLiteral(dbDriverEEnum, DbDriver.DD_ORACLE);
        addEEnumLiteral(dbDriverEEnum, DbDriver.DD_SQLSERVER);
        addEEnumLiteral(dbDriverEEnum, DbDriver.DD_POSTGRESQL);
        // Create resource
        createResource("http://ns.tibco.com/bw/sharedresource/s4hanaconnection");

        // Create annotations
        createConfigurationAnnotations();
        createCbsharedresourceconfigAnnotations();
    }

    /**
     * Initializes the configuration annotations.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createConfigurationAnnotations()
    {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        addAnnotation
          (s4ConnectionEClass, 
           source, 
           new String[] 
           {
           });
    }

    /**
     * Initializes the annotations for <b>cbsharedresourceconfig</b>.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected void createCbsharedresourceconfigAnnotations()
    {
        String source = "cbsharedresourceconfig";
        addAnnotation
          (s4ConnectionEClass, 
           source, 
           new String[] 
           {
           });
    }

} //S4hanaconnectionPackageImpl
