/*
 * Converts a DOM Element into a dom4j Document by reparsing its string form, strips a prefix from
 * node values, and prints XiNode trees to standard output. printXiNode prints the root, then
 * recurses into children, adding two spaces per level. print shows a node's name, with its text
 * when the first child is untyped, and its attributes one level deeper.
 */
package com.tibco.plugin.salesforce.util;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.nodes.Attribute;

import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.w3c.dom.Element;

/**
 * utility methods to work with XML data.
 * 
 *
 */
public class XMLUtils extends AbstractDebugSupport{
	private final static String XML_HEAD = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>";
	private final static String INDENT = "  ";
	/**
	 * get a dom4j Document object by giving a org.w3c.dom.Element object.
	 * 
	 * @param element
	 *            the org.w3c.dom.Element object.
	 * @return dom4j Document object.
	 * @throws DocumentException
	 *             throw the document exception.
	 */
	public static Document asDom4jDocument(Element element)
	throws DocumentException {
		SAXReader saxReader = new SAXReader();
		Document document = null;
		
		// Reparses the element's toString text with an XML declaration prepended, so the result
		// holds only what that text contains; unparsable text surfaces as DocumentException.
		document = saxReader.read(new StringReader(XML_HEAD + element.toString()));
		// Debug printing failures are printed and swallowed, so the parsed document is still
		// returned.
		if (isDebug()) {
			try {
				(new XMLWriter(System.out, OutputFormat.createPrettyPrint()))
						.write(document);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return document;
	}
	
	public static String filterNodeValue(String nodeValue) {
		if (nodeValue == null) {
			return null;
		}
		// "ens:Account" becomes "Account"; with no colon, indexOf gives -1 and the whole string is
		// kept; only the first colon is cut, so "a:b:c" becomes "b:c".
		return nodeValue.substring(nodeValue.indexOf(':') + 1);
	}
	
	public static void printXiNode(XiNode xiNode){
		System.out.println();
		print(xiNode, INDENT);
		
		// The root prints at one indent and its children start at two.
		printXiNode(xiNode, INDENT + INDENT);
		System.out.println(); 
	}
	
	private static void printXiNode(XiNode xiNode, String indent){
		Iterator<?> iter = xiNode.getChildren();
		if(iter != null){
			while(iter.hasNext()){
				XiNode node = (XiNode) iter.next();
				// Nodes with a null type are skipped here; print shows such a first child as its
				// parent's text value.
				if(node.getType() != null){
					print(node, indent);				
					printXiNode(node, indent + INDENT);
				}
			}
		}
	}
	
	private static void print(XiNode node, String indent){
		if(node.getFirstChild() != null && node.getFirstChild().getType() == null){
			System.out.println(indent + node.getName() + " = " + node.getStringValue());
		}else{
			System.out.println(indent + node.getName());
		}	
		Iterator<?> iter2 = node.getAttributes();
		while(iter2.hasNext()){
			Attribute attr = (Attribute) iter2.next();
			System.out.println(indent + INDENT + "@" + attr.getName() + " = " + attr.getStringValue());
			
		}
	}
}
