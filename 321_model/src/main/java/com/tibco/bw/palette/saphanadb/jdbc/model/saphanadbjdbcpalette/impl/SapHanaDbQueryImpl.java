package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbQuery;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Sap Hana Db Query</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbQueryImpl#getMaxRows
 * <em>Max Rows</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SapHanaDbQueryImpl extends SapHanaDbJdbcPaletteImpl implements SapHanaDbQuery {
    /**
     * The default value of the '{@link #getMaxRows() <em>Max Rows</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getMaxRows()
     * @generated
     * @ordered
     */
    protected static final int MAX_ROWS_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getMaxRows() <em>Max Rows</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getMaxRows()
     * @generated
     * @ordered
     */
    protected int maxRows = MAX_ROWS_EDEFAULT;

    protected static final boolean PROCESS_IN_SUBSETS_EDEFAULT = false;

    protected boolean processInSubsets = PROCESS_IN_SUBSETS_EDEFAULT;

    protected SapHanaDbQueryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_QUERY;
    }

    @Override
    public int getMaxRows() {
        return maxRows;
    }

    @Override
    public void setMaxRows(int newMaxRows) {
        int oldMaxRows = maxRows;
        maxRows = newMaxRows;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMaxRows, maxRows));
        }
    }

    @Override
    public boolean isProcessInSubsets() {
        return processInSubsets;
    }

    @Override
    public void setProcessInSubsets(boolean newProcessInSubsets) {
        boolean oldProcessInSubsets = processInSubsets;
        processInSubsets = newProcessInSubsets;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldProcessInSubsets, processInSubsets));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 6:
            return getMaxRows();
        case 7:
            return isProcessInSubsets();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 6:
            setMaxRows((Integer) newValue);
            return;
        case 7:
            setProcessInSubsets((Boolean) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 6:
            setMaxRows(MAX_ROWS_EDEFAULT);
            return;
        case 7:
            setProcessInSubsets(PROCESS_IN_SUBSETS_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 6:
            return maxRows != MAX_ROWS_EDEFAULT;
        case 7:
            return processInSubsets != PROCESS_IN_SUBSETS_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (maxRows: ");
        result.append(maxRows);
        result.append(", processInSubsets: ");
        result.append(processInSubsets);
        result.append(')');
        return result.toString();
    }

} // SapHanaDbQueryImpl
