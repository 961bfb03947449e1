/*
 * Describes an Ecore metamodel for the OEBS palette as a single EPackage. Twenty-four classifiers,
 * numbered 0 to 23, cover a shared connection config, API calls with their argument and attribute
 * trees, prerequisite procedures, concurrent programs with details and configuration items, and
 * business events. For each classifier it fixes an integer ID, a zero-based position for each
 * feature and a feature count. It also declares getters that return the matching EClass,
 * EAttribute or EReference. The nested Literals interface reads each meta-object once from the
 * shared eINSTANCE object so callers can use them as constants.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.palette.oebs.model.oebs.impl.OebsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so the shared instance also answers the generic Ecore queries, such as looking
 * up a classifier by name, alongside the typed getters declared below.
 */
public interface OebsPackage extends EPackage {
	
	/**
	 * Short name of the package; it is the same string as the namespace prefix below.
	 */
	String eNAME = "oebs";
	/**
	 * EMF looks packages up by namespace URI, so changing this string stops models written against
	 * the current URI from resolving to this metamodel.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/oebs";
	/**
	 * Prefix bound to the namespace URI when models are written out as XML.
	 */
	String eNS_PREFIX = "oebs";
	/**
	 * Resolved once, while this interface is initialized, by OebsPackageImpl.init(); every
	 * constant in the Literals interface below is read from this object.
	 */
	OebsPackage eINSTANCE = OebsPackageImpl.init();
	
	/**
	 * Each classifier gets an ID, then one CLASS__FEATURE constant per feature holding its
	 * zero-based position, then a FEATURE_COUNT equal to the highest position plus one; here the
	 * only feature sits at 0, so the count is 1.
	 */
	int SHARED_RESOURCE_CONFIG = 0;		
	int SHARED_RESOURCE_CONFIG__SHARED_CONNECTION = 0;
	int SHARED_RESOURCE_CONFIG_FEATURE_COUNT = 1;
	
