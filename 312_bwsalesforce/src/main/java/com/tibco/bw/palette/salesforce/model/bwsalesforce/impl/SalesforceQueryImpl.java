package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.PreparedParameterType;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Query</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceQueryImpl#getQueryType <em>Query Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceQueryImpl#getQuery <em>Query</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceQueryImpl#getPreparedParameters <em>Prepared Parameters</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SalesforceQueryImpl extends SalesforceAbstractObjectImpl implements SalesforceQuery {
	/**
	 * The default value of the '{@link #getQueryType() <em>Query Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getQueryType()
	 * @generated
	 * @ordered
	 */
	protected static final String QUERY_TYPE_EDEFAULT = "query";

	/**
	 * The cached value of the '{@link #getQueryType() <em>Query Type</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getQueryType()
	 * @generated
	 * @ordered
	 */
	protected String queryType = QUERY_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getQuery() <em>Query</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getQuery()
	 * @generated
	 * @ordered
	 */
	protected static final String QUERY_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getQuery() <em>Query</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getQuery()
	 * @generated
	 * @ordered
	 */
	protected String query = QUERY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPreparedParameters() <em>Prepared Parameters</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPreparedParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<PreparedParameterType> preparedParameters;

	protected SalesforceQueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwsalesforcePackage.Literals.SALESFORCE_QUERY;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String newQueryType) {
		String oldQueryType = queryType;
		queryType = newQueryType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldQueryType, queryType));
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String newQuery) {
		String oldQuery = query;
		query = newQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldQuery, query));
	}

	public EList<PreparedParameterType> getPreparedParameters() {
		if (preparedParameters == null) {
			preparedParameters = new EObjectContainmentEList<PreparedParameterType>(PreparedParameterType.class, this,
					4);
		}
		return preparedParameters;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 4:
			return ((InternalEList<?>) getPreparedParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return getQueryType();
		case 3:
			return getQuery();
		case 4:
			return getPreparedParameters();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			setQueryType((String) newValue);
			return;
		case 3:
			setQuery((String) newValue);
			return;
		case 4:
			getPreparedParameters().clear();
			getPreparedParameters().addAll((Collection<? extends PreparedParameterType>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			setQueryType(QUERY_TYPE_EDEFAULT);
			return;
		case 3:
			setQuery(QUERY_EDEFAULT);
			return;
		case 4:
			getPreparedParameters().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			return QUERY_TYPE_EDEFAULT == null ? queryType != null : !QUERY_TYPE_EDEFAULT.equals(queryType);
		case 3:
			return QUERY_EDEFAULT == null ? query != null : !QUERY_EDEFAULT.equals(query);
		case 4:
			return preparedParameters != null && !preparedParameters.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (queryType: ");
		result.append(queryType);
		result.append(", query: ");
		result.append(query);
		result.append(')');
		return result.toString();
	}

} // SalesforceQueryImpl
