/*
 * Describes the REST binding model to the Eclipse Modeling Framework. It covers nine classes, each
 * with a classifier ID, zero-based feature IDs and a feature count, plus getters that return the
 * EClass, EAttribute and EReference meta objects. The shared eINSTANCE is built by
 * RestPackageImpl.init() when this interface is first initialized. The nested Literals fields are
 * read from that instance, so they depend on init() having returned. Subclass IDs are written in
 * terms of RestBinding's constants: both binding subclasses reuse IDs 0 to 27, and only the
 * service binding adds one more, ID 28.
 */
package com.tibco.bw.binding.rest;

import com.tibco.bw.binding.rest.impl.RestPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 */
public interface RestPackage extends EPackage
{
    /**
     * Package name reported through EPackage; it is separate from the namespace URI below, which
     * is what identifies the model.
     */
    String eNAME = "rest";

    /**
     * Namespace URI of the model; EMF looks packages up by this string when reading documents, so
     * documents saved under an old value would no longer resolve to this package.
     */
    String eNS_URI = "http://xsd.tns.tibco.com/bw/models/binding/rest";

    /**
     * Prefix paired with eNS_URI when EMF writes XML namespace declarations for this model.
     */
    String eNS_PREFIX = "rest";

    /**
     * Singleton created by RestPackageImpl.init() while this interface is initialized; every
     * Literals constant and every use of RestPackage.eINSTANCE relies on that call having
     * completed.
     */
    RestPackage eINSTANCE = RestPackageImpl.init();

    /**
     * Classifier IDs 0 to 8 number the package's nine classes in the order listed here, and each
     * feature block below restarts its own IDs at 0.
     */
    int REST_BINDING = 0;

    /**
     * RestBinding feature IDs are positions in the class's full feature list; IDs 0 to 5 have no
     * getter declared in this interface, whose accessors start at getRestBinding_Path, ID 6.
     */
    int REST_BINDING__POLICY_SET_NAMES = 0;

    int REST_BINDING__INTENTS = 1;

    int REST_BINDING__POLICY_SET_LOCATIONS = 2;

    int REST_BINDING__POLICY_SETS = 3;

    int REST_BINDING__NAME = 4;

    int REST_BINDING__URI = 5;

    int REST_BINDING__PATH = 6;

    int REST_BINDING__DOC_BASE_PATH = 7;

    int REST_BINDING__DOC_RESOURCE_PATH = 8;

    int REST_BINDING__BASE_PATH = 9;

    /**
     * Among the IDs with getters here, 10, 12, 18, 24 and 26 (operation, parameters, status lines,
     * import, advanced config) are returned as EReference; the others are EAttribute.
     */
    int REST_BINDING__OPERATION = 10;

    int REST_BINDING__CONNECTOR = 11;

    int REST_BINDING__PARAMETERS = 12;

    int REST_BINDING__OPAQUE_DATA = 13;

    int REST_BINDING__STRUCTURED_DATA = 14;

    int REST_BINDING__CLIENT_FORMAT = 15;

    int REST_BINDING__CLIENT_REQUEST_TYPE = 16;

    int REST_BINDING__CLIENT_REQUEST_FORMAT = 17;

    int REST_BINDING__STATUS_LINES = 18;

    int REST_BINDING__AUTHENTICATE = 19;

    int REST_BINDING__TECHNOLOGY = 20;

    int REST_BINDING__TECHNOLOGY_VERSION = 21;

    int REST_BINDING__IMPLEMENTATION = 22;

    int REST_BINDING__IMPLEMENTATION_TYPE = 23;

    int REST_BINDING__IMPORT = 24;

    int REST_BINDING__USE_EMPTY_FOR_NULL = 25;

    int REST_BINDING__ADVANCED_CONFIG = 26;

    int REST_BINDING__START_JOB_ON_INPUT_EXCEPTION = 27;

    /**
     * One past the last RestBinding ID, 27; subclasses number their own features from here, so
     * adding a RestBinding feature means raising this and every ID derived from it.
     */
    int REST_BINDING_FEATURE_COUNT = 28;

    /**
     * RestOperation feature IDs run 0 to 17; parameters (4), status lines (6) and response status
     * (7) are references, the rest attributes.
     */
    int REST_OPERATION = 1;

    int REST_OPERATION__OPERATION_NAME = 0;

    int REST_OPERATION__NICKNAME = 1;

