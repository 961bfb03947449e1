/*
 * Migrates a 5.x delete-file activity by creating an empty 6.x FTPDeleteFile and applying only the
 * shared quit and connection settings. No file-specific property is read.
 */
package com.tibco.bw.tools.migrator.v6.palette.ftp.activities;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDeleteFile;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

/**
 * Migrate the logic from 5.x Delete File Activity into 
 * corresponding object of 6.X (FTPDeleteFile)
 */
public class DeleteFileMigrator extends CommonFTPFieldsMigrator{
	
    
	/**
	 * Creation must come before migrateCommonFields, which fills the object in place. That same
	 * object is the method's result.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport reports)
			throws UnSupportedMigrationException {
		ILogger log = context.getLogger();
		log.debug("Migrating FTP Delete File activity");
		
		FTPDeleteFile ftpdf = createFTPDeleteFileActivity(log);
		
		migrateCommonFields(context, ftpdf, configProps);
		
		return ftpdf;
	}

	/**
	 * The model object comes from the FTP palette's EMF factory singleton, not from a constructor.
	 */
	private FTPDeleteFile createFTPDeleteFileActivity(ILogger log){
		
		FTPDeleteFile activity 
				 = FtpPaletteFactory.eINSTANCE.createFTPDeleteFile();
		return activity;
	}
}
