package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCStatementActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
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
 *
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>JDBC Statement Activity</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * 
 * <ul>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getSqlStatement
 * <em>Sql Statement</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getTimeout
 * <em>Timeout</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getPreparedParameters
 * <em>Prepared Parameters</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#isOverrideTx <em>Override
 * Tx</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#isInterpretEmptyStringAsNull
 * <em>Interpret Empty String As Null</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getSharedResourceProperty
 * <em>Shared Resource Property</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getObjects <em>Objects</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getArrays <em>Arrays</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getThreadPool <em>Thread
 * Pool</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#isOverrideSR <em>Override
 * SR</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#isAllowInvalidChars <em>Allow
 * Invalid Chars</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#isOverrideSQLSTMT <em>Override
 * SQLSTMT</em>}</li>
 * <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.JDBCStatementActivityImpl#getOverriddenSQLSTMT
 * <em>Overridden SQLSTMT</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class JDBCStatementActivityImpl extends EObjectImpl implements JDBCStatementActivity {
	/**
	 * The default value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getTimeout()
	 * @generated
	 * @ordered
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPreparedParameters() <em>Prepared Parameters</em>}' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPreparedParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<PreparedParameterType> preparedParameters;

	/**
	 * The default value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isOverrideTx()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_TX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isOverrideTx()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideTx = OVERRIDE_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #isInterpretEmptyStringAsNull() <em>Interpret Empty String As Null</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isInterpretEmptyStringAsNull()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInterpretEmptyStringAsNull() <em>Interpret Empty String As Null</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isInterpretEmptyStringAsNull()
	 * @generated
	 * @ordered
	 */
	protected boolean interpretEmptyStringAsNull = INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSharedResourceProperty()
	 * @generated
	 * @ordered
	 */
	protected static final String SHARED_RESOURCE_PROPERTY_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSharedResourceProperty()
	 * @generated
	 * @ordered
	 */
	protected String sharedResourceProperty = SHARED_RESOURCE_PROPERTY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getObjects() <em>Objects</em>}' containment reference list. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getObjects()
	 * @generated
	 * @ordered
	 */
	protected EList<StructDescriptor> objects;

	/**
	 * The cached value of the '{@link #getArrays() <em>Arrays</em>}' containment reference list. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getArrays()
	 * @generated
	 * @ordered
	 */
	protected EList<Arraydescriptor> arrays;

	/**
	 * The default value of the '{@link #getThreadPool() <em>Thread Pool</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getThreadPool()
	 * @generated
	 * @ordered
	 */
	protected static final String THREAD_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getThreadPool() <em>Thread Pool</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getThreadPool()
	 * @generated
	 * @ordered
	 */
	protected String threadPool = THREAD_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isOverrideSR()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_SR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isOverrideSR()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideSR = OVERRIDE_SR_EDEFAULT;

	/**
	 * The default value of the '{@link #isAllowInvalidChars() <em>Allow Invalid Chars</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isAllowInvalidChars()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ALLOW_INVALID_CHARS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAllowInvalidChars() <em>Allow Invalid Chars</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #isAllowInvalidChars()
	 * @generated
	 * @ordered
	 */
	protected boolean allowInvalidChars = ALLOW_INVALID_CHARS_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideSQLSTMT() <em>Override SQLSTMT</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #isOverrideSQLSTMT()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_SQLSTMT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideSQLSTMT() <em>Override SQLSTMT</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isOverrideSQLSTMT()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideSQLSTMT = OVERRIDE_SQLSTMT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOverriddenSQLSTMT() <em>Overridden SQLSTMT</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOverriddenSQLSTMT()
	 * @generated
	 * @ordered
	 */
	protected static final String OVERRIDDEN_SQLSTMT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOverriddenSQLSTMT() <em>Overridden SQLSTMT</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getOverriddenSQLSTMT()
	 * @generated
	 * @ordered
	 */
	protected String overriddenSQLSTMT = OVERRIDDEN_SQLSTMT_EDEFAULT;

	protected JDBCStatementActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public void setSqlStatement(String newSqlStatement) {
		String oldSqlStatement = sqlStatement;
		sqlStatement = newSqlStatement;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSqlStatement, sqlStatement));
		}
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTimeout, timeout));
		}
	}

	public EList<PreparedParameterType> getPreparedParameters() {
		if (preparedParameters == null) {
			preparedParameters = new EObjectContainmentEList<PreparedParameterType>(PreparedParameterType.class, this, 2);
		}
		return preparedParameters;
	}

	public boolean isOverrideTx() {
		return overrideTx;
	}

	public void setOverrideTx(boolean newOverrideTx) {
		boolean oldOverrideTx = overrideTx;
		overrideTx = newOverrideTx;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOverrideTx, overrideTx));
		}
	}

	public boolean isInterpretEmptyStringAsNull() {
		return interpretEmptyStringAsNull;
	}

	public void setInterpretEmptyStringAsNull(boolean newInterpretEmptyStringAsNull) {
		boolean oldInterpretEmptyStringAsNull = interpretEmptyStringAsNull;
		interpretEmptyStringAsNull = newInterpretEmptyStringAsNull;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldInterpretEmptyStringAsNull, interpretEmptyStringAsNull));
		}
	}

	public String getSharedResourceProperty() {
		return sharedResourceProperty;
	}

	public void setSharedResourceProperty(String newSharedResourceProperty) {
		String oldSharedResourceProperty = sharedResourceProperty;
		sharedResourceProperty = newSharedResourceProperty;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSharedResourceProperty, sharedResourceProperty));
		}
	}

	public EList<StructDescriptor> getObjects() {
		if (objects == null) {
			objects = new EObjectContainmentEList<StructDescriptor>(StructDescriptor.class, this, 6);
		}
		return objects;
	}

	public EList<Arraydescriptor> getArrays() {
		if (arrays == null) {
			arrays = new EObjectContainmentEList<Arraydescriptor>(Arraydescriptor.class, this, 7);
		}
		return arrays;
	}

	public String getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(String newThreadPool) {
		String oldThreadPool = threadPool;
		threadPool = newThreadPool;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldThreadPool, threadPool));
		}
	}

	public boolean isOverrideSR() {
		return overrideSR;
	}

	public void setOverrideSR(boolean newOverrideSR) {
		boolean oldOverrideSR = overrideSR;
		overrideSR = newOverrideSR;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOverrideSR, overrideSR));
		}
	}

	public boolean isAllowInvalidChars() {
		return allowInvalidChars;
	}

	public void setAllowInvalidChars(boolean newAllowInvalidChars) {
		boolean oldAllowInvalidChars = allowInvalidChars;
		allowInvalidChars = newAllowInvalidChars;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldAllowInvalidChars, allowInvalidChars));
		}
	}

	public boolean isOverrideSQLSTMT() {
		return overrideSQLSTMT;
	}

	public void setOverrideSQLSTMT(boolean newOverrideSQLSTMT) {
		boolean oldOverrideSQLSTMT = overrideSQLSTMT;
		overrideSQLSTMT = newOverrideSQLSTMT;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldOverrideSQLSTMT, overrideSQLSTMT));
		}
	}

	public String getOverriddenSQLSTMT() {
		return overriddenSQLSTMT;
	}

	public void setOverriddenSQLSTMT(String newOverriddenSQLSTMT) {
		String oldOverriddenSQLSTMT = overriddenSQLSTMT;
		overriddenSQLSTMT = newOverriddenSQLSTMT;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldOverriddenSQLSTMT, overriddenSQLSTMT));
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2 :
				return ((InternalEList<?>) getPreparedParameters()).basicRemove(otherEnd, msgs);
			case 6 :
				return ((InternalEList<?>) getObjects()).basicRemove(otherEnd, msgs);
			case 7 :
				return ((InternalEList<?>) getArrays()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				return getSqlStatement();
			case 1 :
				return getTimeout();
			case 2 :
				return getPreparedParameters();
			case 3 :
				return isOverrideTx();
			case 4 :
				return isInterpretEmptyStringAsNull();
			case 5 :
				return getSharedResourceProperty();
			case 6 :
				return getObjects();
			case 7 :
				return getArrays();
			case 8 :
				return getThreadPool();
			case 9 :
				return isOverrideSR();
			case 10 :
				return isAllowInvalidChars();
			case 11 :
				return isOverrideSQLSTMT();
			case 12 :
				return getOverriddenSQLSTMT();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				setSqlStatement((String) newValue);
				return;
			case 1 :
				setTimeout((Integer) newValue);
				return;
			case 2 :
				getPreparedParameters().clear();
				getPreparedParameters().addAll((Collection<? extends PreparedParameterType>) newValue);
				return;
			case 3 :
				setOverrideTx((Boolean) newValue);
				return;
			case 4 :
				setInterpretEmptyStringAsNull((Boolean) newValue);
				return;
			case 5 :
				setSharedResourceProperty((String) newValue);
				return;
			case 6 :
				getObjects().clear();
				getObjects().addAll((Collection<? extends StructDescriptor>) newValue);
				return;
			case 7 :
				getArrays().clear();
				getArrays().addAll((Collection<? extends Arraydescriptor>) newValue);
				return;
			case 8 :
				setThreadPool((String) newValue);
				return;
			case 9 :
				setOverrideSR((Boolean) newValue);
				return;
			case 10 :
				setAllowInvalidChars((Boolean) newValue);
				return;
			case 11 :
				setOverrideSQLSTMT((Boolean) newValue);
				return;
			case 12 :
				setOverriddenSQLSTMT((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				setSqlStatement(SQL_STATEMENT_EDEFAULT);
				return;
			case 1 :
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 2 :
				getPreparedParameters().clear();
				return;
			case 3 :
				setOverrideTx(OVERRIDE_TX_EDEFAULT);
				return;
			case 4 :
				setInterpretEmptyStringAsNull(INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT);
				return;
			case 5 :
				setSharedResourceProperty(SHARED_RESOURCE_PROPERTY_EDEFAULT);
				return;
			case 6 :
				getObjects().clear();
				return;
			case 7 :
				getArrays().clear();
				return;
			case 8 :
				setThreadPool(THREAD_POOL_EDEFAULT);
				return;
			case 9 :
				setOverrideSR(OVERRIDE_SR_EDEFAULT);
				return;
			case 10 :
				setAllowInvalidChars(ALLOW_INVALID_CHARS_EDEFAULT);
				return;
			case 11 :
				setOverrideSQLSTMT(OVERRIDE_SQLSTMT_EDEFAULT);
				return;
			case 12 :
				setOverriddenSQLSTMT(OVERRIDDEN_SQLSTMT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				return SQL_STATEMENT_EDEFAULT == null ? sqlStatement != null : !SQL_STATEMENT_EDEFAULT.equals(sqlStatement);
			case 1 :
				return timeout != TIMEOUT_EDEFAULT;
			case 2 :
				return preparedParameters != null && !preparedParameters.isEmpty();
			case 3 :
				return overrideTx != OVERRIDE_TX_EDEFAULT;
			case 4 :
				return interpretEmptyStringAsNull != INTERPRET_EMPTY_STRING_AS_NULL_EDEFAULT;
			case 5 :
				return SHARED_RESOURCE_PROPERTY_EDEFAULT == null ? sharedResourceProperty != null : !SHARED_RESOURCE_PROPERTY_EDEFAULT.equals(sharedResourceProperty);
			case 6 :
				return objects != null && !objects.isEmpty();
			case 7 :
				return arrays != null && !arrays.isEmpty();
			case 8 :
				return THREAD_POOL_EDEFAULT == null ? threadPool != null : !THREAD_POOL_EDEFAULT.equals(threadPool);
			case 9 :
				return overrideSR != OVERRIDE_SR_EDEFAULT;
			case 10 :
				return allowInvalidChars != ALLOW_INVALID_CHARS_EDEFAULT;
			case 11 :
				return overrideSQLSTMT != OVERRIDE_SQLSTMT_EDEFAULT;
			case 12 :
				return OVERRIDDEN_SQLSTMT_EDEFAULT == null ? overriddenSQLSTMT != null : !OVERRIDDEN_SQLSTMT_EDEFAULT.equals(overriddenSQLSTMT);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sqlStatement: ");
		result.append(sqlStatement);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", overrideTx: ");
		result.append(overrideTx);
		result.append(", interpretEmptyStringAsNull: ");
		result.append(interpretEmptyStringAsNull);
		result.append(", sharedResourceProperty: ");
		result.append(sharedResourceProperty);
		result.append(", threadPool: ");
		result.append(threadPool);
		result.append(", overrideSR: ");
		result.append(overrideSR);
		result.append(", allowInvalidChars: ");
		result.append(allowInvalidChars);
		result.append(", overrideSQLSTMT: ");
		result.append(overrideSQLSTMT);
		result.append(", overriddenSQLSTMT: ");
		result.append(overriddenSQLSTMT);
		result.append(')');
		return result.toString();
	}

} // JDBCStatementActivityImpl
