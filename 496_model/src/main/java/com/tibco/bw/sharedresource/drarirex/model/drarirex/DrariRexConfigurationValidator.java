/*
 * Checks a configuration model and reports each problem to the validation context without
 * throwing. A field is checked only when the context returns no substitution binding for it, so a
 * field bound to a variable is skipped. Password values are decrypted before the empty test, and
 * the stored text is used when decryption fails. The domain password is checked only when the
 * use-domain-password flag is set.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.bw.sharedresource.drarirex.model.helper.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.osgi.util.NLS;

/**
 * Reports one error per missing required field, all under code BW-DRARIREX-100001 and attached
 * to that field's model feature.
 */
public class DrariRexConfigurationValidator implements SharedResourceConfigurationValidator {
	
	/**
     * Performs the logic to validate shared resource configurations
    * @param context SharedResourceValidationContext
    */
	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) {
		// The cast assumes the context holds this resource's configuration model; any other model
		// type throws ClassCastException.
		DrariRexConfiguration sharedResourceModel = (DrariRexConfiguration) context.getSharedResourceModel();
		// Configuration Page
		// Login name
		String attributePropertyName = "loginName";
		String substitutionBindingPropertyName = context.getSubstitutionBindingPropertyName(attributePropertyName);
		// A null or empty binding name means the field holds a literal value, so only then is the
		// value itself tested.
		if ((substitutionBindingPropertyName == null) || ("".equals(substitutionBindingPropertyName))) {

			String value = sharedResourceModel.getLoginName();
			if ((value == null) || ("".equals(value))) {
				String errMsg = "";
				context.createError(
						NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "Login Name" }), null,
						"BW-DRARIREX-100001", DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME);
			}
		}
		// Password
		attributePropertyName = "password";
		substitutionBindingPropertyName = context.getSubstitutionBindingPropertyName(attributePropertyName);

		if ((substitutionBindingPropertyName == null) || ("".equals(substitutionBindingPropertyName))) {

			String value = null;
			try {
				// Decrypting first means an encrypted value that decrypts to empty text still
				// counts as missing.
				value = new String(ObfuscationEngine.decrypt(sharedResourceModel.getPassword()));
			} catch (AXSecurityException e) {
				// When decryption throws AXSecurityException, the raw stored value is tested
				// instead.
				value = sharedResourceModel.getPassword();
			}
			if ((value == null) || ("".equals(value))) {
				String errMsg = "";
				context.createError(
						NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID, new String[] { "Password" }), null,
						"BW-DRARIREX-100001", DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD);
			}
		}
		// application server name
		attributePropertyName = "applicationServerName";
		substitutionBindingPropertyName = context.getSubstitutionBindingPropertyName(attributePropertyName);
		if ((substitutionBindingPropertyName == null) || ("".equals(substitutionBindingPropertyName))) {

			String value = sharedResourceModel.getApplicationServerName();
			if ((value == null) || ("".equals(value))) {
				String errMsg = "";
				context.createError(NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
						new String[] { "Application Server Name" }), null, "BW-DRARIREX-100001",
						DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME);
			}
		}
		// Wrong Server Details
		String server = sharedResourceModel.getApplicationServerName();
		// This reuses the binding name from the server name check, so a bound server skips this
		// test too. For example, "host" has no colon and is reported, while "host:9000" passes.
		if (((substitutionBindingPropertyName == null) || ("".equals(substitutionBindingPropertyName)))
				&& (server != null) && !"".equals(server)) {
			if (!server.contains(":")) {
				String errMsg = "";
				context.createError(
						NLS.bind(Messages.SHAREDRESOURCE_INVALID_SERVER_DETAILS,
								new String[] { context.getSharedResourceName() }),
						null, "BW-DRARIREX-100001",
						DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME);

			}
		}
		// DomainPassword
		if (sharedResourceModel.isUseDomainPassword()) {
			// Domain password rules apply only when the flag is true; otherwise an empty domain
			// password is never reported.
			attributePropertyName = "domainPassword";

			substitutionBindingPropertyName = context.getSubstitutionBindingPropertyName(attributePropertyName);

			// This uses the same decrypt-then-fallback check as the password, with isEmpty doing
			// the work of the empty-string comparison above.
			if ((substitutionBindingPropertyName == null) || (substitutionBindingPropertyName.isEmpty())) {

				String value = null;
				try {
					value = new String(ObfuscationEngine.decrypt(sharedResourceModel.getDomainPassword()));
				} catch (AXSecurityException e) {
					value = sharedResourceModel.getDomainPassword();
				}
				if ((value == null) || (value.isEmpty())) {
					String errMsg = "";
					context.createError(
							NLS.bind(Messages.SHAREDRESOURCE_PARAMETER_VALUE_INVALID,
									new String[] { "Domain Password" }),
							null, "BW-DRARIREX-100001",
							DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD);
				}
			}
		}
	}
}
