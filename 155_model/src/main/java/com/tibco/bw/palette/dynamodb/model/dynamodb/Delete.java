/*
 * Configuration model for the delete activity: the connection, the table name and a live list of
 * attribute entries.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Delete extends EObject {
	String getDynamoDBConnection();
	void setDynamoDBConnection(String dynamoDBConnection);
	String getTableName();
	void setTableName(String tableName);
	EList<AttributeProperties> getAttributes();
}
