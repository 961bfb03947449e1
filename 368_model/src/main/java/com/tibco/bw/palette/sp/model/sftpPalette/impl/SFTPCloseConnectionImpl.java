/*
 * Model class with no attributes of its own: it inherits quitPostCommand and sftpConnection
 * handling from SFTPActivityImpl and differs only in the EClass it reports.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPCloseConnection;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SFTP Close Connection</b></em>'. <!-- end-user-doc -->
 */
public class SFTPCloseConnectionImpl extends SFTPActivityImpl implements SFTPCloseConnection {
    protected SFTPCloseConnectionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_CLOSE_CONNECTION;
    }

} //SFTPCloseConnectionImpl
