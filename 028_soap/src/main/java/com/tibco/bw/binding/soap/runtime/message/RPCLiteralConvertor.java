/*
 * Converts between Axiom SOAP envelopes and WSDL message parts for RPC/literal messages, without
 * the XSLT pass or the encoding-style declarations used for encoded messages. getSoapEnvelope
 * moves header parts into the envelope, then places the rest under an operation or
 * operation+Response element: typed messages get xsi:type-annotated elements, and all others get
 * unqualified wrappers named after the WSDL parts. getRequestParts reads the incoming body
 * directly and matches each WSDL part in order against the operation element's children, removing
 * each match. When a part is not found, it falls back to the SOAP headers and, for typed parts, to
 * attachments. preserveNamespaces copies in-scope bindings onto each matched element before that
 * element is detached.
 */
package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.eclipse.emf.common.util.EList;
import org.genxdm.wsdl.v11.MessageDefinition;

public class RPCLiteralConvertor extends SoapMessageConverter {

	/**
	 * Private; the class exposes only static methods.
	 */
	private RPCLiteralConvertor() {
		
	}

	@SuppressWarnings({ "unchecked", "unused" })
	public static <N> SOAPEnvelope getSoapEnvelope(SoapMessageFormat messageFormat, N message[], String soapVersion)
			throws AxisFault {
		// Factory chosen by soapVersion; its default envelope has an empty body that receives the
		// operation element last.
		SOAPFactory fac = getSOAPFactory(soapVersion);

		SOAPEnvelope envelope = fac.getDefaultEnvelope();

		SOAPMessageConfiguration soapMessageConfiguration = messageFormat.getSoapMessageConfiguration();

		// Header parts are added to the envelope, and the returned array holds what is left for
		// the body, so indexes below refer to the filtered array.
		message= (N[]) filterAndAddSoapHeader(envelope, message, messageFormat, fac);
		
		String msgNS = messageFormat.getOperationName().getNamespaceURI();

		//get the namespace from SOAPConfiguration
		EList<MessagePartConfiguration> msgPartConfigList = soapMessageConfiguration.getMessagePartConfigurations();
		// Only the first BodyPartConfiguration counts, and only when the format's direction name
		// equals the configuration's; its namespace, possibly null, replaces the operation
		// namespace.
		for (MessagePartConfiguration msgPartConfig : msgPartConfigList) {
			if (BodyPartConfiguration.class.isAssignableFrom(msgPartConfig.getClass()) && messageFormat
					.getMessageDirection().getName().equals(soapMessageConfiguration.getMessageDirection().getName())) {
				BodyPartConfiguration bodypart = (BodyPartConfiguration) msgPartConfig;
				msgNS = bodypart.getNamespace();
				break;
			}
		}

		MessageDirection msgDirection = messageFormat.getMessageDirection();
		OMElement opeartionEle = null;

		// Unlike the encoded variant, no encodingStyle attribute is added; non-input directions
		// append Response, e.g. placeOrder becomes placeOrderResponse.
		if (msgDirection.equals(MessageDirection.INPUT_LITERAL)) {
			if (msgNS != null) {
				opeartionEle = fac.createOMElement(new QName(msgNS, messageFormat.getOperationName().getLocalPart()));

			} else {
				opeartionEle = fac.createOMElement(new QName(messageFormat.getOperationName().getLocalPart()));
			}

		} else {
			if (msgNS != null) {
				opeartionEle = fac.createOMElement(new QName(msgNS,messageFormat.getOperationName().getLocalPart() + "Response"));
			} else {
				opeartionEle = fac.createOMElement(
						new QName(messageFormat.getOperationName().getLocalPart() + "Response"));
			}
		}
		 // Declared on the operation element so the parts can use the xs and xsi prefixes.
		 OMNamespace xmlSchemaNS = fac.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xs");
		 opeartionEle.declareNamespace(xmlSchemaNS);
	
		 OMNamespace xmlSchemaInsNS = fac.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
		 opeartionEle.declareNamespace(xmlSchemaInsNS);
		
		// Arguments are ordered according to the WSDL parts
		List<MessageDefinition.Part> ordParts = messageFormat.getParts();
		// typed parts are sent as body parts annotated with xsi:type, otherwise wrapped elements
		
		if (messageFormat.isTyped()) {

			for (int i = 0; i < message.length; i++) {
				 OMElement part = null ;
				 
				part = (OMElement) message[i];
				
				// URI-to-prefix map: xs and xsi first, then the part's in-scope bindings, which
				// win for a shared URI.
				HashMap<String, String> namespaceMap = new HashMap<String, String>();
				namespaceMap.put(xmlSchemaNS.getNamespaceURI(), xmlSchemaNS.getPrefix());
				namespaceMap.put(xmlSchemaInsNS.getNamespaceURI(), xmlSchemaInsNS.getPrefix());				
				
				Iterator <OMNamespace> it = part.getNamespacesInScope();
				while(it.hasNext()) {
					OMNamespace ns1 = it.next();
					namespaceMap.put(ns1.getNamespaceURI(), ns1.getPrefix());
				}
				
				QName typeQname =null;
				// The type is taken from the first WSDL part whose name equals the element's local
				// name.
				for(MessageDefinition.Part ordPart : ordParts) {
					if(ordPart.getName().equals(part.getLocalName())) {
						typeQname= ordPart.getType();
						break;
					}
				}
				
				String prefix = namespaceMap.get(typeQname.getNamespaceURI());
				// With a missing or empty prefix, the type namespace is declared on the part as
				// axis2, so {urn:shop}Order yields xsi:type="axis2:Order".
				if(prefix == null || prefix.equals("")) {
					OMNamespace attrNmspc = fac.createOMNamespace(typeQname.getNamespaceURI(), "axis2");
					part.declareNamespace(attrNmspc);	
					prefix = attrNmspc.getPrefix();
				}
				
				String attributeValue = prefix+ ":" +typeQname.getLocalPart();
				
				part.addAttribute("type", attributeValue, xmlSchemaInsNS);
				
				OMAttribute defaultNSAttribute = fac.createOMAttribute("xmlns", null,"");
				part.addAttribute(defaultNSAttribute);
				
				opeartionEle.addChild(part);
			}

		} else {
			for (int i = 0; i < message.length; i++) {
				// Positional pairing: message[i] goes into a wrapper named after the i-th WSDL
				// part, so the filtered array must not outnumber the parts.
				OMElement partWrapper = fac.createOMElement(new QName(ordParts.get(i).getName()));
				OMAttribute defaultNSAttribute = fac.createOMAttribute("xmlns", null,"");
				partWrapper.addAttribute(defaultNSAttribute);
				partWrapper.addChild((OMNode) message[i]);
				opeartionEle.addChild(partWrapper);
			}
		}
			
			

		envelope.getBody().addChild(opeartionEle);

		return envelope;

	}

