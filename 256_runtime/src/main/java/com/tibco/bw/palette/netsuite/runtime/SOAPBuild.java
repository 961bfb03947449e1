/*
 * Builds the outgoing SOAP message for NetSuite calls, with the account credentials in its header,
 * and can turn a message into text. Each instance keeps the message and core namespaces and the
 * passport given to a constructor. createNetSuiteSOAPEnvelopeGet makes a new message on every
 * call. It declares four namespace prefixes, then writes a tokenPassport header for token-based
 * auth, or a passport header (with optional applicationInfo) for any other auth type.
 * getReqeustStrMessage takes a message built this way, or any other, and serializes it to a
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

	private String messageNameSpace;
	private String coreNameSpace;
	private NSPassport passport;
	public static SOAPMessage soapMessage;
	public static SOAPPart soapPart;
	public static SOAPEnvelope soapEnvelope;
	public static String PREFIX_MSG = "platformMsgs";
	public static String PREFIX_CORE = "platformCore";
	
	static String xsiuri = "http://www.w3.org/2001/XMLSchema-instance";
	static String xsduri = "http://www.w3.org/2001/XMLSchema";
	
	
	/**
	 * Takes the message and core namespace URIs from the runtime schema service, so the prefixes
	 * declared later match that schema.
	 */
	public SOAPBuild(RuntimeNSSchemaService schema, NSPassport passport){
		this(schema.getWSDLMessageNS(), schema.getWSDLCoreNS(), passport);
	}
	
	public SOAPBuild(String messageNameSpace, String coreNameSpace, NSPassport passport) {
		super();
		this.messageNameSpace = messageNameSpace;
		this.coreNameSpace = coreNameSpace;
		this.passport = passport;
		

	}

	public SOAPMessage createNetSuiteSOAPEnvelopeGet() throws SOAPException {
		// Create a message factory.
		MessageFactory messageFactory = MessageFactory.newInstance();
		// Create a message.
		SOAPMessage soapMessage = messageFactory.createMessage();
		// Objects of the outgoing message.
		SOAPPart soapPart = soapMessage.getSOAPPart();
		// These locals have the same names as the static fields, which are not assigned here, so
		// each call works on its own message.
		SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
		// Add namespace : xmlns:platformMsgs
		soapEnvelope.addNamespaceDeclaration(PREFIX_MSG, messageNameSpace);
		soapEnvelope.addNamespaceDeclaration(PREFIX_CORE, coreNameSpace);
		// The xsd and xsi prefixes back the xsi:type="xsd:string" attributes written in the
		// passport branch.
		soapEnvelope.addNamespaceDeclaration("xsd", xsduri);
		soapEnvelope.addNamespaceDeclaration("xsi", xsiuri);
		
		SOAPHeader soapHeader = soapEnvelope.getHeader();
		String account = passport.getAccount();

		// Token-based auth gets a tokenPassport header; every other auth type falls through to the
		// email and password passport.
		if (passport.getAuthType() == AuthType.TOKEN_BASED) {
			String consumerKey = passport.getConsumerKey();
			String consumerSecret = passport.getConsumerSecret();
			String token = passport.getTokenKey();
			String tokenSecret = passport.getTokenSecret();
			// The nonce, timestamp and signature written below are read back from this
			// TokenPassport, which is built from the account and the four token credentials.
			TokenPassport tp = new TokenPassport(account, consumerKey,
					consumerSecret, token, tokenSecret);
			// This local is also named passport, but its scope starts here, so the reads above
			// still use the field.
			SOAPElement passport = soapHeader.addChildElement("tokenPassport",
					PREFIX_MSG);
			passport.addChildElement("account", PREFIX_CORE).setValue(
					tp.getAccount());
			passport.addChildElement("consumerKey", PREFIX_CORE).setValue(
					tp.getConsumerKey());
			passport.addChildElement("token", PREFIX_CORE).setValue(
					tp.getToken());
			passport.addChildElement("nonce", PREFIX_CORE).setValue(
					tp.getNonce());
			passport.addChildElement("timestamp", PREFIX_CORE).setValue(
					tp.getTimestamp());

			// The signature element carries the algorithm name as an attribute and the signature
			// string as text, both from the TokenPassport.
			SOAPElement signature = passport.addChildElement("signature",
					PREFIX_CORE);
			signature.setAttribute("algorithm", tp.getSignatureFunc());
			signature.addTextNode(tp.getSignatureStr());

		} else {
			String email = passport.getEmail();
			String password = passport.getPassword();
			String role = passport.getRole();
			String applicationId = passport.getApplicataionId();
			
			// applicationInfo is added only for a non-blank id; for example null or "  " adds no
			// element.
			if(applicationId!=null && applicationId.trim().length()!=0)
			{
				SOAPElement applicationHeader = soapHeader.addChildElement("applicationInfo",
					PREFIX_MSG);
				
				applicationHeader
				.addChildElement("applicationId", PREFIX_MSG)
				.addTextNode(applicationId);
			}

			SOAPElement passport = soapHeader.addChildElement("passport",
					PREFIX_MSG);
			passport.addChildElement("email", PREFIX_CORE)
					.addAttribute(new QName("xsi:type"), "xsd:string")
					.addTextNode(email);
			passport.addChildElement("password", PREFIX_CORE)
					.addAttribute(new QName("xsi:type"), "xsd:string")
					.addTextNode(password);
			passport.addChildElement("account", PREFIX_CORE)
					.addAttribute(new QName("xsi:type"), "xsd:string")
					.addTextNode(account);

			// The role goes into an internalId attribute, not into element text.
			passport.addChildElement("role", PREFIX_CORE).addAttribute(
					new QName("internalId"), role);
		}
		
		return soapMessage;
	}
	

	
	
	/**
	 * Writes the message into a byte buffer and decodes it. It returns null after printing the
	 * stack trace if the message is null or writing fails.
	 */
	public String getReqeustStrMessage(SOAPMessage soapMessage) {
		String strMsg = null;
		try {
			if (soapMessage == null) {
				throw new SOAPException("SOAPMessage instance is null");
			}

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			soapMessage.writeTo(out);
			// Decodes the bytes with the platform default charset.
			strMsg = new String(out.toByteArray());

		} catch (Exception e) {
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

	public NSPassport getPassport() {
		return passport;
	}

}
