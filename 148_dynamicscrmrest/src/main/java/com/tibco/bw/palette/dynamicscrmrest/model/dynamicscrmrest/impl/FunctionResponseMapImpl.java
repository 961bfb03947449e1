/*
 * Holds one entry of an EMF map from an Integer key to a FunctionResponseNode that the entry owns
 * through containment. A value change goes through setTypedValue. That method first releases the
 * old node and makes this entry the new node's container, collecting all events in one
 * NotificationChain. It then records the field change through basicSetTypedValue and dispatches
 * the events together. eInverseRemove is the path taken when the node is moved away from the other
 * side. The reflective accessors and the map entry methods both route through the typed getters
 * and setters.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionResponseNode;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** One entry of a '<em><b>FunctionResponseMap</b></em>' map, as EMF keeps it: a Integer key and its value. */
public class FunctionResponseMapImpl extends EObjectImpl implements BasicEMap.Entry<Integer, FunctionResponseNode> {
	protected Integer key;

	protected FunctionResponseNode value;

	/**
	 * Cached key hash, -1 until first computed.
	 */
	protected int hash = -1;

	protected FunctionResponseMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.FUNCTION_RESPONSE_MAP;
	}

	public Integer getTypedKey() {
		return key;
	}

	public void setTypedKey(Integer newKey) {
		Integer oldKey = key;
		key = newKey;
		// Notifies attached adapters with the previous and the new key; no event is made when none
		// are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__KEY, oldKey, key));
	}

	public FunctionResponseNode getTypedValue() {
		return value;
	}

	/**
	 * Does only the field assignment and adds its event to msgs, without touching containment or
	 * dispatching; returns the chain, which is the new event itself when msgs was null.
	 */
	public NotificationChain basicSetTypedValue(FunctionResponseNode newValue, NotificationChain msgs) {
		FunctionResponseNode oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTypedValue(FunctionResponseNode newValue) {
		// Identity check: setting the same node again does no containment work and only sends an
		// event whose old and new values are equal.
		if (newValue != value) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID tells the old node that it is leaving
			// this entry's containment feature, which has no declared opposite.
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE, null, msgs);
			msgs = basicSetTypedValue(newValue, msgs);
			// Dispatching once here sends every collected event only after all links have been
			// updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE, newValue, newValue));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when the node is detached from this entry by another owner; only the field is
		// cleared, so nothing calls back into the node.
		if (featureID == DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE)
			return basicSetTypedValue(null, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__KEY:
				return getTypedKey();
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE:
				return getTypedValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__KEY:
				// A non-Integer value throws ClassCastException here.
				setTypedKey((Integer) newValue);
				return;
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE:
				setTypedValue((FunctionResponseNode) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__KEY:
				setTypedKey(null);
				return;
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE:
				// Passing null through the full setter releases the node from containment as well
				// as clearing the field.
				setTypedValue(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__KEY:
				return key != null;
			case DynamicscrmrestPackage.FUNCTION_RESPONSE_MAP__VALUE:
				// A null node is reported as unset.
				return value != null;
		}
		return super.eIsSet(featureID);
	}

	public int getHash() {
		// Example: key 42 caches Integer.hashCode 42, and a null key caches 0; setKey leaves this
		// cache untouched.
		if (hash == -1) {
			Object theKey = getKey();
			hash = theKey == null ? 0 : theKey.hashCode();
		}
		return hash;
	}

	public void setHash(int hash) {
		this.hash = hash;
	}

	public Integer getKey() {
		return getTypedKey();
	}

	public void setKey(Integer key) {
		setTypedKey(key);
	}

	public FunctionResponseNode getValue() {
		return getTypedValue();
	}

	/**
	 * The node returned is the one held before the call, and the setter has already released it
	 * from this entry.
	 */
	public FunctionResponseNode setValue(FunctionResponseNode value) {
		FunctionResponseNode oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<Integer, FunctionResponseNode> getEMap() {
		EObject container = eContainer();
		// Null while the entry has no container; otherwise this is the map stored in the
		// containing feature.
		return container == null ? null : (EMap<Integer, FunctionResponseNode>) container.eGet(eContainmentFeature());
	}
}
