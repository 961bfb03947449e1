/*
 * Reads XSD metadata with dom4j and answers schema questions about it: the target namespace, the
 * enumeration values of a named declaration, the complex types that extend ens:sObject, and the
 * field names of one such object type. It can also write text into the first element with a given
 * name. Each method builds a fresh reader from newSAXReader and parses its input anew, so no
 * parsed state is shared between calls. The XPath tests use name(), which compares the full
 * qualified name, so 'complexType' matches only elements written without a prefix.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class AsyncApiXSDParser {	
	
	/**
	 * Local names of built-in XSD simple types, given without any namespace prefix.
	 */
	public static final String[] STANDARD_XSD_TYPE={ "string","integer","int", "long","float","double","decimal","boolean", "date","dateTime","time","base64Binary","hexBinary"};

	public String getTargetNamespace(String metadataString) throws DocumentException {
		Element root=this.getXSDDocument(metadataString).getRootElement();
		// attributeValue gives null when the root has no targetNamespace attribute.
		return root.attributeValue("targetNamespace");
	}
	
	/**
	 * Creates a reader that does not resolve external entities or DTDs.
	 */
	private SAXReader newSAXReader() {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// the underlying parser does not support these features; keep its defaults
		}
		return reader;
	}
	
	public Document getXSDDocument(String metadataString) throws DocumentException {
		SAXReader reader = newSAXReader();
		// The input is already characters, so an encoding named in the XML prolog does not affect
		// decoding.
		Document metadata = reader.read(new StringReader(metadataString));
		return metadata;
	}
	
	/**
	 * Appends the text to the first element with the given name.
	 */
	public void findAndAddValue(Element root, String name, String value) {
		// Matches come in document order and the first one is used; when nothing matches, get(0)
		// throws IndexOutOfBoundsException before any change is made.
		Element found = (Element) root.selectNodes("//*[name() = '" + name + "']").get(0);
		// addText appends after the existing children and text, so earlier content is kept.
		found.addText(value);
	}
	
	/**
	 * Replaces the content of the first element with the given name by the text.
	 */
	public void findAndReplaceChildren(Element root, String name, String value) {
		Element found = (Element) root.selectNodes("//*[name() = '" + name + "']").get(0);
		// clearContent drops child nodes and text but keeps the element's attributes.
		found.clearContent();
		found.addText(value);
	}
	
	/**
	 * Returns the enumeration values declared under the element with the given name.
	 */
	public String[] getEnumFromSimpleType(InputStream  inputStream,String elementName) throws DocumentException  {
		Document doc = null;
		String[] enums;
		int i=0;
		try {
			SAXReader saxReader = newSAXReader();
	        doc = saxReader.read(inputStream);
	        Element root = doc.getRootElement();
	        // Takes the first element anywhere whose name attribute equals elementName, then every
	        // enumeration below it; for a simpleType "Status" with enumerations A and B the result
	        // is {"A", "B"}.
	        List<Node> elements = root.selectSingleNode("//*[@name='"+elementName+"']").selectNodes(".//*[name() = 'enumeration']");
	        // The pattern selects only elements, so the array is filled exactly to its length.
	        enums= new String[elements.size()];
	        for (Node ele1 : elements) {
	            if (Node.ELEMENT_NODE == ele1.getNodeType()) {
	                Element baseEl = (Element) ele1;
	                enums[i]=baseEl.attributeValue("value");
	                i++;
	            }
	        }
	        
			
		}catch (DocumentException e) {
			
			throw e;
		}
		return enums;
	}

	/**
	 * Returns the names of all complex types extending ens:sObject.
	 */
	public String[] getSalesforceObjects(InputStream  is) throws DocumentException  {
		Document doc = null;
		Node bele = null;
		String[] sObjects;
		try {
			SAXReader otherSaxReader = newSAXReader();
	        doc = otherSaxReader.read(is);
	        Element root = doc.getRootElement();
	        // Collects complexType elements at any depth, nested ones included.
	        List<Node> elements = root.selectNodes("//*[name() = 'complexType']");
	        List<String> sObjectList = new ArrayList<String>();
	        sObjects= new String[elements.size()];
	        for (Node ele1 : elements) {
	            if (Node.ELEMENT_NODE == ele1.getNodeType()) {
	                Element baseEl = (Element) ele1;
	                // Only the first extension below the type, in document order, is checked.
	                bele = ele1.selectSingleNode(".//*[name() = 'extension']");
	                if (bele != null && Node.ELEMENT_NODE == bele.getNodeType()) {
	                	Element baseExtEl = (Element) bele;
	                	// The base must be the literal text "ens:sObject", prefix included, and
	                	// the sObject type itself is left out; a complexType "Account" extending
	                	// ens:sObject adds "Account".
	                	if(baseExtEl!=null && baseExtEl.attributeValue("base").equals("ens:sObject")&& !baseEl.attributeValue("name").equals("sObject")) {
	                    	sObjectList.add(baseEl.attributeValue("name"));
	                	}
	                }
	            }
	        }
	        // The array length equals the number of matches, so it is empty when no type
	        // qualifies.
	        sObjects=sObjectList.toArray(new String[] {});
		}catch (DocumentException e) {
			throw e;
		}
		return sObjects;
	}
	
	/**
	 * Returns the field names of the given object followed by the sObject base fields;
	 * fields referencing another ens: type are expanded as "field:subField".
	 * Returns null if the object is not defined.
	 */
	public String[] getObjectFields(InputStream  is, String object) throws DocumentException  {
		Document doc = null;
		List<Node> elements= null;
		Element objectElement,baseElement;
		try {
			SAXReader saxReader = newSAXReader();
	        doc = saxReader.read(is);
	        Element root = doc.getRootElement();
	        objectElement = (Element) root.selectSingleNode("//*[name() = 'complexType'][@name='" + object + "']");
	        // The sObject type supplies the base fields appended after the object's own fields.
	        baseElement = (Element) root.selectSingleNode("//*[name() = 'complexType'][@name='sObject']");
	        if(objectElement==null) {
	        	return null;
	        }
	        elements = objectElement.selectNodes(".//*[name() = 'element']");
	        List<Node> belements = baseElement.selectNodes(".//*[name() = 'element']");
	        List<String> objectFields = new ArrayList<String>();
	        for (Node ele1 : elements) {
	            if (Node.ELEMENT_NODE == ele1.getNodeType()) {
	                Element element = (Element) ele1;
	                // Only one level is expanded; a sub-field whose type is again ens: is listed
	                // by its name only.
	                if(element.attributeValue("type").startsWith("ens:")) {
	                	// For type "ens:Address" this gives "Address", whose elements are listed
	                	// as "BillingAddress:City", "BillingAddress:Street" for a field
	                	// BillingAddress.
	                	String  type =element.attributeValue("type").split(":")[1];
	                	List<Node> subObjectElement =root.selectSingleNode("//*[name() = 'complexType'][@name='" + type+ "']").selectNodes(".//*[name() = 'element']");
	                	for (Node subele : subObjectElement) {
	                		 if (Node.ELEMENT_NODE == subele.getNodeType()) {
	     	                    Element subEl = (Element) subele;
	     	                    if(subEl.attributeValue("name").equals("Type")) {	                    	
	     	                    	objectFields.add(element.attributeValue("name")+":Type");
	     	                    }else {
	     	                    	objectFields.add(element.attributeValue("name")+":"+subEl.attributeValue("name"));
	     	                    }
	     	                 }
	                	}
	                }else {
	                	objectFields.add(element.attributeValue("name"));
	                }
	            }
	        }
	        // Base fields follow the object's fields and are not checked against them, so a name
	        // present in both appears twice.
	        for (Node ele1 : belements) {
	            if (Node.ELEMENT_NODE == ele1.getNodeType()) {
	                Element element = (Element) ele1;
	                objectFields.add(element.attributeValue("name"));
	            }
	        }
	        return objectFields.toArray(new String[objectFields.size()]);
		}catch (DocumentException e) {
			throw e;
		}
	}
	
}
