/*
 * Signature migrator for the BW5 listener that returns null change info, meaning no schema change,
 * and leaves the BW6 signature untouched when asked to migrate it.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class ListenSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {
	@Override 
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport report, IBw6ActivityTypeSignature signature) {
		
		return null;	
	}

	/**
	 * Ignores all of its arguments and does nothing.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps props, ActivityReport report,
			IBw6ActivityTypeSignature signature) {
		
	}
}
