/*
 * Validates a Reply To Siebel Event activity by requiring the reply-for attribute to be non-null
 * and non-empty, unless it is bound to a property. The Siebel connection is not checked here.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class ReplyToSiebelEventValidator implements ActivityConfigurationValidator {
	
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
		ReplyToSiebelEvent model = (ReplyToSiebelEvent) context
				.getActivityConfigurationModel();
	
	    // Only check the value when the attribute is not bound to a property
		String replyForModul = context.getAttributeBindingPropertyName("replyFor");
		if (replyForModul == null || "".equals(replyForModul)) {
			String replyFor = model.getReplyFor();
			// The error reuses the code of the connection checks in the other validators. It
			// differs in that it names "ReplyFor" in the message and attaches to the reply-for
			// feature.
			if (replyFor == null || "".equals(replyFor)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "ReplyFor", context.getActivityName(),context.getProcessName()});
			    context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500032", SiebelPackage.Literals.REPLY_TO_SIEBEL_EVENT__REPLY_FOR);
			}
		}

	}

}
