/*
 * Extends the signature migrator with a form of change info lookup that also receives the
 * migration context, besides the activity report and target signature.
 */
package com.tibco.bw.migration;

import com.tibco.pe.model.ActivityReport;

public interface IBw5xActivityTypeDynamicSignatureMigrator 
	extends IBw5xActivityTypeSignatureMigrator {

	IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
												IMigrationContext migrationContext, 
												ActivityReport bw5ActivityTypeReport,
												IBw6ActivityTypeSignature bw6ActivityTypeSignatureInfo);
		
}
