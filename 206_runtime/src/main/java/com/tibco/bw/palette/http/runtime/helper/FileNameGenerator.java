package com.tibco.bw.palette.http.runtime.helper;

import java.io.File;
import java.io.IOException;

/**
 * This is a helper class that is used to generate a unique File on disk
 * to save processed data.
 */
public class FileNameGenerator {

	private static String BW_FILE_PREFIX = "BW_ATTACHMENT_";
	private static FileNameGenerator fileNameGenerator = null;

	private FileNameGenerator() {
	}

	/**
	 * Gets the instance of the FileNameGenerator class
	 * 
	 * @return the shared FileNameGenerator instance
	 */
	public static FileNameGenerator getInstance() {
		if (fileNameGenerator == null)
			fileNameGenerator = new FileNameGenerator();
		return fileNameGenerator;
	}

	/**
	 * This method generates a unique file on disk for non-mime http request or
	 * response messages
	 *
	 * @param createNonExistentDir
	 *            : Boolean defining whether non-existent directories must be
	 *            created
	 * @param dir
	 *            : The directory for file creation
	 * @param suggestedFileName
	 *            : the suggested file name, may be null
	 * @param suggestedFileExtension
	 *            : the suggested file extension, may be null
	 * @return the created file
	 * @throws IOException
	 *             if unique file could not be generated with these parameters
	 */
	public File generateUniqueFileForNonMime(boolean createNonExistentDir, File dir, String suggestedFileName,
			String suggestedFileExtension) throws IOException {
		// With a suggested name, directory creation is left to generateUniqueFile; otherwise it
		// happens here before the file is created.
		if (suggestedFileName != null)
			return this.generateUniqueFile(createNonExistentDir, dir, suggestedFileName);
		else {
			boolean success;
			// A missing directory with createNonExistentDir false is not an error here;
			// createTempFile then fails and reports it.
			if (!dir.exists() && createNonExistentDir) {
				success = dir.mkdirs();
				if (!success) {
					throw new IOException("Error creating directory " + dir);
				}
			}
			if (suggestedFileExtension != null) {
				try {
					/*
					 * If a suggested fileName is not present, update the File
					 * object with suggestedFileExtension
					 */
					File ret = this.generateFileWithSuggestedExtension(dir, suggestedFileExtension);
					return ret;
				} catch (IOException e) {
					throw new IOException("Error creating file in " + dir + " with extension"
							+ suggestedFileExtension, e);
				}
			} else {
				/*
				 * Generate a unique temp file When both the parameters
				 * suggestedFileName and suggestedFileExtension are null, it
				 * picks any extension
				 */
				try {

					// A null suffix makes File.createTempFile use ".tmp". The prefix meets its
					// minimum length of three characters.
					File uniqueFile = File.createTempFile(BW_FILE_PREFIX, null, dir);
					return uniqueFile;
				} catch (IOException e) {
					throw new IOException(
							"Error creating temp file in directory " + dir + ". Cause:" + e.toString());
				}
			}
		}
	}

	/**
	 * This method generates a unique file on disk, using the suggested file
	 * name when one is given
	 *
	 * @param createNonExistentDir
	 *            : Boolean defining whether non-existent directories must be
	 *            created
	 * @param dir
	 *            : The directory for file creation
	 * @param suggestedFileName
	 *            : the suggested file name, may be null
	 * @return the created file
	 * @throws IOException
	 *             if unique file could not be generated with these parameters
	 */
	public File generateUniqueFile(boolean createNonExistentDir, File dir, String suggestedFileName)
			throws IOException {
		boolean success = false;
		if (!dir.exists()) {
			if (createNonExistentDir) {
				success = dir.mkdirs();
				if (!success) {
					throw new IOException("Error creating directory " + dir);
				}
			}
		}
		if (suggestedFileName != null) {
			try {
				File ret = this.generateSuggestedFile(dir, suggestedFileName);
				return ret;
			} catch (IOException e) {
				throw new IOException("Error creating file " + dir + "\\" + suggestedFileName + ". Cause:"
						+ e.toString());
			}
		} else {
			/*
			 * When a suggestedFileName is not available, create a temp file
			 * with the default suffix.
			 */
			try {
				File uniqueFile = File.createTempFile(BW_FILE_PREFIX, null, dir);
				return uniqueFile;
			} catch (IOException e) {
				throw new IOException(
						"Error creating temp file in directory " + dir + ". Cause:" + e.toString());
			}
		}
	}

	/**
	 * This method is for internal use and is used in the process of generating
	 * a File on disk for the specified suggestedFileName
	 *
	 * @param dir
	 * @param suggestedFileName
	 * @return the created file
	 * @throws IOException
	 */
	public File generateSuggestedFile(File dir, String suggestedFileName) throws IOException {
		File file = new File(dir, suggestedFileName);
		// Rejects names such as "../x" or absolute paths that resolve outside dir, before any file
		// is created.
		checkWithinDirectory(dir, file);
		int count = 1;
		// Only the first dot splits the name: "report.tar.gz" retries as "report-1.tar.gz". A
		// leading dot (".env") gives index 0, so it retries as ".env-1".
		int dotIndex = suggestedFileName.indexOf(".");
		String suggestedFileNamePrefix = null;
		String suggestedFileNameSuffix = null;
		if (dotIndex > 0) {
			suggestedFileNamePrefix = suggestedFileName.substring(0, dotIndex);
			suggestedFileNameSuffix = suggestedFileName.substring(dotIndex + 1, suggestedFileName.length());
		}
		// createNewFile checks and creates in one step, so the loop ends only once a new file
		// really exists. The counter keeps rising until a free name is found.
		while (!file.createNewFile()) {
			String fileName = null;
			if (dotIndex > 0) {
				fileName = suggestedFileNamePrefix + "-" + count + "." + suggestedFileNameSuffix;
			} else {
				fileName = suggestedFileName + "-" + count;
			}
			file = new File(dir, fileName);
			// Every numbered candidate is checked again, because the generated name differs from
			// the one checked first.
			checkWithinDirectory(dir, file);
			count++;
		}
		return file;
	}

	private static void checkWithinDirectory(File dir, File file) throws IOException {
		// Canonical paths resolve "..", "." and links before comparing. The trailing separator
		// stops "/data/in" from accepting "/data/inbox/x".
		String base = new File(dir, ".").getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("File " + file + " is not located in directory " + dir);
		}
	}

	/**
	 * This method is for internal use and is used in the process of generating
	 * a File on disk with the specified suggestedFileExtension
	 *
	 * @param dir
	 * @param suggestedFileExtension
	 * @return the created file
	 * @throws IOException
	 */
	public File generateFileWithSuggestedExtension(File dir, String suggestedFileExtension) throws IOException {
		// The extension is used as given, so it must include its dot: "pdf" yields a name ending
		// in "pdf" with no dot before it.
		File file = File.createTempFile(BW_FILE_PREFIX, suggestedFileExtension, dir);
		return file;
	}
}
