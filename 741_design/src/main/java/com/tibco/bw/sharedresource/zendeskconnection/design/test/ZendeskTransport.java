package com.tibco.bw.sharedresource.zendeskconnection.design.test;

import org.zendesk.client.v2.Zendesk;

/**
 * The connection editor's test: signs in to the company's Zendesk with the OAuth token (authType) or
 * the user's password, and asks for the signed-in user.
 */
public class ZendeskTransport {

	/** "Success", or the reason the sign-in failed. */
	public String testPassConnection(boolean isAuthType, String companyUrl, String userId, String oauthToken, String password) {
		Zendesk.Builder builder = new Zendesk.Builder(companyUrl).setUsername(userId);
		Zendesk zendesk = isAuthType ? builder.setOauthToken(oauthToken).build() : builder.setPassword(password).build();
		try {
			return zendesk.getAuthenticatedUser() != null ? "Success" : "No user is signed in";
		} catch (RuntimeException e) {
			return e.getMessage();
		} finally {
			zendesk.close();
		}
	}
}
