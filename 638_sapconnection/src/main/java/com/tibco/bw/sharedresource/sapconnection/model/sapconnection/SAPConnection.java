package com.tibco.bw.sharedresource.sapconnection.model.sapconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Model of one SAP Connection shared resource. Attributes fall into groups by prefix: plain names
 * for the client connection, snc_ for its SNC variant, and lb_ alongside msgServer, systemName and
 * groupName. The c_ and s_ prefixes cover further client and server settings, and s_snc_ covers
 * the server's SNC variant. The 56 attributes from clientConnName through sapConnAlias line up in
 * order with IDs 1 to 56 in SAPConnectionConfigurationIDs. Adding or reordering attributes there
 * must keep both lists in step. languageCode, threadNum, source, jmsConnection, bootstrapServers
 * and the two connection strings have no ID. Boolean getters prefix the attribute name with "is",
 * which gives isIsConnectionless for the attribute isConnectionless. Renaming that attribute would
 * change the accessor name. The int and boolean attributes cannot be null, so their getters cannot
 * tell an unset value apart from 0 or false.
 */
public interface SAPConnection extends SubstitutableObject{
	   
	/**
	 * Returns the value of the '<em><b>clientConnName</b></em>' attribute.
	 */

	String getClientConnName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getClientConnName <em>clientConnName</em>}' attribute.
	 */

	void setClientConnName(String value);

	/**
	 * Returns the value of the '<em><b>connType</b></em>' attribute.
	 */

	String getConnType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getConnType <em>connType</em>}' attribute.
	 */

	void setConnType(String value);

	/**
	 * Returns the value of the '<em><b>client</b></em>' attribute.
	 */

	String getClient();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getClient <em>client</em>}' attribute.
	 */

	void setClient(String value);

	/**
	 * Returns the value of the '<em><b>userName</b></em>' attribute.
	 */

	String getUserName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getUserName <em>userName</em>}' attribute.
	 */

	void setUserName(String value);

	/**
	 * Returns the value of the '<em><b>password</b></em>' attribute.
	 */

	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getPassword <em>password</em>}' attribute.
	 */

	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>language</b></em>' attribute.
	 */

	String getLanguage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getLanguage <em>language</em>}' attribute.
	 */

	void setLanguage(String value);

	/**
	 * Returns the value of the '<em><b>maxConnections</b></em>' attribute.
	 */

	int getMaxConnections();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getMaxConnections <em>maxConnections</em>}' attribute.
	 */

	void setMaxConnections(int value);

	/**
	 * Returns the value of the '<em><b>isConnectionless</b></em>' attribute.
	 */

	boolean isIsConnectionless();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#isIsConnectionless <em>isConnectionless</em>}' attribute.
	 */

	void setIsConnectionless(boolean value);

	/**
	 * Returns the value of the '<em><b>maxAttempts</b></em>' attribute.
	 */

	int getMaxAttempts();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getMaxAttempts <em>maxAttempts</em>}' attribute.
	 */

	void setMaxAttempts(int value);

	/**
	 * Returns the value of the '<em><b>retryInterval</b></em>' attribute.
	 */

	int getRetryInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getRetryInterval <em>retryInterval</em>}' attribute.
	 */

	void setRetryInterval(int value);

	/**
	 * Returns the value of the '<em><b>rfcTrace</b></em>' attribute.
	 */

	String getRfcTrace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getRfcTrace <em>rfcTrace</em>}' attribute.
	 */

	void setRfcTrace(String value);

	/**
	 * Returns the value of the '<em><b>useSAPGUI</b></em>' attribute.
	 */

	String getUseSAPGUI();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getUseSAPGUI <em>useSAPGUI</em>}' attribute.
	 */

	void setUseSAPGUI(String value);

	/**
	 * Returns the value of the '<em><b>codePage</b></em>' attribute.
	 */

	String getCodePage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getCodePage <em>codePage</em>}' attribute.
	 */

	void setCodePage(String value);

	
	
	
	/**
	 * Returns the value of the '<em><b>appServer</b></em>' attribute.
	 */

	String getAppServer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getAppServer <em>appServer</em>}' attribute.
	 */

	void setAppServer(String value);
	
	
	/**
	 * Returns the value of the '<em><b>systemNumber</b></em>' attribute.
	 */

	String getSystemNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSystemNumber <em>systemNumber</em>}' attribute.
	 */

	void setSystemNumber(String value);
	
	
	/**
	 * Returns the value of the '<em><b>snc_appServer</b></em>' attribute.
	 */

	String getSnc_appServer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_appServer <em>snc_appServer</em>}' attribute.
	 */

	void setSnc_appServer(String value);
	
	/**
	 * Returns the value of the '<em><b>snc_systemNumber</b></em>' attribute.
	 */

	String getSnc_systemNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_systemNumber <em>snc_systemNumber</em>}' attribute.
	 */

	void setSnc_systemNumber(String value);
	
	
	/**
	 * Returns the value of the '<em><b>snc_client</b></em>' attribute.
	 */

	String getSnc_client();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_client <em>snc_client</em>}' attribute.
	 */

	void setSnc_client(String value);
	
	/**
	 * Returns the value of the '<em><b>snc_userName</b></em>' attribute.
	 */

	String getSnc_userName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_userName <em>snc_userName</em>}' attribute.
	 */

	void setSnc_userName(String value);
	
	/**
	 * Returns the value of the '<em><b>snc_password</b></em>' attribute.
	 */

	String getSnc_password();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_password <em>snc_password</em>}' attribute.
	 */

	void setSnc_password(String value);
	
	
	/**
	 * Returns the value of the '<em><b>snc_mode</b></em>' attribute.
	 */

	String getSnc_mode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_mode <em>snc_mode</em>}' attribute.
	 */

	void setSnc_mode(String value);
	
	/**
	 * Returns the value of the '<em><b>snc_partnername</b></em>' attribute.
	 */

	String getSnc_partnername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_partnername <em>snc_partnername</em>}' attribute.
	 */

	void setSnc_partnername(String value);
	

	
	/**
	 * Returns the value of the '<em><b>snc_qop</b></em>' attribute.
	 */

	String getSnc_qop();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_qop <em>snc_qop</em>}' attribute.
	 */

	void setSnc_qop(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>snc_lib</b></em>' attribute.
	 */

	String getSnc_lib();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_lib <em>snc_lib</em>}' attribute.
	 */

	void setSnc_lib(String value);
	
	
	/**
	 * Returns the value of the '<em><b>snc_Bsso</b></em>' attribute.
	 */

	String getSnc_Bsso();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_Bsso <em>snc_Bsso</em>}' attribute.
	 */

	void setSnc_Bsso(String value);
	
	
	/**
	 * Returns the value of the '<em><b>snc_SSOrecv</b></em>' attribute.
	 */

	String getSnc_SSOrecv();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_SSOrecv <em>snc_SSOrecv</em>}' attribute.
	 */

	void setSnc_SSOrecv(String value);
	
	
	/**
	 * Returns the value of the '<em><b>snc_x509</b></em>' attribute.
	 */

	String getSnc_x509();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSnc_x509 <em>snc_x509</em>}' attribute.
	 */

	void setSnc_x509(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>msgServer</b></em>' attribute.
	 */

	String getMsgServer();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getMsgServer <em>msgServer</em>}' attribute.
	 */

	void setMsgServer(String value);
	
	
	/**
	 * Returns the value of the '<em><b>systemName</b></em>' attribute.
	 */

	String getSystemName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSystemName <em>systemName</em>}' attribute.
	 */

	void setSystemName(String value);
	
	/**
	 * Returns the value of the '<em><b>groupName</b></em>' attribute.
	 */

	String getGroupName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getGroupName <em>groupName</em>}' attribute.
	 */

	void setGroupName(String value);
	
	
	/**
	 * Returns the value of the '<em><b>lb_client</b></em>' attribute.
	 */

	String getLb_client();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getLb_client <em>lb_client</em>}' attribute.
	 */

	void setLb_client(String value);
	
	/**
	 * Returns the value of the '<em><b>lb_userName</b></em>' attribute.
	 */

	String getLb_userName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getLb_userName <em>lb_userName</em>}' attribute.
	 */

	void setLb_userName(String value);
	
	
	/**
	 * Returns the value of the '<em><b>lb_password</b></em>' attribute.
	 */

	String getLb_password();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getLb_password <em>lb_password</em>}' attribute.
	 */

	void setLb_password(String value);
	
	
	/**
	 * Returns the value of the '<em><b>inboundServices</b></em>' attribute.
	 */

	boolean isInboundServices();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#isInboundServices <em>inboundServices</em>}' attribute.
	 */

	void setInboundServices(boolean value);
	
	
	/**
	 * Returns the value of the '<em><b>c_maxConnections</b></em>' attribute.
	 */

	int getC_maxConnections();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getC_maxConnections <em>c_maxConnections</em>}' attribute.
	 */

	void setC_maxConnections(int value);
	
	
	/**
	 * Returns the value of the '<em><b>c_expirationTime</b></em>' attribute.
	 */

	int getC_expirationTime();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getC_expirationTime <em>c_expirationTime</em>}' attribute.
	 */

	void setC_expirationTime(int value);
	
	
	/**
	 * Returns the value of the '<em><b>c_expirationCheckPeriod</b></em>' attribute.
	 */

	int getC_expirationCheckPeriod();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getC_expirationCheckPeriod <em>c_expirationCheckPeriod</em>}' attribute.
	 */

	void setC_expirationCheckPeriod(int value);
	
	/**
	 * Returns the value of the '<em><b>c_sapRepository_property</b></em>' attribute.
	 */
	boolean isC_sapRepository_property();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#isC_sapRepository_property <em>c_sapRepository_property</em>}' attribute.
	 */
	void setC_sapRepository_property(boolean value);
	
	
	/**
	 * Returns the value of the '<em><b>s_enabled</b></em>' attribute.
	 */
	boolean isS_enabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#isS_enabled <em>s_enabled</em>}' attribute.
	 */
	void setS_enabled(boolean value);
	
	/**
	 * Returns the value of the '<em><b>s_serverConnName</b></em>' attribute.
	 */

	String getS_serverConnName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_serverConnName <em>s_serverConnName</em>}' attribute.
	 */

	void setS_serverConnName(String value);
	
	

	/**
	 * Returns the value of the '<em><b>s_connType</b></em>' attribute.
	 */

	String getS_connType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_connType <em>s_connType</em>}' attribute.
	 */

	void setS_connType(String value);
	
	
	/**
	 * Returns the value of the '<em><b>s_bDynamicPool</b></em>' attribute.
	 */

	boolean isS_bDynamicPool();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#isS_bDynamicPool <em>s_bDynamicPool</em>}' attribute.
	 */

	void setS_bDynamicPool(boolean value);
	
	/**
	 * Returns the value of the '<em><b>s_maxConnections</b></em>' attribute.
	 */

	int getS_maxConnections();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_maxConnections <em>s_maxConnections</em>}' attribute.
	 */

	void setS_maxConnections(int value);
	
	/**
	 * Returns the value of the '<em><b>s_maxRetryInterval</b></em>' attribute.
	 */

	int getS_maxRetryInterval();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_maxRetryInterval <em>s_maxRetryInterval</em>}' attribute.
	 */

	void setS_maxRetryInterval(int value);
	
	
	/**
	 * Returns the value of the '<em><b>s_rfcTrace</b></em>' attribute.
	 */

	String getS_rfcTrace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_rfcTrace <em>s_rfcTrace</em>}' attribute.
	 */

	void setS_rfcTrace(String value);
	
	

	/**
	 * Returns the value of the '<em><b>s_programID</b></em>' attribute.
	 */

	String getS_programID();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_programID <em>s_programID</em>}' attribute.
	 */

	void setS_programID(String value);
	
	/**
	 * Returns the value of the '<em><b>s_gatewayHost</b></em>' attribute.
	 */

	String getS_gatewayHost();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_gatewayHost <em>s_gatewayHost</em>}' attribute.
	 */

	void setS_gatewayHost(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>s_gatewayService</b></em>' attribute.
	 */

	String getS_gatewayService();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_gatewayService <em>s_gatewayService</em>}' attribute.
	 */
	void setS_gatewayService(String value);
	
	
	

	/**
	 * Returns the value of the '<em><b>s_snc_programID</b></em>' attribute.
	 */

	String getS_snc_programID();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_programID <em>s_snc_programID</em>}' attribute.
	 */

	void setS_snc_programID(String value);
	
	/**
	 * Returns the value of the '<em><b>s_snc_gatewayHost</b></em>' attribute.
	 */

	String getS_snc_gatewayHost();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_gatewayHost <em>s_snc_gatewayHost</em>}' attribute.
	 */

	void setS_snc_gatewayHost(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>s_snc_gatewayService</b></em>' attribute.
	 */

	String getS_snc_gatewayService();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_gatewayService <em>s_snc_gatewayService</em>}' attribute.
	 */

	void setS_snc_gatewayService(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>s_snc_mode</b></em>' attribute.
	 */

	String getS_snc_mode();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_mode <em>s_snc_mode</em>}' attribute.
	 */

	void setS_snc_mode(String value);
	
	
	/**
	 * Returns the value of the '<em><b>s_snc_qop</b></em>' attribute.
	 */

	String getS_snc_qop();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_qop <em>s_snc_qop</em>}' attribute.
	 */

	void setS_snc_qop(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>s_snc_myname</b></em>' attribute.
	 */

	String getS_snc_myname();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_myname <em>s_snc_myname</em>}' attribute.
	 */

	void setS_snc_myname(String value);
	
	
	
	/**
	 * Returns the value of the '<em><b>s_snc_lib</b></em>' attribute.
	 */

	String getS_snc_lib();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getS_snc_lib <em>s_snc_lib</em>}' attribute.
	 */

	void setS_snc_lib(String value);
	
	/**
	 * Returns the value of the '<em><b>sapConnAlias</b></em>' attribute.
	 */
	String getSapConnAlias();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSapConnAlias <em>sapConnAlias</em>}' attribute.
	 */

	void setSapConnAlias(String value);
	
	/**
	 * Returns the value of the '<em><b>languageCode</b></em>' attribute.
	 */
	String getLanguageCode();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getLanguageCode <em>languageCode</em>}' attribute.
	 */
	void setLanguageCode(String value);
	
	/**
	 * Returns the value of the '<em><b>threadNum</b></em>' attribute.
	 */
	int getThreadNum();
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getThreadNum <em>threadNum</em>}' attribute.
	 */
	
	void setThreadNum(int value);
	/**
	 * Returns the value of the '<em><b>source</b></em>' attribute.
	 */
	String getSource();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getSource <em>source</em>}' attribute.
	 */
	
	void setSource(String value);
	/**
	 * Returns the value of the '<em><b>jmsConnection</b></em>' attribute.
	 */
	String getJmsConnection();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getJmsConnection <em>jmsConnection</em>}' attribute.
	 */
	void setJmsConnection(String value);
	/**
	 * Returns the value of the '<em><b>bootstrapServers</b></em>' attribute.
	 */
	String getBootstrapServers();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getBootstrapServers <em>bootstrapServers</em>}' attribute.
	 */
	
	void setBootstrapServers(String value);
	/**
	 * Returns the value of the '<em><b>clientConnectionString</b></em>' feature.
	 * @return the value of the '<em>clientConnectionString</em>' attribute.
	 */
	
	String getClientConnectionString();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getClientConnectionString <em>clientConnectionString</em>}' attribute.
	 * @param value the new value of the '<em>clientConnectionString</em>' attribute.
	 */
	
	void setClientConnectionString(String value);
	
	/**
	 * Returns the value of the '<em><b>serverConnectionString</b></em>' attribute.
	 * 
	 * @return the value of the '<em>serverConnectionString</em>' attribute.
	 */
	 String getServerConnectionString();
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection#getServerConnectionString <em>serverConnectionString</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>serverConnectionString</em>' attribute.
	 */
	 void setServerConnectionString(String value);
	 
}
