/*
 * Implements the OAuth configuration as a read-only view: each getter reads its attribute
 * reflectively by the package literal. The class itself offers no setter, so values can only be
 * written through the generic eSet.
 */
package com.tibco.bw.sharedresource.oauth.model.oauth.impl;

import com.tibco.bw.sharedresource.oauth.model.oauth.OauthConfiguration;
import com.tibco.bw.sharedresource.oauth.model.oauth.OauthPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

/** The OAuth configuration: its substitution bindings, and its attributes kept as the object's settings of its class. */
public class OauthConfigurationImpl extends SubstitutableObjectImpl implements OauthConfiguration {

	protected OauthConfigurationImpl() {
		// Binds the object to its class so the literals the getters use resolve on it.
		eSetClass(OauthPackage.Literals.OAUTH_CONFIGURATION);
	}

	public String getAccessTokenURL() {
		return (String) eGet(OauthPackage.Literals.OAUTH_CONFIGURATION__ACCESS_TOKEN_URL);
	}

	public String getClientID() {
		return (String) eGet(OauthPackage.Literals.OAUTH_CONFIGURATION__CLIENT_ID);
	}

	public String getClientSecret() {
		return (String) eGet(OauthPackage.Literals.OAUTH_CONFIGURATION__CLIENT_SECRET);
	}
}
