/*
 * Represents one entry of the String-to-AssociateEntitiesMetadata map that AssociateEntitiesImpl
 * keeps, with the key as a plain attribute and the metadata value held in this entry's
 * containment. setTypedValue hands containment from the old value to the new one and sends the
 * collected notifications in a single dispatch. basicSetTypedValue only writes the field, for
 * callers that already manage the other end. The Map.Entry methods delegate to the typed
 * accessors, getHash caches the key hash for lookup, and getEMap reaches the owning map through
 * the container.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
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

/** One entry of a '<em><b>AssociateEntitiesMapEntry</b></em>' map, as EMF keeps it: a String key and its value. */
public class AssociateEntitiesMapEntryImpl extends EObjectImpl implements BasicEMap.Entry<String, AssociateEntitiesMetadata> {
	/**
	 * The key may be null, and getHash then yields 0.
	 */
	protected String key;

	protected AssociateEntitiesMetadata value;

	/**
	 * The sentinel -1 means not yet computed; setHash can overwrite it.
	 */
	protected int hash = -1;

	/**
	 * Protected, so only package code or subclasses create entries.
	 */
	protected AssociateEntitiesMapEntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.ASSOCIATE_ENTITIES_MAP_ENTRY;
	}

	public String getTypedKey() {
		return key;
	}

	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__KEY, oldKey, key));
	}

	public AssociateEntitiesMetadata getTypedValue() {
		return value;
	}

	/**
	 * Writes the field alone and queues the SET event on msgs, creating the chain when msgs is
	 * null.
	 */
	public NotificationChain basicSetTypedValue(AssociateEntitiesMetadata newValue, NotificationChain msgs) {
		AssociateEntitiesMetadata oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTypedValue(AssociateEntitiesMetadata newValue) {
		// Setting the same metadata object again changes no containment and only sends a touch
		// notification.
		if (newValue != value) {
			NotificationChain msgs = null;
			// The order matters: the previous value is released from this entry before the new
			// value is attached, and attaching removes the new value from any earlier container.
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE, null, msgs);
			msgs = basicSetTypedValue(newValue, msgs);
			// Events from both ends and from the field change are delivered together, after all of
			// them have been applied.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when the contained metadata moves to another container; only this entry's field
		// is cleared.
		if (featureID == DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE)
			return basicSetTypedValue(null, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE:
				setTypedValue((AssociateEntitiesMetadata) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE:
				setTypedValue(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__KEY:
				return key != null;
			case DynamicscrmrestPackage.ASSOCIATE_ENTITIES_MAP_ENTRY__VALUE:
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// Lazily cached. A key of "ab" stores 97 * 31 + 98 = 3105, and a null key stores 0.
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

	public AssociateEntitiesMetadata getValue() {
		return getTypedValue();
	}

	/**
	 * Returns the previous value, as Map.Entry requires.
	 */
	public AssociateEntitiesMetadata setValue(AssociateEntitiesMetadata value) {
		AssociateEntitiesMetadata oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, AssociateEntitiesMetadata> getEMap() {
		// Returns null while the entry is detached; otherwise it returns the container's value for
		// the containing feature, which is the EMap.
		EObject container = eContainer();
		return container == null ? null : (EMap<String, AssociateEntitiesMetadata>) container.eGet(eContainmentFeature());
	}
}
