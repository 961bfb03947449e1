/*
 * Parses a schema file with the Eclipse XSD library and turns its element declarations into a tree
 * of Node and SimpleNode objects under a nameless root. parse walks the schema's top-level
 * contents through getNodes and createNode. Elements with inline complex types are descended into
 * directly. Elements with a named complex type are expanded by getComplexNodes, which searches the
 * schema's top-level contents for that type. typesInProgress is shared across that recursion so a
 * named type is not expanded again inside itself.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.xsd.util;

import java.util.HashSet;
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
	 * Names of the named complex types being expanded at the moment; each entry is removed when
	 * its expansion ends, so the set is empty between calls.
	 */
	private Set<String> typesInProgress = new HashSet<String>();


	public XSDReadParse(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns null when the parser cannot be instantiated or yields no schema. Only the two
	 * reflection exceptions are caught here; anything else thrown while parsing propagates to the
	 * caller.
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
		Node node =new Node();
		getNodes(list, node, false, xsdSchema);
		
		return node;
	}

	private void getNodes(EList<EObject> list, Node node, boolean visitChildNode, XSDSchema xsdSchema) {
		for (EObject object : list) {
			createNode(node, xsdSchema, object, visitChildNode);
		}
	}

	/**
	 * At the top level (visitChildNode false) only element declarations produce nodes. Top-level
	 * complex type definitions get no node of their own and are expanded only where an element
	 * names them.
	 */
	private void createNode(Node node, XSDSchema xsdSchema, EObject object, boolean visitChildNode) {
		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdED = (XSDElementDeclaration) object;
			if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				
				Node com1 = createComplexNode(node, xsdED);
				EList<EObject> list1 = xsdED.eContents();
				
				// An anonymous type under the element means its type is declared inline, so the
				// recursion continues with child visiting on.
				if (xsdED.getAnonymousTypeDefinition() != null) {
					visitChildNode = true;
					getNodes(list1, com1, visitChildNode, xsdSchema);
				} else 
					// no inline content: resolve the named complex type from the schema
					getComplexNodes(xsdSchema.eContents(), xsdED.getType().getName(),xsdSchema,com1,false);
					
			} else if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				createSimpleNode(node, xsdED);
				visitChildNode = false;
			}
			
		} else if (visitChildNode) {
			// Complex types, particles and model groups only act as containers: their contents are
			// walked into the same parent node, so a sequence's elements become direct children of
			// the enclosing element's node.
			if (object instanceof XSDComplexTypeDefinition || object instanceof XSDParticle || object instanceof XSDModelGroup) {
				EList<EObject> list1 = object.eContents();
				getNodes(list1, node, true, xsdSchema);
			}
		}
	}
	private void createSimpleNode(Node node, XSDElementDeclaration xsdED) {
		SimpleNode simpleNode = new SimpleNode();
		simpleNode.setName(xsdED.getName());
		simpleNode.setType(xsdED.getType().getName());
		
		// Copies every attribute present on the source DOM element, so later code can read values
		// such as minOccurs through getAttribute.
		if (xsdED.getElement() != null) {
			simpleNode.getAttributeList().addAll(getAttributes(xsdED.getElement()));
		}
		
		node.getSimpleList().add(simpleNode);
	}
	
	private Node createComplexNode(Node node,XSDElementDeclaration xsdED) {
		Node complexNode = new Node();
		complexNode.setName(xsdED.getName());
		complexNode.setType(xsdED.getType().getName());

		if (xsdED.getElement() != null) {
			complexNode.getAttributeList().addAll(getAttributes(xsdED.getElement()));
		}
		
		node.getComplexList().add(complexNode);
		
		return complexNode;
	}

	/**
	 * Copies each attribute of the DOM element in NamedNodeMap order; a null element yields an
	 * empty list.
	 */
	private List<Attribute> getAttributes(Element element) {
		List<Attribute> attributeList = new LinkedList<Attribute>();
		NamedNodeMap nodeMap; 
		Attribute attribute;
		
		if (element != null) {
			nodeMap = element.getAttributes();	
		} else {
			return attributeList;
		}
		
		for (int i=0 ; i<nodeMap.getLength() ; i++) {
			attribute = new Attribute();
			attribute.setName(nodeMap.item(i).getNodeName());
			attribute.setValue(nodeMap.item(i).getNodeValue());
			
			attributeList.add(attribute);
		}
		
		return attributeList;
	}


	/**
	 * string is the name of the complex type to expand into com1. child says whether element
	 * declarations in list belong to that type; it is false while scanning the schema's top level,
	 * so top-level elements are not added.
	 */
	private void getComplexNodes(EList<EObject> list, String string, XSDSchema xsdSchema, Node com1,boolean child) {
		String str = null;
		for (EObject object : list) {
			if (object instanceof XSDComplexTypeDefinition) {
				str = ((XSDComplexTypeDefinition)object).getName();
				// add returns false while this type is already being expanded further up, which
				// ends self-nesting. For example, if type T holds element e of type T, then T
				// expands and e is created, but the nested lookup of T is skipped, so e stays
				// empty. The finally block frees the name even if expansion throws.
				if (str.equals(string) && typesInProgress.add(string)) {
					try {
						EList<EObject> childList = object.eContents();
						getComplexNodes(childList, string, xsdSchema, com1, true);
					} finally {
						typesInProgress.remove(string);
					}
				}
				
			} else if (object instanceof XSDParticle || object instanceof XSDModelGroup) {
				// Particles and model groups are walked whatever child is, passing child=true, so
				// nested sequences and choices are flattened into com1.
				EList<EObject> childList = object.eContents();
				getComplexNodes(childList, string, xsdSchema, com1, true);
				
			} else if (child && object instanceof XSDElementDeclaration) {
				// Nested elements follow the same rule as in createNode: inline complex types are
				// walked through getNodes, and named ones through another search of the schema's
				// top level.
				XSDElementDeclaration xsdED = (XSDElementDeclaration) object;
				if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					createSimpleNode(com1, xsdED);
					
				} else if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					Node node = createComplexNode(com1, xsdED);
					EList<EObject> childList = xsdED.eContents();
					if (xsdED.getAnonymousTypeDefinition() != null) {
						getNodes(childList, node, true, xsdSchema);
					} else {
						getComplexNodes(xsdSchema.eContents(), xsdED.getType().getName(), xsdSchema, node, false);
					}
				}
			}
		}
	}
}
