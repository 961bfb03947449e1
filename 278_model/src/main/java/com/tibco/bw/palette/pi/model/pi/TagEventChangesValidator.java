/*
 * Checks a tag-change event source configuration and records error BW-PI-100001 for each required
 * setting that is neither bound nor filled in. For each attribute it first asks the context for a
 * binding property name. Only when that name is null or empty does it read the literal value from
 * the model, and a null or empty value then produces an error on that attribute's feature. Polling
 * interval and schema class are checked every time. The bulk wildcard, file and AF attribute
 * settings are checked only when their own enabling flag is true.
 */
package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * This Class implements the validator for TagEventChanges component type.
 */

public class TagEventChangesValidator implements EventSourceConfigurationValidator {

	/**
	 * The context's configuration model is cast to TagEventChanges, so a model of any other type
	 * fails here with a ClassCastException before any check runs.
	 */
	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
		// Get the model object from the Event Source model that is being validated
		TagEventChanges tagEventChanges = (TagEventChanges) context.getEventSourceConfigurationModel();

		// Get the path for the attribute
		String pollingIntervalPath = context.getAttributeBindingPropertyName("pollingInterval");
		// A non-empty binding property name exempts the attribute, and the literal value is then
		// never read; only an unbound attribute must carry its own value.
		if (pollingIntervalPath == null || "".equals(pollingIntervalPath)) {
			Integer pollingInterval = tagEventChanges.getPollingInterval();
			String attributeName = "PollingInterval";
			if (pollingInterval == null || "".equals(pollingInterval)) {
				// NLS.bind puts the attribute label into the message placeholder, and the error is
				// attached to the polling interval feature of the model.
				context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { attributeName }), null,
						"BW-PI-100001", PiPackage.Literals.TAG_EVENT_CHANGES__POLLING_INTERVAL);
			}

		}
		String shemaClassPath = context.getAttributeBindingPropertyName("shemaClass");

		if (shemaClassPath == null || "".equals(shemaClassPath)) {
			String shemaClass = tagEventChanges.getShemaClass();
			String attributeName = "ShemaClass";
			if (shemaClass == null || "".equals(shemaClass)) {
				context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { attributeName }), null,
						"BW-PI-100001", PiPackage.Literals.TAG_EVENT_CHANGES__SHEMA_CLASS);
			}

		}

		// The three registration flags are independent. Any combination may be on, and each
		// enabled one adds its own check, so one call can report several errors.
		boolean enabbleBulkRegistration = tagEventChanges.isIsBulkRegistrationEnabled();

		if (enabbleBulkRegistration) {
			String bulkRegistrationWildcardPath = context.getAttributeBindingPropertyName("bulkRegistrationWildcard");

			if (bulkRegistrationWildcardPath == null || "".equals(bulkRegistrationWildcardPath)) {
				String bulkRegistrationWildcard = tagEventChanges.getBulkRegistrationWildcard();
				String attributeName = "bulkRegistrationWildcard";
				if (bulkRegistrationWildcard == null || "".equals(bulkRegistrationWildcard)) {
					context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { attributeName }), null,
							"BW-PI-100001", PiPackage.Literals.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD);
				}
			}

		}

		boolean enabbleTagRegistrationFromFile = tagEventChanges.isIsTagRegistrationFromFileEnabled();

		if (enabbleTagRegistrationFromFile) {
			String tagRegistrationFromFilePath = context.getAttributeBindingPropertyName("tagRegistrationFromFile");

			// Unlike the earlier checks, both the binding name and the value are trimmed here, so
			// a whitespace-only entry such as "  " counts as absent.
			if (tagRegistrationFromFilePath == null || "".equals(tagRegistrationFromFilePath.trim())) {
				String tagRegistrationFromFile = tagEventChanges.getTagRegistrationFromFile();
				String attributeName = "Tag Registration From File";
				if (tagRegistrationFromFile == null || "".equals(tagRegistrationFromFile.trim())) {
					context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { attributeName }), null,
							"BW-PI-100001", PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE);
				}
			}

		}

		boolean enabbleTagRegistrationFromAFAttribute = tagEventChanges.isIsTagRegistrationFromAFAttributeEnabled();

		if (enabbleTagRegistrationFromAFAttribute) {
			String tagRegistrationFromAFAttributePath = context.getAttributeBindingPropertyName("tagRegistrationFromAFAttribute");

			if (tagRegistrationFromAFAttributePath == null || "".equals(tagRegistrationFromAFAttributePath.trim())) {
				String tagRegistrationFromAFAttribute = tagEventChanges.getTagRegistrationFromAFAttribute();
				String attributeName = "Tag Registration From AFAttribute";
				if (tagRegistrationFromAFAttribute == null || "".equals(tagRegistrationFromAFAttribute.trim())) {
					context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { attributeName }), null,
							"BW-PI-100001", PiPackage.Literals.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE);
				}
			}

		}
	}

}
