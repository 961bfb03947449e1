/*
 * Walks an activity's input XML and collects every sObject-typed element as a CompositeTreeObject
 * tree. parseInput descends recursively until isCompositeObject matches an element, then
 * createSobject converts it. createSobject reads referenceId, typed field values via TypeMapper,
 * and childRelationship children, which getChildObjects turns back into nested objects. Results
 * accumulate in the shared treeObjects list, which callers read through getTreeObjects.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.util;

import com.tibco.bw.palette.salesforce.composite.runtime.fault.CompositeParseException;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeTreeObject;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.enums.DerivationMethod;
import org.genxdm.xs.types.Type;

public class RuntimeParser<N> {

    /**
     * Returns the live list itself, not a snapshot.
     */
    public List<CompositeTreeObject> getTreeObjects() {
		return treeObjects;
	}


	
	/**
	 * parseInput only appends to this list and nothing in this class clears it, so repeated parses
	 * on one instance accumulate objects.
	 */
	private List<CompositeTreeObject> treeObjects = new ArrayList<CompositeTreeObject>();
	
	/**
	 * An element counts as composite when its schema type is in the sobject namespace and is
	 * either named sObject or derived from sObject by extension.
	 */
	private boolean isCompositeObject(N currentNode, ActivityContext<N> acx){
    	if(currentNode != null){
			ComponentProvider provider = acx.getXMLTypedContext().getSchema().getComponentProvider();
	        TypedModel<N, Object> typedModel = acx.getXMLTypedContext().getModel();
	        QName qname = typedModel.getTypeName(currentNode);
	        String namespace = qname.getNamespaceURI();
	        String localName = qname.getLocalPart();
	        
	        Type type = provider.getTypeDefinition(qname);
	        Set<DerivationMethod> permitted = new HashSet<DerivationMethod>();
	        permitted.add(DerivationMethod.Extension);
	        if("urn:sobject.comp.sforce.com".equals(namespace)){
	        	boolean isDerivedSobject = type.derivedFrom("urn:sobject.comp.sforce.com", "sObject", permitted);
	        	if("sObject".equals(localName) || isDerivedSobject){
					return true;
				}
			}
    	}
		return false;
    }
	
	
	/**
	 * Recognized purely by the element's local name "childRelationship", regardless of namespace
	 * or type.
	 */
	private boolean isChildRelation(N currentNode, ActivityContext<N> acx){
		if(currentNode != null && "childRelationship".equals(acx.getXMLProcessingContext().getModel().getLocalName(currentNode))){
			return true;
		}
		return false;
	}
	
	/**
	 * Depth-first: a composite element is converted whole and its subtree is not searched again
	 * here. Any other element is recursed into. Synchronized because it mutates the shared list.
	 */
	public synchronized void parseInput(N inputNode, ActivityContext<N> acx) throws CompositeParseException {
		Model<N> model = acx.getXMLProcessingContext().getModel();
		if(inputNode != null) {
			Iterator<N> iter =  model.getChildElements(inputNode).iterator();
			while(iter.hasNext()){
				N child = iter.next();
				// Skips children that have no local name.
				if(model.getLocalName(child) == null) {
					continue;
				}
				if(isCompositeObject(child, acx)){
					treeObjects.add(createSobject(child, acx));
				}
				else {
					parseInput(child, acx);
				}
			}
		}
	}
	
	/**
	 * Each child of the sObject element is routed by kind. childRelationship children become
	 * nested objects, referenceId becomes the ref id, and every other element becomes a field
	 * keyed by its local name with its value typed by TypeMapper. Fields with the same local name
	 * overwrite one another in the map.
	 */
	private CompositeTreeObject createSobject(N inputNode, ActivityContext<N> acx) throws CompositeParseException{
		CompositeTreeObject object = new CompositeTreeObject();
		Model<N> model = acx.getXMLProcessingContext().getModel();
		object.setType(getObjectType(inputNode, acx, model));
		object.setChildNodeName(getChildNodeName(inputNode, model));
		Iterator<N> children = model.getChildElements(inputNode).iterator();
		while(children.hasNext()){
			N childNode = children.next();
			if(isChildRelation(childNode, acx)){
				Map<String, List<CompositeTreeObject>> childObjectMap = getChildObjects(childNode, acx);
				object.getChildObjects().putAll(childObjectMap);
			}
			else if("referenceId".equals(model.getLocalName(childNode))){
				// referenceId goes through the same typing as fields and is cast to String. An
				// empty text yields null, which validateCompositeObject then rejects.
				String refId = (String)TypeMapper.getTypedValue(childNode, 
						model.getStringValue(childNode), acx.getXMLProcessingContext());
				object.setRefId(refId);
			}
			else {
				Object value = TypeMapper.getTypedValue(childNode, 
						model.getStringValue(childNode), 
						acx.getXMLProcessingContext());
				object.getFields().put(model.getLocalName(childNode), value);
			}
		}
		// Validated after all children are read. A missing or empty referenceId anywhere in the
		// tree aborts the whole parse with CompositeParseException.
		validateCompositeObject(object);
		return object;
	}
	
	/**
	 * Groups the composite children of one childRelationship by element local name. For example,
	 * two Contact elements give {"Contact": [c1, c2]} in document order. Non-composite children
	 * are ignored.
	 */
	private Map<String, List<CompositeTreeObject>> getChildObjects(N inputNode, ActivityContext<N> acx) throws CompositeParseException{
		Model<N> model = acx.getXMLProcessingContext().getModel();
		Map<String, List<CompositeTreeObject>> childObs = new HashMap<String, List<CompositeTreeObject>>();
		Iterator<N> children = model.getChildElements(inputNode).iterator();
		while(children.hasNext()){
			N childNode = children.next();
			if(isCompositeObject(childNode, acx)){
				CompositeTreeObject object = createSobject(childNode, acx);
				String nodeName = object.getChildNodeName();
				List<CompositeTreeObject> objList = childObs.get(nodeName);
				if(objList == null){
					objList =  new ArrayList<CompositeTreeObject>();
					objList.add(object);
					childObs.put(nodeName, objList);
				}
				else {
					childObs.get(nodeName).add(object);
				}
			}
		}
		return childObs;
	}
	
	private void validateCompositeObject(CompositeTreeObject object) throws CompositeParseException{
		if(StringUtils.isEmpty(object.getRefId()))
			throw new CompositeParseException("Object reference Id empty");
	}
	
	private String getChildNodeName(N inputNode, Model<N> model){
		return model.getLocalName(inputNode);
	}
	
	/**
	 * Scans all attributes for one whose local part is "type", in any namespace.
	 */
	private String getObjectType(N inputNode, ActivityContext<N> acx, Model<N> model){
		// prefer the "type" attribute, falling back to the schema type name
		Iterator<QName> itatts = model.getAttributeNames(inputNode, true).iterator();
		String type = null;
		while(itatts.hasNext()){
			QName name = itatts.next();
			if("type".equals(name.getLocalPart())){
				type = model.getAttributeStringValue(inputNode, name.getNamespaceURI(), name.getLocalPart());
				// Keeps the text after the first colon, so "ns:Account" becomes "Account". Text
				// without a colon is kept whole because indexOf gives -1 and substring starts at
				// 0.
				type = type.substring(type.indexOf(":")+1);
				break;
			}
		}
		
		// Falls back to the local part of the element's schema type name when no type attribute
		// was found or it was empty.
		if(StringUtils.isEmpty(type)){
			TypedModel<N, Object> typedModel = acx.getXMLTypedContext().getModel();
			QName qname = typedModel.getTypeName(inputNode);
			type = qname.getLocalPart();
		}
		return type;
	}
    
}
