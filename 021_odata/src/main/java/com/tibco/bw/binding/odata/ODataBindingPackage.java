package com.tibco.bw.binding.odata;

import com.tibco.bw.binding.odata.impl.ODataBindingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.binding.odata.ODataBindingFactory
 * @model kind="package"
 * @generated
 */
public interface ODataBindingPackage extends EPackage {
	String eNAME = "odata";

	String eNS_URI = "http://tns.tibco.com/bw/model/core/binding/odata";

	String eNS_PREFIX = "odata";

	ODataBindingPackage eINSTANCE = ODataBindingPackageImpl.init();

	int ODATA_BINDING = 0;

	int ODATA_BINDING__POLICY_SET_NAMES = 0;

	int ODATA_BINDING__INTENTS = 1;

	int ODATA_BINDING__POLICY_SET_LOCATIONS = 2;

	int ODATA_BINDING__POLICY_SETS = 3;

	int ODATA_BINDING__NAME = 4;

	int ODATA_BINDING__URI = 5;

	int ODATA_BINDING__PATH = 6;

	int ODATA_BINDING__DOC_BASE_PATH = 7;

	int ODATA_BINDING__DOC_RESOURCE_PATH = 8;

	int ODATA_BINDING__BASE_PATH = 9;

	int ODATA_BINDING__OPERATION = 10;

	int ODATA_BINDING__CONNECTOR = 11;

	int ODATA_BINDING__PARAMETERS = 12;

	int ODATA_BINDING__OPAQUE_DATA = 13;

	int ODATA_BINDING__STRUCTURED_DATA = 14;

	int ODATA_BINDING__CLIENT_FORMAT = 15;

	int ODATA_BINDING__CLIENT_REQUEST_TYPE = 16;

	int ODATA_BINDING__CLIENT_REQUEST_FORMAT = 17;

	int ODATA_BINDING__STATUS_LINES = 18;

	int ODATA_BINDING__AUTHENTICATE = 19;

	int ODATA_BINDING__TECHNOLOGY = 20;

	int ODATA_BINDING__TECHNOLOGY_VERSION = 21;

	int ODATA_BINDING__IMPLEMENTATION = 22;

	int ODATA_BINDING__IMPORT = 23;

	int ODATA_BINDING__USE_EMPTY_FOR_NULL = 24;

	int ODATA_BINDING__EDM_FILE_LOCATION = 25;

	int ODATA_BINDING__PREFIX_PATH = 26;

	int ODATA_BINDING_FEATURE_COUNT = 27;

	int ODATA_BINDING_OPERATION_COUNT = 0;

	int ODATA_SERVICE_BINDING = 1;

	int ODATA_SERVICE_BINDING__POLICY_SET_NAMES = ODATA_BINDING__POLICY_SET_NAMES;

	int ODATA_SERVICE_BINDING__INTENTS = ODATA_BINDING__INTENTS;

	int ODATA_SERVICE_BINDING__POLICY_SET_LOCATIONS = ODATA_BINDING__POLICY_SET_LOCATIONS;

	int ODATA_SERVICE_BINDING__POLICY_SETS = ODATA_BINDING__POLICY_SETS;

	int ODATA_SERVICE_BINDING__NAME = ODATA_BINDING__NAME;

	int ODATA_SERVICE_BINDING__URI = ODATA_BINDING__URI;

	int ODATA_SERVICE_BINDING__PATH = ODATA_BINDING__PATH;

	int ODATA_SERVICE_BINDING__DOC_BASE_PATH = ODATA_BINDING__DOC_BASE_PATH;

	int ODATA_SERVICE_BINDING__DOC_RESOURCE_PATH = ODATA_BINDING__DOC_RESOURCE_PATH;

	int ODATA_SERVICE_BINDING__BASE_PATH = ODATA_BINDING__BASE_PATH;

	int ODATA_SERVICE_BINDING__OPERATION = ODATA_BINDING__OPERATION;

	int ODATA_SERVICE_BINDING__CONNECTOR = ODATA_BINDING__CONNECTOR;

	int ODATA_SERVICE_BINDING__PARAMETERS = ODATA_BINDING__PARAMETERS;

	int ODATA_SERVICE_BINDING__OPAQUE_DATA = ODATA_BINDING__OPAQUE_DATA;

