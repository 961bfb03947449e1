package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPDeleteFile model object . 
 * 
 * 
 */
public interface FTPDeleteFile extends FTPActivity{
	
	
	
	
	

}
