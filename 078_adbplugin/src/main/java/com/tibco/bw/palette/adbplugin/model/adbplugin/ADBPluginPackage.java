package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * 
 * @generated
 * 
 */
public interface ADBPluginPackage extends EPackage {
	
	/**
	 * The package name.
	 * 
	 * @generated
	 */
	String eNAME = "adbplugin";

	/**
	 * The package namespace URI.
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/adbplugin";

	/**
	 * The package namespace name.
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "adbplugin";
	
	/**
	 * The singleton instance of the package.
	 * 
	 * @generated
	 */
	ADBPluginPackage eINSTANCE = ADBPluginPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin <em>ADB Plugin</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getADBPlugin()
	 * 
	 * @generated
	 */
	int ADB_PLUGIN = 0;

	/**
	 * The feature id for the '<em>Adbplugin Resource</em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN__ADBPLUGIN_RESOURCE = 0;
	
	/**
	 * The number of structural features of the 'ADB Plugin' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_FEATURE_COUNT = 1;

	/**
	 * The number of operations of the 'ADB Plugin' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int ADB_PLUGIN_OPERATION_COUNT = 0;
	
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller <em>Data Event Poller</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getDataEventPoller()
	 * 
	 * @generated
	 */
	int DATA_EVENT_POLLER = 1;  

	/**
	 * The feature id for the '<em>adbplugin resource</em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_EVENT_POLLER__ADBPLUGIN_RESOURCE = 0;
	
	/**
	 * The feature id for the '<em>Polling Interval</em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_EVENT_POLLER__POLLING_INTERVAL = 1;

    /**
     * The feature id for the '<em>Object Picker</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__OBJECT_PICKER = 2;
    
    /**
     * The feature id for the '<em>Polling Method</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__POLLING_METHOD = 3;
    
    /**
     * The feature id for the '<em>Polling Batch Size</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__POLLING_BATCH_SIZE = 4;
    
    /**
     * The feature id for the '<em>Event Confirmation Size</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__EVENT_CONFIRMATION_SIZE = 5;
    
    /**
     * The feature id for the '<em>Record Per Event</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__RECORD_PER_EVENT = 6;
    
    /**
     * The feature id for the '<em>UUID</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__UUID = 7;
    
    /**
     * The feature id for the '<em>Load Balancing</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__LOAD_BALANCING = 8;
    
    /**
     * The feature id for the '<em>Load Mutex Name</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__LOAD_MUTEX_NAME = 9;
    
    /**
     * The feature id for the '<em>Old Pub Table Name</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__OLD_PUB_TABLE_NAME = 10;
    
    /**
     * The feature id for the '<em>Read Commit</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__READ_COMMIT = 11;
    
    /**
     * The feature id for the '<em>Republish FRecord</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__REPUBLISH_FRECORD = 12;
    
    /**
     * The feature id for the '<em>Republish SRecord</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__REPUBLISH_SRECORD = 13;
    
    /**
     * The feature id for the '<em>Designtime Other Schema</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__DESIGNTIME_OTHER_SCHEMA = 14;
    
    /**
     * The feature id for the '<em>Runtime Other Schema</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__RUNTIME_OTHER_SCHEMA = 15;
    
    /**
     * The feature id for the '<em>Hint</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__HINT = 16;
    
    /**
     * The feature id for the '<em>Ack Mode</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__ACK_MODE = 17;
    
    /**
     * The feature id for the '<em>Republish PRecord</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__REPUBLISH_PRECORD = 18;
    
    /**
     * The feature id for the '<em>Use Nil Attribute</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_EVENT_POLLER__USE_NIL_ATTRIBUTE = 19;
	
	/**
	 * The number of structural features of the 'Data Event Poller' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_EVENT_POLLER_FEATURE_COUNT = 20;
	
	/**
	 * The number of operations of the 'Data Event Poller' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_EVENT_POLLER_OPERATION_COUNT = 0;

	/**
     * The meta object id for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger <em>Data Merger</em>}' class.
     * 
     * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getDataMerger()
     * 
     * @generated
     */
	int DATA_MERGER = 2;
	
