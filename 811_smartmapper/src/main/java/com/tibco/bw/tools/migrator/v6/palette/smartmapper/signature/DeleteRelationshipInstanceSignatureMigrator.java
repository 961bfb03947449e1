/*
 * Migrates the delete relationship instance signature exactly as the create migrator does. Both
 * overrides only forward to the superclass, so input children are reordered by relationship
 * participant in the same way and null change info is returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.smartmapper.signature;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class DeleteRelationshipInstanceSignatureMigrator extends CreateRelationshipInstanceSignatureMigrator {

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(ActivityReport report,
			IBw6ActivityTypeSignature signature) {
		return super.getActivityTypeSignatureChangeInfo(report, signature);
	}

	@Override
	public void migrateActivitySignature(IMigrationContext context, ConfigProps configProps, ActivityReport report,
			IBw6ActivityTypeSignature signature) {
		// The superclass does all the work of loading the ER model and reordering the bindings.
		super.migrateActivitySignature(context, configProps, report, signature);
	}

}
