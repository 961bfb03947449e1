package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPPut model object . 
 * 
 * 
 */
public interface FTPPut extends FTPDataTransmitActivity{
	
	
	/**
	 * Returns the value of 'Timeout'.
	 * @return Timeout
	 */
	public int getTimeout() ;

	/**
	 * sets the value of 'Timeout'.
	 * @param Timeout
	 */	
	
	public void setTimeout(int value) ;
	
	/**
	 * Returns the value of 'Append'.
	 * @return true if 'Append'
	 */
	public boolean isAppend() ;

	/**
	 * sets the value of 'Append'.
	 * @param false if 'Append' is not Selected; true if it is selected
	 */	
	
	public void setAppend(boolean value) ;

}
