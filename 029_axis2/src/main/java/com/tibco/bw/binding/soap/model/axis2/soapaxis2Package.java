/*
 * Describes, for the Eclipse Modeling Framework, the metamodel of SOAP binding configuration:
 * bindings, operation and message configurations, message parts, HTTP and JMS transport settings,
 * context mappings, attachment persistence and the enumerations they use. Reflective code finds a
 * classifier by its int ID (0 to 32) and a structural feature by its per-class int ID, and it gets
 * the matching EClass, EAttribute, EReference or EEnum objects from the getters of the single
 * package object eINSTANCE. The nested Literals interface holds those same objects as constants,
 * so callers need not call the getters. All shared state sits in eINSTANCE, which
 * soapaxis2PackageImpl.init() supplies once, when the interface is initialized. The int constants
 * are compile-time constants and are inlined into callers, so reading them does not start that
 * initialization, while any getter call or Literals field does.
 */
package com.tibco.bw.binding.soap.model.axis2;

import com.tibco.bw.binding.soap.model.axis2.impl.soapaxis2PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Because it extends EPackage, eINSTANCE also answers the generic EPackage queries (name,
 * namespace URI, list of classifiers, factory) that EMF resources and registries use to read and
 * write model instances.
 */
public interface soapaxis2Package extends EPackage  {
	/**
	 * Simple name of the package, returned through the EPackage name of eINSTANCE.
	 */
	static final String eNAME = "axis2";
	/**
	 * Namespace URI of the package. EMF registers packages under their namespace URI and writes it
	 * into serialized models, so changing this string stops models saved under the old URI from
	 * resolving to this package.
	 */
	static final String eNS_URI = "http://xsd.tns.tibco.com/bw/models/binding/soap/axis2";
	/**
	 * Namespace prefix that EMF XML serialization can use for elements of this package's
	 * namespace.
	 */
	static final String eNS_PREFIX = "axis2";
	/**
	 * Set during interface initialization. The first access to a non-constant member starts it,
	 * such as eINSTANCE itself or any Literals field, and it runs at most once per class loader.
	 * If init() throws, the first access fails with ExceptionInInitializerError and every later
	 * access fails with NoClassDefFoundError.
	 */
	soapaxis2Package eINSTANCE = soapaxis2PackageImpl.init();
	/**
	 * Classifier IDs are the positions of the classifiers in the package: classes take 0 to 23 and
	 * enumerations take 24 to 32. They are declared out of order, so BINDING_TYPE is 2 even though
	 * EXTENSIBLE_OBJECT (0) and EXTENDED_ATTRIBUTE (1) appear further down. Reflective code
	 * compares these values with EClassifier.getClassifierID(), so each value has to stay equal to
	 * its classifier's actual index.
	 */
	int BINDING_TYPE = 2;
	int SOAP_BINDING = 3;
	int SOAP_SERVICE_BINDING = 4;
	int SOAP_REFERENCE_BINDING = 5;
	/**
	 * Classifier 0. It has one feature, the extended-attributes reference at feature ID 0.
	 */
	int EXTENSIBLE_OBJECT = 0;
	/**
	 * Feature IDs number the features of one class from 0 upward. The matching FEATURE_COUNT
	 * constant is one past the highest ID, so it can size per-class arrays or bound a loop over
	 * feature IDs.
	 */
	int EXTENSIBLE_OBJECT__EXTENDED_ATTRIBUTES = 0;
	/**
	 * One feature, so the only valid feature ID for this class is 0.
	 */
	int EXTENSIBLE_OBJECT_FEATURE_COUNT = 1;
	/**
	 * Classifier IDs 6 to 20 cover the operation, message, part and transport configuration
	 * classes in declaration order. TRANSPORT_CONFIGURATION (17) is followed by its HTTP (18), JMS
	 * inbound (19) and JMS outbound (20) variants.
	 */
	int SOAP_OPERATION_CONFIGURATION = 6;
	int SOAP_OPERATION_CONTEXT_MAPPINGS = 7;
	int SOAP_MESSAGE_CONFIGURATION = 8;
	int MESSAGE_PART_CONFIGURATION = 9;
	int SOAP_MESSAGE_PART_CONFIGURATION = 10;
	int HEADER_PART_CONFIGURATION = 11;
	int UNDESCRIBED_HEADER_CONFIGURATION = 12;
	int BODY_PART_CONFIGURATION = 13;
	int FAULT_PART_CONFIGURATION = 14;
	int MIME_PART_CONFIGURATION = 15;
	int MIME_REFERENCE_PART_CONFIGURATION = 16;
	int TRANSPORT_CONFIGURATION = 17;
	int HTTP_TRANSPORT_CONFIGURATION = 18;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION = 19;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION = 20;
	/**
	 * Classifier 1 is a name and value pair. NAME is 0 and VALUE is 1, which gives a feature count
	 * of 2.
	 */
	int EXTENDED_ATTRIBUTE = 1;
	int EXTENDED_ATTRIBUTE__NAME = 0;
	int EXTENDED_ATTRIBUTE__VALUE = 1;
	int EXTENDED_ATTRIBUTE_FEATURE_COUNT = 2;
	/**
	 * BINDING_TYPE (classifier 2) has three attributes: namespace 0, encoding 1 and style 2, so
	 * its count is 3.
	 */
	int BINDING_TYPE__NAMESPACE = 0;
	int BINDING_TYPE__ENCODING = 1;
	int BINDING_TYPE__STYLE = 2;
	int BINDING_TYPE_FEATURE_COUNT = 3;
	/**
	 * SOAP_BINDING uses feature IDs 0 to 19. IDs 0 to 5 (policy set names, intents, policy set
	 * locations, policy sets, name, URI) have no getter or Literals entry in this interface and
	 * can only be reached through the generic EClass feature lookup.
	 */
	int SOAP_BINDING__POLICY_SET_NAMES = 0;
	int SOAP_BINDING__INTENTS = 1;
	int SOAP_BINDING__POLICY_SET_LOCATIONS = 2;
	int SOAP_BINDING__POLICY_SETS = 3;
	int SOAP_BINDING__NAME = 4;
	int SOAP_BINDING__URI = 5;
	/**
	 * The same extended-attributes feature is ID 6 here but ID 0 in EXTENSIBLE_OBJECT. A feature
	 * ID only has meaning together with its class, so always use the constant prefixed by the
	 * class of the object being handled.
	 */
	int SOAP_BINDING__EXTENDED_ATTRIBUTES = 6;
	int SOAP_BINDING__DESCRIPTION = 7;
	int SOAP_BINDING__TARGET_NAMESPACE = 8;
	int SOAP_BINDING__SOAP_VERSION = 9;
	int SOAP_BINDING__PORT_TYPE_QNAME = 10;
	int SOAP_BINDING__TRANSPORT_BINDING_TYPE = 11;
	int SOAP_BINDING__BINDING_TYPE = 12;
	int SOAP_BINDING__INBOUND_CONFIGURATION = 13;
	int SOAP_BINDING__OPERATION_CONFIGURATION = 14;
	int SOAP_BINDING__OUTBOUND_CONFIGURATION = 15;
	int SOAP_BINDING__ATTACHMENT_STYLE = 16;
	/**
	 * Model version, at ID 17. Together with the persistence configuration reference at 18, it
	 * sits between the outbound configuration and the port type WSDL location.
	 */
	int SOAP_BINDING__MODEL_VERSION = 17;
	int SOAP_BINDING__PERSISTENCE_CONFIGURATION = 18;
	int SOAP_BINDING__PORT_TYPE_WSDL_LOCATION = 19;
	/**
	 * Twenty features, IDs 0 to 19. A feature added to SOAP_BINDING shifts this count and must be
	 * reflected in the service and reference binding numbering below, which repeats these IDs.
	 */
	int SOAP_BINDING_FEATURE_COUNT = 20;
	/**
	 * SOAP_SERVICE_BINDING repeats SOAP_BINDING index for index from 0 to 19 and adds no feature.
	 * Its count is also 20, and the interface offers only its EClass getter.
	 */
	int SOAP_SERVICE_BINDING__POLICY_SET_NAMES = 0;
	int SOAP_SERVICE_BINDING__INTENTS = 1;
	int SOAP_SERVICE_BINDING__POLICY_SET_LOCATIONS = 2;
	int SOAP_SERVICE_BINDING__POLICY_SETS = 3;
	int SOAP_SERVICE_BINDING__NAME = 4;
	int SOAP_SERVICE_BINDING__URI = 5;
	int SOAP_SERVICE_BINDING__EXTENDED_ATTRIBUTES = 6;
	int SOAP_SERVICE_BINDING__DESCRIPTION = 7;
	int SOAP_SERVICE_BINDING__TARGET_NAMESPACE = 8;
	int SOAP_SERVICE_BINDING__SOAP_VERSION = 9;
	int SOAP_SERVICE_BINDING__PORT_TYPE_QNAME = 10;
	int SOAP_SERVICE_BINDING__TRANSPORT_BINDING_TYPE = 11;
	int SOAP_SERVICE_BINDING__BINDING_TYPE = 12;
	int SOAP_SERVICE_BINDING__INBOUND_CONFIGURATION = 13;
	int SOAP_SERVICE_BINDING__OPERATION_CONFIGURATION = 14;
	int SOAP_SERVICE_BINDING__OUTBOUND_CONFIGURATION = 15;
	int SOAP_SERVICE_BINDING__ATTACHMENT_STYLE = 16;
	int SOAP_SERVICE_BINDING__MODEL_VERSION = 17;
	int SOAP_SERVICE_BINDING__PERSISTENCE_CONFIGURATION = 18;
	int SOAP_SERVICE_BINDING__PORT_TYPE_WSDL_LOCATION = 19;
	/**
	 * Equal to SOAP_BINDING_FEATURE_COUNT, because the service binding adds nothing to the twenty
	 * shared features.
	 */
	int SOAP_SERVICE_BINDING_FEATURE_COUNT = 20;
	/**
	 * SOAP_REFERENCE_BINDING keeps the twenty shared IDs 0 to 19 unchanged, so generic code
	 * written against SOAP_BINDING IDs also reads these fields of a reference binding.
	 */
	int SOAP_REFERENCE_BINDING__POLICY_SET_NAMES = 0;
	int SOAP_REFERENCE_BINDING__INTENTS = 1;
	int SOAP_REFERENCE_BINDING__POLICY_SET_LOCATIONS = 2;
	int SOAP_REFERENCE_BINDING__POLICY_SETS = 3;
	int SOAP_REFERENCE_BINDING__NAME = 4;
	int SOAP_REFERENCE_BINDING__URI = 5;
	int SOAP_REFERENCE_BINDING__EXTENDED_ATTRIBUTES = 6;
	int SOAP_REFERENCE_BINDING__DESCRIPTION = 7;
	int SOAP_REFERENCE_BINDING__TARGET_NAMESPACE = 8;
	int SOAP_REFERENCE_BINDING__SOAP_VERSION = 9;
	int SOAP_REFERENCE_BINDING__PORT_TYPE_QNAME = 10;
	int SOAP_REFERENCE_BINDING__TRANSPORT_BINDING_TYPE = 11;
	int SOAP_REFERENCE_BINDING__BINDING_TYPE = 12;
	int SOAP_REFERENCE_BINDING__INBOUND_CONFIGURATION = 13;
	int SOAP_REFERENCE_BINDING__OPERATION_CONFIGURATION = 14;
	int SOAP_REFERENCE_BINDING__OUTBOUND_CONFIGURATION = 15;
	int SOAP_REFERENCE_BINDING__ATTACHMENT_STYLE = 16;
	int SOAP_REFERENCE_BINDING__MODEL_VERSION = 17;
	int SOAP_REFERENCE_BINDING__PERSISTENCE_CONFIGURATION = 18;
	int SOAP_REFERENCE_BINDING__PORT_TYPE_WSDL_LOCATION = 19;
	/**
	 * The reference binding adds its own features from ID 20: service QName 20, port name 21,
	 * service binding QName 22, location URI 23, destination 24 and WSDL location 25.
	 */
	int SOAP_REFERENCE_BINDING__SERVICE_QNAME = 20;
	int SOAP_REFERENCE_BINDING__PORT_NAME = 21;
	int SOAP_REFERENCE_BINDING__SERVICE_BINDING_QNAME = 22;
	int SOAP_REFERENCE_BINDING__LOCATION_URI = 23;
	int SOAP_REFERENCE_BINDING__DESTINATION = 24;
	int SOAP_REFERENCE_BINDING__WSDL_LOCATION = 25;
	/**
	 * Twenty shared features plus six added ones gives 20 + 6 = 26.
	 */
	int SOAP_REFERENCE_BINDING_FEATURE_COUNT = 26;
	/**
	 * SOAP_OPERATION_CONFIGURATION has extended attributes at ID 0, as in EXTENSIBLE_OBJECT, then
	 * its own twelve features from 1 to 12.
	 */
	int SOAP_OPERATION_CONFIGURATION__EXTENDED_ATTRIBUTES = 0;
	int SOAP_OPERATION_CONFIGURATION__DESCRIPTION = 1;
	int SOAP_OPERATION_CONFIGURATION__OPERATION_NAME = 2;
	int SOAP_OPERATION_CONFIGURATION__ACTION = 3;
	int SOAP_OPERATION_CONFIGURATION__ACTION_NEEDED = 4;
	int SOAP_OPERATION_CONFIGURATION__BINDING_TYPE = 5;
	/**
	 * Timeout, ID 6. Like the rest, its value type is defined by the EAttribute that
	 * getSOAPOperationConfiguration_Timeout() returns, not by this int.
	 */
	int SOAP_OPERATION_CONFIGURATION__TIMEOUT = 6;
	int SOAP_OPERATION_CONFIGURATION__ATTACHMENT_STYLE = 7;
	int SOAP_OPERATION_CONFIGURATION__MESSAGE_CONFIGURATION = 8;
	int SOAP_OPERATION_CONFIGURATION__CONTEXT = 9;
	int SOAP_OPERATION_CONFIGURATION__PERSISTENCE_CONFIGURATION = 10;
	int SOAP_OPERATION_CONFIGURATION__DURABLE_SUBSCRIBER = 11;
	int SOAP_OPERATION_CONFIGURATION__SUBSCRIPTION_NAME = 12;
	/**
	 * Thirteen features: the extended attributes plus twelve own features, IDs 0 to 12.
	 */
	int SOAP_OPERATION_CONFIGURATION_FEATURE_COUNT = 13;
	/**
	 * Three references, for input, output and fault mappings (IDs 0 to 2), with no extended
	 * attributes, so this class does not share the ID 0 layout of EXTENSIBLE_OBJECT.
	 */
	int SOAP_OPERATION_CONTEXT_MAPPINGS__INPUT_MAPPING = 0;
	int SOAP_OPERATION_CONTEXT_MAPPINGS__OUTPUT_MAPPING = 1;
	int SOAP_OPERATION_CONTEXT_MAPPINGS__FAULT_MAPPINGS = 2;
	int SOAP_OPERATION_CONTEXT_MAPPINGS_FEATURE_COUNT = 3;
	/**
	 * SOAP_MESSAGE_CONFIGURATION also places extended attributes at 0, followed by description,
	 * QName, direction, action, three lists of part and header configurations, and the WSDL
	 * location.
	 */
	int SOAP_MESSAGE_CONFIGURATION__EXTENDED_ATTRIBUTES = 0;
	int SOAP_MESSAGE_CONFIGURATION__DESCRIPTION = 1;
	int SOAP_MESSAGE_CONFIGURATION__MESSAGE_QNAME = 2;
	/**
	 * Message direction, ID 3. Its values come from the MESSAGE_DIRECTION enumeration (classifier
	 * 24).
	 */
	int SOAP_MESSAGE_CONFIGURATION__MESSAGE_DIRECTION = 3;
	int SOAP_MESSAGE_CONFIGURATION__ACTION = 4;
	int SOAP_MESSAGE_CONFIGURATION__MESSAGE_PART_CONFIGURATIONS = 5;
	int SOAP_MESSAGE_CONFIGURATION__UNBOUND_HEADER_CONFIGURATIONS = 6;
	int SOAP_MESSAGE_CONFIGURATION__UNDESCRIBED_HEADER_CONFIGURATIONS = 7;
	int SOAP_MESSAGE_CONFIGURATION__WSDL_LOCATION = 8;
	/**
	 * Nine features, IDs 0 to 8.
	 */
	int SOAP_MESSAGE_CONFIGURATION_FEATURE_COUNT = 9;
	/**
	 * MESSAGE_PART_CONFIGURATION sets the base layout of the part classes below: part name 0,
	 * element name 1, type name 2. Each part configuration class repeats these three IDs
	 * unchanged.
	 */
	int MESSAGE_PART_CONFIGURATION__PART_NAME = 0;
	int MESSAGE_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int MESSAGE_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int MESSAGE_PART_CONFIGURATION_FEATURE_COUNT = 3;
	/**
	 * Keeps IDs 0 to 2 from MESSAGE_PART_CONFIGURATION and adds encoding 3, namespace 4 and
	 * description 5, for a count of 3 + 3 = 6.
	 */
	int SOAP_MESSAGE_PART_CONFIGURATION__PART_NAME = 0;
	int SOAP_MESSAGE_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int SOAP_MESSAGE_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int SOAP_MESSAGE_PART_CONFIGURATION__ENCODING = 3;
	int SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE = 4;
	int SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION = 5;
	/**
	 * Six features. BODY_PART_CONFIGURATION and FAULT_PART_CONFIGURATION have the same six IDs and
	 * count, and the interface gives them no getters of their own.
	 */
	int SOAP_MESSAGE_PART_CONFIGURATION_FEATURE_COUNT = 6;
	/**
	 * HEADER_PART_CONFIGURATION repeats the six IDs 0 to 5 of SOAP_MESSAGE_PART_CONFIGURATION.
	 */
	int HEADER_PART_CONFIGURATION__PART_NAME = 0;
	int HEADER_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int HEADER_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int HEADER_PART_CONFIGURATION__ENCODING = 3;
	int HEADER_PART_CONFIGURATION__NAMESPACE = 4;
	int HEADER_PART_CONFIGURATION__DESCRIPTION = 5;
	/**
	 * The header part adds message QName at 6 and WSDL location at 7, giving 6 + 2 = 8 features.
	 */
	int HEADER_PART_CONFIGURATION__MESSAGE_QNAME = 6;
	int HEADER_PART_CONFIGURATION__WSDL_LOCATION = 7;
	int HEADER_PART_CONFIGURATION_FEATURE_COUNT = 8;
	/**
	 * UNDESCRIBED_HEADER_CONFIGURATION has its own four-feature layout: type 0, element QName 1, a
	 * header part configuration reference 2 and cardinality 3. Type and cardinality take their
	 * values from the enumerations at classifiers 32 and 31.
	 */
	int UNDESCRIBED_HEADER_CONFIGURATION__TYPE = 0;
	int UNDESCRIBED_HEADER_CONFIGURATION__ELEMENT_QNAME = 1;
	int UNDESCRIBED_HEADER_CONFIGURATION__HEADER_PART_CONFIG = 2;
	int UNDESCRIBED_HEADER_CONFIGURATION__CARDINALITY = 3;
	int UNDESCRIBED_HEADER_CONFIGURATION_FEATURE_COUNT = 4;
	/**
	 * Identical numbering to SOAP_MESSAGE_PART_CONFIGURATION, IDs 0 to 5 with a count of 6.
	 */
	int BODY_PART_CONFIGURATION__PART_NAME = 0;
	int BODY_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int BODY_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int BODY_PART_CONFIGURATION__ENCODING = 3;
	int BODY_PART_CONFIGURATION__NAMESPACE = 4;
	int BODY_PART_CONFIGURATION__DESCRIPTION = 5;
	int BODY_PART_CONFIGURATION_FEATURE_COUNT = 6;
	/**
	 * Same six IDs as the body part, so generic code handling part names, encoding or namespace
	 * can use one ID for body and fault parts alike.
	 */
	int FAULT_PART_CONFIGURATION__PART_NAME = 0;
	int FAULT_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int FAULT_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int FAULT_PART_CONFIGURATION__ENCODING = 3;
	int FAULT_PART_CONFIGURATION__NAMESPACE = 4;
	int FAULT_PART_CONFIGURATION__DESCRIPTION = 5;
	int FAULT_PART_CONFIGURATION_FEATURE_COUNT = 6;
	/**
	 * MIME_PART_CONFIGURATION keeps IDs 0 to 5 and adds content type at 6, for a count of 7.
	 */
	int MIME_PART_CONFIGURATION__PART_NAME = 0;
	int MIME_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int MIME_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int MIME_PART_CONFIGURATION__ENCODING = 3;
	int MIME_PART_CONFIGURATION__NAMESPACE = 4;
	int MIME_PART_CONFIGURATION__DESCRIPTION = 5;
	int MIME_PART_CONFIGURATION__CONTENT_TYPE = 6;
	int MIME_PART_CONFIGURATION_FEATURE_COUNT = 7;
	/**
	 * The MIME reference part has the same seven IDs as MIME_PART_CONFIGURATION, content type also
	 * at 6.
	 */
	int MIME_REFERENCE_PART_CONFIGURATION__PART_NAME = 0;
	int MIME_REFERENCE_PART_CONFIGURATION__PART_ELEMENT_NAME = 1;
	int MIME_REFERENCE_PART_CONFIGURATION__PART_TYPE_NAME = 2;
	int MIME_REFERENCE_PART_CONFIGURATION__ENCODING = 3;
	int MIME_REFERENCE_PART_CONFIGURATION__NAMESPACE = 4;
	int MIME_REFERENCE_PART_CONFIGURATION__DESCRIPTION = 5;
	int MIME_REFERENCE_PART_CONFIGURATION__CONTENT_TYPE = 6;
	int MIME_REFERENCE_PART_CONFIGURATION_FEATURE_COUNT = 7;
	/**
	 * Zero features: by this numbering, TRANSPORT_CONFIGURATION carries no structural feature of
	 * its own.
	 */
	int TRANSPORT_CONFIGURATION_FEATURE_COUNT = 0;
	/**
	 * HTTP transport: substitution bindings 0, endpoint URI 1, connector 2, client 3,
	 * authentication flag 4, which makes 5 features.
	 */
	int HTTP_TRANSPORT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int HTTP_TRANSPORT_CONFIGURATION__ENDPOINT_URI = 1;
	int HTTP_TRANSPORT_CONFIGURATION__HTTP_CONNECTOR = 2;
	int HTTP_TRANSPORT_CONFIGURATION__HTTP_CLIENT = 3;
	int HTTP_TRANSPORT_CONFIGURATION__USE_HTTP_AUTHENTICATION = 4;
	int HTTP_TRANSPORT_CONFIGURATION_FEATURE_COUNT = 5;
	/**
	 * JMS inbound transport uses twelve IDs, 0 to 11, starting with substitution bindings at 0 and
	 * JMS resource at 1.
	 */
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__JMS_RESOURCE = 1;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__DESTINATION = 2;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__MESSAGING_STYLE = 3;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__MESSAGE_TYPE = 4;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__ACK_MODE = 5;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__MAX_SESSIONS = 6;
	/**
	 * Several feature names in the inbound class sit at different IDs in
	 * JMS_OUTBOUND_TRANSPORT_CONFIGURATION. Delivery mode, for example, is 7 here and 2 there, so
	 * these IDs cannot be used across the two classes.
	 */
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__DELIVERY_MODE = 7;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__EXPIRATION = 8;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__PRIORITY = 9;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__INBOUND_APPLICATION_PROPERTIES = 10;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION__OUTBOUND_APPLICATION_PROPERTIES = 11;
	int JMS_INBOUND_TRANSPORT_CONFIGURATION_FEATURE_COUNT = 12;
	/**
	 * JMS outbound transport uses ten IDs, 0 to 9. It has no ack-mode or max-sessions feature, and
	 * the order of the shared names differs from the inbound class.
	 */
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__JMS_RESOURCE = 1;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__DELIVERY_MODE = 2;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__PRIORITY = 3;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__MESSAGE_TYPE = 4;
	/**
	 * Destination is 5 for outbound but 2 for inbound, and messaging style is 6 versus 3. Pick the
	 * constant that matches the object's class.
	 */
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__DESTINATION = 5;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__MESSAGING_STYLE = 6;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__EXPIRATION = 7;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__OUTBOUND_APPLICATION_PROPERTIES = 8;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION__INBOUND_APPLICATION_PROPERTIES = 9;
	int JMS_OUTBOUND_TRANSPORT_CONFIGURATION_FEATURE_COUNT = 10;
	/**
	 * Classifiers 21 to 23 come after the transport classes, although their declarations appear
	 * here. CONTEXT_MAPPING has parameter name 0, direction 1, expression 2 and expression
	 * language 3.
	 */
	int CONTEXT_MAPPING = 21;
	int CONTEXT_MAPPING__PARAMETER_NAME = 0;
	int CONTEXT_MAPPING__DIRECTION = 1;
	int CONTEXT_MAPPING__EXPRESSION = 2;
	int CONTEXT_MAPPING__EXPRESSION_LANGUAGE = 3;
	int CONTEXT_MAPPING_FEATURE_COUNT = 4;
	/**
	 * FAULT_CONTEXT_MAPPING repeats the four CONTEXT_MAPPING IDs 0 to 3, so generic code can read
	 * those fields of either class with the same IDs.
	 */
	int FAULT_CONTEXT_MAPPING = 22;
	int FAULT_CONTEXT_MAPPING__PARAMETER_NAME = 0;
	int FAULT_CONTEXT_MAPPING__DIRECTION = 1;
	int FAULT_CONTEXT_MAPPING__EXPRESSION = 2;
	int FAULT_CONTEXT_MAPPING__EXPRESSION_LANGUAGE = 3;
	/**
	 * The one added feature, the fault name, takes the next free ID: 4 + 1 = 5 features in all.
	 */
	int FAULT_CONTEXT_MAPPING__FAULT_NAME = 4;
	int FAULT_CONTEXT_MAPPING_FEATURE_COUNT = 5;
	/**
	 * Classifier 23, the last class ID, has a single ID attribute at 0.
	 */
	int ATTACHMENT_PERSISTENCE_CONFIGURATION = 23;
	int ATTACHMENT_PERSISTENCE_CONFIGURATION__ID = 0;
	int ATTACHMENT_PERSISTENCE_CONFIGURATION_FEATURE_COUNT = 1;
	/**
	 * Classifier IDs 24 to 32 are enumerations. They have no feature constants, and their getters
	 * below return EEnum rather than EClass.
	 */
	int MESSAGE_DIRECTION = 24;
	int JMS_DELIVERY_MODE = 25;
	int JMS_MESSAGE_PRIORITY = 26;
	int JMS_MESSAGE_TYPE = 27;
	int JMS_ACKNOWLEDGE_MODE = 28;
	int JMS_CORRELATION_SCHEME = 29;
	int JMS_MESSAGING_STYLE = 30;
	int UNDESCRIBED_HEADERS_CARDINALITY = 31;
	int UNDESCRIBED_HEADER_TYPE = 32;
	/**
	 * The getters return the metamodel objects held by this package. Generic EMF code, such as
	 * eGet or eSet on a model object, takes these EStructuralFeature objects instead of the int
	 * IDs above.
	 */
	EClass getBindingType();
	EAttribute getBindingType_Namespace();
	EAttribute getBindingType_Encoding();
	EAttribute getBindingType_Style();
	/**
	 * Getters are declared only for some SOAP_BINDING features: description, target namespace and
	 * those after it. The features at IDs 0 to 6 have none here.
	 */
	EClass getSOAPBinding();
	EAttribute getSOAPBinding_Description();
	EAttribute getSOAPBinding_TargetNamespace();
	EAttribute getSOAPBinding_SoapVersion();
	EAttribute getSOAPBinding_PortTypeQName();
	EAttribute getSOAPBinding_TransportBindingType();
	EReference getSOAPBinding_BindingType();
	EAttribute getSOAPBinding_AttachmentStyle();
	EAttribute getSOAPBinding_ModelVersion();
	EReference getSOAPBinding_PersistenceConfiguration();
	EAttribute getSOAPBinding_PortTypeWSDLLocation();
	EReference getSOAPBinding_InboundConfiguration();
	EReference getSOAPBinding_OperationConfiguration();
	EReference getSOAPBinding_OutboundConfiguration();
	EClass getSOAPServiceBinding();
	/**
	 * The reference binding's added features (IDs 20 to 25) get their own getters. The twenty
	 * shared ones are reached through the SOAP_BINDING getters.
	 */
	EClass getSOAPReferenceBinding();
	EAttribute getSOAPReferenceBinding_ServiceQName();
	EAttribute getSOAPReferenceBinding_PortName();
	EAttribute getSOAPReferenceBinding_ServiceBindingQName();
	EAttribute getSOAPReferenceBinding_LocationURI();
	EAttribute getSOAPReferenceBinding_Destination();
	EAttribute getSOAPReferenceBinding_WsdlLocation();
	/**
	 * Besides the class, attributes return EAttribute and references return EReference. Binding
	 * type, message configuration, context and persistence configuration are references, and the
	 * rest are attributes.
	 */
	EClass getSOAPOperationConfiguration();
	EAttribute getSOAPOperationConfiguration_Description();
	EAttribute getSOAPOperationConfiguration_OperationName();
	EAttribute getSOAPOperationConfiguration_Action();
	EAttribute getSOAPOperationConfiguration_ActionNeeded();
	EReference getSOAPOperationConfiguration_BindingType();
	EAttribute getSOAPOperationConfiguration_Timeout();
	EAttribute getSOAPOperationConfiguration_AttachmentStyle();
	EReference getSOAPOperationConfiguration_MessageConfiguration();
	EReference getSOAPOperationConfiguration_Context();
	EReference getSOAPOperationConfiguration_PersistenceConfiguration();
	EAttribute getSOAPOperationConfiguration_DurableSubscriber();
	EAttribute getSOAPOperationConfiguration_SubscriptionName();
	/**
	 * All three features of the context mappings class are references, to input, output and fault
	 * mappings.
	 */
	EClass getSOAPOperationContextMappings();
	EReference getSOAPOperationContextMappings_InputMapping();
	EReference getSOAPOperationContextMappings_OutputMapping();
	EReference getSOAPOperationContextMappings_FaultMappings();
	EClass getSOAPMessageConfiguration();
	EAttribute getSOAPMessageConfiguration_Description();
	EAttribute getSOAPMessageConfiguration_MessageQName();
	EAttribute getSOAPMessageConfiguration_MessageDirection();
	EAttribute getSOAPMessageConfiguration_Action();
	EReference getSOAPMessageConfiguration_MessagePartConfigurations();
	EReference getSOAPMessageConfiguration_UnboundHeaderConfigurations();
	EReference getSOAPMessageConfiguration_UndescribedHeaderConfigurations();
	EAttribute getSOAPMessageConfiguration_WsdlLocation();
	/**
	 * Getters for the three base part attributes belong to MESSAGE_PART_CONFIGURATION. Part
	 * subclasses expose only the attributes they add.
	 */
	EClass getMessagePartConfiguration();
	EAttribute getMessagePartConfiguration_PartName();
	EAttribute getMessagePartConfiguration_PartElementName();
	EAttribute getMessagePartConfiguration_PartTypeName();
	/**
	 * Encoding, namespace and description are declared here, and body, fault, header and MIME
	 * parts reuse them by ID.
	 */
	EClass getSOAPMessagePartConfiguration();
	EAttribute getSOAPMessagePartConfiguration_Encoding();
	EAttribute getSOAPMessagePartConfiguration_Namespace();
	EAttribute getSOAPMessagePartConfiguration_Description();
	EClass getHeaderPartConfiguration();
	EAttribute getHeaderPartConfiguration_MessageQName();
	EAttribute getHeaderPartConfiguration_WsdlLocation();
	EClass getUndescribedHeaderConfiguration();
	EAttribute getUndescribedHeaderConfiguration_Type();
	EAttribute getUndescribedHeaderConfiguration_ElementQName();
	EAttribute getUndescribedHeaderConfiguration_Cardinality();
	EReference getUndescribedHeaderConfiguration_HeaderPartConfig();
	/**
	 * Body and fault parts have only a class getter, since they add no features.
	 */
	EClass getBodyPartConfiguration();
	EClass getFaultPartConfiguration();
	EClass getMIMEPartConfiguration();
	EAttribute getMIMEPartConfiguration_ContentType();
	EClass getMIMEReferencePartConfiguration();
	EAttribute getMIMEReferencePartConfiguration_ContentType();
	/**
	 * TRANSPORT_CONFIGURATION has only a class getter, consistent with its feature count of 0.
	 */
	EClass getTransportConfiguration();
	EClass getHttpTransportConfiguration();
	EAttribute getHttpTransportConfiguration_EndpointURI();
	EAttribute getHttpTransportConfiguration_HttpConnector();
	EAttribute getHttpTransportConfiguration_HttpClient();
	EAttribute getHttpTransportConfiguration_UseHTTPAuthentication();
	EClass getJMSInboundTransportConfiguration();
	EAttribute getJMSInboundTransportConfiguration_JmsResource();
	EAttribute getJMSInboundTransportConfiguration_Destination();
	EAttribute getJMSInboundTransportConfiguration_MessagingStyle();
	EAttribute getJMSInboundTransportConfiguration_MessageType();
	EAttribute getJMSInboundTransportConfiguration_AckMode();
	EAttribute getJMSInboundTransportConfiguration_InboundApplicationProperties();
	EAttribute getJMSInboundTransportConfiguration_OutboundApplicationProperties();
	EAttribute getJMSInboundTransportConfiguration_MaxSessions();
	EAttribute getJMSInboundTransportConfiguration_DeliveryMode();
	EAttribute getJMSInboundTransportConfiguration_Expiration();
	EAttribute getJMSInboundTransportConfiguration_Priority();
	EClass getJMSOutboundTransportConfiguration();
	EAttribute getJMSOutboundTransportConfiguration_JmsResource();
	EAttribute getJMSOutboundTransportConfiguration_DeliveryMode();
	EAttribute getJMSOutboundTransportConfiguration_Expiration();
	EAttribute getJMSOutboundTransportConfiguration_OutboundApplicationProperties();
	EAttribute getJMSOutboundTransportConfiguration_InboundApplicationProperties();
	EAttribute getJMSOutboundTransportConfiguration_Priority();
	EAttribute getJMSOutboundTransportConfiguration_MessageType();
	EAttribute getJMSOutboundTransportConfiguration_Destination();
	EAttribute getJMSOutboundTransportConfiguration_MessagingStyle();
	/**
	 * The extended-attributes reference is exposed once here, and the SOAP binding and operation
	 * and message configurations number it in their own layouts (6, 0, 0).
	 */
	EClass getExtensibleObject();
	EReference getExtensibleObject_ExtendedAttributes();
	EClass getExtendedAttribute();
	EAttribute getExtendedAttribute_Name();
	EAttribute getExtendedAttribute_Value();
	EClass getContextMapping();
	EAttribute getContextMapping_ParameterName();
	EAttribute getContextMapping_Direction();
	EAttribute getContextMapping_Expression();
	EAttribute getContextMapping_ExpressionLanguage();
	EClass getFaultContextMapping();
	EAttribute getFaultContextMapping_FaultName();
	EClass getAttachmentPersistenceConfiguration();
	EAttribute getAttachmentPersistenceConfiguration_Id();
	/**
	 * These return the enumeration metamodel objects for classifiers 24 to 32, in the same order
	 * as their classifier IDs.
	 */
	EEnum getMessageDirection();
	EEnum getJMSDeliveryMode();
	EEnum getJMSMessagePriority();
	EEnum getJMSMessageType();
	EEnum getJMSAcknowledgeMode();
	EEnum getJMSCorrelationScheme();
	EEnum getJMSMessagingStyle();
	EEnum getUndescribedHeadersCardinality();
	EEnum getUndescribedHeaderType();
	/**
	 * Returns the factory associated with this package, which creates instances of its model
	 * classes.
	 */
	soapaxis2Factory getsoapaxis2Factory();
	/**
	 * Offers the same metamodel objects as eINSTANCE's getters as constants. Each field is
	 * computed once, when Literals is initialized, by calling the getter on eINSTANCE. First use
	 * of Literals therefore also initializes the outer interface and runs
	 * soapaxis2PackageImpl.init().
	 */
	public interface Literals {
		/**
		 * Each field here has the same name as the int ID constant of the outer interface but
		 * holds the object, not the number. Inside Literals the simple name means this field, so
		 * write soapaxis2Package.BINDING_TYPE to get the int.
		 */
		EClass BINDING_TYPE = eINSTANCE.getBindingType();
        EAttribute BINDING_TYPE__NAMESPACE = eINSTANCE.getBindingType_Namespace();
        EAttribute BINDING_TYPE__ENCODING = eINSTANCE.getBindingType_Encoding();
        EAttribute BINDING_TYPE__STYLE = eINSTANCE.getBindingType_Style();
        EClass SOAP_BINDING = eINSTANCE.getSOAPBinding();
        EAttribute SOAP_BINDING__DESCRIPTION = eINSTANCE.getSOAPBinding_Description();
        EAttribute SOAP_BINDING__TARGET_NAMESPACE = eINSTANCE.getSOAPBinding_TargetNamespace();
        EAttribute SOAP_BINDING__SOAP_VERSION = eINSTANCE.getSOAPBinding_SoapVersion();
        EAttribute SOAP_BINDING__PORT_TYPE_QNAME = eINSTANCE.getSOAPBinding_PortTypeQName();
        EAttribute SOAP_BINDING__TRANSPORT_BINDING_TYPE = eINSTANCE.getSOAPBinding_TransportBindingType();
        EReference SOAP_BINDING__BINDING_TYPE = eINSTANCE.getSOAPBinding_BindingType();
        EAttribute SOAP_BINDING__ATTACHMENT_STYLE = eINSTANCE.getSOAPBinding_AttachmentStyle();
        EAttribute SOAP_BINDING__MODEL_VERSION = eINSTANCE.getSOAPBinding_ModelVersion();
        EReference SOAP_BINDING__PERSISTENCE_CONFIGURATION = eINSTANCE.getSOAPBinding_PersistenceConfiguration();
        EAttribute SOAP_BINDING__PORT_TYPE_WSDL_LOCATION = eINSTANCE.getSOAPBinding_PortTypeWSDLLocation();
        EReference SOAP_BINDING__INBOUND_CONFIGURATION = eINSTANCE.getSOAPBinding_InboundConfiguration();
        EReference SOAP_BINDING__OPERATION_CONFIGURATION = eINSTANCE.getSOAPBinding_OperationConfiguration();
        EReference SOAP_BINDING__OUTBOUND_CONFIGURATION = eINSTANCE.getSOAPBinding_OutboundConfiguration();
        /**
         * Only the class object is provided for the service binding, because it has no feature
         * getters of its own.
         */
        EClass SOAP_SERVICE_BINDING = eINSTANCE.getSOAPServiceBinding();
        EClass SOAP_REFERENCE_BINDING = eINSTANCE.getSOAPReferenceBinding();
        EAttribute SOAP_REFERENCE_BINDING__SERVICE_QNAME = eINSTANCE.getSOAPReferenceBinding_ServiceQName();
        EAttribute SOAP_REFERENCE_BINDING__PORT_NAME = eINSTANCE.getSOAPReferenceBinding_PortName();
        EAttribute SOAP_REFERENCE_BINDING__SERVICE_BINDING_QNAME = eINSTANCE.getSOAPReferenceBinding_ServiceBindingQName();
        EAttribute SOAP_REFERENCE_BINDING__LOCATION_URI = eINSTANCE.getSOAPReferenceBinding_LocationURI();
        EAttribute SOAP_REFERENCE_BINDING__DESTINATION = eINSTANCE.getSOAPReferenceBinding_Destination();
        EAttribute SOAP_REFERENCE_BINDING__WSDL_LOCATION = eINSTANCE.getSOAPReferenceBinding_WsdlLocation();
        EClass SOAP_OPERATION_CONFIGURATION = eINSTANCE.getSOAPOperationConfiguration();
        EAttribute SOAP_OPERATION_CONFIGURATION__DESCRIPTION = eINSTANCE.getSOAPOperationConfiguration_Description();
        EAttribute SOAP_OPERATION_CONFIGURATION__OPERATION_NAME = eINSTANCE.getSOAPOperationConfiguration_OperationName();
        EAttribute SOAP_OPERATION_CONFIGURATION__ACTION = eINSTANCE.getSOAPOperationConfiguration_Action();
        EAttribute SOAP_OPERATION_CONFIGURATION__ACTION_NEEDED = eINSTANCE.getSOAPOperationConfiguration_ActionNeeded();
        EReference SOAP_OPERATION_CONFIGURATION__BINDING_TYPE = eINSTANCE.getSOAPOperationConfiguration_BindingType();
        EAttribute SOAP_OPERATION_CONFIGURATION__TIMEOUT = eINSTANCE.getSOAPOperationConfiguration_Timeout();
        EAttribute SOAP_OPERATION_CONFIGURATION__ATTACHMENT_STYLE = eINSTANCE.getSOAPOperationConfiguration_AttachmentStyle();
        EReference SOAP_OPERATION_CONFIGURATION__MESSAGE_CONFIGURATION = eINSTANCE.getSOAPOperationConfiguration_MessageConfiguration();
        EReference SOAP_OPERATION_CONFIGURATION__CONTEXT = eINSTANCE.getSOAPOperationConfiguration_Context();
        EReference SOAP_OPERATION_CONFIGURATION__PERSISTENCE_CONFIGURATION = eINSTANCE.getSOAPOperationConfiguration_PersistenceConfiguration();
        EAttribute SOAP_OPERATION_CONFIGURATION__DURABLE_SUBSCRIBER = eINSTANCE.getSOAPOperationConfiguration_DurableSubscriber();
        EAttribute SOAP_OPERATION_CONFIGURATION__SUBSCRIPTION_NAME = eINSTANCE.getSOAPOperationConfiguration_SubscriptionName();
        EClass SOAP_OPERATION_CONTEXT_MAPPINGS = eINSTANCE.getSOAPOperationContextMappings();
        EReference SOAP_OPERATION_CONTEXT_MAPPINGS__INPUT_MAPPING = eINSTANCE.getSOAPOperationContextMappings_InputMapping();
        EReference SOAP_OPERATION_CONTEXT_MAPPINGS__OUTPUT_MAPPING = eINSTANCE.getSOAPOperationContextMappings_OutputMapping();
        EReference SOAP_OPERATION_CONTEXT_MAPPINGS__FAULT_MAPPINGS = eINSTANCE.getSOAPOperationContextMappings_FaultMappings();
        EClass SOAP_MESSAGE_CONFIGURATION = eINSTANCE.getSOAPMessageConfiguration();
        EAttribute SOAP_MESSAGE_CONFIGURATION__DESCRIPTION = eINSTANCE.getSOAPMessageConfiguration_Description();
        EAttribute SOAP_MESSAGE_CONFIGURATION__MESSAGE_QNAME = eINSTANCE.getSOAPMessageConfiguration_MessageQName();
        EAttribute SOAP_MESSAGE_CONFIGURATION__MESSAGE_DIRECTION = eINSTANCE.getSOAPMessageConfiguration_MessageDirection();
        EAttribute SOAP_MESSAGE_CONFIGURATION__ACTION = eINSTANCE.getSOAPMessageConfiguration_Action();
        EReference SOAP_MESSAGE_CONFIGURATION__MESSAGE_PART_CONFIGURATIONS = eINSTANCE.getSOAPMessageConfiguration_MessagePartConfigurations();
        EReference SOAP_MESSAGE_CONFIGURATION__UNBOUND_HEADER_CONFIGURATIONS = eINSTANCE.getSOAPMessageConfiguration_UnboundHeaderConfigurations();
        EReference SOAP_MESSAGE_CONFIGURATION__UNDESCRIBED_HEADER_CONFIGURATIONS = eINSTANCE.getSOAPMessageConfiguration_UndescribedHeaderConfigurations();
        EAttribute SOAP_MESSAGE_CONFIGURATION__WSDL_LOCATION = eINSTANCE.getSOAPMessageConfiguration_WsdlLocation();
        EClass MESSAGE_PART_CONFIGURATION = eINSTANCE.getMessagePartConfiguration();
        EAttribute MESSAGE_PART_CONFIGURATION__PART_NAME = eINSTANCE.getMessagePartConfiguration_PartName();
        EAttribute MESSAGE_PART_CONFIGURATION__PART_ELEMENT_NAME = eINSTANCE.getMessagePartConfiguration_PartElementName();
        EAttribute MESSAGE_PART_CONFIGURATION__PART_TYPE_NAME = eINSTANCE.getMessagePartConfiguration_PartTypeName();
        EClass SOAP_MESSAGE_PART_CONFIGURATION = eINSTANCE.getSOAPMessagePartConfiguration();
        EAttribute SOAP_MESSAGE_PART_CONFIGURATION__ENCODING = eINSTANCE.getSOAPMessagePartConfiguration_Encoding();
        EAttribute SOAP_MESSAGE_PART_CONFIGURATION__NAMESPACE = eINSTANCE.getSOAPMessagePartConfiguration_Namespace();
        EAttribute SOAP_MESSAGE_PART_CONFIGURATION__DESCRIPTION = eINSTANCE.getSOAPMessagePartConfiguration_Description();
        EClass HEADER_PART_CONFIGURATION = eINSTANCE.getHeaderPartConfiguration();
        EAttribute HEADER_PART_CONFIGURATION__MESSAGE_QNAME = eINSTANCE.getHeaderPartConfiguration_MessageQName();
        EAttribute HEADER_PART_CONFIGURATION__WSDL_LOCATION = eINSTANCE.getHeaderPartConfiguration_WsdlLocation();
        EClass UNDESCRIBED_HEADER_CONFIGURATION = eINSTANCE.getUndescribedHeaderConfiguration();
        EAttribute UNDESCRIBED_HEADER_CONFIGURATION__TYPE = eINSTANCE.getUndescribedHeaderConfiguration_Type();
        EAttribute UNDESCRIBED_HEADER_CONFIGURATION__ELEMENT_QNAME = eINSTANCE.getUndescribedHeaderConfiguration_ElementQName();
        EAttribute UNDESCRIBED_HEADER_CONFIGURATION__CARDINALITY = eINSTANCE.getUndescribedHeaderConfiguration_Cardinality();
        EReference UNDESCRIBED_HEADER_CONFIGURATION__HEADER_PART_CONFIG = eINSTANCE.getUndescribedHeaderConfiguration_HeaderPartConfig();
        EClass BODY_PART_CONFIGURATION = eINSTANCE.getBodyPartConfiguration();
        EClass FAULT_PART_CONFIGURATION = eINSTANCE.getFaultPartConfiguration();
        EClass MIME_PART_CONFIGURATION = eINSTANCE.getMIMEPartConfiguration();
        EAttribute MIME_PART_CONFIGURATION__CONTENT_TYPE = eINSTANCE.getMIMEPartConfiguration_ContentType();
        EClass MIME_REFERENCE_PART_CONFIGURATION = eINSTANCE.getMIMEReferencePartConfiguration();
        EAttribute MIME_REFERENCE_PART_CONFIGURATION__CONTENT_TYPE = eINSTANCE.getMIMEReferencePartConfiguration_ContentType();
        /**
         * TRANSPORT_CONFIGURATION has no feature entries, matching its zero feature count.
         */
        EClass TRANSPORT_CONFIGURATION = eINSTANCE.getTransportConfiguration();
        EClass HTTP_TRANSPORT_CONFIGURATION = eINSTANCE.getHttpTransportConfiguration();
        EAttribute HTTP_TRANSPORT_CONFIGURATION__ENDPOINT_URI = eINSTANCE.getHttpTransportConfiguration_EndpointURI();
        EAttribute HTTP_TRANSPORT_CONFIGURATION__HTTP_CONNECTOR = eINSTANCE.getHttpTransportConfiguration_HttpConnector();
        EAttribute HTTP_TRANSPORT_CONFIGURATION__HTTP_CLIENT = eINSTANCE.getHttpTransportConfiguration_HttpClient();
        EAttribute HTTP_TRANSPORT_CONFIGURATION__USE_HTTP_AUTHENTICATION = eINSTANCE.getHttpTransportConfiguration_UseHTTPAuthentication();
        EClass JMS_INBOUND_TRANSPORT_CONFIGURATION = eINSTANCE.getJMSInboundTransportConfiguration();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__JMS_RESOURCE = eINSTANCE.getJMSInboundTransportConfiguration_JmsResource();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__DESTINATION = eINSTANCE.getJMSInboundTransportConfiguration_Destination();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__MESSAGING_STYLE = eINSTANCE.getJMSInboundTransportConfiguration_MessagingStyle();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__MESSAGE_TYPE = eINSTANCE.getJMSInboundTransportConfiguration_MessageType();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__ACK_MODE = eINSTANCE.getJMSInboundTransportConfiguration_AckMode();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__INBOUND_APPLICATION_PROPERTIES = eINSTANCE.getJMSInboundTransportConfiguration_InboundApplicationProperties();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__OUTBOUND_APPLICATION_PROPERTIES = eINSTANCE.getJMSInboundTransportConfiguration_OutboundApplicationProperties();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__MAX_SESSIONS = eINSTANCE.getJMSInboundTransportConfiguration_MaxSessions();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__DELIVERY_MODE = eINSTANCE.getJMSInboundTransportConfiguration_DeliveryMode();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__EXPIRATION = eINSTANCE.getJMSInboundTransportConfiguration_Expiration();
        EAttribute JMS_INBOUND_TRANSPORT_CONFIGURATION__PRIORITY = eINSTANCE.getJMSInboundTransportConfiguration_Priority();
        EClass JMS_OUTBOUND_TRANSPORT_CONFIGURATION = eINSTANCE.getJMSOutboundTransportConfiguration();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__JMS_RESOURCE = eINSTANCE.getJMSOutboundTransportConfiguration_JmsResource();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__DELIVERY_MODE = eINSTANCE.getJMSOutboundTransportConfiguration_DeliveryMode();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__EXPIRATION = eINSTANCE.getJMSOutboundTransportConfiguration_Expiration();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__OUTBOUND_APPLICATION_PROPERTIES = eINSTANCE.getJMSOutboundTransportConfiguration_OutboundApplicationProperties();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__INBOUND_APPLICATION_PROPERTIES = eINSTANCE.getJMSOutboundTransportConfiguration_InboundApplicationProperties();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__PRIORITY = eINSTANCE.getJMSOutboundTransportConfiguration_Priority();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__MESSAGE_TYPE = eINSTANCE.getJMSOutboundTransportConfiguration_MessageType();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__DESTINATION = eINSTANCE.getJMSOutboundTransportConfiguration_Destination();
        EAttribute JMS_OUTBOUND_TRANSPORT_CONFIGURATION__MESSAGING_STYLE = eINSTANCE.getJMSOutboundTransportConfiguration_MessagingStyle();
        /**
         * Only the features with a getter in the outer interface appear here. The SOAP_BINDING IDs
         * 0 to 5, for example, have no Literals counterpart.
         */
        EClass EXTENSIBLE_OBJECT = eINSTANCE.getExtensibleObject();
        EReference EXTENSIBLE_OBJECT__EXTENDED_ATTRIBUTES = eINSTANCE.getExtensibleObject_ExtendedAttributes();
        EClass EXTENDED_ATTRIBUTE = eINSTANCE.getExtendedAttribute();
        EAttribute EXTENDED_ATTRIBUTE__NAME = eINSTANCE.getExtendedAttribute_Name();
        EAttribute EXTENDED_ATTRIBUTE__VALUE = eINSTANCE.getExtendedAttribute_Value();
        EClass CONTEXT_MAPPING = eINSTANCE.getContextMapping();
        EAttribute CONTEXT_MAPPING__PARAMETER_NAME = eINSTANCE.getContextMapping_ParameterName();
        EAttribute CONTEXT_MAPPING__DIRECTION = eINSTANCE.getContextMapping_Direction();
        EAttribute CONTEXT_MAPPING__EXPRESSION = eINSTANCE.getContextMapping_Expression();
        EAttribute CONTEXT_MAPPING__EXPRESSION_LANGUAGE = eINSTANCE.getContextMapping_ExpressionLanguage();
        EClass FAULT_CONTEXT_MAPPING = eINSTANCE.getFaultContextMapping();
        EAttribute FAULT_CONTEXT_MAPPING__FAULT_NAME = eINSTANCE.getFaultContextMapping_FaultName();
        EClass ATTACHMENT_PERSISTENCE_CONFIGURATION = eINSTANCE.getAttachmentPersistenceConfiguration();
        EAttribute ATTACHMENT_PERSISTENCE_CONFIGURATION__ID = eINSTANCE.getAttachmentPersistenceConfiguration_Id();
        /**
         * The enumeration literals come last, in classifier ID order from 24 to 32. Each holds the
         * EEnum object, not its values.
         */
        EEnum MESSAGE_DIRECTION = eINSTANCE.getMessageDirection();
        EEnum JMS_DELIVERY_MODE = eINSTANCE.getJMSDeliveryMode();
        EEnum JMS_MESSAGE_PRIORITY = eINSTANCE.getJMSMessagePriority();
        EEnum JMS_MESSAGE_TYPE = eINSTANCE.getJMSMessageType();
        EEnum JMS_ACKNOWLEDGE_MODE = eINSTANCE.getJMSAcknowledgeMode();
        EEnum JMS_CORRELATION_SCHEME = eINSTANCE.getJMSCorrelationScheme();
        EEnum JMS_MESSAGING_STYLE = eINSTANCE.getJMSMessagingStyle();
        EEnum UNDESCRIBED_HEADERS_CARDINALITY = eINSTANCE.getUndescribedHeadersCardinality();
        EEnum UNDESCRIBED_HEADER_TYPE = eINSTANCE.getUndescribedHeaderType();
	}
}
