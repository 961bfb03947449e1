package com.tibco.bw.palette.jde.design.util;

import com.jdedwards.system.xml.XMLRequest;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Helper class that fetches the list of business functions from the JDE system through XML requests.
 * 
 */
public class  XMLRequestForBusinessFunction {

	/** The connection. */
	private JDEConnection  connection;
	
	/**
	 * Instantiates a new JDE xml request.
	 * 
	 * @param connection the connection
	 */
	public XMLRequestForBusinessFunction(JDEConnection connection) {
		this.connection=connection;
	}

	
	/**
	 * The operation will be responsible for getting the business function list
	*/
	public List<String> getBusinessFunctionList() throws Exception {
		// This follows the same CreateList, GetGroup and DeleteList sequence as getXMLResult in
		// XMLQueryRequest. Here the names are extracted before the list is deleted, and the
		// connection is a JDEConnection read through getUser and getPortNumber.
		List<String> businessfunctionlist;
		String 		 strXML;
		String 		 handle;
		Integer 	 size;
		String 		 strRetXML;
		String		 strfinalXML;
		String 		 retXMl;
		String 		 delXML;
		Document 	 l_xmlDocument;
		
		//Create the XML request
		strXML=createXMLRequest("");
		
		//Execute XML Request
		strRetXML=executeXMLRequest(strXML);	
		l_xmlDocument= getXMLDocument(strRetXML);
		
		// Only the first HANDLE and SIZE elements are read. GetGroup then asks for entries 1 to
		// SIZE, so the whole list arrives in one response.
		handle=l_xmlDocument.getElementsByTagName("HANDLE").item(0).getFirstChild().getNodeValue();
		
		//Get size of List
		size=Integer.valueOf(l_xmlDocument.getElementsByTagName("SIZE").item(0).getFirstChild().getNodeValue());
		
		try {
		//Retrieve XML request
		retXMl					=retrieveXMLRequest(1,size,handle);
		
		//Execute retrieve request
		strfinalXML				=executeXMLRequest(retXMl);
		
		//Get Business Function List from strfinalXML		
		businessfunctionlist=getBSFNList(strfinalXML);
		} finally {
		//Delete XML request
		delXML=deleteXMLRequest(handle);
		// The delete runs only after the names are extracted or that step fails, because GetGroup
		// needs the handle. Its response is ignored.
		executeXMLRequest(delXML);
		}
		
		//Return Business Function List
		return businessfunctionlist;
			
	}
		
	
	/**
	 * Operation to create the create XMLRequest
	 * @param bsfnFilter the business function filter (not applied)
	 * @return the XML request for the business function list
	 */
	private String createXMLRequest(String bsfnFilter) {
		//Create query to get list of all the business functions 
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		// Only the user name is trimmed; the password and environment are inserted XML-escaped.
		xml.append("<jdeRequest type='list' user='" + connection.getUser().trim() + "' ");
		xml.append("pwd='" + XMLQueryRequest.escapeXml(connection.getPassword()) + "' environment='" + XMLQueryRequest.escapeXml(connection.getEnvironment()) + "'>\n");

		xml.append("\t<ACTION TYPE=\"CreateList\">\n");
		xml.append("\t\t<TABLE_NAME  VALUE=\"F9862\"  />\n");
		xml.append("\t\t<TABLE_TYPE VALUE=\"OWTABLE\" />\n");
		xml.append("\t\t<FORMAT VALUE=\"UT\" />\n");
		xml.append("\t\t\t<RUNTIME_OPTIONS>\n");
		xml.append("\t\t\t\t<DATA_SEQUENCING>\n");
		xml.append("\t\t\t\t<DATA SORT=\"ASCENDING\">\n");
		// Names are collected in document order, so this ascending FCTNM sort sets the order of
		// the returned list.
		xml.append("\t\t\t\t\t<COLUMN NAME=\"Function Name\" TABLE=\"F9862\"  INSTANCE=\"0\" ALIAS=\"FCTNM\"/>\n");
		xml.append("\t\t\t\t</DATA>\n");
		xml.append("\t\t\t\t</DATA_SEQUENCING>\n");
		xml.append("\t\t\t\t</RUNTIME_OPTIONS>\n");
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}
	
	/**
	 * Operation to execute the create XMLRequest
	 * @param xml the string having XML request
	 * @return the String 
	 * @throws Exception
	 */
	private String executeXMLRequest(String xml) throws Exception {
		XMLRequest xmlReq;
		String retXML;
		
		// A new XMLRequest is created on each call from the connection's current server name and
		// port number.
		xmlReq = new XMLRequest(connection.getServerName(), connection.getPortNumber(), xml);		
		retXML = xmlReq.execute();		
		return retXML;	
	}
	
