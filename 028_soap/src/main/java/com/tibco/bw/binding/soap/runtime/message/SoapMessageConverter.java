package com.tibco.bw.binding.soap.runtime.message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPHeader;
import org.apache.axiom.soap.SOAPHeaderBlock;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.genxdm.wsdl.v11.MessageDefinition;

public abstract class SoapMessageConverter {

	public static final String XML_SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";

	public static final String XML_SCHEMA_INS_NS = "http://www.w3.org/2001/XMLSchema-instance";
	
	/**
	 * This method returns the SOAPFactory instance configured based on the Runtime SOAP
	 * version configuration.
	 *
	 * @param soapVersion
	 *            SoapVersion Configuration.
	 * @return SOAPFactory instance
	 */
	public static SOAPFactory getSOAPFactory(String soapVersion) throws AxisFault {
		// Only the exact strings "1.2" and "1.1" are accepted. Any other value, including "1.2.0"
		// or " 1.1", raises an AxisFault, and a null version throws NullPointerException.
		if (soapVersion.equals("1.2")) {
			return OMAbstractFactory.getSOAP12Factory();
		} else if (soapVersion.equals("1.1")) {
			// else return SOAP 1.1 Factory
			return OMAbstractFactory.getSOAP11Factory();
		} else {
			// unexpected SOAP version.
			throw new AxisFault("Invalid Soap Version");
		}
	}

	/**
	 * This method returns the OMFactory instance 
	 *
	 * @return OMFactory instance
	 */
	public static OMFactory getOMFactory() {
			return OMAbstractFactory.getOMFactory();
	}

	/*
	 * Check inside the SOAP header and load the first matching element from SOAP header.
	 */
	protected static void checkSoapheaders(QName elementName, SOAPEnvelope inSoapEnvelope, List<OMElement> nodeList) {
		// At most one element is added: the first header child whose QName equals elementName. If
		// there is no header or nothing matches, nodeList is left unchanged.
		OMElement partElement;
		Iterator iterator;
		// get the SOAP header
		SOAPHeader headerElement = inSoapEnvelope.getHeader();
		boolean isPresent = false;
		// If header is not empty
		if (headerElement != null) {
			iterator = headerElement.getChildElements();
			// while not exhausted header
			while (iterator.hasNext()) {
				partElement = (OMElement) iterator.next();
				// check if header contains an element with
				// specific namespace/name
				if (elementName.equals(partElement.getQName())) {
					isPresent = true;
					// Preserve Namespaces
					// Namespace from part is lost somewhere below
					// This Namespace is required for marshalling
					preserveNamespaces(partElement);
					nodeList.add(partElement);
					break;
				}
			}
		}
	}

	/*
	 * Check Header for Typed parts.
	 * 
	 */
	protected static boolean checkSoapheadersForType(QName elementQName, String elementName, SOAPEnvelope inSoapEnvelope,
			List<OMElement> nodeList) {
		// Children carrying xsi:type are matched on their resolved type QName, and children
		// without it are matched on local name alone. At most one element is added, and the method
		// returns true only when it added one.
		QName typeQName;
		OMElement partElement;
		Iterator iterator;
		boolean isPresent = false;

		// get the SOAP header
		SOAPHeader headerElement = inSoapEnvelope.getHeader();
		// If header is not empty
		if (headerElement != null) {
			iterator = headerElement.getChildElements();
			// while not exhausted header
			while (iterator.hasNext()) {
				typeQName = null;
				// Get Next entry.
				partElement = (OMElement) iterator.next();
				// check if Element has
				// xsi:type attribute for type
				OMAttribute typeAttribute = partElement.getAttribute(new QName(XML_SCHEMA_INS_NS, "type"));
				// if it has xsi:type, then type is known
				if (typeAttribute != null) {
					String type = typeAttribute.getAttributeValue();
					// Type may have a separator, and prefix
					if (type.contains(":")) {
						// The value is split at the first colon, so "tns:Order" gives prefix "tns"
						// and local part "Order". A prefix not in scope resolves to the empty
						// namespace.
						String typeNamespacePrefix = type.substring(0, type.indexOf(':'));
						String typeNamespace = getPrefixNameSpace(partElement, typeNamespacePrefix);
						typeQName = new QName(typeNamespace, type.substring(type.indexOf(':') + 1, type.length()));
					} else {
						// Type does not have prefix
						// then use a default prefix
						String inLineComplexTypeNamespace = "";
						// An unprefixed type resolves against the default namespace of the part
						// element first, then the header, then the envelope. The body is skipped
						// because isBody is false.
						inLineComplexTypeNamespace = getDefaultNameSpaceFromTree(inSoapEnvelope,
								inSoapEnvelope.getHeader(), partElement, inLineComplexTypeNamespace, false);
						typeQName = new QName(inLineComplexTypeNamespace, type);
					}
					// check if header contains an element with
					// specific namespace/name
					if (elementQName.equals(typeQName)) {
						isPresent = true;
						// Preserve Namespaces
						// Namespace from part is lost somewhere below
						// This Namespace is required for marshalling
						preserveNamespaces(partElement);
						nodeList.add(partElement);
						break;
					}
				} else { // Find Element Name
					// get the part name
					String soapPartName = partElement.getLocalName();
					// compare the element name of the header with the
					// part name of input message (header element only)
					if (elementName.equals(soapPartName)) {
						isPresent = true;
						// Preserve Namespaces
						// Namespace from part is lost somewhere below
						// This Namespace is required for marshalling
						preserveNamespaces(partElement);
						nodeList.add(partElement);
						break;
					}
				}
			}
		}
		if (isPresent)
			return true;
		else
			return false;
	}

