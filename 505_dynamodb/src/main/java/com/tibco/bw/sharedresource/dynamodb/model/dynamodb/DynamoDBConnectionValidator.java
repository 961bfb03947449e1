/*
 * Checks a DynamoDB connection shared resource and records an error for each required key left
 * empty. For the access key and then the secret key, it first asks the validation context for a
 * substitution binding name. Only when that name is null or empty does it read the literal value
 * from the model. The two checks run independently, so both errors can be reported in one pass.
 */
package com.tibco.bw.sharedresource.dynamodb.model.dynamodb;

import com.tibco.bw.sharedresource.dynamodb.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class DynamoDBConnectionValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		DynamoDBConnection sharedResourceModel = (DynamoDBConnection)context.getSharedResourceModel();
		String substituationBindingPropertyName = null;				

		// When a non-empty binding name comes back, the literal value is not checked at all.
		substituationBindingPropertyName = context.getSubstitutionBindingPropertyName(DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__ACCESS_KEY.getName());		
		if(substituationBindingPropertyName == null || "".equals(substituationBindingPropertyName)){
			String sharedResourceAttribute = sharedResourceModel.getAccessKey();
			if( sharedResourceAttribute == null || "".equals(sharedResourceAttribute) )
			{
				String sharedResouceAttributeDisplayName = "";

				String message = null;
				String key = null;

				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "Access Key" });
				// Both keys share this error code; the message text and the attribute passed to
				// createError tell them apart.
				key = "BW-DYNAMODB-100001";
				context.createError(message, null, key, DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__ACCESS_KEY);
			}
		}
		
		substituationBindingPropertyName = context.getSubstitutionBindingPropertyName(DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__SECRET_KEY.getName());		
		if(substituationBindingPropertyName == null || "".equals(substituationBindingPropertyName)){
			String sharedResourceAttribute = sharedResourceModel.getSecretKey();
			if( sharedResourceAttribute == null || "".equals(sharedResourceAttribute) )
			{
				String sharedResouceAttributeDisplayName = "";

				String message = null;
				String key = null;

				message = NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "Secret Key" });
				key = "BW-DYNAMODB-100001";
				context.createError(message, null, key, DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__SECRET_KEY);
			}
		}
		
	}

}
