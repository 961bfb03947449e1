// Stand-in for the older plug-in framework's security context: the token of a checked user name and password.
package com.tibco.plugin.share.security.context.impl;

import com.tibco.plugin.share.security.context.UsernamePasswordToken;

public class DefaultUsernamePasswordToken implements UsernamePasswordToken {

	private final String username;

	private final String password;

	public DefaultUsernamePasswordToken(String username, String password) {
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
