package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 *
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>JDBC Update Activity</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * 
 * <ul>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCUpdateActivityImpl#isBatchUpdate <em>Batch
 * Update</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCUpdateActivityImpl#isUpsert <em>Upsert</em>}</li>
 * </ul>
 *
 * @generated
 */
public class JDBCUpdateActivityImpl extends JDBCStatementActivityImpl implements JDBCUpdateActivity {
	/**
	 * The default value of the '{@link #isBatchUpdate() <em>Batch Update</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isBatchUpdate()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BATCH_UPDATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatchUpdate() <em>Batch Update</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isBatchUpdate()
	 * @generated
	 * @ordered
	 */
	protected boolean batchUpdate = BATCH_UPDATE_EDEFAULT;

	/**
	 * The default value of the '{@link #isUpsert() <em>Upsert</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isUpsert()
	 * @generated
	 * @ordered
	 */
	protected static final boolean UPSERT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUpsert() <em>Upsert</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isUpsert()
	 * @generated
	 * @ordered
	 */
	protected boolean upsert = UPSERT_EDEFAULT;

	protected JDBCUpdateActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.JDBC_UPDATE_ACTIVITY;
	}

	public boolean isBatchUpdate() {
		return batchUpdate;
	}

	public void setBatchUpdate(boolean newBatchUpdate) {
		boolean oldBatchUpdate = batchUpdate;
		batchUpdate = newBatchUpdate;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldBatchUpdate, batchUpdate));
		}
	}

	public boolean isUpsert() {
		return upsert;
	}

	public void setUpsert(boolean newUpsert) {
		boolean oldUpsert = upsert;
		upsert = newUpsert;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUpsert, upsert));
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// feature IDs 13-14 follow the 0-12 inherited from the statement activity
		switch (featureID) {
			case 13 :
				return isBatchUpdate();
			case 14 :
				return isUpsert();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13 :
				setBatchUpdate((Boolean) newValue);
				return;
			case 14 :
				setUpsert((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 13 :
				setBatchUpdate(BATCH_UPDATE_EDEFAULT);
				return;
			case 14 :
				setUpsert(UPSERT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 13 :
				return batchUpdate != BATCH_UPDATE_EDEFAULT;
			case 14 :
				return upsert != UPSERT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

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

} // JDBCUpdateActivityImpl
