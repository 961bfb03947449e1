/*
 * Checks an FTLGetMessage configuration and reports missing values through the validation context.
 * Endpoint and durable name are always required. Format name is required only for the "predefined"
 * format. A property left empty in the model still passes when the context reports a binding
 * property name for it. The checks run one after another with no early return, so a single call
 * can report several errors, each attached to its own model feature.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLGetMessageValidator implements
		ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		// The cast throws ClassCastException if the context holds a model of another type.
		FTLGetMessage ftlGetMessage = (FTLGetMessage) context.getActivityConfigurationModel();
		String endpoint = ftlGetMessage.getEndpoint();
		if (endpoint == null || endpoint.isEmpty()) {
			// Fallback: an empty literal counts as set when the attribute is bound to a property.
			// Only the binding name is checked here, not the property's value.
			endpoint = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_GET_MESSAGE__ENDPOINT.getName()); 
			if (endpoint == null || endpoint.isEmpty()){
				Object[] args = new Object[]{context.getActivityName(),
                        context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_GETMESSAGE_ENDPOINT,
						args);
				// The args fill the message placeholders in the order activity name, then process
				// name. The error is attached to the endpoint feature so it points at that field.
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_GET_MESSAGE__ENDPOINT);				
			}
		}
		
		
		// Durable name is required regardless of format, unlike the format name below.
		String durableName = ftlGetMessage.getDurableName();
		if (durableName == null || durableName.isEmpty()){
			durableName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_GET_MESSAGE__DURABLE_NAME.getName()); 
			if (durableName == null || durableName.isEmpty()){
				Object[] args = new Object[]{context.getActivityName(),
						context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_GETMESSAGE_DURABLE_NAME,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_GET_MESSAGE__DURABLE_NAME);				
			}
		}
		
		String format = ftlGetMessage.getFormat();
		// The match is exact and case-sensitive, so "Predefined" or a null format skips the
		// format-name check.
		if (format!= null && format.equals("predefined")){
			//predefined
			String formatName = ftlGetMessage.getFormatName();
			if (formatName == null || formatName.isEmpty()){
				formatName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_GET_MESSAGE__FORMAT_NAME.getName()); 
				if (formatName == null || formatName.isEmpty()){
					Object[] args = new Object[]{context.getActivityName(),
					                     context.getProcessName()};
                    LocalizedMessage locMsg = new LocalizedMessage(
                    		FtlMessageBundle.FTL_GETMESSAGE_FORMAT_NAME,
                					args);
                    context.createError(locMsg.getLocalizedMessage(),
                        null, "", FtlPackage.Literals.FTL_GET_MESSAGE__FORMAT_NAME);				
				}				
			}
		}
	}

}
