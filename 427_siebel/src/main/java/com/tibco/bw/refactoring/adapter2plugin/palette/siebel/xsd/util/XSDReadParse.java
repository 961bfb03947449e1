/*
 * Reads an XSD file with the Eclipse XSD parser and builds a tree of Node and SimpleNode objects
 * from its element declarations. Complex-typed elements become Node children and simple-typed ones
 * SimpleNode leaves; nothing else adds to the tree. Inline types are walked in place by getNodes
 * and createNode, while named types are found by getComplexNodes scanning the schema's contents by
 * name. The typesInProgress set, shared across the recursion, keeps a named type from being
 * re-entered while it is being expanded.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class XSDReadParse {

	private String fileName;
	private XSDSchema xsdSchema = null;
	private XSDParser parser = null;
	/**
	 * A type is added before its content is walked and removed in a finally, so it blocks re-entry
	 * only along the current path.
	 */
	private Set<String> typesInProgress = new HashSet<String>();

	public XSDReadParse(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns an unnamed, untyped root holding the top-level elements, or null when no schema was
	 * obtained.
	 */
	public Node parse() {
		
		try {
			parser = XSDParser.class.newInstance();
			parser.parse(fileName);
			
			xsdSchema = parser.getSchema();
		} catch (InstantiationException e) {

			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (xsdSchema == null) {
			return null;
		}
	
		EList<EObject> list = xsdSchema.eContents();
		
		Node node = new Node();
		
    	// Passing false skips top-level complex type definitions here, so a named type is expanded
    	// only where an element refers to it.
    	getNodes(list, node, false, xsdSchema);
		
		return node;
	}

	private void getNodes(EList<EObject> list, Node node,boolean visitChildNode, XSDSchema xsdSchema) {
		
		for (Iterator<EObject> iter = list.iterator(); iter.hasNext();) {
			EObject obj = iter.next();
			
			createNode(node, xsdSchema, obj,visitChildNode);
		
		}
	}

	private void createNode(Node node, XSDSchema xsdSchema, EObject obj,boolean visitChildNode) {
		
		if (obj instanceof XSDElementDeclaration){

			XSDElementDeclaration xsdED = (XSDElementDeclaration) obj;
			if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {

				Node complexNode = createComplexNode(node, xsdED);

				EList<EObject> childList = xsdED.eContents();
				// True lets the inline type's definition, particles and model groups be descended
				// into.
				visitChildNode = true;
				
				// An anonymous type under the element means its type is declared inline. Without
				// it, the type is named and must be looked up.
				if (xsdED.getAnonymousTypeDefinition() != null){

					getNodes(childList, complexNode, visitChildNode,xsdSchema);

				}else {

					// Named type: look up its definition among the schema's top-level components
					getComplexNodes(xsdSchema.eContents(),xsdED.getType().getName(),xsdSchema,complexNode,false);

				}

			}else if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition){

				createSimpleNode(node, xsdED);
				visitChildNode = false;
			}
			
		}else if (visitChildNode && ((obj instanceof XSDComplexTypeDefinition) || (obj instanceof XSDParticle 
				|| obj instanceof XSDModelGroup))){

			// Example: element Order with an inline sequence holding Id of type string is walked
			// Order, complexType, particle, sequence, particle, Id, giving a Node Order whose
			// simple list holds SimpleNode Id.
			EList<EObject> childList = obj.eContents();
			
			getNodes(childList, node, true,xsdSchema);
			

		}
		
	}

	/**
	 * Attributes are every attribute written on the declaration's DOM element, name and type
	 * included.
	 */
	private void createSimpleNode(Node node, XSDElementDeclaration xsdED){
		SimpleNode simpleNode = new SimpleNode();
		
		simpleNode.setName(xsdED.getName());
		simpleNode.setType(xsdED.getType().getName());
		if(xsdED.getElement() != null)
			simpleNode.getAttributeList().addAll(getAttributes(xsdED.getElement()));
		node.getSimpleList().add(simpleNode);
	}
	
	private Node createComplexNode(Node node, XSDElementDeclaration xsdED){
		
		Node complexNode = new Node();
		
		complexNode.setName(xsdED.getName());
		complexNode.setType(xsdED.getType().getName());
		if(xsdED.getElement() != null)
			complexNode.getAttributeList().addAll(getAttributes(xsdED.getElement()));
		node.getComplexList().add(complexNode);
		
		return complexNode;
	}
	
	private List<Attribute> getAttributes(Element element){
		
		List<Attribute> attributeList = new LinkedList<Attribute>();
		
		if (null == element){
			return attributeList;
		}
		
		NamedNodeMap  nodeMap = element.getAttributes();
		
		for (int i = 0 ; i < nodeMap.getLength(); i ++){
			
			Attribute attribute = new Attribute();
			attribute.setName(nodeMap.item(i).getNodeName());
			attribute.setValue(nodeMap.item(i).getNodeValue());
			
			attributeList.add(attribute);
		}
		
		return attributeList;
	}
	
	
	/**
	 * With child false, as in a lookup from the schema's top level, element declarations are
	 * ignored and only the complex type named typeName is entered; its particles and model groups
	 * are walked with child true, where element declarations become children of complexNode. Types
	 * match by local name alone.
	 */
	private void getComplexNodes(EList<EObject> list,String typeName,XSDSchema xsdSchema,Node complexNode,boolean child){
		
		for (Iterator<EObject> iter = list.iterator(); iter.hasNext();) {
			EObject obj = iter.next();
			
			if (obj instanceof XSDComplexTypeDefinition){
				XSDComplexTypeDefinition xsdComplexTypeDef = (XSDComplexTypeDefinition)obj;
				String complexTypeName = xsdComplexTypeDef.getName();
				// Example: type Person with element parent of type Person adds Person, creates
				// Node parent, then starts a new lookup where add returns false, so parent stays
				// an empty Node instead of recursing forever.
				if (complexTypeName.equals(typeName) && typesInProgress.add(typeName)){
					try {
						EList<EObject> childList = obj.eContents();
						getComplexNodes(childList, typeName,xsdSchema,complexNode,true);
					} finally {
						// Removal lets a later sibling element of the same type be expanded fully.
						typesInProgress.remove(typeName);
					}
				}
				
			}else if ((obj instanceof XSDParticle || obj instanceof XSDModelGroup)){
				EList<EObject> childList = obj.eContents();
				getComplexNodes(childList, typeName,xsdSchema,complexNode,true);
			}else if (child && (obj instanceof XSDElementDeclaration)){
				XSDElementDeclaration xsdED = (XSDElementDeclaration)obj;
				if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition){
					createSimpleNode(complexNode, xsdED);
					
				}else if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition){
					Node node = createComplexNode(complexNode, xsdED);
					EList<EObject> childList = xsdED.eContents();
					if (xsdED.getAnonymousTypeDefinition() != null){

						getNodes(childList, node, true,xsdSchema);
						
					}else {

						// A named child type restarts the lookup at the schema's top level with
						// child false, so only the matching definition contributes.
						getComplexNodes(xsdSchema.eContents(),xsdED.getType().getName(),xsdSchema,node,false);
						
					}
				}
			}
		}
	}
	
	
}
