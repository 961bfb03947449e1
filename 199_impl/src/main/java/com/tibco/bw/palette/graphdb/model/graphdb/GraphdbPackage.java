/*
 * Defines the graphdb EMF package: its name, namespace URI and prefix, the singleton eINSTANCE, an
 * integer id for each classifier and each structural feature, and accessors for their meta
 * objects. The model implementations switch on these feature ids in eGet, eSet, eUnset and eIsSet,
 * and pass them into change notifications. The nested Literals interface holds the meta objects so
 * that eStaticClass can return them. The ids, the accessors and Literals must stay consistent with
 * one another and with the implementation classes.
 */
package com.tibco.bw.palette.graphdb.model.graphdb;

import com.tibco.bw.palette.graphdb.model.graphdb.impl.GraphdbPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The package of the graphdb model: classifier and feature ids, and their meta objects. */
public interface GraphdbPackage extends EPackage {
	String eNAME = "graphdb";
	/**
	 * eNS_URI is the namespace under which EMF's package registry keys a registered package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/graphdb";
	String eNS_PREFIX = "graphdb";

	/**
	 * Set when the interface is first initialized, by calling GraphdbPackageImpl.init. Literals
	 * reads every meta object from this instance.
	 */
	GraphdbPackage eINSTANCE = GraphdbPackageImpl.init();

	/**
	 * Classifier ids count from 0 in declaration order. Each class's feature ids also count from
	 * 0, and its FEATURE_COUNT is one past its last feature id.
	 */
	int PREPARED_PARAMETER_TYPE = 0;
	int PREPARED_PARAMETER_TYPE__PARAMETER_NAME = 0;
	int PREPARED_PARAMETER_TYPE__DATA_TYPE = 1;
	int PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = 2;
	int PREPARED_PARAMETER_TYPE_FEATURE_COUNT = 3;

	/**
	 * Abstract base of the query and update activities. Its nine feature ids, 0 to 8, recur as the
	 * first ids of both subclasses.
	 */
	int GRAPH_DB_STATEMENT_ACTIVITY = 1;
	int GRAPH_DB_STATEMENT_ACTIVITY__SQL_STATEMENT = 0;
	int GRAPH_DB_STATEMENT_ACTIVITY__TIMEOUT = 1;
	int GRAPH_DB_STATEMENT_ACTIVITY__PREPARED_PARAMETERS = 2;
	int GRAPH_DB_STATEMENT_ACTIVITY__OVERRIDE_TX = 3;
	int GRAPH_DB_STATEMENT_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 4;
	int GRAPH_DB_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY = 5;
	int GRAPH_DB_STATEMENT_ACTIVITY__OBJECTS = 6;
	int GRAPH_DB_STATEMENT_ACTIVITY__ARRAYS = 7;
	int GRAPH_DB_STATEMENT_ACTIVITY__THREAD_POOL = 8;
	int GRAPH_DB_STATEMENT_ACTIVITY_FEATURE_COUNT = 9;

	/**
	 * The inherited features keep ids 0 to 8, so the same index names the same feature on a query
	 * object and on an update object. The query's own features follow at 9 to 12, which makes the
	 * count 13; MAX_ROWS equals the statement's FEATURE_COUNT of 9.
	 */
	int GRAPH_DB_QUERY_ACTIVITY = 2;
	int GRAPH_DB_QUERY_ACTIVITY__SQL_STATEMENT = 0;
	int GRAPH_DB_QUERY_ACTIVITY__TIMEOUT = 1;
	int GRAPH_DB_QUERY_ACTIVITY__PREPARED_PARAMETERS = 2;
	int GRAPH_DB_QUERY_ACTIVITY__OVERRIDE_TX = 3;
	int GRAPH_DB_QUERY_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 4;
	int GRAPH_DB_QUERY_ACTIVITY__SHARED_RESOURCE_PROPERTY = 5;
	int GRAPH_DB_QUERY_ACTIVITY__OBJECTS = 6;
	int GRAPH_DB_QUERY_ACTIVITY__ARRAYS = 7;
	int GRAPH_DB_QUERY_ACTIVITY__THREAD_POOL = 8;
	int GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS = 9;
	int GRAPH_DB_QUERY_ACTIVITY__USE_NIL = 10;
	int GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS = 11;
	int GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA = 12;
	int GRAPH_DB_QUERY_ACTIVITY_FEATURE_COUNT = 13;

