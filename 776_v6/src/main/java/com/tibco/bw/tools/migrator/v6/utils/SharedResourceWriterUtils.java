/*
 * Saves shared resources through EMF, either to a URI or as an entry in a DAA zip stream, and
 * reads SOAP-over-JMS settings and resource names from the WSDL definitions reached from a binding
 * adjunct's promoted service or reference. The naming methods shorten service names at the first
 * hyphen and binding names at transport markers, then look up the WSDL Service and Port.
 * getSoapOverJmsConfig fills one config object from the service, then the port's binding, then the
 * port, so later sources overwrite earlier values for the same setter. getService searches
 * imported definitions recursively, with a visited set per search. Each save builds its own
 * ResourceSet, so calls share no mutable state.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsBinding;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ISoapOverJmsConfig;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.SoapOverJmsBinding;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.SoapOverJmsConfig;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.UnknownExtensibilityElement;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Implements functions to save shared resources and to obtain information to
 * migrate the shared resources which are needed by the Shared Resource Model
 * Builders.
 */
public class SharedResourceWriterUtils {

	/**
	 * Matched with endsWith against child node names of a JNDI context element, so prefixed names
	 * such as "jndi:property" also match.
	 */
	private static final String PROPERTY_TAG = "property";
	/**
	 * This key and the next are matched as suffixes of attribute values in
	 * addJNDIContextConfiguration, not against attribute names.
	 */
	private static final String JAVA_NAMING_PROVIDER_URL_PROPERTY_KEY = "java.naming.provider.url";
	private static final String JAVA_NAMING_FACTORY_INITIAL_PROPERTY_KEY = "java.naming.factory.initial";

