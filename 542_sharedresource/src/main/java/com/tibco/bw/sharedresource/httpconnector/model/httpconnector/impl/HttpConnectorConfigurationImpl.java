/*
 * Holds the settings of one HTTP connector as an EMF model object. Each field starts at its
 * matching default constant, and each setter stores the new value and then, when listeners are
 * attached, sends a SET notification carrying the old and new values. The same values are
 * reachable by feature ID through eGet, eSet, eUnset and eIsSet, which switch over the package's
 * feature constants, call the typed accessors and hand unmatched IDs to SubstitutableObjectImpl.
 * eUnset writes the default back through the setter, and eIsSet calls a feature set only when its
 * field differs from that default, so each constant and its field initializer must stay equal. The
 * disabled HTTP methods are the only list-valued feature and are created on first access.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector.impl;

import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * Feature IDs that none of the switches below match go to SubstitutableObjectImpl, so that
 * superclass's own features keep working through the same reflective calls. The accessor names the
 * switches call are the ones HttpConnectorConfiguration declares.
 */
public class HttpConnectorConfigurationImpl extends SubstitutableObjectImpl implements HttpConnectorConfiguration {
	
	/**
	 * The default host is used three ways: as the field's starting value, as the value eUnset
	 * restores, and as the reference eIsSet compares with equals. A host explicitly set to
	 * "localhost" therefore reports as unset.
	 */
	protected static final String HOST_EDEFAULT = "localhost";
	/**
	 * Holds the current host, and null is accepted. Because the default is non-null, eIsSet
	 * returns true for a null host, since "localhost".equals(null) is false.
	 */
	protected String host = HOST_EDEFAULT;
	/**
	 * Port 8080 is the starting value and the value eUnset restores. eIsSet(PORT) is false
	 * whenever port == 8080, even after setPort(8080) has been called.
	 */
	protected static final int PORT_EDEFAULT = 8080;
	protected int port = PORT_EDEFAULT;
	/**
	 * Header buffer default of 4096. This field is independent of maxSavePostSize, which also
	 * defaults to 4096; changing one constant does not affect the other.
	 */
	protected static final int HEADER_BUFFER_SIZE_EDEFAULT = 4096;
	protected int headerBufferSize = HEADER_BUFFER_SIZE_EDEFAULT;
	/**
	 * Request buffer default of 8192. setRequestBufferSize stores any int, including zero or a
	 * negative value, without checking it.
	 */
	protected static final int REQUEST_BUFFER_SIZE_EDEFAULT = 8192;
	protected int requestBufferSize = REQUEST_BUFFER_SIZE_EDEFAULT;
	/**
	 * Response buffer default of 24576. Nothing in this class relates it to the header or request
	 * buffer sizes.
	 */
	protected static final int RESPONSE_BUFFER_SIZE_EDEFAULT = 24576;
	protected int responseBufferSize = RESPONSE_BUFFER_SIZE_EDEFAULT;
	/**
	 * Max idle time default of 200000, held as an int. eIsSet(MAX_IDLE_TIME) is true for any other
	 * value, such as 199999.
	 */
	protected static final int MAX_IDLE_TIME_EDEFAULT = 200000;
	protected int maxIdleTime = MAX_IDLE_TIME_EDEFAULT;
	/**
	 * Default of -1. Since eIsSet compares with !=, the feature reads as unset while the field
	 * holds -1, and a value of 0 counts as set.
	 */
	protected static final int LOW_RESOURCE_MAX_IDLE_TIME_EDEFAULT = -1;
	protected int lowResourceMaxIdleTime = LOW_RESOURCE_MAX_IDLE_TIME_EDEFAULT;
	/**
	 * The only long-typed setting. Reflective writes must pass a Long, because eSet casts with
	 * (Long); an Integer such as 5 makes that cast throw ClassCastException.
	 */
	protected static final long LOW_RESOURCES_CONNECTIONS_EDEFAULT = 0;
	protected long lowResourcesConnections = LOW_RESOURCES_CONNECTIONS_EDEFAULT;
	/**
	 * Defaults to true, so only setting it to false makes eIsSet(USE_DIRECT_BUFFERS) return true.
	 */
	protected static final boolean USE_DIRECT_BUFFERS_EDEFAULT = true;
	protected boolean useDirectBuffers = USE_DIRECT_BUFFERS_EDEFAULT;
	/**
	 * Accept queue default of 0. Like the other int settings, setting it back to 0 makes eIsSet
	 * return false again.
	 */
	protected static final int ACCEPT_QUEUE_SIZE_EDEFAULT = 0;
	protected int acceptQueueSize = ACCEPT_QUEUE_SIZE_EDEFAULT;
	/**
	 * Linger time default of -1. It follows the same eIsSet rule as lowResourceMaxIdleTime: -1
	 * reads as unset, and every other value, including 0, reads as set.
	 */
	protected static final int LINGER_TIME_EDEFAULT = -1;
	protected int lingerTime = LINGER_TIME_EDEFAULT;
	/**
	 * Defaults to true. Persisting or checking a false value relies on eIsSet seeing the
	 * difference from this constant.
	 */
	protected static final boolean USE_NON_BLOCKING_IO_SOCKETS_EDEFAULT = true;
	protected boolean useNonBlockingIOSockets = USE_NON_BLOCKING_IO_SOCKETS_EDEFAULT;
	/**
	 * Acceptor count default of 1. setAcceptors stores 0 or a negative count as given.
	 */
	protected static final int ACCEPTORS_EDEFAULT = 1;
	protected int acceptors = ACCEPTORS_EDEFAULT;
	/**
	 * Defaults to true, so only a false value counts as set.
	 */
	protected static final boolean DISABLE_DO_TRACE_EDEFAULT = true;
	protected boolean disableDoTrace = DISABLE_DO_TRACE_EDEFAULT;
	/**
	 * Defaults to false, so only a true value counts as set.
	 */
	protected static final boolean ENABLE_DNS_LOOKUP_EDEFAULT = false;
	protected boolean enableDNSLookup = ENABLE_DNS_LOOKUP_EDEFAULT;
	/**
	 * Max post size default of 2097152, stored as an int. This default is independent of the
	 * buffer defaults above.
	 */
	protected static final int MAX_POST_SIZE_EDEFAULT = 2097152;
	protected int maxPostSize = MAX_POST_SIZE_EDEFAULT;
	/**
	 * Max save post size default of 4096, an int compared with != in eIsSet.
	 */
	protected static final int MAX_SAVE_POST_SIZE_EDEFAULT = 4096;
	protected int maxSavePostSize = MAX_SAVE_POST_SIZE_EDEFAULT;
	/**
	 * Null default, so eIsSet(URI_ENCODING) is true for any non-null string and false only for
	 * null.
	 */
	protected static final String URI_ENCODING_EDEFAULT = null;
	protected String uriEncoding = URI_ENCODING_EDEFAULT;
	/**
	 * Holds the three MIME types as one comma-separated string. Nothing here splits or checks it,
	 * and eIsSet compares the whole string with equals, so reordering the same three types reads
	 * as set.
	 */
	protected static final String COMPRESSABLE_MIME_TYPES_EDEFAULT = "text/html,text/xml,text/plain";
	protected String compressableMimeTypes = COMPRESSABLE_MIME_TYPES_EDEFAULT;
	/**
	 * Defaults to false. This flag and compressableMimeTypes are stored separately, and neither
	 * setter looks at the other.
	 */
	protected static final boolean COMPRESSION_EDEFAULT = false;
	protected boolean compression = COMPRESSION_EDEFAULT;
	/**
	 * Null default. Any non-null name reads as set.
	 */
	protected static final String THREAD_POOL_EDEFAULT = null;
	protected String threadPool = THREAD_POOL_EDEFAULT;
	/**
	 * Defaults to false. It is stored apart from configureSSL, and nothing here requires one when
	 * the other is set.
	 */
	protected static final boolean USE_SSL_EDEFAULT = false;
	protected boolean useSSL = USE_SSL_EDEFAULT;
	/**
	 * Null default. Only a non-null value makes eIsSet(CONFIGURE_SSL) return true.
	 */
	protected static final String CONFIGURE_SSL_EDEFAULT = null;
	protected String configureSSL = CONFIGURE_SSL_EDEFAULT;
	/**
	 * Null default, with no check against reverseProxyPort.
	 */
	protected static final String REVERSE_PROXY_HOST_EDEFAULT = null;
	protected String reverseProxyHost = REVERSE_PROXY_HOST_EDEFAULT;
	/**
	 * Default of 0. eIsSet is true for any non-zero port.
	 */
	protected static final int REVERSE_PROXY_PORT_EDEFAULT = 0;
	protected int reverseProxyPort = REVERSE_PROXY_PORT_EDEFAULT;
	/**
	 * Minimum thread count default of 10. Nothing here enforces minThreads <= maxThreads: setting
	 * minThreads to 100 while maxThreads stays 75 is stored as given.
	 */
	protected static final int MIN_THREADS_EDEFAULT = 10;
	protected int minThreads = MIN_THREADS_EDEFAULT;
	/**
	 * Maximum thread count default of 75, stored without any range check.
	 */
	protected static final int MAX_THREADS_EDEFAULT = 75;
	protected int maxThreads = MAX_THREADS_EDEFAULT;
	/**
	 * Defaults to false. It is stored independently of newAccessLogs.
	 */
	protected static final boolean ENABLE_ACCESS_LOGS_EDEFAULT = false;
	protected boolean enableAccessLogs = ENABLE_ACCESS_LOGS_EDEFAULT;
	/**
	 * Defaults to false. Only true counts as set.
	 */
	protected static final boolean NEW_ACCESS_LOGS_EDEFAULT = false;
	protected boolean newAccessLogs = NEW_ACCESS_LOGS_EDEFAULT;
	/**
	 * Defaults to false. Only true counts as set.
	 */
	protected static final boolean SHARE_ACROSS_APPLICATIONS_EDEFAULT = false;
	protected boolean shareAcrossApplications = SHARE_ACROSS_APPLICATIONS_EDEFAULT;
	/**
	 * Starts as null and is created by getDisabledHttpMethods, which is also reached through the
	 * reflective get, set and unset calls. eIsSet and toString read the field directly, so they
	 * can see null.
	 */
	protected EList<String> disabledHttpMethods;
	/**
	 * Session timeout default of 1800. Setting it to 1800 again makes eIsSet false.
	 */
	protected static final int SESSION_TIMEOUT_EDEFAULT = 1800;
	protected int sessionTimeout = SESSION_TIMEOUT_EDEFAULT;
	/**
	 * Service registration name with a null default. The svcReg string fields below all use null
	 * defaults, so each reads as set once it holds any non-null value.
	 */
	protected static final String SVC_REG_SERVICE_NAME_EDEFAULT = null;
	protected String svcRegServiceName = SVC_REG_SERVICE_NAME_EDEFAULT;
	/**
	 * Service registration port default of 0. The svcReg int fields all default to 0, so each
	 * reads as set for any non-zero value.
	 */
	protected static final int SVC_REG_SERVICE_PORT_EDEFAULT = 0;
	protected int svcRegServicePort = SVC_REG_SERVICE_PORT_EDEFAULT;
	/**
	 * Registration mode, kept as a free string with a null default; no set of allowed values is
	 * checked here.
	 */
	protected static final String SVC_REG_REGISTRATION_MODE_EDEFAULT = null;
	protected String svcRegRegistrationMode = SVC_REG_REGISTRATION_MODE_EDEFAULT;
	/**
	 * Heartbeat interval default of 0, stored without any range check.
	 */
	protected static final int SVC_REG_HEARTBEAT_INTERVAL_EDEFAULT = 0;
	protected int svcRegHeartbeatInterval = SVC_REG_HEARTBEAT_INTERVAL_EDEFAULT;
	/**
	 * Eviction duration default of 0, stored without any range check.
	 */
	protected static final int SVC_REG_EVICTION_DURATION_EDEFAULT = 0;
	protected int svcRegEvictionDuration = SVC_REG_EVICTION_DURATION_EDEFAULT;
	/**
	 * Null default, with no URL format check in this class.
	 */
	protected static final String SVC_REG_HOME_URL_EDEFAULT = null;
	protected String svcRegHomeUrl = SVC_REG_HOME_URL_EDEFAULT;
	/**
	 * Null default, stored as given.
	 */
	protected static final String SVC_REG_STATUS_URL_EDEFAULT = null;
	protected String svcRegStatusUrl = SVC_REG_STATUS_URL_EDEFAULT;
	/**
	 * Null default, stored as given.
	 */
	protected static final String SVC_REG_HEALTHCHECK_URL_EDEFAULT = null;
	protected String svcRegHealthcheckUrl = SVC_REG_HEALTHCHECK_URL_EDEFAULT;
	/**
	 * Null default, stored as given.
	 */
	protected static final String SVC_REG_KUBERNETES_SERVICE_NAME_EDEFAULT = null;
	protected String svcRegKubernetesServiceName = SVC_REG_KUBERNETES_SERVICE_NAME_EDEFAULT;
	/**
	 * Defaults to false. Only true counts as set.
	 */
	protected static final boolean HIDE_ERROR_RESPONSE_EDEFAULT = false;
	protected boolean hideErrorResponse = HIDE_ERROR_RESPONSE_EDEFAULT;
	/**
	 * Defaults to false. It is stored independently of jwtAlgorithm and jwtSecretKey.
	 */
	protected static final boolean USE_JWT_EDEFAULT = false;
	protected boolean useJWT = USE_JWT_EDEFAULT;
	/**
	 * Null default. Any non-null string reads as set.
	 */
	protected static final String JWT_ALGORITHM_EDEFAULT = null;
	protected String jwtAlgorithm = JWT_ALGORITHM_EDEFAULT;
	/**
	 * Null default. Any non-null string reads as set.
	 */
	protected static final String JWT_SECRET_KEY_EDEFAULT = null;
	protected String jwtSecretKey = JWT_SECRET_KEY_EDEFAULT;
	/**
	 * Protocol version default of "HTTP1", compared with equals. An explicit "HTTP1" therefore
	 * reads as unset, and any other string or null reads as set.
	 */
	protected static final String HTTP_PROTOCOL_VERSION_EDEFAULT = "HTTP1";
	protected String httpProtocolVersion = HTTP_PROTOCOL_VERSION_EDEFAULT;
	/**
	 * Defaults to false. The accessor names isIsProtocolNegotiable and setIsProtocolNegotiable
	 * keep the field's own "is" prefix.
	 */
	protected static final boolean IS_PROTOCOL_NEGOTIABLE_EDEFAULT = false;
	protected boolean isProtocolNegotiable = IS_PROTOCOL_NEGOTIABLE_EDEFAULT;
	/**
	 * Renewal interval default of 0. Only a non-zero value reads as set.
	 */
	protected static final int SVC_REG_RENEWAL_INTERVAL_EDEFAULT = 0;
	protected int svcRegRenewalInterval = SVC_REG_RENEWAL_INTERVAL_EDEFAULT;
	/**
	 * Duration default of 0. Only a non-zero value reads as set.
	 */
	protected static final int SVC_REG_DURATION_EDEFAULT = 0;
	protected int svcRegDuration = SVC_REG_DURATION_EDEFAULT;
	/**
	 * Defaults to false. Only true counts as set.
	 */
	protected static final boolean USE_EUREKA_EDEFAULT = false;
	protected boolean useEureka = USE_EUREKA_EDEFAULT;
	/**
	 * Null default. Any non-null string reads as set.
	 */
	protected static final String SVC_REG_DATA_CENTER_NAME_EDEFAULT = null;
	protected String svcRegDataCenterName = SVC_REG_DATA_CENTER_NAME_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create an instance. Every
	 * field already holds its default once the initializers have run.
	 */
	protected HttpConnectorConfigurationImpl() {
		super();
	}

