package com.tibco.bw.palette.facebook.model.facebook.util;

import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.model.facebook.FQLQuery;
import com.tibco.bw.palette.facebook.model.facebook.FacebookPackage;
import com.tibco.bw.palette.facebook.model.facebook.GraphQuery;
import com.tibco.bw.palette.facebook.model.facebook.Publish;
import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;
import com.tibco.bw.palette.facebook.model.facebook.Search;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.facebook.model.facebook.FacebookPackage
 * @generated
 */
public class FacebookAdapterFactory extends AdapterFactoryImpl {
    /**
     * The cached model package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected static FacebookPackage modelPackage;

	/**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public FacebookAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = FacebookPackage.eINSTANCE;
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
	protected FacebookSwitch<Adapter> modelSwitch = new FacebookSwitch<Adapter>() {
        @Override
        public Adapter casePublish(Publish object) {
            return createPublishAdapter();
        }
        @Override
        public Adapter caseDelete(Delete object) {
            return createDeleteAdapter();
        }
        @Override
        public Adapter caseSearch(Search object) {
            return createSearchAdapter();
        }
        @Override
        public Adapter caseGraphQuery(GraphQuery object) {
            return createGraphQueryAdapter();
        }
        @Override
        public Adapter caseFQLQuery(FQLQuery object) {
            return createFQLQueryAdapter();
        }
        @Override
        public Adapter caseRealTimeListener(RealTimeListener object) {
            return createRealTimeListenerAdapter();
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
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.facebook.model.facebook.Publish <em>Publish</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.facebook.model.facebook.Publish
     * @generated
     */
	public Adapter createPublishAdapter() {
        return null;
    }

	/**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.facebook.model.facebook.Delete <em>Delete</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.facebook.model.facebook.Delete
     * @generated
     */
	public Adapter createDeleteAdapter() {
        return null;
    }

	/**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.facebook.model.facebook.Search <em>Search</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.facebook.model.facebook.Search
     * @generated
     */
	public Adapter createSearchAdapter() {
        return null;
    }

	/**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.facebook.model.facebook.GraphQuery <em>Graph Query</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.facebook.model.facebook.GraphQuery
     * @generated
     */
	public Adapter createGraphQueryAdapter() {
        return null;
    }

	/**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.facebook.model.facebook.FQLQuery <em>FQL Query</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.facebook.model.facebook.FQLQuery
     * @generated
     */
	public Adapter createFQLQueryAdapter() {
        return null;
    }

	/**
     * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.facebook.model.facebook.RealTimeListener <em>Real Time Listener</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.tibco.bw.palette.facebook.model.facebook.RealTimeListener
     * @generated
     */
	public Adapter createRealTimeListenerAdapter() {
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

} //FacebookAdapterFactory
