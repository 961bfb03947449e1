/*
 * Pairs a user name with a password; TrinityUtil builds one from a stored credential, and nothing
 * changes it afterwards.
 */
package com.tibco.bw.sharedresource.common.runtime.util;

public class Identity {
	
	private String userName;
	private String passWord;
	
	public Identity(String username, String password) {
		this.userName = username;
		this.passWord = password;
	}

	public String getPassword() {
		return passWord;
	}

	public String getUsername() {
		return userName;
	}
}
