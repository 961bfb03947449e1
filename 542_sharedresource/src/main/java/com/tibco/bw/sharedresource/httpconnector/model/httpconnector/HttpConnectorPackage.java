package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li> <
 * <li>each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * 
 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.
 *      HttpConnectorFactory
 * @model kind="package"
 */
public interface HttpConnectorPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "httpconnector";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "httpconnector";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	HttpConnectorPackage eINSTANCE = com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorPackageImpl
			.init();

	/**
	 * The meta object id for the
	 * '{@link com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorConfigurationImpl
	 * <em>Connector Configuration</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorConfigurationImpl
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorPackageImpl#getHttpConnectorConfiguration()
	 * @generated
	 */
	int HTTP_CONNECTOR_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__HOST = 1;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__PORT = 2;

	/**
	 * The feature id for the '<em><b>Header Buffer Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE = 3;

	/**
	 * The feature id for the '<em><b>Request Buffer Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE = 4;

	/**
	 * The feature id for the '<em><b>Response Buffer Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE = 5;

	/**
	 * The feature id for the '<em><b>Max Idle Time</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME = 6;

	/**
	 * The feature id for the '<em><b>Low Resource Max Idle Time</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME = 7;

	/**
	 * The feature id for the '<em><b>Low Resources Connections</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS = 8;

	/**
	 * The feature id for the '<em><b>Use Direct Buffers</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS = 9;

	/**
	 * The feature id for the '<em><b>Accept Queue Size</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE = 10;

	/**
	 * The feature id for the '<em><b>Linger Time</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME = 11;

	/**
	 * The feature id for the '<em><b>Use Non Blocking IO Sockets</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS = 12;

	/**
	 * The feature id for the '<em><b>Acceptors</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS = 13;

	/**
	 * The feature id for the '<em><b>Disable Do Trace</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE = 14;

	/**
	 * The feature id for the '<em><b>Enable DNS Lookup</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP = 15;

	/**
	 * The feature id for the '<em><b>Max Post Size</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE = 16;

	/**
	 * The feature id for the '<em><b>Max Save Post Size</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE = 17;

	/**
	 * The feature id for the '<em><b>Uri Encoding</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING = 18;

	/**
	 * The feature id for the '<em><b>Compressable Mime Types</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES = 19;

	/**
	 * The feature id for the '<em><b>Compression</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__COMPRESSION = 20;

	/**
	 * The feature id for the '<em><b>Thread Pool</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL = 21;

	/**
	 * The feature id for the '<em><b>Use SSL</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__USE_SSL = 22;

	/**
	 * The feature id for the '<em><b>Configure SSL</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL = 23;

	/**
	 * The feature id for the '<em><b>Reverse Proxy Host</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST = 24;

	/**
	 * The feature id for the '<em><b>Reverse Proxy Port</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT = 25;

	/**
	 * The feature id for the '<em><b>Min Threads</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS = 26;

	/**
	 * The feature id for the '<em><b>Max Threads</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS = 27;

	/**
	 * The feature id for the '<em><b>Enable Access Logs</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS = 28;

	/**
	 * The feature id for the '<em><b>New Access Logs</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS = 29;

	/**
	 * The feature id for the '<em><b>Share Across Applications</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS = 30;

	/**
	 * The feature id for the '<em><b>Disabled Http Methods</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS = 31;

	/**
	 * The feature id for the '<em><b>Session Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT = 32;

	/**
	 * The feature id for the '<em><b>Svc Reg Service Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME = 33;

	/**
	 * The feature id for the '<em><b>Svc Reg Service Port</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT = 34;

	/**
	 * The feature id for the '<em><b>Svc Reg Registration Mode</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE = 35;

	/**
	 * The feature id for the '<em><b>Svc Reg Heartbeat Interval</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL = 36;

	/**
	 * The feature id for the '<em><b>Svc Reg Eviction Duration</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION = 37;

	/**
	 * The feature id for the '<em><b>Svc Reg Home Url</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL = 38;

	/**
	 * The feature id for the '<em><b>Svc Reg Status Url</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL = 39;

	/**
	 * The feature id for the '<em><b>Svc Reg Healthcheck Url</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL = 40;

	/**
	 * The feature id for the '<em><b>Svc Reg Kubernetes Service Name</b></em>'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME = 41;

	/**
	 * The feature id for the '<em><b>Hide Error Response</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE = 42;

	/**
	 * The feature id for the '<em><b>Use JWT</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__USE_JWT = 43;

	/**
	 * The feature id for the '<em><b>Jwt Algorithm</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM = 44;

	/**
	 * The feature id for the '<em><b>Jwt Secret Key</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY = 45;

	int HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION = 46;

	int HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE = 47;

	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL = 48;

	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION = 49;

	int HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA = 50;

	int HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME = 51;


	/**
	 * The number of structural features of the '<em>Connector Configuration</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int HTTP_CONNECTOR_CONFIGURATION_FEATURE_COUNT = 52;

	/**
	 * Returns the meta object for class
	 * '{@link com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration
	 * <em>Connector Configuration</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Connector Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration
	 * @generated
	 */
	EClass getHttpConnectorConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getHost
	 * <em>Host</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Host</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getHost()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_Host();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getPort
	 * <em>Port</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getPort()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_Port();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getHeaderBufferSize()
	 * <em>Header Buffer Size</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Header Buffer Size</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getHeaderBufferSize()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_HeaderBufferSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getRequestBufferSize()
	 * <em>Request Buffer Size</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Request Buffer Size</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getRequestBufferSize()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_RequestBufferSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getResponseBufferSize()
	 * <em>Response Buffer Size</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Response Buffer Size</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getResponseBufferSize()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_ResponseBufferSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxIdleTime
	 * <em>Max Idle Time</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Max Idle Time</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxIdleTime()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_MaxIdleTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getLowResourceMaxIdleTime()
	 * <em>Low Resource Max Idle Time</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Low Resource Max Idle
	 *         Time</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getLowResourceMaxIdleTime()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_LowResourceMaxIdleTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getLowResourcesConnections()
	 * <em>Low Resources Connections</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Low Resources
	 *         Connections</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getLowResourcesConnections()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_LowResourcesConnections();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseDirectBuffers
	 * <em>Use Direct Buffers</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Use Direct Buffers</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseDirectBuffers()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_UseDirectBuffers();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getAcceptQueueSize()
	 * <em>Accept Queue Size</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Accept Queue Size</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getAcceptQueueSize()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_AcceptQueueSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getLingerTime
	 * <em>Linger Time</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Linger Time</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getLingerTime()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_LingerTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseNonBlockingIOSockets
	 * <em>Use Non Blocking IO Sockets</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Use Non Blocking IO
	 *         Sockets</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseNonBlockingIOSockets()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_UseNonBlockingIOSockets();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getAcceptors
	 * <em>Acceptors</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Acceptors</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getAcceptors()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_Acceptors();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getDisableDoTrace
	 * <em>Disable Do Trace</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Disable Do Trace</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getDisableDoTrace()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_DisableDoTrace();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getEnableDNSLookup
	 * <em>Enable DNS Lookup</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Enable DNS Lookup</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getEnableDNSLookup()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_EnableDNSLookup();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxPostSize
	 * <em>Max Post Size</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Max Post Size</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxPostSize()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_MaxPostSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxSavePostSize
	 * <em>Max Save Post Size</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Max Save Post Size</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxSavePostSize()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_MaxSavePostSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getUriEncoding
	 * <em>Uri Encoding</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Uri Encoding</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getUriEncoding()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_UriEncoding();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getCompressableMimeTypes
	 * <em>Compressable Mime Types</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Compressable Mime
	 *         Types</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getCompressableMimeTypes()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_CompressableMimeTypes();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getCompression
	 * <em>Compression</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Compression</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getCompression()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_Compression();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getThreadPool
	 * <em>Thread Pool</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Thread Pool</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getThreadPool()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_ThreadPool();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseSSL
	 * <em>Use SSL</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Use SSL</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseSSL()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_UseSSL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getConfigureSSL
	 * <em>Configure SSL</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Configure SSL</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getConfigureSSL()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_ConfigureSSL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getReverseProxyHost
	 * <em>Reverse Proxy Host</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Reverse Proxy Host</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getReverseProxyHost()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_ReverseProxyHost();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getReverseProxyPort
	 * <em>Reverse Proxy Port</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Reverse Proxy Port</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getReverseProxyPort()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_ReverseProxyPort();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMinThreads
	 * <em>Min Threads</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Min Threads</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMinThreads()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_MinThreads();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxThreads
	 * <em>Max Threads</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Max Threads</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getMaxThreads()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_MaxThreads();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isEnableAccessLogs
	 * <em>Enable Access Logs</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Enable Access Logs</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isEnableAccessLogs()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_EnableAccessLogs();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isNewAccessLogs
	 * <em>New Access Logs</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>New Access Logs</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isNewAccessLogs()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_NewAccessLogs();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isShareAcrossApplications
	 * <em>Share Across Applications</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Share Across
	 *         Applications</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isShareAcrossApplications()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_ShareAcrossApplications();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getDisabledHttpMethods
	 * <em>Disabled Http Methods</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Disabled Http Methods</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getDisabledHttpMethods()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_DisabledHttpMethods();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSessionTimeout
	 * <em>Session Timeout</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Session Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSessionTimeout()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SessionTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegServiceName
	 * <em>Svc Reg Service Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Service Name</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegServiceName()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegServiceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegServicePort
	 * <em>Svc Reg Service Port</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Service Port</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegServicePort()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegServicePort();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegRegistrationMode
	 * <em>Svc Reg Registration Mode</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Registration
	 *         Mode</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegRegistrationMode()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegRegistrationMode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegHeartbeatInterval
	 * <em>Svc Reg Heartbeat Interval</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Heartbeat
	 *         Interval</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegHeartbeatInterval()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegHeartbeatInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegEvictionDuration
	 * <em>Svc Reg Eviction Duration</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Eviction
	 *         Duration</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegEvictionDuration()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegEvictionDuration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegHomeUrl
	 * <em>Svc Reg Home Url</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Home Url</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegHomeUrl()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegHomeUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegStatusUrl
	 * <em>Svc Reg Status Url</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Status Url</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegStatusUrl()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegStatusUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegHealthcheckUrl
	 * <em>Svc Reg Healthcheck Url</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Healthcheck Url</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegHealthcheckUrl()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegHealthcheckUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegKubernetesServiceName
	 * <em>Svc Reg Kubernetes Service Name</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Svc Reg Kubernetes Service
	 *         Name</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getSvcRegKubernetesServiceName()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_SvcRegKubernetesServiceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isHideErrorResponse
	 * <em>Hide Error Response</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Hide Error Response</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isHideErrorResponse()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_HideErrorResponse();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseJWT
	 * <em>Use JWT</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Use JWT</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#isUseJWT()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_UseJWT();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getJwtAlgorithm
	 * <em>Jwt Algorithm</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Jwt Algorithm</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getJwtAlgorithm()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_JwtAlgorithm();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.
	 * sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getJwtSecretKey
	 * <em>Jwt Secret Key</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Jwt Secret Key</em>'.
	 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration#getJwtSecretKey()
	 * @see #getHttpConnectorConfiguration()
	 * @generated
	 */
	EAttribute getHttpConnectorConfiguration_JwtSecretKey();

	EAttribute getHttpConnectorConfiguration_HttpProtocolVersion();

	EAttribute getHttpConnectorConfiguration_IsProtocolNegotiable();

	EAttribute getHttpConnectorConfiguration_SvcRegRenewalInterval();

	EAttribute getHttpConnectorConfiguration_SvcRegDuration();

	EAttribute getHttpConnectorConfiguration_UseEureka();

	EAttribute getHttpConnectorConfiguration_SvcRegDataCenterName();


	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	HttpConnectorFactory getHttpConnectorFactory();

	/**
	 * <!-- begin-user-doc -->Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li> <
	 * <li>each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the
		 * '{@link com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorConfigurationImpl
		 * <em>Connector Configuration</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorConfigurationImpl
		 * @see com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl.HttpConnectorPackageImpl#getHttpConnectorConfiguration()
		 * @generated
		 */
		EClass HTTP_CONNECTOR_CONFIGURATION = eINSTANCE.getHttpConnectorConfiguration();

		/**
		 * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__HOST = eINSTANCE.getHttpConnectorConfiguration_Host();

		/**
		 * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__PORT = eINSTANCE.getHttpConnectorConfiguration_Port();

		/**
		 * The meta object literal for the '<em><b>Header Buffer Size</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE = eINSTANCE
				.getHttpConnectorConfiguration_HeaderBufferSize();

		/**
		 * The meta object literal for the '<em><b>Request Buffer Size</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE = eINSTANCE
				.getHttpConnectorConfiguration_RequestBufferSize();

		/**
		 * The meta object literal for the '<em><b>Response Buffer Size</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE = eINSTANCE
				.getHttpConnectorConfiguration_ResponseBufferSize();

		/**
		 * The meta object literal for the '<em><b>Max Idle Time</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME = eINSTANCE
				.getHttpConnectorConfiguration_MaxIdleTime();

		/**
		 * The meta object literal for the '<em><b>Low Resource Max Idle Time</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME = eINSTANCE
				.getHttpConnectorConfiguration_LowResourceMaxIdleTime();

		/**
		 * The meta object literal for the '<em><b>Low Resources Connections</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS = eINSTANCE
				.getHttpConnectorConfiguration_LowResourcesConnections();

		/**
		 * The meta object literal for the '<em><b>Use Direct Buffers</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS = eINSTANCE
				.getHttpConnectorConfiguration_UseDirectBuffers();

		/**
		 * The meta object literal for the '<em><b>Accept Queue Size</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE = eINSTANCE
				.getHttpConnectorConfiguration_AcceptQueueSize();

		/**
		 * The meta object literal for the '<em><b>Linger Time</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME = eINSTANCE
				.getHttpConnectorConfiguration_LingerTime();

		/**
		 * The meta object literal for the '<em><b>Use Non Blocking IO Sockets</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS = eINSTANCE
				.getHttpConnectorConfiguration_UseNonBlockingIOSockets();

		/**
		 * The meta object literal for the '<em><b>Acceptors</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS = eINSTANCE.getHttpConnectorConfiguration_Acceptors();

		/**
		 * The meta object literal for the '<em><b>Disable Do Trace</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE = eINSTANCE
				.getHttpConnectorConfiguration_DisableDoTrace();

		/**
		 * The meta object literal for the '<em><b>Enable DNS Lookup</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP = eINSTANCE
				.getHttpConnectorConfiguration_EnableDNSLookup();

		/**
		 * The meta object literal for the '<em><b>Max Post Size</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE = eINSTANCE
				.getHttpConnectorConfiguration_MaxPostSize();

		/**
		 * The meta object literal for the '<em><b>Max Save Post Size</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE = eINSTANCE
				.getHttpConnectorConfiguration_MaxSavePostSize();

		/**
		 * The meta object literal for the '<em><b>Uri Encoding</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING = eINSTANCE
				.getHttpConnectorConfiguration_UriEncoding();

		/**
		 * The meta object literal for the '<em><b>Compressable Mime Types</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES = eINSTANCE
				.getHttpConnectorConfiguration_CompressableMimeTypes();

		/**
		 * The meta object literal for the '<em><b>Compression</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__COMPRESSION = eINSTANCE
				.getHttpConnectorConfiguration_Compression();

		/**
		 * The meta object literal for the '<em><b>Thread Pool</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL = eINSTANCE
				.getHttpConnectorConfiguration_ThreadPool();

		/**
		 * The meta object literal for the '<em><b>Use SSL</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__USE_SSL = eINSTANCE.getHttpConnectorConfiguration_UseSSL();

		/**
		 * The meta object literal for the '<em><b>Configure SSL</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL = eINSTANCE
				.getHttpConnectorConfiguration_ConfigureSSL();

		/**
		 * The meta object literal for the '<em><b>Reverse Proxy Host</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST = eINSTANCE
				.getHttpConnectorConfiguration_ReverseProxyHost();

		/**
		 * The meta object literal for the '<em><b>Reverse Proxy Port</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT = eINSTANCE
				.getHttpConnectorConfiguration_ReverseProxyPort();

		/**
		 * The meta object literal for the '<em><b>Min Threads</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS = eINSTANCE
				.getHttpConnectorConfiguration_MinThreads();

		/**
		 * The meta object literal for the '<em><b>Max Threads</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS = eINSTANCE
				.getHttpConnectorConfiguration_MaxThreads();

		/**
		 * The meta object literal for the '<em><b>Enable Access Logs</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS = eINSTANCE
				.getHttpConnectorConfiguration_EnableAccessLogs();

		/**
		 * The meta object literal for the '<em><b>New Access Logs</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS = eINSTANCE
				.getHttpConnectorConfiguration_NewAccessLogs();

		/**
		 * The meta object literal for the '<em><b>Share Across Applications</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS = eINSTANCE
				.getHttpConnectorConfiguration_ShareAcrossApplications();

		/**
		 * The meta object literal for the '<em><b>Disabled Http Methods</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS = eINSTANCE
				.getHttpConnectorConfiguration_DisabledHttpMethods();

		/**
		 * The meta object literal for the '<em><b>Session Timeout</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT = eINSTANCE
				.getHttpConnectorConfiguration_SessionTimeout();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Service Name</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegServiceName();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Service Port</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegServicePort();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Registration Mode</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegRegistrationMode();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Heartbeat Interval</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegHeartbeatInterval();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Eviction Duration</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegEvictionDuration();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Home Url</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegHomeUrl();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Status Url</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegStatusUrl();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Healthcheck Url</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegHealthcheckUrl();

		/**
		 * The meta object literal for the '<em><b>Svc Reg Kubernetes Service
		 * Name</b></em>' attribute feature. <!-- begin-user-doc --> <!-- end-user-doc
		 * -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegKubernetesServiceName();

		/**
		 * The meta object literal for the '<em><b>Hide Error Response</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE = eINSTANCE
				.getHttpConnectorConfiguration_HideErrorResponse();

		/**
		 * The meta object literal for the '<em><b>Use JWT</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__USE_JWT = eINSTANCE
				.getHttpConnectorConfiguration_UseJWT();

		/**
		 * The meta object literal for the '<em><b>Jwt Algorithm</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM = eINSTANCE
				.getHttpConnectorConfiguration_JwtAlgorithm();

		/**
		 * The meta object literal for the '<em><b>Jwt Secret Key</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY = eINSTANCE
				.getHttpConnectorConfiguration_JwtSecretKey();

		EAttribute HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION = eINSTANCE
				.getHttpConnectorConfiguration_HttpProtocolVersion();

		EAttribute HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE = eINSTANCE
				.getHttpConnectorConfiguration_IsProtocolNegotiable();

		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegRenewalInterval();

		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegDuration();

		EAttribute HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA = eINSTANCE
				.getHttpConnectorConfiguration_UseEureka();

		EAttribute HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME = eINSTANCE
				.getHttpConnectorConfiguration_SvcRegDataCenterName();

	}

}