	/**
	 * Generate the XML Document
	 * @param xmlResponse the string
	 * @return the Document
	 * @throws Exception
	 */
	private Document getXMLDocument(String xmlResponse)  throws Exception {	
		Document 			xmlDocument = null;
		DocumentBuilderFactory 	docFactory 	= null;;
		DocumentBuilder 		docBuilder = null;
		
		//Get Document Builder
		docFactory 	= DocumentBuilderFactory.newInstance();
		//Do not resolve external entities or DTDs from the response
		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Setting a feature the parser does not recognise throws ParserConfigurationException
		// before any parsing.
		docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		docBuilder 	= docFactory.newDocumentBuilder();
		xmlDocument = docBuilder.parse(new InputSource(new StringReader(xmlResponse)));
		
		//Validate return code. If the return code is not 0, then throw error back to client		
		String ls_RetCode = xmlDocument.getElementsByTagName("returnCode").item(0).getAttributes().getNamedItem("code").getNodeValue();		
		// Only the first returnCode counts, and its code attribute must be exactly "0".
		if (ls_RetCode.equals("0") ){
			return xmlDocument;
		}else{
			String ls_RetCodeVal = xmlDocument.getElementsByTagName("returnCode").item(0).getFirstChild().getNodeValue();
			throw new Exception("JDE OW returned Error Code: "+ ls_RetCode + ". Error Description: " + ls_RetCodeVal );
		}
	}
	
	
	/**
	 * Construct the string of XML request to get a range of entries from a list
	 * @param from the start of list
	 * @param to	 the end of list
	 * @param handle the handle of the list
	 * @return the XML request as string
	 * @throws Exception
	 */
	private String retrieveXMLRequest(int from, int to, String handle)  throws Exception {
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUser().trim() + "' ");
		xml.append("pwd='" + XMLQueryRequest.escapeXml(connection.getPassword()) + "' environment='" + XMLQueryRequest.escapeXml(connection.getEnvironment()) + "' >\n");

		xml.append("\t<ACTION TYPE=\"GetGroup\">\n");
		// The handle is trimmed here, while deleteXMLRequest uses it as given.
		xml.append("\t\t<HANDLE VALUE = \"" + handle.trim() + "\"/>\n");
		xml.append("\t\t<FROM VALUE = \"" + from + "\"/>\n");
		xml.append("\t\t<TO VALUE = \"" + to + "\"/>\n");
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}


 /**
  * Operation to get the business function names from the list response
  * @param xml the XML response of the list
  * @return the business function names
  * @throws Exception 
  */
  private List<String> getBSFNList(String xml) throws Exception{
	  List<String> 	businesslist = new ArrayList<String>();
	  Document 			xmlDocument = null;
	  // Because this goes through getXMLDocument, a non-zero returnCode in the GetGroup response
	  // raises the same exception as in the CreateList step.
	  xmlDocument = getXMLDocument(xml);
	  NodeList 		 	BSFNNodeList 		= xmlDocument.getElementsByTagName("F9862");
	  
	  int 			l_BSFN_Cnt 			= BSFNNodeList.getLength();
	  
	  // Each F9862 element is one row. A row's FCTNM and FunctionName children are both taken, so
	  // a row carrying both adds two entries. Duplicate names across rows are kept, and a response
	  // with no rows gives an empty list.
	  for (int j = 0; j < l_BSFN_Cnt; j++ ) 
	  {	
		  Node  l_a_node =BSFNNodeList.item(j);		  
		  NodeList l_F9862_list=l_a_node.getChildNodes();
		
		  for(int i=0;i<l_F9862_list.getLength();i++)
		  {
			   if(l_F9862_list.item(i).getNodeName().equals("FCTNM"))
			   {
		  			String Functionname=l_F9862_list.item(i).getFirstChild().getNodeValue();
		  			businesslist.add(Functionname);
			   }		
			   else if(l_F9862_list.item(i).getNodeName().equals("FunctionName"))
			   {
				   String Functionname=l_F9862_list.item(i).getFirstChild().getNodeValue();
				 	businesslist.add(Functionname);
			   }
		  }
	   } 	
	  return businesslist;
  }


  /**
	 * Creates the delete xml request for the cached Business Function list
	 * 
	 * @param handle
	 *            the handle of the list to delete
	 * @return the string
	 */
	private String deleteXMLRequest( String handle) {
		// Generate Delete List XML
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUser().trim() + "' ");
		xml.append("pwd='" + XMLQueryRequest.escapeXml(connection.getPassword()) + "' environment='" + XMLQueryRequest.escapeXml(connection.getEnvironment()) + "' >\n");

		xml.append("   <ACTION TYPE=\"DeleteList\">\n");
		xml.append("       <HANDLE VALUE = \"" + handle + "\"/>\n");
		xml.append("  </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
   }
	
	

}
