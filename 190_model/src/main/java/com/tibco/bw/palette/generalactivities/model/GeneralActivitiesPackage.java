/*
 * Declares the EMF package of the general activities model: an int id for each class and enum, a
 * feature id for each attribute or reference within its class, and a getter that returns the
 * matching meta object. Switches on getClassifierID() or on a feature id use the numbers, while
 * Literals holds the meta objects themselves. Reading eINSTANCE runs
 * GeneralActivitiesPackageImpl.init() when the interface is first initialised. The int and String
 * fields are compile-time constants, so reading only them does not start that.
 */
package com.tibco.bw.palette.generalactivities.model;

import com.tibco.bw.palette.generalactivities.model.impl.GeneralActivitiesPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The package of the model model: classifier and feature ids, and their meta objects. */
public interface GeneralActivitiesPackage extends EPackage {
	String eNAME = "model";
	/**
	 * The namespace URI under which EMF registers and looks up this package; models refer to the
	 * package by this value.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/generalactivities";
	String eNS_PREFIX = "generalactivities";

	/**
	 * Set once during interface initialisation from init(); every getter below and every Literals
	 * constant is reached through this one instance.
	 */
	GeneralActivitiesPackage eINSTANCE = GeneralActivitiesPackageImpl.init();

	/**
	 * Class ids run from 0 to 11 in declaration order, LOG to BW_MAP, and the five enums follow at
	 * 12 to 16. Within each class, feature ids restart at 0 and the FEATURE_COUNT is the last id
	 * plus one: Log's features are 0 to 5, so LOG_FEATURE_COUNT is 6.
	 */
	int LOG = 0;
	int LOG__SUPPRESS_JOB_INFO = 0;
	int LOG__ROLE = 1;
	int LOG__LOGGER_NAME = 2;
	int LOG__ENHANCE_LOG_CONTROL = 3;
	int LOG__CONTROL_BY = 4;
	int LOG__CONTROL_BY_EVENT_TYPE = 5;
	int LOG_FEATURE_COUNT = 6;

	/**
	 * ExternalCommand's features are 0 to 4; a sixth one would take id 5 and raise the count to 6.
	 */
	int EXTERNAL_COMMAND = 1;
	int EXTERNAL_COMMAND__COMMAND = 0;
	int EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT = 1;
	int EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES = 2;
	int EXTERNAL_COMMAND__OUTPUT_FILENAME = 3;
	int EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE = 4;
	int EXTERNAL_COMMAND_FEATURE_COUNT = 5;

	int BW_ASSIGN = 2;
	int BW_ASSIGN__PROCESS_VARIABLE = 0;
	int BW_ASSIGN_FEATURE_COUNT = 1;

	/**
	 * Timer has the most features of any class here: eight, numbered 0 to 7.
	 */
	int TIMER = 3;
	int TIMER__START_IMMEDIATELY = 0;
	int TIMER__START_TIME = 1;
	int TIMER__RUN_ONCE = 2;
	int TIMER__TIME_INTERVAL = 3;
	int TIMER__INTERVAL_UNIT = 4;
	int TIMER__OCCURRENCES = 5;
	int TIMER__END_TIME = 6;
	int TIMER__END_POLICY = 7;
	int TIMER_FEATURE_COUNT = 8;

	/**
	 * Sleep has no features, so its count is 0 and getSleep() is its only getter.
	 */
	int SLEEP = 4;
	int SLEEP_FEATURE_COUNT = 0;

	/**
	 * MAPPER__INPUT is the only reference feature here; INPUT_QNAME is the attribute that
	 * MapperSignature resolves to the element used as the activity's input and output.
	 */
	int MAPPER = 5;
	int MAPPER__INPUT = 0;
	int MAPPER__INPUT_QNAME = 1;
	int MAPPER_FEATURE_COUNT = 2;

	int GENERATE_ERROR = 6;
	int GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME = 0;
	int GENERATE_ERROR_FEATURE_COUNT = 1;

