package com.tibco.bw.sharedresource.amqp.model.amqp.impl;

import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection;
import com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * 	<br>
 *  This class implements Amqp Connection.
 *  <br>
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getBrokerType <em>Broker Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getConnectionUrl <em>Connection Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getHost <em>Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getVirtualhost <em>Virtualhost</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getPassWord <em>Pass Word</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#isUseSSL <em>Use SSL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getRequestedChannelMax <em>Requested Channel Max</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getMaxSessions <em>Max Sessions</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getConnectionTimeout <em>Connection Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#isAutomaticRecovery <em>Automatic Recovery</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getNetworkRecoveryInterval <em>Network Recovery Interval</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#isSyncPublish <em>Sync Publish</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getTestConnection <em>Test Connection</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#isAutoAck <em>Auto Ack</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getAckMode <em>Ack Mode</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#isQueueDurable <em>Queue Durable</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getHostQpid <em>Host Qpid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getVirtualHostQpid <em>Virtual Host Qpid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getUsernameQpid <em>Username Qpid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getPasswordQpid <em>Password Qpid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#isAutomaticRecoveryQpid <em>Automatic Recovery Qpid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getConnectionTimeoutQpid <em>Connection Timeout Qpid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getReconnectionTryTimes <em>Reconnection Try Times</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amqp.model.amqp.impl.AmqpConnectionImpl#getRetryIntervalTime <em>Retry Interval Time</em>}</li>
 * </ul>
 *
 * @generated
 */
public class AmqpConnectionImpl extends SubstitutableObjectImpl implements AmqpConnection {
	/**
	 * The default value of the '{@link #getBrokerType() <em>Broker Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBrokerType()
	 * @generated
	 * @ordered
	 */
	protected static final String BROKER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBrokerType() <em>Broker Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBrokerType()
	 * @generated
	 * @ordered
	 */
	protected String brokerType = BROKER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionUrl() <em>Connection Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionUrl() <em>Connection Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionUrl()
	 * @generated
	 * @ordered
	 */
	protected String connectionUrl = CONNECTION_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHost()
	 * @generated
	 * @ordered
	 */
	protected static final String HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHost()
	 * @generated
	 * @ordered
	 */
	protected String host = HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getVirtualhost() <em>Virtualhost</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVirtualhost()
	 * @generated
	 * @ordered
	 */
	protected static final String VIRTUALHOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVirtualhost() <em>Virtualhost</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVirtualhost()
	 * @generated
	 * @ordered
	 */
	protected String virtualhost = VIRTUALHOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserName()
	 * @generated
	 * @ordered
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassWord() <em>Pass Word</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassWord()
	 * @generated
	 * @ordered
	 */
	protected static final String PASS_WORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassWord() <em>Pass Word</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassWord()
	 * @generated
	 * @ordered
	 */
	protected String passWord = PASS_WORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseSSL() <em>Use SSL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseSSL()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_SSL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseSSL() <em>Use SSL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseSSL()
	 * @generated
	 * @ordered
	 */
	protected boolean useSSL = USE_SSL_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestedChannelMax() <em>Requested Channel Max</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequestedChannelMax()
	 * @generated
	 * @ordered
	 */
	protected static final int REQUESTED_CHANNEL_MAX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestedChannelMax() <em>Requested Channel Max</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequestedChannelMax()
	 * @generated
	 * @ordered
	 */
	protected int requestedChannelMax = REQUESTED_CHANNEL_MAX_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxSessions() <em>Max Sessions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxSessions()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_SESSIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxSessions() <em>Max Sessions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxSessions()
	 * @generated
	 * @ordered
	 */
	protected int maxSessions = MAX_SESSIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutomaticRecovery() <em>Automatic Recovery</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutomaticRecovery()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTOMATIC_RECOVERY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutomaticRecovery() <em>Automatic Recovery</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutomaticRecovery()
	 * @generated
	 * @ordered
	 */
	protected boolean automaticRecovery = AUTOMATIC_RECOVERY_EDEFAULT;

