/*
 * Validates an FTLReply configuration. The replyFor value must be set literally or through a
 * property binding. When the format is exactly "predefined", the format name must be set in the
 * same way. Errors are created through the context with the activity and process names and do not
 * stop the remaining check.
 */
package com.tibco.bw.palette.ftl.model.ftl;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class FTLReplyValidator implements
		ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context)
			throws ValidationException {
		FTLReply ftlReply = (FTLReply) context.getActivityConfigurationModel();
		// Unlike the other validators, the first required value here is replyFor rather than an
		// endpoint.
		String replyFor = ftlReply.getReplyFor();
		if (replyFor == null || replyFor.isEmpty()) {
			replyFor = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_REPLY__REPLY_FOR.getName()); 
			if (replyFor == null || replyFor.isEmpty()){
				Object[] args = new Object[]{context.getActivityName(),
                        context.getProcessName()};
				LocalizedMessage locMsg = new LocalizedMessage(
						FtlMessageBundle.FTL_REPLY_REPLY_FOR,
						args);
				context.createError(locMsg.getLocalizedMessage(),
						null, "", FtlPackage.Literals.FTL_REPLY__REPLY_FOR);				
			}
		}
		
		String format = ftlReply.getFormat();
		// Null-safe exact comparison; any format other than "predefined" skips the nested check.
		if (format!= null && format.equals("predefined")){
			//predefined
			String formatName = ftlReply.getFormatName();
			if (formatName == null || formatName.isEmpty()){
				formatName = context.getAttributeBindingPropertyName(FtlPackage.Literals.FTL_REPLY__FORMAT_NAME.getName()); 
				if (formatName == null || formatName.isEmpty()){
					Object[] args = new Object[]{context.getActivityName(),
					                     context.getProcessName()};
                    LocalizedMessage locMsg = new LocalizedMessage(
                    		FtlMessageBundle.FTL_REPLY_FORMAT_NAME,
                					args);
                    context.createError(locMsg.getLocalizedMessage(),
                        null, "", FtlPackage.Literals.FTL_REPLY__FORMAT_NAME);				
				}				
			}
		}

	}

}