	int CONFIRM = 7;
	int CONFIRM__CONFIRM_EVENT = 0;
	int CONFIRM_FEATURE_COUNT = 1;

	/**
	 * Set and Get Shared Variable each number their resource property feature 0; feature ids are
	 * counted per class, so the same 0 stands for a different feature in each.
	 */
	int SET_SHARED_VARIABLE = 8;
	int SET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY = 0;
	int SET_SHARED_VARIABLE__OUTPUT_VALUE = 1;
	int SET_SHARED_VARIABLE_FEATURE_COUNT = 2;

	int GET_SHARED_VARIABLE = 9;
	int GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY = 0;
	int GET_SHARED_VARIABLE_FEATURE_COUNT = 1;

	int BW_LIST = 10;
	int BW_LIST__OPERATION = 0;
	int BW_LIST__CREATE_LIST = 1;
	int BW_LIST__TYPE_VARIABLE = 2;
	int BW_LIST__CAPACITY = 3;
	int BW_LIST__LIST_ACTIVITY_NAME = 4;
	int BW_LIST__OUTPUT_LIST_IDENTIFIER = 5;
	int BW_LIST_FEATURE_COUNT = 6;

	/**
	 * BWMap's seven features are 0 to 6, in the same order as the getBWMap_ getters below.
	 */
	int BW_MAP = 11;
	int BW_MAP__OPERATION = 0;
	int BW_MAP__CREATE_MAP = 1;
	int BW_MAP__KEY_VARIABLE = 2;
	int BW_MAP__VALUE_VARIABLE = 3;
	int BW_MAP__MAP_ACTIVITY_NAME = 4;
	int BW_MAP__OUTPUT_IDENTIFIER = 5;
	int BW_MAP__INITIAL_CAPACITY = 6;
	int BW_MAP_FEATURE_COUNT = 7;

	/**
	 * Enums have ids but no features; their ids continue after BW_MAP at 11, so INTERVAL_UNIT is
	 * 12 and MAP_OPERATION is 16.
	 */
	int INTERVAL_UNIT = 12;

	int TIMER_END_POLICY = 13;

	int EXTERNAL_COMMAND_OUTPUT_LINE_SPLIT_MODE = 14;

	int LIST_OPERATION = 15;

	int MAP_OPERATION = 16;

	/**
	 * Each getter returns the meta object for the constant of the same name above, for example
	 * getLog() for LOG and getLog_Role() for LOG__ROLE.
	 */
	EClass getLog();

	EAttribute getLog_SuppressJobInfo();

	EAttribute getLog_Role();

	EAttribute getLog_LoggerName();

	EAttribute getLog_EnhanceLogControl();

	EAttribute getLog_ControlBy();

	EAttribute getLog_ControlByEventType();

	EClass getExternalCommand();

	EAttribute getExternalCommand_Command();

	EAttribute getExternalCommand_OutputCommandOutput();

	EAttribute getExternalCommand_RemoveParameterQuotes();

	EAttribute getExternalCommand_OutputFilename();

	EAttribute getExternalCommand_OutputLineSplittingMode();

	EClass getBWAssign();

	EAttribute getBWAssign_ProcessVariable();

	EClass getTimer();

	EAttribute getTimer_StartImmediately();

	EAttribute getTimer_StartTime();

	EAttribute getTimer_RunOnce();

	EAttribute getTimer_TimeInterval();

	EAttribute getTimer_IntervalUnit();

	EAttribute getTimer_Occurrences();

	EAttribute getTimer_EndTime();

	EAttribute getTimer_EndPolicy();

	EClass getSleep();

	EClass getMapper();

	/**
	 * Typed EReference, unlike every other feature getter, because Mapper's input is the package's
	 * only reference.
	 */
	EReference getMapper_Input();

	EAttribute getMapper_InputQName();

	EClass getGenerateError();

	EAttribute getGenerateError_ErrorSchemaVarName();

