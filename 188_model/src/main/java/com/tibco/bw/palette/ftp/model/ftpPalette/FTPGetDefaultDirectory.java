package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPGetDefaultDirectory model object . 
 * 
 * 
 */
public interface FTPGetDefaultDirectory extends FTPActivity{
	
	
	
	
	

}
