/*
 * Converts between incoming SOAP messages and arrays of message parts by handing off to the
 * document/literal, RPC/literal or RPC/encoded converter chosen from the format's style and use.
 * It also builds AxisFault objects for SOAP 1.1 or 1.2 replies. getAxisFault picks a factory from
 * the request envelope's namespace and fills the fault detail through populateSOAPFaultDetails.
 * For typed parts, that method rebuilds each element through createFaultElement, which adds an
 * xsi:type attribute. All members are static, and the private constructor prevents instances.
 */
package com.tibco.bw.binding.soap.runtime.message;

import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPFaultCode;
import org.apache.axiom.soap.SOAPFaultDetail;
import org.apache.axiom.soap.SOAPFaultNode;
import org.apache.axiom.soap.SOAPFaultReason;
import org.apache.axiom.soap.SOAPFaultRole;
import org.apache.axiom.soap.SOAPFaultText;
import org.apache.axiom.soap.SOAPFaultValue;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.genxdm.wsdl.v11.MessageDefinition;

/**
 * Helper class for converting between SOAP messages and message parts,
 * dispatching on the binding style and use, and for building SOAP faults.
 */
public class SoapMsgHelper {
	
	
	/**
	 * Namespace of the xsi:type attribute that createFaultElement adds to typed fault elements.
	 */
	public static final String	XML_SCHEMA_INS_NS		= "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Schema namespace, bound to the prefix xs. A part type in this namespace is treated as a
     * built-in type, and the element's text is copied.
     */
    public static final String  XML_SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";
    /**
     * Namespace bound to the prefix xml for the xml:lang attribute on SOAP 1.2 fault text.
     */
    public static final String  XML_SCHEMA_NS_1998 = "http://www.w3.org/XML/1998/namespace";
    
	
	private SoapMsgHelper() {
		
	}
	/**
	 * Style and use are compared case-insensitively, so RPC/Literal and rpc/literal pick the same
	 * converter. Any other pair, such as document/encoded, returns null, and a null style or use
	 * throws NullPointerException.
	 */
	public static   <N> N[] getRequestParts(MessageContext inMsgContent, SoapMessageFormat messageFormat) throws AxisFault {
		
		messageFormat.getSoapMessageConfiguration().getExtendedAttributes();
        String style = messageFormat.getStyle();
        String encoding = messageFormat.getUse();
		   if(style.equalsIgnoreCase("document")  && encoding.equalsIgnoreCase("literal")) {
			   return  DocLiteralConvertor.getRequestParts(inMsgContent, messageFormat);
		   } else if (style.equalsIgnoreCase("rpc") && encoding.equalsIgnoreCase("literal")) {
		   	   return  RPCLiteralConvertor.getRequestParts(inMsgContent, messageFormat);
		   } else if (style.equalsIgnoreCase("rpc") && encoding.equalsIgnoreCase("encoded")) {
			   return  RPCEncodedConvertor.getRequestParts(inMsgContent, messageFormat);
		}
		return null;
	}


	/**
	 * Same dispatch as getRequestParts, but for the reply: wraps the given part nodes in an
	 * envelope for soapVersion. Returns null when no converter matches the style and use.
	 */
	public static   <N> SOAPEnvelope getSoapEnvelope(SoapMessageFormat messageFormat,
			N[] message, String soapVersion) throws AxisFault {
		messageFormat.getSoapMessageConfiguration().getExtendedAttributes();
		String style = messageFormat.getStyle();
        String encoding = messageFormat.getUse();
		  if(style.equalsIgnoreCase("document")  && encoding.equalsIgnoreCase("literal")) {
			  return  DocLiteralConvertor.getSoapEnvelope(messageFormat, message,soapVersion);
		   } else if (style.equalsIgnoreCase("rpc") && encoding.equalsIgnoreCase("literal")) {
		   	   return  RPCLiteralConvertor.getSoapEnvelope(messageFormat, message,soapVersion);
		   } else if (style.equalsIgnoreCase("rpc") && encoding.equalsIgnoreCase("encoded")) {
			   return  RPCEncodedConvertor.getSoapEnvelope(messageFormat, message,soapVersion);
		}

		return null;
	}
	
