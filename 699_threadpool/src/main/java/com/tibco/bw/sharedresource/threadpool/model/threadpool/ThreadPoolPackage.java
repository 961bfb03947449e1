package com.tibco.bw.sharedresource.threadpool.model.threadpool;

import com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolFactory
 * @model kind="package"
 * @generated
 */
public interface ThreadPoolPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "threadpool";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "tp";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ThreadPoolPackage eINSTANCE = ThreadPoolPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl <em>Thread Pool Configuration</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolPackageImpl#getThreadPoolConfiguration()
	 * @generated
	 */
	int THREAD_POOL_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Core Thread Pool Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE = 1;

	/**
	 * The feature id for the '<em><b>Max Pool Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE = 2;

	/**
	 * The feature id for the '<em><b>Keep Alive Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME = 3;

	/**
	 * The feature id for the '<em><b>Keep Alive Time Unit</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT = 4;

	/**
	 * The feature id for the '<em><b>Auto Start Core Threads</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS = 5;

	/**
	 * The feature id for the '<em><b>Thread Name Prefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX = 6;

	/**
	 * The feature id for the '<em><b>Daemon</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__DAEMON = 7;

	/**
	 * The feature id for the '<em><b>Priority</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__PRIORITY = 8;

	/**
	 * The feature id for the '<em><b>Rejection Policy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION__REJECTION_POLICY = 9;

	/**
	 * The number of structural features of the '<em>Thread Pool Configuration</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int THREAD_POOL_CONFIGURATION_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy <em>Rejection Policy</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolPackageImpl#getRejectionPolicy()
	 * @generated
	 */
	int REJECTION_POLICY = 1;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration <em>Thread Pool Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Thread Pool Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration
	 * @generated
	 */
	EClass getThreadPoolConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getCoreThreadPoolSize <em>Core Thread Pool Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Core Thread Pool Size</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getCoreThreadPoolSize()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_CoreThreadPoolSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getMaxPoolSize <em>Max Pool Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Pool Size</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getMaxPoolSize()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_MaxPoolSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTime <em>Keep Alive Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Keep Alive Time</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTime()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_KeepAliveTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTimeUnit <em>Keep Alive Time Unit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Keep Alive Time Unit</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTimeUnit()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_KeepAliveTimeUnit();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isAutoStartCoreThreads <em>Auto Start Core Threads</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Auto Start Core Threads</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isAutoStartCoreThreads()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_AutoStartCoreThreads();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getThreadNamePrefix <em>Thread Name Prefix</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Thread Name Prefix</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getThreadNamePrefix()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_ThreadNamePrefix();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isDaemon <em>Daemon</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Daemon</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isDaemon()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_Daemon();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getPriority <em>Priority</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Priority</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getPriority()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_Priority();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getRejectionPolicy <em>Rejection Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Rejection Policy</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getRejectionPolicy()
	 * @see #getThreadPoolConfiguration()
	 * @generated
	 */
	EAttribute getThreadPoolConfiguration_RejectionPolicy();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy <em>Rejection Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Rejection Policy</em>'.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy
	 * @generated
	 */
	EEnum getRejectionPolicy();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ThreadPoolFactory getThreadPoolFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl <em>Thread Pool Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolConfigurationImpl
		 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolPackageImpl#getThreadPoolConfiguration()
		 * @generated
		 */
		EClass THREAD_POOL_CONFIGURATION = eINSTANCE.getThreadPoolConfiguration();

		/**
		 * The meta object literal for the '<em><b>Core Thread Pool Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__CORE_THREAD_POOL_SIZE = eINSTANCE.getThreadPoolConfiguration_CoreThreadPoolSize();

		/**
		 * The meta object literal for the '<em><b>Max Pool Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__MAX_POOL_SIZE = eINSTANCE.getThreadPoolConfiguration_MaxPoolSize();

		/**
		 * The meta object literal for the '<em><b>Keep Alive Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME = eINSTANCE.getThreadPoolConfiguration_KeepAliveTime();

		/**
		 * The meta object literal for the '<em><b>Keep Alive Time Unit</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__KEEP_ALIVE_TIME_UNIT = eINSTANCE.getThreadPoolConfiguration_KeepAliveTimeUnit();

		/**
		 * The meta object literal for the '<em><b>Auto Start Core Threads</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__AUTO_START_CORE_THREADS = eINSTANCE.getThreadPoolConfiguration_AutoStartCoreThreads();

		/**
		 * The meta object literal for the '<em><b>Thread Name Prefix</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__THREAD_NAME_PREFIX = eINSTANCE.getThreadPoolConfiguration_ThreadNamePrefix();

		/**
		 * The meta object literal for the '<em><b>Daemon</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__DAEMON = eINSTANCE.getThreadPoolConfiguration_Daemon();

		/**
		 * The meta object literal for the '<em><b>Priority</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__PRIORITY = eINSTANCE.getThreadPoolConfiguration_Priority();

		/**
		 * The meta object literal for the '<em><b>Rejection Policy</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute THREAD_POOL_CONFIGURATION__REJECTION_POLICY = eINSTANCE.getThreadPoolConfiguration_RejectionPolicy();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy <em>Rejection Policy</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy
		 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.impl.ThreadPoolPackageImpl#getRejectionPolicy()
		 * @generated
		 */
		EEnum REJECTION_POLICY = eINSTANCE.getRejectionPolicy();

	}

} //ThreadPoolPackage
