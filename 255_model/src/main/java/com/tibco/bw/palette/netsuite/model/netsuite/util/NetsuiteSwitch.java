package com.tibco.bw.palette.netsuite.model.netsuite.util;

import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.AddRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.GetRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord;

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
 * @see com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage
 * @generated
 */
public class NetsuiteSwitch<T> {
	
	 /**
     * The cached model package <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected static NetsuitePackage modelPackage;
    
    
	/**
     * Creates an instance of the switch. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public NetsuiteSwitch()  {
        if (modelPackage == null) {
            modelPackage = NetsuitePackage.eINSTANCE;
        }
    }
    
    
    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
   public T doSwitch(
            EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
 protected T doSwitch(
            EClass theEClass,
            EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            List<EClass> eSuperTypes = theEClass.getESuperTypes();
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch(eSuperTypes.get(0), theEObject);
        }
    }
 
 
    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
      protected T doSwitch(
            int classifierID,
            EObject theEObject) {

        switch (classifierID) {
            case 0: {
                AbstractObject abstractObject = (AbstractObject) theEObject;
                T result = caseAbstractObject(abstractObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                RecordListener recordListener = (RecordListener) theEObject;
                T result = caseRecordListener(recordListener);
                if (result == null) result = caseAbstractObject(recordListener);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                AddRecord addRecord = (AddRecord) theEObject;
                T result = caseAddRecord(addRecord);
                if (result == null) result = caseAbstractObject(addRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                UpsertRecord upsertRecord = (UpsertRecord) theEObject;
                T result = caseUpsertRecord(upsertRecord);
                if (result == null) result = caseAbstractObject(upsertRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                UpdateRecord updateRecord = (UpdateRecord) theEObject;
                T result = caseUpdateRecord(updateRecord);
                if (result == null) result = caseAbstractObject(updateRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 5: {
                GetRecord getRecord = (GetRecord) theEObject;
                T result = caseGetRecord(getRecord);
                if (result == null) result = caseAbstractObject(getRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 6: {
            	DeleteRecord deleteRecord = (DeleteRecord) theEObject;
                T result = caseDeleteRecord(deleteRecord);
                if (result == null) result = caseAbstractObject(deleteRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 7: {
            	GetAllRecord getAllRecord = (GetAllRecord) theEObject;
                T result = caseGetAllRecord(getAllRecord);
                if (result == null) result = caseAbstractObject(getAllRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 8: {
            	SearchAbstractObject searchAbstractObject = (SearchAbstractObject) theEObject;
                T result = caseSearchAbstractObject(searchAbstractObject);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 9: {
            	SearchRecord searchRecord = (SearchRecord) theEObject;
                T result = caseSearchRecord(searchRecord);
                if (result == null) result = caseSearchAbstractObject(searchRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
            	InvokeSavedSearchRecord invokeSavedSearchRecord = (InvokeSavedSearchRecord) theEObject;
                T result = caseInvokeSavedSearchRecord(invokeSavedSearchRecord);
                if (result == null) result = caseSearchAbstractObject(invokeSavedSearchRecord);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            
            default: return defaultCase(theEObject);
        }
    }
	
	/**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject
     * <em>Abstract Object</em>}'. <!--
     * begin-user-doc
     * --> This implementation returns null; returning a non-null result will
     * terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Abstract Object</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject
     * @generated
     */
    public T caseAbstractObject(AbstractObject object) {
        return null;
    }
    
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.AddRecord
     * <em>Add Record</em>}'. <!--
     * begin-user-doc
     * --> This implementation returns null; returning a non-null result will
     * terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Add Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.AddRecord
     * @generated
     */
    public T caseAddRecord(AddRecord object) {
        return null;
    }
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord
     * <em>Upsert Record</em>}'. <!--
     * begin-user-doc
     * --> This implementation returns null; returning a non-null result will
     * terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Upsert Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord
     * @generated
     */
    public T caseUpsertRecord(UpsertRecord object) {
        return null;
    }
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord
     * <em>Update Record</em>}'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Update Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord
     * @generated
     */
    public T caseUpdateRecord(UpdateRecord object) {
        return null;
    }
	
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.GetRecord <em>Get Record</em>}
     * '. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Get Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.GetRecord
     * @generated
     */
    public T caseGetRecord(GetRecord object) {
		return null;
	}
	
	/**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord <em>Delete Record</em>}
     * '. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Delete Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord
     * @generated
     */
    public T caseDeleteRecord(DeleteRecord object)  {
		return null;
	}
	
	/**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord <em>Get All Record</em>}
     * '. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Get All  Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord
     * @generated
     */
    public T caseGetAllRecord(GetAllRecord object){
        return null;
    }
    
	/**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject <em>SearchAbstractObject</em>}
     * '. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>SearchAbstractObject</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject
     * @generated
     */
    public T caseSearchAbstractObject(SearchAbstractObject object){
    	return null;
    }
    
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord <em>Search Record</em>}
     * '. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Search Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord 
     * @generated
     */
    public T caseSearchRecord(SearchRecord object){
    	return null;
    }
    
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord <em>Invoke Saved Search Record</em>}
     * '. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Invoke Saved Search Record</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord 
     * @generated
     */
    public T caseInvokeSavedSearchRecord(InvokeSavedSearchRecord object){
    	return null;
    }
    
    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener
     * <em>Record Listener</em>}'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null
     * result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>Record Listener</em>'.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener
     * @generated
     */
	public T caseRecordListener(RecordListener object)  {
		return null;
	}
	
	/**
     * Returns the result of interpreting the object as an instance of '
     * {@link org.eclipse.emf.ecore.EObject
     * <em>EObject</em>}'. <!--
     * begin-user-doc --> This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the
     * last case anyway. <!--
     * end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>EObject</em>'.
     * @see org.eclipse.emf.ecore.EObject
     * @generated
     */
    public T defaultCase(
            EObject object) {
        return null;
    }

}
