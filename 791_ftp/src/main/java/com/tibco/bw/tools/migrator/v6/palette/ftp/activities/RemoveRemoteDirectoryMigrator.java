/*
 * Migrates a 5.x remove-remote-directory activity into a new 6.x FTPRemoveRemoteDirectory. The
 * empty object is built by the palette factory and then passed to the inherited
 * migrateCommonFields. That call copies the quit flag and turns a non-null connection reference
 * into a linked process property.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRemoveRemoteDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x RemoveRemoteDirectory Activity into 
 * corresponding object of 6.X (FTPRemoveRemoteDirectory)
 */
public class RemoveRemoteDirectoryMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * The steps must run in this order: create, fill the shared fields, return. Only the shared
	 * fields are migrated here.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Remove Remote activity");
		
		FTPRemoveRemoteDirectory ftpdr = createFTPRemoveRemoteDirectoryActivity(log);
		
		migrateCommonFields(context, ftpdr, configProps);
		
		return ftpdr;
	}

    /**
     * Create 6.X FTPRemoveRemoteDirectory Activity object
     */
	private FTPRemoveRemoteDirectory createFTPRemoveRemoteDirectoryActivity(ILogger log){
		
		// Uses the FTP palette's EMF factory singleton, so the returned activity belongs to that
		// model package.
		FTPRemoveRemoteDirectory activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPRemoveRemoteDirectory();
		return activity;
	}
}
