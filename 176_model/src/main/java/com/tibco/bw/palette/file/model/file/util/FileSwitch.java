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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.file.model.file.FilePackage
 * @generated
 */
public class FileSwitch<T> {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static FilePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FileSwitch() {
		if (modelPackage == null) {
			modelPackage = FilePackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				CommanClass commanClass = (CommanClass)theEObject;
				T result = caseCommanClass(commanClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				RemoveFile removeFile = (RemoveFile)theEObject;
				T result = caseRemoveFile(removeFile);
				if (result == null) result = caseCommanClass(removeFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				ReadFile readFile = (ReadFile)theEObject;
				T result = caseReadFile(readFile);
				if (result == null) result = caseCommanClass(readFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				CreateFile createFile = (CreateFile)theEObject;
				T result = caseCreateFile(createFile);
				if (result == null) result = caseCommanClass(createFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				RenameFile renameFile = (RenameFile)theEObject;
				T result = caseRenameFile(renameFile);
				if (result == null) result = caseCommanClass(renameFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				WriteFile writeFile = (WriteFile)theEObject;
				T result = caseWriteFile(writeFile);
				if (result == null) result = caseCommanClass(writeFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				ListFiles listFiles = (ListFiles)theEObject;
				T result = caseListFiles(listFiles);
				if (result == null) result = caseCommanClass(listFiles);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				CopyFile copyFile = (CopyFile)theEObject;
				T result = caseCopyFile(copyFile);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				FileEventSource fileEventSource = (FileEventSource)theEObject;
				T result = caseFileEventSource(fileEventSource);
				if (result == null) result = caseCommanClass(fileEventSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				FilePoller filePoller = (FilePoller)theEObject;
				T result = caseFilePoller(filePoller);
				if (result == null) result = caseFileEventSource(filePoller);
				if (result == null) result = caseCommanClass(filePoller);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				WaitForFileChange waitForFileChange = (WaitForFileChange)theEObject;
				T result = caseWaitForFileChange(waitForFileChange);
				if (result == null) result = caseFileEventSource(waitForFileChange);
				if (result == null) result = caseCommanClass(waitForFileChange);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Comman Class</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Comman Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCommanClass(CommanClass object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Remove File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Remove File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRemoveFile(RemoveFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Read File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Read File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseReadFile(ReadFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Create File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Create File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCreateFile(CreateFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>File Poller</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>File Poller</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFilePoller(FilePoller object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Rename File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Rename File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRenameFile(RenameFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Write File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Write File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseWriteFile(WriteFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Wait For File Change</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Wait For File Change</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseWaitForFileChange(WaitForFileChange object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>List Files</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>List Files</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseListFiles(ListFiles object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Copy File</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Copy File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCopyFile(CopyFile object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>File Event Source</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>File Event Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFileEventSource(FileEventSource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} //FileSwitch
