package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface Entity extends SubstitutableObject {
    /**
     * Returns the value of the '<em><b>Database Name</b></em>' attribute.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Database Name</em>' attribute.
     * @see #setDatabaseName(String)
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage#getEntity_DatabaseName()
     * @model
     * @generated
     */
    String getDatabaseName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getDatabaseName <em>Database Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Database Name</em>' attribute.
     * @see #getDatabaseName()
     * @generated
     */
    void setDatabaseName(String value);

    /**
     * Returns the value of the '<em><b>Schema Name</b></em>' attribute.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Schema Name</em>' attribute.
     * @see #setSchemaName(String)
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage#getEntity_SchemaName()
     * @model
     * @generated
     */
    String getSchemaName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getSchemaName <em>Schema Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Schema Name</em>' attribute.
     * @see #getSchemaName()
     * @generated
     */
    void setSchemaName(String value);

    /**
     * Returns the value of the '<em><b>Entity Name</b></em>' attribute.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Entity Name</em>' attribute.
     * @see #setEntityName(String)
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage#getEntity_EntityName()
     * @model
     * @generated
     */
    String getEntityName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityName <em>Entity Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Entity Name</em>' attribute.
     * @see #getEntityName()
     * @generated
     */
    void setEntityName(String value);

    /**
     * Returns the value of the '<em><b>Entity Type</b></em>' attribute.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Entity Type</em>' attribute.
     * @see #setEntityType(String)
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage#getEntity_EntityType()
     * @model
     * @generated
     */
    String getEntityType();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityType <em>Entity Type</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Entity Type</em>' attribute.
     * @see #getEntityType()
     * @generated
     */
    void setEntityType(String value);

    /**
     * Returns the value of the '<em><b>Column List</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column}.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Column List</em>' containment reference list.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage#getEntity_ColumnList()
     * @model containment="true"
     * @generated
     */
    EList<Column> getColumnList();

    /**
     * Returns the value of the '<em><b>Table DDL</b></em>' attribute.
     * <!-- end-user-doc -->
     * @return the value of the '<em>Table DDL</em>' attribute.
     * @see #setTableDDL(String)
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage#getEntity_TableDDL()
     * @model
     * @generated
     */
    String getTableDDL();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getTableDDL <em>Table DDL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Table DDL</em>' attribute.
     * @see #getTableDDL()
     * @generated
     */
    void setTableDDL(String value);

}
