/*
 * Builds an Axis2 client-side model for one operation of a WSDL and turns its request, response
 * and SOAP request-header schema elements into trees of Parameter and HeaderElement descriptions.
 * The constructor does all the work. It chooses the WSDL 1.1 or 2.0 builder from the definition's
 * default namespace, registers the resulting service in an AxisServiceHolder configuration and
 * looks up the operation. It then fills the metadata maps and walks the schema with
 * parseReferenceElement, which recurses into complex types, hands simple types to parseSimpleType
 * and, for the "notifications" operation only, resolves types through getReferencedType and
 * parseExternalReferencedType. Callers read the results through the getters once construction has
 * finished.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import com.ibm.wsdl.extensions.schema.SchemaImpl;
import com.tibco.bw.sharedresource.salesforce.design.HeaderElement;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;
import com.tibco.bw.sharedresource.salesforce.design.TypeEntry;
import com.tibco.plugin.salesforce.util.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.description.AxisMessage;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.WSDL11ToAllAxisServicesBuilder;
import org.apache.axis2.description.WSDL20ToAllAxisServicesBuilder;
import org.apache.axis2.wsdl.SOAPHeaderMessage;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaAny;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.XmlSchemaComplexContentExtension;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaContent;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSerializer;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeRestriction;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the parsed view of a single operation; every field below is filled by the constructor, and
 * parseReferenceElement reads operationName while it runs.
 */
public class OperationParse {
	private AxisServiceHolder		axisServiceHolder;
	private AxisService				axisService;
	private AxisOperation			axisOperation;
	/**
	 * Taken from the operation's child keyed "inMessage"; requestMessage below comes from the
	 * child keyed "outMessage".
	 */
	private AxisMessage				responseMessage;
	private AxisMessage				requestMessage;
	private List<SOAPHeaderMessage>	requestHeader;
	private List<SOAPHeaderMessage>	responseHeader;
	//Store parsed XmlSchemaElements object to metadata map
	private Map<String, Metadata>	requestObjectMetadata;
	/**
	 * Same shape as requestObjectMetadata, filled from the response message's schema element.
	 */
	private Map<String, Metadata>	responseObjectMetadata;
	private SOAPFactory				soapFactory;
	private Document				docElement;
	private Operation				operation;

	/**
	 * Operation name with any "(port)" suffix removed by getOperationPort.
	 */
	public String					operationName;

	/**
	 * Port named in the "(port)" suffix, or, when there is none, the name of the port selectPort
	 * picked.
	 */
	public String					portName;

	/**
	 * One Parameter per child element of the request message's schema element, in schema order.
	 */
	private List<Parameter>			inputs;

	/**
	 * One pair per SOAP request header, keyed by the local part of the header element's QName.
	 */
	private List<Pair<String, HeaderElement>> inputHeaders;

	/**
	 * First Parameter parsed from the response message's schema element.
	 */
	private Parameter				output;
	
	private Definition 				definition;

	public Map<String, Metadata> getRequestObjectMetadata() {
		return requestObjectMetadata;
	}

	public Map<String, Metadata> getResponseObjectMetadata() {
		return responseObjectMetadata;
	}
	
    /**
     * A new LinkedHashMap replaces any earlier map, so entries keep the schema's item order and
     * nothing from a previous call survives.
     */
    public void setRequestObjectMetadata(XmlSchemaElement xmlSchema) {
        this.requestObjectMetadata = new LinkedHashMap<String, Metadata>();
        setMetadata(xmlSchema, this.requestObjectMetadata);
    }

    public void setResponseObjectMetadata(XmlSchemaElement xmlSchema) {
        this.responseObjectMetadata = new LinkedHashMap<String, Metadata>();
        setMetadata(xmlSchema, this.responseObjectMetadata);
    }
    
