package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;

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
 *
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>JDBC Query Activity</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * 
 * <ul>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCQueryActivityImpl#getMaxRows <em>Max Rows</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCQueryActivityImpl#isUseNil <em>Use Nil</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCQueryActivityImpl#isProcessInSubsets
 * <em>Process In Subsets</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCQueryActivityImpl#getColumnMetadata <em>Column
 * Metadata</em>}</li>
 * </ul>
 *
 * @generated
 */
public class JDBCQueryActivityImpl extends JDBCStatementActivityImpl implements JDBCQueryActivity {
	/**
	 * The default value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getMaxRows()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_ROWS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getMaxRows()
	 * @generated
	 * @ordered
	 */
	protected int maxRows = MAX_ROWS_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseNil() <em>Use Nil</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isUseNil()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_NIL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseNil() <em>Use Nil</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isUseNil()
	 * @generated
	 * @ordered
	 */
	protected boolean useNil = USE_NIL_EDEFAULT;

	/**
	 * The default value of the '{@link #isProcessInSubsets() <em>Process In Subsets</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isProcessInSubsets()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PROCESS_IN_SUBSETS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProcessInSubsets() <em>Process In Subsets</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isProcessInSubsets()
	 * @generated
	 * @ordered
	 */
	protected boolean processInSubsets = PROCESS_IN_SUBSETS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnMetadata() <em>Column Metadata</em>}' containment reference list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getColumnMetadata()
	 * @generated
	 * @ordered
	 */
	protected EList<DatabaseColumnInfo> columnMetadata;

	protected JDBCQueryActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.JDBC_QUERY_ACTIVITY;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int newMaxRows) {
		int oldMaxRows = maxRows;
		maxRows = newMaxRows;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldMaxRows, maxRows));
		}
	}

	public boolean isUseNil() {
		return useNil;
	}

	public void setUseNil(boolean newUseNil) {
		boolean oldUseNil = useNil;
		useNil = newUseNil;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldUseNil, useNil));
		}
	}

	public boolean isProcessInSubsets() {
		return processInSubsets;
	}

	public void setProcessInSubsets(boolean newProcessInSubsets) {
		boolean oldProcessInSubsets = processInSubsets;
		processInSubsets = newProcessInSubsets;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldProcessInSubsets, processInSubsets));
		}
	}

	public EList<DatabaseColumnInfo> getColumnMetadata() {
		if (columnMetadata == null) {
			columnMetadata = new EObjectContainmentEList<DatabaseColumnInfo>(DatabaseColumnInfo.class, this, 16);
		}
		return columnMetadata;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 16 :
				return ((InternalEList<?>) getColumnMetadata()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// feature IDs 13-16 follow the 0-12 inherited from the statement activity
		switch (featureID) {
			case 13 :
				return getMaxRows();
			case 14 :
				return isUseNil();
			case 15 :
				return isProcessInSubsets();
			case 16 :
				return getColumnMetadata();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 13 :
				setMaxRows((Integer) newValue);
				return;
			case 14 :
				setUseNil((Boolean) newValue);
				return;
			case 15 :
				setProcessInSubsets((Boolean) newValue);
				return;
			case 16 :
				getColumnMetadata().clear();
				getColumnMetadata().addAll((Collection<? extends DatabaseColumnInfo>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 13 :
				setMaxRows(MAX_ROWS_EDEFAULT);
				return;
			case 14 :
				setUseNil(USE_NIL_EDEFAULT);
				return;
			case 15 :
				setProcessInSubsets(PROCESS_IN_SUBSETS_EDEFAULT);
				return;
			case 16 :
				getColumnMetadata().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 13 :
				return maxRows != MAX_ROWS_EDEFAULT;
			case 14 :
				return useNil != USE_NIL_EDEFAULT;
			case 15 :
				return processInSubsets != PROCESS_IN_SUBSETS_EDEFAULT;
			case 16 :
				return columnMetadata != null && !columnMetadata.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxRows: ");
		result.append(maxRows);
		result.append(", useNil: ");
		result.append(useNil);
		result.append(", processInSubsets: ");
		result.append(processInSubsets);
		result.append(')');
		return result.toString();
	}

} // JDBCQueryActivityImpl
