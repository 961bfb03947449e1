/*
 * Holds the settings of one SMPP connection as an EMF model object with sixteen attributes, each
 * starting at its *_EDEFAULT constant. Each setter stores the new value and, when listeners are
 * attached, sends a SET notification carrying a numeric feature ID from 1 to 16. The reflective
 * eGet, eSet, eUnset and eIsSet switch on those same numbers to reach the typed accessors, and
 * pass any other ID to the superclass. A feature's number must therefore match across its setter
 * and all four switches. toString prints every attribute except the password, which it masks.
 */
package com.tibco.bw.sharedresource.smpp.model.smpp.impl;

import com.tibco.bw.sharedresource.smpp.model.smpp.SmppConnection;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Each field starts at its static *_EDEFAULT constant, eUnset writes that constant back, and
 * eIsSet compares against it, so changing one default changes all three behaviours for that
 * feature.
 */
public class SmppConnectionImpl extends SubstitutableObjectImpl implements SmppConnection {

	protected static final String ID_EDEFAULT = "Generic Pool";

	protected String id = ID_EDEFAULT;

	protected static final String HOST_EDEFAULT = "localhost";

	protected String host = HOST_EDEFAULT;

	protected static final int PORT_EDEFAULT = 2775;

	protected int port = PORT_EDEFAULT;

	protected static final boolean SSL_EDEFAULT = false;

	protected boolean ssl = SSL_EDEFAULT;

	protected static final String SYSTEM_ID_EDEFAULT = "smppclient1";

	protected String systemId = SYSTEM_ID_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = "password";

	/**
	 * The field holds the real value and setters pass it to listeners, but toString prints only a
	 * fixed mask in its place.
	 */
	protected String password = PASSWORD_EDEFAULT;

	protected static final String BIND_TYPE_EDEFAULT = "Send and receive";

	protected String bindType = BIND_TYPE_EDEFAULT;

	protected static final String SYSTEM_TYPE_EDEFAULT = "cp";

	protected String systemType = SYSTEM_TYPE_EDEFAULT;

	protected static final String ADDRESS_RANGE_EDEFAULT = ".*";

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

