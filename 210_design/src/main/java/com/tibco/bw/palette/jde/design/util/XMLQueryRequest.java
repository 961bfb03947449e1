package com.tibco.bw.palette.jde.design.util;

import com.jdedwards.system.xml.XMLRequest;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Builds JDE list and template requests as XML text for one connection and sends them to its
 * server. Every request carries the connection's user name, password and environment on the
 * jdeRequest root, so all calls run under those credentials.
 */
public class XMLQueryRequest
{
	public static final String JDE_QUERYLIST_TABLE_TYPE = "TBLE";
	public static final String JDE_QUERYLIST_TEMPLATE_TABLE = "OWTABLE";
	public static final String JDE_QUERYLIST_VIEW_TYPE = "BSVW";
	public static final String JDE_QUERYLIST_TEMPLATE_VIEW = "OWVIEW";
	public static final String JDE_QUERYLIST_TC_TYPE = "UBE";
	public static final String JDE_QUERYLIST_TC_OLTYPE = "5";

	/** The connection. */
	private JDEConnectionModel connection;

	/**
	 * Instantiates a new JDE xml request.
	 * 
	 * @param connection
	 *            the connection
	 */
	public XMLQueryRequest(JDEConnectionModel connection)
	{
		this.connection = connection;
	}

	/**
	 * Escapes XML special characters for use in an attribute value.
	 */
	public static String escapeXml(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	/**
	 * Execute the XML request against the JDE server.
	 * 
	 * @param xml
	 *            the XML request
	 * @return the XML response
	 * @throws Exception
	 *             the exception
	 */
	public String executeXMLRequest(String xml) throws Exception
	{
		// A new XMLRequest is created on each call from the connection's current server name and
		// port; nothing is kept between calls.
		XMLRequest xmlReq = new XMLRequest(connection.getServerName(), connection.getPort(), xml);
		return xmlReq.execute();

	}

	/**
	 * Generate the XML Document.
	 * 
	 * @param xmlResponse
	 *            the parse of the xml response string.
	 * @return the XML Document.
	 * @throws Exception
	 *             the exception
	 */
	public Document getXMLDocument(String xmlResponse) throws Exception
	{
		Document xmlDocument = null;
		// Get Document Builder
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs from the response
		docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The last feature name applies to Xerces-based parsers, which include the JDK default. If
		// the factory does not recognise any of these features, setFeature throws
		// ParserConfigurationException and no response can be parsed.
		docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder docBuilder;
		
		docBuilder = docFactory.newDocumentBuilder();
		xmlDocument = docBuilder.parse(new InputSource(new StringReader(xmlResponse)));
		
		// Validate return code. If the return code is not 0, then throw error back to client
		String ls_RetCode = xmlDocument.getElementsByTagName("returnCode").item(0).getAttributes().getNamedItem("code").getNodeValue();
		// The response must contain a returnCode element with a code attribute. Only the first
		// returnCode counts, and its code must equal "0" exactly, so "00" or " 0" is treated as an
		// error.
		if (ls_RetCode.equals("0"))
		{
			return xmlDocument;
		}
		else
		{
			// The description is the first child of returnCode, normally its text. For example,
			// <returnCode code="3">Text</returnCode> gives "JDE OW returned Error Code: 3. Error
			// Description: Text".
			String ls_RetCodeVal = xmlDocument.getElementsByTagName("returnCode").item(0).getFirstChild().getNodeValue();
			throw new Exception("JDE OW returned Error Code: " + ls_RetCode + ". Error Description: " + ls_RetCodeVal);
		}
	}

	/**
	 * Utility operation to get the XML response based upon the XML request.
	 * 
	 * @param XMLRequest
	 *            the string having XML request.
	 * @return the string The complete XML response.
	 * @throws Exception
	 *             the exception
	 */
	public String getXMLResult(String XMLRequest) throws Exception
	{

		String strRetXML;
		
		Document l_xmlDocument;
	
		// This takes three round trips. CreateList returns a list HANDLE and SIZE, GetGroup
		// fetches entries 1 to SIZE (for example 1 to 250 for a list of 250) in one response, and
		// DeleteList releases the handle. The request passed in must be a CreateList request,
		// because its response has to contain HANDLE and SIZE. A non-numeric SIZE throws
		// NumberFormatException.
		strRetXML = executeXMLRequest(XMLRequest);
		l_xmlDocument = getXMLDocument(strRetXML);
		// Get handle
		String handle = l_xmlDocument.getElementsByTagName("HANDLE").item(0).getFirstChild().getNodeValue();
		// Get size of List
		Integer size = Integer.valueOf(l_xmlDocument.getElementsByTagName("SIZE").item(0).getFirstChild().getNodeValue());
		String strfinalXML;
		try
		{
			// Retrieve XML request
			String retXMl = retrieveXMLRequest(1, size, handle);
			// Execute retrieve request
			strfinalXML = executeXMLRequest(retXMl);
		}
		finally
		{
			// Delete XML request
			String delXML = deleteXMLRequest(handle);
			// The list is deleted only after its contents are fetched, because GetGroup needs the
			// handle. The delete response is not read.
			executeXMLRequest(delXML);
		}

		// The GetGroup response is returned as raw XML text. Callers parse it themselves, for
		// example with getXMLDocument, which also checks its returnCode.
		return strfinalXML;
	}

	/**
	 * Operation to create the create XMLRequest.
	 * 
	 * @param bsfnFilter
	 *            the business function filter (not applied)
	 * @return the XML request for the business function list.
	 */
	public String createBufnXMLRequest(String bsfnFilter)
	{
		// Create query to get list of all the business functions
		StringBuffer xml = new StringBuffer();
		
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		// Only the user name is trimmed. The password and environment go into the single-quoted
		// attributes with XML special characters escaped.
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "'>\n");

		xml.append("\t<ACTION TYPE=\"CreateList\">\n");
		// There is no DATA_SELECTION clause, so every row of F9862 is listed, sorted ascending by
		// FCTNM.
		xml.append("\t\t<TABLE_NAME  VALUE=\"F9862\"  />\n");
		xml.append("\t\t<TABLE_TYPE VALUE=\"OWTABLE\" />\n");
		xml.append("\t\t<FORMAT VALUE=\"UT\" />\n");
		xml.append("\t\t\t<RUNTIME_OPTIONS>\n");
		xml.append("\t\t\t\t<DATA_SEQUENCING>\n");
		xml.append("\t\t\t\t<DATA SORT=\"ASCENDING\">\n");
		xml.append("\t\t\t\t\t<COLUMN NAME=\"Function Name\" TABLE=\"F9862\"  INSTANCE=\"0\" ALIAS=\"FCTNM\"/>\n");
		xml.append("\t\t\t\t</DATA>\n");
		xml.append("\t\t\t\t</DATA_SEQUENCING>\n");
		xml.append("\t\t\t\t</RUNTIME_OPTIONS>\n");
		xml.append("\t</ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}

	/**
	 * Operation to create the create XMLRequest.
	 * 
	 * @param type
	 *            the function code of the objects to list
	 * @return the XML request for JDE table or view.
	 */
	public String createTablesXMLRequest(String type)
	{
		// Create query to get list of all the objects of the given type
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "'>\n");

		xml.append("    <ACTION TYPE=\"CreateList\">\n");
		xml.append("        <TABLE_NAME  VALUE=\"F9860\"  />\n");
		xml.append("        <TABLE_TYPE VALUE=\"OWTABLE\" />\n");
		xml.append("        <FORMAT VALUE=\"UT\" />\n");
		xml.append("        <RUNTIME_OPTIONS>\n");
		xml.append("            <DATA_SELECTION>\n");
		xml.append("                <CLAUSE TYPE=\"WHERE\">\n");
		xml.append("                    <COLUMN NAME=\"Function Code\" TABLE=\"F9860\"  INSTANCE=\"0\" ALIAS=\"FUNO\"/>\n");
		xml.append("                    <OPERATOR TYPE=\"EQ\"/>\n");
		xml.append("                    <OPERAND>\n");
		// type is matched for equality against FUNO and is inserted without trimming, so any
		// surrounding spaces become part of the literal.
		xml.append("                        <LITERAL VALUE=\"" + type + "\"/>");
		xml.append("                    </OPERAND>\n");
		xml.append("                </CLAUSE>\n");
		xml.append("            </DATA_SELECTION>\n");
		xml.append("            <DATA_SEQUENCING>\n");
		xml.append("                <DATA SORT=\"ASCENDING\">\n");
		xml.append("                    <COLUMN NAME=\"Object Name\" TABLE=\"F9860\"  INSTANCE=\"0\" ALIAS=\"OBNM\"/>\n");
		xml.append("                </DATA>\n");
		xml.append("            </DATA_SEQUENCING>\n");
		xml.append("        </RUNTIME_OPTIONS>\n");
		xml.append("    </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}

	/**
	 * Operation to create the create XMLRequest.
	 * 
	 * @param type
	 *            the function code of the objects to list
	 * @param code
	 *            the UBE type code of the objects to list
	 * @return the XML request for the JDE objects of the given type and UBE type code.
	 */
	public String createTCXMLRequest(String type, String code)
	{
		// Create query to get list of all the objects of the given type and UBE type code
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "'>\n");

		xml.append("    <ACTION TYPE=\"CreateList\">\n");
		xml.append("        <TABLE_NAME  VALUE=\"F9860\"  />\n");
		xml.append("        <TABLE_TYPE VALUE=\"OWTABLE\" />\n");
		xml.append("        <FORMAT VALUE=\"UT\" />\n");
		xml.append("        <RUNTIME_OPTIONS>\n");
		xml.append("            <DATA_SELECTION>\n");
		xml.append("                <CLAUSE TYPE=\"WHERE\">\n");
		xml.append("                    <COLUMN NAME=\"Function Code\" TABLE=\"F9860\"  INSTANCE=\"0\" ALIAS=\"FUNO\"/>\n");
		xml.append("                    <OPERATOR TYPE=\"EQ\"/>\n");
		xml.append("                    <OPERAND>\n");
		xml.append("                        <LITERAL VALUE=\"" + type + "\"/>");
		xml.append("                    </OPERAND>\n");
		xml.append("                </CLAUSE>\n");
		// The AND clause adds a second condition, so a row must match type on FUNO and code on
		// OLCD04. Neither value is trimmed.
		xml.append("                <CLAUSE TYPE=\"AND\">\n");
		xml.append("                    <COLUMN NAME=\"UBE Type Code\" TABLE=\"F9860\"  INSTANCE=\"0\" ALIAS=\"OLCD04\"/>\n");
		xml.append("                    <OPERATOR TYPE=\"EQ\"/>\n");
		xml.append("                    <OPERAND>\n");
		xml.append("                        <LITERAL VALUE=\"" + code + "\"/>");
		xml.append("                    </OPERAND>\n");
		xml.append("                </CLAUSE>\n");
		xml.append("            </DATA_SELECTION>\n");
		xml.append("            <DATA_SEQUENCING>\n");
		xml.append("                <DATA SORT=\"ASCENDING\">\n");
		xml.append("                    <COLUMN NAME=\"Object Name\" TABLE=\"F9860\"  INSTANCE=\"0\" ALIAS=\"OBNM\"/>\n");
		xml.append("                </DATA>\n");
		xml.append("            </DATA_SEQUENCING>\n");
		xml.append("        </RUNTIME_OPTIONS>\n");
		xml.append("    </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}

	/**
	 * Construct the string of XML request to get a range of entries from a list.
	 * 
	 * @param from
	 *            the from the start of list
	 * @param to
	 *            the to the end of list
	 * @param handle
	 *            the handle of the list
	 * @return the xML request as string
	 * @throws Exception
	 *             the exception
	 */
	public String retrieveXMLRequest(int from, int to, String handle) throws Exception
	{
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "' >\n");

		xml.append("    <ACTION TYPE=\"GetGroup\">\n");
		// The handle is trimmed here, while deleteXMLRequest uses it as given. FROM and TO come
		// straight from the arguments; getXMLResult passes 1 and SIZE to cover the whole list.
		xml.append("        <HANDLE VALUE = \"" + handle.trim() + "\"/>\n");
		xml.append("        <FROM VALUE = \"" + from + "\"/>\n");
		xml.append("        <TO VALUE = \"" + to + "\"/>\n");
		xml.append("    </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}

	/**
	 * Creates the delete xml request for the cached list
	 * 
	 * @param handle
	 *            the handle of the list to delete
	 * @return the string
	 */
	public String deleteXMLRequest(String handle)
	{
		// Generate Delete List XML
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "' >\n");

		xml.append("   <ACTION TYPE=\"DeleteList\">\n");
		xml.append("       <HANDLE VALUE = \"" + handle + "\"/>\n");
		xml.append("  </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}
	
	/**
	 * Operation to create the get template XMLRequest.
	 * 
	 * @param name
	 *            the table or view name
	 * @param type
	 *            the table type
	 * @return the XML request for the output template.
	 */
	public String getTemplateXMLRequest(String name, String type)
	{
		// Create query to get template for the selected table or view
		StringBuffer xml = new StringBuffer();
		
		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "'>\n");
		xml.append("    <ACTION TYPE=\"GetTemplate\">\n");
		// Name and type are trimmed. TEMPLATE_TYPE is always OUTPUT, so only the output template
		// is requested.
		xml.append("        <TABLE_NAME VALUE=\"" + name.trim() + "\" />\n");
		xml.append("        <TABLE_TYPE VALUE=\"" + type.trim() + "\" />\n");
		xml.append("        <TEMPLATE_TYPE VALUE=\"OUTPUT\" />\n");
		xml.append("    </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}
	
	/**
	 * Operation to create the get template XMLRequest.
	 * 
	 * @param name
	 *            the TC name
	 * @param version
	 *            the TC version
	 * @return the XML request for the output template.
	 * @throws Exception
	 *             the exception
	 */
	public String getTCTemplateXMLRequest(String name, String version) throws Exception
	{
		// Create query to get template for the selected TC and version
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "'>\n");
		xml.append("    <ACTION TYPE=\"GetTemplate\">\n");
		// TC_NAME and TC_VERSION take the place of the TABLE_NAME and TABLE_TYPE used for tables
		// and views. Both values are trimmed.
		xml.append("        <TC_NAME VALUE=\"" + name.trim() + "\" />\n");
		xml.append("        <TC_VERSION VALUE=\"" + version.trim() + "\" />\n");
		xml.append("        <TEMPLATE_TYPE VALUE=\"OUTPUT\" />\n");
		xml.append("    </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}
	
	/**
	 * Operation to create the create XMLRequest.
	 * 
	 * @param name
	 *            the program id whose versions are listed
	 * @return the XML request for the versions of the given program.
	 */
	public String createTCVersionXMLRequest(String name)
	{
		// Create query to get list of all the versions of the given program
		StringBuffer xml = new StringBuffer();

		xml.append("<?xml version='1.0' encoding='utf-8'?>\n");
		xml.append("<jdeRequest type='list' user='" + connection.getUserName().trim() + "' ");
		xml.append("pwd='" + escapeXml(connection.getPassword()) + "' environment='" + escapeXml(connection.getEnvironment()) + "'>\n");

		xml.append("    <ACTION TYPE=\"CreateList\">\n");
		xml.append("        <TABLE_NAME  VALUE=\"F983051\"  />\n");
		xml.append("        <TABLE_TYPE VALUE=\"OWTABLE\" />\n");
		xml.append("        <FORMAT VALUE=\"UT\" />\n");
		xml.append("        <RUNTIME_OPTIONS>\n");
		xml.append("            <DATA_SELECTION>\n");
		xml.append("                <CLAUSE TYPE=\"WHERE\">\n");
		// The trimmed name is matched for equality against PID. No DATA_SEQUENCING is sent, so
		// versions come back in whatever order the server returns them.
		xml.append("                    <COLUMN NAME=\"Function Code\" TABLE=\"F983051\"  INSTANCE=\"0\" ALIAS=\"PID\"/>\n");
		xml.append("                    <OPERATOR TYPE=\"EQ\"/>\n");
		xml.append("                    <OPERAND>\n");
		xml.append("                        <LITERAL VALUE=\"" + name.trim() + "\"/>");
		xml.append("                    </OPERAND>\n");
		xml.append("                </CLAUSE>\n");
		xml.append("            </DATA_SELECTION>\n");
		xml.append("        </RUNTIME_OPTIONS>\n");
		xml.append("    </ACTION>\n");
		xml.append("</jdeRequest>\n");

		return xml.toString();
	}
	
}
