package com.tibco.bw.palette.snowflake.model.snowflakepalette;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Bulk Load</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getStageType <em>Stage Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getValidationMode <em>Validation Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getNamedStage <em>Named Stage</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getPurgeStageFiles <em>Purge Stage Files</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getOnError <em>On Error</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getErrorCountForSkipFile <em>Error Count For Skip File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getErrorPercentageForSkipFile <em>Error Percentage For Skip File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getFileFormat <em>File Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#isCreateTableFromSchema <em>Create Table From Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getNewTableName <em>New Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getCompressData <em>Compress Data</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad()
 * @generated
 */
public interface SnowflakeBulkLoad extends SnowflakePalette {
	/**
	 * Returns the value of the '<em><b>Stage Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Stage Type</em>' attribute.
	 * @see #setStageType(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_StageType()
	 * @generated
	 */
	String getStageType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getStageType <em>Stage Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Stage Type</em>' attribute.
	 * @see #getStageType()
	 * @generated
	 */
	void setStageType(String value);

	/**
	 * Returns the value of the '<em><b>Validation Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validation Mode</em>' attribute.
	 * @see #setValidationMode(Boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_ValidationMode()
	 * @generated
	 */
	Boolean getValidationMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getValidationMode <em>Validation Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validation Mode</em>' attribute.
	 * @see #getValidationMode()
	 * @generated
	 */
	void setValidationMode(Boolean value);

	/**
	 * Returns the value of the '<em><b>Named Stage</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Named Stage</em>' attribute.
	 * @see #setNamedStage(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_NamedStage()
	 * @generated
	 */
	String getNamedStage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getNamedStage <em>Named Stage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Named Stage</em>' attribute.
	 * @see #getNamedStage()
	 * @generated
	 */
	void setNamedStage(String value);

	/**
	 * Returns the value of the '<em><b>Purge Stage Files</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Purge Stage Files</em>' attribute.
	 * @see #setPurgeStageFiles(Boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_PurgeStageFiles()
	 * @generated
	 */
	Boolean getPurgeStageFiles();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getPurgeStageFiles <em>Purge Stage Files</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Purge Stage Files</em>' attribute.
	 * @see #getPurgeStageFiles()
	 * @generated
	 */
	void setPurgeStageFiles(Boolean value);

	/**
	 * Returns the value of the '<em><b>On Error</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>On Error</em>' attribute.
	 * @see #setOnError(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_OnError()
	 * @generated
	 */
	String getOnError();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getOnError <em>On Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>On Error</em>' attribute.
	 * @see #getOnError()
	 * @generated
	 */
	void setOnError(String value);

	/**
	 * Returns the value of the '<em><b>Error Count For Skip File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Error Count For Skip File</em>' attribute.
	 * @see #setErrorCountForSkipFile(int)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_ErrorCountForSkipFile()
	 * @generated
	 */
	int getErrorCountForSkipFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getErrorCountForSkipFile <em>Error Count For Skip File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Error Count For Skip File</em>' attribute.
	 * @see #getErrorCountForSkipFile()
	 * @generated
	 */
	void setErrorCountForSkipFile(int value);

	/**
	 * Returns the value of the '<em><b>Error Percentage For Skip File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Error Percentage For Skip File</em>' attribute.
	 * @see #setErrorPercentageForSkipFile(int)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_ErrorPercentageForSkipFile()
	 * @generated
	 */
	int getErrorPercentageForSkipFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getErrorPercentageForSkipFile <em>Error Percentage For Skip File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Error Percentage For Skip File</em>' attribute.
	 * @see #getErrorPercentageForSkipFile()
	 * @generated
	 */
	void setErrorPercentageForSkipFile(int value);

	/**
	 * Returns the value of the '<em><b>File Format</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Format</em>' attribute.
	 * @see #setFileFormat(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_FileFormat()
	 * @generated
	 */
	String getFileFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getFileFormat <em>File Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>File Format</em>' attribute.
	 * @see #getFileFormat()
	 * @generated
	 */
	void setFileFormat(String value);

	/**
	 * Returns the value of the '<em><b>Create Table From Schema</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create Table From Schema</em>' attribute.
	 * @see #setCreateTableFromSchema(boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_CreateTableFromSchema()
	 * @generated
	 */
	boolean isCreateTableFromSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#isCreateTableFromSchema <em>Create Table From Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create Table From Schema</em>' attribute.
	 * @see #isCreateTableFromSchema()
	 * @generated
	 */
	void setCreateTableFromSchema(boolean value);

	/**
	 * Returns the value of the '<em><b>New Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>New Table Name</em>' attribute.
	 * @see #setNewTableName(String)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_NewTableName()
	 * @generated
	 */
	String getNewTableName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getNewTableName <em>New Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>New Table Name</em>' attribute.
	 * @see #getNewTableName()
	 * @generated
	 */
	void setNewTableName(String value);

	/**
	 * Returns the value of the '<em><b>Compress Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Compress Data</em>' attribute.
	 * @see #setCompressData(Boolean)
	 * @see com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage#getSnowflakeBulkLoad_CompressData()
	 * @generated
	 */
	Boolean getCompressData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad#getCompressData <em>Compress Data</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Compress Data</em>' attribute.
	 * @see #getCompressData()
	 * @generated
	 */
	void setCompressData(Boolean value);

} // SnowflakeBulkLoad
