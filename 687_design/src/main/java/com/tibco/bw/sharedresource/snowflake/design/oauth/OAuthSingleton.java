/*
 * Keeps one SnowflakeInternalOAuth and one OktaOAuth in static fields so their cached tokens last
 * across calls. Each getter builds a new instance and replaces the stored one when none exists yet
 * or when isTestConnection is true. Otherwise it returns the stored instance.
 */
package com.tibco.bw.sharedresource.snowflake.design.oauth;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;

public class OAuthSingleton {
    
    private static SnowflakeInternalOAuth snowflakeInternalOAuth = null;
    private static OktaOAuth oktaOAuth = null;
    
    public static SnowflakeInternalOAuth getSnowflakeInternalOAuth(String account, String clientId, String clientSecret, String authorizationCode, String redirectUri, SnowflakeJdbc sharedResource, boolean isTestConnection) {
        // Without isTestConnection, a later call ignores the credentials it is given and returns
        // the earlier instance together with any token it holds.
        if(isTestConnection || snowflakeInternalOAuth == null) {
            snowflakeInternalOAuth = new SnowflakeInternalOAuth(account, clientId, clientSecret, authorizationCode, redirectUri, sharedResource);
        }
        return snowflakeInternalOAuth;
    }
    
    public static OktaOAuth getOktaOAuth(String user, String password, String oktaTokenEndpoint, String clientId, String clientSecret, String scope, SnowflakeJdbc snowflakeJdbc, boolean isTestConnection) {
        if(isTestConnection || oktaOAuth == null) {
            oktaOAuth = new OktaOAuth(user, password, oktaTokenEndpoint, clientId, clientSecret, scope, snowflakeJdbc);
        }
        return oktaOAuth;
    }

}
