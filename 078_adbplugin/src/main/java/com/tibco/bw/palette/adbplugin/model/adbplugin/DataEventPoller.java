package com.tibco.bw.palette.adbplugin.model.adbplugin;

/**
 * 
 * @generated
 * 
 */
public interface DataEventPoller extends ADBPlugin {
	
	/**
	 * Returns the value of the '<em><b>Polling Interval</b></em>' attribute.
	 * 
	 * @generated
	 */
	int getPollingInterval();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getPollingInterval <em>Polling Interval</em>}' attribute.
	 * 
	 * @generated
	 */
	void setPollingInterval(int value);
	
	/**
     * Returns the value of the '<em><b>Object Picker</b></em>' attribute.
     * 
     * @generated
     */
    String getObjectPicker();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getObjectPicker <em>Object Picker</em>}' attribute.
     * 
     * @generated
     */
    void setObjectPicker(String value);

    /**
     * Returns the value of the '<em><b>Polling Method</b></em>' attribute.
     * 
     * @generated
     */
    String getPollingMethod();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getPollingMethod <em>Polling Method</em>}' attribute.
     * 
     * @generated
     */
    void setPollingMethod(String value);

    /**
     * Returns the value of the '<em><b>Polling Batch Size</b></em>' attribute.
     * 
     * @generated
     */
    int getPollingBatchSize();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getPollingBatchSize <em>Polling Batch Size</em>}' attribute.
     * 
     * @generated
     */
    void setPollingBatchSize(int value);

    /**
     * Returns the value of the '<em><b>Event Confirmation Size</b></em>' attribute.
     * 
     * @generated
     */
    int getEventConfirmationSize();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getEventConfirmationSize <em>Event Confirmation Size</em>}' attribute.
     * 
     * @generated
     */
    void setEventConfirmationSize(int value);

    /**
     * Returns the value of the '<em><b>Record Per Event</b></em>' attribute.
     * 
     * @generated
     */
    int getRecordPerEvent();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getRecordPerEvent <em>Record Per Event</em>}' attribute.
     * 
     * @generated
     */
    void setRecordPerEvent(int value);

    /**
     * Returns the value of the '<em><b>UUID</b></em>' attribute.
     * 
     * @generated
     */
    String getUuid();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getUuid <em>UUID</em>}' attribute.
     * 
     * @generated
     */
    void setUuid(String value);

    /**
     * Returns the value of the '<em><b>Load Balancing</b></em>' attribute.
     * 
     * @generated
     */
    boolean isLoadBalancing();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isLoadBalancing <em>Load Balancing</em>}' attribute.
     * 
     * @generated
     */
    void setLoadBalancing(boolean value);

    /**
     * Returns the value of the '<em><b>Load Mutex Name</b></em>' attribute.
     * 
     * @generated
     */
    String getLoadMutexName();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getLoadMutexName <em>Load Mutex Name</em>}' attribute.
     * 
     * @generated
     */
    void setLoadMutexName(String value);

    /**
     * Returns the value of the '<em><b>Old Pub Table Name</b></em>' attribute.
     * 
     * @generated
     */
    String getOldPubTableName();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getOldPubTableName <em>Old Pub Table Name</em>}' attribute.
     * 
     * @generated
     */
    void setOldPubTableName(String value);

    /**
     * Returns the value of the '<em><b>Read Commit</b></em>' attribute.
     * 
     * @generated
     */
    boolean isReadCommit();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isReadCommit <em>Read Commit</em>}' attribute.
     * 
     * @generated
     */
    void setReadCommit(boolean value);

    /**
     * Returns the value of the '<em><b>Republish FRecord</b></em>' attribute.
     * 
     * @generated
     */
    boolean isRepublishFRecord();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isRepublishFRecord <em>Republish FRecord</em>}' attribute.
     * 
     * @generated
     */
    void setRepublishFRecord(boolean value);

    /**
     * Returns the value of the '<em><b>Republish SRecord</b></em>' attribute.
     * 
     * @generated
     */
    boolean isRepublishSRecord();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isRepublishSRecord <em>Republish SRecord</em>}' attribute.
     * 
     * @generated
     */
    void setRepublishSRecord(boolean value);

    /**
     * Returns the value of the '<em><b>Designtime Other Schema</b></em>' attribute.
     * 
     * @generated
     */
    String getDesigntimeOtherSchema();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getDesigntimeOtherSchema <em>Designtime Other Schema</em>}' attribute.
     * 
     * @generated
     */
    void setDesigntimeOtherSchema(String value);

    /**
     * Returns the value of the '<em><b>Runtime Other Schema</b></em>' attribute.
     * 
     * @generated
     */
    String getRuntimeOtherSchema();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getRuntimeOtherSchema <em>Runtime Other Schema</em>}' attribute.
     * 
     * @generated
     */
    void setRuntimeOtherSchema(String value);

    /**
     * Returns the value of the '<em><b>Hint</b></em>' attribute.
     * 
     * @generated
     */
    String getHint();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getHint <em>Hint</em>}' attribute.
     * 
     * @generated
     */
    void setHint(String value);

    /**
     * Returns the value of the '<em><b>Ack Mode</b></em>' attribute.
     * 
     * @generated
     */
    String getAckMode();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#getAckMode <em>Ack Mode</em>}' attribute.
     * 
     * @generated
     */
    void setAckMode(String value);

    /**
     * Returns the value of the '<em><b>Republish PRecord</b></em>' attribute.
     * 
     * @generated
     */
    boolean isRepublishPRecord();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isRepublishPRecord <em>Republish PRecord</em>}' attribute.
     * 
     * @generated
     */
    void setRepublishPRecord(boolean value);

    /**
     * Returns the value of the '<em><b>Use Nil Attribute</b></em>' attribute.
     * 
     * @generated
     */
    boolean isUseNilAttribute();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller#isUseNilAttribute <em>Use Nil Attribute</em>}' attribute.
     * 
     * @generated
     */
    void setUseNilAttribute(boolean value);
} // DataEventPoller
