/*
 * Supplies the signature migrator hooks for one activity type. migrateActivitySignature changes
 * nothing, while getActivityTypeSignatureChangeInfo prints a progress line to standard output and
 * delegates the whole result to MigrationUtils, passing the 5.x report and the BW6 signature
 * through unchanged.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class ONTActivityTypeSignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	/**
	 * The body is empty, so the supplied BW6 signature is left as it was, whatever the inputs.
	 */
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivitTypeSignature) {
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#getActivityTypeSignatureChangeInfo(com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			final ActivityReport activityReport, final IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		System.out.println("Migrating onnotificationtimeout signature info");
		// The returned change info is exactly what the shared builder produces; this class adds
		// nothing of its own.
		return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, bw6ActivityTypeSignature);
	}
}
