/*
 * Checks a shared LDAP connection model for required settings and reports each missing one as a
 * separate error on the validation context. Server type, server name, port and authentication mode
 * are checked in turn. Server name and port also pass when bound to a substitution property. Each
 * error carries the mandatory-field message code and the model attribute it concerns.
 */
package com.tibco.bw.sharedresource.ldap.model.ldapconnection;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

public class LDAPConnectionValidator implements SharedResourceConfigurationValidator {

	@Override
	public void validateSharedResourceConfiguration(SharedResourceValidationContext context) throws ValidationException {
		Object object = context.getSharedResourceModel();
		// Models of any other type are skipped without any error.
		if (object instanceof LDAPConnection) {
			LDAPConnection ldapconnection = (LDAPConnection) object;

			// The placeholder choice "--Select Server--", matched ignoring case, counts as no
			// server type.
			if (ldapconnection.getServerType() == null || "--Select Server--".equalsIgnoreCase(ldapconnection.getServerType())) {
				context.createError(LDAPConnectionValidateBundle.ValidationMessage_Mandatory.format(new Object[] {
						LDAPConnectionValidateBundle.LDAPCONNECTION_SERVERTYPE, context.getResourcePath() }), null,
						LDIFMessageCode.ValidationMessage_Mandatory,
						LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_TYPE);
			}

			// An empty name passes when the serverName attribute has a substitution binding
			// property.
			if (((ldapconnection.getServerName() == null || "".equalsIgnoreCase(ldapconnection.getServerName())) && context
					.getSubstitutionBindingPropertyName(LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME
							.getName()) == null)) {
				context.createError(LDAPConnectionValidateBundle.ValidationMessage_Mandatory.format(new Object[] {
						LDAPConnectionValidateBundle.LDAPCONNECTION_SERVERNAME, context.getResourcePath() }), null,
						LDIFMessageCode.ValidationMessage_Mandatory,
						LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME);
			}

			if (((ldapconnection.getLdapPort() == null || "".equalsIgnoreCase(ldapconnection.getLdapPort())) && context
					.getSubstitutionBindingPropertyName(LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT
							.getName()) == null)) {
				context.createError(LDAPConnectionValidateBundle.ValidationMessage_Mandatory.format(new Object[] {
						LDAPConnectionValidateBundle.LDAPCONNECTION_LDAPPORT, context.getResourcePath() }), null,
						LDIFMessageCode.ValidationMessage_Mandatory,
						LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT);
			}
			
			// Unlike name and port, authentication mode has no substitution exemption.
			if (ldapconnection.getAuthenticationMode() == null || "".equalsIgnoreCase(ldapconnection.getAuthenticationMode())) {
				context.createError(LDAPConnectionValidateBundle.ValidationMessage_Mandatory.format(new Object[] {
						LDAPConnectionValidateBundle.LDAPCONNECTION_AUTHENTICATIONMODE, context.getResourcePath() }), null,
						LDIFMessageCode.ValidationMessage_Mandatory,
						LDAPConnectionPackage.Literals.LDAP_CONNECTION__AUTHENTICATION_MODE);
			}
			
		}
	}
}
