package com.tibco.bw.palette.amazoncs.design;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.tibco.bw.palette.amazoncs.design.utils.SharedResourceUtil;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;

/**
 * Utility class to return a AmazonS3Client configured with access key and
 * secret
 */
public class ClientUtil {

	// Connection timeout
	private static int connectionTimeout = 50 * 1000;
	private static AmazonS3Client amazonS3Client;

	/**
	 * Returns a AmazonS3Client configured with access key and secret
	 * 
	 * @param amazons3ClientConfiguration
	 * @return a AmazonS3Client configured with access key and secret
	 */
	public static AmazonS3Client getAmazonS3Client(AmazoncsClientConfiguration amazons3ClientConfiguration) {
		// Credentials are read from the shared resource configuration on each call, so a changed
		// key or secret applies to the next client built.
		String accessKey = SharedResourceUtil.getAccessKey(amazons3ClientConfiguration);

		String secretKey = SharedResourceUtil.getSecretKey(amazons3ClientConfiguration);
		ClientConfiguration clientConfiguration = new ClientConfiguration();
		clientConfiguration.setConnectionTimeout(connectionTimeout);
		// A new client is built on every call, with the configured connection timeout.
		return new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey), clientConfiguration);
	}

}
