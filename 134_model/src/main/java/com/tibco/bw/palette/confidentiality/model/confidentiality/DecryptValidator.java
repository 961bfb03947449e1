/*
 * Checks a Decrypt activity's configuration in two independent passes, first the key and then the
 * decryption type. Each pass is skipped when the context gives a binding property name for that
 * attribute; otherwise a null or empty model value raises error BW-CONFIDENTIALITY-100001 tied to
 * the matching Literals feature, so one run can report both errors.
 */
package com.tibco.bw.palette.confidentiality.model.confidentiality;

import com.tibco.bw.palette.confidentiality.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class DecryptValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {
		Decrypt model = (Decrypt) context.getActivityConfigurationModel();
		String ecodecyptionKeyType = "Key";
		String KeyModul = context
				.getAttributeBindingPropertyName(ecodecyptionKeyType);
		String message = "";
		// Null and an empty binding name both count as no binding, so only then is the stored key
		// read and required to be non-empty.
		if (KeyModul == null || "".equals(KeyModul)) {
			String Key = model.getKey();
			if (Key == null || "".equals(Key)) {
				String messageKey = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				message = NLS.bind(messageKey,
						new String[] { "Key" });
				context.createError(message, null, "BW-CONFIDENTIALITY-100001",
						ConfidentialityPackage.Literals.DECRYPT__KEY);
			}
		}
		String ecoencryptionKeyType = "decyptionType";
		String decyptionTypeModul = context.getAttributeBindingPropertyName(ecoencryptionKeyType);
		if(decyptionTypeModul==null||"".equals(decyptionTypeModul))
		{
			String decyptionType = model.getDecyptionType();
			if(decyptionType==null||"".equals(decyptionType))
			{
				String messageEncryptionKey = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				message =NLS.bind(messageEncryptionKey, new String[] { "Decryption Type" });
				context.createError(message, null, "BW-CONFIDENTIALITY-100001",ConfidentialityPackage.Literals.DECRYPT__DECYPTION_TYPE);
			}
		}
		
	}

}
