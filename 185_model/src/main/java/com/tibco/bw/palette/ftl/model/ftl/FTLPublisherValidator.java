/*
 * Validates an FTLPublisher configuration in two independent checks. The endpoint must be present,
 * either as a literal or through a property binding. The format name must be present in the same
 * way, but only when the format is "predefined". Each failure creates a localized error on the
 * matching feature, with the activity and process names as arguments.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLPublisherValidator implements
		ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		FTLPublisher ftlPublisher = (FTLPublisher) context.getActivityConfigurationModel();
		String endpoint = ftlPublisher.getEndpoint();
		if (endpoint == null || endpoint.isEmpty()) {
			// Only the binding property name is checked, so a binding to a property that resolves
			// to an empty value is not reported here.
			endpoint = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_PUBLISHER__ENDPOINT.getName()); 
			if (endpoint == null || endpoint.isEmpty()){
				Object[] args = new Object[]{context.getActivityName(),
                        context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_PUBLISHER_ENDPOINT,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_PUBLISHER__ENDPOINT);				
			}
		}
		
		String format = ftlPublisher.getFormat();
		// A null or other format value (for example one other than "predefined") needs no format
		// name.
		if (format!= null && format.equals("predefined")){
			//predefined
			String formatName = ftlPublisher.getFormatName();
			if (formatName == null || formatName.isEmpty()){
				formatName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_PUBLISHER__FORMAT_NAME.getName()); 
				if (formatName == null || formatName.isEmpty()){
					Object[] args = new Object[]{context.getActivityName(),
					                     context.getProcessName()};
                    LocalizedMessage locMsg = new LocalizedMessage(
                    		FtlMessageBundle.FTL_PUBLISHER_FORMAT_NAME,
                					args);
                    context.createError(locMsg.getLocalizedMessage(),
                        null, "", FtlPackage.Literals.FTL_PUBLISHER__FORMAT_NAME);				
				}				
			}
		}
	}

}
