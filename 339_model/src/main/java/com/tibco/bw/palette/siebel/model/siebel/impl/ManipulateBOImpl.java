/*
 * EMF model object for an activity that stores one enum setting, the operation, on top of the
 * fields of CrudBaseActivtyImpl. The reflective methods send feature 9 to the typed getter and
 * setter and pass any other ID to the superclass, and the setter notifies listening adapters.
 */
package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.BOOperation;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

// Feature ID 9 is operation
public class ManipulateBOImpl extends CrudBaseActivtyImpl implements ManipulateBO
{
	/**
	 * Adds only feature 9 to what CrudBaseActivtyImpl holds. Every other feature ID is passed to
	 * the superclass.
	 */
	protected static final BOOperation OPERATION_EDEFAULT = BOOperation.UPSERT;
	/**
	 * Starts at UPSERT, so a new object reports eIsSet(9) as false.
	 */
	protected BOOperation operation = OPERATION_EDEFAULT;
	protected ManipulateBOImpl()
	{
		super();
	}
	@Override
	protected EClass eStaticClass()
	{
		// Supplies the MANIPULATE_BO metadata class that feature ID 9 belongs to.
		return SiebelPackage.Literals.MANIPULATE_BO;
	}
	public BOOperation getOperation()
	{
		return this.operation;
	}
	public void setOperation(BOOperation newOperation)
	{
		BOOperation oldOperation = this.operation;
		// A null argument falls back to UPSERT, so operation is never null. Setting null or UPSERT
		// leaves eIsSet(9) false.
		this.operation = newOperation == null ? OPERATION_EDEFAULT : newOperation;
		// The old value is read before the assignment, so listeners see a change such as UPSERT to
		// the new value. A notice is sent even when the value does not change.
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOperation, this.operation));
	}
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch(featureID)
		{
			case 9:
				return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch(featureID)
		{
			case 9:
				// Any value that is not a BOOperation throws ClassCastException. A null value
				// reaches the setter and becomes UPSERT.
				setOperation((BOOperation)newValue);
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
				// Unset is the same as setting the default, so listeners get a SET notice rather
				// than an UNSET one.
				setOperation(OPERATION_EDEFAULT);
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
				// Enum constants are singletons, so comparing references is enough.
				return operation != OPERATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}
	@Override
	public String toString()
	{
		if(eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(')');
		return result.toString();
	}
} //ManipulateBOImpl