	/**
	 * BASE_API uses twelve positions, 0 to 11; BASE_API_FEATURE_COUNT is 12 because the last one,
	 * API_OWNER_NAME, is 11, and appending a feature would mean taking position 12 and raising the
	 * count to 13.
	 */
	int BASE_API = 1;	
	/**
	 * Position 0 has the same SHARED_CONNECTION name and the same index as SharedResourceConfig's
	 * only feature.
	 */
	int BASE_API__SHARED_CONNECTION = 0;	
	int BASE_API__API_PACKAGE_NAME = 1;	
	int BASE_API__API_PROCEDURE_NAME = 2;	
	int BASE_API__CALL_PROCEDURE_TIME_OUT = 3;	
	int BASE_API__SHOW_PARAMETER_DETAILS = 4;	
	/**
	 * The API's argument list is held at position 5 as a reference, not an attribute, as the
	 * EReference return type of getBaseAPI_ApiArgumentsRef shows.
	 */
	int BASE_API__API_ARGUMENTS_REF = 5;	
	int BASE_API__PREREQUISITE_REF = 6;	
	/**
	 * Positions 7 to 10 form the wrapper group: a flag, the wrapper package and procedure names,
	 * and a second argument reference separate from the one at 5.
	 */
	int BASE_API__HAS_WRAPPER = 7;	
	int BASE_API__WRAPPER_PACKAGE_NAME = 8;	
	int BASE_API__WRAPPER_PROCEDURE_NAME = 9;	
	int BASE_API__WRAPPER_API_ARGUMENTS_REF = 10;	
	int BASE_API__API_OWNER_NAME = 11;	
	int BASE_API_FEATURE_COUNT = 12;	
	/**
	 * ORACLE_API repeats BASE_API's twelve positions one for one, with the same count of 12, so a
	 * change to one position has to be made in all three API blocks to keep them identical.
	 */
	int ORACLE_API = 2;	
	int ORACLE_API__SHARED_CONNECTION = 0;	
	int ORACLE_API__API_PACKAGE_NAME = 1;	
	int ORACLE_API__API_PROCEDURE_NAME = 2;	
	int ORACLE_API__CALL_PROCEDURE_TIME_OUT = 3;	
	int ORACLE_API__SHOW_PARAMETER_DETAILS = 4;	
	int ORACLE_API__API_ARGUMENTS_REF = 5;	
	int ORACLE_API__PREREQUISITE_REF = 6;	
	int ORACLE_API__HAS_WRAPPER = 7;	
	int ORACLE_API__WRAPPER_PACKAGE_NAME = 8;	
	int ORACLE_API__WRAPPER_PROCEDURE_NAME = 9;
	int ORACLE_API__WRAPPER_API_ARGUMENTS_REF = 10;	
	int ORACLE_API__API_OWNER_NAME = 11;	
	int ORACLE_API_FEATURE_COUNT = 12;	
	/**
	 * CUSTOME_API, spelled as declared, again uses positions 0 to 11 with the same names, so the
	 * three blocks agree feature by feature; for example, CUSTOME_API__HAS_WRAPPER and
	 * BASE_API__HAS_WRAPPER are both 7.
	 */
	int CUSTOME_API = 3;	
	int CUSTOME_API__SHARED_CONNECTION = 0;	
	int CUSTOME_API__API_PACKAGE_NAME = 1;	
	int CUSTOME_API__API_PROCEDURE_NAME = 2;	
	int CUSTOME_API__CALL_PROCEDURE_TIME_OUT = 3;	
	int CUSTOME_API__SHOW_PARAMETER_DETAILS = 4;	
	int CUSTOME_API__API_ARGUMENTS_REF = 5;	
	int CUSTOME_API__PREREQUISITE_REF = 6;	
	int CUSTOME_API__HAS_WRAPPER = 7;	
	int CUSTOME_API__WRAPPER_PACKAGE_NAME = 8;	
	int CUSTOME_API__WRAPPER_PROCEDURE_NAME = 9;	
	int CUSTOME_API__WRAPPER_API_ARGUMENTS_REF = 10;	
	int CUSTOME_API__API_OWNER_NAME = 11;	
	int CUSTOME_API_FEATURE_COUNT = 12;	
	/**
	 * Prerequisite procedures have five positions, 0 to 4: package, procedure, overload, an
	 * argument-list reference and owner, so the count is 5.
	 */
	int BASE_PREREQUISITE_PROCEDURE = 4;	
	int BASE_PREREQUISITE_PROCEDURE__PACKAGE = 0;	
	int BASE_PREREQUISITE_PROCEDURE__PROCEDURE = 1;	
	int BASE_PREREQUISITE_PROCEDURE__OVERLOAD = 2;	
	int BASE_PREREQUISITE_PROCEDURE__API_ARGUMENTS_REF = 3;	
	int BASE_PREREQUISITE_PROCEDURE__OWNER = 4;	
	int BASE_PREREQUISITE_PROCEDURE_FEATURE_COUNT = 5;	
	/**
	 * Same five positions and count as the base prerequisite block.
	 */
	int ORACLE_PREREQUISITE_PROCEDURE = 5;	
	int ORACLE_PREREQUISITE_PROCEDURE__PACKAGE = 0;	
	int ORACLE_PREREQUISITE_PROCEDURE__PROCEDURE = 1;	
	int ORACLE_PREREQUISITE_PROCEDURE__OVERLOAD = 2;	
	int ORACLE_PREREQUISITE_PROCEDURE__API_ARGUMENTS_REF = 3;	
	int ORACLE_PREREQUISITE_PROCEDURE__OWNER = 4;	
	int ORACLE_PREREQUISITE_PROCEDURE_FEATURE_COUNT = 5;	
	/**
	 * Third copy of the prerequisite layout, spelled CUSTOM unlike CUSTOME_API above, so the two
	 * custom families do not share a name prefix.
	 */
	int CUSTOM_PREREQUISITE_PROCEDURE = 6;	
	int CUSTOM_PREREQUISITE_PROCEDURE__PACKAGE = 0;	
	int CUSTOM_PREREQUISITE_PROCEDURE__PROCEDURE = 1;	
	int CUSTOM_PREREQUISITE_PROCEDURE__OVERLOAD = 2;	
	int CUSTOM_PREREQUISITE_PROCEDURE__API_ARGUMENTS_REF = 3;	
	int CUSTOM_PREREQUISITE_PROCEDURE__OWNER = 4;	
	int CUSTOM_PREREQUISITE_PROCEDURE_FEATURE_COUNT = 5;	
	/**
	 * An argument list has a name at 0 and a reference to its individual arguments at 1.
	 */
	int API_ARGUMENTS = 7;	
	int API_ARGUMENTS__NAME = 0;	
	int API_ARGUMENTS__API_ARGUMENT_REF = 1;	
	int API_ARGUMENTS_FEATURE_COUNT = 2;	
	/**
	 * A single argument has its IN_OUT value at 0 and, at 1, a reference to the attribute that
	 * describes it.
	 */
	int API_ARGUMENT = 8;	
	int API_ARGUMENT__IN_OUT = 0;	
	int API_ARGUMENT__ATTRIBUTE_REF = 1;	
	int API_ARGUMENT_FEATURE_COUNT = 2;	
	/**
	 * ATTRIBUTE's four positions, 0 to 3, reappear unchanged in SIMPLE_ATTRIBUTE,
	 * TABLE_TYPE_ATTRIBUTE and RECORD_TYPE_ATTRIBUTE, which place any extra features after
	 * position 3.
	 */
	int ATTRIBUTE = 9;	
	int ATTRIBUTE__NAME = 0;	
	int ATTRIBUTE__TYPE_NAME = 1;	
	int ATTRIBUTE__DATA_TYPE = 2;	
	int ATTRIBUTE__SEQUEUE = 3;	
	int ATTRIBUTE_FEATURE_COUNT = 4;	
	/**
	 * SIMPLE_ATTRIBUTE adds nothing, so its count stays at 4.
	 */
	int SIMPLE_ATTRIBUTE = 10;	
	int SIMPLE_ATTRIBUTE__NAME = 0;	
	int SIMPLE_ATTRIBUTE__TYPE_NAME = 1;	
	int SIMPLE_ATTRIBUTE__DATA_TYPE = 2;	
	int SIMPLE_ATTRIBUTE__SEQUEUE = 3;	
	int SIMPLE_ATTRIBUTE_FEATURE_COUNT = 4;	
	/**
	 * TABLE_TYPE_ATTRIBUTE appends TABLE_NAME at 4 and ATTRIBUTE_REF at 5, giving a count of 6.
	 */
	int TABLE_TYPE_ATTRIBUTE = 11;	
	int TABLE_TYPE_ATTRIBUTE__NAME = 0;	
	int TABLE_TYPE_ATTRIBUTE__TYPE_NAME = 1;	
	int TABLE_TYPE_ATTRIBUTE__DATA_TYPE = 2;	
	int TABLE_TYPE_ATTRIBUTE__SEQUEUE = 3;	
	int TABLE_TYPE_ATTRIBUTE__TABLE_NAME = 4;	
	/**
	 * ATTRIBUTE_REF is position 5 here but position 4 in RECORD_TYPE_ATTRIBUTE, so the two
	 * constants cannot stand in for each other.
	 */
	int TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF = 5;	
	int TABLE_TYPE_ATTRIBUTE_FEATURE_COUNT = 6;	
	/**
	 * RECORD_TYPE_ATTRIBUTE appends only ATTRIBUTE_REF at 4, so its count is 5.
	 */
	int RECORD_TYPE_ATTRIBUTE = 12;	
	int RECORD_TYPE_ATTRIBUTE__NAME = 0;	
	int RECORD_TYPE_ATTRIBUTE__TYPE_NAME = 1;	
	int RECORD_TYPE_ATTRIBUTE__DATA_TYPE = 2;	
	int RECORD_TYPE_ATTRIBUTE__SEQUEUE = 3;	
	int RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF = 4;	
	int RECORD_TYPE_ATTRIBUTE_FEATURE_COUNT = 5;	
	/**
	 * Concurrent programs use fourteen positions, 0 to 13: connection, language, program,
	 * responsibility and user names, response and transaction settings, synchronous and
	 * compatible-parameter flags, two timing values, a details flag and two references, so the
	 * count is 14.
	 */
	int BASE_CONCURRENT_PROGRAM = 13;	
	int BASE_CONCURRENT_PROGRAM__SHARED_CONNECTION = 0;	
	int BASE_CONCURRENT_PROGRAM__LANGUAGE = 1;	
	int BASE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_NAME = 2;	
	int BASE_CONCURRENT_PROGRAM__RESPONSIBILITY_NAME = 3;	
	int BASE_CONCURRENT_PROGRAM__USER_NAME = 4;	
	int BASE_CONCURRENT_PROGRAM__CONCURRENT_RESPONSE = 5;	
	int BASE_CONCURRENT_PROGRAM__CONCURRENT_TRANSACTION = 6;	
	int BASE_CONCURRENT_PROGRAM__SYNCHRONOUS_RESPONSE = 7;	
	int BASE_CONCURRENT_PROGRAM__USING_COMPATIBLE_REQUEST_PARAMETERS = 8;	
	int BASE_CONCURRENT_PROGRAM__INTERVAL_TIME = 9;	
	int BASE_CONCURRENT_PROGRAM__WAIT_FOR_REQUEST_TIME = 10;	
	int BASE_CONCURRENT_PROGRAM__SHOW_CONCURRENT_PROGRAM_DETAILS = 11;	
	/**
	 * Positions 12 and 13 are the only references in this block; the getters below return
	 * EReference for exactly these two and EAttribute for positions 1 to 11.
	 */
	int BASE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_DETAILS_REF = 12;	
	int BASE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_CONFIGURATION_REF = 13;	
	int BASE_CONCURRENT_PROGRAM_FEATURE_COUNT = 14;	
	/**
	 * Identical fourteen-position layout to BASE_CONCURRENT_PROGRAM.
	 */
	int ORACLE_CONCURRENT_PROGRAM = 14;	
	int ORACLE_CONCURRENT_PROGRAM__SHARED_CONNECTION = 0;	
	int ORACLE_CONCURRENT_PROGRAM__LANGUAGE = 1;	
	int ORACLE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_NAME = 2;	
	int ORACLE_CONCURRENT_PROGRAM__RESPONSIBILITY_NAME = 3;	
	int ORACLE_CONCURRENT_PROGRAM__USER_NAME = 4;	
	int ORACLE_CONCURRENT_PROGRAM__CONCURRENT_RESPONSE = 5;	
	int ORACLE_CONCURRENT_PROGRAM__CONCURRENT_TRANSACTION = 6;	
	int ORACLE_CONCURRENT_PROGRAM__SYNCHRONOUS_RESPONSE = 7;	
	int ORACLE_CONCURRENT_PROGRAM__USING_COMPATIBLE_REQUEST_PARAMETERS = 8;	
	int ORACLE_CONCURRENT_PROGRAM__INTERVAL_TIME = 9;	
	int ORACLE_CONCURRENT_PROGRAM__WAIT_FOR_REQUEST_TIME = 10;	
	int ORACLE_CONCURRENT_PROGRAM__SHOW_CONCURRENT_PROGRAM_DETAILS = 11;	
	int ORACLE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_DETAILS_REF = 12;	
	int ORACLE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_CONFIGURATION_REF = 13;	
	int ORACLE_CONCURRENT_PROGRAM_FEATURE_COUNT = 14;	
	/**
	 * Third copy of the concurrent program layout, again 0 to 13 with a count of 14.
	 */
	int CUSTOM_CONCURRENT_PROGRAM = 15;	
	int CUSTOM_CONCURRENT_PROGRAM__SHARED_CONNECTION = 0;	
	int CUSTOM_CONCURRENT_PROGRAM__LANGUAGE = 1;	
	int CUSTOM_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_NAME = 2;	
	int CUSTOM_CONCURRENT_PROGRAM__RESPONSIBILITY_NAME = 3;	
	int CUSTOM_CONCURRENT_PROGRAM__USER_NAME = 4;	
	int CUSTOM_CONCURRENT_PROGRAM__CONCURRENT_RESPONSE = 5;	
	int CUSTOM_CONCURRENT_PROGRAM__CONCURRENT_TRANSACTION = 6;	
	int CUSTOM_CONCURRENT_PROGRAM__SYNCHRONOUS_RESPONSE = 7;	
	int CUSTOM_CONCURRENT_PROGRAM__USING_COMPATIBLE_REQUEST_PARAMETERS = 8;	
	int CUSTOM_CONCURRENT_PROGRAM__INTERVAL_TIME = 9;	
	int CUSTOM_CONCURRENT_PROGRAM__WAIT_FOR_REQUEST_TIME = 10;	
	int CUSTOM_CONCURRENT_PROGRAM__SHOW_CONCURRENT_PROGRAM_DETAILS = 11;	
	int CUSTOM_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_DETAILS_REF = 12;	
	int CUSTOM_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_CONFIGURATION_REF = 13;	
	int CUSTOM_CONCURRENT_PROGRAM_FEATURE_COUNT = 14;	
	/**
	 * Business events have one class with no base or custom counterpart; all thirteen features at
	 * 0 to 12 are attributes, including CHILD_EVENT_LIST, so child events are kept as an attribute
	 * value, not as referenced objects.
	 */
	int ORACLE_BUSINESS_EVENT = 16;	
	int ORACLE_BUSINESS_EVENT__SHARED_CONNECTION = 0;	
	int ORACLE_BUSINESS_EVENT__EVENT_NAME = 1;	
	int ORACLE_BUSINESS_EVENT__SHOW_EVENT_ATTRIBUTE_CONFIG = 2;	
	int ORACLE_BUSINESS_EVENT__IS_SELECTED_FROM_DATABASE = 3;	
	int ORACLE_BUSINESS_EVENT__AGENT_NAME = 4;	
	int ORACLE_BUSINESS_EVENT__QUEUE_NAME = 5;	
	int ORACLE_BUSINESS_EVENT__QUEUE_TABLE_NAME = 6;	
	int ORACLE_BUSINESS_EVENT__MULTIPLE_CONSUMER = 7;	
	int ORACLE_BUSINESS_EVENT__SUBSCRIBER_NAME = 8;	
	int ORACLE_BUSINESS_EVENT__GET_EVENT_ATTRIBUTE = 9;	
	int ORACLE_BUSINESS_EVENT__EVENT_DATA = 10;	
	int ORACLE_BUSINESS_EVENT__EVENT_TYPE = 11;	
	int ORACLE_BUSINESS_EVENT__CHILD_EVENT_LIST = 12;	
	int ORACLE_BUSINESS_EVENT_FEATURE_COUNT = 13;	
	/**
	 * Details hold two references: parameters at 0 and an interface table at 1.
	 */
	int CONCURRENT_PROGRAM_DETAILS = 17;	
	int CONCURRENT_PROGRAM_DETAILS__PARAMETERS_REF = 0;	
	int CONCURRENT_PROGRAM_DETAILS__INTERFACE_TABLE_REF = 1;	
	int CONCURRENT_PROGRAM_DETAILS_FEATURE_COUNT = 2;	
	/**
	 * An interface table model has name and type attributes, plus a COLUMN reference at 2.
	 */
	int INTERFACE_TABLE_MODEL = 18;	
	int INTERFACE_TABLE_MODEL__NAME = 0;	
	int INTERFACE_TABLE_MODEL__TYPE = 1;	
	int INTERFACE_TABLE_MODEL__COLUMN = 2;	
	int INTERFACE_TABLE_MODEL_FEATURE_COUNT = 3;	
	/**
	 * Column entries hold name, type and required at 0 to 2, so the count is 3.
	 */
	int COLUMN_MODEL = 19;	
	int COLUMN_MODEL__NAME = 0;	
	int COLUMN_MODEL__TYPE = 1;	
	int COLUMN_MODEL__REQUIRED = 2;	
	int COLUMN_MODEL_FEATURE_COUNT = 3;	
	/**
	 * This plural PARAMETERS class holds a PARAMETER_REF at 2; the singular PARAMETER class, ID
	 * 21, differs in name by one letter and instead has NAME, TYPE and REQUIRED, so check which
	 * one a constant belongs to.
	 */
	int CONCURRENT_PROGRAM_DETAILS_PARAMETERS = 20;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME = 0;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE = 1;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF = 2;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETERS_FEATURE_COUNT = 3;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETER = 21;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETER__NAME = 0;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETER__TYPE = 1;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETER__REQUIRED = 2;	
	int CONCURRENT_PROGRAM_DETAILS_PARAMETER_FEATURE_COUNT = 3;	
	/**
	 * A configuration holds only an ITEM_REF at 0.
	 */
	int CONCURRENT_PROGRAM_CONFIGURATION = 22;	
	int CONCURRENT_PROGRAM_CONFIGURATION__ITEM_REF = 0;	
	int CONCURRENT_PROGRAM_CONFIGURATION_FEATURE_COUNT = 1;	
	/**
	 * An item is a name and value pair at 0 and 1; ITEM is the last classifier, with ID 23.
	 */
	int ITEM = 23;	
	int ITEM__NAME = 0;	
	int ITEM__VALUE = 1;	
	int ITEM_FEATURE_COUNT = 2;	
	
	
	/**
	 * The getters that follow are grouped by classifier: first the one returning its EClass, then
	 * getters named Class_Feature that return its features as EAttribute or EReference.
	 */
	EClass getSharedResourceConfig();
	
