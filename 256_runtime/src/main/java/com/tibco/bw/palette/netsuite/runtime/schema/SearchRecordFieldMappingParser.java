/*
 * Answers search-record mapping lookups from SearchRecordFieldMapping.xml in the WSDL directory,
 * parsed into one DOM held in a static field shared by all instances. Each lookup is two-step
 * XPath: find the SearchRecord of the matching Version by type, take its id, then read the
 * RecordList of /NetSuites/SearchRecords/SearchRecord with that id. The first instance parses the
 * file and later ones reuse it; a failed parse is only logged and leaves the document null, so the
 * next instance tries again.
 */
package com.tibco.bw.palette.netsuite.runtime.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SearchRecordFieldMappingParser {
	private static String XMLName = "SearchRecordFieldMapping.xml";

	/**
	 * Null until a parse succeeds; once set it is never reloaded.
	 */
	private static Document doc;

	/**
	 * Reassigned on every init call, even when the document is already loaded.
	 */
	public static String WSDL_DIR = null;
	private ILogger logger;

	public static SearchRecordFieldMappingParser newInstance(ILogger logger) {
		return new SearchRecordFieldMappingParser(logger);
	}

	private SearchRecordFieldMappingParser(ILogger logger) {
		this.logger = logger;
		this.init();
	}

	/**
	 * Refreshes WSDL_DIR each time but reloads only when doc is null, so a changed directory has
	 * no effect after a successful load.
	 */
	public void init() {
		WSDL_DIR = EnvUtils.getWSDLDirectory();
		if (doc == null) {
			this.loadDocument();
		}
	}

	private void loadDocument() {
		// WSDL_DIR and the file name are joined directly, with no separator added between them.
		File xml = new File(WSDL_DIR + XMLName);

		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setNamespaceAware(true);
		DocumentBuilder builder;
		try {
			// Do not resolve external entities while parsing the mapping file
			domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			domFactory.setExpandEntityReferences(false);
			builder = domFactory.newDocumentBuilder();
			doc = builder.parse(xml);
		} catch (Exception e) {
			// The exception is swallowed after logging, so construction still succeeds with doc
			// left null.
			logger.error(e, e.getMessage());
		}
	}

	public String[] getRefRecordList(String version, String searchRecord) throws XPathExpressionException {

		String versionPath = "/NetSuites/Version[@no='" + version + "']/SearchRecord[@type='" + searchRecord + "']";
		Object versionObj = XPathFactory.newInstance().newXPath().compile(versionPath).evaluate(doc,
				XPathConstants.NODE);

		// No matching Version/SearchRecord pair is reported as an XPathExpressionException
		// carrying the expression and document URI.
		if (versionObj == null) {
			throw new XPathExpressionException(
					"XML evaluate result is null. " + "evaluate expression is " + versionPath + " in " + doc.getBaseURI());
		}
		if (versionObj instanceof Element) {
			Element versionEL = (Element) versionObj;
			String elementPath = "/NetSuites/SearchRecords/SearchRecord[@id='" + versionEL.getAttribute("id")
					+ "']/RecordList/Record";
			System.out.println(elementPath);

			NodeList list = (NodeList) XPathFactory.newInstance().newXPath().compile(elementPath).evaluate(doc,
					XPathConstants.NODESET);

			List<String> result = new ArrayList<String>();
			for (int i = 0; i < list.getLength(); i++) {
				// Skips text, comment and other non-element nodes; a Record without a name
				// attribute adds an empty string, as DOM getAttribute does for absent attributes.
				if (!(list.item(i) instanceof Element))
					continue;
				Element el = (Element) list.item(i);
				String name = el.getAttribute("name");
				result.add(name);
			}
			return result.toArray(new String[result.size()]);
		}
		return null;
	}

	/**
	 * Returns every attribute of the named Record plus a "fieldsMap" entry mapping each child
	 * element's name to its value; e.g. a Record with name="C" type="x" and child name="a"
	 * value="b" gives {name=C, type=x, fieldsMap={a=b}}.
	 */
	public Map<String, Object> getRefRecordFields(String version, String searchRecord, String recordName)
			throws XPathExpressionException {

		String versionPath = "/NetSuites/Version[@no='" + version + "']/SearchRecord[@type='" + searchRecord + "']";
		Object versionObj = XPathFactory.newInstance().newXPath().compile(versionPath).evaluate(doc,
				XPathConstants.NODE);
		if (versionObj == null) {
			throw new XPathExpressionException(
					"XML evaluate result is null. " + "evaluate expression is " + versionPath + " in " + doc.getBaseURI());
		}
		if (versionObj instanceof Element) {
			Element versionEL = (Element) versionObj;
			String elementPath = "/NetSuites/SearchRecords/SearchRecord[@id='" + versionEL.getAttribute("id")
					+ "']/RecordList/Record[@name='" + recordName + "']";
			Object obj = XPathFactory.newInstance().newXPath().compile(elementPath).evaluate(doc, XPathConstants.NODE);

			// A record not listed under the resolved SearchRecord gives null rather than an
			// exception.
			if (obj == null || !(obj instanceof Element))
				return null;

			Map<String, Object> fieldMap = new HashMap<String, Object>();
			Element el = (Element) obj;
			NamedNodeMap attrList = el.getAttributes();
			for (int i = 0; i < attrList.getLength(); i++) {
				Node n = attrList.item(i);
				if (n.getNodeType() == Node.ATTRIBUTE_NODE)
					fieldMap.put(n.getNodeName(), n.getNodeValue());
			}

			Map<String, String> map = new HashMap<String, String>();
			NodeList subList = el.getChildNodes();
			// Children sharing a name attribute overwrite each other, so the last one wins.
			for (int i = 0; i < subList.getLength(); i++) {
				if (!(subList.item(i) instanceof Element))
					continue;

				Element subEL = (Element) subList.item(i);
				map.put(subEL.getAttribute("name"), subEL.getAttribute("value"));
			}
			// Put after the attribute loop, so it replaces any attribute that is itself named
			// fieldsMap.
			fieldMap.put("fieldsMap", map);

			return fieldMap;
		}
		return null;
	}
}
