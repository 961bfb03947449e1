package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.util;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.SalesforcecompositePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public class SalesforcecompositeAdapterFactory extends AdapterFactoryImpl {

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SalesforcecompositePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SalesforcecompositeAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SalesforcecompositePackage.eINSTANCE;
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
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SalesforcecompositeSwitch<Adapter> modelSwitch =
		new SalesforcecompositeSwitch<Adapter>() {
			@Override
			public Adapter caseCompositeTree(CompositeTree object) {
				return createCompositeTreeAdapter();
			}
			@Override
			public Adapter caseCompositeAbstract(CompositeAbstract object) {
				return createCompositeAbstractAdapter();
			}
			@Override
			public Adapter caseCompositeDependent(CompositeDependent object) {
				return createCompositeDependentAdapter();
			}
			@Override
			public Adapter caseCompositeBatch(CompositeBatch object) {
				return createCompositeBatchAdapter();
			}
			@Override
			public Adapter caseCompositeGraph(CompositeGraph object) {
				return createCompositeGraphAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree <em>Tree</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree
	 * @generated
	 */
	public Adapter createCompositeTreeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract <em>Abstract</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract
	 * @generated
	 */
	public Adapter createCompositeAbstractAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent <em>Dependent</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent
	 * @generated
	 */
	public Adapter createCompositeDependentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch <em>Batch</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch
	 * @generated
	 */
	public Adapter createCompositeBatchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph <em>Graph</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph
	 * @generated
	 */
	public Adapter createCompositeGraphAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //SalesforcecompositeAdapterFactory
