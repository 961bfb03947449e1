/*
 * Extends PolicyTypeImpl with two contained, single-valued children: a Sequencing under feature ID
 * 13 and a DeliveryAssurance under ID 14, which in turn holds its own DeliveryAssurancePolicy.
 * Each child is set through its public setter. The setter detaches the old child, attaches the new
 * one, lets the basicSet method swap the field and queue a SET notification, and then dispatches
 * that chain once. The reflective methods route IDs 13 and 14 here and leave any other ID to
 * PolicyTypeImpl.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.amf.sca.model.wspolicy.impl.PolicyTypeImpl;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurance;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Sequencing;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class RMAssertionPolicyImpl extends PolicyTypeImpl implements RMAssertionPolicy{
	
	 public static final String copyright = "Copyright 2008 Example Vendor";
	 
	 /**
	  * Either may be null; eIsSet and eUnset treat null as the unset state.
	  */
	 protected Sequencing sequencing;
	 protected DeliveryAssurance deliveryAssurance;
	 
	 protected RMAssertionPolicyImpl() {
		 super();
	}
	 @Override
	 protected EClass eStaticClass() {
		return WsrmpPackage.Literals.RM_ASSERTION_POLICY;
	}
	  public Sequencing getSequencing() {
	 	  return sequencing;
	  }

	/**
	 * Swaps the field only; callers own dispatching the returned chain, which stays null when
	 * nothing needs notice and otherwise carries this SET after any earlier entries.
	 */
	public NotificationChain basicSetSequencing(Sequencing newSequencing, NotificationChain msgs) {
		Sequencing oldSequencing = sequencing;
		sequencing = newSequencing;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 13, oldSequencing, newSequencing);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSequencing(Sequencing newSequencing) {
		if (newSequencing != sequencing) {
			NotificationChain msgs = null;
			if (sequencing != null)
				msgs = ((InternalEObject)sequencing).eInverseRemove(this, -(13+1), null, msgs);
			if (newSequencing != null)
				msgs = ((InternalEObject)newSequencing).eInverseAdd(this, -(13+1), null, msgs);
			msgs = basicSetSequencing(newSequencing, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newSequencing, newSequencing));
	}

	public DeliveryAssurance getDeliveryAssurance() {
		return deliveryAssurance;
}

	public NotificationChain basicSetDeliveryAssurance(
			DeliveryAssurance newDeliveryAssurance, NotificationChain msgs) {
		DeliveryAssurance oldDeliveryAssurance = deliveryAssurance;
		deliveryAssurance = newDeliveryAssurance;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 14, oldDeliveryAssurance, newDeliveryAssurance);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setDeliveryAssurance(DeliveryAssurance newDeliveryAssurance) {
		if (newDeliveryAssurance != deliveryAssurance) {
			NotificationChain msgs = null;
			if (deliveryAssurance != null)
				msgs = ((InternalEObject) deliveryAssurance).eInverseRemove(this,
						-(15), null, msgs);
			if (newDeliveryAssurance != null)
				msgs = ((InternalEObject) newDeliveryAssurance).eInverseAdd(this,
						-(15), null, msgs);
			msgs = basicSetDeliveryAssurance(newDeliveryAssurance, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					newDeliveryAssurance, newDeliveryAssurance));
	}

	/**
	 * Called when a child is detached from this container from the child's side; only the field is
	 * cleared, so no call goes back to the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)  {
		switch (featureID) {
			case 13:
				return basicSetSequencing(null, msgs);
			case 14:
				return basicSetDeliveryAssurance(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 13:
				return getSequencing();
			case 14:
				return getDeliveryAssurance();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13:
				setSequencing((Sequencing)newValue);
				return;
			case 14:
				setDeliveryAssurance((DeliveryAssurance)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 13:
				setSequencing((Sequencing)null);
				return;
			case 14:
				setDeliveryAssurance((DeliveryAssurance)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 13:
				return sequencing != null;
			case 14:
				return deliveryAssurance != null;
		}
		return super.eIsSet(featureID);
	}
	 
}
