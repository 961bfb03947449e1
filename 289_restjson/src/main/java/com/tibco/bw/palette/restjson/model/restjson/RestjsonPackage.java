/*
 * Holds the Ecore metadata for a model of five classes (JSON parser, JSON render, REST, REST
 * invoke activity and JSON transform settings) and two enums. Integer constants give each
 * classifier's ID and each feature's ID within its class. The getters return the matching EClass,
 * EAttribute, EReference and EEnum objects from the single package instance built by
 * RestjsonPackageImpl.init(). The nested Literals interface caches those same objects as constants
 * read from that instance, so callers can use either form.
 */
package com.tibco.bw.palette.restjson.model.restjson;

import com.tibco.bw.palette.restjson.model.restjson.impl.RestjsonPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets callers use the reflective EMF API, such as looking up a classifier by
 * name, as well as the typed getters declared here.
 */
public interface RestjsonPackage extends EPackage{
	String eNAME = "restjson";

	/**
	 * EMF matches saved models to their package by namespace URI, so changing this value stops
	 * models saved with the old one from resolving to this package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/restjson";

	String eNS_PREFIX = "restjson";

	/**
	 * Reading eINSTANCE, or any Literals field, runs RestjsonPackageImpl.init() when this
	 * interface is initialized. The int and String constants are compile-time constants, so
	 * reading them alone does not build the package.
	 */
	RestjsonPackage eINSTANCE = RestjsonPackageImpl.init();

	/**
	 * Classifier IDs follow declaration order: the five classes take 0 to 4 and the two enums take
	 * 5 and 6.
	 */
	int JSON_PARSER = 0;

	/**
	 * Feature IDs start at zero within each class. In EMF a feature ID is that feature's index in
	 * its class's structural features, so these numbers must stay in step with the JsonParser
	 * EClass's feature order.
	 */
	int JSON_PARSER__SCHEMA_TYPE = 0;

	int JSON_PARSER__JAR_LOCATION = 1;

	int JSON_PARSER__ROOT_CLASS = 2;

	int JSON_PARSER__BAGERFISH = 3;

	int JSON_PARSER__VALIDATE_OUTPUT = 4;

	int JSON_PARSER__OUTPUT_ELEMENT_QNAME = 5;

	int JSON_PARSER__POJO_BYTES = 6;

	int JSON_PARSER__OUTPUT_EDITOR_ELEMENT = 7;

	int JSON_PARSER__JSON_INPUT_STYLE = 8;

	int JSON_PARSER__HAS_MULTIPLE_NAMESPACES = 9;

	int JSON_PARSER__NULL_FOR_EMPTY = 10;

	int JSON_PARSER__IGNORE_ADDITIONAL_JSON_FIELDS = 11;

	/**
	 * A feature count is one past the last feature ID: JsonParser's IDs run 0 to 11, giving 12.
	 */
	int JSON_PARSER_FEATURE_COUNT = 12;

	int JSON_RENDER = 1;

	/**
	 * RemoveRoot comes first in the render class, which shifts every shared feature up by one
	 * compared with the parser. SCHEMA_TYPE is 0 in JSON_PARSER but 1 here, so a parser ID must
	 * never be used for a render object.
	 */
	int JSON_RENDER__REMOVE_ROOT = 0;

	int JSON_RENDER__SCHEMA_TYPE = 1;

	int JSON_RENDER__JAR_LOCATION = 2;

	int JSON_RENDER__ROOT_CLASS = 3;

	int JSON_RENDER__BAGERFISH = 4;

	int JSON_RENDER__VALIDATE_INPUT = 5;

	int JSON_RENDER__OUTPUT_ELEMENT_QNAME = 6;

	int JSON_RENDER__POJO_BYTES = 7;

	int JSON_RENDER__INPUT_EDITOR_ELEMENT = 8;

	int JSON_RENDER__JSON_OUTPUT_STYLE = 9;

	int JSON_RENDER__EMPTY_FOR_NULL = 10;

