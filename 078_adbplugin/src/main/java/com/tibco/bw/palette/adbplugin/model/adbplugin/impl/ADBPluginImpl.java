/*
 * Stores a single adbpluginResource string and exposes it through EMF's reflective API as feature
 * ID 0. The setter stores the value and, when listeners need it, sends a SET notification carrying
 * the old and new values. eSet and eUnset both go through that setter, so reflective changes
 * notify as well. Any other feature ID is passed to the superclass.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin.impl;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ADBPluginImpl extends MinimalEObjectImpl.Container implements ADBPlugin {

	/**
	 * The default is null, so an unset resource and an explicit null look the same.
	 */
	protected static final String ADBPLUGIN_RESOURCE_EDEFAULT = null;
	protected String adbpluginResource = ADBPLUGIN_RESOURCE_EDEFAULT;

	protected ADBPluginImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ADBPluginPackage.Literals.ADB_PLUGIN;
	}

	public String getAdbpluginResource() {
		return adbpluginResource;
	}

	public void setAdbpluginResource(String newAdbpluginResource) {
		// The old value is kept before the assignment so that the notification can report it.
		String oldAdbpluginResource = adbpluginResource;
		adbpluginResource = newAdbpluginResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAdbpluginResource, adbpluginResource));
	}

	// feature ID 0 is adbpluginResource
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getAdbpluginResource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setAdbpluginResource((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setAdbpluginResource(ADBPLUGIN_RESOURCE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to adbpluginResource != null, so an empty
				// string still counts as set.
				return ADBPLUGIN_RESOURCE_EDEFAULT == null ? adbpluginResource != null : !ADBPLUGIN_RESOURCE_EDEFAULT.equals(adbpluginResource);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form and skip the field.
		if (eIsProxy()) return super.toString();
		
		// Example: an unset object prints its superclass text followed by " (adbpluginResource:
		// null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (adbpluginResource: ");
		result.append(adbpluginResource);
		result.append(')');
		return result.toString();
	}
} //ADBPluginImpl
