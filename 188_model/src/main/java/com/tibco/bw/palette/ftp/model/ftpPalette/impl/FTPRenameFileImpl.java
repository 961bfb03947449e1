/*
 * Model type that adds nothing to FTPActivityImpl except its own EClass, so its toString shows
 * only quitPostCommand and ftpConnection.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPRenameFile;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Rename File</b></em>'.
 */
public class FTPRenameFileImpl extends FTPActivityImpl implements FTPRenameFile {
	protected FTPRenameFileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Identifies this type to reflective code.
		return FtpPalettePackage.Literals.FTP_RENAME_FILE;
	}

} //FTPRenameFileImpl
