/*
 * Converts a BW5 Oracle business event activity into a BW6 OracleBusinessEvent model object. The
 * three-argument migrateActivity logs the activity name, builds an empty instance through the
 * registered model helper or the factory, then runs migrateConfig. migrateConfig copies the
 * connection reference (key 80), the event name, the queue details and two boolean flags. It reads
 * the subscriber name only for multiple consumers, converts the event data with
 * BusinessEventMigratorUtil and fixes the event type to "EVENT". The two-argument overload returns
 * null instead of a key-to-attribute map.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.oebs.CreateReferencePropertyForActivity;
import com.tibco.bw.tools.migrator.v6.palette.oebs.Messages;
import com.tibco.bw.tools.migrator.v6.palette.oebs.utils.BusinessEventMigratorUtil;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class OracleBusinessEventActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * The object created first is the one migrateConfig fills and the one returned.
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();
		String activityName = configProps
				.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(
				Messages.getString("OracleBusinessEventActivityMigrator.OracleBusinessEventActivity.migration.task.name.message"),
				activityName);
		logger.info(logMsg);
		logger.info(logMsg);
		OracleBusinessEvent oraclebusinessevent = createOracleBusinessEventActivity(logger);
		migrateConfig(context, oraclebusinessevent, configProps);
		return oraclebusinessevent;
	}

	/**
	 * Uses the model helper from the extension registered for the OracleBusinessEvent EClass if
	 * there is one, and otherwise the EMF factory.
	 */
	private OracleBusinessEvent createOracleBusinessEventActivity(ILogger logger) {
		String logMsg = Messages.getString("OracleBusinessEventActivityMigrator.OracleBusinessEventActivity.migration.subtask.createOracleBusinessEventActivity.message");
		logger.info(logMsg);
		OracleBusinessEvent cpa = null;
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(OebsPackage.eINSTANCE.getOracleBusinessEvent());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if(activityModelHelper!=null){
			cpa = (OracleBusinessEvent)activityModelHelper.createInstance();
		}else{
			cpa = OebsFactory.eINSTANCE.createOracleBusinessEvent();
		}
		return cpa;
	}

	private void migrateConfig(IMigrationContext context,
			OracleBusinessEvent oraclebusinessevent, ConfigProps configProps) {
		// set Shared configuration
		String property = CreateReferencePropertyForActivity.createReferenceProperty(
				configProps, (byte) 80,
				context, "oebsProperty");
		oraclebusinessevent.setSharedConnection(property);

		String eventNameString = configProps
				.getPropertyValueAsString((byte) 81);
		oraclebusinessevent.setEventName(eventNameString);
		String isSelectFromDBString = configProps
		.getPropertyValueAsString((byte) 82);
		// Only "true" in any letter case sets the flag; null or other text sets it to false.
		boolean isSelectFromDB = Boolean.parseBoolean(isSelectFromDBString);
		oraclebusinessevent.setIsSelectedFromDatabase(isSelectFromDB);

		String agentNameString = configProps
		.getPropertyValueAsString((byte) 83);
		oraclebusinessevent.setAgentName(agentNameString);

		String queueNameString = configProps
		.getPropertyValueAsString((byte) 84);
		oraclebusinessevent.setQueueName(queueNameString);

		String queueTableString = configProps
		.getPropertyValueAsString((byte) 85);
		oraclebusinessevent.setQueueTableName(queueTableString);

		String isMultipleConsumerString = configProps
		.getPropertyValueAsString((byte) 86);
		// The same parseBoolean rule applies here, and it decides whether key 87 is read at all.
		boolean isMultipleConsumer = Boolean.parseBoolean(isMultipleConsumerString);
		oraclebusinessevent.setMultipleConsumer(isMultipleConsumer);
		// When the flag is false, the subscriber name is never read and keeps its initial value.
		if(isMultipleConsumer){
			String subscribeNameString = configProps
			.getPropertyValueAsString((byte) 87);
			oraclebusinessevent.setSubscriberName(subscribeNameString);
		}

		String eventDataString =configProps
		.getPropertyValueAsString((byte) 89);
		// Null is replaced by "" so handleEventData always receives a string.
		eventDataString = eventDataString!=null?eventDataString:"";
		oraclebusinessevent.setEventData(BusinessEventMigratorUtil.handleEventData(eventDataString));
		// set default event type
		oraclebusinessevent.setEventType("EVENT");
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		// No key-to-attribute pairs are supplied for this activity; the result is null, not an
		// empty map.
		return null;
	}

}
