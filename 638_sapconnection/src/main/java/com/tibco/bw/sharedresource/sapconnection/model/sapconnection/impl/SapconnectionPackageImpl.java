/*
 * Builds and publishes the EMF metamodel for one model class, SAPConnection, with 63 single-valued
 * attributes plus UI, migration and password annotations. Control enters through init, which
 * reuses or creates the package and forces the svarmodel package to load. It then runs
 * createPackageContents, which makes the class and its bare attribute objects in a fixed order,
 * and initializePackageContents, which names and types them, sets defaults and the supertype, and
 * attaches annotations. The package is then frozen and put in the global EPackage registry. Every
 * attribute getter picks its feature by list position, so the creation order ties the two phases
 * and the getters together.
 */
package com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl;

import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Instances come only from init, because the constructor is private. The static isInited flag and
 * the per-instance isCreated and isInitialized flags make each build step run at most once.
 */
public class SapconnectionPackageImpl extends EPackageImpl implements SapconnectionPackage {
	/**
	 * Set by createPackageContents and read by every getter and by initializePackageContents. It
	 * stays null until that first phase runs, so any earlier getter call fails with a
	 * NullPointerException.
	 */
	private EClass sapConnectionClass = null;

	
	/**
	 * Passes the namespace URI and the factory to EPackageImpl, so the package knows its URI
	 * before registration. getEFactoryInstance then returns this factory, and
	 * getSapconnectionFactory casts it back.
	 */
	private SapconnectionPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/sapconnection", SapconnectionFactory.eINSTANCE);
	}
	
	
	/**
	 * Static, so it guards the whole class rather than one instance. Once it is true, init builds
	 * nothing more and answers from the registry.
	 */
	private static boolean isInited = false;

	
	/**
	 * Returns the single registered package and builds it on the first call. The steps keep a
	 * fixed order: the flag is set before building, and the dependency package loads before
	 * initializePackageContents looks it up. Both content phases run before freeze, and
	 * registration comes last, so the registry holds the package only once it is complete.
	 */
	public static SapconnectionPackage init() {
		// On later calls the result comes straight from the registry by namespace URI. getEPackage
		// resolves a descriptor if one is stored there, and the cast assumes the entry is this
		// package.
		if (isInited)
			return (SapconnectionPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/sharedresource/sapconnection");


		// Reuses an instance already stored under the URI when it is of this class. Any other
		// entry, such as nothing or a lazy descriptor, leads to a fresh instance, which replaces
		// that entry at registration.
		SapconnectionPackageImpl theSapconnectionPackage = (SapconnectionPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/sharedresource/sapconnection") instanceof SapconnectionPackageImpl
						? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/sapconnection")
						: new SapconnectionPackageImpl());

		// Set before the contents are built, so a nested call to init during the build does not
		// start a second build; it goes to the registry lookup instead.
		isInited = true;

		// Calling eClass on the svarmodel package instance makes that package initialize and
		// register itself. initializePackageContents later looks it up by URI to set the
		// supertype; without this step the lookup could find nothing and the supertype line would
		// throw.
		SvarmodelPackage.eINSTANCE.eClass();

		// Must come before the next call, because initializePackageContents reads attributes
		// through the getters, and the getters index into the list this call fills.
		theSapconnectionPackage.createPackageContents();

		theSapconnectionPackage.initializePackageContents();

		// Marks the finished metamodel as fixed so EMF may cache derived information about it; no
		// structural change is made to the package after this point.
		theSapconnectionPackage.freeze();

		// Registration happens last, so code that resolves the URI through the registry sees the
		// completed package; the same object is returned to the caller.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/sapconnection", theSapconnectionPackage);
		return theSapconnectionPackage;
	}

	
	/**
	 * Returns the class created in createPackageContents; it is null before that phase.
	 */
	@Override
	public EClass getSAPConnection() {
		return sapConnectionClass;
	}

	
	/**
	 * Position 0 in the class's own feature list, which is the first attribute added in
	 * createPackageContents. Features inherited from the supertype are kept in the supertype's
	 * list, not this one, so they do not shift these positions.
	 */
	@Override
	public EAttribute getSAPConnection_ClientConnName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(0);
	}

	
	@Override
	public EAttribute getSAPConnection_ConnType() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(1);
	}

	
	@Override
	public EAttribute getSAPConnection_Client() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(2);
	}

	
	@Override
	public EAttribute getSAPConnection_UserName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(3);
	}

	
	@Override
	public EAttribute getSAPConnection_Password() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(4);
	}

	
	@Override
	public EAttribute getSAPConnection_Language() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(5);
	}

	
	@Override
	public EAttribute getSAPConnection_MaxConnections() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(6);
	}

	
	/**
	 * Position 7 is the eighth attribute created and the first boolean one. The cast to EAttribute
	 * holds because createPackageContents adds only attributes, never references.
	 */
	@Override
	public EAttribute getSAPConnection_IsConnectionless() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(7);
	}

	
	@Override
	public EAttribute getSAPConnection_MaxAttempts() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(8);
	}

	
	@Override
	public EAttribute getSAPConnection_RetryInterval() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(9);
	}

	
	@Override
	public EAttribute getSAPConnection_RfcTrace() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(10);
	}

	
	@Override
	public EAttribute getSAPConnection_UseSAPGUI() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(11);
	}

	
	@Override
	public EAttribute getSAPConnection_CodePage() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(12);
	}

	
	@Override
	public EAttribute getSAPConnection_AppServer() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(13);
	}

	
	@Override
	public EAttribute getSAPConnection_SystemNumber() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(14);
	}

	
	/**
	 * Positions 15 to 26 hold the snc_ attributes, created in the same order as these getters.
	 * Inserting an attribute inside this run would shift every later position and force
	 * renumbering of every getter below it.
	 */
	@Override
	public EAttribute getSAPConnection_Snc_appServer() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(15);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_systemNumber() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(16);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_client() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(17);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_userName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(18);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_password() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(19);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_mode() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(20);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_partnername() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(21);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_qop() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(22);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_lib() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(23);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_Bsso() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(24);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_SSOrecv() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(25);
	}

	
	@Override
	public EAttribute getSAPConnection_Snc_x509() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(26);
	}

	
	@Override
	public EAttribute getSAPConnection_MsgServer() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(27);
	}

	
	@Override
	public EAttribute getSAPConnection_SystemName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(28);
	}

	
	@Override
	public EAttribute getSAPConnection_GroupName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(29);
	}

	
	/**
	 * Positions 30 to 32 hold the lb_ attributes. The password at 32 is one of the three
	 * attributes that carry the password semantic-type annotation.
	 */
	@Override
	public EAttribute getSAPConnection_Lb_client() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(30);
	}

	
	@Override
	public EAttribute getSAPConnection_Lb_userName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(31);
	}

	
	@Override
	public EAttribute getSAPConnection_Lb_password() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(32);
	}

	
	@Override
	public EAttribute getSAPConnection_InboundServices() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(33);
	}

	
	/**
	 * Positions 34 to 37 hold the c_ attributes: three ints defined with no default literal and
	 * one boolean.
	 */
	@Override
	public EAttribute getSAPConnection_C_maxConnections() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(34);
	}

	
	@Override
	public EAttribute getSAPConnection_C_expirationTime() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(35);
	}

	
	@Override
	public EAttribute getSAPConnection_C_expirationCheckPeriod() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(36);
	}

	
	@Override
	public EAttribute getSAPConnection_C_sapRepository_property() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(37);
	}

	
	/**
	 * Positions 38 to 54 hold the s_ attributes, the longest run in the list; s_enabled opens it
	 * and s_snc_lib closes it.
	 */
	@Override
	public EAttribute getSAPConnection_S_enabled() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(38);
	}

	
	@Override
	public EAttribute getSAPConnection_S_serverConnName() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(39);
	}

	
	@Override
	public EAttribute getSAPConnection_S_connType() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(40);
	}

	
	@Override
	public EAttribute getSAPConnection_S_bDynamicPool() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(41);
	}

	
	@Override
	public EAttribute getSAPConnection_S_maxConnections() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(42);
	}

	
	@Override
	public EAttribute getSAPConnection_S_maxRetryInterval() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(43);
	}

	
	@Override
	public EAttribute getSAPConnection_S_rfcTrace() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(44);
	}

	
	@Override
	public EAttribute getSAPConnection_S_programID() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(45);
	}

	
	@Override
	public EAttribute getSAPConnection_S_gatewayHost() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(46);
	}

	
	@Override
	public EAttribute getSAPConnection_S_gatewayService() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(47);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_programID() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(48);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_gatewayHost() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(49);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_gatewayService() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(50);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_mode() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(51);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_qop() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(52);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_myname() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(53);
	}

	
	@Override
	public EAttribute getSAPConnection_S_snc_lib() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(54);
	}

	
	/**
	 * Positions 55 to 62 follow the s_ run. Of these, languageCode at 56, threadNum at 57 and the
	 * two connection-string attributes at 61 and 62 get no UI-control or migration annotation.
	 */
	@Override
	public EAttribute getSAPConnection_SapConnAlias() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(55);
	}

	
	@Override
	public EAttribute getSAPConnection_LanguageCode() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(56);
	}

	
	@Override
	public EAttribute getSAPConnection_ThreadNum() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(57);
	}

	
	@Override
	public EAttribute getSAPConnection_Source() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(58);
	}

	
	@Override
	public EAttribute getSAPConnection_JmsConnection() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(59);
	}

	
	@Override
	public EAttribute getSAPConnection_BootstrapServers() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(60);
	}

	
	@Override
	public EAttribute getSAPConnection_ClientConnectionString() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(61);
	}

	
	/**
	 * Position 62 is the last of the 63 attributes. A new attribute must be appended in
	 * createPackageContents and read at position 63; inserting it anywhere else makes every later
	 * getter return the wrong feature.
	 */
	@Override
	public EAttribute getSAPConnection_ServerConnectionString() {
		return (EAttribute) sapConnectionClass.getEStructuralFeatures().get(62);
	}

	
	/**
	 * The cast holds only because the constructor passed SapconnectionFactory.eINSTANCE to
	 * EPackageImpl as the factory.
	 */
	@Override
	public SapconnectionFactory getSapconnectionFactory() {
		return (SapconnectionFactory) getEFactoryInstance();
	}

	
	/**
	 * Per-instance guard so the class and attribute objects are created once; a repeated call
	 * cannot build the class a second time.
	 */
	private boolean isCreated = false;

	
	/**
	 * First build phase: creates the empty class and one bare attribute per feature id, with no
	 * names, types or defaults yet; initializePackageContents adds those. createEAttribute appends
	 * to the class's own feature list, so the call order below fixes the position each getter
	 * reads.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// The flag is set before the work, so a repeated or nested call returns at once.
		isCreated = true;

		// Class id 0, then attribute feature ids 1 to 63 in getter order
		sapConnectionClass = createEClass(SAP_CONNECTION);
		// Each call's place in this sequence must equal the index used by the matching getter. For
		// example, the eighth call creates the attribute that getSAPConnection_IsConnectionless
		// reads at position 7.
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CLIENT_CONN_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CONN_TYPE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CLIENT);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__USER_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__PASSWORD);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__LANGUAGE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__MAX_CONNECTIONS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__IS_CONNECTIONLESS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__MAX_ATTEMPTS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__RETRY_INTERVAL);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__RFC_TRACE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__USE_SAPGUI);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CODE_PAGE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__APP_SERVER);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SYSTEM_NUMBER);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_APP_SERVER);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_SYSTEM_NUMBER);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_CLIENT);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_USER_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_PASSWORD);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_MODE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_PARTNERNAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_QOP);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_LIB);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_BSSO);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_SS_ORECV);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SNC_X509);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__MSG_SERVER);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SYSTEM_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__GROUP_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__LB_CLIENT);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__LB_USER_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__LB_PASSWORD);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__INBOUND_SERVICES);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CMAX_CONNECTIONS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CEXPIRATION_TIME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CEXPIRATION_CHECK_PERIOD);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CSAP_REPOSITORY_PROPERTY);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SENABLED);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSERVER_CONN_NAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SCONN_TYPE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SB_DYNAMIC_POOL);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SMAX_CONNECTIONS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SMAX_RETRY_INTERVAL);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SRFC_TRACE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SPROGRAM_ID);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SGATEWAY_HOST);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SGATEWAY_SERVICE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_PROGRAM_ID);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_GATEWAY_HOST);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_GATEWAY_SERVICE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_MODE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_QOP);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_MYNAME);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SSNC_LIB);
		// The last eight calls, from sapConnAlias to serverConnectionString, fill positions 55 to
		// 62.
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SAP_CONN_ALIAS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__LANGUAGE_CODE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__THREAD_NUM);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SOURCE);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__JMS_CONNECTION);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__BOOTSTRAP_SERVERS);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__CLIENT_CONNECTION_STRING);
		createEAttribute(sapConnectionClass, SAP_CONNECTION__SERVER_CONNECTION_STRING);
	}

	
	/**
	 * Per-instance guard for the second phase; like isCreated, it is set before the work begins.
	 */
	private boolean isInitialized = false;

	
	/**
	 * Second build phase, which needs createPackageContents to have run first. Each initEAttribute
	 * fetches its attribute through a getter, and the supertype line uses sapConnectionClass, so
	 * running this first throws a NullPointerException. It names the package, links the supertype,
	 * fills in every attribute, places the package in a resource and attaches annotations.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		
		// Name, prefix and URI identify the package in serialized documents; the URI matches the
		// one used for registration in init.
		setName("sapconnection");
		setNsPrefix("sapconnection");
		setNsURI("http://ns.tibco.com/bw/sharedresource/sapconnection");

		
		// Relies on the eClass call in init having registered the svarmodel package under this
		// URI; the cast assumes that entry is the svarmodel package.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// SAPConnection inherits the features of SubstitutableObject through this supertype.
		// Inherited features stay in the supertype's list, so the local positions 0 to 62 do not
		// change.
		sapConnectionClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Declares the class as concrete and not an interface, with SAPConnection as its generated
		// Java instance class, so instances of it may be created.
		initEClass(sapConnectionClass, SAPConnection.class, "SAPConnection", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The arguments are the attribute, data type, name, default-value literal, lower bound 0
		// and upper bound 1 (an optional single value), and owning class. The flags that follow
		// mean persisted, stored, changeable, not unsettable, not an ID, unique, not derived and
		// ordered. Every call below uses these bounds and flags; only the type, name and default
		// literal vary.
		initEAttribute(getSAPConnection_ClientConnName(), ecorePackage.getEString(), "clientConnName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_ConnType(), ecorePackage.getEString(), "connType", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Client(), ecorePackage.getEString(), "client", null, 0, 1, SAPConnection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSAPConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Password(), ecorePackage.getEString(), "password", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Language(), ecorePackage.getEString(), "language", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// First attribute with a default. EMF parses the literal with the attribute's data type,
		// so "1" becomes the int 1 for objects whose value was never set.
		initEAttribute(getSAPConnection_MaxConnections(), ecorePackage.getEInt(), "maxConnections", "1", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Boolean with a null default literal, so its default comes from the data type itself
		// rather than from a stated value.
		initEAttribute(getSAPConnection_IsConnectionless(), ecorePackage.getEBoolean(), "isConnectionless", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Int default parsed from the literal "-1".
		initEAttribute(getSAPConnection_MaxAttempts(), ecorePackage.getEInt(), "maxAttempts", "-1", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Default 30000. The UI label for this attribute gives the unit as milliseconds, so this
		// is 30 seconds.
		initEAttribute(getSAPConnection_RetryInterval(), ecorePackage.getEInt(), "retryInterval", "30000", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// A String attribute whose default is the text "0", not a number; useSAPGUI below and
		// s_rfcTrace later work the same way.
		initEAttribute(getSAPConnection_RfcTrace(), ecorePackage.getEString(), "rfcTrace", "0", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_UseSAPGUI(), ecorePackage.getEString(), "useSAPGUI", "0", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// From codePage through lb_password, every attribute is a String with a null default
		// literal, so its default value is null.
		initEAttribute(getSAPConnection_CodePage(), ecorePackage.getEString(), "codePage", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_AppServer(), ecorePackage.getEString(), "appServer", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_SystemNumber(), ecorePackage.getEString(), "systemNumber", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_appServer(), ecorePackage.getEString(), "snc_appServer", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_systemNumber(), ecorePackage.getEString(), "snc_systemNumber", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_client(), ecorePackage.getEString(), "snc_client", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_userName(), ecorePackage.getEString(), "snc_userName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_password(), ecorePackage.getEString(), "snc_password", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_mode(), ecorePackage.getEString(), "snc_mode", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_partnername(), ecorePackage.getEString(), "snc_partnername", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_qop(), ecorePackage.getEString(), "snc_qop", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_lib(), ecorePackage.getEString(), "snc_lib", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_Bsso(), ecorePackage.getEString(), "snc_Bsso", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_SSOrecv(), ecorePackage.getEString(), "snc_SSOrecv", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Snc_x509(), ecorePackage.getEString(), "snc_x509", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_MsgServer(), ecorePackage.getEString(), "msgServer", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_SystemName(), ecorePackage.getEString(), "systemName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_GroupName(), ecorePackage.getEString(), "groupName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Lb_client(), ecorePackage.getEString(), "lb_client", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Lb_userName(), ecorePackage.getEString(), "lb_userName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Lb_password(), ecorePackage.getEString(), "lb_password", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Boolean with no default literal; it sits at position 33, just before the c_ run.
		initEAttribute(getSAPConnection_InboundServices(), ecorePackage.getEBoolean(), "inboundServices", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Int with a null default literal, so unlike maxConnections it falls back to the data
		// type's default rather than a stated value.
		initEAttribute(getSAPConnection_C_maxConnections(), ecorePackage.getEInt(), "c_maxConnections", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_C_expirationTime(), ecorePackage.getEInt(), "c_expirationTime", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_C_expirationCheckPeriod(), ecorePackage.getEInt(), "c_expirationCheckPeriod",
				null, 0, 1, SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_C_sapRepository_property(), ecorePackage.getEBoolean(),
				"c_sapRepository_property", null, 0, 1, SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// s_enabled opens the s_ run at position 38; its definition follows the same bounds and
		// flags as the client-side attributes.
		initEAttribute(getSAPConnection_S_enabled(), ecorePackage.getEBoolean(), "s_enabled", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_serverConnName(), ecorePackage.getEString(), "s_serverConnName", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_connType(), ecorePackage.getEString(), "s_connType", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_bDynamicPool(), ecorePackage.getEBoolean(), "s_bDynamicPool", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Same default "1" as maxConnections, parsed to an int.
		initEAttribute(getSAPConnection_S_maxConnections(), ecorePackage.getEInt(), "s_maxConnections", "1", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Default 60. The UI label for this attribute states the unit as seconds, so this is one
		// minute, while retryInterval above is in milliseconds.
		initEAttribute(getSAPConnection_S_maxRetryInterval(), ecorePackage.getEInt(), "s_maxRetryInterval", "60", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_rfcTrace(), ecorePackage.getEString(), "s_rfcTrace", "0", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_programID(), ecorePackage.getEString(), "s_programID", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_gatewayHost(), ecorePackage.getEString(), "s_gatewayHost", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_gatewayService(), ecorePackage.getEString(), "s_gatewayService", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_programID(), ecorePackage.getEString(), "s_snc_programID", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_gatewayHost(), ecorePackage.getEString(), "s_snc_gatewayHost", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_gatewayService(), ecorePackage.getEString(), "s_snc_gatewayService", null,
				0, 1, SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_mode(), ecorePackage.getEString(), "s_snc_mode", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_qop(), ecorePackage.getEString(), "s_snc_qop", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_myname(), ecorePackage.getEString(), "s_snc_myname", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_S_snc_lib(), ecorePackage.getEString(), "s_snc_lib", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// From sapConnAlias on, these definitions fill positions 55 to 62; none has a non-null
		// default except threadNum.
		initEAttribute(getSAPConnection_SapConnAlias(), ecorePackage.getEString(), "sapConnAlias", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_LanguageCode(), ecorePackage.getEString(), "languageCode", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Int default "8", parsed by the int data type; this attribute gets no UI or migration
		// annotation.
		initEAttribute(getSAPConnection_ThreadNum(), ecorePackage.getEInt(), "threadNum", "8", 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_Source(), ecorePackage.getEString(), "source", null, 0, 1, SAPConnection.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getSAPConnection_JmsConnection(), ecorePackage.getEString(), "jmsConnection", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_BootstrapServers(), ecorePackage.getEString(), "bootstrapServers", null, 0, 1,
				SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getSAPConnection_ClientConnectionString(), ecorePackage.getEString(), "clientConnectionString",
				null, 0, 1, SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Last of the 63 attribute definitions, matching position 62.
		initEAttribute(getSAPConnection_ServerConnectionString(), ecorePackage.getEString(), "serverConnectionString",
				null, 0, 1, SAPConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		
		// Creates a resource with the namespace URI and places the package in it, so the metamodel
		// has a home addressable by that URI when model objects refer to it.
		createResource("http://ns.tibco.com/bw/sharedresource/sapconnection");

		
		// Annotations are attached only after all attributes are initialized, because each of
		// these methods fetches its targets through the getters. Each addAnnotation call creates
		// an annotation with the given source on the element and fills its details from the array,
		// read as alternating keys and values.
		createConfigurationAnnotations();
		createCbsharedresourceconfigAnnotations();
		createCbgeneralcontrolAnnotations();
		createCbfieldmigrateconfigAnnotations();
		
		// Password semantic-type annotations come last, after the UI annotations have already been
		// attached to the same three attributes.
		createPasswordAnnotations();
	}

	
	/**
	 * Adds an annotation with this source and no details to the class itself, acting as a marker.
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation(sapConnectionClass, source, new String[] {});
	}

	
	/**
	 * Class-level annotation whose details form two key-value pairs, keyed isgenerate and
	 * fileExtension.
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";
		addAnnotation(sapConnectionClass, source, new String[] { "isgenerate", "yes", "fileExtension", "" });
	}

	
	/**
	 * Adds one annotation each to 59 of the 63 attributes; languageCode, threadNum,
	 * clientConnectionString and serverConnectionString get none. Every entry gives label, type
	 * and control, and the control follows the data type. Every annotated int uses Spinner, every
	 * boolean uses CheckBox, and the three password attributes use PasswordField.
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation(getSAPConnection_ClientConnName(), source, new String[] { "label", "Name : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		// ComboViewer entries add a fourth key, value, holding one string of three quoted items
		// separated by commas.
		addAnnotation(getSAPConnection_ConnType(), source, new String[] { "label", "Connection Type : ", "type",
				"SRAttributeBindingField", "control", "ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		// Labels are not unique: "Client : " also appears for snc_client and lb_client, and other
		// labels repeat across groups, so the label alone does not identify an attribute.
		addAnnotation(getSAPConnection_Client(), source, new String[] { "label", "Client : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_UserName(), source, new String[] { "label", "Username : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		// PasswordField here pairs with the password semantic-type annotation added for this
		// attribute in createPasswordAnnotations; snc_password and lb_password follow the same
		// pairing.
		addAnnotation(getSAPConnection_Password(), source, new String[] { "label", "Password : ", "type",
				"SRAttributeBindingField", "control", "PasswordField" });
		addAnnotation(getSAPConnection_Language(), source, new String[] { "label", "Language : ", "type",
				"SRAttributeBindingField", "control", "ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getSAPConnection_MaxConnections(), source, new String[] { "label", "Max Connections : ", "type",
				"SRAttributeBindingField", "control", "Spinner" });
		addAnnotation(getSAPConnection_IsConnectionless(), source,
				new String[] { "label", "Disable Connection Pooling : ", "type", "SRAttributeBindingField", "control",
						"CheckBox" });
		addAnnotation(getSAPConnection_MaxAttempts(), source,
				new String[] { "label", "Maximum Number of Reconnect Attempts : ", "type", "SRAttributeBindingField",
						"control", "Spinner" });
		// The label states milliseconds, matching the default of 30000 set in
		// initializePackageContents.
		addAnnotation(getSAPConnection_RetryInterval(), source,
				new String[] { "label", "Interval between Reconnect Attempts(ms) : ", "type", "SRAttributeBindingField",
						"control", "Spinner" });
		addAnnotation(getSAPConnection_RfcTrace(), source, new String[] { "label", "RFC Trace : ", "type",
				"SRAttributeBindingField", "control", "ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getSAPConnection_UseSAPGUI(), source, new String[] { "label", "USE SAP GUI : ", "type",
				"SRAttributeBindingField", "control", "ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getSAPConnection_CodePage(), source, new String[] { "label", "Code Page : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_AppServer(), source, new String[] { "label", "Application Server : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_SystemNumber(), source, new String[] { "label", "System Number : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_appServer(), source, new String[] { "label", "Application Server : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_systemNumber(), source, new String[] { "label", "System Number : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_client(), source, new String[] { "label", "Client : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_userName(), source, new String[] { "label", "Username : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_password(), source, new String[] { "label", "Password : ", "type",
				"SRAttributeBindingField", "control", "PasswordField" });
		addAnnotation(getSAPConnection_Snc_mode(), source, new String[] { "label", "SNC Mode : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_partnername(), source, new String[] { "label", "SNC Partnername : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_qop(), source, new String[] { "label", "SNC QOP : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_lib(), source, new String[] { "label", "SNC Lib : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_Bsso(), source, new String[] { "label", "SNC GET SSO2 : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_SSOrecv(), source, new String[] { "label", "SNC SSO RECEIVER : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Snc_x509(), source, new String[] { "label", "SNC X509 : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_MsgServer(), source, new String[] { "label", "Msg Server : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_SystemName(), source, new String[] { "label", "System Name : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_GroupName(), source, new String[] { "label", "Logon Group Name : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Lb_client(), source, new String[] { "label", "Client : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Lb_userName(), source, new String[] { "label", "Username : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_Lb_password(), source, new String[] { "label", "Password : ", "type",
				"SRAttributeBindingField", "control", "PasswordField" });
		addAnnotation(getSAPConnection_InboundServices(), source, new String[] { "label", "Inbound Services : ", "type",
				"SRAttributeBindingField", "control", "CheckBox" });
		addAnnotation(getSAPConnection_C_maxConnections(), source, new String[] { "label", "Max Connections : ",
				"type", "SRAttributeBindingField", "control", "Spinner" });
		addAnnotation(getSAPConnection_C_expirationTime(), source, new String[] { "label", "Expiration Time : ", "type",
				"SRAttributeBindingField", "control", "Spinner" });
		addAnnotation(getSAPConnection_C_expirationCheckPeriod(), source,
				new String[] { "label", "Expiration Check Period : ", "type", "SRAttributeBindingField", "control",
						"Spinner" });
		addAnnotation(getSAPConnection_C_sapRepository_property(), source,
				new String[] { "label", "USE SAP Repository Property : ", "type", "SRAttributeBindingField", "control",
						"CheckBox" });
		addAnnotation(getSAPConnection_S_enabled(), source, new String[] { "label", "Enabled : ", "type",
				"SRAttributeBindingField", "control", "CheckBox" });
		addAnnotation(getSAPConnection_S_serverConnName(), source, new String[] { "label", "Name : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_connType(), source, new String[] { "label", "Connection Type : ", "type",
				"SRAttributeBindingField", "control", "ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getSAPConnection_S_bDynamicPool(), source, new String[] { "label", "USE Dynamic Pool : ", "type",
				"SRAttributeBindingField", "control", "CheckBox" });
		addAnnotation(getSAPConnection_S_maxConnections(), source, new String[] { "label", "Max Connections : ",
				"type", "SRAttributeBindingField", "control", "Spinner" });
		// This label states seconds, matching the default of 60.
		addAnnotation(getSAPConnection_S_maxRetryInterval(), source,
				new String[] { "label", "Maximum time between two startup attempts in case of failures(secs) : ", "type",
						"SRAttributeBindingField", "control", "Spinner" });
		addAnnotation(getSAPConnection_S_rfcTrace(), source, new String[] { "label", "RFC Trace : ", "type",
				"SRAttributeBindingField", "control", "ComboViewer", "value", "\"value1\",\"value2\",\"value3\"" });
		addAnnotation(getSAPConnection_S_programID(), source, new String[] { "label", "Program ID : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_gatewayHost(), source, new String[] { "label", "Gateway Host : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_gatewayService(), source, new String[] { "label", "Gateway Service : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_snc_programID(), source, new String[] { "label", "Program ID : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_snc_gatewayHost(), source, new String[] { "label", "Gateway Host : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_snc_gatewayService(), source,
				new String[] { "label", "Gateway Service : ", "type", "SRAttributeBindingField", "control",
						"TextBox" });
		addAnnotation(getSAPConnection_S_snc_mode(), source, new String[] { "label", "SNC Mode : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_snc_qop(), source, new String[] { "label", "SNC QOP : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_snc_myname(), source, new String[] { "label", "SNC Myname : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_S_snc_lib(), source, new String[] { "label", "SNC Lib : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		addAnnotation(getSAPConnection_SapConnAlias(), source, new String[] { "label", "SAP Conn Alias : ", "type",
				"SRAttributeBindingField", "control", "TextBox" });
		// This and the last two labels drop the " : " ending used above, so label text is not
		// uniform.
		addAnnotation(getSAPConnection_Source(), source,
				new String[] { "label", "Messaging Source", "type", "SRAttributeBindingField", "control", "TextBox" });
		// A ComboViewer with no value key, unlike every other ComboViewer entry in this method.
		addAnnotation(getSAPConnection_JmsConnection(), source,
				new String[] { "label", "JMS Connection:", "type", "SRAttributeBindingField", "control", "ComboViewer" });
		addAnnotation(getSAPConnection_BootstrapServers(), source,
				new String[] { "label", "Bootstrap Servers:", "type", "SRAttributeBindingField", "control", "TextBox" });
	}

	
	/**
	 * Covers the same 59 attributes as createCbgeneralcontrolAnnotations, in the same order, and
	 * leaves out the same four; each gets a single detail keyed id.
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		addAnnotation(getSAPConnection_ClientConnName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_ConnType(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Client(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_UserName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Password(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Language(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_MaxConnections(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_IsConnectionless(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_MaxAttempts(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_RetryInterval(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_RfcTrace(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_UseSAPGUI(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_CodePage(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_AppServer(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_SystemNumber(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_appServer(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_systemNumber(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_client(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_userName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_password(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_mode(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_partnername(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_qop(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_lib(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_Bsso(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_SSOrecv(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Snc_x509(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_MsgServer(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_SystemName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_GroupName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Lb_client(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Lb_userName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Lb_password(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_InboundServices(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_C_maxConnections(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_C_expirationTime(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_C_expirationCheckPeriod(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_C_sapRepository_property(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_enabled(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_serverConnName(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_connType(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_bDynamicPool(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_maxConnections(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_maxRetryInterval(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_rfcTrace(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_programID(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_gatewayHost(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_gatewayService(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_programID(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_gatewayHost(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_gatewayService(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_mode(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_qop(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_myname(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_S_snc_lib(), source, new String[] { "id", "" });
		// Like the UI annotations, this list skips languageCode and threadNum between sapConnAlias
		// and source, and ends before the two connection-string attributes.
		addAnnotation(getSAPConnection_SapConnAlias(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_Source(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_JmsConnection(), source, new String[] { "id", "" });
		addAnnotation(getSAPConnection_BootstrapServers(), source, new String[] { "id", "" });
	}

	

	
	/**
	 * Marks exactly three attributes, password, snc_password and lb_password, with the password
	 * semantic type. A new secret attribute would need an entry here as well as a PasswordField
	 * control to be treated like these three.
	 */
	protected void createPasswordAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
		addAnnotation(getSAPConnection_Password(), source, new String[] {});
		addAnnotation(getSAPConnection_Snc_password(), source, new String[] {});
		addAnnotation(getSAPConnection_Lb_password(), source, new String[] {});
	}

}