	/**
	 * The last render ID is 10 (EMPTY_FOR_NULL), so the count is 11.
	 */
	int JSON_RENDER_FEATURE_COUNT = 11;

	/**
	 * REST has the most features of any class, with IDs 0 to 23.
	 */
	int REST = 2;

	int REST__SELECTED_PROTOCOL = 0;

	int REST__FILE_LOCATION = 1;

	int REST__SWAGGER_DOC_URL = 2;

	int REST__BASE_URL = 3;

	int REST__PATHS = 4;

	int REST__RESOURCE_URI = 5;

	int REST__METHOD_ID = 6;

	int REST__METHOD = 7;

	int REST__RESPONSE_TYPE = 8;

	int REST__RICH_OUTPUT = 9;

	int REST__TRUST_HTTPS_HOST = 10;

	int REST__AUTHENTICATION = 11;

	int REST__USER_NAME = 12;

	int REST__PASSWORD = 13;

	int REST__OAUTH1_PARAMETERS = 14;

	int REST__ACCESS_TOKEN_POSITION = 15;

	int REST__ACCESS_TOKEN_NAME = 16;

	int REST__ACCESS_TOKEN_VALUE = 17;

	int REST__WADL_FILE_CONTENT = 18;

	int REST__OUTPUT_HEADER_ELEMENT = 19;

	int REST__INPUT_PARAMETERS_ELEMENT = 20;

	int REST__SELECTED_SWAGGER_RESOURCE = 21;

	int REST__ORIGINAL_DOC_URL = 22;

	int REST__SWAGGER_ARRAY_NODE = 23;

	/**
	 * 23 + 1 = 24 features.
	 */
	int REST_FEATURE_COUNT = 24;

	int REST_INVOKE_ACTIVITY = 3;

	int REST_INVOKE_ACTIVITY__HTTP_CLIENT_SR = 0;

	int REST_INVOKE_ACTIVITY__RESOURCE_PATH = 1;

	int REST_INVOKE_ACTIVITY__HTTP_METHOD = 2;

	int REST_INVOKE_ACTIVITY__REQUEST_CONTENT_TYPE = 3;

	int REST_INVOKE_ACTIVITY__RESPONSE_ACCEPT_TYPE = 4;

	int REST_INVOKE_ACTIVITY__ENABLE_HTTP_RESPONSE_HEADERS = 5;

	int REST_INVOKE_ACTIVITY__TRANSFER_ENCODING = 6;

	int REST_INVOKE_ACTIVITY__ACTIVITY_TIMEOUT = 7;

	/**
	 * The activity's IDs run 0 to 7, giving 8.
	 */
	int REST_INVOKE_ACTIVITY_FEATURE_COUNT = 8;

	int JSON_TRANSFORM = 4;

	int JSON_TRANSFORM__TRANSFORM_SPEC = 0;

	/**
	 * A single feature at ID 0 gives a count of 1.
	 */
	int JSON_TRANSFORM_FEATURE_COUNT = 1;

	/**
	 * The enum classifiers have no feature ID constants; their literals are reached through the
	 * EEnum returned by getHttpTransferEncoding or getHTTPMethod.
	 */
	int HTTP_TRANSFER_ENCODING = 5;

	int HTTP_METHOD = 6;

	/**
	 * Each getter returns the metadata object for the classifier or feature whose ID constant
	 * shares its name. Feature getters return EAttribute, except the four editor, header and
	 * parameter element getters, which return EReference.
	 */
	EClass getJsonParser();

	EAttribute getJsonParser_SchemaType();

	EAttribute getJsonParser_JarLocation();

	EAttribute getJsonParser_RootClass();

	EAttribute getJsonParser_Bagerfish();

	EAttribute getJsonParser_ValidateOutput();

	EAttribute getJsonParser_OutputElementQName();

	EAttribute getJsonParser_PojoBytes();

	/**
	 * An EReference rather than an EAttribute: its type is an EClass, so reflective code must
	 * handle its value as a model object, not a data value.
	 */
	EReference getJsonParser_OutputEditorElement();

