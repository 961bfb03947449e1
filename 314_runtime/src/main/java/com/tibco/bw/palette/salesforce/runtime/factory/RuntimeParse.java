/*
 * Converts between GenXDM input trees and SOAP data: it reads activity input into header maps, a
 * flat parameter map and numeric settings, and turns Xerces DOM SOAP results back into GenXDM
 * output trees. The constructor finds the main, connectionInfo and optional children once and
 * keeps them for the parse methods. The public parseInputMap fills the shared paramMap field
 * through the recursive private parseInputMap and getValueList, and all three synchronize on the
 * instance. Output conversion runs through eval or evalOutbound, which walk the DOM with the
 * recursive private evalOutputNode, using isSObject to choose namespaces and dowithAttribute to
 * carry attributes over.
 */
package com.tibco.bw.palette.salesforce.runtime.factory;

import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceHolder;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.AbstractSObjectBean;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.EnterpriseSobjectBean;
import com.tibco.bw.palette.salesforce.runtime.axis.stub.PartnerSobjectBean;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.palette.sfbulk.util.StringUtil;
import com.tibco.plugin.salesforce.util.XMLUtils;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.XMLConstants;

import org.apache.axis2.databinding.ADBException;
import org.apache.xerces.dom.DeferredElementNSImpl;
import org.apache.xerces.dom.ElementImpl;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances hold the located input nodes, so one instance serves one input tree; the output and
 * DOM lookup methods read none of those fields.
 */
public class RuntimeParse<N> implements SalesforcePluginConstants {

	/**
	 * Root of the activity input; findNodeStringValueByName searches its whole subtree.
	 */
	private final N inputData;
	/**
	 * First child of inputData with the main input name, the source for parseInputMap,
	 * parseBatchSize and parseTimeout.
	 */
	private final N inputMainNode;
	/**
	 * First connectionInfo child of inputData, or null when there is none.
	 */
	private final N connInfoNode;
	/**
	 * First child with the optional input name, or null; parseHeader and parseSubsetSize return
	 * null or -1 when it is null.
	 */
	private final N optionalNode;

	/**
	 * System property read in dowithAttribute: when it is unset, empty or "false", nil attributes
	 * are copied; any other value drops them.
	 */
	private static final String PROP_EMPTY_ELEMENT = "com.tibco.bw.plugin.salesforce.nil.element";

	/**
	 * Replaced by a new map on each public parseInputMap call and filled by the recursive private
	 * overload.
	 */
	private Map<String, List<Object>> paramMap;

	/**
	 * The main input child must exist, because next() on an empty iterator throws
	 * NoSuchElementException; the connectionInfo and optional children may be absent and then stay
	 * null.
	 */
	public RuntimeParse(N inputData, String rootInputName, String inputMainNodeName, String optionalInputName,
			ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		this.inputData = inputData;
		this.inputMainNode = model.getChildElementsByName(inputData, null, inputMainNodeName).iterator().next();
		Iterator<N> cNode = model.getChildElementsByName(inputData, null, "connectionInfo").iterator();
		this.connInfoNode = (cNode != null && cNode.hasNext()) ? cNode.next() : null;
		Iterator<N> oNode = model.getChildElementsByName(inputData, null, optionalInputName).iterator();
		this.optionalNode = (oNode != null && oNode.hasNext()) ? oNode.next() : null;
	}
	
	/**
	 * Leaves every input node null, so parseHeader(String, ActivityContext) returns null and
	 * parseSubsetSize returns -1 on such an instance.
	 */
	public RuntimeParse() {
		this.optionalNode = null;
		this.connInfoNode  =  null;
		this.inputMainNode = null;
		this.inputData = null;
	}
	
	/**
	 * Returns null when there is no optional node, and also when the optional node has no headers
	 * child, since the overload returns null for a null node.
	 */
	public Map<String,Object[]> parseHeader(String projectName,final ActivityContext<N> acx) throws ADBException {
		if (this.optionalNode != null) {
			Model<N> model = acx.getXMLProcessingContext().getModel();
			N heardsNode = null;
			if (model.getChildElementsByName(optionalNode, null, "headers").iterator().hasNext())  {
				heardsNode = model.getChildElementsByName(optionalNode, null, "headers").iterator().next();
			}
			return  parseHeader(heardsNode,projectName,acx);
		}
		return null;
		
	}

