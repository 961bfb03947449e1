/*
 * Defines an EMF EPackage that describes the configuration model of five FTL activities. Integer
 * constants give each EClass its classifier ID and each attribute its feature ID within its class,
 * and each class's list ends with a feature count. The getters expose the matching EClass and
 * EAttribute meta-objects. The nested Literals interface caches those objects by calling the same
 * getters on the one shared eINSTANCE, so every lookup goes through the package that
 * FtlPackageImpl.init() builds.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.palette.ftl.model.ftl.impl.FtlPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * As an EPackage it keeps the standard EMF package contract. Its identity is given by eNAME,
 * eNS_URI and eNS_PREFIX below.
 */
public interface FtlPackage extends EPackage {
    String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Example Vendor Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Example Vendor Ltd.";
    String eNAME = "ftl";
    /**
     * In EMF, serialized models and package registries refer to a package by its namespace URI.
     * Changing this value stops models saved with the old value from resolving to this package.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/ftl";
    String eNS_PREFIX = "ftl";
    /**
     * This is not a compile-time constant, so the first read of it, directly or through Literals,
     * runs FtlPackageImpl.init(). Reading the int IDs below does not trigger that, because javac
     * inlines constant ints into the code that uses them.
     */
    FtlPackage eINSTANCE = FtlPackageImpl.init();
    /**
     * Classifier IDs run 0 to 4 in declaration order: publisher 0, subscriber 1, reply 2,
     * request-reply 3, get-message 4.
     */
    int FTL_PUBLISHER = 0;
    /**
     * Feature IDs are indices within a single class and start at 0. For example, the publisher
     * features take 0 to 6.
     */
    int FTL_PUBLISHER__FTL_REALM_SERVER_CONNECTION = 0;
    int FTL_PUBLISHER__ENDPOINT = 1;
    int FTL_PUBLISHER__FORMAT = 2;
    int FTL_PUBLISHER__INPUT_ELEMENT_QNAME = 3;
    int FTL_PUBLISHER__FORMAT_NAME = 4;
    int FTL_PUBLISHER__FORMAT_HASH_VALUE = 5;
    int FTL_PUBLISHER__RETRY_DURATION = 6;
    /**
     * This must stay one more than the highest publisher feature ID. An added attribute takes 7
     * here, and the count then becomes 8.
     */
    int FTL_PUBLISHER_FEATURE_COUNT = 7;
    /**
     * The subscriber has the most features of the five classes, IDs 0 to 16, so its count below is
     * 17.
     */
    int FTL_SUBSCRIBER = 1;
    int FTL_SUBSCRIBER__FTL_REALM_SERVER_CONNECTION = 0;
    int FTL_SUBSCRIBER__ENDPOINT = 1;
    int FTL_SUBSCRIBER__FORMAT = 2;
    int FTL_SUBSCRIBER__CONTENT_MATCHER = 3;
    int FTL_SUBSCRIBER__OUTPUT_ELEMENT_QNAME = 4;
    int FTL_SUBSCRIBER__FORMAT_NAME = 5;
    int FTL_SUBSCRIBER__SUBSCRIBER_NAME = 6;
    int FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE = 7;
    int FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS = 8;
    int FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY = 9;
    int FTL_SUBSCRIBER__QUEUE_SIZE = 10;
    int FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE = 11;
    int FTL_SUBSCRIBER__THREAD_POOL_MAX_SIZE = 12;
    int FTL_SUBSCRIBER__THREAD_POOL_IDLE_TIMEOUT = 13;
    int FTL_SUBSCRIBER__FORMAT_HASH_VALUE = 14;
    int FTL_SUBSCRIBER__DURABLE_NAME = 15;
    int FTL_SUBSCRIBER__RETRY_DURATION = 16;
    /**
     * This equals 16 + 1, the highest subscriber ID plus one.
     */
    int FTL_SUBSCRIBER_FEATURE_COUNT = 17;
    /**
     * The reply class orders its features differently: FORMAT is 0 and the realm server connection
     * is 4. Publisher, subscriber, request-reply and get-message all put the connection at 0, so
     * an ID from one class must never be used for another.
     */
    int FTL_REPLY = 2;
    int FTL_REPLY__FORMAT = 0;
    int FTL_REPLY__FORMAT_NAME = 1;
    int FTL_REPLY__INPUT_ELEMENT_QNAME = 2;
    int FTL_REPLY__REPLY_FOR = 3;
    int FTL_REPLY__FTL_REALM_SERVER_CONNECTION = 4;
    int FTL_REPLY__FORMAT_HASH_VALUE = 5;
    int FTL_REPLY__REPLY_ENDPOINT = 6;
    int FTL_REPLY__RETRY_DURATION = 7;
    int FTL_REPLY_FEATURE_COUNT = 8;
    /**
     * Request-reply carries two formats, each with its own name and hash value. The hash IDs put
     * reply (12) before request (13), the reverse of the format IDs (request 2, reply 5).
     */
    int FTL_REQUEST_REPLY = 3;
    int FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION = 0;
    int FTL_REQUEST_REPLY__ENDPOINT = 1;
    int FTL_REQUEST_REPLY__REQUEST_FORMAT = 2;
    int FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME = 3;
    int FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME = 4;
    int FTL_REQUEST_REPLY__REPLY_FORMAT = 5;
    int FTL_REQUEST_REPLY__REPLY_FORMAT_NAME = 6;
    int FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME = 7;
    int FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE = 8;
    int FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE = 9;
    int FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT = 10;
    int FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT = 11;
    int FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE = 12;
    int FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE = 13;
    int FTL_REQUEST_REPLY__REPLY_ENDPOINT = 14;
    int FTL_REQUEST_REPLY__RETRY_DURATION = 15;
    /**
     * Request-reply IDs run 0 to 15, so this count is 16.
     */
    int FTL_REQUEST_REPLY_FEATURE_COUNT = 16;
    /**
     * Get-message combines receive settings like the subscriber's (content matcher, subscriber
     * name, durable name) with an activity timeout at 9. Its retry duration comes last at 10,
     * which gives a count of 11.
     */
    int FTL_GET_MESSAGE = 4;
    int FTL_GET_MESSAGE__FTL_REALM_SERVER_CONNECTION = 0;
    int FTL_GET_MESSAGE__ENDPOINT = 1;
    int FTL_GET_MESSAGE__FORMAT = 2;
    int FTL_GET_MESSAGE__CONTENT_MATCHER = 3;
    int FTL_GET_MESSAGE__OUTPUT_ELEMENT_QNAME = 4;
    int FTL_GET_MESSAGE__FORMAT_NAME = 5;
    int FTL_GET_MESSAGE__SUBSCRIBER_NAME = 6;
    int FTL_GET_MESSAGE__DURABLE_NAME = 7;
    int FTL_GET_MESSAGE__FORMAT_HASH_VALUE = 8;
    int FTL_GET_MESSAGE__ACTIVITY_TIMEOUT = 9;
    int FTL_GET_MESSAGE__RETRY_DURATION = 10;
    int FTL_GET_MESSAGE_FEATURE_COUNT = 11;

