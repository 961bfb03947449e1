/*
 * Builds an Axiom element tree for a schema element and fills its leaves with values taken, in
 * document order, from an iterator. parseSchemaType walks complex types whose particle is a
 * sequence or all, recurses through parseSchemaElement, and resolves types given only by name
 * through the service's schemas. Each simple leaf consumes one value, and each complex child of a
 * complex element consumes one Object[] whose entries feed that child's own elements. For example,
 * Header{a:string, B{x:int, y:int}} with values ["v", {1, 2}] gives
 * <Header><a>v</a><B><x>1</x><y>2</y></B></Header>.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.runtime.factory.OMElementFactory;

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

public class HeaderParse
{
	/**
	 * One shared factory creates every element built here.
	 */
	private OMFactory fact = OMElementFactory.fact;
	
	/**
	 * Returns the tree for one element. The caller must supply exactly as many values as the
	 * schema walk takes, or next() throws NoSuchElementException.
	 */
	public OMElement parseSchemaElement(XmlSchemaElement xmlSchemaElement,AxisService axisS,Iterator<Object> ite) throws AxisFault{
		
		
		OMElement root = null;
		
		XmlSchemaType schemaType = xmlSchemaElement.getSchemaType();
		
		root=parseSchemaType(xmlSchemaElement.getQName(), schemaType,axisS,ite);
		
		return root;
	}
	
	private OMElement parseSchemaType(QName elementName,XmlSchemaType type,AxisService axisS,Iterator<Object> objects) throws AxisFault{
		
		OMElement root = null;
		
		// Complex types become an element whose children come from the particle's items. Any other
		// type, including a null one, is handled as a leaf.
		if(type instanceof XmlSchemaComplexType){
			
			root=fact.createOMElement(elementName);
			
			XmlSchemaComplexType t = (XmlSchemaComplexType)type;
			XmlSchemaParticle p = t.getParticle();
			if(p instanceof XmlSchemaSequence || p instanceof XmlSchemaAll){
				
				Iterator<?> iterator = null;
				List<?> items = null;
				if(p instanceof XmlSchemaSequence){
					
					items = ((XmlSchemaSequence)p).getItems();
					
				}else if(p instanceof XmlSchemaAll){
					items = ((XmlSchemaAll)p).getItems();
				}
				
				try {
					iterator = items.iterator();
				} catch (Exception e) {
					throw new RuntimeException(e.getMessage());
				}
				
				while(iterator.hasNext()){
					
					Object o = iterator.next();
					
					// Only element and wildcard items add output. Other particle items are skipped
					// and consume no value.
					if(o instanceof XmlSchemaElement){
						
						XmlSchemaElement innerElement = (XmlSchemaElement)o;
						QName qName = innerElement.getQName();
						
						// A type given only by name is looked up in every service schema whose
						// target namespace matches. Each match that defines the type appends one
						// child and draws values from the same iterator. getSchemaType() stays null
						// here, so neither branch below runs.
						if(innerElement.getSchemaType()==null && innerElement.getSchemaTypeName()!=null){
							List<XmlSchema> schemas = axisS.getSchema();
							for(XmlSchema xs:schemas){
								if(xs.getTargetNamespace().equals(innerElement.getSchemaTypeName().getNamespaceURI())){
									XmlSchemaType innerType=xs.getTypeByName(innerElement.getSchemaTypeName());
									if(innerType!=null){
										root.addChild(parseSchemaType(innerElement.getQName(), innerType,axisS,objects));
									}
								}
							}
						}
						if(innerElement.getSchemaType() instanceof XmlSchemaComplexType){
							
							OMElement innerRoot = fact.createOMElement(qName, root);
							
							XmlSchemaComplexType innerComplex = (XmlSchemaComplexType) innerElement.getSchemaType();
							XmlSchemaParticle innerParticle = innerComplex.getParticle();
							// This child stays in the tree as an empty element and takes no value
							// from the iterator.
							if(!(innerParticle instanceof XmlSchemaSequence || innerParticle instanceof XmlSchemaAll)){
								continue;
							}
							
							Iterator<?> innerIterator = null;
							List<?> inneritems=null;
							if(innerParticle instanceof XmlSchemaSequence){
								inneritems = ((XmlSchemaSequence)innerParticle).getItems();
							}else if(innerParticle instanceof XmlSchemaAll){
								inneritems=((XmlSchemaAll)innerParticle).getItems();
							}
							try {
								innerIterator = inneritems.iterator();
							} catch (Exception e) {
								throw new RuntimeException(e.getMessage());
							}
							
							// One value of the outer iterator is used up for the whole nested
							// element. It must be an Object[], or the cast throws
							// ClassCastException.
							Object[] innerVal = (Object[])objects.next();
							
							LinkedList<Object> innerListVal = new LinkedList<Object>();
							innerListVal.addAll(Arrays.asList(innerVal));
							
							Iterator<Object> innerValueIter = innerListVal.iterator();
							
							while(innerIterator.hasNext()){
								Object innerObject = innerIterator.next();
								if(innerObject instanceof XmlSchemaElement){
									// A complex element reached this way takes no array of its
									// own. Its children read straight from innerValueIter, so the
									// array is flat across that level.
									OMElement n = parseSchemaElement((XmlSchemaElement)innerObject,axisS,innerValueIter);
									innerRoot.addChild(n);
								}
							}
							
						}else if(innerElement.getSchemaType() instanceof XmlSchemaSimpleType){
							
							// A simple child consumes exactly one value from the current iterator.
							OMElement simple = parseSchemaElement(innerElement,axisS,objects);
							root.addChild(simple);
							
						}
						
					}
					else if(o instanceof XmlSchemaAny){
						// A wildcard becomes an empty element whose QName is built from the
						// wildcard's namespace string. It consumes no value.
						root.addChild(fact.createOMElement(new QName(((XmlSchemaAny)o).getNamespace())));
						continue;
					}
					
				}
			}else{
				// A complex type with any other particle, or none, returns the bare element with
				// no children.
				return root;
			}
			
			
		}else{
			
			OMElement simpleEl = fact.createOMElement(elementName);
			
			Object valueObj = objects.next();
			
			// String.valueOf turns a null value into the text "null".
			simpleEl.setText(String.valueOf(valueObj));
			
			return simpleEl;
		}
		
		return root;
	}
}
