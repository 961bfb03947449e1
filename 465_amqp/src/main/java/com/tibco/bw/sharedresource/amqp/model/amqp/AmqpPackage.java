package com.tibco.bw.sharedresource.amqp.model.amqp;

import com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpFactory
 * @model kind="package"
 * @generated
 */
public interface AmqpPackage extends EPackage {
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "amqp";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://ns.tibco.com/bw/sharedresource/amqp";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "amqp";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    AmqpPackage eINSTANCE = AmqpPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl <em>Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpPackageImpl#getAmqpConnection()
     * @generated
     */
    int AMQP_CONNECTION = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Broker Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__BROKER_TYPE = 1;

    /**
     * The feature id for the '<em><b>Connection Url</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__CONNECTION_URL = 2;

    /**
     * The feature id for the '<em><b>Host</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__HOST = 3;

    /**
     * The feature id for the '<em><b>Virtualhost</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__VIRTUALHOST = 4;

    /**
     * The feature id for the '<em><b>User Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__USER_NAME = 5;

    /**
     * The feature id for the '<em><b>Pass Word</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__PASS_WORD = 6;

    /**
     * The feature id for the '<em><b>Use SSL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__USE_SSL = 7;

    /**
     * The feature id for the '<em><b>Requested Channel Max</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__REQUESTED_CHANNEL_MAX = 8;
    /**
     * The feature id for the '<em><b>Max Sessions</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__MAX_SESSIONS = 9;
    /**
     * The feature id for the '<em><b>Connection Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__CONNECTION_TIMEOUT = 10;
    /**
     * The feature id for the '<em><b>Automatic Recovery</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__AUTOMATIC_RECOVERY = 11;
    /**
     * The feature id for the '<em><b>Network Recovery Interval</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL = 12;
    /**
     * The feature id for the '<em><b>SyncPublish</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__SYNC_PUBLISH = 13;

    /**
     * The feature id for the '<em><b>TestConnection</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__TEST_CONNECTION = 14;

    /**
     * The feature id for the '<em><b>Auto Ack</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__AUTO_ACK = 15;

    /**
     * The feature id for the '<em><b>Ack Mode</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__ACK_MODE = 16;

    /**
     * The feature id for the '<em><b>Queue Durable</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__QUEUE_DURABLE = 17;

    /**
     * The feature id for the '<em><b>Host Qpid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__HOST_QPID = 18;

    /**
     * The feature id for the '<em><b>Virtual Host Qpid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__VIRTUAL_HOST_QPID = 19;

    /**
     * The feature id for the '<em><b>Username Qpid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__USERNAME_QPID = 20;

    /**
     * The feature id for the '<em><b>Password Qpid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__PASSWORD_QPID = 21;

    /**
     * The feature id for the '<em><b>Automatic Recovery Qpid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID = 22;

    /**
     * The feature id for the '<em><b>Connection Timeout Qpid</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID = 23;

    /**
     * The feature id for the '<em><b>Reconnection Try Times</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__RECONNECTION_TRY_TIMES = 24;

    /**
     * The feature id for the '<em><b>Retry Interval Time</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION__RETRY_INTERVAL_TIME = 25;

    /**
     * The number of structural features of the '<em>Connection</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int AMQP_CONNECTION_FEATURE_COUNT = 26;


    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection <em>Connection</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Connection</em>'.
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection
     * @generated
     */
    EClass getAmqpConnection();

    EAttribute getAmqpConnection_BrokerType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getConnectionUrl <em>Connection Url</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Connection Url</em>'.
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getConnectionUrl()
     * @see #getAmqpConnection()
     * @generated
     */
    EAttribute getAmqpConnection_ConnectionUrl();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getHost <em>Host</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Host</em>'.
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getHost()
     * @see #getAmqpConnection()
     * @generated
     */
    EAttribute getAmqpConnection_Host();

    EAttribute getAmqpConnection_Virtualhost();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getUserName <em>User Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>User Name</em>'.
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getUserName()
     * @see #getAmqpConnection()
     * @generated
     */
    EAttribute getAmqpConnection_UserName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getPassWord <em>Pass Word</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Pass Word</em>'.
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getPassWord()
     * @see #getAmqpConnection()
     * @generated
     */
    EAttribute getAmqpConnection_PassWord();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#isUseSSL <em>Use SSL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Use SSL</em>'.
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#isUseSSL()
     * @see #getAmqpConnection()
     * @generated
     */
    EAttribute getAmqpConnection_UseSSL();

    EAttribute getAmqpConnection_RequestedChannelMax();

    EAttribute getAmqpConnection_MaxSessions();

    EAttribute getAmqpConnection_ConnectionTimeout();

    EAttribute getAmqpConnection_AutomaticRecovery();

