/*
 * Builds the Ecore metadata for the mqmodel package at runtime: nine EClasses, seventeen EEnums
 * and the seventy-five attributes of InteractionConfig, which the other eight classes inherit as
 * their supertype. The static init() reuses or constructs the package object. It then runs
 * createPackageContents() to make empty classifiers and attributes, and
 * initializePackageContents() to name them, set types, bounds, defaults and supertypes, and add
 * enum literals. Last, it freezes and registers the package under its namespace URI. The passes
 * must run in that order, because the second reads fields the first fills.
 */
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
 * Extends EMF's EPackageImpl, whose protected helpers (createEClass, createEAttribute,
 * initEAttribute, addEEnumLiteral and the like) do the actual building. The interface it
 * implements is what callers use to reach each classifier and attribute. Every field below stays
 * null until createPackageContents() runs, so any getter called earlier returns null or fails.
 */
public class MqmodelPackageImpl extends EPackageImpl implements MqmodelPackage {
    /**
     * Each EClass field is assigned once in createPackageContents() and gets its name, instance
     * class and supertype later in initializePackageContents().
     */
    private EClass listenerConfigEClass = null;

    private EClass subscriberConfigEClass = null;

    private EClass getConfigEClass = null;

    private EClass putConfigEClass = null;

    private EClass publisherConfigEClass = null;

    /**
     * Of the nine classes, only this one is given attributes. The other eight receive all
     * seventy-five of them by listing it as their supertype.
     */
    private EClass interactionConfigEClass = null;

    private EClass reqReplyConfigEClass = null;

    private EClass inquireConfigEClass = null;

    private EClass browseConfigEClass = null;

    /**
     * Each EEnum field is created empty in createPackageContents(). Its literals are added only in
     * initializePackageContents(), and the first literal added becomes the default for any
     * attribute of that type declared with no default string.
     */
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
     * Private, so outside code reaches the package only through init(). The superclass stores the
     * namespace URI and the factory instance, and getMqmodelFactory() later returns that factory.
     */
    private MqmodelPackageImpl() {
        super("http://ns.tibco.com/bw/palette/mq", MqmodelFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared across the whole class rather than kept per instance. Once it is
     * true, every later init() call skips building and only looks the package up in the global
     * registry.
     */
    private static boolean isInited = false;

    /**
     * Entry point that yields the one built package. The first call builds, freezes and registers
     * it. Later calls return whatever the global registry holds under the namespace URI.
     */
    public static MqmodelPackage init() {
        // Fast path for repeated calls. The cast assumes the registry entry for the URI is, or
        // resolves to, an MqmodelPackage.
        if (isInited) {
            return (MqmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/mq");
        }
        // Reuses an MqmodelPackageImpl already held in the registry under this URI. If the
        // registry holds nothing, or holds something of another type such as a descriptor, a fresh
        // instance is constructed instead.
        MqmodelPackageImpl theMqmodelPackage = (MqmodelPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://ns.tibco.com/bw/palette/mq") instanceof MqmodelPackageImpl ? EPackage.Registry.INSTANCE
                .get("http://ns.tibco.com/bw/palette/mq") : new MqmodelPackageImpl());
        // Set before any building step, so a nested call to init() made while the build is running
        // takes the registry branch and does not start a second build.
        isInited = true;
        // Touching eINSTANCE forces the XML type package to load and register itself.
        // initializePackageContents() later fetches it from the registry to type the Properties
        // and MessageBodySchema attributes.
        XMLTypePackage.eINSTANCE.eClass();
        // Creation must come first. The initialize pass dereferences every EClass and EEnum field
        // and reads attributes by list position, so running it alone would hit a
        // NullPointerException on listenerConfigEClass.
        theMqmodelPackage.createPackageContents();
        theMqmodelPackage.initializePackageContents();
        // Marks the finished metadata as frozen. It comes after both passes so that nothing is
        // frozen before it is complete.
        theMqmodelPackage.freeze();
        // Registering only after the build finishes means that, from this point on, the fast path
        // at the top of init() finds a fully built package.
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/mq", theMqmodelPackage);
        return theMqmodelPackage;
    }

    /**
     * Returns the field set by createPackageContents(). The value is null before that pass has
     * run.
     */
    @Override
    public EClass getListenerConfig() {
        return listenerConfigEClass;
    }

    @Override
    public EClass getSubscriberConfig() {
        return subscriberConfigEClass;
    }

    @Override
    public EClass getGetConfig() {
        return getConfigEClass;
    }

    @Override
    public EClass getPutConfig() {
        return putConfigEClass;
    }

    @Override
    public EClass getPublisherConfig() {
        return publisherConfigEClass;
    }

    /**
     * The shared base class. Every attribute getter below reads its feature list.
     */
    @Override
    public EClass getInteractionConfig() {
        return interactionConfigEClass;
    }

    /**
     * Every InteractionConfig attribute getter works the same way: it takes the attribute at a
     * fixed position in the class's feature list and casts it. Index 0 here is the first attribute
     * created in createPackageContents().
     */
    @Override
    public EAttribute getInteractionConfig_Connection() {
        // The position counts createEAttribute calls in order and ignores the ID argument. Moving,
        // inserting or removing a call there therefore shifts what this getter and every later one
        // returns.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(0);
    }

    @Override
    public EAttribute getInteractionConfig_Destination() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(1);
    }

    @Override
    public EAttribute getInteractionConfig_DestType() {
        // The attribute at this position is typed with the DestType enum in
        // initializePackageContents(). It has no default string, so it starts at that enum's first
        // literal, QUEUE.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(2);
    }

    @Override
    public EAttribute getInteractionConfig_Dynamic() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(3);
    }

    @Override
    public EAttribute getInteractionConfig_ModelQueueName() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(4);
    }

