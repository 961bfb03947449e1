/*
 * Checks a translate HL7 configuration. Only the operation type is required, and only when no
 * property is bound to it.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.palette.hl7.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class TranslateHL7Validator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        TranslateHL7 activityConfigurationModel = (TranslateHL7)context.getActivityConfigurationModel();
        // A null or empty binding name means the literal operation type must be non-empty. If it
        // is not, error BW-HL7-100001 is attached to TRANSLATE_HL7__OPERATION_TYPE. Class name,
        // callback and the class fields are not checked.
        String fileName = context.getAttributeBindingPropertyName("OperationType");
        if(fileName == null || "".equals(fileName)) {
            String portValue = activityConfigurationModel.getOperationType();
            if(portValue == null || "".equals(portValue)) {
                context.createError(NLS.bind(
                                Messages.PALETTE_PARAMETER_VALUE_INVALID,
                                new String[] { "OperationType" }), null, "BW-HL7-100001",// Error
                                                                                // code
                                Hl7Package.Literals.TRANSLATE_HL7__OPERATION_TYPE);
            }
        }

    }

}
