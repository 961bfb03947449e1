package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

/**
 * A {@link IBw5xActivityTypeSignatureMigrator} for BW5.x Render XML.
 * 
 * <p>Note that, in the case of Render XML, the utility method {@link MigrationUtils#buildBw5ActivityTypeSignatureChangeInfo(ActivityReport,
 * IBw6ActivityTypeSignature)} will cater to all of the typical signature translation 
 * that we need with Render XML.
 * 
 * <p>See {@link RenderXmlActivityMigrator} for details of some specialty 'internal' 
 * structural changes with the processing that affect the input/output schemas.</p>
 */
public class RenderXmlActivitySignatureMigrator implements
		IBw5xActivityTypeSignatureMigrator {

	/**
	 * The signature needs no change here; input element adjustments are made by
	 * RenderXmlActivityMigrator during activity migration.
	 */
	@Override
	public void migrateActivitySignature(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {
		
		// Nothing to do.
	}

	@Override
	public IBw5xActivityTypeSignatureChangeInfo getActivityTypeSignatureChangeInfo(
			ActivityReport activityReport,
			IBw6ActivityTypeSignature bw6ActivityTypeSignature) {

		// The generic utility covers all signature change info for Render XML, so nothing specific
		// to this activity is added.
		return MigrationUtils.buildBw5ActivityTypeSignatureChangeInfo(activityReport, 
				bw6ActivityTypeSignature);
	}

}
