/*
 * Extends PolicyTypeImpl with two contained, single-valued children: a Repetition under feature ID
 * 13 and an InOrder under ID 14. Each child follows the same path: the public setter unlinks the
 * old child and links the new one, the basicSet method swaps the field and queues a SET
 * notification, and the setter then dispatches the chain once. The reflective methods route IDs 13
 * and 14 here and leave every other ID to PolicyTypeImpl.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.amf.sca.model.wspolicy.impl.PolicyTypeImpl;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.DeliveryAssurancePolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.InOrder;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.Repetition;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class DeliveryAssurancePolicyImpl extends PolicyTypeImpl implements DeliveryAssurancePolicy {

	 public static final String copyright = "Copyright 2008 Example Vendor";
	 
	 /**
	  * Both children may be null; eIsSet reports each one as set only while its field is non-null.
	  */
	 protected Repetition repetition;
	 protected InOrder inOrder;
	 
	 protected DeliveryAssurancePolicyImpl() {
		 super();
	}
	 @Override
	 protected EClass eStaticClass() {
		return WsrmpPackage.Literals.DELIVERY_ASSURANCE_POLICY;
	}
	  public Repetition getRepetition() {
	 	  return repetition;
	  }

	/**
	 * Assigns without adjusting container links; setRepetition and eInverseRemove both use it, and
	 * the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetRepetition(Repetition newRepetition, NotificationChain msgs) {
		Repetition oldRepetition = repetition;
		repetition = newRepetition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 13, oldRepetition, newRepetition);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setRepetition(Repetition newRepetition) {
		if (newRepetition != repetition) {
			NotificationChain msgs = null;
			if (repetition != null)
				msgs = ((InternalEObject)repetition).eInverseRemove(this, -(13+1), null, msgs);
			if (newRepetition != null)
				msgs = ((InternalEObject)newRepetition).eInverseAdd(this, -(13+1), null, msgs);
			msgs = basicSetRepetition(newRepetition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newRepetition, newRepetition));
	}

	public InOrder getInOrder() {
		return inOrder;
}

	public NotificationChain basicSetInOrder(
			InOrder newInOrder, NotificationChain msgs) {
		InOrder oldInOrder = inOrder;
		inOrder = newInOrder;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 14, oldInOrder, newInOrder);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setInOrder(InOrder newInOrder) {
		if (newInOrder != inOrder) {
			NotificationChain msgs = null;
			if (inOrder != null)
				msgs = ((InternalEObject) inOrder).eInverseRemove(this,
						-(15), null, msgs);
			if (newInOrder != null)
				msgs = ((InternalEObject) newInOrder).eInverseAdd(this,
						-(15), null, msgs);
			msgs = basicSetInOrder(newInOrder, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					newInOrder, newInOrder));
	}

	/**
	 * EMF calls this when a child is removed from this container from the child's side; clearing
	 * only the field here avoids calling back into the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)  {
		switch (featureID) {
			case 13:
				return basicSetRepetition(null, msgs);
			case 14:
				return basicSetInOrder(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 13:
				return getRepetition();
			case 14:
				return getInOrder();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13:
				setRepetition((Repetition)newValue);
				return;
			case 14:
				setInOrder((InOrder)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 13:
				setRepetition((Repetition)null);
				return;
			case 14:
				setInOrder((InOrder)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 13:
				return repetition != null;
			case 14:
				return inOrder != null;
		}
		return super.eIsSet(featureID);
	}
	
}