	EClass getConfirm();

	EAttribute getConfirm_ConfirmEvent();

	EClass getSetSharedVariable();

	EAttribute getSetSharedVariable_SharedVariableResourceProperty();

	EAttribute getSetSharedVariable_OutputValue();

	EClass getGetSharedVariable();

	EAttribute getGetSharedVariable_SharedVariableResourceProperty();

	EClass getBWList();

	EAttribute getBWList_Operation();

	EAttribute getBWList_CreateList();

	EAttribute getBWList_TypeVariable();

	EAttribute getBWList_Capacity();

	EAttribute getBWList_ListActivityName();

	EAttribute getBWList_OutputListIdentifier();

	EClass getBWMap();

	EAttribute getBWMap_Operation();

	EAttribute getBWMap_CreateMap();

	EAttribute getBWMap_KeyVariable();

	EAttribute getBWMap_ValueVariable();

	EAttribute getBWMap_MapActivityName();

	EAttribute getBWMap_OutputIdentifier();

	EAttribute getBWMap_InitialCapacity();

	/**
	 * The enum getters return EEnum meta objects, one for each of the classifier ids 12 to 16.
	 */
	EEnum getIntervalUnit();

	EEnum getTimerEndPolicy();

	EEnum getExternalCommandOutputLineSplitMode();

	EEnum getListOperation();

	EEnum getMapOperation();

	GeneralActivitiesFactory getGeneralActivitiesFactory();

