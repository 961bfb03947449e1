/*
 * Builds detached XML Schema DOM elements in the schema namespace for a given document, naming
 * each by prepending a fixed prefix to the local name. Field and parameter elements carry a name,
 * a jcoType and other r3-prefixed attributes. Each also gets an inline simpleType whose
 * restriction base and facets createSimpleType picks from the data type and the ABAP type. The
 * document owns the created elements but they are not inserted anywhere, so callers must append
 * them.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSDElementBuilder {

	/**
	 * Prepended as-is to every local name, so it must already include its colon: "xsd:" gives
	 * "xsd:element".
	 */
	private String nsPrefix;

	private Document doc;

	public XSDElementBuilder(String nsPrefix, Document doc) {
		this.nsPrefix = nsPrefix;
		this.doc = doc;
	}

	public Element createElement(String elementName) {
		return createElement(elementName, null, null);
	}
	
	public Element createElement(String elementName, String nameAttrVal) {
		return createElement(elementName, nameAttrVal, null);
	}

	/**
	 * Both shorter overloads end here; a null name or type leaves that attribute off, so
	 * createElement("sequence") yields a bare element.
	 */
	public Element createElement(String elementName,String nameAttrVal,String typeAttrVal) {
		Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", nsPrefix+elementName);
		if(nameAttrVal != null){
			element.setAttribute("name", nameAttrVal);
		}
		if(typeAttrVal != null){
			element.setAttribute("type", typeAttrVal);
		}
		return element;
	}
	
	/**
	 * Field elements are always optional and nillable (minOccurs 0, nillable true), and their
	 * offset and jcoType are always written as decimal strings. The other r3 attributes appear
	 * only when their values are non-null.
	 */
	public Element createFieldElement(String elementName,String nameAttrVal,String abapTypeAttrVal,int lengthAttrVal, String docAttrVal,int offsetAttrVal,
									  String typeAttrVal,String javaTypeAttrVal, int jcoTypeAttrVal,int decimal) {
		Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", nsPrefix+elementName);
		element.setAttribute("r3:offset", String.valueOf(offsetAttrVal) );
		element.setAttribute("r3:jcoType", String.valueOf(jcoTypeAttrVal) );
		element.setAttribute("minOccurs","0");
		element.setAttribute("nillable","true");
		if(nameAttrVal != null){
			// Every slash in the name becomes "__SLASH__", so "A/B" is written as "A__SLASH__B".
			element.setAttribute("name",nameAttrVal.replace("/", "__SLASH__"));//slash need to be replaced
		}
		if(abapTypeAttrVal != null){
			element.setAttribute("r3:abapType", abapTypeAttrVal);
		}
		if(docAttrVal != null){
			element.setAttribute("r3:document", docAttrVal);
		}
		if(javaTypeAttrVal != null){
			element.setAttribute("r3:javaType", javaTypeAttrVal);
		}
		// The inline simpleType is appended as the element's child after all attributes are set;
		// typeAttrVal selects its restriction base.
		createSimpleType(element,typeAttrVal,lengthAttrVal,decimal,abapTypeAttrVal);
		return element;
	}
	
	/**
	 * Unlike fields, parameters get no offset and no nillable flag, and their minOccurs depends on
	 * direction and optionality.
	 */
	public Element createParameterElement(String elementName,String nameAttrVal, String abapTypeAttrVal,int lengthAttrVal,
										  String docAttrVal,boolean optionAttrVal,String typeAttrVal,String javaTypeAttrVal,
										  int jcoTypeAttrVal,int decimal,boolean isExport){

		Element element = doc.createElementNS("http://www.w3.org/2001/XMLSchema", nsPrefix+elementName);		

		element.setAttribute("r3:jcoType", String.valueOf(jcoTypeAttrVal) );
		if(nameAttrVal != null){
			element.setAttribute("name", nameAttrVal.replace("/", "__SLASH__"));
		}
		if(abapTypeAttrVal != null){
			element.setAttribute("r3:abapType", abapTypeAttrVal);
		}
		if(docAttrVal != null){
			element.setAttribute("r3:document", docAttrVal);
		}
		if(javaTypeAttrVal != null){
			element.setAttribute("r3:javaType", javaTypeAttrVal);
		}
		// Exports always get minOccurs 0 whatever optionAttrVal says; otherwise an optional
		// parameter gets 0 and a required one gets 1.
		if(isExport){
			element.setAttribute("minOccurs","0");//Export need to be ZERO
		}else{
			if(optionAttrVal){
				element.setAttribute("minOccurs","0");
			}else{
				element.setAttribute("minOccurs","1");
			}
		}
		createSimpleType(element,typeAttrVal,lengthAttrVal,decimal,abapTypeAttrVal);	
		return element;
	}
	
	/**
	 * Builds simpleType/restriction under parent, using the one-argument createElement so neither
	 * gets name or type attributes. The base is written with the literal "xsd:" prefix rather than
	 * nsPrefix. ABAP types "y" and "g" take the data type unchanged, with no facets.
	 */
	private void createSimpleType(Element parent, String dataType, int length, int decimal,String abapType) {
		Element simpleTypeElem = createElement("simpleType");
		Element restrictionElem = createElement("restriction");
		if("y".equals(abapType)){
			restrictionElem.setAttribute("base", "xsd:"+dataType);
		}else if("g".equals(abapType)){
				restrictionElem.setAttribute("base", "xsd:"+dataType);
		}else{
			// These numeric types map one-to-one and get no length facet, whatever length is.
			if(dataType.equals("short") || dataType.equals("int") 
				|| dataType.equals("double") || dataType.equals("unsignedByte")
				|| dataType.equals("long")){
				
				restrictionElem.setAttribute("base", "xsd:"+dataType);
				
			}else if(dataType.equals("date")){
					// Dates become strings capped at 8 characters; times in the next branch are
					// capped at 6. Both ignore length.
					restrictionElem.setAttribute("base", "xsd:string");
					Element e1 = createElement("maxLength");
					e1.setAttribute("value","8");
					restrictionElem.appendChild(e1);

			}else if(dataType.equals("time")){
						restrictionElem.setAttribute("base", "xsd:string");
						Element e1 = createElement("maxLength");
						e1.setAttribute("value","6");
						restrictionElem.appendChild(e1);
						
				}else if(dataType.equals("decimal")){
					// length and decimal become totalDigits and fractionDigits, so length 15 with
					// decimal 2 gives totalDigits 15 and fractionDigits 2.
					restrictionElem.setAttribute("base", "xsd:"+dataType);
					Element e1 = createElement("totalDigits");
					e1.setAttribute("value", String.valueOf(length));
					Element e2 = createElement("fractionDigits");
					e2.setAttribute("value", String.valueOf(decimal));
					restrictionElem.appendChild(e1);
					restrictionElem.appendChild(e2);

				}else if(dataType.equals("string")){
						// Strings always get a maxLength facet, even when length is 0.
						restrictionElem.setAttribute("base", "xsd:string");
						Element e1 = createElement("maxLength");
						e1.setAttribute("value", String.valueOf(length));
						restrictionElem.appendChild(e1);
					
					}else{
						// Any other type keeps its own name as base and gets maxLength only for a
						// positive length, so length 0 adds no facet.
						restrictionElem.setAttribute("base","xsd:"+dataType);
						if(length > 0){
							Element e1 = createElement("maxLength");
							e1.setAttribute("value", String.valueOf(length));
							restrictionElem.appendChild(e1);
						}
					}
		}
		simpleTypeElem.appendChild(restrictionElem);
		parent.appendChild(simpleTypeElem);
	}
}
