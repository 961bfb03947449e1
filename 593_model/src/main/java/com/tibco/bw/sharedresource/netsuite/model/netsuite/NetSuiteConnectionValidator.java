/*
 * Validation hook for NetSuite connection shared resources. It takes the model from the validation
 * context and casts it to NetSuiteConnection, which throws ClassCastException for any other model
 * type.
 */
package com.tibco.bw.sharedresource.netsuite.model.netsuite;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class NetSuiteConnectionValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context)
			throws ValidationException {
		
		NetSuiteConnection connection = (NetSuiteConnection)context.getSharedResourceModel();

	}

}
