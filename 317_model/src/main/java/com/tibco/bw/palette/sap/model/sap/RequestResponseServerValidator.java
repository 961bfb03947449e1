/*
 * Reports a validation error for a request-response server event source when its connection
 * reference or operation is neither bound to a property nor set to a non-empty value. The two
 * attributes are checked independently, so one pass can raise both errors.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class RequestResponseServerValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext context) throws ValidationException {
		 
		 RequestResponseServer m = (RequestResponseServer) context.getEventSourceConfigurationModel();
		 String connection;
		 String operation;
		 // When the attribute is bound to a property, the literal model value is not checked; a
		 // null or empty binding name counts as no binding.
		 String propName = context.getAttributeBindingPropertyName("connectionReference");
		 if (propName == null || "".equals(propName)) {
			 connection = m.getConnectionReference();
			 if (connection == null || "".equals(connection)) {
				 
				 context.createError(
						 NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
    					   new String[] { "SAP Connection" }), null, "BW-SAP-100001",
    					     SapPackage.Literals.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE);
			 }
		}
		propName = context.getAttributeBindingPropertyName("operation");
		if (propName == null || "".equals(propName)) {
			operation = m.getOperation();
			if(operation == null || "".equals(operation)) {
				 
				// Uses the same error code as the connection check; only the label and the target
				// feature differ.
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] { "RFC/BAPI" }), null, "BW-SAP-100001",
								SapPackage.Literals.REQUEST_RESPONSE_SERVER__OPERATION);
			}
		}
		
	}


}
