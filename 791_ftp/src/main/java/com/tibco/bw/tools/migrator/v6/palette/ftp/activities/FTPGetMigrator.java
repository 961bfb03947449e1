package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGet;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x FTPGet Activity into 
 * corresponding object of 6.X (FTPGet)
 */
public class FTPGetMigrator extends CommonFTPFieldsMigrator{
	
	/**
	 * Tags 13 and 14 are read as booleans directly. Tag 15 is read as a string so that a missing
	 * value can be told apart and defaulted explicitly.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		/*Configuration properties of 5x activity */
		/*tag:ID   value:13   type:boolean  name:Use Process Data          */
		/*tag:ID   value:14   type:boolean  name:Binary                    */
		/*tag:ID   value:15   type:boolean  name:Overwrite                 */
		ILogger log = context.getLogger();
    	log.debug("Migrating FTP Get activity");
	
    	// Create FTPGet 6X activity object.
    	FTPGet ftpGet = createFTPGetActivity(log);
    	//Migrate common fields
    	migrateCommonFields(context,ftpGet,configProps);
    	//Get and Set value for Use Process Data
    	ftpGet.setUseProcessData(configProps.getPropertyValueAsBoolean((byte)13));
    	//Get and Set value for Binary
    	ftpGet.setBinary(configProps.getPropertyValueAsBoolean((byte)14));
    	//Get and set value for Overwrite Existing File 
    	String owValue = configProps.getPropertyValueAsString((byte)15);
    	
    	// Boolean.valueOf returns true only for "true" in any letter case. A global variable
    	// reference or any other text therefore becomes false, the same as a missing value.
    	if(owValue == null) {
    		
    		//If value of OverWrite property is null then set default value as false.
    		ftpGet.setOverwriteExistingFile(false);	
    	}else {
    		
    		//OverWrite value might be boolean or global variable reference. 
    		ftpGet.setOverwriteExistingFile(Boolean.valueOf(owValue));
    	}
    	
    	return ftpGet;
	}

	/**
	 * Create FTPGet 6X activity object
	 */
	private FTPGet createFTPGetActivity(ILogger log){
		
		// Model defaults apply to any field migrateActivity leaves unset.
		FTPGet activity = FtpPaletteFactory.eINSTANCE.createFTPGet();
		
		return activity;
	}
}
