package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import org.eclipse.emf.ecore.EObject;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Entity</b></em>'.
 * @generated
 */
public class EntityImpl extends SubstitutableObjectImpl implements Entity {
	protected static final boolean TIBCO_MANAGED_ENTITY_EDEFAULT = false;
	protected boolean TIBCO_Managed_Entity = TIBCO_MANAGED_ENTITY_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String Description = DESCRIPTION_EDEFAULT;
	protected EList<KeyPart> KeyParts;
	protected static final String ID_EDEFAULT = null;
	protected String Id = ID_EDEFAULT;

	protected EntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.ENTITY;
	}

	public boolean isTIBCO_Managed_Entity() {
		return TIBCO_Managed_Entity;
	}

	public void setTIBCO_Managed_Entity(boolean newTIBCO_Managed_Entity) {
		boolean oldTIBCO_Managed_Entity = TIBCO_Managed_Entity;
		TIBCO_Managed_Entity = newTIBCO_Managed_Entity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ENTITY__TIBCO_MANAGED_ENTITY, oldTIBCO_Managed_Entity, TIBCO_Managed_Entity));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ENTITY__NAME, oldName, name));
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = Description;
		Description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ENTITY__DESCRIPTION, oldDescription, Description));
	}

	public EList<KeyPart> getKeyParts() {
		if (KeyParts == null) {
			KeyParts = new EObjectContainmentEList<KeyPart>(KeyPart.class, this, SmartmapperPackage.ENTITY__KEY_PARTS);
		}
		return KeyParts;
	}

	public String getId() {
		return Id;
	}

	public void setId(String newId) {
		String oldId = Id;
		Id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.ENTITY__ID, oldId, Id));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.ENTITY__KEY_PARTS:
				return ((InternalEList<?>)getKeyParts()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.ENTITY__TIBCO_MANAGED_ENTITY:
				return isTIBCO_Managed_Entity();
			case SmartmapperPackage.ENTITY__NAME:
				return getName();
			case SmartmapperPackage.ENTITY__DESCRIPTION:
				return getDescription();
			case SmartmapperPackage.ENTITY__KEY_PARTS:
				return getKeyParts();
			case SmartmapperPackage.ENTITY__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.ENTITY__TIBCO_MANAGED_ENTITY:
				setTIBCO_Managed_Entity((Boolean)newValue);
				return;
			case SmartmapperPackage.ENTITY__NAME:
				setName((String)newValue);
				return;
			case SmartmapperPackage.ENTITY__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case SmartmapperPackage.ENTITY__KEY_PARTS:
				getKeyParts().clear();
				getKeyParts().addAll((Collection<? extends KeyPart>)newValue);
				return;
			case SmartmapperPackage.ENTITY__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.ENTITY__TIBCO_MANAGED_ENTITY:
				setTIBCO_Managed_Entity(TIBCO_MANAGED_ENTITY_EDEFAULT);
				return;
			case SmartmapperPackage.ENTITY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SmartmapperPackage.ENTITY__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case SmartmapperPackage.ENTITY__KEY_PARTS:
				getKeyParts().clear();
				return;
			case SmartmapperPackage.ENTITY__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.ENTITY__TIBCO_MANAGED_ENTITY:
				return TIBCO_Managed_Entity != TIBCO_MANAGED_ENTITY_EDEFAULT;
			case SmartmapperPackage.ENTITY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SmartmapperPackage.ENTITY__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? Description != null : !DESCRIPTION_EDEFAULT.equals(Description);
			case SmartmapperPackage.ENTITY__KEY_PARTS:
				return KeyParts != null && !KeyParts.isEmpty();
			case SmartmapperPackage.ENTITY__ID:
				return ID_EDEFAULT == null ? Id != null : !ID_EDEFAULT.equals(Id);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (TIBCO_Managed_Entity: ");
		result.append(TIBCO_Managed_Entity);
		result.append(", name: ");
		result.append(name);
		result.append(", Description: ");
		result.append(Description);
		result.append(", Id: ");
		result.append(Id);
		result.append(')');
		return result.toString();
	}


	/**
	 * The model that holds this object: the nearest ERModel among its containers, or null when it
	 * is in none.
	 */
	public ERModel getERModel() {
		EObject container = eContainer();
		while (container != null && !(container instanceof ERModel)) {
			container = container.eContainer();
		}
		return (ERModel) container;
	}

} //EntityImpl
