/*
 * Checks a query activity's configuration at design time. The connection and entity are checked as
 * in the other validators, only when their fields are unbound. The query adds a metadata check
 * that a non-empty column list has at least one selected column. Each failing check calls
 * createError on the context.
 */
package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette;

import com.tibco.bw.palette.saphanadb.jdbc.model.helper.MessageCode;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.palette.saphanadb.jdbc.model.helper.Utils;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.osgi.util.NLS;

public class SapHanaDbQueryValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        SapHanaDbQuery model = (SapHanaDbQuery) context.getActivityConfigurationModel();
        String activityName = context.getActivityName();
        // check "JDBC Connection"
        String connReferenceModule = context.getAttributeBindingPropertyName("connectionReference");
        // A binding property name on the field means its literal value is not checked.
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
                String message = NLS.bind(Messages.EMPTY_VALUE, new String[] { Messages.ENTITY, activityName });
                context.createError(message, null, MessageCode.EMPTY_VALUE,
                        SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE__ENTITY);
            }
        }
        // check "metadata"
        EList<EntityColumn> entityColumn = model.getColumnList();
        boolean selected = false;
        for (EntityColumn column : entityColumn) {
            if (column.isSelected()) {
                selected = true;
                break;
            }
        }
        // Example: three columns with none selected give one error; an empty list gives none,
        // since there is nothing to select.
        if (!selected) {
            if (entityColumn.size() > 0) {
                String message = NLS.bind(Messages.NO_SELECTED_COLUMN, new String[] { activityName });
                // This error names no feature, so it is not tied to a single field.
                context.createError(message, null, MessageCode.NO_SELECTED_COLUMN);
            }
        }

    }

}
