/*
 * Metadata of the file palette's EMF model: its name, namespace URI and prefix, an integer id for
 * each classifier and for each feature within a classifier, and accessors for the EClass and
 * EAttribute objects, which Literals repeats as constants. Feature ids run from 0 inside each
 * class, inherited features first, so every class that extends CommanClass has timezone at 0 and
 * its own features after it. Each feature count is one past the last id. FilePoller and
 * WaitForFileChange add no features, so their ids repeat those of FileEventSource.
 */
package com.tibco.bw.palette.file.model.file;

import com.tibco.bw.palette.file.model.file.impl.FilePackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The package of the file model: classifier and feature ids, and their meta objects. */
public interface FilePackage extends EPackage {
	String eNAME = "file";
	/**
	 * The namespace under which EMF registers the package and by which saved models name it.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/file";
	String eNS_PREFIX = "file";

	/**
	 * The single package instance, created by FilePackageImpl.init when this interface is first
	 * initialized; Literals reads every constant from it.
	 */
	FilePackage eINSTANCE = FilePackageImpl.init();

	/**
	 * Classifier ids number the eleven classes from 0 to 10 in the order listed here.
	 */
	int COMMAN_CLASS = 0;
	/**
	 * Timezone is feature 0 of CommanClass and keeps id 0 in every subclass, as each TIMEZONE id
	 * below shows.
	 */
	int COMMAN_CLASS__TIMEZONE = 0;
	/**
	 * A feature count is the first id left for a subclass: with 1 here, RemoveFile's file name
	 * gets id 1.
	 */
	int COMMAN_CLASS_FEATURE_COUNT = 1;

	int REMOVE_FILE = 1;
	int REMOVE_FILE__TIMEZONE = 0;
	int REMOVE_FILE__FILE_NAME = 1;
	int REMOVE_FILE_FEATURE_COUNT = 2;

	int READ_FILE = 2;
	int READ_FILE__TIMEZONE = 0;
	int READ_FILE__EXCLUDE_CONTENT = 1;
	int READ_FILE__READ_AS = 2;
	int READ_FILE__FILE_NAME = 3;
	/**
	 * One inherited feature plus three own ones at ids 1 to 3 gives 4.
	 */
	int READ_FILE_FEATURE_COUNT = 4;

	int CREATE_FILE = 3;
	int CREATE_FILE__TIMEZONE = 0;
	int CREATE_FILE__OVERWRITE = 1;
	int CREATE_FILE__CREATE_DIRECTORY = 2;
	int CREATE_FILE__CREATE_MISSING_DIRECTORIES = 3;
	int CREATE_FILE__FILE_NAME = 4;
	/**
	 * Timezone at 0 and the four own features at 1 to 4 give 5.
	 */
	int CREATE_FILE_FEATURE_COUNT = 5;

	int RENAME_FILE = 4;
	int RENAME_FILE__TIMEZONE = 0;
	int RENAME_FILE__OVERWRITE = 1;
	int RENAME_FILE__CREATE_DESTINATION_DIRECTORIES = 2;
	int RENAME_FILE__FROM_FILENAME = 3;
	int RENAME_FILE__TO_FILENAME = 4;
	/**
	 * Timezone plus overwrite, createDestinationDirectories and the two file names gives 5.
	 */
	int RENAME_FILE_FEATURE_COUNT = 5;

	int WRITE_FILE = 5;
	int WRITE_FILE__TIMEZONE = 0;
	int WRITE_FILE__APPEND = 1;
	int WRITE_FILE__CREATE_MISSING_DIRECTORIES = 2;
	int WRITE_FILE__ENCODING = 3;
	int WRITE_FILE__COMPRESS_FILE = 4;
	int WRITE_FILE__FILE_NAME = 5;
	/**
	 * Timezone plus append, createMissingDirectories, encoding, compressFile and fileName at 1 to
	 * 5 gives 6.
	 */
	int WRITE_FILE_FEATURE_COUNT = 6;

	int LIST_FILES = 6;
	int LIST_FILES__TIMEZONE = 0;
	int LIST_FILES__MODE = 1;
	int LIST_FILES__FILE_NAME = 2;
	/**
	 * Timezone, mode and fileName give 3.
	 */
	int LIST_FILES_FEATURE_COUNT = 3;

