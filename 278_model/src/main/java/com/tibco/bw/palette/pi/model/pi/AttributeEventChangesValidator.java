/*
 * Checks an event source for attribute changes before it runs. PollingInterval and ShemaClass are
 * required unless bound, while the bulk registration wildcard and the registration file are
 * required only when their enabling flags are true. Each missing value creates an error with code
 * BW-PI-100001, bound to the matching model feature. The checks are independent, so one call can
 * report several errors.
 */
package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class AttributeEventChangesValidator implements EventSourceConfigurationValidator {

	public AttributeEventChangesValidator() {
	}
	
	public void validateBWEventSourceConfiguration(EventSourceValidationContext ctx) throws ValidationException {
		final AttributeEventChanges configurationModel = (AttributeEventChanges) ctx.getEventSourceConfigurationModel();
		
		// A binding property name stands in for a literal value, so the stored interval is read
		// only when no binding is named.
		String pollingIntervalBindValue = ctx.getAttributeBindingPropertyName("pollingInterval");
		if(pollingIntervalBindValue == null || "".equals(pollingIntervalBindValue)){
			Integer num = configurationModel.getPollingInterval();
			if(num == null ||"".equals(num)){
				String message = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				String iDPhrase = "";
				ctx.createError(
						NLS.bind(message, new String[] { "PollingInterval" }), null, "BW-PI-100001", PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__POLLING_INTERVAL );
			}
		}
		
		// A ShemaClass that is unbound and null or "" produces an error naming "ShemaClass".
		String shemaClassBindValue = ctx.getAttributeBindingPropertyName("shemaClass");
		if(shemaClassBindValue == null || "".equals(shemaClassBindValue)){
			String str = configurationModel.getShemaClass();
			if(str == null ||"".equals(str)){
				String message = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				String iDPhrase = "";
				ctx.createError(
						NLS.bind(message, new String[] { "ShemaClass" }), null, "BW-PI-100001", PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__SHEMA_CLASS );
			}
		}
		
		// bulk registration
		if(configurationModel.isIsBulkRegistrationEnabled()){
			// This runs only when bulk registration is enabled, so with the flag off an empty
			// wildcard passes. Neither value is trimmed here, so a wildcard of "  " counts as
			// present.
			String bulkRecWildStrBindValue = ctx.getAttributeBindingPropertyName("bulkRegistrationWildcard");
			if(bulkRecWildStrBindValue == null || "".equals(bulkRecWildStrBindValue)){
				String str = configurationModel.getBulkRegistrationWildcard();
				if(str == null ||"".equals(str)){
					String message = Messages.PALETTE_PARAMETER_VALUE_INVALID;
					String iDPhrase = "";
					ctx.createError(
							NLS.bind(message, new String[] { "bulkRegistrationWildcard" }), null, "BW-PI-100001", PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD );
				}
			}
		}
		
		// Unlike the checks above, both the binding name and the stored path are trimmed. A path
		// of "  " with no binding therefore counts as empty and produces an error labelled
		// "Attribute Registration From File".
		if(configurationModel.isIsAttributeRegistrationFromFileEnabled()){
			String attRegBindingValue = ctx.getAttributeBindingPropertyName("attributeRegistrationFromFile");
			if(attRegBindingValue == null || "".equals(attRegBindingValue.trim())){
				String attRegStringValue = configurationModel.getAttributeRegistrationFromFile();
				if(attRegStringValue == null || "".equals(attRegStringValue.trim())){
					String message = Messages.PALETTE_PARAMETER_VALUE_INVALID;
					String iDPhrase = "";
					ctx.createError(
							NLS.bind(message, new String[] { "Attribute Registration From File" }), null, "BW-PI-100001", PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES__ATTRIBUTE_REGISTRATION_FROM_FILE );
				}
			}
		}
		
	}

}
