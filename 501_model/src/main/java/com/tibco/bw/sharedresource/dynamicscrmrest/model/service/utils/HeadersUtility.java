/*
 * Prepares OAuth tokens and HTTP request headers for calls to the service.
 * validateAndSetOAuthTokenObj returns a usable token, fetching a fresh one when none exists, the
 * last attempt reported an error, or the cached token is old or near expiry. Its result is then
 * passed to setHeaders. setHeaders writes into the caller's map and hands proxy credentials to
 * setProxyHeaders, which adds them only for connections that are not OAuth.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;

import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class HeadersUtility {

    public static OAuthObject validateAndSetOAuthTokenObj(ConnectionConfiguration connection, OAuthObject oauth) {
        // Age limit in seconds, read from an external property with 3570 passed as the fallback.
        int accessTokenCacheInterval = StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.accesstokencacheinterval", 3570);

        if (oauth == null || oauth.getErrorMsg() != null) {
            oauth = OAuthConnection.getAccessToken(connection);
        }
        if (oauth != null && oauth.getErrorMsg() == null && oauth.getAccessToken() != null) {
            // Ages are whole seconds from integer division. For example, a token started 3575 s
            // ago with an interval of 3570 is replaced, and so is one that expires in 30 s or
            // less.
            if (((System.currentTimeMillis() - oauth.getTokenStartTime().getTime()) / 1000) >= accessTokenCacheInterval
            || ((oauth.getTimeExpire().getTime() - System.currentTimeMillis()) / 1000) <= 30) {
                oauth = OAuthConnection.getAccessToken(connection);
            }
        }
        return oauth;
    }

    public static Map<String, String> setHeaders(ConnectionConfiguration connection, Map<String, String> header, OAuthObject oauth) {
        header.put("Accept", "application/json");
        if (connection.getAuthType().toString().equals("OAuth")) {
            // Needs a non-null oauth object whenever the connection uses OAuth.
            header.put("Authorization", new StringBuilder("Bearer ").append(oauth.getAccessToken()).toString());
        } 
        setProxyHeaders(connection, header);

        return header;
    }

    public static Map<String, String> setProxyHeaders(ConnectionConfiguration connection, Map<String, String> header) {
        if (!connection.getAuthType().toString().equals("OAuth")) {
            String proxyUserName = null;
            String proxyPwd = null;

            ProxySetting proxySetting = connection.getProxySetting();
            if (proxySetting != null) {
                proxyUserName = proxySetting.getUsername();
                proxyPwd = proxySetting.getPassword();
                if (proxyUserName != null && !proxyUserName.isEmpty() && proxyPwd != null && !proxyPwd.isEmpty()) {
                    // For example, username u and password p give u:p, which encodes to dTpw and
                    // is sent as Basic dTpw.
                    String basic = new String(Base64.encodeBase64(new String(new StringBuilder(proxyUserName).append(":").append(proxyPwd).toString()).getBytes()));
                    header.put("Proxy-Authorization", new StringBuilder("Basic ").append(basic).toString());
                }
            }
        }
        return header;
    }
}
