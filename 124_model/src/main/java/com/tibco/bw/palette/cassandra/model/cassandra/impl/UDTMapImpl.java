/*
 * One entry of GeneralConfigBaseClassImpl's UDT map: an EMF object with a string key and value,
 * contained in an EcoreEMap. The Map.Entry methods delegate to the typed accessors, which notify
 * listeners of changes. getHash caches the key's hash, and getEMap reaches the owning map through
 * the container.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** One key/value entry of the '<em><b>UDTMap</b></em>' map, as EMF keeps it. */
public class UDTMapImpl extends EObjectImpl implements BasicEMap.Entry<String, String> {
	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	/**
	 * Cache for getHash; -1 means not yet computed.
	 */
	protected int hash = -1;

	protected UDTMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.UDT_MAP;
	}

	public String getTypedKey() {
		return key;
	}

	/**
	 * Sends a SET notification with the old and new key when listeners are attached.
	 */
	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.UDT_MAP__KEY, oldKey, key));
	}

	public String getTypedValue() {
		return value;
	}

	public void setTypedValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.UDT_MAP__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CassandraPackage.UDT_MAP__KEY:
				return getTypedKey();
			case CassandraPackage.UDT_MAP__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CassandraPackage.UDT_MAP__KEY:
				setTypedKey((String) newValue);
				return;
			case CassandraPackage.UDT_MAP__VALUE:
				setTypedValue((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CassandraPackage.UDT_MAP__KEY:
				setTypedKey(KEY_EDEFAULT);
				return;
			case CassandraPackage.UDT_MAP__VALUE:
				setTypedValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Defaults are null, so each part counts as set when it is non-null, an empty string included.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CassandraPackage.UDT_MAP__KEY:
				return key != null;
			case CassandraPackage.UDT_MAP__VALUE:
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Hashes the key lazily, once: null gives 0, and key "ab" gives 3105 ('a' 97 × 31 + 'b' 98).
	 * That value is returned from then on.
	 */
	public int getHash() {
		if (hash == -1) {
			Object theKey = getKey();
			hash = theKey == null ? 0 : theKey.hashCode();
		}
		return hash;
	}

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
	 * Returns the previous value, as the Map.Entry contract requires.
	 */
	public String setValue(String value) {
		String oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	/**
	 * Looks up the map through the container's containing feature; returns null when this entry is
	 * not contained.
	 */
	@SuppressWarnings("unchecked")
	public EMap<String, String> getEMap() {
		EObject container = eContainer();
		return container == null ? null : (EMap<String, String>) container.eGet(eContainmentFeature());
	}
}
