package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x Dir Activity into 
 * corresponding object of 6.X (FTPDir)
 */
public class DirMigrator extends CommonFTPFieldsMigrator{
	
	   /**
	    * Shared fields are migrated first, then tag 13 (Name Only) becomes the NLST flag. Tag
	    * numbers are per activity type, so 13 means something different in Get, Put and Quote.
	    */
	   @Override
	   public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports) throws UnSupportedMigrationException {
	    	
	    /*Configuration properties of 5x activity */
    	/*tag:ID   value:13   type:boolean  name:Name Only                 */
    	ILogger log = context.getLogger();
		log.debug("Migrating FTP Dir activity");
		
		// Create 6.x activity
    	FTPDir ftpdir = createFTPDirActivity(log);
    	//Migrate common fields
    	migrateCommonFields(context, ftpdir, configProps);
    	// NlsT - Name Only
    	ftpdir.setNlst(configProps.getPropertyValueAsBoolean((byte)13));
		return ftpdir;
	}

    /**
     * Create 6.X FTPDir Activity object
     */
	private FTPDir createFTPDirActivity(ILogger log){
		
		// Model defaults stand for every field not set in migrateActivity.
		FTPDir activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPDir();
		return activity;
	}
}
