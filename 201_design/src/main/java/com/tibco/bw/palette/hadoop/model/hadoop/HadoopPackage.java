/*
 * EMF metadata of the Hadoop palette's model: the namespace that identifies it, numeric ids for
 * its seven classes and their features, getters for the matching EClass, EAttribute and EReference
 * objects, and the same objects as Literals constants. The MapReduce, Hive, Pig and
 * WaitForJobCompletion feature ids start after the one inherited hcatalogConnection feature, and
 * each class numbers its features on its own.
 */
package com.tibco.bw.palette.hadoop.model.hadoop;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The <b>Package</b> of the Hadoop palette's model: its classes, their features and their ids. */
public interface HadoopPackage extends EPackage {

	/**
	 * Name and prefix of the package; the prefix tags elements of this namespace in serialized
	 * models.
	 */
	String eNAME = "hadoop";

	/**
	 * The namespace URI names this package in the EMF package registry and in saved models;
	 * changing it stops models written with the old one from resolving to these classes.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/hadoop";

	String eNS_PREFIX = "hadoop";

	/**
	 * Touching this constant initializes the package through its implementation class; the
	 * Literals below are all read from it.
	 */
	HadoopPackage eINSTANCE = com.tibco.bw.palette.hadoop.model.hadoop.impl.HadoopPackageImpl.init();

	/**
	 * Classifier ids run 0 to 6 in the order the classes are declared here.
	 */
	int HADOOP_ABSTRACT_OBJECT = 0;

	int HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION = 0;

	/**
	 * One inherited feature, so subclass feature ids start at this count.
	 */
	int HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT = 1;

	int MAP_REDUCE = 1;

	/**
	 * MapReduce ids run from CLASS_NAME at 1 + 0 = 1 up to CMD_ENV at 1 + 12 = 13, after the
	 * inherited hcatalogConnection at 0.
	 */
	int MAP_REDUCE__CLASS_NAME = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int MAP_REDUCE__JAR_NAME = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	int MAP_REDUCE__INPUT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	int MAP_REDUCE__OUTPUT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 3;

	int MAP_REDUCE__MAPPER = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 4;

	int MAP_REDUCE__REDUCER = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 5;

	int MAP_REDUCE__LIB_JARS = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 6;

	int MAP_REDUCE__FILES = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 7;

	int MAP_REDUCE__STATUS_DIR = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 8;

	int MAP_REDUCE__IS_STREAMING = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 9;

	int MAP_REDUCE__ARGUMENTS = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 10;

	int MAP_REDUCE__DEFINE = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 11;

	int MAP_REDUCE__CMD_ENV = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 12;

	/**
	 * 1 + 13 = 14 features: the inherited one and MapReduce's thirteen.
	 */
	int MAP_REDUCE_FEATURE_COUNT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 13;

	int HIVE = 2;

	/**
	 * Hive reuses the numbers 1 to 6, since feature ids only mean something within their class.
	 */
	int HIVE__HIVE_EDITOR = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int HIVE__HIVE_FILE = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	int HIVE__IS_FILE_BASE = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	int HIVE__STATUS_DIR = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 3;

	int HIVE__WAIT_FOR_RESULT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 4;

	int HIVE__DEFINE = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 5;

	/**
	 * 1 + 6 = 7 features.
	 */
	int HIVE_FEATURE_COUNT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 6;

	int PIG = 3;

	/**
	 * Pig's own features take 1 to 8, giving PIG_FEATURE_COUNT 9.
	 */
	int PIG__PIG_EDITOR = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int PIG__PIG_FILE = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	int PIG__IS_FILE_BASE = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	int PIG__STATUS_DIR = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 3;

	int PIG__UDF_DIRECTORY = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 4;

	int PIG__FILES = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 5;

	int PIG__ARGUMENTS = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 6;

	int PIG__UDF_LISTS = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 7;

