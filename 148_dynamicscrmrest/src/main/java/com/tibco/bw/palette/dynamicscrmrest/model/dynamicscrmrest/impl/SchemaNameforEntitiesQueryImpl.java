/*
 * One String-to-String entry of an Eclipse EMF map. The key and value are plain attributes that
 * notify listeners with the old and new value on each change. The reflective methods route the two
 * feature IDs to the typed accessors, and the BasicEMap.Entry methods use the same accessors. The
 * key's hash is computed lazily and cached, and getEMap finds the holding map through the
 * container.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** One entry of a '<em><b>SchemaNameforEntitiesQuery</b></em>' map, as EMF keeps it: a String key and its value. */
public class SchemaNameforEntitiesQueryImpl extends EObjectImpl implements BasicEMap.Entry<String, String> {
	protected String key;

	protected String value;

	/**
	 * Cached key hash; -1 means it has not been computed yet.
	 */
	protected int hash = -1;

	protected SchemaNameforEntitiesQueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.SCHEMA_NAMEFOR_ENTITIES_QUERY;
	}

	public String getTypedKey() {
		return key;
	}

	/**
	 * Only the key field changes here; the cached hash keeps its earlier value.
	 */
	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY, oldKey, key));
	}

	public String getTypedValue() {
		return value;
	}

	/**
	 * The notification is created only when eNotificationRequired is true, so an object with no
	 * listeners just stores the value.
	 */
	public void setTypedValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE:
				setTypedValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE:
				// Unsetting stores null through the setter, so listeners still get a SET
				// notification.
				setTypedValue(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__KEY:
				return key != null;
			case DynamicscrmrestPackage.SCHEMA_NAMEFOR_ENTITIES_QUERY__VALUE:
				// Only null counts as unset; an empty string is still a set value.
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// Example: key "a" caches 97 and a null key caches 0; a key hashing to -1 is recomputed
		// each time.
		if (hash == -1) {
			Object theKey = getKey();
			hash = theKey == null ? 0 : theKey.hashCode();
		}
		return hash;
	}

	/**
	 * Lets the holding map store a hash it already computed; a later key change does not reset it.
	 */
	public void setHash(int hash) {
		this.hash = hash;
	}

	public String getKey() {
		return getTypedKey();
	}

	public void setKey(String key) {
		setTypedKey(key);
	}

	public String getValue() {
		return getTypedValue();
	}

	/**
	 * Captures the previous value before storing the new one with notification, then returns the
	 * previous value.
	 */
	public String setValue(String value) {
		String oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, String> getEMap() {
		EObject container = eContainer();
		// The container's value for the containing feature is cast to the map; a detached entry
		// gives null.
		return container == null ? null : (EMap<String, String>) container.eGet(eContainmentFeature());
	}
}
