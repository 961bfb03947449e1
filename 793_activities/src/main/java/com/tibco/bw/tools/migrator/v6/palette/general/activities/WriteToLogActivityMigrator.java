package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Log;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 *         This class migrates the configurations of a BW5.x General Activity:
 *         Write to Log Activity to the corresponding configuration of the BW6.x
 *         Activity: Log.
 * 
 */

public class WriteToLogActivityMigrator implements IBw5xActivityTypeMigrator
{

	/**
	 * This method is responsible for migrating a BW5.x General Activity: Write
	 * to Log to the corresponding BW6.X Log instance
	 * 
	 */
	@Override
	public EObject migrateActivity(final IMigrationContext context,
			final ConfigProps configProps, final ActivityReport activityReport)
	{
		/* ACTIVITY NAME */
		final String activityName = configProps
				.getPropertyValueAsString((byte) 0);

		/* LOGGER */
		final ILogger logger = context.getLogger();

		// The activity name is only used in this debug message.
		final String logMsg = MessageFormat
				.format(Messages
						.getString("WriteToLogActivityMigrator.migration.task.name.message"),//$NON-NLS-1$
						activityName);
		logger.debug(logMsg);

		/* Create a new Log object */
		final Log log = createLogActivity(logger);

		/* Role attribute */
		migrateRole(logger, log, configProps);

		/* suppressJobInfo attribute */
		migrateSupressJobInfo(logger, log, configProps);

		return log;
	}

	/**
	 * Creates a new Log object
	 * 
	 * @param logger
	 *            : Logger
	 * @return
	 */
	private Log createLogActivity(final ILogger logger)
	{

		final GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
		// The LOG extension must be registered, because getModelHelper is called on the result
		// without a null check.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(GeneralActivitiesPackage.Literals.LOG);
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		Log log = null;
		// The registered helper's instance is preferred. The bare factory Log is the fallback when
		// no helper is registered.
		if (activityModelHelper != null) {
			log = (Log) modelExtension.getModelHelper().createInstance();
		} else {
			log = factory.createLog();
		}
		final String logMsg = Messages
				.getString("WriteToLogActivityMigrator.migration.subtask.createWriteToLogActivity.message");//$NON-NLS-1$
		logger.debug(logMsg);
		return log;
	}

	/**
	 * Migrates the role configuration
	 * 
	 * @param logger
	 *            : Logger
	 * @param log
	 *            : : The Log object
	 * @param configProps
	 *            : Configuration properties from the BW5.x Activity
	 */
	private void migrateRole(final ILogger logger, final Log log,
			final ConfigProps configProps)
	{
		// Property 11 is copied as-is, so a null or empty role passes straight through to the Log.
		final String role = configProps
				.getPropertyValueAsString((byte) 11);

		final String logMsg = Messages
				.getString(
						"WriteToLogActivityMigrator.migration.subtask.migrateRole.message", //$NON-NLS-1$
						role);
		logger.debug(logMsg);

		log.setRole(role);
	}

	/**
	 * Migrates the suppressJobInfo configuration
	 * 
	 * @param logger
	 *            : Logger
	 * @param log
	 *            : The Log object
	 * @param configProps
	 *            : Configuration properties from the BW5.x Activity
	 */
	private void migrateSupressJobInfo(final ILogger logger, final Log log,
			final ConfigProps configProps)
	{
		// Property 12 is read as a boolean and copied directly onto suppressJobInfo.
		final boolean suppressJobInfo = configProps
				.getPropertyValueAsBoolean((byte) 12);

		final String logMsg = Messages
				.getString(
						"WriteToLogActivityMigrator.migration.subtask.migrateSuppressJobInfo.message", //$NON-NLS-1$
						suppressJobInfo);
		logger.debug(logMsg);

		log.setSuppressJobInfo(suppressJobInfo);
	}

}
