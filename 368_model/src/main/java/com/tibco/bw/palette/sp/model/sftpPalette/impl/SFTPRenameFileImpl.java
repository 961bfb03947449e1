/*
 * EMF model class for the SFTP rename-file activity; it declares no attributes and only returns
 * its metaclass, so reflective feature access is handled by SFTPActivityImpl.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRenameFile;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

public class SFTPRenameFileImpl extends SFTPActivityImpl implements SFTPRenameFile {
    protected SFTPRenameFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_RENAME_FILE;
    }

} //SFTPRenameFileImpl
