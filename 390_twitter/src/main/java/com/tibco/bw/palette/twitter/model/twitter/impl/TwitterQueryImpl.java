/*
 * Implements the query activity, which adds two independent string attributes, queryType and
 * querySubType, to the inherited oAuth attribute. Both follow the same pattern: a typed setter
 * that notifies listening adapters with the old and new values, plus a case in each reflective
 * switch keyed by the attribute's feature ID. Any ID not matched here is passed to
 * OAuthAbstractActivityImpl, which handles oAuth. Nothing in this class links the two values, so
 * each can be set or unset on its own.
 */
package com.tibco.bw.palette.twitter.model.twitter.impl;

import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Query</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterQueryImpl#getQueryType <em>Query Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.twitter.model.twitter.impl.TwitterQueryImpl#getQuerySubType <em>Query Sub Type</em>}</li>
 * </ul>
 * </p>
 */
public class TwitterQueryImpl extends OAuthAbstractActivityImpl implements TwitterQuery {
   
    /**
     * The default value of the '{@link #getQueryType() <em>Query Type</em>}' attribute.
     *
     * @see #getQueryType()
     */
    protected static final String QUERY_TYPE_EDEFAULT = null;

        /**
     * The cached value of the '{@link #getQueryType() <em>Query Type</em>}' attribute.
     *
     * @see #getQueryType()
     */
    protected String queryType = QUERY_TYPE_EDEFAULT;

        /**
     * The default value of the '{@link #getQuerySubType() <em>Query Sub Type</em>}' attribute.
     *
     * @see #getQuerySubType()
     */
    protected static final String QUERY_SUB_TYPE_EDEFAULT = null;

        /**
     * The cached value of the '{@link #getQuerySubType() <em>Query Sub Type</em>}' attribute.
     *
     * @see #getQuerySubType()
     */
    protected String querySubType = QUERY_SUB_TYPE_EDEFAULT;

    protected TwitterQueryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Makes eClass() report the query metaclass instead of the base one.
        return TwitterPackage.Literals.TWITTER_QUERY;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String newQueryType) {
        String oldQueryType = queryType;
        queryType = newQueryType;
        // The notification is created only when adapters are attached and delivery is on;
        // otherwise the field is simply replaced.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.TWITTER_QUERY__QUERY_TYPE, oldQueryType, queryType));
    }

    public String getQuerySubType() {
        return querySubType;
    }

    public void setQuerySubType(String newQuerySubType) {
        String oldQuerySubType = querySubType;
        querySubType = newQuerySubType;
        // Reports under the sub-type feature ID, so adapters can tell changes to the two
        // attributes apart.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TwitterPackage.TWITTER_QUERY__QUERY_SUB_TYPE, oldQuerySubType, querySubType));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // resolve and coreType are ignored for these string features and are only forwarded to the
        // parent.
        switch (featureID) {
            case TwitterPackage.TWITTER_QUERY__QUERY_TYPE:
                return getQueryType();
            case TwitterPackage.TWITTER_QUERY__QUERY_SUB_TYPE:
                return getQuerySubType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case TwitterPackage.TWITTER_QUERY__QUERY_TYPE:
                // The cast throws ClassCastException if a non-String value is passed reflectively;
                // null is accepted.
                setQueryType((String)newValue);
                return;
            case TwitterPackage.TWITTER_QUERY__QUERY_SUB_TYPE:
                setQuerySubType((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case TwitterPackage.TWITTER_QUERY__QUERY_TYPE:
                // Resetting goes through the setters, so an unset notifies adapters with null as
                // the new value.
                setQueryType(QUERY_TYPE_EDEFAULT);
                return;
            case TwitterPackage.TWITTER_QUERY__QUERY_SUB_TYPE:
                setQuerySubType(QUERY_SUB_TYPE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case TwitterPackage.TWITTER_QUERY__QUERY_TYPE:
                // With null defaults, a feature counts as set whenever it is non-null, so setting
                // it back to null makes it unset again.
                return QUERY_TYPE_EDEFAULT == null ? queryType != null : !QUERY_TYPE_EDEFAULT.equals(queryType);
            case TwitterPackage.TWITTER_QUERY__QUERY_SUB_TYPE:
                return QUERY_SUB_TYPE_EDEFAULT == null ? querySubType != null : !QUERY_SUB_TYPE_EDEFAULT.equals(querySubType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // Example: queryType "Trends" with querySubType null appends " (queryType: Trends,
        // querySubType: null)" after the parent's " (oAuth: ...)" part.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (queryType: ");
        result.append(queryType);
        result.append(", querySubType: ");
        result.append(querySubType);
        result.append(')');
        return result.toString();
    }

} /*TwitterQueryImpl*/
