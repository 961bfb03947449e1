package com.tibco.bw.sharedresource.oebs.model.oebs;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>OEBSConnection</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection()
 * @model
 * @generated
 */
public interface OEBSConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Database_URL</b></em>' attribute.
	 *
	 * @return the value of the '<em>Database_URL</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_Database_URL()
	 * @model
	 * @generated
	 */
	String getDatabase_URL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getDatabase_URL <em>Database_URL</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Database_URL</em>' attribute.
	 * @see #getDatabase_URL()
	 * @generated
	 */
	void setDatabase_URL(String value);

	/**
	 * Returns the value of the '<em><b>APPSUSERNAME</b></em>' attribute.
	 *
	 * @return the value of the '<em>APPSUSERNAME</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_APPSUSERNAME()
	 * @model
	 * @generated
	 */
	String getAPPSUSERNAME();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getAPPSUSERNAME <em>APPSUSERNAME</em>}' attribute.
	 *
	 * @param value the new value of the '<em>APPSUSERNAME</em>' attribute.
	 * @see #getAPPSUSERNAME()
	 * @generated
	 */
	void setAPPSUSERNAME(String value);

	/**
	 * Returns the value of the '<em><b>APPSUserPassword</b></em>' attribute.
	 *
	 * @return the value of the '<em>APPSUserPassword</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_APPSUserPassword()
	 * @model
	 * @generated
	 */
	String getAPPSUserPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getAPPSUserPassword <em>APPSUserPassword</em>}' attribute.
	 *
	 * @param value the new value of the '<em>APPSUserPassword</em>' attribute.
	 * @see #getAPPSUserPassword()
	 * @generated
	 */
	void setAPPSUserPassword(String value);

	/**
	 * Returns the value of the '<em><b>PluginUserName</b></em>' attribute.
	 *
	 * @return the value of the '<em>PluginUserName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_PluginUserName()
	 * @model
	 * @generated
	 */
	String getPluginUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getPluginUserName <em>PluginUserName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>PluginUserName</em>' attribute.
	 * @see #getPluginUserName()
	 * @generated
	 */
	void setPluginUserName(String value);

	/**
	 * Returns the value of the '<em><b>PluginUserPassword</b></em>' attribute.
	 *
	 * @return the value of the '<em>PluginUserPassword</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_PluginUserPassword()
	 * @model
	 * @generated
	 */
	String getPluginUserPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getPluginUserPassword <em>PluginUserPassword</em>}' attribute.
	 *
	 * @param value the new value of the '<em>PluginUserPassword</em>' attribute.
	 * @see #getPluginUserPassword()
	 * @generated
	 */
	void setPluginUserPassword(String value);

	/**
	 * Returns the value of the '<em><b>ReTryCount</b></em>' attribute.
	 *
	 * @return the value of the '<em>ReTryCount</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_ReTryCount()
	 * @model
	 * @generated
	 */
	int getReTryCount();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getReTryCount <em>ReTryCount</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ReTryCount</em>' attribute.
	 * @see #getReTryCount()
	 * @generated
	 */
	void setReTryCount(int value);

	/**
	 * Returns the value of the '<em><b>TimeInterval</b></em>' attribute.
	 *
	 * @return the value of the '<em>TimeInterval</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_TimeInterval()
	 * @model
	 * @generated
	 */
	int getTimeInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getTimeInterval <em>TimeInterval</em>}' attribute.
	 *
	 * @param value the new value of the '<em>TimeInterval</em>' attribute.
	 * @see #getTimeInterval()
	 * @generated
	 */
	void setTimeInterval(int value);

	/**
	 * Returns the value of the '<em><b>MaxConnection</b></em>' attribute.
	 *
	 * @return the value of the '<em>MaxConnection</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_MaxConnection()
	 * @model
	 * @generated
	 */
	int getMaxConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getMaxConnection <em>MaxConnection</em>}' attribute.
	 *
	 * @param value the new value of the '<em>MaxConnection</em>' attribute.
	 * @see #getMaxConnection()
	 * @generated
	 */
	void setMaxConnection(int value);

	/**
	 * Returns the value of the '<em><b>LoginTimeout</b></em>' attribute.
	 *
	 * @return the value of the '<em>LoginTimeout</em>' attribute.
	 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage#getOEBSConnection_LoginTimeout()
	 * @model
	 * @generated
	 */
	int getLoginTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getLoginTimeout <em>LoginTimeout</em>}' attribute.
	 *
	 * @param value the new value of the '<em>LoginTimeout</em>' attribute.
	 * @see #getLoginTimeout()
	 * @generated
	 */
	void setLoginTimeout(int value);

} // OEBSConnection
