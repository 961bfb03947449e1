package com.tibco.bw.sharedresource.dynamicscrmrest.design.sections;

/** Told by the connection's service section when the authentication type or the OAuth grant type is changed. */
public interface IAuthenticationTypeChangedListener {

	void authenticationTypeChanged(String authType);

	void grantTypeChanged(String grantType);
}