	/**
	 * Returns the EClass that EMF's reflective machinery uses to look up this object's features.
	 * The feature IDs the switches below test belong to this class.
	 */
	protected EClass eStaticClass() {
		return HttpConnectorPackage.Literals.HTTP_CONNECTOR_CONFIGURATION;
	}

	public String getHost() {
		return host;
	}

	/**
	 * Stores first and notifies afterwards, so a listener that calls getHost during the
	 * notification sees the new value. A notification is sent even when newHost equals the old
	 * host, and null is stored without complaint.
	 */
	public void setHost(String newHost) {
		// The previous value has to be captured before the assignment, because the notification
		// reports both old and new values.
		String oldHost = host;
		host = newHost;
		// eNotificationRequired lets the setter skip building the notification object when no
		// listener is attached or delivery is turned off.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HOST, oldHost, host));
	}

	public int getPort() {
		return port;
	}

	/**
	 * Stores any int, including 0, negative values or values above 65535. After setPort(8080),
	 * eIsSet(PORT) returns false again.
	 */
	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__PORT, oldPort, port));
	}

	public int getHeaderBufferSize() {
		return headerBufferSize;
	}

	/**
	 * Follows the store-then-notify order of setHost. The notification carries int old and new
	 * values rather than boxed objects.
	 */
	public void setHeaderBufferSize(int newHeaderBufferSize) {
		int oldHeaderBufferSize = headerBufferSize;
		headerBufferSize = newHeaderBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE, oldHeaderBufferSize, headerBufferSize));
	}

	public int getRequestBufferSize() {
		return requestBufferSize;
	}

	/**
	 * Stores the new size and notifies if needed; the other two buffer sizes are left as they are.
	 */
	public void setRequestBufferSize(int newRequestBufferSize) {
		int oldRequestBufferSize = requestBufferSize;
		requestBufferSize = newRequestBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE, oldRequestBufferSize, requestBufferSize));
	}

	public int getResponseBufferSize() {
		return responseBufferSize;
	}

	/**
	 * Stores the new size and notifies if needed. For example, calling it with 24576 makes eIsSet
	 * false but still sends a notification.
	 */
	public void setResponseBufferSize(int newResponseBufferSize) {
		int oldResponseBufferSize = responseBufferSize;
		responseBufferSize = newResponseBufferSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE, oldResponseBufferSize, responseBufferSize));
	}

	public int getMaxIdleTime() {
		return maxIdleTime;
	}

	/**
	 * Stores the new idle time and notifies if needed.
	 */
	public void setMaxIdleTime(int newMaxIdleTime) {
		int oldMaxIdleTime = maxIdleTime;
		maxIdleTime = newMaxIdleTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME, oldMaxIdleTime, maxIdleTime));
	}

	public int getLowResourceMaxIdleTime() {
		return lowResourceMaxIdleTime;
	}

	/**
	 * Stores the value as given. Passing -1 puts the feature back into its unset state as seen by
	 * eIsSet.
	 */
	public void setLowResourceMaxIdleTime(int newLowResourceMaxIdleTime) {
		int oldLowResourceMaxIdleTime = lowResourceMaxIdleTime;
		lowResourceMaxIdleTime = newLowResourceMaxIdleTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME, oldLowResourceMaxIdleTime, lowResourceMaxIdleTime));
	}

	public long getLowResourcesConnections() {
		return lowResourcesConnections;
	}

	/**
	 * The notification for this feature carries long old and new values, matching the field's
	 * type.
	 */
	public void setLowResourcesConnections(long newLowResourcesConnections) {
		long oldLowResourcesConnections = lowResourcesConnections;
		lowResourcesConnections = newLowResourcesConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS, oldLowResourcesConnections, lowResourcesConnections));
	}

	public boolean isUseDirectBuffers() {
		return useDirectBuffers;
	}

	/**
	 * Stores the flag and notifies if needed. A notification is sent even when the flag does not
	 * change.
	 */
	public void setUseDirectBuffers(boolean newUseDirectBuffers) {
		boolean oldUseDirectBuffers = useDirectBuffers;
		useDirectBuffers = newUseDirectBuffers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS, oldUseDirectBuffers, useDirectBuffers));
	}

	public int getAcceptQueueSize() {
		return acceptQueueSize;
	}

	/**
	 * Stores the queue size and notifies if needed.
	 */
	public void setAcceptQueueSize(int newAcceptQueueSize) {
		int oldAcceptQueueSize = acceptQueueSize;
		acceptQueueSize = newAcceptQueueSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE, oldAcceptQueueSize, acceptQueueSize));
	}

	public int getLingerTime() {
		return lingerTime;
	}

	/**
	 * Stores the value as given. Passing -1 makes eIsSet report the feature as unset.
	 */
	public void setLingerTime(int newLingerTime) {
		int oldLingerTime = lingerTime;
		lingerTime = newLingerTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME, oldLingerTime, lingerTime));
	}

	public boolean isUseNonBlockingIOSockets() {
		return useNonBlockingIOSockets;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setUseNonBlockingIOSockets(boolean newUseNonBlockingIOSockets) {
		boolean oldUseNonBlockingIOSockets = useNonBlockingIOSockets;
		useNonBlockingIOSockets = newUseNonBlockingIOSockets;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS, oldUseNonBlockingIOSockets, useNonBlockingIOSockets));
	}

	public int getAcceptors() {
		return acceptors;
	}

	/**
	 * Stores the count without checking it and notifies if needed.
	 */
	public void setAcceptors(int newAcceptors) {
		int oldAcceptors = acceptors;
		acceptors = newAcceptors;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS, oldAcceptors, acceptors));
	}

	public boolean isDisableDoTrace() {
		return disableDoTrace;
	}

	/**
	 * Stores the flag. Passing true matches the default, so eIsSet then returns false.
	 */
	public void setDisableDoTrace(boolean newDisableDoTrace) {
		boolean oldDisableDoTrace = disableDoTrace;
		disableDoTrace = newDisableDoTrace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE, oldDisableDoTrace, disableDoTrace));
	}

	public boolean isEnableDNSLookup() {
		return enableDNSLookup;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setEnableDNSLookup(boolean newEnableDNSLookup) {
		boolean oldEnableDNSLookup = enableDNSLookup;
		enableDNSLookup = newEnableDNSLookup;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP, oldEnableDNSLookup, enableDNSLookup));
	}

	public int getMaxPostSize() {
		return maxPostSize;
	}

	/**
	 * Stores the limit without a range check and notifies if needed.
	 */
	public void setMaxPostSize(int newMaxPostSize) {
		int oldMaxPostSize = maxPostSize;
		maxPostSize = newMaxPostSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE, oldMaxPostSize, maxPostSize));
	}

	public int getMaxSavePostSize() {
		return maxSavePostSize;
	}

	/**
	 * Stores the limit and notifies if needed. Nothing here compares it with maxPostSize.
	 */
	public void setMaxSavePostSize(int newMaxSavePostSize) {
		int oldMaxSavePostSize = maxSavePostSize;
		maxSavePostSize = newMaxSavePostSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE, oldMaxSavePostSize, maxSavePostSize));
	}

	public String getUriEncoding() {
		return uriEncoding;
	}

	/**
	 * Accepts null. Passing null returns the feature to its unset state.
	 */
	public void setUriEncoding(String newUriEncoding) {
		String oldUriEncoding = uriEncoding;
		uriEncoding = newUriEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING, oldUriEncoding, uriEncoding));
	}

	public String getCompressableMimeTypes() {
		return compressableMimeTypes;
	}

	/**
	 * Stores the string unparsed. Passing null makes eIsSet true, because the default is non-null.
	 */
	public void setCompressableMimeTypes(String newCompressableMimeTypes) {
		String oldCompressableMimeTypes = compressableMimeTypes;
		compressableMimeTypes = newCompressableMimeTypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES, oldCompressableMimeTypes, compressableMimeTypes));
	}

	public boolean isCompression() {
		return compression;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setCompression(boolean newCompression) {
		boolean oldCompression = compression;
		compression = newCompression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSION, oldCompression, compression));
	}

	public String getThreadPool() {
		return threadPool;
	}

	/**
	 * Stores the name as given and notifies if needed.
	 */
	public void setThreadPool(String newThreadPool) {
		String oldThreadPool = threadPool;
		threadPool = newThreadPool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL, oldThreadPool, threadPool));
	}

	public boolean isUseSSL() {
		return useSSL;
	}

	/**
	 * Stores the flag only. configureSSL is left untouched.
	 */
	public void setUseSSL(boolean newUseSSL) {
		boolean oldUseSSL = useSSL;
		useSSL = newUseSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_SSL, oldUseSSL, useSSL));
	}

	public String getConfigureSSL() {
		return configureSSL;
	}

	/**
	 * Stores the string and notifies if needed.
	 */
	public void setConfigureSSL(String newConfigureSSL) {
		String oldConfigureSSL = configureSSL;
		configureSSL = newConfigureSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL, oldConfigureSSL, configureSSL));
	}

	public String getReverseProxyHost() {
		return reverseProxyHost;
	}

	/**
	 * Stores the host string and notifies if needed.
	 */
	public void setReverseProxyHost(String newReverseProxyHost) {
		String oldReverseProxyHost = reverseProxyHost;
		reverseProxyHost = newReverseProxyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST, oldReverseProxyHost, reverseProxyHost));
	}

	public int getReverseProxyPort() {
		return reverseProxyPort;
	}

	/**
	 * Stores the port without a range check.
	 */
	public void setReverseProxyPort(int newReverseProxyPort) {
		int oldReverseProxyPort = reverseProxyPort;
		reverseProxyPort = newReverseProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT, oldReverseProxyPort, reverseProxyPort));
	}

	public int getMinThreads() {
		return minThreads;
	}

	/**
	 * Stores the count. maxThreads is not read or adjusted.
	 */
	public void setMinThreads(int newMinThreads) {
		int oldMinThreads = minThreads;
		minThreads = newMinThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS, oldMinThreads, minThreads));
	}

	public int getMaxThreads() {
		return maxThreads;
	}

	/**
	 * Stores the count. minThreads is not read or adjusted.
	 */
	public void setMaxThreads(int newMaxThreads) {
		int oldMaxThreads = maxThreads;
		maxThreads = newMaxThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS, oldMaxThreads, maxThreads));
	}

	public boolean isEnableAccessLogs() {
		return enableAccessLogs;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setEnableAccessLogs(boolean newEnableAccessLogs) {
		boolean oldEnableAccessLogs = enableAccessLogs;
		enableAccessLogs = newEnableAccessLogs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS, oldEnableAccessLogs, enableAccessLogs));
	}

	public boolean isNewAccessLogs() {
		return newAccessLogs;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setNewAccessLogs(boolean newNewAccessLogs) {
		boolean oldNewAccessLogs = newAccessLogs;
		newAccessLogs = newNewAccessLogs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS, oldNewAccessLogs, newAccessLogs));
	}

	public boolean isShareAcrossApplications() {
		return shareAcrossApplications;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setShareAcrossApplications(boolean newShareAcrossApplications) {
		boolean oldShareAcrossApplications = shareAcrossApplications;
		shareAcrossApplications = newShareAcrossApplications;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS, oldShareAcrossApplications, shareAcrossApplications));
	}

	/**
	 * Creates the list on first call and returns the same object afterwards, so callers can keep
	 * it and edit it in place. The list rejects duplicate strings and reports its changes to
	 * listeners under the DISABLED_HTTP_METHODS feature ID.
	 */
	public EList<String> getDisabledHttpMethods() {
		// Creating the list lazily keeps the field null until it is needed. An empty list and a
		// null field both make eIsSet return false.
		if (disabledHttpMethods == null) {
			disabledHttpMethods = new EDataTypeUniqueEList<String>(String.class, this, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS);
		}
		return disabledHttpMethods;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	/**
	 * Stores the timeout and notifies if needed.
	 */
	public void setSessionTimeout(int newSessionTimeout) {
		int oldSessionTimeout = sessionTimeout;
		sessionTimeout = newSessionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT, oldSessionTimeout, sessionTimeout));
	}

	public String getSvcRegServiceName() {
		return svcRegServiceName;
	}

	/**
	 * Stores the name and notifies if needed.
	 */
	public void setSvcRegServiceName(String newSvcRegServiceName) {
		String oldSvcRegServiceName = svcRegServiceName;
		svcRegServiceName = newSvcRegServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME, oldSvcRegServiceName, svcRegServiceName));
	}

	public int getSvcRegServicePort() {
		return svcRegServicePort;
	}

	/**
	 * Stores the port and notifies if needed.
	 */
	public void setSvcRegServicePort(int newSvcRegServicePort) {
		int oldSvcRegServicePort = svcRegServicePort;
		svcRegServicePort = newSvcRegServicePort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT, oldSvcRegServicePort, svcRegServicePort));
	}

	public String getSvcRegRegistrationMode() {
		return svcRegRegistrationMode;
	}

	/**
	 * Stores the mode string as given.
	 */
	public void setSvcRegRegistrationMode(String newSvcRegRegistrationMode) {
		String oldSvcRegRegistrationMode = svcRegRegistrationMode;
		svcRegRegistrationMode = newSvcRegRegistrationMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE, oldSvcRegRegistrationMode, svcRegRegistrationMode));
	}

	public int getSvcRegHeartbeatInterval() {
		return svcRegHeartbeatInterval;
	}

	/**
	 * Stores the interval and notifies if needed.
	 */
	public void setSvcRegHeartbeatInterval(int newSvcRegHeartbeatInterval) {
		int oldSvcRegHeartbeatInterval = svcRegHeartbeatInterval;
		svcRegHeartbeatInterval = newSvcRegHeartbeatInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL, oldSvcRegHeartbeatInterval, svcRegHeartbeatInterval));
	}

	public int getSvcRegEvictionDuration() {
		return svcRegEvictionDuration;
	}

	/**
	 * Stores the duration and notifies if needed.
	 */
	public void setSvcRegEvictionDuration(int newSvcRegEvictionDuration) {
		int oldSvcRegEvictionDuration = svcRegEvictionDuration;
		svcRegEvictionDuration = newSvcRegEvictionDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION, oldSvcRegEvictionDuration, svcRegEvictionDuration));
	}

	public String getSvcRegHomeUrl() {
		return svcRegHomeUrl;
	}

	/**
	 * Stores the URL string without validating it.
	 */
	public void setSvcRegHomeUrl(String newSvcRegHomeUrl) {
		String oldSvcRegHomeUrl = svcRegHomeUrl;
		svcRegHomeUrl = newSvcRegHomeUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL, oldSvcRegHomeUrl, svcRegHomeUrl));
	}

	public String getSvcRegStatusUrl() {
		return svcRegStatusUrl;
	}

	/**
	 * Stores the URL string without validating it.
	 */
	public void setSvcRegStatusUrl(String newSvcRegStatusUrl) {
		String oldSvcRegStatusUrl = svcRegStatusUrl;
		svcRegStatusUrl = newSvcRegStatusUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL, oldSvcRegStatusUrl, svcRegStatusUrl));
	}

	public String getSvcRegHealthcheckUrl() {
		return svcRegHealthcheckUrl;
	}

	/**
	 * Stores the URL string without validating it.
	 */
	public void setSvcRegHealthcheckUrl(String newSvcRegHealthcheckUrl) {
		String oldSvcRegHealthcheckUrl = svcRegHealthcheckUrl;
		svcRegHealthcheckUrl = newSvcRegHealthcheckUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL, oldSvcRegHealthcheckUrl, svcRegHealthcheckUrl));
	}

	public String getSvcRegKubernetesServiceName() {
		return svcRegKubernetesServiceName;
	}

	/**
	 * Stores the name and notifies if needed.
	 */
	public void setSvcRegKubernetesServiceName(String newSvcRegKubernetesServiceName) {
		String oldSvcRegKubernetesServiceName = svcRegKubernetesServiceName;
		svcRegKubernetesServiceName = newSvcRegKubernetesServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME, oldSvcRegKubernetesServiceName, svcRegKubernetesServiceName));
	}

	public boolean isHideErrorResponse() {
		return hideErrorResponse;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setHideErrorResponse(boolean newHideErrorResponse) {
		boolean oldHideErrorResponse = hideErrorResponse;
		hideErrorResponse = newHideErrorResponse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE, oldHideErrorResponse, hideErrorResponse));
	}

	public boolean isUseJWT() {
		return useJWT;
	}

	/**
	 * Stores the flag. The algorithm and key fields are left as they are.
	 */
	public void setUseJWT(boolean newUseJWT) {
		boolean oldUseJWT = useJWT;
		useJWT = newUseJWT;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_JWT, oldUseJWT, useJWT));
	}

	public String getJwtAlgorithm() {
		return jwtAlgorithm;
	}

	/**
	 * Stores the string and notifies if needed.
	 */
	public void setJwtAlgorithm(String newJwtAlgorithm) {
		String oldJwtAlgorithm = jwtAlgorithm;
		jwtAlgorithm = newJwtAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM, oldJwtAlgorithm, jwtAlgorithm));
	}

	public String getJwtSecretKey() {
		return jwtSecretKey;
	}

	/**
	 * Stores the string and notifies if needed.
	 */
	public void setJwtSecretKey(String newJwtSecretKey) {
		String oldJwtSecretKey = jwtSecretKey;
		jwtSecretKey = newJwtSecretKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY, oldJwtSecretKey, jwtSecretKey));
	}

	public String getHttpProtocolVersion() {
		return httpProtocolVersion;
	}

	/**
	 * Stores any string, including null. Passing "HTTP1" makes eIsSet false.
	 */
	public void setHttpProtocolVersion(String newHttpProtocolVersion) {
		String oldHttpProtocolVersion = httpProtocolVersion;
		httpProtocolVersion = newHttpProtocolVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION, oldHttpProtocolVersion, httpProtocolVersion));
	}

	public boolean isIsProtocolNegotiable() {
		return isProtocolNegotiable;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setIsProtocolNegotiable(boolean newIsProtocolNegotiable) {
		boolean oldIsProtocolNegotiable = isProtocolNegotiable;
		isProtocolNegotiable = newIsProtocolNegotiable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE, oldIsProtocolNegotiable, isProtocolNegotiable));
	}

	public int getSvcRegRenewalInterval() {
		return svcRegRenewalInterval;
	}

	/**
	 * Stores the interval and notifies if needed.
	 */
	public void setSvcRegRenewalInterval(int newSvcRegRenewalInterval) {
		int oldSvcRegRenewalInterval = svcRegRenewalInterval;
		svcRegRenewalInterval = newSvcRegRenewalInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL, oldSvcRegRenewalInterval, svcRegRenewalInterval));
	}

	public int getSvcRegDuration() {
		return svcRegDuration;
	}

	/**
	 * Stores the duration and notifies if needed.
	 */
	public void setSvcRegDuration(int newSvcRegDuration) {
		int oldSvcRegDuration = svcRegDuration;
		svcRegDuration = newSvcRegDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION, oldSvcRegDuration, svcRegDuration));
	}

	public boolean isUseEureka() {
		return useEureka;
	}

	/**
	 * Stores the flag and notifies if needed.
	 */
	public void setUseEureka(boolean newUseEureka) {
		boolean oldUseEureka = useEureka;
		useEureka = newUseEureka;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA, oldUseEureka, useEureka));
	}

	public String getSvcRegDataCenterName() {
		return svcRegDataCenterName;
	}

	/**
	 * Stores the name and notifies if needed.
	 */
	public void setSvcRegDataCenterName(String newSvcRegDataCenterName) {
		String oldSvcRegDataCenterName = svcRegDataCenterName;
		svcRegDataCenterName = newSvcRegDataCenterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME, oldSvcRegDataCenterName, svcRegDataCenterName));
	}

	// Feature IDs 1 to 45 follow the order of the attributes declared above.
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case delegates to the typed getter, and primitive results are boxed on return as
		// Integer, Long or Boolean. The resolve and coreType arguments matter only to the
		// superclass call.
		switch (featureID) {
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HOST:
				return getHost();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__PORT:
				return getPort();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE:
				return getHeaderBufferSize();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE:
				return getRequestBufferSize();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE:
				return getResponseBufferSize();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME:
				return getMaxIdleTime();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME:
				return getLowResourceMaxIdleTime();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS:
				return getLowResourcesConnections();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS:
				return isUseDirectBuffers();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE:
				return getAcceptQueueSize();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME:
				return getLingerTime();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS:
				return isUseNonBlockingIOSockets();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS:
				return getAcceptors();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE:
				return isDisableDoTrace();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP:
				return isEnableDNSLookup();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE:
				return getMaxPostSize();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE:
				return getMaxSavePostSize();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING:
				return getUriEncoding();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES:
				return getCompressableMimeTypes();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSION:
				return isCompression();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL:
				return getThreadPool();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_SSL:
				return isUseSSL();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL:
				return getConfigureSSL();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST:
				return getReverseProxyHost();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT:
				return getReverseProxyPort();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS:
				return getMinThreads();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS:
				return getMaxThreads();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS:
				return isEnableAccessLogs();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS:
				return isNewAccessLogs();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS:
				return isShareAcrossApplications();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS:
				// Returns the live list, creating it if needed, so a caller that adds to the
				// result changes this object directly.
				return getDisabledHttpMethods();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT:
				return getSessionTimeout();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME:
				return getSvcRegServiceName();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT:
				return getSvcRegServicePort();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE:
				return getSvcRegRegistrationMode();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL:
				return getSvcRegHeartbeatInterval();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION:
				return getSvcRegEvictionDuration();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL:
				return getSvcRegHomeUrl();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL:
				return getSvcRegStatusUrl();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL:
				return getSvcRegHealthcheckUrl();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME:
				return getSvcRegKubernetesServiceName();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE:
				return isHideErrorResponse();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_JWT:
				return isUseJWT();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM:
				return getJwtAlgorithm();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY:
				return getJwtSecretKey();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				return getHttpProtocolVersion();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE:
				return isIsProtocolNegotiable();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL:
				return getSvcRegRenewalInterval();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION:
				return getSvcRegDuration();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA:
				return isUseEureka();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME:
				return getSvcRegDataCenterName();
		}
		// Any ID outside 1 to 51 belongs to the superclass, so these IDs must not collide with the
		// ones SubstitutableObjectImpl handles.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked cast is the Collection cast in the disabled-methods case; every other case
	 * casts to a single concrete type.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		// Each case casts newValue to the feature's wrapper type and unboxes it. A wrong wrapper
		// type throws ClassCastException, and null for any int, long or boolean feature throws
		// NullPointerException during unboxing.
		switch (featureID) {
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HOST:
				setHost((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__PORT:
				setPort((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE:
				setHeaderBufferSize((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE:
				setRequestBufferSize((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE:
				setResponseBufferSize((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME:
				setMaxIdleTime((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME:
				setLowResourceMaxIdleTime((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS:
				// Only a Long works here. An Integer value throws ClassCastException even when it
				// is small.
				setLowResourcesConnections((Long)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS:
				setUseDirectBuffers((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE:
				setAcceptQueueSize((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME:
				setLingerTime((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS:
				setUseNonBlockingIOSockets((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS:
				setAcceptors((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE:
				setDisableDoTrace((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP:
				setEnableDNSLookup((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE:
				setMaxPostSize((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE:
				setMaxSavePostSize((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING:
				setUriEncoding((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES:
				setCompressableMimeTypes((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSION:
				setCompression((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL:
				setThreadPool((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_SSL:
				setUseSSL((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL:
				setConfigureSSL((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST:
				setReverseProxyHost((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT:
				setReverseProxyPort((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS:
				setMinThreads((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS:
				setMaxThreads((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS:
				setEnableAccessLogs((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS:
				setNewAccessLogs((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS:
				setShareAcrossApplications((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS:
				// Replaces the contents rather than the list object, so references held elsewhere
				// stay valid. For example, ["TRACE", "TRACE", "PUT"] leaves two entries, because
				// the unique list drops the repeated "TRACE".
				getDisabledHttpMethods().clear();
				// addAll runs after clear, so the result holds only the new values. Each change is
				// reported through the list's own notifications.
				getDisabledHttpMethods().addAll((Collection<? extends String>)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT:
				setSessionTimeout((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME:
				setSvcRegServiceName((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT:
				setSvcRegServicePort((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE:
				setSvcRegRegistrationMode((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL:
				setSvcRegHeartbeatInterval((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION:
				setSvcRegEvictionDuration((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL:
				setSvcRegHomeUrl((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL:
				setSvcRegStatusUrl((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL:
				setSvcRegHealthcheckUrl((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME:
				setSvcRegKubernetesServiceName((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE:
				setHideErrorResponse((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_JWT:
				setUseJWT((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM:
				setJwtAlgorithm((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY:
				setJwtSecretKey((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				setHttpProtocolVersion((String)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE:
				setIsProtocolNegotiable((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL:
				setSvcRegRenewalInterval((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION:
				setSvcRegDuration((Integer)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA:
				setUseEureka((Boolean)newValue);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME:
				setSvcRegDataCenterName((String)newValue);
				return;
		}
		// Reached only when no case returned, meaning the ID belongs to SubstitutableObjectImpl.
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		// Each case restores the default through the setter rather than writing the field, so
		// listeners get a SET notification. For example, unsetting PORT while it is 9090 sends a
		// notification from 9090 to 8080.
		switch (featureID) {
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE:
				setHeaderBufferSize(HEADER_BUFFER_SIZE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE:
				setRequestBufferSize(REQUEST_BUFFER_SIZE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE:
				setResponseBufferSize(RESPONSE_BUFFER_SIZE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME:
				setMaxIdleTime(MAX_IDLE_TIME_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME:
				setLowResourceMaxIdleTime(LOW_RESOURCE_MAX_IDLE_TIME_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS:
				setLowResourcesConnections(LOW_RESOURCES_CONNECTIONS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS:
				setUseDirectBuffers(USE_DIRECT_BUFFERS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE:
				setAcceptQueueSize(ACCEPT_QUEUE_SIZE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME:
				setLingerTime(LINGER_TIME_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS:
				setUseNonBlockingIOSockets(USE_NON_BLOCKING_IO_SOCKETS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS:
				setAcceptors(ACCEPTORS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE:
				setDisableDoTrace(DISABLE_DO_TRACE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP:
				setEnableDNSLookup(ENABLE_DNS_LOOKUP_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE:
				setMaxPostSize(MAX_POST_SIZE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE:
				setMaxSavePostSize(MAX_SAVE_POST_SIZE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING:
				setUriEncoding(URI_ENCODING_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES:
				setCompressableMimeTypes(COMPRESSABLE_MIME_TYPES_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSION:
				setCompression(COMPRESSION_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL:
				setThreadPool(THREAD_POOL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_SSL:
				setUseSSL(USE_SSL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL:
				setConfigureSSL(CONFIGURE_SSL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST:
				setReverseProxyHost(REVERSE_PROXY_HOST_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT:
				setReverseProxyPort(REVERSE_PROXY_PORT_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS:
				setMinThreads(MIN_THREADS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS:
				setMaxThreads(MAX_THREADS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS:
				setEnableAccessLogs(ENABLE_ACCESS_LOGS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS:
				setNewAccessLogs(NEW_ACCESS_LOGS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS:
				setShareAcrossApplications(SHARE_ACROSS_APPLICATIONS_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS:
				// Empties the list but keeps the same object, which makes eIsSet false. If the
				// list did not exist yet, it is created here and is already empty.
				getDisabledHttpMethods().clear();
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT:
				setSessionTimeout(SESSION_TIMEOUT_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME:
				setSvcRegServiceName(SVC_REG_SERVICE_NAME_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT:
				setSvcRegServicePort(SVC_REG_SERVICE_PORT_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE:
				setSvcRegRegistrationMode(SVC_REG_REGISTRATION_MODE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL:
				setSvcRegHeartbeatInterval(SVC_REG_HEARTBEAT_INTERVAL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION:
				setSvcRegEvictionDuration(SVC_REG_EVICTION_DURATION_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL:
				setSvcRegHomeUrl(SVC_REG_HOME_URL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL:
				setSvcRegStatusUrl(SVC_REG_STATUS_URL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL:
				setSvcRegHealthcheckUrl(SVC_REG_HEALTHCHECK_URL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME:
				setSvcRegKubernetesServiceName(SVC_REG_KUBERNETES_SERVICE_NAME_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE:
				setHideErrorResponse(HIDE_ERROR_RESPONSE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_JWT:
				setUseJWT(USE_JWT_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM:
				setJwtAlgorithm(JWT_ALGORITHM_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY:
				setJwtSecretKey(JWT_SECRET_KEY_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				setHttpProtocolVersion(HTTP_PROTOCOL_VERSION_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE:
				setIsProtocolNegotiable(IS_PROTOCOL_NEGOTIABLE_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL:
				setSvcRegRenewalInterval(SVC_REG_RENEWAL_INTERVAL_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION:
				setSvcRegDuration(SVC_REG_DURATION_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA:
				setUseEureka(USE_EUREKA_EDEFAULT);
				return;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME:
				setSvcRegDataCenterName(SVC_REG_DATA_CENTER_NAME_EDEFAULT);
				return;
		}
		// Handles IDs that belong to the superclass.
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		// Each case reports whether the field differs from its default constant. EMF's XML saving
		// by default writes only features that report true here.
		switch (featureID) {
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HOST:
				// The null check on the constant makes this comparison work for both null and
				// non-null defaults. Here the default is non-null, so a null host returns true.
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__PORT:
				// Primitive features use !=, so this returns true for every port except 8080.
				return port != PORT_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HEADER_BUFFER_SIZE:
				return headerBufferSize != HEADER_BUFFER_SIZE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REQUEST_BUFFER_SIZE:
				return requestBufferSize != REQUEST_BUFFER_SIZE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__RESPONSE_BUFFER_SIZE:
				return responseBufferSize != RESPONSE_BUFFER_SIZE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_IDLE_TIME:
				return maxIdleTime != MAX_IDLE_TIME_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCE_MAX_IDLE_TIME:
				return lowResourceMaxIdleTime != LOW_RESOURCE_MAX_IDLE_TIME_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LOW_RESOURCES_CONNECTIONS:
				return lowResourcesConnections != LOW_RESOURCES_CONNECTIONS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_DIRECT_BUFFERS:
				return useDirectBuffers != USE_DIRECT_BUFFERS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPT_QUEUE_SIZE:
				return acceptQueueSize != ACCEPT_QUEUE_SIZE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__LINGER_TIME:
				return lingerTime != LINGER_TIME_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_NON_BLOCKING_IO_SOCKETS:
				return useNonBlockingIOSockets != USE_NON_BLOCKING_IO_SOCKETS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ACCEPTORS:
				return acceptors != ACCEPTORS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLE_DO_TRACE:
				return disableDoTrace != DISABLE_DO_TRACE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_DNS_LOOKUP:
				return enableDNSLookup != ENABLE_DNS_LOOKUP_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_POST_SIZE:
				return maxPostSize != MAX_POST_SIZE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_SAVE_POST_SIZE:
				return maxSavePostSize != MAX_SAVE_POST_SIZE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__URI_ENCODING:
				// With a null default, this reduces to uriEncoding != null.
				return URI_ENCODING_EDEFAULT == null ? uriEncoding != null : !URI_ENCODING_EDEFAULT.equals(uriEncoding);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSABLE_MIME_TYPES:
				return COMPRESSABLE_MIME_TYPES_EDEFAULT == null ? compressableMimeTypes != null : !COMPRESSABLE_MIME_TYPES_EDEFAULT.equals(compressableMimeTypes);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__COMPRESSION:
				return compression != COMPRESSION_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__THREAD_POOL:
				return THREAD_POOL_EDEFAULT == null ? threadPool != null : !THREAD_POOL_EDEFAULT.equals(threadPool);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_SSL:
				return useSSL != USE_SSL_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__CONFIGURE_SSL:
				return CONFIGURE_SSL_EDEFAULT == null ? configureSSL != null : !CONFIGURE_SSL_EDEFAULT.equals(configureSSL);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_HOST:
				return REVERSE_PROXY_HOST_EDEFAULT == null ? reverseProxyHost != null : !REVERSE_PROXY_HOST_EDEFAULT.equals(reverseProxyHost);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__REVERSE_PROXY_PORT:
				return reverseProxyPort != REVERSE_PROXY_PORT_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MIN_THREADS:
				return minThreads != MIN_THREADS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__MAX_THREADS:
				return maxThreads != MAX_THREADS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__ENABLE_ACCESS_LOGS:
				return enableAccessLogs != ENABLE_ACCESS_LOGS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__NEW_ACCESS_LOGS:
				return newAccessLogs != NEW_ACCESS_LOGS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SHARE_ACROSS_APPLICATIONS:
				return shareAcrossApplications != SHARE_ACROSS_APPLICATIONS_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__DISABLED_HTTP_METHODS:
				// Reads the field without creating the list, so a null field and an empty list
				// both give false, and only a non-empty list gives true.
				return disabledHttpMethods != null && !disabledHttpMethods.isEmpty();
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SESSION_TIMEOUT:
				return sessionTimeout != SESSION_TIMEOUT_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_NAME:
				return SVC_REG_SERVICE_NAME_EDEFAULT == null ? svcRegServiceName != null : !SVC_REG_SERVICE_NAME_EDEFAULT.equals(svcRegServiceName);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_SERVICE_PORT:
				return svcRegServicePort != SVC_REG_SERVICE_PORT_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_REGISTRATION_MODE:
				return SVC_REG_REGISTRATION_MODE_EDEFAULT == null ? svcRegRegistrationMode != null : !SVC_REG_REGISTRATION_MODE_EDEFAULT.equals(svcRegRegistrationMode);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEARTBEAT_INTERVAL:
				return svcRegHeartbeatInterval != SVC_REG_HEARTBEAT_INTERVAL_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_EVICTION_DURATION:
				return svcRegEvictionDuration != SVC_REG_EVICTION_DURATION_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HOME_URL:
				return SVC_REG_HOME_URL_EDEFAULT == null ? svcRegHomeUrl != null : !SVC_REG_HOME_URL_EDEFAULT.equals(svcRegHomeUrl);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_STATUS_URL:
				return SVC_REG_STATUS_URL_EDEFAULT == null ? svcRegStatusUrl != null : !SVC_REG_STATUS_URL_EDEFAULT.equals(svcRegStatusUrl);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_HEALTHCHECK_URL:
				return SVC_REG_HEALTHCHECK_URL_EDEFAULT == null ? svcRegHealthcheckUrl != null : !SVC_REG_HEALTHCHECK_URL_EDEFAULT.equals(svcRegHealthcheckUrl);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_KUBERNETES_SERVICE_NAME:
				return SVC_REG_KUBERNETES_SERVICE_NAME_EDEFAULT == null ? svcRegKubernetesServiceName != null : !SVC_REG_KUBERNETES_SERVICE_NAME_EDEFAULT.equals(svcRegKubernetesServiceName);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HIDE_ERROR_RESPONSE:
				return hideErrorResponse != HIDE_ERROR_RESPONSE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_JWT:
				return useJWT != USE_JWT_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_ALGORITHM:
				return JWT_ALGORITHM_EDEFAULT == null ? jwtAlgorithm != null : !JWT_ALGORITHM_EDEFAULT.equals(jwtAlgorithm);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__JWT_SECRET_KEY:
				return JWT_SECRET_KEY_EDEFAULT == null ? jwtSecretKey != null : !JWT_SECRET_KEY_EDEFAULT.equals(jwtSecretKey);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__HTTP_PROTOCOL_VERSION:
				// Default is "HTTP1", so this is true for null or any other string.
				return HTTP_PROTOCOL_VERSION_EDEFAULT == null ? httpProtocolVersion != null : !HTTP_PROTOCOL_VERSION_EDEFAULT.equals(httpProtocolVersion);
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__IS_PROTOCOL_NEGOTIABLE:
				return isProtocolNegotiable != IS_PROTOCOL_NEGOTIABLE_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_RENEWAL_INTERVAL:
				return svcRegRenewalInterval != SVC_REG_RENEWAL_INTERVAL_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DURATION:
				return svcRegDuration != SVC_REG_DURATION_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__USE_EUREKA:
				return useEureka != USE_EUREKA_EDEFAULT;
			case HttpConnectorPackage.HTTP_CONNECTOR_CONFIGURATION__SVC_REG_DATA_CENTER_NAME:
				return SVC_REG_DATA_CENTER_NAME_EDEFAULT == null ? svcRegDataCenterName != null : !SVC_REG_DATA_CENTER_NAME_EDEFAULT.equals(svcRegDataCenterName);
		}
		// Handles IDs that belong to the superclass.
		return super.eIsSet(featureID);
	}

	public String toString() {
		// An unresolved proxy prints only the superclass form, so its default field values are not
		// shown as if they were real settings.
		if (eIsProxy()) return super.toString();

		// Starts from the superclass text and appends each field in declaration order, inside
		// parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (host: ");
		// A null string field is printed as "null" by StringBuffer.append.
		result.append(host);
		result.append(", port: ");
		result.append(port);
		result.append(", headerBufferSize: ");
		result.append(headerBufferSize);
		result.append(", requestBufferSize: ");
		result.append(requestBufferSize);
		result.append(", responseBufferSize: ");
		result.append(responseBufferSize);
		result.append(", maxIdleTime: ");
		result.append(maxIdleTime);
		result.append(", lowResourceMaxIdleTime: ");
		result.append(lowResourceMaxIdleTime);
		result.append(", lowResourcesConnections: ");
		result.append(lowResourcesConnections);
		result.append(", useDirectBuffers: ");
		result.append(useDirectBuffers);
		result.append(", acceptQueueSize: ");
		result.append(acceptQueueSize);
		result.append(", lingerTime: ");
		result.append(lingerTime);
		result.append(", useNonBlockingIOSockets: ");
		result.append(useNonBlockingIOSockets);
		result.append(", acceptors: ");
		result.append(acceptors);
		result.append(", disableDoTrace: ");
		result.append(disableDoTrace);
		result.append(", enableDNSLookup: ");
		result.append(enableDNSLookup);
		result.append(", maxPostSize: ");
		result.append(maxPostSize);
		result.append(", maxSavePostSize: ");
		result.append(maxSavePostSize);
		result.append(", uriEncoding: ");
		result.append(uriEncoding);
		result.append(", compressableMimeTypes: ");
		result.append(compressableMimeTypes);
		result.append(", compression: ");
		result.append(compression);
		result.append(", threadPool: ");
		result.append(threadPool);
		result.append(", useSSL: ");
		result.append(useSSL);
		result.append(", configureSSL: ");
		result.append(configureSSL);
		result.append(", reverseProxyHost: ");
		result.append(reverseProxyHost);
		result.append(", reverseProxyPort: ");
		result.append(reverseProxyPort);
		result.append(", minThreads: ");
		result.append(minThreads);
		result.append(", maxThreads: ");
		result.append(maxThreads);
		result.append(", enableAccessLogs: ");
		result.append(enableAccessLogs);
		result.append(", newAccessLogs: ");
		result.append(newAccessLogs);
		result.append(", shareAcrossApplications: ");
		result.append(shareAcrossApplications);
		result.append(", disabledHttpMethods: ");
		// Prints "null" when the list has never been created, and "[]" once it exists but is
		// empty.
		result.append(disabledHttpMethods);
		result.append(", sessionTimeout: ");
		result.append(sessionTimeout);
		result.append(", svcRegServiceName: ");
		result.append(svcRegServiceName);
		result.append(", svcRegServicePort: ");
		result.append(svcRegServicePort);
		result.append(", svcRegRegistrationMode: ");
		result.append(svcRegRegistrationMode);
		result.append(", svcRegHeartbeatInterval: ");
		result.append(svcRegHeartbeatInterval);
		result.append(", svcRegEvictionDuration: ");
		result.append(svcRegEvictionDuration);
		result.append(", svcRegHomeUrl: ");
		result.append(svcRegHomeUrl);
		result.append(", svcRegStatusUrl: ");
		result.append(svcRegStatusUrl);
		result.append(", svcRegHealthcheckUrl: ");
		result.append(svcRegHealthcheckUrl);
		result.append(", svcRegKubernetesServiceName: ");
		result.append(svcRegKubernetesServiceName);
		result.append(", hideErrorResponse: ");
		result.append(hideErrorResponse);
		result.append(", useJWT: ");
		result.append(useJWT);
		result.append(", jwtAlgorithm: ");
		result.append(jwtAlgorithm);
		result.append(", jwtSecretKey: ");
		// Field values are appended exactly as stored, with no masking or shortening.
		result.append(jwtSecretKey);
		result.append(", httpProtocolVersion: ");
		result.append(httpProtocolVersion);
		result.append(", isProtocolNegotiable: ");
		result.append(isProtocolNegotiable);
		result.append(", svcRegRenewalInterval: ");
		result.append(svcRegRenewalInterval);
		result.append(", svcRegDuration: ");
		result.append(svcRegDuration);
		result.append(", useEureka: ");
		result.append(useEureka);
		result.append(", svcRegDataCenterName: ");
		result.append(svcRegDataCenterName);
		// Closes the parenthesis opened after the superclass text.
		result.append(')');
		return result.toString();
	}

} //HttpConnectorConfigurationImpl
