/*
 * Byte keys for connection settings. They cover login email, password, account and role, the
 * endpoint version and URL, and a session number. A separate group of keys, chosen through the
 * auth type key, covers token-based fields: app ID, consumer key and secret, and token key and
 * secret.
 */
package com.tibco.bw.plugin.v5.netsuite.config;

import com.tibco.bw.plugin.config.CommonProps;

public interface NetsuiteConnectionConfigProps extends CommonProps {

	// login params
    byte SF_LOGIN_EMAIL = (byte) 11;
    byte SF_LOGIN_PASSWORD = (byte) 12;
    byte SF_LOGIN_ACCOUNT = (byte) 13;
    byte SF_LOGIN_ROLE = (byte) 14;
    byte SF_ENDPOINT_VERSION = (byte) 15;
    byte SF_ENDPOINT_URL = (byte) 16;
    byte SF_SESSION_NUM = (byte) 17;
    
    // auth token based authentication
    byte SF_AUTH_TYPE = (byte) 18;
    byte SF_APP_ID = (byte) 19;
    byte SF_CONSUMER_SECRET = (byte) 20;
    byte SF_CONSUMER_KEY = (byte) 21;
    byte SF_TOKEN_KEY = (byte) 22;
    byte SF_TOKEN_SECRET = (byte) 23;
}
