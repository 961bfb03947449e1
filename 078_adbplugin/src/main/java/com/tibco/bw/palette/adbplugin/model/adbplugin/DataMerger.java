package com.tibco.bw.palette.adbplugin.model.adbplugin;

/**
 * 
 * @generated
 * 
 */
public interface DataMerger extends ADBPlugin {

    /**
     * Returns the value of the '<em><b>UUID</b></em>' attribute.
     * 
     * @generated
     */
    String getUuid();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getUuid <em>UUID</em>}' attribute.
     * 
     * @generated
     */
    void setUuid(String value);
    
	/**
     * Returns the value of the '<em><b>Object Picker</b></em>' attribute.
     * 
     * @generated
     */
    String getObjectPicker();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getObjectPicker <em>Object Picker</em>}' attribute.
     * 
     * @generated
     */
    void setObjectPicker(String value);

    /**
     * Returns the value of the '<em><b>Pre Commit Stored Procedure</b></em>' attribute.
     * 
     * @generated
     */
    String getPreCommitStoredProcedure();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getPreCommitStoredProcedure <em>Pre Commit Stored Procedure</em>}' attribute.
     * 
     * @generated
     */
    void setPreCommitStoredProcedure(String value);

    /**
     * Returns the value of the '<em><b>Bulk Insert Size</b></em>' attribute.
     * 
     * @generated
     */
    int getBulkInsertSize();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getBulkInsertSize <em>Bulk Insert Size</em>}' attribute.
     * 
     * @generated
     */
    void setBulkInsertSize(int value);

    /**
     * Returns the value of the '<em><b>Timeout</b></em>' attribute.
     * 
     * @generated
     */
    int getTimeout();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getTimeout <em>Timeout</em>}' attribute.
     * 
     * @generated
     */
    void setTimeout(int value);

    /**
     * Returns the value of the '<em><b>Handle Bulk Insert Ex</b></em>' attribute.
     * 
     * @generated
     */
    boolean isHandleBulkInsertEx();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isHandleBulkInsertEx <em>Handle Bulk Insert Ex</em>}' attribute.
     * 
     * @generated
     */
    void setHandleBulkInsertEx(boolean value);

    /**
     * Returns the value of the '<em><b>Upsert</b></em>' attribute.
     * 
     * @generated
     */
    boolean isUpsert();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isUpsert <em>Upsert</em>}' attribute.
     * 
     * @generated
     */
    void setUpsert(boolean value);

    /**
     * Returns the value of the '<em><b>Batch Commit Size</b></em>' attribute.
     * 
     * @generated
     */
    int getBatchCommitSize();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getBatchCommitSize <em>Batch Commit Size</em>}' attribute.
     * 
     * @generated
     */
    void setBatchCommitSize(int value);


    /**
     * Returns the value of the '<em><b>Designtime Other Schema</b></em>' attribute.
     * 
     * @generated
     */
    String getDesigntimeOtherSchema();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getDesigntimeOtherSchema <em>Designtime Other Schema</em>}' attribute.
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
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getRuntimeOtherSchema <em>Runtime Other Schema</em>}' attribute.
     * 
     * @generated
     */
    void setRuntimeOtherSchema(String value);

    /**
     * Returns the value of the '<em><b>Empty String To Default</b></em>' attribute.
     * 
     * @generated
     */
    boolean isEmptyStringToDefault();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isEmptyStringToDefault <em>Empty String To Default</em>}' attribute.
     * 
     * @generated
     */
    void setEmptyStringToDefault(boolean value);

    /**
     * Returns the value of the '<em><b>Date Pattern</b></em>' attribute.
     * 
     * @generated
     */
    String getDatePattern();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getDatePattern <em>Date Pattern</em>}' attribute.
     * 
     * @generated
     */
    void setDatePattern(String value);

    /**
     * Returns the value of the '<em><b>Time Pattern</b></em>' attribute.
     * 
     * @generated
     */
    String getTimePattern();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getTimePattern <em>Time Pattern</em>}' attribute.
     * 
     * @generated
     */
    void setTimePattern(String value);

    /**
     * Returns the value of the '<em><b>Timestamp Pattern</b></em>' attribute.
     * 
     * @generated
     */
    String getTimestampPattern();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#getTimestampPattern <em>Timestamp Pattern</em>}' attribute.
     * 
     * @generated
     */
    void setTimestampPattern(String value);

    /**
     * Returns the value of the '<em><b>Empty String As NULL</b></em>' attribute.
     * 
     * @generated
     */
    boolean isEmptyStringAsNULL();

    /**
     * Sets the value of the '{@link com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger#isEmptyStringAsNULL <em>Empty String As NULL</em>}' attribute.
     * 
     * @generated
     */
    void setEmptyStringAsNULL(boolean value);
}
