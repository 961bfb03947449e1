package com.tibco.bw.palette.successfactors.model.successfactors.impl;

import com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData;
import com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Consume OData</b></em>'.
 *
 * @generated
 */
public class ConsumeODataImpl extends SubstitutableObjectImpl implements ConsumeOData {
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
	 * The default value of the '{@link #getServiceReference() <em>Service Reference</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final QName SERVICE_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceReference() <em>Service Reference</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected QName serviceReference = SERVICE_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceNode() <em>Service Node</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SERVICE_NODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceNode() <em>Service Node</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String serviceNode = SERVICE_NODE_EDEFAULT;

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
	 * The default value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SERVICE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceName() <em>Service Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String serviceName = SERVICE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayServiceName() <em>Display Service Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_SERVICE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDisplayServiceName() <em>Display Service Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String displayServiceName = DISPLAY_SERVICE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRootServiceNode() <em>Root Service Node</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String ROOT_SERVICE_NODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRootServiceNode() <em>Root Service Node</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String rootServiceNode = ROOT_SERVICE_NODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSharedResourceName() <em>Shared Resource Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SHARED_RESOURCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedResourceName() <em>Shared Resource Name</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String sharedResourceName = SHARED_RESOURCE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int BATCH_SIZE_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int batchSize = BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeOut() <em>Time Out</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int TIME_OUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeOut() <em>Time Out</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int timeOut = TIME_OUT_EDEFAULT;

