package com.tibco.bw.palette.file.model.file;

import com.tibco.bw.palette.file.model.file.impl.FileFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the file model: one create method for each class that is not abstract. */
public interface FileFactory extends EFactory {
	FileFactory eINSTANCE = FileFactoryImpl.init();

	CommanClass createCommanClass();

	RemoveFile createRemoveFile();

	ReadFile createReadFile();

	CreateFile createCreateFile();

	FilePoller createFilePoller();

	RenameFile createRenameFile();

	WriteFile createWriteFile();

	WaitForFileChange createWaitForFileChange();

	ListFiles createListFiles();

	CopyFile createCopyFile();

	FilePackage getFilePackage();
}
