/*
 * Migrates an activity's signature against a target signature description within a migration
 * context. A separate method reports the schema changes from the activity report and that
 * description alone, without a context or configuration.
 */
package com.tibco.bw.migration;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public interface IBw5xActivityTypeSignatureMigrator {
	
	public void migrateActivitySignature(IMigrationContext migrationContext, 
			ConfigProps bw5xConfigProps, 
			ActivityReport bw5xActivityTypeReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignatureInfo);

	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
				ActivityReport bw5xActivityTypeReport,
				IBw6ActivityTypeSignature bw6ActivityTypeSignatureInfo);
	
}
