package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPRenameFile model object . 
 * 
 * 
 */
public interface FTPRenameFile extends FTPActivity{
	
	
	
	
	
	

}
