/*
 * Checks an insert activity's configuration at design time. The JDBC connection must be set unless
 * its field has a binding property name, as in the other validators. The entity check adds an
 * exemption that depends on two insert-only settings. Errors go to the context and are tied to
 * base-class features that the insert model inherits.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import com.tibco.bw.palette.saphanadb.jdbc.model.helper.MessageCode;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SapHanaDbInsertValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        SapHanaDbInsert model = (SapHanaDbInsert) context.getActivityConfigurationModel();
        String activityName = context.getActivityName();
        // check "JDBC Connection"
        String connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");
        // Only an unbound connection field is checked for a literal value.
        if (Utils.isEmpty(connReferenceModule)) {
            String connectionReference = model.getConnectionReference();
            if (Utils.isEmpty(connectionReference)) {
                String message = NLS.bind(Messages.EMPTY_VALUE,
                        new String[] { Messages.JDBC_CONNECTION, activityName });
                context.createError(message, null, MessageCode.EMPTY_VALUE,
                        SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE);
            }
        }

        // check "Entity"
        String entityModule = context.getAttributeBindingPropertyName("entity");
        if (Utils.isEmpty(entityModule)) {
            String entityName = model.getEntity();
            if (Utils.isEmpty(entityName)) {
                // Example: with the switch on and the file type exactly "CONTROL FILE", an empty
                // entity gives no error; with the switch off, or with any other type string, it
                // gives one. The comparison is case-sensitive, and a null type fails equals, so it
                // also errors.
                if (!model.isUseImportFromStmt() || !"CONTROL FILE".equals(model.getImportFileType())) {
                    // "Entity" is only optional when "Use Import From Statement" is enabled and
                    // "Import File Type" is "CONTROL FILE".
                    String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { Messages.ENTITY, activityName });
                    context.createError(message, null, MessageCode.EMPTY_VALUE,
                            SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY);
                }
            }
        }
    }

}
