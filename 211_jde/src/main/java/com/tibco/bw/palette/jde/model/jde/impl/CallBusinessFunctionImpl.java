/*
 * An EMF object that extends AbstractObjectImpl with four attributes: group, groupName,
 * businessFunction and byXML. It uses the same setter pattern: keep the old value, assign the new
 * one, and send a SET notification only when required. Each reflective method handles these four
 * ids and passes every other id to AbstractObjectImpl, so connection, refresh and schemaList can
 * also be read and written through this class. toString builds on the parent's text, so the output
 * looks like "... (connection: c, refresh: false) (group: true, groupName: null, businessFunction:
 * null, byXML: false)".
 */
package com.tibco.bw.palette.jde.model.jde.impl;

import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** An implementation of the model object '<em><b>CallBusinessFunction</b></em>'. */
public class CallBusinessFunctionImpl extends AbstractObjectImpl implements CallBusinessFunction {
	/**
	 * Both boolean attributes default to false, so a false value counts as not set in eIsSet.
	 */
	protected static final boolean GROUP_EDEFAULT = false;

	protected boolean group = GROUP_EDEFAULT;

	/**
	 * The two string attributes default to null; eUnset restores null.
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	protected String groupName = GROUP_NAME_EDEFAULT;

	protected static final String BUSINESS_FUNCTION_EDEFAULT = null;

	protected String businessFunction = BUSINESS_FUNCTION_EDEFAULT;

	protected static final boolean BY_XML_EDEFAULT = false;

	protected boolean byXML = BY_XML_EDEFAULT;

	protected CallBusinessFunctionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdePackage.Literals.CALL_BUSINESS_FUNCTION;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean newValue) {
		// The old value is captured before the assignment so that the notification can report the
		// change from old to new.
		boolean old = group;
		group = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.CALL_BUSINESS_FUNCTION__GROUP, old, group));
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String newValue) {
		String old = groupName;
		groupName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.CALL_BUSINESS_FUNCTION__GROUP_NAME, old, groupName));
	}

	public String getBusinessFunction() {
		return businessFunction;
	}

	public void setBusinessFunction(String newValue) {
		String old = businessFunction;
		businessFunction = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION, old, businessFunction));
	}

	public boolean isByXML() {
		return byXML;
	}

	public void setByXML(boolean newValue) {
		boolean old = byXML;
		byXML = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdePackage.CALL_BUSINESS_FUNCTION__BY_XML, old, byXML));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP:
				return isGroup();
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP_NAME:
				return getGroupName();
			case JdePackage.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION:
				return getBusinessFunction();
			case JdePackage.CALL_BUSINESS_FUNCTION__BY_XML:
				return isByXML();
		}
		// Falls back to AbstractObjectImpl, which answers for connection, refresh and schemaList
		// and passes anything else further up.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP:
				// setGroup takes a primitive, so the boxed Boolean passed in is unboxed.
				setGroup((Boolean) newValue);
				return;
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP_NAME:
				setGroupName((String) newValue);
				return;
			case JdePackage.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION:
				setBusinessFunction((String) newValue);
				return;
			case JdePackage.CALL_BUSINESS_FUNCTION__BY_XML:
				setByXML((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the normal setters with the defaults, so listeners receive a SET
		// notification to the default value.
		switch (featureID) {
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP:
				setGroup(GROUP_EDEFAULT);
				return;
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP_NAME:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case JdePackage.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION:
				setBusinessFunction(BUSINESS_FUNCTION_EDEFAULT);
				return;
			case JdePackage.CALL_BUSINESS_FUNCTION__BY_XML:
				setByXML(BY_XML_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP:
				// A flag set to false reads as not set, because false is the default; for example,
				// after setGroup(false) this returns false.
				return group != GROUP_EDEFAULT;
			case JdePackage.CALL_BUSINESS_FUNCTION__GROUP_NAME:
				// With a null default this comes down to groupName != null.
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case JdePackage.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION:
				return BUSINESS_FUNCTION_EDEFAULT == null ? businessFunction != null : !BUSINESS_FUNCTION_EDEFAULT.equals(businessFunction);
			case JdePackage.CALL_BUSINESS_FUNCTION__BY_XML:
				return byXML != BY_XML_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// super.toString already ends with the parent's "(connection: ..., refresh: ...)" part,
		// and this adds a second parenthesised group after it.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(", businessFunction: ");
		result.append(businessFunction);
		result.append(", byXML: ");
		result.append(byXML);
		result.append(')');
		return result.toString();
	}
}
