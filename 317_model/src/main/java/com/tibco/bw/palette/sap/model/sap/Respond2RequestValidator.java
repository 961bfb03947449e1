/*
 * Reports a validation error for a reply activity when its reply-for attribute is neither bound to
 * a property nor set to a non-empty string.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class Respond2RequestValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		 Respond2Request m = (Respond2Request) context.getActivityConfigurationModel();
		 String replyFor;
		 String propName = context.getAttributeBindingPropertyName("replyFor");
		 if (propName == null || "".equals(propName)) {
			 replyFor = m.getReplyFor();
			 if (replyFor == null || "".equals(replyFor)) {
				 
				 // The error reuses code BW-SAP-100001 and names the reply-for feature as its
				 // target.
				 context.createError(
						 NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
    					   new String[] { "ReplyFor" }), null, "BW-SAP-100001",
    					     SapPackage.Literals.RESPOND2_REQUEST__REPLY_FOR);
			 }
		}
		
	}

}
