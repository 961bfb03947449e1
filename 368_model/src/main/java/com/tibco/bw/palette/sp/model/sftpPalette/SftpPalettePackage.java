/*
 * Declares the EMF package interface for the SFTP palette model: name and namespace strings,
 * integer IDs for each class and for each attribute, accessors returning the matching EClass and
 * EAttribute objects, and a nested Literals interface holding those objects. The integer IDs are
 * compile-time constants, so the implementation classes use them as switch labels in eGet, eSet,
 * eUnset and eIsSet and in change notifications without initializing the package. A subclass's own
 * attribute IDs continue from its parent's feature count, so each implementation handles only its
 * own IDs and passes lower ones to its superclass. Every literal is read from eINSTANCE.
 */
package com.tibco.bw.palette.sp.model.sftpPalette;

import com.tibco.bw.palette.sp.model.sftpPalette.impl.SftpPalettePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.sp.model.sftpPalette.SftpPaletteFactory
 */
public interface SftpPalettePackage extends EPackage {
    String eNAME = "sftpPalette";

    /**
     * In EMF the namespace URI is the key a package is registered and looked up under, so a
     * changed value no longer matches models stored under the old one.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/sp";
    
    String eNS_PREFIX = "sftpPalette";

    /**
     * Not a compile-time constant, so reading it, or any Literals field, initializes this
     * interface and runs SftpPalettePackageImpl.init(); reading the int IDs below does not.
     */
    SftpPalettePackage eINSTANCE = SftpPalettePackageImpl.init();

    /**
     * Classifier IDs identify classes within this package and are not in declaration order: the
     * data transmit class is 10 and close connection is 11.
     */
    int SFTP_ACTIVITY = 0;

    /**
     * The base class owns IDs 0 and 1 and a feature count of 2, the point where each subclass
     * starts numbering its own attributes.
     */
    int SFTP_ACTIVITY__QUIT_POST_COMMAND = 0;

    int SFTP_ACTIVITY__SFTP_CONNECTION = 1;

    int SFTP_ACTIVITY_FEATURE_COUNT = 2;

    int SFTP_DIR = 1;

    /**
     * Inherited attributes keep the parent's IDs, so every class here sees quitPostCommand as 0
     * and sftpConnection as 1.
     */
    int SFTP_DIR__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_DIR__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    /**
     * Own attributes start at the parent's count: nlst = 2 + 0 = 2, hidden = 2 + 1 = 3, count 4.
     * ID 2 also names useProcessData and includesubfolders in other classes, so an ID means
     * something only together with its class.
     */
    int SFTP_DIR__NLST = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_DIR__HIDDEN = SFTP_ACTIVITY_FEATURE_COUNT + 1;

    int SFTP_DIR_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 2;

    int SFTP_DELETE_FILE = 2;

    int SFTP_DELETE_FILE__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_DELETE_FILE__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    /**
     * A feature count equal to the parent's means the class adds no attributes.
     */
    int SFTP_DELETE_FILE_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_CHANGE_DEFAULT_DIRECTORY = 3;

    int SFTP_CHANGE_DEFAULT_DIRECTORY__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_CHANGE_DEFAULT_DIRECTORY__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    int SFTP_CHANGE_DEFAULT_DIRECTORY_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    /**
     * Adds four attributes at IDs 2 to 5 for a count of 6; the get and put IDs below derive from
     * these rather than from the base class.
     */
    int SFTP_DATA_TRANSMIT_ACTIVITY = 10;

    int SFTP_DATA_TRANSMIT_ACTIVITY__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_DATA_TRANSMIT_ACTIVITY__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    int SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_DATA_TRANSMIT_ACTIVITY__BINARY = SFTP_ACTIVITY_FEATURE_COUNT + 1;

    int SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE = SFTP_ACTIVITY_FEATURE_COUNT + 2;

    int SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP = SFTP_ACTIVITY_FEATURE_COUNT + 3;

    int SFTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 4;

