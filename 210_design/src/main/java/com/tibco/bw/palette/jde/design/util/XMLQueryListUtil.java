/*
 * Lists tables, views, UBE objects and versions, and builds schema trees for a table, a view or
 * the formats of a TC object. Requests are built and sent by helpers inherited from
 * XMLQueryRequest, and the replies are parsed as DOM documents. The three list methods go through
 * getList, which collects the text of OBNM or NameObject children of F9860 elements. The structure
 * methods fetch a template and turn its COLUMN elements into SchemaObjectMetadata children of a
 * SchemaObjectNode. A table or view gives one node, while a TC gives one node per FORMAT value.
 */
package com.tibco.bw.palette.jde.design.util;

import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLQueryListUtil extends XMLQueryRequest {
	/**
	 * Factory for the nodes and metadata built from template replies.
	 */
	private JDEPluginUtil util = new JDEPluginUtil();

	/**
	 * @param connection
	 */
	public XMLQueryListUtil(JDEConnectionModel connection) {
		super(connection);
	}

	/**
	 * Get Table List
	 *
	 * @return List
	 * @throws Exception
	 */
	public List<String> getTableList() throws Exception {
		// The table and view listings differ only in the object type code passed to the request
		// builder.
		String strXML = createTablesXMLRequest("TBLE");
		List<String> businessfunctionlist = getList(strXML);
		return businessfunctionlist;
	}

	public List<String> getViewList() throws Exception {
		String strXML = createTablesXMLRequest("BSVW");
		List<String> businessfunctionlist = getList(strXML);
		return businessfunctionlist;
	}

	public List<String> getTCList() throws Exception {
		// The UBE listing uses a separate request builder with its own arguments, and its reply is
		// parsed the same way.
		String strXML = createTCXMLRequest("UBE",
				"5");
		List<String> businessfunctionlist = getList(strXML);
		return businessfunctionlist;
	}

	/**
	 * Shared by the three list methods. It is public, so a caller can also pass a request it built
	 * itself.
	 */
	public List<String> getList(String xmlReq) throws Exception {
		String response = getXMLResult(xmlReq);
		List<String> businessfunctionlist = getTableViewList(response);
		return businessfunctionlist;
	}

	/**
	 * Get Table Or View List
	 *
	 * @param strfinalXML
	 * @return List
	 * @throws Exception
	 */
	private List<String> getTableViewList(String strfinalXML) throws Exception {
		List<String> tblVwList = new ArrayList();
		Document xmlDocument = null;
		xmlDocument = getXMLDocument(strfinalXML);
		// Each F9860 element adds the text of every OBNM or NameObject child, so replies using
		// either element name give the same list. Order follows the document, and duplicates are
		// kept.
		NodeList TablesNodeList = xmlDocument
				.getElementsByTagName("F9860");
		int l_Tables_Cnt = TablesNodeList.getLength();
		for (int j = 0; j < l_Tables_Cnt; j++) {
			Node node = TablesNodeList.item(j);
			NodeList l_F9860_list = node.getChildNodes();
			for (int i = 0; i < l_F9860_list.getLength(); i++)
				if (l_F9860_list.item(i).getNodeName()
						.equals("OBNM")) {
					// The first child is the text node, so an empty OBNM element would make
					// getFirstChild return null.
					tblVwList.add(l_F9860_list.item(i).getFirstChild()
							.getNodeValue());
				} else if (l_F9860_list.item(i).getNodeName()
						.equals("NameObject")) {
					tblVwList.add(l_F9860_list.item(i).getFirstChild()
							.getNodeValue());
				}
		}

		return tblVwList;
	}

	/**
	 * Get Table or View Attribute as a List<SchemaObjectMetadata>
	 *
	 * @param name
	 * @param type
	 * @return List<SchemaObjectMetadata>
	 * @throws Exception
	 */
	public List<SchemaObjectMetadata> getTableStructure(String name, String type)
			throws Exception {
		String l_TemplReq = null;
		if ((name == null) || (name.equals("")))
			throw new Exception("The Table/View name can't be null.");
		else {
			// The check ignores case, and any other value, including an empty string, is treated
			// as a view. A null type throws before any request is made.
			if (type.toUpperCase().equals("TABLE")) {
				l_TemplReq = getTemplateXMLRequest(name,
						"OWTABLE");
			} else {
				l_TemplReq = getTemplateXMLRequest(name,
						"OWVIEW");
			}
			String l_Reply = executeXMLRequest(l_TemplReq);
			Document l_XMLDoc = getXMLDocument(l_Reply);

			SchemaObjectNode node = util.createSchemaObjectNode();
			node.setAttributeName(name);
			List<SchemaObjectMetadata> metadatalist = new ArrayList<SchemaObjectMetadata>();
			// Fills the node's children in place from the template reply.
			getTableAttributes(l_XMLDoc, node);

			((List) metadatalist).add(node);
			return metadatalist;

		}

	}

	/**
	 * Get Table Attributes
	 *
	 * @param xmlDocument
	 * @param snode
	 */
	private void getTableAttributes(Document xmlDocument, SchemaObjectNode snode) {
		NodeList l_ZtabNode = xmlDocument
				.getElementsByTagName("TABLE_NAME");

		l_ZtabNode.item(0).getAttributes()
				.getNamedItem("VALUE").getNodeValue();
		NodeList l_Ztabdef = xmlDocument
				.getElementsByTagName("ACTION");
		// Only the first ACTION element's direct COLUMN children are read. Each one is named
		// TABLE_ALIAS, so TABLE F0101 with ALIAS AN8 gives F0101_AN8, and all three attributes
		// must be present.
		if (l_Ztabdef.getLength() > 0) {
			Node l_List = l_Ztabdef.item(0);
			NodeList nodeList = l_List.getChildNodes();
			for (int j = 0; j < nodeList.getLength(); j++) {
				Node node = nodeList.item(j);
				if (node.getNodeName().equals("COLUMN")) {
					SchemaObjectMetadata metadata = util
							.createSchemaObjectMetadata();
					Node tblAttr = node.getAttributes().getNamedItem("TABLE");
					Node nameAttr = node.getAttributes().getNamedItem("ALIAS");
					metadata.setAttributeName(tblAttr.getNodeValue() + "_"
							+ nameAttr.getNodeValue());
					Node typeAttr = node.getAttributes().getNamedItem("TYPE");
					metadata.setAttributeType(typeAttr.getNodeValue());
					metadata.setLoop(false);
					metadata.setUse(true);
					snode.getChild().add(metadata);
					metadata.setParent(snode);
				}
			}
		}
	}

	/**
	 * Get All Format Attributes of the TC.
	 *
	 * @param tcName
	 * @param version
	 * @return List<SchemaObjectMetadata>
	 * @throws Exception
	 */
	public List<SchemaObjectMetadata> getTCAllFormatAttributes(String tcName,
			String version) throws Exception {
		// A null or empty name is rejected; version is passed on unchecked.
		if ((tcName == null) || (tcName.equals("")))
			throw new Exception("The TC name can't be null.");
		else {
			// The template is fetched once and reused for finding the formats and for extracting
			// each format's columns.
			Document tcTemplateXMLDocument = getTCTemplateXMLDocument(tcName,
					version);
			List<String> tcFormats = getTCFormats(tcTemplateXMLDocument);
			List<SchemaObjectMetadata> tclist = new ArrayList<SchemaObjectMetadata>();
			for (String format : tcFormats) {
				SchemaObjectNode createSchemaObjectNode = util.createSchemaObjectNode();
				// Each node is named tcName_format, for example R123_A for a format A.
				createSchemaObjectNode.setAttributeName(tcName + "_"
						+ format);
				getTCFormatAttributes(tcTemplateXMLDocument, format, createSchemaObjectNode);
				((List) tclist).add(createSchemaObjectNode);
			}
			return tclist;
		}
	}

	/**
	 * Get the XML document for the TC .
	 *
	 * @param tcName
	 * @param version
	 * @return Document
	 * @throws Exception
	 */
	private Document getTCTemplateXMLDocument(String tcName, String version)
			throws Exception {
		String l_TemplReq = null;
		l_TemplReq = getTCTemplateXMLRequest(tcName, version);
		String l_Reply = executeXMLRequest(l_TemplReq);
		Document xmlTCDocument = getXMLDocument(l_Reply);
		return xmlTCDocument;
	}

	/**
	 * Get all TC formats.
	 *
	 * @param xmlTCDocument
	 * @return List<String>
	 */

	private List<String> getTCFormats(Document xmlTCDocument) throws Exception {
		// Collects the distinct FORMAT values in first-seen order, so columns with formats A, B, A
		// give [A, B]. Every COLUMN element must carry a FORMAT attribute.
		List<String> fclist = new ArrayList<String>();
		NodeList tcDef = xmlTCDocument
				.getElementsByTagName("COLUMN");
		for (int i = 0; i < tcDef.getLength(); i++) {
			util.createSchemaObjectMetadata();
			String format = tcDef.item(i).getAttributes()
					.getNamedItem("FORMAT").getNodeValue();
			if (!fclist.contains(format)) {
				fclist.add(format);
			}
		}
		return fclist;
	}

	/**
	 * Get Format Attributes of the TC.
	 *
	 * @param xmlTCDocument
	 * @param format
	 * @param node
	 */
	private void getTCFormatAttributes(Document xmlTCDocument, String format, SchemaObjectNode node) {
		NodeList tcDef = xmlTCDocument
				.getElementsByTagName("COLUMN");
		// All COLUMN elements are scanned again for each format, so each column lands in exactly
		// one format's node, named NAME_ALIAS.
		for (int i = 0; i < tcDef.getLength(); i++) {
			if (format.equals(tcDef.item(i).getAttributes()
					.getNamedItem("FORMAT").getNodeValue())) {
				SchemaObjectMetadata metadata = util.createSchemaObjectMetadata();
				Node aliasAttr = tcDef.item(i).getAttributes()
						.getNamedItem("ALIAS");
				Node nameAttr = tcDef.item(i).getAttributes()
						.getNamedItem("NAME");
				metadata.setAttributeName(nameAttr.getNodeValue() + "_"
						+ aliasAttr.getNodeValue());
				Node typeAttr = tcDef.item(i).getAttributes()
						.getNamedItem("TYPE");
				metadata.setAttributeType(typeAttr.getNodeValue());
				metadata.setLoop(false);
				metadata.setUse(true);
				metadata.setParent(node);
				node.getChild().add(metadata);
			}
		}

	}

	/**
	 * Get the TC versions
	 *
	 * @param tcName
	 * @return List<String>
	 * @throws Exception
	 */
	public List<String> getTCVersions(String tcName) throws Exception {
		List<String> versionList = new ArrayList<String>();
		String xmlReq = createTCVersionXMLRequest(tcName);
		String response = getXMLResult(xmlReq);
		Document xmlDocument = getXMLDocument(response);
		// VERS elements are tried first, and Version elements are used only when there are none,
		// so the two are never mixed.
		NodeList l_F983051_list = xmlDocument
				.getElementsByTagName("VERS");
		if (l_F983051_list.getLength() == 0) {
			l_F983051_list = xmlDocument.getElementsByTagName("Version");
		}
		for (int i = 0; i < l_F983051_list.getLength(); i++) {

			if (l_F983051_list.item(i).getNodeName()
					.equals("VERS")) {

				// The version text is the element's first child, and an empty element would give
				// null here.
				versionList.add(l_F983051_list.item(i).getFirstChild()
						.getNodeValue());
			} else if (l_F983051_list.item(i).getNodeName().equals("Version")) {
				versionList.add(l_F983051_list.item(i).getFirstChild()
						.getNodeValue());
			}
		}
		// The list is empty when the reply contains neither VERS nor Version elements.
		return versionList;
	}
}
