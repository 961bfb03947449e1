/*
 * Holds one entry of an EMF map from a string key to a CRMEntityAttributesMetadata object that the
 * entry contains. The key is a plain attribute. The value is a containment reference, so
 * setTypedValue releases the old object, adopts the new one as this entry's child, and only then
 * dispatches the gathered notifications at once. basicSetTypedValue performs just the field
 * change. eInverseRemove is the route by which the child's side clears the link when the child is
 * moved into another container. The reflective accessors and the map entry methods share the same
 * typed getters and setters.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** One entry of a '<em><b>InputAttrforEntityBatch</b></em>' map, as EMF keeps it: a String key and its value. */
public class InputAttrforEntityBatchImpl extends EObjectImpl implements BasicEMap.Entry<String, CRMEntityAttributesMetadata> {
	protected String key;

	protected CRMEntityAttributesMetadata value;

	/**
	 * Cached key hash; -1 means not yet computed, so a key whose hashCode is -1 is recomputed each
	 * time.
	 */
	protected int hash = -1;

	protected InputAttrforEntityBatchImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.INPUT_ATTRFOR_ENTITY_BATCH;
	}

	public String getTypedKey() {
		return key;
	}

	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		// Adapters receive the old and new key only when eNotificationRequired reports that one is
		// attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__KEY, oldKey, key));
	}

	public CRMEntityAttributesMetadata getTypedValue() {
		return value;
	}

	/**
	 * Sets the field and appends a SET event to msgs, leaving containment and dispatch to the
	 * caller; when msgs is null, the returned chain is that single event.
	 */
	public NotificationChain basicSetTypedValue(CRMEntityAttributesMetadata newValue, NotificationChain msgs) {
		CRMEntityAttributesMetadata oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTypedValue(CRMEntityAttributesMetadata newValue) {
		// Identity comparison: the same object passed again skips containment work and only sends
		// an event whose old and new values are equal.
		if (newValue != value) {
			NotificationChain msgs = null;
			// The old child is told, through EOPPOSITE_FEATURE_BASE minus the feature ID, that it
			// is leaving this entry's opposite-less containment feature.
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE, null, msgs);
			msgs = basicSetTypedValue(newValue, msgs);
			// A single dispatch fires the remove, add and set events together once all links
			// agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when the child is taken away from this entry by another owner; clearing just the
		// field avoids a call back into the child.
		if (featureID == DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE)
			return basicSetTypedValue(null, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE:
				return getTypedValue();
		}
		// Feature IDs other than the two above belong to inherited features.
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE:
				// Any value of another type throws ClassCastException at this cast.
				setTypedValue((CRMEntityAttributesMetadata) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE:
				// Null through the full setter releases the child from containment before clearing
				// the field.
				setTypedValue(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__KEY:
				return key != null;
			case DynamicscrmrestPackage.INPUT_ATTRFOR_ENTITY_BATCH__VALUE:
				// A null value counts as unset.
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// Example: key "ab" caches 97*31+98 = 3105, and a null key caches 0; a later setKey does
		// not refresh this value.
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

	public CRMEntityAttributesMetadata setValue(CRMEntityAttributesMetadata value) {
		// Returns the object held before the call, which by then is no longer contained by this
		// entry.
		CRMEntityAttributesMetadata oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, CRMEntityAttributesMetadata> getEMap() {
		EObject container = eContainer();
		// Null while detached; otherwise the container's value for the feature holding this entry
		// is the map.
		return container == null ? null : (EMap<String, CRMEntityAttributesMetadata>) container.eGet(eContainmentFeature());
	}
}