	/**
	 * Likewise, the update's own features start at 9, giving 11 features in all.
	 */
	int GRAPH_DB_UPDATE_ACTIVITY = 3;
	int GRAPH_DB_UPDATE_ACTIVITY__SQL_STATEMENT = 0;
	int GRAPH_DB_UPDATE_ACTIVITY__TIMEOUT = 1;
	int GRAPH_DB_UPDATE_ACTIVITY__PREPARED_PARAMETERS = 2;
	int GRAPH_DB_UPDATE_ACTIVITY__OVERRIDE_TX = 3;
	int GRAPH_DB_UPDATE_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = 4;
	int GRAPH_DB_UPDATE_ACTIVITY__SHARED_RESOURCE_PROPERTY = 5;
	int GRAPH_DB_UPDATE_ACTIVITY__OBJECTS = 6;
	int GRAPH_DB_UPDATE_ACTIVITY__ARRAYS = 7;
	int GRAPH_DB_UPDATE_ACTIVITY__THREAD_POOL = 8;
	int GRAPH_DB_UPDATE_ACTIVITY__BATCH_UPDATE = 9;
	int GRAPH_DB_UPDATE_ACTIVITY__UPSERT = 10;
	int GRAPH_DB_UPDATE_ACTIVITY_FEATURE_COUNT = 11;

	/**
	 * STATUS holds a DatabaseColumnsCardinality value.
	 */
	int DATABASE_COLUMN_INFO = 4;
	int DATABASE_COLUMN_INFO__COLUMN_NAME = 0;
	int DATABASE_COLUMN_INFO__DATA_TYPE = 1;
	int DATABASE_COLUMN_INFO__TYPE_NAME = 2;
	int DATABASE_COLUMN_INFO__STATUS = 3;
	int DATABASE_COLUMN_INFO_FEATURE_COUNT = 4;

	/**
	 * ATTRIBUTES holds a list of column infos.
	 */
	int STRUCT_DESCRIPTOR = 5;
	int STRUCT_DESCRIPTOR__NAME = 0;
	int STRUCT_DESCRIPTOR__ATTRIBUTES = 1;
	int STRUCT_DESCRIPTOR_FEATURE_COUNT = 2;

	int ARRAYDESCRIPTOR = 6;
	int ARRAYDESCRIPTOR__SIMPLE = 0;
	int ARRAYDESCRIPTOR__ARRAY_TYPE = 1;
	int ARRAYDESCRIPTOR__BASE_TYPE = 2;
	int ARRAYDESCRIPTOR__BASE_NAME = 3;
	int ARRAYDESCRIPTOR__NAME = 4;
	int ARRAYDESCRIPTOR_FEATURE_COUNT = 5;

	/**
	 * A columns reference and an update-count attribute.
	 */
	int RESULT_SET = 7;
	int RESULT_SET__COLUMNS = 0;
	int RESULT_SET__UPDATE_COUNT = 1;
	int RESULT_SET_FEATURE_COUNT = 2;

	/**
	 * An enum classifier has no features, so only its classifier id is given; 8 follows the last
	 * class id, 7.
	 */
	int DATABASE_COLUMNS_CARDINALITY = 8;

	/**
	 * Each getter returns the meta object of a class or feature. A feature getter's name pairs its
	 * class with the feature; for example, getGraphDBQueryActivity_MaxRows matches the
	 * GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS id.
	 */
	EClass getPreparedParameterType();

	EAttribute getPreparedParameterType_ParameterName();

	EAttribute getPreparedParameterType_DataType();

	EAttribute getPreparedParameterType_DataTypeDisplayValue();

	EClass getGraphDBStatementActivity();

	EAttribute getGraphDBStatementActivity_SqlStatement();

