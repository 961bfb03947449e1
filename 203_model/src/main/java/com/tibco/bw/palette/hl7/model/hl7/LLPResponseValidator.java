/*
 * Checks an LLP response configuration. When ReplyFor has no property binding, a null or empty
 * literal value produces error BW-HL7-100001 on LLP_RESPONSE__REPLY_FOR.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.palette.hl7.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class LLPResponseValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        LLPResponse llpresponse = (LLPResponse)context.getActivityConfigurationModel();
        // Any non-empty binding name means the value is supplied through the binding, so the
        // literal is left unchecked. This validator never checks the separator.
        String fileName = context.getAttributeBindingPropertyName("ReplyFor");
        if(fileName == null || "".equals(fileName)) {
            String portValue = llpresponse.getReplyFor();
            if(portValue == null || "".equals(portValue)) {
                context.createError(NLS.bind(
                                Messages.PALETTE_PARAMETER_VALUE_INVALID,
                                new String[] { "ReplyFor" }), null, "BW-HL7-100001",// Error
                                                                                // code
                                Hl7Package.Literals.LLP_RESPONSE__REPLY_FOR);
            }
        }

    }

}
