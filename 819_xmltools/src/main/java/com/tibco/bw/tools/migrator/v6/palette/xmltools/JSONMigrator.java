/*
 * Migrates a shared JSON schema file by copying its bytes unchanged to the target path, after
 * creating the parent directories. If the copy call returns, the file's URI is recorded as a
 * migrated schema in the project statistics. The public entry point delegates to a private
 * overload with encoding "UTF-8" and level 0. That overload logs and returns without copying when
 * level is above 1, and otherwise logs any exception.
 */
package com.tibco.bw.tools.migrator.v6.palette.xmltools;

import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IBw5xSharedFileMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.objectrepo.vfile.VFile;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JSONMigrator implements IBw5xSharedFileMigrator {

	/**
	 * Reset to 0 in the finally block of every private migration call.
	 */
	private int multipleMigrateInvoked = 0;

	@Override
	public void migrateAndWriteResource(IMigrationContext context, String uri, VFile vFile)
			throws UnSupportedMigrationException {
		String encoding = "UTF-8";
		// Level 0 passes the level guard, so the copy is attempted.
		migrateAndWriteResource(context, uri, vFile, encoding, 0);

	}

	private void migrateAndWriteResource(IMigrationContext context, String targetURI, VFile vFile, String encoding, int level)
			throws UnSupportedMigrationException {
		if (level > 1) {
			ILogger logger = context.getLogger();
			logger.error("unable to load resource " + vFile.getFullURI());
			return;
		}
		// Looks up the shared migration resources in the vault and the module resource mapped to
		// this file's relative URI.
		MigrationResources resources = context.getResourceFromVault(
				EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
				MigrationResources.class);
		MigrationResources.ModuleResource resource = resources
				.getResource2Module().get(vFile.getURI());
		InputStream fis = null;
		InputStream fistns = null;

		try {
			File file = new File(vFile.getFullURI());
			context.getLogger().info("Migrating JSON resource :" + vFile.getFullURI());

			File targetFile = null;
			int idx = targetURI.lastIndexOf("/");
			if (idx != -1) {
				targetFile = new File(targetURI.substring(0, idx));
				targetFile.mkdirs();
				targetFile = null;

			}
			targetFile = new File(targetURI);
			copySchemaStream(file, targetFile);
			// copySchemaStream prints its own I/O errors instead of throwing, so this line runs
			// after any copy attempt that does not end in an unchecked exception.
			context.getProjectMigrationStatsCollector().addMigratedSchema(vFile.getURI());

		} catch (Exception e2) {
			ILogger logger = context.getLogger();
			logger.error(e2.getLocalizedMessage(), e2);
		} finally {
			// Runs whether the copy succeeded or not; a failure while closing is logged and not
			// rethrown.
			multipleMigrateInvoked = 0;
			try {
				if (fistns != null && fistns instanceof Closeable) {
					fistns.close();
				}
				if (fis != null && fis instanceof Closeable) {
					fis.close();
				}
			} catch (Exception e) {
				context.getLogger().error("Failed to close open input steam " + e.toString());
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks and writes only the bytes actually read each time; a 2500-byte
	 * file is written as 1024, 1024 and then 452 bytes. Errors go to standard output and are not
	 * thrown to the caller.
	 */
	public void copySchemaStream(File source, File target) {
		FileInputStream fin = null;
		FileOutputStream fout = null;
		try {
			fin = new FileInputStream(source);
			fout = new FileOutputStream(target);
			byte[] b = new byte[1024];
			int noOfBytes = 0;
			System.out.println("Copying file using streams");
			// read returns -1 at end of stream, which ends the loop.
			while ((noOfBytes = fin.read(b)) != -1) {
				fout.write(b, 0, noOfBytes);
			}
			System.out.println("File copied!");
		} catch (FileNotFoundException fnf) {
			System.out.println("Specified file not found :" + fnf);
		} catch (IOException ioe) {
			System.out.println("Error while copying file :" + ioe);
		} finally {
			// Each stream is closed in its own try block, so a failure closing the input does not
			// skip closing the output.
			try {
				if (fin != null) {
					fin.close();
				}
			} catch (IOException ioe) {
				System.out.println("Error while copying file :" + ioe);
			}
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException ioe) {
				System.out.println("Error while copying file :" + ioe);
			}
		}

	}

}
