/*
 * Adds nlst and hidden boolean flags to the common SFTPActivity settings.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface SFTPDir extends SFTPActivity {
	
	boolean isNlst();

	void setNlst(boolean value);
	
	boolean isHidden();

	void setHidden(boolean value);

}