	public static <N> N[] getRequestParts(MessageContext inMsgContext, SoapMessageFormat messageFormat) {

		// The envelope is used as received, and parts are read from its first body element.
		SOAPEnvelope envelope = inMsgContext.getEnvelope();

		if (messageFormat.isTyped()) {
			OMElement operationElement = envelope.getBody().getFirstElement();
			List<OMElement> nodeList = new ArrayList<OMElement>();
			// Arguments are ordered according to the WSDL parts
			List<MessageDefinition.Part> orderedParts = messageFormat.getParts();
			// Each part claims at most one child and the match is removed, so repeated types
			// consume successive children in document order.
			Iterator<MessageDefinition.Part> messagePartIterator = orderedParts.iterator();
			while (messagePartIterator.hasNext()) {
				MessageDefinition.Part part = messagePartIterator.next();
				QName typeName = part.getType();
				String partName =part.getName();
				boolean mila = false;
				if (operationElement != null) {
					OMElement soapPart = null;
					Iterator<OMElement> childElementIterator = operationElement.getChildElements();
					while (childElementIterator.hasNext()) {
						soapPart = childElementIterator.next();
						QName typeQName = null;

						OMAttribute attribute = soapPart.getAttribute(
								new QName("http://www.w3.org/2001/XMLSchema-instance", "type"));
						if (attribute != null) {
							String attrValue = attribute.getAttributeValue();
							// ns1:Order with ns1 bound to urn:shop resolves to {urn:shop}Order; a
							// bare Order uses the child's default namespace, or the empty
							// namespace if there is none.
							if (attrValue.contains(":")) {
								final String prefix = attrValue.substring(0, attrValue.indexOf(':'));
								final String namespaceURi = getPrefixNameSpace(soapPart, prefix);

								typeQName = new QName(namespaceURi,
										attrValue.substring(attrValue.indexOf(':') + 1, attrValue.length()));
							} else {
								String targetNmspc = "";
								OMNamespace defaultNmspc = soapPart.getDefaultNamespace();
								if (defaultNmspc != null) {
									targetNmspc = defaultNmspc.getNamespaceURI();
								}
								typeQName = new QName(targetNmspc, attrValue);
							}
							if (typeName.equals(typeQName)) {
								mila = true;								
								preserveNamespaces(soapPart, typeName);
								nodeList.add(soapPart);
								childElementIterator.remove();
								break;
							}
						} else {
							String soapPartName =soapPart.getLocalName();
							if(partName.equals(soapPartName)) {
								mila = true;
								preserveNamespaces(soapPart, null);
								nodeList.add(soapPart);
								childElementIterator.remove();
								break;
							}
						}
					}					
				}
				// Fallback order is SOAP headers, then attachments; nodeList is handed to both,
				// and its entries become the returned array in the order added.
				if (!mila) {
					mila = checkSoapheadersForType(typeName, partName, envelope, nodeList);
					if (!mila) {
						mila = checkAttachmentsForParts(inMsgContext, part, nodeList);
					}
				}
			}
			return (N[]) nodeList.toArray();
		} else {
			OMElement operationElement = envelope.getBody().getFirstElement();
			List<OMElement> nodeList = new ArrayList<OMElement>();
			// Arguments are ordered according to the WSDL parts
			List<MessageDefinition.Part> orderedParts = messageFormat.getParts();
			Iterator<MessageDefinition.Part> messagePartIterator = orderedParts.iterator();
			while (messagePartIterator.hasNext()) {
				MessageDefinition.Part part = messagePartIterator.next();
				QName elementName = part.getElement();
				boolean mila = false;
				if (operationElement != null) {
					Iterator<OMElement> listIter = operationElement.getChildElements();
					while (listIter.hasNext()) {
						OMElement child = listIter.next();
						// The operation element's children are wrappers; the part is the wrapper's
						// first child element, compared by qualified name with the part's element
						// declaration.
						OMElement partChild = child.getFirstElement();
						if (elementName.equals(partChild.getQName())) {
							mila = true;
							preserveNamespaces(partChild, null);
							nodeList.add(partChild);
							listIter.remove();
							break;
						}

					}
				}

				// Element parts missing from the body are looked up in the SOAP headers only.
				if (!mila) {
					checkSoapheaders(elementName, envelope, nodeList);
				}
			}

			return (N[]) nodeList.toArray();
		}
	}	
	

