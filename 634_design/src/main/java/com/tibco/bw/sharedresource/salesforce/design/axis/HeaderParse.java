/*
 * Builds Axiom header elements from an XML schema element and a stream of values consumed in
 * schema order. parseSchemaElement passes the element's name and type to parseSchemaType, which
 * recurses. Complex types become elements whose children follow their sequence or all items, while
 * simple or unresolved types take the next value as text. A nested complex child takes a single
 * Object[] from the stream and fills its own children from that array. If the values run out, the
 * iterator throws NoSuchElementException.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.description.AxisService;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaAny;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;
import org.apache.ws.commons.schema.XmlSchemaType;

public class HeaderParse {
    /**
     * Elements are created with the factory held in OMElementFactory.fact, which every instance
     * shares.
     */
    private OMFactory fact = OMElementFactory.fact;
    
    /**
     * An element with no resolved schema type reaches the simple branch of parseSchemaType, and so
     * becomes a text element holding the next value.
     */
    public OMElement parseSchemaElement(XmlSchemaElement xmlSchemaElement, AxisService axisS, Iterator<Object> iterator) throws AxisFault {
   	 //if you parse a simple type schema element, that have to generate a element with a text value
       OMElement root=null;
        XmlSchemaType schemaType = xmlSchemaElement.getSchemaType();
        root = parseSchemaType(xmlSchemaElement.getQName(), schemaType, axisS, iterator);
   	    return root;
    }
    
   private OMElement parseSchemaType(QName elementName, XmlSchemaType type, AxisService axisS, Iterator<Object> objects) throws AxisFault {
   	OMElement root = null;
   	if(type instanceof XmlSchemaComplexType) {	
	       root = this.fact.createOMElement(elementName);
   	   XmlSchemaComplexType complexType = (XmlSchemaComplexType) type;
   	   XmlSchemaParticle particle = complexType.getParticle();
   	   // A complex type whose particle is neither a sequence nor an all is returned as an empty
   	   // element, and no values are consumed.
   	   if (particle instanceof XmlSchemaSequence || particle instanceof XmlSchemaAll) {
           Iterator iterator = null;
           List items = null;
           if (particle instanceof XmlSchemaSequence) {
              items = (( XmlSchemaSequence) particle).getItems();
           } else if (particle instanceof XmlSchemaAll) {
              items = (( XmlSchemaAll) particle).getItems();
           }
           try {
              iterator = items.iterator();
           } catch (Exception e) {
              throw new RuntimeException(e.getMessage());
           }
           while (iterator.hasNext()) {
           	Object o= iterator.next();
           	if (o instanceof XmlSchemaElement) {
	           XmlSchemaElement innerElement = (XmlSchemaElement) o;
	           QName qName = innerElement.getQName();
	           
	           // A type named but not resolved is looked up in every schema whose target namespace
	           // matches. Each match that defines the type adds a child built from the same value iterator.
	           if(innerElement.getSchemaType()==null&&innerElement.getSchemaTypeName()!=null){
	           	List<XmlSchema> schemas =axisS.getSchema();
	           	for(XmlSchema xs:schemas){
	           		if(xs.getTargetNamespace().equals(innerElement.getSchemaTypeName().getNamespaceURI())){
	           			XmlSchemaType innerType = xs.getTypeByName(innerElement.getSchemaTypeName());
	           			if(innerType!=null){
	           				root.addChild(parseSchemaType(innerElement.getQName(), innerType, axisS, objects));
	           			}
	           		}
	           	}
	           	
	           }
	           
	           if(innerElement.getSchemaType() instanceof XmlSchemaComplexType){
	         	   
	         	  // innerRoot is attached to root when it is created. If its particle is neither a
	         	  // sequence nor an all, it stays empty and no value is taken.
	         	  OMElement innerRoot = this.fact.createOMElement(qName, root);
	         	   XmlSchemaComplexType innerComplex = ((XmlSchemaComplexType)innerElement.getSchemaType());
	         	  XmlSchemaParticle innerParticle = innerComplex.getParticle();
	         	  
	       		   if (!(innerParticle instanceof XmlSchemaSequence)
	       				   &&!(innerParticle instanceof XmlSchemaAll)) {
	       			   continue;
	       		   }
	       		   Iterator innerIterator = null;
	       		   List inneritems = null; 
	              if(innerParticle instanceof XmlSchemaSequence){
	           	   inneritems =((XmlSchemaSequence)innerParticle).getItems();
	              }else if (innerParticle instanceof XmlSchemaAll ){
	           	   inneritems =((XmlSchemaAll)innerParticle).getItems();
	              }
	              try {
	            	   innerIterator  =inneritems.iterator();
	              } catch (Exception e) {
	                  throw new RuntimeException(e.getMessage());
	              }
	              // The next value must be an Object[], or the cast fails. For example, a child
	              // Bar with items a and b, given {"x","y"}, yields Bar/a=x and Bar/b=y.
	              Object[] innerVal =(Object[]) objects.next();
	            	  LinkedList<Object> innerListVal = new LinkedList<Object>();
	               innerListVal.addAll(Arrays.asList(innerVal));
	               Iterator<Object> innerValueIter = innerListVal.iterator();
	           while(innerIterator.hasNext()){
		           Object innerObject=innerIterator.next();
		           if(innerObject instanceof XmlSchemaElement){
		           OMElement n=parseSchemaElement((XmlSchemaElement)innerObject, axisS, innerValueIter);
		           innerRoot.addChild(n);
		           }
	           
	           }
	         }else if(innerElement.getSchemaType() instanceof XmlSchemaSimpleType){
	           // A simple-typed child consumes one value from the outer iterator, not from any
	           // nested array.
	           OMElement simple = parseSchemaElement(innerElement, axisS, objects);
	           root.addChild(simple);
	         }
           }else if(o instanceof XmlSchemaAny){
        	   // An xs:any item adds an empty element whose local name is the wildcard's namespace
        	   // value, and it consumes no value.
        	   root.addChild(this.fact.createOMElement(new QName(((XmlSchemaAny)o).getNamespace())));
           }
        }
        return root;
      }
   	   return root;
	}else {
		// String.valueOf turns a null value into the text "null".
		OMElement simpleEl = this.fact.createOMElement(elementName);
		simpleEl.setText(String.valueOf(objects.next()));
		return simpleEl;
	
   	}
   	

	}

}
