package com.tibco.bw.cloud.palette.ftl.model.ftl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.impl.FtlPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The Package for the model.
 */
public interface FtlPackage extends EPackage {

	final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs Ltd.";
	
	/**
	 * The package name.
	 */
	String eNAME = "ftl";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/cloud/palette/ftl";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "ftl";

	/**
	 * The singleton instance of the package.
	 */
	FtlPackage eINSTANCE = FtlPackageImpl.init();

	/**
	 * The meta object id for the '{@link FTLPublisher <em>FTL Publisher</em>}' metaObjectID.
	 */
	int FTL_PUBLISHER = 0;

	/**
	 * The feature id for the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 * @ordered
	 */
	int FTL_PUBLISHER__FTL_REALM_SERVER_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Endpoint</b></em>' attribute.
	 * @ordered
	 */
	int FTL_PUBLISHER__ENDPOINT = 1;

	/**
	 * The feature id for the '<em><b>Format</b></em>' attribute.
	 * @ordered
	 */
	int FTL_PUBLISHER__FORMAT = 2;

	/**
	 * The feature id for the '<em><b>Input Element QName</b></em>' attribute.
	 * @ordered
	 */
	int FTL_PUBLISHER__INPUT_ELEMENT_QNAME = 3;

	/**
	 * The feature id for the '<em><b>Format Name</b></em>' attribute.
	 * @ordered
	 */
	int FTL_PUBLISHER__FORMAT_NAME = 4;

	/**
	 * The feature id for the '<em><b>Format Hash Value</b></em>' attribute.
	 * @ordered
	 */
	int FTL_PUBLISHER__FORMAT_HASH_VALUE = 5;