	/**
	 * Takes the XML Schema namespace found on the operation element, looked up with an empty
	 * prefix argument, and redeclares it on the part.
	 */
	private static void populateNamespaces(OMElement operationElement, OMElement soapPart) {
		
		OMNamespace nmspc = operationElement.findNamespace("http://www.w3.org/2001/XMLSchema", "");
		if(nmspc!= null) {
			soapPart.declareNamespace(nmspc);
		}
		
	}
	
	/**
	 * Copies the default namespace and the in-scope bindings onto the element so its prefixes
	 * resolve after it is detached. With a type name, a binding that shares the type's prefix
	 * (case-insensitive) is kept only if its URI also matches.
	 */
	private static void preserveNamespaces(OMElement partElement, QName typeName) {
		OMNamespace defaultNamespace = partElement.getDefaultNamespace();
		
		if(defaultNamespace != null) {
			partElement.declareDefaultNamespace(defaultNamespace.getNamespaceURI());
		}		
		
		Iterator<?> scope = partElement.getNamespacesInScope();
		while(scope.hasNext()) {
			OMNamespace nmspc = (OMNamespace) scope.next();
			if(typeName != null) {
				if(!(nmspc.getPrefix().equalsIgnoreCase(typeName.getPrefix()))) {
					partElement.declareNamespace(nmspc);
				} else if(nmspc.getPrefix().equalsIgnoreCase(typeName.getPrefix())) {
					if(nmspc.getNamespaceURI().equalsIgnoreCase(typeName.getNamespaceURI())) {
						partElement.declareNamespace(nmspc);
					}
				}
			} else {
				partElement.declareNamespace(nmspc);
			}
		}
		
	}
	
}
