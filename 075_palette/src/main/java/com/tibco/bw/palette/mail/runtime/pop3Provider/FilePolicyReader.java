package com.tibco.bw.palette.mail.runtime.pop3Provider;

/**
 * This is an internal class to read the File Policy configurations
 * 
 */

public class FilePolicyReader {
	/**
	 * Plain holder of write-to-file settings read by POP3Client. If this directory is null,
	 * POP3Client falls back to user.dir.
	 */
	private String writeToFileDir;
	private boolean createNonExistingDirectory;
	/**
	 * Exposed as getWriteToFileLimit. POP3Client treats 0 or less as "always write to file".
	 * Otherwise it spills to a file once more than this many bytes are read; with 512, that
	 * happens on byte 513.
	 */
	private int thresholdDataSize;
	private String suggestedFileName;
	/**
	 * Off by default. While it is false, POP3Client keeps every multi-line response in memory.
	 */
	private boolean writeToFileEnabled = false;

	/**
	 * Returns true if write to file is enabled.
	 * 
	 * @return true if write to file is enabled.
	 */
	public boolean isWriteToFileEnabled() {
		return writeToFileEnabled;
	}
	/**
	 * Enables or disables write to file.
	 * 
	 * @param writeToFileEnabled
	 */
	public void setWriteToFileEnabled(boolean writeToFileEnabled) {
		this.writeToFileEnabled = writeToFileEnabled;
	}

	/**
	 * Gets the suggested file name.
	 * 
	 * @return suggested file name.
	 * 
	 * ex: 'obj_file_1_123345.txt'
	 */
	public String getSuggestedFileName() {
		return suggestedFileName;
	}
	
	/**
	 * Sets the suggested File name.
	 * 
	 * @param suggestedFileName
	 */
	public void setSuggestedFileName(String suggestedFileName) {
		this.suggestedFileName = suggestedFileName;
	}
	/**
	 * Gets the Directory where the file should be placed
	 * 
	 * @return Directory path.
	 * 
	 * ex: 'D:\data\input' 
	 */
	public String getWriteToFileDir() {
		return writeToFileDir;
	}
	
	/**
	 * Sets the Directory where the file should be placed
	 * 
	 * @param writeToFileDir
	 */
	public void setWriteToFileDir(String writeToFileDir) {
		this.writeToFileDir = writeToFileDir;
	}
	
	/**
	 * Returns true if non existing directories should be created.
	 * 
	 * @return true if non existing directories should be created.
	 */
	public boolean isCreateNonExistingDirectory() {
		return createNonExistingDirectory;
	}

	/**
	 * Sets true or false when non existing directories should be created.
	 * 
	 * @param createNonExistingDirectory true or false when non existing directories should be created
	 */
	public void setCreateNonExistingDirectory(boolean createNonExistingDirectory) {
		this.createNonExistingDirectory = createNonExistingDirectory;
	}

	/**
	 * Gets the file size limit
	 * 
	 *@return file size limit
	 * 
	 * ex: 512
	 */
	public int getWriteToFileLimit() {
		return thresholdDataSize;
	}
	
	/**
	 * Sets the file size limit
	 * 
	 * @param thresholdDataSize file size limit
	 */
	public void setWriteToFileLimit(int thresholdDataSize) {
		this.thresholdDataSize = thresholdDataSize;
	}
}