	/** The meta objects of each class, feature and enum of this package. */
	interface Literals {
		/**
		 * Each constant is read once from eINSTANCE when Literals is first initialised, and that
		 * read initialises the outer interface and so the package.
		 */
		EClass LOG = eINSTANCE.getLog();
		EAttribute LOG__SUPPRESS_JOB_INFO = eINSTANCE.getLog_SuppressJobInfo();
		EAttribute LOG__ROLE = eINSTANCE.getLog_Role();
		EAttribute LOG__LOGGER_NAME = eINSTANCE.getLog_LoggerName();
		EAttribute LOG__ENHANCE_LOG_CONTROL = eINSTANCE.getLog_EnhanceLogControl();
		EAttribute LOG__CONTROL_BY = eINSTANCE.getLog_ControlBy();
		EAttribute LOG__CONTROL_BY_EVENT_TYPE = eINSTANCE.getLog_ControlByEventType();
		EClass EXTERNAL_COMMAND = eINSTANCE.getExternalCommand();
		EAttribute EXTERNAL_COMMAND__COMMAND = eINSTANCE.getExternalCommand_Command();
		EAttribute EXTERNAL_COMMAND__OUTPUT_COMMAND_OUTPUT = eINSTANCE.getExternalCommand_OutputCommandOutput();
		EAttribute EXTERNAL_COMMAND__REMOVE_PARAMETER_QUOTES = eINSTANCE.getExternalCommand_RemoveParameterQuotes();
		EAttribute EXTERNAL_COMMAND__OUTPUT_FILENAME = eINSTANCE.getExternalCommand_OutputFilename();
		EAttribute EXTERNAL_COMMAND__OUTPUT_LINE_SPLITTING_MODE = eINSTANCE.getExternalCommand_OutputLineSplittingMode();
		EClass BW_ASSIGN = eINSTANCE.getBWAssign();
		EAttribute BW_ASSIGN__PROCESS_VARIABLE = eINSTANCE.getBWAssign_ProcessVariable();
		EClass TIMER = eINSTANCE.getTimer();
		EAttribute TIMER__START_IMMEDIATELY = eINSTANCE.getTimer_StartImmediately();
		EAttribute TIMER__START_TIME = eINSTANCE.getTimer_StartTime();
		EAttribute TIMER__RUN_ONCE = eINSTANCE.getTimer_RunOnce();
		EAttribute TIMER__TIME_INTERVAL = eINSTANCE.getTimer_TimeInterval();
		EAttribute TIMER__INTERVAL_UNIT = eINSTANCE.getTimer_IntervalUnit();
		EAttribute TIMER__OCCURRENCES = eINSTANCE.getTimer_Occurrences();
		EAttribute TIMER__END_TIME = eINSTANCE.getTimer_EndTime();
		EAttribute TIMER__END_POLICY = eINSTANCE.getTimer_EndPolicy();
		EClass SLEEP = eINSTANCE.getSleep();
		EClass MAPPER = eINSTANCE.getMapper();
		/**
		 * Typed EReference like getMapper_Input(); every other feature constant here is an
		 * EAttribute.
		 */
		EReference MAPPER__INPUT = eINSTANCE.getMapper_Input();
		EAttribute MAPPER__INPUT_QNAME = eINSTANCE.getMapper_InputQName();
		EClass GENERATE_ERROR = eINSTANCE.getGenerateError();
		EAttribute GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME = eINSTANCE.getGenerateError_ErrorSchemaVarName();
		EClass CONFIRM = eINSTANCE.getConfirm();
		EAttribute CONFIRM__CONFIRM_EVENT = eINSTANCE.getConfirm_ConfirmEvent();
		EClass SET_SHARED_VARIABLE = eINSTANCE.getSetSharedVariable();
		EAttribute SET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY = eINSTANCE.getSetSharedVariable_SharedVariableResourceProperty();
		EAttribute SET_SHARED_VARIABLE__OUTPUT_VALUE = eINSTANCE.getSetSharedVariable_OutputValue();
		EClass GET_SHARED_VARIABLE = eINSTANCE.getGetSharedVariable();
		EAttribute GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY = eINSTANCE.getGetSharedVariable_SharedVariableResourceProperty();
		EClass BW_LIST = eINSTANCE.getBWList();
		EAttribute BW_LIST__OPERATION = eINSTANCE.getBWList_Operation();
		EAttribute BW_LIST__CREATE_LIST = eINSTANCE.getBWList_CreateList();
		EAttribute BW_LIST__TYPE_VARIABLE = eINSTANCE.getBWList_TypeVariable();
		EAttribute BW_LIST__CAPACITY = eINSTANCE.getBWList_Capacity();
		EAttribute BW_LIST__LIST_ACTIVITY_NAME = eINSTANCE.getBWList_ListActivityName();
		EAttribute BW_LIST__OUTPUT_LIST_IDENTIFIER = eINSTANCE.getBWList_OutputListIdentifier();
		EClass BW_MAP = eINSTANCE.getBWMap();
		EAttribute BW_MAP__OPERATION = eINSTANCE.getBWMap_Operation();
		EAttribute BW_MAP__CREATE_MAP = eINSTANCE.getBWMap_CreateMap();
		EAttribute BW_MAP__KEY_VARIABLE = eINSTANCE.getBWMap_KeyVariable();
		EAttribute BW_MAP__VALUE_VARIABLE = eINSTANCE.getBWMap_ValueVariable();
		EAttribute BW_MAP__MAP_ACTIVITY_NAME = eINSTANCE.getBWMap_MapActivityName();
		EAttribute BW_MAP__OUTPUT_IDENTIFIER = eINSTANCE.getBWMap_OutputIdentifier();
		EAttribute BW_MAP__INITIAL_CAPACITY = eINSTANCE.getBWMap_InitialCapacity();
		/**
		 * The five enum meta objects, in classifier id order from 12 to 16.
		 */
		EEnum INTERVAL_UNIT = eINSTANCE.getIntervalUnit();
		EEnum TIMER_END_POLICY = eINSTANCE.getTimerEndPolicy();
		EEnum EXTERNAL_COMMAND_OUTPUT_LINE_SPLIT_MODE = eINSTANCE.getExternalCommandOutputLineSplitMode();
		EEnum LIST_OPERATION = eINSTANCE.getListOperation();
		EEnum MAP_OPERATION = eINSTANCE.getMapOperation();
	}
}
