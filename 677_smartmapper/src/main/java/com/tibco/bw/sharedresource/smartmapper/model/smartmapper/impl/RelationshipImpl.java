package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import java.util.Comparator;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EObject;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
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
 * An implementation of the model object '<em><b>Relationship</b></em>'.
 * @generated
 */
public class RelationshipImpl extends SubstitutableObjectImpl implements Relationship {
	protected static final String RELATIONSHIP_TYPE_EDEFAULT = null;
	protected String Relationship_Type = RELATIONSHIP_TYPE_EDEFAULT;
	protected EList<Participant> Participant;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String Description = DESCRIPTION_EDEFAULT;
	protected static final String ID_EDEFAULT = null;
	protected String Id = ID_EDEFAULT;

	protected RelationshipImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.RELATIONSHIP;
	}

	public String getRelationship_Type() {
		return Relationship_Type;
	}

	public void setRelationship_Type(String newRelationship_Type) {
		String oldRelationship_Type = Relationship_Type;
		Relationship_Type = newRelationship_Type;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.RELATIONSHIP__RELATIONSHIP_TYPE, oldRelationship_Type, Relationship_Type));
	}

	public EList<Participant> getParticipant() {
		if (Participant == null) {
			Participant = new EObjectContainmentEList<Participant>(Participant.class, this, SmartmapperPackage.RELATIONSHIP__PARTICIPANT);
		}
		return Participant;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.RELATIONSHIP__NAME, oldName, name));
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = Description;
		Description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.RELATIONSHIP__DESCRIPTION, oldDescription, Description));
	}

	public String getId() {
		return Id;
	}

	public void setId(String newId) {
		String oldId = Id;
		Id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.RELATIONSHIP__ID, oldId, Id));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP__PARTICIPANT:
				return ((InternalEList<?>)getParticipant()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
				return getRelationship_Type();
			case SmartmapperPackage.RELATIONSHIP__PARTICIPANT:
				return getParticipant();
			case SmartmapperPackage.RELATIONSHIP__NAME:
				return getName();
			case SmartmapperPackage.RELATIONSHIP__DESCRIPTION:
				return getDescription();
			case SmartmapperPackage.RELATIONSHIP__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
				setRelationship_Type((String)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP__PARTICIPANT:
				getParticipant().clear();
				getParticipant().addAll((Collection<? extends Participant>)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP__NAME:
				setName((String)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
				setRelationship_Type(RELATIONSHIP_TYPE_EDEFAULT);
				return;
			case SmartmapperPackage.RELATIONSHIP__PARTICIPANT:
				getParticipant().clear();
				return;
			case SmartmapperPackage.RELATIONSHIP__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SmartmapperPackage.RELATIONSHIP__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case SmartmapperPackage.RELATIONSHIP__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP__RELATIONSHIP_TYPE:
				return RELATIONSHIP_TYPE_EDEFAULT == null ? Relationship_Type != null : !RELATIONSHIP_TYPE_EDEFAULT.equals(Relationship_Type);
			case SmartmapperPackage.RELATIONSHIP__PARTICIPANT:
				return Participant != null && !Participant.isEmpty();
			case SmartmapperPackage.RELATIONSHIP__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SmartmapperPackage.RELATIONSHIP__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? Description != null : !DESCRIPTION_EDEFAULT.equals(Description);
			case SmartmapperPackage.RELATIONSHIP__ID:
				return ID_EDEFAULT == null ? Id != null : !ID_EDEFAULT.equals(Id);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Relationship_Type: ");
		result.append(Relationship_Type);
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


	public boolean isIdentity() {
		return TYPE_IDENTITY.equals(Relationship_Type);
	}

	/**
	 * The first participant of this relationship with the given name; null for a null or empty
	 * name, or when none has it.
	 */
	public Participant getParticipantByName(String name) {
		if (name == null || "".equals(name)) return null;
		for (Participant participant : getParticipant()) {
			if (name.equals(participant.getName())) return participant;
		}
		return null;
	}

	/**
	 * Orders the participants by name, those without a name first.
	 */
	public void sortParticipant() {
		Comparator<Participant> byName = Comparator.comparing((Participant p) -> p.getName(),
				Comparator.nullsFirst(Comparator.<String>naturalOrder()));
		ECollections.sort(getParticipant(), byName);
	}

} //RelationshipImpl
