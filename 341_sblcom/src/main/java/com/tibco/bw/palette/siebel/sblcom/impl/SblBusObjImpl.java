/*
 * Keeps one optional string, primaryBusComp, beside the features inherited from
 * SblBizCompBaseImpl. It is exposed through a typed getter and setter and through the reflective
 * eGet, eSet, eUnset and eIsSet, which all use feature ID 7. Each reflective method handles ID 7
 * locally and passes any other ID to the superclass. Reflective set and unset both route through
 * setPrimaryBusComp, so a change notification goes out on every path that writes the field.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SblBusObjImpl extends SblBizCompBaseImpl implements SblBusObj {
    /**
     * The default value of the '{@link #getPrimaryBusComp() <em>Primary Bus Comp</em>}' attribute.
     * @see #getPrimaryBusComp()
     */
	protected static final String PRIMARY_BUS_COMP_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getPrimaryBusComp() <em>Primary Bus Comp</em>}' attribute.
     * @see #getPrimaryBusComp()
     */
	protected String primaryBusComp = PRIMARY_BUS_COMP_EDEFAULT;

    protected SblBusObjImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_BUS_OBJ;
    }

    @Override
	public String getPrimaryBusComp() {
        return primaryBusComp;
    }

    @Override
	public void setPrimaryBusComp(String newPrimaryBusComp) {
        // The previous value is kept so the SET notification reports old and new together. Nothing
        // is sent when eNotificationRequired is false, for example when no adapters are attached.
        String oldPrimaryBusComp = primaryBusComp;
        primaryBusComp = newPrimaryBusComp;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPrimaryBusComp, primaryBusComp));
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getPrimaryBusComp();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setPrimaryBusComp((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                setPrimaryBusComp(PRIMARY_BUS_COMP_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                // With a null default, a null field reads as unset and any non-null string, even
                // an empty one, reads as set. Therefore eUnset(7) followed by eIsSet(7) gives
                // false.
                return PRIMARY_BUS_COMP_EDEFAULT == null ? primaryBusComp != null : !PRIMARY_BUS_COMP_EDEFAULT.equals(primaryBusComp);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // For a non-proxy whose value is "P", the result is the superclass text plus "
        // (primaryBusComp: P)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (primaryBusComp: ");
        result.append(primaryBusComp);
        result.append(')');
        return result.toString();
    }

} //SblBusObjImpl
