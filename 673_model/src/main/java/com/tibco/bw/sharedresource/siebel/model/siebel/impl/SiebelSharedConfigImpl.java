package com.tibco.bw.sharedresource.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '
 * <em><b>Siebel Shared Config</b></em>'.
 * <p>
 * The following features are implemented, with feature IDs 1 to 15 in this
 * order:
 * <ul>
 * <li>{@link SiebelSharedConfigImpl#getEventSourceTransport <em>Event Source
 * Transport</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getHost <em>Host</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getEnterpriseServer
 * <em>Enterprise Server</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getSiebelServer <em>Siebel Server</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getObjectManager <em>Object Manager</em>}
 * </li>
 * <li>{@link SiebelSharedConfigImpl#getEncoding <em>Encoding</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getTransport <em>Transport</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getEncryption <em>Encryption</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getCompression <em>Compression</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getLoginUser <em>Login User</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getLoginPassword <em>Login Password</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getRetryCount <em>Retry Count</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getRetryInterval <em>Retry Interval</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#isTrace <em>Trace</em>}</li>
 * <li>{@link SiebelSharedConfigImpl#getTraceFile <em>Trace File</em>}</li>
 * </ul>
 * </p>
 */
public class SiebelSharedConfigImpl extends SubstitutableObjectImpl implements SiebelSharedConfig {
	/**
	 * The default value of the '{@link #getEventSourceTransport()
	 * <em>Event Source Transport</em>}' attribute.
	 * 
	 * @see #getEventSourceTransport()
	 */
	protected static final String EVENT_SOURCE_TRANSPORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventSourceTransport()
	 * <em>Event Source Transport</em>}' attribute.
	 * 
	 * @see #getEventSourceTransport()
	 */
	protected String eventSourceTransport = EVENT_SOURCE_TRANSPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * 
	 * @see #getHost()
	 */
	protected static final String HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHost() <em>Host</em>}' attribute.
	 * 
	 * @see #getHost()
	 */
	protected String host = HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getEnterpriseServer()
	 * <em>Enterprise Server</em>}' attribute.
	 * 
	 * @see #getEnterpriseServer()
	 */
	protected static final String ENTERPRISE_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEnterpriseServer()
	 * <em>Enterprise Server</em>}' attribute.
	 * 
	 * @see #getEnterpriseServer()
	 */
	protected String enterpriseServer = ENTERPRISE_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSiebelServer() <em>Siebel Server</em>}' attribute.
	 * @see #getSiebelServer()
	 */
	protected static final String SIEBEL_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSiebelServer() <em>Siebel Server</em>}' attribute.
	 * @see #getSiebelServer()
	 */
	protected String siebelServer = SIEBEL_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectManager() <em>Object Manager</em>}' attribute.
	 * @see #getObjectManager()
	 */
	protected static final String OBJECT_MANAGER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectManager() <em>Object Manager</em>}' attribute.
	 * @see #getObjectManager()
	 */
	protected String objectManager = OBJECT_MANAGER_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected static final SblJDBEncodingType ENCODING_EDEFAULT = SblJDBEncodingType.ENU;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @see #getEncoding()
	 */
	protected SblJDBEncodingType encoding = ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getTransport() <em>Transport</em>}' attribute.
	 * @see #getTransport()
	 */
	protected static final SblJDBTransportType TRANSPORT_EDEFAULT = SblJDBTransportType.TCPIP;

	/**
	 * The cached value of the '{@link #getTransport() <em>Transport</em>}' attribute.
	 * @see #getTransport()
	 */
	protected SblJDBTransportType transport = TRANSPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncryption() <em>Encryption</em>}' attribute.
	 * @see #getEncryption()
	 */
	protected static final SblJDBEncryptionType ENCRYPTION_EDEFAULT = SblJDBEncryptionType.NONE;

	/**
	 * The cached value of the '{@link #getEncryption() <em>Encryption</em>}' attribute.
	 * @see #getEncryption()
	 */
	protected SblJDBEncryptionType encryption = ENCRYPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompression() <em>Compression</em>}' attribute.
	 * @see #getCompression()
	 */
	protected static final SblJDBCompressionType COMPRESSION_EDEFAULT = SblJDBCompressionType.ZLIB;

	/**
	 * The cached value of the '{@link #getCompression() <em>Compression</em>}' attribute.
	 * @see #getCompression()
	 */
	protected SblJDBCompressionType compression = COMPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginUser() <em>Login User</em>}' attribute.
	 * @see #getLoginUser()
	 */
	protected static final String LOGIN_USER_EDEFAULT = "SADMIN";

	/**
	 * The cached value of the '{@link #getLoginUser() <em>Login User</em>}' attribute.
	 * @see #getLoginUser()
	 */
	protected String loginUser = LOGIN_USER_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginPassword() <em>Login Password</em>}' attribute.
	 * @see #getLoginPassword()
	 */
	protected static final String LOGIN_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoginPassword() <em>Login Password</em>}' attribute.
	 * @see #getLoginPassword()
	 */
	protected String loginPassword = LOGIN_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryCount() <em>Retry Count</em>}' attribute.
	 * @see #getRetryCount()
	 */
	protected static final int RETRY_COUNT_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getRetryCount() <em>Retry Count</em>}' attribute.
	 * @see #getRetryCount()
	 */
	protected int retryCount = RETRY_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetryInterval() <em>Retry Interval</em>}' attribute.
	 * @see #getRetryInterval()
	 */
	protected static final int RETRY_INTERVAL_EDEFAULT = 1000;

	/**
	 * The cached value of the '{@link #getRetryInterval() <em>Retry Interval</em>}' attribute.
	 * @see #getRetryInterval()
	 */
	protected int retryInterval = RETRY_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isTrace() <em>Trace</em>}' attribute.
	 * @see #isTrace()
	 */
	protected static final boolean TRACE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTrace() <em>Trace</em>}' attribute.
	 * @see #isTrace()
	 */
	protected boolean trace = TRACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTraceFile() <em>Trace File</em>}' attribute.
	 * @see #getTraceFile()
	 */
	protected static final String TRACE_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTraceFile() <em>Trace File</em>}' attribute.
	 * @see #getTraceFile()
	 */
	protected String traceFile = TRACE_FILE_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it directly.
	 */
	protected SiebelSharedConfigImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs used in the switches below are positions within this metaclass.
		return SiebelPackage.Literals.SIEBEL_SHARED_CONFIG;
	}

	public String getEventSourceTransport() {
		return eventSourceTransport;
	}

	public void setEventSourceTransport(String newEventSourceTransport) {
		// The old value is captured before assignment so the notification can report both old and
		// new values.
		String oldEventSourceTransport = eventSourceTransport;
		eventSourceTransport = newEventSourceTransport;
		// The notification object is built only when something is listening; no equality check is
		// made, so assigning the current value still sends a SET notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEventSourceTransport, eventSourceTransport));
	}

	public String getHost() {
		return host;
	}

	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHost, host));
	}

	public String getEnterpriseServer() {
		return enterpriseServer;
	}

	public void setEnterpriseServer(String newEnterpriseServer) {
		String oldEnterpriseServer = enterpriseServer;
		enterpriseServer = newEnterpriseServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEnterpriseServer, enterpriseServer));
	}

	public String getSiebelServer() {
		return siebelServer;
	}

	public void setSiebelServer(String newSiebelServer) {
		String oldSiebelServer = siebelServer;
		siebelServer = newSiebelServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSiebelServer, siebelServer));
	}

	public String getObjectManager() {
		return objectManager;
	}

	public void setObjectManager(String newObjectManager) {
		String oldObjectManager = objectManager;
		objectManager = newObjectManager;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldObjectManager, objectManager));
	}

	public SblJDBEncodingType getEncoding() {
		return encoding;
	}

	/**
	 * The previous value is kept for the notification before the null check replaces the argument.
	 */
	public void setEncoding(SblJDBEncodingType newEncoding) {
		SblJDBEncodingType oldEncoding = encoding;
		// A null argument is replaced by the default, so encoding is never null and eUnset(6) and
		// eSet(6, null) end in the same state; the notification then carries the default, not
		// null, as its new value.
		encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEncoding, encoding));
	}

	public SblJDBTransportType getTransport() {
		return transport;
	}

	public void setTransport(SblJDBTransportType newTransport) {
		SblJDBTransportType oldTransport = transport;
		// Same null-to-default rule as encoding: transport is never null.
		transport = newTransport == null ? TRANSPORT_EDEFAULT : newTransport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTransport, transport));
	}

	public SblJDBEncryptionType getEncryption() {
		return encryption;
	}

	public void setEncryption(SblJDBEncryptionType newEncryption) {
		SblJDBEncryptionType oldEncryption = encryption;
		// Same null-to-default rule: encryption is never null.
		encryption = newEncryption == null ? ENCRYPTION_EDEFAULT : newEncryption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldEncryption, encryption));
	}

	public SblJDBCompressionType getCompression() {
		return compression;
	}

	public void setCompression(SblJDBCompressionType newCompression) {
		SblJDBCompressionType oldCompression = compression;
		// Same null-to-default rule: compression is never null.
		compression = newCompression == null ? COMPRESSION_EDEFAULT : newCompression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCompression, compression));
	}

	public String getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(String newLoginUser) {
		String oldLoginUser = loginUser;
		loginUser = newLoginUser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldLoginUser, loginUser));
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	/**
	 * The value is stored as given; null restores the default state for eIsSet.
	 */
	public void setLoginPassword(String newLoginPassword) {
		String oldLoginPassword = loginPassword;
		loginPassword = newLoginPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldLoginPassword, loginPassword));
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Any int is accepted, including negatives; -1 is also the default.
	 */
	public void setRetryCount(int newRetryCount) {
		int oldRetryCount = retryCount;
		retryCount = newRetryCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRetryCount, retryCount));
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	/**
	 * Any int is accepted; no range check is made here.
	 */
	public void setRetryInterval(int newRetryInterval) {
		int oldRetryInterval = retryInterval;
		retryInterval = newRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRetryInterval, retryInterval));
	}

	public boolean isTrace() {
		return trace;
	}

	/**
	 * The boolean is passed boxed to the notification; eIsSet reports true only when it is true.
	 */
	public void setTrace(boolean newTrace) {
		boolean oldTrace = trace;
		trace = newTrace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldTrace, trace));
	}

	public String getTraceFile() {
		return traceFile;
	}

	/**
	 * null restores the default state, as eIsSet checks for non-null.
	 */
	public void setTraceFile(String newTraceFile) {
		String oldTraceFile = traceFile;
		traceFile = newTraceFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldTraceFile, traceFile));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Numeric features are returned boxed, so callers of eGet receive Integer or Boolean,
		// never a primitive.
		switch (featureID) {
		case 1:
			return getEventSourceTransport();
		case 2:
			return getHost();
		case 3:
			return getEnterpriseServer();
		case 4:
			return getSiebelServer();
		case 5:
			return getObjectManager();
		case 6:
			return getEncoding();
		case 7:
			return getTransport();
		case 8:
			return getEncryption();
		case 9:
			return getCompression();
		case 10:
			return getLoginUser();
		case 11:
			return getLoginPassword();
		case 12:
			return getRetryCount();
		case 13:
			return getRetryInterval();
		case 14:
			return isTrace();
		case 15:
			return getTraceFile();
		}
		// IDs not handled above are delegated to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The numbers 1 to 15 are the feature IDs listed on the class and must match the order in
		// eGet, eUnset and eIsSet; reordering features means renumbering every switch and every
		// setter notification.
		switch (featureID) {
		case 1:
			setEventSourceTransport((String)newValue);
			return;
		case 2:
			setHost((String)newValue);
			return;
		case 3:
			setEnterpriseServer((String)newValue);
			return;
		case 4:
			setSiebelServer((String)newValue);
			return;
		case 5:
			setObjectManager((String)newValue);
			return;
		case 6:
			setEncoding((SblJDBEncodingType)newValue);
			return;
		case 7:
			setTransport((SblJDBTransportType)newValue);
			return;
		case 8:
			setEncryption((SblJDBEncryptionType)newValue);
			return;
		case 9:
			setCompression((SblJDBCompressionType)newValue);
			return;
		case 10:
			setLoginUser((String)newValue);
			return;
		case 11:
			setLoginPassword((String)newValue);
			return;
		case 12:
			// newValue must be a non-null Integer here and in case 13: unboxing null throws
			// NullPointerException, and any other type throws ClassCastException.
			setRetryCount((Integer)newValue);
			return;
		case 13:
			setRetryInterval((Integer)newValue);
			return;
		case 14:
			// Boolean is unboxed, so a null newValue throws NullPointerException instead of
			// resetting trace.
			setTrace((Boolean)newValue);
			return;
		case 15:
			setTraceFile((String)newValue);
			return;
		}
		// Any ID outside 1 to 15 is passed to the superclass unchanged.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset goes through the setters, so listeners are notified just as for a normal
		// assignment.
		switch (featureID) {
		case 1:
			setEventSourceTransport(EVENT_SOURCE_TRANSPORT_EDEFAULT);
			return;
		case 2:
			setHost(HOST_EDEFAULT);
			return;
		case 3:
			setEnterpriseServer(ENTERPRISE_SERVER_EDEFAULT);
			return;
		case 4:
			setSiebelServer(SIEBEL_SERVER_EDEFAULT);
			return;
		case 5:
			setObjectManager(OBJECT_MANAGER_EDEFAULT);
			return;
		case 6:
			setEncoding(ENCODING_EDEFAULT);
			return;
		case 7:
			setTransport(TRANSPORT_EDEFAULT);
			return;
		case 8:
			setEncryption(ENCRYPTION_EDEFAULT);
			return;
		case 9:
			setCompression(COMPRESSION_EDEFAULT);
			return;
		case 10:
			// Unsetting loginUser restores "SADMIN", not null.
			setLoginUser(LOGIN_USER_EDEFAULT);
			return;
		case 11:
			setLoginPassword(LOGIN_PASSWORD_EDEFAULT);
			return;
		case 12:
			// Unsetting restores -1, the value eIsSet treats as not set.
			setRetryCount(RETRY_COUNT_EDEFAULT);
			return;
		case 13:
			setRetryInterval(RETRY_INTERVAL_EDEFAULT);
			return;
		case 14:
			setTrace(TRACE_EDEFAULT);
			return;
		case 15:
			setTraceFile(TRACE_FILE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Each case must mirror the default used by eUnset for the same ID, otherwise an unset
		// feature would still report as set and be treated as explicitly assigned.
		switch (featureID) {
		case 1:
			// For a String feature whose default is null, set simply means non-null; an empty
			// string therefore counts as set.
			return EVENT_SOURCE_TRANSPORT_EDEFAULT == null ? eventSourceTransport != null : !EVENT_SOURCE_TRANSPORT_EDEFAULT.equals(eventSourceTransport);
		case 2:
			return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
		case 3:
			return ENTERPRISE_SERVER_EDEFAULT == null ? enterpriseServer != null : !ENTERPRISE_SERVER_EDEFAULT.equals(enterpriseServer);
		case 4:
			return SIEBEL_SERVER_EDEFAULT == null ? siebelServer != null : !SIEBEL_SERVER_EDEFAULT.equals(siebelServer);
		case 5:
			return OBJECT_MANAGER_EDEFAULT == null ? objectManager != null : !OBJECT_MANAGER_EDEFAULT.equals(objectManager);
		case 6:
			// Identity comparison is enough because the enum setters never store null, so this is
			// true exactly when a different enum constant is held.
			return encoding != ENCODING_EDEFAULT;
		case 7:
			return transport != TRANSPORT_EDEFAULT;
		case 8:
			return encryption != ENCRYPTION_EDEFAULT;
		case 9:
			return compression != COMPRESSION_EDEFAULT;
		case 10:
			// Set means "differs from the default", not "was assigned": loginUser defaults to
			// "SADMIN", so null counts as set here (!"SADMIN".equals(null) is true), while
			// assigning "SADMIN" explicitly counts as unset.
			return LOGIN_USER_EDEFAULT == null ? loginUser != null : !LOGIN_USER_EDEFAULT.equals(loginUser);
		case 11:
			return LOGIN_PASSWORD_EDEFAULT == null ? loginPassword != null : !LOGIN_PASSWORD_EDEFAULT.equals(loginPassword);
		case 12:
			// Any value other than -1 counts as set, including 0; after eUnset this returns false
			// again.
			return retryCount != RETRY_COUNT_EDEFAULT;
		case 13:
			return retryInterval != RETRY_INTERVAL_EDEFAULT;
		case 14:
			return trace != TRACE_EDEFAULT;
		case 15:
			return TRACE_FILE_EDEFAULT == null ? traceFile != null : !TRACE_FILE_EDEFAULT.equals(traceFile);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has not been resolved, so its fields hold only defaults; the superclass string
		// is returned instead of listing them.
		if (eIsProxy())
			return super.toString();

		// The field list follows feature-ID order 1 to 15 and is wrapped in parentheses after the
		// superclass text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (eventSourceTransport: ");
		result.append(eventSourceTransport);
		result.append(", host: ");
		result.append(host);
		result.append(", enterpriseServer: ");
		result.append(enterpriseServer);
		result.append(", siebelServer: ");
		result.append(siebelServer);
		result.append(", objectManager: ");
		result.append(objectManager);
		result.append(", encoding: ");
		result.append(encoding);
		result.append(", transport: ");
		result.append(transport);
		result.append(", encryption: ");
		result.append(encryption);
		result.append(", compression: ");
		result.append(compression);
		result.append(", loginUser: ");
		result.append(loginUser);
		result.append(", loginPassword: ");
		result.append(loginPassword == null ? null : "********");
		result.append(", retryCount: ");
		result.append(retryCount);
		result.append(", retryInterval: ");
		result.append(retryInterval);
		result.append(", trace: ");
		result.append(trace);
		result.append(", traceFile: ");
		result.append(traceFile);
		result.append(')');
		return result.toString();
	}

} // SiebelSharedConfigImpl
