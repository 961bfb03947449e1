package com.tibco.bw.palette.snowflake.model.snowflakepalette.impl;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Snowflake Palette</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getConnectionReference <em>Connection Reference</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getDatabase <em>Database</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getSrCatalog <em>Sr Catalog</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getEntity <em>Entity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getSqlStatement <em>Sql Statement</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getColumnList <em>Column List</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getPreparedParameters <em>Prepared Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#getTimeOut <em>Time Out</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakePaletteImpl#isEmptyStringAsNULL <em>Empty String As NULL</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SnowflakePaletteImpl extends MinimalEObjectImpl.Container implements SnowflakePalette
{
	/**
	 * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionReference()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionReference()
	 * @generated
	 * @ordered
	 */
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabase() <em>Database</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabase()
	 * @generated
	 * @ordered
	 */
	protected static final String DATABASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabase() <em>Database</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatabase()
	 * @generated
	 * @ordered
	 */
	protected String database = DATABASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getSrCatalog() <em>Sr Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSrCatalog()
	 * @generated
	 * @ordered
	 */
	protected static final String SR_CATALOG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSrCatalog() <em>Sr Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSrCatalog()
	 * @generated
	 * @ordered
	 */
	protected String srCatalog = SR_CATALOG_EDEFAULT;

	/**
	 * The default value of the '{@link #getEntity() <em>Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntity()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEntity() <em>Entity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntity()
	 * @generated
	 * @ordered
	 */
	protected String entity = ENTITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getColumnList() <em>Column List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnList()
	 * @generated
	 * @ordered
	 */
	protected EList<EntityColumn> columnList;

	/**
	 * The cached value of the '{@link #getPreparedParameters() <em>Prepared Parameters</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPreparedParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<PreparedParameterType> preparedParameters;

	/**
	 * The default value of the '{@link #getTimeOut() <em>Time Out</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeOut()
	 * @generated
	 * @ordered
	 */
	protected static final int TIME_OUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeOut() <em>Time Out</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeOut()
	 * @generated
	 * @ordered
	 */
	protected int timeOut = TIME_OUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isEmptyStringAsNULL() <em>Empty String As NULL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEmptyStringAsNULL()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EMPTY_STRING_AS_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEmptyStringAsNULL() <em>Empty String As NULL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEmptyStringAsNULL()
	 * @generated
	 * @ordered
	 */
	protected boolean emptyStringAsNULL = EMPTY_STRING_AS_NULL_EDEFAULT;

	protected SnowflakePaletteImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SnowflakepalettePackage.Literals.SNOWFLAKE_PALETTE;
	}

	public String getConnectionReference()
	{
		return connectionReference;
	}

	public void setConnectionReference(String newConnectionReference)
	{
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE, oldConnectionReference, connectionReference));
	}

	public String getDatabase()
	{
		return database;
	}

	public void setDatabase(String newDatabase)
	{
		String oldDatabase = database;
		database = newDatabase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__DATABASE, oldDatabase, database));
	}

	public String getSchema()
	{
		return schema;
	}

	public void setSchema(String newSchema)
	{
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__SCHEMA, oldSchema, schema));
	}

	public String getSrCatalog()
	{
		return srCatalog;
	}

	public void setSrCatalog(String newSrCatalog)
	{
		String oldSrCatalog = srCatalog;
		srCatalog = newSrCatalog;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__SR_CATALOG, oldSrCatalog, srCatalog));
	}

	public String getEntity()
	{
		return entity;
	}

	public void setEntity(String newEntity)
	{
		String oldEntity = entity;
		entity = newEntity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__ENTITY, oldEntity, entity));
	}

	public String getSqlStatement()
	{
		return sqlStatement;
	}

	public void setSqlStatement(String newSqlStatement)
	{
		String oldSqlStatement = sqlStatement;
		sqlStatement = newSqlStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__SQL_STATEMENT, oldSqlStatement, sqlStatement));
	}

	public EList<EntityColumn> getColumnList()
	{
		if (columnList == null)
		{
			columnList = new EObjectContainmentEList<EntityColumn>(EntityColumn.class, this, SnowflakepalettePackage.SNOWFLAKE_PALETTE__COLUMN_LIST);
		}
		return columnList;
	}

	public EList<PreparedParameterType> getPreparedParameters()
	{
		if (preparedParameters == null)
		{
			preparedParameters = new EObjectContainmentEList<PreparedParameterType>(PreparedParameterType.class, this, SnowflakepalettePackage.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS);
		}
		return preparedParameters;
	}

	public int getTimeOut()
	{
		return timeOut;
	}

	public void setTimeOut(int newTimeOut)
	{
		int oldTimeOut = timeOut;
		timeOut = newTimeOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__TIME_OUT, oldTimeOut, timeOut));
	}

	public boolean isEmptyStringAsNULL()
	{
		return emptyStringAsNULL;
	}

	public void setEmptyStringAsNULL(boolean newEmptyStringAsNULL)
	{
		boolean oldEmptyStringAsNULL = emptyStringAsNULL;
		emptyStringAsNULL = newEmptyStringAsNULL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SnowflakepalettePackage.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL, oldEmptyStringAsNULL, emptyStringAsNULL));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__COLUMN_LIST:
				return ((InternalEList<?>)getColumnList()).basicRemove(otherEnd, msgs);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS:
				return ((InternalEList<?>)getPreparedParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE:
				return getConnectionReference();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__DATABASE:
				return getDatabase();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SCHEMA:
				return getSchema();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SR_CATALOG:
				return getSrCatalog();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__ENTITY:
				return getEntity();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SQL_STATEMENT:
				return getSqlStatement();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__COLUMN_LIST:
				return getColumnList();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS:
				return getPreparedParameters();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__TIME_OUT:
				return getTimeOut();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL:
				return isEmptyStringAsNULL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE:
				setConnectionReference((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__DATABASE:
				setDatabase((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SCHEMA:
				setSchema((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SR_CATALOG:
				setSrCatalog((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__ENTITY:
				setEntity((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SQL_STATEMENT:
				setSqlStatement((String)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__COLUMN_LIST:
				getColumnList().clear();
				getColumnList().addAll((Collection<? extends EntityColumn>)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS:
				getPreparedParameters().clear();
				getPreparedParameters().addAll((Collection<? extends PreparedParameterType>)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__TIME_OUT:
				setTimeOut((Integer)newValue);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL:
				setEmptyStringAsNULL((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__DATABASE:
				setDatabase(DATABASE_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SCHEMA:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SR_CATALOG:
				setSrCatalog(SR_CATALOG_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__ENTITY:
				setEntity(ENTITY_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SQL_STATEMENT:
				setSqlStatement(SQL_STATEMENT_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__COLUMN_LIST:
				getColumnList().clear();
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS:
				getPreparedParameters().clear();
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__TIME_OUT:
				setTimeOut(TIME_OUT_EDEFAULT);
				return;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL:
				setEmptyStringAsNULL(EMPTY_STRING_AS_NULL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__CONNECTION_REFERENCE:
				return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__DATABASE:
				return DATABASE_EDEFAULT == null ? database != null : !DATABASE_EDEFAULT.equals(database);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SCHEMA:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SR_CATALOG:
				return SR_CATALOG_EDEFAULT == null ? srCatalog != null : !SR_CATALOG_EDEFAULT.equals(srCatalog);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__ENTITY:
				return ENTITY_EDEFAULT == null ? entity != null : !ENTITY_EDEFAULT.equals(entity);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__SQL_STATEMENT:
				return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__COLUMN_LIST:
				return columnList != null && !columnList.isEmpty();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__PREPARED_PARAMETERS:
				return preparedParameters != null && !preparedParameters.isEmpty();
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__TIME_OUT:
				return timeOut != TIME_OUT_EDEFAULT;
			case SnowflakepalettePackage.SNOWFLAKE_PALETTE__EMPTY_STRING_AS_NULL:
				return emptyStringAsNULL != EMPTY_STRING_AS_NULL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		result.append(", database: ");
		result.append(database);
		result.append(", schema: ");
		result.append(schema);
		result.append(", srCatalog: ");
		result.append(srCatalog);
		result.append(", entity: ");
		result.append(entity);
		result.append(", sqlStatement: ");
		result.append(sqlStatement);
		result.append(", timeOut: ");
		result.append(timeOut);
		result.append(", emptyStringAsNULL: ");
		result.append(emptyStringAsNULL);
		result.append(')');
		return result.toString();
	}

} //SnowflakePaletteImpl
