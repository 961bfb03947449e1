/*
 * Describes an EMF package model for SAP palette activities and the RFC and IDoc metadata types
 * they use, as numeric IDs plus lookup methods. The loaded package comes from a shared instance,
 * the getters hand out its classes, attributes, references and enums, and a nested interface
 * caches those objects as constants. Every activity class reuses the first five feature IDs of
 * SAP_ACTIVITY, and the RFC field and parameter classes reuse the first eight of RFC_NODE. Class
 * IDs run from 0 to 21, and the three enums take 22 to 24.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.sap.impl.SapPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Holds only constants and abstract accessors, so its instance field and the Literals constants
 * are the only things that run code when the interface is initialized.
 */
public interface SapPackage extends EPackage
{
	/**
	 * Package name, namespace URI and prefix used together to identify this model; EMF looks a
	 * package up in its registry by the namespace URI.
	 */
	String eNAME = "sap";
	String eNS_URI = "http://ns.tibco.com/bw/palette/sap";
	String eNS_PREFIX = "sap";
	/**
	 * Set once during interface initialization by calling the implementation's init, so any first
	 * touch of a constant that reads it, or of Literals, creates and sets up the package. Every
	 * getter and Literals entry below resolves against this single instance.
	 */
	SapPackage eINSTANCE = SapPackageImpl.init();
	/**
	 * Class IDs are not in source order: SAP_ACTIVITY is 1 while INVOKE_REQUEST_RESPONSE, declared
	 * after it, is 0. Each class has exactly one ID in the range 0 to 24, and no two share one.
	 */
	int SAP_ACTIVITY = 1;
	/**
	 * Indices 0 through 4 name the five features of SAP_ACTIVITY, and every activity class below
	 * uses the same five names at the same indices. Code that reads a shared feature by index
	 * therefore gets the same slot on any of them.
	 */
	int SAP_ACTIVITY__SCHEMA_PATH = 0;
	int SAP_ACTIVITY__INTERNAL_CONFIG = 1;
	int SAP_ACTIVITY__BW6_CREATED = 2;
	int SAP_ACTIVITY__KAFKA_PROPERTIES = 3;
	int SAP_ACTIVITY__BW6_ADAPTER_MIGRATED = 4;
	/**
	 * One past the highest feature index of SAP_ACTIVITY, here 4 + 1 = 5; each activity class
	 * numbers its own features from this value.
	 */
	int SAP_ACTIVITY_FEATURE_COUNT = 5;
	/**
	 * Class ID 0 goes to the request/response invoker, with its own feature indices continuing
	 * after the shared block.
	 */
	int INVOKE_REQUEST_RESPONSE = 0;
	int INVOKE_REQUEST_RESPONSE__SCHEMA_PATH = 0;
	int INVOKE_REQUEST_RESPONSE__INTERNAL_CONFIG = 1;
	int INVOKE_REQUEST_RESPONSE__BW6_CREATED = 2;
	int INVOKE_REQUEST_RESPONSE__KAFKA_PROPERTIES = 3;
	int INVOKE_REQUEST_RESPONSE__BW6_ADAPTER_MIGRATED = 4;
	/**
	 * First feature index of this class that is not shared. It equals SAP_ACTIVITY_FEATURE_COUNT,
	 * so it sits directly after the common block.
	 */
	int INVOKE_REQUEST_RESPONSE__OPERATION = 5;
	int INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE = 6;
	int INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL = 7;
	/**
	 * Five shared features plus operation, connection reference and invocation protocol at 5 to 7
	 * gives 8.
	 */
	int INVOKE_REQUEST_RESPONSE_FEATURE_COUNT = 8;
	/**
	 * Server class ID 2. Its own features are operation and connection reference, which also
	 * appear on the invoker, then invocation mode, TID manager and ack mode.
	 */
	int REQUEST_RESPONSE_SERVER = 2;
	int REQUEST_RESPONSE_SERVER__SCHEMA_PATH = 0;
	int REQUEST_RESPONSE_SERVER__INTERNAL_CONFIG = 1;
	int REQUEST_RESPONSE_SERVER__BW6_CREATED = 2;
	int REQUEST_RESPONSE_SERVER__KAFKA_PROPERTIES = 3;
	int REQUEST_RESPONSE_SERVER__BW6_ADAPTER_MIGRATED = 4;
	int REQUEST_RESPONSE_SERVER__OPERATION = 5;
	int REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE = 6;
	/**
	 * The invoker uses index 7 for invocation protocol, so index 7 is not the same feature on both
	 * classes even though indices 5 and 6 carry matching names.
	 */
	int REQUEST_RESPONSE_SERVER__INVOCATION_MODE = 7;
	int REQUEST_RESPONSE_SERVER__TID_MANAGER = 8;
	int REQUEST_RESPONSE_SERVER__ACK_MODE = 9;
	/**
	 * Own features occupy 5 through 9, so the count is 9 + 1 = 10.
	 */
	int REQUEST_RESPONSE_SERVER_FEATURE_COUNT = 10;
	/**
	 * Class ID 3. Apart from the shared block it adds only one feature, the request it replies
	 * for.
	 */
	int RESPOND2_REQUEST = 3;
	int RESPOND2_REQUEST__SCHEMA_PATH = 0;
	int RESPOND2_REQUEST__INTERNAL_CONFIG = 1;
	int RESPOND2_REQUEST__BW6_CREATED = 2;
	int RESPOND2_REQUEST__KAFKA_PROPERTIES = 3;
	int RESPOND2_REQUEST__BW6_ADAPTER_MIGRATED = 4;
	int RESPOND2_REQUEST__REPLY_FOR = 5;
	/**
	 * Five shared features plus REPLY_FOR at 5 gives 6.
	 */
	int RESPOND2_REQUEST_FEATURE_COUNT = 6;
	/**
	 * RFC_NODE is class ID 8 but is listed ahead of IDs 4 to 7. Its indices 0 to 7 are reused by
	 * both RFC_STRUCTURE_FIELD and RFC_PARAMETER.
	 */
	int RFC_NODE = 8;
	/**
	 * Index 0 is STRUCTURE, which getRFCNode_Structure below returns as an EReference, so a node
	 * points to an RFC structure rather than holding a plain value there.
	 */
	int RFC_NODE__STRUCTURE = 0;
	int RFC_NODE__NAME = 1;
	int RFC_NODE__DOCUMENT = 2;
	int RFC_NODE__LENGTH = 3;
	int RFC_NODE__ABAP_TYPE = 4;
	int RFC_NODE__JAVA_TYPE = 5;
	int RFC_NODE__JCO_TYPE = 6;
	int RFC_NODE__DECIMAL = 7;
	/**
	 * Eight node features at 0 to 7; the field and parameter classes start their own features at
	 * 8.
	 */
	int RFC_NODE_FEATURE_COUNT = 8;
	/**
	 * Repeats all eight node indices and adds OFFSET at 8.
	 */
	int RFC_STRUCTURE_FIELD = 4;
	int RFC_STRUCTURE_FIELD__STRUCTURE = 0;
	int RFC_STRUCTURE_FIELD__NAME = 1;
	int RFC_STRUCTURE_FIELD__DOCUMENT = 2;
	int RFC_STRUCTURE_FIELD__LENGTH = 3;
	int RFC_STRUCTURE_FIELD__ABAP_TYPE = 4;
	int RFC_STRUCTURE_FIELD__JAVA_TYPE = 5;
	int RFC_STRUCTURE_FIELD__JCO_TYPE = 6;
	int RFC_STRUCTURE_FIELD__DECIMAL = 7;
	int RFC_STRUCTURE_FIELD__OFFSET = 8;
	/**
	 * Eight node features plus OFFSET gives 9.
	 */
	int RFC_STRUCTURE_FIELD_FEATURE_COUNT = 9;
	/**
	 * Shares no indices with RFC_NODE. Its three features start at 0, and FIELDS at 1 is an
	 * EReference, per getRFCStructure_Fields.
	 */
	int RFC_STRUCTURE = 5;
	int RFC_STRUCTURE__NAME = 0;
	int RFC_STRUCTURE__FIELDS = 1;
	int RFC_STRUCTURE__LENGTH = 2;
	/**
	 * NAME, FIELDS and LENGTH at 0 to 2 give 3.
	 */
	int RFC_STRUCTURE_FEATURE_COUNT = 3;
	/**
	 * Repeats the eight node indices and adds OPTIONAL, DIRECTION and PARAM_CLASS at 8 to 10.
	 */
	int RFC_PARAMETER = 6;
	int RFC_PARAMETER__STRUCTURE = 0;
	int RFC_PARAMETER__NAME = 1;
	int RFC_PARAMETER__DOCUMENT = 2;
	int RFC_PARAMETER__LENGTH = 3;
	int RFC_PARAMETER__ABAP_TYPE = 4;
	int RFC_PARAMETER__JAVA_TYPE = 5;
	int RFC_PARAMETER__JCO_TYPE = 6;
	int RFC_PARAMETER__DECIMAL = 7;
	int RFC_PARAMETER__OPTIONAL = 8;
	int RFC_PARAMETER__DIRECTION = 9;
	int RFC_PARAMETER__PARAM_CLASS = 10;
	/**
	 * 8 shared plus 3 own gives 11.
	 */
	int RFC_PARAMETER_FEATURE_COUNT = 11;
	/**
	 * Both PARAMETERS and EXCEPTIONS are EReferences, per the getters below, so a function links
	 * to RFC_PARAMETER and RFC_EXCEPTION objects through these two indices.
	 */
	int RFC_FUNCTION = 7;
	int RFC_FUNCTION__NAME = 0;
	int RFC_FUNCTION__PARAMETERS = 1;
	int RFC_FUNCTION__EXCEPTIONS = 2;
	/**
	 * NAME, PARAMETERS and EXCEPTIONS at 0 to 2 give 3.
	 */
	int RFC_FUNCTION_FEATURE_COUNT = 3;
	/**
	 * Class ID 9, an activity class with the shared block at 0 to 4 and eight features of its own
	 * at 5 to 12.
	 */
	int IDOC_LISTENER = 9;
	int IDOC_LISTENER__SCHEMA_PATH = 0;
	int IDOC_LISTENER__INTERNAL_CONFIG = 1;
	int IDOC_LISTENER__BW6_CREATED = 2;
	int IDOC_LISTENER__KAFKA_PROPERTIES = 3;
	int IDOC_LISTENER__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_LISTENER__DESTINATION = 5;
	int IDOC_LISTENER__CONNECTION_REFERENCE = 6;
	int IDOC_LISTENER__IDOC_NAME = 7;
	int IDOC_LISTENER__TID_MANAGER = 8;
	int IDOC_LISTENER__JMS_CONNECTION = 9;
	/**
	 * Its attribute type is not stated here, but a MESSAGING_SOURCE enum exists at class ID 22.
	 */
	int IDOC_LISTENER__MESSAGING_SOURCE = 10;
	int IDOC_LISTENER__FTL_CONNECTION = 11;
	int IDOC_LISTENER__IDOC_EXPIRATION = 12;
	/**
	 * 5 shared plus 8 own gives 13.
	 */
	int IDOC_LISTENER_FEATURE_COUNT = 13;
	/**
	 * Stand-alone class with four attributes at 0 to 3, none shared with the activity block.
	 */
	int RFC_EXCEPTION = 10;
	int RFC_EXCEPTION__CODE = 0;
	int RFC_EXCEPTION__MESSAGE = 1;
	int RFC_EXCEPTION__SEVERITY = 2;
	int RFC_EXCEPTION__NAME = 3;
	/**
	 * CODE, MESSAGE, SEVERITY and NAME give 4.
	 */
	int RFC_EXCEPTION_FEATURE_COUNT = 4;
	/**
	 * Describes one IDoc segment. FIELDS at 7 and CHILDREN at 10 are EReferences, so a segment
	 * holds segment fields and further segments, while NUMBER and PARENT_NUMBER are plain
	 * attributes.
	 */
	int IDOC_SEGMENT = 11;
	int IDOC_SEGMENT__NAME = 0;
	int IDOC_SEGMENT__DESCRIPTION = 1;
	int IDOC_SEGMENT__MIN_OCCUR = 2;
	int IDOC_SEGMENT__MAX_OCCUR = 3;
	int IDOC_SEGMENT__MANDATORY = 4;
	int IDOC_SEGMENT__TYPE = 5;
	int IDOC_SEGMENT__DEFINITION = 6;
	int IDOC_SEGMENT__FIELDS = 7;
	int IDOC_SEGMENT__NUMBER = 8;
	int IDOC_SEGMENT__PARENT_NUMBER = 9;
	/**
	 * Per getIDocSegment_Children this is an EReference, which lets segments nest to any depth.
	 */
	int IDOC_SEGMENT__CHILDREN = 10;
	/**
	 * Features 0 through 10 give 11.
	 */
	int IDOC_SEGMENT_FEATURE_COUNT = 11;
	/**
	 * SEGMENTS at 0 is the only reference; the three type and description values are attributes.
	 */
	int IDOC = 12;
	int IDOC__SEGMENTS = 0;
	int IDOC__BASIC_TYPE = 1;
	int IDOC__DESCRIPTION = 2;
	int IDOC__EXT_TYPE = 3;
	/**
	 * SEGMENTS, BASIC_TYPE, DESCRIPTION and EXT_TYPE give 4.
	 */
	int IDOC_FEATURE_COUNT = 4;
	/**
	 * Six attributes at 0 to 5, with both an internal and an external length.
	 */
	int IDOC_SEGMENT_FIELD = 13;
	int IDOC_SEGMENT_FIELD__NAME = 0;
	int IDOC_SEGMENT_FIELD__DESCRIPTION = 1;
	int IDOC_SEGMENT_FIELD__INTERNAL_LENGTH = 2;
	int IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH = 3;
	int IDOC_SEGMENT_FIELD__SAP_DATA_TYPE = 4;
	int IDOC_SEGMENT_FIELD__TYPE = 5;
	/**
	 * NAME through TYPE at 0 to 5 give 6.
	 */
	int IDOC_SEGMENT_FIELD_FEATURE_COUNT = 6;
	/**
	 * Activity class with nine own features at 5 to 13, among them MESSAGE_SELECTOR and
	 * ORIGINAL_SELECTOR as separate values, plus an ACK_MODE.
	 */
	int IDOC_PARSER = 14;
	int IDOC_PARSER__SCHEMA_PATH = 0;
	int IDOC_PARSER__INTERNAL_CONFIG = 1;
	int IDOC_PARSER__BW6_CREATED = 2;
	int IDOC_PARSER__KAFKA_PROPERTIES = 3;
	int IDOC_PARSER__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_PARSER__DESTINATION = 5;
	int IDOC_PARSER__CONNECTION_REFERENCE = 6;
	int IDOC_PARSER__IDOC_NAME = 7;
	int IDOC_PARSER__JMS_CONNECTION = 8;
	int IDOC_PARSER__MESSAGING_SOURCE = 9;
	int IDOC_PARSER__MESSAGE_SELECTOR = 10;
	int IDOC_PARSER__MAX_SESSION = 11;
	int IDOC_PARSER__ORIGINAL_SELECTOR = 12;
	/**
	 * The attribute type is not given here, though an ACK_MODE enum exists at class ID 23.
	 */
	int IDOC_PARSER__ACK_MODE = 13;
	/**
	 * 5 shared plus 9 own gives 14.
	 */
	int IDOC_PARSER_FEATURE_COUNT = 14;
	/**
	 * The smallest activity class: one own feature at 5.
	 */
	int IDOC_ACKNOWLEDGMENT = 15;
	int IDOC_ACKNOWLEDGMENT__SCHEMA_PATH = 0;
	int IDOC_ACKNOWLEDGMENT__INTERNAL_CONFIG = 1;
	int IDOC_ACKNOWLEDGMENT__BW6_CREATED = 2;
	int IDOC_ACKNOWLEDGMENT__KAFKA_PROPERTIES = 3;
	int IDOC_ACKNOWLEDGMENT__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_ACKNOWLEDGMENT__CONNECTION_REFERENCE = 5;
	/**
	 * 5 shared plus CONNECTION_REFERENCE gives 6.
	 */
	int IDOC_ACKNOWLEDGMENT_FEATURE_COUNT = 6;
	/**
	 * Activity class whose SAP connection, source, JMS connection, JMS destination and session
	 * limit sit at 5 to 9.
	 */
	int IDOC_CONFIRMATION = 16;
	int IDOC_CONFIRMATION__SCHEMA_PATH = 0;
	int IDOC_CONFIRMATION__INTERNAL_CONFIG = 1;
	int IDOC_CONFIRMATION__BW6_CREATED = 2;
	int IDOC_CONFIRMATION__KAFKA_PROPERTIES = 3;
	int IDOC_CONFIRMATION__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_CONFIRMATION__SAP_CONNECTION = 5;
	int IDOC_CONFIRMATION__SOURCE = 6;
	int IDOC_CONFIRMATION__JMS_CONNECTION = 7;
	int IDOC_CONFIRMATION__JMS_DESTINATION = 8;
	int IDOC_CONFIRMATION__MAX_SESSION = 9;
	/**
	 * 5 shared plus 5 own gives 10.
	 */
	int IDOC_CONFIRMATION_FEATURE_COUNT = 10;
	/**
	 * The largest class here, with fourteen own features at 5 to 18.
	 */
	int IDOC_READER = 17;
	int IDOC_READER__SCHEMA_PATH = 0;
	int IDOC_READER__INTERNAL_CONFIG = 1;
	int IDOC_READER__BW6_CREATED = 2;
	int IDOC_READER__KAFKA_PROPERTIES = 3;
	int IDOC_READER__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_READER__SAP_CONNECTION = 5;
	int IDOC_READER__JMS_CONNECTION = 6;
	int IDOC_READER__IDOC_SCHEMA_NAME = 7;
	int IDOC_READER__SOURCE = 8;
	int IDOC_READER__IDOC_ACKNOWLEDGE_MODE = 9;
	int IDOC_READER__IDOC_MODE = 10;
	int IDOC_READER__POST_IDOC_DESTINATION = 11;
	int IDOC_READER__CONFIRM_IDOC_DESTINATION = 12;
	int IDOC_READER__SAP_QUEUE_NAME = 13;
	int IDOC_READER__ERROR_DESTINATION = 14;
	int IDOC_READER__MAX_SESSION = 15;
	int IDOC_READER__IDOC_CONFIRMATION = 16;
	int IDOC_READER__RAW_FORMAT = 17;
	int IDOC_READER__IDOC_ERROR_JMS_EXPIRATION = 18;
	/**
	 * 5 shared plus 14 own gives 19.
	 */
	int IDOC_READER_FEATURE_COUNT = 19;
	/**
	 * Activity class with three own features: connection reference, terminate flag and
	 * transactional flag at 5 to 7.
	 */
	int DYNAMIC_CONNECTION = 18;
	int DYNAMIC_CONNECTION__SCHEMA_PATH = 0;
	int DYNAMIC_CONNECTION__INTERNAL_CONFIG = 1;
	int DYNAMIC_CONNECTION__BW6_CREATED = 2;
	int DYNAMIC_CONNECTION__KAFKA_PROPERTIES = 3;
	int DYNAMIC_CONNECTION__BW6_ADAPTER_MIGRATED = 4;
	int DYNAMIC_CONNECTION__CONNECTION_REFERENCE = 5;
	int DYNAMIC_CONNECTION__TERMINATE_CONN = 6;
	int DYNAMIC_CONNECTION__TRANSACTIONAL = 7;
	/**
	 * 5 shared plus 3 own gives 8.
	 */
	int DYNAMIC_CONNECTION_FEATURE_COUNT = 8;
	/**
	 * Activity class with eleven own features at 5 to 15.
	 */
	int POST_IDOC = 19;
	int POST_IDOC__SCHEMA_PATH = 0;
	int POST_IDOC__INTERNAL_CONFIG = 1;
	int POST_IDOC__BW6_CREATED = 2;
	int POST_IDOC__KAFKA_PROPERTIES = 3;
	int POST_IDOC__BW6_ADAPTER_MIGRATED = 4;
	int POST_IDOC__SAP_CONNECTION = 5;
	int POST_IDOC__JMS_CONNECTION = 6;
	int POST_IDOC__IDOC_SCHEMA_NAME = 7;
	int POST_IDOC__SOURCE = 8;
	int POST_IDOC__IDOC_MODE = 9;
	int POST_IDOC__CONFIRM_IDOC_DESTINATION = 10;
	int POST_IDOC__SAP_QUEUE_NAME = 11;
	/**
	 * IDOC_CONFIRMATION_MODE and RAW_FORMAT keep indices 12 and 13 in this numbering, even though
	 * their getters and Literals entries appear apart from the rest of this class.
	 */
	int POST_IDOC__IDOC_CONFIRMATION_MODE = 12;
	int POST_IDOC__RAW_FORMAT = 13;
	int POST_IDOC__MAX_SESSION = 14;
	int POST_IDOC__OLD_JMS_CONNECTION = 15;
	/**
	 * 5 shared plus 11 own gives 16.
	 */
	int POST_IDOC_FEATURE_COUNT = 16;
	/**
	 * Renderer and converter (ID 21) both carry SAP connection and schema name at 5 and 6. Index 7
	 * is IDOC_MODE here but IDOC_OUTPUT_MODE on the converter.
	 */
	int IDOC_RENDERER = 20;
	int IDOC_RENDERER__SCHEMA_PATH = 0;
	int IDOC_RENDERER__INTERNAL_CONFIG = 1;
	int IDOC_RENDERER__BW6_CREATED = 2;
	int IDOC_RENDERER__KAFKA_PROPERTIES = 3;
	int IDOC_RENDERER__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_RENDERER__SAP_CONNECTION = 5;
	int IDOC_RENDERER__IDOC_SCHEMA_NAME = 6;
	int IDOC_RENDERER__IDOC_MODE = 7;
	/**
	 * 5 shared plus 3 own gives 8.
	 */
	int IDOC_RENDERER_FEATURE_COUNT = 8;
	int IDOC_CONVERTER = 21;
	int IDOC_CONVERTER__SCHEMA_PATH = 0;
	int IDOC_CONVERTER__INTERNAL_CONFIG = 1;
	int IDOC_CONVERTER__BW6_CREATED = 2;
	int IDOC_CONVERTER__KAFKA_PROPERTIES = 3;
	int IDOC_CONVERTER__BW6_ADAPTER_MIGRATED = 4;
	int IDOC_CONVERTER__SAP_CONNECTION = 5;
	int IDOC_CONVERTER__IDOC_SCHEMA_NAME = 6;
	int IDOC_CONVERTER__IDOC_OUTPUT_MODE = 7;
	/**
	 * 5 shared plus 3 own gives 8, the same count as the renderer.
	 */
	int IDOC_CONVERTER_FEATURE_COUNT = 8;
	/**
	 * Enum classifier IDs follow the last class ID. Enums have literals rather than features, so
	 * they get no feature index or count constants.
	 */
	int MESSAGING_SOURCE = 22;
	int ACK_MODE = 23;
	int CONFIRMATION_MODE = 24;

