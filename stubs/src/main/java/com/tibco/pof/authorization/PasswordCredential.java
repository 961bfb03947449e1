// Stand-in for the administration domain's authorization API: a password offered as a credential.
package com.tibco.pof.authorization;

public class PasswordCredential {

	private final char[] password;

	public PasswordCredential(char[] password) {
		this.password = password.clone();
	}
}