    /**
     * Returns null for a null element or one without child elements; otherwise an array with a
     * String for each text-valued child, a bean for each sObject child and a nested array for each
     * other child. For example a, holding b with text x and c with child d holding y, gives ["x",
     * ["y"]].
     */
    private Object[] parseHeaderNestedElement(N currentRootElement,String projectName, final ActivityContext<N> acx) throws ADBException {
        Object[] rt = null;
        List<Object> values = null;
        Model<N> model = acx.getXMLProcessingContext().getModel();
        if (currentRootElement != null) {
            Iterator<N> headerNodes = model.getChildElements(currentRootElement).iterator();
            if (headerNodes.hasNext()) {
                values = new ArrayList<Object>(3);
            } else {
                return rt;
            }

            while (headerNodes.hasNext()) {
                N eleNode = headerNodes.next();
                // Only the first child decides the kind: an element whose first child is text is
                // read as a string value, including any text of its descendants.
                N valueNode = model.getFirstChild(eleNode);
                if (model.isText(valueNode)) {
                    values.add(model.getStringValue(eleNode));
                } else {
                    if (EnterpriseSobjectBean.isMe(eleNode, acx, false)
                            || PartnerSobjectBean.isMe(eleNode, acx, false)) {
                        AbstractSObjectBean abstractSObject = SObjectDynamicFactory.createSObjectBean(eleNode, projectName,
                                acx, false);
                        // Children whose bean cannot be built are left out rather than stored as
                        // null.
                        if (abstractSObject == null) {
                            continue;
                        }
                        values.add(abstractSObject);
                    } else {
                        Object[] subElement = parseHeaderNestedElement(eleNode,projectName,acx);
                        // A nested element without child elements yields null and is skipped, so
                        // empty groups add no entry.
                        if (subElement == null) {
                            continue;
                        }
                        values.add(subElement);
                    }
                }
            }
            rt = values.toArray(new Object[values.size()]);

        } else {
            return rt;
        }
        return rt;
    }

	/**
	 * Returns a map keyed by the local name of each child of headersNode, each mapped to an array
	 * built the same way as in parseHeaderNestedElement. A header with no child elements maps to
	 * an empty array, and a second header with the same local name replaces the first in the map.
	 * Returns null when headersNode is null.
	 */
	public Map<String,Object[]> parseHeader(N headersNode,String projectName, final ActivityContext<N> acx) throws ADBException {
		Model<N> model = acx.getXMLProcessingContext().getModel();
		Map<String,Object[]> rt = null;
		if (headersNode != null) {
			Iterator<N> headerNodes = model.getChildElements(headersNode).iterator();
			rt = new HashMap<String,Object[]>(3);
			while (headerNodes.hasNext()) {
				N headerNode = headerNodes.next();
				String name = model.getLocalName(headerNode);
				List<Object> values = new ArrayList<Object>(3);
				Iterator<N> iter = model.getChildElements(headerNode).iterator();
				while (iter.hasNext()) {
					N eleNode = iter.next();
					N valueNode = model.getFirstChild(eleNode);
					// Unlike the nested variant, this checks for a null first child, so an empty
					// element falls through to the sObject or nested branch.
					if (valueNode != null && model.isText(valueNode)) {
						values.add(model.getStringValue(eleNode));
					} else {
						if (EnterpriseSobjectBean.isMe(eleNode, acx, false)
								|| PartnerSobjectBean.isMe(eleNode, acx, false)) {
							AbstractSObjectBean abstractSObject = SObjectDynamicFactory
									.createSObjectBean(eleNode, projectName, acx,false);
							if (abstractSObject == null) {
								continue;
							}
							values.add(abstractSObject);
						} else {
                            Object[] subElement = parseHeaderNestedElement(eleNode,projectName,acx);
							if (subElement == null) {
								continue;
							}
							values.add(subElement);
						}
					}
				}
				rt.put(name, values.toArray(new Object[values.size()]));
			}
		} else {
			return rt;
		}
		return rt;
	}

	/**
	 * Each result must be a DOM Element or the cast throws ClassCastException; every converted
	 * result is appended under methodResponse in array order.
	 */
	public void evalOutputNode(Object[] soapResults, String outputName, N methodResponse, String projectName,
			ProcessingContext<N> pcx, String rootNamespace) {

		for (int i = 0; i < soapResults.length; i++) {
			Element soapResult = (Element) soapResults[i];
			eval(projectName, outputName, methodResponse, soapResult, pcx, null, rootNamespace);
		}
	}

