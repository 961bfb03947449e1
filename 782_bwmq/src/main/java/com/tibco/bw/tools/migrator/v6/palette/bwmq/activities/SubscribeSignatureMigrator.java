/*
 * Implements the signature-migration contract for the MQ Subscriber as a no-op that changes
 * nothing and reports no change info.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

/************
 * There are no signature migration for WebSphereMQ palette
 ************/
public class SubscribeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {

	/**
	 * The body is empty, so the BW6 activity signature keeps whatever it already holds.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps,
			ActivityReport actReportModel, IBw6ActivityTypeSignature activitySignature) {
		
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport actReportModel,
			IBw6ActivityTypeSignature activitySignature) {		
		// A null result means there is no signature change information for callers to act on.
		return null;
	}
}