    int REST_OPERATION__HTTP_METHOD = 2;

    int REST_OPERATION__NOTES = 3;

    int REST_OPERATION__PARAMETERS = 4;

    int REST_OPERATION__OPAQUE_DATA = 5;

    int REST_OPERATION__STATUS_LINES = 6;

    int REST_OPERATION__RESPONSE_STATUS = 7;

    int REST_OPERATION__CLIENT_FORMAT = 8;

    int REST_OPERATION__CLIENT_REQUEST_TYPE = 9;

    int REST_OPERATION__CLIENT_REQUEST_FORMAT = 10;

    int REST_OPERATION__RESPONSE_STYLE = 11;
    
    int REST_OPERATION__REQUEST_STYLE = 12;
    
    int REST_OPERATION__REQUEST_ENTITY_PROCESSING = 13;

    int REST_OPERATION__USE_NULL_FOR_EMPTY_VALUES_REQUEST = 14;

    int REST_OPERATION__USE_EMPTY_VALUES_FOR_NULL_RESPONSE = 15;

    int REST_OPERATION__IGNORE_ADDITIONAL_JSON_FIELDS = 16;

    int REST_OPERATION__OUTPUT_PART_NAME = 17;

    /**
     * 18 features, so the last valid RestOperation ID is 17.
     */
    int REST_OPERATION_FEATURE_COUNT = 18;

    /**
     * ParameterMapping puts ARRAY at 6 and DESCRIPTION at 7, while its getters and literals are
     * declared Description then Array, so match them to IDs by name, not by position.
     */
    int PARAMETER_MAPPING = 2;

    int PARAMETER_MAPPING__PARAMETER_NAME = 0;

    int PARAMETER_MAPPING__PARAMETER_TYPE = 1;

    int PARAMETER_MAPPING__DATA_TYPE = 2;

    int PARAMETER_MAPPING__CONTENT_TYPE = 3;

    int PARAMETER_MAPPING__CONTENT_ELEMENT = 4;

    int PARAMETER_MAPPING__REQUIRED = 5;

    int PARAMETER_MAPPING__ARRAY = 6;

    int PARAMETER_MAPPING__DESCRIPTION = 7;

    /**
     * Eight features, valid IDs 0 to 7.
     */
    int PARAMETER_MAPPING_FEATURE_COUNT = 8;

    /**
     * Parameters has two attributes at IDs 0 and 1 and the parameter-mapping reference at ID 2,
     * for a count of 3.
     */
    int PARAMETERS = 3;

    int PARAMETERS__PARAMETERS_ELEMENT = 0;

    int PARAMETERS__FORM_ELEMENT = 1;

    int PARAMETERS__PARAMETER_MAPPING = 2;

    int PARAMETERS_FEATURE_COUNT = 3;

    /**
     * RestServiceBinding's inherited IDs alias RestBinding's constants instead of repeating
     * numbers, so each inherited feature keeps one ID in both classes; for example
     * REST_SERVICE_BINDING__PATH equals REST_BINDING__PATH, 6.
     */
    int REST_SERVICE_BINDING = 4;

    int REST_SERVICE_BINDING__POLICY_SET_NAMES = REST_BINDING__POLICY_SET_NAMES;

    int REST_SERVICE_BINDING__INTENTS = REST_BINDING__INTENTS;

    int REST_SERVICE_BINDING__POLICY_SET_LOCATIONS = REST_BINDING__POLICY_SET_LOCATIONS;

    int REST_SERVICE_BINDING__POLICY_SETS = REST_BINDING__POLICY_SETS;

    int REST_SERVICE_BINDING__NAME = REST_BINDING__NAME;

    int REST_SERVICE_BINDING__URI = REST_BINDING__URI;

    int REST_SERVICE_BINDING__PATH = REST_BINDING__PATH;

    int REST_SERVICE_BINDING__DOC_BASE_PATH = REST_BINDING__DOC_BASE_PATH;

    int REST_SERVICE_BINDING__DOC_RESOURCE_PATH = REST_BINDING__DOC_RESOURCE_PATH;

    int REST_SERVICE_BINDING__BASE_PATH = REST_BINDING__BASE_PATH;

    int REST_SERVICE_BINDING__OPERATION = REST_BINDING__OPERATION;

    int REST_SERVICE_BINDING__CONNECTOR = REST_BINDING__CONNECTOR;

