/*
 * Checks the event trigger's configuration. It records error BW-DYNAMODB-100001 against the
 * connection feature when the connection is neither bound to a property nor set to a non-empty
 * value.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import com.tibco.bw.palette.dynamodb.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class EventTriggerValidator implements EventSourceConfigurationValidator {

	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException{
		EventTrigger model = (EventTrigger) context.getEventSourceConfigurationModel();
		
		// Only an unbound field is checked: a null or "" binding name sends the check to the
		// literal connection value.
		String DynamoDBConnectionModul = context.getAttributeBindingPropertyName("DynamoDBConnection");
		if(DynamoDBConnectionModul==null || "".equals(DynamoDBConnectionModul)){
			String DynamoDBConnection = model.getDynamoDBConnection();
			if(DynamoDBConnection == null || "".equals(DynamoDBConnection)){
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{"DynamoDB Connection"});
			context.createError(message,null,"BW-DYNAMODB-100001",DynamodbPackage.Literals.EVENT_TRIGGER__DYNAMO_DB_CONNECTION);
		}
	}
}
}
