/*
 * Holds one connection configuration as a model object with nineteen attributes, each backed by a
 * field, a default constant, a getter and a setter that notifies listeners of the change. The
 * reflective methods eGet, eSet, eUnset and eIsSet map each feature ID from SmppPackage onto those
 * same accessors and defaults. Code that works by feature ID and code that calls the getters
 * therefore read and write the same fields. Unsetting a feature writes its default back through
 * the setter, and whether a feature counts as set is judged only by comparing it with that
 * default, so no separate flag is kept. Any feature ID not listed here is passed to the
 * superclass.
 */
package com.tibco.bw.sharedresource.smpp.model.smpp.impl;

import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Extends SubstitutableObjectImpl, so whatever that class adds to the model object is inherited.
 * Each reflective method below ends by passing unrecognised feature IDs to the matching method of
 * that class.
 */
public class SmppConnectionImpl extends SubstitutableObjectImpl implements SmppConnection {

	/**
	 * Each ..._EDEFAULT constant is the one source of its feature's default. It initialises the
	 * field, it is what eUnset writes back, and it is what eIsSet compares against, so changing
	 * one constant moves all three together.
	 */
	protected static final String ID_EDEFAULT = "Generic Pool";

	/**
	 * Because every field starts at its default, a new instance reports eIsSet false for all
	 * nineteen features until a setter stores a different value.
	 */
	protected String id = ID_EDEFAULT;

	protected static final String HOST_EDEFAULT = "localhost";

	protected String host = HOST_EDEFAULT;

	protected static final int PORT_EDEFAULT = 2775;

	/**
	 * An int field has no null state, so eIsSet checks it, like the other int and boolean fields,
	 * with a plain != against the default.
	 */
	protected int port = PORT_EDEFAULT;

	protected static final boolean SSL_EDEFAULT = false;

	protected boolean ssl = SSL_EDEFAULT;

	protected static final String SYSTEM_ID_EDEFAULT = "smppclient1";

	protected String systemId = SYSTEM_ID_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = "password";

	/**
	 * The password is stored and returned exactly as given. Only toString hides it.
	 */
	protected String password = PASSWORD_EDEFAULT;

	protected static final String BIND_TYPE_EDEFAULT = "Send and receive";

	protected String bindType = BIND_TYPE_EDEFAULT;

	protected static final String SYSTEM_TYPE_EDEFAULT = "cp";

	protected String systemType = SYSTEM_TYPE_EDEFAULT;

	protected static final String ADDRESS_RANGE_EDEFAULT = ".*";

	/**
	 * Held as a plain string. Nothing in this class parses or checks it.
	 */
	protected String addressRange = ADDRESS_RANGE_EDEFAULT;

	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 6000;

	protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	protected static final int ENQUIRE_LINK_TIMER_EDEFAULT = 5000;

	protected int enquireLinkTimer = ENQUIRE_LINK_TIMER_EDEFAULT;

	protected static final int TRANSACTION_TIMER_EDEFAULT = 10000;

	protected int transactionTimer = TRANSACTION_TIMER_EDEFAULT;

	protected static final int CONNECTION_POOL_SIZE_EDEFAULT = 1;

	protected int connectionPoolSize = CONNECTION_POOL_SIZE_EDEFAULT;

	protected static final boolean RECONNECT_EDEFAULT = true;

	protected boolean reconnect = RECONNECT_EDEFAULT;

	protected static final int RECONNECT_INTERVAL_EDEFAULT = 10000;

	protected int reconnectInterval = RECONNECT_INTERVAL_EDEFAULT;

	protected static final String DEFAULT_ENCODING_EDEFAULT = "GSM-7BIT";

	protected String defaultEncoding = DEFAULT_ENCODING_EDEFAULT;

	protected static final int LONG_MSG_STORAGE_EDEFAULT = 0;

	protected int longMsgStorage = LONG_MSG_STORAGE_EDEFAULT;

