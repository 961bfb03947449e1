/*
 * Extends the statement activity model with two update flags, batch update and upsert, as EMF
 * features 9 and 10 that continue after the parent's 0 to 8. Each reflective method handles only
 * these two IDs and passes every other ID to the parent, so the parent's fields and list
 * containment keep working unchanged.
 */
package com.tibco.bw.palette.graphdb.model.graphdb.impl;

import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphdbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class GraphDBUpdateActivityImpl extends GraphDBStatementActivityImpl implements GraphDBUpdateActivity {

	protected static final boolean BATCH_UPDATE_EDEFAULT = false;
	
	protected boolean batchUpdate = BATCH_UPDATE_EDEFAULT;
	
	protected static final boolean UPSERT_EDEFAULT = false;
	
	protected boolean upsert = UPSERT_EDEFAULT;

	
	protected GraphDBUpdateActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GraphdbPackage.Literals.GRAPH_DB_UPDATE_ACTIVITY;
	}

	public boolean isBatchUpdate() {
		return batchUpdate;
	}

	public void setBatchUpdate(boolean newBatchUpdate) {
		boolean oldBatchUpdate = batchUpdate;
		batchUpdate = newBatchUpdate;
		// Uses feature ID 9 in the notification, matching its case in eGet, eSet, eUnset and
		// eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBatchUpdate, batchUpdate));
	}

	public boolean isUpsert() {
		return upsert;
	}

	public void setUpsert(boolean newUpsert) {
		boolean oldUpsert = upsert;
		upsert = newUpsert;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldUpsert, upsert));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 9:
				return isBatchUpdate();
			case 10:
				return isUpsert();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For IDs 9 and 10, newValue must be a non-null Boolean, because it is unboxed before the
	 * setter runs.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 9:
				setBatchUpdate((Boolean)newValue);
				return;
			case 10:
				setUpsert((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 9:
				setBatchUpdate(BATCH_UPDATE_EDEFAULT);
				return;
			case 10:
				setUpsert(UPSERT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 9:
				return batchUpdate != BATCH_UPDATE_EDEFAULT;
			case 10:
				return upsert != UPSERT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * super.toString() already carries the parent's bracketed fields, so the result holds two
	 * groups, e.g. "... (sqlStatement: null, timeout: 0, ...) (batchUpdate: false, upsert:
	 * false)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (batchUpdate: ");
		result.append(batchUpdate);
		result.append(", upsert: ");
		result.append(upsert);
		result.append(')');
		return result.toString();
	}

}
