package com.tibco.bw.palette.salesforce.model.bwsalesforce.util;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc -->
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage
 * @generated
 */
public class BwsalesforceAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static BwsalesforcePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public BwsalesforceAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = BwsalesforcePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation
	 * returns <code>true</code> if the object is either the model's package or is an instance object of the model. <!--
	 * end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected BwsalesforceSwitch<Adapter> modelSwitch = new BwsalesforceSwitch<Adapter>() {
		@Override
		public Adapter caseSalesforceAbstractObject(SalesforceAbstractObject object) {
			return createSalesforceAbstractObjectAdapter();
		}

		@Override
		public Adapter caseSalesforceQuery(SalesforceQuery object) {
			return createSalesforceQueryAdapter();
		}

		@Override
		public Adapter caseSalesforceCreate(SalesforceCreate object) {
			return createSalesforceCreateAdapter();
		}

		@Override
		public Adapter caseSalesforceUpdate(SalesforceUpdate object) {
			return createSalesforceUpdateAdapter();
		}

		@Override
		public Adapter caseSalesforceUpsert(SalesforceUpsert object) {
			return createSalesforceUpsertAdapter();
		}

		@Override
		public Adapter caseSalesforceDelete(SalesforceDelete object) {
			return createSalesforceDeleteAdapter();
		}

		@Override
		public Adapter caseSalesforceRetrieve(SalesforceRetrieve object) {
			return createSalesforceRetrieveAdapter();
		}

		@Override
		public Adapter caseSalesforceGetSession(SalesforceGetSession object) {
			return createSalesforceGetSessionAdapter();
		}

		@Override
		public Adapter caseSalesforceOutboundListener(SalesforceOutboundListener object) {
			return createSalesforceOutboundListenerAdapter();
		}

		@Override
		public Adapter casePreparedParameterType(PreparedParameterType object) {
			return createPreparedParameterTypeAdapter();
		}

		@Override
		public Adapter caseSalesforceTopicSubscriber(SalesforceTopicSubscriber object) {
			return createSalesforceTopicSubscriberAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject <em>Abstract Object</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject
	 * @generated
	 */
	public Adapter createSalesforceAbstractObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery <em>Query</em>}'. <!-- begin-user-doc
	 * --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
	 * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery
	 * @generated
	 */
	public Adapter createSalesforceQueryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate <em>Create</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceCreate
	 * @generated
	 */
	public Adapter createSalesforceCreateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate <em>Update</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpdate
	 * @generated
	 */
	public Adapter createSalesforceUpdateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert <em>Upsert</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceUpsert
	 * @generated
	 */
	public Adapter createSalesforceUpsertAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete <em>Delete</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceDelete
	 * @generated
	 */
	public Adapter createSalesforceDeleteAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve <em>Retrieve</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceRetrieve
	 * @generated
	 */
	public Adapter createSalesforceRetrieveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession <em>Get Session</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession
	 * @generated
	 */
	public Adapter createSalesforceGetSessionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener <em>Outbound Listener</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener
	 * @generated
	 */
	public Adapter createSalesforceOutboundListenerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType <em>Prepared Parameter Type</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType
	 * @generated
	 */
	public Adapter createPreparedParameterTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber <em>Topic Subscriber</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber
	 * @generated
	 */
	public Adapter createSalesforceTopicSubscriberAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} // BwsalesforceAdapterFactory