	/**
	 * SHARED_CONNECTION has a getter only under SharedResourceConfig; the API and concurrent
	 * program getters start at their position 1.
	 */
	EAttribute getSharedResourceConfig_SharedConnection();
	
	/**
	 * BASE_API's feature getters cover positions 1 to 11, and the return types match the
	 * constants: positions 5, 6 and 10 give EReference, the rest EAttribute.
	 */
	EClass getBaseAPI();
	
	EAttribute getBaseAPI_ApiPackageName();
	
	EAttribute getBaseAPI_ApiProcedureName();
	
	EAttribute getBaseAPI_CallProcedureTimeOut();
	
	EAttribute getBaseAPI_ShowParameterDetails();
	
	EReference getBaseAPI_ApiArgumentsRef();
	
	/**
	 * Prerequisite link of an API, the reference at position 6.
	 */
	EReference getBaseAPI_PrerequisiteRef();
	
	EAttribute getBaseAPI_HasWrapper();
	
	EAttribute getBaseAPI_WrapperPackageName();
	
	EAttribute getBaseAPI_WrapperProcedureName();
	
	EReference getBaseAPI_WrapperAPIArgumentsRef();
	
	EAttribute getBaseAPI_ApiOwnerName();
	
	/**
	 * OracleAPI and CustomeAPI expose only their EClass; no feature getters are declared for them,
	 * though their position constants match BASE_API's.
	 */
	EClass getOracleAPI();
	
