/*
 * Migrates a 5.x make-remote-directory activity by creating an empty 6.x FTPMakeRemoteDirectory
 * through the palette factory. It then applies the shared FTP settings with migrateCommonFields.
 * Only the quit flag and the connection reference carry over; no other 5.x property is read.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPMakeRemoteDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x MakeRemoteDirectory Activity into 
 * corresponding object of 6.X (FTPMakeRemoteDirectory)
 */
public class MakeRemoteDirectoryMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * migrateCommonFields mutates the freshly created activity in place. This method returns that
	 * instance, so the caller receives the quit flag and connection already set.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Make Remote Directory activity");
		
		FTPMakeRemoteDirectory ftp_mrd = createFTPMakeRemoteDirectoryActivity(log);
		
		migrateCommonFields(context, ftp_mrd, configProps);
		
		return ftp_mrd;
	}

    /**
     * Create 6.X FTPMakeRemoteDirectory Activity object
     */
	private FTPMakeRemoteDirectory createFTPMakeRemoteDirectoryActivity(ILogger log){
		
		// The factory singleton of the FTP palette package creates the object, keeping it part of
		// that EMF model.
		FTPMakeRemoteDirectory activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPMakeRemoteDirectory();
		return activity;
	}
}
