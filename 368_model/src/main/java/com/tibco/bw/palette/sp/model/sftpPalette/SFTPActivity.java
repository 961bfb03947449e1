/*
 * EMF model interface shared by the SFTP activities, holding the connection name and the
 * quit-after-command flag.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import org.eclipse.emf.ecore.EObject;

public interface SFTPActivity extends EObject {
	
	boolean isQuitPostCommand();

	void setQuitPostCommand(boolean value);
	
	String getSftpConnection();

	void setSftpConnection(String value);

}
