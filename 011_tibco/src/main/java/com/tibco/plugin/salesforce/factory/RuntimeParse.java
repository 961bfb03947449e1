/*
 * Converts between the XML data-model input and output of a call and the values used in SOAP
 * requests and responses. The constructor finds three direct children of the root input element:
 * the main input, an optional connectionInfo node and an optional node named by the caller.
 * parseInput flattens the main node into lists of values keyed by local name, and parseHeader
 * turns the optional headers element into nested Object arrays. In both, native-typed leaves
 * become strings, sObject-typed nodes become objects from SObjectDynamicFactory, and other complex
 * nodes are walked recursively. The static eval and evalOutputNode methods copy DOM result
 * elements into new XiNode trees.
 */
package com.tibco.plugin.salesforce.factory;

import com.tibco.plugin.salesforce.axis.stub.AbstractSObject;
import com.tibco.plugin.salesforce.axis.stub.EnterpriseSObject;
import com.tibco.plugin.salesforce.axis.stub.PartnerSObject;
import com.tibco.plugin.salesforce.util.XMLUtils;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.navigation.LocalNameNodeTest;
import com.tibco.xml.schema.SmType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.apache.axis.message.MessageElement;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RuntimeParse extends SalesforceElementFactory {
	private final XiNode inputData;

	/**
	 * First child of the root input whose local name equals the name given to the constructor;
	 * parseInput, parseBatchSize, parseSubsetSize and parseTimeout all read from it or from its
	 * next sibling.
	 */
	private final XiNode inputNode_1;

	private final XiNode connInfoNode;

	/**
	 * Null when the root input has no child with the optional name; parseHeader(String) then
	 * returns null.
	 */
	private final XiNode optionalNode;

	/**
	 * Shared factory used to create every output element and every attribute-derived child
	 * element.
	 */
	private static final XiFactory Factory = XiFactoryFactory.newInstance();

	public RuntimeParse(XiNode inputData, String rootInputName, String inputNodeName_1, String optionalInputName) {
		this.inputData = inputData;
		// The document's first child is the root input element, and the lookups below search only
		// its direct children.
		XiNode rootInputNode = inputData.getFirstChild();
		Iterator<?> iter = rootInputNode.getChildren(new LocalNameNodeTest(inputNodeName_1));
		// next() is called without checking hasNext(), so the main input child must exist or the
		// constructor fails with NoSuchElementException.
		this.inputNode_1 = (XiNode) iter.next();

		Iterator<?> cNode = rootInputNode.getChildren(new LocalNameNodeTest("connectionInfo"));
		// Guards against a null iterator as well as an empty one, and keeps only the first match.
		this.connInfoNode = (cNode != null && cNode.hasNext()) ? (XiNode) cNode.next() : null;
		Iterator<?> oNode = rootInputNode.getChildren(new LocalNameNodeTest(optionalInputName));
		this.optionalNode = (oNode != null && oNode.hasNext()) ? (XiNode) oNode.next() : null;

	}

	/**
	 * Looks for a headers child in the service namespace of the project's service resource. The
	 * result is null when there is no optional node, and also when headers is absent, because the
	 * overload returns null for a null node.
	 */
	public Map<String, Object[]> parseHeader(String projectName) throws SOAPException {
		if (optionalNode != null) {
			XiNode headersNode = XiChild.getChild(optionalNode,
					ExpandedName.makeName(getServiceResource(projectName).getServiceNamespace(), "headers"));
			return parseHeader(headersNode, projectName);
		}
		return null;
	}

	/**
	 * Returns null for a null or childless element so the caller skips it. Otherwise it returns
	 * the converted values of the element's children in document order, mixing strings, sObjects
	 * and nested arrays. Child names are not kept: an element with leaves a="x" and b="y" becomes
	 * {"x","y"}.
	 */
	private Object[] parseHeaderNestedElement(XiNode currentRootElement, String projectName) throws SOAPException {
		Object[] rt = null;
		String name = null;
		List<Object> values = null;
		if (currentRootElement != null) {
			Iterator<?> headerNodes = currentRootElement.getChildren();
			if (!headerNodes.hasNext()) {
				return rt;
			}
			name = currentRootElement.getName().getLocalName();
			values = new ArrayList<Object>(3);
			while (headerNodes.hasNext()) {
				XiNode valueNode = (XiNode) headerNodes.next();
				if (valueNode.getType().isNative()) {
					values.add(valueNode.getStringValue());
				} else if (EnterpriseSObject.isMe(valueNode.getType()) || PartnerSObject.isMe(valueNode.getType())) {
					// A null from the factory drops this child, so no null entry ever reaches the
					// array.
					AbstractSObject abstractSObject = SObjectDynamicFactory.createSObject(valueNode, projectName);
					if (abstractSObject == null) {
						continue;
					}
					values.add(abstractSObject);
				} else {
					Object[] subElement = parseHeaderNestedElement(valueNode, projectName);
					if (subElement == null) {
						continue;
					}
					values.add(subElement);
				}
			}
			rt = values.toArray(new Object[values.size()]);
		}
		return rt;
	}

	/**
	 * Maps each header child's local name to an array of its converted children, using the same
	 * conversion as parseHeaderNestedElement. Unlike a nested element, a header with no children
	 * still gets an entry, holding an empty array.
	 */
	public Map<String, Object[]> parseHeader(XiNode headersNode, String projectName) throws SOAPException {
		Map<String, Object[]> rt = null;
		if (headersNode != null) {
			Iterator<?> headerNodes = headersNode.getChildren();
			rt = new HashMap<String, Object[]>(3);
			while (headerNodes.hasNext()) {
				XiNode headerNode = (XiNode) headerNodes.next();
				String name = headerNode.getName().getLocalName();
				List<Object> values = new ArrayList<Object>(3);
				Iterator<?> iter = headerNode.getChildren();
				while (iter.hasNext()) {
					XiNode valueNode = (XiNode) iter.next();
					if (valueNode.getType().isNative()) {
						values.add(valueNode.getStringValue());
					} else if (EnterpriseSObject.isMe(valueNode.getType()) || PartnerSObject.isMe(valueNode.getType())) {
						AbstractSObject abstractSObject = SObjectDynamicFactory.createSObject(valueNode, projectName);
						if (abstractSObject == null) {
							continue;
						}
						values.add(abstractSObject);
					} else {
						// nested header structures are parsed recursively
						Object[] subElement = parseHeaderNestedElement(valueNode, projectName);
						if (subElement == null) {
							continue;
						}
						values.add(subElement);
					}
				}
				// Two headers with the same local name share one key, so the later header replaces
				// the earlier one in the HashMap.
				rt.put(name, values.toArray(new Object[values.size()]));
			}
		}
		return rt;
	}

	/**
	 * Every entry must be a DOM Element because of the cast. Each one becomes a new element named
	 * after the output parameter and is appended to methodResponse. The entity namespace is looked
	 * up once for all results.
	 */
	public static void evalOutputNode(Object[] soapResults, Parameter outputPara, XiNode methodResponse,
			String projectName) {
		String outputName = outputPara.getName();
		String entityNamespaceLocal = getServiceResource(projectName).getEntityNamespace();
		for (int i = 0; i < soapResults.length; i++) {
			Element soapResult = (Element) soapResults[i];
			eval(outputName, methodResponse, soapResult, entityNamespaceLocal);
		}
	}

	/**
	 * Creates an element that has the output parameter's local name and the result's namespace,
	 * then copies the result's attributes and children into it. Returns methodResponse when one is
	 * given, otherwise the new detached element, so a caller passing null gets the built tree
	 * back.
	 */
	static XiNode eval(String outputName, XiNode methodResponse, Element soapResult, String entityNamespaceLocal) {
		XiNode node;
		XiNode resultNode = Factory
				.createElement(ExpandedName.makeName(soapResult.getNamespaceURI(), outputName));
		// Sets whether attribute-derived elements of the root use the entity namespace, and is
		// passed as needSetNamespace to the root's direct children.
		boolean rootIsSObject = isSObject(soapResult);
		if (methodResponse != null) {
			methodResponse.appendChild(resultNode);
		}
		dowithAttribute(soapResult, resultNode, entityNamespaceLocal, rootIsSObject);
		NodeList list = soapResult.getChildNodes();
		// Both branches return the same node as after the loop; this return only skips copying
		// when there are no children.
		if (list == null || list.getLength() <= 0) {
			if (methodResponse == null) {
				node = resultNode;
			} else {
				node = methodResponse;
			}
			return node;
		}
		for (int j = 0; j < list.getLength(); j++) {
			Node soapResultChild = list.item(j);
			evalOutputNode(soapResultChild, resultNode, rootIsSObject, entityNamespaceLocal);
		}
		if (methodResponse == null) {
			node = resultNode;
		} else {
			node = methodResponse;
		}
		return node;
	}

	/**
	 * Every child of the response is cast to Element, so a text or whitespace child would raise
	 * ClassCastException. The service resource is looked up again for each child.
	 */
	public static void evalOutputNode(Element soapResponse, Parameter outputPara, XiNode methodResponse,
			String projectName) {
		if (soapResponse == null) {
			return;
		}
		String outputName = outputPara.getName();
		NodeList resultList = soapResponse.getChildNodes();
		for (int i = 0; i < resultList.getLength(); i++) {
			Element soapResult = (Element) resultList.item(i);
			eval(outputName, methodResponse, soapResult, getServiceResource(projectName).getEntityNamespace());
		}
	}

	public static Node getFirstNodeByTagNameNS(Node targetNode, String localName, String namespace) {
		return getFirstNodeByTagNameNS(targetNode, localName, namespace, false);
	}

	/**
	 * Uses the descendant search of getElementsByTagNameNS only as a presence test, then collects
	 * direct children whose local name and namespace match, ignoring case. Returns null, never an
	 * empty list, when the name or namespace is blank or nothing matches. A match found only at a
	 * deeper level also gives null. With inReverseOrder the list runs from the last child to the
	 * first.
	 */
	public static List<Node> getNodeListByTagNameNS(Node targetNode, String localName, String namespace,
			boolean inReverseOrder) {
		NodeList nl;
		String nodeName;
		String nodeNamespaceURI;
		List<Node> returnNode = null;
		if (localName == null || "".equals(localName.trim())) {
			return returnNode;
		}
		if (namespace == null || "".equals(namespace.trim())) {
			return returnNode;
		}
		// targetNode must be an Axis MessageElement; the cast fails for any other DOM node.
		nl = ((MessageElement) targetNode).getElementsByTagNameNS(namespace, localName);
		if (nl == null) {
			return returnNode;
		}
		int nlLength = nl.getLength();
		if (nlLength < 1) {
			return returnNode;
		}
		// nl now holds the direct children, and the descendant list above only decided whether to
		// scan them.
		nl = targetNode.getChildNodes();
		nlLength = nl.getLength();
		if (!inReverseOrder) {
			for (int i = 0; i < nlLength; i++) {
				Node node = nl.item(i);
				nodeName = node.getLocalName();
				nodeNamespaceURI = node.getNamespaceURI();
				// A missing namespace is compared as "", which cannot match because blank
				// namespaces were rejected above. Text nodes have a null local name and never
				// match either.
				if (nodeNamespaceURI == null) {
					nodeNamespaceURI = "";
				}
				if (localName.equalsIgnoreCase(nodeName) && namespace.equalsIgnoreCase(nodeNamespaceURI)) {
					if (returnNode == null) {
						returnNode = new ArrayList<Node>();
					}
					returnNode.add(node);
				} // else continue
			}
		} else {
			for (int i = nlLength - 1; i >= 0; i--) {
				Node node = nl.item(i);
				nodeName = node.getLocalName();
				nodeNamespaceURI = node.getNamespaceURI();
				if (nodeNamespaceURI == null) {
					nodeNamespaceURI = "";
				}
				if (localName.equalsIgnoreCase(nodeName) && namespace.equalsIgnoreCase(nodeNamespaceURI)) {
					if (returnNode == null) {
						returnNode = new ArrayList<Node>();
					}
					returnNode.add(node);
				} // else continue
			}
		}
		return returnNode;
	}

	/**
	 * Uses the same checks and case-insensitive matching as getNodeListByTagNameNS, but stops at
	 * the first direct child that matches. With inReverseOrder that is the last matching child in
	 * document order. Returns null in every no-match case.
	 */
	public static Node getFirstNodeByTagNameNS(Node targetNode, String localName, String namespace,
			boolean inReverseOrder) {
		// get first matched child node per local name and namespace uri
		NodeList nl;
		String nodeName;
		String nodeNamespaceURI;
		Node returnNode = null;
		if (localName == null || "".equals(localName.trim())) {
			return returnNode;
		}
		if (namespace == null || "".equals(namespace.trim())) {
			return returnNode;
		}
		nl = ((MessageElement) targetNode).getElementsByTagNameNS(namespace, localName);
		if (nl == null) {
			return returnNode;
		}
		int nlLength = nl.getLength();
		if (nlLength < 1) {
			return returnNode;
		}
		nl = targetNode.getChildNodes();
		nlLength = nl.getLength();
		if (!inReverseOrder) {
			for (int i = 0; i < nlLength; i++) {
				Node node = nl.item(i);
				nodeName = node.getLocalName();
				nodeNamespaceURI = node.getNamespaceURI();
				if (nodeNamespaceURI == null)
					nodeNamespaceURI = "";
				if (localName.equalsIgnoreCase(nodeName) && namespace.equalsIgnoreCase(nodeNamespaceURI)) {
					returnNode = node;
					break;
				} // else continue
			}
		} else {
			for (int i = nlLength - 1; i >= 0; i--) {
				Node node = nl.item(i);
				nodeName = node.getLocalName();
				nodeNamespaceURI = node.getNamespaceURI();
				if (nodeNamespaceURI == null)
					nodeNamespaceURI = "";
				if (localName.equalsIgnoreCase(nodeName) && namespace.equalsIgnoreCase(nodeNamespaceURI)) {
					returnNode = node;
					break;
				} // else continue
			}
		}
		return returnNode;
	}

	/**
	 * Treats a node as a query result when it has at least three child nodes and direct children
	 * named queryLocator, done and size in the project's service namespace. The size child is
	 * searched from the last child backwards. For children done, queryLocator, records and size,
	 * the method returns true.
	 */
	public static boolean isQueryResult(Node soapResultChild, String projectName) {
		boolean isQueryResult = false;
		if (soapResultChild == null) {
			return false;
		}
		if (!soapResultChild.hasChildNodes()) {
			return false;
		}
		NodeList nodeList = soapResultChild.getChildNodes();
		int nodeListLength = nodeList.getLength();
		// This counts every child node, text included, so the name lookups below make the real
		// decision.
		if (nodeListLength < 3) {
			return false;
		}
		String soapServiceNamespace = getServiceResource(projectName).getServiceNamespace();
		Node nodeQueryLocator = getFirstNodeByTagNameNS(soapResultChild, "queryLocator", soapServiceNamespace);
		if (nodeQueryLocator != null) {
			Node nodeDone = getFirstNodeByTagNameNS(soapResultChild, "done", soapServiceNamespace);
			if (nodeDone != null) {
				Node nodeSize = getFirstNodeByTagNameNS(soapResultChild, "size", soapServiceNamespace, true);
				if (nodeSize != null) {
					isQueryResult = true;
				}
			}
		}
		return isQueryResult;
	}

	/**
	 * An element is an sObject if its xsi type is in an sObject namespace, or if it is an outbound "sObject"
	 * element.
	 */
	private static boolean isSObject(Node soapResultChild) {
		if (Node.ELEMENT_NODE != soapResultChild.getNodeType()) {
			return false;
		}
		// Element nodes reaching here must be Axis MessageElements for the type and name lookups.
		MessageElement e = (MessageElement) soapResultChild;
		QName qname = e.getType();
		if (qname != null && ("urn:sobject.enterprise.soap.sforce.com".equals(qname.getNamespaceURI())
				|| "urn:sobject.partner.soap.sforce.com".equals(qname.getNamespaceURI()))) {
			return true;
		}
		// The outbound test is a case-insensitive substring check on the namespace, so any
		// namespace containing "Outbound" in any case matches.
		if ("sObject".equals(e.getName()) && e.getNamespaceURI().toLowerCase().indexOf("outbound") != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Recursively copies a SOAP result node into the container; text nodes set the container's value.
	 */
	private static void evalOutputNode(Node soapResultChild, XiNode container, boolean needSetNamespace,
			String entityNamespaceLocal) {

		// Elements keep their own namespace and local name. Text nodes set the container's string
		// value, and all other node types, such as comments, are dropped.
		if (soapResultChild.getNodeType() == Node.ELEMENT_NODE) {
			boolean isSObject = isSObject(soapResultChild);

			XiNode newNode = Factory
					.createElement(ExpandedName.makeName(soapResultChild.getNamespaceURI(), soapResultChild.getLocalName()));
			// The flag reduces to isSObject || needSetNamespace, so attribute-derived elements are
			// namespaced when this node is an sObject or its parent is.
			dowithAttribute(soapResultChild, newNode, entityNamespaceLocal, isSObject || needSetNamespace && !isSObject);
			NodeList list = soapResultChild.getChildNodes();
			if (list != null && list.getLength() > 0) {
				for (int i = 0; i < list.getLength(); i++) {
					Node soapResult = list.item(i);
					// Children receive this node's own isSObject, not the inherited flag, so
					// namespacing reaches only one level below an sObject unless a deeper node is
					// itself an sObject.
					evalOutputNode(soapResult, newNode, isSObject, entityNamespaceLocal);
				}
			}
			// Appended only after its whole subtree has been built.
			container.appendChild(newNode);
		} else if (soapResultChild.getNodeType() == Node.TEXT_NODE) {
			container.setStringValue(soapResultChild.getNodeValue());
		} else {
			return;
		}
	}

	/**
	 * A nil attribute is always kept as an attribute with its namespace and a filtered value. Any
	 * other attribute becomes a child element only when the entity namespace equals the enterprise
	 * sObject namespace, compared ignoring case; under any other entity namespace those attributes
	 * are not copied.
	 */
	private static void dowithAttribute(Node soapResultChild, XiNode newNode, String entityNamespaceLocal,
			boolean needSetNS) {

		NamedNodeMap nodeMap = soapResultChild.getAttributes();
		if (nodeMap != null) {
			for (int i = 0; i < nodeMap.getLength(); i++) {
				Node attNode = nodeMap.item(i);
				if ("nil".equals(attNode.getLocalName())) {
					newNode.setAttributeStringValue(
							ExpandedName.makeName(attNode.getNamespaceURI(), attNode.getLocalName()),
							XMLUtils.filterNodeValue(attNode.getNodeValue()));
				} else if (entityNamespaceLocal != null
						&& entityNamespaceLocal.equalsIgnoreCase("urn:sobject.enterprise.soap.sforce.com")) {
					// 将新生成属性以元素形式处理
					XiNode newAttNode = needSetNS ? Factory.createElement(ExpandedName.makeName(entityNamespaceLocal,
							attNode.getLocalName())) : Factory.createElement(ExpandedName.makeName(attNode.getLocalName()));
					newAttNode.setStringValue(XMLUtils.filterNodeValue(attNode.getNodeValue()));
					newNode.appendChild(newAttNode);
				}
			}
		}
	}

	/**
	 * Replaces parameterMap on every call, so each call returns a fresh map, and LinkedHashMap
	 * keeps keys in first-seen order. Because the map is an instance field, concurrent calls on
	 * one instance share it.
	 */
	public Map<String, List<Object>> parseInput(String projectName) throws SOAPException {
		parameterMap = new LinkedHashMap<String, List<Object>>(4);
		parseInput(inputNode_1, projectName);
		return parameterMap;
	}

	/**
	 * Set only by parseInput(String); the private overload and getValueList need it to be
	 * non-null.
	 */
	private Map<String, List<Object>> parameterMap;

	/**
	 * Collects the input values by local name; batchSize is skipped.
	 */
	private void parseInput(XiNode inputNode, String projectName) throws SOAPException {
		// A null or childless node adds nothing.
		if (inputNode == null || !inputNode.hasChildNodes()) {
			return;
		}
		for (Iterator<?> iter = inputNode.getChildren(); iter.hasNext();) {
			XiNode child = (XiNode) iter.next();

			// Unnamed children are skipped, and batchSize is skipped here because parseBatchSize
			// reads it separately.
			if ((child.getName() == null) || "batchSize".equals(child.getName().getLocalName())) {
				continue;
			}
			if (child.getType().isNative()) {
				String stringValue = child.getStringValue();
				ExpandedName expandedName = child.getName();
				boolean isEmptyIds = false;
				if (expandedName != null) {
					String localName = expandedName.localName;
					// A blank ids value directly under a retrieveMain or deleteSObjects parent,
					// matched ignoring case, is dropped instead of added. For example,
					// <deleteSObjects><ids> </ids></deleteSObjects> adds nothing, while the same
					// ids under another parent adds " ".
					if ("ids".equalsIgnoreCase(localName)) {
						ExpandedName parentExpandedName = inputNode.getName();
						if (parentExpandedName != null) {
							String parentLocalName = parentExpandedName.localName;
							if ("retrieveMain".equalsIgnoreCase(parentLocalName)
									|| "deleteSObjects".equalsIgnoreCase(parentLocalName)) {
								if (stringValue == null || "".equals(stringValue.trim())) {
									isEmptyIds = true;
								}
							}
						}
					}
				}
				if (isEmptyIds) {
					continue;
				}
				// Values from any depth are merged by local name alone, so two ids elements in
				// different branches end up in one list in document order.
				getValueList(child.getName().getLocalName()).add(stringValue);
			} else if (EnterpriseSObject.isMe(child.getType()) || PartnerSObject.isMe(child.getType())) {
				AbstractSObject abstractSObject = SObjectDynamicFactory.createSObject(child, projectName);
				if (abstractSObject == null) {
					continue;
				}
				getValueList(child.getName().getLocalName()).add(abstractSObject);
			} else {
				// Other complex children are flattened: their own name never becomes a key, only
				// the names of their leaves and sObjects do.
				parseInput(child, projectName);
			}
		}
	}

	/**
	 * Returns the list for a key, creating and registering an empty list the first time the key is
	 * seen.
	 */
	private List<Object> getValueList(String nameKey) {
		List<Object> valueList;
		if (parameterMap.containsKey(nameKey)) {
			valueList = parameterMap.get(nameKey);
		} else {
			valueList = new ArrayList<Object>();
			parameterMap.put(nameKey, valueList);
		}
		return valueList;
	}

	public int parseBatchSize() {
		// Reads the batchSize child of the main input as an int, with -1 passed as the default for
		// when it is absent.
		return XiChild.getInt(inputNode_1, ExpandedName.makeName("batchSize"), -1);
	}

	public int parseSubsetSize() {
		int returnInt = -1;
		// Reads the sibling that follows the main input, not optionalNode; only the first
		// SubsetSetting is used, and -1 results when any step is missing.
		XiNode optional = inputNode_1.getNextSibling();
		if (optional != null) {
			Iterator<?> subsetSetting = optional.getChildren(new LocalNameNodeTest("SubsetSetting"));
			if (subsetSetting != null && subsetSetting.hasNext()) {
				returnInt = XiChild.getInt((XiNode) subsetSetting.next(), ExpandedName.makeName("subsetSize"), -1);
			}
		}
		return returnInt;
	}

	public int parseTimeout() {
		int returnInt = -1;
		// Same lookup as parseSubsetSize, for the timeout value inside the first _configData
		// child.
		XiNode optional = inputNode_1.getNextSibling();
		if (optional != null) {
			Iterator<?> _config = optional.getChildren(new LocalNameNodeTest("_configData"));
			if (_config != null && _config.hasNext()) {
				returnInt = XiChild.getInt((XiNode) _config.next(), ExpandedName.makeName("timeout"), -1);
			}
		}
		return returnInt;
	}

	/**
	 * Searches the whole input document, not only the main input. Throws NoSuchElementException
	 * naming the node and type when a required node is absent; otherwise returns null.
	 */
	public String findNodeStringValueByName(String nodeName, SmType type, boolean isRequired) {
		XiNode node = findNodeByName(inputData, nodeName, type);
		String stringValue;
		if (node != null) {
			stringValue = node.getStringValue();
		} else {
			if (isRequired) {
				throw new NoSuchElementException("Node Name: " + nodeName + ", NodeType: " + type.getName());
			} else {
				stringValue = null;
			}
		}
		return stringValue;
	}

	/**
	 * Matches direct DOM children by exact, case-sensitive local name, ignoring namespace, unlike
	 * getNodeListByTagNameNS. Returns null instead of an empty list when nothing matches or the
	 * input is null, childless or has a blank name.
	 */
	public List<Node> findNodesByName(Node node, String localName) {
		List<Node> returnNode = null;
		if (node == null) {
			return returnNode;
		}
		if (!node.hasChildNodes()) {
			return returnNode;
		}
		if (localName == null || "".equals(localName))
			return returnNode;
		NodeList childrenList = node.getChildNodes();
		for (int i = 0; i < childrenList.getLength(); i++) {
			Node currentChild = childrenList.item(i);
			if (localName.equals(currentChild.getLocalName())) {
				if (returnNode == null) {
					returnNode = new ArrayList<Node>();
				}
				returnNode.add(currentChild);
			}
		}
		return returnNode;
	}

	/**
	 * Walks the node itself and all its descendants in document order. Returns the first node
	 * whose local name matches and whose type's value type equals that of the requested type, so a
	 * same-named node of another value type is passed over. The parameter hides the inputData
	 * field.
	 */
	public XiNode findNodeByName(XiNode inputData, String nodeName, SmType type) {
		Iterator iter = inputData.getDescendantOrSelfAxis(new LocalNameNodeTest(nodeName));
		while (iter.hasNext()) {
			XiNode node = (XiNode) iter.next();

			if (type.getValueType().equals(node.getType().getValueType())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * @return Returns the connInfoNode.
	 */
	public XiNode getConnInfoNode() {
		return connInfoNode;
	}

	/**
	 * @return Returns the optionalNode.
	 */
	public XiNode getOptionalNode() {
		return optionalNode;
	}

}
