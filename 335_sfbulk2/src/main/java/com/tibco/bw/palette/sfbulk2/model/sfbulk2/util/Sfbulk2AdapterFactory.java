package com.tibco.bw.palette.sfbulk2.model.sfbulk2.util;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult;

import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package
 * @generated
 */
public class Sfbulk2AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static Sfbulk2Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Sfbulk2AdapterFactory() {
		if (modelPackage == null) {
			modelPackage = Sfbulk2Package.eINSTANCE;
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
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected Sfbulk2Switch<Adapter> modelSwitch =
		new Sfbulk2Switch<Adapter>() {
			@Override
			public Adapter caseSfbulkIngestAbstractObject(SfbulkIngestAbstractObject object) {
				return createSfbulkIngestAbstractObjectAdapter();
			}
			@Override
			public Adapter caseSfbulkIngestBulkOperation(SfbulkIngestBulkOperation object) {
				return createSfbulkIngestBulkOperationAdapter();
			}
			@Override
			public Adapter caseStringStringMap(Map.Entry<String, String> object) {
				return createStringStringMapAdapter();
			}
			@Override
			public Adapter caseSfbulkIngestBulkQuery(SfbulkIngestBulkQuery object) {
				return createSfbulkIngestBulkQueryAdapter();
			}
			@Override
			public Adapter caseSfbulkIngestCheckStatus(SfbulkIngestCheckStatus object) {
				return createSfbulkIngestCheckStatusAdapter();
			}
			@Override
			public Adapter caseSfbulkIngestGetResult(SfbulkIngestGetResult object) {
				return createSfbulkIngestGetResultAdapter();
			}
			@Override
			public Adapter caseSfbulkIngestCloseJob(SfbulkIngestCloseJob object) {
				return createSfbulkIngestCloseJobAdapter();
			}
			@Override
			public Adapter casePreparedParameters(PreparedParameters object) {
				return createPreparedParametersAdapter();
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
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject <em>Abstract Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject
	 * @generated
	 */
	public Adapter createSfbulkIngestAbstractObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation <em>Bulk Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation
	 * @generated
	 */
	public Adapter createSfbulkIngestBulkOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>String String Map</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createStringStringMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery <em>Bulk Query</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery
	 * @generated
	 */
	public Adapter createSfbulkIngestBulkQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus <em>Check Status</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus
	 * @generated
	 */
	public Adapter createSfbulkIngestCheckStatusAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult <em>Get Result</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult
	 * @generated
	 */
	public Adapter createSfbulkIngestGetResultAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob <em>Close Job</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob
	 * @generated
	 */
	public Adapter createSfbulkIngestCloseJobAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters <em>Prepared Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters
	 * @generated
	 */
	public Adapter createPreparedParametersAdapter() {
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

} //Sfbulk2AdapterFactory
