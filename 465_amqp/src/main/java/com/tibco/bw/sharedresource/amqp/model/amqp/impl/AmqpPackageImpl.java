package com.tibco.bw.sharedresource.amqp.model.amqp.impl;

import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
@SuppressWarnings("deprecation")
public class AmqpPackageImpl extends EPackageImpl implements AmqpPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass amqpConnectionClass = null;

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
	private AmqpPackageImpl() {
		super("http://ns.tibco.com/bw/sharedresource/amqp", AmqpFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link AmqpPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static AmqpPackage init() {
		if (isInited) return (AmqpPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/amqp");

		// Obtain or create and register package
		AmqpPackageImpl theAmqpPackage = (AmqpPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/amqp") instanceof AmqpPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/amqp") : new AmqpPackageImpl());

		isInited = true;

		// Obtain or create and register interdependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAmqpPackage.createPackageContents();

		// Initialize created meta-data
		theAmqpPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAmqpPackage.freeze();


		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/amqp", theAmqpPackage);
		return theAmqpPackage;
	}


	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getAmqpConnection() {
		return amqpConnectionClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_BrokerType() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_ConnectionUrl() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_Host() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_Virtualhost() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_UserName() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_PassWord() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_UseSSL() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_RequestedChannelMax() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_MaxSessions() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_ConnectionTimeout() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_AutomaticRecovery() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_NetworkRecoveryInterval() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_SyncPublish() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_TestConnection() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_AutoAck() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_AckMode() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_QueueDurable() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_HostQpid() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_VirtualHostQpid() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_UsernameQpid() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(19);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getAmqpConnection_PasswordQpid() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(20);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_AutomaticRecoveryQpid() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(21);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_ConnectionTimeoutQpid() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(22);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_ReconnectionTryTimes() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(23);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getAmqpConnection_RetryIntervalTime() {
		return (EAttribute)amqpConnectionClass.getEStructuralFeatures().get(24);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AmqpFactory getAmqpFactory() {
		return (AmqpFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		amqpConnectionClass = createEClass(AMQP_CONNECTION);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__BROKER_TYPE);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__CONNECTION_URL);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__HOST);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__VIRTUALHOST);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__USER_NAME);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__PASS_WORD);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__USE_SSL);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__REQUESTED_CHANNEL_MAX);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__MAX_SESSIONS);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__CONNECTION_TIMEOUT);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__AUTOMATIC_RECOVERY);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__SYNC_PUBLISH);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__TEST_CONNECTION);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__AUTO_ACK);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__ACK_MODE);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__QUEUE_DURABLE);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__HOST_QPID);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__VIRTUAL_HOST_QPID);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__USERNAME_QPID);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__PASSWORD_QPID);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__RECONNECTION_TRY_TIMES);
		createEAttribute(amqpConnectionClass, AMQP_CONNECTION__RETRY_INTERVAL_TIME);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("amqp");
		setNsPrefix("amqp");
		setNsURI("http://ns.tibco.com/bw/sharedresource/amqp");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

		// Add supertypes to classes
		amqpConnectionClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Initialize classes, features, and operations; add parameters
		initEClass(amqpConnectionClass, AmqpConnection.class, "AmqpConnection", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAmqpConnection_BrokerType(), ecorePackage.getEString(), "brokerType", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_ConnectionUrl(), ecorePackage.getEString(), "connectionUrl", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_Host(), ecorePackage.getEString(), "host", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_Virtualhost(), ecorePackage.getEString(), "Virtualhost", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_PassWord(), ecorePackage.getEString(), "passWord", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_UseSSL(), ecorePackage.getEBoolean(), "useSSL", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_RequestedChannelMax(), ecorePackage.getEInt(), "requestedChannelMax", "0", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_MaxSessions(), ecorePackage.getEInt(), "maxSessions", "0", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_ConnectionTimeout(), ecorePackage.getEInt(), "connectionTimeout", "0", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_AutomaticRecovery(), ecorePackage.getEBoolean(), "automaticRecovery", "false", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_NetworkRecoveryInterval(), ecorePackage.getEInt(), "networkRecoveryInterval", "5000", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_SyncPublish(), ecorePackage.getEBoolean(), "syncPublish", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_TestConnection(), ecorePackage.getEString(), "testConnection", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_AutoAck(), ecorePackage.getEBoolean(), "autoAck", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_AckMode(), ecorePackage.getEString(), "ackMode", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_QueueDurable(), ecorePackage.getEBoolean(), "queueDurable", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_HostQpid(), ecorePackage.getEString(), "hostQpid", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_VirtualHostQpid(), ecorePackage.getEString(), "virtualHostQpid", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_UsernameQpid(), ecorePackage.getEString(), "usernameQpid", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_PasswordQpid(), ecorePackage.getEString(), "passwordQpid", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_AutomaticRecoveryQpid(), ecorePackage.getEBoolean(), "automaticRecoveryQpid", "false", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_ConnectionTimeoutQpid(), ecorePackage.getEInt(), "connectionTimeoutQpid", "0", 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_ReconnectionTryTimes(), ecorePackage.getEInt(), "reconnectionTryTimes", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAmqpConnection_RetryIntervalTime(), ecorePackage.getEInt(), "retryIntervalTime", null, 0, 1, AmqpConnection.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://ns.tibco.com/bw/sharedresource/amqp");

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createConfigurationAnnotations() {
		String source = "http://tns.tibco.com/bw/annotations/configuration";
		addAnnotation
		  (amqpConnectionClass,
		   source,
		   new String[] {
		   });
	}

	/**
	 * Initializes the annotations for <b>cbsharedresourceconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbsharedresourceconfigAnnotations() {
		String source = "cbsharedresourceconfig";
		addAnnotation
		  (amqpConnectionClass,
		   source,
		   new String[] {
			 "isgenerate", "yes",
			 "fileExtension", ""
		   });
	}

	/**
	 * Initializes the annotations for <b>cbgeneralcontrol</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbgeneralcontrolAnnotations() {
		String source = "cbgeneralcontrol";
		addAnnotation
		  (getAmqpConnection_ConnectionUrl(),
		   source,
		   new String[] {
			 "label", "ConnectionUrl : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getAmqpConnection_Host(),
		   source,
		   new String[] {
			 "label", "Host:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getAmqpConnection_Virtualhost(),
		   source,
		   new String[] {
			 "label", "VirtualHost:",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getAmqpConnection_UserName(),
		   source,
		   new String[] {
			 "label", "User Name : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getAmqpConnection_PassWord(),
		   source,
		   new String[] {
			 "label", "Pass Word : ",
			 "type", "SRAttributeBindingField",
			 "control", "TextBox"
		   });
		addAnnotation
		  (getAmqpConnection_RequestedChannelMax(),
		   source,
		   new String[] {
			 "label", "RequestedChannelMax",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAmqpConnection_MaxSessions(),
		   source,
		   new String[] {
			 "label", "MaxSessions",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAmqpConnection_ConnectionTimeout(),
		   source,
		   new String[] {
			 "label", "ConnectionTimeout",
			 "type", "SRAttributeBingdingField",
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAmqpConnection_NetworkRecoveryInterval(),
		   source,
		   new String[] {
			 "label", "NetworkRecoveryInterval",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAmqpConnection_AutomaticRecoveryQpid(),
		   source,
		   new String[] {
			 "label", "automaticRecoveryQpid : ",
			 "type", "SRAttributeBindingField",
			 "control", "CheckBox"
		   });
		addAnnotation
		  (getAmqpConnection_ConnectionTimeoutQpid(),
		   source,
		   new String[] {
			 "label", "ConnectionTimeoutQpid",
			 "type", "SRAttributeBingdingField",
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAmqpConnection_ReconnectionTryTimes(),
		   source,
		   new String[] {
			 "label", "Reconnection Retries Times: ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });
		addAnnotation
		  (getAmqpConnection_RetryIntervalTime(),
		   source,
		   new String[] {
			 "label", "retryIntervalTime : ",
			 "type", "SRAttributeBindingField",
			 "control", "Spinner"
		   });
	}

	/**
	 * Initializes the annotations for <b>cbfieldmigrateconfig</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createCbfieldmigrateconfigAnnotations() {
		String source = "cbfieldmigrateconfig";
		addAnnotation
		  (getAmqpConnection_ConnectionUrl(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_Host(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_Virtualhost(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_UserName(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_PassWord(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_RequestedChannelMax(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getAmqpConnection_MaxSessions(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getAmqpConnection_ConnectionTimeout(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getAmqpConnection_NetworkRecoveryInterval(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getAmqpConnection_AutomaticRecoveryQpid(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_ConnectionTimeoutQpid(),
		   source,
		   new String[] {
		   });
		addAnnotation
		  (getAmqpConnection_ReconnectionTryTimes(),
		   source,
		   new String[] {
			 "id", ""
		   });
		addAnnotation
		  (getAmqpConnection_RetryIntervalTime(),
		   source,
		   new String[] {
			 "id", ""
		   });
	}

} //AmqpPackageImpl
