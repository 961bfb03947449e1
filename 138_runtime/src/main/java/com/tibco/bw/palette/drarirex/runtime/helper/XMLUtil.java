/*
 * Static helpers for XML in the runtime: parsing a string into a node through a genxdm
 * DocumentHandler, finding a child element, writing a document back to a UTF-8 string, building a
 * document with one empty root, and pretty-printing. serializeNodeWithPrettyFormat runs the
 * platform serializer and then formatXml, which reparses the text through DOM and reindents it.
 * Null inputs mostly yield null. The exceptions are generateEmptyDocument, which rejects them, and
 * formatXml, which throws on text it cannot parse.
 */
package com.tibco.bw.palette.drarirex.runtime.helper;

import com.tibco.bw.runtime.util.XMLUtils;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLUtil {

	/**
	 * Wraps the string in a SAX InputSource and lets the handler build the node tree; a null
	 * handler or null string returns null without parsing.
	 */
	public static <N> N parseDocument(DocumentHandler<N> ddhandler, String xmlData) {
		if ((ddhandler == null) || (xmlData == null)) {
			return null;
		}
		N xdoc = null;
		try {
			InputSource is = new InputSource(new StringReader(xmlData));
			xdoc = ddhandler.parse(is, null);
		} catch (Exception e) {
			// unparsable data yields null
		}

		return xdoc;
	}

	/**
	 * Gets the named child, and returns the String value, or "" if absent.
	 */
	public static <N> String getChildStringValue(Model<N> model, N Node, String childName) {
		// A missing child and any null argument both give "", because getChildByName returns null
		// in those cases.
		N childNode = getChildByName(model, Node, childName);
		return childNode == null ? "" : model.getStringValue(childNode);
	}

	/**
	 * Gets the named child.
	 */
	public static <N> N getChildByName(Model<N> model, N Node, String childName) {
		if ((model == null) || (Node == null) || (childName == null)) {
			return null;
		}
		// The namespace argument is passed as null, so only the local name is supplied; when
		// several children share the name, only the first is returned.
		Iterable<N> it = model.getChildElementsByName(Node, null, childName);
		if (it.iterator().hasNext()) {
			N childNode = it.iterator().next();
			return childNode;
		}
		return null;
	}
	
	/**
	 * Writes the node as UTF-8 bytes in memory and decodes them with the same charset, so the
	 * string matches the written encoding; failures are printed and then rethrown to the caller.
	 */
	public static <N> String serializeDocument(DocumentHandler<N> drariRexDocumentHandler, N xDoc) throws Exception {
		if (drariRexDocumentHandler == null || xDoc == null) {
			return null;
		}
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream ();
			drariRexDocumentHandler.write(stream, xDoc, "UTF-8");
			String s1 = stream.toString("UTF-8");
			return s1;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Builds a document holding one empty root element in the given namespace, with the prefix
	 * "nsroot"; a null or empty root name throws IllegalArgumentException, while a null namespace
	 * is passed on unchanged.
	 */
	public static <N> N generateEmptyDocument(ProcessingContext<N> processingContext, String rootElement, String namespace) {
		if (null == processingContext || null == rootElement || "".equals(rootElement)) {
			throw new IllegalArgumentException();
		} 
		final FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		try {
			builder.startDocument(null, "xml");
			builder.startElement(namespace, rootElement, "nsroot");
			builder.endElement();
			builder.endDocument();
			N xDoc = builder.getNode();
			return xDoc;
		} catch (Exception e) {
			// Builder failures surface unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Serializes with the platform helper, then tries to reindent; null or empty output, or any
	 * formatting failure, returns the unformatted text instead.
	 */
	public static <N> String serializeNodeWithPrettyFormat(N node, ProcessingContext<N> processingContext) {
		String xmlString = null;
		xmlString = XMLUtils.serializeNode(node,processingContext);
		try {
			if (xmlString == null || xmlString.length() == 0) {
				return xmlString;
			}
			xmlString = XMLUtil.formatXml(xmlString);
		} catch (Exception ex) {
			return xmlString;
		}
		return xmlString;
	}
	
	/**
	 * Parses the text into a DOM and copies it through an identity transformer with indenting on
	 * and four spaces per level; for example <a><b/></a> comes back with <b/> on its own line,
	 * indented four spaces.
	 */
	public static String formatXml(String xmlText) throws Exception {
		// the platform's own transformer, which takes "indent-number" (one found on the class path may not)
		TransformerFactory transformerFactory = TransformerFactory.newDefaultInstance();
	    transformerFactory.setAttribute("indent-number", 4);   
	    Transformer transformer = transformerFactory.newTransformer();
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    StreamResult result = new StreamResult(new StringWriter());
	    
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    // reject DOCTYPE declarations to keep external entities out
	    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    // Entity references stay as references rather than being replaced by their text.
	    factory.setExpandEntityReferences(false);
	    DocumentBuilder builder = factory.newDocumentBuilder();
	    StringReader strReader = new StringReader(xmlText);
	    InputSource source = new InputSource(strReader);
	    Document document = builder.parse(source);
	    
	    DOMSource domSource = new DOMSource(document);
	    transformer.transform(domSource, result);
	    String xmlString = result.getWriter().toString();
		return xmlString;
	}

}
