package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

/**
 * A {@link IBw5xActivityTypeSignatureMigrator} for BW5.x Transform XML.
 * 
 * <p>Note that, in the case of Transform XML, the utility method {@link MigrationUtils#buildBw5ActivityTypeSignatureChangeInfo(ActivityReport,
 * IBw6ActivityTypeSignature)} will cater to all of the typical signature translation 
 * that we need with Transform XML.</p>
 */
public class TransformXmlActivitySignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		// Nothing to do.
	}

	/**
	 * The generic utility covers all signature change info for Transform XML, with nothing added
	 * here.
	 */
	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

		return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, 
				bw6ActivityTypeSignature);
	}

}