	int ODATA_SERVICE_BINDING__STRUCTURED_DATA = ODATA_BINDING__STRUCTURED_DATA;

	int ODATA_SERVICE_BINDING__CLIENT_FORMAT = ODATA_BINDING__CLIENT_FORMAT;

	int ODATA_SERVICE_BINDING__CLIENT_REQUEST_TYPE = ODATA_BINDING__CLIENT_REQUEST_TYPE;

	int ODATA_SERVICE_BINDING__CLIENT_REQUEST_FORMAT = ODATA_BINDING__CLIENT_REQUEST_FORMAT;

	int ODATA_SERVICE_BINDING__STATUS_LINES = ODATA_BINDING__STATUS_LINES;

	int ODATA_SERVICE_BINDING__AUTHENTICATE = ODATA_BINDING__AUTHENTICATE;

	int ODATA_SERVICE_BINDING__TECHNOLOGY = ODATA_BINDING__TECHNOLOGY;

	int ODATA_SERVICE_BINDING__TECHNOLOGY_VERSION = ODATA_BINDING__TECHNOLOGY_VERSION;

	int ODATA_SERVICE_BINDING__IMPLEMENTATION = ODATA_BINDING__IMPLEMENTATION;

	int ODATA_SERVICE_BINDING__IMPORT = ODATA_BINDING__IMPORT;

	int ODATA_SERVICE_BINDING__USE_EMPTY_FOR_NULL = ODATA_BINDING__USE_EMPTY_FOR_NULL;

	int ODATA_SERVICE_BINDING__EDM_FILE_LOCATION = ODATA_BINDING__EDM_FILE_LOCATION;

	int ODATA_SERVICE_BINDING__PREFIX_PATH = ODATA_BINDING__PREFIX_PATH;

	int ODATA_SERVICE_BINDING__ENTITY_TYPE_REF = ODATA_BINDING_FEATURE_COUNT + 0;

	int ODATA_SERVICE_BINDING__ENTITY_SET_REF = ODATA_BINDING_FEATURE_COUNT + 1;

	int ODATA_SERVICE_BINDING__SINGLETON_REF = ODATA_BINDING_FEATURE_COUNT + 2;

	int ODATA_SERVICE_BINDING__SERVICE_TYPE = ODATA_BINDING_FEATURE_COUNT + 3;

	int ODATA_SERVICE_BINDING_FEATURE_COUNT = ODATA_BINDING_FEATURE_COUNT + 4;

	int ODATA_SERVICE_BINDING_OPERATION_COUNT = ODATA_BINDING_OPERATION_COUNT + 0;

	int ODATA_REFERENCE_BINDING = 2;

	int ODATA_REFERENCE_BINDING__POLICY_SET_NAMES = ODATA_BINDING__POLICY_SET_NAMES;

	int ODATA_REFERENCE_BINDING__INTENTS = ODATA_BINDING__INTENTS;

	int ODATA_REFERENCE_BINDING__POLICY_SET_LOCATIONS = ODATA_BINDING__POLICY_SET_LOCATIONS;

	int ODATA_REFERENCE_BINDING__POLICY_SETS = ODATA_BINDING__POLICY_SETS;

	int ODATA_REFERENCE_BINDING__NAME = ODATA_BINDING__NAME;

	int ODATA_REFERENCE_BINDING__URI = ODATA_BINDING__URI;

	int ODATA_REFERENCE_BINDING__PATH = ODATA_BINDING__PATH;

	int ODATA_REFERENCE_BINDING__DOC_BASE_PATH = ODATA_BINDING__DOC_BASE_PATH;

	int ODATA_REFERENCE_BINDING__DOC_RESOURCE_PATH = ODATA_BINDING__DOC_RESOURCE_PATH;

	int ODATA_REFERENCE_BINDING__BASE_PATH = ODATA_BINDING__BASE_PATH;

	int ODATA_REFERENCE_BINDING__OPERATION = ODATA_BINDING__OPERATION;

	int ODATA_REFERENCE_BINDING__CONNECTOR = ODATA_BINDING__CONNECTOR;

	int ODATA_REFERENCE_BINDING__PARAMETERS = ODATA_BINDING__PARAMETERS;

