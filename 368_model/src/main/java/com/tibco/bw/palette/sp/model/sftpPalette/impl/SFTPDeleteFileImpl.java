package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDeleteFile;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SFTP Delete File</b></em>'. <!-- end-user-doc -->
 */
public class SFTPDeleteFileImpl extends SFTPActivityImpl implements SFTPDeleteFile {
    /**
     * Inherits every feature; only the metaclass returned below tells it apart from
     * SFTPActivityImpl.
     */
    protected SFTPDeleteFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_DELETE_FILE;
    }

} //SFTPDeleteFileImpl
