package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPDataTransmitActivity model object . 
 * 
 * 
 */
public interface FTPDataTransmitActivity extends FTPActivity{

	/**
	 * Returns the value of 'Use Process Data'.
	 * @return true if 'Use Process Data'
	 */
	public boolean isUseProcessData() ;

	/**
	 * sets the value of 'Use Process Data'.
	 * @param false if 'Use Process Data' is not Selected; true if it is selected
	 */	
	
	public void setUseProcessData(boolean value) ;
	
	/**
	 * Returns the value of 'Binary'.
	 * @return true if 'Binary'
	 */
	public boolean isBinary() ;

	/**
	 * sets the value of 'Binary'.
	 * @param false if 'Binary' is not Selected; true if it is selected
	 */	
	
	public void setBinary(boolean value) ;
	
	/**
	 * Returns the value of 'Overwrite Existing File'.
	 * @return true if 'Overwrite Existing File'
	 */
	public boolean isOverwriteExistingFile() ;

	/**
	 * sets the value of 'Overwrite Existing File'.
	 * @param false if 'Overwrite Existing File' is not Selected; true if it is selected
	 */	
	
	public void setOverwriteExistingFile(boolean value) ;
	
	
}
