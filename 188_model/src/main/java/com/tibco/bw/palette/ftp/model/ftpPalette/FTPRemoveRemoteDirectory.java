package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPRemoveRemoteDirectory model object . 
 * 
 * 
 */
public interface FTPRemoveRemoteDirectory extends FTPActivity{
	
	
	
	

}
