/*
 * Names shared by the connection wizard and the editor page: the resource file's default name, its
 * extension and the main page ID.
 */
package com.tibco.bw.sharedresource.smpp.design.util;

public abstract class SharedResourceDesignConstants
{
	public final static String SMPPCONNECTION_FILE_EXTENSION = "smppConnectionResource";
	public final static String SMPPCONNECTION_FILE_NAME = "SMPPConnectionResource";
	public final static String SMPPCONNECTION_MAIN = "smppconnection.main";
		
}
