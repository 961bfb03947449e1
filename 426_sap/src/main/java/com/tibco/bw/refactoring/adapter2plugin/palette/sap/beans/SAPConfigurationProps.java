package com.tibco.bw.refactoring.adapter2plugin.palette.sap.beans;

/**
 * Plain holder of configuration values. Every value, including counts, intervals and flags, is
 * kept as the raw String it was set with. Nothing here parses, trims, defaults or validates a
 * value. A property never set reads back as null, and each setter accepts null or empty text.
 */
public class SAPConfigurationProps {

	/**
	 * The config name and the two file names are stored independently; setting one never fills in
	 * or derives the others.
	 */
	private String adapterConfigName;
	private String clientFileName;
	private String serverFileName;

	private String connType;
	/**
	 * languageCode and language are separate fields; setting one never updates the other, and
	 * nothing here keeps them consistent.
	 */
	private String languageCode;
	private String language;

	/**
	 * Numeric-looking settings stay text, so "5" and "five" are both accepted. Whoever reads them
	 * must parse the value and handle null and NumberFormatException.
	 */
	private String maxConnections;
	/**
	 * This is a String rather than a boolean, so any text is kept. Only the code reading it
	 * decides which values count as true.
	 */
	private String isConnectionless;
	/**
	 * retryAttempts and maxattempts are separate fields with separate accessors; a value set on
	 * one is never seen through the other.
	 */
	private String retryAttempts;
	private String maxattempts;
	private String retryinterval;
	private String rfctrace;
	private String useSAPGUI;
	private String codePage;
	private String appServer;
	private String systemNumber;
	private String client;
	private String userName;
	private String password;
	private String snc_mode;
	private String snc_partnername;
	private String snc_qop;
	private String snc_lib;
	private String msgServer;
	private String groupName;
	private String lb_systemName;
	/**
	 * The s_-prefixed fields have their own storage. For example, setS_maxConnections("3") leaves
	 * maxConnections unchanged. The same holds for the rfctrace/s_rfcTrace, snc_mode, snc_qop and
	 * snc_lib pairs.
	 */
	private String s_programID;
	private String s_gatewayHost;
	private String s_gatewayService;
	/**
	 * These three s_snc_ fields are stored apart from s_programID, s_gatewayHost and
	 * s_gatewayService; nothing here copies one set into the other.
	 */
	private String s_snc_programID;
	private String s_snc_gatewayHost;
	private String s_snc_gatewayService;
	private String s_connType;
	private String s_maxConnections;
	private String s_maxRetryInterval;
	private String s_rfcTrace;
	private String s_snc_mode;
	private String s_snc_qop;
	private String s_snc_myname;
	private String s_snc_lib;

	/**
	 * @return the adapterConfigName
	 */
	public String getAdapterConfigName() {
		return adapterConfigName;
	}

	/**
	 * @param adapterConfigName the adapterConfigName to set
	 */
	public void setAdapterConfigName(final String adapterConfigName) {
		this.adapterConfigName = adapterConfigName;
	}

	/**
	 * @return the connType
	 */
	public String getConnType() {
		return connType;
	}

	/**
	 * @param connType the connType to set
	 */
	public void setConnType(final String connType) {
		this.connType = connType;
	}

	/**
	 * @return the client
	 */
	public String getClient() {
		return client;
	}

