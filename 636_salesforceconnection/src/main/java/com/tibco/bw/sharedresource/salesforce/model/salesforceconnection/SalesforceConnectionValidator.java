/*
 * Hooks a Salesforce connection into shared resource validation by fetching its configured model
 * from the validation context.
 */
package com.tibco.bw.sharedresource.salesforce.model.salesforceconnection;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class SalesforceConnectionValidator implements SharedResourceConfigurationValidator {

	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) throws ValidationException {
		// The cast throws ClassCastException if the context holds a model of another type.
		SalesforceConnection sharedResourceModel = (SalesforceConnection)context.getSharedResourceModel();
		
	}
}
