/*
 * Extends PolicyImpl with a contained RMAssertionPolicy under feature ID 4 and a plain
 * sequenceEndOperation string under ID 5. The policy changes through setPolicy, which relinks the
 * child's container and then lets basicSetPolicy swap the field and queue the SET notification.
 * The string is a simple attribute with no container handling. The reflective methods route IDs 4
 * and 5 here and pass all others to PolicyImpl.
 */
package com.tibco.bw.binding.soap.model.axis2.wsrmp.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.PolicyImpl;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertion;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.RMAssertionPolicy;
import com.tibco.bw.binding.soap.model.axis2.wsrmp.WsrmpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class RMAssertionImpl extends PolicyImpl implements RMAssertion {

	 public static final String copyright = "Copyright 2008 Example Vendor";

	 protected RMAssertionPolicy policy;
	 
     /**
      * Default for sequenceEndOperation; eUnset restores it and eIsSet compares against it, so
      * with a null default the attribute counts as set whenever it is non-null.
      */
     protected static final String SEQUENCE_END_OPERATION_EDEFAULT = null;
	 protected String sequenceEndOperation = SEQUENCE_END_OPERATION_EDEFAULT;
	 
	 protected RMAssertionImpl() {
		 super();
	}
	 
	 @Override
	 protected EClass eStaticClass() {
		    return WsrmpPackage.Literals.RM_ASSERTION;
	 }
	 
	public RMAssertionPolicy getPolicy() {
		return policy;
	}

	public NotificationChain basicSetPolicy(RMAssertionPolicy newPolicy,
			NotificationChain msgs) {
		RMAssertionPolicy oldPolicy = policy;
		policy = newPolicy;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 4, oldPolicy, newPolicy);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPolicy(RMAssertionPolicy newPolicy) {
		if (newPolicy != policy) {
			NotificationChain msgs = null;
			if (policy != null)
				msgs = ((InternalEObject) policy).eInverseRemove(this,
						-5, null, msgs);
			if (newPolicy != null)
				msgs = ((InternalEObject) newPolicy).eInverseAdd(this, -5,
						null, msgs);
			msgs = basicSetPolicy(newPolicy, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					newPolicy, newPolicy));
	}

	
	public String getSequenceEndOperation() {
		return sequenceEndOperation;
	}

	/**
	 * Any string, including null, is stored as given; a notification goes out on every call when
	 * listeners need it, even if the value did not change.
	 */
	public void setSequenceEndOperation(String newSequenceEndOperation) {
		String oldSequenceEndOperation = sequenceEndOperation;
		sequenceEndOperation = newSequenceEndOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldSequenceEndOperation, sequenceEndOperation));
	}

	/**
	 * Only the policy is contained, so ID 5 has no inverse to remove.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 4:
			return basicSetPolicy(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 4:
			return getPolicy();
		case 5:
			return getSequenceEndOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 4:
			setPolicy((RMAssertionPolicy) newValue);
			return;
		case 5:
			setSequenceEndOperation((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 4:
			setPolicy((RMAssertionPolicy) null);
			return;
		case 5:
			setSequenceEndOperation(SEQUENCE_END_OPERATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 4:
			return policy != null;
		case 5:
			return SEQUENCE_END_OPERATION_EDEFAULT == null ? sequenceEndOperation != null
					: !SEQUENCE_END_OPERATION_EDEFAULT
							.equals(sequenceEndOperation);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy shows only the inherited text; otherwise the attribute is appended, for example the
	 * inherited text followed by " (sequenceEndOperation: null)" when unset.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sequenceEndOperation: ");
		result.append(sequenceEndOperation);
		result.append(')');
		return result.toString();
	}
}
