/*
 * Checks a delete activity's configuration and records an error for each required field left
 * blank. The table name and the connection are checked separately, in that order, so one model can
 * get zero, one or two errors. Each error has code BW-DYNAMODB-100001 and is tied to the DELETE
 * feature it concerns.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class DeleteValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		Delete model = (Delete) context.getActivityConfigurationModel();
		// A binding property name that is null or "" means the field is not bound, so only then is
		// the literal table name checked.
		String TableNameModul = context.getAttributeBindingPropertyName("TableName");
		if(TableNameModul==null || "".equals(TableNameModul)){
			String TableName = model.getTableName();
			if(TableName == null || "".equals(TableName)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"Table Name"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.DELETE__TABLE_NAME);
		}
	}
	
		// The same rule applies to the connection. A bound connection passes even if its literal
		// value is empty.
		String DynamoDBConnectionModul = context.getAttributeBindingPropertyName("DynamoDBConnection");
		if(DynamoDBConnectionModul==null || "".equals(DynamoDBConnectionModul)){
			String DynamoDBConnection = model.getDynamoDBConnection();
			if(DynamoDBConnection == null || "".equals(DynamoDBConnection)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"DynamoDB Connection"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.DELETE__DYNAMO_DB_CONNECTION);
		}
	}
}
}
