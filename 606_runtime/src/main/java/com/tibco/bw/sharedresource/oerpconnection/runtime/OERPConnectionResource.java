/*
 * Holds one connection shared resource's configuration, read from a property map keyed by the
 * model's attribute names, together with runtime state such as the thread pool, access token and
 * token timing. start asks getoAuthSpecificHandlerObject for a handler matching authType, stores
 * it and starts it; stop stops the stored handler if there is one. Each handler is constructed
 * with a reference to this object and the shared resource context.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;
import com.tibco.bw.sharedresource.oerpconnection.runtime.oauth.OERPBasicAuthHandler;
import com.tibco.bw.sharedresource.oerpconnection.runtime.oauth.OERPOAuthHandler;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.eclipse.emf.ecore.EAttribute;

public class OERPConnectionResource {

    // configured resource properties
    private String userName;
    private String password;
    private String url;
    private String authType;

    private String identityServerUrl;
    private String clientId;
    private String secretId;
    private String scope;
    private String certificateUrl;
    private String certificateAlias;
    private String certificatePassword;
    /**
     * Boxed flag starting at false; the map constructor never sets it, so it changes only through
     * setBasicAuth.
     */
    private Boolean basicAuth = false;

    /**
     * Not created here; stays null until setThreadPool is called.
     */
    private ExecutorService threadPool;
    /**
     * Kept apart from the token field in OAuth; nothing in this class copies one into the other.
     */
    private String accessToken;

    private SharedResourceContext sharedResourceContext;

    private ByteArrayOutputStream sfMetadataByteArrayOutputSteam;

    private OAuthSpecificHandler oAuthSpecificHandler;

    /**
     * Stays null when the property map has no thread-number entry; getThreadNum then returns null
     * rather than a default.
     */
    private Integer threadNum;

    private boolean isHotUpdateInvoked;

    /**
     * Both token times stay 0 until their setters run; this class never reads them itself.
     */
    private long tokenStartTime;

    private long tokenEndTime;

    /**
     * Starts true for every new instance and changes only through its setter.
     */
    private boolean isFirstTimeAfterTokenCreation = true;

    public boolean isFirstTimeAfterTokenCreation() {
        return isFirstTimeAfterTokenCreation;
    }

    public void setFirstTimeAfterTokenCreation(boolean isFirstTimeAfterTokenCreation) {
        this.isFirstTimeAfterTokenCreation = isFirstTimeAfterTokenCreation;
    }

    public long getTokenEndTime() {
        return tokenEndTime;
    }

    public void setTokenEndTime(long tokenEndTime) {
        this.tokenEndTime = tokenEndTime;
    }

    public long getTokenStartTime() {
        return tokenStartTime;
    }

    public void setTokenStartTime(long tokenStartTime) {
        this.tokenStartTime = tokenStartTime;
    }

    public boolean isHotUpdateInvoked() {
        return isHotUpdateInvoked;
    }

    public void setHotUpdateInvoked(boolean isHotUpdateInvoked) {
        this.isHotUpdateInvoked = isHotUpdateInvoked;
    }

    public Integer getThreadNum() {
        return threadNum;
    }

    public void setThreadNum(Integer threadNum) {
        this.threadNum = threadNum;
    }

    public OAuthSpecificHandler getoAuthSpecificHandler() {
        return oAuthSpecificHandler;
    }


    public void setoAuthSpecificHandler(OAuthSpecificHandler oAuthSpecificHandler) {
        this.oAuthSpecificHandler = oAuthSpecificHandler;
    }


    /**
     * Leaves every setting null, basicAuth false and the first-time flag true; values must come
     * from the setters.
     */
    public OERPConnectionResource() {

    }

    /**
     * Each setting is looked up by its model attribute's name, so a missing key leaves the field
     * null, while a value of another type makes the cast throw ClassCastException. For example, a
     * map whose authentication-type entry is "OAuth 2.0" later yields an OAuth handler in start. A
     * null map throws NullPointerException on the first lookup.
     */
    public OERPConnectionResource(Map<String, ?> props) {
        EAttribute attr = null;
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__BASIC_AUTH_USER_NAME;
        userName = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__BASIC_AUTH_PASSWORD;
        password = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__AUTH_URL;
        url = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__AUTHENTICATION_TYPE;
        authType = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_IDENTITY_URL;
        identityServerUrl = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CLIENT_ID;
        clientId = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_SECRET_ID;
        secretId = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_SCOPE;
        scope = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE;
        certificateUrl = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE_ALIAS;
        certificateAlias = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__OAUTH_CERTIFICATE_PASSWORD;
        certificatePassword = (String) props.get(attr.getName());
        attr = OERPConnectionPackage.Literals.OERP_CONNECTION__THREAD_NUM;
        // Cast to Integer, not String, unlike the other entries; a string such as "8" would fail
        // the cast.
        threadNum = (Integer) props.get(attr.getName());
    }

    /**
     * The handler is chosen fresh on each call and replaces the stored one. If authType matches
     * neither label, the factory returns null, the field becomes null and calling start on it
     * throws NullPointerException, which leaves stop a no-op.
     */
    public void start(SharedResourceContext sharedResourceContext) throws Exception {
        oAuthSpecificHandler = getoAuthSpecificHandlerObject(sharedResourceContext);
        oAuthSpecificHandler.start();
    }


    public void stop(SharedResourceContext context) {
       // The null check covers a resource that was never started or whose authType matched no
       // handler.
       if (oAuthSpecificHandler != null)
            oAuthSpecificHandler.stop();
    }



    /**
     * Matches authType with exact, case-sensitive equals against the two constants: "OAuth 2.0"
     * gives an OERPOAuthHandler, "Basic Authentication" gives an OERPBasicAuthHandler, and null,
     * "oauth 2.0" or any other text gives null. Each call builds a new handler and does not store
     * it.
     */
    public OAuthSpecificHandler getoAuthSpecificHandlerObject(SharedResourceContext sharedResourceContext) {
        if (authType != null) {
            if (authType.equals(OERPConnectionConstants.AUTHENTICATION_OAUTH2)) {
                return new OERPOAuthHandler(this, sharedResourceContext);
            } else if (authType.equals(OERPConnectionConstants.AUTHENTICATION_BASIC)) {
                return new OERPBasicAuthHandler(this, sharedResourceContext);
            }
        }
        return null;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getIdentityServerUrl() {
        return identityServerUrl;
    }

    public void setIdentityServerUrl(String identityServerUrl) {
        this.identityServerUrl = identityServerUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCertificateAlias() {
        return certificateAlias;
    }

    public void setCertificateAlias(String certificateAlias) {
        this.certificateAlias = certificateAlias;
    }

    public String getCertificatePassword() {
        return certificatePassword;
    }

    public void setCertificatePassword(String certificatePassword) {
        this.certificatePassword = certificatePassword;
    }

    public Boolean getBasicAuth() {
        return basicAuth;
    }

    public void setBasicAuth(Boolean basicAuth) {
        this.basicAuth = basicAuth;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    public void setThreadPool(ExecutorService threadPool) {
        this.threadPool = threadPool;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public SharedResourceContext getSharedResourceContext() {
        return sharedResourceContext;
    }

    public void setSharedResourceContext(SharedResourceContext sharedResourceContext) {
        this.sharedResourceContext = sharedResourceContext;
    }

    public ByteArrayOutputStream getSfMetadataByteArrayOutputSteam() {
        return sfMetadataByteArrayOutputSteam;
    }

    public void setSfMetadataByteArrayOutputSteam(ByteArrayOutputStream sfMetadataByteArrayOutputSteam) {
        this.sfMetadataByteArrayOutputSteam = sfMetadataByteArrayOutputSteam;
    }

    /**
     * Differs from getoAuthSpecificHandlerObject by recognising only the OAuth literal, which
     * equals AUTHENTICATION_OAUTH2; "Basic Authentication" returns null here. start does not call
     * this variant.
     */
    public OAuthSpecificHandler getOAuthSpecificHandlerObject(SharedResourceContext sharedResourceContext) {
        if ((authType != null) && authType.equals("OAuth 2.0")) {
            return new OERPOAuthHandler(this, sharedResourceContext);
        }
        return null;
    }


}
