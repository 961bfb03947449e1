package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage
 * @generated
 */
public interface FtpPaletteFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	FtpPaletteFactory eINSTANCE = FtpPaletteFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>FTP Activity</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Activity</em>'.
	 * @generated
	 */
	FTPActivity createFTPActivity();

	/**
	 * Returns a new object of class '<em>FTP Dir</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Dir</em>'.
	 * @generated
	 */
	FTPDir createFTPDir();

	/**
	 * Returns a new object of class '<em>FTP Delete File</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Delete File</em>'.
	 * @generated
	 */
	FTPDeleteFile createFTPDeleteFile();

	/**
	 * Returns a new object of class '<em>FTP Change Default Directory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Change Default Directory</em>'.
	 * @generated
	 */
	FTPChangeDefaultDirectory createFTPChangeDefaultDirectory();

	/**
	 * Returns a new object of class '<em>FTP Get</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Get</em>'.
	 * @generated
	 */
	FTPGet createFTPGet();

	/**
	 * Returns a new object of class '<em>FTP Get Default Directory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Get Default Directory</em>'.
	 * @generated
	 */
	FTPGetDefaultDirectory createFTPGetDefaultDirectory();

	/**
	 * Returns a new object of class '<em>FTP Make Remote Directory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Make Remote Directory</em>'.
	 * @generated
	 */
	FTPMakeRemoteDirectory createFTPMakeRemoteDirectory();

	/**
	 * Returns a new object of class '<em>FTP Put</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Put</em>'.
	 * @generated
	 */
	FTPPut createFTPPut();

	/**
	 * Returns a new object of class '<em>FTP Quote</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Quote</em>'.
	 * @generated
	 */
	FTPQuote createFTPQuote();

	/**
	 * Returns a new object of class '<em>FTP Remove Remote Directory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Remove Remote Directory</em>'.
	 * @generated
	 */
	FTPRemoveRemoteDirectory createFTPRemoveRemoteDirectory();

	/**
	 * Returns a new object of class '<em>FTP Rename File</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Rename File</em>'.
	 * @generated
	 */
	FTPRenameFile createFTPRenameFile();

	/**
	 * Returns a new object of class '<em>FTP Sys Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Sys Type</em>'.
	 * @generated
	 */
	FTPSysType createFTPSysType();

	/**
	 * Returns a new object of class '<em>FTP Data Transmit Activity</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>FTP Data Transmit Activity</em>'.
	 * @generated
	 */
	FTPDataTransmitActivity createFTPDataTransmitActivity();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	FtpPalettePackage getFtpPalettePackage();

} //FtpPaletteFactory