	EAttribute getJsonParser_JsonInputStyle();

	EAttribute getJsonParser_HasMultipleNamespaces();

	EAttribute getJsonParser_NullForEmpty();

	EAttribute getJsonParser_IgnoreAdditionalJSONFields();

	EClass getJsonRender();

	EAttribute getJsonRender_RemoveRoot();

	EAttribute getJsonRender_SchemaType();

	EAttribute getJsonRender_JarLocation();

	EAttribute getJsonRender_RootClass();

	EAttribute getJsonRender_Bagerfish();

	EAttribute getJsonRender_ValidateInput();

	EAttribute getJsonRender_OutputElementQName();

	EAttribute getJsonRender_PojoBytes();

	/**
	 * The render class's only reference, at feature ID 8, mirroring the parser's output editor
	 * element at ID 7.
	 */
	EReference getJsonRender_InputEditorElement();

	EAttribute getJsonRender_JsonOutputStyle();

	EAttribute getJsonRender_EmptyForNull();

	EClass getRest();

	EAttribute getRest_SelectedProtocol();

	EAttribute getRest_FileLocation();

	EAttribute getRest_SwaggerDocUrl();

	EAttribute getRest_BaseUrl();

	EAttribute getRest_Paths();

	EAttribute getRest_ResourceURI();

	EAttribute getRest_MethodID();

	EAttribute getRest_Method();

	EAttribute getRest_ResponseType();

	EAttribute getRest_RichOutput();

	EAttribute getRest_TrustHttpsHost();

	EAttribute getRest_Authentication();

	EAttribute getRest_UserName();

	EAttribute getRest_Password();

	EAttribute getRest_Oauth1Parameters();

	EAttribute getRest_AccessTokenPosition();

	EAttribute getRest_AccessTokenName();

	EAttribute getRest_AccessTokenValue();

	EAttribute getRest_WadlFileContent();

	/**
	 * REST's two references sit together at feature IDs 19 and 20.
	 */
	EReference getRest_OutputHeaderElement();

	EReference getRest_InputParametersElement();

	EAttribute getRest_SelectedSwaggerResource();

	EAttribute getRest_OriginalDocURL();

	EAttribute getRest_SwaggerArrayNode();

	EClass getRestInvokeActivity();

	EAttribute getRestInvokeActivity_HttpClientSR();

	EAttribute getRestInvokeActivity_ResourcePath();

	EAttribute getRestInvokeActivity_HttpMethod();

	EAttribute getRestInvokeActivity_RequestContentType();

	EAttribute getRestInvokeActivity_ResponseAcceptType();

	EAttribute getRestInvokeActivity_EnableHTTPResponseHeaders();

	EAttribute getRestInvokeActivity_TransferEncoding();

	EAttribute getRestInvokeActivity_ActivityTimeout();

	EClass getJsonTransform();

	EAttribute getJsonTransform_TransformSpec();

	/**
	 * The getter spellings differ in case (getHttpTransferEncoding, getHTTPMethod), so they cannot
	 * be derived mechanically from the constant names.
	 */
	EEnum getHttpTransferEncoding();

	EEnum getHTTPMethod();

	/**
	 * Returns the factory paired with this package, used to create instances of its classes.
	 */
	RestjsonFactory getRestjsonFactory();

	/**
	 * Lets code write RestjsonPackage.Literals.REST__BASE_URL instead of
	 * eINSTANCE.getRest_BaseUrl(). Its fields are computed from eINSTANCE when Literals is first
	 * used, which initializes the package if that has not already happened.
	 */
	public static interface Literals{
		/**
		 * These names repeat the outer int constants but hold objects: inside Literals,
		 * JSON_PARSER is the EClass, not the classifier ID 0.
		 */
		EClass JSON_PARSER = eINSTANCE.getJsonParser();

		EAttribute JSON_PARSER__SCHEMA_TYPE = eINSTANCE.getJsonParser_SchemaType();