	/**
	 * Each getter returns a metadata object of the shared package instance: an EClass for a class,
	 * then its own features. Features shared through SAP_ACTIVITY or RFC_NODE are reached through
	 * that class's getters, not repeated per subclass.
	 */
	EClass getInvokeRequestResponse();
	EAttribute getInvokeRequestResponse_Operation();
	EAttribute getInvokeRequestResponse_ConnectionReference();
	EAttribute getInvokeRequestResponse_InvocationProtocol();
	/**
	 * Getters for SAP_ACTIVITY; they describe the five features every activity class holds at
	 * indices 0 to 4.
	 */
	EClass getSAPActivity();
	EAttribute getSAPActivity_SchemaPath();
	/**
	 * INTERNAL_CONFIG is a reference, not an attribute, so the shared block contains one link to
	 * another model object.
	 */
	EReference getSAPActivity_InternalConfig();
	EAttribute getSAPActivity_Bw6Created();
	EAttribute getSAPActivity_KafkaProperties();
	EAttribute getSAPActivity_Bw6AdapterMigrated();
	EClass getRequestResponseServer();
	EAttribute getRequestResponseServer_Operation();
	EAttribute getRequestResponseServer_ConnectionReference();
	EAttribute getRequestResponseServer_InvocationMode();
	EAttribute getRequestResponseServer_TidManager();
	EAttribute getRequestResponseServer_AckMode();
	EClass getRespond2Request();
	EAttribute getRespond2Request_ReplyFor();
	/**
	 * Only OFFSET has a getter here; the eight features at 0 to 7 come from the RFC_NODE getters.
	 */
	EClass getRFCStructureField();
	EAttribute getRFCStructureField_Offset();
	EClass getRFCStructure();
	EAttribute getRFCStructure_Name();
	EReference getRFCStructure_Fields();
	EAttribute getRFCStructure_Length();
	/**
	 * Only the three parameter-specific features have getters; the rest are found under RFC_NODE.
	 */
	EClass getRFCParameter();
	EAttribute getRFCParameter_Optional();
	EAttribute getRFCParameter_Direction();
	EAttribute getRFCParameter_ParamClass();
	EClass getRFCFunction();
	EAttribute getRFCFunction_Name();
	EReference getRFCFunction_Parameters();
	EReference getRFCFunction_Exceptions();
	/**
	 * Getters for the eight features that RFC_STRUCTURE_FIELD and RFC_PARAMETER reuse at the same
	 * indices.
	 */
	EClass getRFCNode();
	EReference getRFCNode_Structure();
	EAttribute getRFCNode_Name();
	EAttribute getRFCNode_Document();
	EAttribute getRFCNode_Length();
	EAttribute getRFCNode_AbapType();
	EAttribute getRFCNode_JavaType();
	EAttribute getRFCNode_JcoType();
	EAttribute getRFCNode_Decimal();
	EClass getIDocListener();
	EAttribute getIDocListener_Destination();
	EAttribute getIDocListener_ConnectionReference();
	EAttribute getIDocListener_IdocName();
	EAttribute getIDocListener_TidManager();
	EAttribute getIDocListener_JmsConnection();
	EAttribute getIDocListener_MessagingSource();
	EAttribute getIDocListener_FtlConnection();
	EAttribute getIDocListener_IDocExpiration();
	EClass getRFCException();
	EAttribute getRFCException_Code();
	EAttribute getRFCException_Message();
	EAttribute getRFCException_Severity();
	EAttribute getRFCException_Name();
	EClass getIDocSegment();
	EAttribute getIDocSegment_Name();
	EAttribute getIDocSegment_Description();
	EAttribute getIDocSegment_MinOccur();
	EAttribute getIDocSegment_MaxOccur();
	EAttribute getIDocSegment_Mandatory();
	EAttribute getIDocSegment_Type();
	EAttribute getIDocSegment_Definition();
	/**
	 * FIELDS and CHILDREN are the two references of a segment; all other segment features are
	 * attributes.
	 */
	EReference getIDocSegment_Fields();
	EAttribute getIDocSegment_Number();
	EAttribute getIDocSegment_ParentNumber();
	EReference getIDocSegment_Children();
	EClass getIDoc();
	EReference getIDoc_Segments();
	EAttribute getIDoc_BasicType();
	EAttribute getIDoc_Description();
	EAttribute getIDoc_ExtType();
	EClass getIDocSegmentField();
	EAttribute getIDocSegmentField_Name();
	EAttribute getIDocSegmentField_Description();
	EAttribute getIDocSegmentField_InternalLength();
	EAttribute getIDocSegmentField_ExternalLength();
	EAttribute getIDocSegmentField_SapDataType();
	EAttribute getIDocSegmentField_Type();
	EClass getIDocParser();
	EAttribute getIDocParser_Destination();
	EAttribute getIDocParser_ConnectionReference();
	EAttribute getIDocParser_IdocName();
	EAttribute getIDocParser_JmsConnection();
	EAttribute getIDocParser_MessagingSource();
	EAttribute getIDocParser_MessageSelector();
	EAttribute getIDocParser_MaxSession();
	EAttribute getIDocParser_OriginalSelector();
	EAttribute getIDocParser_AckMode();
	EClass getIDocAcknowledgment();
	EAttribute getIDocAcknowledgment_ConnectionReference();
	EClass getIDocConfirmation();
	EAttribute getIDocConfirmation_SapConnection();
	EAttribute getIDocConfirmation_Source();
	EAttribute getIDocConfirmation_JmsConnection();
	EAttribute getIDocConfirmation_JmsDestination();
	EAttribute getIDocConfirmation_MaxSession();
	EClass getIDocReader();
	EAttribute getIDocReader_SapConnection();
	EAttribute getIDocReader_JmsConnection();
	EAttribute getIDocReader_IDocSchemaName();
	EAttribute getIDocReader_Source();
	EAttribute getIDocReader_IDocAcknowledgeMode();
	EAttribute getIDocReader_IDocMode();
	EAttribute getIDocReader_PostIDocDestination();
	EAttribute getIDocReader_ConfirmIDocDestination();
	EAttribute getIDocReader_SapQueueName();
	EAttribute getIDocReader_ErrorDestination();
	EAttribute getIDocReader_MaxSession();
	EAttribute getIDocReader_IdocConfirmation();
	EAttribute getIDocReader_RawFormat();
	EAttribute getIDocReader_IDocErrorJMSExpiration();
	EClass getDynamicConnection();
	EAttribute getDynamicConnection_ConnectionReference();
	EAttribute getDynamicConnection_TerminateConn();
	EAttribute getDynamicConnection_Transactional();
	EClass getPostIDoc();
	EAttribute getPostIDoc_SapConnection();
	EAttribute getPostIDoc_JmsConnection();
	EAttribute getPostIDoc_IDocSchemaName();
	EAttribute getPostIDoc_Source();
	EAttribute getPostIDoc_IDocMode();
	EAttribute getPostIDoc_ConfirmIDocDestination();
	EAttribute getPostIDoc_SapQueueName();
	EAttribute getPostIDoc_MaxSession();
	EAttribute getPostIDoc_OldJmsConnection();
	EClass getIDocRenderer();
	EAttribute getIDocRenderer_SapConnection();
	EAttribute getIDocRenderer_IDocSchemaName();
	EAttribute getIDocRenderer_IDocMode();
	EClass getIDocConverter();
	EAttribute getIDocConverter_SapConnection();
	EAttribute getIDocConverter_IDocSchemaName();
	EAttribute getIDocConverter_IDocOutputMode();
	/**
	 * Belong to POST_IDOC (indices 12 and 13) but are declared after the converter getters, so
	 * scan the whole list when looking for a class's features.
	 */
	EAttribute getPostIDoc_IdocConfirmationMode();
	EAttribute getPostIDoc_RawFormat();
	/**
	 * Return the three enum types at class IDs 22 to 24.
	 */
	EEnum getMessagingSource();
	EEnum getAckMode();
	EEnum getConfirmationMode();
	/**
	 * Returns the factory that goes with this package.
	 */
	SapFactory getSapFactory();