    int REST_SERVICE_BINDING__PARAMETERS = REST_BINDING__PARAMETERS;

    int REST_SERVICE_BINDING__OPAQUE_DATA = REST_BINDING__OPAQUE_DATA;

    int REST_SERVICE_BINDING__STRUCTURED_DATA = REST_BINDING__STRUCTURED_DATA;

    int REST_SERVICE_BINDING__CLIENT_FORMAT = REST_BINDING__CLIENT_FORMAT;

    int REST_SERVICE_BINDING__CLIENT_REQUEST_TYPE = REST_BINDING__CLIENT_REQUEST_TYPE;

    int REST_SERVICE_BINDING__CLIENT_REQUEST_FORMAT = REST_BINDING__CLIENT_REQUEST_FORMAT;

    int REST_SERVICE_BINDING__STATUS_LINES = REST_BINDING__STATUS_LINES;

    int REST_SERVICE_BINDING__AUTHENTICATE = REST_BINDING__AUTHENTICATE;

    int REST_SERVICE_BINDING__TECHNOLOGY = REST_BINDING__TECHNOLOGY;

    int REST_SERVICE_BINDING__TECHNOLOGY_VERSION = REST_BINDING__TECHNOLOGY_VERSION;

    int REST_SERVICE_BINDING__IMPLEMENTATION = REST_BINDING__IMPLEMENTATION;

    int REST_SERVICE_BINDING__IMPLEMENTATION_TYPE = REST_BINDING__IMPLEMENTATION_TYPE;

    int REST_SERVICE_BINDING__IMPORT = REST_BINDING__IMPORT;

    int REST_SERVICE_BINDING__USE_EMPTY_FOR_NULL = REST_BINDING__USE_EMPTY_FOR_NULL;

    int REST_SERVICE_BINDING__ADVANCED_CONFIG = REST_BINDING__ADVANCED_CONFIG;

    int REST_SERVICE_BINDING__START_JOB_ON_INPUT_EXCEPTION = REST_BINDING__START_JOB_ON_INPUT_EXCEPTION;

    /**
     * The one feature of its own takes the first free ID after the inherited ones:
     * REST_BINDING_FEATURE_COUNT + 0 = 28.
     */
    int REST_SERVICE_BINDING__ENFORCE_BW_SERVICE_RESPONSE = REST_BINDING_FEATURE_COUNT + 0;

    /**
     * 28 inherited features plus 1 own gives 29, so valid IDs are 0 to 28.
     */
    int REST_SERVICE_BINDING_FEATURE_COUNT = REST_BINDING_FEATURE_COUNT + 1;

    /**
     * RestReferenceBinding aliases every inherited ID in the same way but declares no feature of
     * its own.
     */
    int REST_REFERENCE_BINDING = 5;

    int REST_REFERENCE_BINDING__POLICY_SET_NAMES = REST_BINDING__POLICY_SET_NAMES;

    int REST_REFERENCE_BINDING__INTENTS = REST_BINDING__INTENTS;

    int REST_REFERENCE_BINDING__POLICY_SET_LOCATIONS = REST_BINDING__POLICY_SET_LOCATIONS;

    int REST_REFERENCE_BINDING__POLICY_SETS = REST_BINDING__POLICY_SETS;

    int REST_REFERENCE_BINDING__NAME = REST_BINDING__NAME;

    int REST_REFERENCE_BINDING__URI = REST_BINDING__URI;

    int REST_REFERENCE_BINDING__PATH = REST_BINDING__PATH;

    int REST_REFERENCE_BINDING__DOC_BASE_PATH = REST_BINDING__DOC_BASE_PATH;

    int REST_REFERENCE_BINDING__DOC_RESOURCE_PATH = REST_BINDING__DOC_RESOURCE_PATH;

    int REST_REFERENCE_BINDING__BASE_PATH = REST_BINDING__BASE_PATH;

    int REST_REFERENCE_BINDING__OPERATION = REST_BINDING__OPERATION;

    int REST_REFERENCE_BINDING__CONNECTOR = REST_BINDING__CONNECTOR;

    int REST_REFERENCE_BINDING__PARAMETERS = REST_BINDING__PARAMETERS;

    int REST_REFERENCE_BINDING__OPAQUE_DATA = REST_BINDING__OPAQUE_DATA;

