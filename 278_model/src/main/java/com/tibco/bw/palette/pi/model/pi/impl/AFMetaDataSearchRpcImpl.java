package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.model.pi.PiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * 
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>AF Meta Data Search Rpc</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AFMetaDataSearchRpcImpl#getServerConnection
 * <em>Server Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AFMetaDataSearchRpcImpl#getOperation <em>Operation</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AFMetaDataSearchRpcImpl#getShemaClass <em>Shema Class</em>}</li>
 * <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AFMetaDataSearchRpcImpl#isIsGetAttributesEnabled <em>Is Get
 * Attributes Enabled</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class AFMetaDataSearchRpcImpl extends EObjectImpl implements AFMetaDataSearchRpc {
	/**
	 * The default value of the '{@link #getServerConnection() <em>Server Connection</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getServerConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String SERVER_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerConnection() <em>Server Connection</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getServerConnection()
	 * @generated
	 * @ordered
	 */
	protected String serverConnection = SERVER_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_EDEFAULT = "searchElements";

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected String operation = OPERATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getShemaClass()
	 * @generated
	 * @ordered
	 */
	protected static final String SHEMA_CLASS_EDEFAULT = "/schema/adpi.xsd#class.adpiMetaData";

	/**
	 * The cached value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getShemaClass()
	 * @generated
	 * @ordered
	 */
	protected String shemaClass = SHEMA_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsGetAttributesEnabled() <em>Is Get Attributes
	 * Enabled</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isIsGetAttributesEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_GET_ATTRIBUTES_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsGetAttributesEnabled() <em>Is Get Attributes
	 * Enabled</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isIsGetAttributesEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean isGetAttributesEnabled = IS_GET_ATTRIBUTES_ENABLED_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected AFMetaDataSearchRpcImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return PiPackage.Literals.AF_META_DATA_SEARCH_RPC;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getServerConnection() {
		return serverConnection;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void setServerConnection(String newServerConnection) {
		String oldServerConnection = serverConnection;
		serverConnection = newServerConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServerConnection,
					serverConnection));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOperation, operation));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getShemaClass() {
		return shemaClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void setShemaClass(String newShemaClass) {
		String oldShemaClass = shemaClass;
		shemaClass = newShemaClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShemaClass, shemaClass));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean isIsGetAttributesEnabled() {
		return isGetAttributesEnabled;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void setIsGetAttributesEnabled(boolean newIsGetAttributesEnabled) {
		boolean oldIsGetAttributesEnabled = isGetAttributesEnabled;
		isGetAttributesEnabled = newIsGetAttributesEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldIsGetAttributesEnabled, isGetAttributesEnabled));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0: // server connection
				return getServerConnection();
			case 1: // operation
				return getOperation();
			case 2: // shema class
				return getShemaClass();
			case 3: // get attributes enabled
				return isIsGetAttributesEnabled();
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
			case 0:
				setServerConnection((String) newValue);
				return;
			case 1:
				setOperation((String) newValue);
				return;
			case 2:
				setShemaClass((String) newValue);
				return;
			case 3:
				setIsGetAttributesEnabled((Boolean) newValue);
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
			case 0:
				setServerConnection(SERVER_CONNECTION_EDEFAULT);
				return;
			case 1:
				setOperation(OPERATION_EDEFAULT);
				return;
			case 2:
				setShemaClass(SHEMA_CLASS_EDEFAULT);
				return;
			case 3:
				setIsGetAttributesEnabled(IS_GET_ATTRIBUTES_ENABLED_EDEFAULT);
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
			case 0:
				return SERVER_CONNECTION_EDEFAULT == null ? serverConnection != null : !SERVER_CONNECTION_EDEFAULT.equals(serverConnection);
			case 1:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case 2:
				return SHEMA_CLASS_EDEFAULT == null ? shemaClass != null : !SHEMA_CLASS_EDEFAULT.equals(shemaClass);
			case 3:
				return isGetAttributesEnabled != IS_GET_ATTRIBUTES_ENABLED_EDEFAULT;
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
		result.append(" (serverConnection: ");
		result.append(serverConnection);
		result.append(", operation: ");
		result.append(operation);
		result.append(", shemaClass: ");
		result.append(shemaClass);
		result.append(", isGetAttributesEnabled: ");
		result.append(isGetAttributesEnabled);
		result.append(')');
		return result.toString();
	}

} //AFMetaDataSearchRpcImpl