	int COPY_FILE = 7;
	/**
	 * CopyFile extends EObject rather than CommanClass, so it has no timezone and its own features
	 * start at 0; its count of 5 is the last id, 4, plus one.
	 */
	int COPY_FILE__OVERWRITE = 0;
	int COPY_FILE__CREATE_MISSING_DIRECTORIES = 1;
	int COPY_FILE__INCLUDE_SUB_DIRECTORIES = 2;
	int COPY_FILE__FROM_FILENAME = 3;
	int COPY_FILE__TO_FILENAME = 4;
	int COPY_FILE_FEATURE_COUNT = 5;

	/**
	 * Abstract class shared by the poller and the wait activity; FileFactory has no create method
	 * for it.
	 */
	int FILE_EVENT_SOURCE = 8;
	int FILE_EVENT_SOURCE__TIMEZONE = 0;
	int FILE_EVENT_SOURCE__FILE_NAME = 1;
	int FILE_EVENT_SOURCE__POLL_INTERVAL = 2;
	int FILE_EVENT_SOURCE__INCLUDE_CURRENT = 3;
	int FILE_EVENT_SOURCE__EXCLUDE_CONTENT = 4;
	int FILE_EVENT_SOURCE__CONTENT_AS = 5;
	int FILE_EVENT_SOURCE__ENCODING_USED = 6;
	int FILE_EVENT_SOURCE__CREATE_EVENT = 7;
	int FILE_EVENT_SOURCE__MODIFY_EVENT = 8;
	int FILE_EVENT_SOURCE__DELETE_EVENT = 9;
	int FILE_EVENT_SOURCE__INCLUDE_SUB_DIRECTORIES = 10;
	int FILE_EVENT_SOURCE__MODE = 11;
	int FILE_EVENT_SOURCE__SORTBY = 12;
	int FILE_EVENT_SOURCE__SORTORDER = 13;
	/**
	 * Timezone plus thirteen own features at ids 1 to 13.
	 */
	int FILE_EVENT_SOURCE_FEATURE_COUNT = 14;

	/**
	 * FilePoller declares no features, so each of its ids equals the FILE_EVENT_SOURCE id of the
	 * same name.
	 */
	int FILE_POLLER = 9;
	int FILE_POLLER__TIMEZONE = 0;
	int FILE_POLLER__FILE_NAME = 1;
	int FILE_POLLER__POLL_INTERVAL = 2;
	int FILE_POLLER__INCLUDE_CURRENT = 3;
	int FILE_POLLER__EXCLUDE_CONTENT = 4;
	int FILE_POLLER__CONTENT_AS = 5;
	int FILE_POLLER__ENCODING_USED = 6;
	int FILE_POLLER__CREATE_EVENT = 7;
	int FILE_POLLER__MODIFY_EVENT = 8;
	int FILE_POLLER__DELETE_EVENT = 9;
	int FILE_POLLER__INCLUDE_SUB_DIRECTORIES = 10;
	int FILE_POLLER__MODE = 11;
	int FILE_POLLER__SORTBY = 12;
	int FILE_POLLER__SORTORDER = 13;
	int FILE_POLLER_FEATURE_COUNT = 14;

	/**
	 * As with FILE_POLLER, WaitForFileChange repeats the fourteen inherited ids unchanged.
	 */
	int WAIT_FOR_FILE_CHANGE = 10;
	int WAIT_FOR_FILE_CHANGE__TIMEZONE = 0;
	int WAIT_FOR_FILE_CHANGE__FILE_NAME = 1;
	int WAIT_FOR_FILE_CHANGE__POLL_INTERVAL = 2;
	int WAIT_FOR_FILE_CHANGE__INCLUDE_CURRENT = 3;
	int WAIT_FOR_FILE_CHANGE__EXCLUDE_CONTENT = 4;
	int WAIT_FOR_FILE_CHANGE__CONTENT_AS = 5;
	int WAIT_FOR_FILE_CHANGE__ENCODING_USED = 6;
	int WAIT_FOR_FILE_CHANGE__CREATE_EVENT = 7;
	int WAIT_FOR_FILE_CHANGE__MODIFY_EVENT = 8;
	int WAIT_FOR_FILE_CHANGE__DELETE_EVENT = 9;
	int WAIT_FOR_FILE_CHANGE__INCLUDE_SUB_DIRECTORIES = 10;
	int WAIT_FOR_FILE_CHANGE__MODE = 11;
	int WAIT_FOR_FILE_CHANGE__SORTBY = 12;
	int WAIT_FOR_FILE_CHANGE__SORTORDER = 13;
	int WAIT_FOR_FILE_CHANGE_FEATURE_COUNT = 14;

	EClass getCommanClass();

