package com.tibco.bw.palette.jdbc.model.jdbcPalette.impl;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SQL Direct Activity</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#getSharedResourceProperty <em>Shared Resource Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#getMaxRows <em>Max Rows</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#isOverrideTx <em>Override Tx</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#getThreadPool <em>Thread Pool</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#isOverrideSR <em>Override SR</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jdbc.model.jdbcPalette.impl.SQLDirectActivityImpl#isUseNil <em>Use Nil</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SQLDirectActivityImpl extends EObjectImpl implements SQLDirectActivity {
	/**
	 * The default value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedResourceProperty()
	 * @generated
	 * @ordered
	 */
	protected static final String SHARED_RESOURCE_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedResourceProperty() <em>Shared Resource Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedResourceProperty()
	 * @generated
	 * @ordered
	 */
	protected String sharedResourceProperty = SHARED_RESOURCE_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimeout()
	 * @generated
	 * @ordered
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxRows()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_ROWS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxRows() <em>Max Rows</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxRows()
	 * @generated
	 * @ordered
	 */
	protected int maxRows = MAX_ROWS_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverrideTx()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_TX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTx() <em>Override Tx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverrideTx()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideTx = OVERRIDE_TX_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadPool() <em>Thread Pool</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadPool()
	 * @generated
	 * @ordered
	 */
	protected static final String THREAD_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getThreadPool() <em>Thread Pool</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadPool()
	 * @generated
	 * @ordered
	 */
	protected String threadPool = THREAD_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverrideSR()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OVERRIDE_SR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideSR() <em>Override SR</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverrideSR()
	 * @generated
	 * @ordered
	 */
	protected boolean overrideSR = OVERRIDE_SR_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseNil() <em>Use Nil</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseNil()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_NIL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseNil() <em>Use Nil</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isUseNil()
	 * @generated
	 * @ordered
	 */
	protected boolean useNil = USE_NIL_EDEFAULT;

	protected SQLDirectActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPalettePackage.Literals.SQL_DIRECT_ACTIVITY;
	}

	public String getSharedResourceProperty() {
		return sharedResourceProperty;
	}

	public void setSharedResourceProperty(String newSharedResourceProperty) {
		String oldSharedResourceProperty = sharedResourceProperty;
		sharedResourceProperty = newSharedResourceProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSharedResourceProperty, sharedResourceProperty));
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTimeout, timeout));
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int newMaxRows) {
		int oldMaxRows = maxRows;
		maxRows = newMaxRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMaxRows, maxRows));
	}

	public boolean isOverrideTx() {
		return overrideTx;
	}

	public void setOverrideTx(boolean newOverrideTx) {
		boolean oldOverrideTx = overrideTx;
		overrideTx = newOverrideTx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOverrideTx, overrideTx));
	}

	public String getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(String newThreadPool) {
		String oldThreadPool = threadPool;
		threadPool = newThreadPool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldThreadPool, threadPool));
	}

	public boolean isOverrideSR() {
		return overrideSR;
	}

	public void setOverrideSR(boolean newOverrideSR) {
		boolean oldOverrideSR = overrideSR;
		overrideSR = newOverrideSR;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOverrideSR, overrideSR));
	}

	public boolean isUseNil() {
		return useNil;
	}

	public void setUseNil(boolean newUseNil) {
		boolean oldUseNil = useNil;
		useNil = newUseNil;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldUseNil, useNil));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSharedResourceProperty();
			case 1:
				return getTimeout();
			case 2:
				return getMaxRows();
			case 3:
				return isOverrideTx();
			case 4:
				return getThreadPool();
			case 5:
				return isOverrideSR();
			case 6:
				return isUseNil();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSharedResourceProperty((String)newValue);
				return;
			case 1:
				setTimeout((Integer)newValue);
				return;
			case 2:
				setMaxRows((Integer)newValue);
				return;
			case 3:
				setOverrideTx((Boolean)newValue);
				return;
			case 4:
				setThreadPool((String)newValue);
				return;
			case 5:
				setOverrideSR((Boolean)newValue);
				return;
			case 6:
				setUseNil((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSharedResourceProperty(SHARED_RESOURCE_PROPERTY_EDEFAULT);
				return;
			case 1:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 2:
				setMaxRows(MAX_ROWS_EDEFAULT);
				return;
			case 3:
				setOverrideTx(OVERRIDE_TX_EDEFAULT);
				return;
			case 4:
				setThreadPool(THREAD_POOL_EDEFAULT);
				return;
			case 5:
				setOverrideSR(OVERRIDE_SR_EDEFAULT);
				return;
			case 6:
				setUseNil(USE_NIL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SHARED_RESOURCE_PROPERTY_EDEFAULT == null ? sharedResourceProperty != null : !SHARED_RESOURCE_PROPERTY_EDEFAULT.equals(sharedResourceProperty);
			case 1:
				return timeout != TIMEOUT_EDEFAULT;
			case 2:
				return maxRows != MAX_ROWS_EDEFAULT;
			case 3:
				return overrideTx != OVERRIDE_TX_EDEFAULT;
			case 4:
				return THREAD_POOL_EDEFAULT == null ? threadPool != null : !THREAD_POOL_EDEFAULT.equals(threadPool);
			case 5:
				return overrideSR != OVERRIDE_SR_EDEFAULT;
			case 6:
				return useNil != USE_NIL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedResourceProperty: ");
		result.append(sharedResourceProperty);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", maxRows: ");
		result.append(maxRows);
		result.append(", overrideTx: ");
		result.append(overrideTx);
		result.append(", threadPool: ");
		result.append(threadPool);
		result.append(", overrideSR: ");
		result.append(overrideSR);
		result.append(", useNil: ");
		result.append(useNil);
		result.append(')');
		return result.toString();
	}

} //SQLDirectActivityImpl
