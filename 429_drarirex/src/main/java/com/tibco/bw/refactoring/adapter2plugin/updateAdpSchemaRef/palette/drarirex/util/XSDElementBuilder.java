/*
 * Creates XML Schema elements in a given DOM document under a caller-chosen prefix, optionally
 * setting name and type attributes. Each element is created in the W3C XML Schema namespace, and
 * its qualified name is the stored prefix joined to the local name. The shorter overloads pass
 * null for the attributes they omit. A private helper builds a simpleType with a restriction from
 * a data type, length, decimals and abapType code, then appends it to a parent.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util;

import javax.xml.XMLConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressWarnings({ "restriction", "javadoc" })
public class XSDElementBuilder implements XSDConstants {
	// Prefix prepended verbatim to each local name; "xsd:" with "sequence" yields "xsd:sequence",
	// while a prefix without a colon would run the two together.
	private String nsPrefix;
	// Owner document for the created elements; creating them does not attach them, so callers
	// append them where needed.
	private Document doc;

	public XSDElementBuilder(String nsPrefix, Document doc) {
		this.nsPrefix = nsPrefix;
		this.doc = doc;
	}

	// Attributes are set with no namespace, and a null value skips that attribute rather than
	// writing an empty one.
	public Element createElement(String elementName, String nameAttrVal, String typeAttrVal) {
		Element element = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, nsPrefix + elementName);
		if (nameAttrVal != null) {
			element.setAttribute(NAME, nameAttrVal);
		}

		if (typeAttrVal != null) {
			element.setAttribute(TYPE, typeAttrVal);
		}
		return element;
	}

	public Element createElement(String elementName, String nameAttrVal) {
		return createElement(elementName, nameAttrVal, null);
	}

	public Element createElement(String elementName) {
		return createElement(elementName, null, null);
	}

	// Appends a simpleType with a restriction derived from the data type, length and decimals to the parent.
	@SuppressWarnings("unused")
	private void createSimpleType(Element parent, String dataType, int length, int decimal, String abapType) {
		Element simpleTypeElem = createElement("simpleType");
		Element restrictionElem = createElement("restriction");

		// The abapType codes "y" and "g" are tested first, so they get a bare base with no facets
		// even when dataType is "string" or "date"; every base uses "xsd:", not nsPrefix.
		if(abapType.equals("y")){
			restrictionElem.setAttribute("base",XSDConstants.NS_PREFIX +dataType);	
		}
		else if(abapType.equals("g"))
		{
			restrictionElem.setAttribute("base",XSDConstants.NS_PREFIX +dataType);		
		}
		else if(dataType.equals("short") || dataType.equals("int") || dataType.equals("double") || dataType.equals("unsignedByte") || dataType.equals("long"))
		{
			restrictionElem.setAttribute("base",XSDConstants.NS_PREFIX +dataType);	
		}
		
		else if(dataType.equals("date"))
		{
			// Dates and times become xsd:string capped at fixed lengths of 8 and 6 characters;
			// length is ignored here.
			restrictionElem.setAttribute("base","xsd:string");	
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", "8");			
			restrictionElem.appendChild(e1);
		}
		
		else if(dataType.equals("time"))
		{
			restrictionElem.setAttribute("base","xsd:string");	
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", "6");	
			restrictionElem.appendChild(e1);
		}
		
		else if(dataType.equals("decimal"))
		{
			// For example, length 15 and decimal 2 give totalDigits 15 and fractionDigits 2.
			restrictionElem.setAttribute("base",XSDConstants.NS_PREFIX +dataType);
			Element e1 = createElement("totalDigits");
			e1.setAttribute("value", String.valueOf(length));
			Element e2 = createElement("fractionDigits");
			e2.setAttribute("value", String.valueOf(decimal));		
			restrictionElem.appendChild(e1);
			restrictionElem.appendChild(e2);
		}
		else if(dataType.equals("string")){
			// Strings get a maxLength even when length is zero or negative, unlike the fallback
			// branch below.
			restrictionElem.setAttribute("base","xsd:string");	
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", String.valueOf(length));
			restrictionElem.appendChild(e1);
		}
		else
		{
		// Other types keep their own name as base; with length 0 the restriction stays empty.
		restrictionElem.setAttribute("base",XSDConstants.NS_PREFIX +dataType);
		if(length>0){
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", String.valueOf(length));
			restrictionElem.appendChild(e1);
			
		}
		}
		
		// Facets are attached before wrapping, and the parent gains the finished simpleType last,
		// as one child.
		simpleTypeElem.appendChild(restrictionElem);
		parent.appendChild(simpleTypeElem);
	}

}
