/*
 * Checks a saved connection resource and records an error for each required value left unset,
 * unless a substitution binding supplies that value instead. The checks run one after another and
 * none stops the rest, so a single call can report several errors. Each error carries a localized
 * message naming the field, page section and resource, a message code, and the model feature it
 * belongs to, so the editor can tie it to the right field.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.MessageCode;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.sharedresource.SharedResourceConfigurationValidator;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.osgi.util.NLS;

public class SapHanaDbJdbcValidator implements SharedResourceConfigurationValidator {

    /**
     * Reads the model and its bindings from the context and reports problems only through
     * context.createError.
     */
    public void validateSharedResourceConfiguration(SharedResourceValidationContext context) throws ValidationException {
        SapHanaDbJdbc sharedResourceModel = (SapHanaDbJdbc) context.getSharedResourceModel();
        // A binding name means the value comes from a substituted property, so the stored literal
        // need not be set.
        String urlBinding = context.getSubstitutionBindingPropertyName("databaseURL");
        String userNameBinding = context.getSubstitutionBindingPropertyName("username");
        String passwordBinding = context.getSubstitutionBindingPropertyName("password");
        String catalogBinding = context.getSubstitutionBindingPropertyName("catalog");

        if (Utils.isEmpty(urlBinding) && Utils.isEmpty(sharedResourceModel.getDatabaseURL())) {
            String message = NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.DATABASE_URL, JdbcConstants.CONNECTION_SECTION, context.getSharedResourceName()});
            context.createError(message, null, MessageCode.EMPTY_VALUE, SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__DATABASE_URL);
        }

        if (Utils.isEmpty(userNameBinding) && Utils.isEmpty(sharedResourceModel.getUsername())) {
            String message = NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.USERNAME, JdbcConstants.CONNECTION_SECTION, context.getSharedResourceName()});
            context.createError(message, null, MessageCode.EMPTY_VALUE, SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__USERNAME);
        }

        // The password is checked only when unbound; it is stored encrypted, so it is decrypted
        // before the emptiness test.
        if (Utils.isEmpty(passwordBinding)) {
            String password;
            try {
                password = new String(ObfuscationEngine.decrypt(sharedResourceModel.getPassword()));
            }
            catch (AXSecurityException e) {
                // When decryption fails the stored text is tested as it stands, so a plain
                // password still counts as set.
                password = sharedResourceModel.getPassword();
            }
            if (Utils.isEmpty(password)) {
                String message = NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.PASSWORD, JdbcConstants.CONNECTION_SECTION, context.getSharedResourceName()});
                context.createError(message, null, MessageCode.EMPTY_VALUE, SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__PASSWORD);
            }
        }

        if (Utils.isEmpty(catalogBinding) && Utils.isEmpty(sharedResourceModel.getCatalog())) {
            String message = NLS.bind(Messages.EMPTY_VALUE, new String[]{Messages.CATALOG, JdbcConstants.CONNECTION_SECTION, context.getSharedResourceName()});
            context.createError(message, null, MessageCode.EMPTY_VALUE, SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CATALOG);
        }

        String minPoolSizeBinding = context.getSubstitutionBindingPropertyName("minPoolSize");
        String maxPoolSizeBinding = context.getSubstitutionBindingPropertyName("maxPoolSize");
        
        // The ordering check runs only when neither pool size is bound, since a bound value is not
        // known here.
        if (Utils.isEmpty(minPoolSizeBinding) && Utils.isEmpty(maxPoolSizeBinding)) {
            // For example, a minimum of 12 and a maximum of 10 gives an error, while 10 and 10
            // passes; the error is attached to the minimum pool size field.
            if ((sharedResourceModel.getMinPoolSize() > sharedResourceModel.getMaxPoolSize())) {
                String message = NLS.bind(Messages.POOL_SIZE_VALIDATION, new String[]{Messages.MIN_POOL_SIZE, Messages.MAX_POOL_SIZE, JdbcConstants.CONNECTION_POOL_PARAMETERS_SECTION, context.getSharedResourceName()});
                context.createError(message, null, MessageCode.POOL_SIZE_VALIDATION, SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MIN_POOL_SIZE);
            }
        }
    }

}
