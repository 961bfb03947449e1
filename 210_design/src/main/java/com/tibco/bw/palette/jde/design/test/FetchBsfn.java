/*
 * Lists every business function name in table F9862 of a JDE server through its XML list
 * interface. fetchAllBsfn sends CreateList, reads the list handle and row count from the reply,
 * requests rows 1 to that count with GetGroup, and parses names and descriptions into two static
 * vectors. It then sends DeleteList for the handle. Each request is a hand-built XML string with
 * the user, the escaped password and the escaped environment, sent through a new XMLRequest to
 * serverName and portNumber. Every reply goes through getXMLDocument, which throws when returnCode
 * is not 0. The handle and size fields are written by getHandle and read by the later requests.
 */
package com.tibco.bw.palette.jde.design.test;

import com.jdedwards.system.xml.XMLRequest;
import com.tibco.bw.palette.jde.design.util.XMLQueryRequest;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FetchBsfn {
	private String useName;
	private String password;
	private String env;
	private String serverName;
	private String portNumber;
	/**
	 * Row count taken from the SIZE element of the CreateList reply and used as the upper bound of
	 * GetGroup; null until getHandle succeeds.
	 */
	private Integer size;
	/**
	 * List handle from the CreateList reply; GetGroup sends it trimmed and DeleteList sends it as
	 * stored.
	 */
	private String handle;


	/**
	 * Static, so all instances share both vectors; each setBSFNList call replaces them with new
	 * vectors.
	 */
	private static Vector BSFNListName;
	private static Vector BSFNListDescr;

	public FetchBsfn(String useName, String password, String env, String serverName, String portNumber) {
		this.useName = useName;
		this.password = password;
		this.env = env;
		this.serverName = serverName;
		this.portNumber = portNumber;
	}

	/**
	 * The steps must run in this order: getHandle sets both handle and size, and
	 * retrieveXMLRequest reads both. Once the list is created, DeleteList is sent even if a later step throws.
	 */
	public Vector fetchAllBsfn() throws Exception {

		// The request asks for all F9862 rows, sorted ascending by the FCTNM column.
		String strXML = createXMLRequest("");

		String strRetXML = executeXMLRequest(strXML);

		// Besides returning the handle, getHandle stores the row count in size, which the next
		// step needs.
		handle = getHandle(strRetXML);

		try {
			// Fetches the whole list in one group, e.g. SIZE 250 gives FROM 1 and TO 250.
			String retXMl = retrieveXMLRequest(1, size);
			String strfinalXML = executeXMLRequest(retXMl);
			setBSFNList(strfinalXML);
		} finally {
			// Runs even when retrieval or parsing throws, so the list is released on the server;
			// an exception thrown here replaces any earlier one.
			String delXML = deleteXMLRequest(handle);
			executeXMLRequest(delXML);
		}

		// Returns the vector built by this call; a later fetch assigns a new vector to the field
		// and does not change this one.
		return BSFNListName;

	}

	/*
	 * @params
	 * Forms the delete xml request
	 */
	private String deleteXMLRequest(String handle) {
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		// User, password and environment go into single-quoted attributes; the password and
		// environment are XML-escaped.
		xml.append("<jdeRequest type='list' user='"+useName+"' "+ "pwd='"+XMLQueryRequest.escapeXml(password)+"' environment='"+XMLQueryRequest.escapeXml(env)+"' >\n");
		// DeleteList names the list to discard by the handle from CreateList.
		xml.append("   <ACTION TYPE="+"\"DeleteList\""+">\n");
		xml.append("       <HANDLE VALUE = \""+handle+"\"/>\n");
		xml.append("  </ACTION>\n");
		xml.append("</jdeRequest>\n");
		return xml.toString();
	}

	/*
	 * @params
	 * Returns an XML Document
	 */
	private Document getXMLDocument(String xmlResponse) throws Exception {

		Document xmlDocument = null;

		//Do Error Checking for the Response
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// External entities are turned off and entity references are not expanded, so parsing a
		// reply reads nothing beyond the reply text.
		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		docFactory.setExpandEntityReferences(false);
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

		xmlDocument = docBuilder.parse(new InputSource(new StringReader(xmlResponse)));

		// Reads the code attribute of the first returnCode element; a reply without that element
		// or attribute throws a NullPointerException here.
		String ls_RetCode = xmlDocument.getElementsByTagName("returnCode").item(0).getAttributes().getNamedItem("code").getNodeValue();
		if(ls_RetCode.equals("0")){

			return xmlDocument;
		}else{

			// On a nonzero code, the text inside returnCode becomes the error description in the
			// exception.
			String ls_RetCodeVal = xmlDocument.getElementsByTagName("returnCode").item(0).getFirstChild().getNodeValue();
			throw new Exception ("JDE OW returned Error Code: "+ls_RetCode+". Error Description: "+ls_RetCodeVal);
		}
	}

	/*
	 * @param xml the list response
	 * Fills the function name and description lists
	 */
	private void setBSFNList(String xml) throws Exception{

		Document xmlDocument = null;
		xmlDocument = this.getXMLDocument(xml);

		// Each F9862 element is one row of the list.
		NodeList BSFNNodeList =  xmlDocument.getElementsByTagName("F9862");
		int l_BSFN_Cnt = BSFNNodeList.getLength();

		// Both vectors are sized to the row count and are new on every call, so earlier results
		// never mix in.
		BSFNListName = new Vector(l_BSFN_Cnt);
		BSFNListDescr = new Vector(l_BSFN_Cnt);

		for(int j =0; j<(l_BSFN_Cnt); j++){

			Node node = BSFNNodeList.item(j);
			NodeList l_F9862_list = node.getChildNodes();

			for(int i=0; i<l_F9862_list.getLength(); i++){

				// A name counts under either the alias FCTNM or the long name FunctionName.
				if(l_F9862_list.item(i).getNodeName().equals("FCTNM")){
					BSFNListName.addElement(l_F9862_list.item(i).getTextContent());
				}else if(l_F9862_list.item(i).getNodeName().equals("FunctionName")){
					BSFNListName.addElement(l_F9862_list.item(i).getTextContent());
				}

				// Descriptions are matched the same way, by MD or MemberDescription.
				if(l_F9862_list.item(i).getNodeName().equals("MD")){
					BSFNListDescr.addElement(l_F9862_list.item(i).getTextContent());
				}else if(l_F9862_list.item(i).getNodeName().equals("MemberDescription")){
					BSFNListDescr.addElement(l_F9862_list.item(i).getTextContent());
				}

			}

		}

	}

	/*
	 * @params from
	 * @params to
	 * forms the retrieve xml request
	 */
	private String retrieveXMLRequest(int from, int to) throws Exception {

		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='"+useName+"' "+ "pwd='"+XMLQueryRequest.escapeXml(password)+"' environment='"+XMLQueryRequest.escapeXml(env)+"' >\n");
		xml.append("\t<ACTION TYPE="+"\"GetGroup\""+">\n");
		// The handle is trimmed of surrounding whitespace taken from its text node before going
		// into the request.
		xml.append("\t\t<HANDLE VALUE = \""+handle.trim()+"\"/>\n");
		xml.append("\t\t<FROM VALUE = \""+from+"\"/>\n");
		xml.append("\t\t<TO VALUE = \""+to+"\"/>\n");
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}


	/*
	 * @param xml
	 * Executes the xml request
	 */
	private String executeXMLRequest(String xml) throws Exception {
		// A new request object is made per call; a non-numeric portNumber throws
		// NumberFormatException here.
		XMLRequest xmlReq = new XMLRequest(serverName,Integer.parseInt(portNumber),xml);
		return xmlReq.execute();
	}

	/*
	 * @param xml
	 * @returns Handle Value as String
	 */
	private String getHandle(String xml) throws Exception  {

		String handle = "";

		Document l_xmlDocument = this.getXMLDocument(xml);
		String sessionID = l_xmlDocument.getElementsByTagName("jdeResponse").item(0).getAttributes().getNamedItem("session").getNodeValue();

		// Handle and size come from the first HANDLE and SIZE elements; a SIZE text that is not an
		// integer throws NumberFormatException.
		handle = l_xmlDocument.getElementsByTagName("HANDLE").item(0).getFirstChild().getNodeValue();
		size = (Integer.valueOf(l_xmlDocument.getElementsByTagName("SIZE").item(0).getFirstChild().getNodeValue()));

		return handle;
	}


	/*
	 * @param bsfnFilter
	 */
	private String createXMLRequest(String bsfnFilter) {

		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='"+useName+"' "+ "pwd='"+XMLQueryRequest.escapeXml(password)+"' environment='"+XMLQueryRequest.escapeXml(env)+"'>\n");
		xml.append("\t<ACTION TYPE="+"\"CreateList\""+">\n");
		// Lists table F9862 as an OWTABLE in format UT, with the sort on FCTNM set under
		// RUNTIME_OPTIONS.
		xml.append("\t\t<TABLE_NAME  VALUE="+"\"F9862\""+"  />\n");
		xml.append("\t\t<TABLE_TYPE VALUE="+"\"OWTABLE\""+" />\n");
		xml.append("\t\t<FORMAT VALUE="+"\"UT\""+" />\n");
		xml.append("\t\t\t<RUNTIME_OPTIONS>\n");
		xml.append("\t\t\t\t<DATA_SEQUENCING>\n");
		xml.append("\t\t\t\t<DATA SORT="+"\"ASCENDING\">\n");
		xml.append("\t\t\t\t\t<COLUMN NAME="+"\"Function Name\""+" TABLE="+"\"F9862\" "+" INSTANCE="+"\"0\""+" ALIAS="+"\"FCTNM\""+"/>\n");
		xml.append("\t\t\t\t</DATA>\n");
		xml.append("\t\t\t\t</DATA_SEQUENCING>\n");
		xml.append("\t\t\t\t</RUNTIME_OPTIONS>\n");
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}

	/**
	 * Runs a fetch with fixed connection values and prints the returned names, or the stack trace
	 * if any step fails.
	 */
	public static void main(String[] args) {

		String useName = "JDE";
		String password = "<password>";
		String env = "JDV910";
		String serverName = "jde-server.example";
		String portNumber = "6016";


		FetchBsfn bsfn = new FetchBsfn(useName, password, env, serverName, portNumber);
		try {
			System.out.println(bsfn.fetchAllBsfn());;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
