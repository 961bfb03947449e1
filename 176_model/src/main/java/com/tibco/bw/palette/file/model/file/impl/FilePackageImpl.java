/*
 * Defines, at runtime, the EMF metamodel of a file palette: eleven EClasses with their typed
 * attributes and supertypes, all under the namespace URI passed to the constructor. The static
 * init() builds the single package instance in a fixed order: createPackageContents makes the bare
 * classes and attributes, initializePackageContents names them, types them and links supertypes,
 * then the package is frozen and put in the global EPackage registry. The feature getters find
 * each attribute by its position in its class's own feature list, so they depend on the order of
 * the createEAttribute calls. Every getter gives null or throws until both build steps have run.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.CommanClass;
import com.tibco.bw.palette.file.model.file.CopyFile;
import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.model.file.FileEventSource;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.FilePoller;
import com.tibco.bw.palette.file.model.file.ListFiles;
import com.tibco.bw.palette.file.model.file.ReadFile;
import com.tibco.bw.palette.file.model.file.RemoveFile;
import com.tibco.bw.palette.file.model.file.RenameFile;
import com.tibco.bw.palette.file.model.file.WaitForFileChange;
import com.tibco.bw.palette.file.model.file.WriteFile;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FilePackageImpl extends EPackageImpl implements FilePackage {
	/**
	 * Each EClass field stays null until createPackageContents assigns it; the class getters
	 * return these fields directly, so calling one earlier returns null and the attribute getters
	 * throw NullPointerException.
	 */
	private EClass commanClass = null;

	private EClass removeFileEClass = null;

	private EClass readFileEClass = null;

	private EClass createFileEClass = null;

	private EClass filePollerEClass = null;

	private EClass renameFileEClass = null;

	private EClass writeFileEClass = null;

	private EClass waitForFileChangeEClass = null;

	private EClass listFilesEClass = null;

	private EClass copyFileEClass = null;

	private EClass fileEventSourceEClass = null;

	/**
	 * Private, so instances come only from init(); it hands the namespace URI and
	 * FileFactory.eINSTANCE to EPackageImpl, which makes that factory the one getFileFactory
	 * returns.
	 */
	private FilePackageImpl() {
		super("http://ns.tibco.com/bw/palette/file", FileFactory.eINSTANCE);
	}

	/**
	 * Static and set once per class loader, so init() builds the package at most once and every
	 * later call returns whatever the registry holds for the URI.
	 */
	private static boolean isInited = false;

	public static FilePackage init() {
		// On later calls this goes through getEPackage, which resolves a registry descriptor into
		// a real package, rather than the raw get used below.
		if (isInited)
			return (FilePackage) EPackage.Registry.INSTANCE
					.getEPackage("http://ns.tibco.com/bw/palette/file");

		// The registry may already hold a FilePackageImpl, which is reused, or some other value
		// such as a descriptor, in which case a fresh instance is built and replaces it at the
		// final put.
		FilePackageImpl theFilePackage = (FilePackageImpl) (EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/file") instanceof FilePackageImpl ? EPackage.Registry.INSTANCE
				.get("http://ns.tibco.com/bw/palette/file") : new FilePackageImpl());

		// The flag is set before the build steps, so a nested init() call made while building
		// returns the registry lookup instead of starting a second build.
		isInited = true;

		// Contents must be created before they are initialized: initializePackageContents reads
		// the class fields and calls the attribute getters, which index into the feature lists
		// filled here.
		theFilePackage.createPackageContents();
		theFilePackage.initializePackageContents();

		// Freezing comes after both build steps, because it marks the finished package and its
		// contents as frozen, and only then is the package published.
		theFilePackage.freeze();

		// Registering under the namespace URI is what lets the first branch above find this
		// instance on every later init() call.
		EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/file", theFilePackage);
		return theFilePackage;
	}

	@Override
	public EClass getCommanClass() {
		return commanClass;
	}

	/**
	 * getEStructuralFeatures holds only the features the class declares itself, not inherited
	 * ones, so index 0 here is timezone, which was created with feature ID 0.
	 */
	@Override
	public EAttribute getCommanClass_Timezone() {
		return (EAttribute) commanClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getRemoveFile() {
		return removeFileEClass;
	}

	@Override
	public EAttribute getRemoveFile_FileName() {
		// RemoveFile declares one attribute of its own, so fileName is at index 0 even though it
		// was created with feature ID 1, after the inherited timezone.
		return (EAttribute) removeFileEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getReadFile() {
		return readFileEClass;
	}

	@Override
	public EAttribute getReadFile_ExcludeContent() {
		// The list index and the feature ID differ by one for CommanClass subclasses:
		// excludeContent is index 0 here but was created with ID 1, and fileName below is index 2
		// with ID 3.
		return (EAttribute) readFileEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getReadFile_ReadAs() {
		return (EAttribute) readFileEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getReadFile_FileName() {
		return (EAttribute) readFileEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getCreateFile() {
		return createFileEClass;
	}

	@Override
	public EAttribute getCreateFile_Overwrite() {
		// The index must follow the order of createEAttribute calls for createFileEClass; swapping
		// two of those calls would make this getter return a different attribute, and
		// initEAttribute would then give it the wrong name and type.
		return (EAttribute) createFileEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCreateFile_CreateDirectory() {
		return (EAttribute) createFileEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCreateFile_CreateMissingDirectories() {
		return (EAttribute) createFileEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCreateFile_FileName() {
		// Example: fileName is the fourth attribute created for CreateFile, so it is at index 3
		// here, while its createEAttribute call passed feature ID 4.
		return (EAttribute) createFileEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * FilePoller declares no attributes of its own; everything it has comes from FileEventSource,
	 * which it gets as a supertype in initializePackageContents.
	 */
	@Override
	public EClass getFilePoller() {
		return filePollerEClass;
	}

	@Override
	public EClass getRenameFile() {
		return renameFileEClass;
	}

	@Override
	public EAttribute getRenameFile_Overwrite() {
		// RenameFile's four attributes sit at indexes 0 to 3, matching the IDs 1 to 4 used when
		// they were created.
		return (EAttribute) renameFileEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getRenameFile_CreateDestinationDirectories() {
		return (EAttribute) renameFileEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getRenameFile_FromFilename() {
		return (EAttribute) renameFileEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getRenameFile_ToFilename() {
		return (EAttribute) renameFileEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getWriteFile() {
		return writeFileEClass;
	}

	@Override
	public EAttribute getWriteFile_Append() {
		// WriteFile's five attributes sit at indexes 0 to 4 in creation order, with IDs 1 to 5.
		return (EAttribute) writeFileEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWriteFile_CreateMissingDirectories() {
		return (EAttribute) writeFileEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getWriteFile_Encoding() {
		return (EAttribute) writeFileEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getWriteFile_CompressFile() {
		return (EAttribute) writeFileEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getWriteFile_FileName() {
		return (EAttribute) writeFileEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Like FilePoller, WaitForFileChange adds no attributes and inherits all of them from
	 * FileEventSource.
	 */
	@Override
	public EClass getWaitForFileChange() {
		return waitForFileChangeEClass;
	}

	@Override
	public EClass getListFiles() {
		return listFilesEClass;
	}

	@Override
	public EAttribute getListFiles_Mode() {
		return (EAttribute) listFilesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getListFiles_FileName() {
		return (EAttribute) listFilesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getCopyFile() {
		return copyFileEClass;
	}

	@Override
	public EAttribute getCopyFile_Overwrite() {
		// CopyFile gets no supertype, so here the list index and the feature ID are the same
		// number, 0 to 4.
		return (EAttribute) copyFileEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCopyFile_CreateMissingDirectories() {
		return (EAttribute) copyFileEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCopyFile_IncludeSubDirectories() {
		return (EAttribute) copyFileEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getCopyFile_FromFilename() {
		return (EAttribute) copyFileEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getCopyFile_ToFilename() {
		return (EAttribute) copyFileEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getFileEventSource() {
		return fileEventSourceEClass;
	}

	@Override
	public EAttribute getFileEventSource_FileName() {
		// FileEventSource declares thirteen attributes, at indexes 0 to 12, created with IDs 1 to
		// 13 after the inherited timezone.
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(0);
	}

	@Override
	public EAttribute getFileEventSource_PollInterval() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(1);
	}

	@Override
	public EAttribute getFileEventSource_IncludeCurrent() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(2);
	}

	@Override
	public EAttribute getFileEventSource_ExcludeContent() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(3);
	}

	@Override
	public EAttribute getFileEventSource_ContentAs() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(4);
	}

	@Override
	public EAttribute getFileEventSource_EncodingUsed() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(5);
	}

	@Override
	public EAttribute getFileEventSource_CreateEvent() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(6);
	}

	@Override
	public EAttribute getFileEventSource_ModifyEvent() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(7);
	}

	@Override
	public EAttribute getFileEventSource_DeleteEvent() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(8);
	}

	@Override
	public EAttribute getFileEventSource_IncludeSubDirectories() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(9);
	}

	@Override
	public EAttribute getFileEventSource_Mode() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(10);
	}

	@Override
	public EAttribute getFileEventSource_Sortby() {
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(11);
	}

	@Override
	public EAttribute getFileEventSource_Sortorder() {
		// Example: sortorder is the last FileEventSource attribute created, at index 12, and its
		// createEAttribute call passed 13.
		return (EAttribute) fileEventSourceEClass.getEStructuralFeatures()
				.get(12);
	}

	@Override
	public FileFactory getFileFactory() {
		// The factory instance is the one given to the constructor, so this cast holds as long as
		// FileFactory.eINSTANCE implements FileFactory.
		return (FileFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call leaves the existing classes and
	 * attributes alone instead of adding more.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Arguments are classifier IDs and feature IDs; feature IDs of
		// subclasses of CommanClass start after its inherited timezone (0).
		commanClass = createEClass(0);
		// createEAttribute both makes the attribute and appends it to the owner's feature list, so
		// each call's position in this method decides the index a getter must use.
		createEAttribute(commanClass, 0);

		removeFileEClass = createEClass(1);
		// RemoveFile starts at ID 1 because timezone, inherited from CommanClass, takes ID 0 for
		// every class that gets CommanClass as its supertype.
		createEAttribute(removeFileEClass, 1);

		readFileEClass = createEClass(2);
		createEAttribute(readFileEClass, 1);
		createEAttribute(readFileEClass, 2);
		createEAttribute(readFileEClass, 3);

		createFileEClass = createEClass(3);
		createEAttribute(createFileEClass, 1);
		createEAttribute(createFileEClass, 2);
		createEAttribute(createFileEClass,
				3);
		createEAttribute(createFileEClass, 4);

		renameFileEClass = createEClass(4);
		createEAttribute(renameFileEClass, 1);
		createEAttribute(renameFileEClass,
				2);
		createEAttribute(renameFileEClass, 3);
		createEAttribute(renameFileEClass, 4);

		writeFileEClass = createEClass(5);
		createEAttribute(writeFileEClass, 1);
		createEAttribute(writeFileEClass,
				2);
		createEAttribute(writeFileEClass, 3);
		createEAttribute(writeFileEClass, 4);
		createEAttribute(writeFileEClass, 5);

		listFilesEClass = createEClass(6);
		createEAttribute(listFilesEClass, 1);
		createEAttribute(listFilesEClass, 2);

		// CopyFile has no supertype, so its feature IDs start at 0
		copyFileEClass = createEClass(7);
		createEAttribute(copyFileEClass, 0);
		createEAttribute(copyFileEClass,
				1);
		createEAttribute(copyFileEClass, 2);
		createEAttribute(copyFileEClass, 3);
		createEAttribute(copyFileEClass, 4);

		// FileEventSource also gets CommanClass as its supertype, so its IDs run from 1 to 13, and
		// FilePoller and WaitForFileChange inherit all fourteen features.
		fileEventSourceEClass = createEClass(8);
		createEAttribute(fileEventSourceEClass,
				1);
		createEAttribute(fileEventSourceEClass,
				2);
		createEAttribute(fileEventSourceEClass,
				3);
		createEAttribute(fileEventSourceEClass,
				4);
		createEAttribute(fileEventSourceEClass,
				5);
		createEAttribute(fileEventSourceEClass,
				6);
		createEAttribute(fileEventSourceEClass,
				7);
		createEAttribute(fileEventSourceEClass,
				8);
		createEAttribute(fileEventSourceEClass,
				9);
		createEAttribute(fileEventSourceEClass,
				10);
		createEAttribute(fileEventSourceEClass, 11);
		createEAttribute(fileEventSourceEClass, 12);
		createEAttribute(fileEventSourceEClass,
				13);

		// These two classes are created last and get no attributes; their classifier IDs, 9 and
		// 10, follow FileEventSource's 8.
		filePollerEClass = createEClass(9);

		waitForFileChangeEClass = createEClass(10);
	}

	/**
	 * Guards initializePackageContents so that supertypes and attribute settings are applied only
	 * once.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Name, prefix and namespace URI are set here, not in createPackageContents; the URI
		// matches the one used for the registry and the resource.
		setName("file");
		setNsPrefix("file");
		setNsURI("http://ns.tibco.com/bw/palette/file");

		// Supertypes are linked before the initEClass calls; every class except CopyFile and
		// CommanClass itself takes CommanClass as a supertype.
		removeFileEClass.getESuperTypes().add(this.getCommanClass());
		readFileEClass.getESuperTypes().add(this.getCommanClass());
		createFileEClass.getESuperTypes().add(this.getCommanClass());
		renameFileEClass.getESuperTypes().add(this.getCommanClass());
		writeFileEClass.getESuperTypes().add(this.getCommanClass());
		listFilesEClass.getESuperTypes().add(this.getCommanClass());
		fileEventSourceEClass.getESuperTypes().add(this.getCommanClass());
		// FilePoller and WaitForFileChange take FileEventSource as their supertype and so, through
		// it, CommanClass as well.
		filePollerEClass.getESuperTypes().add(this.getFileEventSource());
		waitForFileChangeEClass.getESuperTypes().add(this.getFileEventSource());

		// initEClass ties each EClass to its Java interface and name; CommanClass is marked not
		// abstract, so instances of it can be created directly.
		initEClass(commanClass, CommanClass.class, "CommanClass", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The attributes share one pattern: no default value literal, lower bound 0, upper bound
		// 1, changeable, not transient, volatile, unsettable, ID or derived.
		initEAttribute(getCommanClass_Timezone(), ecorePackage.getEBoolean(),
				"timezone", null, 0, 1, CommanClass.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(removeFileEClass, RemoveFile.class, "RemoveFile",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The containing-class argument must be the Java interface of the class that owns the
		// attribute, here RemoveFile.
		initEAttribute(getRemoveFile_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, RemoveFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(readFileEClass, ReadFile.class, "ReadFile", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getReadFile_ExcludeContent(), ecorePackage.getEBoolean(),
				"excludeContent", null, 0, 1, ReadFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// readAs is typed as a string, while excludeContent above is a boolean; the EDataType
		// given here decides how values are stored and converted.
		initEAttribute(getReadFile_ReadAs(), ecorePackage.getEString(),
				"readAs", null, 0, 1, ReadFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReadFile_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, ReadFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(createFileEClass, CreateFile.class, "CreateFile",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCreateFile_Overwrite(), ecorePackage.getEBoolean(),
				"overwrite", null, 0, 1, CreateFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreateFile_CreateDirectory(),
				ecorePackage.getEBoolean(), "createDirectory", null, 0, 1,
				CreateFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCreateFile_CreateMissingDirectories(),
				ecorePackage.getEBoolean(), "createMissingDirectories", null,
				0, 1, CreateFile.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCreateFile_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, CreateFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(renameFileEClass, RenameFile.class, "RenameFile",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRenameFile_Overwrite(), ecorePackage.getEBoolean(),
				"overwrite", null, 0, 1, RenameFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRenameFile_CreateDestinationDirectories(),
				ecorePackage.getEBoolean(), "createDestinationDirectories",
				null, 0, 1, RenameFile.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getRenameFile_FromFilename(), ecorePackage.getEString(),
				"fromFilename", null, 0, 1, RenameFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRenameFile_ToFilename(), ecorePackage.getEString(),
				"toFilename", null, 0, 1, RenameFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(writeFileEClass, WriteFile.class, "WriteFile",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWriteFile_Append(), ecorePackage.getEBoolean(),
				"append", null, 0, 1, WriteFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWriteFile_CreateMissingDirectories(),
				ecorePackage.getEBoolean(), "createMissingDirectories", null,
				0, 1, WriteFile.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getWriteFile_Encoding(), ecorePackage.getEString(),
				"encoding", null, 0, 1, WriteFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// compressFile is typed as EString rather than EBoolean, unlike the other yes-or-no
		// settings of WriteFile.
		initEAttribute(getWriteFile_CompressFile(), ecorePackage.getEString(),
				"compressFile", null, 0, 1, WriteFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWriteFile_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, WriteFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listFilesEClass, ListFiles.class, "ListFiles", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getListFiles_Mode(), ecorePackage.getEString(), "mode",
				null, 0, 1, ListFiles.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getListFiles_FileName(), ecorePackage.getEString(),
				"fileName", null, 0, 1, ListFiles.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(copyFileEClass, CopyFile.class, "CopyFile", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCopyFile_Overwrite(), ecorePackage.getEBoolean(),
				"overwrite", null, 0, 1, CopyFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCopyFile_CreateMissingDirectories(),
				ecorePackage.getEBoolean(), "createMissingDirectories", null,
				0, 1, CopyFile.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getCopyFile_IncludeSubDirectories(),
				ecorePackage.getEBoolean(), "includeSubDirectories", null, 0, 1,
				CopyFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCopyFile_FromFilename(), ecorePackage.getEString(),
				"fromFilename", null, 0, 1, CopyFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCopyFile_ToFilename(), ecorePackage.getEString(),
				"toFilename", null, 0, 1, CopyFile.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// FileEventSource is the only class marked IS_ABSTRACT, so it cannot be instantiated
		// directly; FilePoller and WaitForFileChange are the concrete forms.
		initEClass(fileEventSourceEClass, FileEventSource.class,
				"FileEventSource", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFileEventSource_FileName(),
				ecorePackage.getEString(), "fileName", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// pollInterval is the only EInt attribute in the package; every other attribute is a
		// boolean or a string.
		initEAttribute(getFileEventSource_PollInterval(),
				ecorePackage.getEInt(), "pollInterval", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_IncludeCurrent(),
				ecorePackage.getEBoolean(), "includeCurrent", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_ExcludeContent(),
				ecorePackage.getEBoolean(), "excludeContent", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_ContentAs(),
				ecorePackage.getEString(), "contentAs", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// encodingUsed is the only attribute passed !IS_UNIQUE and !IS_ORDERED; all the others
		// pass IS_UNIQUE and IS_ORDERED.
		initEAttribute(getFileEventSource_EncodingUsed(),
				ecorePackage.getEString(), "encodingUsed", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				!IS_ORDERED);
		initEAttribute(getFileEventSource_CreateEvent(),
				ecorePackage.getEBoolean(), "createEvent", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_ModifyEvent(),
				ecorePackage.getEBoolean(), "modifyEvent", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_DeleteEvent(),
				ecorePackage.getEBoolean(), "deleteEvent", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_IncludeSubDirectories(),
				ecorePackage.getEBoolean(), "includeSubDirectories", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getFileEventSource_Mode(), ecorePackage.getEString(),
				"mode", null, 0, 1, FileEventSource.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_Sortby(), ecorePackage.getEString(),
				"sortby", null, 0, 1, FileEventSource.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFileEventSource_Sortorder(),
				ecorePackage.getEString(), "sortorder", null, 0, 1,
				FileEventSource.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// FilePoller and WaitForFileChange need only initEClass, since they declare no attributes
		// to initialize.
		initEClass(filePollerEClass, FilePoller.class, "FilePoller",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(waitForFileChangeEClass, WaitForFileChange.class,
				"WaitForFileChange", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// createResource puts the package into a resource under its namespace URI; it runs last,
		// once all classes and attributes are set.
		createResource("http://ns.tibco.com/bw/palette/file");
	}
}
