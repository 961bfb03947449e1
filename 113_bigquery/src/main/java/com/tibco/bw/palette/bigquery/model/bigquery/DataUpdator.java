package com.tibco.bw.palette.bigquery.model.bigquery;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Data Updator</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link DataUpdator#getUuid <em>Uuid</em>}</li>
 *   <li>{@link DataUpdator#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link DataUpdator#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link DataUpdator#getBulkInsertSize <em>Bulk Insert Size</em>}</li>
 *   <li>{@link DataUpdator#isSkipInvalidRows <em>Skip Invalid Rows</em>}</li>
 *   <li>{@link DataUpdator#isEmptyStringToDefault <em>Empty String To Default</em>}</li>
 *   <li>{@link DataUpdator#getOverrideDataSetName <em>Override Data Set Name</em>}</li>
 *   <li>{@link DataUpdator#isEmptyStringAsNull <em>Empty String As Null</em>}</li>
 *   <li>{@link DataUpdator#isMergeData <em>Merge Data</em>}</li>
 *   <li>{@link DataUpdator#getMergeOn <em>Merge On</em>}</li>
 *   <li>{@link DataUpdator#getStagingTable <em>Staging Table</em>}</li>
 * </ul>
 *
 * @see BigqueryPackage#getDataUpdator()
 */
public interface DataUpdator extends GBQPlugin {
    /**
     * Returns the value of the '<em><b>Uuid</b></em>' attribute.
     * @generated
     */
    String getUuid();

    /**
     * Sets the value of the '{@link DataUpdator#getUuid <em>Uuid</em>}' attribute.
     * @generated
     */
    void setUuid(String value);

    /**
     * Returns the value of the '<em><b>Object Picker</b></em>' attribute.
     * @generated
     */
    String getObjectPicker();

    /**
     * Sets the value of the '{@link DataUpdator#getObjectPicker <em>Object Picker</em>}' attribute.
     * @generated
     */
    void setObjectPicker(String value);

    /**
     * Returns the value of the '<em><b>Timeout</b></em>' attribute.
     * @generated
     */
    int getTimeout();

    /**
     * Sets the value of the '{@link DataUpdator#getTimeout <em>Timeout</em>}' attribute.
     * @generated
     */
    void setTimeout(int value);

    /**
     * Returns the value of the '<em><b>Bulk Insert Size</b></em>' attribute.
     * @generated
     */
    int getBulkInsertSize();

    /**
     * Sets the value of the '{@link DataUpdator#getBulkInsertSize <em>Bulk Insert Size</em>}' attribute.
     * @generated
     */
    void setBulkInsertSize(int value);

    /**
     * Returns the value of the '<em><b>Skip Invalid Rows</b></em>' attribute.
     * @generated
     */
    boolean isSkipInvalidRows();

    /**
     * Sets the value of the '{@link DataUpdator#isSkipInvalidRows <em>Skip Invalid Rows</em>}' attribute.
     * @generated
     */
    void setSkipInvalidRows(boolean value);

    /**
     * Returns the value of the '<em><b>Empty String To Default</b></em>' attribute.
     * @generated
     */
    boolean isEmptyStringToDefault();

    /**
     * Sets the value of the '{@link DataUpdator#isEmptyStringToDefault <em>Empty String To Default</em>}' attribute.
     * @generated
     */
    void setEmptyStringToDefault(boolean value);

    /**
     * Returns the value of the '<em><b>Override Data Set Name</b></em>' attribute.
     * @generated
     */
    String getOverrideDataSetName();

    /**
     * Sets the value of the '{@link DataUpdator#getOverrideDataSetName <em>Override Data Set Name</em>}' attribute.
     * @generated
     */
    void setOverrideDataSetName(String value);

    /**
     * Returns the value of the '<em><b>Empty String As Null</b></em>' attribute.
     * @generated
     */
    boolean isEmptyStringAsNull();

    /**
     * Sets the value of the '{@link DataUpdator#isEmptyStringAsNull <em>Empty String As Null</em>}' attribute.
     * @generated
     */
    void setEmptyStringAsNull(boolean value);

    /**
     * Returns the value of the '<em><b>Merge Data</b></em>' attribute.
     * @generated
     */
    boolean isMergeData();

    /**
     * Sets the value of the '{@link DataUpdator#isMergeData <em>Merge Data</em>}' attribute.
     * @generated
     */
    void setMergeData(boolean value);

    /**
     * Returns the value of the '<em><b>Merge On</b></em>' attribute.
     * @generated
     */
    String getMergeOn();

    /**
     * Sets the value of the '{@link DataUpdator#getMergeOn <em>Merge On</em>}' attribute.
     * @generated
     */
    void setMergeOn(String value);

    /**
     * Returns the value of the '<em><b>Staging Table</b></em>' attribute.
     * @generated
     */
    String getStagingTable();

    /**
     * Sets the value of the '{@link DataUpdator#getStagingTable <em>Staging Table</em>}' attribute.
     * @generated
     */
    void setStagingTable(String value);

}
