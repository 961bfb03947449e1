/*
 * Serializable holder of six values: locator, last-batch flag, maximum record count, file name,
 * file counter and a set of file names. Each value can be read and replaced through its own getter
 * and setter. It holds no external resource, so release does nothing.
 */
package com.tibco.bw.palette.sfbulk2.runtime;

import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.SerializableActivityResource;

import java.util.Set;

/**
 * This class extends the SerializableActivityResource and holds the locator,
 * the last-batch flag, the maximum record count and the file name, file
 * counter and file names.
 */
public class BulkSubsetResultInfo extends SerializableActivityResource {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -5054628001300651071L;

	private String locator;
	
	private boolean isLastBatch;
	
	/**
	 * Held as a long, so counts beyond the int range fit.
	 */
	private long maxRecords;
	
	private String filename;
	
	/**
	 * Kept as a String rather than a number, so callers must parse it before doing arithmetic.
	 */
	private String fileCounter;
	
	private Set<String> filenames;
	
	
	/**
	 * Stores the values without validation, so null strings and a null set are kept as given.
	 */
	public BulkSubsetResultInfo(String locator, boolean isLastBatch, long maxRecords, String filename, String fileCounter, Set<String> filenames) {
		this.locator = locator;
		this.isLastBatch = isLastBatch;
		this.maxRecords = maxRecords;
		this.setFilename(filename);
		this.setFileCounter(fileCounter);
		this.setFilenames(filenames);
	}

	/**
	 * gets locator
	 */
	public String getLocator() {
		return locator;
	}

	/**
	 * sets locator
	 * @param locator
	 */
	public void setLocator(String locator) {
		this.locator = locator;
	}
	
	public boolean isLastBatch() {
		return isLastBatch;
	}

	public void setLastBatch(boolean isLastBatch) {
		this.isLastBatch = isLastBatch;
	}
	
	 public long getMaxRecords() {
		  return this.maxRecords;
	 }
	 
	 public void setMaxRecords(long maxRecords)
	 {
		    this.maxRecords = maxRecords;
	 }

	/**
	 * The flag argument is ignored because there is nothing to free.
	 */
	public void release(boolean arg0) throws ActivityResourceFault {
		// Do nothing
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFileCounter() {
		return fileCounter;
	}

	public void setFileCounter(String fileCounter) {
		this.fileCounter = fileCounter;
	}

	public Set<String> getFilenames() {
		return filenames;
	}

	/**
	 * Keeps a reference to the caller's set rather than a copy, so later changes to that set show
	 * through getFilenames.
	 */
	public void setFilenames(Set<String> filenames) {
		this.filenames = filenames;
	}

}
