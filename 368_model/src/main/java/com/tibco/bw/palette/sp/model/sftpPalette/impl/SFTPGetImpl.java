/*
 * EMF model class for the SFTP Get activity; it declares no attributes and only reports its
 * metaclass, inheriting feature handling from SFTPDataTransmitActivityImpl.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGet;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

public class SFTPGetImpl extends SFTPDataTransmitActivityImpl implements SFTPGet {
    protected SFTPGetImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_GET;
    }

} //SFTPGetImpl
