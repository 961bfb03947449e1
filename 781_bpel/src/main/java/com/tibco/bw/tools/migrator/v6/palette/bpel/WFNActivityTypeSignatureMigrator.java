/*
 * Supplies signature handling for the wait-for-notification activity. migrateActivitySignature
 * leaves the given 6.x signature untouched, while getActivityTypeSignatureChangeInfo hands the
 * whole job to MigrationUtils.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

/**
 * Builds the signature change info for the BW internal Wait For Notification activity.
 */

public class WFNActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	

	
	/**
	 * The supplied 6.x signature is left exactly as received.
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		//Do Nothing
	}

	
	/**
	 * Prints a progress line to standard output rather than to the migration logger, then returns
	 * whatever MigrationUtils builds from the report and the 6.x signature.
	 */
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		System.out.println(" migrating waitfornotification signature info");
		return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, bw6ActivityTypeSignature);
	}
}
