package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.Connector;
import com.tibco.bw.core.model.apic.Service;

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
 * An implementation of the model object '<em><b>Connector</b></em>'.
 * @generated
 */
public class ConnectorImpl extends EObjectImpl implements Connector {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected EList<Service> service;

	protected static final String SMALL_ICON_NAME_EDEFAULT = null;

	protected String smallIconName = SMALL_ICON_NAME_EDEFAULT;

	protected static final String LARGE_ICON_NAME_EDEFAULT = null;

	protected String largeIconName = LARGE_ICON_NAME_EDEFAULT;

	protected ConnectorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ApiConnectorPackage.Literals.CONNECTOR;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.CONNECTOR__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.CONNECTOR__DESCRIPTION, oldDescription, description));
	}

	public EList<Service> getService() {
		if (service == null) {
			service = new EObjectContainmentEList<Service>(Service.class, this, ApiConnectorPackage.CONNECTOR__SERVICE);
		}
		return service;
	}

	public String getSmallIconName() {
		return smallIconName;
	}

	public void setSmallIconName(String newSmallIconName) {
		String oldSmallIconName = smallIconName;
		smallIconName = newSmallIconName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.CONNECTOR__SMALL_ICON_NAME, oldSmallIconName, smallIconName));
	}

	public String getLargeIconName() {
		return largeIconName;
	}

	public void setLargeIconName(String newLargeIconName) {
		String oldLargeIconName = largeIconName;
		largeIconName = newLargeIconName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.CONNECTOR__LARGE_ICON_NAME, oldLargeIconName, largeIconName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ApiConnectorPackage.CONNECTOR__SERVICE:
				return ((InternalEList<?>)getService()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ApiConnectorPackage.CONNECTOR__NAME:
				return getName();
			case ApiConnectorPackage.CONNECTOR__DESCRIPTION:
				return getDescription();
			case ApiConnectorPackage.CONNECTOR__SERVICE:
				return getService();
			case ApiConnectorPackage.CONNECTOR__SMALL_ICON_NAME:
				return getSmallIconName();
			case ApiConnectorPackage.CONNECTOR__LARGE_ICON_NAME:
				return getLargeIconName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ApiConnectorPackage.CONNECTOR__NAME:
				setName((String)newValue);
				return;
			case ApiConnectorPackage.CONNECTOR__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ApiConnectorPackage.CONNECTOR__SERVICE:
				getService().clear();
				getService().addAll((Collection<? extends Service>)newValue);
				return;
			case ApiConnectorPackage.CONNECTOR__SMALL_ICON_NAME:
				setSmallIconName((String)newValue);
				return;
			case ApiConnectorPackage.CONNECTOR__LARGE_ICON_NAME:
				setLargeIconName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.CONNECTOR__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ApiConnectorPackage.CONNECTOR__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ApiConnectorPackage.CONNECTOR__SERVICE:
				getService().clear();
				return;
			case ApiConnectorPackage.CONNECTOR__SMALL_ICON_NAME:
				setSmallIconName(SMALL_ICON_NAME_EDEFAULT);
				return;
			case ApiConnectorPackage.CONNECTOR__LARGE_ICON_NAME:
				setLargeIconName(LARGE_ICON_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.CONNECTOR__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ApiConnectorPackage.CONNECTOR__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ApiConnectorPackage.CONNECTOR__SERVICE:
				return service != null && !service.isEmpty();
			case ApiConnectorPackage.CONNECTOR__SMALL_ICON_NAME:
				return SMALL_ICON_NAME_EDEFAULT == null ? smallIconName != null : !SMALL_ICON_NAME_EDEFAULT.equals(smallIconName);
			case ApiConnectorPackage.CONNECTOR__LARGE_ICON_NAME:
				return LARGE_ICON_NAME_EDEFAULT == null ? largeIconName != null : !LARGE_ICON_NAME_EDEFAULT.equals(largeIconName);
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
		result.append(", smallIconName: ");
		result.append(smallIconName);
		result.append(", largeIconName: ");
		result.append(largeIconName);
		result.append(')');
		return result.toString();
	}

} //ConnectorImpl
