package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x Quote Activity into 
 * corresponding object of 6.X (FTPQuote)
 */
public class QuoteMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * Shared fields are migrated first, then the single Quote-specific tag.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		/*Configuration properties of 5x activity */
		/*tag:ID   value:13   type:boolean  name:Has socket data           */
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Sys Type activity");
		
		FTPQuote ftpq = createFTPQuoteActivity(log);
		
		migrateCommonFields(context, ftpq, configProps);
		
		// Tag 13 here means Has Socket Data. The same number means NLST in Dir and Use Process
		// Data in Get, because tags are numbered per activity type.
		ftpq.setHasSocketData(configProps.getPropertyValueAsBoolean((byte)13));
		
		return ftpq;
	}

    /**
     * Create 6.X FTPQuote Activity object
     */
	private FTPQuote createFTPQuoteActivity(ILogger log){
		
		FTPQuote activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPQuote();
		return activity;
	}
}
