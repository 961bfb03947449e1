/*
 * Validates an LDIF activity's configuration. It first runs the base validation, then reports a
 * missing file name unless that field is bound to a property.
 */
package com.tibco.bw.palette.ldap.model.ldap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class LdifValidator extends AbstractObjectValidator {

	public LdifValidator() {
		super();
	}

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext aValidationContext)
			throws ValidationException {
		// The shared-field checks come from the superclass; this method only adds the
		// LDIF-specific check after them.
		super.validateBWActivityConfiguration(aValidationContext);

		Object lInputModel = aValidationContext.getActivityConfigurationModel();
		if (lInputModel instanceof Ldif) {
			Ldif lConfiguration = (Ldif) lInputModel;
			// A null or empty file name counts as missing, but a non-null binding property name
			// for the filename attribute suppresses the error, so a bound file name passes.
			if ((lConfiguration.getFilename() == null || ""
					.equalsIgnoreCase(lConfiguration.getFilename()))
					&& aValidationContext.getAttributeBindingPropertyName(LdapPackage.Literals.LDIF__FILENAME
							.getName()) == null) {
				aValidationContext.createError(LDAPValidateBundle.ValidationMessage_Mandatory.format
						(new Object[] { LDAPValidateBundle.LDIF_FILENAME,
								aValidationContext.getActivityName() }), null,
						"BW-LDAP-Connection-100001", LdapPackage.Literals.LDIF__FILENAME);
			}
		}
	}
}