    /**
     * Each getter returns the meta-object for one class or attribute, in the same order as the ID
     * constants above. The Literals fields below are filled from these getters.
     */
    EClass getFTLPublisher();

    EAttribute getFTLPublisher_FtlRealmServerConnection();

    EAttribute getFTLPublisher_Endpoint();

    EAttribute getFTLPublisher_Format();

    EAttribute getFTLPublisher_InputElementQName();

    EAttribute getFTLPublisher_FormatName();

    EAttribute getFTLPublisher_FormatHashValue();

    EAttribute getFTLPublisher_RetryDuration();

    /**
     * The subscriber getters follow IDs 0 to 16 exactly. A new subscriber attribute therefore
     * needs a getter here, an ID and a raised FTL_SUBSCRIBER_FEATURE_COUNT.
     */
    EClass getFTLSubscriber();

    EAttribute getFTLSubscriber_FtlRealmServerConnection();

    EAttribute getFTLSubscriber_Endpoint();

    EAttribute getFTLSubscriber_Format();

    EAttribute getFTLSubscriber_ContentMatcher();

    EAttribute getFTLSubscriber_OutputElementQName();

    EAttribute getFTLSubscriber_FormatName();

    EAttribute getFTLSubscriber_SubscriberName();

    EAttribute getFTLSubscriber_AcknowledgementMode();

    EAttribute getFTLSubscriber_QueueDispatcherThreads();

    EAttribute getFTLSubscriber_QueueOverflowDiscardPolicy();

    EAttribute getFTLSubscriber_QueueSize();

    EAttribute getFTLSubscriber_ThreadPoolMinSize();

    EAttribute getFTLSubscriber_ThreadPoolMaxSize();

    EAttribute getFTLSubscriber_ThreadPoolIdleTimeout();

    EAttribute getFTLSubscriber_FormatHashValue();

