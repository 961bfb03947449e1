/*
 * Turns a 5.x change-default-directory activity into a new, empty 6.x FTPChangeDefaultDirectory
 * and copies onto it only the settings that all FTP activities share, through the inherited
 * migrateCommonFields. No directory-specific property is read from the 5.x configuration.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPChangeDefaultDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x ChangeDefaultDir Activity into 
 * corresponding object of 6.X (FTPChangeDefaultDirectory)
 */
public class ChangeDefaultDirMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * The activity is created first so that migrateCommonFields has a target for the quit flag and
	 * the connection. The object that call fills is the one returned.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Change Default Dir activity");
		
		FTPChangeDefaultDirectory ftp_cdd = createChangeDefaultDirActivity(log);
		
		migrateCommonFields(context, ftp_cdd, configProps);
		
		return ftp_cdd;
	}

	/**
	 * Gets the empty activity from the FTP palette's EMF factory singleton, so it is a model
	 * object of that package rather than a plain instance.
	 */
	private FTPChangeDefaultDirectory createChangeDefaultDirActivity(ILogger log){
		
		FTPChangeDefaultDirectory activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPChangeDefaultDirectory();
		return activity;
	}
}
