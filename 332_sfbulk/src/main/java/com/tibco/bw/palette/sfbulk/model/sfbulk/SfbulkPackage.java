/*
 * EMF package metadata for the palette's bulk-activity model: it fixes integer ids for nine
 * classifiers and their features, declares accessors returning the EClass, EAttribute and
 * EReference objects behind them, and exposes those objects again as constants in Literals. In EMF
 * a feature id is that feature's position in its class's feature list, so the numbers here have to
 * keep that order. Each class built on the abstract base reuses feature 0 for the inherited
 * connection. The singleton eINSTANCE comes from SfbulkPackageImpl.init(), and Literals reads
 * every value from that singleton.
 */
package com.tibco.bw.palette.sfbulk.model.sfbulk;

import com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SfbulkPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SfbulkPackage extends EPackage {
	String eNAME = "sfbulk";

	/**
	 * Namespace URI naming this package; eNAME and eNS_PREFIX give its short name and XML prefix.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/sfbulk";

	String eNS_PREFIX = "sfbulk";
	
	/**
	 * Not a compile-time constant, so reading it initializes this interface and runs
	 * SfbulkPackageImpl.init(); the int ids below are constants that the compiler inlines, so
	 * using them triggers no such initialization.
	 */
	SfbulkPackage eINSTANCE = SfbulkPackageImpl.init();
	
	/**
	 * Classifier ids run 0 to 8 in declaration order; within each class, feature ids start at 0,
	 * and each _FEATURE_COUNT is one past the last feature id.
	 */
	int SALESFORCE_BULK_ABSTRACT_OBJECT = 0;
	
	/**
	 * The base's only feature; subclasses alias their connection id to this value, so the
	 * connection stays at index 0 and their own features start at 1.
	 */
	int SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION = 0;

	int SALESFORCE_BULK_ABSTRACT_OBJECT_FEATURE_COUNT = 1;

	/**
	 * All operation counts in this package are 0, so no class declares EOperations.
	 */
	int SALESFORCE_BULK_ABSTRACT_OBJECT_OPERATION_COUNT = 0;

	
	int SALESFORCE_BULK_OPERATION = 1;
	
	int SALESFORCE_BULK_OPERATION__SALESFORCE_CONNECTION = SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;
	
	int SALESFORCE_BULK_OPERATION__OPERATION = 1;

	int SALESFORCE_BULK_OPERATION__FORMAT = 2;
	
	int SALESFORCE_BULK_OPERATION__OBJECT = 3;
	
	int SALESFORCE_BULK_OPERATION__FILE_NAME = 4;
	
	int SALESFORCE_BULK_OPERATION__BATCH_SIZE = 5;
	
	int SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING = 6;
	
	int SALESFORCE_BULK_OPERATION__MAPPER = 7;

	/**
	 * Worked count: connection at 0 plus operation, format, object, file name, batch size, serial
	 * processing and mapper at 1 to 7 gives 8.
	 */
	int SALESFORCE_BULK_OPERATION_FEATURE_COUNT = 8;

	int SALESFORCE_BULK_OPERATION_OPERATION_COUNT = 0;
	
	
	int SALESFORCE_BULK_QUERY = 2;
	
	int SALESFORCE_BULK_QUERY__SALESFORCE_CONNECTION = SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	/**
	 * Spelled QUERYTYPE to match the accessor getSalesforceBulkQuery_Querytype and its Literals
	 * constant.
	 */
	int SALESFORCE_BULK_QUERY__QUERYTYPE = 1;
	
	int SALESFORCE_BULK_QUERY__FORMAT = 2;
	
	int SALESFORCE_BULK_QUERY__QUERY = 3;
	
	int SALESFORCE_BULK_QUERY__SERIAL_PROCESSING = 4;

	/**
	 * Highest query feature id, so the count below is 6.
	 */
	int SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS = 5;

	int SALESFORCE_BULK_QUERY_FEATURE_COUNT = 6;

	int SALESFORCE_BULK_QUERY_OPERATION_COUNT = 0;
	
	int SALESFORCE_CHECK_STATUS = 3;
	
	int SALESFORCE_CHECK_STATUS__SALESFORCE_CONNECTION = SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int SALESFORCE_CHECK_STATUS__TIMEOUT = 1;
	
	int SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION = 2;
	
	int SALESFORCE_CHECK_STATUS__INTERVAL = 3;
	

	/**
	 * Connection plus timeout, wait-for-completion and interval gives 4.
	 */
	int SALESFORCE_CHECK_STATUS_FEATURE_COUNT = 4;

	int SALESFORCE_CHECK_STATUS_OPERATION_COUNT = 0;

	int SALESFORCE_GET_RESULT = 4;
	
	int SALESFORCE_GET_RESULT__SALESFORCE_CONNECTION = SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;

	int SALESFORCE_GET_RESULT__FORMAT = 1;
	
	int SALESFORCE_GET_RESULT__OUTPUT_FILE = 2;
	
	int SALESFORCE_GET_RESULT_FEATURE_COUNT = 3;

	int SALESFORCE_GET_RESULT_OPERATION_COUNT = 0;

	/**
	 * The string map and prepared parameter types have no connection alias, so their ids start at
	 * 0 with key or parameter name rather than at 1.
	 */
	int STRING_STRING_MAP = 5;

	int STRING_STRING_MAP__KEY = 0;
	int STRING_STRING_MAP__VALUE = 1;
	
	/**
	 * Key at 0 and value at 1 give a count of 2.
	 */
	int STRING_STRING_MAP_FEATURE_COUNT = 2;

	int STRING_STRING_MAP_OPERATION_COUNT = 0;


	int PREPARED_PARAMETER_TYPE=6;
	int PREPARED_PARAMETER_TYPE__PARAMETER_NAME=0;
	int PREPARED_PARAMETER_TYPE__DATA_TYPE=1;
	int PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE=2;
	/**
	 * Parameter name, data type and display value at 0 to 2 give 3.
	 */
	int PREPARED_PARAMETER_TYPE_FEATURE_COUNT=3;
	int PREPARED_PARAMETER_TYPE_OPERATION_COUNT=0;
	
	/**
	 * Uses the same feature layout as SALESFORCE_GET_RESULT: format at 1, output file at 2, count
	 * 3.
	 */
	int SALESFORCE_GET_OPERATION_RESULT = 7;
	int SALESFORCE_GET_OPERATION_RESULT__SALESFORCE_CONNECTION = SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;
	int SALESFORCE_GET_OPERATION_RESULT__FORMAT = 1;
	
	int SALESFORCE_GET_OPERATION_RESULT__OUTPUT_FILE = 2;
	
	int SALESFORCE_GET_OPERATION_RESULT_FEATURE_COUNT = 3;

	int SALESFORCE_GET_OPERATION_RESULT_OPERATION_COUNT = 0;
	
	
	int SALESFORCE_CLOSE_JOB = 8;
	
	int SALESFORCE_CLOSE_JOB__SALESFORCE_CONNECTION = SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION;
	
	/**
	 * Only the inherited connection, since the close-job type declares no features of its own.
	 */
	int SALESFORCE_CLOSE_JOB_FEATURE_COUNT = 1;

	int SALESFORCE_CLOSE_JOB_OPERATION_COUNT = 0;


	/**
	 * Each accessor returns the live metadata object for the id of the same name; changing one
	 * side without the other makes ids and objects disagree.
	 */
	EClass getSalesforceBulkAbstractObject();

	EAttribute getSalesforceBulkAbstractObject_SalesforceConnection();
	
	EClass getSalesforceBulkOperation();

	EAttribute getSalesforceBulkOperation_Operation();
	
	EAttribute getSalesforceBulkOperation_Format();
	
	EAttribute getSalesforceBulkOperation_Object();
	
	EAttribute getSalesforceBulkOperation_FileName();
	
	EAttribute getSalesforceBulkOperation_BatchSize();
	
	EAttribute getSalesforceBulkOperation_SerialProcessing();
	
	/**
	 * Mapper and the query's prepared parameters are the only features typed EReference; every
	 * other feature is an EAttribute.
	 */
	EReference getSalesforceBulkOperation_Mapper();
	
	EClass getSalesforceBulkQuery();

	EAttribute getSalesforceBulkQuery_Querytype();

	EAttribute getSalesforceBulkQuery_Format();
	
	EAttribute getSalesforceBulkQuery_Query();

	EAttribute getSalesforceBulkQuery_SerialProcessing();

	EReference getSalesforceBulkQuery_PreparedParameters();

	EClass getSalesforceCheckStatus();

	EAttribute getSalesforceCheckStatus_Timeout();

	EAttribute getSalesforceCheckStatus_WaitForCompletion();

	EAttribute getSalesforceCheckStatus_Interval();
	
	EClass getSalesforceGetResult();

	EAttribute getSalesforceGetResult_Format();
	
	EAttribute getSalesforceGetResult_OutputFile();

	/**
	 * Metadata for a key/value entry whose two attributes match STRING_STRING_MAP__KEY and
	 * __VALUE.
	 */
	EClass getStringStringMap();
	EAttribute getStringStringMap_Key();
	EAttribute getStringStringMap_Value();
	EClass getPreparedParameterType();
	EAttribute getPreparedParameterType_ParameterName();
	EAttribute getPreparedParameterType_DataType();
	EAttribute getPreparedParameterType_DataTypeDisplayValue();
	
	EClass getSalesforceGetOperationResult();
    EAttribute getSalesforceGetOperationResult_Format();
    
    EAttribute getSalesforceGetOperationResult_OutputFile();
    
    /**
     * No feature accessors follow, because the only feature of this class is the connection
     * inherited from the base.
     */
    EClass getSalesforceCloseJob();
    
	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	SfbulkFactory getSfbulkFactory();

	/**
	 * Holds the same metadata objects as the accessors, read once from eINSTANCE when this nested
	 * interface is first initialized, so that first access runs SfbulkPackageImpl.init() if it has
	 * not run yet.
	 */
	interface Literals {

		EClass SALESFORCE_BULK_ABSTRACT_OBJECT = SfbulkPackage.eINSTANCE.getSalesforceBulkAbstractObject();
		
		EAttribute SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION = SfbulkPackage.eINSTANCE.getSalesforceBulkAbstractObject_SalesforceConnection();
		
		EClass SALESFORCE_BULK_OPERATION = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation();
		
		EAttribute SALESFORCE_BULK_OPERATION__OPERATION = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_Operation();

		EAttribute SALESFORCE_BULK_OPERATION__FORMAT = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_Format();

		EAttribute SALESFORCE_BULK_OPERATION__OBJECT = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_Object();
		
		EAttribute SALESFORCE_BULK_OPERATION__FILE_NAME = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_FileName();
		
		EAttribute SALESFORCE_BULK_OPERATION__BATCH_SIZE = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_BatchSize();
		
		EAttribute SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_SerialProcessing();
		
		/**
		 * Typed EReference, matching the return type of getSalesforceBulkOperation_Mapper.
		 */
		EReference SALESFORCE_BULK_OPERATION__MAPPER = SfbulkPackage.eINSTANCE.getSalesforceBulkOperation_Mapper();
		
		EClass SALESFORCE_BULK_QUERY = SfbulkPackage.eINSTANCE.getSalesforceBulkQuery();
		
		EAttribute SALESFORCE_BULK_QUERY__QUERYTYPE = SfbulkPackage.eINSTANCE.getSalesforceBulkQuery_Querytype();

		EAttribute SALESFORCE_BULK_QUERY__FORMAT = SfbulkPackage.eINSTANCE.getSalesforceBulkQuery_Format();
		
		EAttribute SALESFORCE_BULK_QUERY__QUERY = SfbulkPackage.eINSTANCE.getSalesforceBulkQuery_Query();
		
		EAttribute SALESFORCE_BULK_QUERY__SERIAL_PROCESSING = SfbulkPackage.eINSTANCE.getSalesforceBulkQuery_SerialProcessing();

		/**
		 * Typed EReference like the mapper; these two are the only reference constants in
		 * Literals.
		 */
		EReference SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS = SfbulkPackage.eINSTANCE.getSalesforceBulkQuery_PreparedParameters();

		EClass SALESFORCE_CHECK_STATUS = SfbulkPackage.eINSTANCE.getSalesforceCheckStatus();
		
		EAttribute SALESFORCE_CHECK_STATUS__TIMEOUT = SfbulkPackage.eINSTANCE.getSalesforceCheckStatus_Timeout();
		
		EAttribute SALESFORCE_CHECK_STATUS__WAIT_FOR_COMPLETION = SfbulkPackage.eINSTANCE.getSalesforceCheckStatus_WaitForCompletion();
		
		EAttribute SALESFORCE_CHECK_STATUS__INTERVAL = SfbulkPackage.eINSTANCE.getSalesforceCheckStatus_Interval();
		
		EClass SALESFORCE_GET_RESULT = SfbulkPackage.eINSTANCE.getSalesforceGetResult();
		
		EAttribute SALESFORCE_GET_RESULT__FORMAT = SfbulkPackage.eINSTANCE.getSalesforceGetResult_Format();
		
		EAttribute SALESFORCE_GET_RESULT__OUTPUT_FILE = SfbulkPackage.eINSTANCE.getSalesforceGetResult_OutputFile();
		
		EClass STRING_STRING_MAP = SfbulkPackage.eINSTANCE.getStringStringMap();
		EAttribute STRING_STRING_MAP__KEY = SfbulkPackage.eINSTANCE.getStringStringMap_Key();
		EAttribute STRING_STRING_MAP__VALUE = SfbulkPackage.eINSTANCE.getStringStringMap_Value();

		/**
		 * Prepared parameter constants follow the same order as their ids 0 to 2.
		 */
		EClass PREPARED_PARAMETER_TYPE= SfbulkPackage.eINSTANCE.getPreparedParameterType();
		EAttribute PREPARED_PARAMETER_TYPE__PARAMETER_NAME=SfbulkPackage.eINSTANCE.getPreparedParameterType_ParameterName();
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE=SfbulkPackage.eINSTANCE.getPreparedParameterType_DataType();
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE=SfbulkPackage.eINSTANCE.getPreparedParameterType_DataTypeDisplayValue();
		
		EClass SALESFORCE_GET_OPERATION_RESULT = SfbulkPackage.eINSTANCE.getSalesforceGetOperationResult();
		
		EAttribute SALESFORCE_GET_OPERATION_RESULT__FORMAT = SfbulkPackage.eINSTANCE.getSalesforceGetOperationResult_Format();
		
		EAttribute SALESFORCE_GET_OPERATION_RESULT__OUTPUT_FILE = SfbulkPackage.eINSTANCE.getSalesforceGetOperationResult_OutputFile();
		
		/**
		 * Only a class constant is defined for close job, since the class adds no features.
		 */
		EClass SALESFORCE_CLOSE_JOB = SfbulkPackage.eINSTANCE.getSalesforceCloseJob();
	}
}