	/**
	 * The one timezone attribute, shared by every class that extends CommanClass; no class has its
	 * own accessor for it.
	 */
	EAttribute getCommanClass_Timezone();

	EClass getRemoveFile();

	EAttribute getRemoveFile_FileName();

	EClass getReadFile();

	EAttribute getReadFile_ExcludeContent();

	EAttribute getReadFile_ReadAs();

	EAttribute getReadFile_FileName();

	EClass getCreateFile();

	EAttribute getCreateFile_Overwrite();

	EAttribute getCreateFile_CreateDirectory();

	EAttribute getCreateFile_CreateMissingDirectories();

	EAttribute getCreateFile_FileName();

	/**
	 * No attribute accessors follow, since all of FilePoller's features belong to FileEventSource.
	 */
	EClass getFilePoller();

	EClass getRenameFile();

	EAttribute getRenameFile_Overwrite();

	EAttribute getRenameFile_CreateDestinationDirectories();

	EAttribute getRenameFile_FromFilename();

	EAttribute getRenameFile_ToFilename();

	EClass getWriteFile();

	EAttribute getWriteFile_Append();

	EAttribute getWriteFile_CreateMissingDirectories();

	EAttribute getWriteFile_Encoding();

	EAttribute getWriteFile_CompressFile();

	EAttribute getWriteFile_FileName();

	/**
	 * Like FilePoller, WaitForFileChange has no attribute accessors of its own.
	 */
	EClass getWaitForFileChange();

	EClass getListFiles();

	EAttribute getListFiles_Mode();

	EAttribute getListFiles_FileName();

	EClass getCopyFile();

	EAttribute getCopyFile_Overwrite();

	EAttribute getCopyFile_CreateMissingDirectories();

	EAttribute getCopyFile_IncludeSubDirectories();

	EAttribute getCopyFile_FromFilename();

	EAttribute getCopyFile_ToFilename();

	/**
	 * The accessors below also serve the poller and the wait activity, which inherit these
	 * attributes.
	 */
	EClass getFileEventSource();

	EAttribute getFileEventSource_FileName();

	EAttribute getFileEventSource_PollInterval();

	EAttribute getFileEventSource_IncludeCurrent();

	EAttribute getFileEventSource_ExcludeContent();

	EAttribute getFileEventSource_ContentAs();

	EAttribute getFileEventSource_EncodingUsed();

	EAttribute getFileEventSource_CreateEvent();

	EAttribute getFileEventSource_ModifyEvent();

	EAttribute getFileEventSource_DeleteEvent();

	EAttribute getFileEventSource_IncludeSubDirectories();

	EAttribute getFileEventSource_Mode();

	EAttribute getFileEventSource_Sortby();

	EAttribute getFileEventSource_Sortorder();

