/*
 * Maps config key SFTP_CONNECTION (13) to the sftpConnection attribute of SFTPActivity, marking
 * which setting holds the shared connection reference. Both inputs are ignored. Each call returns
 * a new single-entry HashMap with the same content as the one GetDefaultDirectoryReferenceMigrator
 * builds.
 */
package com.tibco.bw.tools.migrator.v6.palette.sp.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.sp.configprops.SFTPActivitiesCommonConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class SFTPGetReferenceMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		final Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put(SFTPActivitiesCommonConfigProps.SFTP_CONNECTION,
				SftpPalettePackage.eINSTANCE.getSFTPActivity_SftpConnection());
		return activityGVMap;
	}
}
