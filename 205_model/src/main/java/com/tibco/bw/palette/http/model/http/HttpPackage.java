/*
 * Describes the metamodel of the HTTP palette's configuration objects as numeric IDs, accessors
 * and constants. It covers nine classes (IDs 0 to 8) and one enumeration (ID 9). Each class has a
 * block of feature IDs: a class ID, a zero-based ID for each feature, and a FEATURE_COUNT. The get
 * methods return the metadata objects for those classes and features. The nested Literals
 * interface caches the same objects as constants by reading them from the single eINSTANCE, so any
 * use of Literals first initializes this interface and its instance.
 */
package com.tibco.bw.palette.http.model.http;

import com.tibco.bw.palette.http.model.http.impl.HttpPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface HttpPackage extends EPackage {
	/**
	 * Short name of the package; eNS_PREFIX below has the same text.
	 */
	String eNAME = "http";
	/**
	 * Namespace URI that names this package; serialized models and lookups depend on this exact
	 * string, so changing it breaks their link to this package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/http";
	String eNS_PREFIX = "http";
	/**
	 * Set once, when this interface is initialized, to whatever HttpPackageImpl.init() returns;
	 * every Literals constant is read from this instance.
	 */
	HttpPackage eINSTANCE = HttpPackageImpl.init();
	/**
	 * Class IDs run from 0 to 8 for the EClasses, and AUTH_SCHEME takes 9 for the enumeration;
	 * they must stay in step with the implementation's classifier order.
	 */
	int HTTP_COMMON_CONFIG = 0;
	/**
	 * Feature IDs are zero-based within their own class, not unique across the package; 0 here is
	 * the same number as SEND_HTTP_REQUEST__HTTP_PARAMETERS and
	 * HTTP_EVENT_SOURCE__HTTP_PARAMETERS.
	 */
	int HTTP_COMMON_CONFIG__HTTP_PARAMETERS = 0;
	int HTTP_COMMON_CONFIG__OUTPUT_HEADERS = 1;
	int HTTP_COMMON_CONFIG__OUTPUT_HEADERS_TYPE = 2;
	int HTTP_COMMON_CONFIG__WRITE_TO_FILE = 3;
	int HTTP_COMMON_CONFIG__WRITE_TO_FILE_POLICY = 4;
	int HTTP_COMMON_CONFIG__OUTPUT_HEADERS_QNAME = 5;
	/**
	 * Always one more than the last feature ID of the class: IDs 0 to 5 give 6.
	 */
	int HTTP_COMMON_CONFIG_FEATURE_COUNT = 6;
	/**
	 * The first six feature IDs of this class repeat the names and numbers of HTTP_COMMON_CONFIG,
	 * so shared features keep the same ID in both classes.
	 */
	int SEND_HTTP_REQUEST = 1;
	int SEND_HTTP_REQUEST__HTTP_PARAMETERS = 0;
	int SEND_HTTP_REQUEST__OUTPUT_HEADERS = 1;
	int SEND_HTTP_REQUEST__OUTPUT_HEADERS_TYPE = 2;
	int SEND_HTTP_REQUEST__WRITE_TO_FILE = 3;
	int SEND_HTTP_REQUEST__WRITE_TO_FILE_POLICY = 4;
	int SEND_HTTP_REQUEST__OUTPUT_HEADERS_QNAME = 5;
	/**
	 * This class's own features start at 6, right after the six common ones, and run to 12.
	 */
	int SEND_HTTP_REQUEST__HTTP_CLIENT_RESOURCE = 6;
	int SEND_HTTP_REQUEST__AUTH_SCHEME = 7;
	int SEND_HTTP_REQUEST__INPUT_HEADERS = 8;
	int SEND_HTTP_REQUEST__INPUT_HEADERS_TYPE = 9;
	int SEND_HTTP_REQUEST__INPUT_HEADERS_QNAME = 10;
	int SEND_HTTP_REQUEST__POST_DATA_AS = 11;
	int SEND_HTTP_REQUEST__PROVIDE_CLIENT_RESOURCE_NAME = 12;
	/**
	 * 6 common features plus the 7 own ones (IDs 6 to 12) give 13.
	 */
	int SEND_HTTP_REQUEST_FEATURE_COUNT = 13;
	/**
	 * The first six IDs repeat HTTP_COMMON_CONFIG's block, and IDs 6 to 14 are this class's own
	 * features.
	 */
	int HTTP_EVENT_SOURCE = 2;
	int HTTP_EVENT_SOURCE__HTTP_PARAMETERS = 0;
	int HTTP_EVENT_SOURCE__OUTPUT_HEADERS = 1;
	int HTTP_EVENT_SOURCE__OUTPUT_HEADERS_TYPE = 2;
	int HTTP_EVENT_SOURCE__WRITE_TO_FILE = 3;
	int HTTP_EVENT_SOURCE__WRITE_TO_FILE_POLICY = 4;
	int HTTP_EVENT_SOURCE__OUTPUT_HEADERS_QNAME = 5;
	int HTTP_EVENT_SOURCE__HTTP_CONNECTION = 6;
	int HTTP_EVENT_SOURCE__CONTEXT_PATH = 7;
	int HTTP_EVENT_SOURCE__ENDPOINT_URI = 8;
	int HTTP_EVENT_SOURCE__OUTPUT_STYLE = 9;
	int HTTP_EVENT_SOURCE__PARSE_POST_DATA = 10;
	int HTTP_EVENT_SOURCE__USE_HTTP_AUTHENTICATION = 11;
	int HTTP_EVENT_SOURCE__EXPOSE_SECURITY_CONTEXT = 12;
	int HTTP_EVENT_SOURCE__DEFAULT_ENCODING = 13;
	int HTTP_EVENT_SOURCE__POPULATE_STANDARD_HEADERS = 14;
	/**
	 * 6 common features plus 9 own ones (IDs 6 to 14) give 15.
	 */
	int HTTP_EVENT_SOURCE_FEATURE_COUNT = 15;
	/**
	 * IDs 0 to 14 repeat HTTP_EVENT_SOURCE's names and numbers exactly, and only IDs 15 and 16 are
	 * new.
	 */
	int HTTP_RECEIVER = 3;
	int HTTP_RECEIVER__HTTP_PARAMETERS = 0;
	int HTTP_RECEIVER__OUTPUT_HEADERS = 1;
	int HTTP_RECEIVER__OUTPUT_HEADERS_TYPE = 2;
	int HTTP_RECEIVER__WRITE_TO_FILE = 3;
	int HTTP_RECEIVER__WRITE_TO_FILE_POLICY = 4;
	int HTTP_RECEIVER__OUTPUT_HEADERS_QNAME = 5;
	int HTTP_RECEIVER__HTTP_CONNECTION = 6;
	int HTTP_RECEIVER__CONTEXT_PATH = 7;
	int HTTP_RECEIVER__ENDPOINT_URI = 8;
	int HTTP_RECEIVER__OUTPUT_STYLE = 9;
	int HTTP_RECEIVER__PARSE_POST_DATA = 10;
	int HTTP_RECEIVER__USE_HTTP_AUTHENTICATION = 11;
	int HTTP_RECEIVER__EXPOSE_SECURITY_CONTEXT = 12;
	int HTTP_RECEIVER__DEFAULT_ENCODING = 13;
	int HTTP_RECEIVER__POPULATE_STANDARD_HEADERS = 14;
	int HTTP_RECEIVER__SEQUENCING_KEY = 15;
	int HTTP_RECEIVER__CUSTOM_ID = 16;
	/**
	 * 15 features shared with HTTP_EVENT_SOURCE plus SEQUENCING_KEY and CUSTOM_ID give 17.
	 */
	int HTTP_RECEIVER_FEATURE_COUNT = 17;
	/**
	 * Has the same 0 to 14 layout as HTTP_RECEIVER, but its IDs 15 and 16 are different features,
	 * so a feature ID means nothing without its class ID.
	 */
	int WAIT_FOR_HTTP_REQUEST = 4;
	int WAIT_FOR_HTTP_REQUEST__HTTP_PARAMETERS = 0;
	int WAIT_FOR_HTTP_REQUEST__OUTPUT_HEADERS = 1;
	int WAIT_FOR_HTTP_REQUEST__OUTPUT_HEADERS_TYPE = 2;
	int WAIT_FOR_HTTP_REQUEST__WRITE_TO_FILE = 3;
	int WAIT_FOR_HTTP_REQUEST__WRITE_TO_FILE_POLICY = 4;
	int WAIT_FOR_HTTP_REQUEST__OUTPUT_HEADERS_QNAME = 5;
	int WAIT_FOR_HTTP_REQUEST__HTTP_CONNECTION = 6;
	int WAIT_FOR_HTTP_REQUEST__CONTEXT_PATH = 7;
	int WAIT_FOR_HTTP_REQUEST__ENDPOINT_URI = 8;
	int WAIT_FOR_HTTP_REQUEST__OUTPUT_STYLE = 9;
	int WAIT_FOR_HTTP_REQUEST__PARSE_POST_DATA = 10;
	int WAIT_FOR_HTTP_REQUEST__USE_HTTP_AUTHENTICATION = 11;
	int WAIT_FOR_HTTP_REQUEST__EXPOSE_SECURITY_CONTEXT = 12;
	int WAIT_FOR_HTTP_REQUEST__DEFAULT_ENCODING = 13;
	int WAIT_FOR_HTTP_REQUEST__POPULATE_STANDARD_HEADERS = 14;
	int WAIT_FOR_HTTP_REQUEST__CANDIDATE_EVENT_KEY = 15;
	int WAIT_FOR_HTTP_REQUEST__EVENT_TIMEOUT = 16;
	/**
	 * 15 features shared with HTTP_EVENT_SOURCE plus CANDIDATE_EVENT_KEY and EVENT_TIMEOUT give
	 * 17.
	 */
	int WAIT_FOR_HTTP_REQUEST_FEATURE_COUNT = 17;
	/**
	 * Its block does not begin with the six HTTP_COMMON_CONFIG features: its own numbering starts
	 * at 0 with REPLY_FOR.
	 */
	int SEND_HTTP_RESPONSE = 5;
	int SEND_HTTP_RESPONSE__REPLY_FOR = 0;
	int SEND_HTTP_RESPONSE__FLUSH_RESPONSE = 1;
	int SEND_HTTP_RESPONSE__CLOSE_CONNECTION = 2;
	/**
	 * These input-header IDs are 3 to 5 here, while the same-named SEND_HTTP_REQUEST features are
	 * 8 to 10, so IDs cannot be reused across the two classes.
	 */
	int SEND_HTTP_RESPONSE__INPUT_HEADERS = 3;
	int SEND_HTTP_RESPONSE__INPUT_HEADERS_TYPE = 4;
	int SEND_HTTP_RESPONSE__INPUT_HEADERS_QNAME = 5;
	int SEND_HTTP_RESPONSE_FEATURE_COUNT = 6;
	/**
	 * Its block, like SEND_HTTP_RESPONSE's, shares no features with another class, so its IDs
	 * start at 0.
	 */
	int HTTP_PARAMETER = 6;
	int HTTP_PARAMETER__PARAMETER_NAME = 0;
	int HTTP_PARAMETER__PARAMETER_DATA_TYPE = 1;
	int HTTP_PARAMETER__PARAMETER_CARDINALITY = 2;
	int HTTP_PARAMETER_FEATURE_COUNT = 3;
	int HTTP_AUTH_SCHEME = 7;
	int HTTP_AUTH_SCHEME__AUTH_SCHEME = 0;
	int HTTP_AUTH_SCHEME__AUTH_IDENTITY = 1;
	int HTTP_AUTH_SCHEME__AUTH_USERNAME = 2;
	int HTTP_AUTH_SCHEME__AUTH_PASSWORD = 3;
	int HTTP_AUTH_SCHEME__AUTH_DOMAIN = 4;
	int HTTP_AUTH_SCHEME_FEATURE_COUNT = 5;
	/**
	 * This block lists MODULE_PROPERTY_BINDINGS at 0, and the getters declared below for this
	 * class start with Directory at 1.
	 */
	int WRITE_TO_FILE_POLICY = 8;
	int WRITE_TO_FILE_POLICY__MODULE_PROPERTY_BINDINGS = 0;
	int WRITE_TO_FILE_POLICY__DIRECTORY = 1;
	int WRITE_TO_FILE_POLICY__CREATE_NON_EXISTING_DIRECTORIES = 2;
	int WRITE_TO_FILE_POLICY__THRESHOLD_DATA_SIZE = 3;
	int WRITE_TO_FILE_POLICY__WRITE_NON_MIME_ELEMENTS = 4;
	int WRITE_TO_FILE_POLICY_FEATURE_COUNT = 5;
	/**
	 * Only a classifier ID is defined, because an enumeration has literals rather than features,
	 * so no feature IDs or FEATURE_COUNT follow.
	 */
	int AUTH_SCHEME = 9;

	/**
	 * Each class getter returns its EClass, and the feature getters after it return only that
	 * class's own features; the shared features are reached through the HTTP_COMMON_CONFIG
	 * getters.
	 */
	public EClass getHTTPCommonConfig();

	/**
	 * References (EReference) point to other model objects, while attributes (EAttribute) hold
	 * plain values; the return type of each getter shows which kind the feature is.
	 */
	public EReference getHTTPCommonConfig_HttpParameters();

	public EReference getHTTPCommonConfig_OutputHeaders();

	/**
	 * The headers type is a reference, while the matching QName below is a plain attribute.
	 */
	public EReference getHTTPCommonConfig_OutputHeadersType();

	/**
	 * WriteToFile is a plain attribute, and the policy it goes with is a separate reference
	 * (WRITE_TO_FILE_POLICY, class ID 8).
	 */
	public EAttribute getHTTPCommonConfig_WriteToFile();

	public EReference getHTTPCommonConfig_WriteToFilePolicy();

	public EAttribute getHTTPCommonConfig_OutputHeadersQName();

	/**
	 * The getters after this one cover only feature IDs 6 to 12; IDs 0 to 5 come from the
	 * getHTTPCommonConfig_ getters.
	 */
	public EClass getSendHTTPRequest();

	public EAttribute getSendHTTPRequest_HttpClientResource();

	/**
	 * Points to an HTTP_AUTH_SCHEME object (class ID 7) rather than holding the scheme as a value.
	 */
	public EReference getSendHTTPRequest_AuthScheme();

	public EReference getSendHTTPRequest_InputHeaders();

	public EReference getSendHTTPRequest_InputHeadersType();

	public EAttribute getSendHTTPRequest_InputHeadersQName();

	public EAttribute getSendHTTPRequest_PostDataAs();

	public EAttribute getSendHTTPRequest_ProvideClientResourceName();

	/**
	 * Its getters cover IDs 6 to 14, which HTTP_RECEIVER and WAIT_FOR_HTTP_REQUEST also carry
	 * under their own names.
	 */
	public EClass getHTTPEventSource();

	public EAttribute getHTTPEventSource_HttpConnection();

	public EAttribute getHTTPEventSource_ContextPath();

	public EAttribute getHTTPEventSource_EndpointUri();

	public EAttribute getHTTPEventSource_OutputStyle();

	public EAttribute getHTTPEventSource_ParsePostData();

	public EAttribute getHTTPEventSource_UseHTTPAuthentication();

	public EAttribute getHTTPEventSource_ExposeSecurityContext();

	public EAttribute getHTTPEventSource_DefaultEncoding();

	public EAttribute getHTTPEventSource_PopulateStandardHeaders();

	/**
	 * Only the two features this class adds beyond HTTP_EVENT_SOURCE (IDs 15 and 16) have getters
	 * here.
	 */
	public EClass getHTTPReceiver();

	public EAttribute getHTTPReceiver_SequencingKey();

	public EAttribute getHTTPReceiver_CustomId();

	/**
	 * Only IDs 15 and 16, the features it adds beyond HTTP_EVENT_SOURCE, have getters.
	 */
	public EClass getWaitForHTTPRequest();

	public EAttribute getWaitForHTTPRequest_CandidateEventKey();

	public EAttribute getWaitForHTTPRequest_EventTimeout();

	/**
	 * Unlike the classes above, every feature of this class has its own getter here, because its
	 * IDs 0 to 5 are all its own.
	 */
	public EClass getSendHTTPResponse();

	public EAttribute getSendHTTPResponse_ReplyFor();

	public EAttribute getSendHTTPResponse_FlushResponse();

	public EAttribute getSendHTTPResponse_CloseConnection();

	public EReference getSendHTTPResponse_InputHeaders();

	public EReference getSendHTTPResponse_InputHeadersType();

	public EAttribute getSendHTTPResponse_InputHeadersQName();

	public EClass getHTTPParameter();

	public EAttribute getHTTPParameter_ParameterName();

	public EAttribute getHTTPParameter_ParameterDataType();

	public EAttribute getHTTPParameter_ParameterCardinality();

	/**
	 * Holds the authentication settings for SEND_HTTP_REQUEST's AuthScheme reference: scheme,
	 * identity, user name, password and domain.
	 */
	public EClass getHTTPAuthScheme();

	public EAttribute getHTTPAuthScheme_AuthScheme();

	public EAttribute getHTTPAuthScheme_AuthIdentity();

	public EAttribute getHTTPAuthScheme_AuthUsername();

	public EAttribute getHTTPAuthScheme_AuthPassword();

	public EAttribute getHTTPAuthScheme_AuthDomain();

	/**
	 * Four getters cover IDs 1 to 4; no getter is declared for ID 0.
	 */
	public EClass getWriteToFilePolicy();

	public EAttribute getWriteToFilePolicy_Directory();

	public EAttribute getWriteToFilePolicy_CreateNonExistingDirectories();

	public EAttribute getWriteToFilePolicy_ThresholdDataSize();

	public EAttribute getWriteToFilePolicy_WriteNonMIMEElements();

	/**
	 * Returns the enumeration classifier with ID 9, not an EClass.
	 */
	public EEnum getAuthScheme();

	/**
	 * Returns the factory that creates instances of the classes this package describes.
	 */
	public HttpFactory getHttpFactory();

	/**
	 * Constants here hold the same objects that the getters above return. They are read once, when
	 * this nested interface is initialized, and reused after that.
	 */
	public interface Literals {
		/**
		 * Reading eINSTANCE here forces the outer interface, and with it HttpPackageImpl.init(),
		 * to initialize before any of these constants get a value.
		 */
		public static final EClass HTTP_COMMON_CONFIG = HttpPackage.eINSTANCE
				.getHTTPCommonConfig();
		public static final EReference HTTP_COMMON_CONFIG__HTTP_PARAMETERS = HttpPackage.eINSTANCE
				.getHTTPCommonConfig_HttpParameters();
		public static final EReference HTTP_COMMON_CONFIG__OUTPUT_HEADERS = HttpPackage.eINSTANCE
				.getHTTPCommonConfig_OutputHeaders();
		public static final EReference HTTP_COMMON_CONFIG__OUTPUT_HEADERS_TYPE = HttpPackage.eINSTANCE
				.getHTTPCommonConfig_OutputHeadersType();
		public static final EAttribute HTTP_COMMON_CONFIG__WRITE_TO_FILE = HttpPackage.eINSTANCE
				.getHTTPCommonConfig_WriteToFile();
		public static final EReference HTTP_COMMON_CONFIG__WRITE_TO_FILE_POLICY = HttpPackage.eINSTANCE
				.getHTTPCommonConfig_WriteToFilePolicy();
		public static final EAttribute HTTP_COMMON_CONFIG__OUTPUT_HEADERS_QNAME = HttpPackage.eINSTANCE
				.getHTTPCommonConfig_OutputHeadersQName();
		public static final EClass SEND_HTTP_REQUEST = HttpPackage.eINSTANCE
				.getSendHTTPRequest();
		public static final EAttribute SEND_HTTP_REQUEST__HTTP_CLIENT_RESOURCE = HttpPackage.eINSTANCE
				.getSendHTTPRequest_HttpClientResource();
		public static final EReference SEND_HTTP_REQUEST__AUTH_SCHEME = HttpPackage.eINSTANCE
				.getSendHTTPRequest_AuthScheme();
		public static final EReference SEND_HTTP_REQUEST__INPUT_HEADERS = HttpPackage.eINSTANCE
				.getSendHTTPRequest_InputHeaders();
		public static final EReference SEND_HTTP_REQUEST__INPUT_HEADERS_TYPE = HttpPackage.eINSTANCE
				.getSendHTTPRequest_InputHeadersType();
		public static final EAttribute SEND_HTTP_REQUEST__INPUT_HEADERS_QNAME = HttpPackage.eINSTANCE
				.getSendHTTPRequest_InputHeadersQName();
		public static final EAttribute SEND_HTTP_REQUEST__POST_DATA_AS = HttpPackage.eINSTANCE
				.getSendHTTPRequest_PostDataAs();
		public static final EAttribute SEND_HTTP_REQUEST__PROVIDE_CLIENT_RESOURCE_NAME = HttpPackage.eINSTANCE
				.getSendHTTPRequest_ProvideClientResourceName();
		public static final EClass HTTP_EVENT_SOURCE = HttpPackage.eINSTANCE
				.getHTTPEventSource();
		public static final EAttribute HTTP_EVENT_SOURCE__HTTP_CONNECTION = HttpPackage.eINSTANCE
				.getHTTPEventSource_HttpConnection();
		public static final EAttribute HTTP_EVENT_SOURCE__CONTEXT_PATH = HttpPackage.eINSTANCE
				.getHTTPEventSource_ContextPath();
		public static final EAttribute HTTP_EVENT_SOURCE__ENDPOINT_URI = HttpPackage.eINSTANCE
				.getHTTPEventSource_EndpointUri();
		public static final EAttribute HTTP_EVENT_SOURCE__OUTPUT_STYLE = HttpPackage.eINSTANCE
				.getHTTPEventSource_OutputStyle();
		public static final EAttribute HTTP_EVENT_SOURCE__PARSE_POST_DATA = HttpPackage.eINSTANCE
				.getHTTPEventSource_ParsePostData();
		public static final EAttribute HTTP_EVENT_SOURCE__USE_HTTP_AUTHENTICATION = HttpPackage.eINSTANCE
				.getHTTPEventSource_UseHTTPAuthentication();
		public static final EAttribute HTTP_EVENT_SOURCE__EXPOSE_SECURITY_CONTEXT = HttpPackage.eINSTANCE
				.getHTTPEventSource_ExposeSecurityContext();
		public static final EAttribute HTTP_EVENT_SOURCE__DEFAULT_ENCODING = HttpPackage.eINSTANCE
				.getHTTPEventSource_DefaultEncoding();
		public static final EAttribute HTTP_EVENT_SOURCE__POPULATE_STANDARD_HEADERS = HttpPackage.eINSTANCE
				.getHTTPEventSource_PopulateStandardHeaders();
		public static final EClass HTTP_RECEIVER = HttpPackage.eINSTANCE
				.getHTTPReceiver();
		public static final EAttribute HTTP_RECEIVER__SEQUENCING_KEY = HttpPackage.eINSTANCE
				.getHTTPReceiver_SequencingKey();
		public static final EAttribute HTTP_RECEIVER__CUSTOM_ID = HttpPackage.eINSTANCE
				.getHTTPReceiver_CustomId();
		public static final EClass WAIT_FOR_HTTP_REQUEST = HttpPackage.eINSTANCE
				.getWaitForHTTPRequest();
		public static final EAttribute WAIT_FOR_HTTP_REQUEST__CANDIDATE_EVENT_KEY = HttpPackage.eINSTANCE
				.getWaitForHTTPRequest_CandidateEventKey();
		public static final EAttribute WAIT_FOR_HTTP_REQUEST__EVENT_TIMEOUT = HttpPackage.eINSTANCE
				.getWaitForHTTPRequest_EventTimeout();
		public static final EClass SEND_HTTP_RESPONSE = HttpPackage.eINSTANCE
				.getSendHTTPResponse();
		public static final EAttribute SEND_HTTP_RESPONSE__REPLY_FOR = HttpPackage.eINSTANCE
				.getSendHTTPResponse_ReplyFor();
		public static final EAttribute SEND_HTTP_RESPONSE__FLUSH_RESPONSE = HttpPackage.eINSTANCE
				.getSendHTTPResponse_FlushResponse();
		public static final EAttribute SEND_HTTP_RESPONSE__CLOSE_CONNECTION = HttpPackage.eINSTANCE
				.getSendHTTPResponse_CloseConnection();
		public static final EReference SEND_HTTP_RESPONSE__INPUT_HEADERS = HttpPackage.eINSTANCE
				.getSendHTTPResponse_InputHeaders();
		public static final EReference SEND_HTTP_RESPONSE__INPUT_HEADERS_TYPE = HttpPackage.eINSTANCE
				.getSendHTTPResponse_InputHeadersType();
		public static final EAttribute SEND_HTTP_RESPONSE__INPUT_HEADERS_QNAME = HttpPackage.eINSTANCE
				.getSendHTTPResponse_InputHeadersQName();
		public static final EClass HTTP_PARAMETER = HttpPackage.eINSTANCE
				.getHTTPParameter();
		public static final EAttribute HTTP_PARAMETER__PARAMETER_NAME = HttpPackage.eINSTANCE
				.getHTTPParameter_ParameterName();
		public static final EAttribute HTTP_PARAMETER__PARAMETER_DATA_TYPE = HttpPackage.eINSTANCE
				.getHTTPParameter_ParameterDataType();
		public static final EAttribute HTTP_PARAMETER__PARAMETER_CARDINALITY = HttpPackage.eINSTANCE
				.getHTTPParameter_ParameterCardinality();
		public static final EClass HTTP_AUTH_SCHEME = HttpPackage.eINSTANCE
				.getHTTPAuthScheme();
		public static final EAttribute HTTP_AUTH_SCHEME__AUTH_SCHEME = HttpPackage.eINSTANCE
				.getHTTPAuthScheme_AuthScheme();
		public static final EAttribute HTTP_AUTH_SCHEME__AUTH_IDENTITY = HttpPackage.eINSTANCE
				.getHTTPAuthScheme_AuthIdentity();
		public static final EAttribute HTTP_AUTH_SCHEME__AUTH_USERNAME = HttpPackage.eINSTANCE
				.getHTTPAuthScheme_AuthUsername();
		public static final EAttribute HTTP_AUTH_SCHEME__AUTH_PASSWORD = HttpPackage.eINSTANCE
				.getHTTPAuthScheme_AuthPassword();
		public static final EAttribute HTTP_AUTH_SCHEME__AUTH_DOMAIN = HttpPackage.eINSTANCE
				.getHTTPAuthScheme_AuthDomain();
		public static final EClass WRITE_TO_FILE_POLICY = HttpPackage.eINSTANCE
				.getWriteToFilePolicy();
		public static final EAttribute WRITE_TO_FILE_POLICY__DIRECTORY = HttpPackage.eINSTANCE
				.getWriteToFilePolicy_Directory();
		public static final EAttribute WRITE_TO_FILE_POLICY__CREATE_NON_EXISTING_DIRECTORIES = HttpPackage.eINSTANCE
				.getWriteToFilePolicy_CreateNonExistingDirectories();
		public static final EAttribute WRITE_TO_FILE_POLICY__THRESHOLD_DATA_SIZE = HttpPackage.eINSTANCE
				.getWriteToFilePolicy_ThresholdDataSize();
		public static final EAttribute WRITE_TO_FILE_POLICY__WRITE_NON_MIME_ELEMENTS = HttpPackage.eINSTANCE
				.getWriteToFilePolicy_WriteNonMIMEElements();
		/**
		 * Cached enumeration classifier, matching class ID 9.
		 */
		public static final EEnum AUTH_SCHEME = HttpPackage.eINSTANCE
				.getAuthScheme();
	}
}
