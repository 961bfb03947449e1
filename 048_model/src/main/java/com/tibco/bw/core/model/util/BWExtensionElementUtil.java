/*
 * Holds the XML naming for BPEL extension markup: namespace URIs, QNames of extension elements,
 * bare attribute local names, and the prefixed forms of those names as they appear in a process
 * document. Two lookups sit on top of the constants. getFullName turns a bare local name into its
 * prefixed form, and known tells whether a prefixed name is one of the recognised attributes. Each
 * lookup fills its own static HashMap on its first call and only reads it afterwards. Both methods
 * are synchronized on the class, so that first fill runs once. The two maps are filled separately
 * and do not hold the same set of names, so a new attribute has to be added to each map where it
 * should be found.
 */
package com.tibco.bw.core.model.util;

import com.tibco.bx.bpelExtension.extensions.misc.ModelUtil;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Every member is static, so the class keeps no per-instance state; the only mutable state is the
 * two lazily built maps and the non-final namespace strings near the end.
 */
public class BWExtensionElementUtil {
	
	
	/**
	 * Serves two roles: it is the prefix text in the sca-bpel:xxx attribute names further down,
	 * and the local part of SCA_BPEL_QNAME.
	 */
	public static final String SCA_BPEL_NAME = "sca-bpel";
	
	/**
	 * The prefixed attribute names below carry only the text sca-bpel, not this URI, so matching
	 * them against a document is by prefix text alone.
	 */
	public static final String SCA_BPEL_NS_URI = "http://docs.oasis-open.org/ns/opencsa/sca-bpel/200801";
	
	public static final QName SCA_BPEL_QNAME = new QName(SCA_BPEL_NS_URI, SCA_BPEL_NAME);
	
	public static final String SCA_NAME = "sca";
	
	public static final String SCA_NS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912";
	
	public static final QName SCA_QNAME = new QName(SCA_NS_URI, SCA_NAME);
	
	/**
	 * Prefix used only by PASSWORD_QNAME, the one QName in this class built with an explicit
	 * prefix.
	 */
	public static final String CUSTOM_PRIMITIVE_PREFIX = "tibprop";
	
	public static final String CUSTOM_PRIMITIVE_NS_URI = "http://ns.tibco.com/bw/property";
	
	public static final String PASSWORD_NAME = "password";
	
	/**
	 * javax.xml.namespace.QName.equals compares only namespace URI and local part, so the tibprop
	 * prefix here does not affect equality or hashing.
	 */
	public static final QName PASSWORD_QNAME = new QName(CUSTOM_PRIMITIVE_NS_URI, PASSWORD_NAME, CUSTOM_PRIMITIVE_PREFIX);
	
	/**
	 * Namespace shared by the three QNames below for property, query and propertyAlias.
	 */
	public static final String MESSAGEPROPERTY_ALIAS_NS_URI = "http://docs.oasis-open.org/wsbpel/2.0/varprop";
	
	public static final String QUERY_NAME = "query";
	
	public static final String PROP_NAME = "property";
	
	public static final String PROP_ALIAS_NAME = "propertyAlias";
	
	public static final QName PROP_QNAME = new QName(MESSAGEPROPERTY_ALIAS_NS_URI, PROP_NAME);
	
	public static final QName QUERY_QNAME = new QName(MESSAGEPROPERTY_ALIAS_NS_URI, QUERY_NAME);
	
	public static final QName PROP_ALIAS_QNAME = new QName(MESSAGEPROPERTY_ALIAS_NS_URI, PROP_ALIAS_NAME);
	
	public static final String TIBEX_NAME = "tibex";
	
	public static final String TIBEX_NS_URI = "http://www.tibco.com/bpel/2007/extensions";
	
	public static final QName TIBEX_QNAME = new QName(TIBEX_NS_URI, TIBEX_NAME);
			
	/**
	 * This one local name is placed in three namespaces below (sca-bpel, tibex and sca), which
	 * gives three QNames that never compare equal to each other.
	 */
	public static final String EXTENSION_NAME = "extensibilityAttributes";
	
	public static final QName EXTENSION_QNAME = new QName(SCA_BPEL_NS_URI, EXTENSION_NAME);
	
	public static final QName TIBEX_EXTENSION_QNAME = new QName(TIBEX_NS_URI, EXTENSION_NAME);
	
	public static final QName SCA_EXTENSION_QNAME = new QName(SCA_NS_URI, EXTENSION_NAME);
	
	/**
	 * Same text as TIBEX_NAME but kept as a separate constant; TYPES_QNAME below takes only the
	 * tibex namespace and does not use this prefix.
	 */
	public static final String INLINE_TYPES_PREFIX = "tibex";
	
	public static final String INLINE_TYPES_NAME = "Types";
	
	public static final QName TYPES_QNAME = new QName(TIBEX_NS_URI, INLINE_TYPES_NAME);
	
	public static final String INLINE_VARIABLE_DESCRIPTOR_NAME = "VariableDescriptor";
	
	public static final QName VARIABLE_DESCRIPTOR_QNAME = new QName(TIBEX_NS_URI, INLINE_VARIABLE_DESCRIPTOR_NAME);
	
	public static final String NAMESPACE_REGISTRY_NAME = "NamespaceRegistry";
	
