/*
 * Creates AWS KMS and S3 clients from one held shared-resource configuration. The two plain
 * getters each build a fresh AWSCSOperator on that configuration and turn its checked security or
 * plugin exceptions into RuntimeException, so callers see no checked exception. The
 * temporary-client method instead builds the client itself from session credentials passed in. It
 * takes the region, client type, proxy flag and, for one auth type, the client configuration from
 * the same resource, and wraps the result in AwsClient.
 */
package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.tibco.bw.palette.amazoncs.runtime.AWSCSOperator;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResource;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsPluginSRException;
import com.tibco.security.AXSecurityException;

import java.io.Serializable;

/**
 * 
 * This class is accessor class which accesses AWS client operator<br/>
 *
 */

public class AWSClientAccessorImpl implements AWSClientAccessor, Serializable {

	/**
	 * This is the only state. It is final and set once, so every call reads the same configuration
	 * object.
	 */
	private final AmazoncsClientConfigurationResource srResource;
	private static final long serialVersionUID = 1L;
	/**
	 * Constructor for AWSClientAccessorImpl
	 * 
	 * @param srResource
	 *          : AmazoncsClientConfigurationResource 
	 */
	public AWSClientAccessorImpl(AmazoncsClientConfigurationResource srResource) {
		this.srResource = srResource;
	}

	/**
	 * Method to get AWS KMS client
	 *         
	 * @return AWSKMSClientBuilder : Builder for AWS KMS client
	 */
	@Override
	public AWSKMSClientBuilder getAWSKMSClient() {

		// A new operator is made on each call and nothing is cached here, so every call goes
		// through the operator again.
		AWSCSOperator op = new AWSCSOperator(srResource);
		AWSKMSClientBuilder awsKMSClient = null;
		try {
			awsKMSClient = op.getAmazonKMSClient();
		} catch (AXSecurityException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		} catch (AmazoncsPluginSRException e) {
			throw new RuntimeException("Failed to recover client: " + e.getLocalizedMessage() + ".");
		}
		return awsKMSClient;
	}

	/**
	 * Method to get AWS S3 client
	 *         
	 * @return AmazonS3Client : AWS S3 client
	 */
	@Override
	public AmazonS3Client getAmazonS3Client() {

		AWSCSOperator op = new AWSCSOperator(srResource);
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

	/**
	 * Method to get a temporary AWS KMS or S3 client
	 *         
	 * @return awsClient : awsClient wrapping the client for the given service, or null for an unknown service
	 */
	@Override
	public AwsClient getTempororyClient(String awsService, String accessKey, String secret, String token,
			ActivityLogger activityLogger) {

		AwsClient awsClient = null;
		ClientConfiguration clientConfiguration = null;
		// The caller's context class loader is saved and this class's loader is installed for the
		// SDK calls. The finally block restores the caller's loader even if building fails.
		final ClassLoader loader = Thread.currentThread().getContextClassLoader();

		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		try {
			String region = srResource.getRegion();
			AWSStaticCredentialsProvider credentialsProvider = new AWSStaticCredentialsProvider(
					new BasicSessionCredentials(accessKey, secret, token));

			// The client configuration comes from the resource only for external temporary
			// credentials; for other auth types it stays null at this point.
			if (srResource.getAuthType().equals(AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral())) {
				try {
					clientConfiguration = srResource.getClientConfiguration();
				} catch (AXSecurityException e) {
					throw new RuntimeException("Exception occurred while setting client configuration"
							+ e.getLocalizedMessage() + ".");
				}
			}

			// A null service name throws NullPointerException from the switch. Any name other than
			// exactly KMS or S3 matches no case and leaves awsClient null.
			switch (awsService) {
			case "KMS":
				activityLogger.debug("Create KMS Client using temporary credentials : Start");
				AWSKMSClientBuilder awskmsClientBuilder = AWSKMSClientBuilder.standard().withCredentials(credentialsProvider);
				if (clientConfiguration != null) {
					awskmsClientBuilder.withClientConfiguration(clientConfiguration);
				}
				if (region != null && !"".equals(region)) {
					awskmsClientBuilder.withRegion(region);
				}
				// Wrapped with the one-argument constructor, so the AwsClient's credential, region
				// and config fields keep their defaults (null, 0, false).
				awsClient = new AwsClient((AmazonWebServiceClient) awskmsClientBuilder.build());
				activityLogger.debug("Create KMS Client using temporary credentials : End");
				break;
			case "S3":
				activityLogger.debug("Create S3 Client using temporary credentials : Start");
				// Guarantees a non-null configuration for the AwsClient constructor below, which
				// reads many values from it. For example, a non-external auth type gets a default
				// ClientConfiguration here.
				if (clientConfiguration == null) {
					clientConfiguration = new ClientConfiguration();
				}
				AmazonS3Client s3ClientBuilder = new AmazonS3Client(credentialsProvider, clientConfiguration);
				// An empty region string is treated like null, and setRegion is not called.
				if (region != null && !"".equals(region)) {
					s3ClientBuilder.setRegion(RegionUtils.getRegion(region));
				}
				awsClient = new AwsClient(s3ClientBuilder, accessKey, secret, token, region, clientConfiguration,
						srResource.getClientType(), srResource.getUseProxy());
				activityLogger.debug("Create S3 Client using temporary credentials : End");
				break;
			}
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
		return awsClient;

	}
}
