/*
 * Loads a record mapping XML file from the WSDL directory into a static DOM that all instances
 * share, then answers lookups between record ids and record names. newInstance builds an instance
 * whose constructor calls init, which resolves the directory and parses the file only when no
 * document is loaded yet; a parse error is logged. Each lookup reruns the /NetSuites/Record query
 * through getAllRecords to build a fresh id-to-name map, then searches that map.
 */
package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NotificationRecordMappingParser {
	/**
	 * The path is formed by plain concatenation with WSDL_DIR, with no separator added between
	 * them.
	 */
	private static String XMLName = "NotificationRecordMapping.xml";
	private static org.w3c.dom.Document doc;
	public static String WSDL_DIR = null;
	private ILogger logger;
	
	public static NotificationRecordMappingParser newInstance(final ILogger logger) {
		return new NotificationRecordMappingParser(logger);
	}
	
	private NotificationRecordMappingParser(final ILogger logger) {
		this.logger = logger;
		init();
	}
	
	public void init() {
		WSDL_DIR = EnvUtils.getWSDLDirectory();
		// Later init calls refresh WSDL_DIR but reuse the document already parsed, so the file is
		// read only once per class load.
		if (doc == null)
			loadDocument();
	}
	
	private void loadDocument() {
		final File xml = new File(WSDL_DIR + XMLName);
		final DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance(); 
		domFactory.setNamespaceAware(true);
		try {
			final DocumentBuilder builder = domFactory.newDocumentBuilder();
			doc = builder.parse(xml);
		} catch (final Exception e) {
			logger.error(e, " The file :" + WSDL_DIR + XMLName + " parse failed !" +e.getMessage());
		} 
	}
	
	/**
	 * Keys are the id attributes and values the name attributes; an absent attribute yields an
	 * empty string, and when two records share an id the later one in document order wins.
	 */
	public Map<String, String> getAllRecords() throws Exception  {
		final XPathFactory factory  =  XPathFactory.newInstance();
		final XPath xpath  =  factory.newXPath();
		final XPathExpression expr  =  xpath.compile("/NetSuites/Record");
		
		final NodeList nodes  =   (NodeList)expr.evaluate(doc,XPathConstants.NODESET); 
		
		final Map<String, String> map  =  new HashMap<String, String>();
		
		for(int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			
			if(node instanceof Element) {
				final Element el = (Element)node;
				
				final String id = el.getAttribute("id");
				final String name = el.getAttribute("name");
				map.put(id,name);
			}
		}
		return map;
	}
	
	/**
	 * Ids match case-insensitively, but each result key keeps the caller's spelling: "CUSTOMER"
	 * against a configured id "customer" stores "CUSTOMER" with that record's name. A null or
	 * empty array returns an empty map without querying the document.
	 */
	public Map<String, String> filterValidRecordTypes(final String[] xsdTypes) throws Exception  {
		final Map<String, String> map  =  new HashMap<String, String>();
		
		if (xsdTypes != null && xsdTypes.length > 0) {
			final Map<String, String> configurationMap = getAllRecords();
			String key;
			for (final String xsdType:xsdTypes) {
				for (final Iterator<String> itr = configurationMap.keySet().iterator();itr.hasNext();) {
					key = itr.next();
					if (key.equalsIgnoreCase(xsdType)) {
						map.put(xsdType, configurationMap.get(key));
					}
				}
			}
		}
		return map;
	}
	
	/**
	 * This lookup is case-sensitive and returns null for an unknown id.
	 */
	public String convertToName(final String id) throws Exception  {
		final Map<String, String> map  =  getAllRecords();
		final String name = map.get(id);
		return name;
	}
	
	/**
	 * Returns the first id whose name matches ignoring case, in HashMap order, so with duplicate
	 * names the pick is unspecified; returns an empty string for no match or for a null or empty
	 * name.
	 */
	public String convertToId(final String name) throws Exception  {
		if (name != null && name.length() > 0) {
			final Map<String, String> map  =  getAllRecords();
			for (final Iterator<String> itr = map.keySet().iterator();itr.hasNext();) {
				String key = itr.next();
				if (name.equalsIgnoreCase(map.get(key))) {
					return key;
				}
			}
		}
		return "";
	}
}
