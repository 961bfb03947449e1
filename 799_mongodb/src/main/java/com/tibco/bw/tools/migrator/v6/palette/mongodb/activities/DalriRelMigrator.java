package com.tibco.bw.tools.migrator.v6.palette.mongodb.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.mongodb.Messages;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrator for GetConnection Activity
 *
 */
public class DalriRelMigrator implements IBw5xActivityTypeMigrator,
IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * This method will migrate the 5.x GetConnection Activity to 6.x GetConnection Activity.
	 * This method will be called by Activity registry for migration.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		// Property id 0 holds the 5.x activity name, used here only in the log message.
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(Messages.getString("DalriRelMigrator.DalriRel.migration.task.name.message"), activityName); //$NON-NLS-1$
		logger.info(logMsg);
		
		//create the 6.x GetMongoDBConnection activity instance
		GetMongoDBConnection connection = createGetMongoDBConnectionActivity(logger);
		//Migrate the configuration
		migrateConfig(context, connection, configProps, logger);
		return connection;
	}

	/**
	 * This method will do the creation of the 6.x GetMongoDBConnection activity instance during migration.
	 * Passes the parameter logger to write logging information.
	 */
	private GetMongoDBConnection createGetMongoDBConnectionActivity(ILogger logger) {
		String logMsg = Messages.getString("DalriRelMigrator.DalriRel.migration.subtask.createDalriRel.message"); //$NON-NLS-1$
		logger.info(logMsg);
		// Prefers the model helper registered for this activity type and falls back to the EMF
		// factory when none is registered.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(MongodbPackage.eINSTANCE.getGetMongoDBConnection());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();
		GetMongoDBConnection connection = null;
		if (activityModelHelper != null)
		{
			//A model helper is defined
			connection = (GetMongoDBConnection) activityModelHelper.createInstance();
		}
		else 
		{
			//No model helper is defined
			connection = MongodbFactory.eINSTANCE.createGetMongoDBConnection();
		}
		return connection;
	}

	/**
	 * This method will do the configuration of the 6.x GetConnection activity instance during
	 * migration. Passes the parameter logger to write logging information.
	 */
	private void migrateConfig(IMigrationContext context, GetMongoDBConnection connection,
			ConfigProps configProps, ILogger logger) {
		// log message for configuration
		String logMsg = Messages.getString("DalriRelMigrator.DalriRel.migration.subtask.setConfiguration.message"); //$NON-NLS-1$
		logger.info(logMsg);
		
		// MongoDBConnection Configuration
		String property = CreateReferencePropertyForActivity.createReferenceProperty(configProps, (byte) 11, context, "MongoDBProperty");
		// Id 11 holds the 5.x shared-resource path; the value stored is the name of the process
		// property created from it. No global-variable check applies to it.
		connection.setMongoDBConnection(property);

	}

	/**
	 * This activity has no references to global variables to map.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {

		// Returns null rather than an empty map; nothing on this activity is mapped to a global
		// variable.
		return null;
	}


}
