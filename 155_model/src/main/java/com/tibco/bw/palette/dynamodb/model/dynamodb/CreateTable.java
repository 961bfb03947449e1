/*
 * Configuration model for the create-table activity. It holds the connection and table name as
 * strings, a live list of attribute entries, and the read and write capacity units, which are kept
 * as strings rather than numbers.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CreateTable extends EObject {
	String getDynamoDBConnection();
	void setDynamoDBConnection(String dynamoDBConnection);
	String getTableName();
	void setTableName(String tableName);
	EList<AttributeProperties> getAttributes();
	String getReadCapacityUnits();
	void setReadCapacityUnits(String readCapacityUnits);
	String getWriteCapacityUnits();
	void setWriteCapacityUnits(String writeCapacityUnits);
}
