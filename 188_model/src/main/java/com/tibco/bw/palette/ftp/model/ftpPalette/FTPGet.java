package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPGet model object . 
 * 
 * 
 */
public interface FTPGet extends FTPDataTransmitActivity{
	
	
	
	
	

}
