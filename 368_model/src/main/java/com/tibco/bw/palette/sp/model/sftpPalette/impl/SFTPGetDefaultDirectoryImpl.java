/*
 * EMF model class for an SFTP activity that declares no attributes of its own; it only reports its
 * metaclass, so all reflective feature handling is inherited from SFTPActivityImpl.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPGetDefaultDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

public class SFTPGetDefaultDirectoryImpl extends SFTPActivityImpl implements SFTPGetDefaultDirectory {
    protected SFTPGetDefaultDirectoryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_GET_DEFAULT_DIRECTORY;
    }

} //SFTPGetDefaultDirectoryImpl
