package com.tibco.bw.sharedresource.mail.runtime.outbound;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Gives the session's user name and password to the mail server that asks for them.
 */
public class MailAuthenticator extends Authenticator {

	private final String username;
	private final String password;

	public MailAuthenticator(String username, String password) {
		this.username = username;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(username, password);
	}
}
