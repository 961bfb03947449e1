package com.tibco.bw.palette.bigquery.model.bigquery;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Data Selector</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link DataSelector#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link DataSelector#getUuid <em>Uuid</em>}</li>
 *   <li>{@link DataSelector#getMaxRows <em>Max Rows</em>}</li>
 *   <li>{@link DataSelector#isLegacySQL <em>Legacy SQL</em>}</li>
 *   <li>{@link DataSelector#getOverrideDataSetName <em>Override Data Set Name</em>}</li>
 *   <li>{@link DataSelector#isEmptyStringAsNull <em>Empty String As Null</em>}</li>
 *   <li>{@link DataSelector#getQueryTimeout <em>Query Timeout</em>}</li>
 * </ul>
 *
 * @see BigqueryPackage#getDataSelector()
 */
public interface DataSelector extends GBQPlugin {
    /**
     * Returns the value of the '<em><b>Object Picker</b></em>' attribute.
     * @generated
     */
    String getObjectPicker();

    /**
     * Sets the value of the '{@link DataSelector#getObjectPicker <em>Object Picker</em>}' attribute.
     * @generated
     */
    void setObjectPicker(String value);

    /**
     * Returns the value of the '<em><b>Uuid</b></em>' attribute.
     * @generated
     */
    String getUuid();

    /**
     * Sets the value of the '{@link DataSelector#getUuid <em>Uuid</em>}' attribute.
     * @generated
     */
    void setUuid(String value);

    /**
     * Returns the value of the '<em><b>Max Rows</b></em>' attribute.
     * @generated
     */
    int getMaxRows();

    /**
     * Sets the value of the '{@link DataSelector#getMaxRows <em>Max Rows</em>}' attribute.
     * @generated
     */
    void setMaxRows(int value);

    /**
     * Returns the value of the '<em><b>Legacy SQL</b></em>' attribute.
     * @generated
     */
    boolean isLegacySQL();

    /**
     * Sets the value of the '{@link DataSelector#isLegacySQL <em>Legacy SQL</em>}' attribute.
     * @generated
     */
    void setLegacySQL(boolean value);

    /**
     * Returns the value of the '<em><b>Override Data Set Name</b></em>' attribute.
     * @generated
     */
    String getOverrideDataSetName();

    /**
     * Sets the value of the '{@link DataSelector#getOverrideDataSetName <em>Override Data Set Name</em>}' attribute.
     * @generated
     */
    void setOverrideDataSetName(String value);

    /**
     * Returns the value of the '<em><b>Empty String As Null</b></em>' attribute.
     * @generated
     */
    boolean isEmptyStringAsNull();

    /**
     * Sets the value of the '{@link DataSelector#isEmptyStringAsNull <em>Empty String As Null</em>}' attribute.
     * @generated
     */
    void setEmptyStringAsNull(boolean value);

    /**
     * Returns the value of the '<em><b>Query Timeout</b></em>' attribute.
     * @generated
     */
    int getQueryTimeout();

    /**
     * Sets the value of the '{@link DataSelector#getQueryTimeout <em>Query Timeout</em>}' attribute.
     * @generated
     */
    void setQueryTimeout(int value);

}
