/*
 * Holds a SetSharedVariable model object's two attributes: a String (feature 0) with a null
 * default and a boolean (feature 1) with a false default. Typed setters store each value and, when
 * listeners need it, send a SET notification tagged with the feature number. The reflective eGet,
 * eSet, eUnset and eIsSet methods route numbers 0 and 1 to those accessors. Other feature numbers
 * go to EObjectImpl.
 */
package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.SetSharedVariable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Set Shared Variable</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.SetSharedVariableImpl#getSharedVariableResourceProperty <em>Shared Variable Resource Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.SetSharedVariableImpl#isOutputValue <em>Output Value</em>}</li>
 * </ul>
 * </p>
 */
public class SetSharedVariableImpl extends EObjectImpl implements SetSharedVariable {
	
	public static final String copyright = "(c) Copyright 2008, Acme Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Acme\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nAcme Corp.\r\n";
	/**
	 * The default value of the '{@link #getSharedVariableResourceProperty() <em>Shared Variable Resource Property</em>}' attribute.
	 * @see #getSharedVariableResourceProperty()
	 */
	protected static final String SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedVariableResourceProperty() <em>Shared Variable Resource Property</em>}' attribute.
	 * @see #getSharedVariableResourceProperty()
	 */
	protected String sharedVariableResourceProperty = SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #isOutputValue() <em>Output Value</em>}' attribute.
	 * @see #isOutputValue()
	 */
	protected static final boolean OUTPUT_VALUE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOutputValue() <em>Output Value</em>}' attribute.
	 * @see #isOutputValue()
	 */
	protected boolean outputValue = OUTPUT_VALUE_EDEFAULT;

	/**
	 * Protected, so instances cannot be created with new from outside this package or its
	 * subclasses.
	 */
	protected SetSharedVariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Names the metaclass that EObjectImpl reports from eClass() when none has been assigned
		// to the instance.
		return GeneralActivitiesPackage.Literals.SET_SHARED_VARIABLE;
	}

	public String getSharedVariableResourceProperty() {
		return sharedVariableResourceProperty;
	}

	/**
	 * Null is accepted and equals the default, so setting null leaves eIsSet(0) false. A
	 * notification is still sent even if the value is unchanged.
	 */
	public void setSharedVariableResourceProperty(String newSharedVariableResourceProperty) {
		String oldSharedVariableResourceProperty = sharedVariableResourceProperty;
		sharedVariableResourceProperty = newSharedVariableResourceProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSharedVariableResourceProperty, sharedVariableResourceProperty));
	}

	public boolean isOutputValue() {
		return outputValue;
	}

	/**
	 * The old value is captured first so the notification carries both old and new values. No
	 * notification object is created unless eNotificationRequired() is true.
	 */
	public void setOutputValue(boolean newOutputValue) {
		boolean oldOutputValue = outputValue;
		outputValue = newOutputValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputValue, outputValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSharedVariableResourceProperty();
			case 1:
				// The primitive is autoboxed to a Boolean because the reflective API returns
				// Object.
				return isOutputValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSharedVariableResourceProperty((String)newValue);
				return;
			case 1:
				// The cast and auto-unboxing need a non-null Boolean: null throws
				// NullPointerException and any other type throws ClassCastException.
				setOutputValue((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSharedVariableResourceProperty(SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT);
				return;
			case 1:
				// The reset goes through the setter, so listeners see it as a SET notification and
				// eIsSet(1) returns false afterwards.
				setOutputValue(OUTPUT_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT == null ? sharedVariableResourceProperty != null : !SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT.equals(sharedVariableResourceProperty);
			case 1:
				// Set means true here. Both setOutputValue(false) and eUnset(1) leave this false,
				// while setOutputValue(true) makes it true.
				return outputValue != OUTPUT_VALUE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base form. Otherwise both attributes follow, so a fresh instance
		// ends with " (sharedVariableResourceProperty: null, outputValue: false)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedVariableResourceProperty: ");
		result.append(sharedVariableResourceProperty);
		result.append(", outputValue: ");
		result.append(outputValue);
		result.append(')');
		return result.toString();
	}

} //SetSharedVariableImpl