	EAttribute getGraphDBStatementActivity_Timeout();

	/**
	 * List-valued features are EReference objects; single values are EAttribute objects.
	 */
	EReference getGraphDBStatementActivity_PreparedParameters();

	EAttribute getGraphDBStatementActivity_OverrideTx();

	EAttribute getGraphDBStatementActivity_InterpretEmptyStringAsNull();

	EAttribute getGraphDBStatementActivity_SharedResourceProperty();

	EReference getGraphDBStatementActivity_Objects();

	EReference getGraphDBStatementActivity_Arrays();

	EAttribute getGraphDBStatementActivity_ThreadPool();

	EClass getGraphDBQueryActivity();

	EAttribute getGraphDBQueryActivity_MaxRows();

	EAttribute getGraphDBQueryActivity_UseNil();

	EAttribute getGraphDBQueryActivity_ProcessInSubsets();

	EReference getGraphDBQueryActivity_ColumnMetadata();

	EClass getGraphDBUpdateActivity();

	EAttribute getGraphDBUpdateActivity_BatchUpdate();

	EAttribute getGraphDBUpdateActivity_Upsert();

	EClass getDatabaseColumnInfo();

	EAttribute getDatabaseColumnInfo_ColumnName();

	EAttribute getDatabaseColumnInfo_DataType();

	EAttribute getDatabaseColumnInfo_TypeName();

	EAttribute getDatabaseColumnInfo_Status();

	EClass getStructDescriptor();

	EAttribute getStructDescriptor_Name();

	EReference getStructDescriptor_Attributes();

	EClass getArraydescriptor();

	EAttribute getArraydescriptor_Simple();

	EAttribute getArraydescriptor_ArrayType();

	EAttribute getArraydescriptor_BaseType();

	EAttribute getArraydescriptor_BaseName();

	EAttribute getArraydescriptor_Name();

	EClass getResultSet();

	EReference getResultSet_Columns();

	EAttribute getResultSet_UpdateCount();

	/**
	 * The EEnum meta object of DatabaseColumnsCardinality.
	 */
	EEnum getDatabaseColumnsCardinality();

