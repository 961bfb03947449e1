/*
 * Declares how an MQ Publish activity's input schema maps from BW5 to BW6, and logs during
 * signature migration. getActivityTypeSignatureChangeInfo pairs BW5 and BW6 XPath providers into
 * two schema component changes: one for dynamic properties and one for the properties destination.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaComponentChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class PublishSignatureMigrator implements IBw5xActivityTypeSignatureMigrator{
	ILogger logger;

	@Override
	public void migrateActivitySignature(IMigrationContext context,ConfigProps bw5ActivConfProps, ActivityReport report,IBw6ActivityTypeSignature bw6ActivTypeSignature) {
		// Stores the context logger in the field; this method only logs and leaves the BW6
		// signature argument as it is.
		logger = context.getLogger();
		logger.info("MqSignatureMigrator migrating signature info for " + report.getName());
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivTypeSignature) {
		ISchemaComponentChange reqchange1 = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5MqDynamicPropertiesChangeXpathProvider(), new BW6MqDynamicPropertiesSchemaChangeXpathProvider());

		ISchemaComponentChange reqchange2 = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5MqPropertiesDestinationSchemaChangeXpathProvider(), new BW6MqPropertiesDestinationSchemaChangeXpathProvider() );

		// Both changes are built on every call but returned only when the activity has an input
		// type; otherwise the method returns null.
		if (activityReport.getActivityInputType() != null) {

			ISchemaChangeInfo requestschemachange = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(null);
			// Changes are added in this order: dynamic properties first, then properties
			// destination.
			requestschemachange.getSchemaChangeInfo().add(reqchange1);
			requestschemachange.getSchemaChangeInfo().add(reqchange2);

			return Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(requestschemachange);
		}
		return null;
	}

}
