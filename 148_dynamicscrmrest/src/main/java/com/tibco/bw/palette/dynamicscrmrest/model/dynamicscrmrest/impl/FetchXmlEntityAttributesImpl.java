/*
 * Holds one entry of an EMF map from a string key to a list of strings. The list is created lazily
 * on first read and belongs to the entry, so every setter replaces the list's contents rather than
 * the list object. Changes made to the list are reported as changes of this entry's value feature.
 * The reflective methods dispatch by feature ID to the typed accessors, and the map entry methods
 * wrap those same accessors.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/** One entry of a '<em><b>FetchXmlEntityAttributes</b></em>' map, as EMF keeps it: a String key and its value. */
public class FetchXmlEntityAttributesImpl extends EObjectImpl implements BasicEMap.Entry<String, EList<String>> {
	protected String key;

	/**
	 * Stays null until getTypedValue first runs; eIsSet reads the field directly and treats null
	 * like an empty list.
	 */
	protected EList<String> value;

	/**
	 * Cached key hash; -1 means not yet computed.
	 */
	protected int hash = -1;

	protected FetchXmlEntityAttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.FETCH_XML_ENTITY_ATTRIBUTES;
	}

	public String getTypedKey() {
		return key;
	}

	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__KEY, oldKey, key));
	}

	public EList<String> getTypedValue() {
		if (value == null) {
			// EDataTypeUniqueEList drops repeated elements, so adding "a", "a", "b" leaves ["a",
			// "b"]. Passing this entry and the feature ID makes the list report its changes as
			// changes to this entry.
			value = new EDataTypeUniqueEList<String>(String.class, this, DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__VALUE);
		}
		return value;
	}

	public void setTypedValue(Collection<? extends String> newValue) {
		// Clearing first means the list ends up holding only newValue's elements, in their order
		// and without duplicates; a null collection throws at addAll after the list has already
		// been emptied.
		getTypedValue().clear();
		getTypedValue().addAll(newValue);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__VALUE:
				// Unchecked cast: an argument that is not a Collection throws ClassCastException.
				setTypedValue((Collection<? extends String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__VALUE:
				// Unsetting empties the list but keeps the same list object, so later reads return
				// it.
				getTypedValue().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__KEY:
				return key != null;
			case DynamicscrmrestPackage.FETCH_XML_ENTITY_ATTRIBUTES__VALUE:
				// An empty list counts as unset, which matches eUnset, since eUnset only clears
				// the list.
				return value != null && !value.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// Example: key "ab" caches 3105 (97*31+98), and a null key caches 0; a later setKey does
		// not reset the cached value.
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

	public EList<String> getValue() {
		return getTypedValue();
	}

	/**
	 * The given list's elements are copied into the entry's own list; the given list object itself
	 * is not kept.
	 */
	public EList<String> setValue(EList<String> value) {
		EList<String> oldValue = getValue();
		getTypedValue().clear();
		getTypedValue().addAll(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, EList<String>> getEMap() {
		EObject container = eContainer();
		// Null while the entry is detached; otherwise this is the map that the container holds
		// under the feature containing this entry.
		return container == null ? null : (EMap<String, EList<String>>) container.eGet(eContainmentFeature());
	}
}
