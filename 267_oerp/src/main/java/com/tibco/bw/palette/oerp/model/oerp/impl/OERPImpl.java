package com.tibco.bw.palette.oerp.model.oerp.impl;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>OERP</b></em>'.
 *
 * @generated
 */
public class OERPImpl extends EObjectImpl implements OERP {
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
	 * The default value of the '{@link #getBasePath() <em>Base Path</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String BASE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBasePath() <em>Base Path</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String basePath = BASE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getSelectFields() <em>Select Fields</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SELECT_FIELDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectFields() <em>Select Fields</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String selectFields = SELECT_FIELDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getCatalogContentDynamicServices() <em>Catalog Content Dynamic Services</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCatalogContentDynamicServices() <em>Catalog Content Dynamic Services</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String catalogContentDynamicServices = CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormdataServices() <em>Formdata Services</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FORMDATA_SERVICES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormdataServices() <em>Formdata Services</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String formdataServices = FORMDATA_SERVICES_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilePath() <em>File Path</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilePath() <em>File Path</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String filePath = FILE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchprocessing() <em>Batchprocessing</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int BATCHPROCESSING_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getBatchprocessing() <em>Batchprocessing</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int batchprocessing = BATCHPROCESSING_EDEFAULT;

	/**
	 * The default value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean FAULT_ON_BATCH_FAILURE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean faultOnBatchFailure = FAULT_ON_BATCH_FAILURE_EDEFAULT;

	/**
	 * @generated
	 */
	protected OERPImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return OERPPackage.Literals.OERP;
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
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__CONNECTION_REFERENCE, oldConnectionReference, connectionReference));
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
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__SERVICE_NODE, oldServiceNode, serviceNode));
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
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__OPERATION, oldOperation, operation));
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
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__SERVICE_NAME, oldServiceName, serviceName));
	}

	/**
	 * @generated
	 */
	public String getBasePath() {
		return basePath;
	}

	/**
	 * @generated
	 */
	public void setBasePath(String newBasePath) {
		String oldBasePath = basePath;
		basePath = newBasePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__BASE_PATH, oldBasePath, basePath));
	}

	/**
	 * @generated
	 */
	public String getSelectFields() {
		return selectFields;
	}

	/**
	 * @generated
	 */
	public void setSelectFields(String newSelectFields) {
		String oldSelectFields = selectFields;
		selectFields = newSelectFields;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__SELECT_FIELDS, oldSelectFields, selectFields));
	}

	/**
	 * @generated
	 */
	public String getCatalogContentDynamicServices() {
		return catalogContentDynamicServices;
	}

	/**
	 * @generated
	 */
	public void setCatalogContentDynamicServices(String newCatalogContentDynamicServices) {
		String oldCatalogContentDynamicServices = catalogContentDynamicServices;
		catalogContentDynamicServices = newCatalogContentDynamicServices;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__CATALOG_CONTENT_DYNAMIC_SERVICES, oldCatalogContentDynamicServices, catalogContentDynamicServices));
	}

	/**
	 * @generated
	 */
	public String getFormdataServices() {
		return formdataServices;
	}

	/**
	 * @generated
	 */
	public void setFormdataServices(String newFormdataServices) {
		String oldFormdataServices = formdataServices;
		formdataServices = newFormdataServices;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__FORMDATA_SERVICES, oldFormdataServices, formdataServices));
	}

	/**
	 * @generated
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @generated
	 */
	public void setFilePath(String newFilePath) {
		String oldFilePath = filePath;
		filePath = newFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__FILE_PATH, oldFilePath, filePath));
	}

	/**
	 * @generated
	 */
	public int getBatchprocessing() {
		return batchprocessing;
	}

	/**
	 * @generated
	 */
	public void setBatchprocessing(int newBatchprocessing) {
		int oldBatchprocessing = batchprocessing;
		batchprocessing = newBatchprocessing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__BATCHPROCESSING, oldBatchprocessing, batchprocessing));
	}

	/**
	 * @generated
	 */
	public boolean isFaultOnBatchFailure() {
		return faultOnBatchFailure;
	}

	/**
	 * @generated
	 */
	public void setFaultOnBatchFailure(boolean newFaultOnBatchFailure) {
		boolean oldFaultOnBatchFailure = faultOnBatchFailure;
		faultOnBatchFailure = newFaultOnBatchFailure;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OERPPackage.OERP__FAULT_ON_BATCH_FAILURE, oldFaultOnBatchFailure, faultOnBatchFailure));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OERPPackage.OERP__CONNECTION_REFERENCE:
				return getConnectionReference();
			case OERPPackage.OERP__SERVICE_NODE:
				return getServiceNode();
			case OERPPackage.OERP__OPERATION:
				return getOperation();
			case OERPPackage.OERP__SERVICE_NAME:
				return getServiceName();
			case OERPPackage.OERP__BASE_PATH:
				return getBasePath();
			case OERPPackage.OERP__SELECT_FIELDS:
				return getSelectFields();
			case OERPPackage.OERP__CATALOG_CONTENT_DYNAMIC_SERVICES:
				return getCatalogContentDynamicServices();
			case OERPPackage.OERP__FORMDATA_SERVICES:
				return getFormdataServices();
			case OERPPackage.OERP__FILE_PATH:
				return getFilePath();
			case OERPPackage.OERP__BATCHPROCESSING:
				return getBatchprocessing();
			case OERPPackage.OERP__FAULT_ON_BATCH_FAILURE:
				return isFaultOnBatchFailure();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OERPPackage.OERP__CONNECTION_REFERENCE:
				setConnectionReference((String)newValue);
				return;
			case OERPPackage.OERP__SERVICE_NODE:
				setServiceNode((String)newValue);
				return;
			case OERPPackage.OERP__OPERATION:
				setOperation((String)newValue);
				return;
			case OERPPackage.OERP__SERVICE_NAME:
				setServiceName((String)newValue);
				return;
			case OERPPackage.OERP__BASE_PATH:
				setBasePath((String)newValue);
				return;
			case OERPPackage.OERP__SELECT_FIELDS:
				setSelectFields((String)newValue);
				return;
			case OERPPackage.OERP__CATALOG_CONTENT_DYNAMIC_SERVICES:
				setCatalogContentDynamicServices((String)newValue);
				return;
			case OERPPackage.OERP__FORMDATA_SERVICES:
				setFormdataServices((String)newValue);
				return;
			case OERPPackage.OERP__FILE_PATH:
				setFilePath((String)newValue);
				return;
			case OERPPackage.OERP__BATCHPROCESSING:
				setBatchprocessing((Integer)newValue);
				return;
			case OERPPackage.OERP__FAULT_ON_BATCH_FAILURE:
				setFaultOnBatchFailure((Boolean)newValue);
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
			case OERPPackage.OERP__CONNECTION_REFERENCE:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case OERPPackage.OERP__SERVICE_NODE:
				setServiceNode(SERVICE_NODE_EDEFAULT);
				return;
			case OERPPackage.OERP__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
			case OERPPackage.OERP__SERVICE_NAME:
				setServiceName(SERVICE_NAME_EDEFAULT);
				return;
			case OERPPackage.OERP__BASE_PATH:
				setBasePath(BASE_PATH_EDEFAULT);
				return;
			case OERPPackage.OERP__SELECT_FIELDS:
				setSelectFields(SELECT_FIELDS_EDEFAULT);
				return;
			case OERPPackage.OERP__CATALOG_CONTENT_DYNAMIC_SERVICES:
				setCatalogContentDynamicServices(CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT);
				return;
			case OERPPackage.OERP__FORMDATA_SERVICES:
				setFormdataServices(FORMDATA_SERVICES_EDEFAULT);
				return;
			case OERPPackage.OERP__FILE_PATH:
				setFilePath(FILE_PATH_EDEFAULT);
				return;
			case OERPPackage.OERP__BATCHPROCESSING:
				setBatchprocessing(BATCHPROCESSING_EDEFAULT);
				return;
			case OERPPackage.OERP__FAULT_ON_BATCH_FAILURE:
				setFaultOnBatchFailure(FAULT_ON_BATCH_FAILURE_EDEFAULT);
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
			case OERPPackage.OERP__CONNECTION_REFERENCE:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case OERPPackage.OERP__SERVICE_NODE:
				return SERVICE_NODE_EDEFAULT == null ? serviceNode != null : !SERVICE_NODE_EDEFAULT.equals(serviceNode);
			case OERPPackage.OERP__OPERATION:
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
			case OERPPackage.OERP__SERVICE_NAME:
				return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
			case OERPPackage.OERP__BASE_PATH:
				return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
			case OERPPackage.OERP__SELECT_FIELDS:
				return SELECT_FIELDS_EDEFAULT == null ? selectFields != null : !SELECT_FIELDS_EDEFAULT.equals(selectFields);
			case OERPPackage.OERP__CATALOG_CONTENT_DYNAMIC_SERVICES:
				return CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT == null ? catalogContentDynamicServices != null : !CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT.equals(catalogContentDynamicServices);
			case OERPPackage.OERP__FORMDATA_SERVICES:
				return FORMDATA_SERVICES_EDEFAULT == null ? formdataServices != null : !FORMDATA_SERVICES_EDEFAULT.equals(formdataServices);
			case OERPPackage.OERP__FILE_PATH:
				return FILE_PATH_EDEFAULT == null ? filePath != null : !FILE_PATH_EDEFAULT.equals(filePath);
			case OERPPackage.OERP__BATCHPROCESSING:
				return batchprocessing != BATCHPROCESSING_EDEFAULT;
			case OERPPackage.OERP__FAULT_ON_BATCH_FAILURE:
				return faultOnBatchFailure != FAULT_ON_BATCH_FAILURE_EDEFAULT;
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
		result.append(", serviceNode: ");
		result.append(serviceNode);
		result.append(", operation: ");
		result.append(operation);
		result.append(", serviceName: ");
		result.append(serviceName);
		result.append(", basePath: ");
		result.append(basePath);
		result.append(", selectFields: ");
		result.append(selectFields);
		result.append(", catalogContentDynamicServices: ");
		result.append(catalogContentDynamicServices);
		result.append(", formdataServices: ");
		result.append(formdataServices);
		result.append(", filePath: ");
		result.append(filePath);
		result.append(", batchprocessing: ");
		result.append(batchprocessing);
		result.append(", faultOnBatchFailure: ");
		result.append(faultOnBatchFailure);
		result.append(')');
		return result.toString();
	}

} //OERPImpl
