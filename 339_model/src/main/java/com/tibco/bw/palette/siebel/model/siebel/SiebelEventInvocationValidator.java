/*
 * Validates a Siebel Event Invocation event source rather than an activity, so the model and the
 * name placed in messages come from the event source context. Two independent checks run, one for
 * the Siebel connection and one for the business event name. Each check is skipped when its
 * attribute is bound to a property.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class SiebelEventInvocationValidator implements EventSourceConfigurationValidator {
	
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
		SiebelEventInvocation model = (SiebelEventInvocation) context
				.getEventSourceConfigurationModel();
		
	    // Only check the value when the attribute is not bound to a property
		String siebelConnectionModul = context.getAttributeBindingPropertyName("sblConn");
		// A null or empty binding name is taken to mean unbound, and only then is the literal
		// value required.
		if (siebelConnectionModul == null || "".equals(siebelConnectionModul)) {
			String siebelConnection = model.getSblConn();
			if (siebelConnection == null || "".equals(siebelConnection)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "Siebel Connection", context.getEventSourceName(),context.getProcessName()});
			    context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500032", SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN);
			}
		}
		
	    // Only check bsEventName when it is not bound to a property
		String bsEventNameModul = context.getAttributeBindingPropertyName("bsEventName");
		if (bsEventNameModul == null || "".equals(bsEventNameModul)) {
			String bsEventName = model.getBsEventName();
			// Both checks use the same error code and message key. They differ only in the label
			// and in the feature the error is attached to, which here is the business event name.
			if (bsEventName == null || "".equals(bsEventName)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "Business Event Name", context.getEventSourceName(),context.getProcessName()});
			    context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500032", SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__BS_EVENT_NAME);
			}
		}
		
	}

}
