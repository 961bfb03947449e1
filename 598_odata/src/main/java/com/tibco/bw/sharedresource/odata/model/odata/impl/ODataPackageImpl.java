package com.tibco.bw.sharedresource.odata.model.odata.impl;

import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataFactory;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class ODataPackageImpl extends EPackageImpl implements ODataPackage {
	private EClass oDataConnectionEClass = null;

	private ODataPackageImpl() {
		super(eNS_URI, ODataFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static ODataPackage init() {
		if (isInited) return (ODataPackage)EPackage.Registry.INSTANCE.getEPackage(ODataPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredODataPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		ODataPackageImpl theODataPackage = registeredODataPackage instanceof ODataPackageImpl ? (ODataPackageImpl)registeredODataPackage : new ODataPackageImpl();

		isInited = true;

		// Initialize the package that this one depends on
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theODataPackage.createPackageContents();

		// Initialize created meta-data
		theODataPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theODataPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(ODataPackage.eNS_URI, theODataPackage);
		return theODataPackage;
	}

	public EClass getODataConnection() {
		return oDataConnectionEClass;
	}

	public EAttribute getODataConnection_Url() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getODataConnection_MetaData() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getODataConnection_Version() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getODataConnection_Use_ssl() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getODataConnection_Signature() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getODataConnection_AcceptRedirect() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getODataConnection_RetryCount() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getODataConnection_UseSingleCookieHeader() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getODataConnection_UseSingleThreadConnectionManager() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getODataConnection_MaxTotalConnections() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getODataConnection_MaxTotalConnectionsPerHost() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getODataConnection_IdleConnectionTimeout() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getODataConnection_StaleCheck() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getODataConnection_Threadpool() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getODataConnection_Httpproxy() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getODataConnection_AuthenticationMethod() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getODataConnection_UserName() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getODataConnection_Password() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getODataConnection_AccessTokenPosition() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getODataConnection_AccessTokenName() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getODataConnection_AccessTokenValue() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getODataConnection_ConsumerKey() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getODataConnection_ConsumerSecret() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getODataConnection_AccessToken_OAuth1() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getODataConnection_AccessSecret_OAuth1() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getODataConnection_SignatureMethod() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getODataConnection_SchemaPath() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getODataConnection_NT_userName() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getODataConnection_NT_password() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getODataConnection_Workstation() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getODataConnection_Domain() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getODataConnection_ConnectionTimeout() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(31);
	}

	public EAttribute getODataConnection_UseCSRFProtection() {
		return (EAttribute)oDataConnectionEClass.getEStructuralFeatures().get(32);
	}

	public ODataFactory getODataFactory() {
		return (ODataFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		oDataConnectionEClass = createEClass(ODATA_CONNECTION);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__URL);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__META_DATA);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__VERSION);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__USE_SSL);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__SIGNATURE);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__ACCEPT_REDIRECT);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__RETRY_COUNT);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__USE_SINGLE_COOKIE_HEADER);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__USE_SINGLE_THREAD_CONNECTION_MANAGER);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS_PER_HOST);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__IDLE_CONNECTION_TIMEOUT);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__STALE_CHECK);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__THREADPOOL);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__HTTPPROXY);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__AUTHENTICATION_METHOD);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__USER_NAME);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__PASSWORD);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__ACCESS_TOKEN_POSITION);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__ACCESS_TOKEN_NAME);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__ACCESS_TOKEN_VALUE);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__CONSUMER_KEY);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__CONSUMER_SECRET);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__ACCESS_TOKEN_OAUTH1);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__ACCESS_SECRET_OAUTH1);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__SIGNATURE_METHOD);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__SCHEMA_PATH);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__NT_USER_NAME);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__NT_PASSWORD);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__WORKSTATION);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__DOMAIN);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__CONNECTION_TIMEOUT);
		createEAttribute(oDataConnectionEClass, ODATA_CONNECTION__USE_CSRF_PROTECTION);

	}

	private boolean isInitialized = false;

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
		oDataConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes and features; add operations and parameters
		initEClass(oDataConnectionEClass, ODataConnection.class, "ODataConnection", false, false, true);
		initEAttribute(getODataConnection_Url(), ecorePackage.getEString(), "url", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_MetaData(), ecorePackage.getEString(), "metaData", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Version(), ecorePackage.getEString(), "version", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Use_ssl(), ecorePackage.getEBoolean(), "use_ssl", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Signature(), ecorePackage.getEString(), "signature", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AcceptRedirect(), ecorePackage.getEBoolean(), "acceptRedirect", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_RetryCount(), ecorePackage.getEInt(), "retryCount", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_UseSingleCookieHeader(), ecorePackage.getEBoolean(), "useSingleCookieHeader", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_UseSingleThreadConnectionManager(), ecorePackage.getEBoolean(), "useSingleThreadConnectionManager", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_MaxTotalConnections(), ecorePackage.getEInt(), "maxTotalConnections", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_MaxTotalConnectionsPerHost(), ecorePackage.getEInt(), "maxTotalConnectionsPerHost", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_IdleConnectionTimeout(), ecorePackage.getEInt(), "idleConnectionTimeout", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_StaleCheck(), ecorePackage.getEBoolean(), "staleCheck", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Threadpool(), ecorePackage.getEString(), "threadpool", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Httpproxy(), ecorePackage.getEString(), "httpproxy", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AuthenticationMethod(), ecorePackage.getEString(), "authenticationMethod", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AccessTokenPosition(), ecorePackage.getEString(), "accessTokenPosition", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AccessTokenName(), ecorePackage.getEString(), "accessTokenName", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AccessTokenValue(), ecorePackage.getEString(), "accessTokenValue", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_ConsumerKey(), ecorePackage.getEString(), "consumerKey", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_ConsumerSecret(), ecorePackage.getEString(), "consumerSecret", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AccessToken_OAuth1(), ecorePackage.getEString(), "accessToken_OAuth1", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_AccessSecret_OAuth1(), ecorePackage.getEString(), "accessSecret_OAuth1", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_SignatureMethod(), ecorePackage.getEString(), "signatureMethod", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_SchemaPath(), ecorePackage.getEString(), "schemaPath", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_NT_userName(), ecorePackage.getEString(), "nT_userName", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_NT_password(), ecorePackage.getEString(), "nT_password", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Workstation(), ecorePackage.getEString(), "workstation", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_Domain(), ecorePackage.getEString(), "domain", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_ConnectionTimeout(), ecorePackage.getEString(), "connectionTimeout", null, 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);
		initEAttribute(getODataConnection_UseCSRFProtection(), ecorePackage.getEBooleanObject(), "useCSRFProtection", "false", 0, 1, ODataConnection.class, false, false, true, false, false, true, false, true);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		createAnnotations();
	}

	protected void createAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(oDataConnectionEClass, source, new String[] {});
	}

} //ODataPackageImpl