	public static final QName NAMESPACE_REGISTRY_QNAME = new QName(TIBEX_NS_URI, NAMESPACE_REGISTRY_NAME);
	
	public static final String PROCESS_INFO_NAME = "ProcessInfo";
	
	public static final QName PROCESS_INFO_QNAME = new QName(TIBEX_NS_URI, PROCESS_INFO_NAME);
	
	
	public static final String PROCESS_INTERFACE_NAME = "ProcessInterface";
	
	public static final QName PROCESS_INTERFACE_QNAME = new QName(TIBEX_NS_URI, PROCESS_INTERFACE_NAME);
	
	public static final String INPUT_BINDINGS_NAME = "InputBindings";
	
	/**
	 * The local part is the lowercase inputBindings, while INPUT_BINDINGS_NAME and
	 * INPUT_BINDINGS_TYPE_QNAME use InputBindings; QName comparison is case-sensitive, so these
	 * are two distinct names.
	 */
	public static final QName INPUT_BINDINGS_QNAME = new QName(TIBEX_NS_URI, "inputBindings");

	public static final QName INPUT_BINDINGS_TYPE_QNAME = new QName(TIBEX_NS_URI, INPUT_BINDINGS_NAME);
	
	public static final String INTERFACE_CONTEXT_NAME ="InterfaceContext";
	
	public static final QName INTERFACE_CONTEXT_QNAME = new QName(TIBEX_NS_URI, INTERFACE_CONTEXT_NAME);
	
	public static final String ACTIVITY_CONTEXT_NAME = "ActivityContext";
	
	public static final QName ACTIVITY_CONTEXT_QNAME = new QName(TIBEX_NS_URI, ACTIVITY_CONTEXT_NAME);
	
	public static final String REFERENCE_WIRE_NAME = "ReferenceWire";
	public static final QName REFERENCE_WIRE_QNAME = new QName(TIBEX_NS_URI, REFERENCE_WIRE_NAME);
	
