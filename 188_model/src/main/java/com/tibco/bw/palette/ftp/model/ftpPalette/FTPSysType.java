package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPSysType model object . 
 * 
 * 
 */
public interface FTPSysType extends FTPActivity{
	
	
	
	
	

}
