package com.tibco.bw.sharedresource.dynamodb.runtime;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;

/**
 * The DynamoDB connection shared resource at run time: the client that the DynamoDB activities call, signed
 * with the connection's access key and secret key. The client reaches Amazon's endpoint, or the one that the
 * system property {@value #ENDPOINT_PROPERTY} names.
 */
public class DynamoDBConnectionResource {

	/** The endpoint override setting of the AWS client, e.g. http://127.0.0.1:8000 for a local service. */
	public static final String ENDPOINT_PROPERTY = "com.tibco.bw.sharedresource.dynamodb.endpoint";

	private final AmazonDynamoDBClient dynamoDBClient;

	public DynamoDBConnectionResource(DynamoDBConnection connection) {
		dynamoDBClient = new AmazonDynamoDBClient(new BasicAWSCredentials(connection.getAccessKey(), connection.getSecretKey()),
				new ClientConfiguration());
		String endpoint = System.getProperty(ENDPOINT_PROPERTY);
		if (endpoint != null && !endpoint.isEmpty()) {
			dynamoDBClient.setEndpoint(endpoint);
		}
	}

	public AmazonDynamoDBClient getDynamoDBClient() {
		return dynamoDBClient;
	}
}
