/*
 * Copies a BW5.x XSLT shared file to the target uri and records it in the project migration
 * statistics. The source stream comes from the VFile itself when it is an ImportVFileStream,
 * otherwise from a file opened at its full URI.
 */
package com.tibco.bw.tools.migrator.v6.palette.xml.activities;

import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class XSLTMigrator implements IBw5xSharedFileMigrator {

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext,
			String uri, VFile vFile) throws UnSupportedMigrationException {
		
		try {
			
			InputStream fis = null;
			if(vFile instanceof ImportVFileStream){
				fis = ((ImportVFileStream)vFile).getInputStream();
			}else{
				File  file = new File(vFile.getFullURI());
				fis = new FileInputStream(file);
			}
			
			MigrationUtils.copyFile(fis, uri);
			migrationContext.getProjectMigrationStatsCollector().addMigratedXSLT(vFile.getURI());
			
		} catch (Exception e) {
			// Any failure, such as a missing file, is logged rather than thrown, so migration goes
			// on and the file is not counted as migrated.
			ILogger logger = migrationContext.getLogger();
			logger.error(e.getLocalizedMessage(),e);
		}
	}
}
