/*
 * Model type that carries just the inherited quitPostCommand and ftpConnection features; every
 * eGet, eSet, eUnset or eIsSet call falls through to FTPActivityImpl's switch.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRemoveRemoteDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Remove Remote Directory</b></em>'.
 */
public class FTPRemoveRemoteDirectoryImpl extends FTPActivityImpl implements FTPRemoveRemoteDirectory {
	protected FTPRemoveRemoteDirectoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Overriding this keeps eClass() from returning FTP_ACTIVITY.
		return FtpPalettePackage.Literals.FTP_REMOVE_REMOTE_DIRECTORY;
	}

} //FTPRemoveRemoteDirectoryImpl
