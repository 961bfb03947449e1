/*
 * Checks an LLP request-response configuration by applying one rule to port and then to host: an
 * attribute with no property binding must hold a non-empty literal. Each failure is reported on
 * its own, with code BW-HL7-100001 and that attribute's Literals constant, so both errors can
 * appear in one run.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.palette.hl7.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class LLPRequestResponseValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        LLPRequestResponse llpRequestResponse = (LLPRequestResponse)context.getActivityConfigurationModel();
        // A binding name for Port skips the literal check. A null or empty name means the
        // attribute is unbound.
        String fileName = context.getAttributeBindingPropertyName("Port");
        if(fileName == null || "".equals(fileName)) {
            String portValue = llpRequestResponse.getPort();
            if(portValue == null || "".equals(portValue)) {
                context.createError(NLS.bind(
                                Messages.PALETTE_PARAMETER_VALUE_INVALID,
                                new String[] { "Port" }), null, "BW-HL7-100001",// Error
                                                                                // code
                                Hl7Package.Literals.LLP_REQUEST_RESPONSE__PORT);
            }
        }
        // The variable is reused for the Host binding. Host is checked whatever the port result
        // was, so an empty port and an empty host with no bindings give two errors.
        fileName = context.getAttributeBindingPropertyName("Host");
        if(fileName == null || "".equals(fileName)) {
            String portValue = llpRequestResponse.getHost();
            if(portValue == null || "".equals(portValue)) {
                context.createError(NLS.bind(
                                Messages.PALETTE_PARAMETER_VALUE_INVALID,
                                new String[] { "Host" }), null, "BW-HL7-100001",// Error
                                                                                // code
                                Hl7Package.Literals.LLP_REQUEST_RESPONSE__HOST);
            }
        }


    }

}
