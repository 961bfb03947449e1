/*
 * Migrates a 5.x rename-file activity by creating a new 6.x FTPRenameFile and copying onto it only
 * the common FTP settings, the quit flag and the connection. No rename-specific property is read
 * from the 5.x configuration.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRenameFile;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x RenameFile Activity into 
 * corresponding object of 6.X (FTPRenameFile)
 */
public class RenameFileMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * The object returned is the one migrateCommonFields filled. With no connection set, it
	 * carries only the quit flag.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Rename File activity");
		
		FTPRenameFile ftprn = createFTPRenameFileActivity(log);
		
		migrateCommonFields(context, ftprn, configProps);
		
		
		return ftprn;
	}

    /**
     * Create 6.X FTPRenameFile Activity object
     */
	private FTPRenameFile createFTPRenameFileActivity(ILogger log){
		
		// Created by the EMF factory singleton of the FTP palette package rather than by a
		// constructor.
		FTPRenameFile activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPRenameFile();
		return activity;
	}
}
