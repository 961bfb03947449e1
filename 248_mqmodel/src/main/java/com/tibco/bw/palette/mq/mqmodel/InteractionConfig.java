package com.tibco.bw.palette.mq.mqmodel;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Interaction Config</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link InteractionConfig#getConnection <em>Connection</em>}</li>
 * <li>{@link InteractionConfig#getDestination <em>Destination</em>}</li>
 * <li>{@link InteractionConfig#getDestType <em>Dest Type</em>}</li>
 * <li>{@link InteractionConfig#isDynamic <em>Dynamic</em>}</li>
 * <li>{@link InteractionConfig#getModelQueueName <em>Model Queue Name</em>}
 * </li>
 * <li>{@link InteractionConfig#getMessageType <em>Message Type</em>}</li>
 * <li>{@link InteractionConfig#getReplyToDestination <em>Reply To Destination
 * </em>}</li>
 * <li>{@link InteractionConfig#isDynamicReplyTo <em>Dynamic Reply To</em>}</li>
 * <li>{@link InteractionConfig#getReplyToModelQueueName <em>Reply To Model
 * Queue Name</em>}</li>
 * <li>{@link InteractionConfig#getProperties <em>Properties</em>}</li>
 * <li>{@link InteractionConfig#getMessageBodySchema <em>Message Body Schema
 * </em>}</li>
 * <li>{@link InteractionConfig#getPriority <em>Priority</em>}</li>
 * <li>{@link InteractionConfig#getExpiration <em>Expiration</em>}</li>
 * <li>{@link InteractionConfig#isGenCorrId <em>Gen Corr Id</em>}</li>
 * <li>{@link InteractionConfig#getPersistence <em>Persistence</em>}</li>
 * <li>{@link InteractionConfig#getCorrId <em>Corr Id</em>}</li>
 * <li>{@link InteractionConfig#getMsgId <em>Msg Id</em>}</li>
 * <li>{@link InteractionConfig#getGroupId <em>Group Id</em>}</li>
 * <li>{@link InteractionConfig#getThreadPoolSize <em>
 * Thread Pool Size</em>}</li> 
 * <li>{@link InteractionConfig#getCloseOption <em>
 * Close Option</em>}</li>
 * <li>{@link InteractionConfig#getAccessMode<em>
 * Access Mode</em>}</li> 
 * <li>{@link InteractionConfig#isWaitForever<em>
 * Wait Forever</em>}</li> 
 * <li>{@link InteractionConfig#getWaitTimeout<em>
 * Wait Timeout</em>}</li> 
 * <li>{@link InteractionConfig#isBatchMode<em>
 * Batch Mode</em>}</li> 
 * <li>{@link InteractionConfig#getBatchSize<em>
 * Batch Size</em>}</li>
 * <li>{@link InteractionConfig#getConfirmOnArrival<em>
 * Confirm On Arrival</em>}</li>
 * <li>{@link InteractionConfig#getConfirmOnDelivery<em>
 * Confirm On Delivery</em>}</li>
 * <li>{@link InteractionConfig#getException<em>
 * Exception</em>}</li>
 * <li>{@link InteractionConfig#getExpiry<em>
 * Expiry</em>}</li>
 * <li>{@link InteractionConfig#isReportPan<em>
 * Report Pan</em>}</li>
 * <li>{@link InteractionConfig#isReportNan<em>
 * Report Nan</em>}</li>
 * <li>{@link InteractionConfig#getReportQueue <em>
 * Report Queue</em>}</li>
 * <li>{@link InteractionConfig#isPassCorrId <em>
 * Pass Corr Id</em>}</li>
 * <li>{@link InteractionConfig#getLoggerName <em>
 * Logger Name</em>}</li>
 * <li>{@link InteractionConfig#getInstances <em>
 * Instances</em>}</li>
 * <li>{@link InteractionConfig#isEnablePolling <em>
 * Enable Polling</em>}</li>
 * <li>{@link InteractionConfig#getPollingTimeout <em>
 * Polling Timeout</em>}</li>
 * <li>{@link InteractionConfig#getPollingInterval <em>
 * Polling Interval</em>}</li>
 * <li>{@link InteractionConfig#getReconnectionInterval <em>
 * Reconnection Interval</em>}</li>
 * <li>{@link InteractionConfig#getTopicDynamic <em>
 * Topic Dynamic</em>}</li>
 * <li>{@link InteractionConfig#getWildcardScheme <em>
 * Wildcard Scheme</em>}</li>
 * <li>{@link InteractionConfig#isDurable <em>
 * Durable</em>}</li>
 * <li>{@link InteractionConfig#getDurableSubscription <em>
 * Durable Subscription</em>}</li>
 * <li>{@link InteractionConfig#isNewPubsOnly <em>
 * New Pubs Only</em>}</li>
 * <li>{@link InteractionConfig#isFailIfQuiescing <em>
 * Fail If Quiescing</em>}</li>
 * <li>{@link InteractionConfig#isRequireConfirm <em>
 * Require Confirm</em>}</li>
 * <li>{@link InteractionConfig#isRetainMessage <em>
 * Retain Message</em>}</li>
 * <li>{@link InteractionConfig#getPmoContext <em>
 * PMO Context</em>}</li>
 * <li>{@link InteractionConfig#getMultiMessageSupport <em>
 * Multi Message Support</em>}</li>
 * <li>{@link InteractionConfig#getSegmentation <em>
 * Segmentation</em>}</li>
 * <li>{@link InteractionConfig#getSegmentSizeMax <em>
 * Segment Size Max</em>}</li>
 * <li>{@link InteractionConfig#isAsyncPut <em>
 * Asyn Put</em>}</li>
 * <li>{@link InteractionConfig#getMsgContentType <em>
 * Msg Content Type</em>}</li>
 * <li>{@link InteractionConfig#getGetMultiMessageSupport <em>
 * Get Multi Message Support</em>}</li>
 * <li>{@link InteractionConfig#isGroupComplete <em>
 * Group Complete</em>}</li>
 * <li>{@link InteractionConfig#getListenMultiMessageSupport <em>Listen Multi
 * Message Support</em>}</li>
 * <li>{@link InteractionConfig#isGetOrdered<em>
 * Get Ordered</em>}</li>
 * <li>{@link InteractionConfig#isGMO_CONVERT <em>
 * GMO_CONVERT</em>}</li>
 * <li>{@link InteractionConfig#isClusterLoadBalancing <em>
 * Balance Load Cluster</em>}</li>
 * <li>{@link InteractionConfig#isListenerPoison <em>
 * Is Listener Poison</em>}</li>
 * <li>{@link InteractionConfig#getListenerPoisonThreshold <em>
 * Listener Poison Threshold</em>}</li>
 * <li>{@link InteractionConfig#getListenerPoisonErrorQueue <em>
 * Listener Poison Error Queue</em>}</li>
 * <li>{@link InteractionConfig#getFilterEncoding <em>
 * Filter Encoding</em>}</li>
 * <li>{@link InteractionConfig#isCicsBridgeHeader <em>
 * CICS Bridge Header</em>}</li>
 * <li>{@link InteractionConfig#isImsBridgeHdr <em>
 * IMS Bridge Header</em>}</li>
 * <li>{@link InteractionConfig#isPoolActivity <em>
 * Pool Activity</em>}</li>
 * <li>{@link InteractionConfig#getPoolActivityMaxActive <em>Pool Activity Max
 * Active</em>}</li>
 * <li>{@link InteractionConfig#getPoolActivityMaxWait <em>Pool Activity Max
 * Wait</em>}</li>
 * <li>{@link InteractionConfig#getPoolActivityMaxIdle <em>Pool Activity Max
 * Idle</em>}</li>
 * <li>{@link InteractionConfig#getPoolActivityExhaustedAct <em>Pool Activity
 * Exhausted Act</em>}</li>
 * <li>{@link InteractionConfig#getConnectionStartupDelay <em>Connection
 * Startup Delay</em>}</li>
 * <li>{@link InteractionConfig#getMatchOptions <em>Match Options</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig()
 * @model
 * @generated
 */
public interface InteractionConfig extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Connection</em>' attribute.
	 * @see #setConnection(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Connection()
	 * @model
	 * @generated
	 */
	String getConnection();

	/**
	 * Sets the value of the '{@link InteractionConfig#getConnection
	 * <em>Connection</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Connection</em>' attribute.
	 * @see #getConnection()
	 * @generated
	 */
	void setConnection(String value);

	/**
	 * Returns the value of the '<em><b>Destination</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Destination</em>' attribute.
	 * @see #setDestination(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Destination()
	 * @model
	 * @generated
	 */
	String getDestination();

	/**
	 * Sets the value of the '{@link InteractionConfig#getDestination
	 * <em>Destination</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Destination</em>' attribute.
	 * @see #getDestination()
	 * @generated
	 */
	void setDestination(String value);

	/**
	 * Returns the value of the '<em><b>Dest Type</b></em>' attribute. The
	 * literals are from the enumeration
	 * {@link com.tibco.bw.palette.mq.mqmodel.DestType}. <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <!-- begin-model-doc --> <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Dest Type</em>' attribute.
	 * @see com.tibco.bw.palette.mq.mqmodel.DestType
	 * @see #setDestType(DestType)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_DestType()
	 * @model
	 * @generated
	 */
	DestType getDestType();

	/**
	 * Sets the value of the '{@link InteractionConfig#getDestType
	 * <em>Dest Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Dest Type</em>' attribute.
	 * @see com.tibco.bw.palette.mq.mqmodel.DestType
	 * @see #getDestType()
	 * @generated
	 */
	void setDestType(DestType value);

	/**
	 * Returns the value of the '<em><b>Dynamic</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Dynamic</em>' attribute.
	 * @see #setDynamic(boolean)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Dynamic()
	 * @model
	 * @generated
	 */
	boolean isDynamic();

	/**
	 * Sets the value of the '{@link InteractionConfig#isDynamic
	 * <em>Dynamic</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Dynamic</em>' attribute.
	 * @see #isDynamic()
	 * @generated
	 */
	void setDynamic(boolean value);

	/**
	 * Returns the value of the '<em><b>Model Queue Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Model Queue Name</em>' attribute.
	 * @see #setModelQueueName(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ModelQueueName()
	 * @model
	 * @generated
	 */
	String getModelQueueName();

	/**
	 * Sets the value of the '{@link InteractionConfig#getModelQueueName
	 * <em>Model Queue Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Model Queue Name</em>' attribute.
	 * @see #getModelQueueName()
	 * @generated
	 */
	void setModelQueueName(String value);

	/**
	 * Returns the value of the '<em><b>Message Type</b></em>' attribute. The
	 * literals are from the enumeration
	 * {@link com.tibco.bw.palette.mq.mqmodel.MessageType}. <!-- begin-user-doc
	 * --> <!-- end-user-doc --> <!-- begin-model-doc --> <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Message Type</em>' attribute.
	 * @see com.tibco.bw.palette.mq.mqmodel.MessageType
	 * @see #setMessageType(MessageType)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_MessageType()
	 * @model
	 * @generated
	 */
	MessageType getMessageType();

	/**
	 * Sets the value of the '{@link InteractionConfig#getMessageType
	 * <em>Message Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Message Type</em>' attribute.
	 * @see com.tibco.bw.palette.mq.mqmodel.MessageType
	 * @see #getMessageType()
	 * @generated
	 */
	void setMessageType(MessageType value);

	/**
	 * Returns the value of the '<em><b>Reply To Destination</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Reply To Destination</em>' attribute.
	 * @see #setReplyToDestination(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ReplyToDestination()
	 * @model
	 * @generated
	 */
	String getReplyToDestination();

	/**
	 * Sets the value of the '{@link InteractionConfig#getReplyToDestination
	 * <em>Reply To Destination</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Reply To Destination</em>' attribute.
	 * @see #getReplyToDestination()
	 * @generated
	 */
	void setReplyToDestination(String value);

	/**
	 * Returns the value of the '<em><b>Dynamic Reply To</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Dynamic Reply To</em>' attribute.
	 * @see #setDynamicReplyTo(boolean)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_DynamicReplyTo()
	 * @model
	 * @generated
	 */
	boolean isDynamicReplyTo();

	/**
	 * Sets the value of the '{@link InteractionConfig#isDynamicReplyTo
	 * <em>Dynamic Reply To</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Dynamic Reply To</em>' attribute.
	 * @see #isDynamicReplyTo()
	 * @generated
	 */
	void setDynamicReplyTo(boolean value);

	/**
	 * Returns the value of the '<em><b>Reply To Model Queue Name</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Reply To Model Queue Name</em>' attribute.
	 * @see #setReplyToModelQueueName(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ReplyToModelQueueName()
	 * @model
	 * @generated
	 */
	String getReplyToModelQueueName();

	/**
	 * Sets the value of the '{@link InteractionConfig#getReplyToModelQueueName
	 * <em>Reply To Model Queue Name</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Reply To Model Queue Name</em>'
	 *            attribute.
	 * @see #getReplyToModelQueueName()
	 * @generated
	 */
	void setReplyToModelQueueName(String value);

	/**
	 * Returns the value of the '<em><b>Properties</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Properties</em>' attribute.
	 * @see #setProperties(QName)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Properties()
	 * @model
	 * @generated
	 */
	QName getProperties();

	/**
	 * Sets the value of the '{@link InteractionConfig#getProperties
	 * <em>Properties</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Properties</em>' attribute.
	 * @see #getProperties()
	 * @generated
	 */
	void setProperties(QName value);

	/**
	 * Returns the value of the '<em><b>Message Body Schema</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc --> <!--
	 * begin-model-doc --> <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Message Body Schema</em>' attribute.
	 * @see #setMessageBodySchema(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_MessageBodySchema()
	 * @model
	 * @generated
	 */
	String getMessageBodySchema();

	/**
	 * Sets the value of the '{@link InteractionConfig#getMessageBodySchema
	 * <em>Message Body Schema</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Message Body Schema</em>' attribute.
	 * @see #getMessageBodySchema()
	 * @generated
	 */
	void setMessageBodySchema(String value);

	/**
	 * Returns the value of the '<em><b>Priority</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Priority</em>' attribute.
	 * @see #setPriority(int)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Priority()
	 * @model
	 * @generated
	 */
	int getPriority();

	/**
	 * Sets the value of the '{@link InteractionConfig#getPriority
	 * <em>Priority</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Priority</em>' attribute.
	 * @see #getPriority()
	 * @generated
	 */
	void setPriority(int value);

	/**
	 * Returns the value of the '<em><b>Expiration</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Expiration</em>' attribute.
	 * @see #setExpiration(int)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Expiration()
	 * @model
	 * @generated
	 */
	int getExpiration();

	/**
	 * Sets the value of the '{@link InteractionConfig#getExpiration
	 * <em>Expiration</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Expiration</em>' attribute.
	 * @see #getExpiration()
	 * @generated
	 */
	void setExpiration(int value);

	/**
	 * Returns the value of the '<em><b>Gen Corr Id</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Gen Corr Id</em>' attribute.
	 * @see #setGenCorrId(boolean)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_GenCorrId()
	 * @model
	 * @generated
	 */
	boolean isGenCorrId();

	/**
	 * Sets the value of the '{@link InteractionConfig#isGenCorrId
	 * <em>Gen Corr Id</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Gen Corr Id</em>' attribute.
	 * @see #isGenCorrId()
	 * @generated
	 */
	void setGenCorrId(boolean value);

	/**
	 * Returns the value of the '<em><b>Persistence</b></em>' attribute. The
	 * literals are from the enumeration
	 * {@link com.tibco.bw.palette.mq.mqmodel.Persistence}. <!-- begin-user-doc
	 * --> <!-- end-user-doc --> <!-- begin-model-doc --> <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Persistence</em>' attribute.
	 * @see com.tibco.bw.palette.mq.mqmodel.Persistence
	 * @see #setPersistence(Persistence)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Persistence()
	 * @model
	 * @generated
	 */
	Persistence getPersistence();

	/**
	 * Sets the value of the '{@link InteractionConfig#getPersistence
	 * <em>Persistence</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Persistence</em>' attribute.
	 * @see com.tibco.bw.palette.mq.mqmodel.Persistence
	 * @see #getPersistence()
	 * @generated
	 */
	void setPersistence(Persistence value);

	/**
	 * Returns the value of the '<em><b>Corr Id</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Corr Id</em>' attribute.
	 * @see #setCorrId(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_CorrId()
	 * @model
	 * @generated
	 */
	String getCorrId();

	/**
	 * Sets the value of the '{@link InteractionConfig#getCorrId
	 * <em>Corr Id</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Corr Id</em>' attribute.
	 * @see #getCorrId()
	 * @generated
	 */
	void setCorrId(String value);

	/**
	 * Returns the value of the '<em><b>Msg Id</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Msg Id</em>' attribute.
	 * @see #setMsgId(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_MsgId()
	 * @model
	 * @generated
	 */
	String getMsgId();

	/**
	 * Sets the value of the '{@link InteractionConfig#getMsgId
	 * <em>Msg Id</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Msg Id</em>' attribute.
	 * @see #getMsgId()
	 * @generated
	 */
	void setMsgId(String value);

	/**
	 * Returns the value of the '<em><b>Group Id</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc --> <!--
	 * end-model-doc -->
	 * 
	 * @return the value of the '<em>Group Id</em>' attribute.
	 * @see #setGroupId(String)
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_GroupId()
	 * @model
	 * @generated
	 */
	String getGroupId();

	/**
	 * Sets the value of the '{@link InteractionConfig#getGroupId
	 * <em>Group Id</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @param value
	 *            the new value of the '<em>Group Id</em>' attribute.
	 * @see #getGroupId()
	 * @generated
	 */
	void setGroupId(String value);
	
	/**
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ThreadPoolSize()
	 * @model
	 * @generated
	 */
	int getThreadPoolSize();
	
	/**
	 * @generated
	 */
	void setThreadPoolSize(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_CloseOption()
	 * @generated
	 */
	CloseOptions getCloseOption();
	
	/**
	 * @generated
	 */
	void setCloseOption(CloseOptions closeOption);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_AccessMode()
	 * @generated
	 */
	AccessMode getAccessMode();
	
	/**
	 * @generated
	 */
	void setAccessMode(AccessMode accessMode);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_WaitForever()
	 * @generated
	 */
	boolean isWaitForever();
	
	/**
	 * @generated
	 */
	void setWaitForever(boolean value);
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_WaitTimeout()
	 * @generated
	 */
	int getWaitTimeout();
	
	/**
	 * @generated
	 */
	void setWaitTimeout(int value);
	
	/**
	 * @model 
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_BatchMode()
	 * @generated
	 */
	boolean isBatchMode();
	
	/**
	 * @generated
	 */
	void setBatchMode(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_BatchSize()
	 * @generated
	 */
	int getBatchSize();
	
	/**
	 * @generated
	 */
	void setBatchSize(int value);

	/**
	 * The seconds that a listener waits between the batches that it confirms.
	 */
	int getBatchDelayInterval();

	void setBatchDelayInterval(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ConfirmOnArrival()
	 * @generated
	 */
	ReportType getConfirmOnArrival();
	
	/**
	 * @generated
	 */
	void setConfirmOnArrival(ReportType value);
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ConfirmOnDelivery()
	 * @generated
	 */
	ReportType getConfirmOnDelivery();
	
	/**
	 * @generated
	 */
	void setConfirmOnDelivery(ReportType value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Exception()
	 * @generated
	 */
	ReportType getException();
	
	/**
	 * @generated
	 */
	void setException(ReportType value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Expiry()
	 * @generated
	 */
	ReportType getExpiry();
	
	/**
	 * @generated
	 */
	void setExpiry(ReportType value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ReportPan()
	 * @generated
	 */
	boolean isReportPan();
	
	/**
	 * @generated
	 */
	void setReportPan(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ReportNan()
	 * @generated
	 */
	boolean isReportNan();
	
	/**
	 * @generated
	 */
	void setReportNan(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ReportQueue()
	 * @generated
	 */
	String getReportQueue();
	
	/**
	 * @generated
	 */
	void setReportQueue(String value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PassCorrId()
	 * @generated
	 */
	boolean isPassCorrId();
	
	/**
	 * @generated
	 */
	void setPassCorrId(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_LoggerName()
	 * @generated
	 */
	String getLoggerName();
	
	/**
	 * @generated
	 */
	void setLoggerName(String value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Instances()
	 * @generated
	 */
	int getInstances();
	
	/**
	 * @generated
	 */
	void setInstances(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_EnablePolling()
	 * @generated
	 */
	boolean isEnablePolling();
	
	/**
	 * @generated
	 */
	void setEnablePolling(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PollingTimeout()
	 * @generated
	 */
	int getPollingTimeout();
	
	/**
	 * @generated
	 */
	void setPollingTimeout(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PollingInterval()
	 * @generated
	 */
	int getPollingInterval();
	
	/**
	 * @generated
	 */
	void setPollingInterval(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ReconnectionInterval()
	 * @generated
	 */
	int getReconnectionInterval();
	
	/**
	 * @generated
	 */
	void setReconnectionInterval(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_TopicDynamic()
	 * @generated
	 */
	String getTopicDynamic();
	
	/**
	 * @generated
	 */
	void setTopicDynamic(String value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_WildcardScheme()
	 * @generated
	 */
	WildcardScheme getWildcardScheme();
	
	/**
	 * @generated
	 */
	void setWildcardScheme(WildcardScheme value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Durable()
	 * @generated
	 */
	boolean isDurable();
	
	/**
	 * @generated
	 */
	void setDurable(boolean value);
	
	/**
	 * @model 
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_DurableSubscription()
	 * @generated
	 */
	String getDurableSubscription();
	
	/**
	 * @generated
	 */
	void setDurableSubscription(String value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_NewPubsOnly()
	 * @generated
	 */
	boolean isNewPubsOnly();
	
	/**
	 * @generated
	 */
	void setNewPubsOnly(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_FailIfQuiescing()
	 * @generated
	 */
	boolean isFailIfQuiescing();
	
	/**
	 * @generated
	 */
	void setFailIfQuiescing(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_RequireConfirm()
	 * @generated
	 */
	boolean isRequireConfirm();
	
	/**
	 * @generated
	 */
	void setRequireConfirm(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_RetainMessage()
	 * @generated
	 */
	boolean isRetainMessage();
	
	/**
	 * @generated
	 */
	void setRetainMessage(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PMOContext()
	 * @generated
	 */
	PmoContext getPmoContext();
	
	/**
	 * @generated
	 */
	void setPmoContext(PmoContext value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_MultiMessageSupport()
	 * @generated
	 */
	MultiMessageSupport getMultiMessageSupport();
	
	/**
	 * @generated
	 */
	void setMultiMessageSupport(MultiMessageSupport value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_Segmentation()
	 * @generated
	 */
	Segmentation getSegmentation();
	
	/**
	 * @generated
	 */
	void setSegmentation(Segmentation value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_SegmentSizeMax()
	 * @generated
	 */
	int getSegmentSizeMax();
	
	/**
	 * @generated
	 */
	void setSegmentSizeMax(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_AsyncPut()
	 * @generated
	 */
	boolean isAsyncPut();
	
	/**
	 * @generated
	 */
	void setAsyncPut(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_MsgContentType()
	 * @generated
	 */
	MsgContentType getMsgContentType();
	
	/**
	 * @generated
	 */
	void setMsgContentType(MsgContentType value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_GetMultiMessageSupport()
	 * @generated
	 */
	GetMultiMessageSupport getGetMultiMessageSupport();
	
	/**
	 * @generated
	 */
	void setGetMultiMessageSupport(GetMultiMessageSupport value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_GroupComplete()
	 * @generated
	 */
	boolean isGroupComplete();
	
	/**
	 * @generated
	 */
	void setGroupComplete(boolean value);
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ListenMultiMessageSupport()
	 * @generated
	 */
	ListenMultiMessageSupport getListenMultiMessageSupport();
	
	/**
	 * @generated
	 */
	void setListenMultiMessageSupport(ListenMultiMessageSupport value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_GetOrdered()
	 * @generated
	 */
	boolean isGetOrdered();
	
	/**
	 * @generated
	 */
	void setGetOrdered(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_GMO_CONVERT()
	 * @generated
	 */
	boolean isGMO_CONVERT();
	
	/**
	 * @generated
	 */
	void setGMO_CONVERT(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ExplicitCommit()
	 * @generated
	 */
	boolean isExplicitCommit();
	
	/**
	 * @generated
	 */
	void setExplicitCommit(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PropertryControl()
	 * @generated
	 */
	PropertyControl getPropertryControl();
	
	/**
	 * @generated
	 */
	void setPropertryControl(PropertyControl value);
	
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ClusterLoadBalancing()
	 * @generated
	 */
	boolean isClusterLoadBalancing();
	
	/**
	 * @generated
	 */
	void setClusterLoadBalancing(boolean value);
	
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ListenerPoison()
	 * @generated
	 */
	boolean isListenerPoison();
	
	/**
	 * @generated
	 */
	void setListenerPoison(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ListenerPoisonThreshold()
	 * @generated
	 */
	int getListenerPoisonThreshold();
	
	/**
	 * @generated
	 */
	void setListenerPoisonThreshold(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ListenerPoisonErrorQueue()
	 * @generated
	 */
	String getListenerPoisonErrorQueue();
	
	/**
	 * @generated
	 */
	void setListenerPoisonErrorQueue(String value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_FilterEncoding()
	 * @generated
	 */
	FilterEncoding getFilterEncoding();
	
	/**
	 * @generated
	 */
	void setFilterEncoding(FilterEncoding value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_CicsBridgeHeader()
	 * @generated
	 */
	boolean isCicsBridgeHeader();
	
	/**
	 * @generated
	 */
	void setCicsBridgeHeader(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ImsBridgeHdr()
	 * @generated
	 */
	boolean isImsBridgeHdr();
	
	/**
	 * @generated
	 */
	void setImsBridgeHdr(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PoolActivity()
	 * @generated
	 */
	boolean isPoolActivity();
	
	/**
	 * @generated
	 */
	void setPoolActivity(boolean value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PoolActivityMaxActive()
	 * @generated
	 */
	int getPoolActivityMaxActive();
	
	/**
	 * @generated
	 */
	void setPoolActivityMaxActive(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PoolActivityMaxWait()
	 * @generated
	 */
	int getPoolActivityMaxWait();
	
	/**
	 * @generated
	 */
	void setPoolActivityMaxWait(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PoolActivityMaxIdle()
	 * @generated
	 */
	int getPoolActivityMaxIdle();
	
	/**
	 * @generated
	 */
	void setPoolActivityMaxIdle(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_PoolActivityExhaustedAct()
	 * @generated
	 */
	PoolActivityExhausedAction getPoolActivityExhaustedAct();
	
	/**
	 * @generated
	 */
	void setPoolActivityExhaustedAct(PoolActivityExhausedAction value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_ConnectionStartupDelay()
	 * @generated
	 */
	int getConnectionStartupDelay();
	
	/**
	 * @generated
	 */
	void setConnectionStartupDelay(int value);
	
	/**
	 * @model
	 * @see com.tibco.bw.palette.mq.mqmodel.MqPackage#getInteractionConfig_MatchOptions()
	 * @generated
	 */
	MatchOptions getMatchOptions();
	
	/**
	 * @generated
	 */
	void setMatchOptions(MatchOptions value);

} // InteractionConfig
