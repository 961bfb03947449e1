/*
 * Model type with no fields of its own; it reuses FTPActivityImpl's two features and overrides
 * only eStaticClass to report FTP_SYS_TYPE.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPSysType;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Sys Type</b></em>'.
 */
public class FTPSysTypeImpl extends FTPActivityImpl implements FTPSysType {
	/**
	 * Protected, like its parent's constructor.
	 */
	protected FTPSysTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_SYS_TYPE;
	}

} //FTPSysTypeImpl
