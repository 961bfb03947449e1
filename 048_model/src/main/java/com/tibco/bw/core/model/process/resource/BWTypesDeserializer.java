/*
 * Rewrites the Types extension element read from a BPEL process. The parent deserializer builds
 * the element first. Then each schema whose target namespace starts with the accumulate-output or
 * error-link-handler prefix, or that has an import with no schema location, is rebuilt from its
 * raw DOM node. The rebuilt object goes back into the same slot of the schema list. While that
 * runs, the Types object is kept in a static registry keyed by the owning document's URI, and it
 * is removed again afterwards. newInstance supplies a resource set with BWURIConverter, default
 * wsdl/xsd/catch-all factories and a TypesSchemaLocatorAdapterFactory.
 */
package com.tibco.bw.core.model.process.resource;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.TypesSchemaLocatorAdapterFactory;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.bx.bpelExtension.extensions.misc.TypesDeserializer;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.resource.BPELReader;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BWTypesDeserializer extends TypesDeserializer{
	
	/**
	 * Each call builds a new ResourceSet, so instances share no loaded resources; the static
	 * typesRegistry is the only state they share.
	 */
	public static TypesDeserializer newInstance() {
		TypesDeserializer ret = new BWTypesDeserializer();
		ResourceSet resourceSet = new ResourceSetImpl();
		
		resourceSet.setURIConverter(new BWURIConverter());
		addResourceFactory(resourceSet);
		addAdapterFactory(resourceSet);
		ret.setResourceSet(resourceSet);
		
		return ret;
	}

	/**
	 * A factory is added only for an extension that has none, so existing registrations are kept;
	 * "*" makes XMI the fallback for any other extension.
	 */
	protected static void addResourceFactory(ResourceSet resourceSet) {
		Resource.Factory.Registry reg= resourceSet.getResourceFactoryRegistry();
	    if(reg!=null){
	    	Map<String, Object> m = reg.getExtensionToFactoryMap();
	    	if(m!=null){
	    		if(m.get("wsdl")==null){ m.put("wsdl", new WSDLResourceFactoryImpl()); }
	    		if(m.get("xsd")==null){ m.put("xsd", new XSDResourceFactoryImpl()); }
	    		if(m.get("*")==null){ m.put("*", new XMIResourceFactoryImpl()); }
	    	}
	    }
	}
	
	/**
	 * The locator goes in at index 0, ahead of the other adapter factories, and is skipped if one
	 * is already present, so repeated calls add only one.
	 */
	protected static void addAdapterFactory(ResourceSet resourceSet) {
		boolean foundLocator = false;
		EList<AdapterFactory> factories = resourceSet.getAdapterFactories();
		for (AdapterFactory factory : factories) {
			if (factory instanceof TypesSchemaLocatorAdapterFactory) {
				foundLocator = true;
				break;
			}
		}

		if (!foundLocator) {
			factories.add(0, new TypesSchemaLocatorAdapterFactory());
		}
	}

	/**
	 * A registry of the mapping between process file URI and Types
	 */
	public static class TypesRegistry {
		
		/**
		 * Hashtable rejects null keys and values, which is why setTypes ignores null arguments.
		 */
		public Map<URI, Types> processURI2Types = new Hashtable<URI, Types>();
		
		public TypesRegistry() {
		}

		/**
		 * A second call with the same URI replaces the earlier Types.
		 */
		public void setTypes(URI processURI, Types types) {
			if(processURI != null && types != null) {
				processURI2Types.put(processURI, types);
			}
		}
		
		public void removeTypes(URI processURI) {
			if(processURI != null) {
				processURI2Types.remove(processURI);
			}
		}

		public Types getTypes(URI processURI) {
			if(processURI != null) {
				return processURI2Types.get(processURI);
			}
			return null;
		}
	}
	
	/**
	 * Static, so every deserializer in the class loader sees the same entries; unmarshall keeps an
	 * entry only while it replaces schemas.
	 */
	protected static TypesRegistry typesRegistry = new TypesRegistry();
	
	public static TypesRegistry getTypesRegistry() {
		return typesRegistry;
	}
	
	
	
	@Override
	@SuppressWarnings("unchecked")
	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Node node, org.eclipse.bpel.model.Process process, Map nsMap, ExtensionRegistry extReg, URI uri, BPELReader bpelReader) throws WSDLException 
	{
		// The code below only changes the schema list inside the parent's result; the same object
		// is returned.
		ExtensibilityElement result = super.unmarshall(parentType, elementType, node, process, nsMap, extReg, uri, bpelReader);
		
		try {
			if(result instanceof Types) {
				Types types = (Types)result;
				
				ResourceSet resourceSet = null;
				if(process!=null && process.eResource()!=null) {
					resourceSet = process.eResource().getResourceSet();
				}
				// Falls back to the inherited getResourceSet(uri) when the process has no
				// resource; it stays null if uri is also null.
				if(resourceSet == null && uri!=null) {
					resourceSet = getResourceSet(uri);
				}
				
				
				// Maps a namespace to its schema index; when two marked schemas share a namespace
				// the later index overwrites the earlier, so only the last one is replaced. For
				// example, schema 0 with a located import and schema 1 under the accumulate prefix
				// gives {ns1 -> 1}.
				Map<String, Integer> namespace2index = new TreeMap<String, Integer>(); 

				EList<?> schemas = types.getSchemas();
				if (schemas != null) {
					for (int i = 0; i < schemas.size(); i++) {
						Object schemaObj = schemas.get(i);
						if (schemaObj instanceof XSDSchema) {
							XSDSchema schema = (XSDSchema) schemaObj;
							String ns = schema.getTargetNamespace();
							
							boolean doUnmarshall = false;
							
							// Schemas with a null target namespace are never marked, which also
							// keeps null keys out of the TreeMap.
							if (ns != null) {
								if (ns.startsWith(BWExtensionElementUtil.ACCUMULATE_OUTPUT_NS)
										|| ns.startsWith(BWExtensionElementUtil.ERROR_LINK_HANDLER_NS)) {
									// BW Accumulate activity output type, doesn't point to external schema in the location attribute 
									// of the import in the XSD, we need to actually unmarshall the raw XSD text into EObject
									doUnmarshall = true;
								}
								
								EList<XSDSchemaContent> contents = schema.getContents();
								for (XSDSchemaContent xsdSchemaContent : contents) {
									if(!(xsdSchemaContent instanceof XSDImport)) {
										continue;
									}
									
									XSDImport schemaImport = (XSDImport)xsdSchemaContent;
									String sl = schemaImport.getSchemaLocation();
									// One import without a location is enough, so the scan stops
									// there.
									if(sl == null) {
										// found an XSD import without schema location
										doUnmarshall = true;
										break;
									}
								}
							}
							
							if(doUnmarshall) {
								namespace2index.put(ns, Integer.valueOf(i));
							}
						}
					}
				}
				
				if(!namespace2index.isEmpty()) {
					// The base URI is preferred and the document URI is the fallback; if both are
					// null, nothing is registered but the replacement still runs.
					String uriStr = node.getOwnerDocument().getBaseURI();
					if(uriStr==null) {
						uriStr = node.getOwnerDocument().getDocumentURI();
					}
					URI processURI = null;
					if(uriStr != null) {
						processURI = URI.createURI(uriStr);
						getTypesRegistry().setTypes(processURI, types);
					}
					
					try {
						NodeList nodeList = node.getChildNodes();
						// Only direct children of the types node are tried; each is matched to a
						// recorded index through the namespace of the schema element found inside
						// it.
						for (int i=0; i<nodeList.getLength(); i++) {
							Node schemaNode = nodeList.item(i);
							if (schemaNode instanceof Element) {
								Element element = (Element)schemaNode;
								String ns = findSchemaNamespace(element);
								if(ns != null) {
									if(namespace2index.containsKey(ns)) {
										int index = namespace2index.get(ns).intValue();
										// The bounds check guards against an index that no longer
										// fits the current list size.
										if(index >= 0 && index < types.getSchemas().size()) {
											EObject eObject = schemaNodeToXSDSchemaObject(resourceSet, schemaNode);
											if(eObject instanceof XSDSchema) {
												// Removing and re-adding at the same index keeps the
												// other recorded indexes valid.
												types.getSchemas().remove(index);
												types.getSchemas().add(index, eObject);
											}
										}
									}
								}
							}
						}
					}
					finally {
						// Runs even if a conversion throws, so the registry never keeps the Types
						// object after this call.
						if(processURI != null) {
							getTypesRegistry().removeTypes(processURI);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure is printed and the result is still returned, possibly with only some
			// schemas replaced.
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * Depth-first search in document order that does not descend into a matched schema element; a
	 * schema element without targetNamespace yields null, and the search continues with its
	 * siblings.
	 */
	protected String findSchemaNamespace(Element element) {
		String ret = null;
		
		// 33 is the node type code of the schema element
		if(XSDConstants.nodeType(element) == 33) {
			// The attribute is looked up with no namespace because targetNamespace is an
			// unqualified attribute.
			if(element.hasAttributeNS(null, "targetNamespace")) {
				ret = element.getAttributeNS(null, "targetNamespace");
			}
			return ret;
		} else {
			for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
				if(child instanceof Element) {
					String ns = findSchemaNamespace((Element)child);
					if(ns != null) {
						return ns;
					}
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Get a child element by name from the input element.
	 */
	protected XSDElementDeclaration getChildElement(XSDElementDeclaration xsdElement, String childElementName) {

		XSDElementDeclaration childElement = null;

		XSDComplexTypeDefinition complexType = null;
		// The anonymous type is checked before the named type; a simple type leaves complexType
		// null and the method returns null.
		if(xsdElement.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdElement.getAnonymousTypeDefinition();
		} else if(xsdElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdElement.getTypeDefinition();
		}
		
		XSDModelGroup modelGroup = null;
		if (complexType != null && complexType.getComplexType() != null ) {
			// Only a model group term is searched, and only its direct particles; nested groups
			// and wildcards are not entered.
			XSDTerm term = complexType.getComplexType().getTerm();
			if (term instanceof XSDModelGroup) {
				modelGroup = (XSDModelGroup) term;
			}
		}
		
		if (modelGroup != null) {
			List<XSDParticle> particles = modelGroup.getContents();   
			if (particles !=null){
				for (XSDParticle particle : particles) {
					if ( particle.getTerm() instanceof XSDElementDeclaration) {
						XSDElementDeclaration currChildElement = (XSDElementDeclaration) particle.getTerm();
						// The first name that matches exactly wins; a null childElementName throws
						// NullPointerException here.
						if( childElementName.equals(currChildElement.getName()) ){	
							childElement = currChildElement;
							return childElement;
						}
					}
				}
			}
		}

		return childElement;

	}
}
