package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPChangeDefaultDirectory model object . 
 * 
 * 
 */
public interface FTPChangeDefaultDirectory extends FTPActivity{
	
	
	
	
	

}