	/**
	 * The default value of the '{@link #getNetworkRecoveryInterval() <em>Network Recovery Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNetworkRecoveryInterval()
	 * @generated
	 * @ordered
	 */
	protected static final int NETWORK_RECOVERY_INTERVAL_EDEFAULT = 5000;

	/**
	 * The cached value of the '{@link #getNetworkRecoveryInterval() <em>Network Recovery Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNetworkRecoveryInterval()
	 * @generated
	 * @ordered
	 */
	protected int networkRecoveryInterval = NETWORK_RECOVERY_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isSyncPublish() <em>Sync Publish</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSyncPublish()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SYNC_PUBLISH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSyncPublish() <em>Sync Publish</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSyncPublish()
	 * @generated
	 * @ordered
	 */
	protected boolean syncPublish = SYNC_PUBLISH_EDEFAULT;

	/**
	 * The default value of the '{@link #getTestConnection() <em>Test Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String TEST_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestConnection() <em>Test Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestConnection()
	 * @generated
	 * @ordered
	 */
	protected String testConnection = TEST_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutoAck() <em>Auto Ack</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoAck()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTO_ACK_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutoAck() <em>Auto Ack</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoAck()
	 * @generated
	 * @ordered
	 */
	protected boolean autoAck = AUTO_ACK_EDEFAULT;

	/**
	 * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAckMode()
	 * @generated
	 * @ordered
	 */
	protected static final String ACK_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAckMode()
	 * @generated
	 * @ordered
	 */
	protected String ackMode = ACK_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isQueueDurable() <em>Queue Durable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isQueueDurable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean QUEUE_DURABLE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isQueueDurable() <em>Queue Durable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isQueueDurable()
	 * @generated
	 * @ordered
	 */
	protected boolean queueDurable = QUEUE_DURABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHostQpid() <em>Host Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHostQpid()
	 * @generated
	 * @ordered
	 */
	protected static final String HOST_QPID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHostQpid() <em>Host Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHostQpid()
	 * @generated
	 * @ordered
	 */
	protected String hostQpid = HOST_QPID_EDEFAULT;

	/**
	 * The default value of the '{@link #getVirtualHostQpid() <em>Virtual Host Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVirtualHostQpid()
	 * @generated
	 * @ordered
	 */
	protected static final String VIRTUAL_HOST_QPID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVirtualHostQpid() <em>Virtual Host Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVirtualHostQpid()
	 * @generated
	 * @ordered
	 */
	protected String virtualHostQpid = VIRTUAL_HOST_QPID_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsernameQpid() <em>Username Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUsernameQpid()
	 * @generated
	 * @ordered
	 */
	protected static final String USERNAME_QPID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsernameQpid() <em>Username Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUsernameQpid()
	 * @generated
	 * @ordered
	 */
	protected String usernameQpid = USERNAME_QPID_EDEFAULT;

	/**
	 * The default value of the '{@link #getPasswordQpid() <em>Password Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPasswordQpid()
	 * @generated
	 * @ordered
	 */
	protected static final String PASSWORD_QPID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPasswordQpid() <em>Password Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPasswordQpid()
	 * @generated
	 * @ordered
	 */
	protected String passwordQpid = PASSWORD_QPID_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutomaticRecoveryQpid() <em>Automatic Recovery Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutomaticRecoveryQpid()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTOMATIC_RECOVERY_QPID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutomaticRecoveryQpid() <em>Automatic Recovery Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutomaticRecoveryQpid()
	 * @generated
	 * @ordered
	 */
	protected boolean automaticRecoveryQpid = AUTOMATIC_RECOVERY_QPID_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeoutQpid() <em>Connection Timeout Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionTimeoutQpid()
	 * @generated
	 * @ordered
	 */
	protected static final int CONNECTION_TIMEOUT_QPID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConnectionTimeoutQpid() <em>Connection Timeout Qpid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionTimeoutQpid()
	 * @generated
	 * @ordered
	 */
	protected int connectionTimeoutQpid = CONNECTION_TIMEOUT_QPID_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectionTryTimes() <em>Reconnection Try Times</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReconnectionTryTimes()
	 * @generated
	 * @ordered
	 */
	protected static final int RECONNECTION_TRY_TIMES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReconnectionTryTimes() <em>Reconnection Try Times</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReconnectionTryTimes()
	 * @generated
	 * @ordered
	 */
	protected int reconnectionTryTimes = RECONNECTION_TRY_TIMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryIntervalTime() <em>Retry Interval Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRetryIntervalTime()
	 * @generated
	 * @ordered
	 */
	protected static final int RETRY_INTERVAL_TIME_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRetryIntervalTime() <em>Retry Interval Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRetryIntervalTime()
	 * @generated
	 * @ordered
	 */
	protected int retryIntervalTime = RETRY_INTERVAL_TIME_EDEFAULT;

