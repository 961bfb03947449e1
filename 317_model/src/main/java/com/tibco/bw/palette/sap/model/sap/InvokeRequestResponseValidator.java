/*
 * Validates the activity's connection reference and operation name, each only when the context
 * reports no property binding for it. A null or empty static value yields a BW-SAP-100001 error on
 * the matching model feature, with the label SAP Connection or RFC/BAPI in the message. The method
 * declares no checked exception, and the two checks run independently.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class InvokeRequestResponseValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		
		String errorMessage = "";
		
		InvokeRequestResponse invokeRequestResponse = (InvokeRequestResponse) context.getActivityConfigurationModel();
		
		String attribute = "connectionReference";
		String attributeValue = context.getAttributeBindingPropertyName(attribute);
		// A null or empty binding name means the value is static and must be present in the model.
		if (null == attributeValue || "".equals(attributeValue))
		{
			String connectionReference= invokeRequestResponse.getConnectionReference();
			if (null == connectionReference || "".equals(connectionReference))
			{
				String args[] = { "SAP Connection" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100001", SapPackage.Literals.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE);
			}
		}
		attribute = "operation";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (null == attributeValue || "".equals(attributeValue))
		{
			String operation= invokeRequestResponse.getOperation();
			// Reported with the label RFC/BAPI; a whitespace-only value passes, since only null
			// and the empty string are tested.
			if (null == operation || "".equals(operation))
			{
				String args[] = { "RFC/BAPI" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.INVOKE_REQUEST_RESPONSE__OPERATION);
			}
		}

	}

}
