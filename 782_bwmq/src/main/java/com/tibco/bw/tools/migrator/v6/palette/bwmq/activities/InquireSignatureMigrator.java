/*
 * Signature migrator for the BW5 Inquire activity; it reports no schema change and only logs when
 * asked to migrate a signature.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class InquireSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	/**
	 * Holds the logger from the latest migrateActivitySignature call and stays null until that
	 * call.
	 */
	ILogger logger = null;
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#getActivityTypeSignatureChangeInfo(com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	@Override 
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport report, IBw6ActivityTypeSignature signature) {
		
		// Null means no signature change info for any Inquire activity.
		return null;	
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#migrateActivitySignature(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps config, ActivityReport activityModel, IBw6ActivityTypeSignature activitySignatureModel) {
		
		// Keeps the context's logger in the field and then logs the activity name; the signature
		// itself is not modified.
		logger = context.getLogger();
		logger.info("PutSignatureMigrator migrating signature info for " + activityModel.getName());
	
	}

}