	/**
	 * @generated
	 */
	protected ConsumeODataImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SuccessFactorsPackage.Literals.CONSUME_ODATA;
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
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__CONNECTION_REFERENCE, oldConnectionReference, connectionReference));
	}

	/**
	 * @generated
	 */
	public QName getServiceReference() {
		return serviceReference;
	}

	/**
	 * @generated
	 */
	public void setServiceReference(QName newServiceReference) {
		QName oldServiceReference = serviceReference;
		serviceReference = newServiceReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__SERVICE_REFERENCE, oldServiceReference, serviceReference));
	}

	/**
	 * @generated
	 */
	public String getServiceNode() {
		return serviceNode;
	}

	/**
	 * @generated
	 */
	public void setServiceNode(String newServiceNode) {
		String oldServiceNode = serviceNode;
		serviceNode = newServiceNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NODE, oldServiceNode, serviceNode));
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
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__OPERATION, oldOperation, operation));
	}

	/**
	 * @generated
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * @generated
	 */
	public void setServiceName(String newServiceName) {
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NAME, oldServiceName, serviceName));
	}

	/**
	 * @generated
	 */
	public String getDisplayServiceName() {
		return displayServiceName;
	}

	/**
	 * @generated
	 */
	public void setDisplayServiceName(String newDisplayServiceName) {
		String oldDisplayServiceName = displayServiceName;
		displayServiceName = newDisplayServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__DISPLAY_SERVICE_NAME, oldDisplayServiceName, displayServiceName));
	}

	/**
	 * @generated
	 */
	public String getRootServiceNode() {
		return rootServiceNode;
	}

	/**
	 * @generated
	 */
	public void setRootServiceNode(String newRootServiceNode) {
		String oldRootServiceNode = rootServiceNode;
		rootServiceNode = newRootServiceNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__ROOT_SERVICE_NODE, oldRootServiceNode, rootServiceNode));
	}

	/**
	 * @generated
	 */
	public String getSharedResourceName() {
		return sharedResourceName;
	}

	/**
	 * @generated
	 */
	public void setSharedResourceName(String newSharedResourceName) {
		String oldSharedResourceName = sharedResourceName;
		sharedResourceName = newSharedResourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__SHARED_RESOURCE_NAME, oldSharedResourceName, sharedResourceName));
	}

	/**
	 * @generated
	 */
	public int getBatchSize() {
		return batchSize;
	}

	/**
	 * @generated
	 */
	public void setBatchSize(int newBatchSize) {
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__BATCH_SIZE, oldBatchSize, batchSize));
	}

	/**
	 * @generated
	 */
	public int getTimeOut() {
		return timeOut;
	}

	/**
	 * @generated
	 */
	public void setTimeOut(int newTimeOut) {
		int oldTimeOut = timeOut;
		timeOut = newTimeOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SuccessFactorsPackage.CONSUME_ODATA__TIME_OUT, oldTimeOut, timeOut));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SuccessFactorsPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
				return getConnectionReference();
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_REFERENCE:
				return getServiceReference();
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NODE:
				return getServiceNode();
			case SuccessFactorsPackage.CONSUME_ODATA__OPERATION:
				return getOperation();
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NAME:
				return getServiceName();
			case SuccessFactorsPackage.CONSUME_ODATA__DISPLAY_SERVICE_NAME:
				return getDisplayServiceName();
			case SuccessFactorsPackage.CONSUME_ODATA__ROOT_SERVICE_NODE:
				return getRootServiceNode();
			case SuccessFactorsPackage.CONSUME_ODATA__SHARED_RESOURCE_NAME:
				return getSharedResourceName();
			case SuccessFactorsPackage.CONSUME_ODATA__BATCH_SIZE:
				return getBatchSize();
			case SuccessFactorsPackage.CONSUME_ODATA__TIME_OUT:
				return getTimeOut();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SuccessFactorsPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
				setConnectionReference((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_REFERENCE:
				setServiceReference((QName)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NODE:
				setServiceNode((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__OPERATION:
				setOperation((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NAME:
				setServiceName((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__DISPLAY_SERVICE_NAME:
				setDisplayServiceName((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__ROOT_SERVICE_NODE:
				setRootServiceNode((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SHARED_RESOURCE_NAME:
				setSharedResourceName((String)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__BATCH_SIZE:
				setBatchSize((Integer)newValue);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__TIME_OUT:
				setTimeOut((Integer)newValue);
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
			case SuccessFactorsPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_REFERENCE:
				setServiceReference(SERVICE_REFERENCE_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NODE:
				setServiceNode(SERVICE_NODE_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NAME:
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__DISPLAY_SERVICE_NAME:
				setDisplayServiceName(DISPLAY_SERVICE_NAME_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__ROOT_SERVICE_NODE:
				setRootServiceNode(ROOT_SERVICE_NODE_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__SHARED_RESOURCE_NAME:
				setSharedResourceName(SHARED_RESOURCE_NAME_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__BATCH_SIZE:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case SuccessFactorsPackage.CONSUME_ODATA__TIME_OUT:
				setTimeOut(TIME_OUT_EDEFAULT);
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
			case SuccessFactorsPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_REFERENCE:
				return SERVICE_REFERENCE_EDEFAULT == null ? serviceReference != null : !SERVICE_REFERENCE_EDEFAULT.equals(serviceReference);
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NODE:
				return SERVICE_NODE_EDEFAULT == null ? serviceNode != null : !SERVICE_NODE_EDEFAULT.equals(serviceNode);
			case SuccessFactorsPackage.CONSUME_ODATA__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case SuccessFactorsPackage.CONSUME_ODATA__SERVICE_NAME:
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
			case SuccessFactorsPackage.CONSUME_ODATA__DISPLAY_SERVICE_NAME:
				return DISPLAY_SERVICE_NAME_EDEFAULT == null ? displayServiceName != null : !DISPLAY_SERVICE_NAME_EDEFAULT.equals(displayServiceName);
			case SuccessFactorsPackage.CONSUME_ODATA__ROOT_SERVICE_NODE:
				return ROOT_SERVICE_NODE_EDEFAULT == null ? rootServiceNode != null : !ROOT_SERVICE_NODE_EDEFAULT.equals(rootServiceNode);
			case SuccessFactorsPackage.CONSUME_ODATA__SHARED_RESOURCE_NAME:
				return SHARED_RESOURCE_NAME_EDEFAULT == null ? sharedResourceName != null : !SHARED_RESOURCE_NAME_EDEFAULT.equals(sharedResourceName);
			case SuccessFactorsPackage.CONSUME_ODATA__BATCH_SIZE:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case SuccessFactorsPackage.CONSUME_ODATA__TIME_OUT:
				return timeOut != TIME_OUT_EDEFAULT;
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
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(", serviceReference: ");
		result.append(serviceReference);
		result.append(", serviceNode: ");
		result.append(serviceNode);
		result.append(", operation: ");
		result.append(operation);
		result.append(", serviceName: ");
		result.append(serviceName);
		result.append(", displayServiceName: ");
		result.append(displayServiceName);
		result.append(", rootServiceNode: ");
		result.append(rootServiceNode);
		result.append(", sharedResourceName: ");
		result.append(sharedResourceName);
		result.append(", batchSize: ");
		result.append(batchSize);
		result.append(", timeOut: ");
		result.append(timeOut);
		result.append(')');
		return result.toString();
	}

} //ConsumeODataImpl