	EClass getCustomeAPI();
	
	/**
	 * Prerequisite getters cover all five positions, 0 to 4, with the argument list at 3 as the
	 * only reference.
	 */
	EClass getBasePrerequisiteProcedure();
	
	EAttribute getBasePrerequisiteProcedure_Package();
	
	EAttribute getBasePrerequisiteProcedure_Procedure();
	
	EAttribute getBasePrerequisiteProcedure_Overload();
	
	EReference getBasePrerequisiteProcedure_ApiArgumentsRef();
	
	EAttribute getBasePrerequisiteProcedure_Owner();
	
	/**
	 * As with the API family, the Oracle and custom prerequisite classes expose only their EClass.
	 */
	EClass getOraclePrerequisiteProcedure();
	
	EClass getCustomPrerequisiteProcedure();
	
	EClass getAPIArguments();
	
	EAttribute getAPIArguments_Name();
	
	EReference getAPIArguments_ApiArgumentRef();
	
	EClass getAPIArgument();
	
	/**
	 * The name is kept as declared, underscore included; it returns the IN_OUT attribute at
	 * position 0 of API_ARGUMENT.
	 */
	EAttribute getAPIArgument_IN_OUT();
	
	EReference getAPIArgument_AttributeRef();
	
	EClass getAttribute();
	