	int ODATA_REFERENCE_BINDING__OPAQUE_DATA = ODATA_BINDING__OPAQUE_DATA;

	int ODATA_REFERENCE_BINDING__STRUCTURED_DATA = ODATA_BINDING__STRUCTURED_DATA;

	int ODATA_REFERENCE_BINDING__CLIENT_FORMAT = ODATA_BINDING__CLIENT_FORMAT;

	int ODATA_REFERENCE_BINDING__CLIENT_REQUEST_TYPE = ODATA_BINDING__CLIENT_REQUEST_TYPE;

	int ODATA_REFERENCE_BINDING__CLIENT_REQUEST_FORMAT = ODATA_BINDING__CLIENT_REQUEST_FORMAT;

	int ODATA_REFERENCE_BINDING__STATUS_LINES = ODATA_BINDING__STATUS_LINES;

	int ODATA_REFERENCE_BINDING__AUTHENTICATE = ODATA_BINDING__AUTHENTICATE;

	int ODATA_REFERENCE_BINDING__TECHNOLOGY = ODATA_BINDING__TECHNOLOGY;

	int ODATA_REFERENCE_BINDING__TECHNOLOGY_VERSION = ODATA_BINDING__TECHNOLOGY_VERSION;

	int ODATA_REFERENCE_BINDING__IMPLEMENTATION = ODATA_BINDING__IMPLEMENTATION;

	int ODATA_REFERENCE_BINDING__IMPORT = ODATA_BINDING__IMPORT;

	int ODATA_REFERENCE_BINDING__USE_EMPTY_FOR_NULL = ODATA_BINDING__USE_EMPTY_FOR_NULL;

	int ODATA_REFERENCE_BINDING__EDM_FILE_LOCATION = ODATA_BINDING__EDM_FILE_LOCATION;

	int ODATA_REFERENCE_BINDING__PREFIX_PATH = ODATA_BINDING__PREFIX_PATH;

	int ODATA_REFERENCE_BINDING_FEATURE_COUNT = ODATA_BINDING_FEATURE_COUNT + 0;

	int ODATA_REFERENCE_BINDING_OPERATION_COUNT = ODATA_BINDING_OPERATION_COUNT + 0;

	int ENTITY_SET_REF = 4;

	int SINGLETON_REF = 5;

	int ENTITY_TYPE_REF = 3;

	int ENTITY_TYPE_REF__NAMESPACE = 0;

	int ENTITY_TYPE_REF__NAME = 1;

	int ENTITY_TYPE_REF_FEATURE_COUNT = 2;

	int ENTITY_TYPE_REF_OPERATION_COUNT = 0;

	int ENTITY_SET_REF__NAMESPACE = 0;

	int ENTITY_SET_REF__NAME = 1;

	int ENTITY_SET_REF_FEATURE_COUNT = 2;

	int ENTITY_SET_REF_OPERATION_COUNT = 0;

	int SINGLETON_REF__NAMESPACE = 0;

	int SINGLETON_REF__NAME = 1;

	int SINGLETON_REF_FEATURE_COUNT = 2;

	int SINGLETON_REF_OPERATION_COUNT = 0;

	int REST_OPERATION = 6;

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

	int REST_OPERATION_FEATURE_COUNT = 16;

	int REST_OPERATION_OPERATION_COUNT = 0;

	int PARAMETER_MAPPING = 7;

	int PARAMETER_MAPPING__PARAMETER_NAME = 0;

	int PARAMETER_MAPPING__PARAMETER_TYPE = 1;

	int PARAMETER_MAPPING__DATA_TYPE = 2;

	int PARAMETER_MAPPING__CONTENT_TYPE = 3;

	int PARAMETER_MAPPING__CONTENT_ELEMENT = 4;

	int PARAMETER_MAPPING__REQUIRED = 5;

	int PARAMETER_MAPPING__ARRAY = 6;

	int PARAMETER_MAPPING__DESCRIPTION = 7;

	int PARAMETER_MAPPING__REDIRECT = 8;

	int PARAMETER_MAPPING_FEATURE_COUNT = 9;

	int PARAMETER_MAPPING_OPERATION_COUNT = 0;

	int PARAMETERS = 8;

	int PARAMETERS__PARAMETERS_ELEMENT = 0;

	int PARAMETERS__FORM_ELEMENT = 1;

