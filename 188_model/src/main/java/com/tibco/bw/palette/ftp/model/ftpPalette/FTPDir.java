package com.tibco.bw.palette.ftp.model.ftpPalette;

/**
 * This is the structure of an FTPDir model object . 
 * 
 * 
 */
public interface FTPDir extends FTPActivity{
	
	
	/**
	 * Returns the value of 'Nlist'.
	 * @return true if 'Nlist'
	 */
	public boolean isNlst() ;

	/**
	 * sets the value of 'Nlist'.
	 * @param false if 'Nlist' is not Selected; true if it is selected
	 */	
	
	public void setNlst(boolean value) ;

}
