package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FtpPaletteFactory
 * @generated
 */
public interface FtpPalettePackage extends EPackage
{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "ftpPalette";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/ftp";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "ftpPalette";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	FtpPalettePackage eINSTANCE = FtpPalettePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPActivityImpl <em>FTP Activity</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPActivityImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPActivity()
	 * @generated
	 */
	int FTP_ACTIVITY = 0;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_ACTIVITY__QUIT_POST_COMMAND = 0;



	/**
	 * The feature id for the '<em><b>FTP Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_ACTIVITY__FTP_CONNECTION = 1;


	/**
	 * The number of structural features of the '<em>FTP Activity</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_ACTIVITY_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDirImpl <em>FTP Dir</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDirImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPDir()
	 * @generated
	 */
	int FTP_DIR = 1;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DIR__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;
	
	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DIR__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;
	/**
	 * The feature id for the '<em><b>Nlst</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DIR__NLST = FTP_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>FTP Dir</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DIR_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDeleteFileImpl <em>FTP Delete File</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDeleteFileImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPDeleteFile()
	 * @generated
	 */
	int FTP_DELETE_FILE = 2;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DELETE_FILE__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;


	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DELETE_FILE__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;

	/**
	 * The number of structural features of the '<em>FTP Delete File</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DELETE_FILE_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPChangeDefaultDirectoryImpl <em>FTP Change Default Directory</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPChangeDefaultDirectoryImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPChangeDefaultDirectory()
	 * @generated
	 */
	int FTP_CHANGE_DEFAULT_DIRECTORY = 3;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_CHANGE_DEFAULT_DIRECTORY__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;


	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_CHANGE_DEFAULT_DIRECTORY__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;
	/**
	 * The number of structural features of the '<em>FTP Change Default Directory</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_CHANGE_DEFAULT_DIRECTORY_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl <em>FTP Data Transmit Activity</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPDataTransmitActivity()
	 * @generated
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY = 12;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;

	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;
	/**
	 * The feature id for the '<em><b>Use Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA = FTP_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Binary</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY__BINARY = FTP_ACTIVITY_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Overwrite Existing File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE = FTP_ACTIVITY_FEATURE_COUNT + 2;

	/**
	 * The number of structural features of the '<em>FTP Data Transmit Activity</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT + 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetImpl <em>FTP Get</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPGet()
	 * @generated
	 */
	int FTP_GET = 4;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET__QUIT_POST_COMMAND = FTP_DATA_TRANSMIT_ACTIVITY__QUIT_POST_COMMAND;
	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET__FTP_CONNECTION = FTP_DATA_TRANSMIT_ACTIVITY__FTP_CONNECTION;

	/**
	 * The feature id for the '<em><b>Use Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET__USE_PROCESS_DATA = FTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA;

	/**
	 * The feature id for the '<em><b>Binary</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET__BINARY = FTP_DATA_TRANSMIT_ACTIVITY__BINARY;

	/**
	 * The feature id for the '<em><b>Overwrite Existing File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET__OVERWRITE_EXISTING_FILE = FTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE;

	/**
	 * The number of structural features of the '<em>FTP Get</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET_FEATURE_COUNT = FTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetDefaultDirectoryImpl <em>FTP Get Default Directory</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetDefaultDirectoryImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPGetDefaultDirectory()
	 * @generated
	 */
	int FTP_GET_DEFAULT_DIRECTORY = 5;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET_DEFAULT_DIRECTORY__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;
	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET_DEFAULT_DIRECTORY__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;

	/**
	 * The number of structural features of the '<em>FTP Get Default Directory</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_GET_DEFAULT_DIRECTORY_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPMakeRemoteDirectoryImpl <em>FTP Make Remote Directory</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPMakeRemoteDirectoryImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPMakeRemoteDirectory()
	 * @generated
	 */
	int FTP_MAKE_REMOTE_DIRECTORY = 6;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_MAKE_REMOTE_DIRECTORY__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;
	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_MAKE_REMOTE_DIRECTORY__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;

