package com.tibco.bw.tools.migrator.v6.palette.mongodb.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops.DatabaseCommandActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrator for DataBaseCommand Activity
 *
 */
public class DatabaseCommandActivityMigrator implements IBw5xActivityTypeMigrator, DatabaseCommandActivityConfigProps,
		IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * This method will migrate the 5.x DataBase Command Activity to 6.x DataBase
	 * Command Activity. This method will be called by Activity registry for
	 * migration.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		// Property id 0 holds the 5.x activity name, used here only in the log message.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(Messages.getString("DatabaseCommandActivityMigrator.DatabaseCommandActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
		logger.info(logMsg);

		// create the 6.x DataBaseCommand activity instance
		DataBaseCommand commandActivity = createDataBaseCommandActivity(logger);
		// Migrate the configuration
		migrateConfig(context, commandActivity, configProps, logger);
		return commandActivity;
	}

	/**
	 * This method will do the creation of the 6.x DataBaseCommand activity instance
	 * during migration. Passes the parameter logger to write logging information.
	 */
	private DataBaseCommand createDataBaseCommandActivity(ILogger logger) {
		String logMsg = Messages
				.getString("DatabaseCommandActivityMigrator.DatabaseCommandActivity.migration.subtask.createDatabaseCommandActivity.message"); //$NON-NLS-1$
		logger.info(logMsg);
		// Prefers the model helper registered for this activity type and falls back to the EMF
		// factory when none is registered.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(MongodbPackage.eINSTANCE.getDataBaseCommand());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		DataBaseCommand commandActivty = null;
		if (activityModelHelper != null) {
			// A model helper is defined
			commandActivty = (DataBaseCommand) activityModelHelper.createInstance();
		} else {
			// No model helper is defined
			commandActivty = MongodbFactory.eINSTANCE.createDataBaseCommand();
		}
		return commandActivty;
	}

	/**
	 * This method will do the configuration of the 6.x DataBaseCommand activity
	 * instance during migration. Passes the parameter logger to write logging
	 * information.
	 */
	private void migrateConfig(IMigrationContext context, DataBaseCommand commandActivty, ConfigProps configProps,
			ILogger logger) {
		// log message for configuration
		String logMsg = Messages
				.getString("DatabaseCommandActivityMigrator.DatabaseCommandActivity.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
		logger.info(logMsg);

		// MongoDBConnection Configuration
		String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps,
				(byte) 11, context, "MongoDBProperty");
		// Id 11 holds the 5.x shared-resource path; the value stored is the name of the process
		// property created from it, not the path itself.
		commandActivty.setMongoDBConnection(property);

		// ReadPreference Configuration
		String readPreference = configProps.getPropertyValueAsString((byte) 12);
		// A global-variable reference is left unset here; id 12 is returned by the other
		// migrateActivity so the migration infrastructure sets it instead.
		if (!MigrationUtils.isGlobalVariableReference(readPreference)) {
			commandActivty.setReadPreference(readPreference);
		}
	}

	/**
	 * This method will do the activity reference to global variable mapping. If
	 * reference to global variable is present, it will collect the same into Map.
	 * This map will be used by migration infrastructure to migrate the reference to
	 * global variables
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// Keys are 5.x property ids and must equal the ids read in migrateConfig; only id 12, the
		// read preference, is mapped.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 12,
				MongodbPackage.eINSTANCE.getDataBaseCommand_ReadPreference());
		return activityGVMap;
	}
}
