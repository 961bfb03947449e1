package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x FTPPut Activity into 
 * corresponding object of 6.X (FTPPut)
 */
public class FTPPutMigrator extends CommonFTPFieldsMigrator implements IBw5xActivityTypeResourceReferenceMigrator {
	
	/**
	 * Overwrite (15) and Timeout (14) are read as strings because either may hold a global
	 * variable reference. The remaining tags are read as booleans directly.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		
		/*Configuration properties of 5x activity */
		/*tag:ID   value:13   type:boolean  name:Binary                     */
		/*tag:ID   value:14   type:int      name:Timeout                    */
		/*tag:ID   value:15   type:boolean  name:Overwrite                  */
		/*tag:ID   value:16   type:boolean  name:Append                     */
		/*tag:ID   value:17   type:boolean  name:Use Process Data           */
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Put activity");
		// Create 6.x activity
    	FTPPut ftpPut = createFTPutActivity(log);
    	//Migrate common fields
    	migrateCommonFields(context, ftpPut, configProps);
    	//Use Process Data
    	ftpPut.setUseProcessData(configProps.getPropertyValueAsBoolean((byte)17));
    	// Binary
    	ftpPut.setBinary(configProps.getPropertyValueAsBoolean((byte)13));
    	//Overwrite property might be boolean(true/false) or global variable reference.
    	String owValue = configProps.getPropertyValueAsString((byte)15);
    	// Boolean.valueOf returns true only for "true" in any case. A global variable reference
    	// such as %%Overwrite%% therefore becomes false, the same as a missing tag.
    	if(owValue == null) {
    		
    		//Set default value of OverWrite property as false.
    		ftpPut.setOverwriteExistingFile(false);
    	}else {
    		
    		//Overwrite value might be boolean or global variable reference.
    		ftpPut.setOverwriteExistingFile(Boolean.valueOf(owValue));
    	}
    	
    	//Timeout property might be integer or global variable reference.
    	String toValue = configProps.getPropertyValueAsString((byte)14);
    	// Timeout is set only for a non-empty literal. A missing value or global variable
    	// reference leaves the model default. Integer.parseInt throws NumberFormatException for
    	// other text, e.g. "30s", or for values beyond int range, e.g. "3000000000".
    	if(toValue != null 
    			&& !toValue.equals("") 
    			&& !MigrationUtils.isGlobalVariableReference(toValue)) {
    		
    		//Timeout value is an integer.
    		ftpPut.setTimeout(Integer.parseInt(toValue));
    	    
    	}
    	//else timeout value remains empty
    	
    	//Append
    	ftpPut.setAppend(configProps.getPropertyValueAsBoolean((byte)16));
    	
		return ftpPut;
	}

    /**
     * Create 6.X FTPPut Activity object
     */
	private FTPPut createFTPutActivity(ILogger log){
		
		// Model defaults stand for any field left unset, including Timeout when skipped above.
		FTPPut activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPPut();
		return activity;
	}

    /**
     * Binds tag 14 to the Timeout attribute, the tag migrateActivity skips when it holds a global
     * variable reference. The tag number must match in both methods. The connection tag 11 is not
     * listed here.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport reports)
        throws UnSupportedMigrationException {
        Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
        activityGVMap.put((byte)14,FtpPalettePackage.eINSTANCE.getFTPPut_Timeout());
        return activityGVMap;
    } 
}