	/**
	 * Builds a standalone element named outputName in rootNamespace, copies the root attributes
	 * onto it, then converts every DOM child beneath it. Returns methodResponse with the element
	 * appended when one is given, otherwise the element alone.
	 */
	N eval(String projectName, String outputName, N methodResponse, Element soapResult, ProcessingContext<N> pcx,
			NodeFactory<N> genFactory, String rootNamespace) {
		MutableModel<N> model = pcx.getMutableContext().getModel();

		// A throwaway document holds the new element; only its first child is kept.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(rootNamespace, outputName, "");
			builder.endElement();
		} catch (GenXDMException e1) {
			// A builder failure is printed and conversion continues with whatever node the builder
			// returns.
			e1.printStackTrace();
		} finally {
			builder.endDocument();
		}
		N outputDoc = builder.getNode();

		N resultEleNode = model.getFirstChild(outputDoc);

		boolean rootIsSObject = isSObject(soapResult);
		boolean topRecord = false;

		// Both namespaces come from the service registered for the project and steer how
		// attributes and nested records are named.
		String entityNamespaceLocal = getServiceResource(projectName).getEntityNamespace();
		String serviceNamcespace = getServiceResource(projectName).getServiceNamespace();
		
		dowithAttribute(soapResult, resultEleNode, entityNamespaceLocal, rootIsSObject, pcx);

		NodeList list = soapResult.getChildNodes();

