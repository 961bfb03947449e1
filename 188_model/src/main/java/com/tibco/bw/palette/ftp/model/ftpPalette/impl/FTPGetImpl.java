/*
 * Model type that inherits all five features, IDs 0 to 4, from FTPDataTransmitActivityImpl and its
 * parent, and changes only the EClass it reports.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPGet;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Get</b></em>'.
 */
public class FTPGetImpl extends FTPDataTransmitActivityImpl implements FTPGet {
	protected FTPGetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reported instead of FTP_DATA_TRANSMIT_ACTIVITY.
		return FtpPalettePackage.Literals.FTP_GET;
	}

} //FTPGetImpl
