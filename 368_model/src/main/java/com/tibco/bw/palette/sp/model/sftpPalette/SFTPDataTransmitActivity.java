/*
 * Adds four boolean flags to SFTPActivity, which SFTPGet and SFTPPut both inherit: use process
 * data, binary, overwrite existing file and persist timestamp.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface SFTPDataTransmitActivity extends SFTPActivity {
	
	boolean isUseProcessData();

	void setUseProcessData(boolean value);

	boolean isBinary();

	void setBinary(boolean value);
	
	boolean isOverwriteExistingFile();

	void setOverwriteExistingFile(boolean value);
	
	boolean isPersistTimestamp();

	void setPersistTimestamp(boolean value);
}
