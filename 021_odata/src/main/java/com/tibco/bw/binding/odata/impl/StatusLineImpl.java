package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.StatusLine;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Status Line</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.impl.StatusLineImpl#getStatusCode <em>Status Code</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.StatusLineImpl#getReasonPhrase <em>Reason Phrase</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.StatusLineImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.StatusLineImpl#getElementQName <em>Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.StatusLineImpl#isArray <em>Array</em>}</li>
 * </ul>
 */
public class StatusLineImpl extends MinimalEObjectImpl.Container implements StatusLine {
	/**
	 * The default value of the '{@link #getStatusCode() <em>Status Code</em>}' attribute.
	 * @see #getStatusCode()
	 */
	protected static final int STATUS_CODE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getStatusCode() <em>Status Code</em>}' attribute.
	 * @see #getStatusCode()
	 */
	protected int statusCode = STATUS_CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReasonPhrase() <em>Reason Phrase</em>}' attribute.
	 * @see #getReasonPhrase()
	 */
	protected static final String REASON_PHRASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReasonPhrase() <em>Reason Phrase</em>}' attribute.
	 * @see #getReasonPhrase()
	 */
	protected String reasonPhrase = REASON_PHRASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * @see #getDataType()
	 */
	protected static final String DATA_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * @see #getDataType()
	 */
	protected String dataType = DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getElementQName() <em>Element QName</em>}' attribute.
	 * @see #getElementQName()
	 */
	protected static final QName ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getElementQName() <em>Element QName</em>}' attribute.
	 * @see #getElementQName()
	 */
	protected QName elementQName = ELEMENT_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isArray() <em>Array</em>}' attribute.
	 * @see #isArray()
	 */
	protected static final boolean ARRAY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isArray() <em>Array</em>}' attribute.
	 * @see #isArray()
	 */
	protected boolean array = ARRAY_EDEFAULT;

	/**
	 * Protected, so outside this package only subclasses can call it.
	 */
	protected StatusLineImpl() {
		super();
	}

	/**
	 * The IDs 0 to 4 below follow the feature order of this EClass. They must stay in step with
	 * the switches and the notifications.
	 */
	@Override
	protected EClass eStaticClass() {
		return ODataBindingPackage.Literals.STATUS_LINE;
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * The notification goes out even when the code is unchanged. With the default of 0, a code of
	 * 0 makes eIsSet report the feature as unset.
	 */
	@Override
	public void setStatusCode(int newStatusCode) {
		int oldStatusCode = statusCode;
		statusCode = newStatusCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStatusCode, statusCode));
	}

	@Override
	public String getReasonPhrase() {
		return reasonPhrase;
	}

	@Override
	public void setReasonPhrase(String newReasonPhrase) {
		String oldReasonPhrase = reasonPhrase;
		reasonPhrase = newReasonPhrase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReasonPhrase, reasonPhrase));
	}

	@Override
	public String getDataType() {
		return dataType;
	}

	@Override
	public void setDataType(String newDataType) {
		String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataType, dataType));
	}

	@Override
	public QName getElementQName() {
		return elementQName;
	}

	@Override
	public void setElementQName(QName newElementQName) {
		QName oldElementQName = elementQName;
		elementQName = newElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldElementQName, elementQName));
	}

	@Override
	public boolean isArray() {
		return array;
	}

	@Override
	public void setArray(boolean newArray) {
		boolean oldArray = array;
		array = newArray;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldArray, array));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getStatusCode();
			case 1:
				return getReasonPhrase();
			case 2:
				return getDataType();
			case 3:
				return getElementQName();
			case 4:
				return isArray();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For statusCode and array, newValue is unboxed, so null throws NullPointerException instead
	 * of resetting the value. Use eUnset to restore the default.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setStatusCode((Integer)newValue);
				return;
			case 1:
				setReasonPhrase((String)newValue);
				return;
			case 2:
				setDataType((String)newValue);
				return;
			case 3:
				setElementQName((QName)newValue);
				return;
			case 4:
				setArray((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset restores 0, null or false. After that, eIsSet reports false for the same feature.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setStatusCode(STATUS_CODE_EDEFAULT);
				return;
			case 1:
				setReasonPhrase(REASON_PHRASE_EDEFAULT);
				return;
			case 2:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case 3:
				setElementQName(ELEMENT_QNAME_EDEFAULT);
				return;
			case 4:
				setArray(ARRAY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. A status code of 0 or an
	 * array flag of false reads as unset even if it was assigned explicitly. Any non-null reason
	 * phrase, data type or QName counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return statusCode != STATUS_CODE_EDEFAULT;
			case 1:
				return REASON_PHRASE_EDEFAULT == null ? reasonPhrase != null : !REASON_PHRASE_EDEFAULT.equals(reasonPhrase);
			case 2:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case 3:
				return ELEMENT_QNAME_EDEFAULT == null ? elementQName != null : !ELEMENT_QNAME_EDEFAULT.equals(elementQName);
			case 4:
				return array != ARRAY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the inherited form, because its attributes have not been loaded.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statusCode: ");
		result.append(statusCode);
		result.append(", reasonPhrase: ");
		result.append(reasonPhrase);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", elementQName: ");
		result.append(elementQName);
		result.append(", array: ");
		result.append(array);
		result.append(')');
		return result.toString();
	}

} //StatusLineImpl