    int SFTP_GET = 4;

    /**
     * Get repeats all six inherited IDs and adds none, so its count stays 6.
     */
    int SFTP_GET__QUIT_POST_COMMAND = SFTP_DATA_TRANSMIT_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_GET__SFTP_CONNECTION = SFTP_DATA_TRANSMIT_ACTIVITY__SFTP_CONNECTION;

    int SFTP_GET__USE_PROCESS_DATA = SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA;

    int SFTP_GET__BINARY = SFTP_DATA_TRANSMIT_ACTIVITY__BINARY;

    int SFTP_GET__OVERWRITE_EXISTING_FILE = SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE;

    int SFTP_GET__PERSIST_TIMESTAMP = SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP;

    int SFTP_GET_FEATURE_COUNT = SFTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_GET_DEFAULT_DIRECTORY = 5;

    int SFTP_GET_DEFAULT_DIRECTORY__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_GET_DEFAULT_DIRECTORY__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    int SFTP_GET_DEFAULT_DIRECTORY_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_MAKE_REMOTE_DIRECTORY = 6;

    int SFTP_MAKE_REMOTE_DIRECTORY__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_MAKE_REMOTE_DIRECTORY__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    int SFTP_MAKE_REMOTE_DIRECTORY_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_PUT = 7;

    int SFTP_PUT__QUIT_POST_COMMAND = SFTP_DATA_TRANSMIT_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_PUT__SFTP_CONNECTION = SFTP_DATA_TRANSMIT_ACTIVITY__SFTP_CONNECTION;

    int SFTP_PUT__USE_PROCESS_DATA = SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA;

    int SFTP_PUT__BINARY = SFTP_DATA_TRANSMIT_ACTIVITY__BINARY;

    int SFTP_PUT__OVERWRITE_EXISTING_FILE = SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE;

    int SFTP_PUT__PERSIST_TIMESTAMP = SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP;

    /**
     * Put continues after the data transmit count: timeout = 6 + 0 = 6, append = 6 + 1 = 7, count
     * 8.
     */
    int SFTP_PUT__TIMEOUT = SFTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_PUT__APPEND = SFTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 1;

    int SFTP_PUT_FEATURE_COUNT = SFTP_DATA_TRANSMIT_ACTIVITY_FEATURE_COUNT + 2;

    int SFTP_REMOVE_REMOTE_DIRECTORY = 8;

    int SFTP_REMOVE_REMOTE_DIRECTORY__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_REMOVE_REMOTE_DIRECTORY__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    /**
     * The only added attribute, at 2 + 0 = 2, giving a count of 3.
     */
    int SFTP_REMOVE_REMOTE_DIRECTORY__INCLUDESUBFOLDERS = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_REMOVE_REMOTE_DIRECTORY_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 1;

    int SFTP_RENAME_FILE = 9;

    int SFTP_RENAME_FILE__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_RENAME_FILE__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    int SFTP_RENAME_FILE_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    int SFTP_CLOSE_CONNECTION = 11;

    int SFTP_CLOSE_CONNECTION__QUIT_POST_COMMAND = SFTP_ACTIVITY__QUIT_POST_COMMAND;

    int SFTP_CLOSE_CONNECTION__SFTP_CONNECTION = SFTP_ACTIVITY__SFTP_CONNECTION;

    int SFTP_CLOSE_CONNECTION_FEATURE_COUNT = SFTP_ACTIVITY_FEATURE_COUNT + 0;

    /**
     * One accessor per class and per attribute a class declares itself; inherited attributes have
     * no per-subclass accessor and are reached through the declaring class's one.
     */
    EClass getSFTPActivity();

    EAttribute getSFTPActivity_QuitPostCommand();

    EAttribute getSFTPActivity_SftpConnection();

    EClass getSFTPDir();

    EAttribute getSFTPDir_Nlst();

    EAttribute getSFTPDir_Hidden();

    EClass getSFTPDeleteFile();

    EClass getSFTPChangeDefaultDirectory();

