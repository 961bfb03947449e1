/*
 * Supplies the resource-reference mapping for the get-default-directory activity. 5.x property 11,
 * the connection, goes to the 6.x FTP connection attribute that every FTP activity inherits.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public class GetDefaultDirectoryReferenceMigrator implements IBw5xActivityTypeResourceReferenceMigrator {

    /**
     * A fresh HashMap with the single connection entry is built per call. configProps and reports
     * play no part in the result.
     */
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport reports)
        throws UnSupportedMigrationException {
        Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
        activityGVMap.put((byte)11,FtpPalettePackage.eINSTANCE.getFTPActivity_FtpConnection());
        return activityGVMap;
    }
   
}
