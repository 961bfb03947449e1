/*
 * Converts between Axiom SOAP envelopes and WSDL message parts for RPC/encoded messages.
 * getSoapEnvelope builds an outgoing envelope in three steps: header parts are moved out first,
 * then the remaining parts go under an operation element (named operation or operation+Response),
 * and they are placed either as xsi:type-annotated elements or inside unqualified wrappers named
 * after the WSDL parts. getRequestParts works the other way: it runs the incoming envelope through
 * the bundled XSLT in transformRPCEncodedMessage and rebuilds an envelope from the result. It then
 * matches each WSDL part in order against the operation element's children, falling back to SOAP
 * headers and attachments. preserveNamespaces copies in-scope bindings onto each matched element
 * before that element is detached.
 */
package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.om.util.AXIOMUtil;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPModelBuilder;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.eclipse.emf.common.util.EList;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RPCEncodedConvertor extends SoapMessageConverter {
	
	/**
	 * Resource name resolved relative to this class's package by Class.getResource; when it is
	 * absent, transformRPCEncodedMessage returns its input unchanged.
	 */
	private static final String RPC_ARRAY_CONVERTOR_XSTL_SRC = "dereferencemultiref.xsl";
	
	private static final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	
	/**
	 * Private so the class is used only through its static methods.
	 */
	private RPCEncodedConvertor() {
		
	}

	@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
	public static <N> SOAPEnvelope getSoapEnvelope(SoapMessageFormat messageFormat, N message[], String soapVersion)
			throws AxisFault {

		// The factory sets the SOAP version of the envelope and of every element created below;
		// the default envelope has an empty body, which receives the operation element at the end.
		SOAPFactory fac = getSOAPFactory(soapVersion);
		SOAPEnvelope envelope = fac.getDefaultEnvelope();

		SOAPMessageConfiguration soapMessageConfiguration = messageFormat.getSoapMessageConfiguration();

		///adding soap headers to envelope and filtering them from message.
		message = (N[]) filterAndAddSoapHeader(envelope, message, messageFormat, fac);
		
		// Starting namespace for the operation element, replaced below when a body-part
		// configuration applies.
		String msgNS = messageFormat.getOperationName().getNamespaceURI();
		
		//Encodingstyle.
		 String encodingStyleNS = messageFormat.getEncodingStyle();
		 // Bound to prefix soapenc on the envelope; for input messages its URI is also reused as
		 // the encodingStyle attribute value.
		 OMNamespace envNS = fac.createOMNamespace(encodingStyleNS, "soapenc");
		 envelope.declareNamespace(envNS);

		//get the namespace from SOAPConfiguration
		EList<MessagePartConfiguration> msgPartConfigList = soapMessageConfiguration.getMessagePartConfigurations();
		// The direction test does not depend on the loop variable, so when the directions match,
		// the first BodyPartConfiguration in the list supplies msgNS; that value may be null,
		// which then yields an unqualified operation element.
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

		// Input messages keep the operation's local name, while every other direction appends
		// Response, e.g. getQuote becomes getQuoteResponse; only a qualified input element gets an
		// encodingStyle attribute in the envelope's namespace.
		if (msgDirection.equals(MessageDirection.INPUT_LITERAL)) {
			if (msgNS != null) {
				opeartionEle = fac.createOMElement(new QName(msgNS, messageFormat.getOperationName().getLocalPart()));
				OMAttribute encodingStyleattr = fac.createOMAttribute("encodingStyle", envelope.getNamespace(), envNS.getNamespaceURI());
				opeartionEle.addAttribute(encodingStyleattr);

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
		 // xs and xsi are declared once on the operation element so the xsi:type values written on
		 // the parts below can use these prefixes.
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
				
				// Maps namespace URI to prefix: xs and xsi go in first, then each binding in scope
				// of the part, which overwrites an earlier prefix for the same URI.
				HashMap<String, String> namespaceMap = new HashMap<String, String>();
				namespaceMap.put(xmlSchemaNS.getNamespaceURI(), xmlSchemaNS.getPrefix());
				namespaceMap.put(xmlSchemaInsNS.getNamespaceURI(), xmlSchemaInsNS.getPrefix());				
				
				Iterator <OMNamespace> it = part.getNamespacesInScope();
				while(it.hasNext()) {
					OMNamespace ns1 = it.next();
					namespaceMap.put(ns1.getNamespaceURI(), ns1.getPrefix());
				}
				
				QName typeQname =null;
				// The part's type comes from the first WSDL part whose name equals the element's
				// local name.
				for(MessageDefinition.Part ordPart : ordParts) {
					if(ordPart.getName().equals(part.getLocalName())) {
						typeQname= ordPart.getType();
						break;
					}
				}
				
				String prefix = namespaceMap.get(typeQname.getNamespaceURI());
				// A type namespace with no usable prefix is declared on the part as axis2, e.g.
				// type {urn:shop}Order with no binding gives xsi:type="axis2:Order".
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
				// Pairing is by position: message[i] is wrapped in an unqualified element named
				// after the i-th WSDL part, so the filtered message array must not be longer than
				// the part list.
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

		try {
			getSOAPFactory(messageFormat.getSoapVersion());
		} catch (AxisFault f) {

		}
		
		SOAPEnvelope originalEnvelope = inMsgContext.getEnvelope();
		
		// The whole envelope, not just the body, goes through the XSLT; if the stylesheet is
		// missing or the transform fails, the original envelope comes back and is rebuilt as is.
		OMElement transformedEnv = transformRPCEncodedMessage(originalEnvelope);
		// Re-parses the transformed tree into a SOAP model so that getBody and the header lookups
		// below work on the result.
		SOAPModelBuilder builder = OMXMLBuilderFactory
				.createStAXSOAPModelBuilder(transformedEnv.getXMLStreamReader());

		SOAPEnvelope envelope = builder.getSOAPEnvelope();
		SOAPBody soapBody = envelope.getBody();
		OMElement operationElement = null;
		MessageDefinition.Part part;
		QName typeName, elementName;
		OMElement partChild = null;

		if (messageFormat.isTyped()) {
			operationElement = soapBody.getFirstElement();
			List<OMElement> nodeList = new ArrayList<OMElement>();
			// Arguments are ordered according to the WSDL parts
			List<MessageDefinition.Part> orderedParts = messageFormat.getParts();

			// Each WSDL part is resolved in order and claims at most one child; a matched child is
			// removed from the operation element, so a later part with the same type takes the
			// next child.
			Iterator<MessageDefinition.Part> messagePartIterator = orderedParts.iterator();
			while (messagePartIterator.hasNext()) {
				part = messagePartIterator.next();
				typeName = part.getType();
				String partName = part.getName();
				boolean mila = false;	
				if (operationElement != null) {
					OMElement soapPart = null;
					Iterator<OMElement> childElementIterator = operationElement.getChildElements();
					while (childElementIterator.hasNext()) {
						soapPart = childElementIterator.next();
						QName typeQName = null;

						// With xsi:type the match is by resolved type QName, and without it the
						// child's local name is compared with the part name; a child whose
						// xsi:type differs is never matched by name.
						OMAttribute attribute = soapPart.getAttribute(
								new QName("http://www.w3.org/2001/XMLSchema-instance", "type"));
						if (attribute != null) {
							String attrValue = attribute.getAttributeValue();
							// E.g. xsi:type="ns1:Order" with ns1 bound to urn:shop gives
							// {urn:shop}Order, while a bare "Order" takes the child's default
							// namespace, or the empty namespace if there is none.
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
								// Called before removal so the element keeps the bindings it
								// inherited from its ancestors.
								preserveNamespaces(soapPart, typeName);								
								nodeList.add(soapPart);
								childElementIterator.remove();
								break;
							}
						}
						
						else {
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
				// Parts not found in the body are looked for in the SOAP headers, then among the
				// attachments; nodeList is handed to both helpers, and its entries, in the order
				// added, become the returned array.
				if (!mila) {
					mila = checkSoapheadersForType(typeName, partName, envelope, nodeList);
					if (!mila) {
						mila = checkAttachmentsForParts(inMsgContext, part, nodeList);
					}
				}
			}
			return (N[]) nodeList.toArray();
		} else {	
			operationElement = soapBody.getFirstElement();
			// Only the first body element is run through the XSLT again, on top of the
			// envelope-level transform above.
			operationElement = transformRPCEncodedMessage(operationElement);
			
			List<OMElement> nodeList = new ArrayList<OMElement>();
			// Arguments are ordered according to the WSDL parts
			List<MessageDefinition.Part> orderedParts = messageFormat.getParts();
			OMElement child = null;
			Iterator<MessageDefinition.Part> messagePartIterator = orderedParts.iterator();
			while (messagePartIterator.hasNext()) {
				part = messagePartIterator.next();
				elementName = part.getElement();
				boolean mila = false;
				if (operationElement != null) {
					Iterator<OMElement> listIter = operationElement.getChildElements();
					while (listIter.hasNext()) {
						child = listIter.next();
						partChild = child.getFirstElement();
						// Each child of the operation element is a wrapper; the part is the
						// wrapper's first child element, matched by qualified name against the
						// part's element declaration.
						if (elementName.equals(partChild.getQName())) {
							mila = true;
							preserveNamespaces(partChild, null);
							nodeList.add(partChild);
							listIter.remove();
							break;
						}

					}
				}

				// Element parts absent from the body are looked up in the SOAP headers only; this
				// branch does no attachment lookup.
				if (!mila) {
					checkSoapheaders(elementName, envelope, nodeList);
				}
			}
			return (N[]) nodeList.toArray();
		}
	}
	
	public static OMElement transformRPCEncodedMessage (OMElement omelement) {
		
		
		// TransformerFactory.newInstance finds its implementation through the thread's context
		// class loader, so this class's loader is installed for the transform; the caller's loader
		// is restored in finally on every path, including the early return.
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(RPCEncodedConvertor.class.getClassLoader());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Serializing gives the XSLT a byte copy of the element to read.
			omelement.serialize(baos);
			
			InputStream byteStream = null;
			URL xsltURL = RPCEncodedConvertor.class.getResource(RPC_ARRAY_CONVERTOR_XSTL_SRC);
			if(xsltURL == null) {
				return omelement;
			}
			Source xmlSource = new StreamSource(new ByteArrayInputStream(baos.toByteArray()));
			TransformerFactory tf = TransformerFactory.newInstance();
			Templates templates;
			// The stylesheet is compiled on every call, and its stream is closed in the finally
			// whether compilation succeeds or not.
			byteStream = xsltURL.openStream();
			try {
				Source stylesheetSource = new StreamSource(byteStream);
				templates = tf.newTemplates(stylesheetSource);
			} finally {
				byteStream.close();
			}

			Transformer transformer = templates.newTransformer();
			StreamResult result = new StreamResult(new StringWriter());


			transformer.transform(xmlSource, result);
			if(logger.isDebugEnabled()) {
				logger.debug("Formatted output after transformation : "+result.getWriter().toString());
			}
			
			// The transformed text is parsed into a new element, so on success callers get a fresh
			// tree rather than the input.
			OMElement outputnode = AXIOMUtil.stringToOM(result.getWriter().toString());
			
			return outputnode;
			
		} catch (Exception e) {
			// Any failure while serializing, compiling, transforming or parsing is logged, and the
			// method falls through to return the input element.
			logger.error(e.getLocalizedMessage());			
		} finally {
			Thread.currentThread().setContextClassLoader(cl);
		}
				
		return omelement;
	}
	
	/**
	 * Looks up the XML Schema namespace on the operation element with an empty prefix argument and
	 * redeclares it on the part when found.
	 */
	private static void populateNamespaces(OMElement operationElement, OMElement soapPart) {
		
		OMNamespace nmspc = operationElement.findNamespace("http://www.w3.org/2001/XMLSchema", "");
		if(nmspc!= null) {
			soapPart.declareNamespace(nmspc);
		}		
	}
		
	/**
	 * Copies the default namespace and the in-scope bindings onto the element itself so its
	 * prefixes still resolve once it is detached. With a type name, a binding whose prefix equals
	 * the type's prefix (ignoring case) is copied only if its URI also matches: for type tns
	 * {urn:a}, tns to urn:b is skipped and tns to urn:a is kept. Without a type name, every
	 * binding is copied.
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
