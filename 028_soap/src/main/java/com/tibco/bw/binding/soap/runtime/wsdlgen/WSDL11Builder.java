/*
 * Builds a concrete WSDL 1.1 definition for one SOAP service endpoint and writes it out on
 * request. The constructor does all the work: it checks for the application's WSDL cache, has
 * WSDLFlattener produce a standalone definition, then adds a SOAP 1.1 or SOAP 1.2 binding, port
 * and service to that same definition. Binding operations are built from the port type's
 * operations plus the matching operation configurations; each configured message becomes SOAP
 * body, header, fault or MIME extension elements. The version flag chosen in the constructor is
 * shared state read by every later builder method, so it must be set before any binding content is
 * created. writeDefinition serializes the result, and dispose clears shared Definition and
 * XSDSchema caches.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.runtime.service.http.HTTPTransportRegulator;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
import com.tibco.bw.core.model.util.ISimpleCacheFactory;
import com.tibco.bw.core.model.util.SimpleExtensionRegistry;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.mime.MIMEContent;
import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap.SOAPHeaderFault;
import javax.wsdl.extensions.soap.SOAPOperation;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap12.SOAP12Fault;
import javax.wsdl.extensions.soap12.SOAP12Header;
import javax.wsdl.extensions.soap12.SOAP12HeaderFault;
import javax.wsdl.extensions.soap12.SOAP12Operation;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance serves a single endpoint and holds the definition it built; callers check
 * isDefinitionAvailable before relying on getConcreteWsdl or writeDefinition.
 */
public class WSDL11Builder
{
  /**
   * The standalone definition returned by the flattener; every binding, port and service element
   * created here is added to this object.
   */
  private Definition definition;
  private Map<String, String> tnsPrefixMap = new HashMap();
  
  /**
   * True only when the constructor's build sequence returned without an exception reaching its
   * catch block.
   */
  public boolean isDefinitionAvailable()
  {
    return this.isDefinitionAvailable;
  }
  
  private boolean isDefinitionAvailable = false;
  /**
   * Factory for every SOAP, SOAP 1.2 and MIME extensibility element; it is filled in the
   * constructor before any builder method runs.
   */
  private ExtensionRegistry extensionRegistry;
  private final ServiceEndpointData serviceData;
  private final BindingContext bindingCtx;
  private final SOAPBinding serviceBinding;
  /**
   * A fresh QName carrying the namespace and local part of the binding's port type QName, used in
   * the constructor's debug output.
   */
  private final QName bindingPortQName;
  /**
   * isSOAP11() switches this URI and the prefix below to their SOAP 1.2 values when the binding
   * version is not "1.1".
   */
  private String soapNSURI = "http://schemas.xmlsoap.org/wsdl/soap/";
  private String prefixSoapNS = "soap11";
  /**
   * Decides, in every builder method, whether SOAP 1.1 or SOAP 1.2 extension classes and
   * namespaces are used.
   */
  private boolean isSOAP11 = true;
  
  private final LocWsdlCacheService wsdlCache;
  private final BundleContext bundleContext;
  private List<Bundle> sharedModuleList = new ArrayList();
  private PrintWriter writer;
  private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
  