		EAttribute JSON_PARSER__JAR_LOCATION = eINSTANCE.getJsonParser_JarLocation();

		EAttribute JSON_PARSER__ROOT_CLASS = eINSTANCE.getJsonParser_RootClass();

		EAttribute JSON_PARSER__BAGERFISH = eINSTANCE.getJsonParser_Bagerfish();

		EAttribute JSON_PARSER__VALIDATE_OUTPUT = eINSTANCE.getJsonParser_ValidateOutput();

		EAttribute JSON_PARSER__OUTPUT_ELEMENT_QNAME = eINSTANCE.getJsonParser_OutputElementQName();

		EAttribute JSON_PARSER__POJO_BYTES = eINSTANCE.getJsonParser_PojoBytes();

		EReference JSON_PARSER__OUTPUT_EDITOR_ELEMENT = eINSTANCE.getJsonParser_OutputEditorElement();

		EAttribute JSON_PARSER__JSON_INPUT_STYLE = eINSTANCE.getJsonParser_JsonInputStyle();

		EAttribute JSON_PARSER__HAS_MULTIPLE_NAMESPACES = eINSTANCE.getJsonParser_HasMultipleNamespaces();

		EAttribute JSON_PARSER__NULL_FOR_EMPTY = eINSTANCE.getJsonParser_NullForEmpty();

		EAttribute JSON_PARSER__IGNORE_ADDITIONAL_JSON_FIELDS = eINSTANCE.getJsonParser_IgnoreAdditionalJSONFields();

		/**
		 * Same field order as the outer constants, so JSON_RENDER__REMOVE_ROOT here corresponds to
		 * feature ID 0.
		 */
		EClass JSON_RENDER = eINSTANCE.getJsonRender();

		EAttribute JSON_RENDER__REMOVE_ROOT = eINSTANCE.getJsonRender_RemoveRoot();

		EAttribute JSON_RENDER__SCHEMA_TYPE = eINSTANCE.getJsonRender_SchemaType();

		EAttribute JSON_RENDER__JAR_LOCATION = eINSTANCE.getJsonRender_JarLocation();

		EAttribute JSON_RENDER__ROOT_CLASS = eINSTANCE.getJsonRender_RootClass();

		EAttribute JSON_RENDER__BAGERFISH = eINSTANCE.getJsonRender_Bagerfish();

		EAttribute JSON_RENDER__VALIDATE_INPUT = eINSTANCE.getJsonRender_ValidateInput();

		EAttribute JSON_RENDER__OUTPUT_ELEMENT_QNAME = eINSTANCE.getJsonRender_OutputElementQName();

		EAttribute JSON_RENDER__POJO_BYTES = eINSTANCE.getJsonRender_PojoBytes();

		EReference JSON_RENDER__INPUT_EDITOR_ELEMENT = eINSTANCE.getJsonRender_InputEditorElement();

		EAttribute JSON_RENDER__JSON_OUTPUT_STYLE = eINSTANCE.getJsonRender_JsonOutputStyle();

		EAttribute JSON_RENDER__EMPTY_FOR_NULL = eINSTANCE.getJsonRender_EmptyForNull();

		EClass REST = eINSTANCE.getRest();

		EAttribute REST__SELECTED_PROTOCOL = eINSTANCE.getRest_SelectedProtocol();

		EAttribute REST__FILE_LOCATION = eINSTANCE.getRest_FileLocation();

		EAttribute REST__SWAGGER_DOC_URL = eINSTANCE.getRest_SwaggerDocUrl();

		EAttribute REST__BASE_URL = eINSTANCE.getRest_BaseUrl();

		EAttribute REST__PATHS = eINSTANCE.getRest_Paths();

		EAttribute REST__RESOURCE_URI = eINSTANCE.getRest_ResourceURI();

		EAttribute REST__METHOD_ID = eINSTANCE.getRest_MethodID();

		EAttribute REST__METHOD = eINSTANCE.getRest_Method();

