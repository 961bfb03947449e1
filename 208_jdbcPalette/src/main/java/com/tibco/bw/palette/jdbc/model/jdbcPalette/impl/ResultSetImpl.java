package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Result Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.ResultSetImpl#getColumns <em>Columns</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.ResultSetImpl#isUpdateCount <em>Update Count</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ResultSetImpl extends EObjectImpl implements ResultSet {
	/**
	 * The cached value of the '{@link #getColumns() <em>Columns</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumns()
	 * @generated
	 * @ordered
	 */
	protected EList<DatabaseColumnInfo> columns;

	/**
	 * The default value of the '{@link #isUpdateCount() <em>Update Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUpdateCount()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UPDATE_COUNT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpdateCount() <em>Update Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUpdateCount()
	 * @generated
	 * @ordered
	 */
	protected boolean updateCount = UPDATE_COUNT_EDEFAULT;

	protected ResultSetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.RESULT_SET;
	}

	public EList<DatabaseColumnInfo> getColumns() {
		if (columns == null) {
			columns = new EObjectContainmentEList<DatabaseColumnInfo>(DatabaseColumnInfo.class, this, 0);
		}
		return columns;
	}

	public boolean isUpdateCount() {
		return updateCount;
	}

	public void setUpdateCount(boolean newUpdateCount) {
		boolean oldUpdateCount = updateCount;
		updateCount = newUpdateCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUpdateCount, updateCount));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getColumns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getColumns();
			case 1:
				return isUpdateCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getColumns().clear();
				getColumns().addAll((Collection<? extends DatabaseColumnInfo>)newValue);
				return;
			case 1:
				setUpdateCount((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getColumns().clear();
				return;
			case 1:
				setUpdateCount(UPDATE_COUNT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return columns != null && !columns.isEmpty();
			case 1:
				return updateCount != UPDATE_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (updateCount: ");
		result.append(updateCount);
		result.append(')');
		return result.toString();
	}

} //ResultSetImpl
