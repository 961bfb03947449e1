/*
 * Holds the settings of one requester service as mutable fields with defaults. The data handlers
 * read it through the catalog they hold: the transaction wrappers and statement logging use
 * getServiceName, and doDBOperation checks isStatementCacheEnabled. The constructor fixes the
 * service name and the database requester, and every other field keeps the default below until its
 * setter is called.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.core.ADBAdapterConstants;
import com.tibco.bw.sharedresource.adbplugin.runtime.DBRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * This class holds the configuration of a requester service.
 */
public class ADBServerCataLog implements ADBAdapterConstants {

	/**
	 * Set to the same value as serviceName by the constructor; no accessor in this class reads it.
	 */
	private String requesterName = null;
	
	private String serviceName = null;

	/**
	 * messageSubject and transportType have getters but no setters here, so they keep null and 0
	 * unless code inside this class assigns them.
	 */
	private String messageSubject = null;

	private int transportType = 0;

	/**
	 * Defaults to a single thread.
	 */
	private int rpcThreadNum = 1;
	
	/**
	 * Has no initializer, so it is 0 until setMaxRows is called.
	 */
	private int maxRows;
	
	private boolean isOneWay;
	
	private String defaultReplySubject = null;
	
	private boolean isRRMode = true;
	
	/**
	 * Starts as an empty map that getCustomOperationMap returns by reference, so a caller that
	 * adds entries changes this catalog's map. setCustomOperationMap swaps the reference rather
	 * than copying entries.
	 */
	private Map<String , RPCCustomOperation> customOperationMap = new HashMap<String, RPCCustomOperation>(); 
	
	private boolean isDefaultSession = true;
	
	/**
	 * Starts empty, matching isDefaultSession being true by default.
	 */
	private String sessionName = "";
	
	private int adbQueueSize = 1000;
	
	private DBRequester dbRequester;
	
	/**
	 * Defaults to 180; the unit depends on the code that reads it.
	 */
	private int timeout = 180;

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * A numeric setting with default 1, kept apart from isStatementCacheEnabled, which defaults to
	 * false. doDBOperation logs the statement cache only when that flag is true.
	 */
	private int stmtCache = 1;
	
	/**
	 * Default patterns for date, time and timestamp values. The timestamp pattern is the date and
	 * time patterns joined by a space, followed by a fractional-second field.
	 */
	private String datePattern = "yyyy-MM-dd";
	
	private String timePattern = "HH:mm:ss";
	
	private String timestampPattern = "yyyy-MM-dd HH:mm:ss.S";
	
	private boolean isStatementCacheEnabled = false;
	
	private int adbQueueTimeout = 500;

	/**
	 * Constructor
	 */
	public ADBServerCataLog(String serviceName, DBRequester dbRequester) {
		// The same name is stored as both requesterName and serviceName.
		this.requesterName = serviceName;
		this.serviceName = serviceName;
		this.dbRequester = dbRequester;
	}

	/**
	 * The name of the RVRPCServer Service
	 * 
	 * @return String
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * The Finding Key - a unique subject that the Server uses to receive messages.
	 * 
	 * @return String
	 */
	public String getMessageSubject() {
		return messageSubject;
	}

	/**
	 * The Service message transport type
	 * 
	 * @return int
	 */
	public int getTransportType() {
		return transportType;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public boolean isOneWay() {
		return isOneWay;
	}

	public void setOneWay(boolean isOneWay) {
		this.isOneWay = isOneWay;
	}

	public String getDefaultReplySubject() {
		return defaultReplySubject;
	}

	public void setDefaultReplySubject(String defaultReplySubject) {
		this.defaultReplySubject = defaultReplySubject;
	}

	public Map<String, RPCCustomOperation> getCustomOperationMap() {
		return customOperationMap;
	}

	public void setCustomOperationMap(
			Map<String, RPCCustomOperation> customOperationMap) {
		this.customOperationMap = customOperationMap;
	}

	public int getRpcThreadNum() {
		return rpcThreadNum;
	}

	public DBRequester getDbRequester() {
		return dbRequester;
	}

	public void setDbRequester(DBRequester dbRequester) {
		this.dbRequester = dbRequester;
	}

	public void setRpcThreadNum(int rpcThreadNum) {
		this.rpcThreadNum = rpcThreadNum;
	}

	public boolean isDefaultSession() {
		return isDefaultSession;
	}

	public void setDefaultSession(boolean isDefaultSession) {
		this.isDefaultSession = isDefaultSession;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public int getAdbQueueSize() {
		return adbQueueSize;
	}

	public void setAdbQueueSize(int adbQueueSize) {
		this.adbQueueSize = adbQueueSize;
	}

	public int getAdbQueueTimeout() {
		return adbQueueTimeout;
	}

	public void setAdbQueueTimeout(int adbQueueTimeout) {
		this.adbQueueTimeout = adbQueueTimeout;
	}

	public String getDatePattern() {
		return datePattern;
	}

	public void setDatePattern(String datePattern) {
		this.datePattern = datePattern;
	}

	public String getTimePattern() {
		return timePattern;
	}

	public void setTimePattern(String timePattern) {
		this.timePattern = timePattern;
	}

	public String getTimestampPattern() {
		return timestampPattern;
	}

	public void setTimestampPattern(String timestampPattern) {
		this.timestampPattern = timestampPattern;
	}


	public int getStmtCache() {
		return stmtCache;
	}

	public void setStmtCache(int stmtCache) {
		this.stmtCache = stmtCache;
	}

	public boolean isStatementCacheEnabled() {
		return isStatementCacheEnabled;
	}

	public void setStatementCacheEnabled(boolean isStatementCacheEnabled) {
		this.isStatementCacheEnabled = isStatementCacheEnabled;
	}

}
