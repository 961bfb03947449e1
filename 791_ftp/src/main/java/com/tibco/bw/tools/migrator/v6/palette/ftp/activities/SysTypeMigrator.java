/*
 * Migrates a 5.x system-type activity into a new 6.x FTPSysType. The empty model object is made by
 * the palette factory, and the inherited migrateCommonFields then sets the quit flag and links the
 * connection. No other property is read.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPSysType;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x SysType Activity into 
 * corresponding object of 6.X (FTPSysType)
 */
public class SysTypeMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * Creation must precede migrateCommonFields, which writes into the given activity. The same
	 * instance is then returned to the caller.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Sys Type activity");
		
		FTPSysType ftp_sys = createFTPSysTypeActivity(log);
		
		migrateCommonFields(context, ftp_sys, configProps);
		
		return ftp_sys;
	}

    /**
     * Create 6.X FTPSysType Activity object
     */
	private FTPSysType createFTPSysTypeActivity(ILogger log){
		
		// The FTP palette's EMF factory singleton supplies the object, with its attributes at
		// their model defaults.
		FTPSysType activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPSysType();
		return activity;
	}
}
