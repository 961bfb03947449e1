package com.tibco.bw.sharedresource.mqtt.model.mqtt.impl;

import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MQTT Shared Resource</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getBrokerUrl <em>Broker Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isIsAutoGenerateClientID <em>Is Auto Generate Client ID</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getClientID <em>Client ID</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isIsAuthentication <em>Is Authentication</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isIsUsedSSL <em>Is Used SSL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getMinConnectionNumber <em>Min Connection Number</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getMaxConnectionNumber <em>Max Connection Number</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getReconnectionTryTimes <em>Reconnection Try Times</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getRetryIntervalTime <em>Retry Interval Time</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isIsCleanSession <em>Is Clean Session</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isIsPersistence <em>Is Persistence</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getPersistenceDirectory <em>Persistence Directory</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getKeepAlive <em>Keep Alive</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getConnectionTimeout <em>Connection Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isEnableHighAvaiability <em>Enable High Avaiability</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getServerURLs <em>Server UR Ls</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isEnableLWT <em>Enable LWT</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getLwtTopic <em>Lwt Topic</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getLwtQos <em>Lwt Qos</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isLwtIsRetained <em>Lwt Is Retained</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#getLwtMessage <em>Lwt Message</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MQTTSharedResourceImpl#isLwtHex <em>Lwt Hex</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MQTTSharedResourceImpl extends SubstitutableObjectImpl implements MQTTSharedResource {
	/**
	 * The default value of the '{@link #getBrokerUrl() <em>Broker Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the broker url attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getBrokerUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String BROKER_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBrokerUrl() <em>Broker Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBrokerUrl()
	 * @generated
	 * @ordered
	 */
	protected String brokerUrl = BROKER_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsAutoGenerateClientID() <em>Is Auto Generate Client ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'is auto generate client ID' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isIsAutoGenerateClientID()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_AUTO_GENERATE_CLIENT_ID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsAutoGenerateClientID() <em>Is Auto Generate Client ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsAutoGenerateClientID()
	 * @generated
	 * @ordered
	 */
	protected boolean isAutoGenerateClientID = IS_AUTO_GENERATE_CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientID() <em>Client ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the client ID attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getClientID()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientID() <em>Client ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientID()
	 * @generated
	 * @ordered
	 */
	protected String clientID = CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsAuthentication() <em>Is Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'is authentication' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isIsAuthentication()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_AUTHENTICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsAuthentication() <em>Is Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsAuthentication()
	 * @generated
	 * @ordered
	 */
	protected boolean isAuthentication = IS_AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the username attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getUsername()
	 * @generated
	 * @ordered
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUsername()
	 * @generated
	 * @ordered
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the password attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassword()
	 * @generated
	 * @ordered
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsUsedSSL() <em>Is Used SSL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'is used SSL' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isIsUsedSSL()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_USED_SSL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsUsedSSL() <em>Is Used SSL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsUsedSSL()
	 * @generated
	 * @ordered
	 */
	protected boolean isUsedSSL = IS_USED_SSL_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinConnectionNumber() <em>Min Connection Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the min connection number attribute.
	 * 
	 * @model default="5"
	 * <!-- end-model-doc -->
	 * @see #getMinConnectionNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int MIN_CONNECTION_NUMBER_EDEFAULT = 5;

	/**
	 * The cached value of the '{@link #getMinConnectionNumber() <em>Min Connection Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMinConnectionNumber()
	 * @generated
	 * @ordered
	 */
	protected int minConnectionNumber = MIN_CONNECTION_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxConnectionNumber() <em>Max Connection Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the max connection number attribute.
	 * 
	 * @model default="15"
	 * <!-- end-model-doc -->
	 * @see #getMaxConnectionNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_CONNECTION_NUMBER_EDEFAULT = 15;

	/**
	 * The cached value of the '{@link #getMaxConnectionNumber() <em>Max Connection Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxConnectionNumber()
	 * @generated
	 * @ordered
	 */
	protected int maxConnectionNumber = MAX_CONNECTION_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectionTryTimes() <em>Reconnection Try Times</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the reconnection try times attribute.
	 * 
	 * @model default="3"
	 * <!-- end-model-doc -->
	 * @see #getReconnectionTryTimes()
	 * @generated
	 * @ordered
	 */
	protected static final int RECONNECTION_TRY_TIMES_EDEFAULT = 3;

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
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'retry interval time' attribute.
	 * 
	 * @model default="5"
	 * <!-- end-model-doc -->
	 * @see #getRetryIntervalTime()
	 * @generated
	 * @ordered
	 */
	protected static final int RETRY_INTERVAL_TIME_EDEFAULT = 5;

	/**
	 * The cached value of the '{@link #getRetryIntervalTime() <em>Retry Interval Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRetryIntervalTime()
	 * @generated
	 * @ordered
	 */
	protected int retryIntervalTime = RETRY_INTERVAL_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsCleanSession() <em>Is Clean Session</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'is clean session' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isIsCleanSession()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_CLEAN_SESSION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsCleanSession() <em>Is Clean Session</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsCleanSession()
	 * @generated
	 * @ordered
	 */
	protected boolean isCleanSession = IS_CLEAN_SESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsPersistence() <em>Is Persistence</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'is persistence' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isIsPersistence()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_PERSISTENCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsPersistence() <em>Is Persistence</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsPersistence()
	 * @generated
	 * @ordered
	 */
	protected boolean isPersistence = IS_PERSISTENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPersistenceDirectory() <em>Persistence Directory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'persistence directory' attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getPersistenceDirectory()
	 * @generated
	 * @ordered
	 */
	protected static final String PERSISTENCE_DIRECTORY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPersistenceDirectory() <em>Persistence Directory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistenceDirectory()
	 * @generated
	 * @ordered
	 */
	protected String persistenceDirectory = PERSISTENCE_DIRECTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeepAlive() <em>Keep Alive</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the keep alive attribute.
	 * 
	 * @model default="60"
	 * <!-- end-model-doc -->
	 * @see #getKeepAlive()
	 * @generated
	 * @ordered
	 */
	protected static final int KEEP_ALIVE_EDEFAULT = 60;

	/**
	 * The cached value of the '{@link #getKeepAlive() <em>Keep Alive</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepAlive()
	 * @generated
	 * @ordered
	 */
	protected int keepAlive = KEEP_ALIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the connection timeout attribute.
	 * 
	 * @model default="30"
	 * <!-- end-model-doc -->
	 * @see #getConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 30;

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
	 * The default value of the '{@link #isEnableHighAvaiability() <em>Enable High Avaiability</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the enable high availability attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isEnableHighAvaiability()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_HIGH_AVAIABILITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableHighAvaiability() <em>Enable High Avaiability</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableHighAvaiability()
	 * @generated
	 * @ordered
	 */
	protected boolean enableHighAvaiability = ENABLE_HIGH_AVAIABILITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerURLs() <em>Server UR Ls</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'server URLs' attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getServerURLs()
	 * @generated
	 * @ordered
	 */
	protected static final String SERVER_UR_LS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerURLs() <em>Server UR Ls</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServerURLs()
	 * @generated
	 * @ordered
	 */
	protected String serverURLs = SERVER_UR_LS_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableLWT() <em>Enable LWT</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'enable LWT (last will and testament)' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isEnableLWT()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLE_LWT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableLWT() <em>Enable LWT</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnableLWT()
	 * @generated
	 * @ordered
	 */
	protected boolean enableLWT = ENABLE_LWT_EDEFAULT;

	/**
	 * The default value of the '{@link #getLwtTopic() <em>Lwt Topic</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'lwt topic' attribute
	 * 
	 * <!-- end-model-doc -->
	 * @see #getLwtTopic()
	 * @generated
	 * @ordered
	 */
	protected static final String LWT_TOPIC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLwtTopic() <em>Lwt Topic</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLwtTopic()
	 * @generated
	 * @ordered
	 */
	protected String lwtTopic = LWT_TOPIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getLwtQos() <em>Lwt Qos</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'lwt QOS' attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getLwtQos()
	 * @generated
	 * @ordered
	 */
	protected static final String LWT_QOS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLwtQos() <em>Lwt Qos</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLwtQos()
	 * @generated
	 * @ordered
	 */
	protected String lwtQos = LWT_QOS_EDEFAULT;

	/**
	 * The default value of the '{@link #isLwtIsRetained() <em>Lwt Is Retained</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'lwt is retained' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isLwtIsRetained()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LWT_IS_RETAINED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLwtIsRetained() <em>Lwt Is Retained</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLwtIsRetained()
	 * @generated
	 * @ordered
	 */
	protected boolean lwtIsRetained = LWT_IS_RETAINED_EDEFAULT;

	/**
	 * The default value of the '{@link #getLwtMessage() <em>Lwt Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'lwt message' attribute.
	 * 
	 * <!-- end-model-doc -->
	 * @see #getLwtMessage()
	 * @generated
	 * @ordered
	 */
	protected static final String LWT_MESSAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLwtMessage() <em>Lwt Message</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLwtMessage()
	 * @generated
	 * @ordered
	 */
	protected String lwtMessage = LWT_MESSAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #isLwtHex() <em>Lwt Hex</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * This attribute represents the 'lwt is hex' attribute.
	 * 
	 * @model default="false"
	 * <!-- end-model-doc -->
	 * @see #isLwtHex()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LWT_HEX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLwtHex() <em>Lwt Hex</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLwtHex()
	 * @generated
	 * @ordered
	 */
	protected boolean lwtHex = LWT_HEX_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MQTTSharedResourceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MqttPackage.Literals.MQTT_SHARED_RESOURCE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getBrokerUrl() {
		return brokerUrl;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setBrokerUrl(String newBrokerUrl) {
		String oldBrokerUrl = brokerUrl;
		brokerUrl = newBrokerUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBrokerUrl, brokerUrl));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsAutoGenerateClientID() {
		return isAutoGenerateClientID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsAutoGenerateClientID(boolean newIsAutoGenerateClientID) {
		boolean oldIsAutoGenerateClientID = isAutoGenerateClientID;
		isAutoGenerateClientID = newIsAutoGenerateClientID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIsAutoGenerateClientID, isAutoGenerateClientID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getClientID() {
		return clientID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setClientID(String newClientID) {
		String oldClientID = clientID;
		clientID = newClientID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClientID, clientID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsAuthentication() {
		return isAuthentication;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsAuthentication(boolean newIsAuthentication) {
		boolean oldIsAuthentication = isAuthentication;
		isAuthentication = newIsAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIsAuthentication, isAuthentication));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getUsername() {
		return username;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUsername, username));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPassword, password));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsUsedSSL() {
		return isUsedSSL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsUsedSSL(boolean newIsUsedSSL) {
		boolean oldIsUsedSSL = isUsedSSL;
		isUsedSSL = newIsUsedSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIsUsedSSL, isUsedSSL));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getMinConnectionNumber() {
		return minConnectionNumber;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMinConnectionNumber(int newMinConnectionNumber) {
		int oldMinConnectionNumber = minConnectionNumber;
		minConnectionNumber = newMinConnectionNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMinConnectionNumber, minConnectionNumber));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getMaxConnectionNumber() {
		return maxConnectionNumber;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setMaxConnectionNumber(int newMaxConnectionNumber) {
		int oldMaxConnectionNumber = maxConnectionNumber;
		maxConnectionNumber = newMaxConnectionNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldMaxConnectionNumber, maxConnectionNumber));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getReconnectionTryTimes() {
		return reconnectionTryTimes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setReconnectionTryTimes(int newReconnectionTryTimes) {
		int oldReconnectionTryTimes = reconnectionTryTimes;
		reconnectionTryTimes = newReconnectionTryTimes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldReconnectionTryTimes, reconnectionTryTimes));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getRetryIntervalTime() {
		return retryIntervalTime;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setRetryIntervalTime(int newRetryIntervalTime) {
		int oldRetryIntervalTime = retryIntervalTime;
		retryIntervalTime = newRetryIntervalTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldRetryIntervalTime, retryIntervalTime));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsCleanSession() {
		return isCleanSession;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsCleanSession(boolean newIsCleanSession) {
		boolean oldIsCleanSession = isCleanSession;
		isCleanSession = newIsCleanSession;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldIsCleanSession, isCleanSession));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isIsPersistence() {
		return isPersistence;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIsPersistence(boolean newIsPersistence) {
		boolean oldIsPersistence = isPersistence;
		isPersistence = newIsPersistence;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldIsPersistence, isPersistence));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getPersistenceDirectory() {
		return persistenceDirectory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPersistenceDirectory(String newPersistenceDirectory) {
		String oldPersistenceDirectory = persistenceDirectory;
		persistenceDirectory = newPersistenceDirectory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldPersistenceDirectory, persistenceDirectory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getKeepAlive() {
		return keepAlive;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setKeepAlive(int newKeepAlive) {
		int oldKeepAlive = keepAlive;
		keepAlive = newKeepAlive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldKeepAlive, keepAlive));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldConnectionTimeout, connectionTimeout));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isEnableHighAvaiability() {
		return enableHighAvaiability;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setEnableHighAvaiability(boolean newEnableHighAvaiability) {
		boolean oldEnableHighAvaiability = enableHighAvaiability;
		enableHighAvaiability = newEnableHighAvaiability;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldEnableHighAvaiability, enableHighAvaiability));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getServerURLs() {
		return serverURLs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setServerURLs(String newServerURLs) {
		String oldServerURLs = serverURLs;
		serverURLs = newServerURLs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldServerURLs, serverURLs));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isEnableLWT() {
		return enableLWT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setEnableLWT(boolean newEnableLWT) {
		boolean oldEnableLWT = enableLWT;
		enableLWT = newEnableLWT;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldEnableLWT, enableLWT));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLwtTopic() {
		return lwtTopic;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLwtTopic(String newLwtTopic) {
		String oldLwtTopic = lwtTopic;
		lwtTopic = newLwtTopic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldLwtTopic, lwtTopic));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLwtQos() {
		return lwtQos;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLwtQos(String newLwtQos) {
		String oldLwtQos = lwtQos;
		lwtQos = newLwtQos;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldLwtQos, lwtQos));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isLwtIsRetained() {
		return lwtIsRetained;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLwtIsRetained(boolean newLwtIsRetained) {
		boolean oldLwtIsRetained = lwtIsRetained;
		lwtIsRetained = newLwtIsRetained;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldLwtIsRetained, lwtIsRetained));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getLwtMessage() {
		return lwtMessage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLwtMessage(String newLwtMessage) {
		String oldLwtMessage = lwtMessage;
		lwtMessage = newLwtMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldLwtMessage, lwtMessage));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isLwtHex() {
		return lwtHex;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLwtHex(boolean newLwtHex) {
		boolean oldLwtHex = lwtHex;
		lwtHex = newLwtHex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldLwtHex, lwtHex));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// feature IDs 1..24 follow the attribute order above
		switch (featureID) {
			case 1:
				return getBrokerUrl();
			case 2:
				return isIsAutoGenerateClientID();
			case 3:
				return getClientID();
			case 4:
				return isIsAuthentication();
			case 5:
				return getUsername();
			case 6:
				return getPassword();
			case 7:
				return isIsUsedSSL();
			case 8:
				return getMinConnectionNumber();
			case 9:
				return getMaxConnectionNumber();
			case 10:
				return getReconnectionTryTimes();
			case 11:
				return getRetryIntervalTime();
			case 12:
				return isIsCleanSession();
			case 13:
				return isIsPersistence();
			case 14:
				return getPersistenceDirectory();
			case 15:
				return getKeepAlive();
			case 16:
				return getConnectionTimeout();
			case 17:
				return isEnableHighAvaiability();
			case 18:
				return getServerURLs();
			case 19:
				return isEnableLWT();
			case 20:
				return getLwtTopic();
			case 21:
				return getLwtQos();
			case 22:
				return isLwtIsRetained();
			case 23:
				return getLwtMessage();
			case 24:
				return isLwtHex();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setBrokerUrl((String)newValue);
				return;
			case 2:
				setIsAutoGenerateClientID((Boolean)newValue);
				return;
			case 3:
				setClientID((String)newValue);
				return;
			case 4:
				setIsAuthentication((Boolean)newValue);
				return;
			case 5:
				setUsername((String)newValue);
				return;
			case 6:
				setPassword((String)newValue);
				return;
			case 7:
				setIsUsedSSL((Boolean)newValue);
				return;
			case 8:
				setMinConnectionNumber((Integer)newValue);
				return;
			case 9:
				setMaxConnectionNumber((Integer)newValue);
				return;
			case 10:
				setReconnectionTryTimes((Integer)newValue);
				return;
			case 11:
				setRetryIntervalTime((Integer)newValue);
				return;
			case 12:
				setIsCleanSession((Boolean)newValue);
				return;
			case 13:
				setIsPersistence((Boolean)newValue);
				return;
			case 14:
				setPersistenceDirectory((String)newValue);
				return;
			case 15:
				setKeepAlive((Integer)newValue);
				return;
			case 16:
				setConnectionTimeout((Integer)newValue);
				return;
			case 17:
				setEnableHighAvaiability((Boolean)newValue);
				return;
			case 18:
				setServerURLs((String)newValue);
				return;
			case 19:
				setEnableLWT((Boolean)newValue);
				return;
			case 20:
				setLwtTopic((String)newValue);
				return;
			case 21:
				setLwtQos((String)newValue);
				return;
			case 22:
				setLwtIsRetained((Boolean)newValue);
				return;
			case 23:
				setLwtMessage((String)newValue);
				return;
			case 24:
				setLwtHex((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setBrokerUrl(BROKER_URL_EDEFAULT);
				return;
			case 2:
				setIsAutoGenerateClientID(IS_AUTO_GENERATE_CLIENT_ID_EDEFAULT);
				return;
			case 3:
				setClientID(CLIENT_ID_EDEFAULT);
				return;
			case 4:
				setIsAuthentication(IS_AUTHENTICATION_EDEFAULT);
				return;
			case 5:
				setUsername(USERNAME_EDEFAULT);
				return;
			case 6:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 7:
				setIsUsedSSL(IS_USED_SSL_EDEFAULT);
				return;
			case 8:
				setMinConnectionNumber(MIN_CONNECTION_NUMBER_EDEFAULT);
				return;
			case 9:
				setMaxConnectionNumber(MAX_CONNECTION_NUMBER_EDEFAULT);
				return;
			case 10:
				setReconnectionTryTimes(RECONNECTION_TRY_TIMES_EDEFAULT);
				return;
			case 11:
				setRetryIntervalTime(RETRY_INTERVAL_TIME_EDEFAULT);
				return;
			case 12:
				setIsCleanSession(IS_CLEAN_SESSION_EDEFAULT);
				return;
			case 13:
				setIsPersistence(IS_PERSISTENCE_EDEFAULT);
				return;
			case 14:
				setPersistenceDirectory(PERSISTENCE_DIRECTORY_EDEFAULT);
				return;
			case 15:
				setKeepAlive(KEEP_ALIVE_EDEFAULT);
				return;
			case 16:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 17:
				setEnableHighAvaiability(ENABLE_HIGH_AVAIABILITY_EDEFAULT);
				return;
			case 18:
				setServerURLs(SERVER_UR_LS_EDEFAULT);
				return;
			case 19:
				setEnableLWT(ENABLE_LWT_EDEFAULT);
				return;
			case 20:
				setLwtTopic(LWT_TOPIC_EDEFAULT);
				return;
			case 21:
				setLwtQos(LWT_QOS_EDEFAULT);
				return;
			case 22:
				setLwtIsRetained(LWT_IS_RETAINED_EDEFAULT);
				return;
			case 23:
				setLwtMessage(LWT_MESSAGE_EDEFAULT);
				return;
			case 24:
				setLwtHex(LWT_HEX_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return BROKER_URL_EDEFAULT == null ? brokerUrl != null : !BROKER_URL_EDEFAULT.equals(brokerUrl);
			case 2:
				return isAutoGenerateClientID != IS_AUTO_GENERATE_CLIENT_ID_EDEFAULT;
			case 3:
				return CLIENT_ID_EDEFAULT == null ? clientID != null : !CLIENT_ID_EDEFAULT.equals(clientID);
			case 4:
				return isAuthentication != IS_AUTHENTICATION_EDEFAULT;
			case 5:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case 6:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 7:
				return isUsedSSL != IS_USED_SSL_EDEFAULT;
			case 8:
				return minConnectionNumber != MIN_CONNECTION_NUMBER_EDEFAULT;
			case 9:
				return maxConnectionNumber != MAX_CONNECTION_NUMBER_EDEFAULT;
			case 10:
				return reconnectionTryTimes != RECONNECTION_TRY_TIMES_EDEFAULT;
			case 11:
				return retryIntervalTime != RETRY_INTERVAL_TIME_EDEFAULT;
			case 12:
				return isCleanSession != IS_CLEAN_SESSION_EDEFAULT;
			case 13:
				return isPersistence != IS_PERSISTENCE_EDEFAULT;
			case 14:
				return PERSISTENCE_DIRECTORY_EDEFAULT == null ? persistenceDirectory != null : !PERSISTENCE_DIRECTORY_EDEFAULT.equals(persistenceDirectory);
			case 15:
				return keepAlive != KEEP_ALIVE_EDEFAULT;
			case 16:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case 17:
				return enableHighAvaiability != ENABLE_HIGH_AVAIABILITY_EDEFAULT;
			case 18:
				return SERVER_UR_LS_EDEFAULT == null ? serverURLs != null : !SERVER_UR_LS_EDEFAULT.equals(serverURLs);
			case 19:
				return enableLWT != ENABLE_LWT_EDEFAULT;
			case 20:
				return LWT_TOPIC_EDEFAULT == null ? lwtTopic != null : !LWT_TOPIC_EDEFAULT.equals(lwtTopic);
			case 21:
				return LWT_QOS_EDEFAULT == null ? lwtQos != null : !LWT_QOS_EDEFAULT.equals(lwtQos);
			case 22:
				return lwtIsRetained != LWT_IS_RETAINED_EDEFAULT;
			case 23:
				return LWT_MESSAGE_EDEFAULT == null ? lwtMessage != null : !LWT_MESSAGE_EDEFAULT.equals(lwtMessage);
			case 24:
				return lwtHex != LWT_HEX_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (brokerUrl: ");
		result.append(brokerUrl);
		result.append(", isAutoGenerateClientID: ");
		result.append(isAutoGenerateClientID);
		result.append(", ClientID: ");
		result.append(clientID);
		result.append(", isAuthentication: ");
		result.append(isAuthentication);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", isUsedSSL: ");
		result.append(isUsedSSL);
		result.append(", minConnectionNumber: ");
		result.append(minConnectionNumber);
		result.append(", maxConnectionNumber: ");
		result.append(maxConnectionNumber);
		result.append(", reconnectionTryTimes: ");
		result.append(reconnectionTryTimes);
		result.append(", retryIntervalTime: ");
		result.append(retryIntervalTime);
		result.append(", isCleanSession: ");
		result.append(isCleanSession);
		result.append(", isPersistence: ");
		result.append(isPersistence);
		result.append(", persistenceDirectory: ");
		result.append(persistenceDirectory);
		result.append(", keepAlive: ");
		result.append(keepAlive);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", enableHighAvaiability: ");
		result.append(enableHighAvaiability);
		result.append(", serverURLs: ");
		result.append(serverURLs);
		result.append(", enableLWT: ");
		result.append(enableLWT);
		result.append(", lwtTopic: ");
		result.append(lwtTopic);
		result.append(", lwtQos: ");
		result.append(lwtQos);
		result.append(", lwtIsRetained: ");
		result.append(lwtIsRetained);
		result.append(", lwtMessage: ");
		result.append(lwtMessage);
		result.append(", lwtHex: ");
		result.append(lwtHex);
		result.append(')');
		return result.toString();
	}

} //MQTTSharedResourceImpl