    int REST_REFERENCE_BINDING__STRUCTURED_DATA = REST_BINDING__STRUCTURED_DATA;

    int REST_REFERENCE_BINDING__CLIENT_FORMAT = REST_BINDING__CLIENT_FORMAT;

    int REST_REFERENCE_BINDING__CLIENT_REQUEST_TYPE = REST_BINDING__CLIENT_REQUEST_TYPE;

    int REST_REFERENCE_BINDING__CLIENT_REQUEST_FORMAT = REST_BINDING__CLIENT_REQUEST_FORMAT;

    int REST_REFERENCE_BINDING__STATUS_LINES = REST_BINDING__STATUS_LINES;

    int REST_REFERENCE_BINDING__AUTHENTICATE = REST_BINDING__AUTHENTICATE;

    int REST_REFERENCE_BINDING__TECHNOLOGY = REST_BINDING__TECHNOLOGY;

    int REST_REFERENCE_BINDING__TECHNOLOGY_VERSION = REST_BINDING__TECHNOLOGY_VERSION;

    int REST_REFERENCE_BINDING__IMPLEMENTATION = REST_BINDING__IMPLEMENTATION;

    int REST_REFERENCE_BINDING__IMPLEMENTATION_TYPE = REST_BINDING__IMPLEMENTATION_TYPE;

    int REST_REFERENCE_BINDING__IMPORT = REST_BINDING__IMPORT;

    int REST_REFERENCE_BINDING__USE_EMPTY_FOR_NULL = REST_BINDING__USE_EMPTY_FOR_NULL;

    int REST_REFERENCE_BINDING__ADVANCED_CONFIG = REST_BINDING__ADVANCED_CONFIG;

    int REST_REFERENCE_BINDING__START_JOB_ON_INPUT_EXCEPTION = REST_BINDING__START_JOB_ON_INPUT_EXCEPTION;

    /**
     * Equal to the parent's count, 28, because this class adds no features.
     */
    int REST_REFERENCE_BINDING_FEATURE_COUNT = REST_BINDING_FEATURE_COUNT;

    /**
     * StatusLine has five features, IDs 0 to 4, and all of its getters below return EAttribute.
     */
    int STATUS_LINE = 6;

    int STATUS_LINE__STATUS_CODE = 0;

    int STATUS_LINE__REASON_PHRASE = 1;

    int STATUS_LINE__DATA_TYPE = 2;

    int STATUS_LINE__ELEMENT_QNAME = 3;

    int STATUS_LINE__ARRAY = 4;

    int STATUS_LINE_FEATURE_COUNT = 5;

    /**
     * Import has three attribute features, IDs 0 to 2.
     */
    int IMPORT = 7;

    int IMPORT__IMPORT_TYPE = 0;

    int IMPORT__NAMESPACE = 1;

    int IMPORT__LOCATION = 2;

    int IMPORT_FEATURE_COUNT = 3;

    /**
     * AdvancedConfig, the last classifier at ID 8, has a single feature, the blocking queue size
     * at ID 0; RestBinding reaches it through its reference at ID 26.
     */
    int ADVANCED_CONFIG = 8;

    int ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE = 0;

    int ADVANCED_CONFIG_FEATURE_COUNT = 1;

    /**
     * Meta-object getters: each returns the EClass, EAttribute or EReference that describes a
     * model element, not a value held by a model instance, and the Literals constants below are
     * filled from them.
     */
    EClass getRestBinding();

    EAttribute getRestBinding_Path();

    EAttribute getRestBinding_DocBasePath();

    EAttribute getRestBinding_DocResourcePath();

    EAttribute getRestBinding_BasePath();

    /**
     * Returned as an EReference because this feature refers to other model objects rather than
     * holding a plain value like the attributes around it.
     */
    EReference getRestBinding_Operation();

    EAttribute getRestBinding_Connector();

    EReference getRestBinding_Parameters();

    EAttribute getRestBinding_OpaqueData();

    EAttribute getRestBinding_StructuredData();

    EAttribute getRestBinding_ClientFormat();

    EAttribute getRestBinding_ClientRequestType();

    EAttribute getRestBinding_ClientRequestFormat();

    EReference getRestBinding_StatusLines();

    EAttribute getRestBinding_Authenticate();

    EAttribute getRestBinding_Technology();

    EAttribute getRestBinding_TechnologyVersion();

    EAttribute getRestBinding_Implementation();

