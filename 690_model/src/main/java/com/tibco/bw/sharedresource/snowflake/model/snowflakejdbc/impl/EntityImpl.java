package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Entity</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl#getDatabaseName <em>Database Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl#getSchemaName <em>Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl#getEntityName <em>Entity Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl#getColumnList <em>Column List</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl#getTableDDL <em>Table DDL</em>}</li>
 * </ul>
 *
 * @generated
 */
public class EntityImpl extends SubstitutableObjectImpl implements Entity {
    /**
     * The default value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDatabaseName()
     * @generated
     * @ordered
     */
    protected static final String DATABASE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDatabaseName()
     * @generated
     * @ordered
     */
    protected String databaseName = DATABASE_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSchemaName()
     * @generated
     * @ordered
     */
    protected static final String SCHEMA_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSchemaName() <em>Schema Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSchemaName()
     * @generated
     * @ordered
     */
    protected String schemaName = SCHEMA_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getEntityName() <em>Entity Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEntityName()
     * @generated
     * @ordered
     */
    protected static final String ENTITY_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEntityName() <em>Entity Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getEntityName()
     * @generated
     * @ordered
     */
    protected String entityName = ENTITY_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getColumnList() <em>Column List</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getColumnList()
     * @generated
     * @ordered
     */
    protected static final String ENTITY_TYPE_EDEFAULT = null;

    protected String entityType = ENTITY_TYPE_EDEFAULT;

    protected EList<Column> columnList;

    /**
     * The default value of the '{@link #getTableDDL() <em>Table DDL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTableDDL()
     * @generated
     * @ordered
     */
    protected static final String TABLE_DDL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTableDDL() <em>Table DDL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTableDDL()
     * @generated
     * @ordered
     */
    protected String tableDDL = TABLE_DDL_EDEFAULT;

    protected EntityImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SnowflakeJdbcPackage.Literals.ENTITY;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String newDatabaseName) {
        String oldDatabaseName = databaseName;
        databaseName = newDatabaseName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.ENTITY__DATABASE_NAME, oldDatabaseName, databaseName));
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String newSchemaName) {
        String oldSchemaName = schemaName;
        schemaName = newSchemaName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.ENTITY__SCHEMA_NAME, oldSchemaName, schemaName));
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String newEntityName) {
        String oldEntityName = entityName;
        entityName = newEntityName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.ENTITY__ENTITY_NAME, oldEntityName, entityName));
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String newEntityType) {
        String oldEntityType = entityType;
        entityType = newEntityType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.ENTITY__ENTITY_TYPE, oldEntityType, entityType));
    }

    public EList<Column> getColumnList() {
        if (columnList == null) {
            columnList = new EObjectContainmentEList<Column>(Column.class, this, SnowflakeJdbcPackage.ENTITY__COLUMN_LIST);
        }
        return columnList;
    }

    public String getTableDDL() {
        return tableDDL;
    }

    public void setTableDDL(String newTableDDL) {
        String oldTableDDL = tableDDL;
        tableDDL = newTableDDL;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.ENTITY__TABLE_DDL, oldTableDDL, tableDDL));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case SnowflakeJdbcPackage.ENTITY__COLUMN_LIST:
                return ((InternalEList<?>)getColumnList()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SnowflakeJdbcPackage.ENTITY__DATABASE_NAME:
                return getDatabaseName();
            case SnowflakeJdbcPackage.ENTITY__SCHEMA_NAME:
                return getSchemaName();
            case SnowflakeJdbcPackage.ENTITY__ENTITY_NAME:
                return getEntityName();
            case SnowflakeJdbcPackage.ENTITY__ENTITY_TYPE:
                return getEntityType();
            case SnowflakeJdbcPackage.ENTITY__COLUMN_LIST:
                return getColumnList();
            case SnowflakeJdbcPackage.ENTITY__TABLE_DDL:
                return getTableDDL();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SnowflakeJdbcPackage.ENTITY__DATABASE_NAME:
                setDatabaseName((String)newValue);
                return;
            case SnowflakeJdbcPackage.ENTITY__SCHEMA_NAME:
                setSchemaName((String)newValue);
                return;
            case SnowflakeJdbcPackage.ENTITY__ENTITY_NAME:
                setEntityName((String)newValue);
                return;
            case SnowflakeJdbcPackage.ENTITY__ENTITY_TYPE:
                setEntityType((String)newValue);
                return;
            case SnowflakeJdbcPackage.ENTITY__COLUMN_LIST:
                getColumnList().clear();
                getColumnList().addAll((Collection<? extends Column>)newValue);
                return;
            case SnowflakeJdbcPackage.ENTITY__TABLE_DDL:
                setTableDDL((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SnowflakeJdbcPackage.ENTITY__DATABASE_NAME:
                setDatabaseName(DATABASE_NAME_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.ENTITY__SCHEMA_NAME:
                setSchemaName(SCHEMA_NAME_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.ENTITY__ENTITY_NAME:
                setEntityName(ENTITY_NAME_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.ENTITY__ENTITY_TYPE:
                setEntityType(ENTITY_TYPE_EDEFAULT);
                return;
            case SnowflakeJdbcPackage.ENTITY__COLUMN_LIST:
                getColumnList().clear();
                return;
            case SnowflakeJdbcPackage.ENTITY__TABLE_DDL:
                setTableDDL(TABLE_DDL_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SnowflakeJdbcPackage.ENTITY__DATABASE_NAME:
                return DATABASE_NAME_EDEFAULT == null ? databaseName != null : !DATABASE_NAME_EDEFAULT.equals(databaseName);
            case SnowflakeJdbcPackage.ENTITY__SCHEMA_NAME:
                return SCHEMA_NAME_EDEFAULT == null ? schemaName != null : !SCHEMA_NAME_EDEFAULT.equals(schemaName);
            case SnowflakeJdbcPackage.ENTITY__ENTITY_NAME:
                return ENTITY_NAME_EDEFAULT == null ? entityName != null : !ENTITY_NAME_EDEFAULT.equals(entityName);
            case SnowflakeJdbcPackage.ENTITY__ENTITY_TYPE:
                return ENTITY_TYPE_EDEFAULT == null ? entityType != null : !ENTITY_TYPE_EDEFAULT.equals(entityType);
            case SnowflakeJdbcPackage.ENTITY__COLUMN_LIST:
                return columnList != null && !columnList.isEmpty();
            case SnowflakeJdbcPackage.ENTITY__TABLE_DDL:
                return TABLE_DDL_EDEFAULT == null ? tableDDL != null : !TABLE_DDL_EDEFAULT.equals(tableDDL);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (databaseName: ");
        result.append(databaseName);
        result.append(", schemaName: ");
        result.append(schemaName);
        result.append(", entityName: ");
        result.append(entityName);
        result.append(", entityType: ");
        result.append(entityType);
        result.append(", tableDDL: ");
        result.append(tableDDL);
        result.append(')');
        return result.toString();
    }

} //EntityImpl
