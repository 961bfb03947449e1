/*
 * Creates new files for saved POP3 data: either a temp file with a fixed prefix, or a file under a
 * caller's suggested name with a numbered suffix added until the name is free. One shared instance
 * is created lazily on the first getInstance call and reused after that.
 */
package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.File;
import java.io.IOException;

/**
 * This is an internal class responsible for generating unique names for new
 * files or by adding sequential suffix to the existing file
 */

public class FileNameGenerator {
	private static String BW_FILE_PREFIX = "BW_ATTACHMENT_";
	private int nIndex = -1;
	private static FileNameGenerator fileNameGenerator = null;
	
	private FileNameGenerator() {}
	
	public static FileNameGenerator getInstance() {
		if (fileNameGenerator == null) {
			fileNameGenerator = new FileNameGenerator();
		}
		return fileNameGenerator;
	}
	
	/**
	 * The directory is created only when it is missing and createNonExistentDir is true; otherwise
	 * a missing directory shows up as an IOException from file creation, which is rethrown with
	 * the directory and name in its message.
	 */
	public File generateUniqueFile(boolean createNonExistentDir, File dir,
			String suggestedFileName) throws IOException {
		if (!dir.exists() && createNonExistentDir) {
			boolean success = dir.mkdirs();
			if (!success) {
				throw new IOException("Error creating directory " + dir);
			}
		}
		if (suggestedFileName != null) {
			// Throw IOException if cannot write to it
			try {
				File ret = generateSuggestedFile(dir, suggestedFileName);
				return ret;
			} catch (IOException e) {
				throw new IOException("Error creating file " + dir + "\\"
						+ suggestedFileName + ". Cause:" + e.toString());
			}
		} else {
			try {
				// A null suffix makes File.createTempFile use ".tmp", so the file name is
				// BW_ATTACHMENT_, then generated characters, then .tmp.
				File uniqueFile = File.createTempFile(BW_FILE_PREFIX, null,
						dir);
				return uniqueFile;
			} catch (IOException e) {
				throw new IOException("Error creating temp file in directory "
						+ dir + ". Cause:" + e.toString());
			}
		}
	}
	
	public File generateSuggestedFile(File dir, String suggestedFileName)
			throws IOException {

		// The name is split at its first dot: "report.txt" gives report and txt, so if it exists
		// the loop tries report-1.txt, report-2.txt and so on; "a.b.c" gives a-1.b.c; a name with
		// no dot or only a leading dot, such as ".cfg", gets the suffix at the end, as .cfg-1.
		File file = new File(dir, suggestedFileName);
		int count = 1;
		String suggestedFileNamePrefix = null;
		String suggestedFileNameSuffix = null;
		int dotIndex = suggestedFileName.indexOf(".");
		if (dotIndex > 0) {
			suggestedFileNamePrefix = suggestedFileName.substring(0, dotIndex);
			suggestedFileNameSuffix = suggestedFileName.substring(dotIndex + 1,
					suggestedFileName.length());
		}
		// createNewFile creates the file atomically and returns false if it already exists, so the
		// returned file is always one this call just created, empty.
		while (!file.createNewFile()) {
			String fileName = null;
			if (dotIndex > 0)
				fileName = suggestedFileNamePrefix + "-" + count + "."
						+ suggestedFileNameSuffix;
			else
				fileName = suggestedFileName + "-" + count;

			file = new File(dir, fileName);
			count++;
		}
		return file;
	}

}