	/**
	 * Protected, so instances come from SmppFactoryImpl.createSmppConnection, which the factory's
	 * generic create also routes to; a new object holds every default.
	 */
	protected SmppConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmppPackage.Literals.SMPP_CONNECTION;
	}

	public String getId() {
		return id;
	}

	/**
	 * The old value is captured before the write so the notification can report both old and new.
	 * There is no equality check, so setting the same value again still notifies. ID 1 here must
	 * match case 1 in each reflective switch.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// eNotificationRequired is false while no adapter listens, so the notification object is
		// built only when someone will receive it; every setter follows this pattern.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldId, id));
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

	public int getPort() {
		return port;
	}

	public void setPort(int newPort) {
		int oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPort, port));
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean newSsl) {
		boolean oldSsl = ssl;
		ssl = newSsl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSsl, ssl));
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String newSystemId) {
		String oldSystemId = systemId;
		systemId = newSystemId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSystemId, systemId));
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Listeners receive the old and new password in the notification, unlike toString, which masks
	 * it.
	 */
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPassword, password));
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String newBindType) {
		String oldBindType = bindType;
		bindType = newBindType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBindType, bindType));
	}

	public String getSystemType() {
		return systemType;
	}

	public void setSystemType(String newSystemType) {
		String oldSystemType = systemType;
		systemType = newSystemType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSystemType, systemType));
	}

	public String getAddressRange() {
		return addressRange;
	}

	public void setAddressRange(String newAddressRange) {
		String oldAddressRange = addressRange;
		addressRange = newAddressRange;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldAddressRange, addressRange));
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldConnectionTimeout, connectionTimeout));
	}

	public int getEnquireLinkTimer() {
		return enquireLinkTimer;
	}

	public void setEnquireLinkTimer(int newEnquireLinkTimer) {
		int oldEnquireLinkTimer = enquireLinkTimer;
		enquireLinkTimer = newEnquireLinkTimer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldEnquireLinkTimer, enquireLinkTimer));
	}

	public int getTransactionTimer() {
		return transactionTimer;
	}

	public void setTransactionTimer(int newTransactionTimer) {
		int oldTransactionTimer = transactionTimer;
		transactionTimer = newTransactionTimer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTransactionTimer, transactionTimer));
	}

	public int getConnectionPoolSize() {
		return connectionPoolSize;
	}

	public void setConnectionPoolSize(int newConnectionPoolSize) {
		int oldConnectionPoolSize = connectionPoolSize;
		connectionPoolSize = newConnectionPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldConnectionPoolSize, connectionPoolSize));
	}

	public boolean isReconnect() {
		return reconnect;
	}

	public void setReconnect(boolean newReconnect) {
		boolean oldReconnect = reconnect;
		reconnect = newReconnect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldReconnect, reconnect));
	}

	public int getReconnectInterval() {
		return reconnectInterval;
	}

	public void setReconnectInterval(int newReconnectInterval) {
		int oldReconnectInterval = reconnectInterval;
		reconnectInterval = newReconnectInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldReconnectInterval, reconnectInterval));
	}

	public String getDefaultEncoding() {
		return defaultEncoding;
	}

	/**
	 * Last feature, ID 16. A new attribute would need the next number, used both in its setter and
	 * in all four reflective switches below.
	 */
	public void setDefaultEncoding(String newDefaultEncoding) {
		String oldDefaultEncoding = defaultEncoding;
		defaultEncoding = newDefaultEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldDefaultEncoding, defaultEncoding));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getId();
			case 2:
				return getHost();
			case 3:
				return getPort();
			case 4:
				return isSsl();
			case 5:
				return getSystemId();
			case 6:
				return getPassword();
			case 7:
				return getBindType();
			case 8:
				return getSystemType();
			case 9:
				return getAddressRange();
			case 10:
				return getConnectionTimeout();
			case 11:
				return getEnquireLinkTimer();
			case 12:
				return getTransactionTimer();
			case 13:
				return getConnectionPoolSize();
			case 14:
				return isReconnect();
			case 15:
				return getReconnectInterval();
			case 16:
				return getDefaultEncoding();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setId((String)newValue);
				return;
			case 2:
				setHost((String)newValue);
				return;
			case 3:
				setPort((Integer)newValue);
				return;
			case 4:
				setSsl((Boolean)newValue);
				return;
			case 5:
				setSystemId((String)newValue);
				return;
			case 6:
				setPassword((String)newValue);
				return;
			case 7:
				setBindType((String)newValue);
				return;
			case 8:
				setSystemType((String)newValue);
				return;
			case 9:
				setAddressRange((String)newValue);
				return;
			case 10:
				setConnectionTimeout((Integer)newValue);
				return;
			case 11:
				setEnquireLinkTimer((Integer)newValue);
				return;
			case 12:
				setTransactionTimer((Integer)newValue);
				return;
			case 13:
				setConnectionPoolSize((Integer)newValue);
				return;
			case 14:
				setReconnect((Boolean)newValue);
				return;
			case 15:
				setReconnectInterval((Integer)newValue);
				return;
			case 16:
				setDefaultEncoding((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setId(ID_EDEFAULT);
				return;
			case 2:
				setHost(HOST_EDEFAULT);
				return;
			case 3:
				setPort(PORT_EDEFAULT);
				return;
			case 4:
				setSsl(SSL_EDEFAULT);
				return;
			case 5:
				setSystemId(SYSTEM_ID_EDEFAULT);
				return;
			case 6:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 7:
				setBindType(BIND_TYPE_EDEFAULT);
				return;
			case 8:
				setSystemType(SYSTEM_TYPE_EDEFAULT);
				return;
			case 9:
				setAddressRange(ADDRESS_RANGE_EDEFAULT);
				return;
			case 10:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 11:
				setEnquireLinkTimer(ENQUIRE_LINK_TIMER_EDEFAULT);
				return;
			case 12:
				setTransactionTimer(TRANSACTION_TIMER_EDEFAULT);
				return;
			case 13:
				setConnectionPoolSize(CONNECTION_POOL_SIZE_EDEFAULT);
				return;
			case 14:
				setReconnect(RECONNECT_EDEFAULT);
				return;
			case 15:
				setReconnectInterval(RECONNECT_INTERVAL_EDEFAULT);
				return;
			case 16:
				setDefaultEncoding(DEFAULT_ENCODING_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// The defaults are non-null, so the equals branch is the one taken; a null id
				// counts as set because equals(null) returns false.
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 2:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case 3:
				return port != PORT_EDEFAULT;
			case 4:
				return ssl != SSL_EDEFAULT;
			case 5:
				return SYSTEM_ID_EDEFAULT == null ? systemId != null : !SYSTEM_ID_EDEFAULT.equals(systemId);
			case 6:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 7:
				return BIND_TYPE_EDEFAULT == null ? bindType != null : !BIND_TYPE_EDEFAULT.equals(bindType);
			case 8:
				return SYSTEM_TYPE_EDEFAULT == null ? systemType != null : !SYSTEM_TYPE_EDEFAULT.equals(systemType);
			case 9:
				return ADDRESS_RANGE_EDEFAULT == null ? addressRange != null : !ADDRESS_RANGE_EDEFAULT.equals(addressRange);
			case 10:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case 11:
				return enquireLinkTimer != ENQUIRE_LINK_TIMER_EDEFAULT;
			case 12:
				return transactionTimer != TRANSACTION_TIMER_EDEFAULT;
			case 13:
				return connectionPoolSize != CONNECTION_POOL_SIZE_EDEFAULT;
			case 14:
				return reconnect != RECONNECT_EDEFAULT;
			case 15:
				return reconnectInterval != RECONNECT_INTERVAL_EDEFAULT;
			case 16:
				return DEFAULT_ENCODING_EDEFAULT == null ? defaultEncoding != null : !DEFAULT_ENCODING_EDEFAULT.equals(defaultEncoding);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		// Appends attributes in feature-ID order after the superclass text, e.g. a fresh object
		// yields "... (id: Generic Pool, host: localhost, port: 2775, ssl: false, ...".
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
		// A constant mask whatever the value, so neither the password's content nor its length
		// shows in the output.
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
		result.append(')');
		return result.toString();
	}

}
