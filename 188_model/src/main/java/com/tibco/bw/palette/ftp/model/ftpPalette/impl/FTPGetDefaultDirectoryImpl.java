/*
 * Model type that adds no fields and overrides only its EClass; its quitPostCommand and
 * ftpConnection accessors, eGet/eSet dispatch and toString all come from FTPActivityImpl.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGetDefaultDirectory;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Get Default Directory</b></em>'.
 */
public class FTPGetDefaultDirectoryImpl extends FTPActivityImpl implements FTPGetDefaultDirectory {
	protected FTPGetDefaultDirectoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Without this override, eClass() would report FTP_ACTIVITY.
		return FtpPalettePackage.Literals.FTP_GET_DEFAULT_DIRECTORY;
	}

} //FTPGetDefaultDirectoryImpl
