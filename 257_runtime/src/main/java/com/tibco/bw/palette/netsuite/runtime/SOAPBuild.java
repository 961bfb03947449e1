/*
 * Builds the SOAP envelope whose header authenticates NetSuite calls, using the namespaces and
 * passport fixed at construction. createNetSuiteSOAPEnvelopeGet returns a new message on each
 * call. Its header holds either a token passport, or a passport with email, password, account and
 * role plus an optional applicationInfo element. getReqeustStrMessage turns such a message into a
 * string.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.palette.netsuite.runtime.axis14.NSPassport;
import com.tibco.bw.palette.netsuite.runtime.axis14.TokenPassport;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

public class SOAPBuild {

	private String messageNameSpace,  coreNameSpace;
	private NSPassport passport;
	public static SOAPMessage soapMessage;
	public static SOAPPart soapPart;
	public static SOAPEnvelope soapEnvelope;
	public static String PREFIX_MSG = "platformMsgs";	
	public static String PREFIX_CORE = "platformCore";
	/**
	 * These are declared on the envelope so that the xsi:type attributes and xsd:string values on
	 * the passport fields resolve.
	 */
	static String xsiuri = "http://www.w3.org/2001/XMLSchema-instance" ;
	static String xsduri = "http://www.w3.org/2001/XMLSchema" ;

	/**
	 * Takes both namespaces from the schema service, so the envelope's prefixes match the WSDL
	 * that service describes.
	 */
	public SOAPBuild(RuntimeNSSchemaService schema,NSPassport passport){
		this(schema.getWSDLMessageNS(),schema.getWSDLCoreNS(),passport);
	}
	/**
	 * Values are stored as given and not checked. A null passport only fails later, with a
	 * NullPointerException when a message is built.
	 */
	public SOAPBuild(String messageNameSpace, String coreNameSpace,NSPassport passport){		
		this.messageNameSpace = messageNameSpace;
		this.coreNameSpace =coreNameSpace;
		this.passport = passport;		
	}	
	
	/**
	 * Builds a NetSuite SOAP message whose header carries either a token passport
	 * or a passport with email, password, account and role.
	 *
	 * @throws SOAPException
	 */
	public SOAPMessage createNetSuiteSOAPEnvelopeGet() throws SOAPException {
		// Swaps in this class's loader so that MessageFactory.newInstance finds a SAAJ
		// implementation visible to this class. The finally block puts the caller's loader back
		// even if building throws.
		ClassLoader startingClassLoader = null;
		startingClassLoader =    Thread.currentThread().getContextClassLoader() ;
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader()) ;
		try {
		SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
		SOAPPart soapPart = soapMessage.getSOAPPart();
		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, messageNameSpace);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNameSpace);
		soapEnvelope.addNamespaceDeclaration("xsd", xsduri);
		soapEnvelope.addNamespaceDeclaration("xsi", xsiuri);
		SOAPHeader soapHeader = soapEnvelope.getHeader();

		String account = passport.getAccount();
		//<tokenPassport>
		if(passport.getAuthType()==AuthType.TOKEN_BASED){
			// TokenPassport derives the nonce, timestamp and signature from the account, consumer
			// key and token together with their secrets. Only the derived values and the
			// non-secret keys go into the header.
			String consumerKey = passport.getConsumerKey();			
			String consumerSecret = passport.getConsumerSecret();
			String token = passport.getTokenKey();
			String tokenSecret = passport.getTokenSecret();
	
			// create a TokenPassport
			TokenPassport  tp = new TokenPassport(account,consumerKey,consumerSecret,token,tokenSecret);

			SOAPElement passportElement = soapHeader.addChildElement("tokenPassport", PREFIX_MSG);	       
			passportElement.addChildElement("account", PREFIX_CORE).setValue(tp.getAccount());
			passportElement.addChildElement("consumerKey", PREFIX_CORE).setValue(tp.getConsumerKey());
			passportElement.addChildElement("token", PREFIX_CORE).setValue(tp.getToken());
			passportElement.addChildElement("nonce", PREFIX_CORE).setValue(tp.getNonce());
			passportElement.addChildElement("timestamp", PREFIX_CORE).setValue(tp.getTimestamp());

			SOAPElement signature = passportElement.addChildElement("signature", PREFIX_CORE);
		    signature.setAttribute("algorithm", tp.getSignatureFunc());
		    signature.addTextNode(tp.getSignatureStr());
		}else{
			//<passport>		
			String email = passport.getEmail();		
			String password = passport.getPassword();
			String role = passport.getRole();
			// The applicationInfo header is added only when the application id is non-blank.
			// Because of the trim, a whitespace-only id counts as blank and adds nothing.
			String applicationId = passport.getApplicataionId(); 
			
			// set applicationInfo
			if(applicationId!=null && applicationId.trim().length()!=0){
				SOAPElement applicationHeader = soapHeader.addChildElement("applicationInfo", PREFIX_MSG);
				applicationHeader.addChildElement("applicationId",PREFIX_MSG).addTextNode(applicationId);
			}
			
			SOAPElement passportElement = soapHeader.addChildElement("passport", PREFIX_MSG);
			
			// Each credential is typed xsd:string through an xsi:type attribute, relying on the
			// xsi and xsd declarations made on the envelope above.
			passportElement.addChildElement("email", PREFIX_CORE).addAttribute(new QName("xsi:type"), "xsd:string").addTextNode(email);
			passportElement.addChildElement("password", PREFIX_CORE).addAttribute(new QName("xsi:type"), "xsd:string").addTextNode(password);
			passportElement.addChildElement("account", PREFIX_CORE).addAttribute(new QName("xsi:type"), "xsd:string").addTextNode(account);

			SOAPElement roleElem = passportElement.addChildElement("role", PREFIX_CORE);
			// The role goes out as an internalId attribute on an otherwise empty element, not as
			// text content.
			roleElem.addAttribute(new QName("internalId"), role);
		}			
		// A new message is built on every call, so callers can add body content without affecting
		// later calls.
		return soapMessage;
		} finally {
		Thread.currentThread().setContextClassLoader(startingClassLoader) ;
		}
	}	
	
	/**
	 * Writes the whole message, header credentials included, into bytes and decodes them with the
	 * platform default charset. A null message or any write failure prints a stack trace and
	 * returns null instead of throwing.
	 */
	public String getReqeustStrMessage(SOAPMessage soapMessage){
		String strMsg = null;
		try{
			if(soapMessage==null){
				throw new SOAPException("SOAPMessage instance is null");
			}
			// serialize the request message
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			soapMessage.writeTo(out);
			strMsg=new String(out.toByteArray());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return strMsg;
	}	

	public String getMessageNameSpace() {
		return messageNameSpace;
	}

	public String getCoreNameSpace() {
		return coreNameSpace;
	}
	
	public NSPassport getPassport(){
		return passport;
	}
}
