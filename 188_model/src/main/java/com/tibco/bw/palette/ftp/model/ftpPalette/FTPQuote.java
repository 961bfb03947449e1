package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPQuote model object . 
 * 
 * 
 */
public interface FTPQuote extends FTPActivity{
	
	
	
	/**
	 * Returns the value of 'Has Socket Data'.
	 * @return true if 'Has Socket Data'
	 */
	public boolean isHasSocketData() ;

	/**
	 * sets the value of 'Has Socket Data'.
	 * @param false if 'Has Socket Data' is not Selected; true if it is selected
	 */	
	
	public void setHasSocketData(boolean value) ;

}
