/*
 * Runs one timed close of the file held by a WriteFileHandler by calling closeFile(false), and
 * logs a FileSerializerException instead of throwing it.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;

public class CloseFileTask implements Runnable {

	private WriteFileHandler writeFileHandler;
	
	public CloseFileTask(WriteFileHandler writeFileHandler) {
		this.writeFileHandler = writeFileHandler;
	}
	
	@Override
	public void run() {
		try {
			writeFileHandler.closeFile(false);
		} catch(FileSerializerException e) {
			Object[] args = { "Error occurred while moving file from working directory to output directory after time interval is elapsed for timer" };
			FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG,
					args);
		}

	}

}
