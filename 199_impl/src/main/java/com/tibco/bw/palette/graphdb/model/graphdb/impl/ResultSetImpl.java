/*
 * Describes the shape of a statement result as an EMF model object: an owned, ordered list of
 * column descriptions and a flag named updateCount. The column list is created on first use and
 * owns its elements, while the flag's setter notifies listeners of each change. Reflective access
 * by feature ID goes through the same getter, setter and defaults, and unknown IDs go to
 * EObjectImpl.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.bw.palette.graphdb.model.graphdb.ResultSet;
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

/** An implementation of the model object '<em><b>ResultSet</b></em>'. */
public class ResultSetImpl extends EObjectImpl implements ResultSet {
	/**
	 * Null until getColumns first runs; code here reads it through getColumns, except eIsSet,
	 * which checks for null itself.
	 */
	protected EList<DatabaseColumnInfo> columns;

	protected static final boolean UPDATE_COUNT_EDEFAULT = false;

	protected boolean updateCount = UPDATE_COUNT_EDEFAULT;

	protected ResultSetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GraphdbPackage.Literals.RESULT_SET;
	}

	public EList<DatabaseColumnInfo> getColumns() {
		if (columns == null) {
			// As a containment list, each added column info gets this result set as its container
			// and is taken out of any earlier container.
			columns = new EObjectContainmentEList<DatabaseColumnInfo>(DatabaseColumnInfo.class, this, GraphdbPackage.RESULT_SET__COLUMNS);
		}
		return columns;
	}

	public boolean isUpdateCount() {
		return updateCount;
	}

	public void setUpdateCount(boolean newValue) {
		boolean old = updateCount;
		updateCount = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.RESULT_SET__UPDATE_COUNT, old, updateCount));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case GraphdbPackage.RESULT_SET__COLUMNS:
				// Removes a column info that is being moved elsewhere, without re-running the
				// inverse update from this side.
				return ((InternalEList<?>) getColumns()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GraphdbPackage.RESULT_SET__COLUMNS:
				return getColumns();
			case GraphdbPackage.RESULT_SET__UPDATE_COUNT:
				return isUpdateCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GraphdbPackage.RESULT_SET__COLUMNS:
				// Clears and then adds, so the new collection replaces the old columns rather than
				// being appended to them.
				getColumns().clear();
				getColumns().addAll((Collection<? extends DatabaseColumnInfo>) newValue);
				return;
			case GraphdbPackage.RESULT_SET__UPDATE_COUNT:
				setUpdateCount((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GraphdbPackage.RESULT_SET__COLUMNS:
				getColumns().clear();
				return;
			case GraphdbPackage.RESULT_SET__UPDATE_COUNT:
				setUpdateCount(UPDATE_COUNT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GraphdbPackage.RESULT_SET__COLUMNS:
				// A list never created and an empty list both count as unset.
				return columns != null && !columns.isEmpty();
			case GraphdbPackage.RESULT_SET__UPDATE_COUNT:
				return updateCount != UPDATE_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		// Only the flag is printed; the columns are left out.
		result.append(" (updateCount: ");
		result.append(updateCount);
		result.append(')');
		return result.toString();
	}
}
