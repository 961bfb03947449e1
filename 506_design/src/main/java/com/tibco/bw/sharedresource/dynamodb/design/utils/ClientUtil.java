/*
 * Builds AWS DynamoDB clients in two ways. One is a cached client with fixed keys and a 50-second
 * connection timeout. The other is a fresh client per call, with keys resolved from a connection
 * model and default configuration.
 */
package com.tibco.bw.sharedresource.dynamodb.design.utils;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;

public class ClientUtil {

	private static String accessKey = "YOUR_ACCESS_KEY";
	private static String secretKey = "YOUR_SECRET_KEY";
	/**
	 * This timeout is in milliseconds: 50 * 1000 = 50000, which is 50 seconds.
	 */
	private static int connectionTimeout = 50 * 1000;

	private static AmazonDynamoDBClient amazonDynamoDBClient;

	public static AmazonDynamoDBClient getClient() {

		ClientConfiguration clientConfiguration = new ClientConfiguration();
		clientConfiguration.setConnectionTimeout(connectionTimeout);
		// The client is created on the first call only. Later calls return the same instance, and
		// the configuration they build goes unused.
		if (amazonDynamoDBClient == null) {
			amazonDynamoDBClient = new AmazonDynamoDBClient(
					new BasicAWSCredentials(accessKey, secretKey),
					clientConfiguration);
		}
		return amazonDynamoDBClient;
	}

	public static AmazonDynamoDBClient getDynamoDBClient(DynamoDBConnection dynamoDBConnection) {
		String accessKey = SharedResourceUtil.getAccessKey(dynamoDBConnection);
		String secretKey = SharedResourceUtil.getSecretKey(dynamoDBConnection);
		ClientConfiguration clientConfiguration = new ClientConfiguration();
		// Each call builds a new, uncached client, so changed keys take effect on the next test.
		return new AmazonDynamoDBClient(new BasicAWSCredentials(accessKey, secretKey), clientConfiguration);
	}
}