	/**
     * The feature id for the '<em>adbplugin resource</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__ADBPLUGIN_RESOURCE = 0;
    
    /**
     * The feature id for the '<em>UUID</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__UUID = 1;

    /**
     * The feature id for the '<em>Object Picker</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__OBJECT_PICKER = 2;
    
    /**
     * The feature id for the '<em>Pre Commit Stored Procedure</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__PRE_COMMIT_STORED_PROCEDURE = 3;
    
    /**
     * The feature id for the '<em>Bulk Insert Size</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__BULK_INSERT_SIZE = 4;
    
    /**
     * The feature id for the '<em>Timeout</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__TIMEOUT = 5;
    
    /**
     * The feature id for the '<em>Handle Bulk Insert Ex</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__HANDLE_BULK_INSERT_EX = 6;
    
    /**
     * The feature id for the '<em>Upsert</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__UPSERT = 7;
    
    /**
     * The feature id for the '<em>Batch Commit Size</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__BATCH_COMMIT_SIZE = 8;
    
    /**
     * The feature id for the '<em>Designtime Other Schema</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__DESIGNTIME_OTHER_SCHEMA = 9;
    
    /**
     * The feature id for the '<em>Runtime Other Schema</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__RUNTIME_OTHER_SCHEMA = 10;
    
    /**
     * The feature id for the '<em>Empty String To Default</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__EMPTY_STRING_TO_DEFAULT = 11;
    
    /**
     * The feature id for the '<em>Date Pattern</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__DATE_PATTERN = 12;
    
    /**
     * The feature id for the '<em>Time Pattern</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__TIME_PATTERN = 13;
    
    /**
     * The feature id for the '<em>Timestamp Pattern</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__TIMESTAMP_PATTERN = 14;
    
    /**
     * The feature id for the '<em>Empty String As NULL</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_MERGER__EMPTY_STRING_AS_NULL = 15;
    
	/**
	 * The number of structural features of the 'Data Merger' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_MERGER_FEATURE_COUNT = 16;
	
	/**
	 * The number of operations of the 'Data Merger' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_MERGER_OPERATION_COUNT = 0;
	
	/**
     * The meta object id for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester <em>Data Requester</em>}' class.
     * 
     * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getDataRequester()
     * 
     * @generated
     */
		int DATA_REQUESTER = 3;

		/**
     * The feature id for the '<em>adbplugin resource</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__ADBPLUGIN_RESOURCE = 0;
    
    /**
     * The feature id for the '<em>UUID</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__UUID = 1;
    
    /**
     * The feature id for the '<em>Operation</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__OPERATION = 2;
    
    /**
     * The feature id for the '<em>Maximum Rows</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__MAXIMUM_ROWS = 3;
    
    /**
     * The feature id for the '<em>Object Picker</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__OBJECT_PICKER = 4;
    
    /**
     * The feature id for the '<em>Date Pattern</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__DATE_PATTERN = 5;
    
    /**
     * The feature id for the '<em>Time Pattern</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__TIME_PATTERN = 6;
    
    /**
     * The feature id for the '<em>Timestamp Pattern</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__TIMESTAMP_PATTERN = 7;
    
    /**
     * The feature id for the '<em>Stmt Cache</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__STMT_CACHE = 8;
    
    /**
     * The feature id for the '<em>Timeout</em>' attribute.
     * 
     * @generated
     * @ordered
     */
    int DATA_REQUESTER__TIMEOUT = 9;
    