    EAttribute getRestBinding_ImplementationType();

    EReference getRestBinding_Import();

    EAttribute getRestBinding_UseEmptyForNull();

    EReference getRestBinding_AdvancedConfig();

    EAttribute getRestBinding_StartJobOnInputException();

    /**
     * Meta object of RestOperation, classifier ID 1; its feature getters follow in ID order 0 to
     * 17.
     */
    EClass getRestOperation();

    EAttribute getRestOperation_OperationName();

    EAttribute getRestOperation_Nickname();

    EAttribute getRestOperation_HttpMethod();

    EAttribute getRestOperation_Notes();

    EReference getRestOperation_Parameters();

    EAttribute getRestOperation_OpaqueData();

    EReference getRestOperation_StatusLines();

    EReference getRestOperation_ResponseStatus();

    EAttribute getRestOperation_ClientFormat();

    EAttribute getRestOperation_ClientRequestType();

    EAttribute getRestOperation_ClientRequestFormat();

    EAttribute getRestOperation_ResponseStyle();

    EAttribute getRestOperation_RequestStyle();

    EAttribute getRestOperation_RequestEntityProcessing();

    EAttribute getRestOperation_UseNullForEmptyValuesRequest();

    EAttribute getRestOperation_UseEmptyValuesForNullResponse();

    EAttribute getRestOperation_IgnoreAdditionalJsonFields();

    EAttribute getRestOperation_OutputPartName();

    EClass getParameterMapping();

    EAttribute getParameterMapping_ParameterName();

    EAttribute getParameterMapping_ParameterType();

    EAttribute getParameterMapping_DataType();

    EAttribute getParameterMapping_ContentType();

    EAttribute getParameterMapping_ContentElement();

    EAttribute getParameterMapping_Required();

    /**
     * Declared before getParameterMapping_Array although its feature ID, 7, comes after ARRAY's 6.
     */
    EAttribute getParameterMapping_Description();

    EAttribute getParameterMapping_Array();

    EClass getParameters();

    EAttribute getParameters_ParametersElement();

    EAttribute getParameters_FormElement();

    EReference getParameters_ParameterMapping();

    /**
     * Only one feature getter follows for this class, because inherited features are reached
     * through the RestBinding getters, whose meta objects the subclass shares.
     */
    EClass getRestServiceBinding();

    /**
     * The attribute behind RestServiceBinding's single extra feature, ID 28.
     */
    EAttribute getRestServiceBinding_EnforceBWServiceResponse();

    /**
     * No feature getters follow, matching the lack of own feature IDs for this class.
     */
    EClass getRestReferenceBinding();

    EClass getStatusLine();

    EAttribute getStatusLine_StatusCode();

    EAttribute getStatusLine_ReasonPhrase();

    EAttribute getStatusLine_DataType();

    EAttribute getStatusLine_ElementQName();

    EAttribute getStatusLine_Array();

    EClass getImport();

    EAttribute getImport_ImportType();

    EAttribute getImport_Namespace();

    EAttribute getImport_Location();

    EClass getAdvancedConfig();

    EAttribute getAdvancedConfig_BlockingQueueSize();

    /**
     * Factory for creating instances of this package's classes, as opposed to the meta objects
     * returned above.
     */
    RestFactory getRestFactory();

    /**
     * Constant-style access to the same meta objects: each field reads eINSTANCE when Literals is
     * first initialized, so touching any Literals constant first forces RestPackage's
     * initialization and with it RestPackageImpl.init().
     */
    public interface Literals
    {
        public static final EClass REST_BINDING = eINSTANCE.getRestBinding();

        public static final EAttribute REST_BINDING__PATH = eINSTANCE.getRestBinding_Path();

        public static final EAttribute REST_BINDING__DOC_BASE_PATH = eINSTANCE.getRestBinding_DocBasePath();

        public static final EAttribute REST_BINDING__DOC_RESOURCE_PATH = eINSTANCE.getRestBinding_DocResourcePath();

        public static final EAttribute REST_BINDING__BASE_PATH = eINSTANCE.getRestBinding_BasePath();

        public static final EReference REST_BINDING__OPERATION = eINSTANCE.getRestBinding_Operation();

        public static final EAttribute REST_BINDING__CONNECTOR = eINSTANCE.getRestBinding_Connector();

