/*
 * Design-time check for the writer activity: it casts the configuration model to VCardWriter and
 * reports nothing, so a model of another type fails with ClassCastException.
 */
package com.tibco.bw.palette.vcard.model.vcard;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class VCardWriterValidator implements ActivityConfigurationValidator{
	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext validationContext) {
		@SuppressWarnings("unused")
		VCardWriter activityModel = (VCardWriter) validationContext
				.getActivityConfigurationModel();
	}
}