	/**
	 * Saves the resource in URI passed
	 * 
	 * @param uri
	 * @param resource
	 */
	public static void saveResource(URI uri, NamedResource resource) {

		// The extension map sends the listed file extensions to the JNDI resource factory, and
		// every other extension to XMI through the "*" entry.
		ResourceSet resSet = new ResourceSetImpl();
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("httpClient", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsConnFactory", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsConnFactoryConf", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsDest", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsDestConf", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jndiConnConf", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new XMIResourceFactoryImpl());

		// createResource picks the factory from the URI's file extension, so the URI's extension
		// decides the serialisation.
		final Resource res = resSet.createResource(uri);
		res.getContents().add(resource);
		// Asks for an XML declaration and indented output.
		Map<String, Boolean> options = new HashMap<String, Boolean>();
		options.put(XMIResource.OPTION_DECLARE_XML, Boolean.TRUE);
		options.put(XMIResource.OPTION_FORMATTED, Boolean.TRUE);
		// Failures are only printed, so the caller gets no sign that the save did not happen.
		try {
			res.save(options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the resource as an entry of the DAA zip output stream passed in
	 * args
	 * 
	 * @param context
	 * @param uri
	 * @param resource
	 * @param refProjName 
	 * @param projRelPath 
	 * @param args
	 */
	public static void saveResource(IMigrationContext context, URI uri,
			NamedResource resource, String refProjName, String projRelPath, Map<String, Object> args) {

		// Registry identical to the URI overload; here the URI only selects the factory and names
		// the resource, while the bytes go into the zip.
		ResourceSet resSet = new ResourceSetImpl();
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("httpClient", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsConnFactory", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsConnFactoryConf", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsDest", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jmsDestConf", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("jndiConnConf", new JndiResourceFactoryImpl());
		resSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new XMIResourceFactoryImpl());

		final Resource res = resSet.createResource(uri);
		res.getContents().add(resource);
		// The resource is serialised to memory first so that its bytes can be written into the zip
		// entry opened below.
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		Map<String, Boolean> options = new HashMap<String, Boolean>();
		options.put(XMIResource.OPTION_DECLARE_XML, Boolean.TRUE);
		options.put(XMIResource.OPTION_FORMATTED, Boolean.TRUE);
		try {
			// args must hold a ZipOutputStream under "daaZipOutputStream"; if the key is missing
			// the null stream fails inside the try and comes out as a RuntimeException.
			final ZipOutputStream zos = (ZipOutputStream) args.get("daaZipOutputStream");
			String filePathName = "/com.tibco.daa" + projRelPath;
			IMigrationArguments migArgs = context.getArguments();
			// Example: refProjName "Proj", version "1.0.0", projRelPath "/Resources/a.jmsDest"
			// gives entry "plugins/Proj_1.0.0/com.tibco.daa/Resources/a.jmsDest", so projRelPath
			// needs its leading slash. The entry is left open; the next putNextEntry on the stream
			// closes it.
			zos.putNextEntry(new ZipEntry("plugins/" + refProjName + "_"
					+ migArgs.getVersion() + filePathName));
			res.save(baos, options);
			final byte[] b = baos.toByteArray();
			zos.write(b);
		} catch (Exception e) {
			// Unlike the URI overload, failures here propagate as unchecked exceptions.
			throw new RuntimeException(e);
		} 
	}

	/**
	 * Constructs a string in format "serviceName""PortName" and returns it
	 * 
	 * @param binding
	 * @return serviceName + portNAme
	 */
	public static String getServicePortResourceName(BindingAdjunct binding) {

		Definition definition = null;
		String serviceName = "";
		// Both parts start empty, so when the container is of neither promoted type, or a lookup
		// fails, the result degrades to "" or the shortened name alone.
		String portName = "";
		EObject eObject = binding.eContainer();
		if (eObject instanceof PromotedService) {
			PromotedService promotedService = (PromotedService) binding
					.eContainer();
			serviceName = promotedService.getName();
			// Cuts at the first hyphen: "OrderService-Ref" becomes "OrderService".
			if (serviceName != null && serviceName.indexOf("-") != -1) {
				serviceName = serviceName.substring(0, serviceName.indexOf("-"));
			}
			definition = CompositeResourceWriterUtils.getDefinition(promotedService);
		} else if (eObject instanceof PromotedReference) {
			PromotedReference promotedReference = (PromotedReference) binding
					.eContainer();
			serviceName = promotedReference.getName();
			if (serviceName != null && serviceName.indexOf("-") != -1) {
				serviceName = serviceName.substring(0, serviceName.indexOf("-"));
			}
			definition = CompositeResourceWriterUtils.getDefinition(promotedReference);
		}
		// definition stays null when the container is neither a PromotedService nor a
		// PromotedReference; then the shortened name is returned as is.
		if (definition != null) {
			Service service = definition.getService(new QName(definition
					.getTargetNamespace(), serviceName));

			if (service != null) {

				// The name is replaced by the WSDL Service's own local part.
				serviceName = service.getQName().getLocalPart();

				String bindingName = binding.getBindingName();
				if (bindingName != null) {
					// "SJMS" must be tested before "JMS": for "SOAPPortSJMS" the "JMS" cut would
					// leave "SOAPPortS", while the "SJMS" cut gives "SOAPPort".
					if (bindingName.indexOf("SHttp") != -1) {
						bindingName = bindingName.substring(0, bindingName
								.indexOf("SHttp"));

					} else if (bindingName.indexOf("SJMS") != -1) {
						bindingName = bindingName.substring(0, bindingName
								.indexOf("SJMS"));

					} else if (bindingName.indexOf("JMS") != -1) {
						bindingName = bindingName.substring(0, bindingName
								.indexOf("JMS"));
					}

					// If no port has the shortened name, portName stays "" and only the service
					// name is returned.
					Port port = service.getPort(bindingName);
					if (port != null)
						portName = port.getName();
				}
			}
		}
		// Example: service "OrderService" and port "SOAPPort" give "OrderServiceSOAPPort".
		String resourceName = serviceName + portName;
		return resourceName;

	}

	/**
	 * extarcts soap over JMS configuration info from Service. Finally return a
	 * ISoapOverJmsConfig object.
	 * 
	 * @param refProjComponentDef
	 * @param binding
	 * @return soapOverJmsConfig
	 */
	public static ISoapOverJmsConfig getSoapOverJmsConfig(final Definition refProjComponentDef, BindingAdjunct binding) {
		
		String bindingName = null;
		String serviceName = null;

		Object container = binding.eContainer();

		Definition definition = CompositeResourceWriterUtils.getDefinition(container);
		if (container instanceof PromotedService) {
			PromotedService promotedService = (PromotedService) container;
			serviceName = promotedService.getName();
			bindingName = binding.getBindingName();
			// Only service binding names lose the "SJMS" suffix; reference binding names are used
			// unchanged for the port lookup.
			if (bindingName != null && bindingName.indexOf("SJMS") != -1) {
				bindingName = bindingName.substring(0, bindingName
						.indexOf("SJMS"));
			}
		} else if (container instanceof PromotedReference) {
			PromotedReference promotedReference = (PromotedReference) container;
			definition = CompositeResourceWriterUtils.getDefinition(promotedReference);

			serviceName = promotedReference.getName();
			bindingName = binding.getBindingName();
		}

		// The hyphen cut applies to both container kinds.
		if (serviceName != null && serviceName.indexOf("-") != -1) {
			serviceName = serviceName.substring(0, serviceName.indexOf("-"));
		}

		ISoapOverJmsConfig soapOverJmsConfig = new SoapOverJmsConfig();
		// The service is first sought in the container's own definition by QName, then in the
		// referenced project's definition by local name, including its imports.
		Service service = definition.getService(new QName(definition
				.getTargetNamespace(), serviceName));
		
		if(service == null && refProjComponentDef != null)
		{
			service = getService(refProjComponentDef, serviceName);
		}
		// With no matching service the returned config has had no setter called. Service-level
		// elements are read before the port's, so a JNDI context on the binding later overrides a
		// service-level jndiURL.
		if (service != null) {
			extraceSoapOverJmsAttrs(service, soapOverJmsConfig);
			Port port = service.getPort(bindingName);
			if (port != null) {
				extractSoapOverJmsAttrs(port, soapOverJmsConfig);
			}
		}
		return soapOverJmsConfig;
	}

	/**
	 * Extracts Soap Over JMS configuration info from Port and Binding.
	 * 
	 * @param port
	 * @param soapOverJMSConfig
	 */
	public static void extractSoapOverJmsAttrs(Port port,
			ISoapOverJmsConfig soapOverJMSConfig) {
		// Binding elements are applied before port elements, so a port-level value wins when both
		// set the same field.
		Binding binding = port.getBinding();
		List extensibilityElements = binding.getExtensibilityElements();
		extractSoapOverJmsAttrs(soapOverJMSConfig, extensibilityElements);
		extensibilityElements = port.getExtensibilityElements();
		extractSoapOverJmsAttrs(soapOverJMSConfig, extensibilityElements);
	}

	/**
	 * Extracts the configuration info from each of the extendibility elements
	 * of a binding/port and sets is to ISoapOverJmsConfig object
	 * 
	 * @param soapOverJMSConfig
	 * @param extensibilityElements
	 */
	private static void extractSoapOverJmsAttrs(
			ISoapOverJmsConfig soapOverJMSConfig, List extensibilityElements) {

		// Dispatches on the node-name suffix plus namespace; anything unmatched goes to
		// buildSoapOverJmsConfig, which ignores elements it does not recognise.
		for (Iterator extensibilityElementsIter = extensibilityElements
				.iterator(); extensibilityElementsIter.hasNext();) {
			ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElementsIter
					.next();
			Element element = extensibilityElement.getElement();
			String elementName = element.getNodeName();
			String elementNs = element.getNamespaceURI();
			// endsWith on the qualified node name makes the match independent of the namespace
			// prefix, for example "jndi:context".
			if (elementName.endsWith("context")
					&& elementNs
							.equals("http://www.tibco.com/namespaces/ws/2004/soap/apis/jndi")) {
				addJNDIContextConfiguration(soapOverJMSConfig, element);
			} else if (elementName.endsWith("connectionFactory")
					&& elementNs
							.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
				// The connection factory is the element's whole text content, taken verbatim.
				soapOverJMSConfig.setJMSConnectionFactory(element
						.getTextContent());
			} else if (elementName.endsWith("targetAddress")
					&& elementNs
							.equals("http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS")) {
				extractJmsDestination(soapOverJMSConfig, element);
			} else {
				buildSoapOverJmsConfig(soapOverJMSConfig, element);
			}

		}
	}

	/**
	 * extracts soap over JMS destination info from target address and
	 * configures ISoapOverJmsConfig object.
	 * 
	 * @param soapOverJMSConfig
	 * @param element
	 */
	public static void extractJmsDestination(
			ISoapOverJmsConfig soapOverJMSConfig, Element element) {
		// Looks for an attribute whose name ends with "destination". A value of "queue" stores the
		// element text as the queue name, and "topic" stores it as the topic name; other values
		// are ignored.
		NamedNodeMap map = element.getAttributes();

		for (int j = 0; j < map.getLength(); j++) {
			Node attribute = map.item(j);
			if (attribute.getNodeName().endsWith("destination")) {
				String destination = attribute.getTextContent();
				// Example: a targetAddress with destination="queue" and text "q.orders" sets the
				// queue name to "q.orders".
				if (destination.equals("queue")) {
					soapOverJMSConfig.setQueueName(element.getTextContent());
				} else if (destination.equals("topic")) {
					soapOverJMSConfig.setTopicName(element.getTextContent());
				}
			}
		}

	}

	/**
	 * Extracts the Jms address insertion properties of Soap over JMS from the
	 * extensibility elements of Service and sets it to ISoapOverJmsConfig
	 * 
	 * @param service
	 * @param soapOverJMSConfig
	 */
	public static void extraceSoapOverJmsAttrs(Service service,
			ISoapOverJmsConfig soapOverJMSConfig) {

		List extensibilityElements = service.getExtensibilityElements();

		for (Iterator extensibilityElementsIter = extensibilityElements
				.iterator(); extensibilityElementsIter.hasNext();) {
			ExtensibilityElement extensibilityElement = (ExtensibilityElement) extensibilityElementsIter
					.next();
			// Only UnknownExtensibilityElement instances are passed on; typed extensibility
			// elements on the service are skipped.
			if (extensibilityElement instanceof UnknownExtensibilityElement) {
				UnknownExtensibilityElement unknownExtensibilityElement = (UnknownExtensibilityElement) extensibilityElement;
				Element element = unknownExtensibilityElement.getElement();

				buildSoapOverJmsConfig(soapOverJMSConfig, element);
			}
		}

	}

	/**
	 * 
	 * Configures ISoapOverJmsConfig object with element information.
	 * 
	 * @param soapOverJMSConfig
	 * @param element
	 */
	private static void buildSoapOverJmsConfig(
			ISoapOverJmsConfig soapOverJMSConfig, Element element) {
		String elementName = element.getNodeName();
		String elementNs = element.getNamespaceURI();
		// Each branch copies the element text verbatim as a String; the namespace must match
		// exactly, including its trailing slash.
		if (elementName.endsWith("jndiConnectionFactoryName")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig
					.setJNDIConnectionFactoryName(element.getTextContent());
		} else if (elementName.endsWith("jndiInitialContextFactory")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig
					.setJNDIInitialContextFactory(element.getTextContent());
		} else if (elementName.endsWith("jndiURL")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig.setJNDIURL(element.getTextContent());
		} else if (elementName.endsWith("deliveryMode")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig.setDeliveryMode(element.getTextContent());

		} else if (elementName.endsWith("priority")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig.setPriority(element.getTextContent());

		} else if (elementName.endsWith("timeToLive")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig.setTimeToLive(element.getTextContent());

		} else if (elementName.endsWith("replyToName")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig.setReplyToName(element.getTextContent());

		} else if (elementName.endsWith("soapAction")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			soapOverJMSConfig.setSOAPAction(element.getTextContent());

		} else if (elementName.endsWith("binding")
				&& elementNs
						.equals("http://www.w3.org/2008/07/soap/bindings/JMS/")) {
			// A new binding object is set whenever a binding element appears, even one with no
			// messageFormat attribute, in which case the format stays unset.
			ISoapOverJmsBinding binding = new SoapOverJmsBinding();
			NamedNodeMap nnm = element.getAttributes();
			for (int i = 0; i < nnm.getLength(); i++) {
				Node attrNode = nnm.item(i);
				// Exact name comparison, so a prefixed attribute such as "x:messageFormat" is not
				// picked up.
				if (attrNode.getNodeName().equals("messageFormat")) {
					binding.setMessageFormat(attrNode.getTextContent());
				}
			}
			soapOverJMSConfig.setBinding(binding);
		}
	}

	/**
	 * Adds Binding specific JNDI context parameters to ISoapOverJmsConfig.
	 * 
	 * @param soapOverJMSConfig
	 * @param contextElement
	 */
	private static void addJNDIContextConfiguration(
			ISoapOverJmsConfig soapOverJMSConfig, Element contextElement) {
		// Built-in defaults used when the context has no matching property. Both setters below
		// always run, so any context element overwrites a URL or factory set earlier.
		String contextURL = "tibjmsnaming://localhost:7222";
		String contextFactory = "com.tibco.tibjms.naming.TibjmsInitialContextFactory";
		NodeList childNodes = contextElement.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			// For each property child, an attribute value ending with a key selects that property
			// and its text becomes the value; if several properties match, the last one wins.
			if (childNode.getNodeName().endsWith(PROPERTY_TAG)) {
				NamedNodeMap map = childNode.getAttributes();
				for (int j = 0; j < map.getLength(); j++) {
					Node attribute = map.item(j);
					if (attribute.getNodeValue().endsWith(
							JAVA_NAMING_FACTORY_INITIAL_PROPERTY_KEY)) {
						contextFactory = childNode.getTextContent();
					} else if (attribute.getNodeValue().endsWith(
							JAVA_NAMING_PROVIDER_URL_PROPERTY_KEY)) {
						contextURL = childNode.getTextContent();
					}
				}
			}
		}
		soapOverJMSConfig.setJNDIURL(contextURL);
		soapOverJMSConfig.setJNDIInitialContextFactory(contextFactory);
	}

	/**
	 * Returns the uniue name of the binding
	 * 
	 * @param bindingAdjunct
	 * @return unique name
	 */
	public static String getBindingUniqueName(BindingAdjunct bindingAdjunct) {
		// Service containers give the raw service name plus the raw binding name, with no hyphen
		// or suffix cut, for example "Svc-1" and "PortSJMS" give "Svc-1PortSJMS".
		Object container = bindingAdjunct.eContainer();
		Definition definition = CompositeResourceWriterUtils.getDefinition(container);
		String serviceName = "";
		String bindingName = bindingAdjunct.getBindingName();
		if (container instanceof PromotedService) {
			PromotedService promotedService = (PromotedService) container;
			serviceName = promotedService.getName();
			return serviceName + bindingName;
		} else if (container instanceof PromotedReference) {
			PromotedReference promotedReference = (PromotedReference) container;
			String promotedReferenceName = promotedReference.getName();

			if (promotedReferenceName != null
					&& bindingName != null
					&& promotedReferenceName.indexOf(bindingName) != -1) {
				// The reference name is expected to hold the binding name after a one-character
				// separator. With "OrderService_SOAPPort" and binding "SOAPPort", bIdx is 13 and
				// the result is substring(0, 12) = "OrderService"; a binding at index 0 leaves "".
				int bIdx = promotedReferenceName.lastIndexOf(bindingName);

				if (promotedReferenceName != null && bindingName != null
						&& bIdx != -1) {
					if (bIdx != 0) {
						serviceName = promotedReferenceName.substring(0,
								bIdx - 1);
					} else {
						serviceName = promotedReferenceName.substring(0, bIdx);
					}
				}
			}
			// If the reference name did not contain the binding name, serviceName is still ""
			// here.
			Service service = definition.getService(new QName(definition
					.getTargetNamespace(), serviceName));

			if (service != null) {
				serviceName = service.getQName().getLocalPart();
				// The port is looked up with the unshortened binding name.
				Port port = service.getPort(bindingAdjunct.getBindingName());
				if (port != null)
					return serviceName + port.getName();
			}
		}
		// Reached for other container types and when the service or port is not found.
		return "";
	}

	/**
	 * 
	 * @param cmpDefFromRefProj
	 * @param binding
	 * @return servicePortName
	 */
	public static String getServicePortResourceName(final Definition cmpDefFromRefProj, BindingAdjunct binding) {

		Object container = binding.eContainer();
		Definition definition = CompositeResourceWriterUtils.getDefinition(container);

		String serviceName = "";
		String bindingName = binding.getBindingName();
		// Service containers return without any WSDL lookup: the raw name plus the binding name
		// without its transport suffix, for example "OrderService" and "SOAPPortSHttp" give
		// "OrderServiceSOAPPort".
		if (container instanceof PromotedService) {
			PromotedService promotedService = (PromotedService) container;
			serviceName = promotedService.getName();

			if (bindingName != null) {
				if (bindingName.indexOf("SHttp") != -1) {
					bindingName = bindingName.substring(0, bindingName
							.indexOf("SHttp"));
				} else if (bindingName.indexOf("SJMS") != -1) {
					bindingName = bindingName.substring(0, bindingName
							.indexOf("SJMS"));

				} else if (bindingName.indexOf("JMS") != -1) {
					bindingName = bindingName.substring(0, bindingName
							.indexOf("JMS"));
				}
			}
			return serviceName + bindingName;
		} else if (container instanceof PromotedReference) {
			PromotedReference promotedReference = (PromotedReference) container;
			String promotedReferenceName = promotedReference.getName();

			if (promotedReferenceName != null && bindingName != null
					&& promotedReferenceName.indexOf(bindingName) != -1) {
				// Uses the first occurrence, unlike getBindingUniqueName's lastIndexOf; Math.max
				// keeps a match at index 0 from giving a negative end, which yields "".
				serviceName = promotedReferenceName.substring(0,
						Math.max(0, promotedReferenceName.indexOf(bindingName) - 1));
			}

			Service service = definition.getService(new QName(definition
					.getTargetNamespace(), serviceName));
			
			// Falls back to the referenced project's definition, searched by local name through
			// its imports.
			if(service == null && cmpDefFromRefProj != null)
			{
				service = getService(cmpDefFromRefProj, serviceName);
			}
			if (service != null) {

				serviceName = service.getQName().getLocalPart();
				// The port is looked up with the unshortened binding name.
				Port port = service.getPort(binding.getBindingName());
				if (port != null)
					return serviceName + port.getName();
			}
		}
		return "";
	}

	
	public static Service getService(final Definition definition, final String serviceName)
    {
		// A fresh visited set for each top-level search.
		Set processedWsdls = new HashSet();
		
		return getService(definition, serviceName, processedWsdls);
    }
	
	private static Service getService(final Definition definition, final String serviceName, final Set processedWsdls)
    {
		EList dServices = definition.getEServices();		
		// Imports are followed only when this definition declares no services; if it declares any,
		// only its own services are checked.
		if (dServices.size() == 0)
        {
            // no services declared here, so look in the imported definitions
            Map imports = definition.getImports();
           
            Set nss = imports.keySet();
            for (Iterator iter=nss.iterator();iter.hasNext();)
            {
    			String ns = (String)iter.next();
    			List locations = (List)imports.get(ns);
    			for (Iterator iiter = locations.iterator(); iiter.hasNext();)
                {
                    Import wsImp                = (Import)iiter.next();
                    Definition importDef        = wsImp.getDefinition();                    
                    // Set.add returns false for a definition already visited, which stops cyclic
                    // imports from recursing forever; unresolved imports with no definition are
                    // skipped.
                    if ((importDef == null) || !processedWsdls.add(importDef))
                    	continue;
                    
                    Service service = getService(importDef, serviceName, processedWsdls);
                    // The first match found through any import ends the whole search.
                    if (service != null)
                    	return service;
                }
    		}
            return null;
        }
        else
        {       	
        	for (int i=0; i<dServices.size(); i++)
        	{
        		Service service = (Service)dServices.get(i);
        		// Null entries, services without a QName, or a null serviceName are skipped, so a
        		// null serviceName always ends with null.
        		if(service == null || service.getQName() == null || serviceName == null)
        		{
        			continue;
        		}
        		// Matches on the local part only; the service's namespace is ignored.
        		if (serviceName.equals(service.getQName().getLocalPart()))
        		{
        			return service;
        		}
        	}
        }
    
        return null;
    }
}