  /**
   * The writer is only stored here and used later by writeDefinition. The only exception thrown
   * out of the constructor is the one for a missing WSDL cache; every failure after that is logged
   * and leaves isDefinitionAvailable false.
   */
  public WSDL11Builder(ServiceEndpointData endpointData, PrintWriter wr)
    throws WSDLException
  {
    this.serviceData = endpointData;
    this.writer = wr;
    this.bundleContext = SoapBindingFactory.getBundleContext();
    this.bindingCtx = this.serviceData.getBindingCtx();
    this.wsdlCache = ((LocWsdlCacheService)this.bindingCtx.getGenXdmWSDLModuleCache());
    // Without the cache the builder cannot go on, so this is the single failure reported to the
    // caller instead of being logged and swallowed.
    if (this.wsdlCache == null)
    {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(new StringBuilder("WSDL11Builder Not able get wsdl cache instance for bundle ").append(this.bindingCtx.getAppModuleBundleID()).append(":").append(this.bindingCtx.getApplicationName()).toString());
      }
      throw new WSDLException("BW-WSDL-Cache", "No wsdl cache available for application.");
    }
    // The binding model from the request handler supplies the port type QName, binding name, SOAP
    // version, style and per-operation configurations used below.
    this.serviceBinding = this.serviceData.getRequestHandler().getSoapServiceBinding();
    this.bindingPortQName = new QName(this.serviceBinding.getPortTypeQName().getNamespaceURI(), this.serviceBinding.getPortTypeQName().getLocalPart());
    if (this.logger.isDebugEnabled())
    {
      this.logger.debug(new StringBuilder(" SOAPServiceBinding named ").append(this.serviceBinding.getName()).append(" is associated with PortName ").append(this.bindingPortQName).toString());
      this.logger.debug(new StringBuilder(" Port QName : ").append(this.bindingPortQName).toString());
    }
    // Any exception from here to the end of the block is caught and logged, so a failed flatten or
    // port build never escapes the constructor.
    try
    {
      this.extensionRegistry = WSDLReaderUtil.getExtensionRegistry();
      WSDLFlattener flattener = WSDLFlattener.getInstance(this.serviceData);
      if (this.logger.isDebugEnabled()) {
        this.logger.debug(new StringBuilder("WSDLFlattener Initialized successfully for binding {").append(this.serviceBinding.getTargetNamespace()).append("}").append(this.serviceBinding.getName()).toString());
      }
      // Everything below adds to this definition, so it has to exist before the service port
      // methods run; a null result makes them fail inside their own catch blocks.
      this.definition = flattener.createStandaloneDefinition();
      if ((this.definition != null) && (this.logger.isDebugEnabled())) {
        this.logger.debug(new StringBuilder("WSDLFlattener creating standalone wsdl successfully completed for binding {").append(this.serviceBinding.getTargetNamespace()).append("}").append(this.serviceBinding.getName()).toString());
      } else {
        this.logger.debug(new StringBuilder("WSDLFlattener creating standalone wsdl failed for binding {").append(this.serviceBinding.getTargetNamespace()).append("}").append(this.serviceBinding.getName()).toString());
      }
      // The version must be fixed before the port is added, because addBindingOperationList and
      // the body, header and address builders all branch on isSOAP11.
      this.isSOAP11 = isSOAP11();
      if (this.isSOAP11)
      {
        if (this.logger.isDebugEnabled()) {
          this.logger.debug(new StringBuilder("WSDL11Builder adding SOAP11 service definition for binding {").append(this.serviceBinding.getTargetNamespace()).append("}").append(this.serviceBinding.getName()).toString());
        }
        addServicePortSOAP11(this.definition);
      }
      else
      {
        if (this.logger.isDebugEnabled()) {
          this.logger.debug(new StringBuilder("WSDL11Builder adding SOAP11 service definition for binding {").append(this.serviceBinding.getTargetNamespace()).append("}").append(this.serviceBinding.getName()).toString());
        }
        addServicePortSOAP12(this.definition);
      }
      if (this.logger.isDebugEnabled()) {
        this.logger.debug(new StringBuilder("WSDL11Builder definition available now for soap binding {").append(this.serviceBinding.getTargetNamespace()).append("}").append(this.serviceBinding.getName()).toString());
      }
      // The add-port methods catch their own exceptions, so this flag is reached once flattening
      // and the port call return, even if a port could not be fully added.
      this.isDefinitionAvailable = true;
    }
    catch (Exception e)
    {
      // The logged trace comes from getStackTrace, which lists stack frames only.
      if (this.logger.isErrorEnabled()) {
        this.logger.error(new StringBuilder("WSDL11Builder Exception while creating concrete wsdl for binding named ").append(this.serviceBinding.getName()).append(" exception named ").append(e.getClass().getName()).append(" -").append(e.getLocalizedMessage()).append(" : ").append(getStackTrace(e)).toString());
      }
    }
  }
  
  /**
   * Returns true only for the exact string "1.1"; any other value, including null, selects SOAP
   * 1.2 and also switches the namespace URI and prefix fields as a side effect.
   */
  private boolean isSOAP11()
  {
    boolean result = "1.1".equals(this.serviceData.getRequestHandler().getSoapServiceBinding().getSoapVersion());
    if (!result)
    {
      this.soapNSURI = "http://schemas.xmlsoap.org/wsdl/soap12/";
      this.prefixSoapNS = "soap12";
    }
    return result;
  }
  
  /**
   * Reloads the extension registry from WSDLReaderUtil, the same source the constructor uses.
   */
  private void initExtentionRegistry()
    throws WSDLException
  {
    this.extensionRegistry = WSDLReaderUtil.getExtensionRegistry();
  }
  
  /**
   * May return null or a partly built definition; isDefinitionAvailable tells whether the
   * constructor's build finished.
   */
  public Definition getConcreteWsdl()
  {
    return this.definition;
  }
  
  /**
   * Writes nothing when the definition is missing or the build did not finish; write errors are
   * logged, not thrown.
   */
  public void writeDefinition()
  {
    try
    {
      if ((this.definition != null) && (this.isDefinitionAvailable)) {
        WSDLReaderUtil.writeWSDL(this.definition, this.writer);
      }
    }
    catch (Exception e)
    {
      if (this.logger.isErrorEnabled())
      {
        this.logger.error(new StringBuilder("WSDL11Builder Failed to write wsdl definition to writer  for binding named ").append(this.serviceBinding.getName()).toString());
        this.logger.error(new StringBuilder("WSDL11Builder Exception faultcode ").append(getStackTrace(e)).toString());
      }
    }
  }
  
  /**
   * Adds a SOAP 1.1 binding over the port type, its operations, and a service with one port; every
   * exception is logged here and not propagated.
   */
  private void addServicePortSOAP11(Definition defn)
  {
    try
    {
      SOAPBinding binding = this.serviceData.getRequestHandler().getSoapServiceBinding();
      // The endpoint name gives both names: for an endpoint named "Orders" the service is {port
      // type namespace}Orders and the port is "OrdersPort".
      String serviceName = this.serviceData.getRequestHandler().getEndpoint().getEndpointName();
      Service service = defn.createService();
      service.setQName(new QName(binding.getPortTypeQName().getNamespaceURI(), serviceName));
      
      Port port = defn.createPort();
      port.setName(serviceName + "Port");
      

      // The port type must already be present in the flattened definition; addBindingOperationList
      // reads its operations from this object.
      PortType portType = defn.getPortType(binding.getPortTypeQName());
      
      Binding concreteBinding = defn.createBinding();
      concreteBinding.setPortType(portType);
      concreteBinding.setQName(new QName(binding.getPortTypeQName().getNamespaceURI(), binding.getName()));
      // Marked defined so the binding is treated as a full definition when written out.
      concreteBinding.setUndefined(false);
      
      // The binding always uses the HTTP transport URI; only its style varies.
      javax.wsdl.extensions.soap.SOAPBinding soapBinding = (javax.wsdl.extensions.soap.SOAPBinding)this.extensionRegistry.createExtension(Binding.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "binding"));
      soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
      // Style is "rpc" only when the binding type's style equals "rpc" ignoring case; any other
      // value, including null, gives "document".
      if ("rpc".equalsIgnoreCase(this.serviceData.getRequestHandler().getSoapServiceBinding().getBindingType().getStyle())) {
        soapBinding.setStyle("rpc");
      } else {
        soapBinding.setStyle("document");
      }
      concreteBinding.addExtensibilityElement(soapBinding);
      // Operations are filled in before the binding is added to the definition and attached to the
      // port.
      addBindingOperationList(concreteBinding);
      // The binding is added to the definition here, before addPortToService runs, so it stays in
      // the WSDL even when no port or service is added.
      defn.addBinding(concreteBinding);
      port.setBinding(concreteBinding);
      
      // Attaches the address and adds the service, but only for HTTP transports.
      addPortToService(service, port);
    }
    catch (Exception e)
    {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(new StringBuilder("WSDL11Builder Failed to add soap port  v11 for binding ").append(this.serviceBinding.getName()).append(getStackTrace(e)).toString());
      }
    }
  }
  
  /**
   * The SOAP 1.2 counterpart of addServicePortSOAP11, using the soap12 binding element; only
   * WSDLException is caught here, so other runtime exceptions reach the constructor's catch block.
   */
  private void addServicePortSOAP12(Definition defn)
  {
    try
    {
      SOAPBinding binding = this.serviceData.getRequestHandler().getSoapServiceBinding();
      String serviceName = this.serviceData.getRequestHandler().getEndpoint().getEndpointName();
      Service service = defn.createService();
      service.setQName(new QName(binding.getPortTypeQName().getNamespaceURI(), serviceName));
      
      Port port = defn.createPort();
      port.setName(serviceName + "Port");
      

      PortType portType = defn.getPortType(binding.getPortTypeQName());
      
      Binding concreteBinding = defn.createBinding();
      concreteBinding.setPortType(portType);
      concreteBinding.setQName(new QName(binding.getPortTypeQName().getNamespaceURI(), binding.getName()));
      concreteBinding.setUndefined(false);
      
      // Same transport URI as SOAP 1.1; only the binding extension's namespace differs.
      SOAP12Binding soapBinding = (SOAP12Binding)this.extensionRegistry.createExtension(Binding.class, new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "binding"));
      soapBinding.setTransportURI("http://schemas.xmlsoap.org/soap/http");
      if ("rpc".equalsIgnoreCase(this.serviceData.getRequestHandler().getSoapServiceBinding().getBindingType().getStyle())) {
        soapBinding.setStyle("rpc");
      } else {
        soapBinding.setStyle("document");
      }
      concreteBinding.addExtensibilityElement(soapBinding);
      // addBindingOperationList reads isSOAP11, which is already false at this point, so it builds
      // soap12 operations.
      addBindingOperationList(concreteBinding);
      defn.addBinding(concreteBinding);
      port.setBinding(concreteBinding);
      
      addPortToService(service, port);
    }
    catch (WSDLException e)
    {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(new StringBuilder("WSDL11Builder  Failed to add soap port v12 for binding ").append(this.serviceBinding.getName()).toString());
      }
    }
  }
  
  /**
   * Fills a binding operation with a soap:operation element and returns the matching operation
   * configuration, or null when none matches or an exception occurs.
   */
  private SOAPOperationConfiguration addSoap11BindingOperation(BindingOperation bindingOperation, Operation operation)
  {
    SOAPOperationConfiguration opconfig = null;
    try
    {
      bindingOperation.setName(operation.getName());
      // The extension is added to the binding operation before the configuration loop, so later
      // changes to its action, required flag and style still show in the output.
      SOAPOperation soapOperation = (SOAPOperation)this.extensionRegistry.createExtension(BindingOperation.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "operation"));
      
      // Defaults used when no configuration matches: "document" style and a soapAction equal to
      // the operation name, e.g. operation "getQuote" gives action "getQuote".
      soapOperation.setStyle("document");
      soapOperation.setSoapActionURI(operation.getName());
      bindingOperation.addExtensibilityElement(soapOperation);
      bindingOperation.setOperation(operation);
      // Apply the first operation configuration whose name matches this operation
      for (Iterator iterator = this.serviceData.getRequestHandler().getSoapServiceBinding().getOperationConfiguration().iterator(); iterator.hasNext();)
      {
        SOAPOperationConfiguration ops = (SOAPOperationConfiguration)iterator.next();
        if (!ops.getOperationName().equals(operation.getName())) {
          continue;
        }
        opconfig = ops;
        // The configured action replaces the operation-name default, even when the configured
        // value is null or empty.
        soapOperation.setSoapActionURI(ops.getAction());
        // Only the SOAP 1.1 element has its required flag set; the SOAP 1.2 path leaves it unset.
        if (ops.isActionNeeded()) {
          soapOperation.setRequired(true);
        }
        // A non-empty configured style overrides "document" after lowercasing, so "RPC" becomes
        // "rpc"; null or empty keeps the default.
        if ((ops.getBindingType().getStyle() != null) && (!ops.getBindingType().getStyle().equals(""))) {
          soapOperation.setStyle(ops.getBindingType().getStyle().toLowerCase());
        }
        break;
      }
    }
    catch (Exception e)
    {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(new StringBuilder("WSDL11Builder::addSoap12BindingOperation()  Failed create operation ").append(operation.getName()).append(this.serviceBinding.getName()).append(" trace:").append(getStackTrace(e)).toString());
      }
    }
    // A null return makes addBindingOperationList skip input, output and fault creation for this
    // operation.
    return opconfig;
  }
  
  /**
   * Same as the SOAP 1.1 version but creates a soap12:operation element and never sets the
   * required flag.
   */
  private SOAPOperationConfiguration addSoap12BindingOperation(BindingOperation bindingOperation, Operation operation)
  {
    SOAPOperationConfiguration opconfig = null;
    try
    {
      bindingOperation.setName(operation.getName());
      SOAP12Operation soapOperation = (SOAP12Operation)this.extensionRegistry.createExtension(BindingOperation.class, new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "operation"));
      
      soapOperation.setStyle("document");
      soapOperation.setSoapActionURI(operation.getName());
      bindingOperation.addExtensibilityElement(soapOperation);
      bindingOperation.setOperation(operation);
      // Apply the first operation configuration whose name matches this operation
      for (Iterator iterator = this.serviceData.getRequestHandler().getSoapServiceBinding().getOperationConfiguration().iterator(); iterator.hasNext();)
      {
        SOAPOperationConfiguration ops = (SOAPOperationConfiguration)iterator.next();
        if (!ops.getOperationName().equals(operation.getName())) {
          continue;
        }
        opconfig = ops;
        // The configured action overrides the operation-name default set just above.
        soapOperation.setSoapActionURI(ops.getAction());
        if ((ops.getBindingType().getStyle() != null) && (!ops.getBindingType().getStyle().equals(""))) {
          soapOperation.setStyle(ops.getBindingType().getStyle().toLowerCase());
        }
        break;
      }
    }
    catch (Exception e)
    {
      if (this.logger.isErrorEnabled()) {
        this.logger.error(new StringBuilder("WSDL11Builder::addSoap12BindingOperation()  Failed create operation ").append(operation.getName()).append(this.serviceBinding.getName()).append(" trace:").append(getStackTrace(e)).toString());
      }
    }
    return opconfig;
  }
  
  /**
   * Creates one binding operation per port type operation and adds each one to the binding, even
   * when building its messages fails.
   */
  private void addBindingOperationList(Binding binding)
  {
    PortType portType = binding.getPortType();
    
    List operations = portType.getOperations();
    // The null check on the iterator has no effect here; the loop depends only on hasNext.
    for (Iterator opIterator = operations.iterator(); (opIterator != null) && (opIterator.hasNext());)
    {
      Operation operation = (Operation)opIterator.next();
      // Elements are created from the definition field, which is the same definition the add-port
      // methods were given.
      BindingOperation bindingOperation = this.definition.createBindingOperation();
      SOAPOperationConfiguration opconfig = null;
      try
      {
        bindingOperation.setName(operation.getName());
        // Branches on the version fixed in the constructor; both helpers return null when no
        // configuration matches the operation.
        if (this.isSOAP11) {
          opconfig = addSoap11BindingOperation(bindingOperation, operation);
        } else {
          opconfig = addSoap12BindingOperation(bindingOperation, operation);
        }
      }
      catch (Exception e)
      {
        if (this.logger.isErrorEnabled()) {
          this.logger.error(new StringBuilder("WSDL11Builder::addBindingOperationList()  Failed create operation ").append(operation.getName()).append(" in portQName= ").append(portType).append("for binding ").append(this.serviceBinding.getName()).append(" trace:").append(getStackTrace(e)).toString());
        }
      }
      // With no configuration the list is empty, so all three flags stay false and the operation
      // is added with no input, output or fault.
      List<SOAPMessageConfiguration> messageConfiguration = opconfig == null ? new ArrayList() : opconfig.getMessageConfiguration();
      boolean hasInputMsg = false;
      boolean hasOutputMsg = false;
      boolean hasFaultMsg = false;
      Iterator iterator = messageConfiguration.iterator();
      // Only records which directions occur; several configurations with the same direction still
      // cause a single create call, which then handles all of them.
      while (iterator.hasNext())
      {
        SOAPMessageConfiguration messageConf = (SOAPMessageConfiguration)iterator.next();
        switch (messageConf.getMessageDirection())
        {
        case INPUT_LITERAL: 
          hasInputMsg = true;
          break;
        case OUTPUT_LITERAL: 
          hasOutputMsg = true;
          break;
        case FAULT_LITERAL: 
          hasFaultMsg = true;
          break;
        default: 
          break;
        }
      }
      // Each direction is built in its own try block, so a failure in the input leaves the output
      // and fault steps to run.
      if (hasInputMsg) {
        try
        {
          createOperationInputMessage(bindingOperation, opconfig);
        }
        catch (WSDLException e)
        {
          if (this.logger.isErrorEnabled()) {
            this.logger.error(new StringBuilder("WSDL11Builder::addBindingOperationList()::createOperationInputMessage  Failed create operation ").append(operation.getName()).append(" in portQName= ").append(portType).append("for binding ").append(this.serviceBinding.getName()).toString());
          }
        }
      }
      if (hasOutputMsg) {
        try
        {
          createOperationOutputMessage(bindingOperation, opconfig);
        }
        catch (WSDLException e)
        {
          if (this.logger.isErrorEnabled()) {
            this.logger.error(new StringBuilder("WSDL11Builder::addBindingOperationList()::createOperationOutputMessage  Failed create operation ").append(operation.getName()).append(" in portQName= ").append(portType).append("for binding ").append(this.serviceBinding.getName()).append(" trace:").append(getStackTrace(e)).toString());
          }
        }
      }
      if (hasFaultMsg) {
        try
        {
          createOperationFaultMessage(bindingOperation, opconfig);
        }
        catch (WSDLException e)
        {
          if (this.logger.isErrorEnabled()) {
            this.logger.error(new StringBuilder("WSDL11Builder::addBindingOperationList()::createOperationFaultMessage  Failed create operation ").append(operation.getName()).append(" in portQName= ").append(portType).append("for binding ").append(this.serviceBinding.getName()).append(" trace:").append(getStackTrace(e)).toString());
          }
        }
      }
      // Added whether or not its messages were built, so every port type operation appears in the
      // binding.
      binding.addBindingOperation(bindingOperation);
    }
  }
  
  /**
   * Only called with a non-null configuration, because the caller's flag can only be set from a
   * configuration's message list.
   */
  private void createOperationInputMessage(BindingOperation bindingOperation, SOAPOperationConfiguration operationConfig)
    throws WSDLException
  {
    // One binding input is shared by every input message configuration of the operation; each adds
    // its own body or MIME element and headers to it.
    BindingInput bInput = this.definition.createBindingInput();
    bindingOperation.setBindingInput(bInput);
    // A null encoding becomes "literal"; otherwise the value is lowercased, e.g. "Encoded" becomes
    // "encoded" and triggers the encoding style in the body builders.
    String encoding = operationConfig.getBindingType().getEncoding() != null ? operationConfig.getBindingType().getEncoding().toLowerCase() : "literal";
    for (SOAPMessageConfiguration messageConfiguration : operationConfig.getMessageConfiguration()) {
      if (messageConfiguration.getMessageDirection() == MessageDirection.INPUT_LITERAL) {
        // A message holding any MIME part is bound as multipart/related, with the SOAP body nested
        // inside each MIME part instead of added directly.
        if (isMIMEMessage(messageConfiguration))
        {
          MIMEMultipartRelated mimeMultipartRelated = createMIMEMultipartRelated(operationConfig, messageConfiguration.getMessageDirection(), messageConfiguration, encoding);
          bInput.addExtensibilityElement(mimeMultipartRelated);
        }
        else if (this.isSOAP11)
        {
          SOAPBody soapBody = createSOAPBody(operationConfig, messageConfiguration.getMessageDirection(), messageConfiguration, encoding);
          bInput.addExtensibilityElement(soapBody);
        }
        else
        {
          SOAP12Body soap12Body = createSOAP12Body(operationConfig, messageConfiguration.getMessageDirection(), messageConfiguration, encoding);
          bInput.addExtensibilityElement(soap12Body);
        }
        // Headers are added in both the MIME and plain cases, using the header type that matches
        // the SOAP version.
        if (this.isSOAP11)
        {
          List<SOAPHeader> soapHeaderList = createSOAPHeaderList(messageConfiguration);
          for (SOAPHeader soapHeader : soapHeaderList) {
            bInput.addExtensibilityElement(soapHeader);
          }
        }
        else
        {
          List<SOAP12Header> soap12HeaderList = createSOAP12HeaderList(messageConfiguration);
          for (SOAP12Header soap12Header : soap12HeaderList) {
            bInput.addExtensibilityElement(soap12Header);
          }
        }
      }
    }
  }
  
  /**
   * Mirrors createOperationInputMessage for output configurations, adding everything to one shared
   * binding output.
   */
  private void createOperationOutputMessage(BindingOperation bindingOperation, SOAPOperationConfiguration operationConfig)
    throws WSDLException
  {
    BindingOutput bOutput = this.definition.createBindingOutput();
    bindingOperation.setBindingOutput(bOutput);
    // Same encoding rule as the input side: null gives "literal", other values are lowercased.
    String encoding = operationConfig.getBindingType().getEncoding() != null ? operationConfig.getBindingType().getEncoding().toLowerCase() : "literal";
    for (SOAPMessageConfiguration messageConfiguration : operationConfig.getMessageConfiguration()) {
      if (messageConfiguration.getMessageDirection() == MessageDirection.OUTPUT_LITERAL) {
        if (isMIMEMessage(messageConfiguration))
        {
          MIMEMultipartRelated mimeMultipartRelated = createMIMEMultipartRelated(operationConfig, messageConfiguration.getMessageDirection(), messageConfiguration, encoding);
          bOutput.addExtensibilityElement(mimeMultipartRelated);
        }
        else if (this.isSOAP11)
        {
          SOAPBody soapBody = createSOAPBody(operationConfig, messageConfiguration.getMessageDirection(), messageConfiguration, encoding);
          bOutput.addExtensibilityElement(soapBody);
        }
        else
        {
          SOAP12Body soap12Body = createSOAP12Body(operationConfig, messageConfiguration.getMessageDirection(), messageConfiguration, encoding);
          bOutput.addExtensibilityElement(soap12Body);
        }
        if (this.isSOAP11)
        {
          List<SOAPHeader> soapHeaderList = createSOAPHeaderList(messageConfiguration);
          for (SOAPHeader soapHeader : soapHeaderList) {
            bOutput.addExtensibilityElement(soapHeader);
          }
        }
        else
        {
          List<SOAP12Header> soap12HeaderList = createSOAP12HeaderList(messageConfiguration);
          for (SOAP12Header soap12Header : soap12HeaderList) {
            bOutput.addExtensibilityElement(soap12Header);
          }
        }
      }
    }
  }
  
  /**
   * Adds one binding fault per fault message configuration, each carrying a soap or soap12 fault
   * element.
   */
  private void createOperationFaultMessage(BindingOperation bindingOperation, SOAPOperationConfiguration operationConfig)
    throws WSDLException
  {
    BindingFault bFault = this.definition.createBindingFault();
    // Each fault configuration produces its own binding fault added to the operation, so two fault
    // messages give two faults.
    for (SOAPMessageConfiguration messageConfiguration : operationConfig.getMessageConfiguration()) {
      if (messageConfiguration.getMessageDirection() == MessageDirection.FAULT_LITERAL) {
        if (this.isSOAP11)
        {
          SOAPFault soapFault = createSOAPFault();
          // The fault extension and the binding fault both take the local part of the message
          // QName, e.g. {urn:x}BadInput becomes "BadInput".
          soapFault.setName(messageConfiguration.getMessageQName().getLocalPart());
          
          BindingFault bindingFault = this.definition.createBindingFault();
          bFault.setName("fault");
          bindingFault.setName(messageConfiguration.getMessageQName().getLocalPart());
          bindingFault.addExtensibilityElement(soapFault);
          bindingOperation.addBindingFault(bindingFault);
        }
        else
        {
          SOAP12Fault soapFault = createSOAP12Fault();
          soapFault.setName(messageConfiguration.getMessageQName().getLocalPart());
          
          BindingFault bindingFault = this.definition.createBindingFault();
          bFault.setName("fault");
          bindingFault.setName(messageConfiguration.getMessageQName().getLocalPart());
          bindingFault.addExtensibilityElement(soapFault);
          bindingOperation.addBindingFault(bindingFault);
        }
      }
    }
  }
  
  /**
   * Collects SOAP 1.1 headers in a fixed order: header parts found among the message's part
   * configurations first, then the unbound header configurations.
   */
  private List<SOAPHeader> createSOAPHeaderList(SOAPMessageConfiguration msgConfig)
    throws WSDLException
  {
    List<SOAPHeader> soapHeaderList = new ArrayList();
    EList<MessagePartConfiguration> partConfigurations = msgConfig.getMessagePartConfigurations();
    // Only HeaderPartConfiguration instances or subclasses become headers here; body and MIME
    // parts are skipped.
    for (MessagePartConfiguration partConfiguration : partConfigurations) {
      if (HeaderPartConfiguration.class.isAssignableFrom(partConfiguration.getClass()))
      {
        SOAPHeader soapHeader = createSOAPHeader(msgConfig.getMessageDirection(), ((HeaderPartConfiguration)partConfiguration).getMessageQName(), partConfiguration.getPartName());
        soapHeaderList.add(soapHeader);
      }
    }
    // Unbound headers keep the message QName and part name from their own configuration, not from
    // the enclosing message.
    EList<HeaderPartConfiguration> unboundConfigurations = msgConfig.getUnboundHeaderConfigurations();
    for (HeaderPartConfiguration unboundConfig : unboundConfigurations)
    {
      SOAPHeader soapHeader = createSOAPHeader(msgConfig.getMessageDirection(), unboundConfig.getMessageQName(), unboundConfig.getPartName());
      soapHeaderList.add(soapHeader);
    }
    return soapHeaderList;
  }
  
  /**
   * SOAP 1.2 counterpart of createSOAPHeaderList with the same order: bound header parts first,
   * then unbound header configurations.
   */
  private List<SOAP12Header> createSOAP12HeaderList(SOAPMessageConfiguration msgConfig)
    throws WSDLException
  {
    List<SOAP12Header> soap12HeaderList = new ArrayList(5);
    EList<MessagePartConfiguration> partConfigurations = msgConfig.getMessagePartConfigurations();
    for (MessagePartConfiguration partConfiguration : partConfigurations) {
      if (HeaderPartConfiguration.class.isAssignableFrom(partConfiguration.getClass()))
      {
        SOAP12Header soap12Header = createSOAP12Header(msgConfig.getMessageDirection(), ((HeaderPartConfiguration)partConfiguration).getMessageQName(), partConfiguration.getPartName());
        soap12HeaderList.add(soap12Header);
      }
    }
    EList<HeaderPartConfiguration> unboundConfigurations = msgConfig.getUnboundHeaderConfigurations();
    for (HeaderPartConfiguration unboundConfig : unboundConfigurations)
    {
      SOAP12Header soap12Header = createSOAP12Header(msgConfig.getMessageDirection(), unboundConfig.getMessageQName(), unboundConfig.getPartName());
      soap12HeaderList.add(soap12Header);
    }
    return soap12HeaderList;
  }
  
  /**
   * Creates an empty soap12:fault extension; the caller sets its name.
   */
  private SOAP12Fault createSOAP12Fault()
    throws WSDLException
  {
    SOAP12Fault soapfault = (SOAP12Fault)this.extensionRegistry.createExtension(BindingFault.class, new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "fault"));
    
    return soapfault;
  }
  
  /**
   * Creates an empty SOAP 1.1 soap:fault extension; the caller sets its name.
   */
  private SOAPFault createSOAPFault()
    throws WSDLException
  {
    SOAPFault soapfault = (SOAPFault)this.extensionRegistry.createExtension(BindingFault.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "fault"));
    
    return soapfault;
  }
  
  /**
   * Creates a header fault extension from the registry under the soap namespace's fault element,
   * cast to SOAPHeaderFault.
   */
  private SOAPHeaderFault createSOAPHeaderFault()
    throws WSDLException
  {
    SOAPHeaderFault soaphdrfault = (SOAPHeaderFault)this.extensionRegistry.createExtension(BindingFault.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "fault"));
    
    return soaphdrfault;
  }
  
  /**
   * Creates an extension from the registry under the soap namespace's fault element and casts it
   * to SOAP12HeaderFault.
   */
  private SOAP12HeaderFault createSOAP12HeaderFault()
    throws WSDLException
  {
    SOAP12HeaderFault soap12hdrfault = (SOAP12HeaderFault)this.extensionRegistry.createExtension(BindingFault.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "fault"));
    
    return soap12hdrfault;
  }
  
  /**
   * Builds a soap12:body whose parts list holds the names of body parts that exist in the
   * referenced message of the definition.
   */
  private SOAP12Body createSOAP12Body(SOAPOperationConfiguration operationConfig, MessageDirection direction, SOAPMessageConfiguration msgConfig, String encoding)
    throws WSDLException
  {
    // A direction value of 0 registers the body for BindingInput; any other value registers it for
    // BindingOutput.
    Class<?> extClass = direction.getValue() == 0 ? BindingInput.class : BindingOutput.class;
    SOAP12Body soap12Body = (SOAP12Body)this.extensionRegistry.createExtension(extClass, new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "body"));
    
    soap12Body.setUse(encoding);
    // For "encoded" use, the SOAP 1.2 encoding style is set and the namespace defaults to the
    // operation name; a non-empty body part namespace later replaces it.
    if (encoding.equalsIgnoreCase("encoded"))
    {
      soap12Body.setEncodingStyle("http://www.w3.org/2001/12/soap-encoding");
      soap12Body.setNamespaceURI(operationConfig.getOperationName());
    }
    EList<MessagePartConfiguration> partConfigurations = msgConfig.getMessagePartConfigurations();
    List<String> bodyPartsList = new ArrayList(5);
    for (MessagePartConfiguration partConfiguration : partConfigurations) {
      if (BodyPartConfiguration.class.isAssignableFrom(partConfiguration.getClass()))
      {
        BodyPartConfiguration bodyPartConfig = (BodyPartConfiguration)partConfiguration;
        // When several body parts carry namespaces, the last non-empty one is kept.
        if ((bodyPartConfig.getNamespace() != null) && (bodyPartConfig.getNamespace().length() > 0)) {
          soap12Body.setNamespaceURI(bodyPartConfig.getNamespace());
        }
        // A part name is listed only when the message exists in the definition and contains a part
        // of that name; others are dropped without notice.
        Message refMessage = this.definition.getMessage(msgConfig.getMessageQName());
        Part part = null;
        if (refMessage != null)
        {
          Part refPart = refMessage.getPart(bodyPartConfig.getPartName());
          if (refPart != null)
          {
            part = this.definition.createPart();
            part.setName(refPart.getName());
          }
        }
        if (part != null) {
          bodyPartsList.add(part.getName());
        }
      }
    }
    // When no body part resolves, the parts list is set to a single part named with one space
    // instead of being left empty.
    if (bodyPartsList.isEmpty())
    {
      Part part = this.definition.createPart();
      part.setName(" ");
      bodyPartsList.add(part.getName());
    }
    // The parts list holds names only; the Part objects created above are not added to the
    // definition.
    soap12Body.setParts(bodyPartsList);
    
    return soap12Body;
  }
  
  /**
   * SOAP 1.1 counterpart of createSOAP12Body with the same part resolution and single-space
   * fallback.
   */
  private SOAPBody createSOAPBody(SOAPOperationConfiguration operationConfig, MessageDirection direction, SOAPMessageConfiguration msgConfig, String encoding)
    throws WSDLException
  {
    Class<?> extClass = direction.getValue() == 0 ? BindingInput.class : BindingOutput.class;
    SOAPBody soapBody = (SOAPBody)this.extensionRegistry.createExtension(extClass, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "body"));
    
    soapBody.setUse(encoding);
    // The SOAP 1.1 encoded case sets a one-entry encodingStyle list and defaults the namespace to
    // the operation name.
    if (encoding.equalsIgnoreCase("encoded"))
    {
      List<String> encodinglist = new ArrayList();
      encodinglist.add("http://schemas.xmlsoap.org/soap/encoding/");
      soapBody.setEncodingStyles(encodinglist);
      soapBody.setNamespaceURI(operationConfig.getOperationName());
    }
    EList<MessagePartConfiguration> partConfigurations = msgConfig.getMessagePartConfigurations();
    List<String> bodyPartsList = new ArrayList(5);
    for (MessagePartConfiguration partConfiguration : partConfigurations) {
      if (BodyPartConfiguration.class.isAssignableFrom(partConfiguration.getClass()))
      {
        BodyPartConfiguration bodyPartConfig = (BodyPartConfiguration)partConfiguration;
        if ((bodyPartConfig.getNamespace() != null) && (bodyPartConfig.getNamespace().length() > 0)) {
          soapBody.setNamespaceURI(bodyPartConfig.getNamespace());
        }
        Message refMessage = this.definition.getMessage(msgConfig.getMessageQName());
        Part part = null;
        if (refMessage != null)
        {
          Part refPart = refMessage.getPart(bodyPartConfig.getPartName());
          if (refPart != null)
          {
            part = this.definition.createPart();
            part.setName(refPart.getName());
          }
        }
        if (part != null) {
          bodyPartsList.add(part.getName());
        }
      }
    }
    if (bodyPartsList.isEmpty())
    {
      Part part = this.definition.createPart();
      part.setName(" ");
      bodyPartsList.add(part.getName());
    }
    soapBody.setParts(bodyPartsList);
    return soapBody;
  }
  
  /**
   * Builds a literal soap12:header pointing at the given message QName and part name.
   */
  private SOAP12Header createSOAP12Header(MessageDirection direction, QName msg, String partName)
    throws WSDLException
  {
    Class<?> extClass = direction.getValue() == 0 ? BindingInput.class : BindingOutput.class;
    SOAP12Header soap12Header = (SOAP12Header)this.extensionRegistry.createExtension(extClass, new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "header"));
    

    // Headers are always literal, whatever encoding the operation's body uses.
    soap12Header.setUse("literal");
    soap12Header.setMessage(msg);
    soap12Header.setPart(partName);
    

    return soap12Header;
  }
  
  /**
   * Builds a literal SOAP 1.1 soap:header pointing at the given message QName and part name.
   */
  private SOAPHeader createSOAPHeader(MessageDirection direction, QName msg, String partName)
    throws WSDLException
  {
    Class<?> extClass = direction.getValue() == 0 ? BindingInput.class : BindingOutput.class;
    SOAPHeader soapHeader = (SOAPHeader)this.extensionRegistry.createExtension(extClass, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "header"));
    

    soapHeader.setUse("literal");
    soapHeader.setMessage(msg);
    soapHeader.setPart(partName);
    

    return soapHeader;
  }
  
  /**
   * Wraps a message with MIME parts in mime:multipartRelated, creating one mime:part for each MIME
   * part configuration.
   */
  private MIMEMultipartRelated createMIMEMultipartRelated(SOAPOperationConfiguration operationConfig, MessageDirection direction, SOAPMessageConfiguration msgConfig, String encoding)
    throws WSDLException
  {
    Class<?> extClass = direction.getValue() == 0 ? BindingInput.class : BindingOutput.class;
    MIMEMultipartRelated mimeMultipartRelated = (MIMEMultipartRelated)this.extensionRegistry.createExtension(extClass, new QName("http://schemas.xmlsoap.org/wsdl/mime/", "multipartRelated"));
    
    EList<MessagePartConfiguration> partConfigurations = msgConfig.getMessagePartConfigurations();
    // Parts that are not MIME part configurations are left out here; they only appear through the
    // SOAP body nested in each MIME part.
    for (MessagePartConfiguration partConfiguration : partConfigurations) {
      if (MIMEPartConfiguration.class.isAssignableFrom(partConfiguration.getClass()))
      {
        // The mime:part is registered with MIMEMultipartRelated as parent, and its content with
        // MIMEPart as parent.
        MIMEPart mimePart = (MIMEPart)this.extensionRegistry.createExtension(MIMEMultipartRelated.class, new QName("http://schemas.xmlsoap.org/wsdl/mime/", "part"));
        
        MIMEContent mimeContent = (MIMEContent)this.extensionRegistry.createExtension(MIMEPart.class, new QName("http://schemas.xmlsoap.org/wsdl/mime/", "content"));
        mimeContent.setPart(partConfiguration.getPartName());
        mimeContent.setType(((MIMEPartConfiguration)partConfiguration).getContentType());
        
        mimePart.getExtensibilityElements().add(mimeContent);
        // Every MIME part receives a body built from the whole message configuration, so a message
        // with two MIME parts yields two identical body elements.
        if (this.isSOAP11)
        {
          SOAPBody soapBody = createSOAPBody(operationConfig, direction, msgConfig, encoding);
          mimePart.getExtensibilityElements().add(soapBody);
        }
        else
        {
          SOAP12Body soap12Body = createSOAP12Body(operationConfig, direction, msgConfig, encoding);
          mimePart.getExtensibilityElements().add(soap12Body);
        }
        mimeMultipartRelated.addMIMEPart(mimePart);
      }
    }
    return mimeMultipartRelated;
  }
  
  /**
   * True as soon as one part configuration is a MIMEPartConfiguration or subclass; an empty part
   * list gives false.
   */
  private boolean isMIMEMessage(SOAPMessageConfiguration messageConfiguration)
  {
    boolean isMIMEMsg = false;
    EList<MessagePartConfiguration> partConfigurations = messageConfiguration.getMessagePartConfigurations();
    for (MessagePartConfiguration partConfiguration : partConfigurations) {
      if (MIMEPartConfiguration.class.isAssignableFrom(partConfiguration.getClass()))
      {
        isMIMEMsg = true;
        break;
      }
    }
    return isMIMEMsg;
  }
  
  /**
   * Adds the address and registers the service only when the transport regulator is HTTP; for any
   * other transport the port gets no address and the service is never added to the definition.
   */
  private void addPortToService(Service service, Port port)
  {
    // The URL string from the HTTP regulator becomes the address location.
    if ((this.serviceData.getTransportRegulator() instanceof HTTPTransportRegulator))
    {
      String serviceURI = ((HTTPTransportRegulator)this.serviceData.getTransportRegulator()).getUrlAsString();
      try
      {
        if (this.isSOAP11)
        {
          SOAPAddress soapAddress = (SOAPAddress)this.extensionRegistry.createExtension(Port.class, new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address"));
          
          // The address is attached before its location is set; the same object is updated, so the
          // written port holds the URL.
          port.addExtensibilityElement(soapAddress);
          
          soapAddress.setLocationURI(serviceURI);
        }
        else
        {
          SOAP12Address soapAddress = (SOAP12Address)this.extensionRegistry.createExtension(Port.class, new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "address"));
          
          port.addExtensibilityElement(soapAddress);
          soapAddress.setLocationURI(serviceURI);
        }
        // The port is added to the service, and the service to the definition, only after the
        // address is in place.
        service.addPort(port);
        this.definition.addService(service);
      }
      catch (Exception e)
      {
        if (this.logger.isErrorEnabled()) {
          this.logger.error(new StringBuilder("WSDL11Builder  Failed to add  port in service definition  for binding ").append(this.serviceBinding.getName()).toString());
        }
      }
    }
  }
  
  /**
   * Lists only the exception's own frames, one per line; its message and cause are not included.
   */
  private String getStackTrace(Exception e)
  {
    StringBuilder sb = new StringBuilder("");
    for (StackTraceElement element : e.getStackTrace())
    {
      sb.append(element.toString());
      sb.append("\n");
    }
    return sb.toString();
  }
  
  /**
   * Clears the shared Definition and XSDSchema caches, not just this builder's data, so other
   * users of those caches lose their entries too.
   */
  public void dispose()
  {
    try
    {
      ISimpleCacheFactory simpleCacheFactory = SimpleExtensionRegistry.INSTANCE.getExtension("simple.cache.factory", ISimpleCacheFactory.class);
      // Does nothing when no simple cache factory is registered under that extension id; any
      // exception is printed and not thrown.
      if (simpleCacheFactory != null)
      {
        simpleCacheFactory.getCache(Definition.class).clear();
        simpleCacheFactory.getCache(XSDSchema.class).clear();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
