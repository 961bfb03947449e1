package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.bw.palette.sp.model.sftpPalette.impl.SftpPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage
 * @generated
 */
public interface SftpPaletteFactory extends EFactory {
    /**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
    SftpPaletteFactory eINSTANCE = SftpPaletteFactoryImpl.init();

    /**
	 * Returns a new object of class '<em>SFTP Activity</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Activity</em>'.
	 * @generated
	 */
    SFTPActivity createSFTPActivity();

    /**
	 * Returns a new object of class '<em>SFTP Dir</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Dir</em>'.
	 * @generated
	 */
    SFTPDir createSFTPDir();

    /**
	 * Returns a new object of class '<em>SFTP Delete File</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Delete File</em>'.
	 * @generated
	 */
    SFTPDeleteFile createSFTPDeleteFile();

    /**
	 * Returns a new object of class '<em>SFTP Change Default
	 * Directory</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Change Default Directory</em>'.
	 * @generated
	 */
    SFTPChangeDefaultDirectory createSFTPChangeDefaultDirectory();

    /**
	 * Returns a new object of class '<em>SFTP Get</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Get</em>'.
	 * @generated
	 */
    SFTPGet createSFTPGet();

    /**
	 * Returns a new object of class '<em>SFTP Get Default
	 * Directory</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Get Default Directory</em>'.
	 * @generated
	 */
    SFTPGetDefaultDirectory createSFTPGetDefaultDirectory();

    /**
	 * Returns a new object of class '<em>SFTP Make Remote
	 * Directory</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Make Remote Directory</em>'.
	 * @generated
	 */
    SFTPMakeRemoteDirectory createSFTPMakeRemoteDirectory();

    /**
	 * Returns a new object of class '<em>SFTP Put</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Put</em>'.
	 * @generated
	 */
    SFTPPut createSFTPPut();

    /**
	 * Returns a new object of class '<em>SFTP Remove Remote
	 * Directory</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Remove Remote Directory</em>'.
	 * @generated
	 */
    SFTPRemoveRemoteDirectory createSFTPRemoveRemoteDirectory();

    /**
	 * Returns a new object of class '<em>SFTP Rename File</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Rename File</em>'.
	 * @generated
	 */
    SFTPRenameFile createSFTPRenameFile();

    /**
	 * Returns a new object of class '<em>SFTP Data Transmit Activity</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Data Transmit Activity</em>'.
	 * @generated
	 */
    SFTPDataTransmitActivity createSFTPDataTransmitActivity();

    /**
	 * Returns a new object of class '<em>SFTP Close Connection</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SFTP Close Connection</em>'.
	 * @generated
	 */
    SFTPCloseConnection createSFTPCloseConnection();

    /**
	 * Returns the package supported by this factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
    SftpPalettePackage getSftpPalettePackage();

} //SftpPaletteFactory
