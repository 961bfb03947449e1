/*
 * Flattens a GenXDM input tree into a map from element local name to value lists. The constructor
 * fixes the root at a named child of the input. Each public parseInput call builds a fresh
 * insertion-ordered map: leaf text goes in as strings, and sObject elements become MessageElement
 * lists through createSObject, which types their field text with TypeMapper. createSObject also
 * records the type attribute of the object it built, so getObjectType is meaningful only after
 * parsing and reports the last object built.
 */
package com.tibco.bw.palette.salesforce.rest.util;

import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Spliterator;

import javax.xml.namespace.QName;

import org.apache.commons.lang.StringEscapeUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedModel;

public class SObjectRuntimeParse<N> {
	/**
	 * Rebuilt by each public parseInput call before the walk starts, since getValueList appends
	 * into whatever map is current.
	 */
	private Map<String, List<Object>> parameterMap;
	private N inputMainNode;
	private String objectType;
	/**
	 * Only "CSV", in any case, leaves field values unescaped; null, as left by the three-argument
	 * constructor, means values are XML-escaped.
	 */
	private String  bulkInputFormat;
	
	public SObjectRuntimeParse(final N inputData, final String inputMainNodeName, final ProcessingContext<N> pcx) {
		Model<N> model = pcx.getModel();
		// Takes the first child with this local name in no namespace; if there is none, next()
		// throws NoSuchElementException.
		this.inputMainNode = model.getChildElementsByName(inputData, null, inputMainNodeName).iterator().next();
	}

	public SObjectRuntimeParse(final N inputData, final String inputMainNodeName, final ProcessingContext<N> pcx, String bulkInputFormat) {
		Model<N> model = pcx.getModel();
		this.inputMainNode = model.getChildElementsByName(inputData, null, inputMainNodeName).iterator().next();
		this.bulkInputFormat = bulkInputFormat;
	}
	
	public String getObjectType() {
		return objectType;
	}
	
	public synchronized Map<String, List<Object>> parseInput(String projectName, ProcessingContext<N> pcx,  ActivityContext<N> acx) {
		this.parameterMap = new LinkedHashMap<String, List<Object>>(4);
		parseInput(inputMainNode, projectName, pcx, acx);
		return this.parameterMap;
	}
	
	/**
	 * Walks depth-first. A child whose first node is text becomes a string value, an sObject child
	 * becomes a MessageElement list, and anything else is searched recursively, so values inside
	 * wrapper elements land under their own local names in the same flat map.
	 */
	private synchronized void parseInput(N inputNode, String projectName, ProcessingContext<N> pcx,  ActivityContext<N> acx) {
		Model<N> model = pcx.getModel();
		if (inputNode != null) {
			for (Iterator<N> iter = model.getChildElements(inputNode).iterator(); iter.hasNext();) {
				N child = iter.next();
				// skip nodes without a local name and the batchSize element
				if (model.getLocalName(child) != null && !"batchSize".equals(model.getLocalName(child))) {
					N testNode = model.getFirstChild(child);
					if (testNode != null && model.isText(testNode)) {
						String stringValue = model.getStringValue(child);
						String localName = model.getLocalName(child);
						// Under retrieveMain or deleteSObjects, an ids element with blank text is
						// dropped, so it adds no "ids" key; ids elsewhere keep their text as is.
						if ("ids".equalsIgnoreCase(localName)) {
							String parentLocalName = model.getLocalName(inputNode);
							if ("retrieveMain".equalsIgnoreCase(parentLocalName) ||
									"deleteSObjects".equalsIgnoreCase(parentLocalName)) {
								if (stringValue == null || "".equals(stringValue.trim())) {
									continue;
								}
							}
						}
						// Repeated elements share one key, e.g. two ids children give ids -> [a,
						// b].
						getValueList(model.getLocalName(child)).add(stringValue);
					} else if (isSalesforceObject(child, pcx, acx)) {
						List<MessageElement> elements = createSObject(child, projectName , pcx, acx);
						if (elements == null) {
							continue;
						}
						getValueList(model.getLocalName(child)).add(elements);
					} else {
						// if not a salesforce object, there might be other nodes,
						// search for them:
						parseInput(child, projectName, pcx, acx);
					}
				}
			}
		} else {
			return ;
		}
	}
	
