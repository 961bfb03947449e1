/*
 * Checks DynamoDB credentials by building a client from the connection and listing its tables. It
 * records either success or the thrown exception in ConnectionTestBean for the editor section to
 * read.
 */
package com.tibco.bw.sharedresource.dynamodb.design.sections;

import com.tibco.bw.sharedresource.dynamodb.design.utils.ClientUtil;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;

/**
 * ConnectionTestor for DynamoDB Connection
 * 
 *
 */
public class DynamoDBConnectionTestor extends AbstractConnectionTestor {
	
	private DynamoDBConnection  dynamoDBConnection;
	
	public DynamoDBConnectionTestor (DynamoDBConnection  dynamoDBConnection){
		this.dynamoDBConnection = dynamoDBConnection;
	}

	@Override
	protected void testConnection() {
		try {
			// The success flag is set only after listTables returns. Any failure, including bad
			// credentials or a network error, is stored as the exception instead.
			ClientUtil.getDynamoDBClient(dynamoDBConnection).listTables();
			ConnectionTestBean.getInstance().isSuccess = true;
		} catch (Exception e) {
			ConnectionTestBean.getInstance().exception = e;
		}
	}

}
