/*
 * Implements the publish activity, which adds a publishType string to the oAuth attribute
 * inherited from OAuthAbstractActivityImpl. Each reflective method handles only the publishType
 * feature ID and passes any other ID to the parent, so oAuth is read, written, reset and tested
 * there. Setting publishType notifies listening adapters with the old and new values, and toString
 * appends the value after the parent's text.
 */
package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Publish</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterPublishImpl#getPublishType <em>Publish Type</em>}</li>
 * </ul>
 * </p>
 */
public class TwitterPublishImpl extends OAuthAbstractActivityImpl implements TwitterPublish {
   
   
        /**
     * The default value of the '{@link #getPublishType() <em>Publish Type</em>}' attribute.
     *
     * @see #getPublishType()
     */
    protected static final String PUBLISH_TYPE_EDEFAULT = null;

        /**
     * The cached value of the '{@link #getPublishType() <em>Publish Type</em>}' attribute.
     *
     * @see #getPublishType()
     */
    protected String publishType = PUBLISH_TYPE_EDEFAULT;

    protected TwitterPublishImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Overrides the parent so the instance reports the publish metaclass rather than the base
        // one.
        return TwitterPackage.Literals.TWITTER_PUBLISH;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String newPublishType) {
        String oldPublishType = publishType;
        publishType = newPublishType;
        // The notification is built only when adapters are attached and delivery is on.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.TWITTER_PUBLISH__PUBLISH_TYPE, oldPublishType, publishType));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case TwitterPackage.TWITTER_PUBLISH__PUBLISH_TYPE:
                return getPublishType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case TwitterPackage.TWITTER_PUBLISH__PUBLISH_TYPE:
                setPublishType((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case TwitterPackage.TWITTER_PUBLISH__PUBLISH_TYPE:
                // Resets through the setter, so the reset also raises a SET notification with null
                // as the new value.
                setPublishType(PUBLISH_TYPE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case TwitterPackage.TWITTER_PUBLISH__PUBLISH_TYPE:
                // True for any non-null value, including an empty string.
                return PUBLISH_TYPE_EDEFAULT == null ? publishType != null : !PUBLISH_TYPE_EDEFAULT.equals(publishType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // Example: oAuth "acct" and publishType "Tweet" give the parent text ending in " (oAuth:
        // acct)" followed by " (publishType: Tweet)"; a null field prints as null.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (publishType: ");
        result.append(publishType);
        result.append(')');
        return result.toString();
    }

} /*TwitterPublishImpl*/
