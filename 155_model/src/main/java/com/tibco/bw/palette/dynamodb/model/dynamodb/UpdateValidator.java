/*
 * Checks an update activity's configuration and records an error for each required field left
 * blank. The table name and the connection are checked separately, so zero, one or two errors can
 * result. The return value is not checked. Each error has code BW-DYNAMODB-100001 and points at
 * the matching UPDATE feature.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class UpdateValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		Update model = (Update) context.getActivityConfigurationModel();
		// A non-empty binding property name means the value comes from a bound property, so the
		// literal table name is checked only when no binding exists.
		String TableNameModul = context.getAttributeBindingPropertyName("TableName");
		if(TableNameModul==null || "".equals(TableNameModul)){
			String TableName = model.getTableName();
			if(TableName == null || "".equals(TableName)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"Table Name"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.UPDATE__TABLE_NAME);
		}
	}
	
		// The connection is checked the same way and regardless of the table name outcome.
		String DynamoDBConnectionModul = context.getAttributeBindingPropertyName("DynamoDBConnection");
		if(DynamoDBConnectionModul==null || "".equals(DynamoDBConnectionModul)){
			String DynamoDBConnection = model.getDynamoDBConnection();
			if(DynamoDBConnection == null || "".equals(DynamoDBConnection)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"DynamoDB Connection"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.UPDATE__DYNAMO_DB_CONNECTION);
		}
	}
}
}
