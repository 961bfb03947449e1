package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>TCP Data</b></em>'.
 *
 * @generated
 */
public class TCPDataImpl extends EObjectImpl implements TCPData {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSeparator() <em>Separator</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSeparator() <em>Separator</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String separator = SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserDefinedSeparator() <em>User Defined Separator</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String USER_DEFINED_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDefinedSeparator() <em>User Defined Separator</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String userDefinedSeparator = USER_DEFINED_SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncoding() <em>Encoding</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String encoding = ENCODING_EDEFAULT;

	/**
	 * @generated
	 */
	protected TCPDataImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.TCP_DATA;
	}

	/**
	 * @generated
	 */
	public String getType() {
		return type;
	}

	/**
	 * @generated
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_DATA__TYPE, oldType, type));
	}

	/**
	 * @generated
	 */
	public String getSeparator() {
		return separator;
	}

	/**
	 * @generated
	 */
	public void setSeparator(String newSeparator) {
		String oldSeparator = separator;
		separator = newSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_DATA__SEPARATOR, oldSeparator, separator));
	}

	/**
	 * @generated
	 */
	public String getUserDefinedSeparator() {
		return userDefinedSeparator;
	}

	/**
	 * @generated
	 */
	public void setUserDefinedSeparator(String newUserDefinedSeparator) {
		String oldUserDefinedSeparator = userDefinedSeparator;
		userDefinedSeparator = newUserDefinedSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_DATA__USER_DEFINED_SEPARATOR, oldUserDefinedSeparator, userDefinedSeparator));
	}

	/**
	 * @generated
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * @generated
	 */
	public void setEncoding(String newEncoding) {
		String oldEncoding = encoding;
		encoding = newEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_DATA__ENCODING, oldEncoding, encoding));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TcpPalettePackage.TCP_DATA__TYPE:
				return getType();
			case TcpPalettePackage.TCP_DATA__SEPARATOR:
				return getSeparator();
			case TcpPalettePackage.TCP_DATA__USER_DEFINED_SEPARATOR:
				return getUserDefinedSeparator();
			case TcpPalettePackage.TCP_DATA__ENCODING:
				return getEncoding();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TcpPalettePackage.TCP_DATA__TYPE:
				setType((String)newValue);
				return;
			case TcpPalettePackage.TCP_DATA__SEPARATOR:
				setSeparator((String)newValue);
				return;
			case TcpPalettePackage.TCP_DATA__USER_DEFINED_SEPARATOR:
				setUserDefinedSeparator((String)newValue);
				return;
			case TcpPalettePackage.TCP_DATA__ENCODING:
				setEncoding((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TcpPalettePackage.TCP_DATA__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_DATA__SEPARATOR:
				setSeparator(SEPARATOR_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_DATA__USER_DEFINED_SEPARATOR:
				setUserDefinedSeparator(USER_DEFINED_SEPARATOR_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_DATA__ENCODING:
				setEncoding(ENCODING_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TcpPalettePackage.TCP_DATA__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case TcpPalettePackage.TCP_DATA__SEPARATOR:
				return SEPARATOR_EDEFAULT == null ? separator != null : !SEPARATOR_EDEFAULT.equals(separator);
			case TcpPalettePackage.TCP_DATA__USER_DEFINED_SEPARATOR:
				return USER_DEFINED_SEPARATOR_EDEFAULT == null ? userDefinedSeparator != null : !USER_DEFINED_SEPARATOR_EDEFAULT.equals(userDefinedSeparator);
			case TcpPalettePackage.TCP_DATA__ENCODING:
				return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", separator: ");
		result.append(separator);
		result.append(", userDefinedSeparator: ");
		result.append(userDefinedSeparator);
		result.append(", encoding: ");
		result.append(encoding);
		result.append(')');
		return result.toString();
	}

} //TCPDataImpl