	EAttribute getAttribute_Name();
	
	EAttribute getAttribute_TypeName();
	
	/**
	 * DATA_TYPE is upper case in this getter while TypeName is camel case; both are attributes, at
	 * positions 2 and 1.
	 */
	EAttribute getAttribute_DATA_TYPE();
	
	/**
	 * Sequeue is spelled as declared; the matching constant is ATTRIBUTE__SEQUEUE at position 3.
	 */
	EAttribute getAttribute_Sequeue();
	
	EClass getSimpleAttribute();
	
	/**
	 * TableTypeAttribute gets getters only for its own positions 4 and 5; positions 0 to 3 are
	 * served by the Attribute getters above.
	 */
	EClass getTableTypeAttribute();
	
	EAttribute getTableTypeAttribute_TableName();
	
	EReference getTableTypeAttribute_AttributeRef();
	
	EClass getRecordTypeAttribute();
	
	/**
	 * RecordTypeAttribute's single getter returns the reference at its position 4.
	 */
	EReference getRecordTypeAttribute_AttributeRef();
	
	EClass getBaseConcurrentProgram();
	
	EAttribute getBaseConcurrentProgram_Language();
	
	EAttribute getBaseConcurrentProgram_ConcurrentProgramName();
	
	EAttribute getBaseConcurrentProgram_ResponsibilityName();
	
	EAttribute getBaseConcurrentProgram_UserName();
	
	EAttribute getBaseConcurrentProgram_ConcurrentResponse();
	
	EAttribute getBaseConcurrentProgram_ConcurrentTransaction();
	
	EAttribute getBaseConcurrentProgram_SynchronousResponse();
	
	EAttribute getBaseConcurrentProgram_UsingCompatibleRequestParameters();
	
	EAttribute getBaseConcurrentProgram_IntervalTime();
	
	EAttribute getBaseConcurrentProgram_WaitForRequestTime();
	
	EAttribute getBaseConcurrentProgram_ShowConcurrentProgramDetails();
	
	EReference getBaseConcurrentProgram_ConcurrentProgramDetailsRef();
	
	EReference getBaseConcurrentProgram_ConcurrentProgramConfigurationRef();
	
	/**
	 * Only the EClass is exposed for the Oracle and custom concurrent program classes, matching
	 * the pattern of the API family.
	 */
	EClass getOracleConcurrentProgram();
	
	EClass getCustomConcurrentProgram();
	
	/**
	 * Twelve getters cover positions 1 to 12 of ORACLE_BUSINESS_EVENT, and all of them return
	 * EAttribute.
	 */
	EClass getOracleBusinessEvent();
	
	EAttribute getOracleBusinessEvent_EventName();
	
	EAttribute getOracleBusinessEvent_ShowEventAttributeConfig();
	
	EAttribute getOracleBusinessEvent_IsSelectedFromDatabase();
	
	EAttribute getOracleBusinessEvent_AgentName();
	
	EAttribute getOracleBusinessEvent_QueueName();
	
	EAttribute getOracleBusinessEvent_QueueTableName();
	
	EAttribute getOracleBusinessEvent_MultipleConsumer();
	
	EAttribute getOracleBusinessEvent_SubscriberName();
	
