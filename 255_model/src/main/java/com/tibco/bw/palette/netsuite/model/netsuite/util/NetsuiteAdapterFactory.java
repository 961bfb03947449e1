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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage
 * @generated
 */
public class NetsuiteAdapterFactory extends AdapterFactoryImpl {
	
	/**
     * The cached model package. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected static NetsuitePackage modelPackage;
	
	/**
     * Creates an instance of the adapter factory. <!--
     * begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public NetsuiteAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = NetsuitePackage.eINSTANCE;
        }
    }
	
	/**
     * Returns whether this factory is applicable for the type of the object. <!--
     * begin-user-doc --> This implementation returns <code>true</code> if the
     * object is either the model's package or is an instance object of the
     * model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    
	/**
     * The switch that delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected NetsuiteSwitch<Adapter> modelSwitch = new NetsuiteSwitch<Adapter>() {
		
		@Override
        public Adapter caseAbstractObject(
                AbstractObject object) {
            return createAbstractObjectAdapter();
        }
        
        @Override
        public Adapter caseRecordListener(
                RecordListener object) {
            return createRecordListenerAdapter();
        }
        
        @Override
        public Adapter caseAddRecord(
                AddRecord object) {
            return createAddRecordAdapter();
        }
        
        @Override
        public Adapter caseUpsertRecord(
                UpsertRecord object) {
            return createUpsertRecordAdapter();
        }
        
        @Override
        public Adapter caseUpdateRecord(
                UpdateRecord object) {
            return createUpdateRecordAdapter();
        }
        
        @Override
        public Adapter caseGetRecord(
                GetRecord object) {
            return createGetRecordAdapter();
        }
        
        @Override
        public Adapter caseDeleteRecord(
                DeleteRecord object) {
            return createDeleteRecordAdapter();
        }
        
        @Override
        public Adapter caseGetAllRecord(
                GetAllRecord object) {
            return createGetAllRecordAdapter();
        }
        
        @Override
        public Adapter caseSearchAbstractObject(
                SearchAbstractObject object) {
            return createSearchAbstractObjectAdapter();
        }
        
        @Override
        public Adapter caseSearchRecord(
                SearchRecord object) {
            return createSearchRecordAdapter();
        }
        
        @Override
        public Adapter caseInvokeSavedSearchRecord(
                InvokeSavedSearchRecord object) {
            return createInvokeSavedSearchRecordAdapter();
        }
        
        @Override
        public Adapter defaultCase(
                EObject object) {
            return createEObjectAdapter();
        }
		
	};
	
	/**
     * Creates an adapter for the <code>target</code>.
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(
            Notifier target) {
    	
        return modelSwitch.doSwitch((EObject) target);
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject
     * <em>Abstract Object</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject
     * @generated
     */
    public Adapter createAbstractObjectAdapter() {
        return null;
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.AddRecord
     * <em>Add Record</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.AddRecord
     * @generated
     */
    public Adapter createAddRecordAdapter() {
        return null;
    }
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord
     * <em>Upsert Record</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.UpsertRecord
     * @generated
     */
    public Adapter createUpsertRecordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord
     * <em>Update Record</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.UpdateRecord
     * @generated
     */
    public Adapter createUpdateRecordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.GetRecord
     * <em>Get Record</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.GetRecord
     * @generated
     */
    public Adapter createGetRecordAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord
     * <em>Delete Record</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.DeleteRecord
     * @generated
     */
    public Adapter createDeleteRecordAdapter() {
        return null;
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord
     * <em>GetAll Record</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.GetAllRecord
     * @generated
     */
    public Adapter createGetAllRecordAdapter() {
        return null;
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject
     * <em>SearchAbstractObject</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject
     * @generated
     */
    public Adapter createSearchAbstractObjectAdapter() {
        return null;
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord
     * <em>Search Record</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord
     * @generated
     */
    public Adapter createSearchRecordAdapter() {
        return null;
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord
     * <em>Invoke Saved Search Record</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord
     * @generated
     */
    public Adapter createInvokeSavedSearchRecordAdapter() {
        return null;
    }
    
    /**
     * Creates a new adapter for an object of class '
     * {@link com.tibco.bw.palette.netsuite.model.netsuite.RecordListener
     * <em>Record Listener</em>}'. <!--
     * begin-user-doc
     * --> This default implementation returns null so that we can easily ignore
     * cases; it's useful to ignore a case when inheritance will catch all the
     * cases anyway. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.tibco.bw.palette.netsuite.model.netsuite.RecordListener
     * @generated
     */
    public Adapter createRecordListenerAdapter()  {
        return null;
    }
    
    /**
     * Creates a new adapter for the default case. <!--
     * begin-user-doc --> This default implementation returns null. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }
	
}
