/*
 * Describes how the input schema of the BW5 Get activity changes in BW6, using one schema
 * component change that pairs a BW5-side and a BW6-side XPath provider. migrateActivitySignature
 * leaves the signature untouched, so all change information comes from
 * getActivityTypeSignatureChangeInfo.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.Bw5ActivityTypeSignatureChangeInfoFactory;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.ISchemaChangeInfo;
import com.tibco.bw.migration.ISchemaComponentChange;
import com.tibco.bw.migration.SchemaChangeInfoFactory;
import com.tibco.bw.migration.SchemaComponentChangeFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

public class GetSignatureMigrator implements IBw5xActivityTypeSignatureMigrator {



	/**
	 * Does nothing, so the BW6 signature passes through as given.
	 */
	@Override
	public void migrateActivitySignature(
			IMigrationContext context, ConfigProps props,
			ActivityReport report, IBw6ActivityTypeSignature signature) {
		
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport, IBw6ActivityTypeSignature bw6Info) {
		
		ISchemaComponentChange aSchemaComponentChange = SchemaComponentChangeFactory.eINSTANCE.createSchemaComponentChange(new BW5InteractionWaitSchemaChangeXpathProvider(), new BW6InteractionConfigWaitSchemaChangeXpathProvider());
		// An activity with no input type gets null, meaning no change info. Otherwise the single
		// component change is wrapped in schema change info, which is then wrapped in the
		// signature change info that is returned.
		if(activityReport.getActivityInputType() != null){
 		ISchemaChangeInfo aSchemaChangeInfo = SchemaChangeInfoFactory.eINSTANCE.createSchemaChangeInfo(null);
		
		aSchemaChangeInfo.getSchemaChangeInfo().add(aSchemaComponentChange);
	
		IBw5xActivityTypeSignatureChangeInfo bw5xActivityTypeSignatureChangeInfo = Bw5ActivityTypeSignatureChangeInfoFactory.eINSTANCE.createBw5ActivityTypeSignatureChangeInfo(aSchemaChangeInfo);
	 return bw5xActivityTypeSignatureChangeInfo;
		}
		return null;
	}

}
