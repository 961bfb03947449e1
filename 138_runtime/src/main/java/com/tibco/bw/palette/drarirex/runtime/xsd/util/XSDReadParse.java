package com.tibco.bw.palette.drarirex.runtime.xsd.util;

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

/**
 * Parses the component interface XSD. Constructs the data tree structure of all the XSD nodes using the {@link Node Node}, {@link SimpleNode SimpleNode} classes.
 * The root of the data tree is the XSD schema itself.
 *
 */
public class XSDReadParse {

	/**
	 * Represents the path of the XSD file
	 */
	private String fileName;
	/**
	 * Used to get the schema of the XSD
	 */
	private XSDSchema xsdSchema = null;

	/**
	 * Kept as a field so the parsed schema stays reachable after parse() returns.
	 */
	private XSDParser parser = null;

	/**
	 * The named complex types being read, so a type that contains itself is not read again inside itself.
	 */
	private Set<String> typesInProgress = new HashSet<String>();

	/**
	 * This is the constructor, it gets the fileName and stores in the private member {@link #fileName fileName}
	 * 
	 * @param fileName
	 *            Represents the path of the XSD file
	 */
	public XSDReadParse(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * This is the core of reading the XSD file, it goes through the file in a recursive way, and constructs the tree structure of the document.
	 * 
	 * @return the schema node of the XSD
	 */
	public Node parse() {
		try {
			// Create an XSDParser.
			parser = (XSDParser) XSDParser.class.newInstance();
			// Parse the schema.
			parser.parse(fileName);
			// Get the schema.
			xsdSchema = parser.getSchema();

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Top-level schema contents are walked with visitChildNode false. Top-level element
		// declarations become children, but top-level type definitions are reached only through an
		// element that names them.
		EList<EObject> list = xsdSchema.eContents();

		// The root node has no name or type; it only holds the top-level elements.
		Node node = new Node();

		getNodes(list, node, false, xsdSchema);
		return node;
	}

	/**
	 * recursively iterate through the list of XSD objects, and get the equivalent node list, and put the result in the {@code node} object
	 * 
	 * @param list
	 *            of XSD objects
	 * @param node
	 *            parent Node, result
	 * @param visitChildNode
	 *            flag to indicate whether to visit the children nodes or not
	 * @param xsdSchema
	 *            xsd to get the type when required
	 */
	private void getNodes(EList<EObject> list, Node node, boolean visitChildNode, XSDSchema xsdSchema) {
		for (EObject object : list) {

			createNode(node, xsdSchema, object, visitChildNode);
		}

	}

	/**
	 * creates the appropriate node for the XSD object passed to this method
	 * 
	 * @param node
	 *            parent Node
	 * @param xsdSchema
	 *            xsd to get the type when required
	 * @param object
	 *            the XSD object
	 * @param visitChildNode
	 *            flag to indicate whether to visit the children nodes or not
	 */
	private void createNode(Node node, XSDSchema xsdSchema, EObject object, boolean visitChildNode) {
		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) object;
			// An element with an inline complex type is walked directly. One that refers to a
			// named type is not, so the type is found by name among the schema's top-level
			// contents.
			if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
				Node complexNode = createComplexNode(node, elementDeclaration);
				EList<EObject> childList = elementDeclaration.eContents();
				visitChildNode = true;
				if (elementDeclaration.getAnonymousTypeDefinition() != null) {
					getNodes(childList, complexNode, visitChildNode, xsdSchema);
				} else {
					// The named type is matched on its local name only, e.g. an element of type
					// "CI_Type" is filled from the top-level complexType named "CI_Type".
					getComplexNodes(xsdSchema.eContents(), elementDeclaration.getType().getName(), xsdSchema, complexNode, false);
				}
			} else if (elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				createSimpleNode(node, elementDeclaration);
				visitChildNode = false;
			}
		} else if (visitChildNode && ((object instanceof XSDComplexTypeDefinition) || (object instanceof XSDParticle) || (object instanceof XSDModelGroup))) {
			EList<EObject> childList = object.eContents();
			getNodes(childList, node, true, xsdSchema);
		}
	}

	/**
	 * Creates a simple node
	 * 
	 * @param node
	 *            parent node
	 * @param elementDeclaration
	 *            the xsd object
	 */
	private void createSimpleNode(Node node, XSDElementDeclaration elementDeclaration) {
		SimpleNode simpleNode = new SimpleNode();
		simpleNode.setName(elementDeclaration.getName());
		simpleNode.setType(elementDeclaration.getType().getName());
		// The attributes come from the DOM element, so non-schema attributes such as isKey are
		// kept alongside name and type.
		if (elementDeclaration.getElement() != null) {
			simpleNode.getAttributeList().addAll(getAttributes(elementDeclaration.getElement()));
		}
		node.getSimpleList().add(simpleNode);
	}

	/**
	 * Creates a complex node
	 * 
	 * @param node
	 *            parent node
	 * @param elementDeclaration
	 *            the xsd object
	 * @return return the newly created child node
	 */
	private Node createComplexNode(Node node, XSDElementDeclaration elementDeclaration) {
		Node complexNode = new Node();
		complexNode.setName(elementDeclaration.getName());
		complexNode.setType(elementDeclaration.getType().getName());
		if (elementDeclaration.getElement() != null) {
			complexNode.getAttributeList().addAll(getAttributes(elementDeclaration.getElement()));
		}
		node.getComplexList().add(complexNode);
		return complexNode;
	}

	/**
	 * Get an {@link Element Element} and fetches its attributes, put the result in a list of {@link Attribute Attribute} objects.
	 * 
	 * @param element
	 *            the xsd element
	 * @return returns a list of attributes
	 */
	private List<Attribute> getAttributes(Element element) {

		List<Attribute> attributeList = new LinkedList<Attribute>();
		// A null element gives an empty list.
		if (element != null) {
			NamedNodeMap nodeMap = element.getAttributes();
			for (int i = 0; i < nodeMap.getLength(); i++) {
				Attribute attribute = new Attribute();
				attribute.setName(nodeMap.item(i).getNodeName());
				attribute.setValue(nodeMap.item(i).getNodeValue());
				attributeList.add(attribute);
			}
		} else {
			return attributeList;
		}
		return attributeList;
	}

	/**
	 * When a complex element refers to a named type, this method is responsible to get the complex node so that to iterate through it's children
	 * 
	 * @param list
	 *            list of xsd objects
	 * @param typeName
	 *            name of the type
	 * @param xsdSchema
	 *            xsd to access to get the type when required
	 * @param complexNode
	 *            current node
	 * @param child
	 *            whether the objects in the list lie inside the matched type
	 */

	private void getComplexNodes(EList<EObject> list, String typeName, XSDSchema xsdSchema, Node complexNode, boolean child) {
		// child is false at the schema's top level, so top-level element declarations are skipped.
		// It turns true once the walk is inside the matching type, a particle or a model group,
		// and only then are element declarations turned into nodes.
		for (EObject object : list) {
			if (object instanceof XSDComplexTypeDefinition) {
				String name = ((XSDComplexTypeDefinition) object).getName();
				if (name.equals(typeName) && typesInProgress.add(typeName)) {
					try {
						EList<EObject> childList = object.eContents();
						getComplexNodes(childList, typeName, xsdSchema, complexNode, true);
					} finally {
						typesInProgress.remove(typeName);
					}
				}
			} else if ((object instanceof XSDParticle) || (object instanceof XSDModelGroup)) {
				EList<EObject> childList = object.eContents();
				getComplexNodes(childList, typeName, xsdSchema, complexNode, true);
			} else if (child && (object instanceof XSDElementDeclaration)) {
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) object;
				if (elementDeclaration.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
					createSimpleNode(complexNode, elementDeclaration);
				} else if (elementDeclaration.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
					Node node = createComplexNode(complexNode, elementDeclaration);
					EList<EObject> childList = elementDeclaration.eContents();
					// The same inline-versus-named split as in createNode: a nested element with a
					// named complex type restarts the lookup from the schema's top level.
					if (elementDeclaration.getAnonymousTypeDefinition() != null) {
						getNodes(childList, node, true, xsdSchema);
					} else {
						getComplexNodes(xsdSchema.eContents(), elementDeclaration.getType().getName(), xsdSchema, node, false);
					}
				}
			}

		}
	}
}
