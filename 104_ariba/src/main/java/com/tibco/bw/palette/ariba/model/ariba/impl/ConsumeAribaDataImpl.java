/*
 * Holds ten configuration values of an EMF model object (nine strings and one QName) and exposes
 * them two ways: through typed getters and setters, and through reflective eGet, eSet, eUnset and
 * eIsSet calls keyed by integer feature IDs 1 to 10. Each reflective call goes to the matching
 * typed accessor, so a change made either way sends the same SET notification to attached
 * adapters. Every default is null, so "unset" and "null" are the same state. Feature IDs the
 * switches do not know are passed to the substitutable-object superclass.
 */
package com.tibco.bw.palette.ariba.model.ariba.impl;

import com.tibco.bw.palette.ariba.model.ariba.AribaPackage;
import com.tibco.bw.palette.ariba.model.ariba.ConsumeAribaData;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The feature IDs 1 to 10 are written out in each setter and again in all four reflective
 * switches, and they must agree. Renumbering one place without the others sends notifications or
 * reflective reads and writes to the wrong field.
 */
public class ConsumeAribaDataImpl extends SubstitutableObjectImpl implements ConsumeAribaData {

	/**
	 * Every *_EDEFAULT constant is null, so a newly built object has all ten fields null and
	 * eIsSet reports each one as unset.
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;
	/**
	 * This is the only feature of type QName. eSet casts its value to QName, so passing a String
	 * for ID 2 throws ClassCastException.
	 */
	protected static final QName SERVICE_REFERENCE_EDEFAULT = null;
	protected QName serviceReference = SERVICE_REFERENCE_EDEFAULT;
	protected static final String SERVICE_NODE_EDEFAULT = null;
	protected String serviceNode = SERVICE_NODE_EDEFAULT;
	protected static final String OPERATION_EDEFAULT = null;
	protected String operation = OPERATION_EDEFAULT;
	protected static final String SERVICE_NAME_EDEFAULT = null;
	protected String serviceName = SERVICE_NAME_EDEFAULT;
	protected static final String BASE_PATH_EDEFAULT = null;
	protected String basePath = BASE_PATH_EDEFAULT;
	protected static final String SELECT_FIELDS_EDEFAULT = null;
	protected String selectFields = SELECT_FIELDS_EDEFAULT;
	protected static final String CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT = null;
	protected String catalogContentDynamicServices = CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT;
	protected static final String FORMDATA_SERVICES_EDEFAULT = null;
	protected String formdataServices = FORMDATA_SERVICES_EDEFAULT;
	protected static final String FILE_PATH_EDEFAULT = null;
	protected String filePath = FILE_PATH_EDEFAULT;
	