    /**
     * Only a complex type whose particle is a sequence or an all is walked; for any other type the
     * map stays as passed in, so the setters above leave it empty. Keys are element local names,
     * so a repeated name overwrites the earlier value but keeps the earlier position in a
     * LinkedHashMap.
     */
    public void setMetadata(XmlSchemaElement element, Map<String, Metadata> map){
    	XmlSchemaType schemaType = element.getSchemaType();
        if (schemaType instanceof XmlSchemaComplexType) {
            XmlSchemaComplexType complexType = (XmlSchemaComplexType) schemaType;
            XmlSchemaParticle particle = complexType.getParticle();
            if (particle instanceof XmlSchemaSequence
                    || particle instanceof XmlSchemaAll) {
                Iterator<?> iterator = null;
                List<?> items = null;
                if (particle instanceof XmlSchemaSequence) {
                    items = ((XmlSchemaSequence) particle).getItems();
                } else if (particle instanceof XmlSchemaAll) {
                    items = ((XmlSchemaAll) particle).getItems();
                }
                // Any exception raised while getting the iterator is rethrown as a
                // RuntimeException that carries only the message, not the cause.
                try {
                    iterator = items.iterator();
                } catch (Exception e) {
                     throw new RuntimeException(e.getMessage());
                }
                while (iterator.hasNext()) {
                    XmlSchemaElement innerElement = (XmlSchemaElement) iterator
                            .next();
                    Metadata objectMeta = new Metadata();
                    objectMeta.setSchemaElement(innerElement);
                    // The namespace object is built from the element QName's namespace URI and
                    // prefix through the shared OMElementFactory.fact factory.
                    objectMeta.setNamespace(OMElementFactory.fact.createOMNamespace(
                            innerElement.getQName().getNamespaceURI(), innerElement
                                    .getQName().getPrefix()));
                    objectMeta.setMaxOccurs(innerElement.getMaxOccurs());
                    map.put(innerElement.getName(), objectMeta);
                }
                
            }

        }
    }

