/*
 * Checks a delete activity's configuration at design time and reports an error for each required
 * field left empty: the JDBC connection and the entity. Each check runs only when its field has no
 * binding property name. The two checks do not depend on each other, and each failing one calls
 * createError with its own field label and feature.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import com.tibco.bw.palette.saphanadb.jdbc.model.helper.MessageCode;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SapHanaDbDeleteValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        SapHanaDbDelete model = (SapHanaDbDelete) context.getActivityConfigurationModel();
        String activityName = context.getActivityName();
        // check "JDBC Connection"
        String connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");
        if (Utils.isEmpty(connReferenceModule)) {
            String connectionReference = model.getConnectionReference();
            if (Utils.isEmpty(connectionReference)) {
                // NLS.bind fills the EMPTY_VALUE pattern with the field label as the first
                // argument and the activity name as the second.
                String message = NLS.bind(Messages.EMPTY_VALUE,
                        new String[] { Messages.JDBC_CONNECTION, activityName });
                // The base-class feature is passed because the delete model inherits it, so the
                // error is tied to the connection field.
                context.createError(message, null, MessageCode.EMPTY_VALUE,
                        SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__CONNECTION_REFERENCE);
            }
        }
        // check "Entity"
        String entityModule = context.getAttributeBindingPropertyName("entity");
        if (Utils.isEmpty(entityModule)) {
            String entityName = model.getEntity();
            if (Utils.isEmpty(entityName)) {
                String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { Messages.ENTITY, activityName });
                context.createError(message, null, MessageCode.EMPTY_VALUE,
                        SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY);
            }
        }
    }
}
