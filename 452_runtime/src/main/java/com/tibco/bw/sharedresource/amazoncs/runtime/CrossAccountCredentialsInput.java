/*
 * Holds the role ARN, session name, external ID and duration that getCredentialsInput uses to
 * assume a role, in place of the shared resource configuration.
 */
package com.tibco.bw.sharedresource.amazoncs.runtime;

public class CrossAccountCredentialsInput {

	String roleARN;
	String roleSessionName;
	String externalID;
	/**
	 * Minutes, multiplied by 60 for STS; zero or less leaves the session duration unset.
	 */
	int expirtionDuration;

	public String getroleARN() {
		return roleARN;
	}

	public String getroleSessionName() {
		return roleSessionName;
	}

	public String getexternalID() {
		return externalID;
	}

	public int getexpirtionDuration() {
		return expirtionDuration;
	}

	public void setroleARN(String roleARN) {
		this.roleARN = roleARN;
	}

	public void setroleSessionName(String roleSessionName) {
		this.roleSessionName = roleSessionName;
	}

	public void setexternalID(String externalID) {
		this.externalID = externalID;
	}

	public void setexpirtionDuration(int expirtionDuration) {
		this.expirtionDuration = expirtionDuration;
	}

}
