package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbInsert;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Sap Hana Db Insert</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbInsertImpl#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbInsertImpl#isUseImportFromStmt <em>Use Import From Stmt</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbInsertImpl#getImportFileType <em>Import File Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbInsertImpl#isFaultOnBatchFailure <em>Fault On Batch Failure</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SapHanaDbInsertImpl extends SapHanaDbJdbcPaletteImpl implements SapHanaDbInsert {
	/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchSize()
	 * @generated
	 * @ordered
	 */
	protected static final int BATCH_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchSize()
	 * @generated
	 * @ordered
	 */
	protected int batchSize = BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseImportFromStmt() <em>Use Import From Stmt</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseImportFromStmt()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_IMPORT_FROM_STMT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseImportFromStmt() <em>Use Import From Stmt</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseImportFromStmt()
	 * @generated
	 * @ordered
	 */
	protected boolean useImportFromStmt = USE_IMPORT_FROM_STMT_EDEFAULT;

	/**
	 * The default value of the '{@link #getImportFileType() <em>Import File Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getImportFileType()
	 * @generated
	 * @ordered
	 */
	protected static final String IMPORT_FILE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImportFileType() <em>Import File Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getImportFileType()
	 * @generated
	 * @ordered
	 */
	protected String importFileType = IMPORT_FILE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFaultOnBatchFailure()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FAULT_ON_BATCH_FAILURE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFaultOnBatchFailure() <em>Fault On Batch Failure</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFaultOnBatchFailure()
	 * @generated
	 * @ordered
	 */
	protected boolean faultOnBatchFailure = FAULT_ON_BATCH_FAILURE_EDEFAULT;

	protected SapHanaDbInsertImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_INSERT;
	}

	@Override
	public int getBatchSize() {
		return batchSize;
	}

	@Override
	public void setBatchSize(int newBatchSize) {
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBatchSize, batchSize));
	}

	@Override
	public boolean isUseImportFromStmt() {
		return useImportFromStmt;
	}

	@Override
	public void setUseImportFromStmt(boolean newUseImportFromStmt) {
		boolean oldUseImportFromStmt = useImportFromStmt;
		useImportFromStmt = newUseImportFromStmt;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUseImportFromStmt, useImportFromStmt));
	}

	@Override
	public String getImportFileType() {
		return importFileType;
	}

	@Override
	public void setImportFileType(String newImportFileType) {
		String oldImportFileType = importFileType;
		importFileType = newImportFileType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldImportFileType, importFileType));
	}

	@Override
	public boolean isFaultOnBatchFailure() {
		return faultOnBatchFailure;
	}

	@Override
	public void setFaultOnBatchFailure(boolean newFaultOnBatchFailure) {
		boolean oldFaultOnBatchFailure = faultOnBatchFailure;
		faultOnBatchFailure = newFaultOnBatchFailure;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldFaultOnBatchFailure, faultOnBatchFailure));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6:
				return getBatchSize();
			case 7:
				return isUseImportFromStmt();
			case 8:
				return getImportFileType();
			case 9:
				return isFaultOnBatchFailure();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				setBatchSize((Integer)newValue);
				return;
			case 7:
				setUseImportFromStmt((Boolean)newValue);
				return;
			case 8:
				setImportFileType((String)newValue);
				return;
			case 9:
				setFaultOnBatchFailure((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 6:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case 7:
				setUseImportFromStmt(USE_IMPORT_FROM_STMT_EDEFAULT);
				return;
			case 8:
				setImportFileType(IMPORT_FILE_TYPE_EDEFAULT);
				return;
			case 9:
				setFaultOnBatchFailure(FAULT_ON_BATCH_FAILURE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 6:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case 7:
				return useImportFromStmt != USE_IMPORT_FROM_STMT_EDEFAULT;
			case 8:
				return IMPORT_FILE_TYPE_EDEFAULT == null ? importFileType != null : !IMPORT_FILE_TYPE_EDEFAULT.equals(importFileType);
			case 9:
				return faultOnBatchFailure != FAULT_ON_BATCH_FAILURE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (batchSize: ");
		result.append(batchSize);
		result.append(", useImportFromStmt: ");
		result.append(useImportFromStmt);
		result.append(", importFileType: ");
		result.append(importFileType);
		result.append(", faultOnBatchFailure: ");
		result.append(faultOnBatchFailure);
		result.append(')');
		return result.toString();
	}

} //SapHanaDbInsertImpl
