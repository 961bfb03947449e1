/*
 * Checks an Encrypt activity's configuration in two independent passes, key first and encryption
 * type second. A pass runs only when the context has no binding property name for its attribute,
 * and a null or empty model value then raises error BW-CONFIDENTIALITY-100001 against the matching
 * Literals feature; neither pass stops the other.
 */
package com.tibco.bw.palette.confidentiality.model.confidentiality;

import com.tibco.bw.palette.confidentiality.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class EncryptValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {
		Encrypt model = (Encrypt) context.getActivityConfigurationModel();
		String encodecyptionKeyType = "Key";
		String KeyModul = context
				.getAttributeBindingPropertyName(encodecyptionKeyType);
		String message = "";
		if (KeyModul == null || "".equals(KeyModul)) {
			String Key = model.getKey();
			if (Key == null || "".equals(Key)) {
				String messageKey = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				message = NLS.bind(messageKey,
						new String[] { "Key" });
				context.createError(message, null, "BW-CONFIDENTIALITY-100001",
						ConfidentialityPackage.Literals.ENCRYPT__KEY);
			}
		}
		String Encryption = "EncryptionType";
		String EncryptionTypeModul = context.getAttributeBindingPropertyName(Encryption);
		// The binding for the encryption type is looked up under "EncryptionType"; a null or empty
		// result both mean unbound, so the model value must then be set.
		if(EncryptionTypeModul==null||"".equals(EncryptionTypeModul))
		{
			String EncryptionType = model.getEncryptionType();
			if(EncryptionType==null||"".equals(EncryptionType))
			{
				String messageEncryptionKey = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				message =NLS.bind(messageEncryptionKey, new String[] { "Encryption Type" });
				context.createError(message, null, "BW-CONFIDENTIALITY-100001",ConfidentialityPackage.Literals.ENCRYPT__ENCRYPTION_TYPE);	
			}
		}

	}

}
