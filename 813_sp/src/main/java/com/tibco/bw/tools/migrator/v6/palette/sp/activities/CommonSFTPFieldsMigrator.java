package com.tibco.bw.tools.migrator.v6.palette.sp.activities;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.sp.configprops.SFTPActivitiesCommonConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.sp.sharedresource.SFTPConnectionSharedResource;

/**
 * Common fields migrator
 *
 */
public abstract class CommonSFTPFieldsMigrator implements IBw5xActivityTypeMigrator {
	/**
	 * This method will migrate all common properties for SFTP activities.
	 *
	 * @param context
	 * @param sftpActivity
	 * @param configProps
	 */
	public void migrateCommonFields(IMigrationContext context, SFTPActivity sftpActivity, ConfigProps configProps) {

		/* Quit Post Command */
		Boolean quitPostCommand = configProps.getPropertyValueAsBoolean(SFTPActivitiesCommonConfigProps.SFTP_QUIT);

		sftpActivity.setQuitPostCommand(quitPostCommand);

		// Key 13 is shared by every SFTP activity. When it is null, linkResource is skipped and
		// the activity's sftpConnection stays unset.
		String sftpConnectionRef = configProps.getPropertyValueAsString(SFTPActivitiesCommonConfigProps.SFTP_CONNECTION);

		if (sftpConnectionRef != null) {
			linkResource(sftpActivity, configProps, sftpConnectionRef, context);
		}
	}

	/**
	 * Links the activity to its SFTP connection through a process property built from the
	 * shared-resource reference. The activity stores that property's name, not the raw reference.
	 */
	private void linkResource(SFTPActivity sftpActivity, ConfigProps configProps, String resourceName,
			IMigrationContext migrationContext) {
		final String propertyName = MigrationUtils.createProcPropNameFromSharResRef(resourceName);
		final String propertyValue = MigrationUtils.createProcPropValueFromSharResRef(resourceName);
		// The property is typed with the SFTP connection QName; its value is the migrated resource's name.
		final ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext, propertyName,
				SFTPConnectionSharedResource.SFTP_CONNECTION_QNAME, propertyValue);
		// The name is read back from the created property, so the activity matches whatever
		// createProcessProperty actually registered.
		sftpActivity.setSftpConnection(processProperty.getName());
	}

}
