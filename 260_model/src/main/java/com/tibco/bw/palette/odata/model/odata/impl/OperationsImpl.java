package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.Operations;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Operations</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.OperationsImpl#getOperationsURI <em>Operations URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.OperationsImpl#isQueryAll <em>Query All</em>}</li>
 * </ul>
 */
public class OperationsImpl extends ODataAbstractObjectImpl implements Operations {
	/**
	 * The default value of the '{@link #getOperationsURI() <em>Operations URI</em>}' attribute.
	 * @see #getOperationsURI()
	 */
	protected static final String OPERATIONS_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationsURI() <em>Operations URI</em>}' attribute.
	 * @see #getOperationsURI()
	 */
	protected String operationsURI = OPERATIONS_URI_EDEFAULT;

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

	protected OperationsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// ODataPackage.Literals resolves through the package, so this needs the package to have
		// been initialized.
		return ODataPackage.Literals.OPERATIONS;
	}

	@Override
	public String getOperationsURI() {
		return operationsURI;
	}

	@Override
	public void setOperationsURI(String newOperationsURI) {
		String oldOperationsURI = operationsURI;
		operationsURI = newOperationsURI;
		// Id 4 must match the feature id given in createPackageContents and in eGet. A
		// notification is built only when adapters are listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOperationsURI, operationsURI));
	}

	@Override
	public boolean isQueryAll() {
		return queryAll;
	}

	@Override
	public void setQueryAll(boolean newQueryAll) {
		boolean oldQueryAll = queryAll;
		queryAll = newQueryAll;
		// The notification is sent even when the old and new values are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldQueryAll, queryAll));
	}

	// Feature ids: 4 = OperationsURI, 5 = queryAll; lower ids belong to ODataAbstractObject.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 4:
				return getOperationsURI();
			case 5:
				return isQueryAll();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 4:
				setOperationsURI((String)newValue);
				return;
			case 5:
				// The value is cast to Boolean and then unboxed, so a null value throws a
				// NullPointerException.
				setQueryAll((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 4:
				setOperationsURI(OPERATIONS_URI_EDEFAULT);
				return;
			case 5:
				// After an unset, a stored false cannot be told apart from a value that was never
				// set.
				setQueryAll(QUERY_ALL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 4:
				// Because the default is null, any non-null URI counts as set, including an empty
				// one.
				return OPERATIONS_URI_EDEFAULT == null ? operationsURI != null : !OPERATIONS_URI_EDEFAULT.equals(operationsURI);
			case 5:
				return queryAll != QUERY_ALL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The superclass text comes first, then this class's two fields are appended.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (OperationsURI: ");
		result.append(operationsURI);
		result.append(", queryAll: ");
		result.append(queryAll);
		result.append(')');
		return result.toString();
	}

} //OperationsImpl