	/**
	 * Preserve the namespaces in Part element
	 * 
	 * @param partElement
	 */
	private static void preserveNamespaces(OMElement partElement) {
		// All in-scope bindings are declared on the element itself, so prefixes used in its
		// content stay resolvable when it is handled apart from its ancestors.
		OMNamespace defaultNS = partElement.getDefaultNamespace();
		if (defaultNS != null) {
			partElement.declareDefaultNamespace(defaultNS.getNamespaceURI());
		}
		Iterator iterator = partElement.getNamespacesInScope();
		while (iterator.hasNext()) {
			OMNamespace namepace = (OMNamespace) iterator.next();
			partElement.declareNamespace(namepace);
		}
	}

	/*
	 * Get Namespace for a particular prefix
	 * 
	 */
	protected static String getPrefixNameSpace(OMElement partElement, String pref) {
		String targetNamespace;

		// The first in-scope namespace with a matching prefix wins. The empty string, not null, is
		// returned when none matches.
		Iterator iterator = partElement.getNamespacesInScope();
		while (iterator.hasNext()) {
			OMNamespace namepace = (OMNamespace) iterator.next();
			if (namepace.getPrefix().equals(pref)) {
				targetNamespace = namepace.getNamespaceURI();
				return targetNamespace;
			}
		}
		return "";
	}

	/*
	 * Get Default Namespace from the tree.
	 * 
	 */
	protected static String getDefaultNameSpaceFromTree(SOAPEnvelope inSoapEnvelope, OMElement operationElement,
			OMElement partElement, String elementNamespaceURI, boolean isBody) {
		// Default namespace precedence is part element, then operationElement, then body (only
		// when isBody), then envelope. If none declares one, the incoming elementNamespaceURI is
		// returned unchanged.
		OMNamespace partElementNS = partElement.getDefaultNamespace();
		if (partElementNS != null) {
			elementNamespaceURI = partElementNS.getNamespaceURI();
		} else {
			OMNamespace opNS = operationElement.getDefaultNamespace();
			if (opNS != null) {
				elementNamespaceURI = opNS.getNamespaceURI();
			} else {
				if (isBody) {
					OMNamespace bodyNS = inSoapEnvelope.getBody().getDefaultNamespace();
					if (bodyNS != null) {
						elementNamespaceURI = bodyNS.getNamespaceURI();
					} else {
						OMNamespace envelopeNS = inSoapEnvelope.getDefaultNamespace();
						if (envelopeNS != null) {
							elementNamespaceURI = envelopeNS.getNamespaceURI();
						}
					}
				} else {
					OMNamespace envelopeNS = inSoapEnvelope.getDefaultNamespace();
					if (envelopeNS != null) {
						elementNamespaceURI = envelopeNS.getNamespaceURI();
					}
				}
			}
		}
		return elementNamespaceURI;
	}

