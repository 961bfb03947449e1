package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPMakeRemoteDirectory model object . 
 * 
 * 
 */
public interface FTPMakeRemoteDirectory extends FTPActivity{
	
	
	
	

}
