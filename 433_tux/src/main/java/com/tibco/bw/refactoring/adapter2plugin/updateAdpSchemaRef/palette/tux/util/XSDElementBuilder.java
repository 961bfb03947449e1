/*
 * Creates XML Schema DOM elements in one Document. The one- and two-argument createElement
 * overloads pass null for the missing attributes to the three-argument form. That form builds a
 * namespaced element with the configured prefix and adds name and type only when given. A private
 * helper builds a simpleType/restriction subtree and picks the base type and facets from a data
 * type, a length and a decimal count. Created elements are not attached to the document; callers
 * must append them.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSDElementBuilder  implements XSDConstants {

	
	
	/**
	 * Prepended as is to every element name, so it must include its colon, for example "xsd:".
	 */
	private String nsPrefix;
	private Document doc;
	
	public XSDElementBuilder(String nsPrefix, Document doc) {
		this.nsPrefix = nsPrefix;
		this.doc = doc;
		
	}
	
	

	public Element createElement(String elementName, String nameAttrVal, String typeAttrVal) {
		// The namespace URI is always XML Schema, whatever the prefix. For example "xsd:" +
		// "element" gives the qualified name xsd:element.
		Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", nsPrefix+elementName);
		// A null value leaves the attribute out instead of writing an empty one.
		if(nameAttrVal != null)
			element.setAttribute("name", nameAttrVal);
		if(typeAttrVal != null)
			element.setAttribute("type", typeAttrVal);
		return element;
	}
	
	// Appends a simpleType with a restriction derived from the given data type, length and decimals to parent.
	private void createSimpleType(Element parent, String dataType, int length, int decimal, String abapType) {
		Element simpleTypeElem = createElement("simpleType");
		Element restrictionElem = createElement("restriction");
		// abapType is tested before dataType and must be non-null. The values "y" and "g" take
		// dataType as the base with no facets.
		if (abapType.equals("y")) {
			restrictionElem.setAttribute("base", NS_PREFIX + dataType);	
			
		} else if (abapType.equals("g")) {			
			restrictionElem.setAttribute("base", NS_PREFIX + dataType);
		}    else if (dataType.equals("short") || dataType.equals("int") || dataType.equals("double") || dataType.equals("unsignedByte") || dataType.equals("long")) {			
			restrictionElem.setAttribute("base", NS_PREFIX + dataType);
		} else if (dataType.equals("date")) {			
			// A date becomes a string of at most 8 characters.
			restrictionElem.setAttribute("base", NS_PREFIX + XSD_TYPE_STRING);
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", "8");
			restrictionElem.appendChild(e1);
		}
		else if (dataType.equals("time")) {
			restrictionElem.setAttribute("base", NS_PREFIX + XSD_TYPE_STRING);
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", "6");
			restrictionElem.appendChild(e1);
		}


		else if (dataType.equals("decimal")) {
			// For example, length 10 and decimal 2 give totalDigits 10 and fractionDigits 2.
			restrictionElem.setAttribute("base", NS_PREFIX + dataType);
			Element e1 = createElement("totalDigits");
			e1.setAttribute("value", String.valueOf(length));
			Element e2 = createElement("fractionDigits");
			e2.setAttribute("value", String.valueOf(decimal));

			restrictionElem.appendChild(e1);
			restrictionElem.appendChild(e2);
		} 
		else if (dataType.equals(XSD_TYPE_STRING)) {
			// maxLength is always written here, even when length is 0.
			restrictionElem.setAttribute("base", NS_PREFIX + XSD_TYPE_STRING);
			Element e1 = createElement("maxLength");
			e1.setAttribute("value", String.valueOf(length));
			restrictionElem.appendChild(e1);
		} 

		else {
			// Any other type keeps its own name as the base and gets maxLength only for a positive
			// length.
			restrictionElem.setAttribute("base", NS_PREFIX + dataType);
			if(length > 0){
				Element e1 = createElement("maxLength");
				e1.setAttribute("value", String.valueOf(length));
				restrictionElem.appendChild(e1);
			}
		}
		// The restriction is filled before it is nested, and the simpleType goes last onto parent.
		simpleTypeElem.appendChild(restrictionElem);
		parent.appendChild(simpleTypeElem);
	}
	
	
	
	
	public Element createElement(String elementName, String nameAttrVal) {
		return this.createElement(elementName, nameAttrVal, null);
	}
	
	
	public Element createElement(String elementName) {
		return this.createElement(elementName, null, null);
	}
}