	/**
	 * Chooses the factory from the namespace of the message's own envelope, so the detail content
	 * matches the SOAP version of the request. Any other envelope namespace raises an AxisFault.
	 */
	static SOAPFactory getSOAPFactory(MessageContext msgContext) throws AxisFault {
        String nsURI = msgContext.getEnvelope().getNamespace().getNamespaceURI();
		
		if ("http://www.w3.org/2003/05/soap-envelope".equals(nsURI)) {
			   return OMAbstractFactory.getSOAP12Factory();
		} else if ("http://schemas.xmlsoap.org/soap/envelope/".equals(nsURI)) {
			  return OMAbstractFactory.getSOAP11Factory();
		} else {
			throw new AxisFault("Invalid Soap Version");
		}
		
		
	}
	
	/**
	 * The reason text comes from the SOAP_UNDECLARED_FAULT_MSG context property, or is Operation
	 * Error when that property is absent. A null messageFormat leaves msgParts null, and
	 * populateSOAPFaultDetails never reads msgParts in that case.
	 */
	@SuppressWarnings("unchecked")
	public static  <N> AxisFault getAxisFault(SoapMessageFormat messageFormat,
			N[] messages, MessageContext inMessageContext) throws AxisFault {
		
		AxisFault axisFaultObj = null;
		List<MessageDefinition.Part> msgParts = null;
		
		if(messageFormat != null){
			msgParts = messageFormat.getParts();
		}
		SOAPFactory fac = null;
		fac = getSOAPFactory(inMessageContext);

		// SOAP 1.1 fault: the code and role are empty and there is no node. The detail is filled
		// before the reason is set.
		if(inMessageContext.isSOAP11()){
			SOAPFactory soapFactory = OMAbstractFactory.getSOAP11Factory();
			SOAPFaultCode soapFaultCode = soapFactory.createSOAPFaultCode();
			SOAPFaultDetail soapFaultDetail = soapFactory.createSOAPFaultDetail();
			populateSOAPFaultDetails(messageFormat, messages, msgParts, fac, soapFaultDetail);
       
			SOAPFaultReason soapFaultReason = soapFactory.createSOAPFaultReason();
			Object undeclaredMessage = inMessageContext.getProperty("SOAP_UNDECLARED_FAULT_MSG");
			if(undeclaredMessage != null) {
				soapFaultReason.setText((String)undeclaredMessage);
			} else {
				soapFaultReason.setText("Operation Error");
			}
			
			SOAPFaultRole soapFaultRole = soapFactory.createSOAPFaultRole();
	
			axisFaultObj = new AxisFault(soapFaultCode, soapFaultReason, null, soapFaultRole, soapFaultDetail );
		} else {
			// SOAP 1.2 fault: the code gets a child value element, the reason gets a text element
			// carrying xml:lang="en_US", and a node and a role are added.
			SOAPFactory soapFactory = OMAbstractFactory.getSOAP12Factory();
			SOAPFaultDetail soapFaultDetail = soapFactory.createSOAPFaultDetail();
			populateSOAPFaultDetails(messageFormat, messages, msgParts, fac, soapFaultDetail);
	        
			SOAPFaultCode soapFaultCode = soapFactory.createSOAPFaultCode();
			SOAPFaultValue soapFaultValue = soapFactory.createSOAPFaultValue(soapFaultCode);
			soapFaultCode.setValue(soapFaultValue);
			
			SOAPFaultReason soapFaultReason = soapFactory.createSOAPFaultReason();
			SOAPFaultText soapFaultText = soapFactory.createSOAPFaultText(soapFaultReason);
			// The xml prefix is declared on the text element before the lang attribute that uses
			// it is attached.
			OMNamespace xmlSchemaNamespace =fac.createOMNamespace(XML_SCHEMA_NS_1998, "xml");
			OMAttribute attribute = soapFactory.createOMAttribute("lang", xmlSchemaNamespace, "en_US");
			soapFaultText.declareNamespace(xmlSchemaNamespace);
			soapFaultText.addAttribute(attribute);
			Object undeclaredMessage = inMessageContext.getProperty("SOAP_UNDECLARED_FAULT_MSG");
			if(undeclaredMessage != null) {
				soapFaultText.setText((String)undeclaredMessage);
			}else {
				soapFaultText.setText("Operation Error");
			}
			
			
			SOAPFaultNode soapFaultNode = soapFactory.createSOAPFaultNode();
			SOAPFaultRole soapFaultRole = soapFactory.createSOAPFaultRole();
			axisFaultObj = new AxisFault(soapFaultCode, soapFaultReason, soapFaultNode, soapFaultRole, soapFaultDetail);
		}
		
		
		return axisFaultObj;
		
	}
	
