/*
 * Base for token providers: subclasses implement generateAccessToken, while the stored token
 * string lives in a field that getAccessToken and setAccessToken read and write apart from
 * generation.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract class common to all the different OAuth implementations
 *
 */
public abstract class OAuth {
    protected OERPConnectionResource connectionResource;
    protected String accessToken;
    protected Map<String, String> accessTokenMap= new HashMap<>();

    public OAuth(OERPConnectionResource connectionResource) {
        this.connectionResource = connectionResource;
    }

    /**
     * Leaves connectionResource null, so subclasses built this way must not rely on it.
     */
    public OAuth() {

    }

    public abstract String generateAccessToken();

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


}
