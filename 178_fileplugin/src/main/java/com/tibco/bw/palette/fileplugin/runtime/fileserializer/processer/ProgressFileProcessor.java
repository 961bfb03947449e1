/*
 * Keeps one integer, the next file sequence, in a small UTF-8 progress file so that it can be read
 * back later, and touches the disk only when needProgress is true. loadfromlocal reads the file's
 * first line into nextFileSequence, saveToFile overwrites the file with that number and a newline,
 * and delPrg deletes the file. Both reset and delPrg set the counter in memory back to 0. While
 * progress is on, setProgressFileName must be given a path before any load, save or delete,
 * because new File(null) throws a NullPointerException.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileparser.FAFileBufferedReader;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class ProgressFileProcessor {
	private String progressFileName;
	/**
	 * When false, load and save return at once and delPrg only zeroes the counter, so no file is
	 * read, written or deleted.
	 */
	private boolean needProgress = false;
	/**
	 * Stored as one decimal line; for example 7 is written as "7\n" and read back as 7 after
	 * trimming.
	 */
	private int nextFileSequence = 0;

	public void delPrg() {
		if (!this.needProgress) {
			reset();
			return;
		}
		File prgFile = new File(progressFileName);
		if (prgFile.exists())
			prgFile.delete();
		
		// The counter is zeroed whether or not a progress file existed.
		reset();
	}

	public void reset() {
		this.nextFileSequence = 0;
	}

	public void resetFileSeq() {
		this.nextFileSequence = 0;
	}
	
	public synchronized void loadfromlocal() throws FileSerializerException {
		if (!this.needProgress) {
			return;
		}
		File prgFile = new File(progressFileName);
		// A missing file is not an error here; the counter keeps its current value, which is 0
		// after reset.
		if (!prgFile.exists()) return;
			
		FAFileBufferedReader fReader = null;
		try {
			String[] separators = {"\n","\r\n"};
			// Both LF and CRLF are passed as separators, so a first line ending in either gives
			// the bare number, and trim then removes any remaining whitespace.
			fReader = new FAFileBufferedReader(new InputStreamReader(new FileInputStream(prgFile), "UTF-8"), 4196, separators, "UTF-8");
			String currentFileSequence = fReader.readLine();
			fReader.close();
			// Setting the reader to null after closing it means the finally block closes it only
			// when an exception left it open.
			fReader = null;
			// An empty file gives null and leaves the counter unchanged. A line such as "abc"
			// makes parseInt throw, which is reported as a progress file error.
			if (currentFileSequence != null)
				this.nextFileSequence = Integer.parseInt(currentFileSequence.trim());
		} catch (NumberFormatException e) {
			final Object[] args = new Object[] {"Error occurred while reading progress file because it does not contain number"};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
		} catch (FileNotFoundException e) {
			final Object[] args = new Object[] {"Error occurred while reading progress file because file does not exists"};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
		} catch (IOException e) {
			final Object[] args = new Object[] {"Error occurred while reading progress file due to IOException. Probable cause : " + e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
		} finally {
			if (fReader != null) {
				try {
					fReader.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
	
	public synchronized void saveToFile() throws FileSerializerException {
		if (!this.needProgress) {
			return;
		}
		
		try {
			StringBuilder sb = new StringBuilder();
			// Only the counter is saved, followed by "\n", which is one of the separators
			// loadfromlocal accepts.
			sb.append(this.nextFileSequence).append("\n");
			
			// FileOutputStream truncates an existing file, so the file holds just the latest
			// counter and not a history of values.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(progressFileName), "UTF-8"));
			writer.write(sb.toString());
			writer.close();
		} catch (UnsupportedEncodingException e) {
			final Object[] args = new Object[] {"Error occurred while writing to progress file due to unsupported encoding type"};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
		} catch (FileNotFoundException e) {
			final Object[] args = new Object[] {"Error occurred while writing progress file because file does not exists"};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
		} catch (IOException e) {	
			final Object[] args = new Object[] {"Error occurred while writing progress file due to IOException. Probable cause : " + e.getMessage()};
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
			throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(), 
					FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
		}
	}

	public synchronized String getProgressFileName() {
		return progressFileName;
	}

	public synchronized void setProgressFileName(String progressFileName) {
		this.progressFileName = progressFileName;
	}
	
	public boolean isNeedProgress() {
		return needProgress;
	}

	public void setNeedProgress(boolean needProgress) {
		this.needProgress = needProgress;
	}

	public int getNextFileSequence() {
		return nextFileSequence;
	}

	public void setNextFileSequence(int nextFileSequence) {
		this.nextFileSequence = nextFileSequence;
	}
	
}
