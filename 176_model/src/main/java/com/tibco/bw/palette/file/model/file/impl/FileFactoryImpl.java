/*
 * Creates the file palette's model objects for EMF, keyed by classifier ID. init first asks the
 * global package registry for a factory already registered under the package's namespace URI. It
 * builds a new instance only when none is found or the lookup throws, and it logs that exception.
 * create maps each concrete classifier ID to a typed factory method, and each of those methods
 * just instantiates the matching implementation class.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.CommanClass;
import com.tibco.bw.palette.file.model.file.CopyFile;
import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.model.file.FileFactory;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.FilePoller;
import com.tibco.bw.palette.file.model.file.ListFiles;
import com.tibco.bw.palette.file.model.file.ReadFile;
import com.tibco.bw.palette.file.model.file.RemoveFile;
import com.tibco.bw.palette.file.model.file.RenameFile;
import com.tibco.bw.palette.file.model.file.WaitForFileChange;
import com.tibco.bw.palette.file.model.file.WriteFile;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class FileFactoryImpl extends EFactoryImpl implements FileFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static FileFactory init() {
		// A failed lookup, such as a registered factory of another type making the cast throw
		// ClassCastException, is logged rather than propagated, and control falls through to
		// creating a fresh factory.
		try {
			FileFactory theFileFactory = (FileFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://ns.tibco.com/bw/palette/file");
			if (theFileFactory != null) {
				return theFileFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when nothing is registered and after a logged exception, so callers always
		// get a usable factory.
		return new FileFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public FileFactoryImpl() {
		super();
	}

	// Classifier IDs; 8 is the abstract FileEventSource and cannot be created.
	public EObject create(EClass eClass) {
		// Any unlisted ID throws IllegalArgumentException naming the class. A new concrete
		// classifier therefore needs a case here as well as its own create method.
		switch (eClass.getClassifierID()) {
			case 0 :
				return createCommanClass();
			case 1 :
				return createRemoveFile();
			case 2 :
				return createReadFile();
			case 3 :
				return createCreateFile();
			case 4 :
				return createRenameFile();
			case 5 :
				return createWriteFile();
			case 6 :
				return createListFiles();
			case 7 :
				return createCopyFile();
			case 9 :
				return createFilePoller();
			case 10 :
				return createWaitForFileChange();
			default :
				throw new IllegalArgumentException("The class '"
						+ eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public CommanClass createCommanClass() {
		// Each create method returns a new, unshared instance with all attributes at their
		// defaults, and performs no registration or containment.
		CommanClassImpl commanClass = new CommanClassImpl();
		return commanClass;
	}

	@Override
	public RemoveFile createRemoveFile() {
		RemoveFileImpl removeFile = new RemoveFileImpl();
		return removeFile;
	}

	@Override
	public ReadFile createReadFile() {
		ReadFileImpl readFile = new ReadFileImpl();
		return readFile;
	}

	@Override
	public CreateFile createCreateFile() {
		CreateFileImpl createFile = new CreateFileImpl();
		return createFile;
	}

	@Override
	public FilePoller createFilePoller() {
		FilePollerImpl filePoller = new FilePollerImpl();
		return filePoller;
	}

	@Override
	public RenameFile createRenameFile() {
		RenameFileImpl renameFile = new RenameFileImpl();
		return renameFile;
	}

	@Override
	public WriteFile createWriteFile() {
		WriteFileImpl writeFile = new WriteFileImpl();
		return writeFile;
	}

	@Override
	public WaitForFileChange createWaitForFileChange() {
		WaitForFileChangeImpl waitForFileChange = new WaitForFileChangeImpl();
		return waitForFileChange;
	}

	@Override
	public ListFiles createListFiles() {
		ListFilesImpl listFiles = new ListFilesImpl();
		return listFiles;
	}

	@Override
	public CopyFile createCopyFile() {
		CopyFileImpl copyFile = new CopyFileImpl();
		return copyFile;
	}

	@Override
	public FilePackage getFilePackage() {
		// Casts the package recorded on this factory by EFactoryImpl, so the result depends on
		// that package having been set on this instance.
		return (FilePackage) getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static FilePackage getPackage() {
		// Reads the package singleton directly, not the package this factory instance was given.
		return FilePackage.eINSTANCE;
	}

}