	EAttribute getOracleBusinessEvent_GetEventAttribute();
	
	EAttribute getOracleBusinessEvent_EventData();
	
	EAttribute getOracleBusinessEvent_EventType();
	
	EAttribute getOracleBusinessEvent_ChildEventList();
	
	/**
	 * Both details getters return EReference, matching positions 0 and 1.
	 */
	EClass getConcurrentProgramDetails();
	
	EReference getConcurrentProgramDetails_ParametersRef();
	
	EReference getConcurrentProgramDetails_InterfaceTableRef();
	
	EClass getInterfaceTableModel();
	
	EAttribute getInterfaceTableModel_Name();
	
	EAttribute getInterfaceTableModel_Type();
	
	/**
	 * COLUMN returns an EReference, unlike the name and type attributes beside it.
	 */
	EReference getInterfaceTableModel_Column();
	
	EClass getColumnModel();
	
	EAttribute getColumnModel_Name();
	
	EAttribute getColumnModel_Type();
	
	EAttribute getColumnModel_Required();
	
	/**
	 * The plural Parameters class capitalises its getter names, while the singular class below
	 * uses a lower-case parameter, which is the only way to tell the two getter sets apart.
	 */
	EClass getConcurrentProgramDetails_Parameters();
	
	EAttribute getConcurrentProgramDetails_Parameters_Name();
	
	EAttribute getConcurrentProgramDetails_Parameters_Type();
	
	EReference getConcurrentProgramDetails_Parameters_ParameterRef();
	
	EClass getConcurrentProgramDetails_parameter();
	
	EAttribute getConcurrentProgramDetails_parameter_Name();
	
	EAttribute getConcurrentProgramDetails_parameter_Type();
	
	EAttribute getConcurrentProgramDetails_parameter_Required();
	
	/**
	 * The configuration class has one reference getter, for ITEM_REF at position 0.
	 */
	EClass getConcurrentProgramConfiguration();
	
	EReference getConcurrentProgramConfiguration_ItemRef();
	
	EClass getItem();
	
	EAttribute getItem_Name();
	
	EAttribute getItem_Value();
	
	OebsFactory getOebsFactory();
	
	/**
	 * Interface fields are implicitly static and final, so each Literals constant is computed once
	 * when Literals is first initialized, by calling the matching getter on eINSTANCE; reading
	 * Literals therefore also initializes OebsPackage and runs OebsPackageImpl.init() first.
	 */
	public interface Literals {
		
		/**
		 * Literals mirrors the ID constants by name but holds meta-objects rather than ints; for
		 * example, Literals.BASE_API is the EClass, while OebsPackage.BASE_API is the number 1.
		 */
		EClass SHARED_RESOURCE_CONFIG = eINSTANCE.getSharedResourceConfig();
		
		EAttribute SHARED_RESOURCE_CONFIG__SHARED_CONNECTION = eINSTANCE.getSharedResourceConfig_SharedConnection();
		
		EClass BASE_API = eINSTANCE.getBaseAPI();
		
		EAttribute BASE_API__API_PACKAGE_NAME = eINSTANCE.getBaseAPI_ApiPackageName();
		
		EAttribute BASE_API__API_PROCEDURE_NAME = eINSTANCE.getBaseAPI_ApiProcedureName();
		
		EAttribute BASE_API__CALL_PROCEDURE_TIME_OUT = eINSTANCE.getBaseAPI_CallProcedureTimeOut();
		
		EAttribute BASE_API__SHOW_PARAMETER_DETAILS = eINSTANCE.getBaseAPI_ShowParameterDetails();
		
		EReference BASE_API__API_ARGUMENTS_REF = eINSTANCE.getBaseAPI_ApiArgumentsRef();
		
		EReference BASE_API__PREREQUISITE_REF = eINSTANCE.getBaseAPI_PrerequisiteRef();
		
		EAttribute BASE_API__HAS_WRAPPER = eINSTANCE.getBaseAPI_HasWrapper();
		
		EAttribute BASE_API__WRAPPER_PACKAGE_NAME = eINSTANCE.getBaseAPI_WrapperPackageName();
		
		EAttribute BASE_API__WRAPPER_PROCEDURE_NAME = eINSTANCE.getBaseAPI_WrapperProcedureName();
		
		EReference BASE_API__WRAPPER_API_ARGUMENTS_REF = eINSTANCE.getBaseAPI_WrapperAPIArgumentsRef();
		
		EAttribute BASE_API__API_OWNER_NAME = eINSTANCE.getBaseAPI_ApiOwnerName();
		
		/**
		 * As with the getters, OracleAPI and CustomeAPI get only an EClass entry here.
		 */
		EClass ORACLE_API = eINSTANCE.getOracleAPI();
		
		EClass CUSTOME_API = eINSTANCE.getCustomeAPI();
		
		EClass BASE_PREREQUISITE_PROCEDURE = eINSTANCE.getBasePrerequisiteProcedure();
		
		EAttribute BASE_PREREQUISITE_PROCEDURE__PACKAGE = eINSTANCE.getBasePrerequisiteProcedure_Package();
		
		EAttribute BASE_PREREQUISITE_PROCEDURE__PROCEDURE = eINSTANCE.getBasePrerequisiteProcedure_Procedure();
		
		EAttribute BASE_PREREQUISITE_PROCEDURE__OVERLOAD = eINSTANCE.getBasePrerequisiteProcedure_Overload();
		
		EReference BASE_PREREQUISITE_PROCEDURE__API_ARGUMENTS_REF = eINSTANCE.getBasePrerequisiteProcedure_ApiArgumentsRef();
		
