package com.tibco.bw.sharedresource.amazons3.runtime;

import com.amazonaws.auth.AWSCredentials;

/**
 * Credentials paired with their expiry time, which ContainerCredentialsManager takes from
 * Date.getTime() in epoch milliseconds.
 */
public class ContainerCredential {
    
    private AWSCredentials credentials;
    
    /**
     * Epoch milliseconds. It stays 0 until set.
     */
    private long expirationTime;

    /**
     * Gets the container credentials
     * 
     * @return container credentials from AWSCredentials
     */
    public AWSCredentials getCredentials() {
        return credentials;
    }

    /**
     * sets the container credentials
     * 
     * @param credentials
     *            using aws credentials
     */
    public void setCredentials(AWSCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Gets the expiration time of the container credential.
     * 
     * @return the expiration time of the container credential.
     */
    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * sets the expiration time of the container credentials
     * 
     * @param expirationTime
     *            Expiration time will be set in this field.
     */
    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }
    
}
