/*
 * Adds one string attribute, action, as feature 4 on top of the extensible-element features. EMF's
 * reflective get, set, unset and is-set calls reach it through the switches below, and any other
 * feature ID falls through to ExtensibleElementImpl.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.OnDelete;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class OnDeleteImpl extends ExtensibleElementImpl implements OnDelete {
	/**
	 * With a null default, an action that was never set and one explicitly set to null look the
	 * same to eIsSet.
	 */
	protected static final String ACTION_EDEFAULT = null;
	protected String action = ACTION_EDEFAULT;

	protected OnDeleteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ON_DELETE;
	}

	@Override
	public String getAction() {
		return action;
	}

	/**
	 * Sends a SET notification with old and new values whenever notification is required, even if
	 * the value did not change.
	 */
	@Override
	public void setAction(String newAction) {
		String oldAction = action;
		action = newAction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAction, action));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getAction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setAction((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset goes through setAction, so it also notifies, with null as the new value.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setAction(ACTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// With a null default this reduces to action != null, so an empty string counts as
				// set.
				return ACTION_EDEFAULT == null ? action != null : !ACTION_EDEFAULT.equals(action);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the attribute.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (action: ");
		result.append(action);
		result.append(')');
		return result.toString();
	}

}
