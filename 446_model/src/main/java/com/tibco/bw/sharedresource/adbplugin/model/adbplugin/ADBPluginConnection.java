package com.tibco.bw.sharedresource.adbplugin.model.adbplugin;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ADBPlugin Connection</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection()
 * @model
 * @generated
 */
public interface ADBPluginConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>JDBCConnection</b></em>' attribute.
	 *
	 * @return the value of the '<em>JDBCConnection</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_JDBCConnection()
	 * @model
	 * @generated
	 */
	String getJDBCConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getJDBCConnection <em>JDBCConnection</em>}' attribute.
	 *
	 * @param value the new value of the '<em>JDBCConnection</em>' attribute.
	 * @see #getJDBCConnection()
	 * @generated
	 */
	void setJDBCConnection(String value);

	/**
	 * Returns the value of the '<em><b>EventPoller</b></em>' reference.
	 *
	 * @return the value of the '<em>EventPoller</em>' reference.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_EventPoller()
	 * @model
	 * @generated
	 */
	EList<EventPoller> getEventPoller();

	/**
	 * Returns the value of the '<em><b>DefaultSchema</b></em>' attribute.
	 *
	 * @return the value of the '<em>DefaultSchema</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_DefaultSchema()
	 * @model
	 * @generated
	 */
	String getDefaultSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDefaultSchema <em>DefaultSchema</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DefaultSchema</em>' attribute.
	 * @see #getDefaultSchema()
	 * @generated
	 */
	void setDefaultSchema(String value);

	/**
	 * Returns the value of the '<em><b>Vendor</b></em>' attribute.
	 *
	 * @return the value of the '<em>Vendor</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_Vendor()
	 * @model
	 * @generated
	 */
	String getVendor();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getVendor <em>Vendor</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Vendor</em>' attribute.
	 * @see #getVendor()
	 * @generated
	 */
	void setVendor(String value);

	/**
	 * Returns the value of the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @return the value of the '<em>Uuid</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_Uuid()
	 * @model
	 * @generated
	 */
	String getUuid();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getUuid <em>Uuid</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Uuid</em>' attribute.
	 * @see #getUuid()
	 * @generated
	 */
	void setUuid(String value);

	/**
	 * Returns the value of the '<em><b>Db2Type</b></em>' attribute.
	 *
	 * @return the value of the '<em>Db2Type</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_Db2Type()
	 * @model
	 * @generated
	 */
	String getDb2Type();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDb2Type <em>Db2Type</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Db2Type</em>' attribute.
	 * @see #getDb2Type()
	 * @generated
	 */
	void setDb2Type(String value);

	/**
	 * Returns the value of the '<em><b>Db2AS400Library</b></em>' attribute.
	 *
	 * @return the value of the '<em>Db2AS400Library</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_Db2AS400Library()
	 * @model
	 * @generated
	 */
	String getDb2AS400Library();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getDb2AS400Library <em>Db2AS400Library</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Db2AS400Library</em>' attribute.
	 * @see #getDb2AS400Library()
	 * @generated
	 */
	void setDb2AS400Library(String value);

	/**
	 * Returns the value of the '<em><b>ClientInfo</b></em>' attribute.
	 *
	 * @return the value of the '<em>ClientInfo</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_ClientInfo()
	 * @model
	 * @generated
	 */
	boolean isClientInfo();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#isClientInfo <em>ClientInfo</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ClientInfo</em>' attribute.
	 * @see #isClientInfo()
	 * @generated
	 */
	void setClientInfo(boolean value);

	/**
	 * Returns the value of the '<em><b>NoOfThreads</b></em>' attribute.
	 *
	 * @return the value of the '<em>NoOfThreads</em>' attribute.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_NoOfThreads()
	 * @model
	 * @generated
	 */
	int getNoOfThreads();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection#getNoOfThreads <em>NoOfThreads</em>}' attribute.
	 *
	 * @param value the new value of the '<em>NoOfThreads</em>' attribute.
	 * @see #getNoOfThreads()
	 * @generated
	 */
	void setNoOfThreads(int value);

	/**
	 * Returns the value of the '<em><b>DbMerger</b></em>' reference.
	 *
	 * @return the value of the '<em>DbMerger</em>' reference.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_DbMerger()
	 * @model
	 * @generated
	 */
	EList<DBMerger> getDbMerger();

	/**
	 * Returns the value of the '<em><b>DbRequester</b></em>' reference.
	 *
	 * @return the value of the '<em>DbRequester</em>' reference.
	 * @see com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage#getADBPluginConnection_DbRequester()
	 * @model
	 * @generated
	 */
	EList<DBRequester> getDbRequester();

} // ADBPluginConnection
