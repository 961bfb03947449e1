/*
 * Holds the polling and publishing settings for one service, along with the table metadata the
 * data poller reads while it runs. The constructor stores the service name and EventPoller, then
 * calls the inner AttributesReader to derive the storage mode and referred object name from that
 * poller. Several collections are created lazily the first time their getter is called. The
 * multi-thread confirm count is computed once and then cached. initializeSubjectCMSequenceMap must
 * run before the subject sequence map is read or written.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.sharedresource.adbplugin.runtime.EventPoller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings( { "rawtypes", "unchecked" })
public class ADBPublicationCatalog {
	private String dbpublisherTableName;
	private String aepublisherTableName;
	private String sourceTableName;
	private String dbSourceTableName;
	private String serviceName;

	// ******************************** BW Config Properties
	// ********************************
	private int pollingBatchSize = 0;
	private boolean pubByReference = false;

	private DBTable dbPublisherTable = null;
	private DBTable dbSourceTable = null;
	private DBTable dbReferredObject = null;
	// The getter returns this live map, so callers fill it directly and every holder of the
	// reference sees the same entries.
	private Map<String, DBTable> dbChildTableMap = new HashMap<String, DBTable>();
	private Map<String, Object> refObjectAttributesMap = null;

	private String classReferencePath = null;

	private boolean groupMessaging = false;
	private int groupSize = 0;
	// Stays at 5000 unless setPollingInterval is given a positive value; zero and negative values
	// are ignored.
	private int pollingInterval = 5000;
	private boolean byRef = false;
	private String referredObjectName = null;
	private List<String> srcTableKeyAttributeNameList = null;
	private List<String> refObjectKeyAttributeNameList = null;
	private boolean publishChildData = false;
	private Semaphore pubTableSemaphore = null;
	private boolean pubLoadBalance = false;
	private String pubMutexName = null;
	private String ackMode;
	private boolean pubStatusBatchUpdate = false;
	// Defaults to true, and only a getter exposes it.
	private boolean hasADBTrackingID = true;
	private boolean lookingBackEnabled =false;

	private Map<String, String> jmsProperties = new HashMap<String, String>();

	private boolean parameterizedSubjectEnabled = false;
	private String originalDestinationName = null;
	private boolean useRVCMTransport = false;
	private int rvcmBatchConfirmSize = 0;
	// Keeps this value unless something else assigns the field.
	private int rvcmBatchConfirmTimeout = 10000;

	private String as400LibraryName = null;

	private boolean pollingCommitEnabled = false;

	private Map<String, String> childTableOrderByClauseMap = null;

	private boolean useAlerter = false;

	private int transportType;



	// Stays null until initializeSubjectCMSequenceMap runs.
	private Map<String, Long> subjectCMSeqenceMap = null;

	// -1 marks the count as not yet computed; getMultiThreadConfirmCount replaces it on first use.
	private int multiThreadConfirmCount = -1;

	private int threadNum = 1;

	private boolean isJMSCompress = false;
	private boolean syncFromDBToAS = false;

	private boolean useNilAttribute = false;

	// A ConcurrentHashMap rejects null keys and values; setTableHintMap can swap in any other Map,
	// which then drops that rule.
	private Map<String, String> tableHintMap = new ConcurrentHashMap<String, String>();
	
	/**
	 * @return the tableHintMap
	 */
	public Map<String, String> getTableHintMap() {
		return tableHintMap;
	}
	
	/**
	 * @param tableHintMap the tableHintMap to set
	 */
	public void setTableHintMap(Map<String, String> tableHintMap) {
		// Replaces the whole map instead of merging, so entries added to the previous map are no
		// longer seen through this catalog.
		this.tableHintMap = tableHintMap;
	}
	/**
	 * @return the engineStopWithDBOperationFailed
	 */
	public int getEngineStopWithDBOperationFailed() {
		return engineStopWithDBOperationFailed;
	}

	public int getTransportType() {
		return transportType;
	}

	public int getMultiThreadConfirmCount() {
		// Computed only on the first call and cached after that. A batch size set later does not
		// change the result. If the batch size is still 0 on that first call, 0 is cached for
		// good.
		if (multiThreadConfirmCount == -1) {
			// For example, a polling batch size of 50 with threadNum 1 gives 50 × 1 = 50.
			multiThreadConfirmCount = getPollingBatchSize() * threadNum;
		}
		return multiThreadConfirmCount;
	}

	public int getThreadNum() {
		return threadNum;
	}
	
	private AttributesReader attributesReader = null;

	public void initializeSubjectCMSequenceMap() {
		if (subjectCMSeqenceMap == null) {
			// A Hashtable is synchronized, so several threads can record sequences. It throws
			// NullPointerException for a null subject or value.
			subjectCMSeqenceMap = new Hashtable<String, Long>();
		}
	}

	public void setSubjectCMSequence(String subject, long cmSeqNo) {
		// Overwrites any earlier sequence for the same subject, so only the latest number is kept.
		subjectCMSeqenceMap.put(subject, cmSeqNo);
	}

	public long getSubjectCMSequence(String subject) {
		Long cmSeqNo = subjectCMSeqenceMap.get(subject);
		if (cmSeqNo != null) {
			return cmSeqNo.longValue();
		}
		// -1 means no sequence has been recorded for this subject.
		return -1L;
	}

	public int getRvcmBatchConfirmTimeout() {
		return rvcmBatchConfirmTimeout;
	}

	public int getRvcmBatchConfirmSize() {
		return rvcmBatchConfirmSize;
	}

	public boolean isPubStatusBatchUpdate() {
		return pubStatusBatchUpdate;
	}

	public boolean isPublishChildData() {
		return publishChildData;
	}

	public void setPublishChildData(boolean publishChildData) {
		this.publishChildData = publishChildData;
	}

	public List<String> getSrcTableKeyAttributeNameList() {
		// Created lazily and returned live, so callers add key names straight into the catalog's
		// list.
		if (srcTableKeyAttributeNameList == null) {
			srcTableKeyAttributeNameList = new ArrayList<String>();
		}
		return srcTableKeyAttributeNameList;
	}

	public void setSrcTableKeyAttributeNameList(List<String> srcTableKeyAttributeNameList) {
		this.srcTableKeyAttributeNameList = srcTableKeyAttributeNameList;
	}

	public boolean isByRef() {
		return byRef;
	}

	public int getPollingInterval() {
		return pollingInterval;
	}

	public void setPollingInterval(int pollingInterval) {
		if (pollingInterval > 0) {
			this.pollingInterval = pollingInterval;
		}
	}

	public int getGroupSize() {
		return groupSize;
	}

	public void setGroupSize(int groupSize) {
		this.groupSize = groupSize;
		// Group messaging is derived from the size. For example, 5 turns it on, while 1, 0 or a
		// negative value turns it off.
		if (groupSize > 1) {
			setGroupMessaging(true);
		} else {
			setGroupMessaging(false);
		}
	}

	public boolean isGroupMessaging() {
		return groupMessaging;
	}

	public void setGroupMessaging(boolean groupMessaging) {
		this.groupMessaging = groupMessaging;
	}

	public String getClassReferencePath() {
		return classReferencePath;
	}

	public ADBPublicationCatalog(String serviceName, EventPoller eventPoller) {
		this.serviceName = serviceName;
		this.eventPoller = eventPoller;
		// eventPoller must be assigned before this runs, because AttributesReader reads that
		// field. Field initializers such as eventPoller = null and byRef = false run before the
		// constructor body, so they do not overwrite what readAttributes sets here.
		attributesReader = new AttributesReader();
		attributesReader.readAttributes();
	}

	public String getDBPublisherTableName() {
		return dbpublisherTableName;
	}

	public String getAEPublisherTableName() {
		return aepublisherTableName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getAESourceTableName() {
		return sourceTableName;
	}

	public String getDBSourceTableName() {
		return dbSourceTableName;
	}

	public int getPollingBatchSize() {
		return pollingBatchSize;
	}

	public void setPollingBatchSize(int pollingBatchSize) {
		// A non-positive size is ignored and the previous value stays, which is 0 if none was ever
		// set.
		if (pollingBatchSize > 0) {
			this.pollingBatchSize = pollingBatchSize;
		}
	}

	public boolean isPubByReference() {
		return pubByReference;
	}

	public DBTable getDbPublisherTable() {
		return dbPublisherTable;
	}

	public void setDbPublisherTable(DBTable dbPublisherTable) {
		this.dbPublisherTable = dbPublisherTable;
	}

	public String getReferredObjectName() {
		return referredObjectName;
	}

	public void setReferredObjectName(String referredObject) {
		// This setter stores the argument without trimming it, unlike the value AttributesReader
		// reads at construction.
		if (referredObjectName == null || !referredObjectName.equals(referredObject)) {
			this.referredObjectName = referredObject;
		}
	}

	public DBTable getDbSourceTable() {
		return dbSourceTable;
	}

	public void setDbSourceTable(DBTable dbSourceTable) {
		this.dbSourceTable = dbSourceTable;
	}

	public Map<String, Object> getRefObjectAttributesMap() {
		return refObjectAttributesMap;
	}

	public List<String> getRefObjectKeyAttributeNameList() {
		// Lazily created and returned live, in the same way as the source-table key list.
		if (refObjectKeyAttributeNameList == null) {
			refObjectKeyAttributeNameList = new ArrayList<String>();
		}
		return refObjectKeyAttributeNameList;
	}

	public DBTable getDbReferredObject() {
		return dbReferredObject;
	}

	public void setDbReferredObject(DBTable dbReferredObject) {
		this.dbReferredObject = dbReferredObject;
	}

	public Map<String, DBTable> getDbChildTableMap() {
		return dbChildTableMap;
	}

	public boolean isPubLoadBalance() {
		return pubLoadBalance;
	}

	public String getPubMutexName() {
		return pubMutexName;
	}

	public void setPubMutexName(String pubMutexName) {
		this.pubMutexName = pubMutexName;
	}

	public void setPubLoadBalance(boolean pubLoadBalance) {
		this.pubLoadBalance = pubLoadBalance;
	}

	public Semaphore getPubTableSemaphore() {
		return pubTableSemaphore;
	}

	public void createPubTableSemaphore() {
		// Repeated calls keep the first instance, so every caller shares one semaphore.
		if (pubTableSemaphore == null) {
			// One permit makes this a mutex. Fairness set to true grants waiting threads the
			// permit in arrival order.
			pubTableSemaphore = new Semaphore(1, true);
		}
	}

	public boolean hasADBTrackingID() {
		return hasADBTrackingID;
	}

	public boolean isLookingBackEnabled() {
		return lookingBackEnabled;
	}
	
	public Map<String, String> getJmsProperties() {
		return jmsProperties;
	}

	public boolean isParameterizedSubjectEnabled() {
		return parameterizedSubjectEnabled;
	}

	public void setParameterizedSubjectEnabled(boolean parameterizedSubjectEnabled) {
		this.parameterizedSubjectEnabled = parameterizedSubjectEnabled;
	}

	public String getOriginalDestinationName() {
		return originalDestinationName;
	}

	public void setOriginalDestinationName(String originalDestinationName) {
		this.originalDestinationName = originalDestinationName;
	}

	public boolean isUseRVCMTransport() {
		return useRVCMTransport;
	}

	public Map<String, String> getChildTableOrderByClauseMap() {
		// Lazily created and returned live, so callers put order-by clauses for child tables
		// straight into it.
		if (childTableOrderByClauseMap == null) {
			childTableOrderByClauseMap = new HashMap<String, String>();
		}
		return childTableOrderByClauseMap;
	}

	public String getAs400LibraryName() {
		return as400LibraryName;
	}

	public boolean isPollingCommitEnabled() {
		return pollingCommitEnabled;
	}

	public void setPollingCommitEnabled(boolean pollingCommitEnabled) {
		this.pollingCommitEnabled = pollingCommitEnabled;
	}

	public boolean isUseNilAttribute() {
		return useNilAttribute;
	}

	public void setUseNilAttribute(boolean useNilAttribute) {
		this.useNilAttribute = useNilAttribute;
	}

	public boolean isUseAlerter() {
		return useAlerter;
	}

	public boolean isJMSCompress() {
		return isJMSCompress;
	}
	
	public boolean isSyncFromDBToAS() {
		return syncFromDBToAS;
	}

	// An inner, non-static class, so it writes the outer catalog's byRef and referredObjectName
	// fields directly.
	private class AttributesReader {

		public AttributesReader() {

		}

		/**
		 * Reads the storage mode and referred object name from the event poller.
		 */
		public void readAttributes() {
			// Storage mode is read first, then the referred object name; the two reads are
			// independent of each other.
			readStorageModeAttribute();
			readReferredObjectNameAttribute();
		}

		private void readStorageModeAttribute() {
			String storageMode = eventPoller.getStorageMode();
			// The match is exact and case-sensitive, so any other text, including a different
			// case, leaves byRef false. A null storage mode would throw NullPointerException here.
			if (storageMode.equals("Publish by Reference")) {
				byRef = true;
			} else {
				byRef = false;
			}
		}

		private void readReferredObjectNameAttribute()  {
			referredObjectName = eventPoller.getReferredObject();
			// StringUtils.isEmpty is true for both null and "", so trim is skipped for those. A
			// value made only of spaces becomes "" after trimming.
			if(!StringUtils.isEmpty(referredObjectName))
			{
				referredObjectName= referredObjectName.trim();
			}
		}

	}

	private String pubAutoN;

	private boolean monitorFromOracleStreams = false;

	private String outputQPayloadType = null;
	private String streamsOutputQueue = null;

	private boolean monitorFromOracleStreamsNew = false;

	private String objectPicker = null;
	private String pollingMethod = null;
	private boolean usePollingBatch = true;
	private String updateMode = null;
	// Defaults to 1 and is stored by setEventConfirmation without any range check.
	private int eventConfirmation = 1;
	private String seqKey = null;
	private String customJobId = null;
	// Set by the constructor before AttributesReader reads it. setEventPoller replaces it later
	// without reading the attributes again, so byRef and referredObjectName keep the values taken
	// from the first poller.
	private EventPoller eventPoller = null;

	// setRuntimeSchemaMapping swaps in the whole map, so the getter afterwards returns the
	// caller's own map.
	private Map<String, String> runtimeSchemaMapping = new HashMap<String, String>();
	
	// Returned by getEngineStopWithDBOperationFailed; it is an int field, so it reads 0 unless
	// assigned.
	private int engineStopWithDBOperationFailed;
	
	public Map<String, String> getRuntimeSchemaMapping() {
		return runtimeSchemaMapping;
	}

	public void setRuntimeSchemaMapping(Map<String, String> runtimeSchemaMapping) {
		this.runtimeSchemaMapping = runtimeSchemaMapping;
	}

	public EventPoller getEventPoller() {
		return eventPoller;
	}

	public void setEventPoller(EventPoller eventPoller) {
		this.eventPoller = eventPoller;
	}

	public String getObjectPicker() {
		return objectPicker;
	}

	public void setObjectPicker(String objectPicker) {
		this.objectPicker = objectPicker;
	}

	public String getPollingMethod() {
		return pollingMethod;
	}

	public void setPollingMethod(String pollingMethod) {
		this.pollingMethod = pollingMethod;
	}

	public boolean isUsePollingBatch() {
		return usePollingBatch;
	}

	public void setUsePollingBatch(boolean usePollingBatch) {
		this.usePollingBatch = usePollingBatch;
	}

	public String getUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(String updateMode) {
		this.updateMode = updateMode;
	}

	public int getEventConfirmation() {
		return eventConfirmation;
	}

	public void setEventConfirmation(int eventConfirmation) {
		this.eventConfirmation = eventConfirmation;
	}

	public String getSeqKey() {
		return seqKey;
	}

	public void setSeqKey(String seqKey) {
		this.seqKey = seqKey;
	}

	public String getCustomJobId() {
		return customJobId;
	}

	public void setCustomJobId(String customJobId) {
		this.customJobId = customJobId;
	}

	public String getPubAutoN() {
		return pubAutoN;
	}

	public void setPubAutoN(String pubAutoN) {
		this.pubAutoN = pubAutoN;
	}

	public boolean isMonitorFromOraStreams() {
		return monitorFromOracleStreams;
	}

	public void setDBPublisherTableName(String dbpublisherTableName) {
		this.dbpublisherTableName = dbpublisherTableName;
	}

	public String getStreamsOutputQueue() {
		return streamsOutputQueue;
	}

	public String getOutputQPayloadType() {
		return outputQPayloadType;
	}

	public boolean isMonitorFromOraStreamsNew() {
		return monitorFromOracleStreamsNew;
	}

	public String getAckMode() {
		return ackMode;
	}

	public void setAckMode(String ackMode) {
		this.ackMode = ackMode;
	}

}
