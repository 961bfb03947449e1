/*
 * Fills a login module's name and password prompts from two strings fixed at construction, so the
 * login runs without asking anyone.
 */
package com.tibco.plugin.hadoop.kerberos;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Answers the Kerberos login module's name and password questions with the given principal and
 * password.
 */
public class KerberosClientCallbackHandler implements CallbackHandler {
	private final String principal;
	private final String password;

	public KerberosClientCallbackHandler(String principal, String password) {
		this.principal = principal;
		this.password = password;
	}

	@Override
	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		// Callbacks are answered in array order. The first one that is neither a name prompt nor a
		// password prompt throws, which leaves the ones before it filled and the rest untouched.
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback) {
				((NameCallback) callback).setName(principal);
			} else if (callback instanceof PasswordCallback) {
				((PasswordCallback) callback).setPassword(password == null ? null : password.toCharArray());
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
	}
}