	/**
	 * The number of structural features of the '<em>FTP Make Remote Directory</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_MAKE_REMOTE_DIRECTORY_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPPutImpl <em>FTP Put</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPPutImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPPut()
	 * @generated
	 */
	int FTP_PUT = 7;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT__QUIT_POST_COMMAND = FTP_DATA_TRANSMIT_ACTIVITY__QUIT_POST_COMMAND;

	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT__FTP_CONNECTION = FTP_DATA_TRANSMIT_ACTIVITY__FTP_CONNECTION;
	
	/**
	 * The feature id for the '<em><b>Use Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT__USE_PROCESS_DATA = FTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA;

	/**
	 * The feature id for the '<em><b>Binary</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT__BINARY = FTP_DATA_TRANSMIT_ACTIVITY__BINARY;

	/**
	 * The feature id for the '<em><b>Overwrite Existing File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT__OVERWRITE_EXISTING_FILE = FTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT__TIMEOUT = FTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 0;
	/**
	 * The feature id for the '<em><b>Append</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	
	
	int FTP_PUT__APPEND = FTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 1;

	
	/**
	 * The number of structural features of the '<em>FTP Put</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_PUT_FEATURE_COUNT = FTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPQuoteImpl <em>FTP Quote</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPQuoteImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPQuote()
	 * @generated
	 */
	int FTP_QUOTE = 8;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_QUOTE__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;


	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_QUOTE__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;
	/**
	 * The feature id for the '<em><b>Has Socket Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_QUOTE__HAS_SOCKET_DATA = FTP_ACTIVITY_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>FTP Quote</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_QUOTE_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRemoveRemoteDirectoryImpl <em>FTP Remove Remote Directory</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRemoveRemoteDirectoryImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPRemoveRemoteDirectory()
	 * @generated
	 */
	int FTP_REMOVE_REMOTE_DIRECTORY = 9;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_REMOVE_REMOTE_DIRECTORY__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;

	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_REMOVE_REMOTE_DIRECTORY__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;
	/**
	 * The number of structural features of the '<em>FTP Remove Remote Directory</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_REMOVE_REMOTE_DIRECTORY_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRenameFileImpl <em>FTP Rename File</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRenameFileImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPRenameFile()
	 * @generated
	 */
	int FTP_RENAME_FILE = 10;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_RENAME_FILE__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;
	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_RENAME_FILE__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;

