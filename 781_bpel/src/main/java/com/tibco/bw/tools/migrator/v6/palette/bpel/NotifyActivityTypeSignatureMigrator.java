/*
 * Supplies signature-change info for Notify by delegating to
 * MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo. migrateActivitySignature is empty, so
 * this class rewrites no signature.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class NotifyActivityTypeSignatureMigrator implements IBw5xActivityTypeSignatureMigrator{

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo (ActivityReport activityReport, IBw6ActivityTypeSignature bw6ActivitySignature)
		{
			// Written to standard output rather than to the migration logger, so it appears on the
			// console on every call.
			System.out.println(" migrating notify signature info"); 
			return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, bw6ActivitySignature);
		}

	@Override
	public void migrateActivitySignature (IMigrationContext context, ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature)
	{
		
		
	}

}