	int PARAMETERS__PARAMETER_MAPPING = 2;

	int PARAMETERS_FEATURE_COUNT = 3;

	int PARAMETERS_OPERATION_COUNT = 0;

	int STATUS_LINE = 9;

	int STATUS_LINE__STATUS_CODE = 0;

	int STATUS_LINE__REASON_PHRASE = 1;

	int STATUS_LINE__DATA_TYPE = 2;

	int STATUS_LINE__ELEMENT_QNAME = 3;

	int STATUS_LINE__ARRAY = 4;

	int STATUS_LINE_FEATURE_COUNT = 5;

	int STATUS_LINE_OPERATION_COUNT = 0;

	int IMPORT = 10;

	int IMPORT__IMPORT_TYPE = 0;

	int IMPORT__NAMESPACE = 1;

	int IMPORT__LOCATION = 2;

	int IMPORT_FEATURE_COUNT = 3;

	int IMPORT_OPERATION_COUNT = 0;

	EClass getODataBinding();

	EAttribute getODataBinding_Path();

	EAttribute getODataBinding_DocBasePath();

	EAttribute getODataBinding_DocResourcePath();

	EAttribute getODataBinding_BasePath();

	EReference getODataBinding_Operation();

	EAttribute getODataBinding_Connector();

	EReference getODataBinding_Parameters();

	EAttribute getODataBinding_OpaqueData();

	EAttribute getODataBinding_StructuredData();

	EAttribute getODataBinding_ClientFormat();

	EAttribute getODataBinding_ClientRequestType();

	EAttribute getODataBinding_ClientRequestFormat();

	EReference getODataBinding_StatusLines();

	EAttribute getODataBinding_Authenticate();

	EAttribute getODataBinding_Technology();

	EAttribute getODataBinding_TechnologyVersion();

	EAttribute getODataBinding_Implementation();

	EReference getODataBinding_Import();

	EAttribute getODataBinding_UseEmptyForNull();

	EAttribute getODataBinding_EdmFileLocation();

	EAttribute getODataBinding_PrefixPath();

	EClass getODataServiceBinding();

	EReference getODataServiceBinding_EntityTypeRef();

	EReference getODataServiceBinding_EntitySetRef();

	EReference getODataServiceBinding_SingletonRef();

	EAttribute getODataServiceBinding_ServiceType();

	EClass getODataReferenceBinding();

	EClass getEntitySetRef();

	EAttribute getEntitySetRef_Namespace();

	EAttribute getEntitySetRef_Name();

	EClass getSingletonRef();

	EAttribute getSingletonRef_Namespace();

	EAttribute getSingletonRef_Name();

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

	EClass getParameterMapping();

	EAttribute getParameterMapping_ParameterName();

	EAttribute getParameterMapping_ParameterType();

	EAttribute getParameterMapping_DataType();

	EAttribute getParameterMapping_ContentType();

	EAttribute getParameterMapping_ContentElement();

	EAttribute getParameterMapping_Required();

	EAttribute getParameterMapping_Array();

	EAttribute getParameterMapping_Description();

	EAttribute getParameterMapping_Redirect();

	EClass getParameters();

	EAttribute getParameters_ParametersElement();

	EAttribute getParameters_FormElement();

	EReference getParameters_ParameterMapping();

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

	EClass getEntityTypeRef();

	EAttribute getEntityTypeRef_Namespace();

	EAttribute getEntityTypeRef_Name();

	ODataBindingFactory getODataBindingFactory();