    EAttribute getAmqpConnection_NetworkRecoveryInterval();

    EAttribute getAmqpConnection_SyncPublish();

    EAttribute getAmqpConnection_TestConnection();

    EAttribute getAmqpConnection_AutoAck();

    EAttribute getAmqpConnection_AckMode();

    EAttribute getAmqpConnection_QueueDurable();

    EAttribute getAmqpConnection_HostQpid();

    EAttribute getAmqpConnection_VirtualHostQpid();

    EAttribute getAmqpConnection_UsernameQpid();

    EAttribute getAmqpConnection_PasswordQpid();

    EAttribute getAmqpConnection_AutomaticRecoveryQpid();

    EAttribute getAmqpConnection_ConnectionTimeoutQpid();

    EAttribute getAmqpConnection_ReconnectionTryTimes();

    EAttribute getAmqpConnection_RetryIntervalTime();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    AmqpFactory getAmqpFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl <em>Connection</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl
         * @see com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpPackageImpl#getAmqpConnection()
         * @generated
         */
        EClass AMQP_CONNECTION = eINSTANCE.getAmqpConnection();

        EAttribute AMQP_CONNECTION__BROKER_TYPE = eINSTANCE.getAmqpConnection_BrokerType();

        /**
         * The meta object literal for the '<em><b>Connection Url</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute AMQP_CONNECTION__CONNECTION_URL = eINSTANCE.getAmqpConnection_ConnectionUrl();

        /**
         * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute AMQP_CONNECTION__HOST = eINSTANCE.getAmqpConnection_Host();

        EAttribute AMQP_CONNECTION__VIRTUALHOST = eINSTANCE.getAmqpConnection_Virtualhost();

        /**
         * The meta object literal for the '<em><b>User Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute AMQP_CONNECTION__USER_NAME = eINSTANCE.getAmqpConnection_UserName();

        /**
         * The meta object literal for the '<em><b>Pass Word</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute AMQP_CONNECTION__PASS_WORD = eINSTANCE.getAmqpConnection_PassWord();

        /**
         * The meta object literal for the '<em><b>Use SSL</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute AMQP_CONNECTION__USE_SSL = eINSTANCE.getAmqpConnection_UseSSL();

        EAttribute AMQP_CONNECTION__REQUESTED_CHANNEL_MAX = eINSTANCE.getAmqpConnection_RequestedChannelMax();

        EAttribute AMQP_CONNECTION__MAX_SESSIONS = eINSTANCE.getAmqpConnection_MaxSessions();

        EAttribute AMQP_CONNECTION__CONNECTION_TIMEOUT = eINSTANCE.getAmqpConnection_ConnectionTimeout();

        EAttribute AMQP_CONNECTION__AUTOMATIC_RECOVERY = eINSTANCE.getAmqpConnection_AutomaticRecovery();

        EAttribute AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL = eINSTANCE.getAmqpConnection_NetworkRecoveryInterval();

        EAttribute AMQP_CONNECTION__SYNC_PUBLISH = eINSTANCE.getAmqpConnection_SyncPublish();

        EAttribute AMQP_CONNECTION__TEST_CONNECTION = eINSTANCE.getAmqpConnection_TestConnection();

        EAttribute AMQP_CONNECTION__AUTO_ACK = eINSTANCE.getAmqpConnection_AutoAck();

        EAttribute AMQP_CONNECTION__ACK_MODE = eINSTANCE.getAmqpConnection_AckMode();

        EAttribute AMQP_CONNECTION__QUEUE_DURABLE = eINSTANCE.getAmqpConnection_QueueDurable();

        EAttribute AMQP_CONNECTION__HOST_QPID = eINSTANCE.getAmqpConnection_HostQpid();

        EAttribute AMQP_CONNECTION__VIRTUAL_HOST_QPID = eINSTANCE.getAmqpConnection_VirtualHostQpid();

        EAttribute AMQP_CONNECTION__USERNAME_QPID = eINSTANCE.getAmqpConnection_UsernameQpid();

        EAttribute AMQP_CONNECTION__PASSWORD_QPID = eINSTANCE.getAmqpConnection_PasswordQpid();

        EAttribute AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID = eINSTANCE.getAmqpConnection_AutomaticRecoveryQpid();

        EAttribute AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID = eINSTANCE.getAmqpConnection_ConnectionTimeoutQpid();

        EAttribute AMQP_CONNECTION__RECONNECTION_TRY_TIMES = eINSTANCE.getAmqpConnection_ReconnectionTryTimes();

        EAttribute AMQP_CONNECTION__RETRY_INTERVAL_TIME = eINSTANCE.getAmqpConnection_RetryIntervalTime();

    }

} //AmqpPackage
