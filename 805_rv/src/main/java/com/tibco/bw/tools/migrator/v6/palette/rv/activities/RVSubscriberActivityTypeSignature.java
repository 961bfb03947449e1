/*
 * Builds the Rendezvous Subscriber's activity-type signature change info by handing the activity
 * report and the target signature to MigrationUtils and returning its result.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class RVSubscriberActivityTypeSignature implements IBw5xActivityTypeSignatureMigrator {

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, bw6ActivityTypeSignature);
	}

	/**
	 * The body is empty, so this call changes neither the signature nor the configuration.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

	}

}
