/*
 * Checks a connection resource for required fields left blank and reports each one as an error on
 * the validation context, rather than stopping at the first. The server address is checked at
 * every level, the security level widens the set of checked fields, and the SSL flag adds the
 * client certificate. Each check first asks the context whether the field is bound to a
 * substitution property, and skips the field when it is.
 */
package com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection;

import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxconnectionPackage.Literals;
import com.tibco.bw.sharedresource.tuxconnection.model.util.Messages;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class TuxConnectionValidator implements SharedResourceConfigurationValidator {
    public TuxConnectionValidator() {
    }

    public void validateSharedResourceConfiguration(SharedResourceValidationContext validationContext) {
        TuxConnection tuxConnection = (TuxConnection)validationContext.getSharedResourceModel();
        // A non-blank binding name means the field takes its value from a substitution property,
        // so its own stored text is not inspected.
        String substitutionBindingPropertyName = validationContext.getSubstitutionBindingPropertyName("serverAddr");
        String text;
        if (substitutionBindingPropertyName == null || substitutionBindingPropertyName.trim().equals("")) {
            text = tuxConnection.getServerAddr();
            // Null and whitespace-only text both count as empty; for example "  " trims to "" and
            // raises an error tagged with the shared code BW-TUXCONNECTION-100001 and the server
            // address attribute.
            if (text == null || text.trim().equals("")) {
                text = "";
                validationContext.createError(NLS.bind(Messages.TUXCONNECTION_PARAMETER_VALUE_EMPTY, new String[]{"Jolt Server Listener Network Address"}), null, "BW-TUXCONNECTION-100001", Literals.TUX_CONNECTION__SERVER_ADDR);
            }
        }

        // A null level matches neither branch below, so, as with NONE, no credential is required.
        SecurityLevel level = tuxConnection.getSecurityLevel();
        if (level == SecurityLevel.USER_AUTH) {
            substitutionBindingPropertyName = validationContext.getSubstitutionBindingPropertyName("userName");
            if (substitutionBindingPropertyName == null || substitutionBindingPropertyName.trim().equals("")) {
                text = tuxConnection.getUserName();
                if (text == null || text.trim().equals("")) {
                    text = "";
                    validationContext.createError(NLS.bind(Messages.TUXCONNECTION_PARAMETER_VALUE_EMPTY, new String[]{"User Name"}), null, "BW-TUXCONNECTION-100001", Literals.TUX_CONNECTION__USER_NAME);
                }
            }

            substitutionBindingPropertyName = validationContext.getSubstitutionBindingPropertyName("userPassword");
            if (substitutionBindingPropertyName == null || substitutionBindingPropertyName.trim().equals("")) {
                text = tuxConnection.getUserPassword();
                if (text == null || text.trim().equals("")) {
                    text = "";
                    validationContext.createError(NLS.bind(Messages.TUXCONNECTION_PARAMETER_VALUE_EMPTY, new String[]{"User Password"}), null, "BW-TUXCONNECTION-100001", Literals.TUX_CONNECTION__USER_PASSWORD);
                }
            }
        }

        // USER_AUTH passes both this branch and the one above; if its user name, password and
        // application password are all blank and unbound, it yields three errors.
        if (level == SecurityLevel.APP_PW || level == SecurityLevel.USER_AUTH) {
            substitutionBindingPropertyName = validationContext.getSubstitutionBindingPropertyName("appPassword");
            if (substitutionBindingPropertyName == null || substitutionBindingPropertyName.trim().equals("")) {
                text = tuxConnection.getAppPassword();
                if (text == null || text.trim().equals("")) {
                    text = "";
                    validationContext.createError(NLS.bind(Messages.TUXCONNECTION_PARAMETER_VALUE_EMPTY, new String[]{"Application Password"}), null, "BW-TUXCONNECTION-100001", Literals.TUX_CONNECTION__APP_PASSWORD);
                }
            }
        }

        // The certificate is required only while SSL is on; with SSL off, a blank certificate path
        // raises nothing.
        if (tuxConnection.isUseSsl()) {
            substitutionBindingPropertyName = validationContext.getSubstitutionBindingPropertyName("clientCertificateFile");
            if (substitutionBindingPropertyName == null || substitutionBindingPropertyName.trim().equals("")) {
                text = tuxConnection.getClientCertificateFile();
                if (text == null || text.trim().equals("")) {
                    text = "";
                    validationContext.createError(NLS.bind(Messages.TUXCONNECTION_PARAMETER_VALUE_EMPTY, new String[]{"Client Certificate"}), null, "BW-TUXCONNECTION-100001", Literals.TUX_CONNECTION__CLIENT_CERTIFICATE_FILE);
                }
            }
        }

    }
}
