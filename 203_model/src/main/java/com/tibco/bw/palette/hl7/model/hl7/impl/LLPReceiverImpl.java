package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Model object for an LLP receiver. Only port, separator, encoding, readTimeout and maxConnection
 * are stored attributes, with feature IDs 0 to 4. The remaining getters return constants, so eGet,
 * eSet and eIsSet never see them.
 */
public class LLPReceiverImpl extends EObjectImpl implements LLPReceiver {

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute
	 * @see #getPort()
	 */
	protected static final String PORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute
	 * @see #getPort()
	 */
	protected String port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSeparator() <em>Separator</em>}' attribute
	 * @see #getSeparator()
	 */
	protected static final String SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSeparator() <em>Separator</em>}' attribute
	 * @see #getSeparator()
	 */
	protected String separator = SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute
	 * @see #getEncoding()
	 */
	protected static final String ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute
	 * @see #getEncoding()
	 */
	protected String encoding = ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getReadTimeout() <em>Read Timeout</em>}' attribute
	 * @see #getReadTimeout()
	 */
	protected static final int READ_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getReadTimeout() <em>Read Timeout</em>}' attribute
	 * @see #getReadTimeout()
	 */
	protected int readTimeout = READ_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxConnection() <em>Max Connection</em>}' attribute
	 * @see #getMaxConnection()
	 */
	protected static final int MAX_CONNECTION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxConnection() <em>Max Connection</em>}' attribute
	 * @see #getMaxConnection()
	 */
	protected int maxConnection = MAX_CONNECTION_EDEFAULT;

	protected LLPReceiverImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Hl7Package.Literals.LLP_RECEIVER;
	}

	// Fixed value, not backed by a model attribute.
	public String getHost() {
	    return "";
	}

	public String getPort() {
		return port;
	}

	public void setPort(String newPort) {
		String oldPort = port;
		port = newPort;
		// A notification is built only when an adapter is listening. It is sent even if the new
		// port equals the old one. The 0 here must stay equal to the Port case in eGet, eSet,
		// eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPort, port));
	}

	// Fixed value, not backed by a model attribute.
	public boolean isKeepAlive() {
		return true;
	}

	// Fixed value, not backed by a model attribute.
	public long getTimeout() {
	    // This does not depend on readTimeout; setReadTimeout never changes what this returns.
	    return 1000;
	}

	// Fixed value, not backed by a model attribute.
	public boolean isEnableDNSLookup() {
		return false;
	}

	// Fixed value, not backed by a model attribute.
	public String getUserDefinedSeparator() {
	    // Returns null, whereas getHost returns an empty string.
	    return null;
	}

	// Fixed value, not backed by a model attribute.
	public long getBytesToRead() {
	    return 0;
	}

	// Fixed value, not backed by a model attribute.
	public String getType() {
	    return "Text";
	}


	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String newSeparator) {
		String oldSeparator = separator;
		separator = newSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSeparator, separator));
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String newEncoding) {
		String oldEncoding = encoding;
		encoding = newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEncoding, encoding));
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int newReadTimeout) {
		int oldReadTimeout = readTimeout;
		readTimeout = newReadTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldReadTimeout, readTimeout));
	}

	public int getMaxConnection() {
		return maxConnection;
	}

	public void setMaxConnection(int newMaxConnection) {
		int oldMaxConnection = maxConnection;
		maxConnection = newMaxConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMaxConnection, maxConnection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs follow field order: 0 port, 1 separator, 2 encoding, 3 readTimeout, 4
		// maxConnection. The int values come back boxed as Integer. Any other ID is passed to the
		// superclass.
		switch (featureID) {
			case 0:
				return getPort();
			case 1:
				return getSeparator();
			case 2:
				return getEncoding();
			case 3:
				return getReadTimeout();
			case 4:
				return getMaxConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setPort((String)newValue);
				return;
			case 1:
				setSeparator((String)newValue);
				return;
			case 2:
				setEncoding((String)newValue);
				return;
			case 3:
				// A null value throws NullPointerException when unboxed, and a non-Integer value
				// throws ClassCastException. To go back to 0, use eUnset.
				setReadTimeout((Integer)newValue);
				return;
			case 4:
				setMaxConnection((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setters, so listeners still get a SET notification
				// carrying the default value.
				setPort(PORT_EDEFAULT);
				return;
			case 1:
				setSeparator(SEPARATOR_EDEFAULT);
				return;
			case 2:
				setEncoding(ENCODING_EDEFAULT);
				return;
			case 3:
				setReadTimeout(READ_TIMEOUT_EDEFAULT);
				return;
			case 4:
				setMaxConnection(MAX_CONNECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
			case 1:
				return SEPARATOR_EDEFAULT == null ? separator != null : !SEPARATOR_EDEFAULT.equals(separator);
			case 2:
				return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
			case 3:
				// Zero is both the default and the unset marker. After setReadTimeout(0),
				// eIsSet(3) returns false.
				return readTimeout != READ_TIMEOUT_EDEFAULT;
			case 4:
				return maxConnection != MAX_CONNECTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded field values, so only the superclass text is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Port: ");
		result.append(port);
		result.append(", Separator: ");
		result.append(separator);
		result.append(", Encoding: ");
		result.append(encoding);
		result.append(", ReadTimeout: ");
		result.append(readTimeout);
		result.append(", MaxConnection: ");
		result.append(maxConnection);
		result.append(')');
		return result.toString();
	}

} //LLPReceiverImpl