        public static final EReference REST_BINDING__PARAMETERS = eINSTANCE.getRestBinding_Parameters();

        public static final EAttribute REST_BINDING__OPAQUE_DATA = eINSTANCE.getRestBinding_OpaqueData();

        public static final EAttribute REST_BINDING__STRUCTURED_DATA = eINSTANCE.getRestBinding_StructuredData();

        public static final EAttribute REST_BINDING__CLIENT_FORMAT = eINSTANCE.getRestBinding_ClientFormat();

        public static final EAttribute REST_BINDING__CLIENT_REQUEST_TYPE = eINSTANCE.getRestBinding_ClientRequestType();

        public static final EAttribute REST_BINDING__CLIENT_REQUEST_FORMAT = eINSTANCE.getRestBinding_ClientRequestFormat();

        public static final EReference REST_BINDING__STATUS_LINES = eINSTANCE.getRestBinding_StatusLines();

        public static final EAttribute REST_BINDING__AUTHENTICATE = eINSTANCE.getRestBinding_Authenticate();

        public static final EAttribute REST_BINDING__TECHNOLOGY = eINSTANCE.getRestBinding_Technology();

        public static final EAttribute REST_BINDING__TECHNOLOGY_VERSION = eINSTANCE.getRestBinding_TechnologyVersion();

        public static final EAttribute REST_BINDING__IMPLEMENTATION = eINSTANCE.getRestBinding_Implementation();

        public static final EAttribute REST_BINDING__IMPLEMENTATION_TYPE = eINSTANCE.getRestBinding_ImplementationType();

        public static final EReference REST_BINDING__IMPORT = eINSTANCE.getRestBinding_Import();

        public static final EAttribute REST_BINDING__USE_EMPTY_FOR_NULL = eINSTANCE.getRestBinding_UseEmptyForNull();
        
        public static final EReference REST_BINDING__ADVANCED_CONFIG = eINSTANCE.getRestBinding_AdvancedConfig();

		/**
		 * Last RestBinding literal; this block mirrors the getters and starts at path, not at
		 * feature ID 0.
		 */
		public static final EAttribute REST_BINDING__START_JOB_ON_INPUT_EXCEPTION = eINSTANCE.getRestBinding_StartJobOnInputException();
		
        public static final EClass REST_OPERATION = eINSTANCE.getRestOperation();

        public static final EAttribute REST_OPERATION__OPERATION_NAME = eINSTANCE.getRestOperation_OperationName();

        public static final EAttribute REST_OPERATION__NICKNAME = eINSTANCE.getRestOperation_Nickname();

        public static final EAttribute REST_OPERATION__HTTP_METHOD = eINSTANCE.getRestOperation_HttpMethod();

        public static final EAttribute REST_OPERATION__NOTES = eINSTANCE.getRestOperation_Notes();

        public static final EReference REST_OPERATION__PARAMETERS = eINSTANCE.getRestOperation_Parameters();

        public static final EAttribute REST_OPERATION__OPAQUE_DATA = eINSTANCE.getRestOperation_OpaqueData();

        public static final EReference REST_OPERATION__STATUS_LINES = eINSTANCE.getRestOperation_StatusLines();

        public static final EReference REST_OPERATION__RESPONSE_STATUS = eINSTANCE.getRestOperation_ResponseStatus();

        public static final EAttribute REST_OPERATION__CLIENT_FORMAT = eINSTANCE.getRestOperation_ClientFormat();

        public static final EAttribute REST_OPERATION__CLIENT_REQUEST_TYPE = eINSTANCE.getRestOperation_ClientRequestType();

        public static final EAttribute REST_OPERATION__CLIENT_REQUEST_FORMAT = eINSTANCE.getRestOperation_ClientRequestFormat();

        public static final EAttribute REST_OPERATION__RESPONSE_STYLE = eINSTANCE.getRestOperation_ResponseStyle();
        
        public static final EAttribute REST_OPERATION__REQUEST_STYLE = eINSTANCE.getRestOperation_RequestStyle();
        
        public static final EAttribute REST_OPERATION__REQUEST_ENTITY_PROCESSING = eINSTANCE.getRestOperation_RequestEntityProcessing();

        public static final EAttribute REST_OPERATION__USE_NULL_FOR_EMPTY_VALUES_REQUEST = eINSTANCE.getRestOperation_UseNullForEmptyValuesRequest();

