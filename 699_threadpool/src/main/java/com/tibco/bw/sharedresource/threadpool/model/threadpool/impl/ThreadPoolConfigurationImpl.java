package com.tibco.bw.sharedresource.threadpool.model.threadpool.impl;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Thread Pool Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getCoreThreadPoolSize <em>Core Thread Pool Size</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getMaxPoolSize <em>Max Pool Size</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getKeepAliveTime <em>Keep Alive Time</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getKeepAliveTimeUnit <em>Keep Alive Time Unit</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#isAutoStartCoreThreads <em>Auto Start Core Threads</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getThreadNamePrefix <em>Thread Name Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#isDaemon <em>Daemon</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl#getRejectionPolicy <em>Rejection Policy</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ThreadPoolConfigurationImpl extends SubstitutableObjectImpl implements ThreadPoolConfiguration {
	/**
	 * The default value of the '{@link #getCoreThreadPoolSize() <em>Core Thread Pool Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoreThreadPoolSize()
	 * @generated
	 * @ordered
	 */
	protected static final int CORE_THREAD_POOL_SIZE_EDEFAULT = 2;

	/**
	 * The cached value of the '{@link #getCoreThreadPoolSize() <em>Core Thread Pool Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoreThreadPoolSize()
	 * @generated
	 * @ordered
	 */
	protected int coreThreadPoolSize = CORE_THREAD_POOL_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxPoolSize() <em>Max Pool Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxPoolSize()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_POOL_SIZE_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getMaxPoolSize() <em>Max Pool Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxPoolSize()
	 * @generated
	 * @ordered
	 */
	protected int maxPoolSize = MAX_POOL_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeepAliveTime() <em>Keep Alive Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepAliveTime()
	 * @generated
	 * @ordered
	 */
	protected static final int KEEP_ALIVE_TIME_EDEFAULT = 30;

	/**
	 * The cached value of the '{@link #getKeepAliveTime() <em>Keep Alive Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepAliveTime()
	 * @generated
	 * @ordered
	 */
	protected int keepAliveTime = KEEP_ALIVE_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeepAliveTimeUnit() <em>Keep Alive Time Unit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepAliveTimeUnit()
	 * @generated
	 * @ordered
	 */
	protected static final TimeUnit KEEP_ALIVE_TIME_UNIT_EDEFAULT = TimeUnit.SECONDS;

	/**
	 * The cached value of the '{@link #getKeepAliveTimeUnit() <em>Keep Alive Time Unit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepAliveTimeUnit()
	 * @generated
	 * @ordered
	 */
	protected TimeUnit keepAliveTimeUnit = KEEP_ALIVE_TIME_UNIT_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutoStartCoreThreads() <em>Auto Start Core Threads</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoStartCoreThreads()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTO_START_CORE_THREADS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutoStartCoreThreads() <em>Auto Start Core Threads</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoStartCoreThreads()
	 * @generated
	 * @ordered
	 */
	protected boolean autoStartCoreThreads = AUTO_START_CORE_THREADS_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadNamePrefix() <em>Thread Name Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadNamePrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String THREAD_NAME_PREFIX_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getThreadNamePrefix() <em>Thread Name Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadNamePrefix()
	 * @generated
	 * @ordered
	 */
	protected String threadNamePrefix = THREAD_NAME_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #isDaemon() <em>Daemon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDaemon()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DAEMON_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDaemon() <em>Daemon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDaemon()
	 * @generated
	 * @ordered
	 */
	protected boolean daemon = DAEMON_EDEFAULT;

	/**
	 * The default value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPriority()
	 * @generated
	 * @ordered
	 */
	protected static final int PRIORITY_EDEFAULT = 5;

	/**
	 * The cached value of the '{@link #getPriority() <em>Priority</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPriority()
	 * @generated
	 * @ordered
	 */
	protected int priority = PRIORITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRejectionPolicy() <em>Rejection Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRejectionPolicy()
	 * @generated
	 * @ordered
	 */
	protected static final RejectionPolicy REJECTION_POLICY_EDEFAULT = RejectionPolicy.BLOCKING;

	/**
	 * The cached value of the '{@link #getRejectionPolicy() <em>Rejection Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRejectionPolicy()
	 * @generated
	 * @ordered
	 */
	protected RejectionPolicy rejectionPolicy = REJECTION_POLICY_EDEFAULT;

	protected ThreadPoolConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ThreadPoolPackage.Literals.THREAD_POOL_CONFIGURATION;
	}

	public int getCoreThreadPoolSize() {
		return coreThreadPoolSize;
	}

	public void setCoreThreadPoolSize(int newCoreThreadPoolSize) {
		int oldCoreThreadPoolSize = coreThreadPoolSize;
		coreThreadPoolSize = newCoreThreadPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE, oldCoreThreadPoolSize, coreThreadPoolSize));
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(int newMaxPoolSize) {
		int oldMaxPoolSize = maxPoolSize;
		maxPoolSize = newMaxPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE, oldMaxPoolSize, maxPoolSize));
	}

	public int getKeepAliveTime() {
		return keepAliveTime;
	}

	public void setKeepAliveTime(int newKeepAliveTime) {
		int oldKeepAliveTime = keepAliveTime;
		keepAliveTime = newKeepAliveTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME, oldKeepAliveTime, keepAliveTime));
	}

	public TimeUnit getKeepAliveTimeUnit() {
		return keepAliveTimeUnit;
	}

	public void setKeepAliveTimeUnit(TimeUnit newKeepAliveTimeUnit) {
		TimeUnit oldKeepAliveTimeUnit = keepAliveTimeUnit;
		keepAliveTimeUnit = newKeepAliveTimeUnit == null ? KEEP_ALIVE_TIME_UNIT_EDEFAULT : newKeepAliveTimeUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT, oldKeepAliveTimeUnit, keepAliveTimeUnit));
	}

	public boolean isAutoStartCoreThreads() {
		return autoStartCoreThreads;
	}

	public void setAutoStartCoreThreads(boolean newAutoStartCoreThreads) {
		boolean oldAutoStartCoreThreads = autoStartCoreThreads;
		autoStartCoreThreads = newAutoStartCoreThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS, oldAutoStartCoreThreads, autoStartCoreThreads));
	}

	public String getThreadNamePrefix() {
		return threadNamePrefix;
	}

	public void setThreadNamePrefix(String newThreadNamePrefix) {
		String oldThreadNamePrefix = threadNamePrefix;
		threadNamePrefix = newThreadNamePrefix;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX, oldThreadNamePrefix, threadNamePrefix));
	}

	public boolean isDaemon() {
		return daemon;
	}

	public void setDaemon(boolean newDaemon) {
		boolean oldDaemon = daemon;
		daemon = newDaemon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__DAEMON, oldDaemon, daemon));
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int newPriority) {
		int oldPriority = priority;
		priority = newPriority;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__PRIORITY, oldPriority, priority));
	}

	public RejectionPolicy getRejectionPolicy() {
		return rejectionPolicy;
	}

	public void setRejectionPolicy(RejectionPolicy newRejectionPolicy) {
		RejectionPolicy oldRejectionPolicy = rejectionPolicy;
		rejectionPolicy = newRejectionPolicy == null ? REJECTION_POLICY_EDEFAULT : newRejectionPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ThreadPoolPackage.THREAD_POOL_CONFIGURATION__REJECTION_POLICY, oldRejectionPolicy, rejectionPolicy));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE:
				return getCoreThreadPoolSize();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE:
				return getMaxPoolSize();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME:
				return getKeepAliveTime();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT:
				return getKeepAliveTimeUnit();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS:
				return isAutoStartCoreThreads();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX:
				return getThreadNamePrefix();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__DAEMON:
				return isDaemon();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__PRIORITY:
				return getPriority();
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__REJECTION_POLICY:
				return getRejectionPolicy();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE:
				setCoreThreadPoolSize((Integer)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE:
				setMaxPoolSize((Integer)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME:
				setKeepAliveTime((Integer)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT:
				setKeepAliveTimeUnit((TimeUnit)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS:
				setAutoStartCoreThreads((Boolean)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX:
				setThreadNamePrefix((String)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__DAEMON:
				setDaemon((Boolean)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__PRIORITY:
				setPriority((Integer)newValue);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__REJECTION_POLICY:
				setRejectionPolicy((RejectionPolicy)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE:
				setCoreThreadPoolSize(CORE_THREAD_POOL_SIZE_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE:
				setMaxPoolSize(MAX_POOL_SIZE_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME:
				setKeepAliveTime(KEEP_ALIVE_TIME_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT:
				setKeepAliveTimeUnit(KEEP_ALIVE_TIME_UNIT_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS:
				setAutoStartCoreThreads(AUTO_START_CORE_THREADS_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX:
				setThreadNamePrefix(THREAD_NAME_PREFIX_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__DAEMON:
				setDaemon(DAEMON_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__PRIORITY:
				setPriority(PRIORITY_EDEFAULT);
				return;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__REJECTION_POLICY:
				setRejectionPolicy(REJECTION_POLICY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE:
				return coreThreadPoolSize != CORE_THREAD_POOL_SIZE_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE:
				return maxPoolSize != MAX_POOL_SIZE_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME:
				return keepAliveTime != KEEP_ALIVE_TIME_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT:
				return keepAliveTimeUnit != KEEP_ALIVE_TIME_UNIT_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS:
				return autoStartCoreThreads != AUTO_START_CORE_THREADS_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX:
				return THREAD_NAME_PREFIX_EDEFAULT == null ? threadNamePrefix != null : !THREAD_NAME_PREFIX_EDEFAULT.equals(threadNamePrefix);
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__DAEMON:
				return daemon != DAEMON_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__PRIORITY:
				return priority != PRIORITY_EDEFAULT;
			case ThreadPoolPackage.THREAD_POOL_CONFIGURATION__REJECTION_POLICY:
				return rejectionPolicy != REJECTION_POLICY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (coreThreadPoolSize: ");
		result.append(coreThreadPoolSize);
		result.append(", maxPoolSize: ");
		result.append(maxPoolSize);
		result.append(", keepAliveTime: ");
		result.append(keepAliveTime);
		result.append(", keepAliveTimeUnit: ");
		result.append(keepAliveTimeUnit);
		result.append(", autoStartCoreThreads: ");
		result.append(autoStartCoreThreads);
		result.append(", threadNamePrefix: ");
		result.append(threadNamePrefix);
		result.append(", daemon: ");
		result.append(daemon);
		result.append(", priority: ");
		result.append(priority);
		result.append(", rejectionPolicy: ");
		result.append(rejectionPolicy);
		result.append(')');
		return result.toString();
	}

} //ThreadPoolConfigurationImpl
