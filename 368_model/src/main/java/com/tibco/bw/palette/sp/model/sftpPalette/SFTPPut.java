/*
 * Put model type; it adds an integer timeout and an append flag to the data-transmit settings.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface SFTPPut extends SFTPDataTransmitActivity {
	
	int getTimeout();

	void setTimeout(int value);

	boolean isAppend();

	void setAppend(boolean value);
}
