/*
 * Checks a reply activity's configuration and reports one error, with a fixed code, when its
 * reply-for name is null or empty.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ReplyToJMSMessageValidator implements ActivityConfigurationValidator {
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		ReplyToJMSMessage modelObject = (ReplyToJMSMessage)ctx.getActivityConfigurationModel();
		String asName = modelObject.getReplyFor();
		// A name of only spaces is not empty, so it passes.
		if (asName == null || asName.isEmpty()) {
			ctx.createError("No Reply For Activity Set", null, "BW-JMS-REPLY-0001");
		}
	}
}
