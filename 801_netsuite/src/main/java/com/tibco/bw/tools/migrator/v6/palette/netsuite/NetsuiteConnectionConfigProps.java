/*
 * Byte keys for reading a NetSuite connection's settings from a ConfigProps: login fields,
 * endpoint version and URL, session number, authentication type, application id, and consumer and
 * token credentials.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import com.tibco.bw.plugin.config.CommonProps;

public interface NetsuiteConnectionConfigProps extends CommonProps {

	byte SF_LOGIN_EMAIL = 11;
	byte SF_LOGIN_PASSWORD = 12;
	byte SF_LOGIN_ACCOUNT = 13;
	byte SF_LOGIN_ROLE = 14;
    byte SF_ENDPOINT_VERSION = 15;
	byte SF_ENDPOINT_URL = 16;
	byte SF_SESSION_NUM = 17;
	byte SF_AUTH_TYPE = 18;
	byte SF_APP_ID = 19;
	
	byte SF_CONSUMER_SECRET = 20;
	byte SF_CONSUMER_KEY = 21;
	byte SF_TOKEN_KEY = 22;
	byte SF_TOKEN_SECRET = 23;
}