        public static final EAttribute REST_OPERATION__USE_EMPTY_VALUES_FOR_NULL_RESPONSE = eINSTANCE.getRestOperation_UseEmptyValuesForNullResponse();

        public static final EAttribute REST_OPERATION__IGNORE_ADDITIONAL_JSON_FIELDS = eINSTANCE.getRestOperation_IgnoreAdditionalJsonFields();

        public static final EAttribute REST_OPERATION__OUTPUT_PART_NAME = eINSTANCE.getRestOperation_OutputPartName();

        /**
         * ParameterMapping literals follow the getter order, DESCRIPTION before ARRAY, not the ID
         * order.
         */
        public static final EClass PARAMETER_MAPPING = eINSTANCE.getParameterMapping();

        public static final EAttribute PARAMETER_MAPPING__PARAMETER_NAME = eINSTANCE.getParameterMapping_ParameterName();

        public static final EAttribute PARAMETER_MAPPING__PARAMETER_TYPE = eINSTANCE.getParameterMapping_ParameterType();

        public static final EAttribute PARAMETER_MAPPING__DATA_TYPE = eINSTANCE.getParameterMapping_DataType();

        public static final EAttribute PARAMETER_MAPPING__CONTENT_TYPE = eINSTANCE.getParameterMapping_ContentType();

        public static final EAttribute PARAMETER_MAPPING__CONTENT_ELEMENT = eINSTANCE.getParameterMapping_ContentElement();

        public static final EAttribute PARAMETER_MAPPING__REQUIRED = eINSTANCE.getParameterMapping_Required();

        public static final EAttribute PARAMETER_MAPPING__DESCRIPTION = eINSTANCE.getParameterMapping_Description();

        public static final EAttribute PARAMETER_MAPPING__ARRAY = eINSTANCE.getParameterMapping_Array();

        public static final EClass PARAMETERS = eINSTANCE.getParameters();

        public static final EAttribute PARAMETERS__PARAMETERS_ELEMENT = eINSTANCE.getParameters_ParametersElement();

        public static final EAttribute PARAMETERS__FORM_ELEMENT = eINSTANCE.getParameters_FormElement();

        public static final EReference PARAMETERS__PARAMETER_MAPPING = eINSTANCE.getParameters_ParameterMapping();

        /**
         * Only the service binding's own attribute gets a literal here; its inherited features are
         * reached through the REST_BINDING__ literals.
         */
        public static final EClass REST_SERVICE_BINDING = eINSTANCE.getRestServiceBinding();

        public static final EAttribute REST_SERVICE_BINDING__ENFORCE_BW_SERVICE_RESPONSE = eINSTANCE.getRestServiceBinding_EnforceBWServiceResponse();

        /**
         * No feature literals follow, as RestReferenceBinding adds no features.
         */
        public static final EClass REST_REFERENCE_BINDING = eINSTANCE.getRestReferenceBinding();

        public static final EClass STATUS_LINE = eINSTANCE.getStatusLine();

        public static final EAttribute STATUS_LINE__STATUS_CODE = eINSTANCE.getStatusLine_StatusCode();

        public static final EAttribute STATUS_LINE__REASON_PHRASE = eINSTANCE.getStatusLine_ReasonPhrase();

        public static final EAttribute STATUS_LINE__DATA_TYPE = eINSTANCE.getStatusLine_DataType();

        public static final EAttribute STATUS_LINE__ELEMENT_QNAME = eINSTANCE.getStatusLine_ElementQName();

        public static final EAttribute STATUS_LINE__ARRAY = eINSTANCE.getStatusLine_Array();

        public static final EClass IMPORT = eINSTANCE.getImport();

        public static final EAttribute IMPORT__IMPORT_TYPE = eINSTANCE.getImport_ImportType();

        public static final EAttribute IMPORT__NAMESPACE = eINSTANCE.getImport_Namespace();

        public static final EAttribute IMPORT__LOCATION = eINSTANCE.getImport_Location();
        
        public static final EClass ADVANCED_CONFIG = eINSTANCE.getAdvancedConfig();

        /**
         * Final literal; like every other field here it is filled by calling the matching getter
         * on eINSTANCE.
         */
        public static final EAttribute ADVANCED_CONFIG__BLOCKING_QUEUE_SIZE = eINSTANCE.getAdvancedConfig_BlockingQueueSize();
    }

} // RestPackage
