package com.tibco.bw.sharedresource.threadpool.model.threadpool;

import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Thread Pool Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getCoreThreadPoolSize <em>Core Thread Pool Size</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getMaxPoolSize <em>Max Pool Size</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTime <em>Keep Alive Time</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTimeUnit <em>Keep Alive Time Unit</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isAutoStartCoreThreads <em>Auto Start Core Threads</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getThreadNamePrefix <em>Thread Name Prefix</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isDaemon <em>Daemon</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getPriority <em>Priority</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getRejectionPolicy <em>Rejection Policy</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration()
 * @model
 * @generated
 */
public interface ThreadPoolConfiguration extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Core Thread Pool Size</b></em>' attribute.
	 * The default value is <code>"2"</code>.
	 * @return the value of the '<em>Core Thread Pool Size</em>' attribute.
	 * @see #setCoreThreadPoolSize(int)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_CoreThreadPoolSize()
	 * @model default="2"
	 * @generated
	 */
	int getCoreThreadPoolSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getCoreThreadPoolSize <em>Core Thread Pool Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Core Thread Pool Size</em>' attribute.
	 * @see #getCoreThreadPoolSize()
	 * @generated
	 */
	void setCoreThreadPoolSize(int value);

	/**
	 * Returns the value of the '<em><b>Max Pool Size</b></em>' attribute.
	 * The default value is <code>"10"</code>.
	 * @return the value of the '<em>Max Pool Size</em>' attribute.
	 * @see #setMaxPoolSize(int)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_MaxPoolSize()
	 * @model default="10"
	 * @generated
	 */
	int getMaxPoolSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getMaxPoolSize <em>Max Pool Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Max Pool Size</em>' attribute.
	 * @see #getMaxPoolSize()
	 * @generated
	 */
	void setMaxPoolSize(int value);

	/**
	 * Returns the value of the '<em><b>Keep Alive Time</b></em>' attribute.
	 * The default value is <code>"30"</code>.
	 * @return the value of the '<em>Keep Alive Time</em>' attribute.
	 * @see #setKeepAliveTime(int)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_KeepAliveTime()
	 * @model default="30"
	 * @generated
	 */
	int getKeepAliveTime();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTime <em>Keep Alive Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keep Alive Time</em>' attribute.
	 * @see #getKeepAliveTime()
	 * @generated
	 */
	void setKeepAliveTime(int value);

	/**
	 * Returns the value of the '<em><b>Keep Alive Time Unit</b></em>' attribute.
	 * The default value is <code>"SECONDS"</code>.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit}.
	 * @return the value of the '<em>Keep Alive Time Unit</em>' attribute.
	 * @see com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit
	 * @see #setKeepAliveTimeUnit(TimeUnit)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_KeepAliveTimeUnit()
	 * @model default="SECONDS"
	 * @generated
	 */
	TimeUnit getKeepAliveTimeUnit();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getKeepAliveTimeUnit <em>Keep Alive Time Unit</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keep Alive Time Unit</em>' attribute.
	 * @see com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit
	 * @see #getKeepAliveTimeUnit()
	 * @generated
	 */
	void setKeepAliveTimeUnit(TimeUnit value);

	/**
	 * Returns the value of the '<em><b>Auto Start Core Threads</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * @return the value of the '<em>Auto Start Core Threads</em>' attribute.
	 * @see #setAutoStartCoreThreads(boolean)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_AutoStartCoreThreads()
	 * @model default="false"
	 * @generated
	 */
	boolean isAutoStartCoreThreads();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isAutoStartCoreThreads <em>Auto Start Core Threads</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Auto Start Core Threads</em>' attribute.
	 * @see #isAutoStartCoreThreads()
	 * @generated
	 */
	void setAutoStartCoreThreads(boolean value);

	/**
	 * Returns the value of the '<em><b>Thread Name Prefix</b></em>' attribute.
	 * The default value is <code>""</code>.
	 * @return the value of the '<em>Thread Name Prefix</em>' attribute.
	 * @see #setThreadNamePrefix(String)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_ThreadNamePrefix()
	 * @model default=""
	 * @generated
	 */
	String getThreadNamePrefix();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getThreadNamePrefix <em>Thread Name Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Thread Name Prefix</em>' attribute.
	 * @see #getThreadNamePrefix()
	 * @generated
	 */
	void setThreadNamePrefix(String value);

	/**
	 * Returns the value of the '<em><b>Daemon</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * @return the value of the '<em>Daemon</em>' attribute.
	 * @see #setDaemon(boolean)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_Daemon()
	 * @model default="false"
	 * @generated
	 */
	boolean isDaemon();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#isDaemon <em>Daemon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Daemon</em>' attribute.
	 * @see #isDaemon()
	 * @generated
	 */
	void setDaemon(boolean value);

	/**
	 * Returns the value of the '<em><b>Priority</b></em>' attribute.
	 * The default value is <code>"5"</code>.
	 * @return the value of the '<em>Priority</em>' attribute.
	 * @see #setPriority(int)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_Priority()
	 * @model default="5"
	 * @generated
	 */
	int getPriority();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getPriority <em>Priority</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Priority</em>' attribute.
	 * @see #getPriority()
	 * @generated
	 */
	void setPriority(int value);

	/**
	 * Returns the value of the '<em><b>Rejection Policy</b></em>' attribute.
	 * The default value is <code>"BLOCKING"</code>.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy}.
	 * @return the value of the '<em>Rejection Policy</em>' attribute.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy
	 * @see #setRejectionPolicy(RejectionPolicy)
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolPackage#getThreadPoolConfiguration_RejectionPolicy()
	 * @model default="BLOCKING"
	 * @generated
	 */
	RejectionPolicy getRejectionPolicy();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration#getRejectionPolicy <em>Rejection Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Rejection Policy</em>' attribute.
	 * @see com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy
	 * @see #getRejectionPolicy()
	 * @generated
	 */
	void setRejectionPolicy(RejectionPolicy value);

} // ThreadPoolConfiguration
