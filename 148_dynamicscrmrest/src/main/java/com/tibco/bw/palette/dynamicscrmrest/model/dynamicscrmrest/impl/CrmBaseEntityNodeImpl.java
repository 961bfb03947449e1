/*
 * Holds a String paramiotype, a collection flag and a list of entitytypes Strings as an EMF
 * object. The two scalars use the usual write-then-notify setters. The list is created lazily on
 * first access as a unique list that sends its own notifications, and eSet and eUnset change it in
 * place rather than replacing the reference. eIsSet treats an empty list the same as one that was
 * never created.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CrmBaseEntityNode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/** An implementation of the model object '<em><b>CrmBaseEntityNode</b></em>'. */
public class CrmBaseEntityNodeImpl extends EObjectImpl implements CrmBaseEntityNode {
	protected static final String PARAMIOTYPE_EDEFAULT = null;

	protected String paramiotype = PARAMIOTYPE_EDEFAULT;

	protected static final boolean COLLECTION_EDEFAULT = false;

	protected boolean collection = COLLECTION_EDEFAULT;

	/**
	 * This stays null until getEntitytypes is first called, so code in this class that reads the
	 * field directly, such as eIsSet and toString, must allow for null.
	 */
	protected EList<String> entitytypes;

	public CrmBaseEntityNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.CRM_BASE_ENTITY_NODE;
	}

	public String getParamiotype() {
		return paramiotype;
	}

	public void setParamiotype(String newValue) {
		String old = paramiotype;
		paramiotype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__PARAMIOTYPE, old, paramiotype));
	}

	public boolean isCollection() {
		return collection;
	}

	public void setCollection(boolean newValue) {
		boolean old = collection;
		collection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__COLLECTION, old, collection));
	}

	/**
	 * Lazily builds an EDataTypeUniqueEList tied to this object and the ENTITYTYPES feature ID, so
	 * list changes send their own notifications. Adding a String that is already present is
	 * ignored: adding "account" twice leaves one entry. Every later call returns the same list
	 * instance.
	 */
	public EList<String> getEntitytypes() {
		if (entitytypes == null) {
			entitytypes = new EDataTypeUniqueEList<String>(String.class, this, DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__ENTITYTYPES);
		}
		return entitytypes;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__PARAMIOTYPE:
				return getParamiotype();
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__COLLECTION:
				return isCollection();
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__ENTITYTYPES:
				return getEntitytypes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces the list contents rather than the list object, so references already taken from
	 * getEntitytypes stay valid. Because the list is unique, setting [a, a, b] leaves [a, b].
	 * newValue must be a Collection of Strings; a null value throws inside addAll.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__PARAMIOTYPE:
				setParamiotype((String) newValue);
				return;
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__COLLECTION:
				setCollection((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__ENTITYTYPES:
				// Clearing first means listeners see the removal and the addition as separate
				// notifications rather than one SET.
				getEntitytypes().clear();
				getEntitytypes().addAll((Collection<? extends String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * eUnset empties the list but keeps the instance, and afterwards eIsSet reports false because
	 * the list is empty.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__PARAMIOTYPE:
				setParamiotype(PARAMIOTYPE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__COLLECTION:
				setCollection(COLLECTION_EDEFAULT);
				return;
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__ENTITYTYPES:
				getEntitytypes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__PARAMIOTYPE:
				return PARAMIOTYPE_EDEFAULT == null ? paramiotype != null : !PARAMIOTYPE_EDEFAULT.equals(paramiotype);
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__COLLECTION:
				return collection != COLLECTION_EDEFAULT;
			case DynamicscrmrestPackage.CRM_BASE_ENTITY_NODE__ENTITYTYPES:
				// An empty list counts as unset whether it was never created or was cleared, so
				// the two states look the same to serializers.
				return entitytypes != null && !entitytypes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * toString reads the field, not the getter, so it prints null if the list was never created
	 * and [] if it exists but is empty. It never creates the list itself.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (paramiotype: ");
		result.append(paramiotype);
		result.append(", collection: ");
		result.append(collection);
		result.append(", entitytypes: ");
		result.append(entitytypes);
		result.append(')');
		return result.toString();
	}
}
