/*
 * Builds DOM parsers and documents, turns XML strings into root elements, picks out direct child
 * elements by namespace URI and local name, and masks the connection password in request XML
 * before it is shown. createDocument and stringToElement both go through createDocumentBuilder,
 * which makes a new factory on every call and shares no state between calls. The child-element
 * lookups all go through the three-argument getChildElements, where a null or empty filter means
 * no filter.
 */
package com.tibco.bw.palette.jde.runtime.util;

import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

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
	 * Returns the root element of the parsed string; any failure, including malformed XML or a
	 * null input string, comes back wrapped in a RuntimeException.
	 */
	public static Element stringToElement(String xmlString, boolean NSAware,
			ClassLoader cl) {
		Element element = null;
		try {
			DocumentBuilder builder = createDocumentBuilder(NSAware, cl);                        
                        Document doc = builder.parse(new InputSource(new StringReader(xmlString)));      
                        element = doc.getDocumentElement();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return element;
	}

	/**
	 * Returns null if the builder cannot be created, after printing the stack trace.
	 */
	public static DocumentBuilder createDocumentBuilder(boolean NSAware,ClassLoader cl) {
                    DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
                    dbf.setNamespaceAware(NSAware);
                    // Keep the parser from resolving external entities and DTDs
                    try {
                        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    } catch (ParserConfigurationException e) {
                        // The first unsupported feature jumps here and skips the setFeature calls
                        // after it, but a builder is still created from the factory.
                        e.printStackTrace();
                    }
                    DocumentBuilder builder=null;
		try {
			builder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
                    return builder;
	}

	/**
	 * Returns every direct element child, in document order.
	 */
	public static List<Element> getChildElements(Node node) {
		return getChildElements(node, null, null);
	}

	/**
	 * Matches on local name only, whatever the namespace.
	 */
	public static List<Element> getChildElements(Node node, String name) {
		return getChildElements(node, null, name);
	}

	/**
	 * Returns an empty list, never null, when the node is null, is not an element, or has no
	 * children; only direct children are examined, never deeper descendants.
	 */
	public static List<Element> getChildElements(Node node, String namespace,
			String name) {
		List<Element> list = new ArrayList<Element>();
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE
				&& node.hasChildNodes()) {
			// Collect the child elements that match the namespace URI and
			// local name, or all child elements when neither is given.
                        NodeList children= node.getChildNodes();
                        // An empty string counts the same as null, so getChildElements(node, "",
                        // "") returns every element child.
                        boolean checkNs=(namespace != null && namespace.length() > 0);
                        boolean checkName=(name!=null && name.length()>0);
                        for(int i=0;i<children.getLength();i++){
                            Node cNode=children.item(i);
                            if(cNode.getNodeType()==Node.ELEMENT_NODE){
                                if(checkNs && checkName){
                                    // getLocalName is null for elements from a parser that is not
                                    // namespace-aware, so a name filter matches nothing on a tree
                                    // that stringToElement built with NSAware false.
                                    if(namespace.equals(cNode.getNamespaceURI()) &&
                                            name.equals(cNode.getLocalName())){
                                        list.add((Element)cNode);
                                        continue;
                                    }
                                }
                            else if(checkNs){
                                    if(namespace.equals(cNode.getNamespaceURI())){
                                        list.add((Element)cNode);
                                        continue;
                                    }
                                }else if(checkName){
                                    if(name.equals(cNode.getLocalName())){
                                        list.add((Element)cNode);
                                        continue;
                                    }
                                }else{
                                    list.add((Element)cNode);
                                   
                                }            }
                        }
		} else
			return list;
                return list;
	}

	public static Element getFirstChildElement(Node node, String namespace,
			String name) {
                // Example: with children b, c, b and name "b", the list holds both b elements and
                // the first one is returned; with no match the result is null.
                List<Element> list = getChildElements(node, namespace, name);
		return list.size() > 0 ? list.get(0) : null;
	}
	
	
	/**
	 * Replaces every occurrence of the exact text pwd='secret', or of the password XML-escaped, with
	 * pwd='***' when the password is secret. Other quoting or spacing is left unchanged. A null
	 * shared resource throws.
	 */
	public static String obfuscatePasswordInXMLRequest(String xmlRequest,JDEConnectionResource sharedResource){
            String tempXMLRequest=xmlRequest;
            String passwordStr="pwd='" + sharedResource.getPassword() + "'";
            String obfuscatePasswordStr="pwd='***'";
            // The plain password is replaced first; when escaping leaves the password unchanged,
            // the second replace below finds nothing left to replace.
            tempXMLRequest=tempXMLRequest.replace(passwordStr, obfuscatePasswordStr);
            // the requests carry the password XML-escaped
            tempXMLRequest=tempXMLRequest.replace("pwd='" + JDEQueryListRestriveUtil.escapeXmlAttribute(sharedResource.getPassword()) + "'", obfuscatePasswordStr);
            return tempXMLRequest;
        }
        
}
