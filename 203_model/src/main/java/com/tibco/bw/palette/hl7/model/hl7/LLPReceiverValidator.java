/*
 * Checks an LLP receiver configuration at design time. It reports error BW-HL7-100001 against the
 * port attribute when the port has neither a property binding nor a literal value.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.palette.hl7.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class LLPReceiverValidator implements EventSourceConfigurationValidator {

    @Override
    public void validateBWEventSourceConfiguration(EventSourceValidationContext context)
                    throws ValidationException {
        LLPReceiver llpReceiver = (LLPReceiver)context.getEventSourceConfigurationModel();
        // A non-empty binding name means the port comes from a bound property, so the literal
        // value is not checked.
        String fileName = context.getAttributeBindingPropertyName("Port");
        if(fileName == null || "".equals(fileName)) {
            String portValue = llpReceiver.getPort();
            // Null and empty strings both count as missing. For example, port "" with no binding
            // yields one error.
            if(portValue == null || "".equals(portValue)) {
                context.createError(NLS.bind(
                                Messages.PALETTE_PARAMETER_VALUE_INVALID,
                                new String[] { "Port" }), null, "BW-HL7-100001",// Error
                                                                                // code
                                Hl7Package.Literals.LLP_RECEIVER__PORT);
            }
        }

    }

}
