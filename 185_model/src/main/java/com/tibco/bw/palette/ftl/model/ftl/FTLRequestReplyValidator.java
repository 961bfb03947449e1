/*
 * Validates an FTLRequestReply configuration in order: endpoint, request format name, reply format
 * name, then activity timeout. Presence checks accept either a literal value or a property binding
 * name. The timeout is handled differently: a binding is resolved to its process property value,
 * and the result must then parse as a long of zero or more. The steps never return early, so one
 * bad configuration can yield several errors.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLRequestReplyValidator implements ActivityConfigurationValidator {
	
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) throws ValidationException {
		FTLRequestReply ftlRequestReply = (FTLRequestReply) context.getActivityConfigurationModel();
		String endpoint = ftlRequestReply.getEndpoint();
		if (endpoint == null || endpoint.isEmpty()) {
			endpoint = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_REQUEST_REPLY__ENDPOINT.getName()); 
			if (endpoint == null || endpoint.isEmpty()){
				Object[] args = new Object[]{context.getActivityName(),
                        context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_REQUESTREPLY_ENDPOINT,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_REQUEST_REPLY__ENDPOINT);				
			}
		}
		
		// The request side is checked against its own format and name; the reply side below
		// repeats this with the reply features.
		String format = ftlRequestReply.getRequestFormat();
		if (format!= null && format.equals("predefined")){
			//predefined
			String formatName = ftlRequestReply.getRequestFormatName();
			if (formatName == null || formatName.isEmpty()){
				formatName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME.getName()); 
				if (formatName == null || formatName.isEmpty()){
					Object[] args = new Object[]{context.getActivityName(),
					                     context.getProcessName()};
                    LocalizedMessage locMsg = new LocalizedMessage(
                    		FtlMessageBundle.FTL_REQUESTREPLY_REQUEST_FORMAT_NAME,
                					args);
                    context.createError(locMsg.getLocalizedMessage(),
                    		null, "", FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME);				
				}				
			}
		}
		
		// The format variable is reused for the reply format; nothing from the request check
		// carries over.
		format = ftlRequestReply.getReplyFormat();
		if (format!= null && format.equals("predefined")){
			//predefined
			String formatName = ftlRequestReply.getReplyFormatName();
			if (formatName == null || formatName.isEmpty()){
				formatName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME.getName()); 
				if (formatName == null || formatName.isEmpty()){
					Object[] args = new Object[]{context.getActivityName(),
					                     context.getProcessName()};
                    LocalizedMessage locMsg = new LocalizedMessage(
                    		FtlMessageBundle.FTL_REQUESTREPLY_REPLY_FORMAT_NAME,
                					args);
                    context.createError(locMsg.getLocalizedMessage(),
                    		null, "", FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME);				
				}				
			}
		}
		
		String activityTimeoutStr = ftlRequestReply.getActivityTimeout();
		if (activityTimeoutStr == null || activityTimeoutStr.isEmpty()) {
			// The binding name is resolved to the property's value on the next line, so the value,
			// not just the name, is checked and later parsed.
			activityTimeoutStr = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT.getName());
			// A missing binding gives a null name here; what getProcessPropertyValue returns for
			// null is up to the context.
			activityTimeoutStr = context.getProcessPropertyValue(activityTimeoutStr);
			if (activityTimeoutStr == null || activityTimeoutStr.isEmpty()) {
				Object[] args = new Object[]{context.getActivityName(),
						context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_REQUESTREPLY_ACTIVITY_TIMEOUT,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT);		
			}
		}
		
		// Parses the literal or resolved value. Example: "30" passes, "-1" and "30s" fail. An
		// empty resolved value "" gets the missing-value error above and also fails parsing here,
		// giving two errors. A null value gets only the first.
		if (activityTimeoutStr != null) {
			boolean exceptionThrown = false;
			long longActivityTimeout = 0;
			try {
				// Long.parseLong allows a leading sign but no whitespace or unit suffix.
				longActivityTimeout = Long.parseLong(activityTimeoutStr);
			} catch (Throwable e) {
				exceptionThrown = true;
			}
			// Zero is accepted; only negative values or text that cannot be parsed are rejected.
			if (exceptionThrown == true || longActivityTimeout < 0) {
				Object[] args = new Object[]{context.getActivityName(),
						context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_REQUESTREPLY_INCORRECT_ACTIVITY_TIMEOUT,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT);	
			}
		}
	}

}
