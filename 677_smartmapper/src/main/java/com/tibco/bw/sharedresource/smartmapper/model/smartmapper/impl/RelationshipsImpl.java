/*
 * Holds an EMF model node that owns two lists, relationship folders and relationships, plus a name
 * string. Both lists are containment lists created on first get, so adding an element makes this
 * object its container. The reflective methods eGet, eSet, eUnset and eIsSet map
 * SmartmapperPackage feature IDs onto those getters and the name setter. Any other ID goes on to
 * SubstitutableObjectImpl. The node expects to sit inside an ERModel, which getERModel reads back
 * from its container.
 */
package com.tibco.bw.sharedresource.smartmapper.model.smartmapper.impl;

import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.RelationshipFolder;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationships;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RelationshipsImpl extends SubstitutableObjectImpl implements Relationships {
	/**
	 * Stays null until getRelationshipFolder first runs; eIsSet reads the field directly, so
	 * asking about it does not create the list.
	 */
	protected EList<RelationshipFolder> relationshipFolder;
	protected static final String RELATIONSHIPS_NAME_EDEFAULT = null;
	/**
	 * Starts at the null default; the factory's createRelationships replaces it with
	 * "Relationships".
	 */
	protected String relationshipsName = RELATIONSHIPS_NAME_EDEFAULT;
	protected EList<Relationship> relationship;

	protected RelationshipsImpl() {}

	protected EClass eStaticClass() {
		return SmartmapperPackage.Literals.RELATIONSHIPS;
	}

	public EList<RelationshipFolder> getRelationshipFolder() {
		// The list is bound to this object and to the folder feature ID, so every folder added to
		// it becomes contained by this node.
		if (relationshipFolder == null)
			relationshipFolder = new EObjectContainmentEList(
					RelationshipFolder.class, this, SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP_FOLDER);
		return relationshipFolder;
	}

	public String getRelationshipsName() {
		return relationshipsName;
	}

	public void setRelationshipsName(String newRelationshipsName) {
		String oldRelationshipsName = relationshipsName;
		relationshipsName = newRelationshipsName;
		// Notifies only when some adapter is attached, reporting feature number 2 with both old
		// and new name; there is no equality check, so assigning the same name still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this, 1, 2, oldRelationshipsName, relationshipsName));
	}

	public EList<Relationship> getRelationship() {
		if (relationship == null)
			relationship = new EObjectContainmentEList(Relationship.class,this, SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP);
		return relationship;
	}
	
	/**
	 * EMF calls this when a contained child is moved or detached from its own side; basicRemove
	 * drops it from the matching list and chains its notification onto msgs without starting
	 * another inverse update.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
											int featureID,
											NotificationChain msgs) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP_FOLDER:
				return ((InternalEList) getRelationshipFolder()).basicRemove(otherEnd, msgs);
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP:
				return ((InternalEList) getRelationship()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID,boolean resolve,boolean coreType) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP_FOLDER:
				return getRelationshipFolder();
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIPS_NAME:
				return getRelationshipsName();
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP:
				return getRelationship();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP_FOLDER:
				// Clearing first makes eSet a full replacement, so an empty collection leaves the
				// list empty; a value that is not a Collection throws ClassCastException.
				getRelationshipFolder().clear();
				getRelationshipFolder().addAll((Collection) newValue);
				return;
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIPS_NAME:
				setRelationshipsName((String) newValue);
				return;
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP:
				getRelationship().clear();
				getRelationship().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}


	public void eUnset(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP_FOLDER:
				getRelationshipFolder().clear();
				return;
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIPS_NAME:
				// Goes through the setter so listeners still see the change back to null.
				setRelationshipsName(RELATIONSHIPS_NAME_EDEFAULT);
				return;
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP:
				getRelationship().clear();
				return;
		}
		super.eUnset(featureID);
	}


	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP_FOLDER:
				// A created but empty list counts as unset.
				return 
						relationshipFolder != null	&& !relationshipFolder.isEmpty();
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIPS_NAME:
				// With a null default this reduces to a null check: a factory-made instance named
				// "Relationships" reports true, and after eUnset it reports false.
				return RELATIONSHIPS_NAME_EDEFAULT == null ? 
						relationshipsName != null : !RELATIONSHIPS_NAME_EDEFAULT.equals(relationshipsName);
			case SmartmapperPackage.RELATIONSHIPS__RELATIONSHIP:
				return relationship != null && !relationship.isEmpty();
		}
		return super.eIsSet(featureID);
	}


	public String toString() {
		if (eIsProxy())
			return super.toString();
		// For example, a non-proxy named "Relationships" appends " (relationshipsName:
		// Relationships)" to the base text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (relationshipsName: ");
		result.append(relationshipsName);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns null when the node has no container, and throws ClassCastException if the container
	 * is not an ERModel.
	 */
	public ERModel getERModel() {
		return (ERModel) eContainer();
	}

}
