/*
 * Holds the settings for sending mail: host, port, whether non-standard addresses are allowed, and
 * optional credentials. The constructor builds a MailAuthenticationConfig only when a username is
 * given. authenticationConfig therefore stays null when the username is null, unless
 * setAuthenticationConfig supplies one later.
 */
package com.tibco.bw.palette.mail.runtime.primitive.config;

public class MailSenderConfig {

	private String host = null;
	private int port = 25;
	private boolean useNonStandardEmailAddresses = false;
	private MailAuthenticationConfig authenticationConfig = null;

	public MailSenderConfig( String host, int port, String username, String password, boolean useNonStandardEmailAddresses) {
		this.host = host;
		this.port = port;
		this.useNonStandardEmailAddresses = useNonStandardEmailAddresses;
		// A null username skips building credentials even when a password is passed. An empty
		// username is not null, so it still creates a MailAuthenticationConfig.
		if (username != null) {
			authenticationConfig = new MailAuthenticationConfig(username, password);
		}
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
		
	public boolean isUseNonStandardEmailAddresses() {
		return useNonStandardEmailAddresses;
	}

	public void setUseNonStandardEmailAddresses(boolean useNonStandardEmailAddresses) {
		this.useNonStandardEmailAddresses = useNonStandardEmailAddresses;
	}

	public MailAuthenticationConfig getAuthenticationConfig() {
		return authenticationConfig;
	}

	public void setAuthenticationConfig(MailAuthenticationConfig authenticationConfig) {
		this.authenticationConfig = authenticationConfig;
	}

	@Override
	public String toString() {
		// Reports only whether credentials are present, never the username or password, e.g.
		// "MailSenderConfig [host=h, port=25, useNonStandardEmailAddresses=false,
		// authenticationConfigured=true]".
		return "MailSenderConfig [host=" + host + ", port=" + port 
				+ ", useNonStandardEmailAddresses=" + useNonStandardEmailAddresses
				+ ", authenticationConfigured=" + (authenticationConfig != null) + "]";
	}

}
