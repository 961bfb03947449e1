/*
 * Collects files reported by a monitor into a concurrent queue, from which consumers take them one
 * at a time in arrival order; a queued file can also be withdrawn by name.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAStrUtils;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FAFileStores implements FileListener {
	private ConcurrentLinkedQueue<File> fileList = new ConcurrentLinkedQueue<File>();
	
	@Override
	public void onNotiry(File file) {
		fileList.add(file);
		
		if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
			Object[] parameter = new Object[2];
			parameter[0] = file.getPath();
			parameter[1] = String.valueOf(file.length());
			FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_MATCHAFILE, parameter);
		}
	}
	
	/**
	 * Removes and returns the oldest queued file, or null when the queue is empty.
	 */
	public File getAFile() {
		return fileList.poll();
	}
	
	/**
	 * Compares bare names ignoring case, not paths, so only the first match is removed even if
	 * several directories hold that name.
	 */
	public void removeWipfile(File curWip) {
		Iterator<File> it = fileList.iterator();
		while (it.hasNext()) {
			File file = it.next();
			if (FAStrUtils.equals_nosensitive(curWip.getName(), file.getName())) {
				it.remove();
				break;
			}
		}
	}
}
