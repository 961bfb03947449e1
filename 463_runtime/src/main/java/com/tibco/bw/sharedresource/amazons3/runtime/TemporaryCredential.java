package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.services.securitytoken.model.Credentials;

/**
 * STS credentials with the time, in epoch milliseconds, at which they were received.
 */
public class TemporaryCredential {

	private Credentials credentials;

	private long lastLoginTime;

	public Credentials getCredentials() {
		return credentials;
	}

	public void setCredentials(Credentials credentials) {
		this.credentials = credentials;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
}
