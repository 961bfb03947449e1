/*
 * Answers JAAS login callbacks with the fixed user name and password given at construction.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.kerberos;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class KerberosCallBackHandler implements CallbackHandler {
	private final String user;
	private final String password;

	public KerberosCallBackHandler(String user, String password) {
		this.user = user;
		this.password = password;
	}

	@Override
	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		// Name and password callbacks are filled in array order. Any other callback type stops
		// processing with UnsupportedCallbackException, and callbacks earlier in the array stay
		// set.
		for (Callback callback : callbacks) {
			if (callback instanceof NameCallback) {
				NameCallback nc = (NameCallback) callback;
				nc.setName(user);
			} else if (callback instanceof PasswordCallback) {
				PasswordCallback pc = (PasswordCallback) callback;
				// Each password callback gets its own new char array built from the stored string.
				pc.setPassword(password.toCharArray());
			} else {
				throw new UnsupportedCallbackException(callback, "Unknown Callback");
			}
		}
	}
}
