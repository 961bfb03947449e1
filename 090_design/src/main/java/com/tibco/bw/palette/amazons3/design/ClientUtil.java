/*
 * Creates Amazon S3 SDK clients for design-time use from the access and secret keys held in a
 * shared-resource client configuration.
 */
package com.tibco.bw.palette.amazons3.design;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.tibco.bw.palette.amazons3.design.utils.SharedResourceUtil;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;

public class ClientUtil {

	/**
	 * In milliseconds, as the SDK client configuration expects, so 50000 is a 50-second connect
	 * timeout.
	 */
	private static int connectionTimeout = 50000;

	private static AmazonS3Client amazonS3Client;

	/**
	 * Builds a new client on every call from the configuration's access and secret keys, with the
	 * configured connection timeout.
	 */
	public static AmazonS3Client getAmazonS3Client(
			Amazons3ClientConfiguration amazons3Configuration) {

		String accessKey = SharedResourceUtil
				.getAccessKey(amazons3Configuration);

		String secretKey = SharedResourceUtil
				.getSecretKey(amazons3Configuration);

		ClientConfiguration clientConfiguration = new ClientConfiguration();
		clientConfiguration.setConnectionTimeout(connectionTimeout);

		// Credentials are fixed when the client is built, so a later change to the configuration
		// needs a new call.
		return new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey),
				clientConfiguration);

	}

}
