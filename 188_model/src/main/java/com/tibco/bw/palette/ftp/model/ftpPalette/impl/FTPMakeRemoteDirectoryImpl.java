/*
 * Model type whose only behavior of its own is reporting its EClass; storage, notification and
 * reflective access for feature IDs 0 and 1 are inherited.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPMakeRemoteDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Make Remote Directory</b></em>'.
 */
public class FTPMakeRemoteDirectoryImpl extends FTPActivityImpl implements FTPMakeRemoteDirectory {
	/**
	 * Protected, so plain construction is limited to subclasses and this package.
	 */
	protected FTPMakeRemoteDirectoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_MAKE_REMOTE_DIRECTORY;
	}

} //FTPMakeRemoteDirectoryImpl
