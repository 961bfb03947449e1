/*
 * Static helpers for NetSuite customField elements in SOAP responses, each offered for both W3C
 * DOM Nodes and Axiom OMElements. A node counts as a custom field by its local name and its core
 * platform namespace, compared without regard to version. Its xsi:type value, with the prefix
 * stripped, is passed to StaticCustomFieldType to find the matching XSD type.
 * appendCustomFieldNode places a custom field child in a GenXDM tree at the position a field-order
 * list implies. The two overload families read the type attribute differently: DOM by its
 * qualified name, Axiom by local name plus the xsi prefix.
 */
package com.tibco.bw.palette.netsuite.runtime.results;

import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.schema.xsd.CustomFieldTypeUtil;
import com.tibco.bw.palette.netsuite.runtime.schema.xsd.NSNameSpacesAdpter;

import java.util.Iterator;
import java.util.List;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.mutable.MutableModel;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class NCustomField {
	public static final String CUSTOM_FIELD = "customField";
	/**
	 * A null node or another local name gives false. The name test ignores case, and the namespace
	 * test ignores the version part of the URN according to
	 * NSNameSpacesAdpter.equalsIgnoreVersion.
	 */
	public static boolean isCustomFieldResponseNode(Node node){
		if(node!=null){
			String dataNode = node.getLocalName();
			if(CUSTOM_FIELD.equalsIgnoreCase(dataNode)){
				String ns = node.getNamespaceURI();
				if(NSNameSpacesAdpter.equalsIgnoreVersion(ns,"urn:core_2013_2.platform.webservices.netsuite.com")){
					return true;
				}
			}
		}
		return false;
	}
	public static boolean isCustomFieldResponseNode(OMElement node){
		if(node!=null){
			String dataNode = node.getLocalName();
			if(CUSTOM_FIELD.equalsIgnoreCase(dataNode)){
				String ns = node.getNamespaceURI();
				if(NSNameSpacesAdpter.equalsIgnoreVersion(ns,"urn:core_2013_2.platform.webservices.netsuite.com")){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * The attribute is matched by its qualified name "xsi:type", so the same attribute written
	 * with another prefix is not found and null is returned. Example:
	 * "platformCore:StringCustomFieldRef" becomes "StringCustomFieldRef"; a value without a colon
	 * is returned as is.
	 */
	public static String getCustomFieldTypeName(Node node){
		String typeName = getAttributeByName(node, "xsi:type");
		if(typeName!=null && typeName.contains(":")){
			typeName = typeName.substring(typeName.indexOf(":")+1);
		}
		return typeName;
	}
	/**
	 * The Axiom overload finds the attribute by its local name "type" and an xsi prefix (ignoring
	 * case), then strips everything up to the first colon, as the DOM overload does.
	 */
	public static String getCustomFieldTypeName(OMElement node){
		String typeName = getAttributeByName(node, "type");
		if(typeName!=null && typeName.contains(":")){
			typeName = typeName.substring(typeName.indexOf(":")+1);
		}
		return typeName;
	}
	/**
	 * A node that is not a custom field fails with IllegalArgumentException before the try block,
	 * so that exception is not wrapped. Any failure during the type lookup is printed and rethrown
	 * as a RuntimeException.
	 */
	public static  XSDTypeDefinition getCustomFieldTypeDefinition(Node node,RuntimeNSSchemaService schemaService){
		if(!isCustomFieldResponseNode(node)){
			throw new IllegalArgumentException("node is not custom field");
		}
		try{
			String typeName = getCustomFieldTypeName(node);
			XSDTypeDefinition customFieldType = StaticCustomFieldType.getCustomFieldRefType(schemaService, typeName);
			return customFieldType;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
	/**
	 * This mirrors the DOM overload, using the Axiom node check and the Axiom type-name reader.
	 */
	public static  XSDTypeDefinition getCustomFieldTypeDefinition(OMElement node,RuntimeNSSchemaService schemaService){
		if(!isCustomFieldResponseNode(node)){
			throw new IllegalArgumentException("node is not custom field");
		}
		try{
			String typeName = getCustomFieldTypeName(node);
			XSDTypeDefinition customFieldType = StaticCustomFieldType.getCustomFieldRefType(schemaService, typeName);
			return customFieldType;
		}catch(Exception ex){
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
	/**
	 * The child is inserted before the first existing sibling that ranks after it in fieldOrder,
	 * or appended when there is none. Children that are already in order therefore stay in order.
	 */
	public static <N> void appendCustomFieldNode(N parentNode,N childNode,MutableModel<N> model,List<String> fieldOrder){
		String customeFieldName = model.getLocalName(childNode);
		N suitableNode = getSuitableInsertPosition(parentNode, customeFieldName, model, fieldOrder);
		if(suitableNode==null){
			model.appendChild(parentNode, childNode);
		}else{
			model.insertBefore(suitableNode, childNode);
		}
	}

	/**
	 * The scan runs over the children in document order and stops at the first one for which
	 * compareCustomFieldRefOrder(fieldOrder, existing, new) is positive. Example: with children
	 * [a, c] and new node b, if c compares positive against b, c is returned and b is inserted
	 * before it.
	 */
	private static <N> N getSuitableInsertPosition(N parentNode,String nodeName,MutableModel<N> model,List<String> fieldOrder){
		Iterator<N> it = model.getChildElements(parentNode).iterator();
		while(it.hasNext()){
			N cNode = it.next();
			String cNodeName = model.getLocalName(cNode);
			int compare = CustomFieldTypeUtil.compareCustomFieldRefOrder(fieldOrder, cNodeName, nodeName);
			if(compare>0){
				return cNode;
			}
		}
		return null;
	}
	/**
	 * The first attribute whose node name equals name exactly (case-sensitive) wins. Null is
	 * returned for a null node, a null or empty name, no attributes, or no match.
	 */
	private static String getAttributeByName(Node node, String name) {
		if(node==null || name==null || name.length()<=0){
			return null;
		}
		NamedNodeMap map = node.getAttributes();
		if(map!=null && map.getLength()>0){
			for(int i=0;i<map.getLength();i++){
				Node attrNode = map.item(i);
				if(name.equals(attrNode.getNodeName())){
					return attrNode.getNodeValue();
				}
			}
			return null;
		}
		return null;
	}
	/**
	 * Only an attribute whose local name matches and whose prefix is "xsi" (in any case) is
	 * accepted, and the first match is returned.
	 */
	private static String getAttributeByName(OMElement node, String name) {
		if(node==null || name==null || name.length()<=0){
			return null;
		}
		Iterator map = node.getAllAttributes();
		while(map.hasNext()){
			OMAttribute attrNode = (OMAttribute)map.next();
			if(name.equals(attrNode.getLocalName()) && "xsi".equalsIgnoreCase(attrNode.getPrefix())){
				return attrNode.getAttributeValue();
			}
		}
		return null;
	}
}
