/*
 * Adds an includesubfolders boolean flag to the common SFTPActivity settings.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface SFTPRemoveRemoteDirectory extends SFTPActivity {
	
	boolean isIncludesubfolders();

	void setIncludesubfolders(boolean value);
	
}
