/*
 * Parses an XSD file with the Eclipse XSD library and turns its element declarations into a tree
 * of Node and SimpleNode objects. parse hands the schema's top-level contents to getNodes, which
 * passes each one to createNode. createNode adds a SimpleNode for a simple-typed element and a
 * child Node for a complex-typed one. Inline complex types are walked through getNodes, while
 * named types are found among the schema's top-level definitions by getComplexNodes. The shared
 * set typesInProgress holds the named types being expanded, so a type is not expanded again inside
 * itself.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util;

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

	private XSDSchema xsdSchema = null;
	private XSDParser parser = null;
	/**
	 * Names of the complex types whose expansion is on the current call stack; each entry is
	 * removed when its expansion ends, even on an exception.
	 */
	private Set<String> typesInProgress = new HashSet<String>();
	private String fileName;

	/**
	 * Parameterized constructor taking the name of the XSD file to parse.
	 */
	public XSDReadParse(String fileName) {

		this.fileName = fileName;
	}

	/**
	 * This method is used to get all nodes of the parsed schema tree.
	 */

	public Node parse() {

		try {
		
				// Only the reflective instantiation exceptions are caught; after printing the
				// trace xsdSchema stays null, so parse returns null.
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
		// The returned root is a nameless Node, and the top-level elements become its children.
		Node node = new Node();
		// visitChildNode starts false, so top-level type definitions, particles and groups are
		// skipped, and only top-level element declarations produce nodes.
		getNodes(list, node, false, xsdSchema);
		return node;
	}

	/**
	 * This method is used to get data about the child nodes.
	 * 
	 * @param list
	 *            - child list of selected node
	 * @param node
	 *            - required to create childs
	 */
	private void getNodes(EList<EObject> list, Node node,
			boolean visitChildNode, XSDSchema xsdSchema) {

		for (EObject object : list) {
			createNode(node, xsdSchema, object, visitChildNode);
		}
	}

	private void createNode(Node node, XSDSchema xsdSchema, EObject object,
			boolean visitChildNode) {

		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdED = (XSDElementDeclaration) object;

			if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {

				Node complexNode = createComplexNode(node, xsdED);
				EList<EObject> childList = xsdED.eContents();
				visitChildNode = true;
				// An anonymous type is an inline type, whose particles are walked with visiting
				// switched on.
				if (xsdED.getAnonymousTypeDefinition() != null) {
					getNodes(childList, complexNode, visitChildNode, xsdSchema);
				} else {
					// Element refers to a named complex type; resolve it from the schema
					getComplexNodes(xsdSchema.eContents(), xsdED.getType()
							.getName(), xsdSchema, complexNode, false);
				}
			} else if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {

				createSimpleNode(node, xsdED);
				visitChildNode = false;
			}

		} else if (visitChildNode
				&& (object instanceof XSDComplexTypeDefinition
						|| object instanceof XSDParticle || object instanceof XSDModelGroup)) {

			// Types, particles and model groups are only descended into beneath an element,
			// passing true so the element declarations nested in them are found.
			EList<EObject> childList = object.eContents();

			getNodes(childList, node, true, xsdSchema);
		}
	}

	private void createSimpleNode(Node node, XSDElementDeclaration xsdED) {
		SimpleNode simpleNode = new SimpleNode();
		simpleNode.setName(xsdED.getName());
		simpleNode.setType(xsdED.getType().getName());

		// Copies the raw XML attributes of the declaring element, such as name and type, onto the
		// node.
		if (!(xsdED.getElement() == null)) {
			simpleNode.getAttributeList().addAll(
					getAttributes(xsdED.getElement()));
		}
		node.getSimpleList().add(simpleNode);

	}

	private Node createComplexNode(Node node, XSDElementDeclaration xsdED) {
		Node complexNode = new Node();
		complexNode.setName(xsdED.getName());
		complexNode.setType(xsdED.getType().getName());
		if (!(xsdED.getElement() == null)) {
			complexNode.getAttributeList().addAll(
					getAttributes(xsdED.getElement()));
		}
		node.getComplexList().add(complexNode);
		return complexNode;
	}

	private List<Attribute> getAttributes(Element element) {
		List<Attribute> attributeList = new LinkedList<Attribute>();
		if (element != null) {
			NamedNodeMap nodeMap = element.getAttributes();

			// One Attribute per DOM attribute, in NamedNodeMap order; a null element yields an
			// empty list.
			for (int i = 0; i < nodeMap.getLength(); i++) {
				Attribute attribute = new Attribute();
				attribute.setName(nodeMap.item(i).getNodeName());
				attribute.setValue(nodeMap.item(i).getNodeValue());
				attributeList.add(attribute);

			}
			return attributeList;
		}
		return attributeList;

	}

	private void getComplexNodes(EList<EObject> list, String typeName,
			XSDSchema xsdSchema, Node complexNode, boolean child) {

		// child is false at the schema's top level, so element declarations there are ignored and
		// only count once inside the matched type.
		for (EObject object : list) {
			if (object instanceof XSDComplexTypeDefinition) {
				String complexTypeName = ((XSDComplexTypeDefinition) object)
						.getName();
				// add returns false when typeName is already being expanded; for example, if type
				// A holds an element of type A, the inner node is added but gets no children.
				if (complexTypeName.equals(typeName) && typesInProgress.add(typeName)) {
					try {
						EList<EObject> childList = object.eContents();
						getComplexNodes(childList, typeName, xsdSchema, complexNode,
								true);
					} finally {
						// Removing the name afterwards lets a sibling element of the same type
						// expand it again, so only self-nesting is cut.
						typesInProgress.remove(typeName);
					}
				}
			} else if (object instanceof XSDParticle
					|| object instanceof XSDModelGroup) {
				// A type's elements sit under its particle and model group, so these are entered
				// whatever child is.
				EList<EObject> childList = object.eContents();
				getComplexNodes(childList, typeName, xsdSchema, complexNode,
						true);
			} else if (child && object instanceof XSDElementDeclaration) {
				XSDElementDeclaration xsdED = (XSDElementDeclaration) object;

				if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {

					createSimpleNode(complexNode, xsdED);
				} else if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {

					Node node = createComplexNode(complexNode, xsdED);
					EList<EObject> childList = xsdED.eContents();
					// Same split as in createNode: an inline type is walked, otherwise the named
					// type is resolved again from the schema's top level.
					if (xsdED.getAnonymousTypeDefinition() != null) {
						getNodes(childList, node, true, xsdSchema);
					} else {
						getComplexNodes(xsdSchema.eContents(), xsdED.getType()
								.getName(), xsdSchema, node, false);
					}
				}
			}
		}
	}
}
