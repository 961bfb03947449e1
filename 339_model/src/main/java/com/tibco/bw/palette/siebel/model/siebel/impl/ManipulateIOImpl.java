/*
 * EMF model object for an activity that adds three settings to CrudBaseActivtyImpl: an
 * EAIAdapterOperation, a contained list of SblBsMethodParameter children and a showAdvance flag.
 * The typed accessors hold the state, and eGet, eSet, eUnset and eIsSet dispatch on feature ID to
 * them, passing any other ID to the superclass. Because the parameter list is a containment list,
 * added parameters take this object as their container, and eInverseRemove lets EMF take a
 * parameter out of the list when it is moved elsewhere.
 */
package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

// Feature IDs: 9 operation, 10 operParams, 11 showAdvance
public class ManipulateIOImpl extends CrudBaseActivtyImpl implements ManipulateIO
{
	protected static final EAIAdapterOperation OPERATION_EDEFAULT = EAIAdapterOperation.UPSERT;
	protected EAIAdapterOperation operation = OPERATION_EDEFAULT;
	/**
	 * Stays null until getOperParams is first called.
	 */
	protected EList<SblBsMethodParameter> operParams;
	protected static final boolean SHOW_ADVANCE_EDEFAULT = false;
	protected boolean showAdvance = SHOW_ADVANCE_EDEFAULT;
	protected ManipulateIOImpl()
	{
		super();
	}
	@Override
	protected EClass eStaticClass()
	{
		return SiebelPackage.Literals.MANIPULATE_IO;
	}
	public EAIAdapterOperation getOperation()
	{
		return this.operation;
	}
	public void setOperation(EAIAdapterOperation newOperation)
	{
		EAIAdapterOperation oldOperation = this.operation;
		// A null argument falls back to UPSERT, so the field is never null, and eIsSet(9) treats
		// null and UPSERT the same way.
		this.operation = newOperation == null ? OPERATION_EDEFAULT : newOperation;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOperation, this.operation));
	}
	public EList<SblBsMethodParameter> getOperParams()
	{
		// Created on first access as a containment list for feature 10. eIsSet reads the field
		// directly, so a list that was never touched stays unset.
		if(this.operParams == null)
			this.operParams = new EObjectContainmentEList<SblBsMethodParameter>(SblBsMethodParameter.class, this, 10);
		return this.operParams;
	}
	public boolean isShowAdvance()
	{
		return this.showAdvance;
	}
	public void setShowAdvance(boolean newShowAdvance)
	{
		boolean oldShowAdvance = this.showAdvance;
		this.showAdvance = newShowAdvance;
		// The boolean values are boxed into the notice. As with the other setters, a notice is
		// sent even when the value does not change.
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldShowAdvance, this.showAdvance));
	}
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch(featureID)
		{
			// EMF calls this when a contained parameter leaves this object. basicRemove drops it
			// from the list without another inverse call and adds its removal notice to msgs.
			case 10:
				return ((InternalEList<?>)getOperParams())
						.basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch(featureID)
		{
			case 9:
				return getOperation();
			case 10:
				return getOperParams();
			case 11:
				return isShowAdvance();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch(featureID)
		{
			case 9:
				setOperation((EAIAdapterOperation)newValue);
				return;
			case 10:
				// Replaces the whole list. For example, setting [a, b] on a list that holds [c]
				// removes c from containment and leaves [a, b].
				getOperParams().clear();
				getOperParams().addAll((Collection<? extends SblBsMethodParameter>)newValue);
				return;
			case 11:
				// The value is unboxed, so a null Boolean throws NullPointerException.
				setShowAdvance((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	@Override
	public void eUnset(int featureID)
	{
		switch(featureID)
		{
			case 9:
				setOperation(OPERATION_EDEFAULT);
				return;
			case 10:
				// The list object is kept but emptied, which is enough for eIsSet(10) to return
				// false.
				getOperParams().clear();
				return;
			case 11:
				setShowAdvance(SHOW_ADVANCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	@Override
	public boolean eIsSet(int featureID)
	{
		switch(featureID)
		{
			case 9:
				return operation != OPERATION_EDEFAULT;
			case 10:
				// The null check avoids creating the list, and an empty list counts as unset.
				return operParams != null && !operParams.isEmpty();
			case 11:
				return showAdvance != SHOW_ADVANCE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}
	@Override
	public String toString()
	{
		if(eIsProxy())
			return super.toString();
		// The parameter list is left out of the text, and only the two scalar settings are
		// appended.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(", showAdvance: ");
		result.append(showAdvance);
		result.append(')');
		return result.toString();
	}
} //ManipulateIOImpl
