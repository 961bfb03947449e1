/*
 * Model class that adds no attributes: all state, notifications and reflective handling come from
 * SFTPActivityImpl, and only the EClass returned by eStaticClass differs.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPChangeDefaultDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SFTP Change Default Directory</b></em>'. <!-- end-user-doc -->
 */
public class SFTPChangeDefaultDirectoryImpl extends SFTPActivityImpl implements SFTPChangeDefaultDirectory {
    protected SFTPChangeDefaultDirectoryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_CHANGE_DEFAULT_DIRECTORY;
    }

} //SFTPChangeDefaultDirectoryImpl
