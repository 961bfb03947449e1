package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.EntityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.PreparedParameterType;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalette;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object
 * '<em><b>Sap Hana Db Jdbc Palette</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbJdbcPaletteImpl#getConnectionReference
 * <em>Connection Reference</em>}</li>
 * <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbJdbcPaletteImpl#getSrCatalog
 * <em>Sr Catalog</em>}</li>
 * <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbJdbcPaletteImpl#getEntity
 * <em>Entity</em>}</li>
 * <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.SapHanaDbJdbcPaletteImpl#getColumnList
 * <em>Column List</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SapHanaDbJdbcPaletteImpl extends MinimalEObjectImpl.Container implements SapHanaDbJdbcPalette {
    /**
     * The default value of the '{@link #getConnectionReference()
     * <em>Connection Reference</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getConnectionReference()
     * @generated
     * @ordered
     */
    protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getConnectionReference() <em>Connection
     * Reference</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getConnectionReference()
     * @generated
     * @ordered
     */
    protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

    /**
     * The default value of the '{@link #getSrCatalog() <em>Sr Catalog</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSrCatalog()
     * @generated
     * @ordered
     */
    protected static final String SR_CATALOG_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSrCatalog() <em>Sr Catalog</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSrCatalog()
     * @generated
     * @ordered
     */
    protected String srCatalog = SR_CATALOG_EDEFAULT;

    /**
     * The default value of the '{@link #getEntity() <em>Entity</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getEntity()
     * @generated
     * @ordered
     */
    protected static final String ENTITY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEntity() <em>Entity</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getEntity()
     * @generated
     * @ordered
     */
    protected String entity = ENTITY_EDEFAULT;

    /**
     * The cached value of the '{@link #getColumnList() <em>Column List</em>}'
     * containment reference list. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     *
     * @see #getColumnList()
     * @generated
     * @ordered
     */
    protected EList<EntityColumn> columnList;

    protected static final String SQL_STATEMENT_EDEFAULT = null;

    protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

    protected EList<PreparedParameterType> preparedParameters;

    protected SapHanaDbJdbcPaletteImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SapHanaDbJdbcPalettePackage.Literals.SAP_HANA_DB_JDBC_PALETTE;
    }

    @Override
    public String getConnectionReference() {
        return connectionReference;
    }

    @Override
    public void setConnectionReference(String newConnectionReference) {
        String oldConnectionReference = connectionReference;
        connectionReference = newConnectionReference;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnectionReference,
                    connectionReference));
        }
    }

    @Override
    public String getSrCatalog() {
        return srCatalog;
    }

    @Override
    public void setSrCatalog(String newSrCatalog) {
        String oldSrCatalog = srCatalog;
        srCatalog = newSrCatalog;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSrCatalog, srCatalog));
        }
    }

    @Override
    public String getEntity() {
        return entity;
    }

    @Override
    public void setEntity(String newEntity) {
        String oldEntity = entity;
        entity = newEntity;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEntity, entity));
        }
    }

    @Override
    public EList<EntityColumn> getColumnList() {
        if (columnList == null) {
            columnList = new EObjectContainmentEList<EntityColumn>(EntityColumn.class, this, 3);
        }
        return columnList;
    }

    @Override
    public String getSqlStatement() {
        return sqlStatement;
    }

    @Override
    public void setSqlStatement(String newSqlStatement) {
        String oldSqlStatement = sqlStatement;
        sqlStatement = newSqlStatement;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSqlStatement, sqlStatement));
    }

    @Override
    public EList<PreparedParameterType> getPreparedParameters() {
        if (preparedParameters == null) {
            preparedParameters = new EObjectContainmentEList<PreparedParameterType>(PreparedParameterType.class, this, 5);
        }
        return preparedParameters;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
        case 3:
            return ((InternalEList<?>) getColumnList()).basicRemove(otherEnd, msgs);
        case 5:
            return ((InternalEList<?>) getPreparedParameters()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getConnectionReference();
        case 1:
            return getSrCatalog();
        case 2:
            return getEntity();
        case 3:
            return getColumnList();
        case 4:
            return getSqlStatement();
        case 5:
            return getPreparedParameters();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setConnectionReference((String) newValue);
            return;
        case 1:
            setSrCatalog((String) newValue);
            return;
        case 2:
            setEntity((String) newValue);
            return;
        case 3:
            getColumnList().clear();
            getColumnList().addAll((Collection<? extends EntityColumn>) newValue);
            return;
        case 4:
            setSqlStatement((String) newValue);
            return;
        case 5:
            getPreparedParameters().clear();
            getPreparedParameters().addAll((Collection<? extends PreparedParameterType>) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
            return;
        case 1:
            setSrCatalog(SR_CATALOG_EDEFAULT);
            return;
        case 2:
            setEntity(ENTITY_EDEFAULT);
            return;
        case 3:
            getColumnList().clear();
            return;
        case 4:
            setSqlStatement(SQL_STATEMENT_EDEFAULT);
            return;
        case 5:
            getPreparedParameters().clear();
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
        case 1:
            return SR_CATALOG_EDEFAULT == null ? srCatalog != null : !SR_CATALOG_EDEFAULT.equals(srCatalog);
        case 2:
            return ENTITY_EDEFAULT == null ? entity != null : !ENTITY_EDEFAULT.equals(entity);
        case 3:
            return columnList != null && !columnList.isEmpty();
        case 4:
            return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
        case 5:
            return preparedParameters != null && !preparedParameters.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (connectionReference: ");
        result.append(connectionReference);
        result.append(", srCatalog: ");
        result.append(srCatalog);
        result.append(", entity: ");
        result.append(entity);
        result.append(", sqlStatement: ");
        result.append(sqlStatement);
        result.append(')');
        return result.toString();
    }

} // SapHanaDbJdbcPaletteImpl
