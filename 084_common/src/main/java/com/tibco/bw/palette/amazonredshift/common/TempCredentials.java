package com.tibco.bw.palette.amazonredshift.common;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;

/**
 * Holds separate credentials for Redshift and for S3, plus the last login time. Both credentials
 * start as null and the time starts at 0 until they are set.
 */
public class TempCredentials {
	private BasicSessionCredentials basicCredentials=null;
	private AWSCredentials awsCredentials=null;
	private long lastLoginTime=0L;
	public TempCredentials() {
		
	}
	
	/**
	 * Gets the {@link BasicSessionCredentials} object for Redshift operations
	 */
	public BasicSessionCredentials getBasicCredentials() {
		return this.basicCredentials;
	}
	/**
	 * Sets the {@link BasicSessionCredentials} object for Redshift operations
	 * 
	 */
	public void setBasicCredentials( BasicSessionCredentials credentials ) {
		this.basicCredentials = credentials;
	}
	
	/**
	 * Gets the {@link AWSCredentials} object for S3 operations
	 */
	public AWSCredentials getAwsCredentials( ) {
		return this.awsCredentials;
	}
	/**
	 * Sets the {@link AWSCredentials} object for S3 operations
	 */
	public void setAwsCredentials( AWSCredentials credentials ) {
		this.awsCredentials = credentials;
	}
	
	/**
	 * Gets the Timestamp of last login
	 */
	public long getLastLoginTime() {
		return this.lastLoginTime;
	}
	/**
	 * Sets the Timestamp of last login
	 */
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime=lastLoginTime;
	}

}
