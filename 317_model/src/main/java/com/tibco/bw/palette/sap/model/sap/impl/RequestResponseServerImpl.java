package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Request Response Server</b></em>'.
 *
 * @generated
 */
public class RequestResponseServerImpl extends SAPActivityImpl implements RequestResponseServer {
	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInvocationMode() <em>Invocation Mode</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INVOCATION_MODE_EDEFAULT = "Request/Reply";

	/**
	 * The cached value of the '{@link #getInvocationMode() <em>Invocation Mode</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String invocationMode = INVOCATION_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTidManager() <em>Tid Manager</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TID_MANAGER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTidManager() <em>Tid Manager</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String tidManager = TID_MANAGER_EDEFAULT;

	/**
	 * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ACK_MODE_EDEFAULT = "Auto";

	/**
	 * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String ackMode = ACK_MODE_EDEFAULT;

	/**
	 * @generated
	 */
	protected RequestResponseServerImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.REQUEST_RESPONSE_SERVER;
	}

	/**
	 * @generated
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * @generated
	 */
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.REQUEST_RESPONSE_SERVER__OPERATION, oldOperation, operation));
	}

	/**
	 * @generated
	 */
	public String getConnectionReference() {
		return connectionReference;
	}

	/**
	 * @generated
	 */
	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE, oldConnectionReference, connectionReference));
	}

	/**
	 * @generated
	 */
	public String getInvocationMode() {
		return invocationMode;
	}

	/**
	 * @generated
	 */
	public void setInvocationMode(String newInvocationMode) {
		String oldInvocationMode = invocationMode;
		invocationMode = newInvocationMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.REQUEST_RESPONSE_SERVER__INVOCATION_MODE, oldInvocationMode, invocationMode));
	}

	/**
	 * @generated
	 */
	public String getTidManager() {
		return tidManager;
	}

	/**
	 * @generated
	 */
	public void setTidManager(String newTidManager) {
		String oldTidManager = tidManager;
		tidManager = newTidManager;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.REQUEST_RESPONSE_SERVER__TID_MANAGER, oldTidManager, tidManager));
	}

	/**
	 * @generated
	 */
	public String getAckMode() {
		return ackMode;
	}

	/**
	 * @generated
	 */
	public void setAckMode(String newAckMode) {
		String oldAckMode = ackMode;
		ackMode = newAckMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.REQUEST_RESPONSE_SERVER__ACK_MODE, oldAckMode, ackMode));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapPackage.REQUEST_RESPONSE_SERVER__OPERATION:
				return getOperation();
			case SapPackage.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE:
				return getConnectionReference();
			case SapPackage.REQUEST_RESPONSE_SERVER__INVOCATION_MODE:
				return getInvocationMode();
			case SapPackage.REQUEST_RESPONSE_SERVER__TID_MANAGER:
				return getTidManager();
			case SapPackage.REQUEST_RESPONSE_SERVER__ACK_MODE:
				return getAckMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapPackage.REQUEST_RESPONSE_SERVER__OPERATION:
				setOperation((String)newValue);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE:
				setConnectionReference((String)newValue);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__INVOCATION_MODE:
				setInvocationMode((String)newValue);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__TID_MANAGER:
				setTidManager((String)newValue);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__ACK_MODE:
				setAckMode((String)newValue);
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
			case SapPackage.REQUEST_RESPONSE_SERVER__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__INVOCATION_MODE:
				setInvocationMode(INVOCATION_MODE_EDEFAULT);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__TID_MANAGER:
				setTidManager(TID_MANAGER_EDEFAULT);
				return;
			case SapPackage.REQUEST_RESPONSE_SERVER__ACK_MODE:
				setAckMode(ACK_MODE_EDEFAULT);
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
			case SapPackage.REQUEST_RESPONSE_SERVER__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case SapPackage.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case SapPackage.REQUEST_RESPONSE_SERVER__INVOCATION_MODE:
				return INVOCATION_MODE_EDEFAULT == null ? invocationMode != null : !INVOCATION_MODE_EDEFAULT.equals(invocationMode);
			case SapPackage.REQUEST_RESPONSE_SERVER__TID_MANAGER:
				return TID_MANAGER_EDEFAULT == null ? tidManager != null : !TID_MANAGER_EDEFAULT.equals(tidManager);
			case SapPackage.REQUEST_RESPONSE_SERVER__ACK_MODE:
				return ACK_MODE_EDEFAULT == null ? ackMode != null : !ACK_MODE_EDEFAULT.equals(ackMode);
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
		result.append(" (operation: ");
		result.append(operation);
		result.append(", connectionReference: ");
		result.append(connectionReference);
		result.append(", invocationMode: ");
		result.append(invocationMode);
		result.append(", tidManager: ");
		result.append(tidManager);
		result.append(", AckMode: ");
		result.append(ackMode);
		result.append(')');
		return result.toString();
	}

} //RequestResponseServerImpl
