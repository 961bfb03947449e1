/*
 * Builds XML Schema DOM elements for SAP fields and parameters in one shared Document.
 * createFieldElement and createParameterElement each create an element, copy every non-null value
 * onto it as an r3: or name attribute, then call appendRestriction. appendRestriction nests a
 * simpleType/restriction whose base and facets are chosen from the type name. The returned
 * elements are not attached to the document, so the caller inserts them. createParameterElement
 * can also mark the owner object when a parameter is required.
 */
package com.tibco.bw.palette.sap.design.util;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSDElementBuilder {

	private Document document;
	private EObject owner;
	private String prefix;
	
	/**
	 * The prefix is joined to each tag name with nothing between, so it must carry its own
	 * separator: "xsd:" plus "element" gives "xsd:element".
	 */
	public XSDElementBuilder(String prefix, Document document, EObject owner) {
		this.prefix = prefix;
		this.document = document;
		this.owner = owner;
	}
	
	@SuppressWarnings("unused")
	public Element createElement(String tagname, String name, String type) {
		Element te = document.createElementNS("http://www.w3.org/2001/XMLSchema", prefix + tagname);		
		if (name != null) {
			te.setAttribute("name", name);
		}
		if (type != null) {
			te.setAttribute("type", type);
		}
		return te;
		
	}
	public Element createFieldElement(String tagname, 
			String name, 
			String abapType, 
			int abapLength, 
			String abapDocument, 
			int abapOffset, 
			String abapTypeName, 
			String javaType,
			int jcoType,
			int XSD_Length
			) {
		
		Element te = this.document.createElementNS("http://www.w3.org/2001/XMLSchema", prefix + tagname);
		// Offset and JCo type are written for every field, zero included, and minOccurs 0 with
		// nillable true makes every field optional.
		te.setAttribute("r3:offset", String.valueOf(abapOffset));
		te.setAttribute("r3:jcoType", String.valueOf(jcoType));
		te.setAttribute("minOccurs", "0");
		te.setAttribute("nillable", "true");
		if (name != null) {
			// Slashes cannot appear in XML names, so each one is replaced: "/ABC/FLD" becomes
			// "__SLASH__ABC__SLASH__FLD".
			te.setAttribute("name", name.replace("/", "__SLASH__"));
		}
		if (abapType != null) {
			te.setAttribute("r3:abapType", abapType);
		}
		if (abapDocument != null) {
			te.setAttribute("r3:document", abapDocument);
		}
		if (javaType != null) {
			te.setAttribute("r3:javaType", javaType);
		}
		// appendRestriction calls equals on abapType and abapTypeName, so callers must pass both
		// as non-null.
		appendRestriction(te, abapTypeName, abapLength, XSD_Length, abapType);
		
		return te;
	}
	
	
	@SuppressWarnings("unused")
	public Element createParameterElement(String tagname, 
			String name, 
			String abapType, 
			int abapLength, 
			String abapDocument, 
			boolean optional, 
			String abapTypeName, 
			String javaType,
			int jcoType,
			int XSD_Length,
			boolean returnValue) {
		
		Element te = this.document.createElementNS("http://www.w3.org/2001/XMLSchema", prefix + tagname);
		te.setAttribute("r3:jcoType", String.valueOf(jcoType));
		if (name != null) {
			te.setAttribute("name", name.replace("/", "__SLASH__"));
		}
		if (abapType != null) {
			te.setAttribute("r3:abapType", abapType);
		}
		if (abapDocument != null) {
			te.setAttribute("r3:document", abapDocument);
		}
		if (javaType != null) {
			te.setAttribute("r3:javaType", javaType);
		}
		
		// minOccurs is 1 only when the parameter is neither optional nor a return value, and only
		// that case flags the owner through SAPEMFUtil.setMinOccurs.
		if (optional) {
				te.setAttribute("minOccurs", "0");
		} else  {
			if(returnValue) {
				te.setAttribute("minOccurs", "0");
			} else {
				te.setAttribute("minOccurs", "1");
					SAPEMFUtil.setMinOccurs(owner, true);
			}
		}

		
		appendRestriction(te, abapTypeName, abapLength, XSD_Length, abapType);
		
		return te;
	}

	

	
	/**
	 * Returns false only for "date", "decimal" and "time"; any other name, including an unknown
	 * one, counts as plain.
	 */
	private boolean isPlainXsdType(String abapTypeName) {
		boolean isPlain = true;
		if (abapTypeName.equals("date") || abapTypeName.equals("decimal") || abapTypeName.equals("time")) {
			isPlain = false;
		}
		return isPlain;
	}
	
	/**
	 * For abapType "y" or "g", abapTypeName becomes the base as it stands, with no facets; for any
	 * other abapType, the type name picks both base and facets.
	 */
	private void appendRestriction(Element element, String abapTypeName, int abapLength, int XSD_Length, String abapType) {
		Element se = createElement("simpleType");
		Element re = createElement("restriction");
		
		if (abapType.equals("y")) {
			re.setAttribute("base", "xsd:" + abapTypeName);
		} else if (abapType.equals("g")) { 
			re.setAttribute("base", "xsd:" + abapTypeName);
		} else {
			// These four names map straight to XSD built-in types and get no length facet.
			if (abapTypeName.equals("short") || abapTypeName.equals("int") || abapTypeName.equals("double") || abapTypeName.equals("unsignedByte")) {
				re.setAttribute("base", "xsd:" + abapTypeName);
			} else if (abapTypeName.equals("date")) {
				re.setAttribute("base", "xsd:string");
				Element me = createElement("maxLength");
				me.setAttribute("value", "8");
				re.appendChild(me);
			} else if (abapTypeName.equals("time")) {
				re.setAttribute("base", "xsd:string");
				Element me = createElement("maxLength");
				me.setAttribute("value", "6");
				re.appendChild(me);		
			}
			else {
				// Example: abapLength 15 and XSD_Length 2 give xsd:decimal with totalDigits 15 and
				// fractionDigits 2, so here XSD_Length is the fraction digit count.
				if (abapTypeName.equals("decimal")) {
					re.setAttribute("base", "xsd:" + abapTypeName);
					
					Element te = createElement("totalDigits");
					te.setAttribute("value", String.valueOf(abapLength));
					
					Element fe = createElement("fractionDigits");
					
					fe.setAttribute("value", String.valueOf(XSD_Length));
	
					re.appendChild(te);
					re.appendChild(fe);
					
				} else {
					// "string" always gets maxLength, even for an abapLength of 0, while other
					// names add maxLength only when the length is positive.
					if (abapTypeName.equals("string")) {
						
						re.setAttribute("base", "xsd:string");
						Element me = createElement("maxLength");
						me.setAttribute("value", String.valueOf(abapLength));
						re.appendChild(me);
					}
					else {
						re.setAttribute("base", "xsd:" + abapTypeName);
						if (abapLength > 0) {
							Element me = createElement("maxLength");
							me.setAttribute("value", String.valueOf(abapLength));
							re.appendChild(me);
						}
					}
				}
			}
		}
		
		

		se.appendChild(re);
		
		element.appendChild(se);
		

	}
	
	/**
	 * Shortcut overloads that pass null for the omitted name and type, so those attributes are
	 * left off.
	 */
	public Element createElement(String tagname, String name) {
		return createElement(tagname, name, null);
	}
	public Element createElement(String tagname) {
		return createElement(tagname, null, null);
	}

	
}
