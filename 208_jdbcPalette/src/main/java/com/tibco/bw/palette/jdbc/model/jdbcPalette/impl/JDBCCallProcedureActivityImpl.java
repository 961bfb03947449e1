package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>JDBC Call Procedure Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getSharedResourceProperty <em>Shared Resource Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getCatalogOrPackage <em>Catalog Or Package</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getProcedureOrFunctionName <em>Procedure Or Function Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getMaxRows <em>Max Rows</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getPreparedParamters <em>Prepared Paramters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isOverrideTx <em>Override Tx</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isInterpretEmptyStringAsNull <em>Interpret Empty String As Null</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isResultSetuseSchemas <em>Result Setuse Schemas</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getObjects <em>Objects</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getArrays <em>Arrays</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getResultsetMetaData <em>Resultset Meta Data</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#getThreadPool <em>Thread Pool</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isOverrideSR <em>Override SR</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isAllowInvalidChars <em>Allow Invalid Chars</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isOverrideDataTypeSchemaRT <em>Override Data Type Schema RT</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCCallProcedureActivityImpl#isUseNil <em>Use Nil</em>}</li>
 * </ul>
 */
public class JDBCCallProcedureActivityImpl extends EObjectImpl implements JDBCCallProcedureActivity {
	/**
	 * The default value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * @see #getSharedResourceProperty()
	 */
	protected static final String SHARED_RESOURCE_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * @see #getSharedResourceProperty()
	 */
	protected String sharedResourceProperty = SHARED_RESOURCE_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getCatalogOrPackage() <em>Catalog Or Package</em>}' attribute.
	 * @see #getCatalogOrPackage()
	 */
	protected static final String CATALOG_OR_PACKAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCatalogOrPackage() <em>Catalog Or Package</em>}' attribute.
	 * @see #getCatalogOrPackage()
	 */
	protected String catalogOrPackage = CATALOG_OR_PACKAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getProcedureOrFunctionName() <em>Procedure Or Function Name</em>}' attribute.
	 * @see #getProcedureOrFunctionName()
	 */
	protected static final String PROCEDURE_OR_FUNCTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcedureOrFunctionName() <em>Procedure Or Function Name</em>}' attribute.
	 * @see #getProcedureOrFunctionName()
	 */
	protected String procedureOrFunctionName = PROCEDURE_OR_FUNCTION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * @see #getMaxRows()
	 */
	protected static final int MAX_ROWS_EDEFAULT = 100;

	/**
	 * The cached value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * @see #getMaxRows()
	 */
	protected int maxRows = MAX_ROWS_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPreparedParamters() <em>Prepared Paramters</em>}' containment reference list.
	 * @see #getPreparedParamters()
	 */
	protected EList<CallProcedurePreparedParameter> preparedParamters;

	/**
	 * The default value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * @see #isOverrideTx()
	 */
	protected static final boolean OVERRIDE_TX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * @see #isOverrideTx()
	 */
	protected boolean overrideTx = OVERRIDE_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #isInterpretEmptyStringAsNull() <em>Interpret Empty String As Null</em>}' attribute.
	 * @see #isInterpretEmptyStringAsNull()
	 */
	protected static final boolean INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInterpretEmptyStringAsNull() <em>Interpret Empty String As Null</em>}' attribute.
	 * @see #isInterpretEmptyStringAsNull()
	 */
	protected boolean interpretEmptyStringAsNull = INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT;

	/**
	 * The default value of the '{@link #isResultSetuseSchemas() <em>Result Setuse Schemas</em>}' attribute.
	 * @see #isResultSetuseSchemas()
	 */
	protected static final boolean RESULT_SETUSE_SCHEMAS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isResultSetuseSchemas() <em>Result Setuse Schemas</em>}' attribute.
	 * @see #isResultSetuseSchemas()
	 */
	protected boolean resultSetuseSchemas = RESULT_SETUSE_SCHEMAS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getObjects() <em>Objects</em>}' containment reference list.
	 * @see #getObjects()
	 */
	protected EList<StructDescriptor> objects;

	/**
	 * The cached value of the '{@link #getArrays() <em>Arrays</em>}' containment reference list.
	 * @see #getArrays()
	 */
	protected EList<Arraydescriptor> arrays;

	/**
	 * The cached value of the '{@link #getResultsetMetaData() <em>Resultset Meta Data</em>}' containment reference list.
	 * @see #getResultsetMetaData()
	 */
	protected EList<ResultSet> resultsetMetaData;

	/**
	 * The default value of the '{@link #getThreadPool() <em>Thread Pool</em>}' attribute.
	 * @see #getThreadPool()
	 */
	protected static final String THREAD_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getThreadPool() <em>Thread Pool</em>}' attribute.
	 * @see #getThreadPool()
	 */
	protected String threadPool = THREAD_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute.
	 * @see #isOverrideSR()
	 */
	protected static final boolean OVERRIDE_SR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute.
	 * @see #isOverrideSR()
	 */
	protected boolean overrideSR = OVERRIDE_SR_EDEFAULT;

	/**
	 * The default value of the '{@link #isAllowInvalidChars() <em>Allow Invalid Chars</em>}' attribute.
	 * @see #isAllowInvalidChars()
	 */
	protected static final boolean ALLOW_INVALID_CHARS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAllowInvalidChars() <em>Allow Invalid Chars</em>}' attribute.
	 * @see #isAllowInvalidChars()
	 */
	protected boolean allowInvalidChars = ALLOW_INVALID_CHARS_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideDataTypeSchemaRT() <em>Override Data Type Schema RT</em>}' attribute.
	 * @see #isOverrideDataTypeSchemaRT()
	 */
	protected static final boolean OVERRIDE_DATA_TYPE_SCHEMA_RT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideDataTypeSchemaRT() <em>Override Data Type Schema RT</em>}' attribute.
	 * @see #isOverrideDataTypeSchemaRT()
	 */
	protected boolean overrideDataTypeSchemaRT = OVERRIDE_DATA_TYPE_SCHEMA_RT_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseNil() <em>Use Nil</em>}' attribute.
	 * @see #isUseNil()
	 */
	protected static final boolean USE_NIL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseNil() <em>Use Nil</em>}' attribute.
	 * @see #isUseNil()
	 */
	protected boolean useNil = USE_NIL_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances. Every field
	 * starts at its EDEFAULT value and every list starts null.
	 */
	protected JDBCCallProcedureActivityImpl() {
		super();
	}

	/**
	 * Points to the metaclass whose feature order the numeric IDs in this class follow, from 0
	 * (shared resource property) to 17 (use nil). Every setter, list constructor and switch below
	 * repeats those numbers, so adding or reordering a model feature means renumbering all of them
	 * together.
	 */
	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.JDBC_CALL_PROCEDURE_ACTIVITY;
	}

	public String getSharedResourceProperty() {
		return sharedResourceProperty;
	}

	/**
	 * Each setter stores the value first and notifies only when a listener is attached, so with no
	 * adapters a set is just a field write. The notification carries the old and new values and is
	 * sent even when they are equal.
	 */
	public void setSharedResourceProperty(String newSharedResourceProperty) {
		String oldSharedResourceProperty = sharedResourceProperty;
		sharedResourceProperty = newSharedResourceProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSharedResourceProperty, sharedResourceProperty));
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSchema, schema));
	}

	public String getCatalogOrPackage() {
		return catalogOrPackage;
	}

	public void setCatalogOrPackage(String newCatalogOrPackage) {
		String oldCatalogOrPackage = catalogOrPackage;
		catalogOrPackage = newCatalogOrPackage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCatalogOrPackage, catalogOrPackage));
	}

	public String getProcedureOrFunctionName() {
		return procedureOrFunctionName;
	}

	public void setProcedureOrFunctionName(String newProcedureOrFunctionName) {
		String oldProcedureOrFunctionName = procedureOrFunctionName;
		procedureOrFunctionName = newProcedureOrFunctionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProcedureOrFunctionName, procedureOrFunctionName));
	}

	public int getMaxRows() {
		return maxRows;
	}

	/**
	 * No range check is made, so zero or negative values are stored as given. The default is 100,
	 * not 0.
	 */
	public void setMaxRows(int newMaxRows) {
		int oldMaxRows = maxRows;
		maxRows = newMaxRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMaxRows, maxRows));
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * Stored as given with no range check. The default is 0.
	 */
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTimeout, timeout));
	}

	/**
	 * Created on first access, so a new activity holds no list until something reads it. The list
	 * owns its elements under feature 6: adding a parameter makes this activity its container.
	 */
	public EList<CallProcedurePreparedParameter> getPreparedParamters() {
		if (preparedParamters == null) {
			preparedParamters = new EObjectContainmentEList<CallProcedurePreparedParameter>(CallProcedurePreparedParameter.class, this, 6);
		}
		return preparedParamters;
	}

	public boolean isOverrideTx() {
		return overrideTx;
	}

	public void setOverrideTx(boolean newOverrideTx) {
		boolean oldOverrideTx = overrideTx;
		overrideTx = newOverrideTx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOverrideTx, overrideTx));
	}

	public boolean isInterpretEmptyStringAsNull() {
		return interpretEmptyStringAsNull;
	}

	public void setInterpretEmptyStringAsNull(boolean newInterpretEmptyStringAsNull) {
		boolean oldInterpretEmptyStringAsNull = interpretEmptyStringAsNull;
		interpretEmptyStringAsNull = newInterpretEmptyStringAsNull;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldInterpretEmptyStringAsNull, interpretEmptyStringAsNull));
	}

	public boolean isResultSetuseSchemas() {
		return resultSetuseSchemas;
	}

	public void setResultSetuseSchemas(boolean newResultSetuseSchemas) {
		boolean oldResultSetuseSchemas = resultSetuseSchemas;
		resultSetuseSchemas = newResultSetuseSchemas;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldResultSetuseSchemas, resultSetuseSchemas));
	}

	/**
	 * Created lazily like the parameter list, and owns its elements under feature 10.
	 */
	public EList<StructDescriptor> getObjects() {
		if (objects == null) {
			objects = new EObjectContainmentEList<StructDescriptor>(StructDescriptor.class, this, 10);
		}
		return objects;
	}

	/**
	 * Created lazily, and owns its elements under feature 11.
	 */
	public EList<Arraydescriptor> getArrays() {
		if (arrays == null) {
			arrays = new EObjectContainmentEList<Arraydescriptor>(Arraydescriptor.class, this, 11);
		}
		return arrays;
	}

	/**
	 * Created lazily, and owns its elements under feature 12.
	 */
	public EList<ResultSet> getResultsetMetaData() {
		if (resultsetMetaData == null) {
			resultsetMetaData = new EObjectContainmentEList<ResultSet>(ResultSet.class, this, 12);
		}
		return resultsetMetaData;
	}

	public String getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(String newThreadPool) {
		String oldThreadPool = threadPool;
		threadPool = newThreadPool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldThreadPool, threadPool));
	}

	public boolean isOverrideSR() {
		return overrideSR;
	}

	public void setOverrideSR(boolean newOverrideSR) {
		boolean oldOverrideSR = overrideSR;
		overrideSR = newOverrideSR;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldOverrideSR, overrideSR));
	}

	public boolean isAllowInvalidChars() {
		return allowInvalidChars;
	}

	public void setAllowInvalidChars(boolean newAllowInvalidChars) {
		boolean oldAllowInvalidChars = allowInvalidChars;
		allowInvalidChars = newAllowInvalidChars;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldAllowInvalidChars, allowInvalidChars));
	}

	public boolean isOverrideDataTypeSchemaRT() {
		return overrideDataTypeSchemaRT;
	}

	public void setOverrideDataTypeSchemaRT(boolean newOverrideDataTypeSchemaRT) {
		boolean oldOverrideDataTypeSchemaRT = overrideDataTypeSchemaRT;
		overrideDataTypeSchemaRT = newOverrideDataTypeSchemaRT;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldOverrideDataTypeSchemaRT, overrideDataTypeSchemaRT));
	}

	public boolean isUseNil() {
		return useNil;
	}

	public void setUseNil(boolean newUseNil) {
		boolean oldUseNil = useNil;
		useNil = newUseNil;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldUseNil, useNil));
	}

	/**
	 * Runs when a contained child is moved or removed from the child's side. It takes the child
	 * out of the matching list without sending a second inverse update. Only the four containment
	 * lists (6, 10, 11, 12) need this, and every other ID falls through to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return ((InternalEList<?>)getPreparedParamters()).basicRemove(otherEnd, msgs);
			case 10:
				return ((InternalEList<?>)getObjects()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getArrays()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>)getResultsetMetaData()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read keyed by feature ID; resolve and coreType only reach the superclass. Ints
	 * and booleans come back boxed. List features return the live list and create it if needed, so
	 * reading one here is not free of side effects.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSharedResourceProperty();
			case 1:
				return getSchema();
			case 2:
				return getCatalogOrPackage();
			case 3:
				return getProcedureOrFunctionName();
			case 4:
				return getMaxRows();
			case 5:
				return getTimeout();
			case 6:
				return getPreparedParamters();
			case 7:
				return isOverrideTx();
			case 8:
				return isInterpretEmptyStringAsNull();
			case 9:
				return isResultSetuseSchemas();
			case 10:
				return getObjects();
			case 11:
				return getArrays();
			case 12:
				return getResultsetMetaData();
			case 13:
				return getThreadPool();
			case 14:
				return isOverrideSR();
			case 15:
				return isAllowInvalidChars();
			case 16:
				return isOverrideDataTypeSchemaRT();
			case 17:
				return isUseNil();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. Primitive features unbox the argument, so null for max rows, timeout or
	 * any flag throws NullPointerException. A value of the wrong type throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSharedResourceProperty((String)newValue);
				return;
			case 1:
				setSchema((String)newValue);
				return;
			case 2:
				setCatalogOrPackage((String)newValue);
				return;
			case 3:
				setProcedureOrFunctionName((String)newValue);
				return;
			case 4:
				setMaxRows((Integer)newValue);
				return;
			case 5:
				setTimeout((Integer)newValue);
				return;
			// Replaces the whole list. The old parameters are removed and lose this container
			// before the new ones are added, and the new list keeps the order of the given
			// collection.
			case 6:
				getPreparedParamters().clear();
				getPreparedParamters().addAll((Collection<? extends CallProcedurePreparedParameter>)newValue);
				return;
			case 7:
				setOverrideTx((Boolean)newValue);
				return;
			case 8:
				setInterpretEmptyStringAsNull((Boolean)newValue);
				return;
			case 9:
				setResultSetuseSchemas((Boolean)newValue);
				return;
			case 10:
				getObjects().clear();
				getObjects().addAll((Collection<? extends StructDescriptor>)newValue);
				return;
			case 11:
				getArrays().clear();
				getArrays().addAll((Collection<? extends Arraydescriptor>)newValue);
				return;
			case 12:
				getResultsetMetaData().clear();
				getResultsetMetaData().addAll((Collection<? extends ResultSet>)newValue);
				return;
			case 13:
				setThreadPool((String)newValue);
				return;
			case 14:
				setOverrideSR((Boolean)newValue);
				return;
			case 15:
				setAllowInvalidChars((Boolean)newValue);
				return;
			case 16:
				setOverrideDataTypeSchemaRT((Boolean)newValue);
				return;
			case 17:
				setUseNil((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets a feature to its default: null for the strings, 100 for max rows, 0 for timeout,
	 * false for the flags and an empty list for the containments. Attributes are reset through
	 * their setters, so listeners see a SET notification.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSharedResourceProperty(SHARED_RESOURCE_PROPERTY_EDEFAULT);
				return;
			case 1:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case 2:
				setCatalogOrPackage(CATALOG_OR_PACKAGE_EDEFAULT);
				return;
			case 3:
				setProcedureOrFunctionName(PROCEDURE_OR_FUNCTION_NAME_EDEFAULT);
				return;
			case 4:
				setMaxRows(MAX_ROWS_EDEFAULT);
				return;
			case 5:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 6:
				getPreparedParamters().clear();
				return;
			case 7:
				setOverrideTx(OVERRIDE_TX_EDEFAULT);
				return;
			case 8:
				setInterpretEmptyStringAsNull(INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT);
				return;
			case 9:
				setResultSetuseSchemas(RESULT_SETUSE_SCHEMAS_EDEFAULT);
				return;
			case 10:
				getObjects().clear();
				return;
			case 11:
				getArrays().clear();
				return;
			case 12:
				getResultsetMetaData().clear();
				return;
			case 13:
				setThreadPool(THREAD_POOL_EDEFAULT);
				return;
			case 14:
				setOverrideSR(OVERRIDE_SR_EDEFAULT);
				return;
			case 15:
				setAllowInvalidChars(ALLOW_INVALID_CHARS_EDEFAULT);
				return;
			case 16:
				setOverrideDataTypeSchemaRT(OVERRIDE_DATA_TYPE_SCHEMA_RT_EDEFAULT);
				return;
			case 17:
				setUseNil(USE_NIL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. Max rows explicitly set to
	 * 100, or a flag set to false, reports unset, the same as a value never touched.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The null check is needed because the default is null. With a null default, any
				// non-null value counts as set.
				return SHARED_RESOURCE_PROPERTY_EDEFAULT == null ? sharedResourceProperty != null : !SHARED_RESOURCE_PROPERTY_EDEFAULT.equals(sharedResourceProperty);
			case 1:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case 2:
				return CATALOG_OR_PACKAGE_EDEFAULT == null ? catalogOrPackage != null : !CATALOG_OR_PACKAGE_EDEFAULT.equals(catalogOrPackage);
			case 3:
				return PROCEDURE_OR_FUNCTION_NAME_EDEFAULT == null ? procedureOrFunctionName != null : !PROCEDURE_OR_FUNCTION_NAME_EDEFAULT.equals(procedureOrFunctionName);
			case 4:
				return maxRows != MAX_ROWS_EDEFAULT;
			case 5:
				return timeout != TIMEOUT_EDEFAULT;
			case 6:
				// Reads the field directly instead of calling the getter, so asking whether the
				// list is set never creates it. A list that exists but is empty counts as unset.
				return preparedParamters != null && !preparedParamters.isEmpty();
			case 7:
				return overrideTx != OVERRIDE_TX_EDEFAULT;
			case 8:
				return interpretEmptyStringAsNull != INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT;
			case 9:
				return resultSetuseSchemas != RESULT_SETUSE_SCHEMAS_EDEFAULT;
			case 10:
				return objects != null && !objects.isEmpty();
			case 11:
				return arrays != null && !arrays.isEmpty();
			case 12:
				return resultsetMetaData != null && !resultsetMetaData.isEmpty();
			case 13:
				return THREAD_POOL_EDEFAULT == null ? threadPool != null : !THREAD_POOL_EDEFAULT.equals(threadPool);
			case 14:
				return overrideSR != OVERRIDE_SR_EDEFAULT;
			case 15:
				return allowInvalidChars != ALLOW_INVALID_CHARS_EDEFAULT;
			case 16:
				return overrideDataTypeSchemaRT != OVERRIDE_DATA_TYPE_SCHEMA_RT_EDEFAULT;
			case 17:
				return useNil != USE_NIL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text and no attribute values. The four containment lists
	 * are never included.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedResourceProperty: ");
		result.append(sharedResourceProperty);
		result.append(", schema: ");
		result.append(schema);
		result.append(", catalogOrPackage: ");
		result.append(catalogOrPackage);
		result.append(", procedureOrFunctionName: ");
		result.append(procedureOrFunctionName);
		result.append(", maxRows: ");
		result.append(maxRows);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", overrideTx: ");
		result.append(overrideTx);
		result.append(", interpretEmptyStringAsNull: ");
		result.append(interpretEmptyStringAsNull);
		result.append(", resultSetuseSchemas: ");
		result.append(resultSetuseSchemas);
		result.append(", threadPool: ");
		result.append(threadPool);
		result.append(", overrideSR: ");
		result.append(overrideSR);
		result.append(", allowInvalidChars: ");
		result.append(allowInvalidChars);
		result.append(", overrideDataTypeSchemaRT: ");
		result.append(overrideDataTypeSchemaRT);
		result.append(", useNil: ");
		result.append(useNil);
		result.append(')');
		return result.toString();
	}

} //JDBCCallProcedureActivityImpl
