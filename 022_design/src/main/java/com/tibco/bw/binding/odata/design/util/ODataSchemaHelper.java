package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.model.util.SchemaUtils;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.model.process.resource.BinaryResourceSetImpl;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;
import com.tibco.xpd.resources.util.SpecialFolderUtil;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.zion.common.internal.WSDLBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 *         Helper class to parse the schema and intermediate model related stuff.
 */
@SuppressWarnings({ "restriction", "unchecked" })
public class ODataSchemaHelper {

	public static ODataSchemaHelper INSTANCE = new ODataSchemaHelper();

	/**
	 * loads the XSDSchema Model of the schema file.
	 * 
	 * @return XSDSchema Model
	 */
	public XSDSchema loadSchema() {
		XSDSchema schema = null;
		InputStream schemaStream = null;
		try {

			schemaStream = getSchemaAsInputStream();
			ResourceSet resourceSet = new ResourceSetImpl();
			// The URI only selects the XSD resource factory by extension. The content comes from
			// the stream.
			XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet.createResource(URI.createURI("*.xsd"));
			Map<Object, Object> options = new HashMap<Object, Object>();
			xsdMainResource.load(schemaStream, options);
			schema = (XSDSchema) xsdMainResource.getContents().get(0);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (schemaStream != null) {
				try {
					schemaStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return schema;
	}

	/**
	 * @return InputSteam of the schema file.
	 */
	public InputStream getSchemaAsInputStream() {
		return ODataSchemaHelper.class.getResourceAsStream(ODataConstants.REST_SCHEMA_FILE_PATH);
	}

	/**
	 * Obtains the message body element from the schema file.
	 * 
	 * @return XSDElementDeclaration
	 * @see ODataConstants.MESSAGE_BODY_ELEMENT_NAME
	 */
	protected XSDElementDeclaration getMessageBodyElement() {
		// Each call parses the bundled schema again into a new resource set, so the returned
		// declaration is not shared with any other caller.
		XSDElementDeclaration messageBodyElement = null;
		XSDSchema schema = loadSchema();
		if (schema != null) {
			// With a bare name, the element is resolved in the schema's target namespace. The XSD
			// library returns an uncontained placeholder, not null, when the name is absent.
			messageBodyElement = schema
					.resolveElementDeclaration(ODataConstants.MESSAGE_BODY_ELEMENT_NAME);
		}

		return messageBodyElement;
	}

	/**
	 * Obtains the httpHeaders element from the schema file.
	 * 
	 * @return XSDElementDeclaration
	 * @see ODataConstants.HTTP_HEADERS_ELEMENT_NAME
	 */
	protected XSDElementDeclaration getHttpHeadersElement() {
		XSDElementDeclaration httpHeadersElement = null;
		XSDSchema schema = loadSchema();
		if (schema != null) {
			httpHeadersElement = schema
					.resolveElementDeclaration(ODataConstants.HTTP_HEADERS_ELEMENT_NAME);
		}

		return httpHeadersElement;
	}

	/**
	 * Obtains the returnCode element from the schema file.
	 * 
	 * @return XSDElementDeclaration
	 * @see ODataConstants.STATUS_LINE_ELEMENT_NAME
	 */
	protected XSDElementDeclaration getReturnCodeElement() {
		XSDElementDeclaration returnCodeElement = null;
		XSDSchema schema = loadSchema();
		if (schema != null) {
			returnCodeElement = schema
					.resolveElementDeclaration(ODataConstants.STATUS_LINE_ELEMENT_NAME);
		}

		return returnCodeElement;
	}

	/**
	 * Obtains the message body element from the schema file resolved in the
	 * project.
	 * 
	 * @param project
	 *            Project
	 * @return XSDElementDeclaration
	 * @see ODataConstants.MESSAGE_BODY_ELEMENT_NAME
	 */
	public XSDElementDeclaration getMessageBodyElement(IProject project) throws CoreException {
		XSDElementDeclaration messageBodyElement = null;
		// Unlike the no-argument overload, this resolves against the project's copy of the REST
		// schema, which getRESTSchema may create or patch.
		XSDSchema restSchema = getRESTSchema(project);
		if (restSchema != null) {
			messageBodyElement = restSchema
					.resolveElementDeclaration(ODataConstants.MESSAGE_BODY_ELEMENT_NAME);
		}

		return messageBodyElement;
	}

	/**
	 * Obtains the httpHeaders element from the schema file resolved in the
	 * project.
	 * 
	 * @param project
	 *            Project
	 * @return XSDElementDeclaration
	 * @see ODataConstants.HTTP_HEADERS_ELEMENT_NAME
	 */
	public XSDElementDeclaration getHttpHeadersElement(IProject project) throws CoreException {
		XSDElementDeclaration httpHeadersElement = null;
		XSDSchema restSchema = getRESTSchema(project);
		if (restSchema != null) {
			httpHeadersElement = restSchema
					.resolveElementDeclaration(ODataConstants.HTTP_HEADERS_ELEMENT_NAME);
		}

		return httpHeadersElement;
	}

	/**
	 * Obtains the returnCode element from the schema file resolved in the
	 * project.
	 * 
	 * @param project
	 *            Project
	 * @return XSDElementDeclaration
	 * @see ODataConstants.STATUS_LINE_ELEMENT_NAME
	 */
	public XSDElementDeclaration getReturnCodeElement(IProject project) throws CoreException {
		XSDElementDeclaration returnCodeElement = null;
		XSDSchema restSchema = getRESTSchema(project);
		if (restSchema != null) {
			returnCodeElement = restSchema
					.resolveElementDeclaration(ODataConstants.STATUS_LINE_ELEMENT_NAME);
		}

		return returnCodeElement;
	}

	/**
	 * Obtains the concept XSDSchema for the given port type.
	 * 
	 * @param portType
	 *            Port Type
	 * @return XSDSchema
	 */
	public XSDSchema getConceptSchema(PortType portType, boolean createAdditionalXsd) {
		// When an additional XSD is requested, no concept schema is looked up, and the result is
		// always null.
		if (createAdditionalXsd) {
			return null;
		}
		XSDSchema conceptSchema = null;
		// Only the first operation that yields a schema counts. Within it, the order is: the body
		// part's user element for input, then for output, then any plain input part, then any
		// output part.
		for (Object o : portType.getOperations()) {
			Operation operation = (Operation) o;
			Part messagePart = null;
			messagePart = getInputMessagePart(operation);
			if (messagePart != null) {
				XSDElementDeclaration messageElement = getMessagePartUserElement(messagePart, operation);
				if (messageElement != null) {
					return messageElement.getSchema();
				}
			}
			messagePart = getOutputMessagePart(operation);
			if (messagePart != null) {
				XSDElementDeclaration messageElement = getMessagePartUserElement(messagePart, operation);
				if (messageElement != null) {
					return messageElement.getSchema();
				}
			}

			if (operation.getEInput() != null) {
				for (Object p : operation.getEInput().getEMessage().getParts().values()) {
					// Parts marked with the "bw.rest" resource attribute are skipped, so a schema
					// found here comes from a user element rather than from a REST part.
					if (!WSDLBuilder.INSTANCE.hasExtensionAttribute((Part) p, WSDLBuilder.TIBEX_ATTR_RESOURCE,
							"bw.rest")) {
						if (((Part) p).getElementDeclaration() != null) {
							return ((Part) p).getElementDeclaration().getSchema();
						}
					}
				}
			}

			if (operation.getEOutput() != null) {
				for (Object p : operation.getEOutput().getEMessage().getParts().values()) {
					if (!WSDLBuilder.INSTANCE.hasExtensionAttribute((Part) p, WSDLBuilder.TIBEX_ATTR_RESOURCE,
							"bw.rest")) {
						if (((Part) p).getElementDeclaration() != null) {
							return ((Part) p).getElementDeclaration().getSchema();
						}
					}
				}
			}
		}
		return conceptSchema;
	}

	/**
	 * Obtains the concept XSDSchema for the given portType.
	 * 
	 * @param portType
	 *            PortType
	 * @return XSDSchema
	 */

	public XSDSchema getGeneratedConceptSchema(PortType portType) {
		// A null port type, or no marked schema, gives null.
		XSDSchema conceptSchema = null;
		if (portType != null) {
			for (Object o : portType.getOperations()) {
				Operation operation = (Operation) o;
				if (operation.getEInput() != null) {
					for (Object p : operation.getEInput().getEMessage().getParts().values()) {
						Part part = (Part) p;
						XSDElementDeclaration partElement = part.getElementDeclaration();
						if (partElement != null) {
							XSDSchema xsdSchema = partElement.getSchema();
							// An element whose schema is unresolved is looked up by target
							// namespace in the cache, and the first match is used.
							if (xsdSchema == null) {
								String targetNamespce = partElement.getTargetNamespace();
								if (targetNamespce != null && portType.eResource() != null) {
									List<XSDSchema> resolvedXSDSchemas = CacheServiceHelper.INSTANCE
											.getSchemas(portType.eResource(), targetNamespce, false);
									if (resolvedXSDSchemas != null && !resolvedXSDSchemas.isEmpty()) {
										xsdSchema = resolvedXSDSchemas.get(0);
									}
								}
							}
							if (xsdSchema != null) {
								Map<String, String> qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
								// A schema qualifies only if its prefix map binds the
								// TIBEX_ATTR_RESOURCE prefix to "com.tibco.bw.odata". Schemas
								// without that marker are passed over.
								if (qNamePrefixToNsMap != null
										&& qNamePrefixToNsMap.containsKey(WSDLBuilder.TIBEX_ATTR_RESOURCE)) {
									String value = qNamePrefixToNsMap.get(WSDLBuilder.TIBEX_ATTR_RESOURCE);
									if ("com.tibco.bw.odata".equals(value)) {
										return xsdSchema;
									}
								}
							}
						}
					}
				}
				if (operation.getEOutput() != null) {
					for (Object p : operation.getEOutput().getEMessage().getParts().values()) {
						Part part = (Part) p;
						XSDElementDeclaration partElement = part.getElementDeclaration();
						if (partElement != null) {
							XSDSchema xsdSchema = partElement.getSchema();
							if (xsdSchema == null) {
								String targetNamespce = partElement.getTargetNamespace();
								if (targetNamespce != null && portType.eResource() != null) {
									List<XSDSchema> resolvedXSDSchemas = CacheServiceHelper.INSTANCE
											.getSchemas(portType.eResource(), targetNamespce, false);
									if (resolvedXSDSchemas != null && !resolvedXSDSchemas.isEmpty()) {
										xsdSchema = resolvedXSDSchemas.get(0);
									}
								}
							}
							if (xsdSchema != null) {
								Map<String, String> qNamePrefixToNsMap = xsdSchema.getQNamePrefixToNamespaceMap();
								if (qNamePrefixToNsMap != null
										&& qNamePrefixToNsMap.containsKey(WSDLBuilder.TIBEX_ATTR_RESOURCE)) {
									String value = qNamePrefixToNsMap.get(WSDLBuilder.TIBEX_ATTR_RESOURCE);
									if ("com.tibco.bw.odata".equals(value)) {
										return xsdSchema;
									}
								}
							}
						}
					}
				}
			}
		}
		return conceptSchema;

	}

	/**
	 * Obtains the Input Message Part of the operation which has the name is
	 * equal to ODataConstants.MESSAGE_BODY_PART_NAME.
	 * 
	 * @param operation
	 *            Operation
	 * @return Part
	 * @see ODataConstants.MESSAGE_BODY_PART_NAME
	 */
	public Part getInputMessagePart(Operation operation) {
		if (operation.getEInput() != null) {
			for (Object p : operation.getEInput().getEMessage().getParts().values()) {
				if (((Part) p).getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
					return (Part) p;
				}
			}
		}

		return null;
	}

	/**
	 * Obtains the Output Message Part of the operation which has the name is
	 * equal to ODataConstants.MESSAGE_BODY_PART_NAME.
	 * 
	 * @param operation
	 *            Operation
	 * @return Part
	 * @see ODataConstants.MESSAGE_BODY_PART_NAME
	 */
	public Part getOutputMessagePart(Operation operation) {
		if (operation.getEOutput() != null) {

			for (Object p : operation.getEOutput().getEMessage().getParts().values()) {
				if (((Part) p).getName().equals(ODataConstants.MESSAGE_BODY_PART_NAME)) {
					return (Part) p;
				}
			}
		}

		return null;
	}

	/**
	 * Obtains the user xsd element from the given message part and operation.
	 * 
	 * @param messagePart
	 *            Part
	 * @param operation
	 *            Operation
	 * @return XSDElementDeclaration
	 */
	@SuppressWarnings("restriction")
	public XSDElementDeclaration getMessagePartUserElement(Part messagePart, Operation operation) {
		XSDElementDeclaration element = null;

		// The value comes from the TIBEX_ATTR_ELEMENT extension attribute of the part. A value
		// without a colon is parsed as it stands, either already in {ns}local form or as a local
		// name in no namespace.
		String elementQName = WSDLBuilder.INSTANCE.getExtensionAttributeValue(messagePart, WSDLBuilder.TIBEX_ATTR_ELEMENT);
		if (elementQName != null && !"".equals(elementQName)) {
			try {
				int colon = elementQName.indexOf(":");
				if (colon != -1) {
					String prefix = elementQName.substring(0, colon);
					String ns = getNamespace(operation, prefix);
					String name = elementQName.substring(colon + 1);
					// The prefixed form is rewritten in {namespace}local notation so QName.valueOf
					// can parse it. For example, "tns:Order" with tns bound to "urn:x" becomes
					// "{urn:x}Order". When no port type is found, the namespace is "", which gives
					// "{}Order".
					elementQName = "{" + ns + "}" + name;
				}


				QName qName = QName.valueOf(elementQName);
				if (qName != null) {
					element = CacheServiceHelper.INSTANCE.resolveXSDElement(operation, qName, null);
				}
			} catch (Exception e) {
			}
		}

		return element;
	}

	/**
	 * Obtains the user xsd type from the given message part and operation.
	 * 
	 * @param messagePart
	 *            Part
	 * @param operation
	 *            Operation
	 * @return XSDTypeDefinition
	 */
	@SuppressWarnings("restriction")
	public XSDTypeDefinition getMessagePartUserType(Part messagePart, Operation operation) {
		XSDTypeDefinition type = null;

		String elementQName = WSDLBuilder.INSTANCE.getExtensionAttributeValue(messagePart, WSDLBuilder.TIBEX_ATTR_TYPE);
		if (elementQName != null && !"".equals(elementQName)) {
			try {
				int colon = elementQName.indexOf(":");
				if (colon != -1) {
					String prefix = elementQName.substring(0, colon);
					String ns = getNamespace(operation, prefix);
					String name = elementQName.substring(colon + 1);
					// Only a prefixed value yields a type. An unprefixed value returns null.
					type = SchemaUtils.createXSDSimpleTypeDefinition(name, ns);
				}

			} catch (Exception e) {
			}
		}
		return type;
	}


	/**
	 * Obtains the port type of the given object.
	 * 
	 * @param object
	 *            EObject
	 * @return PortType
	 */
	@SuppressWarnings("restriction")
	public PortType getPortType(EObject object) {
		if (object == null) {
			return null;
		}
		// First, the object's direct container is checked. Next, an enclosing PromotedService is
		// searched for. Last, an ODataReferenceBinding is traced through its Reference and
		// binding.
		if (object.eContainer() instanceof PortType) {
			return (PortType) object.eContainer();
		}

		Wsdl11Interface iFace = null;

		for (EObject parent = object; parent != null; parent = parent.eContainer()) {
			if (parent.eContainer() == null) {
				continue;
			}
			if (parent.eContainer() instanceof PromotedService) {


				// The promoted service's interface is assumed to be a Wsdl11Interface. Any other
				// kind fails the cast.
				iFace = (Wsdl11Interface) ((PromotedService) parent.eContainer()).getInterface();
				break;
			}

		}
		if (iFace != null) {
			return BWCompositeHelper.INSTANCE.getPortType(iFace);
		}
		if (object instanceof ODataReferenceBinding) {
			ODataReferenceBinding restReferen = (ODataReferenceBinding) object;
			if (restReferen.eContainer() instanceof Reference) {
				Reference reference = (Reference) restReferen.eContainer();
				if (reference.eContainer() instanceof BWBaseBinding) {
					BWBaseBinding baseBinding = (BWBaseBinding) reference.eContainer();
					// The binding's grandparent is assumed to be a PartnerLink.
					return BWProcessHelper.INSTANCE.getPortType((PartnerLink) baseBinding.eContainer().eContainer());
				}
			}
		}
		return null;
	}


	/**
	 * Get the namespace for the given prefix from the wsdl definition of the
	 * given port type. This can be used to determine the namespace of a schema
	 * type name defined with a prefix string.
	 * 
	 * <p>
	 * Example: <code>xs:date</code>
	 * </p>
	 * 
	 * @param object
	 * @param prefix
	 * @return namespace for the given prefix, or an empty string if no portType
	 *         could be found for the given source object.
	 */
	public String getNamespace(EObject object, String prefix) {
		PortType pt = getPortType(object);
		// An empty string, not null, is returned when no port type is found.
		String ns = "";
		if (pt != null) {
			ns = pt.getEnclosingDefinition().getNamespace(prefix);
		}
		return ns;
	}


	/**
	 * Create a basic xsd parameters element.
	 * 
	 * @return
	 */
	public XSDElementDeclaration createParametersElement() {
		// The element is left unnamed. The createParameter overloads rely on this shape: an
		// anonymous complex type whose term is a sequence model group.
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		XSDComplexTypeDefinition anonType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		anonType.setContentType(particle);
		XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		particle.setContent(group);
		anonType.setContent(particle);
		element.setAnonymousTypeDefinition(anonType);

		return element;
	}


	/**
	 * Create a Operation Header Element
	 * @param conceptSchema
	 * @param typeName
	 * @param project 
	 * @return
	 */
	public XSDElementDeclaration createOperationHeaderElement(XSDSchema conceptSchema, String typeName, IProject project) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		
		try {
			XSDSchema restHttpHeadersSchemaFromSource = INSTANCE.getRESTSchema(project);
			Assert.isNotNull(restHttpHeadersSchemaFromSource);
			XSDTypeDefinition type = getTypeDeclaraton(restHttpHeadersSchemaFromSource, "httpTransportHeaders");
			XSDComplexTypeDefinition httpHeaderType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			// The new type is named after typeName plus "Type". For example, "getOrdersHeader"
			// gives "getOrdersHeaderType". It extends httpTransportHeaders from the project REST
			// schema and is added to conceptSchema.
			httpHeaderType.setName(typeName + "Type");
			httpHeaderType.setBaseTypeDefinition(type);
			conceptSchema.getContents().add(httpHeaderType);
			XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
			httpHeaderType.setContentType(particle);
			XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
			group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			particle.setContent(group);
			httpHeaderType.setContent(particle);
			element.setTypeDefinition(httpHeaderType);
		} catch (CoreException e) {
			e.printStackTrace();
		}	
		return element;
	}
	
	
	/**
	 * Create a Operation Response Header Element
	 * @param conceptSchema
	 * @param typeName
	 * @param project 
	 * @return
	 */
	public XSDElementDeclaration createOperationResponseHeaderElement(XSDSchema conceptSchema, String typeName, IProject project) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		
		try {
			XSDSchema restHttpHeadersSchemaFromSource = INSTANCE.getRESTSchema(project);
			Assert.isNotNull(restHttpHeadersSchemaFromSource);
			// The same steps as for request headers, but the base type is
			// httpTransportResponseHeaders.
			XSDTypeDefinition type = getTypeDeclaraton(restHttpHeadersSchemaFromSource, "httpTransportResponseHeaders");
			XSDComplexTypeDefinition httpResponseHeaderType = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			httpResponseHeaderType.setName(typeName + "Type");
			httpResponseHeaderType.setBaseTypeDefinition(type);
			conceptSchema.getContents().add(httpResponseHeaderType);
			XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
			httpResponseHeaderType.setContentType(particle);
			XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
			group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			particle.setContent(group);
			httpResponseHeaderType.setContent(particle);
			element.setTypeDefinition(httpResponseHeaderType);
		} catch (CoreException e) {
			e.printStackTrace();
		}	
		return element;
	}


	/**
	 * Create a parameter element inside the parametersElement and return the new
	 * one.
	 * 
	 * @param parametersElement
	 * @param parameterName
	 * @return the XSDElementDeclaration of the new parameter.
	 */
	public XSDElementDeclaration createParameter(XSDElementDeclaration parametersElement, String parameterName) {

		XSDElementDeclaration newParameter = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		newParameter.setName(parameterName);
		XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		// The freshly created simple type only serves to call resolve. It is replaced by the
		// built-in xs:string.
		xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
		newParameter.setTypeDefinition(xsdType);

		// parametersElement must have an anonymous complex type whose term is a model group, as
		// built by createParametersElement. Otherwise the cast or the call fails.
		XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;
		XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
		newParticle.setContent(newParameter);
		newParticle.setMinOccurs(0);
		newParticle.setMaxOccurs(1);
		// This overload appends without checking names, so repeated calls add duplicate
		// parameters.
		group.getContents().add(newParticle);

		return newParameter;
	}

	/**
	 * Create a parameter element inside the parametersElement and return the new
	 * one.
	 * 
	 * @param parametersElement
	 * @param parameterName
	 * @return the XSDElementDeclaration of the new parameter.
	 */
	public XSDElementDeclaration createParameter(XSDElementDeclaration parametersElement, String parameterName,
			int minOccurs, int maxOccurs, boolean returnExistingOneWithoutCreate) {

		XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;

		// With the flag set, the first element of the same name is returned unchanged, with its
		// type and occurrence left as they were. A null name never matches.
		if (returnExistingOneWithoutCreate) {
			for (XSDParticle existingParticle : group.getContents()) {
				XSDParticleContent existingContent = existingParticle.getContent();
				if (existingContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration existingElement = (XSDElementDeclaration) existingContent;
					String currName = existingElement.getName();
					if (parameterName != null && parameterName.equals(currName)) {
						return existingElement;
					}
				}
			}
		}

		XSDElementDeclaration newParameter = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		newParameter.setName(parameterName);
		XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
		newParameter.setTypeDefinition(xsdType);

		XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
		newParticle.setContent(newParameter);
		newParticle.setMinOccurs(minOccurs);
		newParticle.setMaxOccurs(maxOccurs);
		group.getContents().add(newParticle);

		return newParameter;
	}

	/**
	 * Create a parameter element inside the parametersElement and return the new
	 * one.
	 * 
	 * @param parametersElement
	 * @param parameterName
	 * @return the XSDElementDeclaration of the new parameter.
	 */
	public XSDElementDeclaration createParameter(XSDElementDeclaration parametersElement, String parameterName,
			String dataType, boolean isODataTypeName, int minOccurs, int maxOccurs,
			boolean returnExistingOneWithoutCreate) {

		XSDTerm term = parametersElement.getAnonymousTypeDefinition().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;

		if (returnExistingOneWithoutCreate) {
			for (XSDParticle existingParticle : group.getContents()) {
				XSDParticleContent existingContent = existingParticle.getContent();
				if (existingContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration existingElement = (XSDElementDeclaration) existingContent;
					String currName = existingElement.getName();
					if (parameterName != null && parameterName.equals(currName)) {
						return existingElement;
					}
				}
			}
		}

		XSDElementDeclaration newParameter = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		newParameter.setName(parameterName);
		XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		if(isODataTypeName){
			// An OData type name is mapped to an XSD name. If the mapping gives nothing, the given
			// name is used as is.
			String xsdTypeS = ODataFormParametersHelper.INSTANCE.getXsdTypeFromODataDataType(dataType);
			if (xsdTypeS != null && !xsdTypeS.isEmpty()) {
				dataType = xsdTypeS;
			}
		}
		// The name is resolved as a built-in in the XML Schema namespace, for example "int" to
		// xs:int. A blank name falls back to xs:string.
		if (dataType != null && !dataType.trim().equals("")) {
			xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", dataType);
		} else {
			xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
		}
		newParameter.setTypeDefinition(xsdType);

		XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
		newParticle.setContent(newParameter);
		newParticle.setMinOccurs(minOccurs);
		newParticle.setMaxOccurs(maxOccurs);
		group.getContents().add(newParticle);

		return newParameter;
	}
	
	
	
	/**
	 * Create a header parameter element under operation http header element and return the new
	 * one.
	 * 
	 * @param parametersElement
	 * @param parameterName
	 * @return the XSDElementDeclaration of the new parameter.
	 */
	public XSDElementDeclaration createHeaderParameter(XSDElementDeclaration parametersElement, String parameterName,
			int minOccurs, int maxOccurs, boolean returnExistingOneWithoutCreate) {

		// Header elements use a named type, as set by the header element builders, not an
		// anonymous one. The type's term must be a model group.
		XSDTerm term = parametersElement.getType().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;

		if (returnExistingOneWithoutCreate) {
			for (XSDParticle existingParticle : group.getContents()) {
				XSDParticleContent existingContent = existingParticle.getContent();
				if (existingContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration existingElement = (XSDElementDeclaration) existingContent;
					String currName = existingElement.getName();
					if (parameterName != null && parameterName.equals(currName)) {
						return existingElement;
					}
				}
			}
		}

		XSDElementDeclaration newParameter = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		newParameter.setName(parameterName);
		XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
		newParameter.setTypeDefinition(xsdType);

		XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
		newParticle.setContent(newParameter);
		newParticle.setMinOccurs(minOccurs);
		newParticle.setMaxOccurs(maxOccurs);
		group.getContents().add(newParticle);

		return newParameter;
	}

	
	
	/**
	 * Create a header parameter element under operation http header element and return the new
	 * one.
	 * 
	 * @param parametersElement
	 * @param parameterName
	 * @return the XSDElementDeclaration of the new parameter.
	 */
	public XSDElementDeclaration createHeaderParameter(XSDElementDeclaration parametersElement, String parameterName,
			String dataType, int minOccurs, int maxOccurs, boolean returnExistingOneWithoutCreate) {

		XSDTerm term = parametersElement.getType().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;

		if (returnExistingOneWithoutCreate) {
			for (XSDParticle existingParticle : group.getContents()) {
				XSDParticleContent existingContent = existingParticle.getContent();
				if (existingContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration existingElement = (XSDElementDeclaration) existingContent;
					String currName = existingElement.getName();
					if (parameterName != null && parameterName.equals(currName)) {
						return existingElement;
					}
				}
			}
		}

		XSDElementDeclaration newParameter = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		newParameter.setName(parameterName);
		XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
		// The data type is always treated as an OData name here. If it does not map, the parameter
		// becomes xs:string.
		String xsdTypeS = ODataFormParametersHelper.INSTANCE.getXsdTypeFromODataDataType(dataType);
		if (xsdTypeS != null && !xsdTypeS.trim().equals("")) {
			xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", xsdTypeS);
		} else {
			xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
		}
		newParameter.setTypeDefinition(xsdType);

		XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
		newParticle.setContent(newParameter);
		newParticle.setMinOccurs(minOccurs);
		newParticle.setMaxOccurs(maxOccurs);
		group.getContents().add(newParticle);

		return newParameter;
	}


	/**
	 * Create a header parameter element under operation http header element and return the new
	 * one.
	 * 
	 * @param parametersElement
	 * @param parameterName
	 * @return the XSDElementDeclaration of the new parameter.
	 */
	public XSDElementDeclaration addNewHeaderParameter(XSDElementDeclaration parametersElement, String parameterName,
			int minOccurs, int maxOccurs, boolean returnExistingOneWithoutCreate) {

		XSDTerm term = parametersElement.getType().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;

		// This lookup covers the outer group's direct particles. Names already added to the
		// nested group at index 1 are looked up below, before adding to it.
		if (returnExistingOneWithoutCreate) {
			for (XSDParticle existingParticle : group.getContents()) {
				XSDParticleContent existingContent = existingParticle.getContent();
				if (existingContent instanceof XSDElementDeclaration) {
					XSDElementDeclaration existingElement = (XSDElementDeclaration) existingContent;
					String currName = existingElement.getName();
					if (parameterName != null && parameterName.equals(currName)) {
						return existingElement;
					}
				}
			}
		}
		// For a type derived by extension, the effective content is a sequence of the base type's
		// content followed by the type's own particle. So index 1 is where the type's own group
		// sits, and new custom headers go into that nested group.
		List<XSDParticle> particles = (List<XSDParticle>) group.getParticles();
		if(particles.size() > 1){

			XSDParticle particle = particles.get(1);
			if(particle.getContent() instanceof XSDModelGroup){
				XSDModelGroup particleGroup = (XSDModelGroup) particle.getContent();
				if (returnExistingOneWithoutCreate) {
					for (XSDParticle existingParticle : particleGroup.getContents()) {
						XSDParticleContent existingContent = existingParticle.getContent();
						if (existingContent instanceof XSDElementDeclaration) {
							XSDElementDeclaration existingElement = (XSDElementDeclaration) existingContent;
							if (parameterName != null && parameterName.equals(existingElement.getName())) {
								return existingElement;
							}
						}
					}
				}
	
				XSDElementDeclaration newParameter = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				newParameter.setName(parameterName);
				XSDSimpleTypeDefinition xsdType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
				xsdType = xsdType.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
				newParameter.setTypeDefinition(xsdType);
	
				XSDParticle newParticle = XSDFactory.eINSTANCE.createXSDParticle();
				newParticle.setContent(newParameter);
				newParticle.setMinOccurs(minOccurs);
				newParticle.setMaxOccurs(maxOccurs);
				particleGroup.getContents().add(newParticle);
	
				return newParameter;
			}else{
				// The second particle is not a model group, so the header is appended to the outer
				// group as createHeaderParameter does.
				return createHeaderParameter(parametersElement, parameterName, minOccurs, maxOccurs, returnExistingOneWithoutCreate);
			}
		}else{
			return createHeaderParameter(parametersElement, parameterName, minOccurs, maxOccurs, returnExistingOneWithoutCreate);
		}
	}

	
	
	/**
	 * Determines whether the second particle of the given header element's
	 * type holds a nested model group.
	 * 
	 * @param parametersElement
	 * @return
	 */
	public boolean isCustomHeaderContainedIElement(XSDElementDeclaration parametersElement){
		// This is true exactly when addNewHeaderParameter would add into the nested group at index
		// 1.
		XSDTerm term = parametersElement.getType().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;
		List<XSDParticle> particles = (List<XSDParticle>) group.getParticles();
		if(particles.size() > 1){
			XSDParticle particle = particles.get(1);
			if(particle.getContent() instanceof XSDModelGroup){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}


	/**
	 * Checks whether the second particle of the given element's type holds
	 * a model group.
	 * 
	 * @param parametersElement
	 * @return
	 */
	public boolean getParticleSizeOnXSDElement(XSDElementDeclaration parametersElement){
		XSDTerm term = parametersElement.getType().getComplexType()
				.getTerm();
		XSDModelGroup group = (XSDModelGroup) term;
		List<XSDParticle> particles = (List<XSDParticle>) group.getParticles();
		if(particles.size() > 1){
			XSDParticle particle = particles.get(1);
			// Like isCustomHeaderContainedIElement, this tests the particle's content.
			if(particle.getContent() instanceof XSDModelGroup){
				return true;
			}
		}
		return false;
	}


	/**
	 * Get the first parameter with the given partName under an input operation
	 * in the given portType.
	 * 
	 * @param portType
	 * @param partName
	 * @return the message part with the given name.
	 */
	public Part getFirstInputPart(PortType portType, String partName) {
		// Operations are scanned in order, and the first part with the name wins.
		for (Object o : portType.getOperations()) {
			Operation operation = (Operation) o;
			if (operation.getEInput() != null) {
				for (Object p : operation.getEInput().getEMessage().getParts().values()) {
					if (((Part) p).getName().equals(partName)) {
						return (Part) p;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Get the first parameter with the given partName under the input of the
	 * operation with the given name in the given portType.
	 * 
	 * @param portType
	 * @param partName
	 * @return the message part with the given name.
	 */
	public Part getOperationInputPart(PortType portType, String partName, String operationName) {
		for (Object o : portType.getOperations()) {
			Operation operation = (Operation) o;
			// Only the operation name is compared. Among operations sharing a name, the first one
			// holding the part wins.
			if (operation.getName().equals(operationName)) {
				if (operation.getEInput() != null) {
					for (Object p : operation.getEInput().getEMessage().getParts().values()) {
						if (((Part) p).getName().equals(partName)) {
							return (Part) p;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Get the first parameter with the given partName under the output of the
	 * operation with the given name in the given portType.
	 * 
	 * @param portType
	 * @param partName
	 * @return the message part with the given name.
	 */
	public Part getOperationOutPart(PortType portType, String partName, String operationName) {
		for (Object o : portType.getOperations()) {
			Operation operation = (Operation) o;
			if (operation.getName().equals(operationName)) {
				if (operation.getEOutput() != null) {
					for (Object p : operation.getEOutput().getEMessage().getParts().values()) {
						if (((Part) p).getName().equals(partName)) {
							return (Part) p;
						}
					}
				}
			}
		}
		return null;
	}


	/**
	 * Obtains a collection of parameters with the given partName under an input
	 * operation in the given portType.
	 * 
	 * @param portType
	 * @param partName
	 * @return the collection of message parts with the given name.
	 */
	public List<Part> getInputParts(PortType portType, String partName) {
		// Returns an empty list, never null, when nothing matches.
		List<Part> partsList = new ArrayList<Part>();
		for (Object o : portType.getOperations()) {
			Operation operation = (Operation) o;
			if (operation.getEInput() != null) {
				for (Object p : operation.getEInput().getEMessage().getParts().values()) {
					if (((Part) p).getName().equals(partName)) {
						partsList.add((Part) p);
					}
				}
			}
		}
		return partsList;
	}


	/**
	 * Set the documentation summary for the given port type
	 * 
	 * @param newPortType
	 * @param summary
	 */
	@SuppressWarnings("restriction")
	public void setPortTypeDocumentation(PortType newPortType, String summary) {
		// A null summary leaves the documentation untouched.
		if (newPortType != null && summary != null) {

			Element docElement = newPortType.getDocumentationElement();
			if (docElement == null) {
				Document document = newPortType.getEnclosingDefinition().getDocument();

				// If the definition has no DOM document, nothing is written.
				if (document != null) {
					docElement = document.createElement((newPortType.getElement().getPrefix() != null ? newPortType.getElement().getPrefix() + ":" : "") + "documentation");
					docElement.appendChild(document.createTextNode(summary));

					// add documentation as the first child of portType
					Element operationElement = newPortType.getElement();
					if (operationElement.getFirstChild() == null) {
						operationElement.appendChild(docElement);
					} else {
						// The documentation element is inserted as the first child, since WSDL
						// allows documentation only in that position. It takes the port type
						// element's own prefix, so "wsdl:portType" gets "wsdl:documentation".
						operationElement.insertBefore(docElement, operationElement.getFirstChild());
					}
					newPortType.setDocumentationElement(docElement);
				}
			} else {
				// An existing documentation element only has its first child's value replaced. If
				// that element is empty, the summary is not stored.
				Node textNode = docElement.getFirstChild();
				if (textNode != null) {
					textNode.setNodeValue(summary);
				}
			}
		}
	}


	/**
	 * Get the documentation summary for the given port type
	 * 
	 * @param portType
	 * @return the documentation summary of the given port type.
	 */
	@SuppressWarnings("restriction")
	public String getPortTypeDocumentation(PortType portType) {
		String summary = null;
		if (portType != null) {
			Element docElement = portType.getDocumentationElement();
			if (docElement != null) {
				// Only the first child node is read. If that child is not text, its value is null.
				Node textNode = docElement.getFirstChild();
				if (textNode != null) {
					summary = textNode.getNodeValue();
				}
			}
		}
		return summary;
	}


	/**
	 * Set the given summary as the documentation for the operation.
	 * 
	 * @param newOperation
	 * @param summary
	 */
	@SuppressWarnings("restriction")
	public void setOperationDocumentation(Operation newOperation, String summary) {
		if (newOperation != null && summary != null) {

			Element docElement = newOperation.getDocumentationElement();
			if (docElement == null) {
				Document document = newOperation.getEnclosingDefinition().getDocument();

				if (document != null) {
					docElement = document.createElement((newOperation.getElement().getPrefix() != null ? newOperation.getElement().getPrefix() + ":" : "") + "documentation");
					docElement.appendChild(document.createTextNode(summary));

					// add documentation as the first child of operation
					Element operationElement = newOperation.getElement();
					if (operationElement.getFirstChild() == null) {
						operationElement.appendChild(docElement);
					} else {
						// As for port types, documentation must be the operation's first child.
						operationElement.insertBefore(docElement, operationElement.getFirstChild());
					}
					newOperation.setDocumentationElement(docElement);
				}
			} else {
				Node textNode = docElement.getFirstChild();
				if (textNode != null) {
					textNode.setNodeValue(summary);
				}
			}
		}
	}


	/**
	 * Get the documentation summary for the given operation.
	 * 
	 * @param operation
	 * @return documentation summary of the given operation.
	 */
	@SuppressWarnings("restriction")
	public String getOperationDocumentation(Operation operation) {
		String summary = null;
		if (operation != null) {
			Element docElement = operation.getDocumentationElement();
			if (docElement != null) {
				Node textNode = docElement.getFirstChild();
				if (textNode != null) {
					summary = textNode.getNodeValue();
				}
			}
		}
		return summary;
	}

	
	/**
	 * Obtain the xsd corresponding to the given source REST schema as an
	 * XSDSchema model. Updates the schema in the specialfolder with respect to
	 * the given schema.
	 * 
	 * @param project
	 * @return
	 * @throws CoreException
	 */
	public XSDSchema getRESTSchema(IProject project) throws CoreException {

		// The schemas special folder is looked up and created if absent, so the REST schema always
		// has a folder to live in.
		SpecialFolder schemasSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project,
				"com.tibco.amx.zion.schema");
		schemasSpecialFolder = ODataServiceHelper.INSTANCE.ensureSpecialFolder(project, schemasSpecialFolder,
				"com.tibco.amx.zion.schema");
		IFolder folder = schemasSpecialFolder.getFolder();

		Assert.isNotNull(folder);

		// The bundled schema must be on the classpath. A null here fails the assertion with a
		// runtime exception, not a CoreException.
		XSDSchema restSchemaFromSource = INSTANCE.loadSchema();
		Assert.isNotNull(restSchemaFromSource);
		XSDSchema restSchemaInProject = null;
		IFile restSchemaFile = folder.getFile(ODataConstants.REST_SCHEMA_FILE_NAME);
		String restSchemaFilePath = restSchemaFile.getFullPath().toOSString();

		if (restSchemaFile != null && restSchemaFile.exists()) {
			ResourceSet resourceSet = newResourceSet();
			// The "*.xsd" URI only makes the registry pick the XSD resource factory. The real
			// location is set on the next line.
			XSDResourceImpl resource = (XSDResourceImpl) resourceSet.createResource(URI.createURI("*.xsd"));
			Assert.isNotNull(resource);

			resource.setURI(URI.createPlatformResourceURI(restSchemaFilePath, true));

			try {
				// A load failure is only printed. The loop below then sees whatever contents were
				// read, possibly none.
				resource.load(createOptions());
			} catch (IOException e) {
				e.printStackTrace();
			}

			List<?> contents = resource.getContents();
			if (contents != null) {
				for (Object content : contents) {
					if (content instanceof XSDSchema) {
						restSchemaInProject = (XSDSchema) content;

						// The project copy is patched in its own resource set: missing
						// response-header pieces are added and saved. It is not returned from
						// here.
						updateRestSchema(restSchemaInProject);

					}
				}
			}

			// The working copy's root is returned rather than the resource just loaded, so callers
			// edit the model shared with the workspace. If there is no working copy, or its root
			// is not a schema, the method returns null even though the file exists.
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(restSchemaFile);
			if (wc != null) {
				EObject rootElement = wc.getRootElement();
				if (rootElement instanceof XSDSchema) {
					return (XSDSchema) rootElement;
				}
			}

		} else {
			ResourceSet resourceSet = newResourceSet();
			XSDResourceImpl newResource = (XSDResourceImpl) resourceSet
					.createResource(URI.createPlatformResourceURI(restSchemaFilePath, true));
			// Adding the bundled schema to the new resource's contents moves it there, because
			// resource contents are containment. It is then saved as the project's REST schema
			// file and returned.
			newResource.getContents().add(restSchemaFromSource);

			try {
				newResource.save(createOptions());

				List<?> contents = newResource.getContents();
				if (contents != null) {
					for (Object content : contents) {
						if (content instanceof XSDSchema) {
							return (XSDSchema) content;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}


	/**
	 * @return Options for saving and reading xsd file.
	 */
	public Map<Object, Object> createOptions() {
		Map<Object, Object> options = new HashMap<Object, Object>(1);
		options.put(XMLResource.OPTION_ENCODING, "UTF-8");
		// Saving an unchanged schema does not rewrite the file.
		options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_SAVE_ONLY_IF_CHANGED, Boolean.TRUE);
		options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
		options.put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		return options;
	}


	/**
	 * @return resource set for the xsd file.
	 */
	public ResourceSet newResourceSet() {
		ResourceSet resourceSet = new BinaryResourceSetImpl();
		// wsdl and xsd files get their own factories. Every other extension is read as XMI.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",
				new WSDLResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd",
				new XSDResourceFactoryImpl());
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		return resourceSet;
	}


	/**
	 * Update the rest schema in the project with the http response headers
	 * element and type from the http response schema, if they are missing.
	 * 
	 * @param projectRestSchema
	 */
	@SuppressWarnings("restriction")
	private void updateRestSchema(XSDSchema projectRestSchema) {
		XSDSchema restHttpHeadersSchemaFromSource = INSTANCE.loadHttResponseSchema();
		Assert.isNotNull(restHttpHeadersSchemaFromSource);

		boolean save = false;

		// Missing response-header parts are copied from the bundled response schema. Adding them
		// moves them out of that freshly loaded schema.
		if (!existElementInSchema(projectRestSchema, ODataConstants.HTTP_RESPONSE_HEADERS_ELEMENT_NAME)) {
			XSDElementDeclaration httpResponseElement = getElementDeclaration(restHttpHeadersSchemaFromSource,
					ODataConstants.HTTP_RESPONSE_HEADERS_ELEMENT_NAME);
			if (httpResponseElement != null) {
				projectRestSchema.getContents().add(httpResponseElement);
				save = true;
			}
		}

		// The type is checked separately from the element, so a schema missing only one of them
		// still gets completed.
		if (!existTypeInSchema(projectRestSchema, "httpTransportResponseHeaders")) {
			XSDTypeDefinition type = getTypeDeclaraton(restHttpHeadersSchemaFromSource,
					"httpTransportResponseHeaders");
			if (type != null) {
				projectRestSchema.getContents().add(type);
				save = true;
			}
		}

		// The resource is saved only when something was added, which keeps an up-to-date file
		// untouched.
		if (save) {
			ODataUtil.INSTANCE.saveResource(projectRestSchema.eResource());
		}
	}

	/**
	 * loads the XSDSchema Model of the HttpResponseSchema file.
	 * 
	 * @return XSDSchema Model
	 */
	public XSDSchema loadHttResponseSchema() {
		XSDSchema schema = null;
		InputStream schemaStream = null;
		try {

			schemaStream = getHttResponseSchemaAsInputStream();
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet.createResource(URI.createURI("*.xsd"));
			Map<Object, Object> options = new HashMap<Object, Object>();
			xsdMainResource.load(schemaStream, options);
			schema = (XSDSchema) xsdMainResource.getContents().get(0);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (schemaStream != null) {
				try {
					schemaStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return schema;
	}

	/**
	 * @return InputSteam of the httpResponse schema file.
	 * @see ODataConstants.REST_HTT_RESPONSE_SCHEMA_FILE_PATH
	 */
	public InputStream getHttResponseSchemaAsInputStream() {
		return ODataSchemaHelper.class
				.getResourceAsStream(ODataConstants.REST_HTT_RESPONSE_SCHEMA_FILE_PATH);
	}

	/**
	 * Determines where an element exists in the given schema.
	 * 
	 * @param schema
	 * @param elementName
	 * @return Obtains true if the element is found in the schema. Otherwise,
	 *         returns false.
	 */
	public boolean existElementInSchema(XSDSchema schema, String elementName) {
		if (schema != null) {
			List<XSDElementDeclaration> elements = schema.getElementDeclarations();
			for (XSDElementDeclaration element : elements) {
				if (elementName.equals(element.getName())) {
					return true;
				}
			}
		}

		return false;
	}

	public XSDElementDeclaration getElementDeclaration(XSDSchema schema, String elementName) {
		if (schema != null) {
			List<XSDElementDeclaration> elements = schema.getElementDeclarations();
			for (XSDElementDeclaration element : elements) {
				if (elementName.equals(element.getName())) {
					return element;
				}
			}
		}

		return null;
	}

	/**
	 * Determines where an type exists in the given schema.
	 * 
	 * @param schema
	 * @param typeName
	 * @return Obtains true if the type is found in the schema. Otherwise,
	 *         returns false.
	 */
	@SuppressWarnings("restriction")
	private boolean existTypeInSchema(XSDSchema schema, String typeName) {
		if (schema != null) {
			List<XSDTypeDefinition> types = schema.getTypeDefinitions();
			for (XSDTypeDefinition type : types) {
				if (typeName.equals(type.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Obtains the type with the given type name.
	 * 
	 * @param schema
	 * @param typeName
	 * @return
	 */
	@SuppressWarnings("restriction")
	private XSDTypeDefinition getTypeDeclaraton(XSDSchema schema, String typeName) {
		if (schema != null) {
			List<XSDTypeDefinition> types = schema.getTypeDefinitions();
			for (XSDTypeDefinition type : types) {
				if (typeName.equals(type.getName())) {
					return type;
				}
			}
		}
		return null;
	}


	/**
	 * @param project
	 * @param jsonFile
	 * @return
	 * @throws CoreException
	 */
	@SuppressWarnings("restriction")
	public XSDSchema createXSDSchemaResource(IProject project, IFile jsonFile)
			throws CoreException {

		SpecialFolder schemasSpecialFolder = SpecialFolderUtil.getSpecialFolderOfKind(project,
				"com.tibco.amx.zion.schema");
		schemasSpecialFolder = ODataServiceHelper.INSTANCE.ensureSpecialFolder(project, schemasSpecialFolder,
				"com.tibco.amx.zion.schema");
		IFolder folder = schemasSpecialFolder.getFolder();

		Assert.isNotNull(folder);

		String restSchemaFileName = null;

		if(jsonFile !=null){
			String jsonFileName = jsonFile.getName();
			// The schema file name is the JSON file name up to its last dot plus "Schema". For
			// example, "orders.json" gives "ordersSchema.xsd". A name without a dot makes
			// substring throw.
			restSchemaFileName = jsonFileName.substring(0,jsonFileName.lastIndexOf("."))+"Schema";
		}else{
			// Without a JSON file, all callers share the single file
			// "SimpleTypesArraysSchema.xsd".
			restSchemaFileName = "SimpleTypesArraysSchema";
		}
		IFile restSchemaFile = folder.getFile(restSchemaFileName+".xsd");

		if (!restSchemaFile.exists()) {
			String restSchemaFilePath = restSchemaFile.getFullPath().toOSString();
			String targetNamespace = null;

			XSDSchema schema = XSDUtility.createSchema(targetNamespace);
			// The new schema has no target namespace, and its local elements are qualified.
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);

			ResourceSet resourceSet = newResourceSet();
			XSDResourceImpl newResource = (XSDResourceImpl) resourceSet
					.createResource(URI.createPlatformResourceURI(restSchemaFilePath, true));
			newResource.getContents().add(schema);

			try {
				newResource.save(createOptions());

				List<?> contents = newResource.getContents();
				if (contents != null) {
					for (Object content : contents) {
						if (content instanceof XSDSchema) {
							return (XSDSchema) content;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {

			WorkingCopy wc = WorkingCopyUtil.getWorkingCopy(restSchemaFile);
			EObject eo = wc.getRootElement();
			if (eo instanceof XSDSchema) {
				XSDSchema schema = (XSDSchema) eo;
				// A proxy root is resolved through RefactoringHelper. If it still cannot be
				// resolved, null is returned.
				if (!schema.eIsProxy()) {
					return schema;
				}
				EObject resolvedEObject = RefactoringHelper.INSTANCE.getCurrentEObject(schema);
				if (resolvedEObject instanceof XSDSchema && !resolvedEObject.eIsProxy()) {
					return (XSDSchema) resolvedEObject;
				}
			}

		}

		return null;

	}


	/**
	 * In the complexType/element of the concept XSDModel check that this type
	 * has imports either directly or in inclued XSDs.
	 * 
	 * @param element
	 * @return
	 */

	public boolean hasMultimpleImports(XSDElementDeclaration element) {




		boolean hasImports = false;

		if(element!=null){
			XSDSchema schema = element.getSchema();
			// A proxy schema is swapped for its resolved object first. Otherwise its contents
			// would be empty and no import could be found.
			if(schema!=null && schema.eIsProxy()){

				EObject reslveedConceptSchema = RefactoringHelper.INSTANCE.getCurrentEObject(schema);
				if (reslveedConceptSchema instanceof XSDSchema && !reslveedConceptSchema.eIsProxy()) {
					schema = (XSDSchema) reslveedConceptSchema;
				}
			}



			if(schema!=null && !schema.eIsProxy()){

				List<XSDInclude> includeContent = new ArrayList<XSDInclude>();
				List<String> includeContentLocation  = new ArrayList<String>();

				for(XSDSchemaContent content: schema.getContents()){

					// An import of any namespace other than XML Schema or the xml namespace
					// counts, and the method returns at once. An import with no namespace also
					// counts, because isStandardNamespace returns false for null.
					if (content instanceof XSDImport) {
						XSDImport xsdImport = (XSDImport) content;
						String ns = xsdImport.getNamespace();

						if(isStandardNamespace(ns)){
							continue;
						}

						hasImports = true;
						return hasImports;

					}else if(content instanceof XSDInclude){
						// Includes are deduplicated by the location of the incorporated schema, so
						// two include directives for the same file are scanned once.
						XSDSchema incorporatedSchema = ((XSDInclude)content).getIncorporatedSchema();
						if(incorporatedSchema != null && !includeContentLocation.contains(incorporatedSchema.getSchemaLocation())){
							includeContentLocation.add(incorporatedSchema.getSchemaLocation());
							includeContent.add((XSDInclude)content);
						}
					}

				}
				if(!includeContent.isEmpty()){

					int listIndex = 0;
					// An index loop is used because includes found inside included schemas are
					// appended to includeContent while it is being walked. An iterator would fail
					// on that growth. The lookup by location stops a schema that includes itself,
					// directly or through a cycle, from being queued twice.
					while (listIndex < includeContent.size() && !hasImports)
					{
						XSDInclude content = includeContent.get( listIndex++ );
						XSDSchema includedSchema = content.getIncorporatedSchema();
						if(includedSchema !=null && !includedSchema.eIsProxy()){
							List<XSDSchemaContent> includedSchemaContents = (List<XSDSchemaContent>)includedSchema.getContents();
							for(XSDSchemaContent includedContent : includedSchemaContents){
								if(includedContent instanceof XSDImport){
									XSDImport xsdImport = (XSDImport) includedContent;
									String ns = xsdImport.getNamespace();

									if(isStandardNamespace(ns)){
										continue;
									}

									hasImports = true;
									break;
								}else if(includedContent instanceof XSDInclude){
									XSDSchema incorporatedSchema = ((XSDInclude)includedContent).getIncorporatedSchema();
									if(incorporatedSchema != null && !includeContentLocation.contains(incorporatedSchema.getSchemaLocation())){
										includeContentLocation.add(incorporatedSchema.getSchemaLocation());
										includeContent.add((XSDInclude)includedContent);
									}
								}
							}
						}
					}
				}

			}
		}
		return hasImports;
	}



	/**
	 * @param ns
	 * @return
	 */
	private boolean isStandardNamespace(String ns) {
		// Only the XML Schema namespace and the xml namespace are standard. Null is not.
		if(XMLConstants.W3C_XML_SCHEMA_NS_URI .equals(ns) || XMLConstants.XML_NS_URI.equals(ns)){
			return true;
		}
		return false;
	}

	
	public void removeExtentionAttribute(WSDLElement wsdlElement, String attributeName){
		if (wsdlElement != null) {
			Definition definition = wsdlElement.getEnclosingDefinition();
			if (definition != null) {
				// The model is pushed into its DOM first, so getElement returns an element that
				// reflects the current model before the attribute is removed.
				definition.updateElement(true);
				Element domElement = wsdlElement.getElement();
				if (domElement != null) {
					// The attribute is removed by its literal qualified name. It matches only
					// where the document binds the extension namespace to the prefix "tibex".
					String attributeNameStr = "tibex:" + attributeName;
					domElement.removeAttribute(attributeNameStr);
				}
			}
		}
	}
}
