package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Invoke Request Response</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.sap.model.sap.impl.InvokeRequestResponseImpl#getOperation <em>Operation</em>}</li>
 * <li>{@link com.tibco.bw.palette.sap.model.sap.impl.InvokeRequestResponseImpl#getConnectionReference <em>Connection
 * Reference</em>}</li>
 * <li>{@link com.tibco.bw.palette.sap.model.sap.impl.InvokeRequestResponseImpl#getInvocationProtocol <em>Invocation
 * Protocol</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class InvokeRequestResponseImpl extends SAPActivityImpl implements InvokeRequestResponse {
	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConnectionReference()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConnectionReference()
	 * @generated
	 * @ordered
	 */
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInvocationProtocol() <em>Invocation Protocol</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInvocationProtocol()
	 * @generated
	 * @ordered
	 */
	protected static final String INVOCATION_PROTOCOL_EDEFAULT = "Request/Reply";

	/**
	 * The cached value of the '{@link #getInvocationProtocol() <em>Invocation Protocol</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getInvocationProtocol()
	 * @generated
	 * @ordered
	 */
	protected String invocationProtocol = INVOCATION_PROTOCOL_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected InvokeRequestResponseImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.INVOKE_REQUEST_RESPONSE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getOperation() {
		return operation;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapPackage.INVOKE_REQUEST_RESPONSE__OPERATION,
					oldOperation, operation));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getConnectionReference() {
		return connectionReference;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void setConnectionReference(String newConnectionReference) {
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					SapPackage.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE, oldConnectionReference,
					connectionReference));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getInvocationProtocol() {
		return invocationProtocol;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void setInvocationProtocol(String newInvocationProtocol) {
		String oldInvocationProtocol = invocationProtocol;
		invocationProtocol = newInvocationProtocol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					SapPackage.INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL, oldInvocationProtocol, invocationProtocol));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case SapPackage.INVOKE_REQUEST_RESPONSE__OPERATION:
			return getOperation();
		case SapPackage.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE:
			return getConnectionReference();
		case SapPackage.INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL:
			return getInvocationProtocol();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case SapPackage.INVOKE_REQUEST_RESPONSE__OPERATION:
			setOperation((String) newValue);
			return;
		case SapPackage.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE:
			setConnectionReference((String) newValue);
			return;
		case SapPackage.INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL:
			setInvocationProtocol((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case SapPackage.INVOKE_REQUEST_RESPONSE__OPERATION:
			setOperation(OPERATION_EDEFAULT);
			return;
		case SapPackage.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE:
			setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
			return;
		case SapPackage.INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL:
			setInvocationProtocol(INVOCATION_PROTOCOL_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case SapPackage.INVOKE_REQUEST_RESPONSE__OPERATION:
			return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
		case SapPackage.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE:
			return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null
					: !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
		case SapPackage.INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL:
			return INVOCATION_PROTOCOL_EDEFAULT == null ? invocationProtocol != null
					: !INVOCATION_PROTOCOL_EDEFAULT.equals(invocationProtocol);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(", connectionReference: ");
		result.append(connectionReference);
		result.append(", invocationProtocol: ");
		result.append(invocationProtocol);
		result.append(')');
		return result.toString();
	}

} // InvokeRequestResponseImpl
