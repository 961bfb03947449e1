package com.tibco.bw.sharedresource.dynamodb.model.helper;

import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage;

import javax.xml.namespace.QName;

/** The type of the DynamoDB connection shared resource, in the namespace of its model. */
public class DynamoDBConstants {

	public static final QName DYNAMODBCONNECTION_QNAME = new QName(DynamodbPackage.eNS_URI, "DynamoDBConnection",
			DynamodbPackage.eNS_PREFIX);
}