	/**
	 * Caches each class, feature and enum as a constant fetched once from eINSTANCE. Initializing
	 * this nested interface forces SapPackage's initialization first, so eINSTANCE is already set
	 * when these fields are read.
	 */
	public interface Literals
	{
		/**
		 * Entries are listed per class, but only for features a class declares itself. Shared ones
		 * such as SCHEMA_PATH exist only as SAP_ACTIVITY__ entries, and there is no
		 * INVOKE_REQUEST_RESPONSE__SCHEMA_PATH here even though an int index of that name exists.
		 */
		EClass INVOKE_REQUEST_RESPONSE = SapPackage.eINSTANCE.getInvokeRequestResponse();
		EAttribute INVOKE_REQUEST_RESPONSE__OPERATION = SapPackage.eINSTANCE.getInvokeRequestResponse_Operation();
		EAttribute INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE = SapPackage.eINSTANCE.getInvokeRequestResponse_ConnectionReference();
		EAttribute INVOKE_REQUEST_RESPONSE__INVOCATION_PROTOCOL = SapPackage.eINSTANCE.getInvokeRequestResponse_InvocationProtocol();
		/**
		 * The five shared activity features are held once here and apply to every activity class
		 * at indices 0 to 4.
		 */
		EClass SAP_ACTIVITY = SapPackage.eINSTANCE.getSAPActivity();
		EAttribute SAP_ACTIVITY__SCHEMA_PATH = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
		/**
		 * Typed as EReference to match getSAPActivity_InternalConfig; each Literals field has the
		 * same type as its getter.
		 */
		EReference SAP_ACTIVITY__INTERNAL_CONFIG = SapPackage.eINSTANCE.getSAPActivity_InternalConfig();
		EAttribute SAP_ACTIVITY__BW6_CREATED = SapPackage.eINSTANCE.getSAPActivity_Bw6Created();
		EAttribute SAP_ACTIVITY__KAFKA_PROPERTIES = SapPackage.eINSTANCE.getSAPActivity_KafkaProperties();
		EAttribute SAP_ACTIVITY__BW6_ADAPTER_MIGRATED = SapPackage.eINSTANCE.getSAPActivity_Bw6AdapterMigrated();
		EClass REQUEST_RESPONSE_SERVER = SapPackage.eINSTANCE.getRequestResponseServer();
		EAttribute REQUEST_RESPONSE_SERVER__OPERATION = SapPackage.eINSTANCE.getRequestResponseServer_Operation();
		EAttribute REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE = SapPackage.eINSTANCE.getRequestResponseServer_ConnectionReference();
		EAttribute REQUEST_RESPONSE_SERVER__INVOCATION_MODE = SapPackage.eINSTANCE.getRequestResponseServer_InvocationMode();
		EAttribute REQUEST_RESPONSE_SERVER__TID_MANAGER = SapPackage.eINSTANCE.getRequestResponseServer_TidManager();
		EAttribute REQUEST_RESPONSE_SERVER__ACK_MODE = SapPackage.eINSTANCE.getRequestResponseServer_AckMode();
		EClass RESPOND2_REQUEST = SapPackage.eINSTANCE.getRespond2Request();
		EAttribute RESPOND2_REQUEST__REPLY_FOR = SapPackage.eINSTANCE.getRespond2Request_ReplyFor();
		EClass RFC_STRUCTURE_FIELD = SapPackage.eINSTANCE.getRFCStructureField();
		EAttribute RFC_STRUCTURE_FIELD__OFFSET = SapPackage.eINSTANCE.getRFCStructureField_Offset();
		EClass RFC_STRUCTURE = SapPackage.eINSTANCE.getRFCStructure();
		EAttribute RFC_STRUCTURE__NAME = SapPackage.eINSTANCE.getRFCStructure_Name();
		EReference RFC_STRUCTURE__FIELDS = SapPackage.eINSTANCE.getRFCStructure_Fields();
		EAttribute RFC_STRUCTURE__LENGTH = SapPackage.eINSTANCE.getRFCStructure_Length();
		EClass RFC_PARAMETER = SapPackage.eINSTANCE.getRFCParameter();
		EAttribute RFC_PARAMETER__OPTIONAL = SapPackage.eINSTANCE.getRFCParameter_Optional();
		EAttribute RFC_PARAMETER__DIRECTION = SapPackage.eINSTANCE.getRFCParameter_Direction();
		EAttribute RFC_PARAMETER__PARAM_CLASS = SapPackage.eINSTANCE.getRFCParameter_ParamClass();
		EClass RFC_FUNCTION = SapPackage.eINSTANCE.getRFCFunction();
		EAttribute RFC_FUNCTION__NAME = SapPackage.eINSTANCE.getRFCFunction_Name();
		EReference RFC_FUNCTION__PARAMETERS = SapPackage.eINSTANCE.getRFCFunction_Parameters();
		EReference RFC_FUNCTION__EXCEPTIONS = SapPackage.eINSTANCE.getRFCFunction_Exceptions();
		/**
		 * The eight RFC_NODE features also cover RFC_STRUCTURE_FIELD and RFC_PARAMETER, which have
		 * Literals entries only for their own extra features.
		 */
		EClass RFC_NODE = SapPackage.eINSTANCE.getRFCNode();
		EReference RFC_NODE__STRUCTURE = SapPackage.eINSTANCE.getRFCNode_Structure();
		EAttribute RFC_NODE__NAME = SapPackage.eINSTANCE.getRFCNode_Name();
		EAttribute RFC_NODE__DOCUMENT = SapPackage.eINSTANCE.getRFCNode_Document();
		EAttribute RFC_NODE__LENGTH = SapPackage.eINSTANCE.getRFCNode_Length();
		EAttribute RFC_NODE__ABAP_TYPE = SapPackage.eINSTANCE.getRFCNode_AbapType();
		EAttribute RFC_NODE__JAVA_TYPE = SapPackage.eINSTANCE.getRFCNode_JavaType();
		EAttribute RFC_NODE__JCO_TYPE = SapPackage.eINSTANCE.getRFCNode_JcoType();
		EAttribute RFC_NODE__DECIMAL = SapPackage.eINSTANCE.getRFCNode_Decimal();
		EClass IDOC_LISTENER = SapPackage.eINSTANCE.getIDocListener();
		EAttribute IDOC_LISTENER__DESTINATION = SapPackage.eINSTANCE.getIDocListener_Destination();
		EAttribute IDOC_LISTENER__CONNECTION_REFERENCE = SapPackage.eINSTANCE.getIDocListener_ConnectionReference();
		EAttribute IDOC_LISTENER__IDOC_NAME = SapPackage.eINSTANCE.getIDocListener_IdocName();
		EAttribute IDOC_LISTENER__TID_MANAGER = SapPackage.eINSTANCE.getIDocListener_TidManager();
		EAttribute IDOC_LISTENER__JMS_CONNECTION = SapPackage.eINSTANCE.getIDocListener_JmsConnection();
		EAttribute IDOC_LISTENER__MESSAGING_SOURCE = SapPackage.eINSTANCE.getIDocListener_MessagingSource();
		EAttribute IDOC_LISTENER__FTL_CONNECTION = SapPackage.eINSTANCE.getIDocListener_FtlConnection();
		EAttribute IDOC_LISTENER__IDOC_EXPIRATION = SapPackage.eINSTANCE.getIDocListener_IDocExpiration();
		EClass RFC_EXCEPTION = SapPackage.eINSTANCE.getRFCException();
		EAttribute RFC_EXCEPTION__CODE = SapPackage.eINSTANCE.getRFCException_Code();
		EAttribute RFC_EXCEPTION__MESSAGE = SapPackage.eINSTANCE.getRFCException_Message();
		EAttribute RFC_EXCEPTION__SEVERITY = SapPackage.eINSTANCE.getRFCException_Severity();
		EAttribute RFC_EXCEPTION__NAME = SapPackage.eINSTANCE.getRFCException_Name();
		EClass IDOC_SEGMENT = SapPackage.eINSTANCE.getIDocSegment();
		EAttribute IDOC_SEGMENT__NAME = SapPackage.eINSTANCE.getIDocSegment_Name();
		EAttribute IDOC_SEGMENT__DESCRIPTION = SapPackage.eINSTANCE.getIDocSegment_Description();
		EAttribute IDOC_SEGMENT__MIN_OCCUR = SapPackage.eINSTANCE.getIDocSegment_MinOccur();
		EAttribute IDOC_SEGMENT__MAX_OCCUR = SapPackage.eINSTANCE.getIDocSegment_MaxOccur();
		EAttribute IDOC_SEGMENT__MANDATORY = SapPackage.eINSTANCE.getIDocSegment_Mandatory();
		EAttribute IDOC_SEGMENT__TYPE = SapPackage.eINSTANCE.getIDocSegment_Type();
		EAttribute IDOC_SEGMENT__DEFINITION = SapPackage.eINSTANCE.getIDocSegment_Definition();
		EReference IDOC_SEGMENT__FIELDS = SapPackage.eINSTANCE.getIDocSegment_Fields();
		EAttribute IDOC_SEGMENT__NUMBER = SapPackage.eINSTANCE.getIDocSegment_Number();
		EAttribute IDOC_SEGMENT__PARENT_NUMBER = SapPackage.eINSTANCE.getIDocSegment_ParentNumber();
		EReference IDOC_SEGMENT__CHILDREN = SapPackage.eINSTANCE.getIDocSegment_Children();
		EClass IDOC = SapPackage.eINSTANCE.getIDoc();
		EReference IDOC__SEGMENTS = SapPackage.eINSTANCE.getIDoc_Segments();
		EAttribute IDOC__BASIC_TYPE = SapPackage.eINSTANCE.getIDoc_BasicType();
		EAttribute IDOC__DESCRIPTION = SapPackage.eINSTANCE.getIDoc_Description();
		EAttribute IDOC__EXT_TYPE = SapPackage.eINSTANCE.getIDoc_ExtType();
		EClass IDOC_SEGMENT_FIELD = SapPackage.eINSTANCE.getIDocSegmentField();
		EAttribute IDOC_SEGMENT_FIELD__NAME = SapPackage.eINSTANCE.getIDocSegmentField_Name();
		EAttribute IDOC_SEGMENT_FIELD__DESCRIPTION = SapPackage.eINSTANCE.getIDocSegmentField_Description();
		EAttribute IDOC_SEGMENT_FIELD__INTERNAL_LENGTH = SapPackage.eINSTANCE.getIDocSegmentField_InternalLength();
		EAttribute IDOC_SEGMENT_FIELD__EXTERNAL_LENGTH = SapPackage.eINSTANCE.getIDocSegmentField_ExternalLength();
		EAttribute IDOC_SEGMENT_FIELD__SAP_DATA_TYPE = SapPackage.eINSTANCE.getIDocSegmentField_SapDataType();
		EAttribute IDOC_SEGMENT_FIELD__TYPE = SapPackage.eINSTANCE.getIDocSegmentField_Type();
		EClass IDOC_PARSER = SapPackage.eINSTANCE.getIDocParser();
		EAttribute IDOC_PARSER__DESTINATION = SapPackage.eINSTANCE.getIDocParser_Destination();
		EAttribute IDOC_PARSER__CONNECTION_REFERENCE = SapPackage.eINSTANCE.getIDocParser_ConnectionReference();
		EAttribute IDOC_PARSER__IDOC_NAME = SapPackage.eINSTANCE.getIDocParser_IdocName();
		EAttribute IDOC_PARSER__JMS_CONNECTION = SapPackage.eINSTANCE.getIDocParser_JmsConnection();
		EAttribute IDOC_PARSER__MESSAGING_SOURCE = SapPackage.eINSTANCE.getIDocParser_MessagingSource();
		EAttribute IDOC_PARSER__MESSAGE_SELECTOR = SapPackage.eINSTANCE.getIDocParser_MessageSelector();
		EAttribute IDOC_PARSER__MAX_SESSION = SapPackage.eINSTANCE.getIDocParser_MaxSession();
		EAttribute IDOC_PARSER__ORIGINAL_SELECTOR = SapPackage.eINSTANCE.getIDocParser_OriginalSelector();
		EAttribute IDOC_PARSER__ACK_MODE = SapPackage.eINSTANCE.getIDocParser_AckMode();
		EClass IDOC_ACKNOWLEDGMENT = SapPackage.eINSTANCE.getIDocAcknowledgment();
		EAttribute IDOC_ACKNOWLEDGMENT__CONNECTION_REFERENCE = SapPackage.eINSTANCE.getIDocAcknowledgment_ConnectionReference();
		EClass IDOC_CONFIRMATION = SapPackage.eINSTANCE.getIDocConfirmation();
		EAttribute IDOC_CONFIRMATION__SAP_CONNECTION = SapPackage.eINSTANCE.getIDocConfirmation_SapConnection();
		EAttribute IDOC_CONFIRMATION__SOURCE = SapPackage.eINSTANCE.getIDocConfirmation_Source();
		EAttribute IDOC_CONFIRMATION__JMS_CONNECTION = SapPackage.eINSTANCE.getIDocConfirmation_JmsConnection();
		EAttribute IDOC_CONFIRMATION__JMS_DESTINATION = SapPackage.eINSTANCE.getIDocConfirmation_JmsDestination();
		EAttribute IDOC_CONFIRMATION__MAX_SESSION = SapPackage.eINSTANCE.getIDocConfirmation_MaxSession();
		EClass IDOC_READER = SapPackage.eINSTANCE.getIDocReader();
		EAttribute IDOC_READER__SAP_CONNECTION = SapPackage.eINSTANCE.getIDocReader_SapConnection();
		EAttribute IDOC_READER__JMS_CONNECTION = SapPackage.eINSTANCE.getIDocReader_JmsConnection();
		EAttribute IDOC_READER__IDOC_SCHEMA_NAME = SapPackage.eINSTANCE.getIDocReader_IDocSchemaName();
		EAttribute IDOC_READER__SOURCE = SapPackage.eINSTANCE.getIDocReader_Source();
		EAttribute IDOC_READER__IDOC_ACKNOWLEDGE_MODE = SapPackage.eINSTANCE.getIDocReader_IDocAcknowledgeMode();
		EAttribute IDOC_READER__IDOC_MODE = SapPackage.eINSTANCE.getIDocReader_IDocMode();
		EAttribute IDOC_READER__POST_IDOC_DESTINATION = SapPackage.eINSTANCE.getIDocReader_PostIDocDestination();
		EAttribute IDOC_READER__CONFIRM_IDOC_DESTINATION = SapPackage.eINSTANCE.getIDocReader_ConfirmIDocDestination();
		EAttribute IDOC_READER__SAP_QUEUE_NAME = SapPackage.eINSTANCE.getIDocReader_SapQueueName();
		EAttribute IDOC_READER__ERROR_DESTINATION = SapPackage.eINSTANCE.getIDocReader_ErrorDestination();
		EAttribute IDOC_READER__MAX_SESSION = SapPackage.eINSTANCE.getIDocReader_MaxSession();
		EAttribute IDOC_READER__IDOC_CONFIRMATION = SapPackage.eINSTANCE.getIDocReader_IdocConfirmation();
		EAttribute IDOC_READER__RAW_FORMAT = SapPackage.eINSTANCE.getIDocReader_RawFormat();
		EAttribute IDOC_READER__IDOC_ERROR_JMS_EXPIRATION = SapPackage.eINSTANCE.getIDocReader_IDocErrorJMSExpiration();
		EClass DYNAMIC_CONNECTION = SapPackage.eINSTANCE.getDynamicConnection();
		EAttribute DYNAMIC_CONNECTION__CONNECTION_REFERENCE = SapPackage.eINSTANCE.getDynamicConnection_ConnectionReference();
		EAttribute DYNAMIC_CONNECTION__TERMINATE_CONN = SapPackage.eINSTANCE.getDynamicConnection_TerminateConn();
		EAttribute DYNAMIC_CONNECTION__TRANSACTIONAL = SapPackage.eINSTANCE.getDynamicConnection_Transactional();
		EClass POST_IDOC = SapPackage.eINSTANCE.getPostIDoc();
		EAttribute POST_IDOC__SAP_CONNECTION = SapPackage.eINSTANCE.getPostIDoc_SapConnection();
		EAttribute POST_IDOC__JMS_CONNECTION = SapPackage.eINSTANCE.getPostIDoc_JmsConnection();
		EAttribute POST_IDOC__IDOC_SCHEMA_NAME = SapPackage.eINSTANCE.getPostIDoc_IDocSchemaName();
		EAttribute POST_IDOC__SOURCE = SapPackage.eINSTANCE.getPostIDoc_Source();
		EAttribute POST_IDOC__IDOC_MODE = SapPackage.eINSTANCE.getPostIDoc_IDocMode();
		EAttribute POST_IDOC__CONFIRM_IDOC_DESTINATION = SapPackage.eINSTANCE.getPostIDoc_ConfirmIDocDestination();
		EAttribute POST_IDOC__SAP_QUEUE_NAME = SapPackage.eINSTANCE.getPostIDoc_SapQueueName();
		EAttribute POST_IDOC__MAX_SESSION = SapPackage.eINSTANCE.getPostIDoc_MaxSession();
		EAttribute POST_IDOC__OLD_JMS_CONNECTION = SapPackage.eINSTANCE.getPostIDoc_OldJmsConnection();
		EClass IDOC_RENDERER = SapPackage.eINSTANCE.getIDocRenderer();
		EAttribute IDOC_RENDERER__SAP_CONNECTION = SapPackage.eINSTANCE.getIDocRenderer_SapConnection();
		EAttribute IDOC_RENDERER__IDOC_SCHEMA_NAME = SapPackage.eINSTANCE.getIDocRenderer_IDocSchemaName();
		EAttribute IDOC_RENDERER__IDOC_MODE = SapPackage.eINSTANCE.getIDocRenderer_IDocMode();
		EClass IDOC_CONVERTER = SapPackage.eINSTANCE.getIDocConverter();
		EAttribute IDOC_CONVERTER__SAP_CONNECTION = SapPackage.eINSTANCE.getIDocConverter_SapConnection();
		EAttribute IDOC_CONVERTER__IDOC_SCHEMA_NAME = SapPackage.eINSTANCE.getIDocConverter_IDocSchemaName();
		EAttribute IDOC_CONVERTER__IDOC_OUTPUT_MODE = SapPackage.eINSTANCE.getIDocConverter_IDocOutputMode();
		/**
		 * Belong to POST_IDOC and mirror the placement of their getters after the converter
		 * entries.
		 */
		EAttribute POST_IDOC__IDOC_CONFIRMATION_MODE = SapPackage.eINSTANCE.getPostIDoc_IdocConfirmationMode();
		EAttribute POST_IDOC__RAW_FORMAT = SapPackage.eINSTANCE.getPostIDoc_RawFormat();
		/**
		 * Enum constants close the list, matching classifier IDs 22 to 24.
		 */
		EEnum MESSAGING_SOURCE = SapPackage.eINSTANCE.getMessagingSource();
		EEnum ACK_MODE = SapPackage.eINSTANCE.getAckMode();
		EEnum CONFIRMATION_MODE = SapPackage.eINSTANCE.getConfirmationMode();
	}

}
