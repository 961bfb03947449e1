/*
 * Keeps one optional string, intObjXMLTag, as feature ID 7 on top of SblBizCompBaseImpl's
 * features. A typed getter and setter and the reflective eGet, eSet, eUnset and eIsSet all cover
 * it. Each reflective method handles ID 7 and defers every other ID to the superclass. Reflective
 * set and unset call setIntObjXMLTag, so listeners get the same SET notification whichever path
 * changes the value.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SblIntObjImpl extends SblBizCompBaseImpl implements SblIntObj {
    /**
     * The default value of the '{@link #getIntObjXMLTag() <em>Int Obj XML Tag</em>}' attribute.
     * @see #getIntObjXMLTag()
     */
	protected static final String INT_OBJ_XML_TAG_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getIntObjXMLTag() <em>Int Obj XML Tag</em>}' attribute.
     * @see #getIntObjXMLTag()
     */
	protected String intObjXMLTag = INT_OBJ_XML_TAG_EDEFAULT;

    protected SblIntObjImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_INT_OBJ;
    }

    @Override
	public String getIntObjXMLTag() {
        return intObjXMLTag;
    }

    @Override
	public void setIntObjXMLTag(String newIntObjXMLTag) {
        // The prior value is saved before the assignment so the notification carries old and new
        // values. No notification object is built unless eNotificationRequired is true.
        String oldIntObjXMLTag = intObjXMLTag;
        intObjXMLTag = newIntObjXMLTag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIntObjXMLTag, intObjXMLTag));
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 7:
                return getIntObjXMLTag();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 7:
                setIntObjXMLTag((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 7:
                // Unset assigns null through the setter, so listeners are told, and eIsSet(7)
                // returns false afterwards.
                setIntObjXMLTag(INT_OBJ_XML_TAG_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 7:
                // With a null default, only null reads as unset. "" and any other string read as
                // set.
                return INT_OBJ_XML_TAG_EDEFAULT == null ? intObjXMLTag != null : !INT_OBJ_XML_TAG_EDEFAULT.equals(intObjXMLTag);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        if (eIsProxy()) return super.toString();

        // For a non-proxy holding "X", the result is the superclass text plus " (intObjXMLTag:
        // X)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (intObjXMLTag: ");
        result.append(intObjXMLTag);
        result.append(')');
        return result.toString();
    }

} //SblIntObjImpl
