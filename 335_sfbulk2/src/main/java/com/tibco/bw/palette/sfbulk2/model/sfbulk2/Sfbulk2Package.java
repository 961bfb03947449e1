package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface Sfbulk2Package extends EPackage {
	
	String eNAME = "sfbulk2";

	/**
	 * The namespace URI and prefix are written into serialized models that use this package.
	 * Changing either one stops models that were saved earlier from being matched to this package
	 * when they are loaded.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/sfbulk2";

	String eNS_PREFIX = "sfbulk2";

	/**
	 * This is built once, by Sfbulk2PackageImpl.init(), when the interface is first initialized.
	 * Any first read of a Literals field also triggers it, because every literal is read from this
	 * instance.
	 */
	Sfbulk2Package eINSTANCE = com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl.Sfbulk2PackageImpl.init();

		/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters <em>Prepared Parameters</em>}' model object.
	 * 
	 */
	int PREPARED_PARAMETERS = 7;
	
	/**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute.
	 * 
	 */
	int PREPARED_PARAMETERS__PARAMETER_NAME = 0;

	/**
	 * The feature id for the '<em><b>Data Type</b></em>' attribute.
	 * 
	 */
	int PREPARED_PARAMETERS__DATA_TYPE = 1;
	
	/**
	 * The feature id for the '<em><b>Data Type Display Value</b></em>' attribute.
	 * 
	 */
	int PREPARED_PARAMETERS__DATA_TYPE_DISPLAY_VALUE = 2;

	/**
	 * The number of structural features of the '<em>Prepared Parameters</em>' model object class.
	 * 
	 */
	int PREPARED_PARAMETERS_FEATURE_COUNT = 3;
	/**
	 * The number of operations of the '<em>Prepared Parameters</em>' model object class.
	 * 
	 */
	int PREPARED_PARAMETERS_OPERATION_COUNT = 0;
	
	
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap <em>String String Map</em>}' model object.
	 * 
	 */
	int STRING_STRING_MAP = 2;
	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * 
	 */
	int STRING_STRING_MAP__KEY = 0;
	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * 
	 */
	int STRING_STRING_MAP__VALUE = 1;
	/**
	 * The number of structural features of the '<em>String String Map</em>' model object class.
	 * 
	 */
	int STRING_STRING_MAP_FEATURE_COUNT = 2;
	/**
	 * The number of operations of the '<em>String String Map</em>' model object class.
	 * 
	 */
	int STRING_STRING_MAP_OPERATION_COUNT = 0;
	
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation <em>Sfbulk Ingest Bulk Operation</em>}' model object.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION = 1;
	
	/**
	 * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__SALESFORCE_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__WSDL_PATH = 1;
	/**
	 * The feature id for the '<em><b>Filename</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__FILENAME = 2;
	/**
	 * The feature id for the '<em><b>Object</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__OBJECT = 3;
	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__OPERATION = 4;
	/**
	 * The feature id for the '<em><b>Properties</b></em>' map.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__PROPERTIES = 5;
	/**
	 * The feature id for the '<em><b>Field Mapper</b></em>' map.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER = 6;
	/**
	 * The feature id for the '<em><b>Format</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__FORMAT = 7;
	/**
	 * The feature id for the '<em><b>Line Ending</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__LINE_ENDING = 8;
	/**
	 * The feature id for the '<em><b>Csv Separator</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR = 9;
	/**
	 * The number of structural features of the '<em>Sfbulk Ingest Bulk Operation</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION_FEATURE_COUNT = 10;
	/**
	 * The number of operations of the '<em>Sfbulk Ingest Bulk Operation</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_BULK_OPERATION_OPERATION_COUNT = 0;
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery <em>Sfbulk Ingest Bulk Query</em>}' model object.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY = 3;
	
	/**
	 * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__SALESFORCE_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__WSDL_PATH = 1;
	
	/**
	 * The feature id for the '<em><b>Query</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__QUERY = 2;
	
	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__OPERATION = 3;
	
	/**
	 * The feature id for the '<em><b>Prepared Parameters</b></em>' list.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS = 4;
	
	/**
	 * The feature id for the '<em><b>Format</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__FORMAT = 5;
	/**
	 * The feature id for the '<em><b>Line Ending</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__LINE_ENDING = 6;
	/**
	 * The feature id for the '<em><b>Column Delimiter</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER = 7;
	/**
	 * The number of structural features of the '<em>Sfbulk Ingest Bulk Query</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY_FEATURE_COUNT = 8;
	/**
	 * The number of operations of the '<em>Sfbulk Ingest Bulk Query</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_BULK_QUERY_OPERATION_COUNT = 0;
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus <em>Sfbulk Ingest Check Status</em>}' model object.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS = 4;
	
	/**
	 * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS__SALESFORCE_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS__WSDL_PATH = 1;
	
	/**
	 * The feature id for the '<em><b>Wait For Completion</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION = 2;
	
	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS__TIMEOUT = 3;
	
	/**
	 * The feature id for the '<em><b>Interval</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS__INTERVAL = 4;
	
	/**
	 * The number of structural features of the '<em>Sfbulk Ingest Check Status</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS_FEATURE_COUNT = 5;

	/**
	 * The number of operations of the '<em>Sfbulk Ingest Check Status</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_CHECK_STATUS_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult <em>Sfbulk Ingest Get Result</em>}' model object.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT = 5;
	/**
	 * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT__SALESFORCE_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT__WSDL_PATH = 1;
	
	/**
	 * The feature id for the '<em><b>Operation Type</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT__OPERATION_TYPE = 2;
	
	/**
	 * The feature id for the '<em><b>Filename</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT__FILENAME = 3;
	/**
	 * The feature id for the '<em><b>Output Format</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT = 4;
	/**
	 * The feature id for the '<em><b>Outcome Type</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE = 5;
	/**
	 * The number of structural features of the '<em>Sfbulk Ingest Get Result</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT_FEATURE_COUNT = 6;
	/**
	 * The number of operations of the '<em>Sfbulk Ingest Get Result</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_GET_RESULT_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob <em>Sfbulk Ingest Close Job</em>}' model object.
	 * 
	 */
	int SFBULK_INGEST_CLOSE_JOB = 6;
	/**
	 * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CLOSE_JOB__SALESFORCE_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_CLOSE_JOB__WSDL_PATH = 1;
	/**
	 * The number of structural features of the '<em>Sfbulk Ingest Close Job</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_CLOSE_JOB_FEATURE_COUNT = 2;
	/**
	 * The number of operations of the '<em>Sfbulk Ingest Close Job</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_CLOSE_JOB_OPERATION_COUNT = 0;
	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject <em>Sfbulk Ingest Abstract Object</em>}' model object.
	 * 
	 */
	int SFBULK_INGEST_ABSTRACT_OBJECT = 0;
	/**
	 * The feature id for the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION = 0;
	/**
	 * The feature id for the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	int SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH = 1;
	/**
	 * The number of structural features of the '<em>Sfbulk Ingest Abstract Object</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_ABSTRACT_OBJECT_FEATURE_COUNT = 2;
	/**
	 * The number of operations of the '<em>Sfbulk Ingest Abstract Object</em>' model object class.
	 * 
	 */
	int SFBULK_INGEST_ABSTRACT_OBJECT_OPERATION_COUNT = 0;
	
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject <em>Sfbulk Ingest Abstract Object</em>}'.
	 * 
	 * @return the meta object for class '<em>Sfbulk Ingest Abstract Object</em>'.
	 * 
	 */
	EClass getSfbulkIngestAbstractObject();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject#getSalesforceConnection <em>Salesforce Connection</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Salesforce Connection</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestAbstractObject_SalesforceConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject#getWsdlPath <em>Wsdl Path</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Wsdl Path</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestAbstractObject_WsdlPath();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation <em>Sfbulk Ingest Bulk Operation</em>}'.
	 * 
	 * @return the meta object for class '<em>Sfbulk Ingest Bulk Operation</em>'.
	 * 
	 */
	EClass getSfbulkIngestBulkOperation();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getFilename <em>Filename</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Filename</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkOperation_Filename();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getObject <em>Object</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Object</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkOperation_Object();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getOperation <em>Operation</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkOperation_Operation();
	/**
	 * Returns the meta object for the map '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getProperties <em>Properties</em>}'.
	 * 
	 * @return the meta object for the map '<em>Properties</em>'.
	 * 
	 */
	EReference getSfbulkIngestBulkOperation_Properties();
	/**
	 * Returns the meta object for the map '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getFieldMapper <em>Field Mapper</em>}'.
	 * 
	 * @return the meta object for the map '<em>Field Mapper</em>'.
	 * 
	 */
	EReference getSfbulkIngestBulkOperation_FieldMapper();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getFormat <em>Format</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Format</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkOperation_Format();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getLineEnding <em>Line Ending</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Line Ending</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkOperation_LineEnding();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation#getCsvSeparator <em>Csv Separator</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Csv Separator</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkOperation_CsvSeparator();
		/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap <em>String String Map</em>}'.
	 * 
	 * @return the meta object for class '<em>String String Map</em>'.
	 * 
	 */
	EClass getStringStringMap();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap#getKey <em>Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * 
	 */
	EAttribute getStringStringMap_Key();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap#getValue <em>Value</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * 
	 */
	EAttribute getStringStringMap_Value();
		
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery <em>Sfbulk Ingest Bulk Query</em>}'.
	 * 
	 * @return the meta object for class '<em>Sfbulk Ingest Bulk Query</em>'.
	 * 
	 */
	EClass getSfbulkIngestBulkQuery();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getQuery <em>Query</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Query</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkQuery_Query();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getOperation <em>Operation</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkQuery_Operation();
	/**
	 * Returns the meta object for the list '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getPreparedParameters <em>Prepared Parameters</em>}'.
	 * 
	 * @return the meta object for the list '<em>Prepared Parameters</em>'.
	 * 
	 */
	EReference getSfbulkIngestBulkQuery_PreparedParameters();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getFormat <em>Format</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Format</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkQuery_Format();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getLineEnding <em>Line Ending</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Line Ending</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkQuery_LineEnding();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery#getColumnDelimiter <em>Column Delimiter</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Column Delimiter</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestBulkQuery_ColumnDelimiter();
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus <em>Sfbulk Ingest Check Status</em>}'.
	 * 
	 * @return the meta object for class '<em>Sfbulk Ingest Check Status</em>'.
	 * 
	 */
	EClass getSfbulkIngestCheckStatus();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus#isWaitForCompletion <em>Wait For Completion</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Wait For Completion</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestCheckStatus_WaitForCompletion();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus#getTimeout <em>Timeout</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestCheckStatus_Timeout();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus#getInterval <em>Interval</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Interval</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestCheckStatus_Interval();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult <em>Sfbulk Ingest Get Result</em>}'.
	 * 
	 * @return the meta object for class '<em>Sfbulk Ingest Get Result</em>'.
	 * 
	 */
	EClass getSfbulkIngestGetResult();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getOperationType <em>Operation Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Operation Type</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestGetResult_OperationType();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getFilename <em>Filename</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Filename</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestGetResult_Filename();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getOutputFormat <em>Output Format</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Output Format</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestGetResult_OutputFormat();
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult#getOutcomeType <em>Outcome Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Outcome Type</em>'.
	 * 
	 */
	EAttribute getSfbulkIngestGetResult_OutcomeType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob <em>Sfbulk Ingest Close Job</em>}'.
	 * 
	 * @return the meta object for class '<em>Sfbulk Ingest Close Job</em>'.
	 * 
	 */
	EClass getSfbulkIngestCloseJob();
	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters <em>Prepared Parameters</em>}'.
	 * 
	 * @return the meta object for class '<em>Prepared Parameters</em>'.
	 * 
	 */
	EClass getPreparedParameters();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters#getParameterName <em>Parameter Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Parameter Name</em>'.
	 * 
	 */
	EAttribute getPreparedParameters_ParameterName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters#getDataType <em>Data Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Data Type</em>'.
	 * 
	 */
	
	EAttribute getPreparedParameters_DataType();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters#getDataTypeDisplayValue <em>Data Type Display Value</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Data Type Display Value</em>'.
	 * 
	 */
	EAttribute getPreparedParameters_DataTypeDisplayValue();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 * 
	 */
	Sfbulk2Factory getSfbulk2Factory();

	/**
	 * Each literal is read once from eINSTANCE when this nested interface is first initialized.
	 * From then on it is the same object that the matching get method returned at that time. Only
	 * the abstract object has literals for Salesforce Connection and Wsdl Path, so subclasses use
	 * those two for their inherited features. Close job has no feature literals, because it
	 * declares no features of its own.
	 */
	interface Literals {
		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject <em>Sfbulk Ingest Abstract Object</em>}' class.
		 * 
		 */
		EClass SFBULK_INGEST_ABSTRACT_OBJECT = eINSTANCE.getSfbulkIngestAbstractObject();
		/**
		 * The meta object literal for the '<em><b>Salesforce Connection</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION = eINSTANCE.getSfbulkIngestAbstractObject_SalesforceConnection();
		/**
		 * The meta object literal for the '<em><b>Wsdl Path</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH = eINSTANCE.getSfbulkIngestAbstractObject_WsdlPath();
		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkOperation <em>Sfbulk Ingest Bulk Operation</em>}' class.
		 * 
		 */
		EClass SFBULK_INGEST_BULK_OPERATION = eINSTANCE.getSfbulkIngestBulkOperation();
		/**
		 * The meta object literal for the '<em><b>Filename</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_OPERATION__FILENAME = eINSTANCE.getSfbulkIngestBulkOperation_Filename();
		/**
		 * The meta object literal for the '<em><b>Object</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_OPERATION__OBJECT = eINSTANCE.getSfbulkIngestBulkOperation_Object();
		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_OPERATION__OPERATION = eINSTANCE.getSfbulkIngestBulkOperation_Operation();
	
		/**
		 * The meta object literal for the '<em><b>Properties</b></em>' map feature.
		 * 
		 */
		EReference SFBULK_INGEST_BULK_OPERATION__PROPERTIES = eINSTANCE.getSfbulkIngestBulkOperation_Properties();
		/**
		 * The meta object literal for the '<em><b>Field Mapper</b></em>' map feature.
		 * 
		 */
		EReference SFBULK_INGEST_BULK_OPERATION__FIELD_MAPPER = eINSTANCE.getSfbulkIngestBulkOperation_FieldMapper();
		/**
		 * The meta object literal for the '<em><b>Format</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_OPERATION__FORMAT = eINSTANCE.getSfbulkIngestBulkOperation_Format();
		/**
		 * The meta object literal for the '<em><b>Line Ending</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_OPERATION__LINE_ENDING = eINSTANCE.getSfbulkIngestBulkOperation_LineEnding();
		/**
		 * The meta object literal for the '<em><b>Csv Separator</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_OPERATION__CSV_SEPARATOR = eINSTANCE.getSfbulkIngestBulkOperation_CsvSeparator();
			
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.StringStringMap <em>String String Map</em>}' class.
		 * 
		 */
		EClass STRING_STRING_MAP = eINSTANCE.getStringStringMap();
		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * 
		 */
		EAttribute STRING_STRING_MAP__KEY = eINSTANCE.getStringStringMap_Key();
		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * 
		 */
		EAttribute STRING_STRING_MAP__VALUE = eINSTANCE.getStringStringMap_Value();
			
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestBulkQuery <em>Sfbulk Ingest Bulk Query</em>}' class.
		 * 
		 */
		EClass SFBULK_INGEST_BULK_QUERY = eINSTANCE.getSfbulkIngestBulkQuery();
		/**
		 * The meta object literal for the '<em><b>Query</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_QUERY__QUERY = eINSTANCE.getSfbulkIngestBulkQuery_Query();
		
		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_QUERY__OPERATION = eINSTANCE.getSfbulkIngestBulkQuery_Operation();
		/**
		 * The meta object literal for the '<em><b>Prepared Parameters</b></em>' reference list feature.
		 * 
		 */
		EReference SFBULK_INGEST_BULK_QUERY__PREPARED_PARAMETERS = eINSTANCE.getSfbulkIngestBulkQuery_PreparedParameters();
		/**
		 * The meta object literal for the '<em><b>Format</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_QUERY__FORMAT = eINSTANCE.getSfbulkIngestBulkQuery_Format();
		/**
		 * The meta object literal for the '<em><b>Line Ending</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_QUERY__LINE_ENDING = eINSTANCE.getSfbulkIngestBulkQuery_LineEnding();
		/**
		 * The meta object literal for the '<em><b>Column Delimiter</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_BULK_QUERY__COLUMN_DELIMITER = eINSTANCE.getSfbulkIngestBulkQuery_ColumnDelimiter();

		
		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus <em>Sfbulk Ingest Check Status</em>}' class.
		 * 
		 */
		EClass SFBULK_INGEST_CHECK_STATUS = eINSTANCE.getSfbulkIngestCheckStatus();
		/**
		 * The meta object literal for the '<em><b>Wait For Completion</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_CHECK_STATUS__WAIT_FOR_COMPLETION = eINSTANCE.getSfbulkIngestCheckStatus_WaitForCompletion();
		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_CHECK_STATUS__TIMEOUT = eINSTANCE.getSfbulkIngestCheckStatus_Timeout();
		/**
		 * The meta object literal for the '<em><b>Interval</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_CHECK_STATUS__INTERVAL = eINSTANCE.getSfbulkIngestCheckStatus_Interval();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestGetResult <em>Sfbulk Ingest Get Result</em>}' class.
		 * 
		 */
		EClass SFBULK_INGEST_GET_RESULT = eINSTANCE.getSfbulkIngestGetResult();
		/**
		 * The meta object literal for the '<em><b>Operation Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_GET_RESULT__OPERATION_TYPE = eINSTANCE.getSfbulkIngestGetResult_OperationType();
		/**
		 * The meta object literal for the '<em><b>Filename</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_GET_RESULT__FILENAME = eINSTANCE.getSfbulkIngestGetResult_Filename();
		/**
		 * The meta object literal for the '<em><b>Output Format</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_GET_RESULT__OUTPUT_FORMAT = eINSTANCE.getSfbulkIngestGetResult_OutputFormat();
		/**
		 * The meta object literal for the '<em><b>Outcome Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute SFBULK_INGEST_GET_RESULT__OUTCOME_TYPE = eINSTANCE.getSfbulkIngestGetResult_OutcomeType();
		
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCloseJob <em>Sfbulk Ingest Close Job</em>}' class.
		 * 
		 */
		EClass SFBULK_INGEST_CLOSE_JOB = eINSTANCE.getSfbulkIngestCloseJob();
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.PreparedParameters <em>Prepared Parameters</em>}' class.
		 * 
		 */
		EClass PREPARED_PARAMETERS = eINSTANCE.getPreparedParameters();
		/**
		 * The meta object literal for the '<em><b>Parameter Name</b></em>' attribute feature.
		 * 
		 */
		EAttribute PREPARED_PARAMETERS__PARAMETER_NAME = eINSTANCE.getPreparedParameters_ParameterName();
		/**
		 * The meta object literal for the '<em><b>Data Type</b></em>' attribute feature.
		 * 
		 */
		EAttribute PREPARED_PARAMETERS__DATA_TYPE = eINSTANCE.getPreparedParameters_DataType();

		/**
		 * The meta object literal for the '<em><b>Data Type Display Value</b></em>' attribute feature.
		 * 
		 */
		EAttribute PREPARED_PARAMETERS__DATA_TYPE_DISPLAY_VALUE = eINSTANCE.getPreparedParameters_DataTypeDisplayValue();
	}

}