	/**
	 * The number of structural features of the '<em>FTL Publisher</em>' class.
	 */
	int FTL_PUBLISHER_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link FTLSubscriber <em>FTL Subscriber</em>}' metaObjectID.
	 */
	int FTL_SUBSCRIBER = 1;

	/**
	 * The feature id for the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__FTL_REALM_SERVER_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Endpoint</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__ENDPOINT = 1;

	/**
	 * The feature id for the '<em><b>Format</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__FORMAT = 2;

	/**
	 * The feature id for the '<em><b>Content Matcher</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__CONTENT_MATCHER = 3;

	/**
	 * The feature id for the '<em><b>Output Element QName</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__OUTPUT_ELEMENT_QNAME = 4;

	/**
	 * The feature id for the '<em><b>Format Name</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__FORMAT_NAME = 5;

	/**
	 * The feature id for the '<em><b>Subscriber Name</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__SUBSCRIBER_NAME = 6;

	/**
	 * The feature id for the '<em><b>Acknowledgement Mode</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE = 7;

	/**
	 * The feature id for the '<em><b>Queue Dispatcher Threads</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS = 8;

	/**
	 * The feature id for the '<em><b>Queue Overflow Discard Policy</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY = 9;

	/**
	 * The feature id for the '<em><b>Queue Size</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__QUEUE_SIZE = 10;

	/**
	 * The feature id for the '<em><b>Thread Pool Min Size</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE = 11;

	/**
	 * The feature id for the '<em><b>Thread Pool Max Size</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__THREAD_POOL_MAX_SIZE = 12;

	/**
	 * The feature id for the '<em><b>Thread Pool Idle Timeout</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__THREAD_POOL_IDLE_TIMEOUT = 13;

	/**
	 * The feature id for the '<em><b>Format Hash Value</b></em>' attribute.
	 * @ordered
	 */
	int FTL_SUBSCRIBER__FORMAT_HASH_VALUE = 14;

	/**
	 * The number of structural features of the '<em>FTL Subscriber</em>' class.
	 */
	int FTL_SUBSCRIBER_FEATURE_COUNT = 15;

	/**
	 * The meta object id for the '{@link FTLReply <em>FTL Reply</em>}' metaObjectID.
	 */
	int FTL_REPLY = 2;

	/**
	 * The feature id for the '<em><b>Format</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REPLY__FORMAT = 0;

	/**
	 * The feature id for the '<em><b>Format Name</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REPLY__FORMAT_NAME = 1;

	/**
	 * The feature id for the '<em><b>Input Element QName</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REPLY__INPUT_ELEMENT_QNAME = 2;

	/**
	 * The feature id for the '<em><b>Reply For</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REPLY__REPLY_FOR = 3;

	/**
	 * The feature id for the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REPLY__FTL_REALM_SERVER_CONNECTION = 4;

	/**
	 * The feature id for the '<em><b>Format Hash Value</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REPLY__FORMAT_HASH_VALUE = 5;

	/**
	 * The number of structural features of the '<em>FTL Reply</em>' class.
	 */
	int FTL_REPLY_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '{@link FTLRequestReply <em>FTL Request Reply</em>}' metaObjectID.
	 */
	int FTL_REQUEST_REPLY = 3;

	/**
	 * The feature id for the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Endpoint</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__ENDPOINT = 1;

	/**
	 * The feature id for the '<em><b>Request Format</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__REQUEST_FORMAT = 2;

	/**
	 * The feature id for the '<em><b>Request Format Name</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME = 3;

	/**
	 * The feature id for the '<em><b>Input Element QName</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME = 4;

	/**
	 * The feature id for the '<em><b>Reply Format</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__REPLY_FORMAT = 5;

	/**
	 * The feature id for the '<em><b>Reply Format Name</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__REPLY_FORMAT_NAME = 6;

	/**
	 * The feature id for the '<em><b>Output Element QName</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME = 7;

	/**
	 * The feature id for the '<em><b>Thread Pool Min Size</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE = 8;

	/**
	 * The feature id for the '<em><b>Thread Pool Max Size</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE = 9;

	/**
	 * The feature id for the '<em><b>Thread Pool Idle Timeout</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT = 10;

	/**
	 * The feature id for the '<em><b>Activity Timeout</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT = 11;

	/**
	 * The feature id for the '<em><b>Reply Format Hash Value</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE = 12;

	/**
	 * The feature id for the '<em><b>Request Format Hash Value</b></em>' attribute.
	 * @ordered
	 */
	int FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE = 13;

	/**
	 * The number of structural features of the '<em>FTL Request Reply</em>' class.
	 */
	int FTL_REQUEST_REPLY_FEATURE_COUNT = 14;


	/**
	 * Returns the meta object for class '{@link FTLPublisher <em>FTL Publisher</em>}'.
	 */
	EClass getFTLPublisher();

	/**
	 * Returns the meta object for the attribute '{@link FTLPublisher#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}'.
	 */
	EAttribute getFTLPublisher_FtlRealmServerConnection();

	/**
	 * Returns the meta object for the attribute '{@link FTLPublisher#getEndpoint <em>Endpoint</em>}'.
	 */
	EAttribute getFTLPublisher_Endpoint();

	/**
	 * Returns the meta object for the attribute '{@link FTLPublisher#getFormat <em>Format</em>}'.
	 */
	EAttribute getFTLPublisher_Format();

	/**
	 * Returns the meta object for the attribute '{@link FTLPublisher#getInputElementQName <em>Input Element QName</em>}'.
	 */
	EAttribute getFTLPublisher_InputElementQName();

	/**
	 * Returns the meta object for the attribute '{@link FTLPublisher#getFormatName <em>Format Name</em>}'.
	 */
	EAttribute getFTLPublisher_FormatName();

	/**
	 * Returns the meta object for the attribute '{@link FTLPublisher#getFormatHashValue <em>Format Hash Value</em>}'.
	 */
	EAttribute getFTLPublisher_FormatHashValue();

	/**
	 * Returns the meta object for class '{@link FTLSubscriber <em>FTL Subscriber</em>}'.
	 */
	EClass getFTLSubscriber();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}'.
	 */
	EAttribute getFTLSubscriber_FtlRealmServerConnection();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getEndpoint <em>Endpoint</em>}'.
	 */
	EAttribute getFTLSubscriber_Endpoint();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getFormat <em>Format</em>}'.
	 */
	EAttribute getFTLSubscriber_Format();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getContentMatcher <em>Content Matcher</em>}'.
	 */
	EAttribute getFTLSubscriber_ContentMatcher();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getOutputElementQName <em>Output Element QName</em>}'.
	 */
	EAttribute getFTLSubscriber_OutputElementQName();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getFormatName <em>Format Name</em>}'.
	 */
	EAttribute getFTLSubscriber_FormatName();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getSubscriberName <em>Subscriber Name</em>}'.
	 */
	EAttribute getFTLSubscriber_SubscriberName();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getAcknowledgementMode <em>Acknowledgement Mode</em>}'.
	 */
	EAttribute getFTLSubscriber_AcknowledgementMode();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getQueueDispatcherThreads <em>Queue Dispatcher Threads</em>}'.
	 */
	EAttribute getFTLSubscriber_QueueDispatcherThreads();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getQueueOverflowDiscardPolicy <em>Queue Overflow Discard Policy</em>}'.
	 */
	EAttribute getFTLSubscriber_QueueOverflowDiscardPolicy();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getQueueSize <em>Queue Size</em>}'.
	 */
	EAttribute getFTLSubscriber_QueueSize();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getThreadPoolMinSize <em>Thread Pool Min Size</em>}'.
	 */
	EAttribute getFTLSubscriber_ThreadPoolMinSize();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getThreadPoolMaxSize <em>Thread Pool Max Size</em>}'.
	 */
	EAttribute getFTLSubscriber_ThreadPoolMaxSize();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getThreadPoolIdleTimeout <em>Thread Pool Idle Timeout</em>}'.
	 */
	EAttribute getFTLSubscriber_ThreadPoolIdleTimeout();

	/**
	 * Returns the meta object for the attribute '{@link FTLSubscriber#getFormatHashValue <em>Format Hash Value</em>}'.
	 */
	EAttribute getFTLSubscriber_FormatHashValue();

	/**
	 * Returns the meta object for class '{@link FTLReply <em>FTL Reply</em>}'.
	 */
	EClass getFTLReply();

	/**
	 * Returns the meta object for the attribute '{@link FTLReply#getFormat <em>Format</em>}'.
	 */
	EAttribute getFTLReply_Format();

	/**
	 * Returns the meta object for the attribute '{@link FTLReply#getFormatName <em>Format Name</em>}'.
	 */
	EAttribute getFTLReply_FormatName();

	/**
	 * Returns the meta object for the attribute '{@link FTLReply#getInputElementQName <em>Input Element QName</em>}'.
	 */
	EAttribute getFTLReply_InputElementQName();

	/**
	 * Returns the meta object for the attribute '{@link FTLReply#getReplyFor <em>Reply For</em>}'.
	 */
	EAttribute getFTLReply_ReplyFor();

	/**
	 * Returns the meta object for the attribute '{@link FTLReply#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}'.
	 */
	EAttribute getFTLReply_FtlRealmServerConnection();

	/**
	 * Returns the meta object for the attribute '{@link FTLReply#getFormatHashValue <em>Format Hash Value</em>}'.
	 */
	EAttribute getFTLReply_FormatHashValue();

	/**
	 * Returns the meta object for class '{@link FTLRequestReply <em>FTL Request Reply</em>}'.
	 */
	EClass getFTLRequestReply();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}'.
	 */
	EAttribute getFTLRequestReply_FtlRealmServerConnection();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getEndpoint <em>Endpoint</em>}'.
	 */
	EAttribute getFTLRequestReply_Endpoint();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getRequestFormat <em>Request Format</em>}'.
	 */
	EAttribute getFTLRequestReply_RequestFormat();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getRequestFormatName <em>Request Format Name</em>}'.
	 */
	EAttribute getFTLRequestReply_RequestFormatName();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getInputElementQName <em>Input Element QName</em>}'.
	 */
	EAttribute getFTLRequestReply_InputElementQName();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getReplyFormat <em>Reply Format</em>}'.
	 */
	EAttribute getFTLRequestReply_ReplyFormat();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getReplyFormatName <em>Reply Format Name</em>}'.
	 */
	EAttribute getFTLRequestReply_ReplyFormatName();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getOutputElementQName <em>Output Element QName</em>}'.
	 */
	EAttribute getFTLRequestReply_OutputElementQName();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getThreadPoolMinSize <em>Thread Pool Min Size</em>}'.
	 */
	EAttribute getFTLRequestReply_ThreadPoolMinSize();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getThreadPoolMaxSize <em>Thread Pool Max Size</em>}'.
	 */
	EAttribute getFTLRequestReply_ThreadPoolMaxSize();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getThreadPoolIdleTimeout <em>Thread Pool Idle Timeout</em>}'.
	 */
	EAttribute getFTLRequestReply_ThreadPoolIdleTimeout();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getActivityTimeout <em>Activity Timeout</em>}'.
	 */
	EAttribute getFTLRequestReply_ActivityTimeout();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getReplyFormatHashValue <em>Reply Format Hash Value</em>}'.
	 */
	EAttribute getFTLRequestReply_ReplyFormatHashValue();

	/**
	 * Returns the meta object for the attribute '{@link FTLRequestReply#getRequestFormatHashValue <em>Request Format Hash Value</em>}'.
	 */
	EAttribute getFTLRequestReply_RequestFormatHashValue();

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	FtlFactory getFtlFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * each class and each feature of each class.
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link FTLPublisher <em>FTL Publisher</em>}' class.
		 */
		EClass FTL_PUBLISHER = eINSTANCE.getFTLPublisher();

		/**
		 * The meta object literal for the '<em><b>Ftl Realm Server Connection</b></em>' attribute feature.
		 */
		EAttribute FTL_PUBLISHER__FTL_REALM_SERVER_CONNECTION = eINSTANCE.getFTLPublisher_FtlRealmServerConnection();

		/**
		 * The meta object literal for the '<em><b>Endpoint</b></em>' attribute feature.
		 */
		EAttribute FTL_PUBLISHER__ENDPOINT = eINSTANCE.getFTLPublisher_Endpoint();

		/**
		 * The meta object literal for the '<em><b>Format</b></em>' attribute feature.
		 */
		EAttribute FTL_PUBLISHER__FORMAT = eINSTANCE.getFTLPublisher_Format();

		/**
		 * The meta object literal for the '<em><b>Input Element QName</b></em>' attribute feature.
		 */
		EAttribute FTL_PUBLISHER__INPUT_ELEMENT_QNAME = eINSTANCE.getFTLPublisher_InputElementQName();

		/**
		 * The meta object literal for the '<em><b>Format Name</b></em>' attribute feature.
		 */
		EAttribute FTL_PUBLISHER__FORMAT_NAME = eINSTANCE.getFTLPublisher_FormatName();

		/**
		 * The meta object literal for the '<em><b>Format Hash Value</b></em>' attribute feature.
		 */
		EAttribute FTL_PUBLISHER__FORMAT_HASH_VALUE = eINSTANCE.getFTLPublisher_FormatHashValue();

		/**
		 * The meta object literal for the '{@link FTLSubscriber <em>FTL Subscriber</em>}' class.
		 */
		EClass FTL_SUBSCRIBER = eINSTANCE.getFTLSubscriber();

		/**
		 * The meta object literal for the '<em><b>Ftl Realm Server Connection</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__FTL_REALM_SERVER_CONNECTION = eINSTANCE.getFTLSubscriber_FtlRealmServerConnection();

		/**
		 * The meta object literal for the '<em><b>Endpoint</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__ENDPOINT = eINSTANCE.getFTLSubscriber_Endpoint();

		/**
		 * The meta object literal for the '<em><b>Format</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__FORMAT = eINSTANCE.getFTLSubscriber_Format();

		/**
		 * The meta object literal for the '<em><b>Content Matcher</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__CONTENT_MATCHER = eINSTANCE.getFTLSubscriber_ContentMatcher();

		/**
		 * The meta object literal for the '<em><b>Output Element QName</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__OUTPUT_ELEMENT_QNAME = eINSTANCE.getFTLSubscriber_OutputElementQName();

		/**
		 * The meta object literal for the '<em><b>Format Name</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__FORMAT_NAME = eINSTANCE.getFTLSubscriber_FormatName();

		/**
		 * The meta object literal for the '<em><b>Subscriber Name</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__SUBSCRIBER_NAME = eINSTANCE.getFTLSubscriber_SubscriberName();

		/**
		 * The meta object literal for the '<em><b>Acknowledgement Mode</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE = eINSTANCE.getFTLSubscriber_AcknowledgementMode();

		/**
		 * The meta object literal for the '<em><b>Queue Dispatcher Threads</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS = eINSTANCE.getFTLSubscriber_QueueDispatcherThreads();

		/**
		 * The meta object literal for the '<em><b>Queue Overflow Discard Policy</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY = eINSTANCE.getFTLSubscriber_QueueOverflowDiscardPolicy();

		/**
		 * The meta object literal for the '<em><b>Queue Size</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__QUEUE_SIZE = eINSTANCE.getFTLSubscriber_QueueSize();

		/**
		 * The meta object literal for the '<em><b>Thread Pool Min Size</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE = eINSTANCE.getFTLSubscriber_ThreadPoolMinSize();

		/**
		 * The meta object literal for the '<em><b>Thread Pool Max Size</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__THREAD_POOL_MAX_SIZE = eINSTANCE.getFTLSubscriber_ThreadPoolMaxSize();

		/**
		 * The meta object literal for the '<em><b>Thread Pool Idle Timeout</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__THREAD_POOL_IDLE_TIMEOUT = eINSTANCE.getFTLSubscriber_ThreadPoolIdleTimeout();

		/**
		 * The meta object literal for the '<em><b>Format Hash Value</b></em>' attribute feature.
		 */
		EAttribute FTL_SUBSCRIBER__FORMAT_HASH_VALUE = eINSTANCE.getFTLSubscriber_FormatHashValue();

		/**
		 * The meta object literal for the '{@link FTLReply <em>FTL Reply</em>}' class.
		 */
		EClass FTL_REPLY = eINSTANCE.getFTLReply();

		/**
		 * The meta object literal for the '<em><b>Format</b></em>' attribute feature.
		 */
		EAttribute FTL_REPLY__FORMAT = eINSTANCE.getFTLReply_Format();

		/**
		 * The meta object literal for the '<em><b>Format Name</b></em>' attribute feature.
		 */
		EAttribute FTL_REPLY__FORMAT_NAME = eINSTANCE.getFTLReply_FormatName();

		/**
		 * The meta object literal for the '<em><b>Input Element QName</b></em>' attribute feature.
		 */
		EAttribute FTL_REPLY__INPUT_ELEMENT_QNAME = eINSTANCE.getFTLReply_InputElementQName();

		/**
		 * The meta object literal for the '<em><b>Reply For</b></em>' attribute feature.
		 */
		EAttribute FTL_REPLY__REPLY_FOR = eINSTANCE.getFTLReply_ReplyFor();

		/**
		 * The meta object literal for the '<em><b>Ftl Realm Server Connection</b></em>' attribute feature.
		 */
		EAttribute FTL_REPLY__FTL_REALM_SERVER_CONNECTION = eINSTANCE.getFTLReply_FtlRealmServerConnection();

		/**
		 * The meta object literal for the '<em><b>Format Hash Value</b></em>' attribute feature.
		 */
		EAttribute FTL_REPLY__FORMAT_HASH_VALUE = eINSTANCE.getFTLReply_FormatHashValue();

		/**
		 * The meta object literal for the '{@link FTLRequestReply <em>FTL Request Reply</em>}' class.
		 */
		EClass FTL_REQUEST_REPLY = eINSTANCE.getFTLRequestReply();

		/**
		 * The meta object literal for the '<em><b>Ftl Realm Server Connection</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION = eINSTANCE.getFTLRequestReply_FtlRealmServerConnection();

		/**
		 * The meta object literal for the '<em><b>Endpoint</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__ENDPOINT = eINSTANCE.getFTLRequestReply_Endpoint();

		/**
		 * The meta object literal for the '<em><b>Request Format</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__REQUEST_FORMAT = eINSTANCE.getFTLRequestReply_RequestFormat();

		/**
		 * The meta object literal for the '<em><b>Request Format Name</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME = eINSTANCE.getFTLRequestReply_RequestFormatName();

		/**
		 * The meta object literal for the '<em><b>Input Element QName</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME = eINSTANCE.getFTLRequestReply_InputElementQName();

		/**
		 * The meta object literal for the '<em><b>Reply Format</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__REPLY_FORMAT = eINSTANCE.getFTLRequestReply_ReplyFormat();

		/**
		 * The meta object literal for the '<em><b>Reply Format Name</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__REPLY_FORMAT_NAME = eINSTANCE.getFTLRequestReply_ReplyFormatName();

		/**
		 * The meta object literal for the '<em><b>Output Element QName</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME = eINSTANCE.getFTLRequestReply_OutputElementQName();

		/**
		 * The meta object literal for the '<em><b>Thread Pool Min Size</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE = eINSTANCE.getFTLRequestReply_ThreadPoolMinSize();

		/**
		 * The meta object literal for the '<em><b>Thread Pool Max Size</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE = eINSTANCE.getFTLRequestReply_ThreadPoolMaxSize();

		/**
		 * The meta object literal for the '<em><b>Thread Pool Idle Timeout</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT = eINSTANCE.getFTLRequestReply_ThreadPoolIdleTimeout();

		/**
		 * The meta object literal for the '<em><b>Activity Timeout</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT = eINSTANCE.getFTLRequestReply_ActivityTimeout();

		/**
		 * The meta object literal for the '<em><b>Reply Format Hash Value</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE = eINSTANCE.getFTLRequestReply_ReplyFormatHashValue();

		/**
		 * The meta object literal for the '<em><b>Request Format Hash Value</b></em>' attribute feature.
		 */
		EAttribute FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE = eINSTANCE.getFTLRequestReply_RequestFormatHashValue();

	}

} // FtlPackage
