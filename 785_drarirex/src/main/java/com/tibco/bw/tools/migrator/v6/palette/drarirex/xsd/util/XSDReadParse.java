package com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util;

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
 * This class parses the given xsd file and creates a complete structure
 * of a xsd file
 */
public class XSDReadParse {
	private String fileName;// holds the name of xsd file
	private XSDSchema xsdSchema = null;
	private XSDParser parser = null;
	private Set<String> typesInProgress = new HashSet<String>();

	/**
	 * Constructor to initialize the file name
	 * 
	 * @param file
	 *            name
	 */
	public XSDReadParse(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Parses the xsd and creates an organized structure of xsd
	 * and returns Root Node
	 * 
	 * @return Node
	 */
	public Node parse() {

		// Only reflective instantiation failures are caught. They leave xsdSchema null, so parse
		// returns null.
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
		// The schema's top-level contents are walked with visitChildNode false. Global complex
		// type definitions therefore add nothing here, and only global element declarations create
		// nodes under the root.
		EList<EObject> list = xsdSchema.eContents();
		Node node = new Node();
		getNodes(list, node, false, xsdSchema);
		return node;

	}

	/**
	 * This method parses the root of the xsd file and
	 * iterates through the children and calls createNode method,
	 * Complex Type created in the xsd file below the root Node
	 * does not contain any child nodes,
	 * where as Complex Type Nodes that are created out of Element Declarations
	 * contain children
	 * 
	 * @param EList
	 *            <EObject>
	 * @param Node
	 *            node
	 * @param boolean
	 *            visitChildNode
	 * @param XSDSchema
	 *            xsdSchema
	 */
	private void getNodes(EList<EObject> list, Node node, boolean visitChildNode, XSDSchema xsdSchema) {

		// Children are added in schema content order.
		for (EObject object : list) {
			createNode(node, xsdSchema, object, visitChildNode);
		}

	}

	/**
	 * This method iterates through the xsd and categorizes
	 * the nodes and creates an organized complete structure of a xsd file
	 * 
	 * @param Node
	 *            node
	 * @param XSDSchema
	 *            xsdSchema
	 * @param EObject
	 *            object
	 * @param boolean
	 *            visitChildNode
	 */
	private void createNode(Node node, XSDSchema xsdSchema, EObject object, boolean visitChildNode) {

		if (object instanceof XSDElementDeclaration) {
			XSDElementDeclaration xsdED = (XSDElementDeclaration) object;
			// An element of complex type always becomes a complex node. Its children come from
			// its inline type when it has one; otherwise they come from the global complex type
			// with the same name.
			if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {

				// Root Node is not created here
				Node complexNode = createComplexNode(node, xsdED);
				EList<EObject> list1 = xsdED.eContents();
				visitChildNode = true;
				if (xsdED.getAnonymousTypeDefinition() != null) {
					getNodes(list1, complexNode, visitChildNode, xsdSchema);
				} else {
					// The type is matched by local name only, ignoring namespace. If no global
					// definition has that name, the node keeps no children.
					getComplexNodes(xsdSchema.eContents(), xsdED.getType().getName(), xsdSchema, complexNode, false);
				}

			} else if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				createSimpleNode(node, xsdED);
				visitChildNode = false;
			}
		} else if (visitChildNode) {
			if ((object instanceof XSDComplexTypeDefinition) || (object instanceof XSDParticle)
					|| (object instanceof XSDModelGroup)) {
				EList<EObject> list1 = object.eContents();
				getNodes(list1, node, true, xsdSchema);
			}
		}
	}

	/**
	 * This method creates a simple node that does not contain any children
	 * and adds it to the given node
	 * 
	 * @param Node
	 *            node
	 * @param XSDElementDeclaration
	 *            xsdED
	 */
	private void createSimpleNode(Node node, XSDElementDeclaration xsdED) {
		// The attributes copied from the declaration's DOM element include those written in the
		// schema source, for example name and type.
		SimpleNode simpleNode = new SimpleNode();
		simpleNode.setName(xsdED.getName());
		simpleNode.setType(xsdED.getType().getName());
		if (xsdED.getElement() != null) {
			simpleNode.getAttributeList().addAll(getAttributes(xsdED.getElement()));
		}
		node.getSimpleList().add(simpleNode);
	}

	/**
	 * This method creates and returns a Complex Node
	 * 
	 * @param Node
	 *            node
	 * @param XSDElementDeclaration
	 *            xsdED
	 * @return Node
	 */

	private Node createComplexNode(Node node, XSDElementDeclaration xsdED) {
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
	 * This method takes xsd DOM Element and returns
	 * list of Attribute objects
	 * 
	 * @param Element
	 *            element
	 * @return List<Attribute>
	 */

	private List<Attribute> getAttributes(Element element) {
		// A new list is always returned, empty when the element is null or has no attributes. The
		// order follows the NamedNodeMap index order.
		List<Attribute> attributeList = new LinkedList<Attribute>();
		if (element != null) {
			NamedNodeMap nodeMap = element.getAttributes();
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

	/**
	 * This method looks up the Complex Type Definition with the given type name
	 * at the root and adds the simple and complex nodes of its child elements
	 * to the given Complex Node
	 * 
	 * @param EList
	 *            <EObject>
	 * @param String
	 *            typeName
	 * @param XSDSchema
	 *            xsdSchema
	 * @param Node
	 *            complexNode
	 * @param boolean
	 *            child
	 */
	private void getComplexNodes(EList<EObject> list, String typeName, XSDSchema xsdSchema, Node complexNode,
			boolean child) {

		// At the schema root, child is false, so only the complex type named typeName is entered
		// and global elements are skipped. Particles and model groups are entered at any depth and
		// set child to true.
		for (EObject object : list) {

			if (object instanceof XSDComplexTypeDefinition) {

				String complexName = ((XSDComplexTypeDefinition) object).getName();
				// Global complex types carry a name in valid XSD, so equals is called on a
				// non-null value.
				if (complexName.equals(typeName) && typesInProgress.add(typeName)) {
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
			} else if (child) {
				//checks if the xsd declaration is a Element Declaration
				if (object instanceof XSDElementDeclaration) {

					XSDElementDeclaration xsdED = (XSDElementDeclaration) object;
					 //Checks if the currently processed Element Declaration
					 //is a simple type
					if (xsdED.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
						createSimpleNode(complexNode, xsdED);
					} 
					//Checks if the currently processed Element Declaration
					 //is a Complex type
					else if (xsdED.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
						Node node = createComplexNode(complexNode, xsdED);
						EList<EObject> childList = xsdED.eContents();
							//If the currently processed element has its own inline type,
							//it is read directly, other wise
						   //we continue to look for a corresponding Complex Type Definition at the root
						// to get the child elements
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
}
