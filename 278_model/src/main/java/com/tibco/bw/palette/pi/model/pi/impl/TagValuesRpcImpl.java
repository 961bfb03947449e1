/*
 * Holds the four string attributes of a tag-values request as an EMF model object: server
 * connection, operation, schema class and value type. Each setter stores the new value and, when
 * listeners are attached, sends a SET notification with the feature index 0 to 3 and the old and
 * new values. The reflective methods eGet, eSet, eUnset and eIsSet map those same indices onto the
 * typed accessors. A setter's notification index must therefore match its case in every switch.
 * Indices outside 0 to 3 fall through to EObjectImpl.
 */
package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TagValuesRpcImpl   extends EObjectImpl   implements TagValues {


		
	/**
	 * The default value of the '{@link #getServerConnection() <em>Server Connection</em>}' attribute.
	 * @see #getServerConnection()
	 */
	protected static final String SERVER_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerConnection() <em>Server Connection</em>}' attribute.
	 * @see #getServerConnection()
	 */
	protected String serverConnection = SERVER_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected static final String OPERATION_EDEFAULT = "getTagValues";

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * @see #getShemaClass()
	 */
	protected static final String SHEMA_CLASS_EDEFAULT = "/schema/adpi.xsd#class.adpiTagValues";

	/**
	 * The cached value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * @see #getShemaClass()
	 */
	protected String shemaClass = SHEMA_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
	 * @see #getValueType()
	 */
	protected static final String VALUE_TYPE_EDEFAULT = "Snapshot";

	/**
	 * The cached value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
	 * @see #getValueType()
	 */
	protected String valueType = VALUE_TYPE_EDEFAULT;

	/**
	 * The constructor is protected, so only this package or subclasses can create instances; each
	 * field starts at its default, so eIsSet reports false for all four.
	 */
	protected TagValuesRpcImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective access resolves feature indices against the class returned here, so indices 0
		// to 3 must line up with that class's feature order.
		return PiPackage.Literals.TAG_VALUES_RPC;
	}

	@Override
	public String getServerConnection() {
		return serverConnection;
	}

	@Override
	public void setServerConnection(String newServerConnection) {
		// The old value is kept before the overwrite so the notification can carry both the
		// previous and the new value.
		String oldServerConnection = serverConnection;
		serverConnection = newServerConnection;
		// When no listener needs it, the notification object is never built, so a plain set costs
		// only the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServerConnection, serverConnection));
	}

	@Override
	public String getOperation() {
		return operation;
	}

	@Override
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOperation, operation));
	}

	@Override
	public String getShemaClass() {
		return shemaClass;
	}

	@Override
	public void setShemaClass(String newShemaClass) {
		String oldShemaClass = shemaClass;
		shemaClass = newShemaClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShemaClass, shemaClass));
	}

	@Override
	public String getValueType() {
		return valueType;
	}

	@Override
	public void setValueType(String newValueType) {
		String oldValueType = valueType;
		valueType = newValueType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValueType, valueType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType do not affect these plain string attributes; they are only passed
		// on for unknown indices.
		switch (featureID) {
			case 0:
				return getServerConnection();
			case 1:
				return getOperation();
			case 2:
				return getShemaClass();
			case 3:
				return getValueType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The cast throws ClassCastException if a non-String value is passed for indices 0
				// to 3.
				setServerConnection((String)newValue);
				return;
			case 1:
				setOperation((String)newValue);
				return;
			case 2:
				setShemaClass((String)newValue);
				return;
			case 3:
				setValueType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setter, so listeners receive a SET notification back
				// to the default; for example, unsetting index 3 restores "Snapshot".
				setServerConnection(SERVER_CONNECTION_EDEFAULT);
				return;
			case 1:
				setOperation(OPERATION_EDEFAULT);
				return;
			case 2:
				setShemaClass(SHEMA_CLASS_EDEFAULT);
				return;
			case 3:
				setValueType(VALUE_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A feature counts as set when it differs from its default. serverConnection
				// defaults to null, so any non-null value counts. For the other three, setting
				// operation to "getTagValues" still reports false, while setting it to null
				// reports true.
				return SERVER_CONNECTION_EDEFAULT == null ? serverConnection != null : !SERVER_CONNECTION_EDEFAULT.equals(serverConnection);
			case 1:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case 2:
				return SHEMA_CLASS_EDEFAULT == null ? shemaClass != null : !SHEMA_CLASS_EDEFAULT.equals(shemaClass);
			case 3:
				return VALUE_TYPE_EDEFAULT == null ? valueType != null : !VALUE_TYPE_EDEFAULT.equals(valueType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy object prints only the base form, without the attribute list.
		if (eIsProxy()) return super.toString();

		// A freshly created object renders as the base text followed by " (serverConnection: null,
		// operation: getTagValues, shemaClass: …, valueType: Snapshot)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverConnection: ");
		result.append(serverConnection);
		result.append(", operation: ");
		result.append(operation);
		result.append(", shemaClass: ");
		result.append(shemaClass);
		result.append(", valueType: ");
		result.append(valueType);
		result.append(')');
		return result.toString();
	}

} //TagValuesRpcImpl
