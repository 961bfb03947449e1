/*
 * Validates a ConsumeOData activity's settings by checking that its connection reference and
 * service name are filled in. Each check runs only when that attribute has no binding property
 * name. A missing value is reported with code BW-S4HANA-100001 against the matching model
 * attribute. Both checks always run, so both errors can appear together.
 */
package com.tibco.bw.palette.s4hana.model.s4hana;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class ConsumeODataValidator implements ActivityConfigurationValidator{
	
	public void validateBWActivityConfiguration(final ActivityValidationContext context) throws ValidationException {

		ConsumeOData model = (ConsumeOData)context.getActivityConfigurationModel();
		String activityName = context.getActivityName();
	
		// With a binding property name present, the model's own connection reference is not
		// checked, so a blank model value then passes.
		String connReferenceModule=context.getAttributeBindingPropertyName("connectionReference");
		if(S4Util.isEmpty(connReferenceModule)){
			String connectionReference = model.getConnectionReference();
			if(S4Util.isEmpty(connectionReference)) {
				// The placeholders receive the field label and the activity name, so the message
				// says which activity lacks the value.
				String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { "SAP S/4HANA Cloud Connection", activityName });
				context.createError(message, null, "BW-S4HANA-100001", S4hanaPackage.Literals.CONSUME_ODATA__CONNECTION_REFERENCE);
			}
		}

		// Same rule as for the connection: only an unbound service name is checked against the
		// model.
		String serviceNameModule=context.getAttributeBindingPropertyName("serviceName");
		if(S4Util.isEmpty(serviceNameModule)){
	    	String serviceName = model.getServiceName();
	    	// A null or empty service name raises the error here.
	    	if(S4Util.isEmpty(serviceName)) {
	    		String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { "SAP S/4HANA Cloud API", activityName });
	    		context.createError(message, null, "BW-S4HANA-100001", S4hanaPackage.Literals.CONSUME_ODATA__SERVICE_NAME);
	    	}	
		}
	}
}
