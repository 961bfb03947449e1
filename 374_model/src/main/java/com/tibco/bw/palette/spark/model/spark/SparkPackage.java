/*
 * EMF package metadata for the Spark palette model. It names the namespace, gives each of the
 * seven classes an integer ID, and gives each class's features their own IDs counted from 0. It
 * also exposes EClass, EAttribute and EReference getters, and mirrors them as constants in
 * Literals. Validators pass these Literals constants to the validation context to tie an error to
 * one attribute. SparkFactory creates instances of the classes described here.
 */
package com.tibco.bw.palette.spark.model.spark;

import com.tibco.bw.palette.spark.model.spark.impl.SparkPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SparkPackage extends EPackage {

	public static final String eNAME = "spark";

	/**
	 * Namespace URI that identifies this model; the name and prefix are both "spark".
	 */
	public static final String eNS_URI = "http://ns.tibco.com/bw/palette/spark";

	public static final String eNS_PREFIX = "spark";

	/**
	 * Singleton package returned by SparkPackageImpl.init(), evaluated when the interface is first
	 * initialised. Literals reads its constants from this instance.
	 */
	SparkPackage eINSTANCE = SparkPackageImpl.init();

	/**
	 * Class IDs run from 0 to 6, one per model class. Each class's feature IDs restart at 0, so
	 * the same number means different features in different classes. For example, 1 is SparkSQL's
	 * Code but SparkExecution's Execution.
	 */
	public static final int SPARK_SQL = 0;
	public static final int SPARK_SQL__SPARK_CONNECTION = 0;
	public static final int SPARK_SQL__CODE = 1;
	public static final int SPARK_SQL__DATA_SOURCES = 2;
	/**
	 * Data sources and table columns are list references rather than plain attributes, matching
	 * the EReference getters below.
	 */
	public static final int SPARK_SQL__TABLE_COLUMNS = 3;
	public static final int SPARK_SQL__ASYNC = 4;
	public static final int SPARK_SQL__OUTPUT_TYPE = 5;
	public static final int SPARK_SQL__OUTPUT_PATH = 6;
	public static final int SPARK_SQL__SAVE_MODE = 7;
	public static final int SPARK_SQL__SCHEMA = 8;
	/**
	 * Each _FEATURE_COUNT equals the number of feature IDs for its class. SparkSQL's IDs run from
	 * 0 to 8, so its count is 9. Adding a feature means giving it the next ID and raising this
	 * count.
	 */
	public static final int SPARK_SQL_FEATURE_COUNT = 9;

	public static final int SPARK_EXECUTION = 1;
	public static final int SPARK_EXECUTION__SPARK_CONNECTION = 0;
	public static final int SPARK_EXECUTION__EXECUTION = 1;
	public static final int SPARK_EXECUTION__CODE = 2;
	public static final int SPARK_EXECUTION__FILE = 3;
	public static final int SPARK_EXECUTION__CLASS_NAME = 4;
	/**
	 * The argument list is the only reference feature in SparkExecution; its other features are
	 * attributes.
	 */
	public static final int SPARK_EXECUTION__ARGUMENTS = 5;
	/**
	 * Six features, with IDs 0 to 5.
	 */
	public static final int SPARK_EXECUTION_FEATURE_COUNT = 6;
	
	public static final int SPARK_NOTE_BOOK = 2;
	public static final int SPARK_NOTE_BOOK__SPARK_CONNECTION = 0;
	public static final int SPARK_NOTE_BOOK__CODE = 1;
	/**
	 * The notebook has only a connection and code, so its count is 2.
	 */
	public static final int SPARK_NOTE_BOOK_FEATURE_COUNT = 2;

	public static final int WAIT_FOR_COMPLETION = 3;
	public static final int WAIT_FOR_COMPLETION__SPARK_CONNECTION = 0;
	public static final int WAIT_FOR_COMPLETION__INTERNAL = 1;
	public static final int WAIT_FOR_COMPLETION__TIMEOUT = 2;
	public static final int WAIT_FOR_COMPLETION__WAIT_TYPE = 3;
	public static final int WAIT_FOR_COMPLETION__STOP_SESSION = 4;
	/**
	 * Timeout and Internal are the two values that WaitForCompletionValidator requires.
	 */
	public static final int WAIT_FOR_COMPLETION_FEATURE_COUNT = 5;
	
	public static final int KEY_VALUE_PROPERTY = 4;
	public static final int KEY_VALUE_PROPERTY__TABLE_NAME = 0;
	public static final int KEY_VALUE_PROPERTY__DATASOURCE = 1;
	public static final int KEY_VALUE_PROPERTY__PATH = 2;
	/**
	 * Three string attributes, IDs 0 to 2, for table name, data source and path.
	 */
	public static final int KEY_VALUE_PROPERTY_FEATURE_COUNT = 3;

	public static final int KEY_PROPERTY = 5;
	public static final int KEY_PROPERTY__KEY = 0;
	/**
	 * KeyProperty has a single feature, the key, with ID 0.
	 */
	public static final int KEY_PROPERTY_FEATURE_COUNT = 1;
	
	public static final int TABLE_COLUMN = 6;
	public static final int TABLE_COLUMN__COLUMN_NAME = 0;
	public static final int TABLE_COLUMN__COLUMN_DATA_TYPE = 1;
	public static final int TABLE_COLUMN__COLUMN_COMMENT = 2;
	/**
	 * Name, data type and comment of one column, IDs 0 to 2.
	 */
	public static final int TABLE_COLUMN_FEATURE_COUNT = 3;


	/**
	 * Returns the EClass metadata for SparkSQL; the getters that follow return one feature each.
	 */
	public EClass getSparkSQL();

	public EAttribute getSparkSQL_SparkConnection();

	public EAttribute getSparkSQL_Code();

	/**
	 * List features are returned as EReference, while scalar values are returned as EAttribute.
	 */
	public EReference getSparkSQL_DataSources();

	public EReference getSparkSQL_TableColumns();

	public EAttribute getSparkSQL_Async();

	public EAttribute getSparkSQL_OutputType();

	public EAttribute getSparkSQL_OutputPath();

	public EAttribute getSparkSQL_SaveMode();
	
	public EAttribute getSparkSQL_Schema();

	public EClass getSparkExecution();

	public EAttribute getSparkExecution_SparkConnection();

	public EAttribute getSparkExecution_Execution();

	public EAttribute getSparkExecution_Code();

	public EAttribute getSparkExecution_File();

	/**
	 * Declared without the public keyword, but interface members are public all the same.
	 */
	EAttribute getSparkExecution_ClassName();
	
	public EReference getSparkExecution_Arguments();

	public EClass getSparkNoteBook();

	public EAttribute getSparkNoteBook_SparkConnection();

	public EAttribute getSparkNoteBook_Code();

	public EClass getWaitForCompletion();

	public EAttribute getWaitForCompletion_SparkConnection();

	public EAttribute getWaitForCompletion_Internal();

	public EAttribute getWaitForCompletion_Timeout();

	public EAttribute getWaitForCompletion_WaitType();

	public EAttribute getWaitForCompletion_StopSession();

	public EClass getKeyValueProperty();

	public EAttribute getKeyValueProperty_TableName();

	public EAttribute getKeyValueProperty_Datasource();

	public EAttribute getKeyValueProperty_Path();

	public EClass getKeyProperty();

	public EAttribute getKeyProperty_Key();
	
	public EClass getTableColumn();

	public EAttribute getTableColumn_ColumnName();

	public EAttribute getTableColumn_ColumnDataType();

	public EAttribute getTableColumn_ColumnComment();


	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	public SparkFactory getSparkFactory();

	/**
	 * Constants for each class and feature, read once from eINSTANCE when this nested interface is
	 * initialised. This lets code such as the validators name a feature without calling the
	 * package getters. Each constant is the object that its matching getter returns at
	 * initialisation time.
	 */
	public interface Literals {
		/**
		 * Each entry pairs with one getter. For example, SPARK_SQL__CODE holds what
		 * getSparkSQL_Code() returns.
		 */
		public static final EClass SPARK_SQL = SparkPackage.eINSTANCE.getSparkSQL();
		public static final EAttribute SPARK_SQL__SPARK_CONNECTION = SparkPackage.eINSTANCE.getSparkSQL_SparkConnection();
		public static final EAttribute SPARK_SQL__CODE = SparkPackage.eINSTANCE.getSparkSQL_Code();
		public static final EReference SPARK_SQL__DATA_SOURCES = SparkPackage.eINSTANCE.getSparkSQL_DataSources();
		public static final EReference SPARK_SQL__TABLE_COLUMNS = SparkPackage.eINSTANCE.getSparkSQL_TableColumns();
		public static final EAttribute SPARK_SQL__ASYNC = SparkPackage.eINSTANCE.getSparkSQL_Async();
		public static final EAttribute SPARK_SQL__OUTPUT_TYPE = SparkPackage.eINSTANCE.getSparkSQL_OutputType();
		public static final EAttribute SPARK_SQL__OUTPUT_PATH = SparkPackage.eINSTANCE.getSparkSQL_OutputPath();
		public static final EAttribute SPARK_SQL__SAVE_MODE = SparkPackage.eINSTANCE.getSparkSQL_SaveMode();
		/**
		 * Schema is SparkSQL's last feature, ID 8 among the int constants.
		 */
		public static final EAttribute SPARK_SQL__SCHEMA = SparkPackage.eINSTANCE.getSparkSQL_Schema();
		
		public final static EClass SPARK_EXECUTION = SparkPackage.eINSTANCE.getSparkExecution();
		public static final EAttribute SPARK_EXECUTION__SPARK_CONNECTION = SparkPackage.eINSTANCE.getSparkExecution_SparkConnection();
		public static final EAttribute SPARK_EXECUTION__EXECUTION = SparkPackage.eINSTANCE.getSparkExecution_Execution();
		public static final EAttribute SPARK_EXECUTION__CODE = SparkPackage.eINSTANCE.getSparkExecution_Code();
		public static final EAttribute SPARK_EXECUTION__FILE = SparkPackage.eINSTANCE.getSparkExecution_File();
		public static final EAttribute SPARK_EXECUTION__CLASS_NAME = SparkPackage.eINSTANCE.getSparkExecution_ClassName();
		public static final EReference SPARK_EXECUTION__ARGUMENTS = SparkPackage.eINSTANCE.getSparkExecution_Arguments();

		public final static EClass SPARK_NOTE_BOOK = SparkPackage.eINSTANCE.getSparkNoteBook();
		public static final EAttribute SPARK_NOTE_BOOK__SPARK_CONNECTION = SparkPackage.eINSTANCE.getSparkNoteBook_SparkConnection();
		public static final EAttribute SPARK_NOTE_BOOK__CODE = SparkPackage.eINSTANCE.getSparkNoteBook_Code();

		public final static EClass WAIT_FOR_COMPLETION = SparkPackage.eINSTANCE.getWaitForCompletion();
		public static final EAttribute WAIT_FOR_COMPLETION__SPARK_CONNECTION = SparkPackage.eINSTANCE.getWaitForCompletion_SparkConnection();
		public static final EAttribute WAIT_FOR_COMPLETION__INTERNAL = SparkPackage.eINSTANCE.getWaitForCompletion_Internal();
		public static final EAttribute WAIT_FOR_COMPLETION__TIMEOUT = SparkPackage.eINSTANCE.getWaitForCompletion_Timeout();
		public static final EAttribute WAIT_FOR_COMPLETION__WAIT_TYPE = SparkPackage.eINSTANCE.getWaitForCompletion_WaitType();
		public static final EAttribute WAIT_FOR_COMPLETION__STOP_SESSION = SparkPackage.eINSTANCE.getWaitForCompletion_StopSession();

		public final static EClass KEY_VALUE_PROPERTY = SparkPackage.eINSTANCE.getKeyValueProperty();
		public static final EAttribute KEY_VALUE_PROPERTY__TABLE_NAME = SparkPackage.eINSTANCE.getKeyValueProperty_TableName();
		public static final EAttribute KEY_VALUE_PROPERTY__DATASOURCE = SparkPackage.eINSTANCE.getKeyValueProperty_Datasource();
		public static final EAttribute KEY_VALUE_PROPERTY__PATH = SparkPackage.eINSTANCE.getKeyValueProperty_Path();
		

		/**
		 * KeyProperty's only feature is the key.
		 */
		public final static EClass KEY_PROPERTY = SparkPackage.eINSTANCE.getKeyProperty();
		public static final EAttribute KEY_PROPERTY__KEY = SparkPackage.eINSTANCE.getKeyProperty_Key();
		
		public final static EClass TABLE_COLUMN = SparkPackage.eINSTANCE.getTableColumn();
		public static final EAttribute TABLE_COLUMN__COLUMN_NAME = SparkPackage.eINSTANCE.getTableColumn_ColumnName();
		public static final EAttribute TABLE_COLUMN__COLUMN_DATA_TYPE = SparkPackage.eINSTANCE.getTableColumn_ColumnDataType();
		/**
		 * Ends the table column features, which match the three column IDs above.
		 */
		public static final EAttribute TABLE_COLUMN__COLUMN_COMMENT = SparkPackage.eINSTANCE.getTableColumn_ColumnComment();
	}

}
