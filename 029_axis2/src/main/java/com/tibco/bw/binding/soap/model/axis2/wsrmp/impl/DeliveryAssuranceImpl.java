/*
 * Models an EMF object that holds one contained DeliveryAssurancePolicy under feature ID 0.
 * Changes go through setPolicy, which detaches the old child and attaches the new one before
 * basicSetPolicy swaps the field and queues a notification. The queued chain is dispatched once at
 * the end. The reflective eGet, eSet, eUnset and eIsSet methods map ID 0 to the same accessors and
 * pass other IDs to EObjectImpl.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class DeliveryAssuranceImpl  extends EObjectImpl implements DeliveryAssurance {
	
	 public static final String copyright = "Copyright 2008 Example Vendor";

	 /**
	  * Null when unset; eIsSet reports the feature as set exactly when this is non-null.
	  */
	 protected DeliveryAssurancePolicy policy;
	

	 protected DeliveryAssuranceImpl() {
		 super();
	}
	 
	 @Override
	 protected EClass eStaticClass() {
	    return WsrmpPackage.Literals.DELIVERY_ASSURANCE;
	 }
	 
	public DeliveryAssurancePolicy getPolicy() {
		return policy;
	}

	/**
	 * Swaps the field without touching the child's container link; the caller must dispatch the
	 * returned chain, which is null when no listener needs notice.
	 */
	public NotificationChain basicSetPolicy(
			DeliveryAssurancePolicy newPolicy, NotificationChain msgs) {
		DeliveryAssurancePolicy oldPolicy = policy;
		policy = newPolicy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 0, oldPolicy, newPolicy);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPolicy(DeliveryAssurancePolicy newPolicy) {
		// Setting the same object again skips the container changes but still sends listeners a
		// SET whose old and new values are equal.
		if (newPolicy != policy) {
			NotificationChain msgs = null;
			if (policy != null)
				msgs = ((InternalEObject) policy).eInverseRemove(this,
						-1, null, msgs);
			if (newPolicy != null)
				msgs = ((InternalEObject) newPolicy).eInverseAdd(this, -1,
						null, msgs);
			msgs = basicSetPolicy(newPolicy, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					newPolicy, newPolicy));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return basicSetPolicy(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getPolicy();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setPolicy((DeliveryAssurancePolicy) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setPolicy((DeliveryAssurancePolicy) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return policy != null;
		}
		return super.eIsSet(featureID);
	}
}
