/*
 * Builds a SOAP header DOM element for one WSDL header declaration from positional values. The
 * constructor captures the header's QName and the child declarations of its referenced type.
 * getHeaderElement walks those declarations in order, taking one value per typed declaration. It
 * writes simple values as text and hands Object[] values for complex children to the recursive
 * createNestedElement. The result is a dom4j DOMElement returned as a W3C element.
 */
package com.tibco.plugin.salesforce.axis;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.dom4j.Namespace;
import org.dom4j.dom.DOMElement;

public class HeaderParse {
	
	private List<ElementDecl> containedElements;
	
	private QName headerQName;
	
	public HeaderParse(Element headerElement){
		containedElements = headerElement.getRefType().getContainedElements();
		headerQName = headerElement.getQName();
	}
	
	@SuppressWarnings("unused")
	private DOMElement createNestedElement(ElementDecl currentElement,Object[] values){
		DOMElement rt = null;
		if(currentElement == null || values == null)
			return rt;
		TypeEntry typeEntry = currentElement.getType();
		if(!typeEntry.isBaseType() && typeEntry.isReferenced()){
			TypeEntry refType = typeEntry.getRefType();
			Vector subElements = null;
			if(refType == null){
				subElements = typeEntry.getContainedElements();
			}else{
				subElements = refType.getContainedElements();
			}
			
			if(subElements == null)
				return rt;
			Iterator sub = subElements.iterator();
			if(!sub.hasNext()) return rt;
			QName containedQName = currentElement.getQName();
			rt = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(containedQName),
					new Namespace(containedQName.getPrefix(), containedQName.getNamespaceURI())));
			int i = 0;
			while(sub.hasNext()){
				ElementDecl subDecl = (ElementDecl) sub.next();
				TypeEntry subTypeEntry = subDecl.getType();
				QName subElementQName = subDecl.getQName();
				DOMElement e = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(subElementQName),
						new Namespace(subElementQName.getPrefix(), subElementQName.getNamespaceURI())));
				if(i >= values.length) break;
				Object value = values[i++];
				if(value == null) continue;
				if(subTypeEntry.isBaseType()){
					String strValue = value.toString();
					e.setText(strValue);
				}else{
					if(value instanceof Object[]){
						DOMElement subElement = createNestedElement(subDecl, (Object[]) value);
						if(subElement != null) e = subElement;
					}
				}
				rt.add(e);
				
			}
			
			
		}
		return rt;
	}

	/**
	 * Builds the header element from the given values, one per contained element.
	 * Nested values are given as Object[].
	 * @param values
	 * @return the header element, or null if no values are given
	 */
	public org.w3c.dom.Element getHeaderElement(Object[] values) {
		DOMElement header = null;
		// Null or empty values produce no header, which makes AxisDynamicInvoker leave it out of
		// the request.
		if(values == null || values.length < 1) return header;
		header = new DOMElement(
				new org.dom4j.QName(headerQName.getLocalPart(), new Namespace(headerQName.getPrefix(), headerQName.getNamespaceURI())),
				containedElements.size());

		/* the index of the values */
		int i = 0;

		Iterator<ElementDecl> iter = containedElements.iterator();

		
		// Values line up by position with the declarations: a declaration with no type is skipped
		// without taking a value, a null value leaves its child out, and surplus values are
		// ignored. Example: declarations a, b, c with values {"x", null} give a header holding
		// only a with text "x".
		while(iter.hasNext()) {
			ElementDecl containedElement = iter.next();
			TypeEntry typeEntry = containedElement.getType();
			if(typeEntry == null) continue;
			if(i >= values.length) break;
			// Simple children are qualified with the header's own namespace, not the
			// declaration's.
			if(typeEntry.isBaseType()){
				DOMElement e = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(containedElement.getQName()), 
						new Namespace(headerQName.getPrefix(), headerQName.getNamespaceURI())));
				Object value = values[i++];
				if(value == null)
					continue;
				e.setText(value.toString());
				header.add(e);
			}else{
				Object value = values[i++];
				if(value == null)
					continue;
				// A complex child given a plain value is written as text, and an empty Object[]
				// leaves the child out.
				if(!(value instanceof Object[])){
					DOMElement e = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(containedElement.getQName()), 
							new Namespace(headerQName.getPrefix(), headerQName.getNamespaceURI())));
					e.setText(value.toString());
					header.add(e);
					continue;
				}else{
					Object[] temValues = (Object[])value;
					if(temValues.length < 1) continue;
					DOMElement element = createNestedElement(containedElement,temValues);
					if(element != null) header.add(element);
					continue;
				}
			}
		}
		return header;
	}
		
	/**
	 * @param containedQName
	 * @return the local part after the last '>'
	 */
	public static String parseHeaderContainedName(QName containedQName) {
		// Keeps only the text after the last '>', so ">SessionHeader>sessionId" gives "sessionId";
		// a name without '>' is returned unchanged.
		String oName =  containedQName.getLocalPart();
		if (oName.indexOf(">") == -1)
			return oName;
		else
			return oName.substring(oName.lastIndexOf(">") + 1);
	}

	public List<ElementDecl> getContainedElements() {
		return this.containedElements;
	}
	
	public QName getHeaderQName(){
		return headerQName;
	}
}