	public static  <N> N[] createUndeclaredFaultDataElement(LocalizedMessage locMsg){
		String errorMessage = new StringBuilder(String.valueOf(locMsg.getBundleMessage().getComponentID()))
		.append("-").append(locMsg.getBundleMessage().getErrorCode()).toString();
		
		List<N> list = new ArrayList<N>();
		return (N[])list.toArray();
	}
	
    /**
     * Builds one Data element with unqualified msgCode and msg children. msgCode joins the bundle
     * message's component ID and error code with a hyphen, so ID ABC and code 100 give ABC-100;
     * msg holds the localized text without the code.
     */
    public static  <N> N[] createUndeclaredFaultDataElementForServiceReply(LocalizedMessage locMsg) {
    	String errorMessage = locMsg.getLocalizedMessageWithoutErrorCode();
    	
    	String msgCode = new StringBuilder(String.valueOf(locMsg.getBundleMessage().getComponentID()))
		.append("-").append(locMsg.getBundleMessage().getErrorCode()).toString();
    	
    	
    	List<N> list = new ArrayList<N>();
    	
    	OMElement dataElm =  OMAbstractFactory.getOMFactory().createOMElement(new QName("Data"));
    	
		OMElement msgCodeElm =  OMAbstractFactory.getOMFactory().createOMElement(new QName("msgCode"));
		
		msgCodeElm.setText(msgCode);
		
		
    	OMElement msg =  OMAbstractFactory.getOMFactory().createOMElement(new QName("msg"));
    	msg.setText(errorMessage);
    	dataElm.addChild(msgCodeElm);
    	dataElm.addChild(msg);
		list.add((N) dataElm);
		
		return (N[]) list.toArray();
		
	}

	/**
	 * With a format, each part takes at most one message. Untyped parts match on the element
	 * QName, and typed parts match when the element's local name equals the part name. A null
	 * messages array leaves the detail empty.
	 */
	@SuppressWarnings("unchecked")
	private static <N> void populateSOAPFaultDetails(	  SoapMessageFormat messageFormat, 
														  N[] messages, 
														  List<MessageDefinition.Part> msgParts,
														  SOAPFactory fac,
														  SOAPFaultDetail soapFaultDetail ) {

		if(messageFormat != null) {
			OMNamespace omNamespace = null;
			List<N> nodeList = new ArrayList<N>();
			
		   if(messages != null){
			for (Object node : messages){
				nodeList.add((N) node);
				
			}
			
		    for(MessageDefinition.Part part : msgParts){
				
				OMElement ele = null;
				QName faultElementname = null;
				
				if( ! messageFormat.isTyped()) {
					// untyped parts: move the first message matching the part's element into the detail
					faultElementname = part.getElement();
					for(Iterator itr= nodeList.iterator();itr.hasNext();){
						ele = (OMElement) itr.next();
						
						if(ele.getQName().equals(faultElementname)){
                           soapFaultDetail.addChild(ele);
                           // Removing the matched element stops a later part with the same element
                           // QName from taking it again. addChild has already moved the element
                           // under the detail.
                           itr.remove();
                           break;
                        }
					}
				
				} else {
					
					String partName = part.getName();
					QName typeName = part.getType();
				// Typed parts scan the original array rather than nodeList, so one element can
				// match several parts of equal name; each match is rebuilt, not moved.
				for(N message : messages){
					ele = (OMElement) message;
				
					if(partName.equals(ele.getQName().getLocalPart())){
					    omNamespace = null;

						// Prefix choice: the operation namespace under bwwsdl when it is set;
						// otherwise an existing in-scope prefix for the WSDL namespace; and only
						// if none is found, a new bwwsdl declaration.
						if(messageFormat.getOperationNamespace() != null){
							omNamespace = fac.createOMNamespace(messageFormat.getOperationNamespace(), "bwwsdl");
						}else{
						omNamespace =ele.findNamespace(messageFormat.getWsdlNameSpace(), "");
						}
						if(omNamespace == null){
							omNamespace = fac.createOMNamespace(messageFormat.getWsdlNameSpace(), "bwwsdl");
						}
						
						OMElement fault= createFaultElement(ele, omNamespace, fac,
								typeName);
						
						soapFaultDetail.addChild(fault);
						break;
					}
				 }
				}
			   }
			
		  }
		  } else {          // no message format: the messages go into the detail as they are

			if(messages != null){
				for(N message : messages){
					soapFaultDetail.addChild((OMElement) message);
				}
			}
		}

	}


