/*
 * Converts one legacy SQL Direct activity's configuration into a new SQLDirectActivity model
 * object, reading each value by its numeric property index. Max rows and timeout are copied only
 * when they parse as integers. The JDBC shared resource reference becomes a process property name.
 * A process property is created in the migration context only when no variable of that name exists
 * yet, so activities pointing at the same resource end up sharing one property.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.sqlDirect;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.jdbc.model.JDBCModelConstants;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;

public class SQLDirectMigrator implements IBw5xActivityTypeMigrator {

    @Override
    public EObject migrateActivity(IMigrationContext _migrationContext, ConfigProps _props, ActivityReport _report)
      throws UnSupportedMigrationException {

        // Get the config props (0 = activity name)
        String activityName = _props.getPropertyValueAsString((byte) 0);

        ILogger logger = _migrationContext.getLogger();
        logger.debug("Migrating activity with name " + activityName);

        // Create the model object
        SQLDirectActivity bw6MigratedSQLDirectActivity = JdbcPaletteFactory.eINSTANCE.createSQLDirectActivity();

        // 13 = max rows
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text
            // such as "abc". The catch then skips setMaxRows and the factory value stays.
            int maxRows = Integer.parseInt(_props.getPropertyValueAsString((byte) 13));
            bw6MigratedSQLDirectActivity.setMaxRows(maxRows);
        } catch (NumberFormatException e1) {//ignore
        }

        // 12 = timeout
        try {
            // The same rule as for max rows applies: an unparseable timeout means setTimeout is
            // never called here.
            int timeout = Integer.parseInt(_props.getPropertyValueAsString((byte) 12));
            bw6MigratedSQLDirectActivity.setTimeout(timeout);
        } catch (NumberFormatException e1) {//ignore
        }

        // 11 = JDBC shared resource reference
        String jdbcConnRef = _props.getPropertyValueAsString((byte) 11);

        String jdbcConnRefName = MigrationUtils.createProcPropNameFromSharResRef(jdbcConnRef);
        String strjdbcConnection = MigrationUtils.createProcPropValueFromSharResRef(jdbcConnRef);
        Variable processProperty = MigrationUtils.getVariable(_migrationContext, jdbcConnRefName);
        // A null result means no variable with this name exists yet, so one is created with the
        // JDBC data source type and the value derived from the reference.
        if (processProperty == null) {
            ProcessProperty procProperty = MigrationUtils.createProcessProperty(_migrationContext, jdbcConnRefName, JDBCModelConstants.JDBC_DATA_SOURCE_TYPE_QNAME,
                    strjdbcConnection);
            // The activity stores the name returned by the newly created property, not the locally
            // computed name.
            bw6MigratedSQLDirectActivity.setSharedResourceProperty(procProperty.getName());

        } else {
            bw6MigratedSQLDirectActivity.setSharedResourceProperty(jdbcConnRefName);
        }

        return bw6MigratedSQLDirectActivity;
    }

}
