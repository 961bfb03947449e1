/*
 * Holds the settings of one connection resource as an EMF model object: the authentication choice,
 * JDBC URL, credentials, cluster, role, region and session values, an SSL flag, timeouts, pool
 * bounds, schema and thread count, plus a contained list of Entity objects. Each setter stores its
 * value and, when adapters are listening, fires a SET notification tagged with that attribute's
 * feature ID, 1 through 22. The reflective eGet, eSet, eUnset and eIsSet methods switch on the
 * same IDs and route to the typed accessors or the static defaults, handing any other ID to the
 * superclass. The IDs and default constants must therefore stay in step across every one of these
 * methods.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RedshiftConnectionImpl extends SubstitutableObjectImpl implements RedshiftConnection {
    /**
     * Each attribute is a pair: a static *_EDEFAULT constant and an instance field that starts at
     * it; eUnset writes the constant back and eIsSet compares the field against it, so changing a
     * default changes both what a new object holds and what counts as set.
     */
    protected static final String AUTHENTICATION_TYPE_EDEFAULT = "Username/Password";
    protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;
    protected static final String PROVIDER_EDEFAULT = "Redshift";
    protected String provider = PROVIDER_EDEFAULT;
    protected static final String JDBCURL_EDEFAULT = "";
    protected String jdbcurl = JDBCURL_EDEFAULT;
    protected static final String USERNAME_EDEFAULT = "";
    protected String username = USERNAME_EDEFAULT;
    protected static final String PASSWORD_EDEFAULT = "";
    protected String password = PASSWORD_EDEFAULT;
    /**
     * Defaults of null mean these fields stay null until set, and eIsSet then reports set for any
     * non-null value, including an empty string.
     */
    protected static final String OKTA_ENDPOINT_URL_EDEFAULT = null;
    protected String oktaEndpointUrl = OKTA_ENDPOINT_URL_EDEFAULT;
    /**
     * Integer defaults are 0, so for these fields eIsSet is true only when the value is nonzero;
     * explicitly setting 0 is indistinguishable from never setting it.
     */
    protected static final int TOKEN_EXPIRATION_DURATION_EDEFAULT = 0;
    protected int tokenExpirationDuration = TOKEN_EXPIRATION_DURATION_EDEFAULT;
    protected static final String CLUSTER_NAME_EDEFAULT = null;
    protected String clusterName = CLUSTER_NAME_EDEFAULT;
    protected static final String ACCESSKEY_EDEFAULT = "";
    protected String accesskey = ACCESSKEY_EDEFAULT;
    protected static final String SECRETKEY_EDEFAULT = "";
    protected String secretkey = SECRETKEY_EDEFAULT;
    protected static final String ROLEARN_EDEFAULT = null;
    protected String rolearn = ROLEARN_EDEFAULT;
    protected static final String PRINCIPAL_ARN_EDEFAULT = null;
    protected String principalArn = PRINCIPAL_ARN_EDEFAULT;
    protected static final String AWS_REGION_EDEFAULT = null;
    protected String awsRegion = AWS_REGION_EDEFAULT;
    protected static final String REDSHIFT_SESSION_NAME_EDEFAULT = null;
    protected String redshiftSessionName = REDSHIFT_SESSION_NAME_EDEFAULT;
    /**
     * SSL is on by default, so eIsSet(15) is true only after setUsessl(false) has been called.
     */
    protected static final boolean USESSL_EDEFAULT = true;
    protected boolean usessl = USESSL_EDEFAULT;
    protected static final int LOGINTIMEOUT_EDEFAULT = 0;
    protected int logintimeout = LOGINTIMEOUT_EDEFAULT;
    protected static final int CONNECTIONTIMEOUT_EDEFAULT = 0;
    protected int connectiontimeout = CONNECTIONTIMEOUT_EDEFAULT;
    protected static final int MINIMUMCONNECTIONS_EDEFAULT = 0;
    protected int minimumconnections = MINIMUMCONNECTIONS_EDEFAULT;
    protected static final int MAXIMUMCONNECTIONS_EDEFAULT = 0;
    protected int maximumconnections = MAXIMUMCONNECTIONS_EDEFAULT;
    protected static final String SCHEMA_EDEFAULT = null;
    protected String schema = SCHEMA_EDEFAULT;
    protected static final int THREADS_EDEFAULT = 0;
    protected int threads = THREADS_EDEFAULT;
    /**
     * Created lazily by getEntityList, so it stays null for objects that never touch their
     * entities.
     */
    protected EList entityList;

    /**
     * Protected so that instances come from RedshiftFactoryImpl.createRedshiftConnection rather
     * than direct construction.
     */
    protected RedshiftConnectionImpl() {}

    /**
     * EMF reflection uses this EClass to look up the features that the numeric IDs below refer to.
     */
    protected EClass eStaticClass() {
        return RedshiftPackage.Literals.REDSHIFT_CONNECTION;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    /**
     * Every setter follows the same three steps: remember the old value, assign the new one, then
     * notify adapters with the matching feature ID (here 1).
     */
    public void setAuthenticationType(String newAuthenticationType) {
        // The old value must be captured before assignment, otherwise the notification would carry
        // the new value on both sides.
        String oldAuthenticationType = authenticationType;
        authenticationType = newAuthenticationType;
        // eNotificationRequired is false when no adapters are attached, which skips building the
        // notification object; a notification is still sent when the new value equals the old one.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    oldAuthenticationType, authenticationType));
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String newProvider) {
        String oldProvider = provider;
        provider = newProvider;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldProvider,
                    provider));
    }

    public String getJdbcurl() {
        return jdbcurl;
    }

    public void setJdbcurl(String newJdbcurl) {
        String oldJdbcurl = jdbcurl;
        jdbcurl = newJdbcurl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldJdbcurl,
                    jdbcurl));
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String newUsername) {
        String oldUsername = username;
        username = newUsername;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUsername,
                    username));
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String newPassword) {
        String oldPassword = password;
        password = newPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPassword,
                    password));
    }

    public String getOktaEndpointUrl() {
        return oktaEndpointUrl;
    }

    public void setOktaEndpointUrl(String newOktaEndpointUrl) {
        String oldOktaEndpointUrl = oktaEndpointUrl;
        oktaEndpointUrl = newOktaEndpointUrl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6,
                    oldOktaEndpointUrl, oktaEndpointUrl));
    }

    public int getTokenExpirationDuration() {
        return tokenExpirationDuration;
    }

    /**
     * Integer attributes use the int overload of ENotificationImpl, so listeners receive primitive
     * old and new values rather than boxed objects.
     */
    public void setTokenExpirationDuration(int newTokenExpirationDuration) {
        int oldTokenExpirationDuration = tokenExpirationDuration;
        tokenExpirationDuration = newTokenExpirationDuration;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7,
                    oldTokenExpirationDuration, tokenExpirationDuration));
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String newClusterName) {
        String oldClusterName = clusterName;
        clusterName = newClusterName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8,
                    oldClusterName, clusterName));
    }

    public String getAccesskey() {
        return accesskey;
    }

    public void setAccesskey(String newAccesskey) {
        String oldAccesskey = accesskey;
        accesskey = newAccesskey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldAccesskey,
                    accesskey));
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSecretkey(String newSecretkey) {
        String oldSecretkey = secretkey;
        secretkey = newSecretkey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSecretkey,
                    secretkey));
    }

    public String getRolearn() {
        return rolearn;
    }

    public void setRolearn(String newRolearn) {
        String oldRolearn = rolearn;
        rolearn = newRolearn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11,
                    oldRolearn, rolearn));
    }

    public String getPrincipalArn() {
        return principalArn;
    }

    public void setPrincipalArn(String newPrincipalArn) {
        String oldPrincipalArn = principalArn;
        principalArn = newPrincipalArn;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12,
                    oldPrincipalArn, principalArn));
    }

    public String getAwsRegion() {
        return awsRegion;
    }

    public void setAwsRegion(String newAwsRegion) {
        String oldAwsRegion = awsRegion;
        awsRegion = newAwsRegion;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13,
                    oldAwsRegion, awsRegion));
    }

    public String getRedshiftSessionName() {
        return redshiftSessionName;
    }

    public void setRedshiftSessionName(String newRedshiftSessionName) {
        String oldRedshiftSessionName = redshiftSessionName;
        redshiftSessionName = newRedshiftSessionName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14,
                    oldRedshiftSessionName, redshiftSessionName));
    }

    public boolean isUsessl() {
        return usessl;
    }

    /**
     * The boolean overload of ENotificationImpl is used here, so the SSL change reaches listeners
     * as primitive flags with feature ID 15.
     */
    public void setUsessl(boolean newUsessl) {
        boolean oldUsessl = usessl;
        usessl = newUsessl;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldUsessl,
                    usessl));
    }

    public int getLogintimeout() {
        return logintimeout;
    }

    public void setLogintimeout(int newLogintimeout) {
        int oldLogintimeout = logintimeout;
        logintimeout = newLogintimeout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16,
                    oldLogintimeout, logintimeout));
    }

    public int getConnectiontimeout() {
        return connectiontimeout;
    }

    public void setConnectiontimeout(int newConnectiontimeout) {
        int oldConnectiontimeout = connectiontimeout;
        connectiontimeout = newConnectiontimeout;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17,
                    oldConnectiontimeout, connectiontimeout));
    }

    public int getMinimumconnections() {
        return minimumconnections;
    }

    public void setMinimumconnections(int newMinimumconnections) {
        int oldMinimumconnections = minimumconnections;
        minimumconnections = newMinimumconnections;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18,
                    oldMinimumconnections, minimumconnections));
    }

    public int getMaximumconnections() {
        return maximumconnections;
    }

    public void setMaximumconnections(int newMaximumconnections) {
        int oldMaximumconnections = maximumconnections;
        maximumconnections = newMaximumconnections;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19,
                    oldMaximumconnections, maximumconnections));
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String newSchema) {
        String oldSchema = schema;
        schema = newSchema;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldSchema,
                    schema));
    }

    public int getThreads() {
        return threads;
    }

    /**
     * Feature ID 21 is the last scalar attribute; ID 22 is reserved for the entity list below.
     */
    public void setThreads(int newThreads) {
        int oldThreads = threads;
        threads = newThreads;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldThreads,
                    threads));
    }

    /**
     * Returns the same list instance on every call after the first, so callers may hold and modify
     * it directly.
     */
    public EList getEntityList() {
        if (entityList == null) {
            // A containment list bound to this object and feature 22: adding an Entity makes this
            // connection its container, and the Entity.class argument restricts the element type.
            entityList = new EObjectContainmentEList(Entity.class, this, 22);
        }
        return entityList;
    }

    /**
     * Called by EMF when a contained Entity is moved to another container, so it must leave this
     * list without triggering the inverse update a second time.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 22:
                // basicRemove takes the entity out of the list without re-notifying the other end,
                // avoiding an endless back-and-forth between the two sides.
                return ((InternalEList) getEntityList()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Reflective read used by editors and serializers; the resolve and coreType flags do not
     * affect any of the features handled here.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getAuthenticationType();
            case 2:
                return getProvider();
            case 3:
                return getJdbcurl();
            case 4:
                return getUsername();
            case 5:
                return getPassword();
            case 6:
                return getOktaEndpointUrl();
            case 7:
                // Primitive ints are boxed because eGet returns Object; eSet unboxes with a
                // matching Integer cast, so the two must agree.
                return new Integer(getTokenExpirationDuration());
            case 8:
                return getClusterName();
            case 9:
                return getAccesskey();
            case 10:
                return getSecretkey();
            case 11:
                return getRolearn();
            case 12:
                return getPrincipalArn();
            case 13:
                return getAwsRegion();
            case 14:
                return getRedshiftSessionName();
            case 15:
                // Returns the shared Boolean constants instead of allocating a new object for each
                // read.
                return isUsessl() ? Boolean.TRUE : Boolean.FALSE;
            case 16:
                return new Integer(getLogintimeout());
            case 17:
                return new Integer(getConnectiontimeout());
            case 18:
                return new Integer(getMinimumconnections());
            case 19:
                return new Integer(getMaximumconnections());
            case 20:
                return getSchema();
            case 21:
                return new Integer(getThreads());
            case 22:
                // Returns the live list rather than a copy, so edits through the result change
                // this object's contents.
                return getEntityList();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective write: each case casts newValue to the attribute's type and calls the typed
     * setter, so notifications fire just as they would for direct calls.
     */
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setAuthenticationType((String) newValue);
                return;
            case 2:
                setProvider((String) newValue);
                return;
            case 3:
                setJdbcurl((String) newValue);
                return;
            case 4:
                setUsername((String) newValue);
                return;
            case 5:
                setPassword((String) newValue);
                return;
            case 6:
                setOktaEndpointUrl((String) newValue);
                return;
            case 7:
                // A null or non-Integer value for an int feature throws here, from the unboxing or
                // the cast, before the setter runs.
                setTokenExpirationDuration(((Integer) newValue).intValue());
                return;
            case 8:
                setClusterName((String) newValue);
                return;
            case 9:
                setAccesskey((String) newValue);
                return;
            case 10:
                setSecretkey((String) newValue);
                return;
            case 11:
                setRolearn((String) newValue);
                return;
            case 12:
                setPrincipalArn((String) newValue);
                return;
            case 13:
                setAwsRegion((String) newValue);
                return;
            case 14:
                setRedshiftSessionName((String) newValue);
                return;
            case 15:
                setUsessl(((Boolean) newValue).booleanValue());
                return;
            case 16:
                setLogintimeout(((Integer) newValue).intValue());
                return;
            case 17:
                setConnectiontimeout(((Integer) newValue).intValue());
                return;
            case 18:
                setMinimumconnections(((Integer) newValue).intValue());
                return;
            case 19:
                setMaximumconnections(((Integer) newValue).intValue());
                return;
            case 20:
                setSchema((String) newValue);
                return;
            case 21:
                setThreads(((Integer) newValue).intValue());
                return;
            case 22:
                // The entity feature is replaced wholesale: existing entities are removed, then
                // every element of the collection is added in iteration order.
                getEntityList().clear();
                getEntityList().addAll((Collection) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores an attribute to its static default through the normal setter, so an unset is also
     * reported to listeners as a SET notification.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
                return;
            case 2:
                setProvider(PROVIDER_EDEFAULT);
                return;
            case 3:
                setJdbcurl(JDBCURL_EDEFAULT);
                return;
            case 4:
                setUsername(USERNAME_EDEFAULT);
                return;
            case 5:
                setPassword(PASSWORD_EDEFAULT);
                return;
            case 6:
                setOktaEndpointUrl(OKTA_ENDPOINT_URL_EDEFAULT);
                return;
            case 7:
                setTokenExpirationDuration(TOKEN_EXPIRATION_DURATION_EDEFAULT);
                return;
            case 8:
                setClusterName(CLUSTER_NAME_EDEFAULT);
                return;
            case 9:
                setAccesskey(ACCESSKEY_EDEFAULT);
                return;
            case 10:
                setSecretkey(SECRETKEY_EDEFAULT);
                return;
            case 11:
                setRolearn(ROLEARN_EDEFAULT);
                return;
            case 12:
                setPrincipalArn(PRINCIPAL_ARN_EDEFAULT);
                return;
            case 13:
                setAwsRegion(AWS_REGION_EDEFAULT);
                return;
            case 14:
                setRedshiftSessionName(REDSHIFT_SESSION_NAME_EDEFAULT);
                return;
            case 15:
                setUsessl(USESSL_EDEFAULT);
                return;
            case 16:
                setLogintimeout(LOGINTIMEOUT_EDEFAULT);
                return;
            case 17:
                setConnectiontimeout(CONNECTIONTIMEOUT_EDEFAULT);
                return;
            case 18:
                setMinimumconnections(MINIMUMCONNECTIONS_EDEFAULT);
                return;
            case 19:
                setMaximumconnections(MAXIMUMCONNECTIONS_EDEFAULT);
                return;
            case 20:
                setSchema(SCHEMA_EDEFAULT);
                return;
            case 21:
                setThreads(THREADS_EDEFAULT);
                return;
            case 22:
                // Clears the list but keeps the instance, so references obtained earlier from
                // getEntityList stay valid and now see it empty.
                getEntityList().clear();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports whether a feature differs from its default, which EMF serializers typically use to
     * decide what to write out.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                // String defaults are compared with equals when non-null; for example, provider
                // defaults to "Redshift", so setProvider(null) makes eIsSet(2) true because
                // "Redshift".equals(null) is false.
                return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null : !AUTHENTICATION_TYPE_EDEFAULT
                        .equals(authenticationType);
            case 2:
                return PROVIDER_EDEFAULT == null ? provider != null : !PROVIDER_EDEFAULT.equals(provider);
            case 3:
                return JDBCURL_EDEFAULT == null ? jdbcurl != null : !JDBCURL_EDEFAULT.equals(jdbcurl);
            case 4:
                return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
            case 5:
                return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
            case 6:
                return OKTA_ENDPOINT_URL_EDEFAULT == null ? oktaEndpointUrl != null : !OKTA_ENDPOINT_URL_EDEFAULT
                        .equals(oktaEndpointUrl);
            case 7:
                // Primitive attributes compare with !=, so a duration set back to 0 reads as
                // unset.
                return tokenExpirationDuration != TOKEN_EXPIRATION_DURATION_EDEFAULT;
            case 8:
                return CLUSTER_NAME_EDEFAULT == null ? clusterName != null : !CLUSTER_NAME_EDEFAULT.equals(clusterName);
            case 9:
                return ACCESSKEY_EDEFAULT == null ? accesskey != null : !ACCESSKEY_EDEFAULT.equals(accesskey);
            case 10:
                return SECRETKEY_EDEFAULT == null ? secretkey != null : !SECRETKEY_EDEFAULT.equals(secretkey);
            case 11:
                return ROLEARN_EDEFAULT == null ? rolearn != null : !ROLEARN_EDEFAULT.equals(rolearn);
            case 12:
                return PRINCIPAL_ARN_EDEFAULT == null ? principalArn != null : !PRINCIPAL_ARN_EDEFAULT.equals(principalArn);
            case 13:
                return AWS_REGION_EDEFAULT == null ? awsRegion != null : !AWS_REGION_EDEFAULT.equals(awsRegion);
            case 14:
                return REDSHIFT_SESSION_NAME_EDEFAULT == null ? redshiftSessionName != null : !REDSHIFT_SESSION_NAME_EDEFAULT
                        .equals(redshiftSessionName);
            case 15:
                // With a default of true, eIsSet(15) returns true exactly when usessl is false.
                return usessl != USESSL_EDEFAULT;
            case 16:
                return logintimeout != LOGINTIMEOUT_EDEFAULT;
            case 17:
                return connectiontimeout != CONNECTIONTIMEOUT_EDEFAULT;
            case 18:
                return minimumconnections != MINIMUMCONNECTIONS_EDEFAULT;
            case 19:
                return maximumconnections != MAXIMUMCONNECTIONS_EDEFAULT;
            case 20:
                return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
            case 21:
                return threads != THREADS_EDEFAULT;
            case 22:
                // A list that was never created and an empty list both count as unset, matching
                // what eUnset leaves behind.
                return entityList != null && !entityList.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * Produces the superclass text followed by every scalar attribute in feature-ID order; the
     * entity list is not included.
     */
    public String toString() {
        // A proxy has not been resolved and its fields hold no loaded data, so only the superclass
        // description is printed.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (authenticationType: ");
        result.append(authenticationType);
        result.append(", provider: ");
        result.append(provider);
        result.append(", jdbcurl: ");
        result.append(jdbcurl);
        result.append(", username: ");
        result.append(username);
        result.append(", password: ");
        result.append(password);
        result.append(", oktaEndpointUrl: ");
        result.append(oktaEndpointUrl);
        result.append(", tokenExpirationDuration: ");
        result.append(tokenExpirationDuration);
        result.append(", clusterName: ");
        result.append(clusterName);
        result.append(", accesskey: ");
        result.append(accesskey);
        result.append(", secretkey: ");
        result.append(secretkey);
        result.append(", rolearn: ");
        result.append(rolearn);
        result.append(", principalArn: ");
        result.append(principalArn);
        result.append(", awsRegion: ");
        result.append(awsRegion);
        result.append(", redshiftSessionName: ");
        result.append(redshiftSessionName);
        result.append(", usessl: ");
        result.append(usessl);
        result.append(", logintimeout: ");
        result.append(logintimeout);
        result.append(", connectiontimeout: ");
        result.append(connectiontimeout);
        result.append(", minimumconnections: ");
        result.append(minimumconnections);
        result.append(", maximumconnections: ");
        result.append(maximumconnections);
        result.append(", schema: ");
        result.append(schema);
        result.append(", threads: ");
        result.append(threads);
        result.append(')');
        return result.toString();
    }
}
