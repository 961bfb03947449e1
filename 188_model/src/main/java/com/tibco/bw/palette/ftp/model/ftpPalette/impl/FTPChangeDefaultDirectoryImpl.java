/*
 * Model type with no state of its own: quitPostCommand and ftpConnection, feature IDs 0 and 1, and
 * their change notifications all come from FTPActivityImpl.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPChangeDefaultDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Change Default Directory</b></em>'.
 */
public class FTPChangeDefaultDirectoryImpl extends FTPActivityImpl implements FTPChangeDefaultDirectory {
	protected FTPChangeDefaultDirectoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Makes eClass() report this type rather than FTP_ACTIVITY.
		return FtpPalettePackage.Literals.FTP_CHANGE_DEFAULT_DIRECTORY;
	}

} //FTPChangeDefaultDirectoryImpl
