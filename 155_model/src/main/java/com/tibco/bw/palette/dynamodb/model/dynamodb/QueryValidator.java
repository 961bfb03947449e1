/*
 * Checks a query activity's configuration and records an error for each required field left blank.
 * Only the table name and the connection are checked; the query type and the flags are not. Each
 * error has code BW-DYNAMODB-100001 and is tied to the matching QUERY feature.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class QueryValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		Query model = (Query) context.getActivityConfigurationModel();
		// A null or "" binding name means the table name is not bound, so only then must its
		// literal value be non-empty.
		String TableNameModul = context.getAttributeBindingPropertyName("TableName");
		if(TableNameModul==null || "".equals(TableNameModul)){
			String TableName = model.getTableName();
			if(TableName == null || "".equals(TableName)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"Table Name"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.QUERY__TABLE_NAME);
		}
	}
	
		// The connection follows the same rule, and the check is independent of the table name
		// result.
		String DynamoDBConnectionModul = context.getAttributeBindingPropertyName("DynamoDBConnection");
		if(DynamoDBConnectionModul==null || "".equals(DynamoDBConnectionModul)){
			String DynamoDBConnection = model.getDynamoDBConnection();
			if(DynamoDBConnection == null || "".equals(DynamoDBConnection)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"DynamoDB Connection"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.QUERY__DYNAMO_DB_CONNECTION);
		}
	}
}
}
