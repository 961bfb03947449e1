package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.RestPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Api Path</b></em>'.
 * @generated
 */
public class ApiPathImpl extends EObjectImpl implements ApiPath {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String CLIENT_REQUEST_TYPE_EDEFAULT = null;

	protected String clientRequestType = CLIENT_REQUEST_TYPE_EDEFAULT;

	protected static final String CLIENT_REQUEST_FORMAT_EDEFAULT = null;

	protected String clientRequestFormat = CLIENT_REQUEST_FORMAT_EDEFAULT;

	protected EList<ApiOperation> operations;

	protected EList<ApiParameter> parameters;

	protected ApiPathImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.API_PATH;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PATH__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PATH__DESCRIPTION, oldDescription, description));
	}

	public String getClientRequestType() {
		return clientRequestType;
	}

	public void setClientRequestType(String newClientRequestType) {
		String oldClientRequestType = clientRequestType;
		clientRequestType = newClientRequestType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PATH__CLIENT_REQUEST_TYPE, oldClientRequestType, clientRequestType));
	}

	public String getClientRequestFormat() {
		return clientRequestFormat;
	}

	public void setClientRequestFormat(String newClientRequestFormat) {
		String oldClientRequestFormat = clientRequestFormat;
		clientRequestFormat = newClientRequestFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PATH__CLIENT_REQUEST_FORMAT, oldClientRequestFormat, clientRequestFormat));
	}

	public EList<ApiOperation> getOperations() {
		if (operations == null) {
			operations = new EObjectContainmentEList<ApiOperation>(ApiOperation.class, this, RestPackage.API_PATH__OPERATIONS);
		}
		return operations;
	}

	public EList<ApiParameter> getParameters() {
		if (parameters == null) {
			parameters = new EObjectContainmentEList<ApiParameter>(ApiParameter.class, this, RestPackage.API_PATH__PARAMETERS);
		}
		return parameters;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RestPackage.API_PATH__OPERATIONS:
				return ((InternalEList<?>)getOperations()).basicRemove(otherEnd, msgs);
			case RestPackage.API_PATH__PARAMETERS:
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.API_PATH__NAME:
				return getName();
			case RestPackage.API_PATH__DESCRIPTION:
				return getDescription();
			case RestPackage.API_PATH__CLIENT_REQUEST_TYPE:
				return getClientRequestType();
			case RestPackage.API_PATH__CLIENT_REQUEST_FORMAT:
				return getClientRequestFormat();
			case RestPackage.API_PATH__OPERATIONS:
				return getOperations();
			case RestPackage.API_PATH__PARAMETERS:
				return getParameters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.API_PATH__NAME:
				setName((String)newValue);
				return;
			case RestPackage.API_PATH__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case RestPackage.API_PATH__CLIENT_REQUEST_TYPE:
				setClientRequestType((String)newValue);
				return;
			case RestPackage.API_PATH__CLIENT_REQUEST_FORMAT:
				setClientRequestFormat((String)newValue);
				return;
			case RestPackage.API_PATH__OPERATIONS:
				getOperations().clear();
				getOperations().addAll((Collection<? extends ApiOperation>)newValue);
				return;
			case RestPackage.API_PATH__PARAMETERS:
				getParameters().clear();
				getParameters().addAll((Collection<? extends ApiParameter>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RestPackage.API_PATH__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RestPackage.API_PATH__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case RestPackage.API_PATH__CLIENT_REQUEST_TYPE:
				setClientRequestType(CLIENT_REQUEST_TYPE_EDEFAULT);
				return;
			case RestPackage.API_PATH__CLIENT_REQUEST_FORMAT:
				setClientRequestFormat(CLIENT_REQUEST_FORMAT_EDEFAULT);
				return;
			case RestPackage.API_PATH__OPERATIONS:
				getOperations().clear();
				return;
			case RestPackage.API_PATH__PARAMETERS:
				getParameters().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RestPackage.API_PATH__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RestPackage.API_PATH__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case RestPackage.API_PATH__CLIENT_REQUEST_TYPE:
				return CLIENT_REQUEST_TYPE_EDEFAULT == null ? clientRequestType != null : !CLIENT_REQUEST_TYPE_EDEFAULT.equals(clientRequestType);
			case RestPackage.API_PATH__CLIENT_REQUEST_FORMAT:
				return CLIENT_REQUEST_FORMAT_EDEFAULT == null ? clientRequestFormat != null : !CLIENT_REQUEST_FORMAT_EDEFAULT.equals(clientRequestFormat);
			case RestPackage.API_PATH__OPERATIONS:
				return operations != null && !operations.isEmpty();
			case RestPackage.API_PATH__PARAMETERS:
				return parameters != null && !parameters.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", clientRequestType: ");
		result.append(clientRequestType);
		result.append(", clientRequestFormat: ");
		result.append(clientRequestFormat);
		result.append(')');
		return result.toString();
	}

} //ApiPathImpl