    @Override
    public EAttribute getInteractionConfig_MessageType() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(5);
    }

    @Override
    public EAttribute getInteractionConfig_ReplyToDestination() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(6);
    }

    @Override
    public EAttribute getInteractionConfig_DynamicReplyTo() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(7);
    }

    @Override
    public EAttribute getInteractionConfig_ReplyToModelQueueName() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(8);
    }

    @Override
    public EAttribute getInteractionConfig_Properties() {
        // The attribute at this position is typed as an XML QName from the XML type package, not
        // as an Ecore string. That dependency is why init() loads the XML type package first.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(9);
    }

    @Override
    public EAttribute getInteractionConfig_MessageBodySchema() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(10);
    }

    @Override
    public EAttribute getInteractionConfig_Priority() {
        // Paired with Expiration below. Both are integers whose declared default is "-1", not 0.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(11);
    }

    @Override
    public EAttribute getInteractionConfig_Expiration() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(12);
    }

    @Override
    public EAttribute getInteractionConfig_GenCorrId() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(13);
    }

    @Override
    public EAttribute getInteractionConfig_Persistence() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(14);
    }

    @Override
    public EAttribute getInteractionConfig_CorrId() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(15);
    }

    @Override
    public EAttribute getInteractionConfig_MsgId() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(16);
    }

    @Override
    public EAttribute getInteractionConfig_GroupId() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(17);
    }

    @Override
    public EAttribute getInteractionConfig_ThreadPoolSize() {
        // The attribute read here defaults to "1", as do BatchSize and Instances.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(18);
    }

    @Override
    public EAttribute getInteractionConfig_CloseOption() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(19);
    }

    @Override
    public EAttribute getInteractionConfig_AccessMode() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(20);
    }

    @Override
    public EAttribute getInteractionConfig_WaitForever() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(21);
    }

    @Override
    public EAttribute getInteractionConfig_WaitTimeout() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(22);
    }

    @Override
    public EAttribute getInteractionConfig_BatchMode() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(23);
    }

    @Override
    public EAttribute getInteractionConfig_BatchSize() {
        // Reads position 24. Position 25 holds whatever attribute was created 26th in
        // createPackageContents(), following call order there.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(24);
    }

    @Override
    public EAttribute getInteractionConfig_ConfirmOnArrival() {
        // ConfirmOnArrival, ConfirmOnDelivery, Exception and Expiry, the attributes at positions
        // 25 to 28, all share the ReportType enum. None has a default string, so each starts at
        // ReportType's first literal, NONE.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(25);
    }

    @Override
    public EAttribute getInteractionConfig_ConfirmOnDelivery() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(26);
    }

    @Override
    public EAttribute getInteractionConfig_Exception() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(27);
    }

    @Override
    public EAttribute getInteractionConfig_Expiry() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(28);
    }

    @Override
    public EAttribute getInteractionConfig_ReportPan() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(29);
    }

    @Override
    public EAttribute getInteractionConfig_ReportNan() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(30);
    }

    @Override
    public EAttribute getInteractionConfig_ReportQueue() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(31);
    }

    @Override
    public EAttribute getInteractionConfig_PassCorrId() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(32);
    }

    @Override
    public EAttribute getInteractionConfig_LoggerName() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(33);
    }

    @Override
    public EAttribute getInteractionConfig_Instances() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(34);
    }

    @Override
    public EAttribute getInteractionConfig_EnablePolling() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(35);
    }

    @Override
    public EAttribute getInteractionConfig_PollingTimeout() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(36);
    }

    @Override
    public EAttribute getInteractionConfig_PollingInterval() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(37);
    }

    @Override
    public EAttribute getInteractionConfig_ReconnectionInterval() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(38);
    }

    @Override
    public EAttribute getInteractionConfig_TopicDynamic() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(39);
    }

    @Override
    public EAttribute getInteractionConfig_WildcardScheme() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(40);
    }

    @Override
    public EAttribute getInteractionConfig_Durable() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(41);
    }

    @Override
    public EAttribute getInteractionConfig_DurableSubscription() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(42);
    }

    @Override
    public EAttribute getInteractionConfig_NewPubsOnly() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(43);
    }

    @Override
    public EAttribute getInteractionConfig_FailIfQuiescing() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(44);
    }

    @Override
    public EAttribute getInteractionConfig_RequireConfirm() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(45);
    }

    @Override
    public EAttribute getInteractionConfig_RetainMessage() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(46);
    }

    @Override
    public EAttribute getInteractionConfig_PmoContext() {
        // The attribute at this position uses the PmoContext enum and is the first enum attribute
        // in the class with an explicit default string, "Default".
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(47);
    }

    @Override
    public EAttribute getInteractionConfig_MultiMessageSupport() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(48);
    }

    @Override
    public EAttribute getInteractionConfig_Segmentation() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(49);
    }

    @Override
    public EAttribute getInteractionConfig_SegmentSizeMax() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(50);
    }

    @Override
    public EAttribute getInteractionConfig_AsyncPut() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(51);
    }

    @Override
    public EAttribute getInteractionConfig_MsgContentType() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(52);
    }

    @Override
    public EAttribute getInteractionConfig_GetMultiMessageSupport() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(53);
    }

    @Override
    public EAttribute getInteractionConfig_GroupComplete() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(54);
    }

    @Override
    public EAttribute getInteractionConfig_ListenMultiMessageSupport() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(55);
    }

    @Override
    public EAttribute getInteractionConfig_GetOrdered() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(56);
    }

    @Override
    public EAttribute getInteractionConfig_GMO_CONVERT() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(57);
    }

    @Override
    public EAttribute getInteractionConfig_ExplicitCommit() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(58);
    }

    @Override
    public EAttribute getInteractionConfig_PropertryControl() {
        // The name keeps its spelling "Propertry" as used throughout the model. The attribute it
        // returns is the only one initialized with a lower bound of 1 rather than 0.
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(59);
    }

    @Override
    public EAttribute getInteractionConfig_ClusterLoadBalancing() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(60);
    }

    @Override
    public EAttribute getInteractionConfig_ListenerPoison() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(61);
    }

    @Override
    public EAttribute getInteractionConfig_ListenerPoisonThreshold() {
        // Threshold and error queue belong together: the threshold defaults to 10 and the queue
        // name defaults to "DEAD.LETTERS".
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(62);
    }

    @Override
    public EAttribute getInteractionConfig_ListenerPoisonErrorQueue() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(63);
    }

    @Override
    public EAttribute getInteractionConfig_FilterEncoding() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(64);
    }

    @Override
    public EAttribute getInteractionConfig_CicsBridgeHeader() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(65);
    }

    @Override
    public EAttribute getInteractionConfig_ImsBridgeHdr() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(66);
    }

    @Override
    public EAttribute getInteractionConfig_PoolActivity() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(67);
    }

    @Override
    public EAttribute getInteractionConfig_PoolActivityMaxActive() {
        // The four PoolActivity settings at positions 68 to 71 default to 25, 30000, 10 and
        // "BLOCK".
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(68);
    }

    @Override
    public EAttribute getInteractionConfig_PoolActivityMaxWait() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(69);
    }

    @Override
    public EAttribute getInteractionConfig_PoolActivityMaxIdle() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(70);
    }

    @Override
    public EAttribute getInteractionConfig_PoolActivityExhaustedAct() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(71);
    }

    @Override
    public EAttribute getInteractionConfig_ConnectionStartupDelay() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(72);
    }

    @Override
    public EAttribute getInteractionConfig_MatchOptions() {
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(73);
    }

    @Override
    public EAttribute getInteractionConfig_BatchDelayInterval() {
        // Reads the last of the seventy-five positions, index 74. Like every getter here, it
        // depends only on call order in createPackageContents().
        return (EAttribute) interactionConfigEClass.getEStructuralFeatures().get(74);
    }

    /**
     * ReqReplyConfig, InquireConfig and BrowseConfig gain no attributes of their own. Their
     * features are exactly those inherited from InteractionConfig.
     */
    @Override
    public EClass getReqReplyConfig() {
        return reqReplyConfigEClass;
    }

    @Override
    public EClass getInquireConfig() {
        return inquireConfigEClass;
    }

    @Override
    public EClass getBrowseConfig() {
        return browseConfigEClass;
    }

    /**
     * ReportType is the one enum reused by several attributes: four of InteractionConfig's
     * attributes are typed with it.
     */
    @Override
    public EEnum getReportType() {
        return reportTypeEEnum;
    }

    @Override
    public EEnum getPersistence() {
        return persistenceEEnum;
    }

    /**
     * The four MessageType literals start with DATAGRAM. The MessageType attribute has no default
     * string, so it starts at DATAGRAM.
     */
    @Override
    public EEnum getMessageType() {
        return messageTypeEEnum;
    }

    @Override
    public EEnum getCloseOptions() {
        return closeOptionsEEnum;
    }

    @Override
    public EEnum getAccessMode() {
        return accessModeEEnum;
    }

    /**
     * DestType has two literals, QUEUE then TOPIC. WildcardScheme also has a TOPIC literal, but
     * the two are separate enums and their values are not interchangeable.
     */
    @Override
    public EEnum getDestType() {
        return destTypeEEnum;
    }

    @Override
    public EEnum getWildcardScheme() {
        return wildcardSchemeEEnum;
    }

    @Override
    public EEnum getMultiMessageSupport() {
        return multiMessageSupportEEnum;
    }

    @Override
    public EEnum getPmoContext() {
        return pmoContextEEnum;
    }

    @Override
    public EEnum getSegmentation() {
        return segmentationEEnum;
    }

    @Override
    public EEnum getMsgContentType() {
        return msgContentTypeEEnum;
    }

    /**
     * GetMultiMessageSupport and ListenMultiMessageSupport carry smaller literal sets than
     * MultiMessageSupport: four and two literals against five. Each is the type of its own
     * attribute.
     */
    @Override
    public EEnum getGetMultiMessageSupport() {
        return getMultiMessageSupportEEnum;
    }

    @Override
    public EEnum getListenMultiMessageSupport() {
        return listenMultiMessageSupportEEnum;
    }

    /**
     * Type of the one required attribute (lower bound 1), whose default string is "AS_Q_DEF".
     */
    @Override
    public EEnum getPropertyControl() {
        return propertyControlEEnum;
    }

    @Override
    public EEnum getFilterEncoding() {
        return filterEncodingEEnum;
    }

    @Override
    public EEnum getPoolActivityExhausedAction() {
        return poolActivityExhausedActionEEnum;
    }

    /**
     * The five MatchOptions literals range from NONE to CORRELATION_ID_FROM_MESSAGE_ID. The
     * MatchOptions attribute defaults to "None".
     */
    @Override
    public EEnum getMatchOptions() {
        return matchOptionsEEnum;
    }

    /**
     * Returns the factory handed to the superclass constructor, cast to the model's own factory
     * interface.
     */
    @Override
    public MqmodelFactory getMqmodelFactory() {
        return (MqmodelFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard making the creation pass run at most once, even if init() and a direct
     * call both reach it.
     */
    private boolean isCreated = false;

    /**
     * First pass: makes each classifier and attribute as a bare object carrying only its ID, with
     * no name, type or supertype yet. Enum types are created after the attributes that will use
     * them, so types can be linked only in the second pass.
     */
    public void createPackageContents() {
        if (isCreated) {
            return;
        }
        isCreated = true;
        // createEClass and createEEnum append to the package's classifier list. Here creation
        // order matches the IDs: classes take 0 to 8 and enums take 9 to 25.
        listenerConfigEClass = createEClass(0);
        subscriberConfigEClass = createEClass(1);
        getConfigEClass = createEClass(2);
        putConfigEClass = createEClass(3);
        publisherConfigEClass = createEClass(4);
        interactionConfigEClass = createEClass(5);
        // createEAttribute appends to interactionConfigEClass's feature list. The second argument
        // is the feature ID, but the list position comes from call order alone, and that position
        // is what the getters above read.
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
        createEAttribute(interactionConfigEClass, 74);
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
        // The last three classes are created after InteractionConfig's attributes. Their IDs 6 to
        // 8 still follow InteractionConfig's 5 in the classifier list.
        reqReplyConfigEClass = createEClass(6);
        inquireConfigEClass = createEClass(7);
        browseConfigEClass = createEClass(8);
        // Enums are created here, after the attributes that will reference them. This is why
        // attribute types can only be set in initializePackageContents().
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

    /**
     * Per-instance guard for the second pass, working like isCreated.
     */
    private boolean isInitialized = false;

    /**
     * Second pass. It names the package, wires supertypes, gives each class its Java interface,
     * gives each attribute its name, type, default and bounds, and fills every enum with literals.
     * Every field must already be set by createPackageContents().
     */
    public void initializePackageContents() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        // Name, prefix and namespace URI. The URI repeats the one passed to the constructor and
        // used by init() for registry lookups.
        setName("mqmodel");
        setNsPrefix("mqmodel");
        setNsURI("http://ns.tibco.com/bw/palette/mq");
        // Fetched from the registry, so init() must already have loaded the XML type package.
        // Otherwise this lookup could return null and typing Properties would fail.
        XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
                .getEPackage(XMLTypePackage.eNS_URI);
        // Each of the eight concrete configurations inherits all seventy-five InteractionConfig
        // attributes through this one supertype link. ListenerConfig, for example, then has the
        // same feature set as PutConfig.
        listenerConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        subscriberConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        getConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        putConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        publisherConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        reqReplyConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        inquireConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        browseConfigEClass.getESuperTypes().add(this.getInteractionConfig());
        // The flags make each class concrete and not an interface, and bind it to the generated
        // Java interface given as the second argument.
        initEClass(listenerConfigEClass, ListenerConfig.class, "ListenerConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(subscriberConfigEClass, SubscriberConfig.class, "SubscriberConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(getConfigEClass, GetConfig.class, "GetConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(putConfigEClass, PutConfig.class, "PutConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(publisherConfigEClass, PublisherConfig.class, "PublisherConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(interactionConfigEClass, InteractionConfig.class, "InteractionConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Arguments after the attribute run: type, name, default string (null for none), lower
        // bound 0 and upper bound 1 (single optional value), owning interface, then flags. The
        // flags make it stored, changeable and not unsettable, so a reader cannot tell an unset
        // value from its default.
        initEAttribute(getInteractionConfig_Connection(), ecorePackage.getEString(), "Connection", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_Destination(), ecorePackage.getEString(), "Destination", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // An enum type with a null default means the value starts at the enum's first literal, so
        // DestType starts as QUEUE. Reordering addEEnumLiteral calls below would change that
        // starting value.
        initEAttribute(getInteractionConfig_DestType(), this.getDestType(), "DestType", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // A boolean with a null default starts as false, the Java primitive default.
        initEAttribute(getInteractionConfig_Dynamic(), ecorePackage.getEBoolean(), "Dynamic", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ModelQueueName(), ecorePackage.getEString(), "ModelQueueName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_MessageType(), this.getMessageType(), "MessageType", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ReplyToDestination(), ecorePackage.getEString(), "ReplyToDestination", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_DynamicReplyTo(), ecorePackage.getEBoolean(), "DynamicReplyTo", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ReplyToModelQueueName(), ecorePackage.getEString(), "ReplyToModelQueueName", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The only attribute typed from the XML type package rather than from Ecore or this
        // package. MessageBodySchema uses that package's string type.
        initEAttribute(getInteractionConfig_Properties(), theXMLTypePackage.getQName(), "Properties", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_MessageBodySchema(), theXMLTypePackage.getString(), "MessageBodySchema", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Default strings are parsed into the attribute's type when needed, so "-1" here becomes
        // the int -1.
        initEAttribute(getInteractionConfig_Priority(), ecorePackage.getEInt(), "Priority", "-1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_Expiration(), ecorePackage.getEInt(), "Expiration", "-1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_GenCorrId(), ecorePackage.getEBoolean(), "GenCorrId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_Persistence(), this.getPersistence(), "Persistence", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_CorrId(), ecorePackage.getEString(), "CorrId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_MsgId(), ecorePackage.getEString(), "MsgId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_GroupId(), ecorePackage.getEString(), "GroupId", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // One thread by default. The default is the string "1", which becomes the integer 1.
        initEAttribute(getInteractionConfig_ThreadPoolSize(), ecorePackage.getEInt(), "ThreadPoolSize", "1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_CloseOption(), this.getCloseOptions(), "CloseOption", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_AccessMode(), this.getAccessMode(), "AccessMode", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_WaitForever(), ecorePackage.getEBoolean(), "WaitForever", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Starts at 0. WaitForever, the boolean above, has no default string and so starts as
        // false.
        initEAttribute(getInteractionConfig_WaitTimeout(), ecorePackage.getEInt(), "WaitTimeout", "0", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_BatchMode(), ecorePackage.getEBoolean(), "BatchMode", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_BatchSize(), ecorePackage.getEInt(), "BatchSize", "1", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Initialized here between BatchSize and ConfirmOnArrival. Its place in this sequence has
        // no effect on list positions, which come only from createPackageContents().
        initEAttribute(getInteractionConfig_BatchDelayInterval(), ecorePackage.getEInt(), "BatchDelayInterval", "0", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Four attributes reuse ReportType. With no default string, each starts at NONE, the first
        // ReportType literal.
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
        // An int with a null default starts at 0. This holds for PollingTimeout, PollingInterval
        // and ReconnectionInterval, unlike Priority and Expiration, which declare "-1".
        initEAttribute(getInteractionConfig_PollingTimeout(), ecorePackage.getEInt(), "PollingTimeout", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_PollingInterval(), ecorePackage.getEInt(), "PollingInterval", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ReconnectionInterval(), ecorePackage.getEInt(), "ReconnectionInterval", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_TopicDynamic(), ecorePackage.getEString(), "TopicDynamic", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_WildcardScheme(), this.getWildcardScheme(), "WildcardScheme", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_Durable(), ecorePackage.getEBoolean(), "Durable", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_DurableSubscription(), ecorePackage.getEString(), "DurableSubscription", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_NewPubsOnly(), ecorePackage.getEBoolean(), "NewPubsOnly", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // One of the few booleans whose declared default is "true". GroupComplete and GetOrdered
        // are the others.
        initEAttribute(getInteractionConfig_FailIfQuiescing(), ecorePackage.getEBoolean(), "FailIfQuiescing", "true", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_RequireConfirm(), ecorePackage.getEBoolean(), "RequireConfirm", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_RetainMessage(), ecorePackage.getEBoolean(), "RetainMessage", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Enum defaults are strings turned into enum values through the package's factory.
        // PmoContext starts from "Default" instead of from its first literal.
        initEAttribute(getInteractionConfig_PmoContext(), this.getPmoContext(), "PmoContext", "Default", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_MultiMessageSupport(), this.getMultiMessageSupport(), "MultiMessageSupport", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_Segmentation(), this.getSegmentation(), "Segmentation", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_SegmentSizeMax(), ecorePackage.getEInt(), "SegmentSizeMax", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_AsyncPut(), ecorePackage.getEBoolean(), "AsyncPut", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Starts as "Binary". Without this string it would still start at BINARY, the first
        // MsgContentType literal.
        initEAttribute(getInteractionConfig_MsgContentType(), this.getMsgContentType(), "MsgContentType", "Binary", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_GetMultiMessageSupport(), this.getGetMultiMessageSupport(), "GetMultiMessageSupport", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_GroupComplete(), ecorePackage.getEBoolean(), "GroupComplete", "true", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ListenMultiMessageSupport(), this.getListenMultiMessageSupport(), "ListenMultiMessageSupport", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_GetOrdered(), ecorePackage.getEBoolean(), "GetOrdered", "true", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_GMO_CONVERT(), ecorePackage.getEBoolean(), "GMO_CONVERT", null, 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ExplicitCommit(), ecorePackage.getEBoolean(), "ExplicitCommit", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Lower bound 1 makes this the only required attribute in the class. Every other attribute
        // here is declared with bounds 0..1.
        initEAttribute(getInteractionConfig_PropertryControl(), this.getPropertyControl(), "PropertryControl", "AS_Q_DEF", 1, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ClusterLoadBalancing(), ecorePackage.getEBoolean(), "ClusterLoadBalancing", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ListenerPoison(), ecorePackage.getEBoolean(), "ListenerPoison", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Default threshold of 10. The error queue on the next line defaults to the queue name
        // "DEAD.LETTERS".
        initEAttribute(getInteractionConfig_ListenerPoisonThreshold(), ecorePackage.getEInt(), "ListenerPoisonThreshold", "10", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ListenerPoisonErrorQueue(), ecorePackage.getEString(), "ListenerPoisonErrorQueue", "DEAD.LETTERS", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_FilterEncoding(), this.getFilterEncoding(), "FilterEncoding", "TEXT", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_CicsBridgeHeader(), ecorePackage.getEBoolean(), "CicsBridgeHeader", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_ImsBridgeHdr(), ecorePackage.getEBoolean(), "ImsBridgeHdr", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_PoolActivity(), ecorePackage.getEBoolean(), "PoolActivity", "false", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Pool defaults: 25 maximum active, 30000 maximum wait, 10 maximum idle, and "BLOCK" as
        // the exhausted action.
        initEAttribute(getInteractionConfig_PoolActivityMaxActive(), ecorePackage.getEInt(), "PoolActivityMaxActive", "25", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_PoolActivityMaxWait(), ecorePackage.getEInt(), "PoolActivityMaxWait", "30000", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_PoolActivityMaxIdle(), ecorePackage.getEInt(), "PoolActivityMaxIdle", "10", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_PoolActivityExhaustedAct(), this.getPoolActivityExhausedAction(), "PoolActivityExhaustedAct", "BLOCK", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Starts at 0. MatchOptions on the next line defaults to "None".
        initEAttribute(getInteractionConfig_ConnectionStartupDelay(), ecorePackage.getEInt(), "ConnectionStartupDelay", "0", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getInteractionConfig_MatchOptions(), this.getMatchOptions(), "MatchOptions", "None", 0, 1, InteractionConfig.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // These three classes get only their interface and flags. Their attributes all come from
        // the supertype link added above.
        initEClass(reqReplyConfigEClass, ReqReplyConfig.class, "ReqReplyConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(inquireConfigEClass, InquireConfig.class, "InquireConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEClass(browseConfigEClass, BrowseConfig.class, "BrowseConfig", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Literals are added in order, so for each enum the first call below fixes the starting
        // value of any attribute of that type declared without a default string.
        initEEnum(reportTypeEEnum, ReportType.class, "ReportType");
        addEEnumLiteral(reportTypeEEnum, ReportType.NONE);
        addEEnumLiteral(reportTypeEEnum, ReportType.NO_DATA);
        addEEnumLiteral(reportTypeEEnum, ReportType.WITH_DATA);
        addEEnumLiteral(reportTypeEEnum, ReportType.FULL_DATA);
        initEEnum(persistenceEEnum, Persistence.class, "Persistence");
        // AS_QUEUE_DEF comes first, so the Persistence attribute, which has no default string,
        // starts at AS_QUEUE_DEF.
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
        // The widest multi-message enum, with five literals. The Get variant below omits BATCH,
        // and the Listen variant keeps only NONE and BATCHGROUP.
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
        // Four literals: like MultiMessageSupport without BATCH.
        initEEnum(getMultiMessageSupportEEnum, GetMultiMessageSupport.class, "GetMultiMessageSupport");
        addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.NONE);
        addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.BATCHGROUP);
        addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.CUSTOMGROUP);
        addEEnumLiteral(getMultiMessageSupportEEnum, GetMultiMessageSupport.CUSTOMSEGMENTED);
        // Two literals only.
        initEEnum(listenMultiMessageSupportEEnum, ListenMultiMessageSupport.class, "ListenMultiMessageSupport");
        addEEnumLiteral(listenMultiMessageSupportEEnum, ListenMultiMessageSupport.NONE);
        addEEnumLiteral(listenMultiMessageSupportEEnum, ListenMultiMessageSupport.BATCHGROUP);
        // Four literals, of which AS_QDEF is first. The required attribute of this type carries
        // its own default string, "AS_Q_DEF".
        initEEnum(propertyControlEEnum, PropertyControl.class, "PropertyControl");
        addEEnumLiteral(propertyControlEEnum, PropertyControl.AS_QDEF);
        addEEnumLiteral(propertyControlEEnum, PropertyControl.COMPATIBILITY);
        addEEnumLiteral(propertyControlEEnum, PropertyControl.IN_HANDLE);
        addEEnumLiteral(propertyControlEEnum, PropertyControl.FORCE_MQRFH2);
        initEEnum(filterEncodingEEnum, FilterEncoding.class, "FilterEncoding");
        addEEnumLiteral(filterEncodingEEnum, FilterEncoding.TEXT);
        addEEnumLiteral(filterEncodingEEnum, FilterEncoding.BASE64);
        addEEnumLiteral(filterEncodingEEnum, FilterEncoding.HEXBIN);
        // Literal order is FAIL, BLOCK, GROW. The attribute's explicit "BLOCK" default overrides
        // the first-literal rule, which would otherwise give FAIL.
        initEEnum(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.class, "PoolActivityExhausedAction");
        addEEnumLiteral(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.FAIL);
        addEEnumLiteral(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.BLOCK);
        addEEnumLiteral(poolActivityExhausedActionEEnum, PoolActivityExhausedAction.GROW);
        // Five literals. NONE is first and is also the attribute's explicit default.
        initEEnum(matchOptionsEEnum, MatchOptions.class, "MatchOptions");
        addEEnumLiteral(matchOptionsEEnum, MatchOptions.NONE);
        addEEnumLiteral(matchOptionsEEnum, MatchOptions.MESSAGE_ID);
        addEEnumLiteral(matchOptionsEEnum, MatchOptions.CORRELATION_ID);
        addEEnumLiteral(matchOptionsEEnum, MatchOptions.MESSAGE_ID_AND_CORRELATION_ID);
        addEEnumLiteral(matchOptionsEEnum, MatchOptions.CORRELATION_ID_FROM_MESSAGE_ID);
        // Creates a resource under the namespace URI that holds the finished package. It runs last
        // so that the resource holds the fully initialized contents.
        createResource("http://ns.tibco.com/bw/palette/mq");
    }
}