	/**
	 * The constructor is protected, so code outside this package or its subclasses cannot call it
	 * directly.
	 */
	protected ConsumeAribaDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links this object to its metaclass, and EMF's eClass() returns that EClass to reflective
		// callers.
		return AribaPackage.Literals.CONSUME_ARIBA_DATA;
	}

	@Override
	public String getConnectionReference() {
		return connectionReference;
	}

	@Override
	public void setConnectionReference(String newConnectionReference) {
		// The old value is saved before the assignment so the notification can carry both old and
		// new values. The notification fires even when they are equal; for example, setting null
		// over null still reports SET.
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		// eNotificationRequired is true only when adapters are attached and delivery is on.
		// Otherwise no ENotificationImpl is allocated.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldConnectionReference, connectionReference));
		
	}

	@Override
	public QName getServiceReference() {
		return serviceReference;
	}

	@Override
	public void setServiceReference(QName newServiceReference) {
		QName oldServiceReference = serviceReference;
		serviceReference = newServiceReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldServiceReference, serviceReference));
		
	}

	@Override
	public String getServiceNode() {
		return serviceNode;
	}

	@Override
	public void setServiceNode(String newServiceNode) {
		String oldServiceNode = serviceNode;
		serviceNode = newServiceNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldServiceNode, serviceNode));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOperation, operation));
		
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void setServiceName(String newServiceName) {
		String oldServiceName = serviceName;
		serviceName = newServiceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldServiceName, serviceName));
	}

	@Override
	public String getBasePath() {
		return basePath;
	}

	@Override
	public void setBasePath(String newBasePath) {
		String oldBasePath = basePath;
		basePath = newBasePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBasePath, basePath));
	}

	@Override
	public String getSelectFields() {
		return selectFields;
	}

	@Override
	public void setSelectFields(String newSelectFields) {
		String oldSelectFields = selectFields;
		selectFields = newSelectFields;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSelectFields, selectFields));
	}

	@Override
	public String getCatalogContentDynamicServices() {
		return catalogContentDynamicServices;
	}

	@Override
	public void setCatalogContentDynamicServices(String newCatalogContentDynamicServices) {
		String oldCatalogContentDynamicServices = catalogContentDynamicServices;
		catalogContentDynamicServices = newCatalogContentDynamicServices;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldCatalogContentDynamicServices, catalogContentDynamicServices));
	}

	@Override
	public String getFormdataServices() {
		return formdataServices;
	}

	@Override
	public void setFormdataServices(String newFormdataServices) {
		String oldFormdataServices = formdataServices;
		formdataServices = newFormdataServices;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldFormdataServices, formdataServices));
	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	@Override
	public void setFilePath(String newFilePath) {
		String oldFilePath = filePath;
		filePath = newFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldFilePath, filePath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// For IDs 1 to 10, resolve and coreType are ignored because each feature is a plain
		// attribute. They only matter in the default branch, which passes them on.
		switch (featureID){
		case 1:
			return getConnectionReference();
		case 2:
			return getServiceReference();
		case 3:
			return getServiceNode();
		case 4:
			return getOperation();
		case 5:
			return getServiceName();
		case 6:
			return getBasePath();
		case 7:
			return getSelectFields();
		case 8:
			return getCatalogContentDynamicServices();
		case 9:
			return getFormdataServices();
		case 10:
			return getFilePath();
		default:
			// IDs outside 1 to 10 are delegated, so features inherited from the superclass can
			// still be read.
			return super.eGet(featureID,resolve,coreType);	
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The value is cast to the field's type before the setter is called. A wrong type
		// therefore throws ClassCastException and leaves the field unchanged, while null passes
		// the cast and clears the field.
		switch (featureID){
		case 1:
			setConnectionReference((String)newValue);
			return;
		case 2:
			setServiceReference((QName)newValue);
			return;
		case 3:
			setServiceNode((String)newValue);
			return;
		case 4:
			setOperation((String)newValue);
			return;
		case 5:
			setServiceName((String)newValue);
			return;
		case 6:
			setBasePath((String)newValue);
			return;
		case 7:
			setSelectFields((String)newValue);
			return;
		case 8:
			setCatalogContentDynamicServices((String)newValue);
			return;
		case 9:
			setFormdataServices((String)newValue);
			return;
		case 10:
			setFilePath((String)newValue);
			return;
		default:
			super.eSet(featureID,newValue);
			return;	
		}
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting calls the setters with the null defaults. It therefore fires a SET
		// notification rather than an UNSET one, and eIsSet returns false afterwards.
		switch (featureID){
		case 1:
			setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
			return;
		case 2:
			setServiceReference(SERVICE_REFERENCE_EDEFAULT);
			return;
		case 3:
			setServiceNode(SERVICE_NODE_EDEFAULT);
			return;
		case 4:
			setOperation(OPERATION_EDEFAULT);
			return;
		case 5:
			setServiceName(SERVICE_NAME_EDEFAULT);
			return;
		case 6:
			setBasePath(BASE_PATH_EDEFAULT);
			return;
		case 7:
			setSelectFields(SELECT_FIELDS_EDEFAULT);
			return;
		case 8:
			setCatalogContentDynamicServices(CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT);
			return;
		case 9:
			setFormdataServices(FORMDATA_SERVICES_EDEFAULT);
			return;
		case 10:
			setFilePath(FILE_PATH_EDEFAULT);
			return;
		default:
			super.eUnset(featureID);
			return;	
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID){
		case 1:
			// With a null default the first branch is always taken: a feature counts as set
			// exactly when its field is non-null, so an empty string still counts as set.
			return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
		case 2:
			return SERVICE_REFERENCE_EDEFAULT == null ? serviceReference != null : !SERVICE_REFERENCE_EDEFAULT.equals(serviceReference);
		case 3:
			return SERVICE_NODE_EDEFAULT == null ? serviceNode != null : !SERVICE_NODE_EDEFAULT.equals(serviceNode);
		case 4:
			return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
		case 5:
			return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
		case 6:
			return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
		case 7:
			return SELECT_FIELDS_EDEFAULT == null ? selectFields != null : !SELECT_FIELDS_EDEFAULT.equals(selectFields);
		case 8:
			return CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT == null ? catalogContentDynamicServices != null : !CATALOG_CONTENT_DYNAMIC_SERVICES_EDEFAULT.equals(catalogContentDynamicServices);
		case 9:
			return FORMDATA_SERVICES_EDEFAULT == null ? formdataServices != null : !FORMDATA_SERVICES_EDEFAULT.equals(formdataServices);
		case 10:
			return FILE_PATH_EDEFAULT == null ? filePath != null : !FILE_PATH_EDEFAULT.equals(filePath);
		default:
			return super.eIsSet(featureID);
		}
	}
	
	@Override
	public String toString() {
		// For an unresolved proxy, only the superclass text is returned and the field values are
		// left out.
		if(eIsProxy()) {
			return super.toString();
		}
		
		// Example: with only operation set to "query", the suffix reads " (connectionReference:
		// null, serviceReference: null, serviceNode: null, operation: query, ...)" because
		// StringBuilder appends a null field as the text null.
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
		result.append(')');
		return result.toString();
	}

}