		EAttribute BASE_PREREQUISITE_PROCEDURE__OWNER = eINSTANCE.getBasePrerequisiteProcedure_Owner();
		
		EClass ORACLE_PREREQUISITE_PROCEDURE = eINSTANCE.getOraclePrerequisiteProcedure();
		
		EClass CUSTOM_PREREQUISITE_PROCEDURE = eINSTANCE.getCustomPrerequisiteProcedure();
		
		EClass API_ARGUMENTS = eINSTANCE.getAPIArguments();
		
		EAttribute API_ARGUMENTS__NAME = eINSTANCE.getAPIArguments_Name();
		
		EReference API_ARGUMENTS__API_ARGUMENT_REF = eINSTANCE.getAPIArguments_ApiArgumentRef();
		
		EClass API_ARGUMENT = eINSTANCE.getAPIArgument();
		
		EAttribute API_ARGUMENT__IN_OUT = eINSTANCE.getAPIArgument_IN_OUT();
		
		EReference API_ARGUMENT__ATTRIBUTE_REF = eINSTANCE.getAPIArgument_AttributeRef();
		
		/**
		 * The attribute entries follow the getter order: the class first, then NAME, TYPE_NAME,
		 * DATA_TYPE and SEQUEUE.
		 */
		EClass ATTRIBUTE = eINSTANCE.getAttribute();
		
		EAttribute ATTRIBUTE__NAME = eINSTANCE.getAttribute_Name();
		
		EAttribute ATTRIBUTE__TYPE_NAME = eINSTANCE.getAttribute_TypeName();
		
		EAttribute ATTRIBUTE__DATA_TYPE = eINSTANCE.getAttribute_DATA_TYPE();
		
		EAttribute ATTRIBUTE__SEQUEUE = eINSTANCE.getAttribute_Sequeue();
		
		EClass SIMPLE_ATTRIBUTE = eINSTANCE.getSimpleAttribute();
		
		EClass TABLE_TYPE_ATTRIBUTE = eINSTANCE.getTableTypeAttribute();
		
		EAttribute TABLE_TYPE_ATTRIBUTE__TABLE_NAME = eINSTANCE.getTableTypeAttribute_TableName();
		
		EReference TABLE_TYPE_ATTRIBUTE__ATTRIBUTE_REF = eINSTANCE.getTableTypeAttribute_AttributeRef();
		
		EClass RECORD_TYPE_ATTRIBUTE = eINSTANCE.getRecordTypeAttribute();
		
		EReference RECORD_TYPE_ATTRIBUTE__ATTRIBUTE_REF = eINSTANCE.getRecordTypeAttribute_AttributeRef();
		
		EClass BASE_CONCURRENT_PROGRAM = eINSTANCE.getBaseConcurrentProgram();
		
		EAttribute BASE_CONCURRENT_PROGRAM__LANGUAGE = eINSTANCE.getBaseConcurrentProgram_Language();
		
		EAttribute BASE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_NAME = eINSTANCE.getBaseConcurrentProgram_ConcurrentProgramName();
		
		EAttribute BASE_CONCURRENT_PROGRAM__RESPONSIBILITY_NAME = eINSTANCE.getBaseConcurrentProgram_ResponsibilityName();
		
		EAttribute BASE_CONCURRENT_PROGRAM__USER_NAME = eINSTANCE.getBaseConcurrentProgram_UserName();
		
		EAttribute BASE_CONCURRENT_PROGRAM__CONCURRENT_RESPONSE = eINSTANCE.getBaseConcurrentProgram_ConcurrentResponse();
		
		EAttribute BASE_CONCURRENT_PROGRAM__CONCURRENT_TRANSACTION = eINSTANCE.getBaseConcurrentProgram_ConcurrentTransaction();
		
		EAttribute BASE_CONCURRENT_PROGRAM__SYNCHRONOUS_RESPONSE = eINSTANCE.getBaseConcurrentProgram_SynchronousResponse();
		
		EAttribute BASE_CONCURRENT_PROGRAM__USING_COMPATIBLE_REQUEST_PARAMETERS = eINSTANCE.getBaseConcurrentProgram_UsingCompatibleRequestParameters();
		
		EAttribute BASE_CONCURRENT_PROGRAM__INTERVAL_TIME = eINSTANCE.getBaseConcurrentProgram_IntervalTime();
		
		EAttribute BASE_CONCURRENT_PROGRAM__WAIT_FOR_REQUEST_TIME = eINSTANCE.getBaseConcurrentProgram_WaitForRequestTime();
		
		EAttribute BASE_CONCURRENT_PROGRAM__SHOW_CONCURRENT_PROGRAM_DETAILS = eINSTANCE.getBaseConcurrentProgram_ShowConcurrentProgramDetails();
		
		EReference BASE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_DETAILS_REF = eINSTANCE.getBaseConcurrentProgram_ConcurrentProgramDetailsRef();
		
		EReference BASE_CONCURRENT_PROGRAM__CONCURRENT_PROGRAM_CONFIGURATION_REF = eINSTANCE.getBaseConcurrentProgram_ConcurrentProgramConfigurationRef();
		
		EClass ORACLE_CONCURRENT_PROGRAM = eINSTANCE.getOracleConcurrentProgram();
		
		EClass CUSTOM_CONCURRENT_PROGRAM = eINSTANCE.getCustomConcurrentProgram();
		
		/**
		 * Every business event entry below is an EAttribute, in the same order as positions 1 to
		 * 12.
		 */
		EClass ORACLE_BUSINESS_EVENT = eINSTANCE.getOracleBusinessEvent();
		