	/**
	 * Each message node is cast to OMElement. A node matching a header part becomes a new header
	 * block, a node naming a MIME attachment part is dropped, and every other node is returned as
	 * a body part in input order.
	 */
	protected static <N> OMElement[] filterAndAddSoapHeader(SOAPEnvelope soapEnvelope, N[] message,
			SoapMessageFormat soapMessageFormat, SOAPFactory sfac) {
		// Header Elements
		ArrayList<MessageDefinition.Part> headerPartconfigs = soapMessageFormat.getHeaderPartconfigurations();
		ArrayList<OMElement> bodyParts = new ArrayList<OMElement>();
		QName headerEleName = null;
		for (N msg : message) {
			boolean isHeader = false;
			OMElement msgNode = (OMElement) msg;
			QName typeQName = null;
			String elementName = null;
			for (MessageDefinition.Part part : headerPartconfigs) {
				// Untyped parts match the node's full QName against the part element. Typed parts
				// match the part name against the node's local name only.
				if (soapMessageFormat.isTyped()) {
					typeQName = part.getType();
					elementName = part.getName();
				} else
					headerEleName = part.getElement();
				if (!soapMessageFormat.isTyped()) {

					if (msgNode.getQName().equals(headerEleName)) {

						isHeader = true;
						OMNamespace omNamespace = getOMFactory().createOMNamespace(
								msgNode.getNamespaceURI(), msgNode.getPrefix());
						

						// A fresh header block is built, and children are added as clones so the
						// source node's tree is not altered.
						SOAPHeaderBlock OMPart = sfac.createSOAPHeaderBlock(msgNode.getLocalName(), omNamespace);


						// Preserve Namespaces
						// Namespace from part is lost somewhere below
						// This Namespace is required for marshalling
						Iterator iter = msgNode.getNamespacesInScope();
						while (iter.hasNext()) {
							OMNamespace ns = (OMNamespace) iter.next();
							OMPart.declareNamespace(ns);
						}					
						
						
						if (msgNode != null && msgNode.getAllAttributes() != null) {                        
					           Iterator<OMAttribute> iterator = msgNode.getAllAttributes();
					           while (iterator.hasNext()) {
					        	   OMAttribute attrib = iterator.next();
					        	   OMPart.addAttribute(attrib);  
					           }
					       }
						
						
						// Text is copied only when non-empty, so blank nodes yield a block without
						// a text child.
						String text = msgNode.getText();
						if(text != null){
							if(!text.equals("")){
								OMPart.setText(msgNode.getText());
							}
						}						

						Iterator itr = msgNode.getChildElements();
			            while(itr.hasNext()){
		            		OMElement childElement = (OMElement)itr.next();
		            		OMPart.addChild(childElement.cloneOMElement());
		            	}
						
						soapEnvelope.getHeader().addChild(OMPart);

						break;
					}

				} else {
				
					OMNamespace xsiNS = sfac.createOMNamespace(XML_SCHEMA_INS_NS, "xsi");
					String xsiPrefix = ""; 
					
					
					String name = msgNode.getQName().getLocalPart();
					if (elementName.equals(name)) {
						isHeader = true;

						// The prefix already bound to the WSDL namespace is reused. Otherwise
						// "bwwsdl" is bound to it.
						OMNamespace omNamespace = msgNode.findNamespace(soapMessageFormat.getWsdlNameSpace(), "");
						// Make one namespace, if there is none.
						if (omNamespace == null)
							omNamespace = sfac.createOMNamespace(soapMessageFormat.getWsdlNameSpace(), "bwwsdl");
						
						SOAPHeaderBlock OMPart = sfac.createSOAPHeaderBlock(msgNode.getLocalName(), omNamespace);


						// Preserve Namespaces
						// Namespace from part is lost somewhere below
						// This Namespace is required for marshalling
						Iterator iter = msgNode.getNamespacesInScope();
						OMNamespace ns;
						while (iter.hasNext()) {
							ns = (OMNamespace) iter.next();
							OMPart.declareNamespace(ns);
							String tns = ns.getNamespaceURI();
							// If several in-scope prefixes map to the type's namespace, the last
							// one iterated wins.
							if (tns.equals(typeQName.getNamespaceURI()))
								xsiPrefix = ns.getPrefix();
						}
						
                        OMNamespace xsiNamespace =OMPart.findNamespace(XML_SCHEMA_INS_NS,"");
                        OMNamespace xsdFactoryNamespace= sfac.createOMNamespace(XML_SCHEMA_NS, "xs");
					  if(xsiNamespace==null)	{		
						  xsiNamespace=OMPart.declareNamespace(xsiNS);
					    }			
					    // A built-in schema type with no in-scope prefix gets "xs" declared. For
					    // example, {XMLSchema}string is then written as xsi:type="xs:string".
					    if (xsiPrefix.equals("") && typeQName.getNamespaceURI().equals(XML_SCHEMA_NS)) {
					     OMPart.declareNamespace(xsdFactoryNamespace);
					     xsiPrefix=xsdFactoryNamespace.getPrefix();
					      
				     	}
					    // When no prefix for the type namespace could be found, no xsi:type
					    // attribute is written.
					    if (xsiNamespace!=null && !xsiPrefix.equals("")) {
					     
					     String typeName = new StringBuilder(xsiPrefix).append(":").append(typeQName.getLocalPart()).toString();
                         // Add type attribute
						     OMPart.addAttribute("type", typeName, xsiNamespace);
					    }
						
						
						String text = msgNode.getText();
						if(text != null){
							if(!text.equals("")){
								OMPart.setText(msgNode.getText());
							}
						}
						
						Iterator itr = msgNode.getChildElements();
			            while(itr.hasNext()){
		            		OMElement childElement = (OMElement)itr.next();
		            		OMPart.addChild(childElement.cloneOMElement());
		            	}

						soapEnvelope.getHeader().addChild(OMPart);

						break;
					}

				}

			}
			if (!isHeader) {
				// check for mime configuration
				if (!isAttachment((OMElement) msg, soapMessageFormat)) {
					OMElement omElement = (OMElement) msg;
					// The body part's in-scope bindings are declared on the envelope, so its
					// prefixes are bound at envelope level.
					Iterator iter = omElement.getNamespacesInScope();
					while (iter.hasNext()) {
						OMNamespace ns = (OMNamespace) iter.next();
						soapEnvelope.declareNamespace(ns);
					}
					bodyParts.add((OMElement) msg);
				}
			}
		}
		// The result is empty when every node went to the header or was an attachment.
		return bodyParts.toArray(new OMElement[0]);
	}

