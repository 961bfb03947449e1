package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Attribute Registration Rpc</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeRegistrationRpcImpl#getServerConnection <em>Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeRegistrationRpcImpl#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeRegistrationRpcImpl#getShemaClass <em>Shema Class</em>}</li>
 * </ul>
 * </p>
 */
public class AttributeRegistrationRpcImpl extends EObjectImpl implements AttributeRegistrationRpc {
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
	protected static final String OPERATION_EDEFAULT = "registerAttribute";

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * @see #getShemaClass()
	 */
	protected static final String SHEMA_CLASS_EDEFAULT = "/schema/adpi.xsd#class.adpiAttributeDefineTag";

	/**
	 * The cached value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * @see #getShemaClass()
	 */
	protected String shemaClass = SHEMA_CLASS_EDEFAULT;

	/**
	 * A new instance starts with a null serverConnection, operation "registerAttribute" and
	 * shemaClass at its schema reference, and reports all three as unset.
	 */
	protected AttributeRegistrationRpcImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The IDs 0 to 2 used in the setters and switches must follow the feature order of this
		// EClass.
		return PiPackage.Literals.ATTRIBUTE_REGISTRATION_RPC;
	}

	@Override
	public String getServerConnection() {
		return serverConnection;
	}

	@Override
	public void setServerConnection(String newServerConnection) {
		String oldServerConnection = serverConnection;
		serverConnection = newServerConnection;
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
		// The operation name is not checked: any string, including null or empty, is stored and
		// notified.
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
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getServerConnection();
			case 1:
				return getOperation();
			case 2:
				return getShemaClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setServerConnection((String)newValue);
				return;
			case 1:
				setOperation((String)newValue);
				return;
			case 2:
				setShemaClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setServerConnection(SERVER_CONNECTION_EDEFAULT);
				return;
			case 1:
				// Unset restores "registerAttribute" through the setter, so listeners see the
				// change back to the default.
				setOperation(OPERATION_EDEFAULT);
				return;
			case 2:
				setShemaClass(SHEMA_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// operation and shemaClass both have non-null defaults. Setting either to null therefore
		// counts as set, while setting it to exactly its default string counts as unset.
		switch (featureID) {
			case 0:
				return SERVER_CONNECTION_EDEFAULT == null ? serverConnection != null : !SERVER_CONNECTION_EDEFAULT.equals(serverConnection);
			case 1:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case 2:
				return SHEMA_CLASS_EDEFAULT == null ? shemaClass != null : !SHEMA_CLASS_EDEFAULT.equals(shemaClass);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, since its fields hold defaults until it is
		// resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverConnection: ");
		result.append(serverConnection);
		result.append(", operation: ");
		result.append(operation);
		result.append(", shemaClass: ");
		result.append(shemaClass);
		result.append(')');
		return result.toString();
	}

} //AttributeRegistrationRpcImpl
