package com.tibco.bw.tools.install.task;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.condition.Condition;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An Ant condition that compares two XML documents, given either as strings or as files.
 * Formatting, comments and namespace declarations are ignored.<br>
 * <br>
 * The comparison takes
 * <ul>
 * <li>Element names expanded with their namespace URI, <code>{namespaceURI}localName</code></li>
 * <li>Attribute names and values</li>
 * <li>Text content of leaf elements</li>
 * </ul>
 * into consideration.
 */
public class XMLCompare implements Condition {

	private String xml1;			//contents of xml string
	private String xmlFile1; 		//path to xml file 1
	
	private String xml2;			//contents of xml string
	private String xmlFile2;		//path to xml file 2
	
	private DocumentBuilderFactory factory = null;
	private DocumentBuilder builder = null;

	/**
	 * Holds the outcome of the last eval call.
	 */
	boolean result = false;
	/**
	 * Set the string
	 * @param xml1
	 */
	public void setXML1(String xml1) {
		this.xml1 = xml1;
	}

	/**
	 * Set the Path of the file
	 * @param xmlFile1
	 */
	public void setXMLFile1(String xmlFile1) {
		this.xmlFile1 = xmlFile1;
	}
	

	/**
	 * Set the string
	 * @param xml2
	 */
	public void setXML2(String xml2) {
		this.xml2 = xml2;
	}

	/**
	 * Set the Path of the file
	 * @param xmlFile2
	 */
	public void setXMLFile2(String xmlFile2) {
		this.xmlFile2 = xmlFile2;
	}

	/**
	 * Evaluate whether the two XML strings are the same.
	 * Return true if they match
	 */
	public boolean eval() throws BuildException {
		
		String xmlStr1 = null;
		String xmlStr2 = null;
		File xmlFile = null;

		//If XML1 string is provided, take it as is	
		if(xml1 != null) {
			xmlStr1 = xml1;
			
		}else { //look for XML File 1
			if(xmlFile1 != null) {
				xmlFile = new File(xmlFile1);
				//Check if the file exists, else error
				if(!xmlFile.exists()) {
					throw new BuildException("File " + xmlFile1 + "  does not exist");
				}
				
				xmlStr1 = readFile(xmlFile);
				
			}else {
				throw new BuildException("Both xml1 and xmlFile1 are null. Specify either one");
			}
		}
			
		//If XML2 string is provided, take it as is	
		if(xml2 != null) {
			xmlStr2 = xml2;
			
		}else { //look for XML File 2
			if(xmlFile2 != null) {
				xmlFile = new File(xmlFile2);
				//Check if the file exists, else error
				if(!xmlFile.exists()) {
					throw new BuildException("File " + xmlFile2 + "  does not exist");
				}
				
				xmlStr2 = readFile(xmlFile);
				
			}else {
				throw new BuildException("Both xml2 and xmlFile2 are null. Specify either one");
			}
		}
		
		try {
		
			configureBuilder();
	
	        // getBytes uses the platform default charset, the same one readFile uses to decode.
	        Document xml1 = builder.parse(new ByteArrayInputStream(xmlStr1.getBytes()));
	        String serializedStr1 = serialize(xml1);
	        
	        Document xml2 = builder.parse(new ByteArrayInputStream(xmlStr2.getBytes()));
	        String serializedStr2 = serialize(xml2);
	        
	        result = serializedStr1.equals(serializedStr2);
			
		}catch(Throwable e) {
			e.printStackTrace();
			// Parse failures make the condition false rather than failing the build. Missing
			// inputs, by contrast, throw.
			result = false;
		}
		
		return result;
	}
	
	private void configureBuilder() throws Exception {
		if(factory == null) {
			factory = DocumentBuilderFactory.newInstance();
			//Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		
		// Namespace awareness is needed for getNamespaceURI and getLocalName to return values.
		// Coalescing merges CDATA into text, so CDATA and escaped text compare equal. These
		// settings only matter before the builder is first created.
		factory.setNamespaceAware(true);
        factory.setCoalescing(true);
        factory.setIgnoringElementContentWhitespace(true);
        factory.setIgnoringComments(true);
        
		if(builder == null) {
			builder = factory.newDocumentBuilder();
		}
	}
	
	private String readFile(File xmlFile) throws BuildException {
		try {
			byte[] filebytes = new byte[(int) xmlFile.length()];
		    
			FileInputStream inputStream = new FileInputStream(xmlFile);
		    inputStream.read(filebytes);
		    inputStream.close();
		    
		    String xmlStr = new String(filebytes);
		    
		    return xmlStr;
		}catch(Throwable e) {
			e.printStackTrace();
			throw new BuildException(e);
		}
	}
	
	private String serialize(Document dom) {
		
		StringBuffer xmlStr = new StringBuffer();
		
		Element rootElement = dom.getDocumentElement();
		appendElement(rootElement, xmlStr);
		
		return xmlStr.toString();
	}
	
	private void appendElement(Element element, StringBuffer xmlStr) {
		
		boolean hasChildElements = false; //Say no and be surprised if it 
										  //turns out, it has child elements
		if(element.getNamespaceURI() != null) {
			// The canonical form is "<{uri}local attr="value">text</{uri}local>". For example, <p:a
			// xmlns:p="u" x="1">t</p:a> becomes "<{u}a x="1">t</{u}a>". The closing tag carries a
			// slash so that nesting and siblings serialize differently.
			xmlStr.append("<{").append(element.getNamespaceURI()).append("}").
			   append(element.getLocalName());
		}else {
			xmlStr.append("<{}").append(element.getLocalName());
		}
		
		NamedNodeMap attrs = element.getAttributes();
		if(attrs != null) {
			int attrsLen = attrs.getLength();
			for(int i=0; i<attrsLen; i++) {
				Attr attr = (Attr)attrs.item(i);
				
				// Any attribute whose qualified name starts with "xmlns" is skipped. Attribute
				// prefixes are kept, so p:x and q:x differ even when bound to the same URI.
				if(!attr.getName().startsWith("xmlns")) {
					xmlStr.append(" ").append(attr.getName()).append("=\"").
					append(attr.getValue().replace("&", "&amp;").replace("\"", "&quot;")).append("\"");
				}
			}
		}
		
		
		xmlStr.append(">");		
		
		NodeList childs = element.getChildNodes();
		int childsLen = childs.getLength();
		
		//look for any child elements
		for(int i=0; i<childsLen; i++) {
			Node child = childs.item(i);
			short childType = child.getNodeType();
			if(childType == Node.ELEMENT_NODE) {
				hasChildElements = true;
				appendElement((Element)child, xmlStr);				
			}
		}
		
		//If no child elements found, this is a leaf node - so lets
		//get the node text value
		if(!hasChildElements) {
			// Only leaf elements contribute text, so whitespace between child elements never
			// counts. A leaf's surrounding whitespace does count: "<a> x </a>" differs from
			// "<a>x</a>".
			xmlStr.append(element.getTextContent());
		}
		
		if(element.getNamespaceURI() != null) {
			xmlStr.append("</{").append(element.getNamespaceURI()).append("}").
		   	append(element.getLocalName()).append(">");
		}else {
			xmlStr.append("</{}").append(element.getLocalName()).append(">");
		}
		
		
	}

}