	/**
	 * Returns the factory that creates instances of this package's classes.
	 */
	GraphdbFactory getGraphdbFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		EClass PREPARED_PARAMETER_TYPE = eINSTANCE.getPreparedParameterType();
		EAttribute PREPARED_PARAMETER_TYPE__PARAMETER_NAME = eINSTANCE.getPreparedParameterType_ParameterName();
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE = eINSTANCE.getPreparedParameterType_DataType();
		EAttribute PREPARED_PARAMETER_TYPE__DATA_TYPE_DISPLAY_VALUE = eINSTANCE.getPreparedParameterType_DataTypeDisplayValue();
		EClass GRAPH_DB_STATEMENT_ACTIVITY = eINSTANCE.getGraphDBStatementActivity();
		EAttribute GRAPH_DB_STATEMENT_ACTIVITY__SQL_STATEMENT = eINSTANCE.getGraphDBStatementActivity_SqlStatement();
		EAttribute GRAPH_DB_STATEMENT_ACTIVITY__TIMEOUT = eINSTANCE.getGraphDBStatementActivity_Timeout();
		EReference GRAPH_DB_STATEMENT_ACTIVITY__PREPARED_PARAMETERS = eINSTANCE.getGraphDBStatementActivity_PreparedParameters();
		EAttribute GRAPH_DB_STATEMENT_ACTIVITY__OVERRIDE_TX = eINSTANCE.getGraphDBStatementActivity_OverrideTx();
		EAttribute GRAPH_DB_STATEMENT_ACTIVITY__INTERPRET_EMPTY_STRING_AS_NULL = eINSTANCE.getGraphDBStatementActivity_InterpretEmptyStringAsNull();
		EAttribute GRAPH_DB_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY = eINSTANCE.getGraphDBStatementActivity_SharedResourceProperty();
		EReference GRAPH_DB_STATEMENT_ACTIVITY__OBJECTS = eINSTANCE.getGraphDBStatementActivity_Objects();
		EReference GRAPH_DB_STATEMENT_ACTIVITY__ARRAYS = eINSTANCE.getGraphDBStatementActivity_Arrays();
		EAttribute GRAPH_DB_STATEMENT_ACTIVITY__THREAD_POOL = eINSTANCE.getGraphDBStatementActivity_ThreadPool();
		/**
		 * The query and update classes list only their own features here; their inherited ones are
		 * reached through the statement class's constants.
		 */
		EClass GRAPH_DB_QUERY_ACTIVITY = eINSTANCE.getGraphDBQueryActivity();
		EAttribute GRAPH_DB_QUERY_ACTIVITY__MAX_ROWS = eINSTANCE.getGraphDBQueryActivity_MaxRows();
		EAttribute GRAPH_DB_QUERY_ACTIVITY__USE_NIL = eINSTANCE.getGraphDBQueryActivity_UseNil();
		EAttribute GRAPH_DB_QUERY_ACTIVITY__PROCESS_IN_SUBSETS = eINSTANCE.getGraphDBQueryActivity_ProcessInSubsets();
		EReference GRAPH_DB_QUERY_ACTIVITY__COLUMN_METADATA = eINSTANCE.getGraphDBQueryActivity_ColumnMetadata();
		EClass GRAPH_DB_UPDATE_ACTIVITY = eINSTANCE.getGraphDBUpdateActivity();
		EAttribute GRAPH_DB_UPDATE_ACTIVITY__BATCH_UPDATE = eINSTANCE.getGraphDBUpdateActivity_BatchUpdate();
		EAttribute GRAPH_DB_UPDATE_ACTIVITY__UPSERT = eINSTANCE.getGraphDBUpdateActivity_Upsert();
		EClass DATABASE_COLUMN_INFO = eINSTANCE.getDatabaseColumnInfo();
		EAttribute DATABASE_COLUMN_INFO__COLUMN_NAME = eINSTANCE.getDatabaseColumnInfo_ColumnName();
		EAttribute DATABASE_COLUMN_INFO__DATA_TYPE = eINSTANCE.getDatabaseColumnInfo_DataType();
		EAttribute DATABASE_COLUMN_INFO__TYPE_NAME = eINSTANCE.getDatabaseColumnInfo_TypeName();
		EAttribute DATABASE_COLUMN_INFO__STATUS = eINSTANCE.getDatabaseColumnInfo_Status();
		EClass STRUCT_DESCRIPTOR = eINSTANCE.getStructDescriptor();
		EAttribute STRUCT_DESCRIPTOR__NAME = eINSTANCE.getStructDescriptor_Name();
		EReference STRUCT_DESCRIPTOR__ATTRIBUTES = eINSTANCE.getStructDescriptor_Attributes();
		EClass ARRAYDESCRIPTOR = eINSTANCE.getArraydescriptor();
		EAttribute ARRAYDESCRIPTOR__SIMPLE = eINSTANCE.getArraydescriptor_Simple();
		EAttribute ARRAYDESCRIPTOR__ARRAY_TYPE = eINSTANCE.getArraydescriptor_ArrayType();
		EAttribute ARRAYDESCRIPTOR__BASE_TYPE = eINSTANCE.getArraydescriptor_BaseType();
		EAttribute ARRAYDESCRIPTOR__BASE_NAME = eINSTANCE.getArraydescriptor_BaseName();
		EAttribute ARRAYDESCRIPTOR__NAME = eINSTANCE.getArraydescriptor_Name();
		EClass RESULT_SET = eINSTANCE.getResultSet();
		EReference RESULT_SET__COLUMNS = eINSTANCE.getResultSet_Columns();
		EAttribute RESULT_SET__UPDATE_COUNT = eINSTANCE.getResultSet_UpdateCount();
		/**
		 * The enum's meta object, the only EEnum in the package.
		 */
		EEnum DATABASE_COLUMNS_CARDINALITY = eINSTANCE.getDatabaseColumnsCardinality();
	}
}
