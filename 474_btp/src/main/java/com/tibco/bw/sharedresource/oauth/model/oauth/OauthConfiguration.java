package com.tibco.bw.sharedresource.oauth.model.oauth;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/** The OAuth configuration shared resource: the token service's URL and the client that asks it. */
public interface OauthConfiguration extends SubstitutableObject {

	String getAccessTokenURL();

	String getClientID();

	String getClientSecret();
}
