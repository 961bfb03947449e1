package com.tibco.bw.sharedresource.dynamicscrm.design.sections;

/**
 * Told by the connection's service section when its authentication type changes (the page that holds the
 * section turns discovery on or off by it).
 */
public interface IAuthenticationTypeChangedListener {

	void authenticationTypeChanged(String authType);
}
