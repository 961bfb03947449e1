/*
 * Adds two optional strings, xmlTag as feature ID 21 and userKey as feature ID 22, to the features
 * of SblBusCompAbstractAttributeImpl. Typed setters store the value and notify listeners. The
 * reflective eGet, eSet, eUnset and eIsSet switch on these two IDs and pass any other ID to the
 * superclass. Reflective writes call the typed setters, so both paths behave alike. The IDs in the
 * setters must match the switch cases, or notifications and reflective access would point at
 * different features.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SblIntCompAttributeImpl extends SblBusCompAbstractAttributeImpl implements SblIntCompAttribute {
    /**
     * The default value of the '{@link #getXmlTag() <em>Xml Tag</em>}' attribute.
     * @see #getXmlTag()
     */
	protected static final String XML_TAG_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getXmlTag() <em>Xml Tag</em>}' attribute.
     * @see #getXmlTag()
     */
	protected String xmlTag = XML_TAG_EDEFAULT;

	/**
     * The default value of the '{@link #getUserKey() <em>User Key</em>}' attribute.
     * @see #getUserKey()
     */
	protected static final String USER_KEY_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getUserKey() <em>User Key</em>}' attribute.
     * @see #getUserKey()
     */
	protected String userKey = USER_KEY_EDEFAULT;

    protected SblIntCompAttributeImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_INT_COMP_ATTRIBUTE;
    }

    @Override
	public String getXmlTag() {
        return xmlTag;
    }

    @Override
	public void setXmlTag(String newXmlTag) {
        // The old value is held until after the write so one SET notification can carry both. The
        // notification is built only when eNotificationRequired is true.
        String oldXmlTag = xmlTag;
        xmlTag = newXmlTag;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldXmlTag, xmlTag));
    }

    @Override
	public String getUserKey() {
        return userKey;
    }

    @Override
	public void setUserKey(String newUserKey) {
        // ID 22 here must stay equal to the userKey case in the reflective methods. Listeners
        // identify the changed feature by this number.
        String oldUserKey = userKey;
        userKey = newUserKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldUserKey, userKey));
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 21:
                return getXmlTag();
            case 22:
                return getUserKey();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 21:
                setXmlTag((String)newValue);
                return;
            case 22:
                setUserKey((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 21:
                // Unsetting writes the null default through the setter, so listeners receive a SET
                // notification whose new value is null.
                setXmlTag(XML_TAG_EDEFAULT);
                return;
            case 22:
                setUserKey(USER_KEY_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 21:
                // Both defaults are null, so each test reduces to a non-null check. Setting xmlTag
                // to "" makes eIsSet(21) true, and setting it to null makes it false.
                return XML_TAG_EDEFAULT == null ? xmlTag != null : !XML_TAG_EDEFAULT.equals(xmlTag);
            case 22:
                return USER_KEY_EDEFAULT == null ? userKey != null : !USER_KEY_EDEFAULT.equals(userKey);
        }
        return super.eIsSet(featureID);
    }

    @Override
	public String toString() {
        // For a non-proxy with xmlTag "T" and no userKey, the result is the superclass text plus "
        // (xmlTag: T, userKey: null)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (xmlTag: ");
        result.append(xmlTag);
        result.append(", userKey: ");
        result.append(userKey);
        result.append(')');
        return result.toString();
    }

} //SblIntCompAttributeImpl
