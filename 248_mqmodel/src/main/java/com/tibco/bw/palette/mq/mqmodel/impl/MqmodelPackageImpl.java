package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.FilterEncoding;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MatchOptions;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelFactory;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.PoolActivityExhausedAction;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;
import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class MqmodelPackageImpl extends EPackageImpl implements MqmodelPackage {
	private EClass listenerConfigEClass = null;

	private EClass subscriberConfigEClass = null;

	private EClass getConfigEClass = null;

	private EClass putConfigEClass = null;

	private EClass publisherConfigEClass = null;

	private EClass interactionConfigEClass = null;

	private EClass reqReplyConfigEClass = null;

	private EClass inquireConfigEClass = null;

	private EClass browseConfigEClass = null;

	private EEnum reportTypeEEnum = null;

	private EEnum persistenceEEnum = null;

	private EEnum messageTypeEEnum = null;

	private EEnum closeOptionsEEnum = null;

	private EEnum accessModeEEnum = null;

	private EEnum destTypeEEnum = null;

	private EEnum wildcardSchemeEEnum = null;

	private EEnum multiMessageSupportEEnum = null;

	private EEnum pmoContextEEnum = null;

	private EEnum segmentationEEnum = null;

	private EEnum msgContentTypeEEnum = null;

	private EEnum getMultiMessageSupportEEnum = null;

	private EEnum listenMultiMessageSupportEEnum = null;

	private EEnum propertyControlEEnum = null;

	private EEnum filterEncodingEEnum = null;

	private EEnum poolActivityExhausedActionEEnum = null;

	private EEnum matchOptionsEEnum = null;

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
	private MqmodelPackageImpl() {
		super("http://ns.tibco.com/bw/palette/mq", MqmodelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * 
	 * <p>This method is used to initialize {@link MqmodelPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static MqmodelPackage init() {
		if (isInited) return (MqmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/mq");

		// Obtain or create and register package
		MqmodelPackageImpl theMqmodelPackage = (MqmodelPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mq") instanceof MqmodelPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/mq") : new MqmodelPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theMqmodelPackage.createPackageContents();

		// Initialize created meta-data
		theMqmodelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMqmodelPackage.freeze();

  
		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mq", theMqmodelPackage);
		return theMqmodelPackage;
	}


	public EClass getListenerConfig() {
		return listenerConfigEClass;
	}

	public EClass getSubscriberConfig() {
		return subscriberConfigEClass;
	}

	public EClass getGetConfig() {
		return getConfigEClass;
	}

	public EClass getPutConfig() {
		return putConfigEClass;
	}

	public EClass getPublisherConfig() {
		return publisherConfigEClass;
	}

	public EClass getInteractionConfig() {
		return interactionConfigEClass;
	}

	public EAttribute getInteractionConfig_Connection() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInteractionConfig_Destination() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getInteractionConfig_DestType() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getInteractionConfig_Dynamic() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getInteractionConfig_ModelQueueName() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getInteractionConfig_MessageType() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getInteractionConfig_ReplyToDestination() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getInteractionConfig_DynamicReplyTo() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getInteractionConfig_ReplyToModelQueueName() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getInteractionConfig_Properties() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getInteractionConfig_MessageBodySchema() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getInteractionConfig_Priority() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getInteractionConfig_Expiration() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getInteractionConfig_GenCorrId() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getInteractionConfig_Persistence() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getInteractionConfig_CorrId() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getInteractionConfig_MsgId() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(16);
	}

	public EAttribute getInteractionConfig_GroupId() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getInteractionConfig_ThreadPoolSize() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getInteractionConfig_CloseOption() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getInteractionConfig_AccessMode() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getInteractionConfig_WaitForever() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getInteractionConfig_WaitTimeout() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getInteractionConfig_BatchMode() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getInteractionConfig_BatchSize() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getInteractionConfig_ConfirmOnArrival() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getInteractionConfig_ConfirmOnDelivery() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getInteractionConfig_Exception() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getInteractionConfig_Expiry() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getInteractionConfig_ReportPan() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(29);
	}

	public EAttribute getInteractionConfig_ReportNan() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getInteractionConfig_ReportQueue() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(31);
	}

	public EAttribute getInteractionConfig_PassCorrId() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getInteractionConfig_LoggerName() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(33);
	}

	public EAttribute getInteractionConfig_Instances() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getInteractionConfig_EnablePolling() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(35);
	}

	public EAttribute getInteractionConfig_PollingTimeout() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(36);
	}

	public EAttribute getInteractionConfig_PollingInterval() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(37);
	}

	public EAttribute getInteractionConfig_ReconnectionInterval() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(38);
	}

	public EAttribute getInteractionConfig_TopicDynamic() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(39);
	}

	public EAttribute getInteractionConfig_WildcardScheme() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(40);
	}

	public EAttribute getInteractionConfig_Durable() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(41);
	}

	public EAttribute getInteractionConfig_DurableSubscription() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(42);
	}

	public EAttribute getInteractionConfig_NewPubsOnly() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(43);
	}

	public EAttribute getInteractionConfig_FailIfQuiescing() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(44);
	}

	public EAttribute getInteractionConfig_RequireConfirm() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(45);
	}

	public EAttribute getInteractionConfig_RetainMessage() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(46);
	}

	public EAttribute getInteractionConfig_PmoContext() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(47);
	}

	public EAttribute getInteractionConfig_MultiMessageSupport() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(48);
	}

	public EAttribute getInteractionConfig_Segmentation() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(49);
	}

	public EAttribute getInteractionConfig_SegmentSizeMax() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(50);
	}

	public EAttribute getInteractionConfig_AsyncPut() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(51);
	}

	public EAttribute getInteractionConfig_MsgContentType() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(52);
	}

	public EAttribute getInteractionConfig_GetMultiMessageSupport() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(53);
	}

	public EAttribute getInteractionConfig_GroupComplete() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(54);
	}

	public EAttribute getInteractionConfig_ListenMultiMessageSupport() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(55);
	}

	public EAttribute getInteractionConfig_GetOrdered() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(56);
	}

	public EAttribute getInteractionConfig_GMO_CONVERT() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(57);
	}

	public EAttribute getInteractionConfig_ExplicitCommit() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(58);
	}

	public EAttribute getInteractionConfig_PropertryControl() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(59);
	}

	public EAttribute getInteractionConfig_ClusterLoadBalancing() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(60);
	}

	public EAttribute getInteractionConfig_ListenerPoison() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(61);
	}

	public EAttribute getInteractionConfig_ListenerPoisonThreshold() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(62);
	}

	public EAttribute getInteractionConfig_ListenerPoisonErrorQueue() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(63);
	}

	public EAttribute getInteractionConfig_FilterEncoding() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(64);
	}

	public EAttribute getInteractionConfig_CicsBridgeHeader() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(65);
	}

	public EAttribute getInteractionConfig_ImsBridgeHdr() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(66);
	}

	public EAttribute getInteractionConfig_PoolActivity() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(67);
	}

	public EAttribute getInteractionConfig_PoolActivityMaxActive() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(68);
	}

	public EAttribute getInteractionConfig_PoolActivityMaxWait() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(69);
	}

	public EAttribute getInteractionConfig_PoolActivityMaxIdle() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(70);
	}

	public EAttribute getInteractionConfig_PoolActivityExhaustedAct() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(71);
	}

	public EAttribute getInteractionConfig_ConnectionStartupDelay() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(72);
	}

	public EAttribute getInteractionConfig_MatchOptions() {
		return (EAttribute)interactionConfigEClass.getEStructuralFeatures().get(73);
	}

	public EClass getReqReplyConfig() {
		return reqReplyConfigEClass;
	}

	public EClass getInquireConfig() {
		return inquireConfigEClass;
	}

	public EClass getBrowseConfig() {
		return browseConfigEClass;
	}

	public EEnum getReportType() {
		return reportTypeEEnum;
	}

	public EEnum getPersistence() {
		return persistenceEEnum;
	}

	public EEnum getMessageType() {
		return messageTypeEEnum;
	}

	public EEnum getCloseOptions() {
		return closeOptionsEEnum;
	}

	public EEnum getAccessMode() {
		return accessModeEEnum;
	}

	public EEnum getDestType() {
		return destTypeEEnum;
	}

	public EEnum getWildcardScheme() {
		return wildcardSchemeEEnum;
	}

	public EEnum getMultiMessageSupport() {
		return multiMessageSupportEEnum;
	}

	public EEnum getPmoContext() {
		return pmoContextEEnum;
	}

	public EEnum getSegmentation() {
		return segmentationEEnum;
	}

	public EEnum getMsgContentType() {
		return msgContentTypeEEnum;
	}

	public EEnum getGetMultiMessageSupport() {
		return getMultiMessageSupportEEnum;
	}

	public EEnum getListenMultiMessageSupport() {
		return listenMultiMessageSupportEEnum;
	}

	public EEnum getPropertyControl() {
		return propertyControlEEnum;
	}

	public EEnum getFilterEncoding() {
		return filterEncodingEEnum;
	}

	public EEnum getPoolActivityExhausedAction() {
		return poolActivityExhausedActionEEnum;
	}

	public EEnum getMatchOptions() {
		return matchOptionsEEnum;
	}

	public MqmodelFactory getMqmodelFactory() {
		return (MqmodelFactory)getEFactoryInstance();
	}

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
		listenerConfigEClass = createEClass(0);

		subscriberConfigEClass = createEClass(1);

		getConfigEClass = createEClass(2);

		putConfigEClass = createEClass(3);

		publisherConfigEClass = createEClass(4);

		interactionConfigEClass = createEClass(5);
		createEAttribute(interactionConfigEClass, 0);
		createEAttribute(interactionConfigEClass, 1);
		createEAttribute(interactionConfigEClass, 2);
		createEAttribute(interactionConfigEClass, 3);
		createEAttribute(interactionConfigEClass, 4);
		createEAttribute(interactionConfigEClass, 5);
		createEAttribute(interactionConfigEClass, 6);
		createEAttribute(interactionConfigEClass, 7);
		createEAttribute(interactionConfigEClass, 8);
		createEAttribute(interactionConfigEClass, 9);
		createEAttribute(interactionConfigEClass, 10);
		createEAttribute(interactionConfigEClass, 11);
		createEAttribute(interactionConfigEClass, 12);
		createEAttribute(interactionConfigEClass, 13);
		createEAttribute(interactionConfigEClass, 14);
		createEAttribute(interactionConfigEClass, 15);
		createEAttribute(interactionConfigEClass, 16);
		createEAttribute(interactionConfigEClass, 17);
		createEAttribute(interactionConfigEClass, 18);
		createEAttribute(interactionConfigEClass, 19);
		createEAttribute(interactionConfigEClass, 20);
		createEAttribute(interactionConfigEClass, 21);
		createEAttribute(interactionConfigEClass, 22);
		createEAttribute(interactionConfigEClass, 23);
		createEAttribute(interactionConfigEClass, 24);
		createEAttribute(interactionConfigEClass, 25);
		createEAttribute(interactionConfigEClass, 26);
		createEAttribute(interactionConfigEClass, 27);
		createEAttribute(interactionConfigEClass, 28);
		createEAttribute(interactionConfigEClass, 29);
		createEAttribute(interactionConfigEClass, 30);
		createEAttribute(interactionConfigEClass, 31);
		createEAttribute(interactionConfigEClass, 32);
		createEAttribute(interactionConfigEClass, 33);
		createEAttribute(interactionConfigEClass, 34);
		createEAttribute(interactionConfigEClass, 35);
		createEAttribute(interactionConfigEClass, 36);
		createEAttribute(interactionConfigEClass, 37);
		createEAttribute(interactionConfigEClass, 38);
		createEAttribute(interactionConfigEClass, 39);
		createEAttribute(interactionConfigEClass, 40);
		createEAttribute(interactionConfigEClass, 41);
		createEAttribute(interactionConfigEClass, 42);
		createEAttribute(interactionConfigEClass, 43);
		createEAttribute(interactionConfigEClass, 44);
		createEAttribute(interactionConfigEClass, 45);
		createEAttribute(interactionConfigEClass, 46);
		createEAttribute(interactionConfigEClass, 47);
		createEAttribute(interactionConfigEClass, 48);
		createEAttribute(interactionConfigEClass, 49);
		createEAttribute(interactionConfigEClass, 50);
		createEAttribute(interactionConfigEClass, 51);
		createEAttribute(interactionConfigEClass, 52);
		createEAttribute(interactionConfigEClass, 53);
		createEAttribute(interactionConfigEClass, 54);
		createEAttribute(interactionConfigEClass, 55);
		createEAttribute(interactionConfigEClass, 56);
		createEAttribute(interactionConfigEClass, 57);
		createEAttribute(interactionConfigEClass, 58);
		createEAttribute(interactionConfigEClass, 59);
		createEAttribute(interactionConfigEClass, 60);
		createEAttribute(interactionConfigEClass, 61);
		createEAttribute(interactionConfigEClass, 62);
		createEAttribute(interactionConfigEClass, 63);
		createEAttribute(interactionConfigEClass, 64);
		createEAttribute(interactionConfigEClass, 65);
		createEAttribute(interactionConfigEClass, 66);
		createEAttribute(interactionConfigEClass, 67);
		createEAttribute(interactionConfigEClass, 68);
		createEAttribute(interactionConfigEClass, 69);
		createEAttribute(interactionConfigEClass, 70);
		createEAttribute(interactionConfigEClass, 71);
		createEAttribute(interactionConfigEClass, 72);
		createEAttribute(interactionConfigEClass, 73);

		reqReplyConfigEClass = createEClass(6);

		inquireConfigEClass = createEClass(7);

		browseConfigEClass = createEClass(8);

		// Create enums
		reportTypeEEnum = createEEnum(9);
		persistenceEEnum = createEEnum(10);
		messageTypeEEnum = createEEnum(11);
		closeOptionsEEnum = createEEnum(12);
		accessModeEEnum = createEEnum(13);
		destTypeEEnum = createEEnum(14);
		wildcardSchemeEEnum = createEEnum(15);
		multiMessageSupportEEnum = createEEnum(16);
		pmoContextEEnum = createEEnum(17);
		segmentationEEnum = createEEnum(18);
		msgContentTypeEEnum = createEEnum(19);
		getMultiMessageSupportEEnum = createEEnum(20);
		listenMultiMessageSupportEEnum = createEEnum(21);
		propertyControlEEnum = createEEnum(22);
		filterEncodingEEnum = createEEnum(23);
		poolActivityExhausedActionEEnum = createEEnum(24);
		matchOptionsEEnum = createEEnum(25);
	}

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
		setName("mqmodel");
		setNsPrefix("mqmodel");
		setNsURI("http://ns.tibco.com/bw/palette/mq");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		listenerConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		subscriberConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		getConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		putConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		publisherConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		reqReplyConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		inquireConfigEClass.getESuperTypes().add(this.getInteractionConfig());
		browseConfigEClass.getESuperTypes().add(this.getInteractionConfig());

		// Initialize classes and features; add operations and parameters
		initEClass(listenerConfigEClass, ListenerConfig.class, "ListenerConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(subscriberConfigEClass, SubscriberConfig.class, "SubscriberConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(getConfigEClass, GetConfig.class, "GetConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(putConfigEClass, PutConfig.class, "PutConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(publisherConfigEClass, PublisherConfig.class, "PublisherConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(interactionConfigEClass, InteractionConfig.class, "InteractionConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInteractionConfig_Connection(), ecorePackage.getEString(), "Connection", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Destination(), ecorePackage.getEString(), "Destination", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_DestType(), this.getDestType(), "DestType", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Dynamic(), ecorePackage.getEBoolean(), "Dynamic", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ModelQueueName(), ecorePackage.getEString(), "ModelQueueName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MessageType(), this.getMessageType(), "MessageType", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReplyToDestination(), ecorePackage.getEString(), "ReplyToDestination", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_DynamicReplyTo(), ecorePackage.getEBoolean(), "DynamicReplyTo", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReplyToModelQueueName(), ecorePackage.getEString(), "ReplyToModelQueueName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Properties(), theXMLTypePackage.getQName(), "Properties", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MessageBodySchema(), theXMLTypePackage.getString(), "MessageBodySchema", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Priority(), ecorePackage.getEInt(), "Priority", "-1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Expiration(), ecorePackage.getEInt(), "Expiration", "-1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_GenCorrId(), ecorePackage.getEBoolean(), "GenCorrId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Persistence(), this.getPersistence(), "Persistence", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_CorrId(), ecorePackage.getEString(), "CorrId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MsgId(), ecorePackage.getEString(), "MsgId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_GroupId(), ecorePackage.getEString(), "GroupId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ThreadPoolSize(), ecorePackage.getEInt(), "ThreadPoolSize", "1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_CloseOption(), this.getCloseOptions(), "CloseOption", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_AccessMode(), this.getAccessMode(), "AccessMode", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_WaitForever(), ecorePackage.getEBoolean(), "WaitForever", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_WaitTimeout(), ecorePackage.getEInt(), "WaitTimeout", "0", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_BatchMode(), ecorePackage.getEBoolean(), "BatchMode", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_BatchSize(), ecorePackage.getEInt(), "BatchSize", "1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ConfirmOnArrival(), this.getReportType(), "ConfirmOnArrival", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ConfirmOnDelivery(), this.getReportType(), "ConfirmOnDelivery", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Exception(), this.getReportType(), "Exception", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Expiry(), this.getReportType(), "Expiry", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReportPan(), ecorePackage.getEBoolean(), "ReportPan", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReportNan(), ecorePackage.getEBoolean(), "ReportNan", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReportQueue(), ecorePackage.getEString(), "ReportQueue", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PassCorrId(), ecorePackage.getEBoolean(), "PassCorrId", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_LoggerName(), ecorePackage.getEString(), "LoggerName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Instances(), ecorePackage.getEInt(), "Instances", "1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_EnablePolling(), ecorePackage.getEBoolean(), "EnablePolling", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PollingTimeout(), ecorePackage.getEInt(), "PollingTimeout", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PollingInterval(), ecorePackage.getEInt(), "PollingInterval", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ReconnectionInterval(), ecorePackage.getEInt(), "ReconnectionInterval", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_TopicDynamic(), ecorePackage.getEString(), "TopicDynamic", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_WildcardScheme(), this.getWildcardScheme(), "WildcardScheme", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Durable(), ecorePackage.getEBoolean(), "Durable", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_DurableSubscription(), ecorePackage.getEString(), "DurableSubscription", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_NewPubsOnly(), ecorePackage.getEBoolean(), "NewPubsOnly", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_FailIfQuiescing(), ecorePackage.getEBoolean(), "FailIfQuiescing", "true", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_RequireConfirm(), ecorePackage.getEBoolean(), "RequireConfirm", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_RetainMessage(), ecorePackage.getEBoolean(), "RetainMessage", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PmoContext(), this.getPmoContext(), "PmoContext", "Default", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MultiMessageSupport(), this.getMultiMessageSupport(), "MultiMessageSupport", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_Segmentation(), this.getSegmentation(), "Segmentation", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_SegmentSizeMax(), ecorePackage.getEInt(), "SegmentSizeMax", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_AsyncPut(), ecorePackage.getEBoolean(), "AsyncPut", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MsgContentType(), this.getMsgContentType(), "MsgContentType", "Binary", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_GetMultiMessageSupport(), this.getGetMultiMessageSupport(), "GetMultiMessageSupport", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_GroupComplete(), ecorePackage.getEBoolean(), "GroupComplete", "true", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ListenMultiMessageSupport(), this.getListenMultiMessageSupport(), "ListenMultiMessageSupport", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_GetOrdered(), ecorePackage.getEBoolean(), "GetOrdered", "true", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_GMO_CONVERT(), ecorePackage.getEBoolean(), "GMO_CONVERT", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ExplicitCommit(), ecorePackage.getEBoolean(), "ExplicitCommit", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PropertryControl(), this.getPropertyControl(), "PropertryControl", "AS_Q_DEF", 1, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ClusterLoadBalancing(), ecorePackage.getEBoolean(), "ClusterLoadBalancing", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ListenerPoison(), ecorePackage.getEBoolean(), "ListenerPoison", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ListenerPoisonThreshold(), ecorePackage.getEInt(), "ListenerPoisonThreshold", "10", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ListenerPoisonErrorQueue(), ecorePackage.getEString(), "ListenerPoisonErrorQueue", "DEAD.LETTERS", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_FilterEncoding(), this.getFilterEncoding(), "FilterEncoding", "TEXT", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_CicsBridgeHeader(), ecorePackage.getEBoolean(), "CicsBridgeHeader", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ImsBridgeHdr(), ecorePackage.getEBoolean(), "ImsBridgeHdr", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PoolActivity(), ecorePackage.getEBoolean(), "PoolActivity", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PoolActivityMaxActive(), ecorePackage.getEInt(), "PoolActivityMaxActive", "25", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PoolActivityMaxWait(), ecorePackage.getEInt(), "PoolActivityMaxWait", "30000", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PoolActivityMaxIdle(), ecorePackage.getEInt(), "PoolActivityMaxIdle", "10", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_PoolActivityExhaustedAct(), this.getPoolActivityExhausedAction(), "PoolActivityExhaustedAct", "BLOCK", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_ConnectionStartupDelay(), ecorePackage.getEInt(), "ConnectionStartupDelay", "0", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInteractionConfig_MatchOptions(), this.getMatchOptions(), "MatchOptions", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(reqReplyConfigEClass, ReqReplyConfig.class, "ReqReplyConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(inquireConfigEClass, InquireConfig.class, "InquireConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(browseConfigEClass, BrowseConfig.class, "BrowseConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Initialize enums and add enum literals
		initEEnum(reportTypeEEnum, ReportType.class, "ReportType");
		addEEnumLiteral(reportTypeEEnum, ReportType.NONE);
		addEEnumLiteral(reportTypeEEnum, ReportType.NO_DATA);
		addEEnumLiteral(reportTypeEEnum, ReportType.WITH_DATA);
		addEEnumLiteral(reportTypeEEnum, ReportType.FULL_DATA);

		initEEnum(persistenceEEnum, Persistence.class, "Persistence");
		addEEnumLiteral(persistenceEEnum, Persistence.AS_QUEUE_DEF);
		addEEnumLiteral(persistenceEEnum, Persistence.PERSISTENT);
		addEEnumLiteral(persistenceEEnum, Persistence.NOT_PERSISTENT);

		initEEnum(messageTypeEEnum, MessageType.class, "MessageType");
		addEEnumLiteral(messageTypeEEnum, MessageType.DATAGRAM);
		addEEnumLiteral(messageTypeEEnum, MessageType.REQUEST);
		addEEnumLiteral(messageTypeEEnum, MessageType.REPLY);
		addEEnumLiteral(messageTypeEEnum, MessageType.REPORT);

		initEEnum(closeOptionsEEnum, CloseOptions.class, "CloseOptions");
		addEEnumLiteral(closeOptionsEEnum, CloseOptions.NONE);
		addEEnumLiteral(closeOptionsEEnum, CloseOptions.DELETE);
		addEEnumLiteral(closeOptionsEEnum, CloseOptions.PURGE);

		initEEnum(accessModeEEnum, AccessMode.class, "AccessMode");
		addEEnumLiteral(accessModeEEnum, AccessMode.QDEFAULT);
		addEEnumLiteral(accessModeEEnum, AccessMode.SHARED);
		addEEnumLiteral(accessModeEEnum, AccessMode.EXCLUSIVE);

		initEEnum(destTypeEEnum, DestType.class, "DestType");
		addEEnumLiteral(destTypeEEnum, DestType.QUEUE);
		addEEnumLiteral(destTypeEEnum, DestType.TOPIC);

		initEEnum(wildcardSchemeEEnum, WildcardScheme.class, "WildcardScheme");
		addEEnumLiteral(wildcardSchemeEEnum, WildcardScheme.TOPIC);
		addEEnumLiteral(wildcardSchemeEEnum, WildcardScheme.CHAR);

		initEEnum(multiMessageSupportEEnum, MultiMessageSupport.class, "MultiMessageSupport");
		addEEnumLiteral(multiMessageSupportEEnum, MultiMessageSupport.NONE);
		addEEnumLiteral(multiMessageSupportEEnum, MultiMessageSupport.BATCH);
		addEEnumLiteral(multiMessageSupportEEnum, MultiMessageSupport.BATCHGROUP);
		addEEnumLiteral(multiMessageSupportEEnum, MultiMessageSupport.CUSTOMGROUP);
		addEEnumLiteral(multiMessageSupportEEnum, MultiMessageSupport.CUSTOMSEGMENTED);

		initEEnum(pmoContextEEnum, PmoContext.class, "PmoContext");
		addEEnumLiteral(pmoContextEEnum, PmoContext.DEFAULT);
		addEEnumLiteral(pmoContextEEnum, PmoContext.IDENTITY);
		addEEnumLiteral(pmoContextEEnum, PmoContext.ALL);

		initEEnum(segmentationEEnum, Segmentation.class, "Segmentation");
		addEEnumLiteral(segmentationEEnum, Segmentation.NONE);
		addEEnumLiteral(segmentationEEnum, Segmentation.EXPLICIT);
		addEEnumLiteral(segmentationEEnum, Segmentation.QUEUE_MANAGER);
		addEEnumLiteral(segmentationEEnum, Segmentation.BOTH);

		initEEnum(msgContentTypeEEnum, MsgContentType.class, "MsgContentType");
		addEEnumLiteral(msgContentTypeEEnum, MsgContentType.BINARY);
		addEEnumLiteral(msgContentTypeEEnum, MsgContentType.TEXT);
		addEEnumLiteral(msgContentTypeEEnum, MsgContentType.SCHEMA);

		initEEnum(getMultiMessageSupportEEnum, GetMultiMessageSupport.class, "GetMultiMessageSupport");
		addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.NONE);
		addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.BATCHGROUP);
		addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.CUSTOMGROUP);
		addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.CUSTOMSEGMENTED);

		initEEnum(listenMultiMessageSupportEEnum, ListenMultiMessageSupport.class, "ListenMultiMessageSupport");
		addEEnumLiteral(listenMultiMessageSupportEEnum, ListenMultiMessageSupport.NONE);
		addEEnumLiteral(listenMultiMessageSupportEEnum, ListenMultiMessageSupport.BATCHGROUP);

		initEEnum(propertyControlEEnum, PropertyControl.class, "PropertyControl");
		addEEnumLiteral(propertyControlEEnum, PropertyControl.AS_QDEF);
		addEEnumLiteral(propertyControlEEnum, PropertyControl.COMPATIBILITY);
		addEEnumLiteral(propertyControlEEnum, PropertyControl.IN_HANDLE);
		addEEnumLiteral(propertyControlEEnum, PropertyControl.FORCE_MQRFH2);

		initEEnum(filterEncodingEEnum, FilterEncoding.class, "FilterEncoding");
		addEEnumLiteral(filterEncodingEEnum, FilterEncoding.TEXT);
		addEEnumLiteral(filterEncodingEEnum, FilterEncoding.BASE64);
		addEEnumLiteral(filterEncodingEEnum, FilterEncoding.HEXBIN);

		initEEnum(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.class, "PoolActivityExhausedAction");
		addEEnumLiteral(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.FAIL);
		addEEnumLiteral(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.BLOCK);
		addEEnumLiteral(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.GROW);

		initEEnum(matchOptionsEEnum, MatchOptions.class, "MatchOptions");
		addEEnumLiteral(matchOptionsEEnum, MatchOptions.NONE);
		addEEnumLiteral(matchOptionsEEnum, MatchOptions.MESSAGE_ID);
		addEEnumLiteral(matchOptionsEEnum, MatchOptions.CORRELATION_ID);
		addEEnumLiteral(matchOptionsEEnum, MatchOptions.MESSAGE_ID_AND_CORRELATION_ID);
		addEEnumLiteral(matchOptionsEEnum, MatchOptions.CORRELATION_ID_FROM_MESSAGE_ID);

		// Create resource
		createResource("http://ns.tibco.com/bw/palette/mq");
	}

} //MqmodelPackageImpl
