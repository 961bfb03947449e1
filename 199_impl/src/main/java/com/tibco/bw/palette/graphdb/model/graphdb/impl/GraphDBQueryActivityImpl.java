/*
 * Holds the settings of a query activity as an EMF model object: a row limit, two boolean flags
 * and an owned list of column descriptions, on top of what the statement activity superclass
 * stores. Each typed setter stores the value and, when a listener is attached, sends a SET
 * notification carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet
 * methods map each of these feature IDs to the same getters, setters and defaults, and pass any
 * other ID to the superclass, so generic editors and serializers see the same state and
 * notifications as direct callers.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>GraphDBQueryActivity</b></em>'. */
public class GraphDBQueryActivityImpl extends GraphDBStatementActivityImpl implements GraphDBQueryActivity {
	/**
	 * eUnset restores these defaults and eIsSet compares against them, so a field equal to its
	 * default counts as unset; a row limit of 0 therefore reads as not set.
	 */
	protected static final int MAX_ROWS_EDEFAULT = 0;

	protected int maxRows = MAX_ROWS_EDEFAULT;

	protected static final boolean USE_NIL_EDEFAULT = false;

	protected boolean useNil = USE_NIL_EDEFAULT;

	protected static final boolean PROCESS_IN_SUBSETS_EDEFAULT = false;

	protected boolean processInSubsets = PROCESS_IN_SUBSETS_EDEFAULT;

	/**
	 * Stays null until getColumnMetadata first creates it; eIsSet treats null the same as an empty
	 * list.
	 */
	protected EList<DatabaseColumnInfo> columnMetadata;

	protected GraphDBQueryActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GraphdbPackage.Literals.GRAPH_DB_QUERY_ACTIVITY;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int newValue) {
		// The old value is kept for the notification; no equality check is made, so listeners are
		// told even when the value does not change.
		int old = maxRows;
		maxRows = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS, old, maxRows));
	}

	public boolean isUseNil() {
		return useNil;
	}

	public void setUseNil(boolean newValue) {
		boolean old = useNil;
		useNil = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__USE_NIL, old, useNil));
	}

	public boolean isProcessInSubsets() {
		return processInSubsets;
	}

	public void setProcessInSubsets(boolean newValue) {
		boolean old = processInSubsets;
		processInSubsets = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS, old, processInSubsets));
	}

	public EList<DatabaseColumnInfo> getColumnMetadata() {
		if (columnMetadata == null) {
			// As a containment list, each added column info gets this activity as its container,
			// and each add or remove notifies under the column-metadata feature ID.
			columnMetadata = new EObjectContainmentEList<DatabaseColumnInfo>(DatabaseColumnInfo.class, this, GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA);
		}
		return columnMetadata;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA:
				// Runs when a contained column info is taken away from the other end; basicRemove
				// drops it from the list without repeating the inverse update.
				return ((InternalEList<?>) getColumnMetadata()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS:
				return getMaxRows();
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__USE_NIL:
				return isUseNil();
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS:
				return isProcessInSubsets();
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA:
				return getColumnMetadata();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS:
				// Unboxing cast: a value that is not an Integer throws ClassCastException, and
				// null throws NullPointerException.
				setMaxRows((Integer) newValue);
				return;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__USE_NIL:
				setUseNil((Boolean) newValue);
				return;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS:
				setProcessInSubsets((Boolean) newValue);
				return;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA:
				// Clear first, then add, so the given collection replaces the columns instead of
				// merging with them; an empty collection leaves none.
				getColumnMetadata().clear();
				getColumnMetadata().addAll((Collection<? extends DatabaseColumnInfo>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS:
				setMaxRows(MAX_ROWS_EDEFAULT);
				return;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__USE_NIL:
				setUseNil(USE_NIL_EDEFAULT);
				return;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS:
				setProcessInSubsets(PROCESS_IN_SUBSETS_EDEFAULT);
				return;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA:
				getColumnMetadata().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS:
				// Compares with the default instead of tracking explicit sets, so setMaxRows(0)
				// reads as unset.
				return maxRows != MAX_ROWS_EDEFAULT;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__USE_NIL:
				return useNil != USE_NIL_EDEFAULT;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS:
				return processInSubsets != PROCESS_IN_SUBSETS_EDEFAULT;
			case GraphdbPackage.GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA:
				// Reading the list through eGet creates it, but an empty list still answers false
				// here.
				return columnMetadata != null && !columnMetadata.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form; the column list is never printed.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (maxRows: ");
		result.append(maxRows);
		result.append(", useNil: ");
		result.append(useNil);
		result.append(", processInSubsets: ");
		result.append(processInSubsets);
		result.append(')');
		return result.toString();
	}
}
