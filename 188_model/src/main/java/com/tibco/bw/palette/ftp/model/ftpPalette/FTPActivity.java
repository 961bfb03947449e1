package com.tibco.bw.palette.ftp.model.ftpPalette;

import org.eclipse.emf.ecore.EObject;

/**
 * This is the structure of an FTPActivity model object . 
 * 
 * 
 */
public interface FTPActivity extends EObject{
	
	/**
	 * Returns the value of 'Quit Post Command'.
	 * @return true if 'Quit Post Command'
	 */
	public boolean isQuitPostCommand() ;

	/**
	 * sets the value of 'Quit Post Command'.
	 * @param false if 'Quit Post Command' is not Selected; true if it is selected
	 */	
	
	public void setQuitPostCommand(boolean value) ;
	
	/**
	 * Returns 'Ftp Connection' value
	 * @return non-null if 'FTP Connection" value is set ; null if not set
	 */
	public String getFtpConnection() ;
	
	/**
	 * sets the value of 'FTP Connection' value.
	 * @param non-null if 'FTP Connection" value is set ; null if not set.
	 */	
	
	public void setFtpConnection(String value) ;

}
