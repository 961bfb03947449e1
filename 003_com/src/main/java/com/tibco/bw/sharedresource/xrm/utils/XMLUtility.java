/*
 * DOM helpers that build parsers, parse strings into elements, serialize documents back to text
 * and select child elements by namespace and local name. Parser and transformer factories are
 * loaded by explicit implementation class name through a supplied class loader. createDocument and
 * stringToElement both obtain their builder from createDocumentBuilder, and getFirstChildElement
 * reuses the filtering in getChildElements.
 */
package com.tibco.bw.sharedresource.xrm.utils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLUtility {
	
	public static Document createDocument(boolean NSAware, ClassLoader cl) {
		DocumentBuilder builder = createDocumentBuilder(NSAware, cl);
		Document doc = builder.newDocument();
		return doc;
	}

	/**
	 * Returns only the root element; every parse error is rethrown wrapped in a RuntimeException.
	 */
	public static Element stringToElement(String xmlString, boolean NSAware, ClassLoader cl) {
		try {
			DocumentBuilder builder = createDocumentBuilder(NSAware, cl);
			Document doc = builder.parse( new InputSource( new StringReader( xmlString ) ) );
			return doc.getDocumentElement();
		} catch(Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public static DocumentBuilder createDocumentBuilder(boolean NSAware, ClassLoader cl) {
		// A null loader falls back to the current thread's context class loader.
		cl = cl == null ? Thread.currentThread().getContextClassLoader() : cl;
		// Names the implementation class directly instead of using the default factory lookup, so
		// that class must be loadable through cl.
		DocumentBuilderFactory dbf = 
		DocumentBuilderFactory.newInstance("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", cl);
		 dbf.setNamespaceAware(NSAware);
		 DocumentBuilder builder = null;
		 try {
			 // keep external entities and external DTDs out of parsed documents
			 dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			 dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			 builder = dbf.newDocumentBuilder();  
		 } catch (ParserConfigurationException e) {
			 // If a feature is rejected, the exception is only printed and this method returns
			 // null, so callers receive null instead of a builder.
			 e.printStackTrace();
		 }
		 return builder;
	}

	/**
	 * Runs an identity transform with default output settings; cl is passed as given and is not
	 * replaced with the context loader here.
	 */
	public static String convertToString(Document doc, ClassLoader cl) {
		try {
			DOMSource domSource = new DOMSource(doc);
			TransformerFactory transformerFactory =
			TransformerFactory.newInstance("com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl", cl);
			Transformer transformer = transformerFactory.newTransformer();
			StringWriter sw = new StringWriter();
			StreamResult sr = new StreamResult(sw);
			transformer.transform(domSource, sr);
			String text = sw.toString();
			return text;
		} catch(Exception ex) {
			throw new RuntimeException(ex);
		}
	}	
	
	public static List<Element> getChildElements(Node node) {
		return getChildElements(node, null, null);
	}
	
	/**
	 * Matches on local name in any namespace.
	 */
	public static List<Element> getChildElements(Node node, String name) {
		return getChildElements(node, null, name);
	}
	
	/**
	 * A null or empty namespace or name means that filter is skipped. For example, ("", "a")
	 * returns every child element whose local name is "a". Only direct children are checked, in
	 * document order. A null or non-element node, or one without children, gives an empty list.
	 * getLocalName is null on elements built without namespace awareness, so a name filter matches
	 * none of them.
	 */
	public static List<Element> getChildElements(Node node, String namespace, String name) {
		List<Element> list = new ArrayList<Element>();
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE && node.hasChildNodes()) {
			NodeList children = node.getChildNodes();
			boolean checkNs = namespace != null && namespace.length() > 0;
			boolean checkName = name != null && name.length() > 0;
			for (int i = 0; i < children.getLength(); i++) {
				Node cNode = children.item(i);
				if (cNode.getNodeType() == Node.ELEMENT_NODE) {
					boolean match = true;
					if (checkNs && checkName) {
						match = namespace.equals(cNode.getNamespaceURI()) && name.equals(cNode.getLocalName());
					} else if (checkNs) {
						match = namespace.equals(cNode.getNamespaceURI());
					} else if (checkName) {
						match = name.equals(cNode.getLocalName());
					} else {
						match = true;
					}
					if (match) {
						list.add((Element)cNode);
					}
				}
			}
			return list;
		} else {
			return list;
		}
	}

	
	/**
	 * Returns null when no child matches.
	 */
	public static Element getFirstChildElement(Node node, String namespace, String name) {
		List<Element> list = getChildElements(node, namespace, name);
		return list.size() > 0 ? list.get(0) : null;
	}	
}