	/**
	 * Accepts an element whose schema type is in the partner or enterprise sObject namespace or
	 * has local name sObject, or an untyped element in one of those namespaces that has children.
	 */
	private <N> boolean isSalesforceObject(N child, final ProcessingContext<N> pcx,  final ActivityContext<N> acx) {
		TypedModel<N, Object> typedModel = acx.getXMLTypedContext().getModel();
		QName qname = typedModel.getTypeName(child);
		String nodeNamespace = typedModel.getNamespaceURI(child);
		String namespace = qname.getNamespaceURI();
		String localName = qname.getLocalPart();
		if (namespace.equals("urn:sobject.partner.soap.sforce.com") || namespace.equals("urn:sobject.enterprise.soap.sforce.com")) {
			return true;
		} else if (localName.equals(SfbulkConstants.SCHEMA_TYPE_NAME)) {
			return true;
		} else if (localName.equals("untyped")) {
			if (nodeNamespace.equals("urn:sobject.partner.soap.sforce.com") || nodeNamespace.equals("urn:sobject.enterprise.soap.sforce.com")){
				final Iterable<N> it = typedModel.getChildElements(child);
				final Spliterator<N> splitIt = it.spliterator();
				if (splitIt.estimateSize() == 0) {
					// an untyped sObject without children is ignored
					return false;
				}
				return true;
			}
		}
		return false;
		
	}
	
	/**
	 * Throws IllegalArgumentException naming the element if it is not an sObject. Each child
	 * becomes one MessageElement named by its local name: nested sObjects recurse into an object
	 * value, and other children are typed by TypeMapper and stored as text.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <N> List<MessageElement> createSObject(N sObjectNode, String projectName, ProcessingContext<N> pcx, ActivityContext<N> acx) {
		Model<N> model = pcx.getModel();
		if (isSalesforceObject(sObjectNode, pcx, acx)) {
			List<MessageElement> elements = new ArrayList<MessageElement>();
			for (Iterator<N> i = model.getChildElements(sObjectNode).iterator(); i.hasNext();) {
				N childNode = i.next();
				MessageElement element = new MessageElement();
				element.setName(model.getLocalName(childNode));
				if (isSalesforceObject(childNode, pcx, acx)) {
					List<MessageElement> abstractSObject = createSObject(childNode, projectName, pcx, acx);
					if (abstractSObject == null) {
						continue;
					}
					element.setObjectValue(abstractSObject);
				} else {
					Object value = TypeMapper.getTypedValue(childNode, model.getStringValue(childNode), pcx);
					// TypeMapper returns null for empty text, so empty fields are left out of the
					// list rather than sent blank.
					if (value == null) {
						continue;
					}
					// CSV keeps the raw text. Every other format is XML-escaped, e.g. "&" becomes
					// "&amp;".
					if(this.bulkInputFormat != null && this.bulkInputFormat.equalsIgnoreCase("CSV")){
						element.setValue(String.valueOf(value));
					} else {
						element.setValue(StringEscapeUtils.escapeXml(String.valueOf(value)));
					}
				}
				elements.add(element);
			}
			// Nested calls set objectType too, but the outer call finishes last, so the outermost
			// object's type is what remains after this call.
			this.objectType = getTypeFromInput(pcx, sObjectNode);
			return elements;
		}
		throw new IllegalArgumentException(new StringBuilder("Need ").append(model.getLocalName(sObjectNode)).toString());
	}
	
	@SuppressWarnings("unchecked")
	public <N> String getTypeFromInput(ProcessingContext<N> pcx, N sObjectNode) {
			Model<N> model = pcx.getModel();
			Iterator<QName> itatts = model.getAttributeNames(sObjectNode, true).iterator();
			String type = null;
			while(itatts.hasNext()) {
				QName name = itatts.next();
				if ("type".equals(name.getLocalPart())) {
					type = model.getAttributeStringValue(sObjectNode, name.getNamespaceURI(), name.getLocalPart());
					// Uses the first attribute whose local name is type, in any namespace, and
					// strips a prefix up to the first colon: "sf:Account" gives "Account", a value
					// without a colon stays whole, and no such attribute gives null.
					type = type.substring(type.indexOf(":") + 1);
					break;
				}
			}
			return type;
	}
	
	private synchronized List<Object> getValueList(String nameKey) {
		if (parameterMap.containsKey(nameKey)) {
			return parameterMap.get(nameKey);
		}
		List<Object> valueList = new ArrayList<Object>();
		parameterMap.put(nameKey, valueList);
		return valueList;
	}
}
