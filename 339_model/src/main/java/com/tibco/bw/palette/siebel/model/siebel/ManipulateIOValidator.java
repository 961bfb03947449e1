/*
 * Validates a Manipulate IO activity by requiring a literal Siebel connection, unless that
 * attribute is bound to a property. A missing value is reported as an error against the connection
 * feature.
 */
package com.tibco.bw.palette.siebel.model.siebel;

import com.tibco.bw.palette.siebel.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class ManipulateIOValidator implements ActivityConfigurationValidator {
	
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
		ManipulateIO model = (ManipulateIO) context
				.getActivityConfigurationModel();
	
	    // Only check the value when the attribute is not bound to a property
		String siebelConnectionModul = context.getAttributeBindingPropertyName("sblConn");
		if (siebelConnectionModul == null || "".equals(siebelConnectionModul)) {
			String siebelConnection = model.getSblConn();
			// A blank but non-empty value such as " " passes. The operation and its parameters are
			// left unchecked by this validator.
			if (siebelConnection == null || "".equals(siebelConnection)) {
				String message = "";
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{ "Siebel Connection", context.getActivityName(),context.getProcessName()});
			    context.createError(message, null, "TIBCO-BW-PALETTE-Siebel-500032", SiebelPackage.Literals.SBL_BASE_ACTIVITY__SBL_CONN);
			}
		}

	}

}
