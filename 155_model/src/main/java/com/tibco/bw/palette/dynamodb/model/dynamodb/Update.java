/*
 * Configuration model for the update activity: the connection, the table name, attribute entries
 * and a return value setting kept as a string.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Update extends EObject {
	String getDynamoDBConnection();
	void setDynamoDBConnection(String dynamoDBConnection);
	String getTableName();
	void setTableName(String tableName);
	EList<AttributeProperties> getAttributes();
	String getReturnValue();
	void setReturnValue(String returnValue);
}
