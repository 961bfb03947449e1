/*
 * Acts as one entry of an EMF map from string keys to CRMEntityAttributesMetadata, implementing
 * BasicEMap.Entry so the map can hold its entries as model objects. The key is a plain attribute.
 * The value is linked in both directions, so setTypedValue detaches the old value and attaches the
 * new one before updating the field, then dispatches every notification in one chain. The generic
 * Map.Entry accessors delegate to the typed ones, and getHash caches the key's hash for the map's
 * lookups.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** One entry of an entity-metadata map: an entity name and the attribute metadata it holds. */
public class StringToObjectMapEntryImpl extends EObjectImpl implements BasicEMap.Entry<String, CRMEntityAttributesMetadata> {
	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected CRMEntityAttributesMetadata value;

	/**
	 * A value of -1 marks the hash as not yet computed; getHash fills it in lazily from the key.
	 */
	protected int hash = -1;

	protected StringToObjectMapEntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.STRING_TO_OBJECT_MAP_ENTRY;
	}

	public String getTypedKey() {
		return key;
	}

	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__KEY, oldKey, key));
	}

	public CRMEntityAttributesMetadata getTypedValue() {
		return value;
	}

	/**
	 * Swaps only the field and queues a SET notification into msgs, creating the chain when msgs
	 * is null. It never touches the value's side of the link, so callers must handle the inverse
	 * link and dispatch the returned chain.
	 */
	public NotificationChain basicSetTypedValue(CRMEntityAttributesMetadata newValue, NotificationChain msgs) {
		CRMEntityAttributesMetadata oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTypedValue(CRMEntityAttributesMetadata newValue) {
		// Objects are compared by identity; setting the same object again only sends a SET whose
		// old and new values are equal.
		if (newValue != value) {
			NotificationChain msgs = null;
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE, null, msgs);
			// The field changes only after both ends are adjusted, and the collected chain is
			// dispatched once.
			msgs = basicSetTypedValue(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when the value is detached from its side; only this field is cleared, with no call
		// back to the value.
		if (featureID == DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE)
			return basicSetTypedValue(null, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__KEY:
				return getTypedKey();
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE:
				setTypedValue((CRMEntityAttributesMetadata) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__KEY:
				setTypedKey(KEY_EDEFAULT);
				return;
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE:
				setTypedValue(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__KEY:
				return key != null;
			case DynamicscrmPackage.STRING_TO_OBJECT_MAP_ENTRY__VALUE:
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// The hash is computed once, and a null key hashes to 0. A key whose hashCode is -1 is
		// recomputed on every call.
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

	public CRMEntityAttributesMetadata getValue() {
		return getTypedValue();
	}

	/**
	 * Returns the previous value, as Map.Entry.setValue requires.
	 */
	public CRMEntityAttributesMetadata setValue(CRMEntityAttributesMetadata value) {
		CRMEntityAttributesMetadata oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, CRMEntityAttributesMetadata> getEMap() {
		// An entry held by no container belongs to no map, so null is returned. Otherwise the
		// containing feature's value is the map.
		EObject container = eContainer();
		return container == null ? null : (EMap<String, CRMEntityAttributesMetadata>) container.eGet(eContainmentFeature());
	}
}
