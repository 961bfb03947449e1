package com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>SAPTIDmanager</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager()
 * @model
 * @generated
 */
public interface SAPTIDmanager extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>IsActive</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsActive</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_IsActive()
	 * @model
	 * @generated
	 */
	String getIsActive();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getIsActive <em>IsActive</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsActive</em>' attribute.
	 * @see #getIsActive()
	 * @generated
	 */
	void setIsActive(String value);

	/**
	 * Returns the value of the '<em><b>DbDriver</b></em>' attribute.
	 *
	 * @return the value of the '<em>DbDriver</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_DbDriver()
	 * @model
	 * @generated
	 */
	String getDbDriver();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getDbDriver <em>DbDriver</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DbDriver</em>' attribute.
	 * @see #getDbDriver()
	 * @generated
	 */
	void setDbDriver(String value);

	/**
	 * Returns the value of the '<em><b>DbURL</b></em>' attribute.
	 *
	 * @return the value of the '<em>DbURL</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_DbURL()
	 * @model
	 * @generated
	 */
	String getDbURL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getDbURL <em>DbURL</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DbURL</em>' attribute.
	 * @see #getDbURL()
	 * @generated
	 */
	void setDbURL(String value);

	/**
	 * Returns the value of the '<em><b>TimeOut</b></em>' attribute.
	 *
	 * @return the value of the '<em>TimeOut</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_TimeOut()
	 * @model
	 * @generated
	 */
	int getTimeOut();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getTimeOut <em>TimeOut</em>}' attribute.
	 *
	 * @param value the new value of the '<em>TimeOut</em>' attribute.
	 * @see #getTimeOut()
	 * @generated
	 */
	void setTimeOut(int value);

	/**
	 * Returns the value of the '<em><b>MaxConn</b></em>' attribute.
	 *
	 * @return the value of the '<em>MaxConn</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_MaxConn()
	 * @model
	 * @generated
	 */
	int getMaxConn();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getMaxConn <em>MaxConn</em>}' attribute.
	 *
	 * @param value the new value of the '<em>MaxConn</em>' attribute.
	 * @see #getMaxConn()
	 * @generated
	 */
	void setMaxConn(int value);

	/**
	 * Returns the value of the '<em><b>Username</b></em>' attribute.
	 *
	 * @return the value of the '<em>Username</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_Username()
	 * @model
	 * @generated
	 */
	String getUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getUsername <em>Username</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Username</em>' attribute.
	 * @see #getUsername()
	 * @generated
	 */
	void setUsername(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 *
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getPassword <em>Password</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>RetryCount</b></em>' attribute.
	 *
	 * @return the value of the '<em>RetryCount</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_RetryCount()
	 * @model
	 * @generated
	 */
	int getRetryCount();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getRetryCount <em>RetryCount</em>}' attribute.
	 *
	 * @param value the new value of the '<em>RetryCount</em>' attribute.
	 * @see #getRetryCount()
	 * @generated
	 */
	void setRetryCount(int value);

	/**
	 * Returns the value of the '<em><b>RetryInterval</b></em>' attribute.
	 *
	 * @return the value of the '<em>RetryInterval</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerPackage#getSAPTIDmanager_RetryInterval()
	 * @model
	 * @generated
	 */
	int getRetryInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager#getRetryInterval <em>RetryInterval</em>}' attribute.
	 *
	 * @param value the new value of the '<em>RetryInterval</em>' attribute.
	 * @see #getRetryInterval()
	 * @generated
	 */
	void setRetryInterval(int value);

} // SAPTIDmanager
