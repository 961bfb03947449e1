/*
 * Configuration model for the event trigger, which holds only a connection string.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import org.eclipse.emf.ecore.EObject;

public interface EventTrigger extends EObject {
	String getDynamoDBConnection();
	void setDynamoDBConnection(String dynamoDBConnection);
}
