/*
 * Converts one legacy JDBC Update activity's configuration into a JDBCUpdateActivity model object,
 * reading each value by its numeric property index. The SQL text and the batch update and
 * empty-string-as-null flags are copied directly, while the timeout is copied only when it parses
 * as an integer. Each legacy parameter becomes a PreparedParameterType holding its name, its
 * numeric type and a display label derived from that type. The shared resource reference is then
 * mapped to a process property, which is created in the migration context only if no variable of
 * that name exists, so activities using the same resource share it.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.update;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.jdbc.design.utils.JDBCCommon;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.jdbc.model.JDBCModelConstants;
import com.tibco.pe.model.ActivityReport;

import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;

public class JDBCUpdateMigrator implements IBw5xActivityTypeMigrator {

    @Override
    public EObject migrateActivity(IMigrationContext _migrationContext, ConfigProps _props, ActivityReport _report) throws UnSupportedMigrationException {
        
        // Get the config props (0 = activity name)
        String activityName = _props.getPropertyValueAsString((byte) 0);
        
        ILogger logger = _migrationContext.getLogger();
        logger.debug("Migrating activity with name " + activityName);
        
        // Create the model object
        JDBCUpdateActivity bw6MigratedJDBCUpdateActivity = JdbcPaletteFactory.eINSTANCE.createJDBCUpdateActivity();

        // 12 = SQL statement, 17 = batch update, 16 = interpret empty string as null
        bw6MigratedJDBCUpdateActivity.setSqlStatement(_props.getPropertyValueAsString((byte) 12));
        bw6MigratedJDBCUpdateActivity.setBatchUpdate(_props.getPropertyValueAsBoolean((byte) 17));
        bw6MigratedJDBCUpdateActivity.setInterpretEmptyStringAsNull(_props.getPropertyValueAsBoolean((byte) 16));
        
        // 13 = timeout
        try{
            // parseInt fails on null, empty or non-numeric text. The catch skips setTimeout rather
            // than aborting the migration.
            int timeout = Integer.parseInt(_props.getPropertyValueAsString((byte) 13));
            bw6MigratedJDBCUpdateActivity.setTimeout(timeout);
        }catch (NumberFormatException e1) {//ignore
        }
        
        /*param*/
        try{
            // set param list (14 = prepared parameters)
            List<Param> paramList = _props.getPropertyValueAsParamList((byte) 14);
            // A null list would throw here. The broad catch below absorbs that, so the activity
            // simply gets no prepared parameters.
            Iterator<Param> iterator = paramList.iterator();

            while (iterator.hasNext()) {
                Param param = iterator.next();
                String paramName = param.getName();
                // The type is kept as the legacy integer code and is also used to compute the
                // parameter's display label.
                int type = param.getType();
                
                //create PreparedParameterType object for each param.
                PreparedParameterType bw6MigratedPreparedParameterType = JdbcPaletteFactory.eINSTANCE.createPreparedParameterType();
                bw6MigratedPreparedParameterType.setParameterName(paramName);
                bw6MigratedPreparedParameterType.setDataType(type);
                bw6MigratedPreparedParameterType.setDataTypeDisplayValue(JDBCCommon.getDisplayType(type));
                // Parameters are appended in the order the legacy list returns them, one entry per
                // Param, with no check for duplicate names.
                bw6MigratedJDBCUpdateActivity.getPreparedParameters().add(bw6MigratedPreparedParameterType);
            }
        }catch (Exception e) {
            // Any failure while reading parameters is logged and skipped. Parameters added before
            // the failure stay on the activity, and the connection reference below is still
            // migrated.
            logger.debug("Failed to migrate prepared parameters for activity " + activityName + ": " + e);
            e.printStackTrace();
        }
 
        // 11 = JDBC shared resource reference
        String jdbcConnRef=_props.getPropertyValueAsString((byte) 11);
        String jdbcConnRefName = MigrationUtils.createProcPropNameFromSharResRef(jdbcConnRef);
        String strjdbcConnection = MigrationUtils.createProcPropValueFromSharResRef(jdbcConnRef);
        Variable processProperty = MigrationUtils.getVariable(_migrationContext, jdbcConnRefName);
        // A process property is created only when no variable with this name exists, using the
        // JDBC data source type and the value derived from the reference. Otherwise the existing
        // name is reused.
        if(null == processProperty) {
            ProcessProperty procProperty = MigrationUtils.createProcessProperty(_migrationContext,
                    jdbcConnRefName, JDBCModelConstants.JDBC_DATA_SOURCE_TYPE_QNAME, strjdbcConnection);

            // The activity stores the name taken from the newly created property.
            bw6MigratedJDBCUpdateActivity.setSharedResourceProperty(procProperty.getName());

        } else {
            bw6MigratedJDBCUpdateActivity.setSharedResourceProperty(jdbcConnRefName);
        }

        return bw6MigratedJDBCUpdateActivity;
    }
}
