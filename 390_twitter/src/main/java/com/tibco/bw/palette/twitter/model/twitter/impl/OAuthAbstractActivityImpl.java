/*
 * Holds the single oAuth string attribute shared by every activity in the model, and exposes it
 * both through typed accessors and through EMF's reflective switch on feature IDs. setOAuth stores
 * the new value and sends a SET notification with the old and new values, but only when adapters
 * are listening. eSet and eUnset both route through setOAuth, so reflective writes notify too.
 * Subclasses add their own attributes and pass any feature ID they don't recognise up to this
 * class, which passes it on to EObjectImpl.
 */
package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.OAuthAbstractActivity;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>OAuth Abstract Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.twitter.model.twitter.impl.OAuthAbstractActivityImpl#getOAuth <em>OAuth</em>}</li>
 * </ul>
 * </p>
 */
public class OAuthAbstractActivityImpl extends EObjectImpl implements OAuthAbstractActivity {
   
    /**
     * The default value of the '{@link #getOAuth() <em>OAuth</em>}' attribute.
     *
     * @see #getOAuth()
     */
    protected static final String OAUTH_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOAuth() <em>OAuth</em>}' attribute.
     *
     * @see #getOAuth()
     */
    protected String oAuth = OAUTH_EDEFAULT;

    protected OAuthAbstractActivityImpl() {
        super();
    }

    /**
     * Ties instances to the package's OAUTH_ABSTRACT_ACTIVITY metaclass, which the reflective
     * methods use to resolve feature IDs.
     */
    @Override
    protected EClass eStaticClass() {
        return TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY;
    }

    public String getOAuth() {
        return oAuth;
    }

    public void setOAuth(String newOAuth) {
        String oldOAuth = oAuth;
        oAuth = newOAuth;
        // The old value is captured before the assignment so the notification can report both
        // values; with no adapters attached, no notification object is built.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.OAUTH_ABSTRACT_ACTIVITY__OAUTH, oldOAuth, oAuth));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case TwitterPackage.OAUTH_ABSTRACT_ACTIVITY__OAUTH:
                return getOAuth();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case TwitterPackage.OAUTH_ABSTRACT_ACTIVITY__OAUTH:
                setOAuth((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case TwitterPackage.OAUTH_ABSTRACT_ACTIVITY__OAUTH:
                setOAuth(OAUTH_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case TwitterPackage.OAUTH_ABSTRACT_ACTIVITY__OAUTH:
                // With a null default this returns true for any non-null value, so an empty string
                // counts as set while null does not.
                return OAUTH_EDEFAULT == null ? oAuth != null : !OAUTH_EDEFAULT.equals(oAuth);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the parent's form, without attribute values.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (oAuth: ");
        result.append(oAuth);
        result.append(')');
        return result.toString();
    }

} //OAuthAbstractActivityImpl