		EAttribute ORACLE_BUSINESS_EVENT__EVENT_NAME = eINSTANCE.getOracleBusinessEvent_EventName();
		
		EAttribute ORACLE_BUSINESS_EVENT__SHOW_EVENT_ATTRIBUTE_CONFIG = eINSTANCE.getOracleBusinessEvent_ShowEventAttributeConfig();
		
		EAttribute ORACLE_BUSINESS_EVENT__IS_SELECTED_FROM_DATABASE = eINSTANCE.getOracleBusinessEvent_IsSelectedFromDatabase();
		
		EAttribute ORACLE_BUSINESS_EVENT__AGENT_NAME = eINSTANCE.getOracleBusinessEvent_AgentName();
		
		EAttribute ORACLE_BUSINESS_EVENT__QUEUE_NAME = eINSTANCE.getOracleBusinessEvent_QueueName();
		
		EAttribute ORACLE_BUSINESS_EVENT__QUEUE_TABLE_NAME = eINSTANCE.getOracleBusinessEvent_QueueTableName();
		
		EAttribute ORACLE_BUSINESS_EVENT__MULTIPLE_CONSUMER = eINSTANCE.getOracleBusinessEvent_MultipleConsumer();
		
		EAttribute ORACLE_BUSINESS_EVENT__SUBSCRIBER_NAME = eINSTANCE.getOracleBusinessEvent_SubscriberName();
		
		EAttribute ORACLE_BUSINESS_EVENT__GET_EVENT_ATTRIBUTE = eINSTANCE.getOracleBusinessEvent_GetEventAttribute();
		
		EAttribute ORACLE_BUSINESS_EVENT__EVENT_DATA = eINSTANCE.getOracleBusinessEvent_EventData();
		
		EAttribute ORACLE_BUSINESS_EVENT__EVENT_TYPE = eINSTANCE.getOracleBusinessEvent_EventType();
		
		EAttribute ORACLE_BUSINESS_EVENT__CHILD_EVENT_LIST = eINSTANCE.getOracleBusinessEvent_ChildEventList();
		
		EClass CONCURRENT_PROGRAM_DETAILS = eINSTANCE.getConcurrentProgramDetails();
		
		EReference CONCURRENT_PROGRAM_DETAILS__PARAMETERS_REF = eINSTANCE.getConcurrentProgramDetails_ParametersRef();
		
		EReference CONCURRENT_PROGRAM_DETAILS__INTERFACE_TABLE_REF = eINSTANCE.getConcurrentProgramDetails_InterfaceTableRef();
		
		EClass INTERFACE_TABLE_MODEL = eINSTANCE.getInterfaceTableModel();
		
		EAttribute INTERFACE_TABLE_MODEL__NAME = eINSTANCE.getInterfaceTableModel_Name();
		
		EAttribute INTERFACE_TABLE_MODEL__TYPE = eINSTANCE.getInterfaceTableModel_Type();
		
		EReference INTERFACE_TABLE_MODEL__COLUMN = eINSTANCE.getInterfaceTableModel_Column();
		
		EClass COLUMN_MODEL = eINSTANCE.getColumnModel();
		
		EAttribute COLUMN_MODEL__NAME = eINSTANCE.getColumnModel_Name();
		
		EAttribute COLUMN_MODEL__TYPE = eINSTANCE.getColumnModel_Type();
		
		EAttribute COLUMN_MODEL__REQUIRED = eINSTANCE.getColumnModel_Required();
		
		EClass CONCURRENT_PROGRAM_DETAILS_PARAMETERS = eINSTANCE.getConcurrentProgramDetails_Parameters();
		
		EAttribute CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME = eINSTANCE.getConcurrentProgramDetails_Parameters_Name();
		
		EAttribute CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE = eINSTANCE.getConcurrentProgramDetails_Parameters_Type();
		
		EReference CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF = eINSTANCE.getConcurrentProgramDetails_Parameters_ParameterRef();
		
		/**
		 * Singular parameter class; its constant name differs from the plural
		 * CONCURRENT_PROGRAM_DETAILS_PARAMETERS above only by the final S.
		 */
		EClass CONCURRENT_PROGRAM_DETAILS_PARAMETER = eINSTANCE.getConcurrentProgramDetails_parameter();
		
		EAttribute CONCURRENT_PROGRAM_DETAILS_PARAMETER__NAME = eINSTANCE.getConcurrentProgramDetails_parameter_Name();
		
		EAttribute CONCURRENT_PROGRAM_DETAILS_PARAMETER__TYPE = eINSTANCE.getConcurrentProgramDetails_parameter_Type();
		
		EAttribute CONCURRENT_PROGRAM_DETAILS_PARAMETER__REQUIRED = eINSTANCE.getConcurrentProgramDetails_parameter_Required();
		
		EClass CONCURRENT_PROGRAM_CONFIGURATION = eINSTANCE.getConcurrentProgramConfiguration();
		
		EReference CONCURRENT_PROGRAM_CONFIGURATION__ITEM_REF = eINSTANCE.getConcurrentProgramConfiguration_ItemRef();
		
		EClass ITEM = eINSTANCE.getItem();
		
		EAttribute ITEM__NAME = eINSTANCE.getItem_Name();
		
		/**
		 * Last Literals constant; entries run in the same order as the getter declarations, each
		 * class followed by its features.
		 */
		EAttribute ITEM__VALUE = eINSTANCE.getItem_Value();
		
	}
	
}
