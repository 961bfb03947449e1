/*
 * Builds the XML request that fetches a page of rows from a list, identified by a handle, on the
 * remote server, and parses the server's XML answer into a ListRestriveReply. getXMLRequest writes
 * the credentials, environment, handle and optional FROM and TO bounds into a GetGroup action.
 * publishReply parses the response and reads the return code. On code "0" it hands the document to
 * setOutput, which picks a per-format reader or a per-table reader from the type string; otherwise
 * the first error element's text becomes the reply's error message.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListRestriveReply;
import com.tibco.bw.palette.jde.runtime.xmlquery.model.ListRetriveModel;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JDEQueryListRestriveUtil extends JDEAbstractQueryListUtil {

	/**
	 * Class loader passed to XMLUtility.createDocumentBuilder when a response is parsed; the
	 * connection resource is kept by the superclass as connResource.
	 */
	private ClassLoader classLoader;

	public JDEQueryListRestriveUtil(JDEConnectionResource connResource,
			ClassLoader classLoader) {
		super(connResource);
		this.classLoader = classLoader;
	}

	/**
	 * Builds the request line by line in a StringBuffer, inserting the model's values between
	 * fixed tags.
	 */
	@Override
	public String getXMLRequest(Object inputmodel, boolean isTC)
			throws Exception {
		// Any other model type is rejected. A null model is also not an instance, so building the
		// message calls toString on null and a NullPointerException is thrown instead of this one.
		if (! (inputmodel instanceof ListRetriveModel)) {
			throw new Exception("the model type " + inputmodel.toString()
					+ " must be ListRetrieve.");
		}
		ListRetriveModel model = (ListRetriveModel) inputmodel;

		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connResource.getUser().trim() + "' ");
		xml.append("pwd='" + escapeXmlAttribute(connResource.getPassword()) + "' ");
		xml.append("environment='" + escapeXmlAttribute(connResource.getEnvironment()) + "' >\n");
		xml.append("	<ACTION TYPE=\"GetGroup\">\n");
		// The handle is escaped so a quote, ampersand or angle bracket cannot end the attribute
		// early; for example a"b is sent as a&quot;b.
		xml.append("		<HANDLE VALUE = \"" + escapeXmlAttribute(model.getHandle()) + "\"/>\n");
		
		int from = model.getFrom();
		// -1 marks an absent bound, so that element is left out: with from -1 and to 20, only <TO
		// VALUE = "20"/> is written inside the action.
		if(from != -1) {
			xml.append("		<FROM VALUE = \""
					+ model.getFrom() + "\"/>\n");
		}

		int to = model.getTo();
		if(to != -1) {
			xml.append("		<TO VALUE = \""
					+ model.getTo() + "\"/>\n");
		}
		xml.append("	</ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}

	/**
	 * type selects the output reader in setOutput, and tableName is used to pick or prefix result
	 * rows. The return code is stored in the reply before the branch, so any successfully parsed
	 * response carries it.
	 */
	public ListReply publishReply(String XMLResponse, Object inputmodel, String type, String tableName) throws Exception {
		if (!(inputmodel instanceof ListRetriveModel)) {
			throw new Exception("the model type " + inputmodel.toString()
					+ " must be ListRetrieve.");
		}

		ListRetriveModel model = (ListRetriveModel) inputmodel;
		String handle1 = model.getHandle();
		ListRestriveReply reply = new ListRestriveReply();

		StringReader stringReader = null;
		DocumentBuilder docBuilder;
		Document xmlDocument;
		try {

			docBuilder = XMLUtility.createDocumentBuilder(false, classLoader);
			stringReader = new StringReader(XMLResponse);
			xmlDocument = docBuilder.parse(new InputSource(stringReader));

			// If the response has no returnCode element or no code attribute, this chain throws a
			// NullPointerException, which the catch below turns into a plain Exception.
			String retCode = xmlDocument.getElementsByTagName("returnCode")
					.item(0).getAttributes().getNamedItem("code")
					.getNodeValue();
			reply.setReturnCode(retCode);

			// Only the exact string "0" counts as success; the handle then comes from the
			// response's first HANDLE element and replaces the request's handle.
			if (retCode.equals("0")) {
				handle1 = xmlDocument.getElementsByTagName("HANDLE").item(0)
						.getAttributes().getNamedItem("VALUE").getNodeValue();
				reply.setHandle(handle1);
				this.setOutput(xmlDocument, tableName, reply, type);
			} else {

				// The text inside returnCode is kept as the fallback message for when the response
				// has no error element.
				String retCodeVal = xmlDocument.getElementsByTagName("returnCode").item(0).getFirstChild().getNodeValue();
				String errorStr = null;
				
				// Tag lookup is case-sensitive, so ERROR is tried first and Error second.
				NodeList errList = xmlDocument.getElementsByTagName("ERROR");
				if(errList == null || errList.getLength() == 0){
					errList = xmlDocument.getElementsByTagName("Error");
				}
				
				if(errList == null || errList.getLength() == 0) {
					errorStr = retCodeVal;
				} else {
					errorStr = errList.item(0).getFirstChild().getNodeValue();
				}
				reply.setErrorMessage(errorStr);

			}

		} catch (Exception x) {
			// Rewraps any failure so callers receive a plain Exception that carries the same
			// message text.
			throw new Exception(x.getMessage());
		} finally {
			// The reader is closed whether parsing succeeded or failed.
			if (stringReader != null) {
				stringReader.close();
			}
			docBuilder = null;
			xmlDocument = null;
		}

		return reply;
	}

	/**
	 * Adds one map per FORMAT element anywhere in the document, keyed by each child's ALIAS
	 * attribute, with the child's first text as its value or an empty string when the child is
	 * empty. A child without attributes or without ALIAS raises a NullPointerException, reported
	 * as the populating error.
	 */
	private void setTCOutput(Document xmlDoc, String tableName,
			ListRestriveReply reply) throws Exception {

		try {
			NodeList nodeList = xmlDoc.getElementsByTagName("FORMAT");
			for (int j = 0; j < nodeList.getLength(); j++) {
				Node node = nodeList.item(j);
				
				String formatName = node.getAttributes().getNamedItem("NAME")
						.getNodeValue();
				formatName = tableName + "_" + formatName;
				
				NodeList dataNode = node.getChildNodes();
				HashMap<String, String> map = new HashMap<String, String>();
				for (int k = 0; k < dataNode.getLength(); k++) {

					String colName = dataNode.item(k).getAttributes()
							.getNamedItem("ALIAS").getNodeValue();

					Node tempNode = dataNode.item(k).getFirstChild();
					String colVal = "";
					if (tempNode != null) {
						colVal = dataNode.item(k).getFirstChild()
								.getNodeValue();
					}

					map.put(colName, colVal);
				}
				reply.getResult().add(map);
			}
		} catch (Exception x) {
			throw new Exception("Error while populating outgoing data structure. " + x.getMessage());
		}

	}

	/**
	 * Only the exact string "TC" selects the format reader; null or any other type goes to the
	 * table reader.
	 */
	public void setOutput(Document xmlDoc, String tableName,
			ListRestriveReply reply, String type) throws Exception {

		if ("TC".equals(type)) {
			setTCOutput(xmlDoc, tableName, reply);
		} else {
			setTableOutput(xmlDoc, tableName, reply);
		}
	}

	/**
	 * Reads the children of the first ACTION element and keeps only those whose NAME equals
	 * tableName exactly; each match becomes one map. Text nodes between elements have no
	 * attributes, so the null checks skip them.
	 */
	private void setTableOutput(Document xmlDoc, String tableName, ListRestriveReply reply) throws Exception {

		
		try{
			NodeList nodeList = xmlDoc.getElementsByTagName("ACTION").item(0).getChildNodes();
			int length = nodeList.getLength();
			for (int j = 0; j < length; j++) {
				Node node = nodeList.item(j);
				NamedNodeMap nnm = node.getAttributes();
				
				String tableName_withoutUT = null;
				
				if(nnm != null && nnm.getNamedItem("NAME") != null){
					tableName_withoutUT = nnm.getNamedItem("NAME").getNodeValue();
				}
				if(tableName_withoutUT != null && tableName.equals(tableName_withoutUT)){
					
					HashMap<String, String> result = new HashMap<String, String>();
					
					NodeList dataNode = node.getChildNodes();
		
					if(dataNode != null){
						for (int k = 0; k < dataNode.getLength(); k++) {
							String colName = dataNode.item(k).getAttributes().getNamedItem("ALIAS").getNodeValue();
							
							// Qualified aliases become table_column; otherwise prefix with the column's table
							if(colName.indexOf('.') > 0){
								colName = colName.replace('.', '_');
							} else {
								String v_tableName = ""; 
								
								// With tableName T1 and alias COL, the key is T1_COL, or T2_COL
								// when the column has a non-blank TABLE attribute T2. A leading
								// dot, as in .COL, is at index 0 and so is not treated as
								// qualified, giving T1_.COL.
								String colName1 = tableName + "_" + colName;
									
								Node namedItem = dataNode.item(k).getAttributes().getNamedItem("TABLE");
								
								if(namedItem != null){
									v_tableName = namedItem.getNodeValue();
								}
								
								if( v_tableName != null && !v_tableName.trim().equals("")){
									colName1 = v_tableName+"_" + colName;
								} 
								
								colName = colName1;
							}
							
							String colVal = "";
							
							// getTextContent joins the text of all descendants, so a value with
							// nested elements comes out as one string.
							if(dataNode.item(k).getTextContent() != null){
								colVal = dataNode.item(k).getTextContent();
							}
							
							// If two columns end with the same key, the later one overwrites the
							// earlier one in this map.
							result.put(colName, colVal);
						}
					}
					
					
					reply.getResult().add(result);
					
				}
				
			}
		} catch (Exception x) {
			throw new Exception("Error while populating outgoing data structure. " + x.getMessage());
		}
		
	}

	@Override
	public ListReply publishReply(String XMLResponse, Object model) throws Exception {
		return null;
	}

	/**
	 * Replaces the five XML special characters one at a time and copies every other character
	 * unchanged. String.valueOf turns null into the text "null", so a missing value is sent as
	 * those four letters rather than failing.
	 */
	static String escapeXmlAttribute(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
}
