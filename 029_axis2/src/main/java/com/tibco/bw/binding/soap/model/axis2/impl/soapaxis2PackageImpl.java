/*
 * Builds the Ecore metamodel for a SOAP binding configuration model and registers it. The model
 * has twenty-four classes and nine enums, covering bindings, operations, messages and their parts,
 * HTTP and JMS transports, context mappings and attachment persistence. Callers reach it through
 * the static init(), which runs createPackageContents and then initializePackageContents on a
 * single instance, freezes it and stores it in the global EMF package registry under the package
 * namespace URI. Creation allocates each classifier and feature with numeric IDs. Initialization
 * then gives them names, types, supertypes, bounds and defaults, and adds XML metadata
 * annotations. The accessors return features by position in each class's own feature list, so they
 * only work after creation.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.amf.sca.model.extensionpoints.impl.SCAExtensionsPackageImpl;
import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;
import com.tibco.bw.binding.soap.model.axis2.ExtensibleObject;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSAcknowledgeMode;
import com.tibco.bw.binding.soap.model.axis2.JMSCorrelationScheme;
import com.tibco.bw.binding.soap.model.axis2.JMSDeliveryMode;
import com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagePriority;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;
import com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEReferencePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderType;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeadersCardinality;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Factory;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class soapaxis2PackageImpl extends EPackageImpl implements soapaxis2Package
{
  /**
   * Classifier handles that stay null until createPackageContents assigns them. The classes get
   * classifier IDs 0 to 23 in the order these fields are declared, starting with this one at 0.
   * Each class getter returns its field unchanged, so a getter called before creation yields null.
   */
  private EClass extensibleObjectEClass = null;

  private EClass extendedAttributeEClass = null;

  private EClass bindingTypeEClass = null;

  /**
   * Handle for SOAPBinding, which initializePackageContents marks abstract. SOAPServiceBinding and
   * SOAPReferenceBinding extend it, and their feature numbering starts after its twenty features.
   */
  private EClass soapBindingEClass = null;

  private EClass soapServiceBindingEClass = null;

  private EClass soapReferenceBindingEClass = null;

  private EClass soapOperationConfigurationEClass = null;

  private EClass soapOperationContextMappingsEClass = null;

  private EClass soapMessageConfigurationEClass = null;

  private EClass messagePartConfigurationEClass = null;

  private EClass soapMessagePartConfigurationEClass = null;

  private EClass headerPartConfigurationEClass = null;

  private EClass undescribedHeaderConfigurationEClass = null;

  private EClass bodyPartConfigurationEClass = null;

  private EClass faultPartConfigurationEClass = null;

  private EClass mimePartConfigurationEClass = null;

  private EClass mimeReferencePartConfigurationEClass = null;

  /**
   * Handle for the abstract transport class. It declares no features, but the inbound and outbound
   * references of SOAPBinding are typed with it, so they hold HTTP or JMS transport objects.
   */
  private EClass transportConfigurationEClass = null;

  private EClass httpTransportConfigurationEClass = null;

  private EClass jmsInboundTransportConfigurationEClass = null;

  private EClass jmsOutboundTransportConfigurationEClass = null;

  private EClass contextMappingEClass = null;

  private EClass faultContextMappingEClass = null;

  private EClass attachmentPersistenceConfigurationEClass = null;

  /**
   * Enum handles take classifier IDs 24 to 32, continuing after the last class. They get their
   * literals only in initializePackageContents.
   */
  private EEnum messageDirectionEEnum = null;

  private EEnum jmsDeliveryModeEEnum = null;

  private EEnum jmsMessagePriorityEEnum = null;

  private EEnum jmsMessageTypeEEnum = null;

  private EEnum jmsAcknowledgeModeEEnum = null;

  private EEnum jmsCorrelationSchemeEEnum = null;

  private EEnum jmsMessagingStyleEEnum = null;

  private EEnum undescribedHeadersCardinalityEEnum = null;

  private EEnum undescribedHeaderTypeEEnum = null;

  /**
   * @see #init()
   */
  private soapaxis2PackageImpl()
  {
    // The constructor passes the namespace URI and the model factory singleton to EPackageImpl. It
    // is private, so instances come only from init(), which builds one only when the registry does
    // not already hold an instance of this class.
    super("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2", soapaxis2Factory.eINSTANCE);
  }

  /**
   * Static once-flag shared by all calls to init(). It becomes true as soon as the first call
   * passes its check, before the package is actually built.
   */
  private static boolean isInited = false;

  /**
   * Creates, initializes and registers the package on first use; later calls return the registered package.
   * @see #createPackageContents()
   * @see #initializePackageContents()
   */
  public static soapaxis2Package init()
  {
    // After the first call the package is fetched from the registry by namespace URI rather than
    // from a field. This path therefore returns whatever the registry holds under that URI at the
    // moment of the call.
    if (isInited) return (soapaxis2Package)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2");

    // Obtain or create and register package
    soapaxis2PackageImpl thesoapaxis2Package = (soapaxis2PackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2") instanceof soapaxis2PackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2") : new soapaxis2PackageImpl());

    // The flag is set before the dependency packages are touched. If one of them calls back into
    // init() while initializing, that call takes the early return above instead of building and
    // initializing the package a second time.
    isInited = true;

    // Initialize dependencies
    SCAExtensionsPackageImpl.eINSTANCE.eClass();
    // Reading each dependency's eINSTANCE forces that package to initialize and register itself.
    // initializePackageContents later looks these packages up in the registry by namespace URI. A
    // dependency missing there would produce a null and fail at the first use, when supertypes or
    // attribute types are added.
    SvarmodelPackage.eINSTANCE.eClass();
    // The XML type package supplies the QName and String data types used for many attributes
    // below, so it must be registered before initialization runs.
    XMLTypePackage.eINSTANCE.eClass();

    // Create package meta-data objects
    thesoapaxis2Package.createPackageContents();

    // Initialize created meta-data
    thesoapaxis2Package.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    thesoapaxis2Package.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2", thesoapaxis2Package);
    // Returns the same object that the registry now holds. It has been frozen, so its classes and
    // features should be treated as read-only from here on.
    return thesoapaxis2Package;
  }

  public EClass getExtensibleObject()
  {
    return extensibleObjectEClass;
  }

  public EReference getExtensibleObject_ExtendedAttributes()
  {
    // Index 0 of ExtensibleObject's own feature list, which holds the single reference created for
    // it. Every accessor of this kind depends on createPackageContents having filled the list;
    // before that the class field is null and the call throws.
    return (EReference)extensibleObjectEClass.getEStructuralFeatures().get(0);
  }

  public EClass getExtendedAttribute()
  {
    return extendedAttributeEClass;
  }

  public EAttribute getExtendedAttribute_Name()
  {
    // ExtendedAttribute's list holds name at index 0 and value at index 1, in the order their
    // createEAttribute calls run.
    return (EAttribute)extendedAttributeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getExtendedAttribute_Value()
  {
    return (EAttribute)extendedAttributeEClass.getEStructuralFeatures().get(1);
  }

  public EClass getBindingType()
  {
    return bindingTypeEClass;
  }

  public EAttribute getBindingType_Namespace()
  {
    // BindingType has no supertype, so its local indices 0 to 2 (namespace, encoding, style) equal
    // the feature IDs passed at creation.
    return (EAttribute)bindingTypeEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getBindingType_Encoding()
  {
    return (EAttribute)bindingTypeEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getBindingType_Style()
  {
    return (EAttribute)bindingTypeEClass.getEStructuralFeatures().get(2);
  }

  public EClass getSOAPBinding()
  {
    return soapBindingEClass;
  }

  public EAttribute getSOAPBinding_Description()
  {
    // Position 0 in the local list, even though createPackageContents gave this attribute feature
    // ID 7. getEStructuralFeatures holds only the features declared on SOAPBinding itself, while
    // feature IDs count the seven inherited features first.
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSOAPBinding_TargetNamespace()
  {
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSOAPBinding_SoapVersion()
  {
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSOAPBinding_PortTypeQName()
  {
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getSOAPBinding_TransportBindingType()
  {
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(4);
  }

  public EReference getSOAPBinding_BindingType()
  {
    // The first reference in SOAPBinding's list. Attributes and references share one list, so
    // index 5 matches the sixth create call, and reordering those calls would shift this and every
    // later index.
    return (EReference)soapBindingEClass.getEStructuralFeatures().get(5);
  }

  public EReference getSOAPBinding_InboundConfiguration()
  {
    return (EReference)soapBindingEClass.getEStructuralFeatures().get(6);
  }

  public EReference getSOAPBinding_OperationConfiguration()
  {
    return (EReference)soapBindingEClass.getEStructuralFeatures().get(7);
  }

  public EReference getSOAPBinding_OutboundConfiguration()
  {
    return (EReference)soapBindingEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getSOAPBinding_AttachmentStyle()
  {
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getSOAPBinding_ModelVersion()
  {
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(10);
  }

  public EReference getSOAPBinding_PersistenceConfiguration()
  {
    // The persistence reference sits at index 11, between two attributes. It is a separate feature
    // from the persistenceConfiguration declared on SOAPOperationConfiguration.
    return (EReference)soapBindingEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getSOAPBinding_PortTypeWSDLLocation()
  {
    // The last of SOAPBinding's thirteen own features, indices 0 to 12, which were created with
    // IDs 7 to 19.
    return (EAttribute)soapBindingEClass.getEStructuralFeatures().get(12);
  }

  public EClass getSOAPServiceBinding()
  {
    // SOAPServiceBinding declares no features of its own. It is the non-abstract subclass of
    // SOAPBinding whose content is just the twenty features it inherits.
    return soapServiceBindingEClass;
  }

  public EClass getSOAPReferenceBinding()
  {
    return soapReferenceBindingEClass;
  }

  public EAttribute getSOAPReferenceBinding_ServiceQName()
  {
    // Index 0 of SOAPReferenceBinding's own list, created with ID 20. The twenty SOAPBinding
    // features, IDs 0 to 19, come first in its numbering.
    return (EAttribute)soapReferenceBindingEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSOAPReferenceBinding_PortName()
  {
    return (EAttribute)soapReferenceBindingEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSOAPReferenceBinding_ServiceBindingQName()
  {
    return (EAttribute)soapReferenceBindingEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSOAPReferenceBinding_LocationURI()
  {
    return (EAttribute)soapReferenceBindingEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getSOAPReferenceBinding_Destination()
  {
    return (EAttribute)soapReferenceBindingEClass.getEStructuralFeatures().get(4);
  }

  /**
   * wsdlLocation is the sixth and last local attribute, index 5, created with ID 25.
   */
  public EAttribute getSOAPReferenceBinding_WsdlLocation()
  {
    return (EAttribute)soapReferenceBindingEClass.getEStructuralFeatures().get(5);
  }

  public EClass getSOAPOperationConfiguration()
  {
    return soapOperationConfigurationEClass;
  }

  public EAttribute getSOAPOperationConfiguration_Description()
  {
    // Local index 0, created with feature ID 1, because ExtensibleObject's extendedAttributes
    // reference holds ID 0 in this class.
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSOAPOperationConfiguration_OperationName()
  {
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSOAPOperationConfiguration_Action()
  {
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSOAPOperationConfiguration_ActionNeeded()
  {
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EReference getSOAPOperationConfiguration_BindingType()
  {
    // A bindingType reference owned by SOAPOperationConfiguration itself. It shares its name and
    // target type with SOAPBinding's bindingType but is a distinct feature object.
    return (EReference)soapOperationConfigurationEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getSOAPOperationConfiguration_Timeout()
  {
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getSOAPOperationConfiguration_AttachmentStyle()
  {
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(6);
  }

  public EReference getSOAPOperationConfiguration_MessageConfiguration()
  {
    return (EReference)soapOperationConfigurationEClass.getEStructuralFeatures().get(7);
  }

  public EReference getSOAPOperationConfiguration_Context()
  {
    return (EReference)soapOperationConfigurationEClass.getEStructuralFeatures().get(8);
  }

  public EReference getSOAPOperationConfiguration_PersistenceConfiguration()
  {
    return (EReference)soapOperationConfigurationEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getSOAPOperationConfiguration_DurableSubscriber()
  {
    // durableSubscriber and subscriptionName are the last two of twelve local features, indices 10
    // and 11.
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getSOAPOperationConfiguration_SubscriptionName()
  {
    return (EAttribute)soapOperationConfigurationEClass.getEStructuralFeatures().get(11);
  }

  public EClass getSOAPOperationContextMappings()
  {
    return soapOperationContextMappingsEClass;
  }

  public EReference getSOAPOperationContextMappings_InputMapping()
  {
    // The three context mapping lists sit at indices 0, 1 and 2. This class has no supertype, so
    // its feature IDs match these indices.
    return (EReference)soapOperationContextMappingsEClass.getEStructuralFeatures().get(0);
  }

  public EReference getSOAPOperationContextMappings_OutputMapping()
  {
    return (EReference)soapOperationContextMappingsEClass.getEStructuralFeatures().get(1);
  }

  public EReference getSOAPOperationContextMappings_FaultMappings()
  {
    return (EReference)soapOperationContextMappingsEClass.getEStructuralFeatures().get(2);
  }

  public EClass getSOAPMessageConfiguration()
  {
    return soapMessageConfigurationEClass;
  }

  public EAttribute getSOAPMessageConfiguration_Description()
  {
    // As with operations, the offset between local index and feature ID is 1 because
    // ExtensibleObject is the supertype.
    return (EAttribute)soapMessageConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSOAPMessageConfiguration_MessageQName()
  {
    return (EAttribute)soapMessageConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSOAPMessageConfiguration_MessageDirection()
  {
    return (EAttribute)soapMessageConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getSOAPMessageConfiguration_Action()
  {
    return (EAttribute)soapMessageConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EReference getSOAPMessageConfiguration_MessagePartConfigurations()
  {
    return (EReference)soapMessageConfigurationEClass.getEStructuralFeatures().get(4);
  }

  public EReference getSOAPMessageConfiguration_UnboundHeaderConfigurations()
  {
    return (EReference)soapMessageConfigurationEClass.getEStructuralFeatures().get(5);
  }

  public EReference getSOAPMessageConfiguration_UndescribedHeaderConfigurations()
  {
    // Three containment lists follow one another at indices 4 to 6, before the final wsdlLocation
    // attribute at index 7.
    return (EReference)soapMessageConfigurationEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getSOAPMessageConfiguration_WsdlLocation()
  {
    return (EAttribute)soapMessageConfigurationEClass.getEStructuralFeatures().get(7);
  }

  public EClass getMessagePartConfiguration()
  {
    return messagePartConfigurationEClass;
  }

  public EAttribute getMessagePartConfiguration_PartName()
  {
    // MessagePartConfiguration's three attributes, indices 0 to 2, are inherited by every part
    // class, so they take IDs 0 to 2 throughout the part hierarchy.
    return (EAttribute)messagePartConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getMessagePartConfiguration_PartElementName()
  {
    return (EAttribute)messagePartConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getMessagePartConfiguration_PartTypeName()
  {
    return (EAttribute)messagePartConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EClass getSOAPMessagePartConfiguration()
  {
    return soapMessagePartConfigurationEClass;
  }

  public EAttribute getSOAPMessagePartConfiguration_Encoding()
  {
    // Index 0 here but feature ID 3, since this class's numbering starts after the three inherited
    // MessagePartConfiguration attributes.
    return (EAttribute)soapMessagePartConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getSOAPMessagePartConfiguration_Namespace()
  {
    return (EAttribute)soapMessagePartConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getSOAPMessagePartConfiguration_Description()
  {
    return (EAttribute)soapMessagePartConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EClass getHeaderPartConfiguration()
  {
    return headerPartConfigurationEClass;
  }

  public EAttribute getHeaderPartConfiguration_MessageQName()
  {
    // Index 0 with feature ID 6: three attributes from MessagePartConfiguration and three from
    // SOAPMessagePartConfiguration come before it.
    return (EAttribute)headerPartConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getHeaderPartConfiguration_WsdlLocation()
  {
    return (EAttribute)headerPartConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EClass getUndescribedHeaderConfiguration()
  {
    return undescribedHeaderConfigurationEClass;
  }

  public EAttribute getUndescribedHeaderConfiguration_Type()
  {
    return (EAttribute)undescribedHeaderConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getUndescribedHeaderConfiguration_ElementQName()
  {
    return (EAttribute)undescribedHeaderConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EReference getUndescribedHeaderConfiguration_HeaderPartConfig()
  {
    // A containment reference at index 2 between attributes. Moving its create call would shift
    // both this index and the cardinality index 3.
    return (EReference)undescribedHeaderConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getUndescribedHeaderConfiguration_Cardinality()
  {
    return (EAttribute)undescribedHeaderConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EClass getBodyPartConfiguration()
  {
    // BodyPartConfiguration adds no features. It serves as the supertype of
    // MIMEReferencePartConfiguration.
    return bodyPartConfigurationEClass;
  }

  public EClass getFaultPartConfiguration()
  {
    return faultPartConfigurationEClass;
  }

  public EClass getMIMEPartConfiguration()
  {
    return mimePartConfigurationEClass;
  }

  public EAttribute getMIMEPartConfiguration_ContentType()
  {
    // MIMEPartConfiguration's only own attribute, index 0, created with ID 6 after the six
    // inherited part attributes.
    return (EAttribute)mimePartConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EClass getMIMEReferencePartConfiguration()
  {
    return mimeReferencePartConfigurationEClass;
  }

  public EAttribute getMIMEReferencePartConfiguration_ContentType()
  {
    // Also index 0 and ID 6. It is a separate, multi-valued contentType feature, because this
    // class descends from BodyPartConfiguration and not from MIMEPartConfiguration.
    return (EAttribute)mimeReferencePartConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EClass getTransportConfiguration()
  {
    // TransportConfiguration is abstract and has no features. Only its subclasses can fill the
    // inbound and outbound configuration slots.
    return transportConfigurationEClass;
  }

  public EClass getHttpTransportConfiguration()
  {
    return httpTransportConfigurationEClass;
  }

  public EAttribute getHttpTransportConfiguration_EndpointURI()
  {
    // Index 0 of four HTTP attributes, created with IDs 1 to 4. ID 0 is taken by the feature
    // inherited from the second supertype.
    return (EAttribute)httpTransportConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getHttpTransportConfiguration_HttpConnector()
  {
    return (EAttribute)httpTransportConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getHttpTransportConfiguration_HttpClient()
  {
    return (EAttribute)httpTransportConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getHttpTransportConfiguration_UseHTTPAuthentication()
  {
    return (EAttribute)httpTransportConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EClass getJMSInboundTransportConfiguration()
  {
    return jmsInboundTransportConfigurationEClass;
  }

  public EAttribute getJMSInboundTransportConfiguration_JmsResource()
  {
    // The inbound JMS class has eleven own attributes at indices 0 to 10, created with IDs 1 to
    // 11.
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getJMSInboundTransportConfiguration_Destination()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getJMSInboundTransportConfiguration_MessagingStyle()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getJMSInboundTransportConfiguration_MessageType()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getJMSInboundTransportConfiguration_AckMode()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getJMSInboundTransportConfiguration_InboundApplicationProperties()
  {
    // Index 9, although this accessor is declared before MaxSessions at index 5. Indices follow
    // the order of the createEAttribute calls, not the order of these methods, and the two
    // application property attributes are the last two of the eleven.
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getJMSInboundTransportConfiguration_OutboundApplicationProperties()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getJMSInboundTransportConfiguration_MaxSessions()
  {
    // maxSessions sits at index 5, between ackMode at 4 and deliveryMode at 6.
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getJMSInboundTransportConfiguration_DeliveryMode()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getJMSInboundTransportConfiguration_Expiration()
  {
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getJMSInboundTransportConfiguration_Priority()
  {
    // Priority is index 8, the last attribute before the two application property attributes.
    return (EAttribute)jmsInboundTransportConfigurationEClass.getEStructuralFeatures().get(8);
  }

  public EClass getJMSOutboundTransportConfiguration()
  {
    return jmsOutboundTransportConfigurationEClass;
  }

  public EAttribute getJMSOutboundTransportConfiguration_JmsResource()
  {
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(0);
  }

  /**
   * In the outbound class deliveryMode is index 1, straight after jmsResource. The two JMS classes
   * order their attributes differently.
   */
  public EAttribute getJMSOutboundTransportConfiguration_DeliveryMode()
  {
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getJMSOutboundTransportConfiguration_Expiration()
  {
    // Index 6. Outbound attributes run jmsResource, deliveryMode, priority, messageType,
    // destination, messagingStyle, expiration, then outbound and inbound application properties.
    // Indices cannot be copied between the inbound and outbound JMS classes.
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getJMSOutboundTransportConfiguration_OutboundApplicationProperties()
  {
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getJMSOutboundTransportConfiguration_InboundApplicationProperties()
  {
    // The last of nine outbound attributes. Note that inbound properties come after outbound ones
    // here, the reverse of the inbound class.
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getJMSOutboundTransportConfiguration_Priority()
  {
    // Priority sits at index 2 in the outbound class, against index 8 in the inbound class.
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getJMSOutboundTransportConfiguration_MessageType()
  {
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getJMSOutboundTransportConfiguration_Destination()
  {
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getJMSOutboundTransportConfiguration_MessagingStyle()
  {
    return (EAttribute)jmsOutboundTransportConfigurationEClass.getEStructuralFeatures().get(5);
  }

  public EClass getContextMapping()
  {
    return contextMappingEClass;
  }

  public EAttribute getContextMapping_ParameterName()
  {
    // ContextMapping's four attributes, indices 0 to 3, are inherited by FaultContextMapping with
    // the same IDs.
    return (EAttribute)contextMappingEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getContextMapping_Direction()
  {
    return (EAttribute)contextMappingEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getContextMapping_Expression()
  {
    return (EAttribute)contextMappingEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getContextMapping_ExpressionLanguage()
  {
    return (EAttribute)contextMappingEClass.getEStructuralFeatures().get(3);
  }

  public EClass getFaultContextMapping()
  {
    return faultContextMappingEClass;
  }

  public EAttribute getFaultContextMapping_FaultName()
  {
    // Index 0 of FaultContextMapping's own list, created with ID 4 after the four inherited
    // mapping attributes.
    return (EAttribute)faultContextMappingEClass.getEStructuralFeatures().get(0);
  }

  public EClass getAttachmentPersistenceConfiguration()
  {
    return attachmentPersistenceConfigurationEClass;
  }

  public EAttribute getAttachmentPersistenceConfiguration_Id()
  {
    // The single attribute of the persistence configuration class, index 0.
    return (EAttribute)attachmentPersistenceConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EEnum getMessageDirection()
  {
    // Enum getters, like the class getters, return the field as stored, so they give null before
    // createPackageContents runs.
    return messageDirectionEEnum;
  }

  public EEnum getJMSDeliveryMode()
  {
    return jmsDeliveryModeEEnum;
  }

  public EEnum getJMSMessagePriority()
  {
    return jmsMessagePriorityEEnum;
  }

  public EEnum getJMSMessageType()
  {
    return jmsMessageTypeEEnum;
  }

  public EEnum getJMSAcknowledgeMode()
  {
    return jmsAcknowledgeModeEEnum;
  }

  public EEnum getJMSCorrelationScheme()
  {
    return jmsCorrelationSchemeEEnum;
  }

  public EEnum getJMSMessagingStyle()
  {
    return jmsMessagingStyleEEnum;
  }

  public EEnum getUndescribedHeadersCardinality()
  {
    return undescribedHeadersCardinalityEEnum;
  }

  public EEnum getUndescribedHeaderType()
  {
    return undescribedHeaderTypeEEnum;
  }

  public soapaxis2Factory getsoapaxis2Factory()
  {
    // Returns the factory passed to the constructor, cast back to the model's own factory
    // interface.
    return (soapaxis2Factory)getEFactoryInstance();
  }

  /**
   * Per-instance guard for createPackageContents, separate from the static flag used by init().
   */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   */
  public void createPackageContents()
  {
    // Second and later calls return at once. A repeated run would append duplicate features to
    // each class list and shift the positions the accessors read.
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    extensibleObjectEClass = createEClass(0);
    // The argument to createEClass is a classifier ID. The argument to createEReference or
    // createEAttribute is a feature ID within the owning class that counts inherited features
    // first. Each call also appends to the owning class's own feature list, and those list
    // positions are what the accessors use.
    createEReference(extensibleObjectEClass, 0);

    extendedAttributeEClass = createEClass(1);
    createEAttribute(extendedAttributeEClass, 0);
    createEAttribute(extendedAttributeEClass, 1);

    bindingTypeEClass = createEClass(2);
    createEAttribute(bindingTypeEClass, 0);
    createEAttribute(bindingTypeEClass, 1);
    createEAttribute(bindingTypeEClass, 2);

    soapBindingEClass = createEClass(3);
    // IDs start at 7 because SOAPBinding inherits seven features from its two supertypes, the SCA
    // Binding class and ExtensibleObject, added later in initializePackageContents. One of the
    // seven is extendedAttributes.
    createEAttribute(soapBindingEClass, 7);
    createEAttribute(soapBindingEClass, 8);
    createEAttribute(soapBindingEClass, 9);
    createEAttribute(soapBindingEClass, 10);
    createEAttribute(soapBindingEClass, 11);
    // The first reference, ID 12, becomes local index 5. Attributes and references draw on one
    // shared ID sequence and one list.
    createEReference(soapBindingEClass, 12);
    createEReference(soapBindingEClass, 13);
    createEReference(soapBindingEClass, 14);
    createEReference(soapBindingEClass, 15);
    createEAttribute(soapBindingEClass, 16);
    createEAttribute(soapBindingEClass, 17);
    createEReference(soapBindingEClass, 18);
    createEAttribute(soapBindingEClass, 19);

    // The service binding creates nothing. Its twenty inherited features keep IDs 0 to 19.
    soapServiceBindingEClass = createEClass(4);

    soapReferenceBindingEClass = createEClass(5);
    // Continues at 20, after SOAPBinding's last ID of 19.
    createEAttribute(soapReferenceBindingEClass, 20);
    createEAttribute(soapReferenceBindingEClass, 21);
    createEAttribute(soapReferenceBindingEClass, 22);
    createEAttribute(soapReferenceBindingEClass, 23);
    createEAttribute(soapReferenceBindingEClass, 24);
    createEAttribute(soapReferenceBindingEClass, 25);

    soapOperationConfigurationEClass = createEClass(6);
    // Starts at 1 because the extendedAttributes reference inherited from ExtensibleObject holds
    // ID 0 in this class.
    createEAttribute(soapOperationConfigurationEClass, 1);
    createEAttribute(soapOperationConfigurationEClass, 2);
    createEAttribute(soapOperationConfigurationEClass, 3);
    createEAttribute(soapOperationConfigurationEClass, 4);
    createEReference(soapOperationConfigurationEClass, 5);
    createEAttribute(soapOperationConfigurationEClass, 6);
    createEAttribute(soapOperationConfigurationEClass, 7);
    createEReference(soapOperationConfigurationEClass, 8);
    createEReference(soapOperationConfigurationEClass, 9);
    createEReference(soapOperationConfigurationEClass, 10);
    createEAttribute(soapOperationConfigurationEClass, 11);
    createEAttribute(soapOperationConfigurationEClass, 12);

    soapOperationContextMappingsEClass = createEClass(7);
    // No supertype, so numbering starts at 0.
    createEReference(soapOperationContextMappingsEClass, 0);
    createEReference(soapOperationContextMappingsEClass, 1);
    createEReference(soapOperationContextMappingsEClass, 2);

    soapMessageConfigurationEClass = createEClass(8);
    // Starts at 1 for the same reason as the operation class: ExtensibleObject contributes one
    // feature ahead of these.
    createEAttribute(soapMessageConfigurationEClass, 1);
    createEAttribute(soapMessageConfigurationEClass, 2);
    createEAttribute(soapMessageConfigurationEClass, 3);
    createEAttribute(soapMessageConfigurationEClass, 4);
    createEReference(soapMessageConfigurationEClass, 5);
    createEReference(soapMessageConfigurationEClass, 6);
    createEReference(soapMessageConfigurationEClass, 7);
    createEAttribute(soapMessageConfigurationEClass, 8);

    messagePartConfigurationEClass = createEClass(9);
    // MessagePartConfiguration has no supertype, so its attribute IDs start at 0.
    createEAttribute(messagePartConfigurationEClass, 0);
    createEAttribute(messagePartConfigurationEClass, 1);
    createEAttribute(messagePartConfigurationEClass, 2);

    soapMessagePartConfigurationEClass = createEClass(10);
    // IDs 3 to 5 continue after the three inherited MessagePartConfiguration attributes.
    createEAttribute(soapMessagePartConfigurationEClass, 3);
    createEAttribute(soapMessagePartConfigurationEClass, 4);
    createEAttribute(soapMessagePartConfigurationEClass, 5);

    headerPartConfigurationEClass = createEClass(11);
    // IDs 6 and 7 follow the six attributes inherited through SOAPMessagePartConfiguration.
    createEAttribute(headerPartConfigurationEClass, 6);
    createEAttribute(headerPartConfigurationEClass, 7);

    undescribedHeaderConfigurationEClass = createEClass(12);
    // No supertype. The reference at ID 2 sits between attributes at IDs 0, 1 and 3.
    createEAttribute(undescribedHeaderConfigurationEClass, 0);
    createEAttribute(undescribedHeaderConfigurationEClass, 1);
    createEReference(undescribedHeaderConfigurationEClass, 2);
    createEAttribute(undescribedHeaderConfigurationEClass, 3);

    // The body and fault part classes add nothing. Each simply inherits six attributes with IDs 0
    // to 5.
    bodyPartConfigurationEClass = createEClass(13);

    faultPartConfigurationEClass = createEClass(14);

    mimePartConfigurationEClass = createEClass(15);
    // ID 6, the first after the six inherited part attributes.
    createEAttribute(mimePartConfigurationEClass, 6);

    mimeReferencePartConfigurationEClass = createEClass(16);
    // Also ID 6: BodyPartConfiguration has six inherited attributes and none of its own.
    createEAttribute(mimeReferencePartConfigurationEClass, 6);

    // The abstract transport class gets a classifier ID but no features.
    transportConfigurationEClass = createEClass(17);

    httpTransportConfigurationEClass = createEClass(18);
    // The HTTP and both JMS classes start at ID 1. TransportConfiguration contributes nothing, so
    // ID 0 belongs to the one feature inherited from the substitutable-object supertype.
    createEAttribute(httpTransportConfigurationEClass, 1);
    createEAttribute(httpTransportConfigurationEClass, 2);
    createEAttribute(httpTransportConfigurationEClass, 3);
    createEAttribute(httpTransportConfigurationEClass, 4);

    jmsInboundTransportConfigurationEClass = createEClass(19);
    // Eleven inbound attributes, IDs 1 to 11, land at local indices 0 to 10.
    createEAttribute(jmsInboundTransportConfigurationEClass, 1);
    createEAttribute(jmsInboundTransportConfigurationEClass, 2);
    createEAttribute(jmsInboundTransportConfigurationEClass, 3);
    createEAttribute(jmsInboundTransportConfigurationEClass, 4);
    createEAttribute(jmsInboundTransportConfigurationEClass, 5);
    createEAttribute(jmsInboundTransportConfigurationEClass, 6);
    createEAttribute(jmsInboundTransportConfigurationEClass, 7);
    createEAttribute(jmsInboundTransportConfigurationEClass, 8);
    createEAttribute(jmsInboundTransportConfigurationEClass, 9);
    createEAttribute(jmsInboundTransportConfigurationEClass, 10);
    createEAttribute(jmsInboundTransportConfigurationEClass, 11);

    jmsOutboundTransportConfigurationEClass = createEClass(20);
    // Nine outbound attributes, IDs 1 to 9, land at local indices 0 to 8.
    createEAttribute(jmsOutboundTransportConfigurationEClass, 1);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 2);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 3);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 4);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 5);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 6);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 7);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 8);
    createEAttribute(jmsOutboundTransportConfigurationEClass, 9);

    contextMappingEClass = createEClass(21);
    // ContextMapping has no supertype, so its four attributes take IDs 0 to 3.
    createEAttribute(contextMappingEClass, 0);
    createEAttribute(contextMappingEClass, 1);
    createEAttribute(contextMappingEClass, 2);
    createEAttribute(contextMappingEClass, 3);

    faultContextMappingEClass = createEClass(22);
    // ID 4, after the four attributes inherited from ContextMapping.
    createEAttribute(faultContextMappingEClass, 4);

    attachmentPersistenceConfigurationEClass = createEClass(23);
    // No supertype, so its single attribute takes ID 0.
    createEAttribute(attachmentPersistenceConfigurationEClass, 0);

    // Create enums
    messageDirectionEEnum = createEEnum(24);
    // Enum classifier IDs continue the class numbering: message direction took 24, delivery mode
    // takes 25, and so on up to 32.
    jmsDeliveryModeEEnum = createEEnum(25);
    jmsMessagePriorityEEnum = createEEnum(26);
    jmsMessageTypeEEnum = createEEnum(27);
    jmsAcknowledgeModeEEnum = createEEnum(28);
    jmsCorrelationSchemeEEnum = createEEnum(29);
    jmsMessagingStyleEEnum = createEEnum(30);
    undescribedHeadersCardinalityEEnum = createEEnum(31);
    // ID 32 is the last classifier ID, giving thirty-three classifiers in all.
    undescribedHeaderTypeEEnum = createEEnum(32);
  }

  /**
   * Per-instance guard for initializePackageContents.
   */
  private boolean isInitialized = false;

  /**
   * Complete the initialization the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   */
  public void initializePackageContents()
  {
    // Must run after createPackageContents, because every accessor called below indexes feature
    // lists that creation filled. A second run would add each supertype again and redo feature
    // setup, so the guard stops it.
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("axis2");
    // The name and namespace prefix are both set here. The prefix is what EMF uses for this
    // namespace when writing XML.
    setNsPrefix("axis2");
    // The same namespace URI that init() uses as the registry key.
    setNsURI("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2");

    // Obtain other dependent packages
    SCAExtensionsPackageImpl theSCAExtensionsPackage = (SCAExtensionsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/amf/models/sca/extensions");
    // Each dependency is fetched from the global registry and cast. init() has already forced the
    // SCA extensions, svar model and XML type packages to initialize, so these lookups find
    // registered packages.
    XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");
    EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2002/Ecore");
    SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

    // Add supertypes to classes
    soapBindingEClass.getESuperTypes().add(theSCAExtensionsPackage.getBinding());
    // Supertype order counts. The SCA Binding supertype is added before ExtensibleObject, so its
    // features come first in SOAPBinding's numbering, ahead of extendedAttributes.
    soapBindingEClass.getESuperTypes().add(this.getExtensibleObject());
    // Both concrete binding classes extend the abstract SOAPBinding, so their complete feature
    // lists begin with its twenty features.
    soapServiceBindingEClass.getESuperTypes().add(this.getSOAPBinding());
    soapReferenceBindingEClass.getESuperTypes().add(this.getSOAPBinding());
    soapOperationConfigurationEClass.getESuperTypes().add(this.getExtensibleObject());
    soapMessageConfigurationEClass.getESuperTypes().add(this.getExtensibleObject());
    // Part hierarchy: MessagePartConfiguration, then SOAPMessagePartConfiguration, then the
    // header, body, fault and MIME parts. The MIME reference part hangs below the body part.
    soapMessagePartConfigurationEClass.getESuperTypes().add(this.getMessagePartConfiguration());
    headerPartConfigurationEClass.getESuperTypes().add(this.getSOAPMessagePartConfiguration());
    bodyPartConfigurationEClass.getESuperTypes().add(this.getSOAPMessagePartConfiguration());
    faultPartConfigurationEClass.getESuperTypes().add(this.getSOAPMessagePartConfiguration());
    mimePartConfigurationEClass.getESuperTypes().add(this.getSOAPMessagePartConfiguration());
    mimeReferencePartConfigurationEClass.getESuperTypes().add(this.getBodyPartConfiguration());
    httpTransportConfigurationEClass.getESuperTypes().add(this.getTransportConfiguration());
    // The HTTP and JMS transport classes each have two supertypes. TransportConfiguration lets
    // them fill the binding's transport references; SubstitutableObject comes from the svar model
    // package.
    httpTransportConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
    jmsInboundTransportConfigurationEClass.getESuperTypes().add(this.getTransportConfiguration());
    jmsInboundTransportConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
    jmsOutboundTransportConfigurationEClass.getESuperTypes().add(this.getTransportConfiguration());
    jmsOutboundTransportConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
    // FaultContextMapping extends ContextMapping, so each faultMappings entry carries the four
    // mapping attributes plus faultName.
    faultContextMappingEClass.getESuperTypes().add(this.getContextMapping());

    // Initialize classes and features; add operations and parameters
    initEClass(extensibleObjectEClass, ExtensibleObject.class, "ExtensibleObject", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Flags are read by position. Lower bound 0 and upper bound -1 make an unbounded list, and
    // IS_COMPOSITE makes it a containment, so adding an ExtendedAttribute to another containment
    // removes it from this one. No opposite reference is declared (null).
    initEReference(getExtensibleObject_ExtendedAttributes(), this.getExtendedAttribute(), null, "extendedAttributes", null, 0, -1, ExtensibleObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(extendedAttributeEClass, ExtendedAttribute.class, "ExtendedAttribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // name and value are optional single-valued strings with no default literal, so an unset one
    // reads as null.
    initEAttribute(getExtendedAttribute_Name(), ecorePackage.getEString(), "name", null, 0, 1, ExtendedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getExtendedAttribute_Value(), ecorePackage.getEString(), "value", null, 0, 1, ExtendedAttribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(bindingTypeEClass, BindingType.class, "BindingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getBindingType_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, BindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // encoding is required (lower bound 1) and defaults to the string LITERAL, so a BindingType
    // that never sets it reads that value. style is also required but has no default, so it reads
    // null until set.
    initEAttribute(getBindingType_Encoding(), ecorePackage.getEString(), "encoding", "LITERAL", 1, 1, BindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getBindingType_Style(), ecorePackage.getEString(), "style", null, 1, 1, BindingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // SOAPBinding is abstract and cannot be instantiated. Its service and reference subclasses are
    // declared non-abstract below.
    initEClass(soapBindingEClass, SOAPBinding.class, "SOAPBinding", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSOAPBinding_Description(), ecorePackage.getEString(), "description", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPBinding_TargetNamespace(), ecorePackage.getEString(), "targetNamespace", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // soapVersion is a plain string with default 1.1, which is what an unset binding reports.
    initEAttribute(getSOAPBinding_SoapVersion(), ecorePackage.getEString(), "soapVersion", "1.1", 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Typed with the XML type package's QName, unlike the Ecore string attributes around it.
    initEAttribute(getSOAPBinding_PortTypeQName(), theXMLTypePackage.getQName(), "portTypeQName", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPBinding_TransportBindingType(), ecorePackage.getEString(), "transportBindingType", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSOAPBinding_BindingType(), this.getBindingType(), null, "bindingType", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // inboundConfiguration and outboundConfiguration are single containments typed with the
    // abstract TransportConfiguration, so each holds at most one HTTP or JMS transport object
    // owned by the binding.
    initEReference(getSOAPBinding_InboundConfiguration(), this.getTransportConfiguration(), null, "inboundConfiguration", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // An unbounded, ordered, unique containment list of operation configurations. Each contained
    // operation belongs to exactly one binding at a time.
    initEReference(getSOAPBinding_OperationConfiguration(), this.getSOAPOperationConfiguration(), null, "operationConfiguration", null, 0, -1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSOAPBinding_OutboundConfiguration(), this.getTransportConfiguration(), null, "outboundConfiguration", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPBinding_AttachmentStyle(), ecorePackage.getEString(), "attachmentStyle", "", 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPBinding_ModelVersion(), theEcorePackage.getEString(), "modelVersion", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // A single contained persistence configuration at the binding level. Operations carry their
    // own, separate persistenceConfiguration feature.
    initEReference(getSOAPBinding_PersistenceConfiguration(), this.getAttachmentPersistenceConfiguration(), null, "persistenceConfiguration", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Uses the XML type package's String rather than Ecore's EString, the same as the other
    // wsdlLocation attributes in this model.
    initEAttribute(getSOAPBinding_PortTypeWSDLLocation(), theXMLTypePackage.getString(), "portTypeWSDLLocation", null, 0, 1, SOAPBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Non-abstract and featureless. It exists as a concrete type that carries SOAPBinding's
    // content.
    initEClass(soapServiceBindingEClass, SOAPServiceBinding.class, "SOAPServiceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(soapReferenceBindingEClass, SOAPReferenceBinding.class, "SOAPReferenceBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // serviceQName and serviceBindingQName are QNames, while portName, locationURI and destination
    // are plain strings.
    initEAttribute(getSOAPReferenceBinding_ServiceQName(), theXMLTypePackage.getQName(), "serviceQName", null, 0, 1, SOAPReferenceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPReferenceBinding_PortName(), theEcorePackage.getEString(), "portName", null, 0, 1, SOAPReferenceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPReferenceBinding_ServiceBindingQName(), theXMLTypePackage.getQName(), "serviceBindingQName", null, 0, 1, SOAPReferenceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPReferenceBinding_LocationURI(), theEcorePackage.getEString(), "locationURI", null, 0, 1, SOAPReferenceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPReferenceBinding_Destination(), theEcorePackage.getEString(), "destination", null, 0, 1, SOAPReferenceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPReferenceBinding_WsdlLocation(), theXMLTypePackage.getString(), "wsdlLocation", null, 0, 1, SOAPReferenceBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(soapOperationConfigurationEClass, SOAPOperationConfiguration.class, "SOAPOperationConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSOAPOperationConfiguration_Description(), ecorePackage.getEString(), "description", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPOperationConfiguration_OperationName(), theEcorePackage.getEString(), "operationName", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPOperationConfiguration_Action(), ecorePackage.getEString(), "action", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // actionNeeded is an EBoolean with no default literal, so it reads false until set.
    initEAttribute(getSOAPOperationConfiguration_ActionNeeded(), ecorePackage.getEBoolean(), "actionNeeded", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSOAPOperationConfiguration_BindingType(), this.getBindingType(), null, "bindingType", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // timeout is an ELong with no default literal, so it reads 0 until set.
    initEAttribute(getSOAPOperationConfiguration_Timeout(), ecorePackage.getELong(), "timeout", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPOperationConfiguration_AttachmentStyle(), ecorePackage.getEString(), "attachmentStyle", "", 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // An unbounded containment list, so one operation can own several message configurations.
    initEReference(getSOAPOperationConfiguration_MessageConfiguration(), this.getSOAPMessageConfiguration(), null, "messageConfiguration", null, 0, -1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // context is a single contained SOAPOperationContextMappings, which itself holds the input,
    // output and fault mapping lists.
    initEReference(getSOAPOperationConfiguration_Context(), this.getSOAPOperationContextMappings(), null, "context", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSOAPOperationConfiguration_PersistenceConfiguration(), this.getAttachmentPersistenceConfiguration(), null, "persistenceConfiguration", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPOperationConfiguration_DurableSubscriber(), theEcorePackage.getEBoolean(), "durableSubscriber", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPOperationConfiguration_SubscriptionName(), theEcorePackage.getEString(), "subscriptionName", null, 0, 1, SOAPOperationConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(soapOperationContextMappingsEClass, SOAPOperationContextMappings.class, "SOAPOperationContextMappings", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The input and output lists take ContextMapping, while faultMappings takes the
    // FaultContextMapping subclass with its added faultName.
    initEReference(getSOAPOperationContextMappings_InputMapping(), this.getContextMapping(), null, "inputMapping", null, 0, -1, SOAPOperationContextMappings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSOAPOperationContextMappings_OutputMapping(), this.getContextMapping(), null, "outputMapping", null, 0, -1, SOAPOperationContextMappings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getSOAPOperationContextMappings_FaultMappings(), this.getFaultContextMapping(), null, "faultMappings", null, 0, -1, SOAPOperationContextMappings.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(soapMessageConfigurationEClass, SOAPMessageConfiguration.class, "SOAPMessageConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getSOAPMessageConfiguration_Description(), ecorePackage.getEString(), "description", null, 0, 1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPMessageConfiguration_MessageQName(), theXMLTypePackage.getQName(), "messageQName", null, 0, 1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Enum-typed with no default literal, so an unset messageDirection reads the enum's first
    // literal, INPUT_LITERAL, as added below.
    initEAttribute(getSOAPMessageConfiguration_MessageDirection(), this.getMessageDirection(), "messageDirection", null, 0, 1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPMessageConfiguration_Action(), ecorePackage.getEString(), "action", null, 0, 1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Typed with the root part class, so the list can hold any part subclass: header, body, fault,
    // MIME or MIME reference.
    initEReference(getSOAPMessageConfiguration_MessagePartConfigurations(), this.getMessagePartConfiguration(), null, "messagePartConfigurations", null, 0, -1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Header part configurations kept in their own list, separate from messagePartConfigurations.
    initEReference(getSOAPMessageConfiguration_UnboundHeaderConfigurations(), this.getHeaderPartConfiguration(), null, "unboundHeaderConfigurations", null, 0, -1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Undescribed header entries form another containment list on the same message.
    initEReference(getSOAPMessageConfiguration_UndescribedHeaderConfigurations(), this.getUndescribedHeaderConfiguration(), null, "undescribedHeaderConfigurations", null, 0, -1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPMessageConfiguration_WsdlLocation(), theXMLTypePackage.getString(), "wsdlLocation", null, 0, 1, SOAPMessageConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(messagePartConfigurationEClass, MessagePartConfiguration.class, "MessagePartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // partName is a plain string, while the element and type names of the part are QNames.
    initEAttribute(getMessagePartConfiguration_PartName(), theEcorePackage.getEString(), "partName", null, 0, 1, MessagePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getMessagePartConfiguration_PartElementName(), theXMLTypePackage.getQName(), "partElementName", null, 0, 1, MessagePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getMessagePartConfiguration_PartTypeName(), theXMLTypePackage.getQName(), "partTypeName", null, 0, 1, MessagePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(soapMessagePartConfigurationEClass, SOAPMessagePartConfiguration.class, "SOAPMessagePartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // This encoding has no default, unlike BindingType's encoding, which defaults to LITERAL.
    initEAttribute(getSOAPMessagePartConfiguration_Encoding(), ecorePackage.getEString(), "encoding", null, 0, 1, SOAPMessagePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPMessagePartConfiguration_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, SOAPMessagePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getSOAPMessagePartConfiguration_Description(), ecorePackage.getEString(), "description", null, 0, 1, SOAPMessagePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(headerPartConfigurationEClass, HeaderPartConfiguration.class, "HeaderPartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getHeaderPartConfiguration_MessageQName(), theXMLTypePackage.getQName(), "messageQName", null, 0, 1, HeaderPartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getHeaderPartConfiguration_WsdlLocation(), theXMLTypePackage.getString(), "wsdlLocation", null, 0, 1, HeaderPartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(undescribedHeaderConfigurationEClass, UndescribedHeaderConfiguration.class, "UndescribedHeaderConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // The type attribute is enum-typed with no default literal, so it reads HEADER_PART, the first
    // literal added, until set.
    initEAttribute(getUndescribedHeaderConfiguration_Type(), this.getUndescribedHeaderType(), "type", null, 0, 1, UndescribedHeaderConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUndescribedHeaderConfiguration_ElementQName(), theXMLTypePackage.getQName(), "elementQName", null, 0, 1, UndescribedHeaderConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // A single contained HeaderPartConfiguration, owned by this undescribed header entry.
    initEReference(getUndescribedHeaderConfiguration_HeaderPartConfig(), this.getHeaderPartConfiguration(), null, "headerPartConfig", null, 0, 1, UndescribedHeaderConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // cardinality has no default literal, so it reads OPTIONAL, the first literal of its enum.
    initEAttribute(getUndescribedHeaderConfiguration_Cardinality(), this.getUndescribedHeadersCardinality(), "cardinality", null, 0, 1, UndescribedHeaderConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // The body and fault part classes are declared concrete and given no features of their own.
    initEClass(bodyPartConfigurationEClass, BodyPartConfiguration.class, "BodyPartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(faultPartConfigurationEClass, FaultPartConfiguration.class, "FaultPartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(mimePartConfigurationEClass, MIMEPartConfiguration.class, "MIMEPartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getMIMEPartConfiguration_ContentType(), ecorePackage.getEString(), "contentType", null, 0, 1, MIMEPartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(mimeReferencePartConfigurationEClass, MIMEReferencePartConfiguration.class, "MIMEReferencePartConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Upper bound -1 makes this contentType a list of strings, unlike the single-valued
    // contentType of MIMEPartConfiguration. The two are distinct features that only share a name.
    initEAttribute(getMIMEReferencePartConfiguration_ContentType(), ecorePackage.getEString(), "contentType", null, 0, -1, MIMEReferencePartConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Declared abstract, so only the HTTP and JMS subclasses can be instantiated for the binding's
    // transport slots.
    initEClass(transportConfigurationEClass, TransportConfiguration.class, "TransportConfiguration", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(httpTransportConfigurationEClass, HttpTransportConfiguration.class, "HttpTransportConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getHttpTransportConfiguration_EndpointURI(), ecorePackage.getEString(), "endpointURI", null, 0, 1, HttpTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getHttpTransportConfiguration_HttpConnector(), theEcorePackage.getEString(), "httpConnector", null, 0, 1, HttpTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getHttpTransportConfiguration_HttpClient(), theEcorePackage.getEString(), "httpClient", null, 0, 1, HttpTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // useHTTPAuthentication is required (lower bound 1) and has no default literal, so it reads
    // false until set.
    initEAttribute(getHttpTransportConfiguration_UseHTTPAuthentication(), theEcorePackage.getEBoolean(), "useHTTPAuthentication", null, 1, 1, HttpTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(jmsInboundTransportConfigurationEClass, JMSInboundTransportConfiguration.class, "JMSInboundTransportConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getJMSInboundTransportConfiguration_JmsResource(), ecorePackage.getEString(), "jmsResource", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJMSInboundTransportConfiguration_Destination(), ecorePackage.getEString(), "destination", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default is given as the string QUEUE. EMF converts it through the enum type when the
    // default is first read, so it has to match the literal string of one of JMSMessagingStyle's
    // values.
    initEAttribute(getJMSInboundTransportConfiguration_MessagingStyle(), this.getJMSMessagingStyle(), "messagingStyle", "QUEUE", 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // messageType defaults to the string Bytes, which is converted the same way against
    // JMSMessageType.
    initEAttribute(getJMSInboundTransportConfiguration_MessageType(), this.getJMSMessageType(), "messageType", "Bytes", 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // ackMode is required and has no default literal, so it reads AUTO_ACKNOWLEDGE, the first
    // literal added to its enum.
    initEAttribute(getJMSInboundTransportConfiguration_AckMode(), this.getJMSAcknowledgeMode(), "ackMode", null, 1, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // maxSessions is an EInt with no default, so it reads 0 until set.
    initEAttribute(getJMSInboundTransportConfiguration_MaxSessions(), theEcorePackage.getEInt(), "maxSessions", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJMSInboundTransportConfiguration_DeliveryMode(), this.getJMSDeliveryMode(), "deliveryMode", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Inbound expiration is an ELong and reads 0 until set.
    initEAttribute(getJMSInboundTransportConfiguration_Expiration(), theEcorePackage.getELong(), "expiration", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // No default literal, so an unset inbound priority reads the first literal in its enum, which
    // is FOUR (see the literal order below).
    initEAttribute(getJMSInboundTransportConfiguration_Priority(), this.getJMSMessagePriority(), "priority", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The inbound and outbound application property settings are QNames, not strings.
    initEAttribute(getJMSInboundTransportConfiguration_InboundApplicationProperties(), theXMLTypePackage.getQName(), "inboundApplicationProperties", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJMSInboundTransportConfiguration_OutboundApplicationProperties(), theXMLTypePackage.getQName(), "outboundApplicationProperties", null, 0, 1, JMSInboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(jmsOutboundTransportConfigurationEClass, JMSOutboundTransportConfiguration.class, "JMSOutboundTransportConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getJMSOutboundTransportConfiguration_JmsResource(), ecorePackage.getEString(), "jmsResource", null, 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Outbound deliveryMode is declared required with lower bound 1, unlike the optional inbound
    // deliveryMode.
    initEAttribute(getJMSOutboundTransportConfiguration_DeliveryMode(), this.getJMSDeliveryMode(), "deliveryMode", "", 1, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJMSOutboundTransportConfiguration_Priority(), this.getJMSMessagePriority(), "priority", "", 1, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // messageType defaults to the string Default here, whereas the inbound class defaults to
    // Bytes.
    initEAttribute(getJMSOutboundTransportConfiguration_MessageType(), this.getJMSMessageType(), "messageType", "Default", 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJMSOutboundTransportConfiguration_Destination(), theEcorePackage.getEString(), "destination", null, 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // messagingStyle defaults to Default, whereas the inbound class defaults to QUEUE.
    initEAttribute(getJMSOutboundTransportConfiguration_MessagingStyle(), this.getJMSMessagingStyle(), "messagingStyle", "Default", 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Outbound expiration is a string attribute with default 0, while the inbound class declares
    // expiration as ELong. Code reading both classes must handle the two types.
    initEAttribute(getJMSOutboundTransportConfiguration_Expiration(), theEcorePackage.getEString(), "expiration", "0", 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getJMSOutboundTransportConfiguration_OutboundApplicationProperties(), theXMLTypePackage.getQName(), "outboundApplicationProperties", null, 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Initialized last, matching its position at index 8.
    initEAttribute(getJMSOutboundTransportConfiguration_InboundApplicationProperties(), theXMLTypePackage.getQName(), "inboundApplicationProperties", null, 0, 1, JMSOutboundTransportConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(contextMappingEClass, ContextMapping.class, "ContextMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getContextMapping_ParameterName(), theEcorePackage.getEString(), "parameterName", null, 0, 1, ContextMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // direction is typed with the ContextDirection enum from the SCA extensions package, which is
    // why that package must be registered first.
    initEAttribute(getContextMapping_Direction(), theSCAExtensionsPackage.getContextDirection(), "direction", null, 0, 1, ContextMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getContextMapping_Expression(), theEcorePackage.getEString(), "expression", null, 0, 1, ContextMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // expressionLanguage defaults to a fixed URN string, so a mapping that never sets it reports
    // that language identifier.
    initEAttribute(getContextMapping_ExpressionLanguage(), theEcorePackage.getEString(), "expressionLanguage", "urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0", 0, 1, ContextMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(faultContextMappingEClass, FaultContextMapping.class, "FaultContextMapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // faultName is the only addition FaultContextMapping makes to ContextMapping.
    initEAttribute(getFaultContextMapping_FaultName(), theEcorePackage.getEString(), "faultName", null, 0, 1, FaultContextMapping.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(attachmentPersistenceConfigurationEClass, AttachmentPersistenceConfiguration.class, "AttachmentPersistenceConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Despite its name, id is declared with !IS_ID, so EMF does not treat it as the object's
    // identifier.
    initEAttribute(getAttachmentPersistenceConfiguration_Id(), theEcorePackage.getEString(), "id", null, 0, 1, AttachmentPersistenceConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Initialize enums and add enum literals
    initEEnum(messageDirectionEEnum, MessageDirection.class, "MessageDirection");
    // The literals come from the enum class. The order they are added here sets their position in
    // getELiterals(), and the first one is what an unset enum attribute without a default literal
    // reads.
    addEEnumLiteral(messageDirectionEEnum, MessageDirection.INPUT_LITERAL);
    addEEnumLiteral(messageDirectionEEnum, MessageDirection.OUTPUT_LITERAL);
    addEEnumLiteral(messageDirectionEEnum, MessageDirection.FAULT_LITERAL);

    initEEnum(jmsDeliveryModeEEnum, JMSDeliveryMode.class, "JMSDeliveryMode");
    // PERSISTENT is added first, so it is what an unset inbound deliveryMode reads.
    addEEnumLiteral(jmsDeliveryModeEEnum, JMSDeliveryMode.PERSISTENT);
    addEEnumLiteral(jmsDeliveryModeEEnum, JMSDeliveryMode.NON_PERSISTENT);

    initEEnum(jmsMessagePriorityEEnum, JMSMessagePriority.class, "JMSMessagePriority");
    // FOUR is added before ZERO. Position in the list, not the numeric name, decides which literal
    // an unset priority reads.
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.FOUR);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.ZERO);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.ONE);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.TWO);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.THREE);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.FIVE);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.SIX);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.SEVEN);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.EIGHT);
    addEEnumLiteral(jmsMessagePriorityEEnum, JMSMessagePriority.NINE);

    initEEnum(jmsMessageTypeEEnum, JMSMessageType.class, "JMSMessageType");
    // DEFAULT, TEXT and BYTES are the three JMS message type literals, in that order.
    addEEnumLiteral(jmsMessageTypeEEnum, JMSMessageType.DEFAULT);
    addEEnumLiteral(jmsMessageTypeEEnum, JMSMessageType.TEXT);
    addEEnumLiteral(jmsMessageTypeEEnum, JMSMessageType.BYTES);

    initEEnum(jmsAcknowledgeModeEEnum, JMSAcknowledgeMode.class, "JMSAcknowledgeMode");
    // Five acknowledge mode literals. AUTO_ACKNOWLEDGE comes first, which is what the required
    // inbound ackMode reads when unset.
    addEEnumLiteral(jmsAcknowledgeModeEEnum, JMSAcknowledgeMode.AUTO_ACKNOWLEDGE);
    addEEnumLiteral(jmsAcknowledgeModeEEnum, JMSAcknowledgeMode.CLIENT_ACKNOWLEDGE);
    addEEnumLiteral(jmsAcknowledgeModeEEnum, JMSAcknowledgeMode.DUPS_OK_ACKNOWLEDGE);
    addEEnumLiteral(jmsAcknowledgeModeEEnum, JMSAcknowledgeMode.TIBCO_EMS_EXPLICIT);
    addEEnumLiteral(jmsAcknowledgeModeEEnum, JMSAcknowledgeMode.TIBCO_EMS_EXPLICIT_DUPS_OK);

    initEEnum(jmsCorrelationSchemeEEnum, JMSCorrelationScheme.class, "JMSCorrelationScheme");
    // Two correlation scheme literals, MESSAGEID_TO_CORRELATIONID first.
    addEEnumLiteral(jmsCorrelationSchemeEEnum, JMSCorrelationScheme.MESSAGEID_TO_CORRELATIONID);
    addEEnumLiteral(jmsCorrelationSchemeEEnum, JMSCorrelationScheme.CORRELATIONID_TO_CORRELATIONID);

    initEEnum(jmsMessagingStyleEEnum, JMSMessagingStyle.class, "JMSMessagingStyle");
    // Four messaging style literals. The inbound and outbound default strings name values from
    // this set.
    addEEnumLiteral(jmsMessagingStyleEEnum, JMSMessagingStyle.DEFAULT);
    addEEnumLiteral(jmsMessagingStyleEEnum, JMSMessagingStyle.GENERIC);
    addEEnumLiteral(jmsMessagingStyleEEnum, JMSMessagingStyle.QUEUE);
    addEEnumLiteral(jmsMessagingStyleEEnum, JMSMessagingStyle.TOPIC);

    initEEnum(undescribedHeadersCardinalityEEnum, UndescribedHeadersCardinality.class, "UndescribedHeadersCardinality");
    // OPTIONAL is first, so it is what an unset cardinality reads.
    addEEnumLiteral(undescribedHeadersCardinalityEEnum, UndescribedHeadersCardinality.OPTIONAL);
    addEEnumLiteral(undescribedHeadersCardinalityEEnum, UndescribedHeadersCardinality.REPEATING);
    addEEnumLiteral(undescribedHeadersCardinalityEEnum, UndescribedHeadersCardinality.REQUIRED);

    initEEnum(undescribedHeaderTypeEEnum, UndescribedHeaderType.class, "UndescribedHeaderType");
    // HEADER_PART is first, so it is what an unset undescribed header type reads.
    addEEnumLiteral(undescribedHeaderTypeEEnum, UndescribedHeaderType.HEADER_PART);
    addEEnumLiteral(undescribedHeaderTypeEEnum, UndescribedHeaderType.ELEMENT);

    // Create resource
    createResource("http://xsd.tns.tibco.com/bw/models/binding/soap/axis2");

    // Create annotations
    // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
    createExtendedMetaDataAnnotations();
  }

  /**
   * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    // This is the annotation source key that EMF's ExtendedMetaData reads when mapping classes to
    // XML.
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";	
    // The array holds key and value pairs. It gives the class the XML name SOAPServiceBinding and
    // the kind elementOnly, meaning its content is child elements only, with no text.
    addAnnotation
      (soapServiceBindingEClass, 
       source, 
       new String[] 
       {
       "name", "SOAPServiceBinding",
       "kind", "elementOnly"
       });	
    // The same mapping for the reference binding. Only these two classes receive annotations; the
    // others fall back to EMF's default XML names.
    addAnnotation
      (soapReferenceBindingEClass, 
       source, 
       new String[] 
       {
       "name", "SOAPReferenceBinding",
       "kind", "elementOnly"
       });
  }

} //soapaxis2PackageImpl
