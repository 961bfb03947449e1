/*
 * Configuration model for the query activity. It holds the connection, table name and attribute
 * entries, a query type string, and two boolean flags for consistent read and scan index
 * direction.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Query extends EObject {
	String getDynamoDBConnection();
	void setDynamoDBConnection(String dynamoDBConnection);
	String getTableName();
	void setTableName(String tableName);
	EList<AttributeProperties> getAttributes();
	String getQueryType();
	void setQueryType(String queryType);
	boolean isConsistentRead();
	void setConsistentRead(boolean consistentRead);
	boolean isScanIndexForward();
	void setScanIndexForward(boolean scanIndexForward);
}
