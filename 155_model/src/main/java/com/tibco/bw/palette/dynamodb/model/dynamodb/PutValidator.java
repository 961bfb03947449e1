/*
 * Checks a put activity's configuration and records an error for each required field left blank.
 * The table name is checked first and then the connection, each on its own. A model missing both
 * gets two BW-DYNAMODB-100001 errors, one tied to each PUT feature.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class PutValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		Put model = (Put) context.getActivityConfigurationModel();
		// A bound table name, meaning a non-empty binding property name, skips the literal check
		// entirely.
		String TableNameModul = context.getAttributeBindingPropertyName("TableName");
		if(TableNameModul==null || "".equals(TableNameModul)){
			String TableName = model.getTableName();
			if(TableName == null || "".equals(TableName)){
				String message = "";
				// The label "TableName" is inserted into the shared invalid-value message
				// template.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"TableName"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.PUT__TABLE_NAME);
		}
	}
	
		// This check runs even when the table name check has already recorded an error.
		String DynamoDBConnectionModul = context.getAttributeBindingPropertyName("DynamoDBConnection");
		if(DynamoDBConnectionModul==null || "".equals(DynamoDBConnectionModul)){
			String DynamoDBConnection = model.getDynamoDBConnection();
			if(DynamoDBConnection == null || "".equals(DynamoDBConnection)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"DynamoDB Connection"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.PUT__DYNAMO_DB_CONNECTION);
		}
	}
}
}
