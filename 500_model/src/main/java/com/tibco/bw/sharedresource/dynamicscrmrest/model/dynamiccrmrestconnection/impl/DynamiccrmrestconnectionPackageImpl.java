package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * The attribute names are the keys that the shared resource's saved configuration uses.
 *
 * @generated
 */
public class DynamiccrmrestconnectionPackageImpl extends EPackageImpl implements DynamiccrmrestconnectionPackage {
	/**
	 * @generated
	 */
	private EClass dynamicCRMRestConnectionEClass = null;

	/**
	 * Creates the package; {@link #init()} also registers and initializes it.
	 *
	 * @generated
	 */
	private DynamiccrmrestconnectionPackageImpl() {
		super(eNS_URI, DynamiccrmrestconnectionFactory.eINSTANCE);
	}

	/**
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * Used to initialize {@link DynamiccrmrestconnectionPackage#eINSTANCE}.
	 *
	 * @generated
	 */
	public static DynamiccrmrestconnectionPackage init() {
		if (isInited) return (DynamiccrmrestconnectionPackage)EPackage.Registry.INSTANCE.getEPackage(DynamiccrmrestconnectionPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredDynamiccrmrestconnectionPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		DynamiccrmrestconnectionPackageImpl theDynamiccrmrestconnectionPackage = registeredDynamiccrmrestconnectionPackage instanceof DynamiccrmrestconnectionPackageImpl ? (DynamiccrmrestconnectionPackageImpl)registeredDynamiccrmrestconnectionPackage : new DynamiccrmrestconnectionPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theDynamiccrmrestconnectionPackage.createPackageContents();

		// Initialize created meta-data
		theDynamiccrmrestconnectionPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDynamiccrmrestconnectionPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(DynamiccrmrestconnectionPackage.eNS_URI, theDynamiccrmrestconnectionPackage);
		return theDynamiccrmrestconnectionPackage;
	}

	/**
	 * @generated
	 */
	public EClass getDynamicCRMRestConnection() {
		return dynamicCRMRestConnectionEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ServerType() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_AuthType() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ServiceURL() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ServiceRootURL() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_Username() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_Password() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_OrganizationUniqueName() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_Timeout() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_LoginModuleFilePath() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_Krb5FilePath() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_Krb5JaasClient() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_Krb5SPN() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ProxyServer() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ProxyPort() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ProxyUsername() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ProxyPassword() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_UseProxy() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_TenantID() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ClientID() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_GrantType() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ClientSecret() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ProxyAuthType() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * @generated
	 */
	public EAttribute getDynamicCRMRestConnection_ProxyDomain() {
		return (EAttribute)dynamicCRMRestConnectionEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * @generated
	 */
	public DynamiccrmrestconnectionFactory getDynamiccrmrestconnectionFactory() {
		return (DynamiccrmrestconnectionFactory)getEFactoryInstance();
	}

	/**
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. Guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		dynamicCRMRestConnectionEClass = createEClass(DYNAMIC_CRM_REST_CONNECTION);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__USERNAME);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PASSWORD);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__TIMEOUT);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__USE_PROXY);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__TENANTID);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__CLIENTID);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE);
		createEAttribute(dynamicCRMRestConnectionEClass, DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN);
	}

	/**
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. Guarded to have no affect on any invocation but its first.
	 *
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage(SvarmodelPackage.eNS_URI);

		// Add supertypes to classes
		dynamicCRMRestConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(dynamicCRMRestConnectionEClass, DynamicCRMRestConnection.class, "DynamicCRMRestConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDynamicCRMRestConnection_ServerType(), ecorePackage.getEString(), "serverType", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_AuthType(), ecorePackage.getEString(), "authType", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ServiceURL(), ecorePackage.getEString(), "serviceUrl", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ServiceRootURL(), ecorePackage.getEString(), "serviceRootURL", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_Username(), ecorePackage.getEString(), "username", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_OrganizationUniqueName(), ecorePackage.getEString(), "organizationUniqueName", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_Timeout(), ecorePackage.getEInt(), "timeout", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_LoginModuleFilePath(), ecorePackage.getEString(), "loginModuleFilePath", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_Krb5FilePath(), ecorePackage.getEString(), "krb5FilePath", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_Krb5JaasClient(), ecorePackage.getEString(), "krb5JaasClient", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_Krb5SPN(), ecorePackage.getEString(), "krb5SPN", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ProxyServer(), ecorePackage.getEString(), "proxyServer", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ProxyPort(), ecorePackage.getEInt(), "proxyPort", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ProxyUsername(), ecorePackage.getEString(), "proxyUsername", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ProxyPassword(), ecorePackage.getEString(), "proxyPassword", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_UseProxy(), ecorePackage.getEBoolean(), "useProxy", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_TenantID(), ecorePackage.getEString(), "tenantID", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ClientID(), ecorePackage.getEString(), "clientID", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_GrantType(), ecorePackage.getEString(), "grantType", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ClientSecret(), ecorePackage.getEString(), "ClientSecret", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ProxyAuthType(), ecorePackage.getEString(), "proxyAuthType", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDynamicCRMRestConnection_ProxyDomain(), ecorePackage.getEString(), "proxyDomain", null, 0, 1, DynamicCRMRestConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource(eNS_URI);
	}

} // DynamiccrmrestconnectionPackageImpl