	/**
	 * Builds a new element with ele's local name in omNamespace, declares xsi and xs unless they
	 * are already found, copies ele's in-scope namespace declarations, and sets xsi:type from
	 * typeName. For example, typeName xs:string gives xsi:type="xs:string" and copies the text,
	 * while {urn:t}Addr with urn:t in scope as p gives p:Addr.
	 */
	private static OMElement createFaultElement(OMElement ele,
			OMNamespace omNamespace, SOAPFactory fac, QName typeName) {

		String nameSpaceAbbrevation = "";
		OMElement fault  = null ;
		String attributeValue = "";

		OMNamespace xmlSchemaInsNS = fac.createOMNamespace(
				XML_SCHEMA_INS_NS, "xsi");
		OMNamespace xmlSchemaNS = fac.createOMNamespace(
				XML_SCHEMA_NS, "xs");
		 fault = fac.createOMElement(
				ele.getLocalName(), omNamespace);
		
		
		OMNamespace xsiNmspc = fault.findNamespace(
				XML_SCHEMA_INS_NS, "");
		if (xsiNmspc == null) {
			xsiNmspc = fault.declareNamespace(xmlSchemaInsNS);
		}
		OMNamespace xmlNmspc = fault.findNamespace(
				XML_SCHEMA_NS, "");
		if (xmlNmspc == null) {
			xmlNmspc = fault.declareNamespace(xmlSchemaNS);
		}
		
		// Copying the source's namespaces keeps the prefixes used in the cloned children, and in
		// xsi:type, resolvable on the new element.
		for (Iterator itr = ele.getNamespacesInScope(); itr.hasNext();) {
			OMNamespace eleNamespace = (OMNamespace) itr.next();
			fault.declareNamespace(eleNamespace);
		}

		if (typeName.getNamespaceURI().equals(
				xmlSchemaNS.getNamespaceURI())) {
			nameSpaceAbbrevation = xmlSchemaNS
					.getPrefix();
			String value = ele.getText();
			if (value != null && value != "") {
				fault.setText(value);
			}

		} else {
			OMNamespace namespaceURI = fault
					.findNamespace(
							typeName.getNamespaceURI(),
							"");
			if (namespaceURI == null) {
				// When findNamespace misses, the in-scope declarations are compared
				// case-insensitively, and the last match sets the prefix.
				for (Iterator itr = fault
						.getNamespacesInScope(); itr
						.hasNext();) {
					OMNamespace eleNamespace = (OMNamespace) itr
							.next();
					if (eleNamespace.getNamespaceURI()
							.equalsIgnoreCase(
									typeName.getNamespaceURI())) {
						nameSpaceAbbrevation = eleNamespace
								.getPrefix();
					}
				}
			} else {
				nameSpaceAbbrevation = namespaceURI
						.getPrefix();
			}

		}
		
		if (xsiNmspc != null
				&& !nameSpaceAbbrevation.equals("")) {
			attributeValue = new StringBuilder(
					nameSpaceAbbrevation)
					.append(":").append(
							typeName.getLocalPart())
					.toString();

			fault.addAttribute("type",
					attributeValue, xsiNmspc);
		}  else if (xsiNmspc != null
				&& nameSpaceAbbrevation.equals("")) { // no prefix found in scope: fall back to the type name's own prefix
				// For example, a type QName with prefix tns and local part Addr yields tns:Addr.
				// The prefix is not declared here.
				attributeValue = new StringBuilder(
								typeName.getPrefix())
								.append(":").append(
										typeName.getLocalPart())
								.toString();
		
						fault.addAttribute("type",
								attributeValue, xsiNmspc);
					}
		
		// Child elements are cloned, so ele's own tree stays intact. For non-schema types, only
		// the children are carried over, not ele's text.
		for (Iterator itr = ele.getChildElements(); itr
				.hasNext();) {
			OMElement child = (OMElement) itr.next();
			fault.addChild(child.cloneOMElement());
		}
		
		return fault;
	}
    
   
}
