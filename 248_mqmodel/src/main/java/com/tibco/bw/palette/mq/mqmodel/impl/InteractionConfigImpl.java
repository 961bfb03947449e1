package com.tibco.bw.palette.mq.mqmodel.impl;

import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.FilterEncoding;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.MatchOptions;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.Persistence;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.PoolActivityExhausedAction;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;
import com.tibco.bw.palette.mq.mqmodel.WildcardScheme;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Interaction Config</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getConnection <em>Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getDestination <em>Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getDestType <em>Dest Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isDynamic <em>Dynamic</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getModelQueueName <em>Model Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getMessageType <em>Message Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getReplyToDestination <em>Reply To Destination</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isDynamicReplyTo <em>Dynamic Reply To</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getReplyToModelQueueName <em>Reply To Model Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getProperties <em>Properties</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getMessageBodySchema <em>Message Body Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getExpiration <em>Expiration</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isGenCorrId <em>Gen Corr Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPersistence <em>Persistence</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getCorrId <em>Corr Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getMsgId <em>Msg Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getGroupId <em>Group Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getThreadPoolSize <em>Thread Pool Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getCloseOption <em>Close Option</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getAccessMode <em>Access Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isWaitForever <em>Wait Forever</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getWaitTimeout <em>Wait Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isBatchMode <em>Batch Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getConfirmOnArrival <em>Confirm On Arrival</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getConfirmOnDelivery <em>Confirm On Delivery</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getException <em>Exception</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getExpiry <em>Expiry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isReportPan <em>Report Pan</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isReportNan <em>Report Nan</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getReportQueue <em>Report Queue</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isPassCorrId <em>Pass Corr Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getLoggerName <em>Logger Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getInstances <em>Instances</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isEnablePolling <em>Enable Polling</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPollingTimeout <em>Polling Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getReconnectionInterval <em>Reconnection Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getTopicDynamic <em>Topic Dynamic</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getWildcardScheme <em>Wildcard Scheme</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isDurable <em>Durable</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getDurableSubscription <em>Durable Subscription</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isNewPubsOnly <em>New Pubs Only</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isFailIfQuiescing <em>Fail If Quiescing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isRequireConfirm <em>Require Confirm</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isRetainMessage <em>Retain Message</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPmoContext <em>Pmo Context</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getMultiMessageSupport <em>Multi Message Support</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getSegmentation <em>Segmentation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getSegmentSizeMax <em>Segment Size Max</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isAsyncPut <em>Async Put</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getMsgContentType <em>Msg Content Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getGetMultiMessageSupport <em>Get Multi Message Support</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isGroupComplete <em>Group Complete</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getListenMultiMessageSupport <em>Listen Multi Message Support</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isGetOrdered <em>Get Ordered</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isGMO_CONVERT <em>GMO CONVERT</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isExplicitCommit <em>Explicit Commit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPropertryControl <em>Propertry Control</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isClusterLoadBalancing <em>Cluster Load Balancing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isListenerPoison <em>Listener Poison</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getListenerPoisonThreshold <em>Listener Poison Threshold</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getListenerPoisonErrorQueue <em>Listener Poison Error Queue</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getFilterEncoding <em>Filter Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isCicsBridgeHeader <em>Cics Bridge Header</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isImsBridgeHdr <em>Ims Bridge Hdr</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#isPoolActivity <em>Pool Activity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPoolActivityMaxActive <em>Pool Activity Max Active</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPoolActivityMaxWait <em>Pool Activity Max Wait</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPoolActivityMaxIdle <em>Pool Activity Max Idle</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getPoolActivityExhaustedAct <em>Pool Activity Exhausted Act</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getConnectionStartupDelay <em>Connection Startup Delay</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mq.mqmodel.impl.InteractionConfigImpl#getMatchOptions <em>Match Options</em>}</li>
 * </ul>
 */
