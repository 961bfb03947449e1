package com.tibco.bw.palette.ldap.cloud.model.Azure.impl;

import com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.model.Azure.SelectResource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CRUD</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl#getCloudConnection <em>Cloud Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl#getSelectResource <em>Select Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ldap.cloud.model.Azure.impl.CRUDImpl#getSelectOperation <em>Select Operation</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CRUDImpl extends MinimalEObjectImpl.Container implements CRUD {
	/**
	 * The default value of the '{@link #getCloudConnection() <em>Cloud Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCloudConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String CLOUD_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCloudConnection() <em>Cloud Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCloudConnection()
	 * @generated
	 * @ordered
	 */
	protected String cloudConnection = CLOUD_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSelectResource() <em>Select Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectResource()
	 * @generated
	 * @ordered
	 */
	protected static final SelectResource SELECT_RESOURCE_EDEFAULT = SelectResource.USER;

	/**
	 * The cached value of the '{@link #getSelectResource() <em>Select Resource</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectResource()
	 * @generated
	 * @ordered
	 */
	protected SelectResource selectResource = SELECT_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSelectOperation() <em>Select Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectOperation()
	 * @generated
	 * @ordered
	 */
	protected static final CRUDOperations SELECT_OPERATION_EDEFAULT = CRUDOperations.CREATE;

	/**
	 * The cached value of the '{@link #getSelectOperation() <em>Select Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSelectOperation()
	 * @generated
	 * @ordered
	 */
	protected CRUDOperations selectOperation = SELECT_OPERATION_EDEFAULT;

	protected CRUDImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AzurePackage.Literals.CRUD;
	}

	public String getCloudConnection() {
		return cloudConnection;
	}

	public void setCloudConnection(String newCloudConnection) {
		String oldCloudConnection = cloudConnection;
		cloudConnection = newCloudConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AzurePackage.CRUD__CLOUD_CONNECTION, oldCloudConnection, cloudConnection));
	}

	public SelectResource getSelectResource() {
		return selectResource;
	}

	public void setSelectResource(SelectResource newSelectResource) {
		SelectResource oldSelectResource = selectResource;
		selectResource = newSelectResource == null ? SELECT_RESOURCE_EDEFAULT : newSelectResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AzurePackage.CRUD__SELECT_RESOURCE, oldSelectResource, selectResource));
	}

	public CRUDOperations getSelectOperation() {
		return selectOperation;
	}

	public void setSelectOperation(CRUDOperations newSelectOperation) {
		CRUDOperations oldSelectOperation = selectOperation;
		selectOperation = newSelectOperation == null ? SELECT_OPERATION_EDEFAULT : newSelectOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AzurePackage.CRUD__SELECT_OPERATION, oldSelectOperation, selectOperation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case AzurePackage.CRUD__CLOUD_CONNECTION:
				return getCloudConnection();
			case AzurePackage.CRUD__SELECT_RESOURCE:
				return getSelectResource();
			case AzurePackage.CRUD__SELECT_OPERATION:
				return getSelectOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AzurePackage.CRUD__CLOUD_CONNECTION:
				setCloudConnection((String)newValue);
				return;
			case AzurePackage.CRUD__SELECT_RESOURCE:
				setSelectResource((SelectResource)newValue);
				return;
			case AzurePackage.CRUD__SELECT_OPERATION:
				setSelectOperation((CRUDOperations)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case AzurePackage.CRUD__CLOUD_CONNECTION:
				setCloudConnection(CLOUD_CONNECTION_EDEFAULT);
				return;
			case AzurePackage.CRUD__SELECT_RESOURCE:
				setSelectResource(SELECT_RESOURCE_EDEFAULT);
				return;
			case AzurePackage.CRUD__SELECT_OPERATION:
				setSelectOperation(SELECT_OPERATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AzurePackage.CRUD__CLOUD_CONNECTION:
				return CLOUD_CONNECTION_EDEFAULT == null ? cloudConnection != null : !CLOUD_CONNECTION_EDEFAULT.equals(cloudConnection);
			case AzurePackage.CRUD__SELECT_RESOURCE:
				return selectResource != SELECT_RESOURCE_EDEFAULT;
			case AzurePackage.CRUD__SELECT_OPERATION:
				return selectOperation != SELECT_OPERATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (CloudConnection: ");
		result.append(cloudConnection);
		result.append(", SelectResource: ");
		result.append(selectResource);
		result.append(", SelectOperation: ");
		result.append(selectOperation);
		result.append(')');
		return result.toString();
	}

} //CRUDImpl
