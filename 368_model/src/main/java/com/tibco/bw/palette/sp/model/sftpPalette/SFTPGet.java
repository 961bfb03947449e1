/*
 * Get model type; it takes all its settings from SFTPDataTransmitActivity and adds none.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

public interface SFTPGet extends SFTPDataTransmitActivity {

}