    EAttribute getFTLSubscriber_DurableName();

    EAttribute getFTLSubscriber_RetryDuration();

    /**
     * These getters follow the reply IDs. For example, getFTLReply_FtlRealmServerConnection
     * corresponds to FTL_REPLY__FTL_REALM_SERVER_CONNECTION, which is 4, not 0.
     */
    EClass getFTLReply();

    EAttribute getFTLReply_Format();

    EAttribute getFTLReply_FormatName();

    EAttribute getFTLReply_InputElementQName();

    EAttribute getFTLReply_ReplyFor();

    EAttribute getFTLReply_FtlRealmServerConnection();

    EAttribute getFTLReply_FormatHashValue();

    EAttribute getFTLReply_ReplyEndpoint();

    EAttribute getFTLReply_RetryDuration();

    EClass getFTLRequestReply();

    EAttribute getFTLRequestReply_FtlRealmServerConnection();

    EAttribute getFTLRequestReply_Endpoint();

    EAttribute getFTLRequestReply_RequestFormat();

    EAttribute getFTLRequestReply_RequestFormatName();

    EAttribute getFTLRequestReply_InputElementQName();

    EAttribute getFTLRequestReply_ReplyFormat();

    EAttribute getFTLRequestReply_ReplyFormatName();

    EAttribute getFTLRequestReply_OutputElementQName();

    EAttribute getFTLRequestReply_ThreadPoolMinSize();

    EAttribute getFTLRequestReply_ThreadPoolMaxSize();

    EAttribute getFTLRequestReply_ThreadPoolIdleTimeout();

    /**
     * This names the request-reply class's own timeout attribute. The get-message class reaches
     * its timeout separately, through getFTLGetMessage_ActivityTimeout.
     */
    EAttribute getFTLRequestReply_ActivityTimeout();

    /**
     * The reply hash getter comes before the request hash getter, matching IDs 12 and 13.
     */
    EAttribute getFTLRequestReply_ReplyFormatHashValue();

    EAttribute getFTLRequestReply_RequestFormatHashValue();

    EAttribute getFTLRequestReply_ReplyEndpoint();

    EAttribute getFTLRequestReply_RetryDuration();

    EClass getFTLGetMessage();

    EAttribute getFTLGetMessage_FtlRealmServerConnection();

    EAttribute getFTLGetMessage_Endpoint();

    EAttribute getFTLGetMessage_Format();

    EAttribute getFTLGetMessage_ContentMatcher();

    EAttribute getFTLGetMessage_OutputElementQName();

    EAttribute getFTLGetMessage_FormatName();

    EAttribute getFTLGetMessage_SubscriberName();

    EAttribute getFTLGetMessage_DurableName();

    EAttribute getFTLGetMessage_FormatHashValue();

    EAttribute getFTLGetMessage_ActivityTimeout();

    EAttribute getFTLGetMessage_RetryDuration();

    /**
     * Gives the package's factory under its own FtlFactory type rather than the general EFactory
     * type.
     */
    FtlFactory getFtlFactory();

