package com.tibco.bw.palette.mail.runtime.primitive.config;

/**
 * The user name and password with which the sender logs in to the mail server.
 */
public class MailAuthenticationConfig {

	private String username;
	private String password;

	public MailAuthenticationConfig(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
