/*
 * Supplies signature handling for the RV publish activity. migrateActivitySignature leaves the new
 * signature as it is, while getActivityTypeSignatureChangeInfo prints a trace line to standard
 * output and then has MigrationUtils build the change info from the activity report and the new
 * signature.
 */
package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class PublishRVMessageActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	public PublishRVMessageActivityTypeSignatureMigrator(){
	}
	
	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature){
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivityTypeSignature){
		System.out.println(" migrating signature info");
		return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, bw6ActivityTypeSignature);
	}
}
