/*
 * Scans an input directory for files picked by one of four recognition modes, sorts the matches
 * and hands each file that still exists to every registered listener. Each run flows onRun, then
 * matchFiles, then watchFile, then fireNotiryEvent, all on the calling thread. The directory,
 * mode, name, regex, prefix and extensions come from inherited getters. Listeners sit in a
 * concurrent queue, so they can be added or removed while a run is iterating over them.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.utils.FAFileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FAFileMonitor4Single extends FileMonitor {
	private ConcurrentLinkedQueue<FileListener> listeners = new ConcurrentLinkedQueue<FileListener>();
	/**
	 * Used only in trigger mode, where it is passed through to the matcher.
	 */
	private boolean eligibleForLoadBalance = false;
	
	public FAFileMonitor4Single(String threadname, boolean eligibleForLoadBalance) {
		super(threadname);
		this.eligibleForLoadBalance = eligibleForLoadBalance;
	}
	
	protected void stopNotify() {
	}
	
	public boolean addListener(FileListener listener) {
		return listeners.add(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	public boolean deleteListener(FileListener listener) {
		return listeners.remove(listener);
	}

	@Override
	public void onRun() {
		watchFile(matchFiles());
	}

	protected File[] matchFiles() {
		File[] files = null;
		
		if (FilePluginLoggingHelper.activityLogger.isInfoEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = this.getInputDirectory();
			FilePluginLoggingHelper.activityLogger.info(FilePluginMessageBundle.FILE_PARSER_SCANNING_INPUT_DIRECTORY, parameter);
		}
		
		String recognition = this.getRecognition();
	    // The mode is compared ignoring case; an unrecognised mode leaves files null, so the run
	    // notifies nobody.
	    if (recognition.equalsIgnoreCase("By File Name"))
	    {
	        files = FAFileUtils.matchFiles(new File(this.getInputDirectory(), this.getFileName()));
	    }
	    else if (recognition.equalsIgnoreCase("By Wildcard via ICU Regular Expressions"))
	    {
	        files = FAFileUtils.matchFiles(this.getInputDirectory(), this.getRegex());
	    }
	    else if (recognition.equalsIgnoreCase("By Prefix + extension")){
	        files = FAFileUtils.matchFiles(this.getInputDirectory(), this.getPrefix(), this.getExtension());
	    }
	    else if (recognition.equalsIgnoreCase("By Trigger")){
	        files = FAFileUtils.matchFiles(this.getInputDirectory(), this.getPrefix(), this.getExtension(), this.getTriggerExtension(),eligibleForLoadBalance);
	    }
	    
	    // Arrays.asList is backed by the array, so sorting the list reorders the array too; zero
	    // or one match skips sorting.
	    if (null != files && files.length > 1) {
	    	List<File> matchlist = Arrays.asList(files);
	    	
	    	/* sorting
	    	   directory > file
	    	   
	    	   prefix_1_2017xxxx.000.xml
	    	   prefix_1_2017xxxx.001.xml
	    	   prefix_1_20172716.000.xml
	    	   prefix_1_20172716.001.xml
	    	   prefix_1_20172717.000.xml
	    	   prefix_1_20172717.001.xml
	    	   prefix_1_20172717.002.xml
	    	   prefix_1_20172717.003.xml
	    	   prefix_2_2017xxxx.000.xml
	    	   prefix_2_20172716.000.xml
	    	   prefix_2_20172717.000.xml
	    	*/
			Collections.sort(matchlist, new Comparator<File>() {

				@Override
				public int compare(File o1, File o2) {
					// Directories go before files; otherwise names are compared case-sensitively
					// by char value, so "B.xml" sorts before "a.xml". An entry that is neither a
					// file nor a directory falls to the name comparison.
					if (o1.isDirectory() && o2.isFile()) {
						return -1;
					} else if (o1.isFile() && o2.isDirectory()) {
						return 1;
					} else {
						return o1.getName().compareTo(o2.getName());
					}
				}
			});
	    	
	    	File[] retFiles = new File[matchlist.size()];
	    	return matchlist.toArray(retFiles) ;
	    } else {
	    	return files;
	    }
	}

	protected void watchFile(File[] files) { 
	  if ((files == null) || (files.length == 0)) {
	    return;
	  }

	  for (int i = 0; i < files.length; i++) {
	    // A matched file may be gone by now, for example consumed by another worker, so only files
	    // that still exist are reported.
	    if (files[i].exists()) {
	      fireNotiryEvent(files[i]);
	    }
	  }
	}
	
	private void fireNotiryEvent(File file){
		// Every listener is notified synchronously, in registration order.
		for (FileListener listener : listeners) {
			listener.onNotiry(file);
		}
	}

}
