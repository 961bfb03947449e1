/*
 * Builds request content on a SAAJ SOAPMessage. The body receives an operation element in the
 * message namespace, and each queued ParameterElement is serialized inside it in insertion order.
 * Header blocks receive preference values. Parameters must be queued with addParameter before the
 * body is created, since only those already in the list are written.
 */
package com.tibco.bw.palette.netsuite.runtime.envelop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

public  class NetSuiteSOAPEnvelope   {
	/**
	 * Prefix given to header preference elements when they are created; it is static and
	 * non-final, so all instances share it.
	 */
	public static String PREFIX_MSG="platformMsgs";
	public static String PREFIX_CORE="platformCore";

	private static final long serialVersionUID = 2999786661282408478L;

	/**
	 * Never cleared in the shown code, so an instance reused for several messages writes every
	 * parameter queued so far.
	 */
	protected List<ParameterElement> parameters = new ArrayList<ParameterElement>();

	private String messageNameSpace;
	private String coreNameSpace;
	
	public String getMessageNameSpace() {
		return messageNameSpace;
	}

	public  String getCoreNameSpace() {
		return coreNameSpace;
	}
  

	
	
	/**
	 * Stores the two namespace URIs, and messageNameSpace names both the body operation element
	 * and the preference entries looked up in the header.
	 */
	public NetSuiteSOAPEnvelope(String messageNameSpace,String coreNameSpace,String get) {
		super();
	 
		this.messageNameSpace=messageNameSpace;
		this.coreNameSpace=coreNameSpace;
		
	}
	
	
	
 
	public void createNetSuiteBody1(String name ,SOAPMessage soapMessage) throws SOAPException{
		SOAPBody body = soapMessage.getSOAPBody();
		// The empty prefix places the operation element in the default namespace bound to
		// messageNameSpace.
		SOAPElement subElement = body.addChildElement(name,"",messageNameSpace);
		
		 addParameterElement1(subElement,soapMessage);
	}

	public void addParameter(ParameterElement... parameters) {
		for (final ParameterElement parameter : parameters) {
			this.parameters.add(parameter);
		}
	}

	/**
	 * With an empty list nothing is added, and the operation element stays empty.
	 */
	protected void addParameterElement1(final SOAPElement operationElement,SOAPMessage soapMessage) throws SOAPException {

		if (this.parameters.size() > 0) {
			for (ParameterElement para : this.parameters) {
				para.serialize(soapMessage,operationElement);
			}
		}
	}
	
	
	/**
	 * <pre>
	 * Header:
	 * &lt;soap:Header>
	 *     &lt;platformMsgs:preferences>
	 *         &lt;platformMsgs:ignoreReadOnlyFields>true&lt;/platformMsgs:ignoreReadOnlyFields>
	 *     &lt;/platformMsgs:preferences>
	 * &lt;/soap:Header>
	 * </pre>
	 * 
	 * @param soapMessage
	 * @param key
	 * @param value
	 * @throws SOAPException
	 */
	public void addPreferences1(SOAPMessage soapMessage, String key, String value) throws SOAPException {
		addPreferences1(soapMessage, "preferences", key, value);
	}

	public void addSearchPreferences1(SOAPMessage soapMessage, String key, String value) throws SOAPException {
		addPreferences1(soapMessage, "searchPreferences", key, value);
	}

	/**
	 * Reuses the header block with the given local name, taking the last match since the scan does
	 * not stop early, or creates one. It then sets the value of the key child, creating that child
	 * with type xsd:string when it is absent. A repeated key found in the message namespace has
	 * its value replaced rather than gaining a second entry.
	 */
	protected void addPreferences1(SOAPMessage soapMessage, String Preferences, String key, String value) throws SOAPException {
		
		SOAPElement PreferencesEl=null;
		
		SOAPHeader header=soapMessage.getSOAPHeader();
		Iterator<?> it=header.getChildElements();
		while(it.hasNext()){

			SOAPElement el=(SOAPElement)it.next();

			if(el.getLocalName().equals(Preferences)){
				PreferencesEl=el;
			}
		}

		if(PreferencesEl==null){
			PreferencesEl=header.addChildElement(Preferences, PREFIX_MSG);
		}

		Iterator<?> prefer1= PreferencesEl.getChildElements(new QName(messageNameSpace, key));
		SOAPElement prefer=null;
		while(prefer1.hasNext()){
			prefer = (SOAPElement)prefer1.next();
			if(prefer.getLocalName().equals(key)){
				break;
			}
		}


		if(prefer==null){
			prefer=PreferencesEl.addChildElement(key,PREFIX_MSG).addAttribute(new QName("xsi:type"), "xsd:string");
		}
		prefer.setValue(value);
 
	}
	
	

}
