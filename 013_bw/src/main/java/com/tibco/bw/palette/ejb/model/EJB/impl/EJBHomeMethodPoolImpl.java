/*
 * Wraps one raw HashMap as the single attribute, feature ID 0, of an EMF model object. The setter
 * stores the given map reference itself and sends a SET notification, so later changes made inside
 * that map send none. The reflective methods route ID 0 to the getter and setter, and any other ID
 * goes to EObjectImpl.
 */
package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.EJBHomeMethodPool;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;

import java.util.HashMap;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class EJBHomeMethodPoolImpl extends EObjectImpl implements EJBHomeMethodPool {
	protected static final HashMap CUP_MAP_EDEFAULT = null;
	/**
	 * Null until setCupMap is called, so callers of getCupMap must handle null.
	 */
	protected HashMap cupMap = CUP_MAP_EDEFAULT;
	
	protected EJBHomeMethodPoolImpl()
	{
		super();
	}
	protected EClass eStaticClass()
	{
		return EJBPackage.Literals.EJB_HOME_METHOD_POOL;
	}
	public HashMap getCupMap() {
		return cupMap;
	}
	public void setCupMap(HashMap newCupMap) {
		HashMap oldCupMap = cupMap;
		cupMap = newCupMap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCupMap, cupMap));
	}
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCupMap();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// newValue must be a HashMap or null; any other type throws ClassCastException.
				setCupMap((HashMap)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setCupMap(CUP_MAP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Because the default is null, the map counts as set whenever it is non-null, even
				// when it is empty.
				return CUP_MAP_EDEFAULT == null ? cupMap != null : !CUP_MAP_EDEFAULT.equals(cupMap);
		}
		return super.eIsSet(featureID);
	}
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (cupMap: ");
		result.append(cupMap);
		result.append(')');
		return result.toString();
	}
}
