/*
 * Builds a SOAP header as a dom4j DOMElement from a WSDL header element declaration and a
 * positional Object[] of values. The constructor captures the header's QName and the child
 * declarations of its referenced type. getHeaderElement walks those declarations in order,
 * consuming one value for each. A base-typed child becomes a text element. A complex child given
 * an Object[] recurses through createNestedElement, using the nested declarations and the same
 * positional rule.
 */
package com.tibco.bw.palette.salesforce.design.axis;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.dom4j.Namespace;
import org.dom4j.dom.DOMElement;

public class HeaderParse{
	private List<ElementDecl> containedElements;
	private QName headerQName;

	public HeaderParse(Element headerElement){
		// The header element needs a referenced type; its contained declarations define the order
		// in which values are read.
		containedElements = headerElement.getRefType().getContainedElements();
		
		headerQName = headerElement.getQName();
	}

	//Object[]  LocationData
	//values [Long, Double]
	private DOMElement createNestedElement(ElementDecl currentElement, Object[] values){
		// Returns null when the element is base-typed, unreferenced, has no contained
		// declarations, or when either argument is null.
		DOMElement rt = null;
		if(currentElement == null || values ==null)
			return rt;
		
		//check size/array data type
		TypeEntry typeEntry= currentElement.getType();
		// Only referenced complex types are expanded. The caller drops a null result and keeps a
		// plain child element instead.
		if(typeEntry.isBaseType() || !typeEntry.isReferenced()){
			return rt;
		}
		
		//get type
		typeEntry.getBaseType();
		boolean isBase = typeEntry.isBaseType();
		boolean isReferrd = typeEntry.isReferenced();
		boolean isSimpleType = typeEntry.isSimpleType();
		
		TypeEntry refType = typeEntry.getRefType();
		Vector subElements = null;
		// Children come from the referenced type when there is one, otherwise from the type
		// itself.
		if(refType == null){
			subElements = typeEntry.getContainedElements();
		}else{
			subElements = refType.getContainedElements();
		}
		
		if(subElements == null){
			return rt;
		}
		
		Iterator sub = subElements.iterator();

		// Unlike the top level, nested elements and their children use their own declared
		// namespaces rather than the header's.
		if(sub.hasNext()){
			QName containedQName = currentElement.getQName(); 
			rt = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(containedQName), new Namespace(containedQName.getPrefix(), containedQName.getNamespaceURI())));

			int i = 0;
			while(sub.hasNext()){
				ElementDecl sunElement = (ElementDecl)sub.next();
				TypeEntry subTypeEntry= sunElement.getType();
				//create DOMElement
				QName subElementQName = sunElement.getQName(); 
				DOMElement e = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(subElementQName), new Namespace(subElementQName.getPrefix(), subElementQName.getNamespaceURI())));

				// A null entry still uses up its position but adds no child; elements past the end
				// of values are left out.
				if(i >= values.length)
					break;
				Object value = values[i++];
				if(value == null)
					continue;
				if(subTypeEntry.isBaseType()){
					String strValue = value.toString();
					e.setText(strValue);
				}else{
					// A nested Object[] recurses, and the child replaces the plain element only
					// when recursion yields one. A scalar value is written as text.
					if(value instanceof Object[] && !value.getClass().equals("String")){
						DOMElement subElement= createNestedElement(sunElement, (Object[])value);
						if(subElement != null)
							e = subElement;
					}else{
						String strValue = value.toString();
						e.setText(strValue);
					}
				}
				rt.add(e);
			}
				return rt;
		}
		
		return rt;
	}
	
	//values structure is consistent with containedElements structure
	public org.w3c.dom.Element getHeaderElement(Object[] values){
		// Returns null for a null or empty values array. Otherwise it returns a header element
		// whose children follow containedElements.
		DOMElement header=null;

		if(values == null || values.length < 1)
			return header;
		header = new DOMElement(new org.dom4j.QName(headerQName.getLocalPart(), new Namespace(headerQName.getPrefix(), headerQName.getNamespaceURI())), containedElements.size());
		
		//set child add to root
		int i = 0;
		Iterator iter = containedElements.iterator();
		while(iter.hasNext()){
			//get ElementDecl  from containedElement
			ElementDecl containedElement= (ElementDecl)iter.next();
			//create DOMlement from containedElement
			TypeEntry typeEntry= containedElement.getType();
			// A declaration with no type consumes no value, so later values line up with the next
			// typed declaration.
			if(typeEntry == null)
				continue;
			if(i >= values.length)
				break;
			// Top-level children take the header's namespace and prefix, not their own declared
			// ones. A null value consumes its slot but adds no child.
			if(typeEntry.isBaseType()){
				DOMElement e = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(containedElement.getQName()), new Namespace(headerQName.getPrefix(), headerQName.getNamespaceURI())));
				Object value = values[i++];
				if(value == null)
					continue;
				e.setText(value.toString());
				header.add(e);
			}else{
				Object value = values[i++];
				if(value == null)
					continue;
				// An empty nested array adds nothing. For values {"a", new Object[]{1L, 2.5}}, the
				// first typed child gets text "a" and the second is built from the nested pair.
				if(value instanceof Object[]){
					Object[] temValues =(Object[])value;
					if(temValues.length < 1 )
						continue;
					DOMElement element = createNestedElement(containedElement, (Object[])value);
					if(element != null)
						header.add(element);
				}else{
					DOMElement e = new DOMElement(new org.dom4j.QName(parseHeaderContainedName(containedElement.getQName()), new Namespace(headerQName.getPrefix(), headerQName.getNamespaceURI())));					
					e.setText(value.toString());	
					header.add(e);
				}
			}
		}
		return header;
	}
	
	/**
	 * Strips the decoration from a local part: "a>b" gives "b", and "item[0,unbounded]" gives
	 * "item". A name containing ">" is cut only at its last ">".
	 */
	public static String parseHeaderContainedName(QName containedQName){
		String oName = containedQName.getLocalPart();
		if(oName.lastIndexOf(">") != -1){
			return oName.substring(oName.lastIndexOf(">") + 1);
		}else if(oName.indexOf("[") != -1){
			return oName.substring(0, oName.indexOf("["));
		}else{
			return oName;
		}
	}
	
	public List<ElementDecl> getContainedElements() {
		return containedElements;
	}

	public QName getHeaderQName() {
		return headerQName;
	}

}
