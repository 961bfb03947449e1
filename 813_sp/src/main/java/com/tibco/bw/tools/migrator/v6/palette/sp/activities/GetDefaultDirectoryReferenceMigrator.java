/*
 * Returns a map from the old config key SFTP_CONNECTION (13) to the sftpConnection attribute of
 * SFTPActivity. This pairs the setting that holds a shared resource reference with the attribute
 * that stores it in the new model. Neither argument is read, so every call returns a new one-entry
 * map with the same content.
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

public class GetDefaultDirectoryReferenceMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		final Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put(SFTPActivitiesCommonConfigProps.SFTP_CONNECTION, SftpPalettePackage.eINSTANCE.getSFTPActivity_SftpConnection());
		return activityGVMap;
	}

}