	int PIG_FEATURE_COUNT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 8;

	int WAIT_FOR_JOB_COMPLETION = 4;

	/**
	 * TIMEOUT is 1 and INTERVAL 2; the count is 3 with the inherited feature.
	 */
	int WAIT_FOR_JOB_COMPLETION__TIMEOUT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 0;

	int WAIT_FOR_JOB_COMPLETION__INTERVAL = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 1;

	int WAIT_FOR_JOB_COMPLETION_FEATURE_COUNT = HADOOP_ABSTRACT_OBJECT_FEATURE_COUNT + 2;

	int KEY_PROPERTY = 5;

	/**
	 * KeyProperty has no inherited features, so its key is feature 0.
	 */
	int KEY_PROPERTY__KEY = 0;

	int KEY_PROPERTY_FEATURE_COUNT = 1;

	int KEY_VALUE_PROPERTY = 6;

	/**
	 * Key is 0 and value 1, for two features.
	 */
	int KEY_VALUE_PROPERTY__KEY = 0;

	int KEY_VALUE_PROPERTY__VALUE = 1;

	int KEY_VALUE_PROPERTY_FEATURE_COUNT = 2;

	EClass getHadoopAbstractObject();

	EAttribute getHadoopAbstractObject_HcatalogConnection();

	EClass getMapReduce();

	EAttribute getMapReduce_ClassName();

	EAttribute getMapReduce_JarName();

	EAttribute getMapReduce_Input();

	EAttribute getMapReduce_Output();

	EAttribute getMapReduce_Mapper();

	EAttribute getMapReduce_Reducer();

	EAttribute getMapReduce_LibJars();

	EAttribute getMapReduce_Files();

	EAttribute getMapReduce_StatusDir();

	EAttribute getMapReduce_IsStreaming();

	/**
	 * Arguments, define and cmdEnv are references, not attributes: lists of KeyProperty or
	 * KeyValueProperty rows, as the MapReduce interface shows.
	 */
	EReference getMapReduce_Arguments();

	EReference getMapReduce_Define();

	EReference getMapReduce_CmdEnv();

	EClass getHive();

	EAttribute getHive_HiveEditor();

	EAttribute getHive_HiveFile();

	EAttribute getHive_IsFileBase();

	EAttribute getHive_StatusDir();

	EAttribute getHive_WaitForResult();

	/**
	 * Hive's define list is a reference to KeyValueProperty rows.
	 */
	EReference getHive_Define();

	EClass getPig();

	EAttribute getPig_PigEditor();

	EAttribute getPig_PigFile();

	EAttribute getPig_IsFileBase();

	EAttribute getPig_StatusDir();

	EAttribute getPig_UDFDirectory();

	EAttribute getPig_Files();

	/**
	 * arguments and UDFLists are Pig's two references; the rest of its features are attributes.
	 */
	EReference getPig_Arguments();

	EReference getPig_UDFLists();

	EClass getWaitForJobCompletion();

	EAttribute getWaitForJobCompletion_Timeout();

	EAttribute getWaitForJobCompletion_Interval();

	EClass getKeyProperty();

	EAttribute getKeyProperty_Key();

	EClass getKeyValueProperty();

	EAttribute getKeyValueProperty_Key();

	EAttribute getKeyValueProperty_Value();

	/**
	 * The factory that creates instances of this package's classes.
	 */
	HadoopFactory getHadoopFactory();

	/** The classes and features of the package, as constants. */
	interface Literals {

		/**
		 * Each literal is read once from eINSTANCE when Literals is first used, so these are the
		 * objects the getters above return.
		 */
		EClass HADOOP_ABSTRACT_OBJECT = eINSTANCE.getHadoopAbstractObject();

		EAttribute HADOOP_ABSTRACT_OBJECT__HCATALOG_CONNECTION = eINSTANCE.getHadoopAbstractObject_HcatalogConnection();

