package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.StatusLine;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Status Line</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.binding.rest.impl.StatusLineImpl#getStatusCode <em>Status Code</em>}</li>
 * <li>{@link com.tibco.bw.binding.rest.impl.StatusLineImpl#getReasonPhrase <em>Reason Phrase</em>}</li>
 * <li>{@link com.tibco.bw.binding.rest.impl.StatusLineImpl#getDataType <em>Data Type</em>}</li>
 * <li>{@link com.tibco.bw.binding.rest.impl.StatusLineImpl#getElementQName <em>Element QName</em>}</li>
 * <li>{@link com.tibco.bw.binding.rest.impl.StatusLineImpl#isArray <em>Array</em>}</li>
 * </ul>
 * </p>
 */
public class StatusLineImpl extends EObjectImpl implements StatusLine {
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

	protected StatusLineImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.STATUS_LINE;
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public void setStatusCode(int newStatusCode) {
		// The feature IDs 0 to 4 passed in the setters' notifications must match the cases in
		// eGet, eSet, eUnset and eIsSet below.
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

	/**
	 * IDs 0 to 4 are this class's own attributes in declaration order; any other ID is handed to
	 * EObjectImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// The int is boxed because the reflective getter returns Object.
				return Integer.valueOf(getStatusCode());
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

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// A null or non-Integer value fails here with NullPointerException or
				// ClassCastException; the Boolean cast for the Array feature fails the same way on
				// null.
				setStatusCode(((Integer)newValue).intValue());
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

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters, so listeners see an ordinary SET notification back
		// to the default value.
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

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A status code of 0 is reported as unset, so storing 0 explicitly cannot be told
				// apart from never setting it.
				return statusCode != STATUS_CODE_EDEFAULT;
			case 1:
				// With a null default, any non-null phrase counts as set; the equals branch is
				// only reached if the default becomes non-null.
				return REASON_PHRASE_EDEFAULT == null ? reasonPhrase != null : !REASON_PHRASE_EDEFAULT.equals(reasonPhrase);
			case 2:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case 3:
				return ELEMENT_QNAME_EDEFAULT == null ? elementQName != null : !ELEMENT_QNAME_EDEFAULT.equals(elementQName);
			case 4:
				// Like the Enforce flag on the service binding, only true counts as set because
				// false is the default.
				return array != ARRAY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without any attribute values.
		if (eIsProxy()) return super.toString();

		// Attributes that are null are appended as the text null.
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