		// Deferred Xerces DOM nodes expand lazily when first read, so reads of the shared result
		// are serialized by locking it.
		synchronized (soapResult) {
			if (list != null && list.getLength() > 0) {
				for (int j = 0; j < list.getLength(); j++) {
					Node soapResultChild = list.item(j);
					// Once a records child is seen, topRecord stays true for all later siblings,
					// which then count as top-level records in evalOutputNode.
					if ("records".equalsIgnoreCase(soapResultChild.getLocalName())) {
						topRecord = true;
					}
					 evalOutputNode(soapResultChild, resultEleNode, rootIsSObject, entityNamespaceLocal, pcx, false,
							rootNamespace, serviceNamcespace, topRecord);
				}
			}
		}
		if (methodResponse != null) {
			model.appendChild(methodResponse, resultEleNode);
		}
		return methodResponse == null ? resultEleNode : methodResponse;
	}

	/**
	 * Converts an outbound message into a fresh GenXDM document without a wrapper element;
	 * children whose text is blank after trimming are skipped, so empty fields produce no node.
	 */
	N evalOutbound(Element soapResult, String entityNamespaceLocal, ProcessingContext<N> pcx) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		builder.endDocument();
		N doc = builder.getNode();

		boolean rootIsSObject = isSObject(soapResult);
		boolean topRecord = false;
		NodeList list = soapResult.getChildNodes();
		if (list != null && list.getLength() > 0) {
			for (int j = 0; j < list.getLength(); j++) {
				Node soapResultChild = list.item(j);
				if ("records".equalsIgnoreCase(soapResultChild.getLocalName())) {
					topRecord = true;
				}
				if (!soapResultChild.getTextContent().trim().isEmpty())
					evalOutputNode(soapResultChild, doc, rootIsSObject, entityNamespaceLocal, pcx, true, null, null,
							topRecord);
			}
			return doc;
		} else {
			return doc;
		}
	}

	/**
	 * Searches forward, so the first matching direct child is returned.
	 */
	public Node getFirstNodeByTagNameNS(Node targetNode, String localName, String namespace) {
		return this.getFirstNodeByTagNameNS(targetNode, localName, namespace, false);
	}

	/**
	 * Returns the direct children of targetNode whose local name and namespace match
	 * case-insensitively, or null (not an empty list) when the name or namespace is blank or
	 * nothing matches. targetNode must be a Xerces ElementImpl or the cast throws.
	 */
	public List<Node> getNodeListByTagNameNS(Node targetNode, String localName, String namespace,boolean inReverseOrder) {
		List<Node> returnNode = null;
		if (localName == null || "".equals(localName.trim())) {
			return returnNode;
		}
		if (namespace == null || "".equals(namespace.trim())) {
			return returnNode;
		}

		// A descendant search first checks that some match exists anywhere below; if none does,
		// the child scan is skipped.
		NodeList nl = ((ElementImpl) targetNode).getElementsByTagNameNS(namespace, localName);

		if (nl == null) {
			return returnNode;
		}
		int nlLength = nl.getLength();
		if (nlLength < 1) {
			return returnNode;
		}

		// Only direct children are collected, so a match found solely at a deeper level still
		// yields null.
		nl = targetNode.getChildNodes();
		nlLength = nl.getLength();

		if (!inReverseOrder) {
			for (int i = 0; i < nlLength; i++) {
				Node node = nl.item(i);

				String nodeName = node.getLocalName();

				String nodeNamespaceURI = node.getNamespaceURI();
				// A child without a namespace compares as an empty string, and since blank
				// namespaces were rejected above, such a child never matches.
				nodeNamespaceURI = nodeNamespaceURI == null ? "" : nodeNamespaceURI;
				if (localName.equalsIgnoreCase(nodeName)) {
					if (namespace.equalsIgnoreCase(nodeNamespaceURI)) {
						if (returnNode == null) {
							returnNode = new ArrayList<Node>();
						}
						returnNode.add(node);
					}
				}
			}
		} else {

			// Reverse order lists the last matching child first; for children a1, b, a2 named a,
			// a, and b in between, the result is a2, a1.
			for (int i = nlLength - 1; i >= 0; i--) {
				Node node = nl.item(i);

				String nodeName = node.getLocalName();

				String nodeNamespaceURI = node.getNamespaceURI();
				nodeNamespaceURI = nodeNamespaceURI == null ? "" : nodeNamespaceURI;
				if (localName.equalsIgnoreCase(nodeName)) {
					if (namespace.equalsIgnoreCase(nodeNamespaceURI)) {
						if (returnNode == null) {
							returnNode = new ArrayList<Node>();
						}
						returnNode.add(node);
					}
				}
			}
		}

		return returnNode;

	}
	
	/**
	 * Same rules as getNodeListByTagNameNS but stops at the first match in the chosen direction
	 * and returns null when none is found.
	 */
	public Node getFirstNodeByTagNameNS(Node targetNode, String localName, String namespace, boolean inReverseOrder) {
		Node returnNode = null;
		if (localName == null || "".equals(localName.trim())) {
			return returnNode;
		}
		if (namespace == null || "".equals(namespace.trim())) {
			return returnNode;
		}

		NodeList nl = ((ElementImpl) targetNode).getElementsByTagNameNS(namespace, localName);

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

				String nodeName = node.getLocalName();

				String nodeNamespaceURI = node.getNamespaceURI();
				nodeNamespaceURI = nodeNamespaceURI == null ? "" : nodeNamespaceURI;
				if (localName.equalsIgnoreCase(nodeName)) {
					if (namespace.equalsIgnoreCase(nodeNamespaceURI)) {
						returnNode = node;
						break;
					}
				}
			}
		} else {

			for (int i = nlLength - 1; i >= 0; i--) {
				Node node = nl.item(i);

				String nodeName = node.getLocalName();

				String nodeNamespaceURI = node.getNamespaceURI();
				nodeNamespaceURI = nodeNamespaceURI == null ? "" : nodeNamespaceURI;
				if (localName.equalsIgnoreCase(nodeName)) {
					if (namespace.equalsIgnoreCase(nodeNamespaceURI)) {
						returnNode = node;
						break;
					}
				}
			}
		}

		return returnNode;

	}

	/**
	 * Treats a node as a query result only when it has at least three child nodes, counting text
	 * nodes, and direct children queryLocator, done and size in the project's service namespace.
	 */
	public boolean isQueryResult(Node soapResultChild, String projectName) {
		boolean isQueryResult = false;

		if (soapResultChild == null) {
			return false;
		}
		if (!soapResultChild.hasChildNodes()) {
			return false;
		}
		NodeList nodeList = soapResultChild.getChildNodes();
		int nodeListLength = nodeList.getLength();

		if (nodeListLength >= 3) {
			String soapServiceNamespace = getServiceResource(projectName).getServiceNamespace();
			Node nodeQueryLocator = getFirstNodeByTagNameNS(soapResultChild, "queryLocator", soapServiceNamespace);
			if (nodeQueryLocator != null) {
				Node nodeDone = getFirstNodeByTagNameNS(soapResultChild, "done", soapServiceNamespace);
				if (nodeDone != null) {
					// size is searched from the last child backwards, the others from the first.
					Node nodeSize = getFirstNodeByTagNameNS(soapResultChild, "size", soapServiceNamespace, true);
					if (nodeSize != null) {
						isQueryResult = true;
					}
				}
			}
		}

		return isQueryResult;

	}

	/**
	 * Returns false for non-elements; otherwise true when the base URI or the element namespace is
	 * one of the two sObject namespaces, when the element is an sObject in a namespace containing
	 * outbound in any case, or when a result or records element has an xsi:type whose prefix
	 * resolves to an sObject namespace.
	 */
	private boolean isSObject(Node soapResultChild) {

		if (Node.ELEMENT_NODE != soapResultChild.getNodeType())
			return false;

		String typeAttrib = null;
		DeferredElementNSImpl soapElement = null;
		synchronized (soapResultChild) {
			// The cast requires nodes from a deferred Xerces DOM; any other element implementation
			// throws ClassCastException.
			soapElement = (DeferredElementNSImpl) soapResultChild;
			typeAttrib = soapElement != null ? soapElement.getAttribute("xsi:type") : null;
		}

		// Despite the variable name, this keeps the prefix: xsi:type="sf:Account" gives "sf",
		// which is then resolved through the element's in-scope namespace declarations.
		String typeLocalName = !StringUtil.isEmpty(typeAttrib) ? typeAttrib.split(":")[0] : null;
		String typeNamespace = !StringUtil.isEmpty(typeLocalName) && soapElement != null
				? soapElement.lookupNamespaceURI(typeLocalName) : null;

		
		String namespace = soapResultChild.getBaseURI();
		String localName = soapResultChild.getLocalName();
		
		if (namespace != null && ("urn:sobject.enterprise.soap.sforce.com".equals(namespace)
				|| "urn:sobject.partner.soap.sforce.com".equals(namespace))) {
			return true;
		}

		if ("sObject".equals(localName)
				&& soapResultChild.getNamespaceURI().toLowerCase().indexOf("outbound") != -1) {
			return true;
		}

		if ("urn:sobject.enterprise.soap.sforce.com".equals(soapResultChild.getNamespaceURI())
				|| "urn:sobject.partner.soap.sforce.com".equals(soapResultChild.getNamespaceURI())) {
			return true;
		} else {
			if (("result".equals(localName) || "records".equals(localName))
					&& ("urn:sobject.enterprise.soap.sforce.com".equals(typeNamespace)
							|| "urn:sobject.partner.soap.sforce.com".equals(typeNamespace)))

			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Recursively copies one DOM node into container. needSetEntityNamespace is true when the DOM
	 * parent was an sObject, and the chosen namespace depends on that flag, on isOutbound and on
	 * isTopRecord. Elements are appended to container only after their whole subtree is built;
	 * text nodes are copied only when a container exists, and other node types are ignored.
	 */
	private void evalOutputNode(Node soapResultChild, N container, boolean needSetEntityNamespace,
			String entityNamespaceLocal, ProcessingContext<N> pcx, boolean isOutbound, String rootNamespace,String serviceNameSpace, boolean isTopRecord) {
		NodeList list = soapResultChild.getChildNodes();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(container);
		if (soapResultChild.getNodeType() == Node.ELEMENT_NODE) {
			boolean isSObject = isSObject(soapResultChild);
			N newNode = null;
			if (isOutbound) {
				if (needSetEntityNamespace) {
					newNode = factory.createElement(soapResultChild.getNamespaceURI(), soapResultChild.getLocalName(),
							"");
				} else {
					// Outbound fields of a non-sObject parent get the source namespace with
					// "_notifications" appended.
					newNode = factory.createElement(soapResultChild.getNamespaceURI().concat("_notifications"),
							soapResultChild.getLocalName(), "");
				}
			} else {
				if (needSetEntityNamespace) {
					// Only the first Id in the source namespace is kept under a container; a later
					// Id yields no node, and its text is dropped because the text branch needs a
					// container.
					if ("Id".equals(soapResultChild.getLocalName())) {
						Iterator<N> itIds = model
								.getChildElementsByName(container, soapResultChild.getNamespaceURI(), "Id").iterator();
						if (!itIds.hasNext()) {
							newNode = buildElement(pcx, soapResultChild.getNamespaceURI(),
									soapResultChild.getLocalName());
						}
					} else {
						newNode = buildElement(pcx, soapResultChild.getNamespaceURI(),
								soapResultChild.getLocalName());
					}
				} else {
					// Records nested inside a top-level record take the service namespace;
					// everything else here takes the root namespace.
					if(!isTopRecord && "records".equalsIgnoreCase(soapResultChild.getLocalName())) {
						newNode = buildElement(pcx, serviceNameSpace,soapResultChild.getLocalName());
					} else {
						newNode = buildElement(pcx, rootNamespace,soapResultChild.getLocalName());
					} 
					
					
				}
			}
			if (newNode != null) {
				// The flag passed is true when either this node or its parent is an sObject.
				dowithAttribute(soapResultChild, newNode, entityNamespaceLocal,
						isSObject || (needSetEntityNamespace && !isSObject), pcx);
			}
			synchronized (soapResultChild) {
				if (list != null && list.getLength() > 0) {
					for (int i = 0; i < list.getLength(); i++) {
						// After this node meets a records child, isTopRecord is false for that
						// child and all later ones. For example a top-level records element built
						// in the root namespace passes false to its own records children, which
						// then go to the service namespace.
						if(newNode != null && "records".equalsIgnoreCase(list.item(i).getLocalName())) {
							isTopRecord =  false;
						}
						evalOutputNode(list.item(i), newNode, isSObject, entityNamespaceLocal, pcx, isOutbound,
								rootNamespace, serviceNameSpace, isTopRecord);
					}
				}
			}

			// The property is parsed with Boolean.valueOf, so only "true" in any case enables the
			// childRelationship grouping.
			String useNewSchemaString = System.getProperty("com.tibco.plugin.salesforce.use.newschema");
			boolean useNewSchema = useNewSchemaString != null ? Boolean.valueOf(useNewSchemaString) : false;
			if (newNode != null
					&& !"urn:sobject.enterprise.soap.sforce.com".equals(soapResultChild.getNamespaceURI()) && useNewSchema  
					&& !"result".equals(soapResultChild.getLocalName())
					&& soapResultChild.getAttributes().getNamedItem("xsi:type") != null
					&& "QueryResult".equals(soapResultChild.getAttributes().getNamedItem("xsi:type").getNodeValue())) {
				// nested query results are grouped under a childRelationship element
				N childRelNode = model.getFirstChildElementByName(container, soapResultChild.getNamespaceURI(),	"childRelationship");
				// An existing childRelationship in the container is reused, so several nested
				// query results share one wrapper.
				if(childRelNode != null){
					model.appendChild(childRelNode, newNode);
				}else{
					childRelNode = buildElement(pcx, soapResultChild.getNamespaceURI(),	"childRelationship");
					model.appendChild(childRelNode, newNode);
					model.appendChild(container, childRelNode);
				}
			} else if(newNode != null) {
				model.appendChild(container, newNode);
			}

		} else if (soapResultChild.getNodeType() == Node.TEXT_NODE) {
			if (container != null) {
				N txtNode = factory.createText(soapResultChild.getNodeValue());
				model.appendChild(container, txtNode);
			}
		}
	}

	/**
	 * Builds one empty element through a throwaway document and returns it; a builder failure is
	 * printed and the first child of whatever node results is returned.
	 */
	private N buildElement(ProcessingContext<N> pcx, String targetNS, String localName) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(targetNS, localName, "");
			builder.endElement();
		} catch (GenXDMException e1) {
			e1.printStackTrace();
		} finally {
			builder.endDocument();
		}
		N outputDoc = builder.getNode();
		N newNode = model.getFirstChild(outputDoc);
		return newNode;
	}

	/**
	 * Copies the source attributes onto newEleNode, skipping namespace declarations. nil
	 * attributes stay attributes and bring an xsi namespace binding; every other attribute becomes
	 * a child element only when the entity namespace is the enterprise one and is dropped
	 * otherwise.
	 */
	private void dowithAttribute(Node soapResultChild, N newEleNode, String entityNamespaceLocal,
			boolean needSetNS, ProcessingContext<N> pcx) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(newEleNode);
		NamedNodeMap nodeMap = soapResultChild.getAttributes();
		if (nodeMap != null) {
			for (int i = 0; i < nodeMap.getLength(); i++) {
				Node attNode = nodeMap.item(i);
				if(!XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attNode.getNamespaceURI())) {
					if ("nil".equals(attNode.getLocalName())) {
						String nillableProp =System.getProperty(PROP_EMPTY_ELEMENT);
	
						if (StringUtil.isEmpty(nillableProp) || nillableProp.equalsIgnoreCase("false")) {
	
							// Attribute values pass through XMLUtils.filterNodeValue before being
							// stored.
							N attr = factory.createAttribute(attNode.getNamespaceURI(), attNode.getLocalName(), "",
									XMLUtils.filterNodeValue(attNode.getNodeValue()));
	
							model.insertNamespace(newEleNode, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
							model.insertAttribute(newEleNode, attr);
	
						}
	
					} else if (entityNamespaceLocal != null
							&& entityNamespaceLocal.equalsIgnoreCase("urn:sobject.enterprise.soap.sforce.com")) {
						N typeEle = null;
						String attValue = XMLUtils.filterNodeValue(attNode.getNodeValue());
						// With needSetNS, xsi:type="Account" becomes a child type element in the
						// entity namespace holding Account; without it the type element has no
						// namespace.
						if (needSetNS) {
							typeEle = factory.createElement(entityNamespaceLocal, attNode.getLocalName(), "");
						} else {
							typeEle = factory.createElement("", attNode.getLocalName(), "");
						}
						N txtNode = factory.createText(attValue);
						model.appendChild(typeEle, txtNode);
						model.appendChild(newEleNode, typeEle);
					}
				} 
			}
		} else {
			return;
		}
	}

	/**
	 * Resets paramMap and fills it from the main input node; the returned map is the field itself,
	 * so a later call on the same instance builds a new map rather than changing this one.
	 */
	public synchronized Map<String,List<Object>> parseInputMap(String projectName, final ActivityContext<N> acx) throws ADBException {
		paramMap = new HashMap<String,List<Object>>();
		parseInputMap(inputMainNode,projectName,acx);
		return paramMap;
	}
	
    /**
     * Flattens the input tree: values are grouped by local name across all depths in document
     * order, so same-named elements at different levels share one list. batchSize children are
     * skipped at every level, and elements without children add nothing unless they are sObjects.
     */
    private synchronized void parseInputMap(N inputNode,String projectName,final ActivityContext<N> acx) throws ADBException{
    	Model<N> model = acx.getXMLProcessingContext().getModel();
    	if(inputNode!=null){
    		Iterator<N> iter =  model.getChildElements(inputNode).iterator();
    		while (iter.hasNext()) {
				N child = iter.next();
    			if(model.getLocalName(child) == null){
    				continue;
				}
    			if("batchSize".equals(model.getLocalName(child))){
    				continue;
    			}
    			N testNode = model.getFirstChild(child);
    			if(testNode != null && model.isText(testNode)) {
    				String stringValue = model.getStringValue(child);
					String localName = model.getLocalName(child);
    				if ("ids".equalsIgnoreCase(localName)){
						String parentLocalName = model.getLocalName(inputNode);
						// Under retrieveMain or deleteSObjects, an ids value that is blank after
						// trimming is skipped. For example a retrieveMain holding ids "a" and ids
						// " " yields ids mapped to [a].
						if("retrieveMain".equalsIgnoreCase(parentLocalName) || "deleteSObjects".equalsIgnoreCase(parentLocalName)){
							if ( stringValue == null || "".equals(stringValue.trim())){
								continue;
							}
						}
					}
    				getValueList(model.getLocalName(child)).add(stringValue);
    			} else {
    				if(EnterpriseSobjectBean.isMe(child,acx, false) || PartnerSobjectBean.isMe(child,acx, false)){
						AbstractSObjectBean abstractSObject = SObjectDynamicFactory.createSObjectBean(child,projectName,acx,false);
						if(abstractSObject == null){
							continue;
						}
        				getValueList(model.getLocalName(child)).add(abstractSObject);
        			}else{
        				// Non-sObject elements with child elements contribute their children's
        				// values under the children's own names, not a nested entry.
        				parseInputMap(child,projectName,acx);
        			}
    			}
    		}
    	}
    }

    /**
     * Creates the list for a name on first use; paramMap must already be set by the public
     * parseInputMap.
     */
    private synchronized List<Object> getValueList(String nameKey){
    	if(paramMap.containsKey(nameKey)){
    		return paramMap.get(nameKey);
    	}
    	List<Object> valueList = new ArrayList<Object>();
    	paramMap.put(nameKey, valueList);
    	return valueList;
    }
    
    /**
     * Reads batchSize from the main input; returns -1 when it is absent or not an integer, so
     * "200" gives 200 and "abc" gives -1.
     */
    public int parseBatchSize(ProcessingContext<N> pcx) {
    	Model<N> model = pcx.getModel();
		Iterator<N> ite = model.getChildElementsByName(inputMainNode, null, "batchSize").iterator();
		int batchSize = -1; 
		if (ite.hasNext()) {
			N batchNode  = ite.next();
			try {
				batchSize = Integer.valueOf(model.getStringValue(batchNode));
			} catch (Exception e) {
				batchSize = -1;
			}
		}
		return batchSize;
	}
    
    /**
     * Reads SubsetSetting/subsetSize from the optional input. A missing subsetSize makes next()
     * throw NoSuchElementException, which is caught with parse errors, so every failure gives -1.
     */
    public int parseSubsetSize(ProcessingContext<N> pcx) {
    	Model<N> model = pcx.getModel();
		if (optionalNode == null) {
			return -1;
		}
		Iterator<N> ite = model.getChildElementsByName(optionalNode, null, "SubsetSetting").iterator();
		int batchSize = -1; 
		if (ite.hasNext()) {
			N batchNode  = ite.next();
			try {
				Iterator<N> it = model.getChildElementsByName(batchNode, null, "subsetSize").iterator();
				batchSize = Integer.valueOf(model.getStringValue(it.next()));
			} catch (Exception e) {
				batchSize = -1;
			}
		}
		return batchSize;
	}

    /**
     * Looks in the next sibling element of the main input, which need not be optionalNode, for a
     * _configData child. Returns its integer value, -1 when it does not parse, and -1 when either
     * node is absent.
     */
    public int parseTimeout(ProcessingContext<N> pcx) {
    	Model<N> model = pcx.getModel();
		N optional = model.getNextSiblingElement(inputMainNode);
		if (optional != null) {
			Iterator<N> _config = model.getChildElementsByName(optional, null, "_configData").iterator();
			if (_config != null && _config.hasNext()) {
				int timeout = 0;
				try {
					timeout = Integer.valueOf(model.getStringValue(_config.next()));
				} catch (Exception e) {
					timeout = -1;
				}
				return timeout;
			}
		}
		return -1;
	}

	/**
	 * Finds the first node anywhere under inputData, inputData included, with this local name. A
	 * missing node throws NoSuchElementException when isRequired is true and returns null
	 * otherwise.
	 */
	public String findNodeStringValueByName(String nodeName, boolean isRequired, ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		N node = findNodeByName(inputData, nodeName,pcx);
		if (node != null) {
			return model.getStringValue(node);
		} else if (isRequired) {
			throw new NoSuchElementException("Node Name: " + nodeName);
		}
		return null;
	}
	
	/**
	 * Checks direct children only and matches the local name exactly, case-sensitively; returns
	 * null when nothing matches or the name is null or empty.
	 */
	public List<Node> findNodesByName(Node node,String localName) {
		List<Node> returnNode  = null;
		if ((node != null) && (node.hasChildNodes()) && (localName != null) && (!"".equals(localName))) {
			NodeList childrenList = node.getChildNodes();

			for (int i = 0; i < childrenList.getLength(); i++) {
				Node currentChild = childrenList.item(i);
				if (localName.equals(currentChild.getLocalName())) {
					if(returnNode  == null) {
						returnNode = new ArrayList<Node>();
					}
					returnNode.add(currentChild);
				}
			}

		}
		return returnNode;
	}

	/**
	 * Walks the descendant-or-self axis in document order and returns the first node whose local
	 * name equals nodeName, which must not be null.
	 */
	public N findNodeByName(N inputData, String nodeName,ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		Iterator<N> iter = model.getDescendantOrSelfAxis(inputData).iterator();
		N node;
		while (iter.hasNext()) {
			N n = iter.next();
			if (nodeName.equals(model.getLocalName(n))) {
				node = n;
				return node;
			}
		}
		return null;
	}

	public N getConnInfoNode() {
		return connInfoNode;
	}

	public N getOptionalNode() {
		return optionalNode;
	}
	
	/**
	 * Returns the service registered for the project, or null after printing the stack trace when
	 * the lookup throws IllegalAccessException.
	 */
	public static ServiceHolder.ServiceResource getServiceResource(String projectName) {
		try {
			return ServiceFacade.getService(projectName);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

}