    /**
     * orgOperationName may have the form "name(port)". Throws NoSuchMethodException when the
     * operation or a matching port cannot be found, and IllegalArgumentException for an
     * unrecognised WSDL namespace.
     */
    public OperationParse(ServiceHolder.ServiceResource serviceResource,
            String orgOperationName) throws NoSuchMethodException {
        try {
        	definition = serviceResource.getWsdlDefinition();
        	docElement = serviceResource.getWsdlDoc();
        	
            // The namespace bound to the empty prefix is the WSDL default namespace, which tells a
            // WSDL 1.1 document from a WSDL 2.0 one.
            String wsdlVersion = definition.getNamespace("");
           
            if ("http://schemas.xmlsoap.org/wsdl/".equals(wsdlVersion)) {
                WSDL11ToAllAxisServicesBuilder builder = new WSDL11ToAllAxisServicesBuilder(definition);
                builder.setServerSide(false);
                this.axisService = builder.populateService();
            } else if("http://www.w3.org/ns/wsdl".equals(wsdlVersion)){
                WSDL20ToAllAxisServicesBuilder builder = new WSDL20ToAllAxisServicesBuilder(serviceResource.getWsdlInputStream());
                builder.setServerSide(false);
                // A WSDL 2.0 document can describe several services; only the first one the
                // builder returns is used.
                this.axisService = builder.populateAllServices().get(0);
            }else {
            	throw new IllegalArgumentException("Wsdl version specified : " + wsdlVersion + " is incorrect");
            }
        
            // Initiate the service engine configuration
            this.axisServiceHolder = new AxisServiceHolder();
            this.axisServiceHolder.init();
            // Add the axis service to the axis serviceConfig
            this.axisServiceHolder.getAxisConfiguration().addService(this.axisService);
            // The lookup QName pairs the service namespace with orgOperationName exactly as passed
            // in, before any "(port)" suffix is split off.
            this.axisOperation = this.getAxisService().getOperation(new QName(serviceResource.getServiceNamespace(), orgOperationName));

            // A missing operation is reported as NoSuchMethodException, which is not caught by the
            // AxisFault handler below and so reaches the caller unchanged.
            if (this.axisOperation == null) {
            	throw new NoSuchMethodException(orgOperationName + " was not found.");
            }
            
		    this.responseMessage = (AxisMessage) axisOperation.getChild("inMessage");
		    this.requestMessage = (AxisMessage) axisOperation.getChild("outMessage");
		    this.setRequestObjectMetadata(requestMessage.getSchemaElement());
		    this.setResponseObjectMetadata(responseMessage.getSchemaElement());
            this.requestHeader = requestMessage.getSoapHeaders();
            
            // For example "query(SoapPort)" yields operationName "query" and portName "SoapPort";
            // this must come before the header and body parsing, because parseReferenceElement
            // reads operationName.
            Pair<String, String> pair = getOperationPort(orgOperationName);
			this.operationName = pair.getFirst();
			this.portName = pair.getSecond();
            inputHeaders = new ArrayList<Pair<String, HeaderElement>>();
            // Each request header element is looked up in the WSDL types and parsed into its child
            // parameters; a serializer exception is printed and that header is left out of
            // inputHeaders, while the loop goes on.
            for(SOAPHeaderMessage header : this.requestHeader) {
                try {
                    XmlSchemaElement el = getElement(header.getElement());
                    List<Parameter> containedEls = parseReferenceElement(el);
                    HeaderElement headerEl = new HeaderElement();
                    headerEl.setContainedElements(containedEls);
                    headerEl.setHeaderQName(header.getElement());
                    Pair<String, HeaderElement> inputH = new Pair<String, HeaderElement>(
                            header.getElement().getLocalPart(), headerEl);
                    inputHeaders.add(inputH);
                } catch (XmlSchemaSerializer.XmlSchemaSerializerException e) {
                	e.printStackTrace();
                }
            }
            
			this.responseHeader = responseMessage.getSoapHeaders();

			// A null portName makes selectPort return the first port that has a SOAP address, and
			// the name of that port is then stored back into portName.
			Port port = selectPort(serviceResource.getWsdlService().getPorts(), portName);
			if (port == null)
				throw new NoSuchMethodException(orgOperationName + " was not found.");
			if (portName == null)
				portName = port.getName();
			// If either parse throws, the exception is printed and construction goes on; inputs
			// keeps whatever was set before the failure, and output may remain null.
			try {
				inputs = parseReferenceElement(requestMessage.getSchemaElement());
                output = parseReferenceElement(getResponseMessage().getSchemaElement()).get(0);
			} catch (XmlSchemaSerializer.XmlSchemaSerializerException e) {
				e.printStackTrace();
			}
            // The SOAP 1.1 namespace is compared ignoring case and the SOAP 1.2 one exactly; any
            // other value leaves soapFactory null.
            if ("http://schemas.xmlsoap.org/wsdl/soap/".equalsIgnoreCase(serviceResource.getSoapVersion())) {
				this.setSoapFactory(OMAbstractFactory.getSOAP11Factory());
			} else if ("http://schemas.xmlsoap.org/wsdl/soap12/".equals(serviceResource.getSoapVersion())) {
					this.setSoapFactory(OMAbstractFactory.getSOAP12Factory());
			}
			
		} catch (AxisFault e) {
			// An AxisFault from building or registering the service is printed and rethrown as a
			// RuntimeException that carries only its message.
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
    }
    
	// Splits "operation(port)" into the operation name and the optional port name
	private static Pair<String, String> getOperationPort(String orgOperationName) {
		// Uses the first "(" and the first ")"; if either is missing, the name comes back
		// unchanged with a null port, e.g. "create" gives ("create", null).
		String portName = null;
		if (orgOperationName.indexOf("(") != -1
				&& orgOperationName.indexOf(")") != -1) {
			portName = orgOperationName.substring(orgOperationName.indexOf("(") + 1,
					orgOperationName.indexOf(")"));
			orgOperationName = orgOperationName.substring(0,
					orgOperationName.indexOf("("));
		}
		return new Pair<String, String>(orgOperationName, portName);
	}


	/**
	 * With a non-empty portName, returns the port whose map key equals it exactly. With a null or
	 * empty portName, returns the first port, in the key set's iteration order, whose
	 * extensibility elements include a SOAPAddress. Returns null when nothing matches.
	 */
	private static Port selectPort(Map ports, String portName) {

		Iterator valueIterator = ports.keySet().iterator();

		while (valueIterator.hasNext()) {
			String name = (String) valueIterator.next();

			if (portName != null && portName.length() != 0) {
				if (name != null) {
					if (name.equals(portName))
						return (Port) ports.get(name);
				}
			} else {
				Port port = (Port) ports.get(name);
				List list = port.getExtensibilityElements();
				for (int i = 0; list != null && i < list.size(); i++) {
					Object obj = list.get(i);
					if (obj instanceof SOAPAddress) {
						return port;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns one Parameter per direct child element of a complex type built on a sequence or an
	 * all, in schema order; any other type gives an empty list. Each parameter is added before its
	 * children are parsed, and xs:any items add nothing to the list.
	 */
	private List<Parameter> parseReferenceElement(XmlSchemaElement element) throws XmlSchemaSerializer.XmlSchemaSerializerException {

        List<Parameter> plist = new ArrayList<Parameter>();
        XmlSchemaType schemaType = element.getSchemaType();
        if (schemaType instanceof XmlSchemaComplexType) {
            XmlSchemaComplexType complexType = (XmlSchemaComplexType) schemaType;
            XmlSchemaParticle particle = complexType.getParticle();
            if (particle instanceof XmlSchemaSequence
                    || particle instanceof XmlSchemaAll) {
                Iterator<?> iterator = null;
                List<?> items = null;
                if (particle instanceof XmlSchemaSequence) {
                    items = ((XmlSchemaSequence) particle).getItems();
                } else if (particle instanceof XmlSchemaAll) {
                    items = ((XmlSchemaAll) particle).getItems();
                }
                try {
                    iterator = items.iterator();
                } catch (Exception e) {
                     throw new RuntimeException(e.getMessage());
                }
                while (iterator.hasNext()) {
                	Object iterNext = iterator.next();
                	if(iterNext instanceof XmlSchemaElement) {
	                    XmlSchemaElement innerElement = (XmlSchemaElement) iterNext;
	                    Parameter parameter = new Parameter();
	                    // The wire name supplies both the plain local name and the full QName of
	                    // the parameter.
	                    parameter.setName(innerElement.getWireName().getLocalPart());
	                    parameter.setQname(innerElement.getWireName());
	
	                    parameter.setNillable(innerElement.isNillable());
	                    parameter.setMaxOccurs(String.valueOf(innerElement.getMaxOccurs()));
	                    parameter.setMinOccurs(String.valueOf(innerElement.getMinOccurs()));
	                    
	                    TypeEntry paraType = new TypeEntry();
	                    // A maxOccurs of Long.MAX_VALUE marks the type as an array with dimensions
	                    // "[]" and sets no maxOccurs on the type. Any other value is copied onto
	                    // the type: maxOccurs 1 sets the exactly-one flag, and -1 sets the
	                    // unbounded flag.
	                    if(Long.MAX_VALUE == innerElement.getMaxOccurs()) {
	                    	paraType.setDimensions("[]");
	                    } else {
	                    	if(innerElement.getMaxOccurs() == -1) {
	                    		parameter.setMaxOccursIsUnbounded(true);
	                    	} else if(innerElement.getMaxOccurs() == 1){
	                    		parameter.setMaxOccursIsExactlyOne(true);
	                    	}
		                    paraType.setMaxOccurs(String.valueOf(innerElement.getMaxOccurs()));
	                    }
	
	
	                    if( innerElement.getMinOccurs() == 0) {
	                    	parameter.setMinOccursIs0(true);
	                    }
	
	                    paraType.setqName(innerElement.getSchemaTypeName());
	                    
	                    // referenceType carries the same type QName; for complex children it gets
	                    // the same containedElements list object as paraType, so the two entries
	                    // share one list.
	                    TypeEntry referenceType = new TypeEntry();
	                    referenceType.setqName(innerElement.getSchemaTypeName());
	                    paraType.setRefType(referenceType);
	                    
	                    parameter.setType(paraType);
	                    plist.add(parameter);
	
	                    // Complex children are parsed recursively. Simple children get their base
	                    // type filled in. An unresolved type is looked up in the WSDL schemas only
	                    // when operationName equals "notifications", ignoring case.
	                    if (innerElement.getSchemaType() instanceof XmlSchemaComplexType) { 
	                        List<Parameter> containedElements = parseReferenceElement(innerElement);
	                        referenceType.setContainedElements(containedElements);
	                        paraType.setContainedElements(containedElements);
	                    } else if (innerElement.getSchemaType() instanceof XmlSchemaSimpleType) { 
	                        parseSimpleType(innerElement.getSchemaType(), paraType);
	                    } else {
		                    if (operationName.equalsIgnoreCase("notifications")) {
		                        XmlSchemaType externalType = getReferencedType(paraType.getQName());
		                        parseExternalReferencedType(externalType, parameter); 
		                    }
	                    }
                	} else if (iterNext instanceof XmlSchemaAny) {
                		System.out.println(((XmlSchemaAny) iterNext).getNamespace());
                	}
                }
	          
                return plist; 
            }


        }
		return plist;
        
        
	}
	/**
	 * Scans the WSDL types section for the first schema element whose targetNamespace attribute
	 * equals the QName's namespace, reads only that schema into a new XmlSchemaCollection and
	 * returns the type it holds, or null. The search stops at that first namespace match even when
	 * the type is not in it.
	 */
	private XmlSchemaType getReferencedType(QName parameter) throws XmlSchemaSerializer.XmlSchemaSerializerException {
		List<SchemaImpl> schemas =  definition.getTypes().getExtensibilityElements();
		for(SchemaImpl schema: schemas){
			Element e = schema.getElement();
			String namespace = e.getAttribute("targetNamespace");
			if (parameter.getNamespaceURI().equals(namespace)) {
				XmlSchemaCollection c = new XmlSchemaCollection();
				c.read(e);
				XmlSchemaType type = c.getTypeByQName(parameter);				
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Same search as getReferencedType, but returns the global element with the given QName, which
	 * the constructor uses for SOAP header elements.
	 */
	private XmlSchemaElement getElement(QName parameter) throws XmlSchemaSerializer.XmlSchemaSerializerException {
		List<SchemaImpl> schemas =  definition.getTypes().getExtensibilityElements();
		for(SchemaImpl schema: schemas){
			Element e = schema.getElement();
			String namespace = e.getAttribute("targetNamespace");
			if (parameter.getNamespaceURI().equals(namespace)) {
				XmlSchemaCollection c = new XmlSchemaCollection();
				c.read(e);
				XmlSchemaElement el = c.getElementByQName(parameter);				
				return el;
			}
		}
		return null;
	}
	
	/**
	 * Marks the type as simple and records its base type. A QName whose "{namespace}local" string
	 * contains the XML Schema namespace is treated as a built-in base type. A restriction records
	 * its base type name, on the reference type for arrays ("[]") and on paraType otherwise. Any
	 * other content sets only the simple flag.
	 */
	private void parseSimpleType(XmlSchemaType schemaType, TypeEntry paraType){
        XmlSchemaSimpleType simpleType = (XmlSchemaSimpleType) schemaType;
        paraType.setSimpleType(true);
        if (simpleType.getQName().toString().contains("http://www.w3.org/2001/XMLSchema")) {
        	TypeEntry baseType = new TypeEntry(); 
        	baseType.setqName(simpleType.getQName());
        	baseType.setBaseType(true);
        	paraType.setBaseType(baseType);
        } else if (simpleType.getContent() instanceof XmlSchemaSimpleTypeRestriction) {
            XmlSchemaSimpleTypeRestriction restriction = (XmlSchemaSimpleTypeRestriction) simpleType
                    .getContent();
        	TypeEntry baseType = new TypeEntry(); 
        	baseType.setqName(restriction.getBaseTypeName());
        	// For array parameters the base type and the simple flag are placed on the reference
        	// type, not on paraType itself.
        	if(paraType.getDimensions() != null &&  paraType.getDimensions().equalsIgnoreCase("[]")) {
        		paraType.getRefType().setBaseType(baseType);
        		paraType.getRefType().setSimpleType(true);
        	} else {
        		paraType.setBaseType(baseType);
        	}
        } 
	}
	
	/**
	 * Builds the children of an externally resolved type and attaches them to parameter's type
	 * when there are any. For a complex-content extension the base type is parsed first, so
	 * inherited elements come before the extension's own in the returned list.
	 */
	private List<Parameter> parseExternalReferencedType(XmlSchemaType schemaType, Parameter parameter) throws XmlSchemaSerializer.XmlSchemaSerializerException {
        List<Parameter> plist = new ArrayList<Parameter>();
        XmlSchemaParticle particle = null;
        
        if (schemaType instanceof XmlSchemaComplexType) {
	        if(((XmlSchemaComplexType) schemaType).getParticle() != null) {
	        	particle = ((XmlSchemaComplexType) schemaType).getParticle();
	        } else {
	        	// With no direct particle, the content model is expected to be a complex-content
	        	// extension; its base type is resolved by name and parsed recursively.
	        	XmlSchemaContent content = ((XmlSchemaComplexType) schemaType).getContentModel().getContent();
	        	
	        	XmlSchemaComplexContentExtension extension = (XmlSchemaComplexContentExtension) content;
	        	
	        	QName baseType = extension.getBaseTypeName();
	            XmlSchemaType baseSobjectType = getReferencedType(baseType);
	
	            List<Parameter> sobjects = parseExternalReferencedType(baseSobjectType, parameter);
	            plist.addAll(sobjects);
	            particle = extension.getParticle();
	        }

            if (particle instanceof XmlSchemaSequence
                    || particle instanceof XmlSchemaAll) {
                Iterator<?> iterator = null;
                List<?> items = null;
                if (particle instanceof XmlSchemaSequence) {
                    items = ((XmlSchemaSequence) particle).getItems();
                } else if (particle instanceof XmlSchemaAll) {
                    items = ((XmlSchemaAll) particle).getItems();
                }
                try {
                    iterator = items.iterator();
                } catch (Exception e) {
                     throw new RuntimeException(e.getMessage());
                }
                // Each child becomes a Parameter with its own new TypeEntry. A simple-typed child
                // recurses with its simple type, which ends in parseSimpleType; any other child is
                // resolved by its type name through getReferencedType and parsed recursively.
                while (iterator.hasNext()) {
                   
                	XmlSchemaElement el = (XmlSchemaElement) iterator.next();
                	if (el.getSchemaType() instanceof XmlSchemaSimpleType) {
                        Parameter para = new Parameter();
                		para.setNillable(el.isNillable());
                		para.setQname(el.getWireName());
                		
                        para.setMinOccurs(String.valueOf(el.getMinOccurs()));
                        para.setMinOccursIs0(el.getMinOccurs() == 0 ? true : false);
                        para.setMaxOccursIsExactlyOne(el.getMaxOccurs() == 1 ? true : false);
                        // Here unbounded means maxOccurs of at least Integer.MAX_VALUE; e.g.
                        // maxOccurs 1 sets the exactly-one flag and leaves unbounded false.
                        boolean isUnbounded = el.getMaxOccurs() >= Integer.MAX_VALUE ? true : false;
                        para.setMaxOccursIsUnbounded(isUnbounded);
                        TypeEntry type = new TypeEntry();
                        para.setType(type);
                        parseExternalReferencedType(el.getSchemaType(), para); 
                        plist.add(para);
                        continue;
                	}
                	XmlSchemaType xmlType = getReferencedType(el.getSchemaTypeName());
                    Parameter para = new Parameter();
            		para.setNillable(el.isNillable());
            		para.setQname(el.getWireName());
            		
                    para.setMinOccurs(String.valueOf(el.getMinOccurs()));
                    para.setMinOccursIs0(el.getMinOccurs() == 0 ? true : false);
                    para.setMaxOccursIsExactlyOne(el.getMaxOccurs() == 1 ? true : false);
                    boolean isUnbounded = el.getMaxOccurs() >= Integer.MAX_VALUE ? true : false;
                    para.setMaxOccursIsUnbounded(isUnbounded);
                    TypeEntry type = new TypeEntry();
                    para.setType(type);
                    parseExternalReferencedType(xmlType, para); 
                    plist.add(para);
                }

            } 
        } else if (schemaType instanceof XmlSchemaSimpleType) {
            // A simple type at this level only fills in the base type on the parameter's existing
            // TypeEntry and adds no children.
            parseSimpleType(schemaType, parameter.getType());
        }
        
        // An empty result leaves any contained elements already on the type untouched.
        if (!plist.isEmpty()) {
        	parameter.getType().setContainedElements(plist);
        }
        
        return plist;
    }
	/**
	 * Writes the element as indented XML with an XML declaration, UTF-8 encoding and a four-space
	 * indent, using the platform's default TransformerFactory.
	 */
	public static void printDocument(org.w3c.dom.Element doc, OutputStream out) throws IOException, TransformerException {
	    TransformerFactory tf = TransformerFactory.newInstance();
	    Transformer transformer = tf.newTransformer();
	    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
	    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

	    transformer.transform(new DOMSource(doc), 
	         new StreamResult(new OutputStreamWriter(out, "UTF-8")));
	}
	
	/**
	 * Pairs are in the order the request message lists its SOAP headers, minus any header whose
	 * parsing threw.
	 */
	public List<Pair<String, HeaderElement>> getInputHeaders() { return inputHeaders; }
	
	public List<Pair<String, HeaderElement>> getOutputHeaders() { return null; }
	
	public List<Parameter> getInputs() { return inputs; }
	
	/**
	 * Holds only the first child parameter of the response element, not the whole list.
	 */
	public Parameter getOutput() { return output; }
	
	public Operation getOperation() { return operation; }
	
	public AxisService getAxisService() { return axisService; }
	
	public AxisMessage getRequestMessage() { return requestMessage; } 
	
	public void setSoapFactory(SOAPFactory soapFactory) {
		this.soapFactory = soapFactory;
	}

	public SOAPFactory getSoapFactory() {
		return soapFactory;
	}
	
	public AxisServiceHolder getAxisServiceHolder() { return axisServiceHolder; }
	
	public List<SOAPHeaderMessage> getRequestHeader() { return requestHeader; }
	
	public AxisOperation getAxisOperation() { return axisOperation; }
	
	public AxisMessage getResponseMessage() { return responseMessage; }
}