    EClass getSFTPGet();

    EClass getSFTPGetDefaultDirectory();

    EClass getSFTPMakeRemoteDirectory();

    EClass getSFTPPut();

    EAttribute getSFTPPut_Timeout();

    EAttribute getSFTPPut_Append();

    EClass getSFTPRemoveRemoteDirectory();

    EAttribute getSFTPRemoveRemoteDirectory_Includesubfolders();

    EClass getSFTPRenameFile();

    EClass getSFTPDataTransmitActivity();

    EAttribute getSFTPDataTransmitActivity_UseProcessData();

    EAttribute getSFTPDataTransmitActivity_Binary();

    EAttribute getSFTPDataTransmitActivity_OverwriteExistingFile();

    EAttribute getSFTPDataTransmitActivity_PersistTimestamp();

    EClass getSFTPCloseConnection();

    SftpPaletteFactory getSftpPaletteFactory();

    /**
     * <!-- begin-user-doc --> Defines literals for the meta objects that
     * represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     */
    interface Literals {
        /**
         * These fields are evaluated when Literals is first initialized, which builds the package
         * through eINSTANCE; the implementation classes read their EClass from here in
         * eStaticClass.
         */
        EClass SFTP_ACTIVITY = eINSTANCE.getSFTPActivity();

        EAttribute SFTP_ACTIVITY__QUIT_POST_COMMAND = eINSTANCE.getSFTPActivity_QuitPostCommand();

        EAttribute SFTP_ACTIVITY__SFTP_CONNECTION = eINSTANCE.getSFTPActivity_SftpConnection();

        EClass SFTP_DIR = eINSTANCE.getSFTPDir();

        EAttribute SFTP_DIR__NLST = eINSTANCE.getSFTPDir_Nlst();

        EAttribute SFTP_DIR__HIDDEN = eINSTANCE.getSFTPDir_Hidden();

        EClass SFTP_DELETE_FILE = eINSTANCE.getSFTPDeleteFile();

        EClass SFTP_CHANGE_DEFAULT_DIRECTORY = eINSTANCE.getSFTPChangeDefaultDirectory();

        EClass SFTP_GET = eINSTANCE.getSFTPGet();

        EClass SFTP_GET_DEFAULT_DIRECTORY = eINSTANCE.getSFTPGetDefaultDirectory();

        EClass SFTP_MAKE_REMOTE_DIRECTORY = eINSTANCE.getSFTPMakeRemoteDirectory();

        EClass SFTP_PUT = eINSTANCE.getSFTPPut();

        EAttribute SFTP_PUT__TIMEOUT = eINSTANCE.getSFTPPut_Timeout();

        EAttribute SFTP_PUT__APPEND = eINSTANCE.getSFTPPut_Append();

        EClass SFTP_REMOVE_REMOTE_DIRECTORY = eINSTANCE.getSFTPRemoveRemoteDirectory();

        EAttribute SFTP_REMOVE_REMOTE_DIRECTORY__INCLUDESUBFOLDERS = eINSTANCE.getSFTPRemoveRemoteDirectory_Includesubfolders();

        EClass SFTP_RENAME_FILE = eINSTANCE.getSFTPRenameFile();

        EClass SFTP_DATA_TRANSMIT_ACTIVITY = eINSTANCE.getSFTPDataTransmitActivity();

        EAttribute SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA = eINSTANCE.getSFTPDataTransmitActivity_UseProcessData();

        EAttribute SFTP_DATA_TRANSMIT_ACTIVITY__BINARY = eINSTANCE.getSFTPDataTransmitActivity_Binary();

        EAttribute SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE = eINSTANCE.getSFTPDataTransmitActivity_OverwriteExistingFile();

        EAttribute SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP = eINSTANCE.getSFTPDataTransmitActivity_PersistTimestamp();

        EClass SFTP_CLOSE_CONNECTION = eINSTANCE.getSFTPCloseConnection();

    }

}