	/**
	 * @param client the client to set
	 */
	public void setClient(final String client) {
		this.client = client;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(final String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		// Returns the value exactly as stored; this class neither masks nor encodes it.
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(final String password) {
		this.password = password;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(final String language) {
		this.language = language;
	}

	/**
	 * @return the rfctrace
	 */
	public String getRfctrace() {
		return rfctrace;
	}

	/**
	 * @param rfctrace the rfctrace to set
	 */
	public void setRfctrace(final String rfctrace) {
		this.rfctrace = rfctrace;
	}

	/**
	 * @return the useSAPGUI
	 */
	public String getUseSAPGUI() {
		return useSAPGUI;
	}

	/**
	 * @param useSAPGUI the useSAPGUI to set
	 */
	public void setUseSAPGUI(final String useSAPGUI) {
		this.useSAPGUI = useSAPGUI;
	}

	/**
	 * @return the codePage
	 */
	public String getCodePage() {
		return codePage;
	}

	/**
	 * @param codePage the codePage to set
	 */
	public void setCodePage(final String codePage) {
		this.codePage = codePage;
	}

	/**
	 * @return the appServer
	 */
	public String getAppServer() {
		return appServer;
	}

	/**
	 * @param appServer the appServer to set
	 */
	public void setAppServer(final String appServer) {
		this.appServer = appServer;
	}

	/**
	 * @return the systemNumber
	 */
	public String getSystemNumber() {
		return systemNumber;
	}

	/**
	 * @param systemNumber the systemNumber to set
	 */
	public void setSystemNumber(final String systemNumber) {
		this.systemNumber = systemNumber;
	}

	/**
	 * @return the snc_mode
	 */
	public String getSnc_mode() {
		return snc_mode;
	}

	/**
	 * @param snc_mode the snc_mode to set
	 */
	public void setSnc_mode(final String snc_mode) {
		this.snc_mode = snc_mode;
	}

	/**
	 * @return the snc_partnername
	 */
	public String getSnc_partnername() {
		return snc_partnername;
	}

	/**
	 * @param snc_partnername the snc_partnername to set
	 */
	public void setSnc_partnername(final String snc_partnername) {
		this.snc_partnername = snc_partnername;
	}

	/**
	 * @return the snc_qop
	 */
	public String getSnc_qop() {
		return snc_qop;
	}

	/**
	 * @param snc_qop the snc_qop to set
	 */
	public void setSnc_qop(final String snc_qop) {
		this.snc_qop = snc_qop;
	}

	/**
	 * @return the snc_lib
	 */
	public String getSnc_lib() {
		return snc_lib;
	}

	/**
	 * @param snc_lib the snc_lib to set
	 */
	public void setSnc_lib(final String snc_lib) {
		this.snc_lib = snc_lib;
	}

	/**
	 * @return the msgServer
	 */
	public String getMsgServer() {
		return msgServer;
	}

	/**
	 * @param msgServer the msgServer to set
	 */
	public void setMsgServer(final String msgServer) {
		this.msgServer = msgServer;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(final String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the lb_systemName
	 */
	public String getLb_systemName() {
		return lb_systemName;
	}

	/**
	 * @param lb_systemName the lb_systemName to set
	 */
	public void setLb_systemName(final String lb_systemName) {
		this.lb_systemName = lb_systemName;
	}

	/**
	 * @return the s_connType
	 */
	public String getS_connType() {
		// Under JavaBeans naming this getter maps to the property s_connType, because the
		// character after the first is not uppercase. Renaming it changes the property name that
		// introspection reports.
		return s_connType;
	}

	/**
	 * @param s_connType the s_connType to set
	 */
	public void setS_connType(final String s_connType) {
		this.s_connType = s_connType;
	}

	/**
	 * @return the s_rfcTrace
	 */
	public String getS_rfcTrace() {
		return s_rfcTrace;
	}

	/**
	 * @param s_rfcTrace the s_rfcTrace to set
	 */
	public void setS_rfcTrace(final String s_rfcTrace) {
		this.s_rfcTrace = s_rfcTrace;
	}

	/**
	 * @return the s_programID
	 */
	public String getS_programID() {
		return s_programID;
	}

	/**
	 * @param s_programID the s_programID to set
	 */
	public void setS_programID(final String s_programID) {
		this.s_programID = s_programID;
	}

	/**
	 * @return the s_gatewayHost
	 */
	public String getS_gatewayHost() {
		return s_gatewayHost;
	}

	/**
	 * @param s_gatewayHost the s_gatewayHost to set
	 */
	public void setS_gatewayHost(final String s_gatewayHost) {
		this.s_gatewayHost = s_gatewayHost;
	}

	/**
	 * @return the s_gatewayService
	 */
	public String getS_gatewayService() {
		return s_gatewayService;
	}

	/**
	 * @param s_gatewayService the s_gatewayService to set
	 */
	public void setS_gatewayService(final String s_gatewayService) {
		this.s_gatewayService = s_gatewayService;
	}

	/**
	 * @return the s_snc_mode
	 */
	public String getS_snc_mode() {
		return s_snc_mode;
	}

	/**
	 * @param s_snc_mode the s_snc_mode to set
	 */
	public void setS_snc_mode(final String s_snc_mode) {
		this.s_snc_mode = s_snc_mode;
	}

	/**
	 * @return the s_snc_qop
	 */
	public String getS_snc_qop() {
		return s_snc_qop;
	}

	/**
	 * @param s_snc_qop the s_snc_qop to set
	 */
	public void setS_snc_qop(final String s_snc_qop) {
		this.s_snc_qop = s_snc_qop;
	}

	/**
	 * @return the s_snc_myname
	 */
	public String getS_snc_myname() {
		return s_snc_myname;
	}

	/**
	 * @param s_snc_myname the s_snc_myname to set
	 */
	public void setS_snc_myname(final String s_snc_myname) {
		this.s_snc_myname = s_snc_myname;
	}

	/**
	 * @return the s_snc_lib
	 */
	public String getS_snc_lib() {
		return s_snc_lib;
	}

	/**
	 * @param s_snc_lib the s_snc_lib to set
	 */
	public void setS_snc_lib(final String s_snc_lib) {
		this.s_snc_lib = s_snc_lib;
	}

	/**
	 * @return the languageCode
	 */
	public String getLanguageCode() {
		return languageCode;
	}

	/**
	 * @param languageCode the languageCode to set
	 */
	public void setLanguageCode(final String languageCode) {
		this.languageCode = languageCode;
	}

	/**
	 * @return the clientFileName
	 */
	public String getClientFileName() {
		return clientFileName;
	}

	/**
	 * @param clientFileName the clientFileName to set
	 */
	public void setClientFileName(final String clientFileName) {
		this.clientFileName = clientFileName;
	}

	/**
	 * @return the serverFileName
	 */
	public String getServerFileName() {
		return serverFileName;
	}

	/**
	 * @param serverFileName the serverFileName to set
	 */
	public void setServerFileName(final String serverFileName) {
		this.serverFileName = serverFileName;
	}

	/**
	 * @return the s_snc_programID
	 */
	public String getS_snc_programID() {
		return s_snc_programID;
	}

	/**
	 * @param s_snc_programID the s_snc_programID to set
	 */
	public void setS_snc_programID(final String s_snc_programID) {
		this.s_snc_programID = s_snc_programID;
	}

	/**
	 * @return the s_snc_gatewayHost
	 */
	public String getS_snc_gatewayHost() {
		return s_snc_gatewayHost;
	}

	/**
	 * @param s_snc_gatewayHost the s_snc_gatewayHost to set
	 */
	public void setS_snc_gatewayHost(final String s_snc_gatewayHost) {
		this.s_snc_gatewayHost = s_snc_gatewayHost;
	}

	/**
	 * @return the s_snc_gatewayService
	 */
	public String getS_snc_gatewayService() {
		return s_snc_gatewayService;
	}

	/**
	 * @param s_snc_gatewayService the s_snc_gatewayService to set
	 */
	public void setS_snc_gatewayService(final String s_snc_gatewayService) {
		this.s_snc_gatewayService = s_snc_gatewayService;
	}

	/**
	 * @return the maxConnections
	 */
	public String getMaxConnections() {
		return maxConnections;
	}

	/**
	 * @param maxConnections the maxConnections to set
	 */
	public void setMaxConnections(final String maxConnections) {
		this.maxConnections = maxConnections;
	}

	/**
	 * @return the isConnectionless
	 */
	public String getIsConnectionless() {
		// The getter follows the field name, and the type is String rather than boolean. JavaBeans
		// introspection therefore reports the property as isConnectionless, not connectionless.
		return isConnectionless;
	}

	/**
	 * @param isConnectionless the isConnectionless to set
	 */
	public void setIsConnectionless(final String isConnectionless) {
		this.isConnectionless = isConnectionless;
	}

	/**
	 * @return the retryAttempts
	 */
	public String getRetryAttempts() {
		return retryAttempts;
	}

	/**
	 * @param retryAttempts the retryAttempts to set
	 */
	public void setRetryAttempts(final String retryAttempts) {
		this.retryAttempts = retryAttempts;
	}

	/**
	 * @return the maxattempts
	 */
	public String getMaxattempts() {
		return maxattempts;
	}

	/**
	 * @param maxattempts the maxattempts to set
	 */
	public void setMaxattempts(final String maxattempts) {
		this.maxattempts = maxattempts;
	}

	/**
	 * @return the retryinterval
	 */
	public String getRetryinterval() {
		return retryinterval;
	}

	/**
	 * @param retryinterval the retryinterval to set
	 */
	public void setRetryinterval(final String retryinterval) {
		this.retryinterval = retryinterval;
	}

	/**
	 * @return the s_maxConnections
	 */
	public String getS_maxConnections() {
		return s_maxConnections;
	}

	/**
	 * @param s_maxConnections the s_maxConnections to set
	 */
	public void setS_maxConnections(final String s_maxConnections) {
		this.s_maxConnections = s_maxConnections;
	}

	/**
	 * @return the s_maxRetryInterval
	 */
	public String getS_maxRetryInterval() {
		return s_maxRetryInterval;
	}

	/**
	 * @param s_maxRetryInterval the s_maxRetryInterval to set
	 */
	public void setS_maxRetryInterval(final String s_maxRetryInterval) {
		this.s_maxRetryInterval = s_maxRetryInterval;
	}

}
