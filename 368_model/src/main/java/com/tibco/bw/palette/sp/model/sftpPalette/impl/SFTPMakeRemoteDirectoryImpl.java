/*
 * EMF model class for the SFTP make-remote-directory activity; it declares no attributes of its
 * own and only reports its metaclass, leaving reflective feature access to SFTPActivityImpl.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPMakeRemoteDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

public class SFTPMakeRemoteDirectoryImpl extends SFTPActivityImpl implements SFTPMakeRemoteDirectory {
    protected SFTPMakeRemoteDirectoryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_MAKE_REMOTE_DIRECTORY;
    }

} //SFTPMakeRemoteDirectoryImpl