    /**
     * Exposes the meta-objects as constants. Every field is assigned on the first use of Literals
     * by calling the matching getter on eINSTANCE, so that first use also forces FtlPackage to
     * initialize.
     */
    public interface Literals {
        /**
         * Each field holds whatever object its getter returns at the moment Literals initializes.
         * The package must therefore be fully built by init() before any Literals field is read.
         */
        EClass FTL_PUBLISHER = FtlPackage.eINSTANCE.getFTLPublisher();
        EAttribute FTL_PUBLISHER__FTL_REALM_SERVER_CONNECTION = FtlPackage.eINSTANCE
                .getFTLPublisher_FtlRealmServerConnection();
        EAttribute FTL_PUBLISHER__ENDPOINT = FtlPackage.eINSTANCE.getFTLPublisher_Endpoint();
        EAttribute FTL_PUBLISHER__FORMAT = FtlPackage.eINSTANCE.getFTLPublisher_Format();
        EAttribute FTL_PUBLISHER__INPUT_ELEMENT_QNAME = FtlPackage.eINSTANCE.getFTLPublisher_InputElementQName();
        EAttribute FTL_PUBLISHER__FORMAT_NAME = FtlPackage.eINSTANCE.getFTLPublisher_FormatName();
        EAttribute FTL_PUBLISHER__FORMAT_HASH_VALUE = FtlPackage.eINSTANCE.getFTLPublisher_FormatHashValue();
        EAttribute FTL_PUBLISHER__RETRY_DURATION = FtlPackage.eINSTANCE.getFTLPublisher_RetryDuration();
        /**
         * The subscriber literals follow the subscriber feature order, from the realm connection
         * at 0 to the retry duration at 16.
         */
        EClass FTL_SUBSCRIBER = FtlPackage.eINSTANCE.getFTLSubscriber();
        EAttribute FTL_SUBSCRIBER__FTL_REALM_SERVER_CONNECTION = FtlPackage.eINSTANCE
                .getFTLSubscriber_FtlRealmServerConnection();
        EAttribute FTL_SUBSCRIBER__ENDPOINT = FtlPackage.eINSTANCE.getFTLSubscriber_Endpoint();
        EAttribute FTL_SUBSCRIBER__FORMAT = FtlPackage.eINSTANCE.getFTLSubscriber_Format();
        EAttribute FTL_SUBSCRIBER__CONTENT_MATCHER = FtlPackage.eINSTANCE.getFTLSubscriber_ContentMatcher();
        EAttribute FTL_SUBSCRIBER__OUTPUT_ELEMENT_QNAME = FtlPackage.eINSTANCE.getFTLSubscriber_OutputElementQName();
        EAttribute FTL_SUBSCRIBER__FORMAT_NAME = FtlPackage.eINSTANCE.getFTLSubscriber_FormatName();
        EAttribute FTL_SUBSCRIBER__SUBSCRIBER_NAME = FtlPackage.eINSTANCE.getFTLSubscriber_SubscriberName();
        EAttribute FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE = FtlPackage.eINSTANCE
                .getFTLSubscriber_AcknowledgementMode();
        EAttribute FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS = FtlPackage.eINSTANCE
                .getFTLSubscriber_QueueDispatcherThreads();
        EAttribute FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY = FtlPackage.eINSTANCE
                .getFTLSubscriber_QueueOverflowDiscardPolicy();
        EAttribute FTL_SUBSCRIBER__QUEUE_SIZE = FtlPackage.eINSTANCE.getFTLSubscriber_QueueSize();
        EAttribute FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE = FtlPackage.eINSTANCE.getFTLSubscriber_ThreadPoolMinSize();
        EAttribute FTL_SUBSCRIBER__THREAD_POOL_MAX_SIZE = FtlPackage.eINSTANCE.getFTLSubscriber_ThreadPoolMaxSize();
        EAttribute FTL_SUBSCRIBER__THREAD_POOL_IDLE_TIMEOUT = FtlPackage.eINSTANCE
                .getFTLSubscriber_ThreadPoolIdleTimeout();
        EAttribute FTL_SUBSCRIBER__FORMAT_HASH_VALUE = FtlPackage.eINSTANCE.getFTLSubscriber_FormatHashValue();
        EAttribute FTL_SUBSCRIBER__DURABLE_NAME = FtlPackage.eINSTANCE.getFTLSubscriber_DurableName();
        EAttribute FTL_SUBSCRIBER__RETRY_DURATION = FtlPackage.eINSTANCE.getFTLSubscriber_RetryDuration();
        /**
         * From here the reply literals follow the reply feature order, with FORMAT first and the
         * realm connection fifth.
         */
        EClass FTL_REPLY = FtlPackage.eINSTANCE.getFTLReply();
        EAttribute FTL_REPLY__FORMAT = FtlPackage.eINSTANCE.getFTLReply_Format();
        EAttribute FTL_REPLY__FORMAT_NAME = FtlPackage.eINSTANCE.getFTLReply_FormatName();
        EAttribute FTL_REPLY__INPUT_ELEMENT_QNAME = FtlPackage.eINSTANCE.getFTLReply_InputElementQName();
        EAttribute FTL_REPLY__REPLY_FOR = FtlPackage.eINSTANCE.getFTLReply_ReplyFor();
        EAttribute FTL_REPLY__FTL_REALM_SERVER_CONNECTION = FtlPackage.eINSTANCE
                .getFTLReply_FtlRealmServerConnection();
        EAttribute FTL_REPLY__FORMAT_HASH_VALUE = FtlPackage.eINSTANCE.getFTLReply_FormatHashValue();
        EAttribute FTL_REPLY__REPLY_ENDPOINT = FtlPackage.eINSTANCE.getFTLReply_ReplyEndpoint();
        EAttribute FTL_REPLY__RETRY_DURATION = FtlPackage.eINSTANCE.getFTLReply_RetryDuration();
        /**
         * The request-reply literals keep the request and reply formats as separate attributes,
         * each with its own name and hash value.
         */
        EClass FTL_REQUEST_REPLY = FtlPackage.eINSTANCE.getFTLRequestReply();
        EAttribute FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION = FtlPackage.eINSTANCE
                .getFTLRequestReply_FtlRealmServerConnection();
        EAttribute FTL_REQUEST_REPLY__ENDPOINT = FtlPackage.eINSTANCE.getFTLRequestReply_Endpoint();
        EAttribute FTL_REQUEST_REPLY__REQUEST_FORMAT = FtlPackage.eINSTANCE.getFTLRequestReply_RequestFormat();
        EAttribute FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME = FtlPackage.eINSTANCE
                .getFTLRequestReply_RequestFormatName();
        EAttribute FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME = FtlPackage.eINSTANCE
                .getFTLRequestReply_InputElementQName();
        EAttribute FTL_REQUEST_REPLY__REPLY_FORMAT = FtlPackage.eINSTANCE.getFTLRequestReply_ReplyFormat();
        EAttribute FTL_REQUEST_REPLY__REPLY_FORMAT_NAME = FtlPackage.eINSTANCE.getFTLRequestReply_ReplyFormatName();
        EAttribute FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME = FtlPackage.eINSTANCE
                .getFTLRequestReply_OutputElementQName();
        EAttribute FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE = FtlPackage.eINSTANCE
                .getFTLRequestReply_ThreadPoolMinSize();
        EAttribute FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE = FtlPackage.eINSTANCE
                .getFTLRequestReply_ThreadPoolMaxSize();
        EAttribute FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT = FtlPackage.eINSTANCE
                .getFTLRequestReply_ThreadPoolIdleTimeout();
        EAttribute FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT = FtlPackage.eINSTANCE.getFTLRequestReply_ActivityTimeout();
        EAttribute FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE = FtlPackage.eINSTANCE
                .getFTLRequestReply_ReplyFormatHashValue();
        EAttribute FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE = FtlPackage.eINSTANCE
                .getFTLRequestReply_RequestFormatHashValue();
        EAttribute FTL_REQUEST_REPLY__REPLY_ENDPOINT = FtlPackage.eINSTANCE.getFTLRequestReply_ReplyEndpoint();
        EAttribute FTL_REQUEST_REPLY__RETRY_DURATION = FtlPackage.eINSTANCE.getFTLRequestReply_RetryDuration();
        /**
         * The get-message literals end the interface. A new class or attribute needs new ID
         * constants, a getter above and a field here, all in step.
         */
        EClass FTL_GET_MESSAGE = FtlPackage.eINSTANCE.getFTLGetMessage();
        EAttribute FTL_GET_MESSAGE__FTL_REALM_SERVER_CONNECTION = FtlPackage.eINSTANCE
                .getFTLGetMessage_FtlRealmServerConnection();
        EAttribute FTL_GET_MESSAGE__ENDPOINT = FtlPackage.eINSTANCE.getFTLGetMessage_Endpoint();
        EAttribute FTL_GET_MESSAGE__FORMAT = FtlPackage.eINSTANCE.getFTLGetMessage_Format();
        EAttribute FTL_GET_MESSAGE__CONTENT_MATCHER = FtlPackage.eINSTANCE.getFTLGetMessage_ContentMatcher();
        EAttribute FTL_GET_MESSAGE__OUTPUT_ELEMENT_QNAME = FtlPackage.eINSTANCE
                .getFTLGetMessage_OutputElementQName();
        EAttribute FTL_GET_MESSAGE__FORMAT_NAME = FtlPackage.eINSTANCE.getFTLGetMessage_FormatName();
        EAttribute FTL_GET_MESSAGE__SUBSCRIBER_NAME = FtlPackage.eINSTANCE.getFTLGetMessage_SubscriberName();
        EAttribute FTL_GET_MESSAGE__DURABLE_NAME = FtlPackage.eINSTANCE.getFTLGetMessage_DurableName();
        EAttribute FTL_GET_MESSAGE__FORMAT_HASH_VALUE = FtlPackage.eINSTANCE.getFTLGetMessage_FormatHashValue();
        EAttribute FTL_GET_MESSAGE__ACTIVITY_TIMEOUT = FtlPackage.eINSTANCE.getFTLGetMessage_ActivityTimeout();
        EAttribute FTL_GET_MESSAGE__RETRY_DURATION = FtlPackage.eINSTANCE.getFTLGetMessage_RetryDuration();
    }
}
