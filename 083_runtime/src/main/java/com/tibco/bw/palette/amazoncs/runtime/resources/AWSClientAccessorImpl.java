/*
 * Hands palette activities AWS KMS and S3 clients and credentials by delegating each call to a new
 * AWSCSOperator built from the held shared-resource configuration. Checked security and plugin
 * exceptions from the operator are rethrown as unchecked RuntimeExceptions that carry only the
 * original localized message. getTempororyClient instead builds an S3 or KMS client directly from
 * caller-supplied session credentials. It uses the resource's region and, only for the external
 * temporary credentials auth type, the resource's client configuration.
 */
package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.palette.amazoncs.runtime.AWSCSOperator;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResource;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsPluginSRException;
import com.tibco.bw.sharedresource.amazoncs.runtime.CrossAccountCredentialsInput;
import com.tibco.security.AXSecurityException;

import java.io.Serializable;

public class AWSClientAccessorImpl implements AWSClientAccessor, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is the only state. Because the class is Serializable, serializing an instance also
	 * needs this field's object to be serializable.
	 */
	private final AmazoncsClientConfigurationResource srResource;

    public AWSClientAccessorImpl(final AmazoncsClientConfigurationResource resource) {
		this.srResource = resource;
	}

	@Override
    public AWSKMSClientBuilder getAWSKMSClient() {
        // A new operator is created on each call, so this class caches neither operators nor
        // clients.
        final AWSCSOperator op = new AWSCSOperator(this.srResource);
        AWSKMSClientBuilder awsKMSClient = null;
		try {
			awsKMSClient = op.getAmazonKMSClient();
		} catch (AXSecurityException e) {
			// Both catch branches build the same message and do not chain the cause, so callers
			// can tell the two failures apart only by the text.
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		} catch (AmazoncsPluginSRException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		}
        return awsKMSClient;
    }
	
    @Override
    public AmazonS3Client getAmazonS3Client() {
        final AWSCSOperator op = new AWSCSOperator(this.srResource);
        AmazonS3Client amazonS3Client = null;
		try {
			amazonS3Client = op.getAmazonS3Client();
		} catch (AXSecurityException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		} catch (AmazoncsPluginSRException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		}
        return amazonS3Client;
    }
	
    @Override
    public Credentials getAmazonS3ClientSR() {
        final AWSCSOperator op = new AWSCSOperator(this.srResource);
		Credentials credentials = null;
		try {
			credentials = op.getAmazonS3ClientSR();
		} catch (AXSecurityException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		} catch (AmazoncsPluginSRException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		}
		return credentials;
    }
	
	@Override
	public Credentials getAmazonS3InputCrossAccountClient(final CrossAccountCredentialsInput creds) {
		 final AWSCSOperator op = new AWSCSOperator(this.srResource);
		 Credentials credentials = null;
		 try {
			 credentials = op.getAmazonS3CrossAccountClientInput(creds);
		} catch (AXSecurityException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		} catch (AmazoncsPluginSRException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		}
		 return credentials;
	}  
	
	@Override
	public AwsClient getTempororyClient(final String awsService, final String accessKey, final String secret,
			final String token, final ActivityLogger iLogger) {
		AwsClient awsClient = null;
		ClientConfiguration clientConfiguration = null; 
		// The AWS SDK runs with this class's loader as the thread context class loader. The
		// caller's loader is restored in finally, even when building the client throws.
		final ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		try {
			final String region = srResource.getRegion();
		    // The key, secret and token together form one session credential, and this single
		    // provider backs both the S3 and the KMS branch.
		    final AWSStaticCredentialsProvider credentialsProvider = new AWSStaticCredentialsProvider(new BasicSessionCredentials(accessKey, secret, token));
			// The resource's client configuration is read only for the external temporary
			// credentials auth type. Otherwise clientConfiguration stays null: S3 then gets a
			// default configuration and KMS uses the builder's defaults.
			if(this.srResource.getAuthType().equals(AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral())){
		    try {
				clientConfiguration = srResource.getClientConfiguration();
			} catch (AXSecurityException e) {
				throw new RuntimeException("Exception occurred while setting client configuration"+ e.getLocalizedMessage() + ".");
			}
			}
			    // The match is case-sensitive and covers only "S3" and "KMS". Any other value,
			    // such as "s3", leaves awsClient null, so the method returns null. A null
			    // awsService throws NullPointerException from the switch.
			    switch (awsService) {
			    case "S3":
			    	iLogger.debug("Create S3 Client using temporary credentials : Start");
					// S3 always receives a configuration object, and the same object is later
					// stored in the AwsClient wrapper.
					if(clientConfiguration == null){
						clientConfiguration = new ClientConfiguration();
					}
					final AmazonS3Client amazonS3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
					// A null or empty region skips setRegion, so no region is set here.
					if(region != null && !"".equals(region)){
						amazonS3Client.setRegion(RegionUtils.getRegion(region));
					}
					// Unlike the KMS branch, the S3 wrapper also keeps the raw credentials,
					// region, configuration, and the resource's client type and proxy flag.
					awsClient = new AwsClient(amazonS3Client, accessKey, secret, token, region, clientConfiguration,srResource.getClientType(),srResource.getUseProxy());
					iLogger.debug("Create S3 Client using temporary credentials : End");
					break;
			    case "KMS":
			    	iLogger.debug("Create KMS Client using temporary credentials : Start");
					final AWSKMSClientBuilder awskmsClientBuilder = AWSKMSClientBuilder.standard().withCredentials(credentialsProvider);
					// The builder gets a configuration only when the external temporary
					// credentials branch supplied one.
					if(clientConfiguration != null){
						awskmsClientBuilder.withClientConfiguration(clientConfiguration);
					}
					if(region != null && !"".equals(region)){
						awskmsClientBuilder.withRegion(region);
					}
				   	// build() is declared to return the KMS interface, so this cast throws
				   	// ClassCastException if the built object is not an AmazonWebServiceClient.
				   	awsClient = new AwsClient((AmazonWebServiceClient) awskmsClientBuilder.build());
				   	iLogger.debug("Create KMS Client using temporary credentials : End");
					break;
			    default:
			    	break;
			}
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
		return awsClient;
	}


}