	/**
	 * The number of structural features of the '<em>FTP Rename File</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_RENAME_FILE_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPSysTypeImpl <em>FTP Sys Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPSysTypeImpl
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPSysType()
	 * @generated
	 */
	int FTP_SYS_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Quit Post Command</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_SYS_TYPE__QUIT_POST_COMMAND = FTP_ACTIVITY__QUIT_POST_COMMAND;
	
	
	/**
	 * The feature id for the '<em><b>Ftp Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_SYS_TYPE__FTP_CONNECTION = FTP_ACTIVITY__FTP_CONNECTION;
	/**
	 * The number of structural features of the '<em>FTP Sys Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FTP_SYS_TYPE_FEATURE_COUNT = FTP_ACTIVITY_FEATURE_COUNT;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity <em>FTP Activity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Activity</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity
	 * @generated
	 */
	EClass getFTPActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity#isQuitPostCommand <em>Quit Post Command</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Quit Post Command</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity#isQuitPostCommand()
	 * @see #getFTPActivity()
	 * @generated
	 */
	EAttribute getFTPActivity_QuitPostCommand();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity#getFtpConnection() <em>Ftp Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ftp Connection</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity#getFtpConnection()
	 * @see #getFTPActivity()
	 * @generated
	 */
	EAttribute getFTPActivity_FtpConnection();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir <em>FTP Dir</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Dir</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir
	 * @generated
	 */
	EClass getFTPDir();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir#isNlst <em>Nlst</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Nlst</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir#isNlst()
	 * @see #getFTPDir()
	 * @generated
	 */
	EAttribute getFTPDir_Nlst();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDeleteFile <em>FTP Delete File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Delete File</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDeleteFile
	 * @generated
	 */
	EClass getFTPDeleteFile();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPChangeDefaultDirectory <em>FTP Change Default Directory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Change Default Directory</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPChangeDefaultDirectory
	 * @generated
	 */
	EClass getFTPChangeDefaultDirectory();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPGet <em>FTP Get</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Get</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPGet
	 * @generated
	 */
	EClass getFTPGet();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPGetDefaultDirectory <em>FTP Get Default Directory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Get Default Directory</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPGetDefaultDirectory
	 * @generated
	 */
	EClass getFTPGetDefaultDirectory();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPMakeRemoteDirectory <em>FTP Make Remote Directory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Make Remote Directory</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPMakeRemoteDirectory
	 * @generated
	 */
	EClass getFTPMakeRemoteDirectory();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut <em>FTP Put</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Put</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut
	 * @generated
	 */
	EClass getFTPPut();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut#getTimeout <em>Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut#getTimeout()
	 * @see #getFTPPut()
	 * @generated
	 */
	EAttribute getFTPPut_Timeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut#isAppend <em>Append</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Append</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut#isAppend()
	 * @see #getFTPPut()
	 * @generated
	 */
	EAttribute getFTPPut_Append();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote <em>FTP Quote</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Quote</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote
	 * @generated
	 */
	EClass getFTPQuote();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote#isHasSocketData <em>Has Socket Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Has Socket Data</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote#isHasSocketData()
	 * @see #getFTPQuote()
	 * @generated
	 */
	EAttribute getFTPQuote_HasSocketData();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPRemoveRemoteDirectory <em>FTP Remove Remote Directory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Remove Remote Directory</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPRemoveRemoteDirectory
	 * @generated
	 */
	EClass getFTPRemoveRemoteDirectory();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPRenameFile <em>FTP Rename File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Rename File</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPRenameFile
	 * @generated
	 */
	EClass getFTPRenameFile();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPSysType <em>FTP Sys Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Sys Type</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPSysType
	 * @generated
	 */
	EClass getFTPSysType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity <em>FTP Data Transmit Activity</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>FTP Data Transmit Activity</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity
	 * @generated
	 */
	EClass getFTPDataTransmitActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity#isUseProcessData <em>Use Process Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Use Process Data</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity#isUseProcessData()
	 * @see #getFTPDataTransmitActivity()
	 * @generated
	 */
	EAttribute getFTPDataTransmitActivity_UseProcessData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity#isBinary <em>Binary</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Binary</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity#isBinary()
	 * @see #getFTPDataTransmitActivity()
	 * @generated
	 */
	EAttribute getFTPDataTransmitActivity_Binary();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity#isOverwriteExistingFile <em>Overwrite Existing File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Overwrite Existing File</em>'.
	 * @see com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity#isOverwriteExistingFile()
	 * @see #getFTPDataTransmitActivity()
	 * @generated
	 */
	EAttribute getFTPDataTransmitActivity_OverwriteExistingFile();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	FtpPaletteFactory getFtpPaletteFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals
	{
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPActivityImpl <em>FTP Activity</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPActivityImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPActivity()
		 * @generated
		 */
		EClass FTP_ACTIVITY = eINSTANCE.getFTPActivity();

		/**
		 * The meta object literal for the '<em><b>Quit Post Command</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_ACTIVITY__QUIT_POST_COMMAND = eINSTANCE.getFTPActivity_QuitPostCommand();
		/**
		 * The meta object literal for the '<em><b>Ftp Connection</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_ACTIVITY__FTP_CONNECTION = eINSTANCE.getFTPActivity_FtpConnection();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDirImpl <em>FTP Dir</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDirImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPDir()
		 * @generated
		 */
		EClass FTP_DIR = eINSTANCE.getFTPDir();

		/**
		 * The meta object literal for the '<em><b>Nlst</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_DIR__NLST = eINSTANCE.getFTPDir_Nlst();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDeleteFileImpl <em>FTP Delete File</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDeleteFileImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPDeleteFile()
		 * @generated
		 */
		EClass FTP_DELETE_FILE = eINSTANCE.getFTPDeleteFile();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPChangeDefaultDirectoryImpl <em>FTP Change Default Directory</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPChangeDefaultDirectoryImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPChangeDefaultDirectory()
		 * @generated
		 */
		EClass FTP_CHANGE_DEFAULT_DIRECTORY = eINSTANCE.getFTPChangeDefaultDirectory();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetImpl <em>FTP Get</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPGet()
		 * @generated
		 */
		EClass FTP_GET = eINSTANCE.getFTPGet();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetDefaultDirectoryImpl <em>FTP Get Default Directory</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPGetDefaultDirectoryImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPGetDefaultDirectory()
		 * @generated
		 */
		EClass FTP_GET_DEFAULT_DIRECTORY = eINSTANCE.getFTPGetDefaultDirectory();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPMakeRemoteDirectoryImpl <em>FTP Make Remote Directory</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPMakeRemoteDirectoryImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPMakeRemoteDirectory()
		 * @generated
		 */
		EClass FTP_MAKE_REMOTE_DIRECTORY = eINSTANCE.getFTPMakeRemoteDirectory();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPPutImpl <em>FTP Put</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPPutImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPPut()
		 * @generated
		 */
		EClass FTP_PUT = eINSTANCE.getFTPPut();

		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_PUT__TIMEOUT = eINSTANCE.getFTPPut_Timeout();

		/**
		 * The meta object literal for the '<em><b>Append</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_PUT__APPEND = eINSTANCE.getFTPPut_Append();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPQuoteImpl <em>FTP Quote</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPQuoteImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPQuote()
		 * @generated
		 */
		EClass FTP_QUOTE = eINSTANCE.getFTPQuote();

		/**
		 * The meta object literal for the '<em><b>Has Socket Data</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_QUOTE__HAS_SOCKET_DATA = eINSTANCE.getFTPQuote_HasSocketData();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRemoveRemoteDirectoryImpl <em>FTP Remove Remote Directory</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRemoveRemoteDirectoryImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPRemoveRemoteDirectory()
		 * @generated
		 */
		EClass FTP_REMOVE_REMOTE_DIRECTORY = eINSTANCE.getFTPRemoveRemoteDirectory();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRenameFileImpl <em>FTP Rename File</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPRenameFileImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPRenameFile()
		 * @generated
		 */
		EClass FTP_RENAME_FILE = eINSTANCE.getFTPRenameFile();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPSysTypeImpl <em>FTP Sys Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPSysTypeImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPSysType()
		 * @generated
		 */
		EClass FTP_SYS_TYPE = eINSTANCE.getFTPSysType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl <em>FTP Data Transmit Activity</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl
		 * @see com.tibco.bw.palette.ftp.model.ftpPalette.impl.FtpPalettePackageImpl#getFTPDataTransmitActivity()
		 * @generated
		 */
		EClass FTP_DATA_TRANSMIT_ACTIVITY = eINSTANCE.getFTPDataTransmitActivity();

		/**
		 * The meta object literal for the '<em><b>Use Process Data</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA = eINSTANCE.getFTPDataTransmitActivity_UseProcessData();

		/**
		 * The meta object literal for the '<em><b>Binary</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_DATA_TRANSMIT_ACTIVITY__BINARY = eINSTANCE.getFTPDataTransmitActivity_Binary();

		/**
		 * The meta object literal for the '<em><b>Overwrite Existing File</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE = eINSTANCE.getFTPDataTransmitActivity_OverwriteExistingFile();

	}

} //FtpPalettePackage