		EClass MAP_REDUCE = eINSTANCE.getMapReduce();

		EAttribute MAP_REDUCE__CLASS_NAME = eINSTANCE.getMapReduce_ClassName();

		EAttribute MAP_REDUCE__JAR_NAME = eINSTANCE.getMapReduce_JarName();

		EAttribute MAP_REDUCE__INPUT = eINSTANCE.getMapReduce_Input();

		EAttribute MAP_REDUCE__OUTPUT = eINSTANCE.getMapReduce_Output();

		EAttribute MAP_REDUCE__MAPPER = eINSTANCE.getMapReduce_Mapper();

		EAttribute MAP_REDUCE__REDUCER = eINSTANCE.getMapReduce_Reducer();

		EAttribute MAP_REDUCE__LIB_JARS = eINSTANCE.getMapReduce_LibJars();

		EAttribute MAP_REDUCE__FILES = eINSTANCE.getMapReduce_Files();

		EAttribute MAP_REDUCE__STATUS_DIR = eINSTANCE.getMapReduce_StatusDir();

		EAttribute MAP_REDUCE__IS_STREAMING = eINSTANCE.getMapReduce_IsStreaming();

		EReference MAP_REDUCE__ARGUMENTS = eINSTANCE.getMapReduce_Arguments();

		EReference MAP_REDUCE__DEFINE = eINSTANCE.getMapReduce_Define();

		EReference MAP_REDUCE__CMD_ENV = eINSTANCE.getMapReduce_CmdEnv();

		EClass HIVE = eINSTANCE.getHive();

		EAttribute HIVE__HIVE_EDITOR = eINSTANCE.getHive_HiveEditor();

		EAttribute HIVE__HIVE_FILE = eINSTANCE.getHive_HiveFile();

		EAttribute HIVE__IS_FILE_BASE = eINSTANCE.getHive_IsFileBase();

		EAttribute HIVE__STATUS_DIR = eINSTANCE.getHive_StatusDir();

		EAttribute HIVE__WAIT_FOR_RESULT = eINSTANCE.getHive_WaitForResult();

		EReference HIVE__DEFINE = eINSTANCE.getHive_Define();

		EClass PIG = eINSTANCE.getPig();

		EAttribute PIG__PIG_EDITOR = eINSTANCE.getPig_PigEditor();

		EAttribute PIG__PIG_FILE = eINSTANCE.getPig_PigFile();

		EAttribute PIG__IS_FILE_BASE = eINSTANCE.getPig_IsFileBase();

		EAttribute PIG__STATUS_DIR = eINSTANCE.getPig_StatusDir();

		EAttribute PIG__UDF_DIRECTORY = eINSTANCE.getPig_UDFDirectory();

		EAttribute PIG__FILES = eINSTANCE.getPig_Files();

		EReference PIG__ARGUMENTS = eINSTANCE.getPig_Arguments();

		EReference PIG__UDF_LISTS = eINSTANCE.getPig_UDFLists();

		EClass WAIT_FOR_JOB_COMPLETION = eINSTANCE.getWaitForJobCompletion();

		EAttribute WAIT_FOR_JOB_COMPLETION__TIMEOUT = eINSTANCE.getWaitForJobCompletion_Timeout();

		EAttribute WAIT_FOR_JOB_COMPLETION__INTERVAL = eINSTANCE.getWaitForJobCompletion_Interval();

		EClass KEY_PROPERTY = eINSTANCE.getKeyProperty();

		EAttribute KEY_PROPERTY__KEY = eINSTANCE.getKeyProperty_Key();

		EClass KEY_VALUE_PROPERTY = eINSTANCE.getKeyValueProperty();

		EAttribute KEY_VALUE_PROPERTY__KEY = eINSTANCE.getKeyValueProperty_Key();

		EAttribute KEY_VALUE_PROPERTY__VALUE = eINSTANCE.getKeyValueProperty_Value();

	}
}
