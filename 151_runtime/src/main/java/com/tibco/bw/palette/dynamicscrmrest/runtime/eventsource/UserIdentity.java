package com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource;

/**
 * The HTTP Basic user and password that the event source asks of the CRM server's calls; without
 * a user name no sign-in is asked.
 */
public class UserIdentity {
	private final String userName;
	private final String password;

	public UserIdentity(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public boolean isValid() {
		return userName != null && userName.trim().length() != 0;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
