package com.tibco.bw.palette.file.model.file.util;

import com.tibco.bw.palette.file.model.file.CommanClass;
import com.tibco.bw.palette.file.model.file.CopyFile;
import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.model.file.FileEventSource;
import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.FilePoller;
import com.tibco.bw.palette.file.model.file.ListFiles;
import com.tibco.bw.palette.file.model.file.ReadFile;
import com.tibco.bw.palette.file.model.file.RemoveFile;
import com.tibco.bw.palette.file.model.file.RenameFile;
import com.tibco.bw.palette.file.model.file.WaitForFileChange;
import com.tibco.bw.palette.file.model.file.WriteFile;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.file.model.file.FilePackage
 * @generated
 */
public class FileAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static FilePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FileAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = FilePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected FileSwitch<Adapter> modelSwitch =
		new FileSwitch<Adapter>() {
			@Override
			public Adapter caseCommanClass(CommanClass object) {
				return createCommanClassAdapter();
			}
			@Override
			public Adapter caseRemoveFile(RemoveFile object) {
				return createRemoveFileAdapter();
			}
			@Override
			public Adapter caseReadFile(ReadFile object) {
				return createReadFileAdapter();
			}
			@Override
			public Adapter caseCreateFile(CreateFile object) {
				return createCreateFileAdapter();
			}
			@Override
			public Adapter caseRenameFile(RenameFile object) {
				return createRenameFileAdapter();
			}
			@Override
			public Adapter caseWriteFile(WriteFile object) {
				return createWriteFileAdapter();
			}
			@Override
			public Adapter caseListFiles(ListFiles object) {
				return createListFilesAdapter();
			}
			@Override
			public Adapter caseCopyFile(CopyFile object) {
				return createCopyFileAdapter();
			}
			@Override
			public Adapter caseFileEventSource(FileEventSource object) {
				return createFileEventSourceAdapter();
			}
			@Override
			public Adapter caseFilePoller(FilePoller object) {
				return createFilePollerAdapter();
			}
			@Override
			public Adapter caseWaitForFileChange(WaitForFileChange object) {
				return createWaitForFileChangeAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.CommanClass <em>Comman Class</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.CommanClass
	 * @generated
	 */
	public Adapter createCommanClassAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.RemoveFile <em>Remove File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.RemoveFile
	 * @generated
	 */
	public Adapter createRemoveFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.ReadFile <em>Read File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.ReadFile
	 * @generated
	 */
	public Adapter createReadFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.CreateFile <em>Create File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.CreateFile
	 * @generated
	 */
	public Adapter createCreateFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.FilePoller <em>File Poller</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.FilePoller
	 * @generated
	 */
	public Adapter createFilePollerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.RenameFile <em>Rename File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.RenameFile
	 * @generated
	 */
	public Adapter createRenameFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.WriteFile <em>Write File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.WriteFile
	 * @generated
	 */
	public Adapter createWriteFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.WaitForFileChange <em>Wait For File Change</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.WaitForFileChange
	 * @generated
	 */
	public Adapter createWaitForFileChangeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.ListFiles <em>List Files</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.ListFiles
	 * @generated
	 */
	public Adapter createListFilesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.CopyFile <em>Copy File</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.CopyFile
	 * @generated
	 */
	public Adapter createCopyFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.file.model.file.FileEventSource <em>File Event Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.file.model.file.FileEventSource
	 * @generated
	 */
	public Adapter createFileEventSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
