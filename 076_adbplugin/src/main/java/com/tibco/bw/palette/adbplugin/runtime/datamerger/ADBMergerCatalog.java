/*
 * Holds the settings of one merger service: names, queue and timeout values, date and time
 * patterns, exception-table options, and the relations between tables. Most members are plain
 * accessors. initAssocialMap turns association strings into a parent-to-children map and a
 * child-to-key-mapping map. getTableUserKeyList finds a table's user-key columns in the DBMerger
 * table configuration tree and caches them by table name. Collection getters return the live maps
 * and setters replace them outright, so calling setAssociaMap or setPa_childMap after
 * initAssocialMap discards what it built.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.sharedresource.adbplugin.runtime.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADBMergerCatalog {
	 
	private String mergerName = null;

	private String messageSubject = null;

	private int transportType = 0;

	private int batchCommitTimeout = 10000;

	private String preComitStodPrcdName = null;
	
	private boolean isUsingPreCommitStPrcd = false;
	
	private boolean isUsingOpExcpTable = false;
	
	private String opqueExcpTable = null;
	
	private boolean setEmptyStringToDefault;
	
	private String dbdestinationTable = null; 
	/**
	 * ADBMergerBulkProcess uses this name as the key for its cached insert statement.
	 */
	private  String aedestinationTable = null;

	private Map<String,String> excpTableMap = new HashMap<String,String>();
	
	private Map<String,String> dbexcpTableMap = new HashMap<String,String>(); 
	
	/**
	 * Keyed by child table; each value maps a child key column to the parent key column it refers
	 * to, as filled by initAssocialMap.
	 */
	private Map<String,Map<String,String>> associaMap = new HashMap<String,Map<String,String>>();
	
	public void setAssociaMap(Map<String, Map<String, String>> associaMap) {
		this.associaMap = associaMap;
	}

	//(key: parent , values: children )
	private Map<String,ArrayList<String>> pa_childMap = new HashMap<String,ArrayList<String>>(); 
	
	//key : tableName  , values: user keys
	private Map<String,List<String>> userKeyMap = new HashMap<String,List<String>>();
	
	private Map<String,Integer> dateTypeColumnMap = new HashMap<String, Integer>();
	
	private Map<String,String> tableMap = new HashMap<String, String>();
	
	private boolean useSerial = false;
	
	private int subThreadNum = 0;
	
	private boolean isUsingExceptionTable = true;
	
	  private String sessionName;
	  private String qosReplySender;
	  private boolean isDefaultSession = true;

	  private int adbQueueSize = 1000;

	  private int adbQueueTimeout = 500;
	  
	  private boolean isUseSubBulkErrorHandle = false;
	  
	  
	  private String datePattern = "yyyy-MM-dd";
	  private String timePattern = "HH:mm:ss";
	  private String timestampPattern = "yyyy-MM-dd HH:mm:ss.S";
	 
	  /**
	   * Passed to DBUtil.adjustQualifierForTableName when the bulk processor resolves a table's
	   * column metadata for binding.
	   */
	  private Map<String,String> runtimeSchemaMapping = new HashMap<String,String>();

	public Map<String, String> getRuntimeSchemaMapping() {
		return runtimeSchemaMapping;
	}

	public void setRuntimeSchemaMapping(
			Map<String, String> runtimeSchemaMapping) {
		this.runtimeSchemaMapping = runtimeSchemaMapping;
	}

	private boolean setEmptyStringAsNULL;

	public boolean isSetEmptyStringAsNULL() {
		return setEmptyStringAsNULL;
	}

	public void setSetEmptyStringAsNULL(boolean setEmptyStringAsNULL) {
		this.setEmptyStringAsNULL = setEmptyStringAsNULL;
	}

	private DBMerger dbMerger;
	
	/**
	 * Only the service name and DBMerger are set here; every other setting keeps its field default
	 * until its setter runs.
	 */
	public ADBMergerCatalog(String serviceName,DBMerger dbMerger){
		this.mergerName=serviceName;
		this.dbMerger=dbMerger;
	}

	public int getBatchCommitTimeout() {
		return batchCommitTimeout;
	}

	public void setBatchCommitTimeout(int batchCommitTimeout) {
		this.batchCommitTimeout = batchCommitTimeout;
	}

	public String getPreComitStodPrcdName() {
		return preComitStodPrcdName;
	}

	public void setPreComitStodPrcdName(String preComitStodPrcdName) {
		this.preComitStodPrcdName = preComitStodPrcdName;
	}

	public boolean isUsingPreCommitStPrcd() {
		return isUsingPreCommitStPrcd;
	}

	public void setUsingPreCommitStPrcd(boolean isUsingPreCommitStPrcd) {
		this.isUsingPreCommitStPrcd = isUsingPreCommitStPrcd;
	}
	
	public boolean isUsingExceptionTable() {
		return isUsingExceptionTable;
	}

	public void setUsingExceptionTable(boolean isUsingExceptionTable) {
		this.isUsingExceptionTable = isUsingExceptionTable;
	}

	public boolean isUsingOpExcpTable() {
		return isUsingOpExcpTable;
	}

	public void setUsingOpExcpTable(boolean isUsingOpExcpTable) {
		this.isUsingOpExcpTable = isUsingOpExcpTable;
	}

	public String getOpqueExcpTable() {
		return opqueExcpTable;
	}

	public void setOpqueExcpTable(String opqueExcpTable) {
		this.opqueExcpTable = opqueExcpTable;
	}

	
	public String getDbdestinationTable() {
		return dbdestinationTable;
	}


	public void setAedestinationTable(String aedestinationTable) {
		this.aedestinationTable = aedestinationTable;
	}

	
	public  String getAedestinationTable() {
		return aedestinationTable;
	}

	public Map<String,String> getExcpTableMap() {
		return excpTableMap;
	}

	public void setExcpTableMap(Map<String,String> excpTableMap) {
		this.excpTableMap = excpTableMap;
	}

	public Map<String,String> getDbexcpTableMap() {
		return dbexcpTableMap;
	}

	public void setDbexcpTableMap(Map<String,String> dbexcpTableMap) {
		this.dbexcpTableMap = dbexcpTableMap;
	}

	public Map<String, Map<String, String>> getAssociaMap() {
		return associaMap;
	}


	// each association has the form "parentTable.parentKey^childTable.childKey"
	public void initAssocialMap(ArrayList<String> assocList){
		// Walks the list from last to first; the condition i>0||i==0 equals i>=0. Children
		// therefore come out in reverse input order. When two associations give the same child key
		// for one child table, the earlier entry in the list is written last and wins.
		for (int i=assocList.size() -1;i>0||i==0;i--){
			String association = assocList.get(i);
			// Splitting on the caret gives the parent side at index 0 and the child side at index
			// 1; an entry without a caret throws ArrayIndexOutOfBoundsException here.
			String rightassociation = association.split("\\^")[1];
			String leftassociation = association.split("\\^")[0];
			// lastIndexOf keeps any schema prefix with the table name. For
			// SCH.ORDERS.ID^SCH.ITEMS.ORDER_ID, the parent is SCH.ORDERS with key ID and the child
			// is SCH.ITEMS with key ORDER_ID. A side with no dot gives -1, and the substring call
			// below then throws.
			int rightindex = rightassociation.lastIndexOf('.');
			int leftindex = leftassociation.lastIndexOf('.');
			String rightPoint = rightassociation.substring(0, rightindex);
			String leftPoint = leftassociation.substring(0, leftindex);
			// A child already listed for this parent is not added again, so repeated associations
			// between the same two tables leave one entry.
			if (pa_childMap.containsKey(leftPoint)){
				if (!pa_childMap.get(leftPoint).contains(rightPoint))
					pa_childMap.get(leftPoint).add(rightPoint);
			}else{
				ArrayList<String> children = new ArrayList<String>();
				children.add(rightPoint);
				pa_childMap.put(leftPoint, children);				 
			}
			String parentKey = leftassociation.substring(leftindex + 1,leftassociation.length());
			String childKey = rightassociation.substring(rightindex+ 1,rightassociation.length());
			// Stores childKey to parentKey under the child table; in the example, SCH.ITEMS maps
			// ORDER_ID to ID.
			if (associaMap.containsKey(rightPoint)){
				associaMap.get(rightPoint).put(childKey, parentKey);
			}else{
				Map<String,String> rightList = new HashMap<String,String>(); 
				rightList.put(childKey, parentKey);
				associaMap.put(rightPoint, rightList);
				
			}			 
		}
	}

	public Map<String, ArrayList<String>> getPa_childMap() {
		return pa_childMap;
	}
	

	public void setPa_childMap(Map<String, ArrayList<String>> pa_childMap) {
		this.pa_childMap = pa_childMap;
	}
	
	/**
	 * Searches once per table name and caches the result, including an empty list, so a table
	 * without user keys is not searched again. The search starts at the DBMerger's root table
	 * configuration.
	 */
	public List<String> getTableUserKeyList(String tableName){
		List<String> userKeyList = userKeyMap.get(tableName);
		if(userKeyList==null){
			userKeyList = new ArrayList<String>();
			userKeyList = getUserKeyList(tableName,dbMerger.getTable().getTableConfiguration());
			userKeyMap.put(tableName, userKeyList);
		}
		return userKeyList;
	}
	
	/**
	 * Depth-first search by case-insensitive table name. A matching node returns the names of its
	 * rows flagged as user keys, even if there are none, without looking at its children.
	 * Otherwise the children are searched in order and the first non-empty result is returned. An
	 * empty result from one child does not stop the search, so a later same-named table can supply
	 * keys. If nothing matches, the list is empty.
	 */
	private List<String> getUserKeyList (String tableName, TableConfiguration tableConfiguration){
		List<String> keyList = new ArrayList<String>();
		
		if (tableConfiguration.getName().equalsIgnoreCase(tableName)){
			 for (Row row : tableConfiguration.getRows()) {
				if (row.isUserKey()){
					keyList.add(row.getName());
				}
			}
			return keyList; 
		}
	
		for (Object childTab : tableConfiguration.getChild()){
			// Children are iterated as Object and cast, so any child that is not a
			// TableConfiguration throws ClassCastException.
			TableConfiguration childTabConfiguration = (TableConfiguration)childTab;
			keyList = getUserKeyList(tableName,childTabConfiguration);
			if (keyList.size() > 0)
				return keyList; 
		}
		return keyList;
		
	}
	 

	public Map<String, String> getTableMap() {
		return tableMap;
	}
	
	public void setTableMap(Map<String, String> tableMap) {
		this.tableMap = tableMap;
	}	


	public Map<String, Integer> getDateTypeColumnMap() {
		return dateTypeColumnMap;
	}

	public void setDateTypeColumnMap(Map<String, Integer> dateTypeColumnMap) {
		this.dateTypeColumnMap = dateTypeColumnMap;
	}

	public boolean isUseSerial() {
		return useSerial;
	}
	
	public void setUseSerial(boolean useSerial) {
		this.useSerial = useSerial;
	}

	public int getSubThreadNum() {
		return subThreadNum;
	}

	public void setSubThreadNum(int subThreadNum) {
		this.subThreadNum = subThreadNum;
	}

	 
	  public String getSessionName()
	  {
	    return this.sessionName;
	  }
	  public void setSessionName(String sessionName) {
	    this.sessionName = sessionName;
	  }

	  /**
	   * The service name is kept in mergerName; the bulk processor puts it into each of its log
	   * messages.
	   */
	  public String getServiceName() {
	    return this.mergerName;
	  }
	  public void setServiceName(String serviceName) {
	    this.mergerName = serviceName;
	  }
	 
	  public String getMessageSubject() {
	    return this.messageSubject;
	  }
	  
	  public void setMessageSubject(String messageSubject) {
	    this.messageSubject = messageSubject;
	  }
	  public int getTransportType() {
	    return this.transportType;
	  }
	  public void setTransportType(int transportType) {
	    this.transportType = transportType;
	  }

	  
	  public String getQosReplySender() {
	    return this.qosReplySender;
	  }
	  public void setQosReplySender(String qosReplySender) {
	    this.qosReplySender = qosReplySender;
	  }
	  
	  public boolean isDefaultSession() {
	    return this.isDefaultSession;
	  }
	  public void setDefaultSession(boolean isDefaultSession) {
	    this.isDefaultSession=isDefaultSession;
	  }

	  public int getAdbQueueSize() {
	    return this.adbQueueSize;
	  }
	  public void setAdbQueueSize(int adbQueueSize) {
	    this.adbQueueSize = adbQueueSize;
	  }

	  public int getAdbQueueTimeout() {
	    return this.adbQueueTimeout;
	  }
	  public void setAdbQueueTimeout(int adbQueueTimeout) {
	    this.adbQueueTimeout = adbQueueTimeout;
	  }
	  
	  public boolean isUseSubBulkErrorHandle() {
	    return isUseSubBulkErrorHandle;
	  }

	public String getObjectPicker() {
		return objectPicker;
	}

	public void setObjectPicker(String objectPicker) {
		this.objectPicker = objectPicker;
	}

	private String objectPicker = null;
	
	private int timeout=180;
	
	private boolean handleBulkInsertEx = false;
	
	private boolean upsert = false;

	/**
	 * The bulk processor resolves column metadata for binding by this name, not by the destination
	 * table.
	 */
	private String sourceTableName;
	
	private String exceptionTableName;

	public String getSourceTableName() {
		return sourceTableName;
	}

	public void setSourceTableName(String sourceTableName) {
		this.sourceTableName = sourceTableName;
	}

	public String getExceptionTableName() {
		return this.exceptionTableName;
	}

	public void setExceptionTableName(String exceptionTableName) {
		this.exceptionTableName = exceptionTableName;
	}

	public boolean isHandleBulkInsertEx() {
		return handleBulkInsertEx;
	}

	public void setHandleBulkInsertEx(boolean handleBulkInsertEx) {
		this.handleBulkInsertEx = handleBulkInsertEx;
	}

	public boolean isUpsert() {
		return upsert;
	}

	public void setUpsert(boolean upsert) {
		this.upsert = upsert;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public DBMerger getDbMerger() {
		return dbMerger;
	}

	public void setDbMerger(DBMerger dbMerger) {
		this.dbMerger = dbMerger;
	}

	public boolean isSetEmptyStringToDefault() {
		return setEmptyStringToDefault;
	}

	public void setSetEmptyStringToDefault(boolean setEmptyStringToDefault) {
		this.setEmptyStringToDefault = setEmptyStringToDefault;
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
	
}
