/*
 * Holds the settings of an associate-entities model object on top of its superclass: an associated
 * entity name, a navigation property name, a disassociate flag, a keyed map of
 * AssociateEntitiesMetadata entries and a list of schema name strings. The scalar setters store
 * the value and notify only when listeners are attached. The map and the list are created on first
 * access and notify through their own EMF collection types. The reflective eGet, eSet, eUnset and
 * eIsSet methods map this class's feature IDs to those accessors and pass any other ID to the
 * superclass.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntities;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>AssociateEntities</b></em>'. */
public class AssociateEntitiesImpl extends AbstractDynamicsCRMRestObjectImpl implements AssociateEntities {
	/**
	 * The string defaults are null, so eIsSet reports a string as set when it is non-null, and
	 * eUnset writes null back.
	 */
	protected static final String ASSOCIATED_ENTITY_EDEFAULT = null;

	protected String associatedEntity = ASSOCIATED_ENTITY_EDEFAULT;

	/**
	 * Built lazily as an EcoreEMap whose entries are AssociateEntitiesMapEntryImpl objects
	 * contained by this object; it is null until the first call to
	 * getAssociateEntitiesMetadataMap.
	 */
	protected EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap;

	protected static final String NAVIGATION_PROPERTY_NAME_EDEFAULT = null;

	protected String navigationPropertyName = NAVIGATION_PROPERTY_NAME_EDEFAULT;

	/**
	 * Defaults to false and counts as set only while true.
	 */
	protected static final boolean DISASSOCIATE_EDEFAULT = false;

	protected boolean disassociate = DISASSOCIATE_EDEFAULT;

	/**
	 * A list of unique strings that is also null until first accessed.
	 */
	protected EList<String> schemaNameList;

	/**
	 * Protected, so instances come only from package code or subclasses.
	 */
	protected AssociateEntitiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.ASSOCIATE_ENTITIES;
	}

	public String getAssociatedEntity() {
		return associatedEntity;
	}

	public void setAssociatedEntity(String newValue) {
		String old = associatedEntity;
		associatedEntity = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY, old, associatedEntity));
	}

	public EMap<String, AssociateEntitiesMetadata> getAssociateEntitiesMetadataMap() {
		if (associateEntitiesMetadataMap == null) {
			// The entry EClass and entry class let the map create its own entry objects, with this
			// object as their container under the map's feature ID.
			associateEntitiesMetadataMap = new EcoreEMap<String, AssociateEntitiesMetadata>(DynamicscrmrestPackage.Literals.ASSOCIATE_ENTITIES_MAP_ENTRY, AssociateEntitiesMapEntryImpl.class, this, DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP);
		}
		return associateEntitiesMetadataMap;
	}

	public String getNavigationPropertyName() {
		return navigationPropertyName;
	}

	public void setNavigationPropertyName(String newValue) {
		String old = navigationPropertyName;
		navigationPropertyName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME, old, navigationPropertyName));
	}

	public boolean isDisassociate() {
		return disassociate;
	}

	public void setDisassociate(boolean newValue) {
		boolean old = disassociate;
		disassociate = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ASSOCIATE_ENTITIES__DISASSOCIATE, old, disassociate));
	}

	public EList<String> getSchemaNameList() {
		if (schemaNameList == null) {
			// The list accepts no duplicate strings and notifies under the SCHEMA_NAME_LIST ID.
			schemaNameList = new EDataTypeUniqueEList<String>(String.class, this, DynamicscrmrestPackage.ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST);
		}
		return schemaNameList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP:
				// An entry moving to another container is removed from the map's backing list
				// without a call back into it.
				return ((InternalEList<?>) getAssociateEntitiesMetadataMap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY:
				return getAssociatedEntity();
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP:
				// With coreType true the EMap itself is returned; otherwise the result is a
				// java.util.Map view of the same entries.
				if (coreType) return getAssociateEntitiesMetadataMap();
				return getAssociateEntitiesMetadataMap().map();
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME:
				return getNavigationPropertyName();
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				return isDisassociate();
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST:
				return getSchemaNameList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY:
				setAssociatedEntity((String) newValue);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP:
				((EStructuralFeature.Setting) getAssociateEntitiesMetadataMap()).set(newValue);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME:
				setNavigationPropertyName((String) newValue);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				// Unboxing means a null value throws here; use eUnset to restore false.
				setDisassociate((Boolean) newValue);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST:
				// Clearing then calling addAll replaces the list. Because the list is unique,
				// duplicates are dropped, so [a, b, a] is stored as [a, b].
				getSchemaNameList().clear();
				getSchemaNameList().addAll((Collection<? extends String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY:
				setAssociatedEntity(ASSOCIATED_ENTITY_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP:
				// Unsetting empties the map or list instead of discarding it, and eIsSet then
				// reads it as unset.
				getAssociateEntitiesMetadataMap().clear();
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME:
				setNavigationPropertyName(NAVIGATION_PROPERTY_NAME_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				setDisassociate(DISASSOCIATE_EDEFAULT);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST:
				getSchemaNameList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATED_ENTITY:
				return ASSOCIATED_ENTITY_EDEFAULT == null ? associatedEntity != null : !ASSOCIATED_ENTITY_EDEFAULT.equals(associatedEntity);
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__ASSOCIATE_ENTITIES_METADATA_MAP:
				// A map or list that is null or empty is reported as unset.
				return associateEntitiesMetadataMap != null && !associateEntitiesMetadataMap.isEmpty();
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__NAVIGATION_PROPERTY_NAME:
				return NAVIGATION_PROPERTY_NAME_EDEFAULT == null ? navigationPropertyName != null : !NAVIGATION_PROPERTY_NAME_EDEFAULT.equals(navigationPropertyName);
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				return disassociate != DISASSOCIATE_EDEFAULT;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES__SCHEMA_NAME_LIST:
				return schemaNameList != null && !schemaNameList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies get only the base description.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (associatedEntity: ");
		result.append(associatedEntity);
		result.append(", navigationPropertyName: ");
		result.append(navigationPropertyName);
		result.append(", disassociate: ");
		result.append(disassociate);
		// The list is appended as is, so it prints null until it has been accessed, or [a, b] once
		// filled. The metadata map is not printed.
		result.append(", schemaNameList: ");
		result.append(schemaNameList);
		result.append(')');
		return result.toString();
	}
}
