package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Drari Rex Schema</b></em>'.
 *
 * @generated
 */
public class DrariRexSchemaImpl extends SubstitutableObjectImpl implements DrariRexSchema {
	protected DrariRexIntegration drariRexIntegration;

	protected static final String UUID_EDEFAULT = null;

	protected String uuid = UUID_EDEFAULT;

	/**
	 * @generated
	 */
	protected DrariRexSchemaImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.PEOPLE_SOFT_SCHEMA;
	}

	public DrariRexIntegration getDrariRexIntegration() {
		return drariRexIntegration;
	}

	public NotificationChain basicSetDrariRexIntegration(DrariRexIntegration newDrariRexIntegration, NotificationChain msgs) {
		DrariRexIntegration oldDrariRexIntegration = drariRexIntegration;
		drariRexIntegration = newDrariRexIntegration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION, oldDrariRexIntegration, newDrariRexIntegration);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDrariRexIntegration(DrariRexIntegration newDrariRexIntegration) {
		if (newDrariRexIntegration != drariRexIntegration) {
			NotificationChain msgs = null;
			if (drariRexIntegration != null)
				msgs = ((InternalEObject)drariRexIntegration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION, null, msgs);
			if (newDrariRexIntegration != null)
				msgs = ((InternalEObject)newDrariRexIntegration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION, null, msgs);
			msgs = basicSetDrariRexIntegration(newDrariRexIntegration, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION, newDrariRexIntegration, newDrariRexIntegration));
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PEOPLE_SOFT_SCHEMA__UUID, oldUuid, uuid));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION:
				return basicSetDrariRexIntegration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION:
				return getDrariRexIntegration();
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__UUID:
				return getUuid();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION:
				setDrariRexIntegration((DrariRexIntegration)newValue);
				return;
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__UUID:
				setUuid((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION:
				setDrariRexIntegration((DrariRexIntegration)null);
				return;
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__UUID:
				setUuid(UUID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__PEOPLE_SOFT_INTEGRATION:
				return drariRexIntegration != null;
			case DrariRexPackage.PEOPLE_SOFT_SCHEMA__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (uuid: ");
		result.append(uuid);
		result.append(')');
		return result.toString();
	}

} //DrariRexSchemaImpl
