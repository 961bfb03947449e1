package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Column</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#getDatatype <em>Datatype</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#getDatatypeIntValue <em>Datatype Int Value</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#isPrimarykey <em>Primarykey</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#isNotNull <em>Not Null</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#getDimension <em>Dimension</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl#getDimension2 <em>Dimension2</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ColumnImpl extends SubstitutableObjectImpl implements Column {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getName()
     * @generated
     * @ordered
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDatatype() <em>Datatype</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDatatype()
     * @generated
     * @ordered
     */
    protected static final String DATATYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDatatype() <em>Datatype</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDatatype()
     * @generated
     * @ordered
     */
    protected String datatype = DATATYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getDatatypeIntValue() <em>Datatype Int Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDatatypeIntValue()
     * @generated
     * @ordered
     */
    protected static final int DATATYPE_INT_VALUE_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getDatatypeIntValue() <em>Datatype Int Value</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDatatypeIntValue()
     * @generated
     * @ordered
     */
    protected int datatypeIntValue = DATATYPE_INT_VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #isPrimarykey() <em>Primarykey</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isPrimarykey()
     * @generated
     * @ordered
     */
    protected static final boolean PRIMARYKEY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isPrimarykey() <em>Primarykey</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isPrimarykey()
     * @generated
     * @ordered
     */
    protected boolean primarykey = PRIMARYKEY_EDEFAULT;

    /**
     * The default value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isNotNull()
     * @generated
     * @ordered
     */
    protected static final boolean NOT_NULL_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNotNull() <em>Not Null</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isNotNull()
     * @generated
     * @ordered
     */
    protected boolean notNull = NOT_NULL_EDEFAULT;

    /**
     * The default value of the '{@link #getDimension() <em>Dimension</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDimension()
     * @generated
     * @ordered
     */
    protected static final String DIMENSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDimension() <em>Dimension</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDimension()
     * @generated
     * @ordered
     */
    protected String dimension = DIMENSION_EDEFAULT;

    /**
     * The default value of the '{@link #getDimension2() <em>Dimension2</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDimension2()
     * @generated
     * @ordered
     */
    protected static final String DIMENSION2_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDimension2() <em>Dimension2</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDimension2()
     * @generated
     * @ordered
     */
    protected String dimension2 = DIMENSION2_EDEFAULT;

    protected ColumnImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SnowflakeJdbcPackage.Literals.COLUMN;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__NAME, oldName, name));
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String newDatatype) {
        String oldDatatype = datatype;
        datatype = newDatatype;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__DATATYPE, oldDatatype, datatype));
    }

    public int getDatatypeIntValue() {
        return datatypeIntValue;
    }

    public void setDatatypeIntValue(int newDatatypeIntValue) {
        int oldDatatypeIntValue = datatypeIntValue;
        datatypeIntValue = newDatatypeIntValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__DATATYPE_INT_VALUE, oldDatatypeIntValue, datatypeIntValue));
    }

    public boolean isPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey(boolean newPrimarykey) {
        boolean oldPrimarykey = primarykey;
        primarykey = newPrimarykey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__PRIMARYKEY, oldPrimarykey, primarykey));
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean newNotNull) {
        boolean oldNotNull = notNull;
        notNull = newNotNull;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__NOT_NULL, oldNotNull, notNull));
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String newDimension) {
        String oldDimension = dimension;
        dimension = newDimension;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__DIMENSION, oldDimension, dimension));
    }

    public String getDimension2() {
        return dimension2;
    }

    public void setDimension2(String newDimension2) {
        String oldDimension2 = dimension2;
        dimension2 = newDimension2;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.COLUMN__DIMENSION2, oldDimension2, dimension2));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SnowflakeJdbcPackage.COLUMN__NAME:
                return getName();
            case SnowflakeJdbcPackage.COLUMN__DATATYPE:
                return getDatatype();
            case SnowflakeJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
                return getDatatypeIntValue();
            case SnowflakeJdbcPackage.COLUMN__PRIMARYKEY:
                return isPrimarykey();
            case SnowflakeJdbcPackage.COLUMN__NOT_NULL:
                return isNotNull();
            case SnowflakeJdbcPackage.COLUMN__DIMENSION:
                return getDimension();
            case SnowflakeJdbcPackage.COLUMN__DIMENSION2:
                return getDimension2();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SnowflakeJdbcPackage.COLUMN__NAME:
                setName((String)newValue);
                return;
            case SnowflakeJdbcPackage.COLUMN__DATATYPE:
                setDatatype((String)newValue);
                return;
            case SnowflakeJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
                setDatatypeIntValue((Integer)newValue);
                return;
            case SnowflakeJdbcPackage.COLUMN__PRIMARYKEY:
                setPrimarykey((Boolean)newValue);
                return;
            case SnowflakeJdbcPackage.COLUMN__NOT_NULL:
                setNotNull((Boolean)newValue);
                return;
            case SnowflakeJdbcPackage.COLUMN__DIMENSION:
                setDimension((String)newValue);
                return;
            case SnowflakeJdbcPackage.COLUMN__DIMENSION2:
                setDimension2((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SnowflakeJdbcPackage.COLUMN__NAME:
                setName(NAME_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.COLUMN__DATATYPE:
                setDatatype(DATATYPE_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
                setDatatypeIntValue(DATATYPE_INT_VALUE_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.COLUMN__PRIMARYKEY:
                setPrimarykey(PRIMARYKEY_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.COLUMN__NOT_NULL:
                setNotNull(NOT_NULL_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.COLUMN__DIMENSION:
                setDimension(DIMENSION_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.COLUMN__DIMENSION2:
                setDimension2(DIMENSION2_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SnowflakeJdbcPackage.COLUMN__NAME:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case SnowflakeJdbcPackage.COLUMN__DATATYPE:
                return DATATYPE_EDEFAULT == null ? datatype != null : !DATATYPE_EDEFAULT.equals(datatype);
            case SnowflakeJdbcPackage.COLUMN__DATATYPE_INT_VALUE:
                return datatypeIntValue != DATATYPE_INT_VALUE_EDEFAULT;
            case SnowflakeJdbcPackage.COLUMN__PRIMARYKEY:
                return primarykey != PRIMARYKEY_EDEFAULT;
            case SnowflakeJdbcPackage.COLUMN__NOT_NULL:
                return notNull != NOT_NULL_EDEFAULT;
            case SnowflakeJdbcPackage.COLUMN__DIMENSION:
                return DIMENSION_EDEFAULT == null ? dimension != null : !DIMENSION_EDEFAULT.equals(dimension);
            case SnowflakeJdbcPackage.COLUMN__DIMENSION2:
                return DIMENSION2_EDEFAULT == null ? dimension2 != null : !DIMENSION2_EDEFAULT.equals(dimension2);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", datatype: ");
        result.append(datatype);
        result.append(", datatypeIntValue: ");
        result.append(datatypeIntValue);
        result.append(", primarykey: ");
        result.append(primarykey);
        result.append(", notNull: ");
        result.append(notNull);
        result.append(", dimension: ");
        result.append(dimension);
        result.append(", dimension2: ");
        result.append(dimension2);
        result.append(')');
        return result.toString();
    }

} //ColumnImpl
