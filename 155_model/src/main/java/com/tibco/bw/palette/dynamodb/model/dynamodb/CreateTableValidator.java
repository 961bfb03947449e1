/*
 * Checks a create-table activity's configuration and records an error for each required field left
 * blank. The table name and the connection are checked separately, so a model missing both gets
 * two errors. Both errors carry the code BW-DYNAMODB-100001 and point at the matching model
 * feature.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class CreateTableValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		CreateTable model = (CreateTable) context.getActivityConfigurationModel();
		// A non-empty binding property name means the field is filled from a bound property. The
		// literal model value is checked only when there is no such binding, for example when this
		// returns null or "".
		String TableNameModul = context.getAttributeBindingPropertyName("TableName");
		if(TableNameModul==null || "".equals(TableNameModul)){
			String TableName = model.getTableName();
			if(TableName == null || "".equals(TableName)){
				String message = "";
				// NLS.bind puts the label "TableName" into the shared invalid-value message; the
				// label has no space here, as in the put validator.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"TableName"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.CREATE_TABLE__TABLE_NAME);
		}
	}
	
		// This check runs whether or not the table name check failed, so errors add up instead of
		// stopping at the first.
		String DynamoDBConnectionModul = context.getAttributeBindingPropertyName("DynamoDBConnection");
		if(DynamoDBConnectionModul==null || "".equals(DynamoDBConnectionModul)){
			String DynamoDBConnection = model.getDynamoDBConnection();
			if(DynamoDBConnection == null || "".equals(DynamoDBConnection)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"DynamoDB Connection"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.CREATE_TABLE__DYNAMO_DB_CONNECTION);
		}
	}
}
}