	/**
	 * The number of structural features of the 'Data Requester' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_REQUESTER_FEATURE_COUNT = 10;
	
	/**
	 * The number of operations of the 'Data Requester' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DATA_REQUESTER_OPERATION_COUNT = 0;
	
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin <em>ADB Plugin</em>}'.
	 * 
	 * @return the meta object for class '<em>ADB Plugin</em>'.
	 * 
	 * @generated
	 */
	EClass getADBPlugin();


	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin#getAdbpluginResource <em>Adb Plugin Resource</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Adb Plugin Resource</em>'.
	 * 
	 * @generated
	 */
	EAttribute getADBPlugin_AdbpluginResource();
	
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller <em>Data Event Poller</em>}'.
	 * 
	 * @return the meta object for class '<em>Data Event Poller</em>'.
	 * 
	 * @generated
	 */
	EClass getDataEventPoller();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getPollingInterval <em>Polling Interval</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Polling Interval</em>'.
	 * 
	 * @generated
	 */
	EAttribute getDataEventPoller_PollingInterval();
	
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getObjectPicker <em>Object Picker</em>}'.
     * 
     * @return the meta object for the attribute '<em>Object Picker</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_ObjectPicker();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getPollingMethod <em>Polling Method</em>}'.
     * 
     * @return the meta object for the attribute '<em>Polling Method</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_PollingMethod();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getPollingBatchSize <em>Polling Batch Size</em>}'.
     * 
     * @return the meta object for the attribute '<em>Polling Batch Size</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_PollingBatchSize();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getEventConfirmationSize <em>Event Confirmation Size</em>}'.
     * 
     * @return the meta object for the attribute '<em>Event Confirmation Size</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_EventConfirmationSize();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getRecordPerEvent <em>Record Per Event</em>}'.
     * 
     * @return the meta object for the attribute '<em>Record Per Event</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_RecordPerEvent();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getUuid <em>UUID</em>}'.
     * 
     * @return the meta object for the attribute '<em>UUID</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_Uuid();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isLoadBalancing <em>Load Balancing</em>}'.
     * 
     * @return the meta object for the attribute '<em>Load Balancing</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_LoadBalancing();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getLoadMutexName <em>Load Mutex Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Load Mutex Name</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_LoadMutexName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getOldPubTableName <em>Old Pub Table Name</em>}'.
     * 
     * @return the meta object for the attribute '<em>Old Pub Table Name</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_OldPubTableName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isReadCommit <em>Read Commit</em>}'.
     * 
     * @return the meta object for the attribute '<em>Read Commit</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_ReadCommit();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isRepublishFRecord <em>Republish FRecord</em>}'.
     * 
     * @return the meta object for the attribute '<em>Republish FRecord</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_RepublishFRecord();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isRepublishSRecord <em>Republish SRecord</em>}'.
     * 
     * @return the meta object for the attribute '<em>Republish SRecord</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_RepublishSRecord();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getDesigntimeOtherSchema <em>Designtime Other Schema</em>}'.
     * 
     * @return the meta object for the attribute '<em>Designtime Other Schema</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_DesigntimeOtherSchema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getRuntimeOtherSchema <em>Runtime Other Schema</em>}'.
     * 
     * @return the meta object for the attribute '<em>Runtime Other Schema</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_RuntimeOtherSchema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getHint <em>Hint</em>}'.
     * 
     * @return the meta object for the attribute '<em>Hint</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_Hint();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getAckMode <em>Ack Mode</em>}'.
     * 
     * @return the meta object for the attribute '<em>Ack Mode</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_AckMode();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isRepublishPRecord <em>Republish PRecord</em>}'.
     * 
     * @return the meta object for the attribute '<em>Republish PRecord</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_RepublishPRecord();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isUseNilAttribute <em>Use Nil Attribute</em>}'.
     * 
     * @return the meta object for the attribute '<em>Use Nil Attribute</em>'.
     * 
     * @generated
     */
    EAttribute getDataEventPoller_UseNilAttribute();
    
    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger <em>Data Merger</em>}'.
     * 
     * @return the meta object for class '<em>Data Merger</em>'.
     * 
     * @generated
     */
    EClass getDataMerger();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getUuid <em>UUID</em>}'.
     * 
     * @return the meta object for the attribute '<em>UUID</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_Uuid();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getObjectPicker <em>Object Picker</em>}'.
     * 
     * @return the meta object for the attribute '<em>Object Picker</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_ObjectPicker();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getPreCommitStoredProcedure <em>Pre Commit Stored Procedure</em>}'.
     * 
     * @return the meta object for the attribute '<em>Pre Commit Stored Procedure</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_PreCommitStoredProcedure();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getBulkInsertSize <em>Bulk Insert Size</em>}'.
     * 
     * @return the meta object for the attribute '<em>Bulk Insert Size</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_BulkInsertSize();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getTimeout <em>Timeout</em>}'.
     * 
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_Timeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isHandleBulkInsertEx <em>Handle Bulk Insert Ex</em>}'.
     * 
     * @return the meta object for the attribute '<em>Handle Bulk Insert Ex</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_HandleBulkInsertEx();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isUpsert <em>Upsert</em>}'.
     * 
     * @return the meta object for the attribute '<em>Upsert</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_Upsert();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getBatchCommitSize <em>Batch Commit Size</em>}'.
     * 
     * @return the meta object for the attribute '<em>Batch Commit Size</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_BatchCommitSize();


    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getDesigntimeOtherSchema <em>Designtime Other Schema</em>}'.
     * 
     * @return the meta object for the attribute '<em>Designtime Other Schema</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_DesigntimeOtherSchema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getRuntimeOtherSchema <em>Runtime Other Schema</em>}'.
     * 
     * @return the meta object for the attribute '<em>Runtime Other Schema</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_RuntimeOtherSchema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isEmptyStringToDefault <em>Empty String To Default</em>}'.
     * 
     * @return the meta object for the attribute '<em>Empty String To Default</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_EmptyStringToDefault();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getDatePattern <em>Date Pattern</em>}'.
     * 
     * @return the meta object for the attribute '<em>Date Pattern</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_DatePattern();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getTimePattern <em>Time Pattern</em>}'.
     * 
     * @return the meta object for the attribute '<em>Time Pattern</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_TimePattern();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getTimestampPattern <em>Timestamp Pattern</em>}'.
     * 
     * @return the meta object for the attribute '<em>Timestamp Pattern</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_TimestampPattern();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isEmptyStringAsNULL <em>Empty String As NULL</em>}'.
     * 
     * @return the meta object for the attribute '<em>Empty String As NULL</em>'.
     * 
     * @generated
     */
    EAttribute getDataMerger_EmptyStringAsNULL();
    
    /**
     * Returns the meta object for class '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester <em>Data Requester</em>}'.
     * 
     * @return the meta object for class '<em>Data Requester</em>'.
     * 
     * @generated
     */
    EClass getDataRequester();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getUuid <em>UUID</em>}'.
     * 
     * @return the meta object for the attribute '<em>UUID</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_Uuid();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getOperation <em>Operation</em>}'.
     * 
     * @return the meta object for the attribute '<em>Operation</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_Operation();
    
    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getMaximumRows <em>Maximum Rows</em>}'.
     * 
     * @return the meta object for the attribute '<em>Maximum Rows</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_MaximumRows();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getObjectPicker <em>Object Picker</em>}'.
     * 
     * @return the meta object for the attribute '<em>Object Picker</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_ObjectPicker();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getDatePattern <em>Date Pattern</em>}'.
     * 
     * @return the meta object for the attribute '<em>Date Pattern</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_DatePattern();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getTimePattern <em>Time Pattern</em>}'.
     * 
     * @return the meta object for the attribute '<em>Time Pattern</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_TimePattern();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getTimestampPattern <em>Timestamp Pattern</em>}'.
     * 
     * @return the meta object for the attribute '<em>Timestamp Pattern</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_TimestampPattern();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getStmtCache <em>Stmt Cache</em>}'.
     * 
     * @return the meta object for the attribute '<em>Stmt Cache</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_StmtCache();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester#getTimeout <em>Timeout</em>}'.
     * 
     * @return the meta object for the attribute '<em>Timeout</em>'.
     * 
     * @generated
     */
    EAttribute getDataRequester_Timeout();

    /**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 * 
	 * @generated
	 */
	ADBPluginFactory getADBPluginFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <p>
	 * 
	 * @generated
	 */
	interface Literals {

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin <em>ADB Plugin</em>}' class.
		 * <p>
		 * 
		 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPlugin
		 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getADBPlugin()
		 * 
		 * @generated
		 */
		EClass ADB_PLUGIN = eINSTANCE.getADBPlugin();

		/**
		 * The meta object literal for the '<em><b>Adbplugin Resource</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute ADB_PLUGIN__ADBPLUGIN_RESOURCE = eINSTANCE.getADBPlugin_AdbpluginResource();
		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller <em>DataEventPoller</em>}' class.
		 * <p>
		 * 
		 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller
		 * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getDataEventPoller()
		 * 
		 * @generated
		 */
		EClass DATA_EVENT_POLLER = eINSTANCE.getDataEventPoller();

		/**
		 * The meta object literal for the '<em><b>Polling Interval</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DATA_EVENT_POLLER__POLLING_INTERVAL = eINSTANCE.getDataEventPoller_PollingInterval();
		
		/**
		 * The meta object literal for the '<em><b>Object Picker</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DATA_EVENT_POLLER__OBJECT_PICKER = eINSTANCE.getDataEventPoller_ObjectPicker();
		
		/**
		 * The meta object literal for the '<em><b>Polling Method</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DATA_EVENT_POLLER__POLLING_METHOD = eINSTANCE.getDataEventPoller_PollingMethod();
		
		/**
		 * The meta object literal for the '<em><b>Polling Batch Size</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DATA_EVENT_POLLER__POLLING_BATCH_SIZE = eINSTANCE.getDataEventPoller_PollingBatchSize();
		
		
		/**
		 *  The meta object literal for the '<em><b>Event Confirmation Size</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DATA_EVENT_POLLER__EVENT_CONFIRMATION_SIZE = eINSTANCE.getDataEventPoller_EventConfirmationSize();
		
		/**
		 * The meta object literal for the '<em><b>Record Per Event</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DATA_EVENT_POLLER__RECORD_PER_EVENT = eINSTANCE.getDataEventPoller_RecordPerEvent();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__UUID = eINSTANCE.getDataEventPoller_Uuid();
        
        /**
         * The meta object literal for the '<em><b>Load Balancing</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__LOAD_BALANCING = eINSTANCE.getDataEventPoller_LoadBalancing();

        /**
         * The meta object literal for the '<em><b>Load Mutex Name</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__LOAD_MUTEX_NAME = eINSTANCE.getDataEventPoller_LoadMutexName();

        /**
         * The meta object literal for the '<em><b>Old Pub Table Name</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__OLD_PUB_TABLE_NAME = eINSTANCE.getDataEventPoller_OldPubTableName();

        /**
         * The meta object literal for the '<em><b>Read Commit</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__READ_COMMIT = eINSTANCE.getDataEventPoller_ReadCommit();

        /**
         * The meta object literal for the '<em><b>Republish FRecord</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__REPUBLISH_FRECORD = eINSTANCE.getDataEventPoller_RepublishFRecord();

        /**
         * The meta object literal for the '<em><b>Republish SRecord</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__REPUBLISH_SRECORD = eINSTANCE.getDataEventPoller_RepublishSRecord();

        /**
         * The meta object literal for the '<em><b>Designtime Other Schema</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__DESIGNTIME_OTHER_SCHEMA = eINSTANCE.getDataEventPoller_DesigntimeOtherSchema();

        /**
         * The meta object literal for the '<em><b>Runtime Other Schema</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__RUNTIME_OTHER_SCHEMA = eINSTANCE.getDataEventPoller_RuntimeOtherSchema();

        /**
         * The meta object literal for the '<em><b>Hint</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__HINT = eINSTANCE.getDataEventPoller_Hint();

        /**
         * The meta object literal for the '<em><b>Ack Mode</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__ACK_MODE = eINSTANCE.getDataEventPoller_AckMode();

        /**
         * The meta object literal for the '<em><b>Republish PRecord</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__REPUBLISH_PRECORD = eINSTANCE.getDataEventPoller_RepublishPRecord();

        /**
         * The meta object literal for the '<em><b>Use Nil Attribute</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_EVENT_POLLER__USE_NIL_ATTRIBUTE = eINSTANCE.getDataEventPoller_UseNilAttribute();
        
        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger <em>DataMerger</em>}' class.
         * <p>
         * 
         * @see com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger
         * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getDataMerger()
         * 
         * @generated
         */
        EClass DATA_MERGER = eINSTANCE.getDataMerger();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__UUID = eINSTANCE.getDataMerger_Uuid();
        
        /**
         * The meta object literal for the '<em><b>Object Picker</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__OBJECT_PICKER = eINSTANCE.getDataMerger_ObjectPicker();

        /**
         * The meta object literal for the '<em><b>Pre Commit Stored Procedure</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__PRE_COMMIT_STORED_PROCEDURE = eINSTANCE.getDataMerger_PreCommitStoredProcedure();

        /**
         * The meta object literal for the '<em><b>Bulk Insert Size</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__BULK_INSERT_SIZE = eINSTANCE.getDataMerger_BulkInsertSize();

        /**
         * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__TIMEOUT = eINSTANCE.getDataMerger_Timeout();

        /**
         * The meta object literal for the '<em><b>Handle Bulk Insert Ex</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__HANDLE_BULK_INSERT_EX = eINSTANCE.getDataMerger_HandleBulkInsertEx();

        /**
         * The meta object literal for the '<em><b>Upsert</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__UPSERT = eINSTANCE.getDataMerger_Upsert();

        /**
         * The meta object literal for the '<em><b>Batch Commit Size</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__BATCH_COMMIT_SIZE = eINSTANCE.getDataMerger_BatchCommitSize();


        /**
         * The meta object literal for the '<em><b>Designtime Other Schema</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__DESIGNTIME_OTHER_SCHEMA = eINSTANCE.getDataMerger_DesigntimeOtherSchema();

        /**
         * The meta object literal for the '<em><b>Runtime Other Schema</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__RUNTIME_OTHER_SCHEMA = eINSTANCE.getDataMerger_RuntimeOtherSchema();

        /**
         * The meta object literal for the '<em><b>Empty String To Default</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__EMPTY_STRING_TO_DEFAULT = eINSTANCE.getDataMerger_EmptyStringToDefault();

        /**
         * The meta object literal for the '<em><b>Date Pattern</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__DATE_PATTERN = eINSTANCE.getDataMerger_DatePattern();

        /**
         * The meta object literal for the '<em><b>Time Pattern</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__TIME_PATTERN = eINSTANCE.getDataMerger_TimePattern();

        /**
         * The meta object literal for the '<em><b>Timestamp Pattern</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__TIMESTAMP_PATTERN = eINSTANCE.getDataMerger_TimestampPattern();

        /**
         * The meta object literal for the '<em><b>Empty String As NULL</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_MERGER__EMPTY_STRING_AS_NULL = eINSTANCE.getDataMerger_EmptyStringAsNULL();
		
        /**
         * The meta object literal for the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester <em>DataRequester</em>}' class.
         * <p>
         * 
         * @see com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester
         * @see com.tibco.bw.palette.adbplugin.model.adbplugin.impl.ADBPluginPackageImpl#getDataRequester()
         * 
         * @generated
         */
        EClass DATA_REQUESTER = eINSTANCE.getDataRequester();

        /**
         * The meta object literal for the '<em><b>Uuid</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__UUID = eINSTANCE.getDataRequester_Uuid();
        
        /**
         * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__OPERATION = eINSTANCE.getDataRequester_Operation();
        
        /**
         * The meta object literal for the '<em><b>Maximum Rows</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__MAXIMUM_ROWS = eINSTANCE.getDataRequester_MaximumRows();

        /**
         * The meta object literal for the '<em><b>Object Picker</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__OBJECT_PICKER = eINSTANCE.getDataRequester_ObjectPicker();

        /**
         * The meta object literal for the '<em><b>Date Pattern</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__DATE_PATTERN = eINSTANCE.getDataRequester_DatePattern();

        /**
         * The meta object literal for the '<em><b>Time Pattern</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__TIME_PATTERN = eINSTANCE.getDataRequester_TimePattern();

        /**
         * The meta object literal for the '<em><b>Timestamp Pattern</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__TIMESTAMP_PATTERN = eINSTANCE.getDataRequester_TimestampPattern();

        /**
         * The meta object literal for the '<em><b>Stmt Cache</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__STMT_CACHE = eINSTANCE.getDataRequester_StmtCache();

        /**
         * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
         * 
         * @generated
         */
        EAttribute DATA_REQUESTER__TIMEOUT = eINSTANCE.getDataRequester_Timeout();
	}

} // ADBPluginPackage
