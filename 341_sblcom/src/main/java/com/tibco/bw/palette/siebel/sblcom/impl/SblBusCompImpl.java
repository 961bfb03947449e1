/*
 * Keeps one optional string, busObjName, on top of the features inherited from SblBizCompBaseImpl.
 * It is reachable through the typed getter and setter and through the reflective eGet, eSet,
 * eUnset and eIsSet under feature ID 7. Each reflective method handles ID 7 itself and hands every
 * other ID to the superclass, which keeps owning the inherited features. Reflective set and unset
 * both call setBusObjName, so every write sends the same notification.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SblBusCompImpl extends SblBizCompBaseImpl implements SblBusComp {
    /**
     * The default value of the '{@link #getBusObjName() <em>Bus Obj Name</em>}' attribute.
     * @see #getBusObjName()
     */
	protected static final String BUS_OBJ_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getBusObjName() <em>Bus Obj Name</em>}' attribute.
     * @see #getBusObjName()
     */
	protected String busObjName = BUS_OBJ_NAME_EDEFAULT;

    protected SblBusCompImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_BUS_COMP;
    }

    @Override
	public String getBusObjName() {
        return busObjName;
    }

    @Override
	public void setBusObjName(String newBusObjName) {
        // The old value is captured before the write so the notification can carry both old and
        // new values. It is sent only when eNotificationRequired reports that adapters are
        // listening.
        String oldBusObjName = busObjName;
        busObjName = newBusObjName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBusObjName, busObjName));
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getBusObjName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setBusObjName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                setBusObjName(BUS_OBJ_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                // Because the default is null, set simply means non-null. After
                // setBusObjName(null) or eUnset(7) this returns false, while an empty string still
                // counts as set.
                return BUS_OBJ_NAME_EDEFAULT == null ? busObjName != null : !BUS_OBJ_NAME_EDEFAULT.equals(busObjName);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // A proxy prints only the superclass text. Otherwise a value "X" yields the superclass
        // text followed by " (busObjName: X)", and an unset value prints as "null".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (busObjName: ");
        result.append(busObjName);
        result.append(')');
        return result.toString();
    }

} //SblBusCompImpl
