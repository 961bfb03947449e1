/*
 * Copies a shared file unchanged to the given target path. The bytes come from the import stream
 * when the file object supplies one, or else from the file its URI names. Any failure is logged
 * through the migration context, not thrown.
 */
package com.tibco.bw.tools.migrator.v6.palette.general;

import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.sharedlibrary.ImportVFileStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class TextFileMigrator implements IBw5xSharedFileMigrator {

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext, String bw6ResAbsFullPath, VFile vFile  ) {
		try {
			InputStream fis = null;
			if (vFile instanceof ImportVFileStream) {
				fis  = ((ImportVFileStream)vFile).getInputStream();
			}
			else{
				  File file = new File(vFile.getFullURI());
				  fis  = new FileInputStream(file);
				}
			MigrationUtils.copyFile(fis, bw6ResAbsFullPath);
		}
		catch (Exception e) {
			// Errors are only logged, so a missing source file or a failed copy still lets the
			// method return normally.
			ILogger logger = migrationContext.getLogger();
			logger.error(e.getLocalizedMessage(), e);
		}
	}

}