	/**
	 * The factory whose create methods build instances of this package's classes.
	 */
	FileFactory getFileFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		/**
		 * Each constant is evaluated when Literals is first used, by calling the accessor on
		 * eINSTANCE, so the package is initialized by then.
		 */
		EClass COMMAN_CLASS = eINSTANCE.getCommanClass();
		/**
		 * Also the timezone attribute of every subclass of CommanClass; Literals has no other
		 * timezone constant.
		 */
		EAttribute COMMAN_CLASS__TIMEZONE = eINSTANCE.getCommanClass_Timezone();
		EClass REMOVE_FILE = eINSTANCE.getRemoveFile();
		EAttribute REMOVE_FILE__FILE_NAME = eINSTANCE.getRemoveFile_FileName();
		EClass READ_FILE = eINSTANCE.getReadFile();
		EAttribute READ_FILE__EXCLUDE_CONTENT = eINSTANCE.getReadFile_ExcludeContent();
		EAttribute READ_FILE__READ_AS = eINSTANCE.getReadFile_ReadAs();
		EAttribute READ_FILE__FILE_NAME = eINSTANCE.getReadFile_FileName();
		EClass CREATE_FILE = eINSTANCE.getCreateFile();
		EAttribute CREATE_FILE__OVERWRITE = eINSTANCE.getCreateFile_Overwrite();
		EAttribute CREATE_FILE__CREATE_DIRECTORY = eINSTANCE.getCreateFile_CreateDirectory();
		EAttribute CREATE_FILE__CREATE_MISSING_DIRECTORIES = eINSTANCE.getCreateFile_CreateMissingDirectories();
		EAttribute CREATE_FILE__FILE_NAME = eINSTANCE.getCreateFile_FileName();
		/**
		 * Only the class: the poller's attributes are the FILE_EVENT_SOURCE constants below.
		 */
		EClass FILE_POLLER = eINSTANCE.getFilePoller();
		EClass RENAME_FILE = eINSTANCE.getRenameFile();
		EAttribute RENAME_FILE__OVERWRITE = eINSTANCE.getRenameFile_Overwrite();
		EAttribute RENAME_FILE__CREATE_DESTINATION_DIRECTORIES = eINSTANCE.getRenameFile_CreateDestinationDirectories();
		EAttribute RENAME_FILE__FROM_FILENAME = eINSTANCE.getRenameFile_FromFilename();
		EAttribute RENAME_FILE__TO_FILENAME = eINSTANCE.getRenameFile_ToFilename();
		EClass WRITE_FILE = eINSTANCE.getWriteFile();
		EAttribute WRITE_FILE__APPEND = eINSTANCE.getWriteFile_Append();
		EAttribute WRITE_FILE__CREATE_MISSING_DIRECTORIES = eINSTANCE.getWriteFile_CreateMissingDirectories();
		EAttribute WRITE_FILE__ENCODING = eINSTANCE.getWriteFile_Encoding();
		EAttribute WRITE_FILE__COMPRESS_FILE = eINSTANCE.getWriteFile_CompressFile();
		EAttribute WRITE_FILE__FILE_NAME = eINSTANCE.getWriteFile_FileName();
		/**
		 * Only the class; its attributes are likewise the FILE_EVENT_SOURCE constants.
		 */
		EClass WAIT_FOR_FILE_CHANGE = eINSTANCE.getWaitForFileChange();
		EClass LIST_FILES = eINSTANCE.getListFiles();
		EAttribute LIST_FILES__MODE = eINSTANCE.getListFiles_Mode();
		EAttribute LIST_FILES__FILE_NAME = eINSTANCE.getListFiles_FileName();
		EClass COPY_FILE = eINSTANCE.getCopyFile();
		EAttribute COPY_FILE__OVERWRITE = eINSTANCE.getCopyFile_Overwrite();
		EAttribute COPY_FILE__CREATE_MISSING_DIRECTORIES = eINSTANCE.getCopyFile_CreateMissingDirectories();
		EAttribute COPY_FILE__INCLUDE_SUB_DIRECTORIES = eINSTANCE.getCopyFile_IncludeSubDirectories();
		EAttribute COPY_FILE__FROM_FILENAME = eINSTANCE.getCopyFile_FromFilename();
		EAttribute COPY_FILE__TO_FILENAME = eINSTANCE.getCopyFile_ToFilename();
		EClass FILE_EVENT_SOURCE = eINSTANCE.getFileEventSource();
		EAttribute FILE_EVENT_SOURCE__FILE_NAME = eINSTANCE.getFileEventSource_FileName();
		EAttribute FILE_EVENT_SOURCE__POLL_INTERVAL = eINSTANCE.getFileEventSource_PollInterval();
		EAttribute FILE_EVENT_SOURCE__INCLUDE_CURRENT = eINSTANCE.getFileEventSource_IncludeCurrent();
		EAttribute FILE_EVENT_SOURCE__EXCLUDE_CONTENT = eINSTANCE.getFileEventSource_ExcludeContent();
		EAttribute FILE_EVENT_SOURCE__CONTENT_AS = eINSTANCE.getFileEventSource_ContentAs();
		EAttribute FILE_EVENT_SOURCE__ENCODING_USED = eINSTANCE.getFileEventSource_EncodingUsed();
		EAttribute FILE_EVENT_SOURCE__CREATE_EVENT = eINSTANCE.getFileEventSource_CreateEvent();
		EAttribute FILE_EVENT_SOURCE__MODIFY_EVENT = eINSTANCE.getFileEventSource_ModifyEvent();
		EAttribute FILE_EVENT_SOURCE__DELETE_EVENT = eINSTANCE.getFileEventSource_DeleteEvent();
		EAttribute FILE_EVENT_SOURCE__INCLUDE_SUB_DIRECTORIES = eINSTANCE.getFileEventSource_IncludeSubDirectories();
		EAttribute FILE_EVENT_SOURCE__MODE = eINSTANCE.getFileEventSource_Mode();
		EAttribute FILE_EVENT_SOURCE__SORTBY = eINSTANCE.getFileEventSource_Sortby();
		EAttribute FILE_EVENT_SOURCE__SORTORDER = eINSTANCE.getFileEventSource_Sortorder();
	}
}