	/**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
	interface Literals {
        EClass ODATA_BINDING = eINSTANCE.getODataBinding();

        EAttribute ODATA_BINDING__PATH = eINSTANCE.getODataBinding_Path();

        EAttribute ODATA_BINDING__DOC_BASE_PATH = eINSTANCE.getODataBinding_DocBasePath();

        EAttribute ODATA_BINDING__DOC_RESOURCE_PATH = eINSTANCE.getODataBinding_DocResourcePath();

        EAttribute ODATA_BINDING__BASE_PATH = eINSTANCE.getODataBinding_BasePath();

        EReference ODATA_BINDING__OPERATION = eINSTANCE.getODataBinding_Operation();

        EAttribute ODATA_BINDING__CONNECTOR = eINSTANCE.getODataBinding_Connector();

        EReference ODATA_BINDING__PARAMETERS = eINSTANCE.getODataBinding_Parameters();

        EAttribute ODATA_BINDING__OPAQUE_DATA = eINSTANCE.getODataBinding_OpaqueData();

        EAttribute ODATA_BINDING__STRUCTURED_DATA = eINSTANCE.getODataBinding_StructuredData();

        EAttribute ODATA_BINDING__CLIENT_FORMAT = eINSTANCE.getODataBinding_ClientFormat();

        EAttribute ODATA_BINDING__CLIENT_REQUEST_TYPE = eINSTANCE.getODataBinding_ClientRequestType();

        EAttribute ODATA_BINDING__CLIENT_REQUEST_FORMAT = eINSTANCE.getODataBinding_ClientRequestFormat();

        EReference ODATA_BINDING__STATUS_LINES = eINSTANCE.getODataBinding_StatusLines();

        EAttribute ODATA_BINDING__AUTHENTICATE = eINSTANCE.getODataBinding_Authenticate();

        EAttribute ODATA_BINDING__TECHNOLOGY = eINSTANCE.getODataBinding_Technology();

        EAttribute ODATA_BINDING__TECHNOLOGY_VERSION = eINSTANCE.getODataBinding_TechnologyVersion();

        EAttribute ODATA_BINDING__IMPLEMENTATION = eINSTANCE.getODataBinding_Implementation();

        EReference ODATA_BINDING__IMPORT = eINSTANCE.getODataBinding_Import();

        EAttribute ODATA_BINDING__USE_EMPTY_FOR_NULL = eINSTANCE.getODataBinding_UseEmptyForNull();

        EAttribute ODATA_BINDING__EDM_FILE_LOCATION = eINSTANCE.getODataBinding_EdmFileLocation();

        EAttribute ODATA_BINDING__PREFIX_PATH = eINSTANCE.getODataBinding_PrefixPath();

        EClass ODATA_SERVICE_BINDING = eINSTANCE.getODataServiceBinding();

        EReference ODATA_SERVICE_BINDING__ENTITY_TYPE_REF = eINSTANCE.getODataServiceBinding_EntityTypeRef();

        EReference ODATA_SERVICE_BINDING__ENTITY_SET_REF = eINSTANCE.getODataServiceBinding_EntitySetRef();

        EReference ODATA_SERVICE_BINDING__SINGLETON_REF = eINSTANCE.getODataServiceBinding_SingletonRef();

        EAttribute ODATA_SERVICE_BINDING__SERVICE_TYPE = eINSTANCE.getODataServiceBinding_ServiceType();

        EClass ODATA_REFERENCE_BINDING = eINSTANCE.getODataReferenceBinding();

        EClass ENTITY_SET_REF = eINSTANCE.getEntitySetRef();

        EAttribute ENTITY_SET_REF__NAMESPACE = eINSTANCE.getEntitySetRef_Namespace();

        EAttribute ENTITY_SET_REF__NAME = eINSTANCE.getEntitySetRef_Name();

        EClass SINGLETON_REF = eINSTANCE.getSingletonRef();

        EAttribute SINGLETON_REF__NAMESPACE = eINSTANCE.getSingletonRef_Namespace();

        EAttribute SINGLETON_REF__NAME = eINSTANCE.getSingletonRef_Name();

        EClass REST_OPERATION = eINSTANCE.getRestOperation();

        EAttribute REST_OPERATION__OPERATION_NAME = eINSTANCE.getRestOperation_OperationName();

        EAttribute REST_OPERATION__NICKNAME = eINSTANCE.getRestOperation_Nickname();

        EAttribute REST_OPERATION__HTTP_METHOD = eINSTANCE.getRestOperation_HttpMethod();

        EAttribute REST_OPERATION__NOTES = eINSTANCE.getRestOperation_Notes();

        EReference REST_OPERATION__PARAMETERS = eINSTANCE.getRestOperation_Parameters();

        EAttribute REST_OPERATION__OPAQUE_DATA = eINSTANCE.getRestOperation_OpaqueData();

        EReference REST_OPERATION__STATUS_LINES = eINSTANCE.getRestOperation_StatusLines();

        EReference REST_OPERATION__RESPONSE_STATUS = eINSTANCE.getRestOperation_ResponseStatus();

        EAttribute REST_OPERATION__CLIENT_FORMAT = eINSTANCE.getRestOperation_ClientFormat();

        EAttribute REST_OPERATION__CLIENT_REQUEST_TYPE = eINSTANCE.getRestOperation_ClientRequestType();

        EAttribute REST_OPERATION__CLIENT_REQUEST_FORMAT = eINSTANCE.getRestOperation_ClientRequestFormat();

        EAttribute REST_OPERATION__RESPONSE_STYLE = eINSTANCE.getRestOperation_ResponseStyle();

        EAttribute REST_OPERATION__REQUEST_STYLE = eINSTANCE.getRestOperation_RequestStyle();

        EAttribute REST_OPERATION__REQUEST_ENTITY_PROCESSING = eINSTANCE.getRestOperation_RequestEntityProcessing();

        EAttribute REST_OPERATION__USE_NULL_FOR_EMPTY_VALUES_REQUEST = eINSTANCE.getRestOperation_UseNullForEmptyValuesRequest();

        EAttribute REST_OPERATION__USE_EMPTY_VALUES_FOR_NULL_RESPONSE = eINSTANCE.getRestOperation_UseEmptyValuesForNullResponse();

        EClass PARAMETER_MAPPING = eINSTANCE.getParameterMapping();

        EAttribute PARAMETER_MAPPING__PARAMETER_NAME = eINSTANCE.getParameterMapping_ParameterName();

        EAttribute PARAMETER_MAPPING__PARAMETER_TYPE = eINSTANCE.getParameterMapping_ParameterType();

        EAttribute PARAMETER_MAPPING__DATA_TYPE = eINSTANCE.getParameterMapping_DataType();

        EAttribute PARAMETER_MAPPING__CONTENT_TYPE = eINSTANCE.getParameterMapping_ContentType();

        EAttribute PARAMETER_MAPPING__CONTENT_ELEMENT = eINSTANCE.getParameterMapping_ContentElement();

        EAttribute PARAMETER_MAPPING__REQUIRED = eINSTANCE.getParameterMapping_Required();

        EAttribute PARAMETER_MAPPING__ARRAY = eINSTANCE.getParameterMapping_Array();

        EAttribute PARAMETER_MAPPING__DESCRIPTION = eINSTANCE.getParameterMapping_Description();

        EAttribute PARAMETER_MAPPING__REDIRECT = eINSTANCE.getParameterMapping_Redirect();

        EClass PARAMETERS = eINSTANCE.getParameters();
        EAttribute PARAMETERS__PARAMETERS_ELEMENT = eINSTANCE.getParameters_ParametersElement();
        EAttribute PARAMETERS__FORM_ELEMENT = eINSTANCE.getParameters_FormElement();
        EReference PARAMETERS__PARAMETER_MAPPING = eINSTANCE.getParameters_ParameterMapping();

        EClass STATUS_LINE = eINSTANCE.getStatusLine();
        EAttribute STATUS_LINE__STATUS_CODE = eINSTANCE.getStatusLine_StatusCode();
        EAttribute STATUS_LINE__REASON_PHRASE = eINSTANCE.getStatusLine_ReasonPhrase();
        EAttribute STATUS_LINE__DATA_TYPE = eINSTANCE.getStatusLine_DataType();
        EAttribute STATUS_LINE__ELEMENT_QNAME = eINSTANCE.getStatusLine_ElementQName();
        EAttribute STATUS_LINE__ARRAY = eINSTANCE.getStatusLine_Array();

        EClass IMPORT = eINSTANCE.getImport();
        EAttribute IMPORT__IMPORT_TYPE = eINSTANCE.getImport_ImportType();
        EAttribute IMPORT__NAMESPACE = eINSTANCE.getImport_Namespace();
        EAttribute IMPORT__LOCATION = eINSTANCE.getImport_Location();

        EClass ENTITY_TYPE_REF = eINSTANCE.getEntityTypeRef();
        EAttribute ENTITY_TYPE_REF__NAMESPACE = eINSTANCE.getEntityTypeRef_Namespace();
        EAttribute ENTITY_TYPE_REF__NAME = eINSTANCE.getEntityTypeRef_Name();
	}

}
