package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Update</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl#isMerge <em>Merge</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl#getMergeOnColumns <em>Merge On Columns</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakeUpdateImpl#isCreateTableIfNotExists <em>Create Table If Not Exists</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SnowflakeUpdateImpl extends SnowflakePaletteImpl implements SnowflakeUpdate {
    /**
     * The default value of the '{@link #isMerge() <em>Merge</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isMerge()
     * @generated
     * @ordered
     */
    protected static final boolean MERGE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isMerge() <em>Merge</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isMerge()
     * @generated
     * @ordered
     */
    protected boolean merge = MERGE_EDEFAULT;

    /**
     * The default value of the '{@link #getMergeOnColumns() <em>Merge On Columns</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMergeOnColumns()
     * @generated
     * @ordered
     */
    protected static final String MERGE_ON_COLUMNS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMergeOnColumns() <em>Merge On Columns</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMergeOnColumns()
     * @generated
     * @ordered
     */
    protected String mergeOnColumns = MERGE_ON_COLUMNS_EDEFAULT;

    /**
     * The default value of the '{@link #isCreateTableIfNotExists() <em>Create Table If Not Exists</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isCreateTableIfNotExists()
     * @generated
     * @ordered
     */
    protected static final boolean CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isCreateTableIfNotExists() <em>Create Table If Not Exists</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isCreateTableIfNotExists()
     * @generated
     * @ordered
     */
    protected boolean createTableIfNotExists = CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SnowflakeUpdateImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return SnowflakepalettePackage.Literals.SNOWFLAKE_UPDATE;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isMerge() {
        return merge;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setMerge(boolean newMerge) {
        boolean oldMerge = merge;
        merge = newMerge;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMerge, merge));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getMergeOnColumns() {
        return mergeOnColumns;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setMergeOnColumns(String newMergeOnColumns) {
        String oldMergeOnColumns = mergeOnColumns;
        mergeOnColumns = newMergeOnColumns;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMergeOnColumns, mergeOnColumns));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isCreateTableIfNotExists() {
        return createTableIfNotExists;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setCreateTableIfNotExists(boolean newCreateTableIfNotExists) {
        boolean oldCreateTableIfNotExists = createTableIfNotExists;
        createTableIfNotExists = newCreateTableIfNotExists;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCreateTableIfNotExists, createTableIfNotExists));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 10:
                return isMerge();
            case 11:
                return getMergeOnColumns();
            case 12:
                return isCreateTableIfNotExists();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 10:
                setMerge((Boolean)newValue);
                return;
            case 11:
                setMergeOnColumns((String)newValue);
                return;
            case 12:
                setCreateTableIfNotExists((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 10:
                setMerge(MERGE_EDEFAULT);
                return;
            case 11:
                setMergeOnColumns(MERGE_ON_COLUMNS_EDEFAULT);
                return;
            case 12:
                setCreateTableIfNotExists(CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 10:
                return merge != MERGE_EDEFAULT;
            case 11:
                return MERGE_ON_COLUMNS_EDEFAULT == null ? mergeOnColumns != null : !MERGE_ON_COLUMNS_EDEFAULT.equals(mergeOnColumns);
            case 12:
                return createTableIfNotExists != CREATE_TABLE_IF_NOT_EXISTS_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (merge: ");
        result.append(merge);
        result.append(", mergeOnColumns: ");
        result.append(mergeOnColumns);
        result.append(", createTableIfNotExists: ");
        result.append(createTableIfNotExists);
        result.append(')');
        return result.toString();
    }

} //SnowflakeUpdateImpl
