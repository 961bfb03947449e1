/*
 * One entry of an Eclipse EMF map from an entity name to a nested map of String keys to
 * CRMEntityAttributesMetadata. The nested map is an EcoreEMap of StringToObjectMapEntryImpl
 * entries, created lazily and owned by this entry, so its entries are contained here. The
 * reflective methods route the key to a notifying attribute and the value to the nested map, and
 * the BasicEMap.Entry methods delegate to the typed accessors. The key's hash is cached on first
 * use, and getEMap reaches the outer map through the container.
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
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/** One entry of a '<em><b>MultiEntityAttrsMap</b></em>' map: an entity's name and its attribute metadata map. */
public class MultiEntityAttrsMapImpl extends EObjectImpl
		implements BasicEMap.Entry<String, EMap<String, CRMEntityAttributesMetadata>> {
	protected String key;

	protected EMap<String, CRMEntityAttributesMetadata> value;

	/**
	 * Cached key hash; -1 means it has not been computed yet.
	 */
	protected int hash = -1;

	protected MultiEntityAttrsMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.MULTI_ENTITY_ATTRS_MAP;
	}

	public String getTypedKey() {
		return key;
	}

	/**
	 * The SET notification with the old and new key is sent only when something is listening; the
	 * cached hash is not touched here.
	 */
	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__KEY, oldKey, key));
	}

	public EMap<String, CRMEntityAttributesMetadata> getTypedValue() {
		if (value == null) {
			// The nested map is bound to this entry and the value feature ID, so its entries are
			// contained by this entry and their changes notify against that feature.
			value = new EcoreEMap<String, CRMEntityAttributesMetadata>(DynamicscrmrestPackage.Literals.STRING_TO_OBJECT_MAP_ENTRY,
					StringToObjectMapEntryImpl.class, this, DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__VALUE);
		}
		return value;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when an entry of the nested map leaves this container; basicRemove takes it out
		// without calling back into the inverse step.
		if (featureID == DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__VALUE)
			return ((InternalEList<?>) getTypedValue()).basicRemove(otherEnd, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__VALUE:
				// Reflective callers asking for the core type get the EMap of entry objects;
				// others get its java.util.Map view.
				if (coreType) return getTypedValue();
				else return getTypedValue().map();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__VALUE:
				((EStructuralFeature.Setting) getTypedValue()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__VALUE:
				getTypedValue().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__KEY:
				return key != null;
			case DynamicscrmrestPackage.MULTI_ENTITY_ATTRS_MAP__VALUE:
				// An empty nested map reports unset, the same as one never created.
				return value != null && !value.isEmpty();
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
	 * Lets the outer map store a hash it already has; changing the key later does not clear it.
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

	public EMap<String, CRMEntityAttributesMetadata> getValue() {
		return getTypedValue();
	}

	public EMap<String, CRMEntityAttributesMetadata> setValue(EMap<String, CRMEntityAttributesMetadata> value) {
		EMap<String, CRMEntityAttributesMetadata> oldValue = getValue();
		// Clears and refills the same nested map, so the map object held by this entry never
		// changes.
		getTypedValue().clear();
		getTypedValue().addAll(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, EMap<String, CRMEntityAttributesMetadata>> getEMap() {
		// Returns the container's value for the containing feature, cast to the outer EMap, or
		// null when this entry has no container.
		EObject container = eContainer();
		return container == null ? null : (EMap<String, EMap<String, CRMEntityAttributesMetadata>>) container.eGet(eContainmentFeature());
	}
}
