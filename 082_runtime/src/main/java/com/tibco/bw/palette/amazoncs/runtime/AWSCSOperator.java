/*
 * Passes activities' client and credential requests straight through to the client configuration
 * shared resource. Each getter returns whatever the shared resource produces and passes its
 * exceptions on unchanged.
 */
package com.tibco.bw.palette.amazoncs.runtime;

import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResource;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsPluginSRException;
import com.tibco.bw.sharedresource.amazoncs.runtime.CrossAccountCredentialsInput;
import com.tibco.security.AXSecurityException;

public class AWSCSOperator {

	/**
	 * Every getter dereferences this field, so it must be non-null before any of them is called.
	 */
	private AmazoncsClientConfigurationResource sharedResource;

	/**
	 * Set only by the two-argument constructor. It stays null after the one-argument constructor.
	 */
	private ActivityLogger activityLogger = null;

	public AWSCSOperator(AmazoncsClientConfigurationResource sharedResource) {
		setSharedResource(sharedResource);
	}
	
	public AWSCSOperator(AmazoncsClientConfigurationResource sharedResource,ActivityLogger activityLogger) {
		// Assigns the field directly, which has the same effect as the setter used by the other
		// constructor.
		this.sharedResource = sharedResource;
		this.activityLogger =  activityLogger;
	}

	/**
	 * Gets the Shared Resource
	 * 
	 * @return sharedResource
	 */
	public AmazoncsClientConfigurationResource getSharedResource() {
		return sharedResource;
	}

	/**
	 * Sets the Shared Resource
	 * 
	 * @param sharedResource
	 */
	public void setSharedResource(AmazoncsClientConfigurationResource sharedResource) {
		this.sharedResource = sharedResource;

	}


	/**
	 * No caching happens here, so each call asks the shared resource again.
	 */
	public AWSKMSClientBuilder getAmazonKMSClient() throws AXSecurityException, AmazoncsPluginSRException {
		return sharedResource.getAmazonKMSClient();
	}

	
	public AmazonS3Client getAmazonS3Client() throws AXSecurityException, AmazoncsPluginSRException {
		return sharedResource.getAmazonS3Client();
	}
	
	/** The temporary credentials of the role that the shared resource names. */
	public Credentials getAmazonS3ClientSR() throws AXSecurityException, AmazoncsPluginSRException {
		return sharedResource.getCredentialsForCrossAccountAccessSR();
	}

	/** The temporary credentials of the role that the activity's input names. */
	public Credentials getAmazonS3CrossAccountClientInput(CrossAccountCredentialsInput creds) throws AXSecurityException, AmazoncsPluginSRException {
		// creds is forwarded unchanged. Any checks on it are left to the shared resource.
		return sharedResource.getCredentialsForCrossAccountAccessInput(creds);
	}
}