	public static final String PROCESS_TEMPLATE_CONFIGURATIONS_NAME = "ProcessTemplateConfigurations";
	public static final QName PROCESS_TEMPLATE_CONFIGURATIONS_QNAME = new QName(TIBEX_NS_URI, PROCESS_TEMPLATE_CONFIGURATIONS_NAME);
	
	
	/**
	 * Serializer and deserializer QNames come in pairs in the tibex namespace. The local part of
	 * each serializer QName is written here as a literal, while the matching deserializer QName
	 * takes its local part from a ModelUtil constant.
	 */
	public static final QName SERIALIZER_ACTIVITY_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, "ActivityExtension");
	public static final QName REFERENCE_BINDING_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, "ReferenceBinding");
	public static final QName DESERIALIZER_ACTIVITY_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, ModelUtil.ACTIVITY_EXTENSION_LOCALNAME);
	public static final QName SERIALIZER_EVENTSOURCE_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, "ReceiveEvent");
	public static final QName DESERIALIZER_EVENTSOURCE_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, ModelUtil.RECEIVE_EVENT_ACTIVITY);
	public static final QName SERIALIZER_EXT_ACTIVITY_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, "ExtActivity");
	public static final QName DESERIALIZER_EXT_ACTIVITY_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, ModelUtil.EXT_ACTIVITY);
	public static final QName SERIALIZER_ON_RECEIVE_EVENT_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, "OnReceiveEvent");
	public static final QName DESERIALIZER_ON_RECEIVE_EVENT_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, ModelUtil.ON_RECEIVE_EVENT_EXTENSION_ELEMENT);

	public static final QName SERIALIZER_CRITICAL_SECTION_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, "CriticalSection");
	public static final QName DESERIALIZER_CRITICAL_SECTION_QNAME = new QName(BWExtensionElementUtil.TIBEX_NS_URI, ModelUtil.CRITICAL_SECTION_ELEMENT);
	
	/**
	 * A generic extensibility element QName
	 */
	public static final QName GENERIC_QNAME = new QName("http://www.eclipse.org/wsdl/2003/WSDL","ExtensibilityElement");

	
	/**
	 * Local name for the sca service attribute.
	 */
	public static final String SERVICE_LOCAL_NAME = "service"; 
	
	/**
	 * Local name for the sca reference attribute.
	 */
	public static final String REFERENCE_LOCAL_NAME = "reference";
	
	/**
	 * Local name for ignore attribute.
	 */
	public static final String IGNORE_LOCAL_NAME = "ignore";
	
	/**
	 * Local name for wire attribute.
	 */
	public static final String WIRE_LOCAL_NAME = "wiredByImpl";
	
	/**
	 * Local name for serviceInterface attribute.
	 */
	public static final String SERVICE_INTERFACE_LOCAL_NAME = "serviceInterface";
	
	/**
	 * Local name for referenceInterface attribute.
	 */
	public static final String REFERENCE_INTERFACE_LOCAL_NAME = "referenceInterface";
	
	/**
	 * Local name for SharedResource type attribute.
	 */
	public static final String SHARED_RESOURCE_TYPE_LOCAL_NAME = "sharedResourceType";
	
	/**
	 * Local name for Property element. 
	 */
	public static final String PROPERTY_LOCAL_NAME = "property";
	
	
	/**
	 * Its prefixed form, HOT_UPDATE_ATTRIBUTE_NAME, uses the sca-bpel prefix.
	 */
	public static final String HOT_UPDATE_LOCAL_NAME = "hotUpdate"; 

	
	/**
	 * internal resolves to sca-bpel:internal, but the neighbouring bw5public resolves to
	 * tibex:bw5public. The prefix is chosen per constant, not per group of names.
	 */
	public static final String INTERNAL_LOCAL_NAME = "internal";
	
	public static final String BW5_PUBLIC_LOCAL_NAME = "bw5public";
	
	
	/**
	 * Local name for privateProperty attribute.
	 */
	public static final String PRIVATE_PROPERTY_LOCAL_NAME = "privateProperty";
	/**
	 * Sits beside privateProperty but gets the tibex prefix (tibex:propertySource), whereas
	 * privateProperty gets sca-bpel.
	 */
	public static final String PROPERTY_SOURCE_LOCAL_NAME = "propertySource";
	/**
	 * Local name of the BPEL extension Initate element.
	 */
	public static final String INITIATE_LOCAL_NAME = "Initiate";
	
	/**
	 * QName of the BPEL extension Initiate element.
	 */
	public static final QName INITIATE_QNAME = new QName(TIBEX_NS_URI, INITIATE_LOCAL_NAME);
	
	/**
	 * Local name of the BPEL extension DesignExpression element.
	 */
	public static final String DESIGN_EXPRESSION_LOCAL_NAME = "DesignExpression";
	
	/**
	 * QName of the BPEL extension DesignExpression element.
	 */
	public static final QName DESIGN_EXPRESSION_QNAME = new QName(TIBEX_NS_URI, DESIGN_EXPRESSION_LOCAL_NAME);
	
	
	/**
	 * Local name for conceptFilePath attribute.
	 */
	public static final String CONCEPTFILEPATH_LOCAL_NAME = "conceptFilePath";
	
	/**
	 * Its prefixed form is built from EXTENSION_PREFIX, which holds the same text as TIBEX_NAME,
	 * so it resolves to tibex:label.
	 */
	public static final String LABEL_LOCAL_NAME = "label";


	
	/**
	 * Singular local name inputBinding for the XSLT attribute. It is a different string from the
	 * inputBindings and InputBindings names used in the QNames above.
	 */
	public static final String XSLT_LOCAL_NAME = "inputBinding";
	
	/**
	 * Tags and tags share a namespace and differ only in letter case, so they are two distinct
	 * QNames.
	 */
	public static final QName TAGS_UPPER_QNAME = new QName(TIBEX_NS_URI, "Tags");
	
	public static final QName TAGS_QNAME = new QName(TIBEX_NS_URI, "tags");
	/**
	 * Service name attribute.
	 */
	public static final String SERVICE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + SERVICE_LOCAL_NAME;
	
	/**
	 * Reference name attribute.
	 */
	public static final String REFERENCE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + REFERENCE_LOCAL_NAME;
	
	/**
	 * Ignore attribute.
	 */
	public static final String IGNORE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + IGNORE_LOCAL_NAME;
	
	/**
	 * Wire attribute
	 */
	public static final String WIRE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + WIRE_LOCAL_NAME;
	
	/**
	 * Service interface attribute.
	 */
	public static final String SERVICE_INTERFACE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + SERVICE_INTERFACE_LOCAL_NAME;
	
	/**
	 * Reference interface attribute.
	 */
	public static final String REFERENCE_INTERFACE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + REFERENCE_INTERFACE_LOCAL_NAME;
	
	/**
	 * Private property attribute.
	 */
	public static final String PRIVATE_PROPERTY_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + PRIVATE_PROPERTY_LOCAL_NAME;
	
	/**
	 * Each prefixed name is built as prefix + ":" + local name from final String constants, which
	 * makes it a compile-time constant that Java inlines into calling classes; changing a value
	 * here needs those callers recompiled to take effect.
	 */
	public static final String PROPERTY_SOURCE_ATTRIBUTE_NAME = TIBEX_NAME + ":" + PROPERTY_SOURCE_LOCAL_NAME;
	public static final String CONCEPTFILEPATH_ATTRIBUTE_NAME = TIBEX_NAME + ":" + CONCEPTFILEPATH_LOCAL_NAME;
	
	/**
	 * Property element name.
	 */
	public static final String PROPERTY_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + PROPERTY_LOCAL_NAME;
	
	
	/**
	 * Uses the sca-bpel prefix even though BW5_PUBLIC_ATTRIBUTE_NAME on the next line uses tibex.
	 */
	public static final String INTERNAL_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + INTERNAL_LOCAL_NAME;
	
	public static final String BW5_PUBLIC_ATTRIBUTE_NAME = TIBEX_NAME + ":" + BW5_PUBLIC_LOCAL_NAME;
			
	/**
	 * Listed in both lookup maps: getFullName("hotUpdate") returns sca-bpel:hotUpdate, and known
	 * of that string returns true.
	 */
	public static final String HOT_UPDATE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + HOT_UPDATE_LOCAL_NAME;
	
	/**
	 * Resolves to sca-bpel:sharedResourceType and is present in both maps.
	 */
	public static final String SHARED_RESOURCE_TYPE_ATTRIBUTE_NAME = SCA_BPEL_NAME + ":" + SHARED_RESOURCE_TYPE_LOCAL_NAME;

	/**
	 * Constants for values of SCA-BPEL attributes.
	 */
	public static final String SCA_BPEL_TRUE = "true";
	public static final String SCA_BPEL_FALSE = "false";
	public static final String SCA_BPEL_YES = "yes";
	public static final String SCA_BPEL_NO = "no";
	/**
	 * Bpel Extension prefix.
	 */
	public static final String EXTENSION_PREFIX = TIBEX_NAME;
	/**
	 * Language specifications.
	 */
	public static final String XSLT_1_LANGUAGE = "urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0";	
	public static final String XPATH_1_LANGUAGE = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0";
	public static final String XPATH_2_LANGUAGE = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0";
	
	/**
	 * Bpel Extension namespace.
	 */
	public static final String EXTENSION_NAMESPACE_URI = TIBEX_NS_URI;
		
	/**
	 * Resolves to tibex:inputBinding, because EXTENSION_PREFIX is TIBEX_NAME.
	 */
	public static final String XSLT_ATTRIBUTE_NAME = EXTENSION_PREFIX + ":" + XSLT_LOCAL_NAME;
	
	/**
	 * Local names of tibex activity attributes. Each one from here to
	 * COERCION_LOCAL_NAME_VARIABLE_LIST has a prefixed partner below and an entry in both lookup
	 * maps.
	 */
	public static final String ACTIVITY_TYPE_ID_LOCAL_NAME = "activityTypeId";
	public static final String SCHEMA_TYPE_LOCAL_NAME = "schemaType";
	public static final String XPDLID_LOCAL_NAME = "xpdlId";
	public static final String GROUP_LOCAL_NAME = "group";
	public static final String RESET_VARIABLE_LOCAL_NAME = "reset";
	public static final String COUNTER_NAME_LOCAL_NAME = "counterName";
	public static final String HALT_ON_ERROR_LOCAL_NAME = "haltOnError";
	public static final String MAX_RETRY_NUM_LOCAL_NAME = "maxNumberOfRetries";
	public static final String RETRY_INTERVAL_SEC_LOCAL_NAME = "retryIntervalInSeconds";
	public static final String RETRY_INTERVAL_INCREMENT_SEC_LOCAL_NAME = "retryIntervalIncrementInSeconds";
	public static final String CONSTRUCTOR_LOCAL_NAME = "constructor";
	/**
	 * The local name is the bare word timeout, so getFullName("timeout") returns tibex:timeout.
	 */
	public static final String INVOKE_TIMEOUT_LOCAL_NAME = "timeout";
	public static final String COPY_OF_LOCAL_NAME = "copyOf";
	public static final String COERCION_LOCAL_NAME = "coercion";
	/**
	 * The numbered coercion variants 1 to 5 are independent names. Each has its own prefixed form
	 * and its own entry in each map; none is derived from another.
	 */
	public static final String COERCION_LOCAL_NAME1 = "coercion1";
	public static final String COERCION_LOCAL_NAME2 = "coercion2";
	public static final String COERCION_LOCAL_NAME3 = "coercion3";
	public static final String COERCION_LOCAL_NAME4 = "coercion4";
	public static final String COERCION_LOCAL_NAME5 = "coercion5";
	public static final String COERCION_LOCAL_NAME_SEQUENCE_KEY = "coercion_sequenceKey";
	public static final String COERCION_LOCAL_NAME_CUSTOM_JOB = "coercion_customJob";
	public static final String COERCION_LOCAL_NAME_ACTIVITY_TIMEOUT = "coercion_activityTimeout";
	public static final String COERCION_LOCAL_NAME_CONDITION = "coercion_condition";
	public static final String COERCION_LOCAL_NAME_START_COUNTER = "coercion_startCounter";
	public static final String COERCION_LOCAL_NAME_FINAL_COUNTER = "coercion_finalCounter";
	public static final String COERCION_LOCAL_NAME_VARIABLE_LIST = "coercion_variableList";
	
	/**
	 * Worked example of the pattern: MAX_RETRY_NUM_ATTRIBUTE_NAME is tibex + ":" +
	 * maxNumberOfRetries, which gives tibex:maxNumberOfRetries.
	 */
	public static final String ACTIVITY_TYPE_ID_ATTRIBUTE_NAME = TIBEX_NAME + ":" + ACTIVITY_TYPE_ID_LOCAL_NAME;
	public static final String SCHEMA_TYPE_ATTRIBUTE_NAME = TIBEX_NAME + ":" + SCHEMA_TYPE_LOCAL_NAME;
	public static final String XPDLID_ATTRIBUTE_NAME = TIBEX_NAME + ":" + XPDLID_LOCAL_NAME;
	public static final String GROUP_ATTRIBUTE_NAME = TIBEX_NAME + ":" + GROUP_LOCAL_NAME;
	public static final String RESET_VARIABLE_ATTRIBUTE_NAME = TIBEX_NAME + ":" + RESET_VARIABLE_LOCAL_NAME;
	public static final String COUNTER_NAME_ATTRIBUTE_NAME = TIBEX_NAME + ":" + COUNTER_NAME_LOCAL_NAME;
	public static final String HALT_ON_ERROR_ATTRIBUTE_NAME = TIBEX_NAME + ":" + HALT_ON_ERROR_LOCAL_NAME;
	public static final String MAX_RETRY_NUM_ATTRIBUTE_NAME = TIBEX_NAME + ":" + MAX_RETRY_NUM_LOCAL_NAME;
	public static final String RETRY_INTERVAL_SEC_ATTRIBUTE_NAME = TIBEX_NAME + ":" + RETRY_INTERVAL_SEC_LOCAL_NAME;
	public static final String RETRY_INTERVAL_INCREMENT_SEC_ATTRIBUTE_NAME = TIBEX_NAME + ":" + RETRY_INTERVAL_INCREMENT_SEC_LOCAL_NAME;
	public static final String CONSTRUCTOR_ATTRIBUTE_NAME = TIBEX_NAME + ":" + CONSTRUCTOR_LOCAL_NAME;
	public static final String INVOKE_TIMEOUT_ATTRIBUTE_NAME = TIBEX_NAME + ":" + INVOKE_TIMEOUT_LOCAL_NAME;
	public static final String COPY_OF_ATTRIBUTE_NAME = TIBEX_NAME + ":" + COPY_OF_LOCAL_NAME;
	public static final String COERCION_ATTRIBUTE_NAME = TIBEX_NAME + ":" + COERCION_LOCAL_NAME;
	public static final String COERCION_ATTRIBUTE_NAME1 = TIBEX_NAME + ":" + COERCION_LOCAL_NAME1;
	public static final String COERCION_ATTRIBUTE_NAME2 = TIBEX_NAME + ":" + COERCION_LOCAL_NAME2;
	public static final String COERCION_ATTRIBUTE_NAME3 = TIBEX_NAME + ":" + COERCION_LOCAL_NAME3;
	public static final String COERCION_ATTRIBUTE_NAME4 = TIBEX_NAME + ":" + COERCION_LOCAL_NAME4;
	public static final String COERCION_ATTRIBUTE_NAME5 = TIBEX_NAME + ":" + COERCION_LOCAL_NAME5;
	public static final String COERCION_ATTRIBUTE_SEQUENCE_KEY = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_SEQUENCE_KEY;
	public static final String COERCION_ATTRIBUTE_CUSTOM_JOB = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_CUSTOM_JOB;
	public static final String COERCION_ATTRIBUTE_ACTIVITY_TIMEOUT = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_ACTIVITY_TIMEOUT;	
	public static final String COERCION_ATTRIBUTE_CONDITION = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_CONDITION;
	public static final String COERCION_ATTRIBUTE_START_COUNTER = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_START_COUNTER;
	public static final String COERCION_ATTRIBUTE_FINAL_COUNTER = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_FINAL_COUNTER;
	public static final String COERCION_ATTRIBUTE_VARIABLE_LIST = TIBEX_NAME + ":" + COERCION_LOCAL_NAME_VARIABLE_LIST;

	
	/**
	 * linkType is registered in both maps, so it resolves to tibex:linkType and is reported as
	 * known.
	 */
	public static final String LINK_TYPE_LOCAL_NAME = "linkType";
	public static final String LINK_TYPE_ATTRIBUTE_NAME = TIBEX_NAME + ":" + LINK_TYPE_LOCAL_NAME;
	
	/**
	 * parameter is in fullNames but not in knownNames. getFullName("parameter") returns
	 * tibex:parameter, but known("tibex:parameter") returns false.
	 */
	public static final String PARAMETER_LOCAL_NAME = "parameter";
	public static final String PARAMETER_ATTRIBUTE_NAME = TIBEX_NAME + ":" + PARAMETER_LOCAL_NAME;
	
	/*
	 * Fault template properties.
	 */
	public static final String LABEL_ATTRIBUTE_NAME = EXTENSION_PREFIX  + ":" + LABEL_LOCAL_NAME;
	/**
	 * faultDetailsVar is the attribute's local name. FaultDetails is a separate value, which is
	 * reused below as the element name.
	 */
	public static final String FAULT_DETAILS_VAR_LOCAL_NAME = "faultDetailsVar";
	public static final String FAULT_DETAILS_VAR_NAME = "FaultDetails";
	public static final String FAULT_DETAILS_VAR_ATTRIBUTE_NAME = EXTENSION_PREFIX  + ":" + FAULT_DETAILS_VAR_LOCAL_NAME;
	/**
	 * Points at the same string as FAULT_DETAILS_VAR_NAME, so the element name and the variable
	 * name are always identical.
	 */
	public static final String FAULT_DETAILS_ELEMENT_NAME = FAULT_DETAILS_VAR_NAME;
	
	public static final String FAULT_NAME_VAR_LOCAL_NAME = "faultNameVar";
	public static final String FAULT_NAME_VAR_NAME = "FaultName";
	public static final String FAULT_NAME_VAR_ATTRIBUTE_NAME = EXTENSION_PREFIX  + ":" + FAULT_NAME_VAR_LOCAL_NAME;
	/**
	 * As with FaultDetails, the element name here is the same string as FAULT_NAME_VAR_NAME.
	 */
	public static final String FAULT_NAME_ELEMENT_NAME = FAULT_NAME_VAR_NAME;
	
	/**
	 * migrate and cancel are both in both maps, resolving to tibex:migrate and tibex:cancel.
	 */
	public static final String MIGRATE_LOCAL_NAME = "migrate";
	public static final String MIGRATE_ATTRIBUTE_NAME = EXTENSION_PREFIX  + ":" + MIGRATE_LOCAL_NAME;
	
	public static final String CANCEL_LOCAL_NAME = "cancel";
	public static final String CANCEL_ATTRIBUTE_NAME = EXTENSION_PREFIX  + ":" + CANCEL_LOCAL_NAME;
	
	/**
	 * txGroup is in both maps and resolves to tibex:txGroup.
	 */
	public static final String TX_GROUP_LOCAL_NAME = "txGroup";
	public static final String TX_GROUP_ATTRIBUTE_NAME = EXTENSION_PREFIX + ":" + TX_GROUP_LOCAL_NAME;
	
	/**
	 * register, like parameter, is only in fullNames. It resolves to tibex:register, but known
	 * returns false for that string.
	 */
	public static final String REGISTER_LOCAL_NAME = "register";
	public static final String REGISTER_ATTRIBUTE_NAME = EXTENSION_PREFIX  + ":" + REGISTER_LOCAL_NAME;

	/**
	 * These fields are public static but not final, so they are not compile-time constants.
	 * Readers get whatever value the field holds at the time they read it, and any code can
	 * reassign it.
	 */
	public static String ACCUMULATE_OUTPUT_NS ="http://tns.tibco.com/bw/palette/internal/accumulateoutput";
	public static String ERROR_LINK_HANDLER_NS = "http://tns.tibco.com/bw/palette/internal/errorlinkhandler";
	public static String ERROR_LINK_HANDLER_ROOT_ELEMENT_NAME = "ErrorLinkHandlerFaultData";
	public static String ERROR_LINK_HANDLER_ROOT_TYPE_NAME = "ErrorLinkHandlerFaultDataType";
	public static String ACTIVITY_ERROR_NS = "http://tns.tibco.com/bw/palette/internal/activityerror";
	public static String ACTIVITY_ERROR_ROOT_ELEMENT_NAME = "ActivityErrorData";
	public static String ACTIVITY_ERROR_ROOT_TYPE_NAME = "ActivityErrorDataType";
	
	/**
	 * These fault namespaces take part in neither lookup method.
	 */
	public static String INTERNAL_FAULT_NS = "http://schemas.tibco.com/bw/pe/plugin/5.0/exceptions"; 
	public static String FAULT_NS="http://tns.tibco.com/bw/fault";
	public static String INVOKE_DEFAULT_HANDLER_NS="http://schemas.tibco.com/bw/plugins/basic/6.0/invokefaults";
	public static String INVOKE_CUSTOM_FAULT_NS_PREFIX="http://tns.tibco.com/bw/soapcustomfaults"; 
	public static String HTTP_FAULT_HANDLER_NS="http://schemas.tibco.com/bw/plugins/http/5.0/httpExceptions"; 

	/**
	 * Both maps are null until their method's first call. knownNames uses its keys only as a set
	 * of names, with empty-string values acting as presence markers. fullNames maps a bare local
	 * name to its prefixed form.
	 */
	private static Map<String, String> knownNames = null;
	private static Map<String, String> fullNames = null;
	/**
	 * Returns the full name to be used in a bpel process (eg "tibex:conceptFilePath") for the given local name (eg "conceptFilePath")
	 */
	public static synchronized String getFullName(String localName){
		// The null check and the fill both run while the class lock is held. Without that, two
		// first callers could both build the map, or one could read it while it is still partly
		// filled.
		if (fullNames == null){
			fullNames = new HashMap<String, String>();
			fullNames.put(SERVICE_LOCAL_NAME, SERVICE_ATTRIBUTE_NAME);
			fullNames.put(REFERENCE_LOCAL_NAME, REFERENCE_ATTRIBUTE_NAME);
			fullNames.put(IGNORE_LOCAL_NAME, IGNORE_ATTRIBUTE_NAME);
			fullNames.put(WIRE_LOCAL_NAME, WIRE_ATTRIBUTE_NAME);
			fullNames.put(SERVICE_INTERFACE_LOCAL_NAME, SERVICE_INTERFACE_ATTRIBUTE_NAME);
			fullNames.put(REFERENCE_INTERFACE_LOCAL_NAME, REFERENCE_INTERFACE_ATTRIBUTE_NAME);
			fullNames.put(PROPERTY_LOCAL_NAME, PROPERTY_ATTRIBUTE_NAME);
			fullNames.put(INTERNAL_LOCAL_NAME, INTERNAL_ATTRIBUTE_NAME);
			fullNames.put(BW5_PUBLIC_LOCAL_NAME, BW5_PUBLIC_ATTRIBUTE_NAME);
			fullNames.put(HOT_UPDATE_LOCAL_NAME, HOT_UPDATE_ATTRIBUTE_NAME);
			fullNames.put(SHARED_RESOURCE_TYPE_LOCAL_NAME, SHARED_RESOURCE_TYPE_ATTRIBUTE_NAME);
			fullNames.put(XSLT_LOCAL_NAME, XSLT_ATTRIBUTE_NAME);
			fullNames.put(GROUP_LOCAL_NAME, GROUP_ATTRIBUTE_NAME);
			fullNames.put(RESET_VARIABLE_LOCAL_NAME, RESET_VARIABLE_ATTRIBUTE_NAME);
			fullNames.put(COUNTER_NAME_LOCAL_NAME, COUNTER_NAME_ATTRIBUTE_NAME);
			fullNames.put(LABEL_LOCAL_NAME, LABEL_ATTRIBUTE_NAME);
			fullNames.put(LINK_TYPE_LOCAL_NAME, LINK_TYPE_ATTRIBUTE_NAME);
			fullNames.put(PRIVATE_PROPERTY_LOCAL_NAME, PRIVATE_PROPERTY_ATTRIBUTE_NAME);
			fullNames.put(PROPERTY_SOURCE_LOCAL_NAME, PROPERTY_SOURCE_ATTRIBUTE_NAME);
			fullNames.put(CONCEPTFILEPATH_LOCAL_NAME, CONCEPTFILEPATH_ATTRIBUTE_NAME);
			fullNames.put(FAULT_DETAILS_VAR_LOCAL_NAME, FAULT_DETAILS_VAR_ATTRIBUTE_NAME);
			fullNames.put(FAULT_NAME_VAR_LOCAL_NAME, FAULT_NAME_VAR_ATTRIBUTE_NAME);
			fullNames.put(MIGRATE_LOCAL_NAME, MIGRATE_ATTRIBUTE_NAME);
			fullNames.put(CANCEL_LOCAL_NAME, CANCEL_ATTRIBUTE_NAME);
			fullNames.put(HALT_ON_ERROR_LOCAL_NAME, HALT_ON_ERROR_ATTRIBUTE_NAME);
			fullNames.put(MAX_RETRY_NUM_LOCAL_NAME, MAX_RETRY_NUM_ATTRIBUTE_NAME);
			fullNames.put(RETRY_INTERVAL_SEC_LOCAL_NAME, RETRY_INTERVAL_SEC_ATTRIBUTE_NAME);
			fullNames.put(RETRY_INTERVAL_INCREMENT_SEC_LOCAL_NAME, RETRY_INTERVAL_INCREMENT_SEC_ATTRIBUTE_NAME);
			fullNames.put(ACTIVITY_TYPE_ID_LOCAL_NAME, ACTIVITY_TYPE_ID_ATTRIBUTE_NAME);
			fullNames.put(SCHEMA_TYPE_LOCAL_NAME, SCHEMA_TYPE_ATTRIBUTE_NAME);
			fullNames.put(XPDLID_LOCAL_NAME, XPDLID_ATTRIBUTE_NAME);
			fullNames.put(CONSTRUCTOR_LOCAL_NAME, CONSTRUCTOR_ATTRIBUTE_NAME);
			fullNames.put(INVOKE_TIMEOUT_LOCAL_NAME, INVOKE_TIMEOUT_ATTRIBUTE_NAME);
			fullNames.put(COPY_OF_LOCAL_NAME, COPY_OF_ATTRIBUTE_NAME);
			fullNames.put(COERCION_LOCAL_NAME, COERCION_ATTRIBUTE_NAME);
			fullNames.put(COERCION_LOCAL_NAME1, COERCION_ATTRIBUTE_NAME1);
			fullNames.put(COERCION_LOCAL_NAME2, COERCION_ATTRIBUTE_NAME2);
			fullNames.put(COERCION_LOCAL_NAME3, COERCION_ATTRIBUTE_NAME3);
			fullNames.put(COERCION_LOCAL_NAME4, COERCION_ATTRIBUTE_NAME4);
			fullNames.put(COERCION_LOCAL_NAME5, COERCION_ATTRIBUTE_NAME5);
			fullNames.put(COERCION_LOCAL_NAME_SEQUENCE_KEY, COERCION_ATTRIBUTE_SEQUENCE_KEY);
			fullNames.put(COERCION_LOCAL_NAME_CUSTOM_JOB, COERCION_ATTRIBUTE_CUSTOM_JOB);
			fullNames.put(COERCION_LOCAL_NAME_ACTIVITY_TIMEOUT, COERCION_ATTRIBUTE_ACTIVITY_TIMEOUT);
			fullNames.put(COERCION_LOCAL_NAME_CONDITION, COERCION_ATTRIBUTE_CONDITION);
			fullNames.put(COERCION_LOCAL_NAME_START_COUNTER, COERCION_ATTRIBUTE_START_COUNTER);
			fullNames.put(COERCION_LOCAL_NAME_FINAL_COUNTER, COERCION_ATTRIBUTE_FINAL_COUNTER);
			fullNames.put(COERCION_LOCAL_NAME_VARIABLE_LIST, COERCION_ATTRIBUTE_VARIABLE_LIST);
			fullNames.put(TX_GROUP_LOCAL_NAME, TX_GROUP_ATTRIBUTE_NAME);
			fullNames.put(REGISTER_LOCAL_NAME, REGISTER_ATTRIBUTE_NAME);
			fullNames.put(PARAMETER_LOCAL_NAME, PARAMETER_ATTRIBUTE_NAME);
		}
		// Lookup is an exact string match on the local name; callers must handle a null result for
		// unknown names.
		return fullNames.get(localName);
	}
	/**
	 * Returns true only if fullName exactly matches one of the 48 prefixed names listed below.
	 * Matching is by literal text, so the same attribute written under another prefix, for example
	 * x:reference, returns false. A null argument also returns false.
	 */
	public static synchronized boolean known(String fullName){
		
		// Filled lazily under the class lock, in the same way as fullNames. The lock is shared
		// with getFullName, so the two methods never run at the same time.
		if (knownNames == null){
			knownNames = new HashMap<String, String>();
			// Every value is the empty string, so get returns non-null exactly for the listed
			// names.
			knownNames.put(SERVICE_ATTRIBUTE_NAME, "");			
			knownNames.put(REFERENCE_ATTRIBUTE_NAME, "");
			knownNames.put(IGNORE_ATTRIBUTE_NAME, "");
			knownNames.put(HOT_UPDATE_ATTRIBUTE_NAME, "");
			knownNames.put(WIRE_ATTRIBUTE_NAME, "");
			knownNames.put(SERVICE_INTERFACE_ATTRIBUTE_NAME, "");
			knownNames.put(REFERENCE_INTERFACE_ATTRIBUTE_NAME, "");
			knownNames.put(PROPERTY_ATTRIBUTE_NAME, "");
			knownNames.put(INTERNAL_ATTRIBUTE_NAME, "");
			knownNames.put(BW5_PUBLIC_ATTRIBUTE_NAME, "");
			knownNames.put(XSLT_ATTRIBUTE_NAME, "");
			knownNames.put(SHARED_RESOURCE_TYPE_ATTRIBUTE_NAME, "");
			knownNames.put(LABEL_ATTRIBUTE_NAME, "");
			knownNames.put(LINK_TYPE_ATTRIBUTE_NAME, "");
			knownNames.put(PRIVATE_PROPERTY_ATTRIBUTE_NAME, "");
			knownNames.put(PROPERTY_SOURCE_ATTRIBUTE_NAME, "");
			knownNames.put(FAULT_DETAILS_VAR_ATTRIBUTE_NAME, "");
			knownNames.put(FAULT_NAME_VAR_ATTRIBUTE_NAME, "");
			knownNames.put(CONCEPTFILEPATH_ATTRIBUTE_NAME, "");
			knownNames.put(MIGRATE_ATTRIBUTE_NAME, "");
			knownNames.put(CANCEL_ATTRIBUTE_NAME, "");
			knownNames.put(HALT_ON_ERROR_ATTRIBUTE_NAME, "");
			knownNames.put(MAX_RETRY_NUM_ATTRIBUTE_NAME, "");
			knownNames.put(RETRY_INTERVAL_SEC_ATTRIBUTE_NAME, "");
			knownNames.put(RETRY_INTERVAL_INCREMENT_SEC_ATTRIBUTE_NAME, "");
			knownNames.put(ACTIVITY_TYPE_ID_ATTRIBUTE_NAME, "");
			knownNames.put(SCHEMA_TYPE_ATTRIBUTE_NAME, "");
			knownNames.put(XPDLID_ATTRIBUTE_NAME, "");
			knownNames.put(CONSTRUCTOR_ATTRIBUTE_NAME, "");
			knownNames.put(INVOKE_TIMEOUT_ATTRIBUTE_NAME, "");
			knownNames.put(COPY_OF_ATTRIBUTE_NAME, "");
			knownNames.put(COERCION_ATTRIBUTE_NAME, "");
			knownNames.put(COERCION_ATTRIBUTE_NAME1, "");
			knownNames.put(COERCION_ATTRIBUTE_NAME2, "");
			knownNames.put(COERCION_ATTRIBUTE_NAME3, "");
			knownNames.put(COERCION_ATTRIBUTE_NAME4, "");
			knownNames.put(COERCION_ATTRIBUTE_NAME5, "");
			knownNames.put(COERCION_ATTRIBUTE_SEQUENCE_KEY, "");
			knownNames.put(COERCION_ATTRIBUTE_CUSTOM_JOB, "");
			knownNames.put(COERCION_ATTRIBUTE_ACTIVITY_TIMEOUT, "");
			knownNames.put(COERCION_ATTRIBUTE_CONDITION, "");
			knownNames.put(COERCION_ATTRIBUTE_START_COUNTER, "");
			knownNames.put(COERCION_ATTRIBUTE_FINAL_COUNTER, "");
			knownNames.put(COERCION_ATTRIBUTE_VARIABLE_LIST, "");			
			knownNames.put(GROUP_ATTRIBUTE_NAME, "");
			knownNames.put(RESET_VARIABLE_ATTRIBUTE_NAME, "");
			knownNames.put(COUNTER_NAME_ATTRIBUTE_NAME, "");
			knownNames.put(TX_GROUP_ATTRIBUTE_NAME, "");

		}if (knownNames.get(fullName) != null){
			return true;
		}
		return false;
	}
}
