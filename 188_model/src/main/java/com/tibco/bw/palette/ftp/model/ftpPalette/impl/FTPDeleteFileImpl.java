/*
 * Model type that inherits quitPostCommand and ftpConnection unchanged from FTPActivityImpl and
 * differs from it only in the EClass it reports.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDeleteFile;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Delete File</b></em>'.
 */
public class FTPDeleteFileImpl extends FTPActivityImpl implements FTPDeleteFile {
	/**
	 * Protected, so only subclasses and this package construct it directly.
	 */
	protected FTPDeleteFileImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_DELETE_FILE;
	}

} //FTPDeleteFileImpl
