package com.tibco.bw.core.model.apic.impl;

import com.tibco.bw.core.model.apic.ApiConnectorPackage;
import com.tibco.bw.core.model.apic.Endpoint;
import com.tibco.bw.core.model.apic.Service;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Service</b></em>'.
 * @generated
 */
public class ServiceImpl extends EObjectImpl implements Service {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected Endpoint endpoint;

	protected static final String SMALL_ICON_NAME_EDEFAULT = null;

	protected String smallIconName = SMALL_ICON_NAME_EDEFAULT;

	protected static final String LARGE_ICON_NAME_EDEFAULT = null;

	protected String largeIconName = LARGE_ICON_NAME_EDEFAULT;

	protected ServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ApiConnectorPackage.Literals.SERVICE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.SERVICE__NAME, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.SERVICE__DESCRIPTION, oldDescription, description));
	}

	public Endpoint getEndpoint() {
		return endpoint;
	}

	public NotificationChain basicSetEndpoint(Endpoint newEndpoint, NotificationChain msgs) {
		Endpoint oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.SERVICE__ENDPOINT, oldEndpoint, newEndpoint);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEndpoint(Endpoint newEndpoint) {
		if (newEndpoint != endpoint) {
			NotificationChain msgs = null;
			if (endpoint != null)
				msgs = ((InternalEObject)endpoint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ApiConnectorPackage.SERVICE__ENDPOINT, null, msgs);
			if (newEndpoint != null)
				msgs = ((InternalEObject)newEndpoint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ApiConnectorPackage.SERVICE__ENDPOINT, null, msgs);
			msgs = basicSetEndpoint(newEndpoint, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.SERVICE__ENDPOINT, newEndpoint, newEndpoint));
	}

	public String getSmallIconName() {
		return smallIconName;
	}

	public void setSmallIconName(String newSmallIconName) {
		String oldSmallIconName = smallIconName;
		smallIconName = newSmallIconName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.SERVICE__SMALL_ICON_NAME, oldSmallIconName, smallIconName));
	}

	public String getLargeIconName() {
		return largeIconName;
	}

	public void setLargeIconName(String newLargeIconName) {
		String oldLargeIconName = largeIconName;
		largeIconName = newLargeIconName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ApiConnectorPackage.SERVICE__LARGE_ICON_NAME, oldLargeIconName, largeIconName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ApiConnectorPackage.SERVICE__ENDPOINT:
				return basicSetEndpoint(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ApiConnectorPackage.SERVICE__NAME:
				return getName();
			case ApiConnectorPackage.SERVICE__DESCRIPTION:
				return getDescription();
			case ApiConnectorPackage.SERVICE__ENDPOINT:
				return getEndpoint();
			case ApiConnectorPackage.SERVICE__SMALL_ICON_NAME:
				return getSmallIconName();
			case ApiConnectorPackage.SERVICE__LARGE_ICON_NAME:
				return getLargeIconName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ApiConnectorPackage.SERVICE__NAME:
				setName((String)newValue);
				return;
			case ApiConnectorPackage.SERVICE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case ApiConnectorPackage.SERVICE__ENDPOINT:
				setEndpoint((Endpoint)newValue);
				return;
			case ApiConnectorPackage.SERVICE__SMALL_ICON_NAME:
				setSmallIconName((String)newValue);
				return;
			case ApiConnectorPackage.SERVICE__LARGE_ICON_NAME:
				setLargeIconName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.SERVICE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ApiConnectorPackage.SERVICE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case ApiConnectorPackage.SERVICE__ENDPOINT:
				setEndpoint((Endpoint)null);
				return;
			case ApiConnectorPackage.SERVICE__SMALL_ICON_NAME:
				setSmallIconName(SMALL_ICON_NAME_EDEFAULT);
				return;
			case ApiConnectorPackage.SERVICE__LARGE_ICON_NAME:
				setLargeIconName(LARGE_ICON_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ApiConnectorPackage.SERVICE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ApiConnectorPackage.SERVICE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case ApiConnectorPackage.SERVICE__ENDPOINT:
				return endpoint != null;
			case ApiConnectorPackage.SERVICE__SMALL_ICON_NAME:
				return SMALL_ICON_NAME_EDEFAULT == null ? smallIconName != null : !SMALL_ICON_NAME_EDEFAULT.equals(smallIconName);
			case ApiConnectorPackage.SERVICE__LARGE_ICON_NAME:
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

} //ServiceImpl
