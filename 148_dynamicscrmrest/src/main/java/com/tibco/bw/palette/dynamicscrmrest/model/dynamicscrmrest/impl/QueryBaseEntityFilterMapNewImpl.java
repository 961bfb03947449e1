/*
 * One entry of an Eclipse EMF map from a String key to a list of FetchXmlNode objects. The key is
 * a notifying attribute. The value is a lazily created containment list, so each node added
 * becomes contained by this entry and leaves any container it had before. The reflective methods
 * and the BasicEMap.Entry methods delegate to the typed accessors, and the key's hash is cached on
 * first use. getEMap finds the holding map through the entry's container.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FetchXmlNode;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** One entry of a '<em><b>QueryBaseEntityFilterMapNew</b></em>' map, as EMF keeps it: a String key and its value. */
public class QueryBaseEntityFilterMapNewImpl extends EObjectImpl implements BasicEMap.Entry<String, EList<FetchXmlNode>> {
	protected String key;

	protected EList<FetchXmlNode> value;

	/**
	 * Cached key hash; -1 marks it as not yet computed.
	 */
	protected int hash = -1;

	protected QueryBaseEntityFilterMapNewImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.QUERY_BASE_ENTITY_FILTER_MAP_NEW;
	}

	public String getTypedKey() {
		return key;
	}

	/**
	 * The SET notification with the old and new key goes out only when adapters are listening; the
	 * cached hash is not changed.
	 */
	public void setTypedKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY, oldKey, key));
	}

	public EList<FetchXmlNode> getTypedValue() {
		if (value == null) {
			// The containment list is bound to the value feature ID, so each FetchXmlNode added
			// gets this entry as its container.
			value = new EObjectContainmentEList<FetchXmlNode>(FetchXmlNode.class, this, DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE);
		}
		return value;
	}

	/**
	 * Replaces the contents of the same list object, so existing holders of the list see the new
	 * nodes.
	 */
	public void setTypedValue(Collection<? extends FetchXmlNode> newValue) {
		getTypedValue().clear();
		getTypedValue().addAll(newValue);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained node is moved away from this entry; basicRemove drops it from
		// the list without repeating the inverse step.
		if (featureID == DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE)
			return ((InternalEList<?>) getTypedValue()).basicRemove(otherEnd, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY:
				setTypedKey((String) newValue);
				return;
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE:
				// The unchecked cast expects a Collection of FetchXmlNode; the list is refilled in
				// place.
				setTypedValue((Collection<? extends FetchXmlNode>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE:
				getTypedValue().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__KEY:
				return key != null;
			case DynamicscrmrestPackage.QUERY_BASE_ENTITY_FILTER_MAP_NEW__VALUE:
				// An empty list counts as unset, just like one never created.
				return value != null && !value.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// Example: key "a" gives 97 and a null key gives 0; a key whose hashCode is -1 is
		// recomputed on each call.
		if (hash == -1) {
			Object theKey = getKey();
			hash = theKey == null ? 0 : theKey.hashCode();
		}
		return hash;
	}

	/**
	 * Lets the holding map store a precomputed hash; it stays as set even if the key changes
	 * afterwards.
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

	public EList<FetchXmlNode> getValue() {
		return getTypedValue();
	}

	public EList<FetchXmlNode> setValue(EList<FetchXmlNode> value) {
		EList<FetchXmlNode> oldValue = getValue();
		getTypedValue().clear();
		getTypedValue().addAll(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<String, EList<FetchXmlNode>> getEMap() {
		EObject container = eContainer();
		// Casts the container's value for the containing feature to the map, or returns null for
		// an entry that is not contained.
		return container == null ? null : (EMap<String, EList<FetchXmlNode>>) container.eGet(eContainmentFeature());
	}
}
