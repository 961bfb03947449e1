/*
 * Validates a Siebel Event Process event source, reading the model and the name used in messages
 * from the event source context. It requires both the Siebel connection and the business event
 * name to be non-empty. Each requirement is skipped separately when its attribute is bound to a
 * property.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class SiebelEventProcessValidator implements EventSourceConfigurationValidator {
	
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
		SiebelEventProcess model = (SiebelEventProcess) context
				.getEventSourceConfigurationModel();
		
	    // Only check the value when the attribute is not bound to a property
		String siebelConnectionModul = context.getAttributeBindingPropertyName("sblConn");
		// The literal connection is inspected only when the context reports no binding property
		// name, either null or "".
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
			// The test is exact, so an event name of " " passes. A failure shares the connection
			// check's code and message key but is tied to the event name feature.
			if (bsEventName == null || "".equals(bsEventName)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "Business Event Name", context.getEventSourceName(),context.getProcessName()});
			    context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500032", SiebelPackage.Literals.ABSTRACT_EVENT_LISTENER__BS_EVENT_NAME);
			}
		}
		
	}

}