public class InteractionConfigImpl extends EObjectImpl implements InteractionConfig {
	/**
	 * The default value of the '{@link #getConnection() <em>Connection</em>}' attribute.
	 * @see #getConnection()
	 */
	protected static final String CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnection() <em>Connection</em>}' attribute.
	 * @see #getConnection()
	 */
	protected String connection = CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestination() <em>Destination</em>}' attribute.
	 * @see #getDestination()
	 */
	protected static final String DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDestination() <em>Destination</em>}' attribute.
	 * @see #getDestination()
	 */
	protected String destination = DESTINATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDestType() <em>Dest Type</em>}' attribute.
	 * @see #getDestType()
	 */
	protected static final DestType DEST_TYPE_EDEFAULT = DestType.QUEUE;

	/**
	 * The cached value of the '{@link #getDestType() <em>Dest Type</em>}' attribute.
	 * @see #getDestType()
	 */
	protected DestType destType = DEST_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isDynamic() <em>Dynamic</em>}' attribute.
	 * @see #isDynamic()
	 */
	protected static final boolean DYNAMIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDynamic() <em>Dynamic</em>}' attribute.
	 * @see #isDynamic()
	 */
	protected boolean dynamic = DYNAMIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getModelQueueName() <em>Model Queue Name</em>}' attribute.
	 * @see #getModelQueueName()
	 */
	protected static final String MODEL_QUEUE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getModelQueueName() <em>Model Queue Name</em>}' attribute.
	 * @see #getModelQueueName()
	 */
	protected String modelQueueName = MODEL_QUEUE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected static final MessageType MESSAGE_TYPE_EDEFAULT = MessageType.DATAGRAM;

	/**
	 * The cached value of the '{@link #getMessageType() <em>Message Type</em>}' attribute.
	 * @see #getMessageType()
	 */
	protected MessageType messageType = MESSAGE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplyToDestination() <em>Reply To Destination</em>}' attribute.
	 * @see #getReplyToDestination()
	 */
	protected static final String REPLY_TO_DESTINATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyToDestination() <em>Reply To Destination</em>}' attribute.
	 * @see #getReplyToDestination()
	 */
	protected String replyToDestination = REPLY_TO_DESTINATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isDynamicReplyTo() <em>Dynamic Reply To</em>}' attribute.
	 * @see #isDynamicReplyTo()
	 */
	protected static final boolean DYNAMIC_REPLY_TO_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDynamicReplyTo() <em>Dynamic Reply To</em>}' attribute.
	 * @see #isDynamicReplyTo()
	 */
	protected boolean dynamicReplyTo = DYNAMIC_REPLY_TO_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplyToModelQueueName() <em>Reply To Model Queue Name</em>}' attribute.
	 * @see #getReplyToModelQueueName()
	 */
	protected static final String REPLY_TO_MODEL_QUEUE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyToModelQueueName() <em>Reply To Model Queue Name</em>}' attribute.
	 * @see #getReplyToModelQueueName()
	 */
	protected String replyToModelQueueName = REPLY_TO_MODEL_QUEUE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProperties() <em>Properties</em>}' attribute.
	 * @see #getProperties()
	 */
	protected static final QName PROPERTIES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProperties() <em>Properties</em>}' attribute.
	 * @see #getProperties()
	 */
	protected QName properties = PROPERTIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageBodySchema() <em>Message Body Schema</em>}' attribute.
	 * @see #getMessageBodySchema()
	 */
	protected static final String MESSAGE_BODY_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageBodySchema() <em>Message Body Schema</em>}' attribute.
	 * @see #getMessageBodySchema()
	 */
	protected String messageBodySchema = MESSAGE_BODY_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected static final int PRIORITY_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * @see #getPriority()
	 */
	protected int priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpiration() <em>Expiration</em>}' attribute.
	 * @see #getExpiration()
	 */
	protected static final int EXPIRATION_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getExpiration() <em>Expiration</em>}' attribute.
	 * @see #getExpiration()
	 */
	protected int expiration = EXPIRATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenCorrId() <em>Gen Corr Id</em>}' attribute.
	 * @see #isGenCorrId()
	 */
	protected static final boolean GEN_CORR_ID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenCorrId() <em>Gen Corr Id</em>}' attribute.
	 * @see #isGenCorrId()
	 */
	protected boolean genCorrId = GEN_CORR_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPersistence() <em>Persistence</em>}' attribute.
	 * @see #getPersistence()
	 */
	protected static final Persistence PERSISTENCE_EDEFAULT = Persistence.AS_QUEUE_DEF;

	/**
	 * The cached value of the '{@link #getPersistence() <em>Persistence</em>}' attribute.
	 * @see #getPersistence()
	 */
	protected Persistence persistence = PERSISTENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCorrId() <em>Corr Id</em>}' attribute.
	 * @see #getCorrId()
	 */
	protected static final String CORR_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCorrId() <em>Corr Id</em>}' attribute.
	 * @see #getCorrId()
	 */
	protected String corrId = CORR_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMsgId() <em>Msg Id</em>}' attribute.
	 * @see #getMsgId()
	 */
	protected static final String MSG_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMsgId() <em>Msg Id</em>}' attribute.
	 * @see #getMsgId()
	 */
	protected String msgId = MSG_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupId() <em>Group Id</em>}' attribute.
	 * @see #getGroupId()
	 */
	protected static final String GROUP_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupId() <em>Group Id</em>}' attribute.
	 * @see #getGroupId()
	 */
	protected String groupId = GROUP_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadPoolSize() <em>Thread Pool Size</em>}' attribute.
	 * @see #getThreadPoolSize()
	 */
	protected static final int THREAD_POOL_SIZE_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getThreadPoolSize() <em>Thread Pool Size</em>}' attribute.
	 * @see #getThreadPoolSize()
	 */
	protected int threadPoolSize = THREAD_POOL_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getCloseOption() <em>Close Option</em>}' attribute.
	 * @see #getCloseOption()
	 */
	protected static final CloseOptions CLOSE_OPTION_EDEFAULT = CloseOptions.NONE;

	/**
	 * The cached value of the '{@link #getCloseOption() <em>Close Option</em>}' attribute.
	 * @see #getCloseOption()
	 */
	protected CloseOptions closeOption = CLOSE_OPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessMode() <em>Access Mode</em>}' attribute.
	 * @see #getAccessMode()
	 */
	protected static final AccessMode ACCESS_MODE_EDEFAULT = AccessMode.QDEFAULT;

	/**
	 * The cached value of the '{@link #getAccessMode() <em>Access Mode</em>}' attribute.
	 * @see #getAccessMode()
	 */
	protected AccessMode accessMode = ACCESS_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isWaitForever() <em>Wait Forever</em>}' attribute.
	 * @see #isWaitForever()
	 */
	protected static final boolean WAIT_FOREVER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isWaitForever() <em>Wait Forever</em>}' attribute.
	 * @see #isWaitForever()
	 */
	protected boolean waitForever = WAIT_FOREVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getWaitTimeout() <em>Wait Timeout</em>}' attribute.
	 * @see #getWaitTimeout()
	 */
	protected static final int WAIT_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWaitTimeout() <em>Wait Timeout</em>}' attribute.
	 * @see #getWaitTimeout()
	 */
	protected int waitTimeout = WAIT_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isBatchMode() <em>Batch Mode</em>}' attribute.
	 * @see #isBatchMode()
	 */
	protected static final boolean BATCH_MODE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatchMode() <em>Batch Mode</em>}' attribute.
	 * @see #isBatchMode()
	 */
	protected boolean batchMode = BATCH_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 */
	protected static final int BATCH_SIZE_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 */
	protected int batchSize = BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConfirmOnArrival() <em>Confirm On Arrival</em>}' attribute.
	 * @see #getConfirmOnArrival()
	 */
	protected static final ReportType CONFIRM_ON_ARRIVAL_EDEFAULT = ReportType.NONE;

	/**
	 * The cached value of the '{@link #getConfirmOnArrival() <em>Confirm On Arrival</em>}' attribute.
	 * @see #getConfirmOnArrival()
	 */
	protected ReportType confirmOnArrival = CONFIRM_ON_ARRIVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getConfirmOnDelivery() <em>Confirm On Delivery</em>}' attribute.
	 * @see #getConfirmOnDelivery()
	 */
	protected static final ReportType CONFIRM_ON_DELIVERY_EDEFAULT = ReportType.NONE;

	/**
	 * The cached value of the '{@link #getConfirmOnDelivery() <em>Confirm On Delivery</em>}' attribute.
	 * @see #getConfirmOnDelivery()
	 */
	protected ReportType confirmOnDelivery = CONFIRM_ON_DELIVERY_EDEFAULT;

	/**
	 * The default value of the '{@link #getException() <em>Exception</em>}' attribute.
	 * @see #getException()
	 */
	protected static final ReportType EXCEPTION_EDEFAULT = ReportType.NONE;

	/**
	 * The cached value of the '{@link #getException() <em>Exception</em>}' attribute.
	 * @see #getException()
	 */
	protected ReportType exception = EXCEPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpiry() <em>Expiry</em>}' attribute.
	 * @see #getExpiry()
	 */
	protected static final ReportType EXPIRY_EDEFAULT = ReportType.NONE;

	/**
	 * The cached value of the '{@link #getExpiry() <em>Expiry</em>}' attribute.
	 * @see #getExpiry()
	 */
	protected ReportType expiry = EXPIRY_EDEFAULT;

	/**
	 * The default value of the '{@link #isReportPan() <em>Report Pan</em>}' attribute.
	 * @see #isReportPan()
	 */
	protected static final boolean REPORT_PAN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReportPan() <em>Report Pan</em>}' attribute.
	 * @see #isReportPan()
	 */
	protected boolean reportPan = REPORT_PAN_EDEFAULT;

	/**
	 * The default value of the '{@link #isReportNan() <em>Report Nan</em>}' attribute.
	 * @see #isReportNan()
	 */
	protected static final boolean REPORT_NAN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReportNan() <em>Report Nan</em>}' attribute.
	 * @see #isReportNan()
	 */
	protected boolean reportNan = REPORT_NAN_EDEFAULT;

	/**
	 * The default value of the '{@link #getReportQueue() <em>Report Queue</em>}' attribute.
	 * @see #getReportQueue()
	 */
	protected static final String REPORT_QUEUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportQueue() <em>Report Queue</em>}' attribute.
	 * @see #getReportQueue()
	 */
	protected String reportQueue = REPORT_QUEUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPassCorrId() <em>Pass Corr Id</em>}' attribute.
	 * @see #isPassCorrId()
	 */
	protected static final boolean PASS_CORR_ID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPassCorrId() <em>Pass Corr Id</em>}' attribute.
	 * @see #isPassCorrId()
	 */
	protected boolean passCorrId = PASS_CORR_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoggerName() <em>Logger Name</em>}' attribute.
	 * @see #getLoggerName()
	 */
	protected static final String LOGGER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoggerName() <em>Logger Name</em>}' attribute.
	 * @see #getLoggerName()
	 */
	protected String loggerName = LOGGER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInstances() <em>Instances</em>}' attribute.
	 * @see #getInstances()
	 */
	protected static final int INSTANCES_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getInstances() <em>Instances</em>}' attribute.
	 * @see #getInstances()
	 */
	protected int instances = INSTANCES_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnablePolling() <em>Enable Polling</em>}' attribute.
	 * @see #isEnablePolling()
	 */
	protected static final boolean ENABLE_POLLING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnablePolling() <em>Enable Polling</em>}' attribute.
	 * @see #isEnablePolling()
	 */
	protected boolean enablePolling = ENABLE_POLLING_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingTimeout() <em>Polling Timeout</em>}' attribute.
	 * @see #getPollingTimeout()
	 */
	protected static final int POLLING_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPollingTimeout() <em>Polling Timeout</em>}' attribute.
	 * @see #getPollingTimeout()
	 */
	protected int pollingTimeout = POLLING_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectionInterval() <em>Reconnection Interval</em>}' attribute.
	 * @see #getReconnectionInterval()
	 */
	protected static final int RECONNECTION_INTERVAL_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReconnectionInterval() <em>Reconnection Interval</em>}' attribute.
	 * @see #getReconnectionInterval()
	 */
	protected int reconnectionInterval = RECONNECTION_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTopicDynamic() <em>Topic Dynamic</em>}' attribute.
	 * @see #getTopicDynamic()
	 */
	protected static final String TOPIC_DYNAMIC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTopicDynamic() <em>Topic Dynamic</em>}' attribute.
	 * @see #getTopicDynamic()
	 */
	protected String topicDynamic = TOPIC_DYNAMIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getWildcardScheme() <em>Wildcard Scheme</em>}' attribute.
	 * @see #getWildcardScheme()
	 */
	protected static final WildcardScheme WILDCARD_SCHEME_EDEFAULT = WildcardScheme.TOPIC;

	/**
	 * The cached value of the '{@link #getWildcardScheme() <em>Wildcard Scheme</em>}' attribute.
	 * @see #getWildcardScheme()
	 */
	protected WildcardScheme wildcardScheme = WILDCARD_SCHEME_EDEFAULT;

	/**
	 * The default value of the '{@link #isDurable() <em>Durable</em>}' attribute.
	 * @see #isDurable()
	 */
	protected static final boolean DURABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDurable() <em>Durable</em>}' attribute.
	 * @see #isDurable()
	 */
	protected boolean durable = DURABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDurableSubscription() <em>Durable Subscription</em>}' attribute.
	 * @see #getDurableSubscription()
	 */
	protected static final String DURABLE_SUBSCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDurableSubscription() <em>Durable Subscription</em>}' attribute.
	 * @see #getDurableSubscription()
	 */
	protected String durableSubscription = DURABLE_SUBSCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isNewPubsOnly() <em>New Pubs Only</em>}' attribute.
	 * @see #isNewPubsOnly()
	 */
	protected static final boolean NEW_PUBS_ONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNewPubsOnly() <em>New Pubs Only</em>}' attribute.
	 * @see #isNewPubsOnly()
	 */
	protected boolean newPubsOnly = NEW_PUBS_ONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #isFailIfQuiescing() <em>Fail If Quiescing</em>}' attribute.
	 * @see #isFailIfQuiescing()
	 */
	protected static final boolean FAIL_IF_QUIESCING_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isFailIfQuiescing() <em>Fail If Quiescing</em>}' attribute.
	 * @see #isFailIfQuiescing()
	 */
	protected boolean failIfQuiescing = FAIL_IF_QUIESCING_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequireConfirm() <em>Require Confirm</em>}' attribute.
	 * @see #isRequireConfirm()
	 */
	protected static final boolean REQUIRE_CONFIRM_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequireConfirm() <em>Require Confirm</em>}' attribute.
	 * @see #isRequireConfirm()
	 */
	protected boolean requireConfirm = REQUIRE_CONFIRM_EDEFAULT;

	/**
	 * The default value of the '{@link #isRetainMessage() <em>Retain Message</em>}' attribute.
	 * @see #isRetainMessage()
	 */
	protected static final boolean RETAIN_MESSAGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRetainMessage() <em>Retain Message</em>}' attribute.
	 * @see #isRetainMessage()
	 */
	protected boolean retainMessage = RETAIN_MESSAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPmoContext() <em>Pmo Context</em>}' attribute.
	 * @see #getPmoContext()
	 */
	protected static final PmoContext PMO_CONTEXT_EDEFAULT = PmoContext.DEFAULT;

	/**
	 * The cached value of the '{@link #getPmoContext() <em>Pmo Context</em>}' attribute.
	 * @see #getPmoContext()
	 */
	protected PmoContext pmoContext = PMO_CONTEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMultiMessageSupport() <em>Multi Message Support</em>}' attribute.
	 * @see #getMultiMessageSupport()
	 */
	protected static final MultiMessageSupport MULTI_MESSAGE_SUPPORT_EDEFAULT = MultiMessageSupport.NONE;

	/**
	 * The cached value of the '{@link #getMultiMessageSupport() <em>Multi Message Support</em>}' attribute.
	 * @see #getMultiMessageSupport()
	 */
	protected MultiMessageSupport multiMessageSupport = MULTI_MESSAGE_SUPPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSegmentation() <em>Segmentation</em>}' attribute.
	 * @see #getSegmentation()
	 */
	protected static final Segmentation SEGMENTATION_EDEFAULT = Segmentation.NONE;

	/**
	 * The cached value of the '{@link #getSegmentation() <em>Segmentation</em>}' attribute.
	 * @see #getSegmentation()
	 */
	protected Segmentation segmentation = SEGMENTATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSegmentSizeMax() <em>Segment Size Max</em>}' attribute.
	 * @see #getSegmentSizeMax()
	 */
	protected static final int SEGMENT_SIZE_MAX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSegmentSizeMax() <em>Segment Size Max</em>}' attribute.
	 * @see #getSegmentSizeMax()
	 */
	protected int segmentSizeMax = SEGMENT_SIZE_MAX_EDEFAULT;

	/**
	 * The default value of the '{@link #isAsyncPut() <em>Async Put</em>}' attribute.
	 * @see #isAsyncPut()
	 */
	protected static final boolean ASYNC_PUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAsyncPut() <em>Async Put</em>}' attribute.
	 * @see #isAsyncPut()
	 */
	protected boolean asyncPut = ASYNC_PUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMsgContentType() <em>Msg Content Type</em>}' attribute.
	 * @see #getMsgContentType()
	 */
	protected static final MsgContentType MSG_CONTENT_TYPE_EDEFAULT = MsgContentType.BINARY;

	/**
	 * The cached value of the '{@link #getMsgContentType() <em>Msg Content Type</em>}' attribute.
	 * @see #getMsgContentType()
	 */
	protected MsgContentType msgContentType = MSG_CONTENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getGetMultiMessageSupport() <em>Get Multi Message Support</em>}' attribute.
	 * @see #getGetMultiMessageSupport()
	 */
	protected static final GetMultiMessageSupport GET_MULTI_MESSAGE_SUPPORT_EDEFAULT = GetMultiMessageSupport.NONE;

	/**
	 * The cached value of the '{@link #getGetMultiMessageSupport() <em>Get Multi Message Support</em>}' attribute.
	 * @see #getGetMultiMessageSupport()
	 */
	protected GetMultiMessageSupport getMultiMessageSupport = GET_MULTI_MESSAGE_SUPPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #isGroupComplete() <em>Group Complete</em>}' attribute.
	 * @see #isGroupComplete()
	 */
	protected static final boolean GROUP_COMPLETE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isGroupComplete() <em>Group Complete</em>}' attribute.
	 * @see #isGroupComplete()
	 */
	protected boolean groupComplete = GROUP_COMPLETE_EDEFAULT;

	/**
	 * The default value of the '{@link #getListenMultiMessageSupport() <em>Listen Multi Message Support</em>}' attribute.
	 * @see #getListenMultiMessageSupport()
	 */
	protected static final ListenMultiMessageSupport LISTEN_MULTI_MESSAGE_SUPPORT_EDEFAULT = ListenMultiMessageSupport.NONE;

	/**
	 * The cached value of the '{@link #getListenMultiMessageSupport() <em>Listen Multi Message Support</em>}' attribute.
	 * @see #getListenMultiMessageSupport()
	 */
	protected ListenMultiMessageSupport listenMultiMessageSupport = LISTEN_MULTI_MESSAGE_SUPPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #isGetOrdered() <em>Get Ordered</em>}' attribute.
	 * @see #isGetOrdered()
	 */
	protected static final boolean GET_ORDERED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isGetOrdered() <em>Get Ordered</em>}' attribute.
	 * @see #isGetOrdered()
	 */
	protected boolean getOrdered = GET_ORDERED_EDEFAULT;

	/**
	 * The default value of the '{@link #isGMO_CONVERT() <em>GMO CONVERT</em>}' attribute.
	 * @see #isGMO_CONVERT()
	 */
	protected static final boolean GMO_CONVERT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGMO_CONVERT() <em>GMO CONVERT</em>}' attribute.
	 * @see #isGMO_CONVERT()
	 */
	protected boolean gmO_CONVERT = GMO_CONVERT_EDEFAULT;

	/**
	 * The default value of the '{@link #isExplicitCommit() <em>Explicit Commit</em>}' attribute.
	 * @see #isExplicitCommit()
	 */
	protected static final boolean EXPLICIT_COMMIT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExplicitCommit() <em>Explicit Commit</em>}' attribute.
	 * @see #isExplicitCommit()
	 */
	protected boolean explicitCommit = EXPLICIT_COMMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPropertryControl() <em>Propertry Control</em>}' attribute.
	 * @see #getPropertryControl()
	 */
	protected static final PropertyControl PROPERTRY_CONTROL_EDEFAULT = PropertyControl.AS_QDEF;

	/**
	 * The cached value of the '{@link #getPropertryControl() <em>Propertry Control</em>}' attribute.
	 * @see #getPropertryControl()
	 */
	protected PropertyControl propertryControl = PROPERTRY_CONTROL_EDEFAULT;

	/**
	 * The default value of the '{@link #isClusterLoadBalancing() <em>Cluster Load Balancing</em>}' attribute.
	 * @see #isClusterLoadBalancing()
	 */
	protected static final boolean CLUSTER_LOAD_BALANCING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isClusterLoadBalancing() <em>Cluster Load Balancing</em>}' attribute.
	 * @see #isClusterLoadBalancing()
	 */
	protected boolean clusterLoadBalancing = CLUSTER_LOAD_BALANCING_EDEFAULT;

	/**
	 * The default value of the '{@link #isListenerPoison() <em>Listener Poison</em>}' attribute.
	 * @see #isListenerPoison()
	 */
	protected static final boolean LISTENER_POISON_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isListenerPoison() <em>Listener Poison</em>}' attribute.
	 * @see #isListenerPoison()
	 */
	protected boolean listenerPoison = LISTENER_POISON_EDEFAULT;

	/**
	 * The default value of the '{@link #getListenerPoisonThreshold() <em>Listener Poison Threshold</em>}' attribute.
	 * @see #getListenerPoisonThreshold()
	 */
	protected static final int LISTENER_POISON_THRESHOLD_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getListenerPoisonThreshold() <em>Listener Poison Threshold</em>}' attribute.
	 * @see #getListenerPoisonThreshold()
	 */
	protected int listenerPoisonThreshold = LISTENER_POISON_THRESHOLD_EDEFAULT;

	/**
	 * The default value of the '{@link #getListenerPoisonErrorQueue() <em>Listener Poison Error Queue</em>}' attribute.
	 * @see #getListenerPoisonErrorQueue()
	 */
	protected static final String LISTENER_POISON_ERROR_QUEUE_EDEFAULT = "DEAD.LETTERS";

	/**
	 * The cached value of the '{@link #getListenerPoisonErrorQueue() <em>Listener Poison Error Queue</em>}' attribute.
	 * @see #getListenerPoisonErrorQueue()
	 */
	protected String listenerPoisonErrorQueue = LISTENER_POISON_ERROR_QUEUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilterEncoding() <em>Filter Encoding</em>}' attribute.
	 * @see #getFilterEncoding()
	 */
	protected static final FilterEncoding FILTER_ENCODING_EDEFAULT = FilterEncoding.TEXT;

	/**
	 * The cached value of the '{@link #getFilterEncoding() <em>Filter Encoding</em>}' attribute.
	 * @see #getFilterEncoding()
	 */
	protected FilterEncoding filterEncoding = FILTER_ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #isCicsBridgeHeader() <em>Cics Bridge Header</em>}' attribute.
	 * @see #isCicsBridgeHeader()
	 */
	protected static final boolean CICS_BRIDGE_HEADER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCicsBridgeHeader() <em>Cics Bridge Header</em>}' attribute.
	 * @see #isCicsBridgeHeader()
	 */
	protected boolean cicsBridgeHeader = CICS_BRIDGE_HEADER_EDEFAULT;

	/**
	 * The default value of the '{@link #isImsBridgeHdr() <em>Ims Bridge Hdr</em>}' attribute.
	 * @see #isImsBridgeHdr()
	 */
	protected static final boolean IMS_BRIDGE_HDR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isImsBridgeHdr() <em>Ims Bridge Hdr</em>}' attribute.
	 * @see #isImsBridgeHdr()
	 */
	protected boolean imsBridgeHdr = IMS_BRIDGE_HDR_EDEFAULT;

	/**
	 * The default value of the '{@link #isPoolActivity() <em>Pool Activity</em>}' attribute.
	 * @see #isPoolActivity()
	 */
	protected static final boolean POOL_ACTIVITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPoolActivity() <em>Pool Activity</em>}' attribute.
	 * @see #isPoolActivity()
	 */
	protected boolean poolActivity = POOL_ACTIVITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getPoolActivityMaxActive() <em>Pool Activity Max Active</em>}' attribute.
	 * @see #getPoolActivityMaxActive()
	 */
	protected static final int POOL_ACTIVITY_MAX_ACTIVE_EDEFAULT = 25;

	/**
	 * The cached value of the '{@link #getPoolActivityMaxActive() <em>Pool Activity Max Active</em>}' attribute.
	 * @see #getPoolActivityMaxActive()
	 */
	protected int poolActivityMaxActive = POOL_ACTIVITY_MAX_ACTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPoolActivityMaxWait() <em>Pool Activity Max Wait</em>}' attribute.
	 * @see #getPoolActivityMaxWait()
	 */
	protected static final int POOL_ACTIVITY_MAX_WAIT_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getPoolActivityMaxWait() <em>Pool Activity Max Wait</em>}' attribute.
	 * @see #getPoolActivityMaxWait()
	 */
	protected int poolActivityMaxWait = POOL_ACTIVITY_MAX_WAIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPoolActivityMaxIdle() <em>Pool Activity Max Idle</em>}' attribute.
	 * @see #getPoolActivityMaxIdle()
	 */
	protected static final int POOL_ACTIVITY_MAX_IDLE_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getPoolActivityMaxIdle() <em>Pool Activity Max Idle</em>}' attribute.
	 * @see #getPoolActivityMaxIdle()
	 */
	protected int poolActivityMaxIdle = POOL_ACTIVITY_MAX_IDLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPoolActivityExhaustedAct() <em>Pool Activity Exhausted Act</em>}' attribute.
	 * @see #getPoolActivityExhaustedAct()
	 */
	protected static final PoolActivityExhausedAction POOL_ACTIVITY_EXHAUSTED_ACT_EDEFAULT = PoolActivityExhausedAction.BLOCK;

	/**
	 * The cached value of the '{@link #getPoolActivityExhaustedAct() <em>Pool Activity Exhausted Act</em>}' attribute.
	 * @see #getPoolActivityExhaustedAct()
	 */
	protected PoolActivityExhausedAction poolActivityExhaustedAct = POOL_ACTIVITY_EXHAUSTED_ACT_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionStartupDelay() <em>Connection Startup Delay</em>}' attribute.
	 * @see #getConnectionStartupDelay()
	 */
	protected static final int CONNECTION_STARTUP_DELAY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnectionStartupDelay() <em>Connection Startup Delay</em>}' attribute.
	 * @see #getConnectionStartupDelay()
	 */
	protected int connectionStartupDelay = CONNECTION_STARTUP_DELAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMatchOptions() <em>Match Options</em>}' attribute.
	 * @see #getMatchOptions()
	 */
	protected static final MatchOptions MATCH_OPTIONS_EDEFAULT = MatchOptions.NONE;

	/**
	 * The cached value of the '{@link #getMatchOptions() <em>Match Options</em>}' attribute.
	 * @see #getMatchOptions()
	 */
	protected MatchOptions matchOptions = MATCH_OPTIONS_EDEFAULT;

	/**
	 * The constructor is protected, so outside this package only subclasses can call it. Every
	 * field starts at its _EDEFAULT constant, so a new object reports every attribute as unset.
	 */
	protected InteractionConfigImpl() {
		super();
	}

	/**
	 * This returns the static EClass for this model object. The feature IDs 0 to 73 used in the
	 * setters and in the four switch methods index the attributes of this EClass, so they must
	 * stay in step with it.
	 */
	@Override
	protected EClass eStaticClass() {
		return MqmodelPackage.Literals.INTERACTION_CONFIG;
	}

	@Override
	public String getConnection() {
		return connection;
	}

	/**
	 * String setters store the argument exactly as given, including null and empty strings, with
	 * no trimming or checking. The 0 passed to the notification is the feature ID of Connection.
	 * It has to match case 0 in eGet, eSet, eUnset and eIsSet, because listeners identify the
	 * changed attribute by this number. A SET notification is sent even when the new value equals
	 * the old one, so listeners that care only about real changes must compare old and new
	 * themselves.
	 */
	@Override
	public void setConnection(String newConnection) {
		// The old value is captured before the assignment so the notification can carry both the
		// old and the new value.
		String oldConnection = connection;
		connection = newConnection;
		// The notification object is built only when eNotificationRequired reports that delivery
		// is on and something is listening. Without listeners, a set costs only the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnection, connection));
	}

	@Override
	public String getDestination() {
		return destination;
	}

	@Override
	public void setDestination(String newDestination) {
		String oldDestination = destination;
		destination = newDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDestination, destination));
	}

	@Override
	public DestType getDestType() {
		return destType;
	}

	/**
	 * A null argument is replaced by DestType.QUEUE, so destType never holds null. eIsSet compares
	 * enum fields with != and toString appends them directly, and both rely on this. Every
	 * enum-typed setter in this class follows the same rule with its own default constant.
	 */
	@Override
	public void setDestType(DestType newDestType) {
		DestType oldDestType = destType;
		destType = newDestType == null ? DEST_TYPE_EDEFAULT : newDestType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDestType, destType));
	}

	@Override
	public boolean isDynamic() {
		return dynamic;
	}

	/**
	 * Boolean setters accept either value. The old and new values are handed to the notification
	 * as primitives, so listeners read them as boolean values.
	 */
	@Override
	public void setDynamic(boolean newDynamic) {
		boolean oldDynamic = dynamic;
		dynamic = newDynamic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDynamic, dynamic));
	}

	@Override
	public String getModelQueueName() {
		return modelQueueName;
	}

	@Override
	public void setModelQueueName(String newModelQueueName) {
		String oldModelQueueName = modelQueueName;
		modelQueueName = newModelQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldModelQueueName, modelQueueName));
	}

	@Override
	public MessageType getMessageType() {
		return messageType;
	}

	/**
	 * A null argument becomes MessageType.DATAGRAM.
	 */
	@Override
	public void setMessageType(MessageType newMessageType) {
		MessageType oldMessageType = messageType;
		messageType = newMessageType == null ? MESSAGE_TYPE_EDEFAULT : newMessageType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMessageType, messageType));
	}

	@Override
	public String getReplyToDestination() {
		return replyToDestination;
	}

	@Override
	public void setReplyToDestination(String newReplyToDestination) {
		String oldReplyToDestination = replyToDestination;
		replyToDestination = newReplyToDestination;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldReplyToDestination, replyToDestination));
	}

	@Override
	public boolean isDynamicReplyTo() {
		return dynamicReplyTo;
	}

	@Override
	public void setDynamicReplyTo(boolean newDynamicReplyTo) {
		boolean oldDynamicReplyTo = dynamicReplyTo;
		dynamicReplyTo = newDynamicReplyTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDynamicReplyTo, dynamicReplyTo));
	}

	@Override
	public String getReplyToModelQueueName() {
		return replyToModelQueueName;
	}

	@Override
	public void setReplyToModelQueueName(String newReplyToModelQueueName) {
		String oldReplyToModelQueueName = replyToModelQueueName;
		replyToModelQueueName = newReplyToModelQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldReplyToModelQueueName, replyToModelQueueName));
	}

	@Override
	public QName getProperties() {
		return properties;
	}

	/**
	 * The QName is stored as given. Null is allowed and is also the default.
	 */
	@Override
	public void setProperties(QName newProperties) {
		QName oldProperties = properties;
		properties = newProperties;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldProperties, properties));
	}

	@Override
	public String getMessageBodySchema() {
		return messageBodySchema;
	}

	@Override
	public void setMessageBodySchema(String newMessageBodySchema) {
		String oldMessageBodySchema = messageBodySchema;
		messageBodySchema = newMessageBodySchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMessageBodySchema, messageBodySchema));
	}

	@Override
	public int getPriority() {
		return priority;
	}

	/**
	 * There is no range check, so any int is stored, negative or zero included. Because the
	 * default is -1 and eIsSet treats -1 as not set, an explicit -1 cannot be told apart from an
	 * untouched priority.
	 */
	@Override
	public void setPriority(int newPriority) {
		int oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPriority, priority));
	}

	@Override
	public int getExpiration() {
		return expiration;
	}

	/**
	 * There is no range check. As with priority, -1 is the default, and an explicit -1 reads as
	 * unset.
	 */
	@Override
	public void setExpiration(int newExpiration) {
		int oldExpiration = expiration;
		expiration = newExpiration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldExpiration, expiration));
	}

	@Override
	public boolean isGenCorrId() {
		return genCorrId;
	}

	@Override
	public void setGenCorrId(boolean newGenCorrId) {
		boolean oldGenCorrId = genCorrId;
		genCorrId = newGenCorrId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldGenCorrId, genCorrId));
	}

	@Override
	public Persistence getPersistence() {
		return persistence;
	}

	/**
	 * A null argument becomes Persistence.AS_QUEUE_DEF.
	 */
	@Override
	public void setPersistence(Persistence newPersistence) {
		Persistence oldPersistence = persistence;
		persistence = newPersistence == null ? PERSISTENCE_EDEFAULT : newPersistence;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldPersistence, persistence));
	}

	@Override
	public String getCorrId() {
		return corrId;
	}

	@Override
	public void setCorrId(String newCorrId) {
		String oldCorrId = corrId;
		corrId = newCorrId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldCorrId, corrId));
	}

	@Override
	public String getMsgId() {
		return msgId;
	}

	@Override
	public void setMsgId(String newMsgId) {
		String oldMsgId = msgId;
		msgId = newMsgId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldMsgId, msgId));
	}

	@Override
	public String getGroupId() {
		return groupId;
	}

	@Override
	public void setGroupId(String newGroupId) {
		String oldGroupId = groupId;
		groupId = newGroupId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldGroupId, groupId));
	}

	@Override
	public int getThreadPoolSize() {
		return threadPoolSize;
	}

	/**
	 * No lower bound is enforced, so 0 or a negative size is stored as given. The default is 1.
	 */
	@Override
	public void setThreadPoolSize(int newThreadPoolSize) {
		int oldThreadPoolSize = threadPoolSize;
		threadPoolSize = newThreadPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldThreadPoolSize, threadPoolSize));
	}

	@Override
	public CloseOptions getCloseOption() {
		return closeOption;
	}

	/**
	 * A null argument becomes CloseOptions.NONE.
	 */
	@Override
	public void setCloseOption(CloseOptions newCloseOption) {
		CloseOptions oldCloseOption = closeOption;
		closeOption = newCloseOption == null ? CLOSE_OPTION_EDEFAULT : newCloseOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldCloseOption, closeOption));
	}

	@Override
	public AccessMode getAccessMode() {
		return accessMode;
	}

	/**
	 * A null argument becomes AccessMode.QDEFAULT.
	 */
	@Override
	public void setAccessMode(AccessMode newAccessMode) {
		AccessMode oldAccessMode = accessMode;
		accessMode = newAccessMode == null ? ACCESS_MODE_EDEFAULT : newAccessMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldAccessMode, accessMode));
	}

	@Override
	public boolean isWaitForever() {
		return waitForever;
	}

	@Override
	public void setWaitForever(boolean newWaitForever) {
		boolean oldWaitForever = waitForever;
		waitForever = newWaitForever;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldWaitForever, waitForever));
	}

	@Override
	public int getWaitTimeout() {
		return waitTimeout;
	}

	/**
	 * waitTimeout is stored independently of waitForever. This class does not reset or check one
	 * when the other changes.
	 */
	@Override
	public void setWaitTimeout(int newWaitTimeout) {
		int oldWaitTimeout = waitTimeout;
		waitTimeout = newWaitTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldWaitTimeout, waitTimeout));
	}

	@Override
	public boolean isBatchMode() {
		return batchMode;
	}

	@Override
	public void setBatchMode(boolean newBatchMode) {
		boolean oldBatchMode = batchMode;
		batchMode = newBatchMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldBatchMode, batchMode));
	}

	@Override
	public int getBatchSize() {
		return batchSize;
	}

	/**
	 * batchSize is kept independently of batchMode and defaults to 1. Nothing here ties the two
	 * together or rejects 0.
	 */
	@Override
	public void setBatchSize(int newBatchSize) {
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldBatchSize, batchSize));
	}

	@Override
	public ReportType getConfirmOnArrival() {
		return confirmOnArrival;
	}

	/**
	 * The four ReportType attributes, features 25 to 28, share one enum type but are separate
	 * attributes with separate IDs. A null argument becomes ReportType.NONE.
	 */
	@Override
	public void setConfirmOnArrival(ReportType newConfirmOnArrival) {
		ReportType oldConfirmOnArrival = confirmOnArrival;
		confirmOnArrival = newConfirmOnArrival == null ? CONFIRM_ON_ARRIVAL_EDEFAULT : newConfirmOnArrival;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldConfirmOnArrival, confirmOnArrival));
	}

	@Override
	public ReportType getConfirmOnDelivery() {
		return confirmOnDelivery;
	}

	@Override
	public void setConfirmOnDelivery(ReportType newConfirmOnDelivery) {
		ReportType oldConfirmOnDelivery = confirmOnDelivery;
		confirmOnDelivery = newConfirmOnDelivery == null ? CONFIRM_ON_DELIVERY_EDEFAULT : newConfirmOnDelivery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldConfirmOnDelivery, confirmOnDelivery));
	}

	@Override
	public ReportType getException() {
		return exception;
	}

	/**
	 * setException sets the Exception report attribute (feature 27), which is of type ReportType.
	 * It does not involve Java exceptions and throws none; a null argument becomes
	 * ReportType.NONE.
	 */
	@Override
	public void setException(ReportType newException) {
		ReportType oldException = exception;
		exception = newException == null ? EXCEPTION_EDEFAULT : newException;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldException, exception));
	}

	@Override
	public ReportType getExpiry() {
		return expiry;
	}

	@Override
	public void setExpiry(ReportType newExpiry) {
		ReportType oldExpiry = expiry;
		expiry = newExpiry == null ? EXPIRY_EDEFAULT : newExpiry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldExpiry, expiry));
	}

	@Override
	public boolean isReportPan() {
		return reportPan;
	}

	@Override
	public void setReportPan(boolean newReportPan) {
		boolean oldReportPan = reportPan;
		reportPan = newReportPan;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldReportPan, reportPan));
	}

	@Override
	public boolean isReportNan() {
		return reportNan;
	}

	@Override
	public void setReportNan(boolean newReportNan) {
		boolean oldReportNan = reportNan;
		reportNan = newReportNan;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldReportNan, reportNan));
	}

	@Override
	public String getReportQueue() {
		return reportQueue;
	}

	@Override
	public void setReportQueue(String newReportQueue) {
		String oldReportQueue = reportQueue;
		reportQueue = newReportQueue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldReportQueue, reportQueue));
	}

	@Override
	public boolean isPassCorrId() {
		return passCorrId;
	}

	@Override
	public void setPassCorrId(boolean newPassCorrId) {
		boolean oldPassCorrId = passCorrId;
		passCorrId = newPassCorrId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldPassCorrId, passCorrId));
	}

	@Override
	public String getLoggerName() {
		return loggerName;
	}

	@Override
	public void setLoggerName(String newLoggerName) {
		String oldLoggerName = loggerName;
		loggerName = newLoggerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldLoggerName, loggerName));
	}

	@Override
	public int getInstances() {
		return instances;
	}

	/**
	 * There is no range check, so 0 or negative counts are stored. The default is 1.
	 */
	@Override
	public void setInstances(int newInstances) {
		int oldInstances = instances;
		instances = newInstances;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldInstances, instances));
	}

	@Override
	public boolean isEnablePolling() {
		return enablePolling;
	}

	@Override
	public void setEnablePolling(boolean newEnablePolling) {
		boolean oldEnablePolling = enablePolling;
		enablePolling = newEnablePolling;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldEnablePolling, enablePolling));
	}

	@Override
	public int getPollingTimeout() {
		return pollingTimeout;
	}

	/**
	 * The polling timeout, interval and reconnection interval (1497, 1510) all default to 0 and
	 * are stored without checks. eIsSet counts 0 as unset. None of them is tied to enablePolling
	 * in this class.
	 */
	@Override
	public void setPollingTimeout(int newPollingTimeout) {
		int oldPollingTimeout = pollingTimeout;
		pollingTimeout = newPollingTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldPollingTimeout, pollingTimeout));
	}

	@Override
	public int getPollingInterval() {
		return pollingInterval;
	}

	@Override
	public void setPollingInterval(int newPollingInterval) {
		int oldPollingInterval = pollingInterval;
		pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldPollingInterval, pollingInterval));
	}

	@Override
	public int getReconnectionInterval() {
		return reconnectionInterval;
	}

	@Override
	public void setReconnectionInterval(int newReconnectionInterval) {
		int oldReconnectionInterval = reconnectionInterval;
		reconnectionInterval = newReconnectionInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldReconnectionInterval, reconnectionInterval));
	}

	@Override
	public String getTopicDynamic() {
		return topicDynamic;
	}

	@Override
	public void setTopicDynamic(String newTopicDynamic) {
		String oldTopicDynamic = topicDynamic;
		topicDynamic = newTopicDynamic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldTopicDynamic, topicDynamic));
	}

	@Override
	public WildcardScheme getWildcardScheme() {
		return wildcardScheme;
	}

	/**
	 * A null argument becomes WildcardScheme.TOPIC.
	 */
	@Override
	public void setWildcardScheme(WildcardScheme newWildcardScheme) {
		WildcardScheme oldWildcardScheme = wildcardScheme;
		wildcardScheme = newWildcardScheme == null ? WILDCARD_SCHEME_EDEFAULT : newWildcardScheme;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldWildcardScheme, wildcardScheme));
	}

	@Override
	public boolean isDurable() {
		return durable;
	}

	@Override
	public void setDurable(boolean newDurable) {
		boolean oldDurable = durable;
		durable = newDurable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldDurable, durable));
	}

	@Override
	public String getDurableSubscription() {
		return durableSubscription;
	}

	/**
	 * durableSubscription is stored whether or not durable is true.
	 */
	@Override
	public void setDurableSubscription(String newDurableSubscription) {
		String oldDurableSubscription = durableSubscription;
		durableSubscription = newDurableSubscription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldDurableSubscription, durableSubscription));
	}

	@Override
	public boolean isNewPubsOnly() {
		return newPubsOnly;
	}

	@Override
	public void setNewPubsOnly(boolean newNewPubsOnly) {
		boolean oldNewPubsOnly = newPubsOnly;
		newPubsOnly = newNewPubsOnly;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldNewPubsOnly, newPubsOnly));
	}

	@Override
	public boolean isFailIfQuiescing() {
		return failIfQuiescing;
	}

	/**
	 * The default is true, so a freshly created object already has failIfQuiescing on, and eUnset
	 * turns it back on.
	 */
	@Override
	public void setFailIfQuiescing(boolean newFailIfQuiescing) {
		boolean oldFailIfQuiescing = failIfQuiescing;
		failIfQuiescing = newFailIfQuiescing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldFailIfQuiescing, failIfQuiescing));
	}

	@Override
	public boolean isRequireConfirm() {
		return requireConfirm;
	}

	@Override
	public void setRequireConfirm(boolean newRequireConfirm) {
		boolean oldRequireConfirm = requireConfirm;
		requireConfirm = newRequireConfirm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldRequireConfirm, requireConfirm));
	}

	@Override
	public boolean isRetainMessage() {
		return retainMessage;
	}

	@Override
	public void setRetainMessage(boolean newRetainMessage) {
		boolean oldRetainMessage = retainMessage;
		retainMessage = newRetainMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldRetainMessage, retainMessage));
	}

	@Override
	public PmoContext getPmoContext() {
		return pmoContext;
	}

	/**
	 * A null argument becomes PmoContext.DEFAULT.
	 */
	@Override
	public void setPmoContext(PmoContext newPmoContext) {
		PmoContext oldPmoContext = pmoContext;
		pmoContext = newPmoContext == null ? PMO_CONTEXT_EDEFAULT : newPmoContext;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldPmoContext, pmoContext));
	}

	@Override
	public MultiMessageSupport getMultiMessageSupport() {
		return multiMessageSupport;
	}

	/**
	 * This is feature 48, held in multiMessageSupport. It is a separate attribute from feature 53,
	 * whose field is named getMultiMessageSupport. A null argument becomes
	 * MultiMessageSupport.NONE.
	 */
	@Override
	public void setMultiMessageSupport(MultiMessageSupport newMultiMessageSupport) {
		MultiMessageSupport oldMultiMessageSupport = multiMessageSupport;
		multiMessageSupport = newMultiMessageSupport == null ? MULTI_MESSAGE_SUPPORT_EDEFAULT : newMultiMessageSupport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldMultiMessageSupport, multiMessageSupport));
	}

	@Override
	public Segmentation getSegmentation() {
		return segmentation;
	}

	/**
	 * A null argument becomes Segmentation.NONE.
	 */
	@Override
	public void setSegmentation(Segmentation newSegmentation) {
		Segmentation oldSegmentation = segmentation;
		segmentation = newSegmentation == null ? SEGMENTATION_EDEFAULT : newSegmentation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldSegmentation, segmentation));
	}

	@Override
	public int getSegmentSizeMax() {
		return segmentSizeMax;
	}

	/**
	 * segmentSizeMax defaults to 0 and is stored regardless of the segmentation setting; no range
	 * check is made.
	 */
	@Override
	public void setSegmentSizeMax(int newSegmentSizeMax) {
		int oldSegmentSizeMax = segmentSizeMax;
		segmentSizeMax = newSegmentSizeMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 50, oldSegmentSizeMax, segmentSizeMax));
	}

	@Override
	public boolean isAsyncPut() {
		return asyncPut;
	}

	@Override
	public void setAsyncPut(boolean newAsyncPut) {
		boolean oldAsyncPut = asyncPut;
		asyncPut = newAsyncPut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 51, oldAsyncPut, asyncPut));
	}

	@Override
	public MsgContentType getMsgContentType() {
		return msgContentType;
	}

	/**
	 * A null argument becomes MsgContentType.BINARY.
	 */
	@Override
	public void setMsgContentType(MsgContentType newMsgContentType) {
		MsgContentType oldMsgContentType = msgContentType;
		msgContentType = newMsgContentType == null ? MSG_CONTENT_TYPE_EDEFAULT : newMsgContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 52, oldMsgContentType, msgContentType));
	}

	/**
	 * This getter returns the field named getMultiMessageSupport, which holds the Get Multi
	 * Message Support attribute (feature 53). The method getMultiMessageSupport() is different: it
	 * returns multiMessageSupport (feature 48). The field and that method share a name. Inside
	 * this class, the bare name getMultiMessageSupport written without parentheses always means
	 * the feature-53 field. Renaming one without the other mixes up two separate attributes.
	 */
	@Override
	public GetMultiMessageSupport getGetMultiMessageSupport() {
		return getMultiMessageSupport;
	}

	/**
	 * This stores into the feature-53 field, not into multiMessageSupport. A null argument becomes
	 * GetMultiMessageSupport.NONE, and the notification carries ID 53.
	 */
	@Override
	public void setGetMultiMessageSupport(GetMultiMessageSupport newGetMultiMessageSupport) {
		GetMultiMessageSupport oldGetMultiMessageSupport = getMultiMessageSupport;
		getMultiMessageSupport = newGetMultiMessageSupport == null ? GET_MULTI_MESSAGE_SUPPORT_EDEFAULT : newGetMultiMessageSupport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 53, oldGetMultiMessageSupport, getMultiMessageSupport));
	}

	@Override
	public boolean isGroupComplete() {
		return groupComplete;
	}

	/**
	 * The default is true, so eUnset sets groupComplete back to true.
	 */
	@Override
	public void setGroupComplete(boolean newGroupComplete) {
		boolean oldGroupComplete = groupComplete;
		groupComplete = newGroupComplete;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 54, oldGroupComplete, groupComplete));
	}

	@Override
	public ListenMultiMessageSupport getListenMultiMessageSupport() {
		return listenMultiMessageSupport;
	}

	/**
	 * A null argument becomes ListenMultiMessageSupport.NONE.
	 */
	@Override
	public void setListenMultiMessageSupport(ListenMultiMessageSupport newListenMultiMessageSupport) {
		ListenMultiMessageSupport oldListenMultiMessageSupport = listenMultiMessageSupport;
		listenMultiMessageSupport = newListenMultiMessageSupport == null ? LISTEN_MULTI_MESSAGE_SUPPORT_EDEFAULT : newListenMultiMessageSupport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 55, oldListenMultiMessageSupport, listenMultiMessageSupport));
	}

	@Override
	public boolean isGetOrdered() {
		return getOrdered;
	}

	/**
	 * The default is true. The field is named getOrdered, so inside this class that bare name is
	 * the boolean field, not a method.
	 */
	@Override
	public void setGetOrdered(boolean newGetOrdered) {
		boolean oldGetOrdered = getOrdered;
		getOrdered = newGetOrdered;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 56, oldGetOrdered, getOrdered));
	}

	@Override
	public boolean isGMO_CONVERT() {
		return gmO_CONVERT;
	}

	/**
	 * The parameter newGMOCONVERT and the field gmO_CONVERT belong to the same attribute, feature
	 * 57, which isGMO_CONVERT reads.
	 */
	@Override
	public void setGMO_CONVERT(boolean newGMOCONVERT) {
		boolean oldGMOCONVERT = gmO_CONVERT;
		gmO_CONVERT = newGMOCONVERT;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 57, oldGMOCONVERT, gmO_CONVERT));
	}

	@Override
	public boolean isExplicitCommit() {
		return explicitCommit;
	}

	@Override
	public void setExplicitCommit(boolean newExplicitCommit) {
		boolean oldExplicitCommit = explicitCommit;
		explicitCommit = newExplicitCommit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 58, oldExplicitCommit, explicitCommit));
	}

	@Override
	public PropertyControl getPropertryControl() {
		return propertryControl;
	}

	@Override
	public void setPropertryControl(PropertyControl newPropertryControl) {
		PropertyControl oldPropertryControl = propertryControl;
		propertryControl = newPropertryControl == null ? PROPERTRY_CONTROL_EDEFAULT : newPropertryControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 59, oldPropertryControl, propertryControl));
	}

	@Override
	public boolean isClusterLoadBalancing() {
		return clusterLoadBalancing;
	}

	@Override
	public void setClusterLoadBalancing(boolean newClusterLoadBalancing) {
		boolean oldClusterLoadBalancing = clusterLoadBalancing;
		clusterLoadBalancing = newClusterLoadBalancing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 60, oldClusterLoadBalancing, clusterLoadBalancing));
	}

	@Override
	public boolean isListenerPoison() {
		return listenerPoison;
	}

	@Override
	public void setListenerPoison(boolean newListenerPoison) {
		boolean oldListenerPoison = listenerPoison;
		listenerPoison = newListenerPoison;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 61, oldListenerPoison, listenerPoison));
	}

	@Override
	public int getListenerPoisonThreshold() {
		return listenerPoisonThreshold;
	}

	/**
	 * There is no range check. The default is 10.
	 */
	@Override
	public void setListenerPoisonThreshold(int newListenerPoisonThreshold) {
		int oldListenerPoisonThreshold = listenerPoisonThreshold;
		listenerPoisonThreshold = newListenerPoisonThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 62, oldListenerPoisonThreshold, listenerPoisonThreshold));
	}

	@Override
	public String getListenerPoisonErrorQueue() {
		return listenerPoisonErrorQueue;
	}

	/**
	 * Unlike the other string attributes, this one has a non-null default, "DEAD.LETTERS". A null
	 * argument is stored as null and is not mapped back to that default. After that, eIsSet
	 * reports the attribute as set and toString prints null. eUnset is the way to get the default
	 * back.
	 */
	@Override
	public void setListenerPoisonErrorQueue(String newListenerPoisonErrorQueue) {
		String oldListenerPoisonErrorQueue = listenerPoisonErrorQueue;
		listenerPoisonErrorQueue = newListenerPoisonErrorQueue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 63, oldListenerPoisonErrorQueue, listenerPoisonErrorQueue));
	}

	@Override
	public FilterEncoding getFilterEncoding() {
		return filterEncoding;
	}

	/**
	 * A null argument becomes FilterEncoding.TEXT.
	 */
	@Override
	public void setFilterEncoding(FilterEncoding newFilterEncoding) {
		FilterEncoding oldFilterEncoding = filterEncoding;
		filterEncoding = newFilterEncoding == null ? FILTER_ENCODING_EDEFAULT : newFilterEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 64, oldFilterEncoding, filterEncoding));
	}

	@Override
	public boolean isCicsBridgeHeader() {
		return cicsBridgeHeader;
	}

	@Override
	public void setCicsBridgeHeader(boolean newCicsBridgeHeader) {
		boolean oldCicsBridgeHeader = cicsBridgeHeader;
		cicsBridgeHeader = newCicsBridgeHeader;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 65, oldCicsBridgeHeader, cicsBridgeHeader));
	}

	@Override
	public boolean isImsBridgeHdr() {
		return imsBridgeHdr;
	}

	@Override
	public void setImsBridgeHdr(boolean newImsBridgeHdr) {
		boolean oldImsBridgeHdr = imsBridgeHdr;
		imsBridgeHdr = newImsBridgeHdr;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 66, oldImsBridgeHdr, imsBridgeHdr));
	}

	@Override
	public boolean isPoolActivity() {
		return poolActivity;
	}

	@Override
	public void setPoolActivity(boolean newPoolActivity) {
		boolean oldPoolActivity = poolActivity;
		poolActivity = newPoolActivity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 67, oldPoolActivity, poolActivity));
	}

	@Override
	public int getPoolActivityMaxActive() {
		return poolActivityMaxActive;
	}

	/**
	 * The pool limits default to 25 (max active), 30000 (max wait) and 10 (max idle). Each is
	 * stored on its own. Nothing here keeps max idle within max active or rejects zero or negative
	 * values.
	 */
	@Override
	public void setPoolActivityMaxActive(int newPoolActivityMaxActive) {
		int oldPoolActivityMaxActive = poolActivityMaxActive;
		poolActivityMaxActive = newPoolActivityMaxActive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 68, oldPoolActivityMaxActive, poolActivityMaxActive));
	}

	@Override
	public int getPoolActivityMaxWait() {
		return poolActivityMaxWait;
	}

	@Override
	public void setPoolActivityMaxWait(int newPoolActivityMaxWait) {
		int oldPoolActivityMaxWait = poolActivityMaxWait;
		poolActivityMaxWait = newPoolActivityMaxWait;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 69, oldPoolActivityMaxWait, poolActivityMaxWait));
	}

	@Override
	public int getPoolActivityMaxIdle() {
		return poolActivityMaxIdle;
	}

	@Override
	public void setPoolActivityMaxIdle(int newPoolActivityMaxIdle) {
		int oldPoolActivityMaxIdle = poolActivityMaxIdle;
		poolActivityMaxIdle = newPoolActivityMaxIdle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 70, oldPoolActivityMaxIdle, poolActivityMaxIdle));
	}

	@Override
	public PoolActivityExhausedAction getPoolActivityExhaustedAct() {
		return poolActivityExhaustedAct;
	}

	/**
	 * A null argument becomes PoolActivityExhausedAction.BLOCK.
	 */
	@Override
	public void setPoolActivityExhaustedAct(PoolActivityExhausedAction newPoolActivityExhaustedAct) {
		PoolActivityExhausedAction oldPoolActivityExhaustedAct = poolActivityExhaustedAct;
		poolActivityExhaustedAct = newPoolActivityExhaustedAct == null ? POOL_ACTIVITY_EXHAUSTED_ACT_EDEFAULT : newPoolActivityExhaustedAct;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 71, oldPoolActivityExhaustedAct, poolActivityExhaustedAct));
	}

	@Override
	public int getConnectionStartupDelay() {
		return connectionStartupDelay;
	}

	/**
	 * The default is 0, and any int is stored, negative included.
	 */
	@Override
	public void setConnectionStartupDelay(int newConnectionStartupDelay) {
		int oldConnectionStartupDelay = connectionStartupDelay;
		connectionStartupDelay = newConnectionStartupDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 72, oldConnectionStartupDelay, connectionStartupDelay));
	}

	@Override
	public MatchOptions getMatchOptions() {
		return matchOptions;
	}

	/**
	 * This is the last feature, ID 73. A new attribute needs the next ID, the same number in its
	 * setter notification, and matching cases in eGet, eSet, eUnset and eIsSet. toString also
	 * lists attributes by hand.
	 */
	@Override
	public void setMatchOptions(MatchOptions newMatchOptions) {
		MatchOptions oldMatchOptions = matchOptions;
		matchOptions = newMatchOptions == null ? MATCH_OPTIONS_EDEFAULT : newMatchOptions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 73, oldMatchOptions, matchOptions));
	}

	// Feature ids follow the attribute order of the model, from 0 (Connection) to 73 (MatchOptions).
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// boolean and int attributes are returned autoboxed as Boolean or Integer, so eGet never
		// returns null for them. Enum attributes never return null either, because their setters
		// refuse null. String and QName attributes may return null.
		switch (featureID) {
			case 0:
				return getConnection();
			case 1:
				return getDestination();
			case 2:
				return getDestType();
			case 3:
				return isDynamic();
			case 4:
				return getModelQueueName();
			case 5:
				return getMessageType();
			case 6:
				return getReplyToDestination();
			case 7:
				return isDynamicReplyTo();
			case 8:
				return getReplyToModelQueueName();
			case 9:
				return getProperties();
			case 10:
				return getMessageBodySchema();
			case 11:
				return getPriority();
			case 12:
				return getExpiration();
			case 13:
				return isGenCorrId();
			case 14:
				return getPersistence();
			case 15:
				return getCorrId();
			case 16:
				return getMsgId();
			case 17:
				return getGroupId();
			case 18:
				return getThreadPoolSize();
			case 19:
				return getCloseOption();
			case 20:
				return getAccessMode();
			case 21:
				return isWaitForever();
			case 22:
				return getWaitTimeout();
			case 23:
				return isBatchMode();
			case 24:
				return getBatchSize();
			case 25:
				return getConfirmOnArrival();
			case 26:
				return getConfirmOnDelivery();
			case 27:
				return getException();
			case 28:
				return getExpiry();
			case 29:
				return isReportPan();
			case 30:
				return isReportNan();
			case 31:
				return getReportQueue();
			case 32:
				return isPassCorrId();
			case 33:
				return getLoggerName();
			case 34:
				return getInstances();
			case 35:
				return isEnablePolling();
			case 36:
				return getPollingTimeout();
			case 37:
				return getPollingInterval();
			case 38:
				return getReconnectionInterval();
			case 39:
				return getTopicDynamic();
			case 40:
				return getWildcardScheme();
			case 41:
				return isDurable();
			case 42:
				return getDurableSubscription();
			case 43:
				return isNewPubsOnly();
			case 44:
				return isFailIfQuiescing();
			case 45:
				return isRequireConfirm();
			case 46:
				return isRetainMessage();
			case 47:
				return getPmoContext();
			case 48:
				return getMultiMessageSupport();
			case 49:
				return getSegmentation();
			case 50:
				return getSegmentSizeMax();
			case 51:
				return isAsyncPut();
			case 52:
				return getMsgContentType();
			case 53:
				return getGetMultiMessageSupport();
			case 54:
				return isGroupComplete();
			case 55:
				return getListenMultiMessageSupport();
			case 56:
				return isGetOrdered();
			case 57:
				return isGMO_CONVERT();
			case 58:
				return isExplicitCommit();
			case 59:
				return getPropertryControl();
			case 60:
				return isClusterLoadBalancing();
			case 61:
				return isListenerPoison();
			case 62:
				return getListenerPoisonThreshold();
			case 63:
				return getListenerPoisonErrorQueue();
			case 64:
				return getFilterEncoding();
			case 65:
				return isCicsBridgeHeader();
			case 66:
				return isImsBridgeHdr();
			case 67:
				return isPoolActivity();
			case 68:
				return getPoolActivityMaxActive();
			case 69:
				return getPoolActivityMaxWait();
			case 70:
				return getPoolActivityMaxIdle();
			case 71:
				return getPoolActivityExhaustedAct();
			case 72:
				return getConnectionStartupDelay();
			case 73:
				return getMatchOptions();
		}
		// IDs outside 0 to 73 are handed to EObjectImpl, so every attribute needs a case above to
		// be read from its field.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue to the attribute's type before calling the setter. For boolean and
	 * int attributes the cast is to Boolean or Integer and the result is then unboxed. So a null
	 * newValue throws NullPointerException, and a value of another type throws ClassCastException;
	 * in both cases the field is left unchanged. For enum attributes, null is passed through and
	 * the setter replaces it with the default. For String and QName attributes, null is stored as
	 * it is.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnection((String)newValue);
				return;
			case 1:
				setDestination((String)newValue);
				return;
			case 2:
				setDestType((DestType)newValue);
				return;
			case 3:
				// The cast to Boolean is unboxed for setDynamic, so a null value throws
				// NullPointerException here, before the setter runs.
				setDynamic((Boolean)newValue);
				return;
			case 4:
				setModelQueueName((String)newValue);
				return;
			case 5:
				setMessageType((MessageType)newValue);
				return;
			case 6:
				setReplyToDestination((String)newValue);
				return;
			case 7:
				setDynamicReplyTo((Boolean)newValue);
				return;
			case 8:
				setReplyToModelQueueName((String)newValue);
				return;
			case 9:
				setProperties((QName)newValue);
				return;
			case 10:
				setMessageBodySchema((String)newValue);
				return;
			case 11:
				// An Integer object is required. A Long or Short throws ClassCastException even
				// when its value would fit in an int.
				setPriority((Integer)newValue);
				return;
			case 12:
				setExpiration((Integer)newValue);
				return;
			case 13:
				setGenCorrId((Boolean)newValue);
				return;
			case 14:
				setPersistence((Persistence)newValue);
				return;
			case 15:
				setCorrId((String)newValue);
				return;
			case 16:
				setMsgId((String)newValue);
				return;
			case 17:
				setGroupId((String)newValue);
				return;
			case 18:
				setThreadPoolSize((Integer)newValue);
				return;
			case 19:
				setCloseOption((CloseOptions)newValue);
				return;
			case 20:
				setAccessMode((AccessMode)newValue);
				return;
			case 21:
				setWaitForever((Boolean)newValue);
				return;
			case 22:
				setWaitTimeout((Integer)newValue);
				return;
			case 23:
				setBatchMode((Boolean)newValue);
				return;
			case 24:
				setBatchSize((Integer)newValue);
				return;
			case 25:
				setConfirmOnArrival((ReportType)newValue);
				return;
			case 26:
				setConfirmOnDelivery((ReportType)newValue);
				return;
			case 27:
				setException((ReportType)newValue);
				return;
			case 28:
				setExpiry((ReportType)newValue);
				return;
			case 29:
				setReportPan((Boolean)newValue);
				return;
			case 30:
				setReportNan((Boolean)newValue);
				return;
			case 31:
				setReportQueue((String)newValue);
				return;
			case 32:
				setPassCorrId((Boolean)newValue);
				return;
			case 33:
				setLoggerName((String)newValue);
				return;
			case 34:
				setInstances((Integer)newValue);
				return;
			case 35:
				setEnablePolling((Boolean)newValue);
				return;
			case 36:
				setPollingTimeout((Integer)newValue);
				return;
			case 37:
				setPollingInterval((Integer)newValue);
				return;
			case 38:
				setReconnectionInterval((Integer)newValue);
				return;
			case 39:
				setTopicDynamic((String)newValue);
				return;
			case 40:
				setWildcardScheme((WildcardScheme)newValue);
				return;
			case 41:
				setDurable((Boolean)newValue);
				return;
			case 42:
				setDurableSubscription((String)newValue);
				return;
			case 43:
				setNewPubsOnly((Boolean)newValue);
				return;
			case 44:
				setFailIfQuiescing((Boolean)newValue);
				return;
			case 45:
				setRequireConfirm((Boolean)newValue);
				return;
			case 46:
				setRetainMessage((Boolean)newValue);
				return;
			case 47:
				setPmoContext((PmoContext)newValue);
				return;
			case 48:
				setMultiMessageSupport((MultiMessageSupport)newValue);
				return;
			case 49:
				setSegmentation((Segmentation)newValue);
				return;
			case 50:
				setSegmentSizeMax((Integer)newValue);
				return;
			case 51:
				setAsyncPut((Boolean)newValue);
				return;
			case 52:
				setMsgContentType((MsgContentType)newValue);
				return;
			case 53:
				setGetMultiMessageSupport((GetMultiMessageSupport)newValue);
				return;
			case 54:
				setGroupComplete((Boolean)newValue);
				return;
			case 55:
				setListenMultiMessageSupport((ListenMultiMessageSupport)newValue);
				return;
			case 56:
				setGetOrdered((Boolean)newValue);
				return;
			case 57:
				setGMO_CONVERT((Boolean)newValue);
				return;
			case 58:
				setExplicitCommit((Boolean)newValue);
				return;
			case 59:
				setPropertryControl((PropertyControl)newValue);
				return;
			case 60:
				setClusterLoadBalancing((Boolean)newValue);
				return;
			case 61:
				setListenerPoison((Boolean)newValue);
				return;
			case 62:
				setListenerPoisonThreshold((Integer)newValue);
				return;
			case 63:
				setListenerPoisonErrorQueue((String)newValue);
				return;
			case 64:
				setFilterEncoding((FilterEncoding)newValue);
				return;
			case 65:
				setCicsBridgeHeader((Boolean)newValue);
				return;
			case 66:
				setImsBridgeHdr((Boolean)newValue);
				return;
			case 67:
				setPoolActivity((Boolean)newValue);
				return;
			case 68:
				setPoolActivityMaxActive((Integer)newValue);
				return;
			case 69:
				setPoolActivityMaxWait((Integer)newValue);
				return;
			case 70:
				setPoolActivityMaxIdle((Integer)newValue);
				return;
			case 71:
				setPoolActivityExhaustedAct((PoolActivityExhausedAction)newValue);
				return;
			case 72:
				setConnectionStartupDelay((Integer)newValue);
				return;
			case 73:
				setMatchOptions((MatchOptions)newValue);
				return;
		}
		// IDs outside 0 to 73 are passed to EObjectImpl. Every attribute of this class must
		// therefore have a case here; a missing case would go to the superclass instead of
		// reaching the field.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the public setters with the default constants. Listeners therefore
	 * receive an ordinary SET notification, not an UNSET one, with the previous value as the old
	 * value. For enum attributes this gives the same result as eSet with null, because those
	 * setters map null to the same default.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// The default here is null, so unsetting clears the string rather than emptying
				// it.
				setConnection(CONNECTION_EDEFAULT);
				return;
			case 1:
				setDestination(DESTINATION_EDEFAULT);
				return;
			case 2:
				setDestType(DEST_TYPE_EDEFAULT);
				return;
			case 3:
				setDynamic(DYNAMIC_EDEFAULT);
				return;
			case 4:
				setModelQueueName(MODEL_QUEUE_NAME_EDEFAULT);
				return;
			case 5:
				setMessageType(MESSAGE_TYPE_EDEFAULT);
				return;
			case 6:
				setReplyToDestination(REPLY_TO_DESTINATION_EDEFAULT);
				return;
			case 7:
				setDynamicReplyTo(DYNAMIC_REPLY_TO_EDEFAULT);
				return;
			case 8:
				setReplyToModelQueueName(REPLY_TO_MODEL_QUEUE_NAME_EDEFAULT);
				return;
			case 9:
				setProperties(PROPERTIES_EDEFAULT);
				return;
			case 10:
				setMessageBodySchema(MESSAGE_BODY_SCHEMA_EDEFAULT);
				return;
			case 11:
				setPriority(PRIORITY_EDEFAULT);
				return;
			case 12:
				setExpiration(EXPIRATION_EDEFAULT);
				return;
			case 13:
				setGenCorrId(GEN_CORR_ID_EDEFAULT);
				return;
			case 14:
				setPersistence(PERSISTENCE_EDEFAULT);
				return;
			case 15:
				setCorrId(CORR_ID_EDEFAULT);
				return;
			case 16:
				setMsgId(MSG_ID_EDEFAULT);
				return;
			case 17:
				setGroupId(GROUP_ID_EDEFAULT);
				return;
			case 18:
				setThreadPoolSize(THREAD_POOL_SIZE_EDEFAULT);
				return;
			case 19:
				setCloseOption(CLOSE_OPTION_EDEFAULT);
				return;
			case 20:
				setAccessMode(ACCESS_MODE_EDEFAULT);
				return;
			case 21:
				setWaitForever(WAIT_FOREVER_EDEFAULT);
				return;
			case 22:
				setWaitTimeout(WAIT_TIMEOUT_EDEFAULT);
				return;
			case 23:
				setBatchMode(BATCH_MODE_EDEFAULT);
				return;
			case 24:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case 25:
				setConfirmOnArrival(CONFIRM_ON_ARRIVAL_EDEFAULT);
				return;
			case 26:
				setConfirmOnDelivery(CONFIRM_ON_DELIVERY_EDEFAULT);
				return;
			case 27:
				setException(EXCEPTION_EDEFAULT);
				return;
			case 28:
				setExpiry(EXPIRY_EDEFAULT);
				return;
			case 29:
				setReportPan(REPORT_PAN_EDEFAULT);
				return;
			case 30:
				setReportNan(REPORT_NAN_EDEFAULT);
				return;
			case 31:
				setReportQueue(REPORT_QUEUE_EDEFAULT);
				return;
			case 32:
				setPassCorrId(PASS_CORR_ID_EDEFAULT);
				return;
			case 33:
				setLoggerName(LOGGER_NAME_EDEFAULT);
				return;
			case 34:
				setInstances(INSTANCES_EDEFAULT);
				return;
			case 35:
				setEnablePolling(ENABLE_POLLING_EDEFAULT);
				return;
			case 36:
				setPollingTimeout(POLLING_TIMEOUT_EDEFAULT);
				return;
			case 37:
				setPollingInterval(POLLING_INTERVAL_EDEFAULT);
				return;
			case 38:
				setReconnectionInterval(RECONNECTION_INTERVAL_EDEFAULT);
				return;
			case 39:
				setTopicDynamic(TOPIC_DYNAMIC_EDEFAULT);
				return;
			case 40:
				setWildcardScheme(WILDCARD_SCHEME_EDEFAULT);
				return;
			case 41:
				setDurable(DURABLE_EDEFAULT);
				return;
			case 42:
				setDurableSubscription(DURABLE_SUBSCRIPTION_EDEFAULT);
				return;
			case 43:
				setNewPubsOnly(NEW_PUBS_ONLY_EDEFAULT);
				return;
			case 44:
				// This restores true, not false, because true is the default for this attribute.
				setFailIfQuiescing(FAIL_IF_QUIESCING_EDEFAULT);
				return;
			case 45:
				setRequireConfirm(REQUIRE_CONFIRM_EDEFAULT);
				return;
			case 46:
				setRetainMessage(RETAIN_MESSAGE_EDEFAULT);
				return;
			case 47:
				setPmoContext(PMO_CONTEXT_EDEFAULT);
				return;
			case 48:
				setMultiMessageSupport(MULTI_MESSAGE_SUPPORT_EDEFAULT);
				return;
			case 49:
				setSegmentation(SEGMENTATION_EDEFAULT);
				return;
			case 50:
				setSegmentSizeMax(SEGMENT_SIZE_MAX_EDEFAULT);
				return;
			case 51:
				setAsyncPut(ASYNC_PUT_EDEFAULT);
				return;
			case 52:
				setMsgContentType(MSG_CONTENT_TYPE_EDEFAULT);
				return;
			case 53:
				setGetMultiMessageSupport(GET_MULTI_MESSAGE_SUPPORT_EDEFAULT);
				return;
			case 54:
				setGroupComplete(GROUP_COMPLETE_EDEFAULT);
				return;
			case 55:
				setListenMultiMessageSupport(LISTEN_MULTI_MESSAGE_SUPPORT_EDEFAULT);
				return;
			case 56:
				setGetOrdered(GET_ORDERED_EDEFAULT);
				return;
			case 57:
				setGMO_CONVERT(GMO_CONVERT_EDEFAULT);
				return;
			case 58:
				setExplicitCommit(EXPLICIT_COMMIT_EDEFAULT);
				return;
			case 59:
				setPropertryControl(PROPERTRY_CONTROL_EDEFAULT);
				return;
			case 60:
				setClusterLoadBalancing(CLUSTER_LOAD_BALANCING_EDEFAULT);
				return;
			case 61:
				setListenerPoison(LISTENER_POISON_EDEFAULT);
				return;
			case 62:
				setListenerPoisonThreshold(LISTENER_POISON_THRESHOLD_EDEFAULT);
				return;
			case 63:
				// This restores the literal default queue name, not null. Afterwards eIsSet(63)
				// returns false.
				setListenerPoisonErrorQueue(LISTENER_POISON_ERROR_QUEUE_EDEFAULT);
				return;
			case 64:
				setFilterEncoding(FILTER_ENCODING_EDEFAULT);
				return;
			case 65:
				setCicsBridgeHeader(CICS_BRIDGE_HEADER_EDEFAULT);
				return;
			case 66:
				setImsBridgeHdr(IMS_BRIDGE_HDR_EDEFAULT);
				return;
			case 67:
				setPoolActivity(POOL_ACTIVITY_EDEFAULT);
				return;
			case 68:
				setPoolActivityMaxActive(POOL_ACTIVITY_MAX_ACTIVE_EDEFAULT);
				return;
			case 69:
				setPoolActivityMaxWait(POOL_ACTIVITY_MAX_WAIT_EDEFAULT);
				return;
			case 70:
				setPoolActivityMaxIdle(POOL_ACTIVITY_MAX_IDLE_EDEFAULT);
				return;
			case 71:
				setPoolActivityExhaustedAct(POOL_ACTIVITY_EXHAUSTED_ACT_EDEFAULT);
				return;
			case 72:
				setConnectionStartupDelay(CONNECTION_STARTUP_DELAY_EDEFAULT);
				return;
			case 73:
				setMatchOptions(MATCH_OPTIONS_EDEFAULT);
				return;
		}
		// As in eSet, any ID without a case here is passed on to EObjectImpl.
		super.eUnset(featureID);
	}

	/**
	 * An attribute counts as set exactly when its current value differs from its default constant.
	 * No separate "was assigned" flag is kept. Assigning a value equal to the default makes eIsSet
	 * return false, the same as never assigning it, and eUnset followed by eIsSet always gives
	 * false. Callers of eIsSet, such as EMF saving a resource with its usual options, use this
	 * answer to decide which attributes to write out. Changing an _EDEFAULT constant therefore
	 * changes which stored values count as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default the first branch is taken, so any non-null string counts as
				// set, including an empty one. The equals branch only matters for a string
				// attribute with a non-null default, such as feature 63.
				return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
			case 1:
				return DESTINATION_EDEFAULT == null ? destination != null : !DESTINATION_EDEFAULT.equals(destination);
			case 2:
				// Enum values are compared by identity. This holds because each enum constant is a
				// single instance and the setter never stores null.
				return destType != DEST_TYPE_EDEFAULT;
			case 3:
				return dynamic != DYNAMIC_EDEFAULT;
			case 4:
				return MODEL_QUEUE_NAME_EDEFAULT == null ? modelQueueName != null : !MODEL_QUEUE_NAME_EDEFAULT.equals(modelQueueName);
			case 5:
				return messageType != MESSAGE_TYPE_EDEFAULT;
			case 6:
				return REPLY_TO_DESTINATION_EDEFAULT == null ? replyToDestination != null : !REPLY_TO_DESTINATION_EDEFAULT.equals(replyToDestination);
			case 7:
				return dynamicReplyTo != DYNAMIC_REPLY_TO_EDEFAULT;
			case 8:
				return REPLY_TO_MODEL_QUEUE_NAME_EDEFAULT == null ? replyToModelQueueName != null : !REPLY_TO_MODEL_QUEUE_NAME_EDEFAULT.equals(replyToModelQueueName);
			case 9:
				// The default is null, so any non-null QName counts as set, whatever its namespace
				// or local part.
				return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
			case 10:
				return MESSAGE_BODY_SCHEMA_EDEFAULT == null ? messageBodySchema != null : !MESSAGE_BODY_SCHEMA_EDEFAULT.equals(messageBodySchema);
			case 11:
				// The default is -1, so a priority explicitly set to -1 reads as unset, just like
				// one never assigned. Expiration at 2615 behaves the same way.
				return priority != PRIORITY_EDEFAULT;
			case 12:
				return expiration != EXPIRATION_EDEFAULT;
			case 13:
				return genCorrId != GEN_CORR_ID_EDEFAULT;
			case 14:
				return persistence != PERSISTENCE_EDEFAULT;
			case 15:
				return CORR_ID_EDEFAULT == null ? corrId != null : !CORR_ID_EDEFAULT.equals(corrId);
			case 16:
				return MSG_ID_EDEFAULT == null ? msgId != null : !MSG_ID_EDEFAULT.equals(msgId);
			case 17:
				return GROUP_ID_EDEFAULT == null ? groupId != null : !GROUP_ID_EDEFAULT.equals(groupId);
			case 18:
				// The default here is 1, not 0, so a thread pool size of 1 reads as unset.
				// batchSize at 2639 and instances at 2659 also default to 1.
				return threadPoolSize != THREAD_POOL_SIZE_EDEFAULT;
			case 19:
				return closeOption != CLOSE_OPTION_EDEFAULT;
			case 20:
				return accessMode != ACCESS_MODE_EDEFAULT;
			case 21:
				return waitForever != WAIT_FOREVER_EDEFAULT;
			case 22:
				return waitTimeout != WAIT_TIMEOUT_EDEFAULT;
			case 23:
				return batchMode != BATCH_MODE_EDEFAULT;
			case 24:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case 25:
				return confirmOnArrival != CONFIRM_ON_ARRIVAL_EDEFAULT;
			case 26:
				return confirmOnDelivery != CONFIRM_ON_DELIVERY_EDEFAULT;
			case 27:
				return exception != EXCEPTION_EDEFAULT;
			case 28:
				return expiry != EXPIRY_EDEFAULT;
			case 29:
				return reportPan != REPORT_PAN_EDEFAULT;
			case 30:
				return reportNan != REPORT_NAN_EDEFAULT;
			case 31:
				return REPORT_QUEUE_EDEFAULT == null ? reportQueue != null : !REPORT_QUEUE_EDEFAULT.equals(reportQueue);
			case 32:
				return passCorrId != PASS_CORR_ID_EDEFAULT;
			case 33:
				return LOGGER_NAME_EDEFAULT == null ? loggerName != null : !LOGGER_NAME_EDEFAULT.equals(loggerName);
			case 34:
				return instances != INSTANCES_EDEFAULT;
			case 35:
				return enablePolling != ENABLE_POLLING_EDEFAULT;
			case 36:
				return pollingTimeout != POLLING_TIMEOUT_EDEFAULT;
			case 37:
				return pollingInterval != POLLING_INTERVAL_EDEFAULT;
			case 38:
				return reconnectionInterval != RECONNECTION_INTERVAL_EDEFAULT;
			case 39:
				return TOPIC_DYNAMIC_EDEFAULT == null ? topicDynamic != null : !TOPIC_DYNAMIC_EDEFAULT.equals(topicDynamic);
			case 40:
				return wildcardScheme != WILDCARD_SCHEME_EDEFAULT;
			case 41:
				return durable != DURABLE_EDEFAULT;
			case 42:
				return DURABLE_SUBSCRIPTION_EDEFAULT == null ? durableSubscription != null : !DURABLE_SUBSCRIPTION_EDEFAULT.equals(durableSubscription);
			case 43:
				return newPubsOnly != NEW_PUBS_ONLY_EDEFAULT;
			case 44:
				// true is the default, so this reports set only after failIfQuiescing has been set
				// to false. groupComplete at 2699 and getOrdered at 2703 work the same way.
				return failIfQuiescing != FAIL_IF_QUIESCING_EDEFAULT;
			case 45:
				return requireConfirm != REQUIRE_CONFIRM_EDEFAULT;
			case 46:
				return retainMessage != RETAIN_MESSAGE_EDEFAULT;
			case 47:
				return pmoContext != PMO_CONTEXT_EDEFAULT;
			case 48:
				return multiMessageSupport != MULTI_MESSAGE_SUPPORT_EDEFAULT;
			case 49:
				return segmentation != SEGMENTATION_EDEFAULT;
			case 50:
				return segmentSizeMax != SEGMENT_SIZE_MAX_EDEFAULT;
			case 51:
				return asyncPut != ASYNC_PUT_EDEFAULT;
			case 52:
				return msgContentType != MSG_CONTENT_TYPE_EDEFAULT;
			case 53:
				return getMultiMessageSupport != GET_MULTI_MESSAGE_SUPPORT_EDEFAULT;
			case 54:
				return groupComplete != GROUP_COMPLETE_EDEFAULT;
			case 55:
				return listenMultiMessageSupport != LISTEN_MULTI_MESSAGE_SUPPORT_EDEFAULT;
			case 56:
				return getOrdered != GET_ORDERED_EDEFAULT;
			case 57:
				return gmO_CONVERT != GMO_CONVERT_EDEFAULT;
			case 58:
				return explicitCommit != EXPLICIT_COMMIT_EDEFAULT;
			case 59:
				return propertryControl != PROPERTRY_CONTROL_EDEFAULT;
			case 60:
				return clusterLoadBalancing != CLUSTER_LOAD_BALANCING_EDEFAULT;
			case 61:
				return listenerPoison != LISTENER_POISON_EDEFAULT;
			case 62:
				// The default is 10, so a threshold of 10 reads as unset.
				return listenerPoisonThreshold != LISTENER_POISON_THRESHOLD_EDEFAULT;
			case 63:
				// This is the only string attribute whose default is not null, so the equals
				// branch is the one taken. A null value counts as set here. A string equal to the
				// default literal counts as unset, even when it was assigned explicitly.
				return LISTENER_POISON_ERROR_QUEUE_EDEFAULT == null ? listenerPoisonErrorQueue != null : !LISTENER_POISON_ERROR_QUEUE_EDEFAULT.equals(listenerPoisonErrorQueue);
			case 64:
				return filterEncoding != FILTER_ENCODING_EDEFAULT;
			case 65:
				return cicsBridgeHeader != CICS_BRIDGE_HEADER_EDEFAULT;
			case 66:
				return imsBridgeHdr != IMS_BRIDGE_HDR_EDEFAULT;
			case 67:
				return poolActivity != POOL_ACTIVITY_EDEFAULT;
			case 68:
				// The pool limits count as unset at 25 (2727), 30000 (2729) and 10 (2731), their
				// _EDEFAULT values.
				return poolActivityMaxActive != POOL_ACTIVITY_MAX_ACTIVE_EDEFAULT;
			case 69:
				return poolActivityMaxWait != POOL_ACTIVITY_MAX_WAIT_EDEFAULT;
			case 70:
				return poolActivityMaxIdle != POOL_ACTIVITY_MAX_IDLE_EDEFAULT;
			case 71:
				return poolActivityExhaustedAct != POOL_ACTIVITY_EXHAUSTED_ACT_EDEFAULT;
			case 72:
				return connectionStartupDelay != CONNECTION_STARTUP_DELAY_EDEFAULT;
			case 73:
				return matchOptions != MATCH_OPTIONS_EDEFAULT;
		}
		// IDs outside 0 to 73 are answered by EObjectImpl.
		return super.eIsSet(featureID);
	}

	/**
	 * This lists all 74 attributes in feature-ID order, labelled with their attribute names. Null
	 * strings and a null QName print as "null", and enum values print through their own toString.
	 */
	@Override
	public String toString() {
		// A proxy's fields still hold defaults rather than the referenced object's values, so only
		// the base description is returned.
		if (eIsProxy()) return super.toString();

		// The base description from EObjectImpl comes first, and the attribute list is appended
		// inside parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Connection: ");
		result.append(connection);
		result.append(", Destination: ");
		result.append(destination);
		result.append(", DestType: ");
		result.append(destType);
		result.append(", Dynamic: ");
		result.append(dynamic);
		result.append(", ModelQueueName: ");
		result.append(modelQueueName);
		result.append(", MessageType: ");
		result.append(messageType);
		result.append(", ReplyToDestination: ");
		result.append(replyToDestination);
		result.append(", DynamicReplyTo: ");
		result.append(dynamicReplyTo);
		result.append(", ReplyToModelQueueName: ");
		result.append(replyToModelQueueName);
		result.append(", Properties: ");
		result.append(properties);
		result.append(", MessageBodySchema: ");
		result.append(messageBodySchema);
		result.append(", Priority: ");
		result.append(priority);
		result.append(", Expiration: ");
		result.append(expiration);
		result.append(", GenCorrId: ");
		result.append(genCorrId);
		result.append(", Persistence: ");
		result.append(persistence);
		result.append(", CorrId: ");
		result.append(corrId);
		result.append(", MsgId: ");
		result.append(msgId);
		result.append(", GroupId: ");
		result.append(groupId);
		result.append(", ThreadPoolSize: ");
		result.append(threadPoolSize);
		result.append(", CloseOption: ");
		result.append(closeOption);
		result.append(", AccessMode: ");
		result.append(accessMode);
		result.append(", WaitForever: ");
		result.append(waitForever);
		result.append(", WaitTimeout: ");
		result.append(waitTimeout);
		result.append(", BatchMode: ");
		result.append(batchMode);
		result.append(", BatchSize: ");
		result.append(batchSize);
		result.append(", ConfirmOnArrival: ");
		result.append(confirmOnArrival);
		result.append(", ConfirmOnDelivery: ");
		result.append(confirmOnDelivery);
		result.append(", Exception: ");
		result.append(exception);
		result.append(", Expiry: ");
		result.append(expiry);
		result.append(", ReportPan: ");
		result.append(reportPan);
		result.append(", ReportNan: ");
		result.append(reportNan);
		result.append(", ReportQueue: ");
		result.append(reportQueue);
		result.append(", PassCorrId: ");
		result.append(passCorrId);
		result.append(", LoggerName: ");
		result.append(loggerName);
		result.append(", Instances: ");
		result.append(instances);
		result.append(", EnablePolling: ");
		result.append(enablePolling);
		result.append(", PollingTimeout: ");
		result.append(pollingTimeout);
		result.append(", PollingInterval: ");
		result.append(pollingInterval);
		result.append(", ReconnectionInterval: ");
		result.append(reconnectionInterval);
		result.append(", TopicDynamic: ");
		result.append(topicDynamic);
		result.append(", WildcardScheme: ");
		result.append(wildcardScheme);
		result.append(", Durable: ");
		result.append(durable);
		result.append(", DurableSubscription: ");
		result.append(durableSubscription);
		result.append(", NewPubsOnly: ");
		result.append(newPubsOnly);
		result.append(", FailIfQuiescing: ");
		result.append(failIfQuiescing);
		result.append(", RequireConfirm: ");
		result.append(requireConfirm);
		result.append(", RetainMessage: ");
		result.append(retainMessage);
		result.append(", PmoContext: ");
		result.append(pmoContext);
		result.append(", MultiMessageSupport: ");
		result.append(multiMessageSupport);
		result.append(", Segmentation: ");
		result.append(segmentation);
		result.append(", SegmentSizeMax: ");
		result.append(segmentSizeMax);
		result.append(", AsyncPut: ");
		result.append(asyncPut);
		result.append(", MsgContentType: ");
		result.append(msgContentType);
		result.append(", GetMultiMessageSupport: ");
		result.append(getMultiMessageSupport);
		result.append(", GroupComplete: ");
		result.append(groupComplete);
		result.append(", ListenMultiMessageSupport: ");
		result.append(listenMultiMessageSupport);
		result.append(", GetOrdered: ");
		result.append(getOrdered);
		result.append(", GMO_CONVERT: ");
		result.append(gmO_CONVERT);
		result.append(", ExplicitCommit: ");
		result.append(explicitCommit);
		result.append(", PropertryControl: ");
		result.append(propertryControl);
		result.append(", ClusterLoadBalancing: ");
		result.append(clusterLoadBalancing);
		result.append(", ListenerPoison: ");
		result.append(listenerPoison);
		result.append(", ListenerPoisonThreshold: ");
		result.append(listenerPoisonThreshold);
		result.append(", ListenerPoisonErrorQueue: ");
		result.append(listenerPoisonErrorQueue);
		result.append(", FilterEncoding: ");
		result.append(filterEncoding);
		result.append(", CicsBridgeHeader: ");
		result.append(cicsBridgeHeader);
		result.append(", ImsBridgeHdr: ");
		result.append(imsBridgeHdr);
		result.append(", PoolActivity: ");
		result.append(poolActivity);
		result.append(", PoolActivityMaxActive: ");
		result.append(poolActivityMaxActive);
		result.append(", PoolActivityMaxWait: ");
		result.append(poolActivityMaxWait);
		result.append(", PoolActivityMaxIdle: ");
		result.append(poolActivityMaxIdle);
		result.append(", PoolActivityExhaustedAct: ");
		result.append(poolActivityExhaustedAct);
		result.append(", ConnectionStartupDelay: ");
		result.append(connectionStartupDelay);
		result.append(", MatchOptions: ");
		result.append(matchOptions);
		// This closes the parenthesis opened before the first attribute.
		result.append(')');
		return result.toString();
	}

} // InteractionConfigImpl