	/**
	 * Matching is by local name against MIME part names, ignoring namespace.
	 */
	private static boolean isAttachment(OMElement msg, SoapMessageFormat soapMessageFormat) {
		ArrayList<MessageDefinition.Part> attachmentConfigs = soapMessageFormat.getMimeAttachmentConfigurations();
		Iterator<MessageDefinition.Part> iter = attachmentConfigs.iterator();
		String attchName;
		MessageDefinition.Part part;
		while (iter.hasNext()) {
			part = iter.next();
			attchName = msg.getLocalName();
			if (attchName.equals(part.getName())) {
				return true;
			}
		}
		return false;

	}

	/*
	 * Check for attachment part based on content id
	 */
	protected static boolean checkAttachmentsForParts(MessageContext context, MessageDefinition.Part part,
			List<OMElement> nodeList) {
		// Each attachment child is expected to hold mimeHeaders with content-id and content-type.
		// Only the first attachment whose content-id starts with "<" plus the part name, not
		// followed by a further name character, is used; for example, "<photo@host>" matches part "photo".
		OMElement inAttachment = (OMElement) context.getProperty("InputAttachments");
		Iterator itr = inAttachment.getChildElements();
		OMElement attachment = null;
		OMElement contentTypeElement = null;
		boolean isAttachment = false;
		while (itr.hasNext()) {
			attachment = (OMElement) itr.next();
			OMElement headerElement = attachment.getFirstChildWithName(new QName("mimeHeaders"));
			OMElement contentIdElement = headerElement.getFirstChildWithName(new QName("content-id"));
			contentTypeElement = headerElement.getFirstChildWithName(new QName("content-type"));
			if (matchesPartName(contentIdElement.getText(), part.getName())) {
				isAttachment = true;
				break;
			}
		}
		if (isAttachment) {
			// Create Attachment Part element
			OMElement attachmentPart = getOMFactory().createOMElement(new QName(part.getName()));
			if (attachment.getFirstChildWithName(new QName("fileName")) != null) {
				// if file name exists then create empty element and return.
				// The value will be used by runtime to read from file.
				attachmentPart.addChild(getOMFactory().createOMText(""));
			} else {
				// If file name not exists then create XML element from text or
				// binary element
				if (contentTypeElement.getText().startsWith("text")) {
					attachmentPart
							.addChild(attachment.getFirstChildWithName(new QName("textContent")).getFirstOMChild());
				} else {
					attachmentPart
							.addChild(attachment.getFirstChildWithName(new QName("binaryContent")).getFirstOMChild());
				}
			}
			nodeList.add(attachmentPart);
			return true;
		}
		return false;
	}

	private static boolean matchesPartName(String contentId, String partName) {
		String prefix = "<" + partName;
		if (!contentId.startsWith(prefix)) {
			return false;
		}
		if (contentId.length() == prefix.length()) {
			return true;
		}
		char next = contentId.charAt(prefix.length());
		return !(Character.isLetterOrDigit(next) || next == '_' || next == '.' || next == '-');
	}

}
