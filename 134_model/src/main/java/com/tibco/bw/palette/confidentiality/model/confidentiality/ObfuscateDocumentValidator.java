package com.tibco.bw.palette.confidentiality.model.confidentiality;

import com.tibco.bw.palette.confidentiality.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class ObfuscateDocumentValidator implements
		ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {
		ObfuscateDocument model = (ObfuscateDocument) context
				.getActivityConfigurationModel();

		String inputTypeModul = context
				.getAttributeBindingPropertyName("InputType");
		String message = "";
		// Null and an empty binding name are treated alike, so the stored input type is required
		// only when nothing is bound.
		if (inputTypeModul == null || "".equals(inputTypeModul)) {
			String inputType = model.getInputType();
			if (inputType == null || "".equals(inputType)) {
				String messageInputType = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				message = NLS.bind(messageInputType,
						new String[] { "Input Type" });
				context.createError(message, null, "BW-CONFIDENTIALITY-100001",
						ConfidentialityPackage.Literals.OBFUSCATE_DOCUMENT__INPUT_TYPE);
			}
		}
		String fieldsToObfuscateModul = context
				.getAttributeBindingPropertyName("FieldsToObfuscate");
		if (fieldsToObfuscateModul == null || "".equals(fieldsToObfuscateModul)) {
			String fieldsToObfuscate = model.getFieldsToObfuscate();
			if (fieldsToObfuscate == null || "".equals(fieldsToObfuscate)) {
				String messageObfuscate = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				message = NLS
						.bind(messageObfuscate, new String[] { "Fields" });
				context.createError(
						message,
						null,
						"BW-CONFIDENTIALITY-100001",
						ConfidentialityPackage.Literals.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE);
			}
		}
	}
}