	protected AmqpConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AmqpPackage.Literals.AMQP_CONNECTION;
	}

	@Override
	public String getBrokerType() {
		return brokerType;
	}

	@Override
	public void setBrokerType(String newBrokerType) {
		String oldBrokerType = brokerType;
		brokerType = newBrokerType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__BROKER_TYPE, oldBrokerType, brokerType));
	}

	@Override
	public String getConnectionUrl() {
		return connectionUrl;
	}

	@Override
	public void setConnectionUrl(String newConnectionUrl) {
		String oldConnectionUrl = connectionUrl;
		connectionUrl = newConnectionUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__CONNECTION_URL, oldConnectionUrl, connectionUrl));
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__HOST, oldHost, host));
	}

	@Override
	public String getVirtualhost() {
		return virtualhost;
	}

	@Override
	public void setVirtualhost(String newVirtualhost) {
		String oldVirtualhost = virtualhost;
		virtualhost = newVirtualhost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__VIRTUALHOST, oldVirtualhost, virtualhost));
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__USER_NAME, oldUserName, userName));
	}

	@Override
	public String getPassWord() {
		return passWord;
	}

	@Override
	public void setPassWord(String newPassWord) {
		String oldPassWord = passWord;
		passWord = newPassWord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__PASS_WORD, oldPassWord, passWord));
	}

	@Override
	public boolean isUseSSL() {
		return useSSL;
	}

	@Override
	public void setUseSSL(boolean newUseSSL) {
		boolean oldUseSSL = useSSL;
		useSSL = newUseSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__USE_SSL, oldUseSSL, useSSL));
	}

	@Override
	public int getRequestedChannelMax() {
		return requestedChannelMax;
	}

	@Override
	public void setRequestedChannelMax(int newRequestedChannelMax) {
		int oldRequestedChannelMax = requestedChannelMax;
		requestedChannelMax = newRequestedChannelMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__REQUESTED_CHANNEL_MAX, oldRequestedChannelMax, requestedChannelMax));
	}

	@Override
	public int getMaxSessions() {
		return maxSessions;
	}

	@Override
	public void setMaxSessions(int newMaxSessions) {
		int oldMaxSessions = maxSessions;
		maxSessions = newMaxSessions;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__MAX_SESSIONS, oldMaxSessions, maxSessions));
	}

	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT, oldConnectionTimeout, connectionTimeout));
	}

	@Override
	public boolean isAutomaticRecovery() {
		return automaticRecovery;
	}

	@Override
	public void setAutomaticRecovery(boolean newAutomaticRecovery) {
		boolean oldAutomaticRecovery = automaticRecovery;
		automaticRecovery = newAutomaticRecovery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY, oldAutomaticRecovery, automaticRecovery));
	}

	@Override
	public int getNetworkRecoveryInterval() {
		return networkRecoveryInterval;
	}

	@Override
	public void setNetworkRecoveryInterval(int newNetworkRecoveryInterval) {
		int oldNetworkRecoveryInterval = networkRecoveryInterval;
		networkRecoveryInterval = newNetworkRecoveryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL, oldNetworkRecoveryInterval, networkRecoveryInterval));
	}

	@Override
	public boolean isSyncPublish() {
		return syncPublish;
	}

	@Override
	public void setSyncPublish(boolean newSyncPublish) {
		boolean oldSyncPublish = syncPublish;
		syncPublish = newSyncPublish;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__SYNC_PUBLISH, oldSyncPublish, syncPublish));
	}

	@Override
	public String getTestConnection() {
		return testConnection;
	}

	@Override
	public void setTestConnection(String newTestConnection) {
		String oldTestConnection = testConnection;
		testConnection = newTestConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__TEST_CONNECTION, oldTestConnection, testConnection));
	}

	@Override
	public boolean isAutoAck() {
		return autoAck;
	}

	@Override
	public void setAutoAck(boolean newAutoAck) {
		boolean oldAutoAck = autoAck;
		autoAck = newAutoAck;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__AUTO_ACK, oldAutoAck, autoAck));
	}

	@Override
	public String getAckMode() {
		return ackMode;
	}

	@Override
	public void setAckMode(String newAckMode) {
		String oldAckMode = ackMode;
		ackMode = newAckMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__ACK_MODE, oldAckMode, ackMode));
	}

	@Override
	public boolean isQueueDurable() {
		return queueDurable;
	}

	@Override
	public void setQueueDurable(boolean newQueueDurable) {
		boolean oldQueueDurable = queueDurable;
		queueDurable = newQueueDurable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__QUEUE_DURABLE, oldQueueDurable, queueDurable));
	}

	@Override
	public String getHostQpid() {
		return hostQpid;
	}

	@Override
	public void setHostQpid(String newHostQpid) {
		String oldHostQpid = hostQpid;
		hostQpid = newHostQpid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__HOST_QPID, oldHostQpid, hostQpid));
	}

	@Override
	public String getVirtualHostQpid() {
		return virtualHostQpid;
	}

	@Override
	public void setVirtualHostQpid(String newVirtualHostQpid) {
		String oldVirtualHostQpid = virtualHostQpid;
		virtualHostQpid = newVirtualHostQpid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__VIRTUAL_HOST_QPID, oldVirtualHostQpid, virtualHostQpid));
	}

	@Override
	public String getUsernameQpid() {
		return usernameQpid;
	}

	@Override
	public void setUsernameQpid(String newUsernameQpid) {
		String oldUsernameQpid = usernameQpid;
		usernameQpid = newUsernameQpid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__USERNAME_QPID, oldUsernameQpid, usernameQpid));
	}

	@Override
	public String getPasswordQpid() {
		return passwordQpid;
	}

	@Override
	public void setPasswordQpid(String newPasswordQpid) {
		String oldPasswordQpid = passwordQpid;
		passwordQpid = newPasswordQpid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__PASSWORD_QPID, oldPasswordQpid, passwordQpid));
	}

	@Override
	public boolean isAutomaticRecoveryQpid() {
		return automaticRecoveryQpid;
	}

	@Override
	public void setAutomaticRecoveryQpid(boolean newAutomaticRecoveryQpid) {
		boolean oldAutomaticRecoveryQpid = automaticRecoveryQpid;
		automaticRecoveryQpid = newAutomaticRecoveryQpid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID, oldAutomaticRecoveryQpid, automaticRecoveryQpid));
	}

	@Override
	public int getConnectionTimeoutQpid() {
		return connectionTimeoutQpid;
	}

	@Override
	public void setConnectionTimeoutQpid(int newConnectionTimeoutQpid) {
		int oldConnectionTimeoutQpid = connectionTimeoutQpid;
		connectionTimeoutQpid = newConnectionTimeoutQpid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID, oldConnectionTimeoutQpid, connectionTimeoutQpid));
	}

	@Override
	public int getReconnectionTryTimes() {
		return reconnectionTryTimes;
	}

	@Override
	public void setReconnectionTryTimes(int newReconnectionTryTimes) {
		int oldReconnectionTryTimes = reconnectionTryTimes;
		reconnectionTryTimes = newReconnectionTryTimes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__RECONNECTION_TRY_TIMES, oldReconnectionTryTimes, reconnectionTryTimes));
	}

	@Override
	public int getRetryIntervalTime() {
		return retryIntervalTime;
	}

	@Override
	public void setRetryIntervalTime(int newRetryIntervalTime) {
		int oldRetryIntervalTime = retryIntervalTime;
		retryIntervalTime = newRetryIntervalTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmqpPackage.AMQP_CONNECTION__RETRY_INTERVAL_TIME, oldRetryIntervalTime, retryIntervalTime));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AmqpPackage.AMQP_CONNECTION__BROKER_TYPE:
				return getBrokerType();
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_URL:
				return getConnectionUrl();
			case AmqpPackage.AMQP_CONNECTION__HOST:
				return getHost();
			case AmqpPackage.AMQP_CONNECTION__VIRTUALHOST:
				return getVirtualhost();
			case AmqpPackage.AMQP_CONNECTION__USER_NAME:
				return getUserName();
			case AmqpPackage.AMQP_CONNECTION__PASS_WORD:
				return getPassWord();
			case AmqpPackage.AMQP_CONNECTION__USE_SSL:
				return isUseSSL();
			case AmqpPackage.AMQP_CONNECTION__REQUESTED_CHANNEL_MAX:
				return getRequestedChannelMax();
			case AmqpPackage.AMQP_CONNECTION__MAX_SESSIONS:
				return getMaxSessions();
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT:
				return getConnectionTimeout();
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY:
				return isAutomaticRecovery();
			case AmqpPackage.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL:
				return getNetworkRecoveryInterval();
			case AmqpPackage.AMQP_CONNECTION__SYNC_PUBLISH:
				return isSyncPublish();
			case AmqpPackage.AMQP_CONNECTION__TEST_CONNECTION:
				return getTestConnection();
			case AmqpPackage.AMQP_CONNECTION__AUTO_ACK:
				return isAutoAck();
			case AmqpPackage.AMQP_CONNECTION__ACK_MODE:
				return getAckMode();
			case AmqpPackage.AMQP_CONNECTION__QUEUE_DURABLE:
				return isQueueDurable();
			case AmqpPackage.AMQP_CONNECTION__HOST_QPID:
				return getHostQpid();
			case AmqpPackage.AMQP_CONNECTION__VIRTUAL_HOST_QPID:
				return getVirtualHostQpid();
			case AmqpPackage.AMQP_CONNECTION__USERNAME_QPID:
				return getUsernameQpid();
			case AmqpPackage.AMQP_CONNECTION__PASSWORD_QPID:
				return getPasswordQpid();
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID:
				return isAutomaticRecoveryQpid();
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID:
				return getConnectionTimeoutQpid();
			case AmqpPackage.AMQP_CONNECTION__RECONNECTION_TRY_TIMES:
				return getReconnectionTryTimes();
			case AmqpPackage.AMQP_CONNECTION__RETRY_INTERVAL_TIME:
				return getRetryIntervalTime();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AmqpPackage.AMQP_CONNECTION__BROKER_TYPE:
				setBrokerType((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_URL:
				setConnectionUrl((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__HOST:
				setHost((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__VIRTUALHOST:
				setVirtualhost((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__USER_NAME:
				setUserName((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__PASS_WORD:
				setPassWord((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__USE_SSL:
				setUseSSL((Boolean)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__REQUESTED_CHANNEL_MAX:
				setRequestedChannelMax((Integer)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__MAX_SESSIONS:
				setMaxSessions((Integer)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT:
				setConnectionTimeout((Integer)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY:
				setAutomaticRecovery((Boolean)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL:
				setNetworkRecoveryInterval((Integer)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__SYNC_PUBLISH:
				setSyncPublish((Boolean)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__TEST_CONNECTION:
				setTestConnection((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__AUTO_ACK:
				setAutoAck((Boolean)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__ACK_MODE:
				setAckMode((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__QUEUE_DURABLE:
				setQueueDurable((Boolean)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__HOST_QPID:
				setHostQpid((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__VIRTUAL_HOST_QPID:
				setVirtualHostQpid((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__USERNAME_QPID:
				setUsernameQpid((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__PASSWORD_QPID:
				setPasswordQpid((String)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID:
				setAutomaticRecoveryQpid((Boolean)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID:
				setConnectionTimeoutQpid((Integer)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__RECONNECTION_TRY_TIMES:
				setReconnectionTryTimes((Integer)newValue);
				return;
			case AmqpPackage.AMQP_CONNECTION__RETRY_INTERVAL_TIME:
				setRetryIntervalTime((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AmqpPackage.AMQP_CONNECTION__BROKER_TYPE:
				setBrokerType(BROKER_TYPE_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_URL:
				setConnectionUrl(CONNECTION_URL_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__VIRTUALHOST:
				setVirtualhost(VIRTUALHOST_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__USER_NAME:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__PASS_WORD:
				setPassWord(PASS_WORD_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__USE_SSL:
				setUseSSL(USE_SSL_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__REQUESTED_CHANNEL_MAX:
				setRequestedChannelMax(REQUESTED_CHANNEL_MAX_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__MAX_SESSIONS:
				setMaxSessions(MAX_SESSIONS_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY:
				setAutomaticRecovery(AUTOMATIC_RECOVERY_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL:
				setNetworkRecoveryInterval(NETWORK_RECOVERY_INTERVAL_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__SYNC_PUBLISH:
				setSyncPublish(SYNC_PUBLISH_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__TEST_CONNECTION:
				setTestConnection(TEST_CONNECTION_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__AUTO_ACK:
				setAutoAck(AUTO_ACK_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__ACK_MODE:
				setAckMode(ACK_MODE_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__QUEUE_DURABLE:
				setQueueDurable(QUEUE_DURABLE_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__HOST_QPID:
				setHostQpid(HOST_QPID_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__VIRTUAL_HOST_QPID:
				setVirtualHostQpid(VIRTUAL_HOST_QPID_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__USERNAME_QPID:
				setUsernameQpid(USERNAME_QPID_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__PASSWORD_QPID:
				setPasswordQpid(PASSWORD_QPID_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID:
				setAutomaticRecoveryQpid(AUTOMATIC_RECOVERY_QPID_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID:
				setConnectionTimeoutQpid(CONNECTION_TIMEOUT_QPID_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__RECONNECTION_TRY_TIMES:
				setReconnectionTryTimes(RECONNECTION_TRY_TIMES_EDEFAULT);
				return;
			case AmqpPackage.AMQP_CONNECTION__RETRY_INTERVAL_TIME:
				setRetryIntervalTime(RETRY_INTERVAL_TIME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AmqpPackage.AMQP_CONNECTION__BROKER_TYPE:
				return BROKER_TYPE_EDEFAULT == null ? brokerType != null : !BROKER_TYPE_EDEFAULT.equals(brokerType);
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_URL:
				return CONNECTION_URL_EDEFAULT == null ? connectionUrl != null : !CONNECTION_URL_EDEFAULT.equals(connectionUrl);
			case AmqpPackage.AMQP_CONNECTION__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case AmqpPackage.AMQP_CONNECTION__VIRTUALHOST:
				return VIRTUALHOST_EDEFAULT == null ? virtualhost != null : !VIRTUALHOST_EDEFAULT.equals(virtualhost);
			case AmqpPackage.AMQP_CONNECTION__USER_NAME:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case AmqpPackage.AMQP_CONNECTION__PASS_WORD:
				return PASS_WORD_EDEFAULT == null ? passWord != null : !PASS_WORD_EDEFAULT.equals(passWord);
			case AmqpPackage.AMQP_CONNECTION__USE_SSL:
				return useSSL != USE_SSL_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__REQUESTED_CHANNEL_MAX:
				return requestedChannelMax != REQUESTED_CHANNEL_MAX_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__MAX_SESSIONS:
				return maxSessions != MAX_SESSIONS_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY:
				return automaticRecovery != AUTOMATIC_RECOVERY_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__NETWORK_RECOVERY_INTERVAL:
				return networkRecoveryInterval != NETWORK_RECOVERY_INTERVAL_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__SYNC_PUBLISH:
				return syncPublish != SYNC_PUBLISH_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__TEST_CONNECTION:
				return TEST_CONNECTION_EDEFAULT == null ? testConnection != null : !TEST_CONNECTION_EDEFAULT.equals(testConnection);
			case AmqpPackage.AMQP_CONNECTION__AUTO_ACK:
				return autoAck != AUTO_ACK_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__ACK_MODE:
				return ACK_MODE_EDEFAULT == null ? ackMode != null : !ACK_MODE_EDEFAULT.equals(ackMode);
			case AmqpPackage.AMQP_CONNECTION__QUEUE_DURABLE:
				return queueDurable != QUEUE_DURABLE_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__HOST_QPID:
				return HOST_QPID_EDEFAULT == null ? hostQpid != null : !HOST_QPID_EDEFAULT.equals(hostQpid);
			case AmqpPackage.AMQP_CONNECTION__VIRTUAL_HOST_QPID:
				return VIRTUAL_HOST_QPID_EDEFAULT == null ? virtualHostQpid != null : !VIRTUAL_HOST_QPID_EDEFAULT.equals(virtualHostQpid);
			case AmqpPackage.AMQP_CONNECTION__USERNAME_QPID:
				return USERNAME_QPID_EDEFAULT == null ? usernameQpid != null : !USERNAME_QPID_EDEFAULT.equals(usernameQpid);
			case AmqpPackage.AMQP_CONNECTION__PASSWORD_QPID:
				return PASSWORD_QPID_EDEFAULT == null ? passwordQpid != null : !PASSWORD_QPID_EDEFAULT.equals(passwordQpid);
			case AmqpPackage.AMQP_CONNECTION__AUTOMATIC_RECOVERY_QPID:
				return automaticRecoveryQpid != AUTOMATIC_RECOVERY_QPID_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__CONNECTION_TIMEOUT_QPID:
				return connectionTimeoutQpid != CONNECTION_TIMEOUT_QPID_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__RECONNECTION_TRY_TIMES:
				return reconnectionTryTimes != RECONNECTION_TRY_TIMES_EDEFAULT;
			case AmqpPackage.AMQP_CONNECTION__RETRY_INTERVAL_TIME:
				return retryIntervalTime != RETRY_INTERVAL_TIME_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (brokerType: ");
		result.append(brokerType);
		result.append(", connectionUrl: ");
		result.append(connectionUrl);
		result.append(", host: ");
		result.append(host);
		result.append(", Virtualhost: ");
		result.append(virtualhost);
		result.append(", userName: ");
		result.append(userName);
		result.append(", passWord: ");
		result.append(passWord);
		result.append(", useSSL: ");
		result.append(useSSL);
		result.append(", requestedChannelMax: ");
		result.append(requestedChannelMax);
		result.append(", maxSessions: ");
		result.append(maxSessions);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", automaticRecovery: ");
		result.append(automaticRecovery);
		result.append(", networkRecoveryInterval: ");
		result.append(networkRecoveryInterval);
		result.append(", syncPublish: ");
		result.append(syncPublish);
		result.append(", testConnection: ");
		result.append(testConnection);
		result.append(", autoAck: ");
		result.append(autoAck);
		result.append(", ackMode: ");
		result.append(ackMode);
		result.append(", queueDurable: ");
		result.append(queueDurable);
		result.append(", hostQpid: ");
		result.append(hostQpid);
		result.append(", virtualHostQpid: ");
		result.append(virtualHostQpid);
		result.append(", usernameQpid: ");
		result.append(usernameQpid);
		result.append(", passwordQpid: ");
		result.append(passwordQpid);
		result.append(", automaticRecoveryQpid: ");
		result.append(automaticRecoveryQpid);
		result.append(", connectionTimeoutQpid: ");
		result.append(connectionTimeoutQpid);
		result.append(", reconnectionTryTimes: ");
		result.append(reconnectionTryTimes);
		result.append(", retryIntervalTime: ");
		result.append(retryIntervalTime);
		result.append(')');
		return result.toString();
	}

} //AmqpConnectionImpl
