package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import org.eclipse.emf.ecore.EObject;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Participant</b></em>'.
 * @generated
 */
public class ParticipantImpl extends SubstitutableObjectImpl implements Participant {
	protected static final String ENTITY_EDEFAULT = null;
	protected String Entity = ENTITY_EDEFAULT;
	protected static final boolean CARDINALITY_IS_MANY_EDEFAULT = false;
	protected boolean Cardinality_is_many = CARDINALITY_IS_MANY_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected ParticipantImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.PARTICIPANT;
	}

	public String getEntity() {
		return Entity;
	}

	public void setEntity(String newEntity) {
		String oldEntity = Entity;
		Entity = newEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.PARTICIPANT__ENTITY, oldEntity, Entity));
	}

	public boolean isCardinality_is_many() {
		return Cardinality_is_many;
	}

	public void setCardinality_is_many(boolean newCardinality_is_many) {
		boolean oldCardinality_is_many = Cardinality_is_many;
		Cardinality_is_many = newCardinality_is_many;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.PARTICIPANT__CARDINALITY_IS_MANY, oldCardinality_is_many, Cardinality_is_many));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.PARTICIPANT__NAME, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.PARTICIPANT__ENTITY:
				return getEntity();
			case SmartmapperPackage.PARTICIPANT__CARDINALITY_IS_MANY:
				return isCardinality_is_many();
			case SmartmapperPackage.PARTICIPANT__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.PARTICIPANT__ENTITY:
				setEntity((String)newValue);
				return;
			case SmartmapperPackage.PARTICIPANT__CARDINALITY_IS_MANY:
				setCardinality_is_many((Boolean)newValue);
				return;
			case SmartmapperPackage.PARTICIPANT__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.PARTICIPANT__ENTITY:
				setEntity(ENTITY_EDEFAULT);
				return;
			case SmartmapperPackage.PARTICIPANT__CARDINALITY_IS_MANY:
				setCardinality_is_many(CARDINALITY_IS_MANY_EDEFAULT);
				return;
			case SmartmapperPackage.PARTICIPANT__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.PARTICIPANT__ENTITY:
				return ENTITY_EDEFAULT == null ? Entity != null : !ENTITY_EDEFAULT.equals(Entity);
			case SmartmapperPackage.PARTICIPANT__CARDINALITY_IS_MANY:
				return Cardinality_is_many != CARDINALITY_IS_MANY_EDEFAULT;
			case SmartmapperPackage.PARTICIPANT__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Entity: ");
		result.append(Entity);
		result.append(", Cardinality_is_many: ");
		result.append(Cardinality_is_many);
		result.append(", name: ");
		result.append(name);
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

} //ParticipantImpl