	protected static final int TLV_PAYLOAD_MAX_EDEFAULT = 65535;

	protected int tlvPayloadMax = TLV_PAYLOAD_MAX_EDEFAULT;

	protected static final int BODY_MAX_EDEFAULT = 160;

	protected int bodyMax = BODY_MAX_EDEFAULT;

	/**
	 * Being protected, the constructor can be called only by subclasses and by code in this
	 * package. The field initialisers above run after super() returns, so any superclass code
	 * reached during super() would still see null, 0 and false.
	 */
	protected SmppConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the metaclass whose feature numbering matches the SMPP_CONNECTION__ constants
		// used in the switches below. The reflective lookups rely on that match.
		return SmppPackage.Literals.SMPP_CONNECTION;
	}

	public String getId() {
		return id;
	}

	/**
	 * The old value is captured before the assignment so a listener receives both old and new
	 * values. A notification is built only when eNotificationRequired() is true. Because no
	 * comparison is made, it is sent even when the new value equals the old one. Null is accepted
	 * and stored.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__ID, oldId, id));
	}

	public String getHost() {
		return host;
	}

	/**
	 * Null is stored like any other value. Since the default is non-null, a null host then makes
	 * eIsSet report the feature as set.
	 */
	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__HOST, oldHost, host));
	}

	public int getPort() {
		return port;
	}

	/**
	 * Any int is kept as given, including 0 or a negative number, because this setter does no
	 * range check.
	 */
	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__PORT, oldPort, port));
	}

	public boolean isSsl() {
		return ssl;
	}

	/**
	 * Setting true and then false sends two notifications and leaves eIsSet false again, because
	 * the value is back at the default.
	 */
	public void setSsl(boolean newSsl) {
		boolean oldSsl = ssl;
		ssl = newSsl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__SSL, oldSsl, ssl));
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String newSystemId) {
		String oldSystemId = systemId;
		systemId = newSystemId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__SYSTEM_ID, oldSystemId, systemId));
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The notification carries the real old and new passwords. Only toString masks the value.
	 */
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__PASSWORD, oldPassword, password));
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String newBindType) {
		String oldBindType = bindType;
		bindType = newBindType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__BIND_TYPE, oldBindType, bindType));
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String newSystemType) {
		String oldSystemType = systemType;
		systemType = newSystemType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__SYSTEM_TYPE, oldSystemType, systemType));
	}

	public String getAddressRange() {
		return addressRange;
	}

	public void setAddressRange(String newAddressRange) {
		String oldAddressRange = addressRange;
		addressRange = newAddressRange;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__ADDRESS_RANGE, oldAddressRange, addressRange));
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * This timeout and the enquireLinkTimer and transactionTimer values are stored independently.
	 * Nothing here checks how they relate to each other.
	 */
	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__CONNECTION_TIMEOUT, oldConnectionTimeout, connectionTimeout));
	}

	public int getEnquireLinkTimer() {
		return enquireLinkTimer;
	}

	public void setEnquireLinkTimer(int newEnquireLinkTimer) {
		int oldEnquireLinkTimer = enquireLinkTimer;
		enquireLinkTimer = newEnquireLinkTimer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__ENQUIRE_LINK_TIMER, oldEnquireLinkTimer, enquireLinkTimer));
	}

	public int getTransactionTimer() {
		return transactionTimer;
	}

	public void setTransactionTimer(int newTransactionTimer) {
		int oldTransactionTimer = transactionTimer;
		transactionTimer = newTransactionTimer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__TRANSACTION_TIMER, oldTransactionTimer, transactionTimer));
	}

	public int getConnectionPoolSize() {
		return connectionPoolSize;
	}

	/**
	 * A size of zero or below is stored as given. This class enforces no minimum.
	 */
	public void setConnectionPoolSize(int newConnectionPoolSize) {
		int oldConnectionPoolSize = connectionPoolSize;
		connectionPoolSize = newConnectionPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__CONNECTION_POOL_SIZE, oldConnectionPoolSize, connectionPoolSize));
	}

	public boolean isReconnect() {
		return reconnect;
	}

	/**
	 * reconnect and reconnectInterval are separate features. Turning reconnect off leaves the
	 * stored interval unchanged.
	 */
	public void setReconnect(boolean newReconnect) {
		boolean oldReconnect = reconnect;
		reconnect = newReconnect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__RECONNECT, oldReconnect, reconnect));
	}

	public int getReconnectInterval() {
		return reconnectInterval;
	}

	public void setReconnectInterval(int newReconnectInterval) {
		int oldReconnectInterval = reconnectInterval;
		reconnectInterval = newReconnectInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__RECONNECT_INTERVAL, oldReconnectInterval, reconnectInterval));
	}

	public String getDefaultEncoding() {
		return defaultEncoding;
	}

	/**
	 * The encoding name is kept as a free string. Nothing here checks it against any set of known
	 * encodings.
	 */
	public void setDefaultEncoding(String newDefaultEncoding) {
		String oldDefaultEncoding = defaultEncoding;
		defaultEncoding = newDefaultEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__DEFAULT_ENCODING, oldDefaultEncoding, defaultEncoding));
	}

	public int getLongMsgStorage() {
		return longMsgStorage;
	}

	public void setLongMsgStorage(int newLongMsgStorage) {
		int oldLongMsgStorage = longMsgStorage;
		longMsgStorage = newLongMsgStorage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__LONG_MSG_STORAGE, oldLongMsgStorage, longMsgStorage));
	}

	public int getTlvPayloadMax() {
		return tlvPayloadMax;
	}

	/**
	 * tlvPayloadMax and bodyMax are not checked against each other or against any limit.
	 */
	public void setTlvPayloadMax(int newTlvPayloadMax) {
		int oldTlvPayloadMax = tlvPayloadMax;
		tlvPayloadMax = newTlvPayloadMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__TLV_PAYLOAD_MAX, oldTlvPayloadMax, tlvPayloadMax));
	}

	public int getBodyMax() {
		return bodyMax;
	}

	public void setBodyMax(int newBodyMax) {
		int oldBodyMax = bodyMax;
		bodyMax = newBodyMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmppPackage.SMPP_CONNECTION__BODY_MAX, oldBodyMax, bodyMax));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmppPackage.SMPP_CONNECTION__ID:
				return getId();
			case SmppPackage.SMPP_CONNECTION__HOST:
				return getHost();
			case SmppPackage.SMPP_CONNECTION__PORT:
				// The int and boolean results are autoboxed to Integer and Boolean, so the caller
				// always gets an object and never null for these features.
				return getPort();
			case SmppPackage.SMPP_CONNECTION__SSL:
				return isSsl();
			case SmppPackage.SMPP_CONNECTION__SYSTEM_ID:
				return getSystemId();
			case SmppPackage.SMPP_CONNECTION__PASSWORD:
				return getPassword();
			case SmppPackage.SMPP_CONNECTION__BIND_TYPE:
				return getBindType();
			case SmppPackage.SMPP_CONNECTION__SYSTEM_TYPE:
				return getSystemType();
			case SmppPackage.SMPP_CONNECTION__ADDRESS_RANGE:
				return getAddressRange();
			case SmppPackage.SMPP_CONNECTION__CONNECTION_TIMEOUT:
				return getConnectionTimeout();
			case SmppPackage.SMPP_CONNECTION__ENQUIRE_LINK_TIMER:
				return getEnquireLinkTimer();
			case SmppPackage.SMPP_CONNECTION__TRANSACTION_TIMER:
				return getTransactionTimer();
			case SmppPackage.SMPP_CONNECTION__CONNECTION_POOL_SIZE:
				return getConnectionPoolSize();
			case SmppPackage.SMPP_CONNECTION__RECONNECT:
				return isReconnect();
			case SmppPackage.SMPP_CONNECTION__RECONNECT_INTERVAL:
				return getReconnectInterval();
			case SmppPackage.SMPP_CONNECTION__DEFAULT_ENCODING:
				return getDefaultEncoding();
			case SmppPackage.SMPP_CONNECTION__LONG_MSG_STORAGE:
				return getLongMsgStorage();
			case SmppPackage.SMPP_CONNECTION__TLV_PAYLOAD_MAX:
				return getTlvPayloadMax();
			case SmppPackage.SMPP_CONNECTION__BODY_MAX:
				return getBodyMax();
		}
		// IDs that none of the cases match are handled by the superclass, which covers any
		// features it declares.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmppPackage.SMPP_CONNECTION__ID:
				setId((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__HOST:
				setHost((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__PORT:
				setPort((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__SSL:
				setSsl((Boolean)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__SYSTEM_ID:
				setSystemId((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__PASSWORD:
				setPassword((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__BIND_TYPE:
				setBindType((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__SYSTEM_TYPE:
				setSystemType((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__ADDRESS_RANGE:
				setAddressRange((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__CONNECTION_TIMEOUT:
				setConnectionTimeout((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__ENQUIRE_LINK_TIMER:
				setEnquireLinkTimer((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__TRANSACTION_TIMER:
				setTransactionTimer((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__CONNECTION_POOL_SIZE:
				setConnectionPoolSize((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__RECONNECT:
				setReconnect((Boolean)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__RECONNECT_INTERVAL:
				setReconnectInterval((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__DEFAULT_ENCODING:
				setDefaultEncoding((String)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__LONG_MSG_STORAGE:
				setLongMsgStorage((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__TLV_PAYLOAD_MAX:
				setTlvPayloadMax((Integer)newValue);
				return;
			case SmppPackage.SMPP_CONNECTION__BODY_MAX:
				setBodyMax((Integer)newValue);
				return;
		}
		// Reached only for IDs not matched above. The superclass decides how to handle them.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmppPackage.SMPP_CONNECTION__ID:
				setId(ID_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__SSL:
				setSsl(SSL_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__SYSTEM_ID:
				setSystemId(SYSTEM_ID_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__BIND_TYPE:
				setBindType(BIND_TYPE_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__SYSTEM_TYPE:
				setSystemType(SYSTEM_TYPE_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__ADDRESS_RANGE:
				setAddressRange(ADDRESS_RANGE_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__CONNECTION_TIMEOUT:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__ENQUIRE_LINK_TIMER:
				setEnquireLinkTimer(ENQUIRE_LINK_TIMER_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__TRANSACTION_TIMER:
				setTransactionTimer(TRANSACTION_TIMER_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__CONNECTION_POOL_SIZE:
				setConnectionPoolSize(CONNECTION_POOL_SIZE_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__RECONNECT:
				setReconnect(RECONNECT_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__RECONNECT_INTERVAL:
				setReconnectInterval(RECONNECT_INTERVAL_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__DEFAULT_ENCODING:
				setDefaultEncoding(DEFAULT_ENCODING_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__LONG_MSG_STORAGE:
				setLongMsgStorage(LONG_MSG_STORAGE_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__TLV_PAYLOAD_MAX:
				setTlvPayloadMax(TLV_PAYLOAD_MAX_EDEFAULT);
				return;
			case SmppPackage.SMPP_CONNECTION__BODY_MAX:
				setBodyMax(BODY_MAX_EDEFAULT);
				return;
		}
		// Unmatched IDs are unset by the superclass.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmppPackage.SMPP_CONNECTION__ID:
				// Strings are compared with equals rather than by reference. For example,
				// setId(new String("Generic Pool")) gives equals true, so the result is false. A
				// null id is not equal to the non-null default, so the result is true.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case SmppPackage.SMPP_CONNECTION__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case SmppPackage.SMPP_CONNECTION__PORT:
				// For example, setPort(80) makes this true, and a later setPort(2775) makes it
				// false again, because only the current value is compared.
				return port != PORT_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__SSL:
				return ssl != SSL_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__SYSTEM_ID:
				return SYSTEM_ID_EDEFAULT == null ? systemId != null : !SYSTEM_ID_EDEFAULT.equals(systemId);
			case SmppPackage.SMPP_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case SmppPackage.SMPP_CONNECTION__BIND_TYPE:
				return BIND_TYPE_EDEFAULT == null ? bindType != null : !BIND_TYPE_EDEFAULT.equals(bindType);
			case SmppPackage.SMPP_CONNECTION__SYSTEM_TYPE:
				return SYSTEM_TYPE_EDEFAULT == null ? systemType != null : !SYSTEM_TYPE_EDEFAULT.equals(systemType);
			case SmppPackage.SMPP_CONNECTION__ADDRESS_RANGE:
				return ADDRESS_RANGE_EDEFAULT == null ? addressRange != null : !ADDRESS_RANGE_EDEFAULT.equals(addressRange);
			case SmppPackage.SMPP_CONNECTION__CONNECTION_TIMEOUT:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__ENQUIRE_LINK_TIMER:
				return enquireLinkTimer != ENQUIRE_LINK_TIMER_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__TRANSACTION_TIMER:
				return transactionTimer != TRANSACTION_TIMER_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__CONNECTION_POOL_SIZE:
				return connectionPoolSize != CONNECTION_POOL_SIZE_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__RECONNECT:
				return reconnect != RECONNECT_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__RECONNECT_INTERVAL:
				return reconnectInterval != RECONNECT_INTERVAL_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__DEFAULT_ENCODING:
				return DEFAULT_ENCODING_EDEFAULT == null ? defaultEncoding != null : !DEFAULT_ENCODING_EDEFAULT.equals(defaultEncoding);
			case SmppPackage.SMPP_CONNECTION__LONG_MSG_STORAGE:
				return longMsgStorage != LONG_MSG_STORAGE_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__TLV_PAYLOAD_MAX:
				return tlvPayloadMax != TLV_PAYLOAD_MAX_EDEFAULT;
			case SmppPackage.SMPP_CONNECTION__BODY_MAX:
				return bodyMax != BODY_MAX_EDEFAULT;
		}
		// Unmatched IDs are answered by the superclass.
		return super.eIsSet(featureID);
	}

	/**
	 * Lists every attribute in declaration order after the superclass text, with the password value masked.
	 */
	@Override
	public String toString() {
		// A proxy returns only the superclass text, with none of the attribute values appended.
		if (eIsProxy()) return super.toString();

		// The attribute list is appended in parentheses after the superclass text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", host: ");
		result.append(host);
		result.append(", port: ");
		result.append(port);
		result.append(", ssl: ");
		result.append(ssl);
		result.append(", systemId: ");
		result.append(systemId);
		result.append(", password: ");
		// The same eight asterisks are written whatever the password holds, null included, so the
		// output does not reveal the value or its length.
		result.append("********");
		result.append(", bindType: ");
		result.append(bindType);
		result.append(", systemType: ");
		result.append(systemType);
		result.append(", addressRange: ");
		result.append(addressRange);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", enquireLinkTimer: ");
		result.append(enquireLinkTimer);
		result.append(", transactionTimer: ");
		result.append(transactionTimer);
		result.append(", connectionPoolSize: ");
		result.append(connectionPoolSize);
		result.append(", reconnect: ");
		result.append(reconnect);
		result.append(", reconnectInterval: ");
		result.append(reconnectInterval);
		result.append(", defaultEncoding: ");
		result.append(defaultEncoding);
		result.append(", longMsgStorage: ");
		result.append(longMsgStorage);
		result.append(", tlvPayloadMax: ");
		result.append(tlvPayloadMax);
		result.append(", bodyMax: ");
		result.append(bodyMax);
		// The closing parenthesis ends the list, so the output reads as the superclass text
		// followed by "(id: ..., bodyMax: ...)".
		result.append(')');
		return result.toString();
	}

}
