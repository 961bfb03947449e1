package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import org.eclipse.emf.ecore.EObject;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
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
 * An implementation of the model object '<em><b>RelationshipFolder</b></em>'.
 * @generated
 */
public class RelationshipFolderImpl extends SubstitutableObjectImpl implements RelationshipFolder {
	protected EList<Relationship> Relationship;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String Description = DESCRIPTION_EDEFAULT;
	protected EList<RelationshipFolder> RelationshipFolder;

	protected RelationshipFolderImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.RELATIONSHIP_FOLDER;
	}

	public EList<Relationship> getRelationship() {
		if (Relationship == null) {
			Relationship = new EObjectContainmentEList<Relationship>(Relationship.class, this, SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP);
		}
		return Relationship;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.RELATIONSHIP_FOLDER__NAME, oldName, name));
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = Description;
		Description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SmartmapperPackage.RELATIONSHIP_FOLDER__DESCRIPTION, oldDescription, Description));
	}

	public EList<RelationshipFolder> getRelationshipFolder() {
		if (RelationshipFolder == null) {
			RelationshipFolder = new EObjectContainmentEList<RelationshipFolder>(RelationshipFolder.class, this, SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER);
		}
		return RelationshipFolder;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP:
				return ((InternalEList<?>)getRelationship()).basicRemove(otherEnd, msgs);
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER:
				return ((InternalEList<?>)getRelationshipFolder()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP:
				return getRelationship();
			case SmartmapperPackage.RELATIONSHIP_FOLDER__NAME:
				return getName();
			case SmartmapperPackage.RELATIONSHIP_FOLDER__DESCRIPTION:
				return getDescription();
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER:
				return getRelationshipFolder();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP:
				getRelationship().clear();
				getRelationship().addAll((Collection<? extends Relationship>)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP_FOLDER__NAME:
				setName((String)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP_FOLDER__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER:
				getRelationshipFolder().clear();
				getRelationshipFolder().addAll((Collection<? extends RelationshipFolder>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP:
				getRelationship().clear();
				return;
			case SmartmapperPackage.RELATIONSHIP_FOLDER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case SmartmapperPackage.RELATIONSHIP_FOLDER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER:
				getRelationshipFolder().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP:
				return Relationship != null && !Relationship.isEmpty();
			case SmartmapperPackage.RELATIONSHIP_FOLDER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case SmartmapperPackage.RELATIONSHIP_FOLDER__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? Description != null : !DESCRIPTION_EDEFAULT.equals(Description);
			case SmartmapperPackage.RELATIONSHIP_FOLDER__RELATIONSHIP_FOLDER:
				return RelationshipFolder != null && !RelationshipFolder.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", Description: ");
		result.append(Description);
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

} //RelationshipFolderImpl
