package com.tibco.bw.palette.bigquery.model.bigquery;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Bulk Data Loader</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link BulkDataLoader#getUuid <em>Uuid</em>}</li>
 *   <li>{@link BulkDataLoader#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link BulkDataLoader#getMaxErrorCount <em>Max Error Count</em>}</li>
 *   <li>{@link BulkDataLoader#getFileTypes <em>File Types</em>}</li>
 *   <li>{@link BulkDataLoader#getDataTableName <em>Data Table Name</em>}</li>
 *   <li>{@link BulkDataLoader#isAutoCreate <em>Auto Create</em>}</li>
 *   <li>{@link BulkDataLoader#getSource <em>Source</em>}</li>
 *   <li>{@link BulkDataLoader#getSourceUri <em>Source Uri</em>}</li>
 * </ul>
 *
 * @see BigqueryPackage#getBulkDataLoader()
 */
public interface BulkDataLoader extends GBQPlugin {
    /**
     * Returns the value of the '<em><b>Uuid</b></em>' attribute.
     * @generated
     */
    String getUuid();

    /**
     * Sets the value of the '{@link BulkDataLoader#getUuid <em>Uuid</em>}' attribute.
     * @generated
     */
    void setUuid(String value);

    /**
     * Returns the value of the '<em><b>Timeout</b></em>' attribute.
     * @generated
     */
    int getTimeout();

    /**
     * Sets the value of the '{@link BulkDataLoader#getTimeout <em>Timeout</em>}' attribute.
     * @generated
     */
    void setTimeout(int value);

    /**
     * Returns the value of the '<em><b>Max Error Count</b></em>' attribute.
     * @generated
     */
    int getMaxErrorCount();

    /**
     * Sets the value of the '{@link BulkDataLoader#getMaxErrorCount <em>Max Error Count</em>}' attribute.
     * @generated
     */
    void setMaxErrorCount(int value);

    /**
     * Returns the value of the '<em><b>File Types</b></em>' attribute.
     * @generated
     */
    String getFileTypes();

    /**
     * Sets the value of the '{@link BulkDataLoader#getFileTypes <em>File Types</em>}' attribute.
     * @generated
     */
    void setFileTypes(String value);

    /**
     * Returns the value of the '<em><b>Data Table Name</b></em>' attribute.
     * @generated
     */
    String getDataTableName();

    /**
     * Sets the value of the '{@link BulkDataLoader#getDataTableName <em>Data Table Name</em>}' attribute.
     * @generated
     */
    void setDataTableName(String value);

    /**
     * Returns the value of the '<em><b>Auto Create</b></em>' attribute.
     * @generated
     */
    boolean isAutoCreate();

    /**
     * Sets the value of the '{@link BulkDataLoader#isAutoCreate <em>Auto Create</em>}' attribute.
     * @generated
     */
    void setAutoCreate(boolean value);

    /**
     * Returns the value of the '<em><b>Source</b></em>' attribute.
     * @generated
     */
    String getSource();

    /**
     * Sets the value of the '{@link BulkDataLoader#getSource <em>Source</em>}' attribute.
     * @generated
     */
    void setSource(String value);

    /**
     * Returns the value of the '<em><b>Source Uri</b></em>' attribute.
     * @generated
     */
    String getSourceUri();

    /**
     * Sets the value of the '{@link BulkDataLoader#getSourceUri <em>Source Uri</em>}' attribute.
     * @generated
     */
    void setSourceUri(String value);

}
