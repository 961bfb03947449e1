/*
 * Builds a DeleteList request for a list handle and reads the server's reply into a
 * ListDeleteReply. getXMLRequest takes the handle as a plain String. publishReply parses the
 * response with a document builder made from the constructor's class loader, returning the handle
 * and status on code 0 or an error message otherwise.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListDeleteReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListReply;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JDEQueryListDeleteUtil extends JDEAbstractQueryListUtil { 
	private ClassLoader classLoader;

	public JDEQueryListDeleteUtil(JDEConnectionResource connResource, ClassLoader classLoader) {	
		super(connResource);
		this.classLoader = classLoader;
	}

	/**
	 * Same five-character escaping as in the create utility: & < > " and ' become entities, and
	 * null is returned unchanged.
	 */
	private static String escapeXml(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public String getXMLRequest(Object model, boolean isTC) throws Exception {

		// The model must be the list handle string; any other type throws ClassCastException, and
		// a null handle ends up as the text null in the VALUE attribute.
		String handle = (String)model;
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + 
				connResource.getUser().trim() + "' " + "pwd='" + 
				escapeXml(connResource.getPassword()) +  "' environment='" +escapeXml(connResource.getEnvironment())  +"' >\n");
		xml.append("\t<ACTION TYPE=\"DeleteList\">\n");
		xml.append("\t\t<HANDLE VALUE = \"" + escapeXml(handle) + "\"/>\n");
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");
		return xml.toString(); 
	}

	@Override
	public ListReply publishReply(String XMLResponse, Object object) throws Exception {
		StringReader stringReader = null;
		DocumentBuilder docBuilder;
		Document xmlDocument ;
		try {
			docBuilder = XMLUtility.createDocumentBuilder(false, classLoader);
			stringReader = new StringReader(XMLResponse);
			xmlDocument = docBuilder.parse(new InputSource(stringReader));			
			// Success reads the text of the first HANDLE and STATUS elements; failure prefers the
			// first ERROR element, then Error, and otherwise falls back to the returnCode
			// element's text.
			String retCode = xmlDocument.getElementsByTagName("returnCode").item(0)
					.getAttributes().getNamedItem("code").getNodeValue();
			ListDeleteReply reply = new ListDeleteReply();
			reply.setReturnCode(retCode);
			if (retCode.equals("0")) {
				String handle = xmlDocument.getElementsByTagName("HANDLE").item(0).getFirstChild().getNodeValue();
				String status = xmlDocument.getElementsByTagName("STATUS").item(0).getFirstChild().getNodeValue();
				reply.setStatus(status);
				reply.setHandle(handle);
			} else {
				String retCodeVal = xmlDocument.getElementsByTagName("returnCode").item(0).getFirstChild().getNodeValue();
				String errorStr = null;
				NodeList errList = xmlDocument.getElementsByTagName("ERROR");
				if (errList==null || errList.getLength() ==0){
					errList = xmlDocument.getElementsByTagName("Error");
				}
				if (errList!=null && errList.getLength()!=0){
					errorStr = errList.item(0).getFirstChild().getNodeValue();
				}else{
					errorStr = retCodeVal;
				}
				reply.setErrorMessage(errorStr);
			}
			return reply;
		} catch (Exception x) {
			throw new Exception(x.getMessage());
		}finally {
			if (stringReader != null) {
				stringReader.close();
			}			
			docBuilder = null;
			xmlDocument = null;
		}
	} 
}