		EAttribute REST__RESPONSE_TYPE = eINSTANCE.getRest_ResponseType();

		EAttribute REST__RICH_OUTPUT = eINSTANCE.getRest_RichOutput();

		EAttribute REST__TRUST_HTTPS_HOST = eINSTANCE.getRest_TrustHttpsHost();

		EAttribute REST__AUTHENTICATION = eINSTANCE.getRest_Authentication();

		EAttribute REST__USER_NAME = eINSTANCE.getRest_UserName();

		EAttribute REST__PASSWORD = eINSTANCE.getRest_Password();

		EAttribute REST__OAUTH1_PARAMETERS = eINSTANCE.getRest_Oauth1Parameters();

		EAttribute REST__ACCESS_TOKEN_POSITION = eINSTANCE.getRest_AccessTokenPosition();

		EAttribute REST__ACCESS_TOKEN_NAME = eINSTANCE.getRest_AccessTokenName();

		EAttribute REST__ACCESS_TOKEN_VALUE = eINSTANCE.getRest_AccessTokenValue();

		EAttribute REST__WADL_FILE_CONTENT = eINSTANCE.getRest_WadlFileContent();

		/**
		 * The two REST reference features are typed EReference here as well, matching their
		 * getters.
		 */
		EReference REST__OUTPUT_HEADER_ELEMENT = eINSTANCE.getRest_OutputHeaderElement();

		EReference REST__INPUT_PARAMETERS_ELEMENT = eINSTANCE.getRest_InputParametersElement();

		EAttribute REST__SELECTED_SWAGGER_RESOURCE = eINSTANCE.getRest_SelectedSwaggerResource();

		EAttribute REST__ORIGINAL_DOC_URL = eINSTANCE.getRest_OriginalDocURL();

		EAttribute REST__SWAGGER_ARRAY_NODE = eINSTANCE.getRest_SwaggerArrayNode();

		/**
		 * Each field's type follows its getter's return type; every feature of this class is an
		 * EAttribute.
		 */
		EClass REST_INVOKE_ACTIVITY = eINSTANCE.getRestInvokeActivity();

		EAttribute REST_INVOKE_ACTIVITY__HTTP_CLIENT_SR = eINSTANCE.getRestInvokeActivity_HttpClientSR();

		EAttribute REST_INVOKE_ACTIVITY__RESOURCE_PATH = eINSTANCE.getRestInvokeActivity_ResourcePath();

		EAttribute REST_INVOKE_ACTIVITY__HTTP_METHOD = eINSTANCE.getRestInvokeActivity_HttpMethod();

		EAttribute REST_INVOKE_ACTIVITY__REQUEST_CONTENT_TYPE = eINSTANCE.getRestInvokeActivity_RequestContentType();

		EAttribute REST_INVOKE_ACTIVITY__RESPONSE_ACCEPT_TYPE = eINSTANCE.getRestInvokeActivity_ResponseAcceptType();

		EAttribute REST_INVOKE_ACTIVITY__ENABLE_HTTP_RESPONSE_HEADERS = eINSTANCE.getRestInvokeActivity_EnableHTTPResponseHeaders();

		EAttribute REST_INVOKE_ACTIVITY__TRANSFER_ENCODING = eINSTANCE.getRestInvokeActivity_TransferEncoding();

		EAttribute REST_INVOKE_ACTIVITY__ACTIVITY_TIMEOUT = eINSTANCE.getRestInvokeActivity_ActivityTimeout();

		EClass JSON_TRANSFORM = eINSTANCE.getJsonTransform();

		EAttribute JSON_TRANSFORM__TRANSFORM_SPEC = eINSTANCE.getJsonTransform_TransformSpec();

		/**
		 * Both enums come last, matching classifier IDs 5 and 6.
		 */
		EEnum HTTP_TRANSFER_ENCODING = eINSTANCE.getHttpTransferEncoding();

		EEnum HTTP_METHOD = eINSTANCE.getHTTPMethod();
	}
}
