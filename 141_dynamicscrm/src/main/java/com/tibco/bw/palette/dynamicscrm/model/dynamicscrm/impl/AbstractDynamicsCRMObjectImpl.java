/*
 * Holds the shared settings of a Dynamics CRM object as an EMF model object: a connection string,
 * an entity option string, a string-keyed metadata map and a refresh-schema flag. Each typed
 * setter stores the new value and then notifies any attached adapters. The reflective methods
 * eGet, eSet, eUnset and eIsSet all route through one numbering of features, 0 to 3, which must
 * match the numbers the setters put in their notifications. The metadata map is created only on
 * first access, so an object that never touches it keeps the field null.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class AbstractDynamicsCRMObjectImpl extends EObjectImpl implements AbstractDynamicsCRMObject {
	/**
	 * A null default means eIsSet reports the connection as set for any non-null value, even an
	 * empty string.
	 */
	protected static final String DYNAMICSCRM_CONNECTION_EDEFAULT = null;

	protected String dynamicscrmConnection = DYNAMICSCRM_CONNECTION_EDEFAULT;

	protected static final String DYNAMICSCRM_ENTITY_OPTION_EDEFAULT = null;

	protected String dynamicscrmEntityOption = DYNAMICSCRM_ENTITY_OPTION_EDEFAULT;

	/**
	 * Stays null until getEntitymetadatatamap is first called, and eIsSet relies on that to treat
	 * the map as unset.
	 */
	protected EMap entitymetadatatamap;

	protected static final boolean REFRESH_SCHEMA_EDEFAULT = false;

	protected boolean refreshSchema = REFRESH_SCHEMA_EDEFAULT;

	protected AbstractDynamicsCRMObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.ABSTRACT_DYNAMICS_CRM_OBJECT;
	}

	public String getDynamicscrmConnection() {
		return dynamicscrmConnection;
	}

	/**
	 * The field is assigned before the notification is built, so listeners see the old and new
	 * values together; no event is created when no adapter is listening.
	 */
	public void setDynamicscrmConnection(String newDynamicscrmConnection) {
		String oldDynamicscrmConnection = dynamicscrmConnection;
		dynamicscrmConnection = newDynamicscrmConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDynamicscrmConnection, dynamicscrmConnection));
	}

	public String getDynamicscrmEntityOption() {
		return dynamicscrmEntityOption;
	}

	public void setDynamicscrmEntityOption(String newDynamicscrmEntityOption) {
		String oldDynamicscrmEntityOption = dynamicscrmEntityOption;
		dynamicscrmEntityOption = newDynamicscrmEntityOption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDynamicscrmEntityOption, dynamicscrmEntityOption));
	}

	public EMap getEntitymetadatatamap() {
		if (entitymetadatatamap == null) {
			// The owner is this object and the feature ID is 2, so entries are
			// StringToObjectMapEntryImpl objects tied to feature 2, and inverse removals come back
			// through eInverseRemove case 2.
			entitymetadatatamap = new EcoreEMap(DynamicscrmPackage.Literals.STRING_TO_OBJECT_MAP_ENTRY, StringToObjectMapEntryImpl.class, this,
					2);
		}
		return entitymetadatatamap;
	}

	public boolean isRefreshSchema() {
		return refreshSchema;
	}

	public void setRefreshSchema(boolean newRefreshSchema) {
		boolean oldRefreshSchema = refreshSchema;
		refreshSchema = newRefreshSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRefreshSchema, refreshSchema));
	}

	@SuppressWarnings("unchecked") 
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				// Detaches a map entry through the map's basic list operation and adds its
				// notifications to the passed-in chain rather than sending them now.
				return ((InternalEList)getEntitymetadatatamap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDynamicscrmConnection();
			case 1:
				return getDynamicscrmEntityOption();
			case 2:
				// Reflective callers that ask for the core type get the EMap of entry objects; any
				// other caller gets the plain java.util.Map view of the same contents.
				if (coreType) return getEntitymetadatatamap();
				else return getEntitymetadatatamap().map();
			case 3:
				return isRefreshSchema() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked") 
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDynamicscrmConnection((String)newValue);
				return;
			case 1:
				setDynamicscrmEntityOption((String)newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getEntitymetadatatamap()).set(newValue);
				return;
			case 3:
				// Unboxing the Boolean means a null newValue throws NullPointerException here.
				setRefreshSchema((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDynamicscrmConnection(DYNAMICSCRM_CONNECTION_EDEFAULT);
				return;
			case 1:
				setDynamicscrmEntityOption(DYNAMICSCRM_ENTITY_OPTION_EDEFAULT);
				return;
			case 2:
				// Clears the map but keeps the instance, so later eIsSet calls see an empty map
				// and report it as unset.
				getEntitymetadatatamap().clear();
				return;
			case 3:
				setRefreshSchema(REFRESH_SCHEMA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DYNAMICSCRM_CONNECTION_EDEFAULT == null ? dynamicscrmConnection != null : !DYNAMICSCRM_CONNECTION_EDEFAULT.equals(dynamicscrmConnection);
			case 1:
				return DYNAMICSCRM_ENTITY_OPTION_EDEFAULT == null ? dynamicscrmEntityOption != null : !DYNAMICSCRM_ENTITY_OPTION_EDEFAULT.equals(dynamicscrmEntityOption);
			case 2:
				// Reading the map through its getter creates it, but that alone does not count as
				// set until an entry is added.
				return entitymetadatatamap != null && !entitymetadatatamap.isEmpty();
			case 3:
				return refreshSchema != REFRESH_SCHEMA_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base description, and the metadata map is never included in the
		// output.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dynamicscrmConnection: ");
		result.append(dynamicscrmConnection);
		result.append(", dynamicscrmEntityOption: ");
		result.append(dynamicscrmEntityOption);
		result.append(", refreshSchema: ");
		result.append(refreshSchema);
		result.append(')');
		return result.toString();
	}

} 
//AbstractDynamicsCRMObjectImpl
