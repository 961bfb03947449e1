/*
 * Supplies signature change information for the Render Data activity, mirroring the Parse Data
 * signature migrator. It keeps no state. getActivityTypeSignatureChangeInfo prints a line to
 * standard output and returns what MigrationUtils builds from the report and the new signature.
 */
package com.tibco.bw.tools.migrator.v6.palette.parse.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

/**
 * Has no fields, so every call depends only on its arguments, and one instance can serve any
 * number of activities.
 */
public class RenderDataActivityTypeSignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#migrateActivitySignature(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature activity) {
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator#getActivityTypeSignatureChangeInfo(com.tibco.pe.model.ActivityReport, com.tibco.bw.migration.IBw6ActivityTypeSignature)
	 */
	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		// Printed to standard output, because no migration context or logger is available in this
		// method.
		System.out.println(" migrating signature info"); 
		// The report and the new signature are passed through unchanged, and the built object is
		// returned without any check.
		IBw5xActivityTypeSignatureChangeInfo result =  MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, bw6ActivityTypeSignature);
        return result;
	}



}
