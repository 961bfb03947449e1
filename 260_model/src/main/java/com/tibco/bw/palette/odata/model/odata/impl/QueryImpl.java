package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Query;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Query</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.QueryImpl#getQueryURI <em>Query URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.QueryImpl#isQueryAll <em>Query All</em>}</li>
 * </ul>
 */
public class QueryImpl extends ODataAbstractObjectImpl implements Query {
	/**
	 * The default value of the '{@link #getQueryURI() <em>Query URI</em>}' attribute.
	 * @see #getQueryURI()
	 */
	protected static final String QUERY_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQueryURI() <em>Query URI</em>}' attribute.
	 * @see #getQueryURI()
	 */
	protected String queryURI = QUERY_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #isQueryAll() <em>Query All</em>}' attribute.
	 * @see #isQueryAll()
	 */
	protected static final boolean QUERY_ALL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isQueryAll() <em>Query All</em>}' attribute.
	 * @see #isQueryAll()
	 */
	protected boolean queryAll = QUERY_ALL_EDEFAULT;

	protected QueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This is resolved through the initialized package, the same way as in OperationsImpl.
		return ODataPackage.Literals.QUERY;
	}

	@Override
	public String getQueryURI() {
		return queryURI;
	}

	@Override
	public void setQueryURI(String newQueryURI) {
		String oldQueryURI = queryURI;
		queryURI = newQueryURI;
		// Id 4 must equal the Query feature id created in ODataPackageImpl. Without listening
		// adapters no notification is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldQueryURI, queryURI));
	}

	@Override
	public boolean isQueryAll() {
		return queryAll;
	}

	@Override
	public void setQueryAll(boolean newQueryAll) {
		boolean oldQueryAll = queryAll;
		queryAll = newQueryAll;
		// This fires even if queryAll already held the new value.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldQueryAll, queryAll));
	}

	// Feature ids: 4 = QueryURI, 5 = queryAll; lower ids belong to ODataAbstractObject.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getQueryURI();
			case 5:
				return isQueryAll();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setQueryURI((String)newValue);
				return;
			case 5:
				// This unboxes the value, so passing null throws a NullPointerException.
				setQueryAll((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setQueryURI(QUERY_URI_EDEFAULT);
				return;
			case 5:
				// Restoring false makes eIsSet(5) report false.
				setQueryAll(QUERY_ALL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// Since the default is null, an empty string still counts as set.
				return QUERY_URI_EDEFAULT == null ? queryURI != null : !QUERY_URI_EDEFAULT.equals(queryURI);
			case 5:
				return queryAll != QUERY_ALL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The proxy check above keeps the field values out of a proxy's text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (QueryURI: ");
		result.append(queryURI);
		result.append(", queryAll: ");
		result.append(queryAll);
		result.append(')');
		return result.toString();
	}

} //QueryImpl
