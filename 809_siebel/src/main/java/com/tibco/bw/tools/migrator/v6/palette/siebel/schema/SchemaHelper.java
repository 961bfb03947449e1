/*
 * Reads an adapter configuration XML file and turns parts of it into ServiceBean, EventBean and
 * IntCompsObjectBean lists. Each public entry point parses the file through SiebelUtils, takes the
 * document's first child as the repository root, and walks down to a fixed child: adapter then
 * designer for services, adapter then events for events, adapter then designer then IntCompInfo
 * for integration components. Every method is static and shares no state. Integration component
 * objects take two calls: getIntCompsNode finds the matching node, and its result is passed to
 * readIntCompsObject.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.schema;

import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.EventBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.IntCompsObjectBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.ServiceBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.ActivityResourceType;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.AdsblNamespaceConstants;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SchemaHelper {

	/**
	 * Returns an empty list, not null, when SiebelUtils.getFile gives null. Otherwise it builds
	 * one ServiceBean per node that getServiceNodes keeps, in the order that method returns them.
	 */
	public static List<ServiceBean> createServiceList(String filePath) {    	
		List<ServiceBean> serviceList= new ArrayList<ServiceBean>();
		File f = SiebelUtils.getFile(filePath);
		if(f!=null){
			XiNode docNode = SiebelUtils.getParsedFile(f);	
			// getServiceNodes casts this node to Element, so the document's first child must be an
			// element.
			XiNode repoElem = XiChild.getFirstChild(docNode); 
			ArrayList<XiNode> validNodes = getServiceNodes(repoElem);	
			for (XiNode validNode : validNodes)
			{
				ServiceBean serviceBean = new ServiceBean();
				String name = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.NODE_NAME);
				String resType = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.RESOURCE_TYPE);
				String classRef = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.CLASS_REFERENCE);

				serviceBean.setServiceName(name);
				serviceBean.setResourceType(resType);
				// The event name is the local name of the designer child element itself, not a
				// value read from inside it. An element named foo gives "foo" whatever its
				// namespace.
				serviceBean.setEventName(validNode.getName().getLocalName());
				serviceBean.setClassRef(classRef);
				
				serviceList.add(serviceBean);
			}
			return serviceList;
		}
		return serviceList;

	}

	/**
	 * Only direct children of adapter/designer are examined. A child is kept when it has a
	 * resourceType child whose value is in ActivityResourceType.RESOURCE_TYPES_LIST. List.contains
	 * compares with String.equals, so the match is exact and case-sensitive:
	 * "siebel.operation.publisher.buscomp" is kept, while the same text in upper case is dropped.
	 */
	public static ArrayList<XiNode> getServiceNodes(XiNode repoNode) {
		Element repoElem = (Element) repoNode;
		XiNode adapterNode = SiebelUtils.getXiNodeChild(repoElem, AdsblNamespaceConstants.ADAPTER_EX_NAME);
		XiNode designerNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.DESIGNER_EX_NAME);
		ArrayList<XiNode> arrayList = new ArrayList<XiNode>();
		Iterator iter = XiChild.getIterator(designerNode);

		while (iter.hasNext()) {
			XiNode testNode = (XiNode) iter.next();
			XiNode resTypeNode = SiebelUtils.getXiNodeChild(testNode, AdsblNamespaceConstants.RESOURCE_TYPE);			
			// Children with no resourceType element, such as IntCompInfo, are skipped before their
			// value is read.
			if(resTypeNode!=null){
				String currentResTypeValue = SiebelUtils.getXiNodeValue(testNode, AdsblNamespaceConstants.RESOURCE_TYPE);
				if(ActivityResourceType.RESOURCE_TYPES_LIST.contains(currentResTypeValue)){
					arrayList.add(testNode);
				}	
			}
		}

		return arrayList;
	}

	/**
	 * Unlike getServiceNodes, this applies no filter: every node the iterator yields under
	 * adapter/events goes into the list.
	 */
	public static ArrayList<XiNode> getEventNodes(XiNode repoNode) {

		Element repoElem = (Element) repoNode;
		XiNode adapterNode = SiebelUtils.getXiNodeChild(repoElem, AdsblNamespaceConstants.ADAPTER_EX_NAME);
		XiNode eventsNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.EVENTS_EX_NAME);

		ArrayList<XiNode> arrayList = new ArrayList<XiNode>();
		Iterator iter = XiChild.getIterator(eventsNode);

		while (iter.hasNext()) {

			XiNode testNode = (XiNode) iter.next();
			arrayList.add(testNode);

		}

		return arrayList;
	}

	/**
	 * Follows the same pattern as createServiceList. It returns an empty list when the file is not
	 * found, and otherwise one EventBean per events child, built by readEventElements.
	 */
	public static List<EventBean> createEventList(String filePath) {

		List<EventBean> eventList= new ArrayList<EventBean>();
		File f = SiebelUtils.getFile(filePath);

		if(f!=null){
			XiNode docNode = SiebelUtils.getParsedFile(f);	
			XiNode repoElem = XiChild.getFirstChild(docNode); 
			ArrayList<XiNode> validNodes = getEventNodes(repoElem);	

			for (XiNode validNode : validNodes)
			{
				EventBean eventBean = readEventElements(validNode);			
				eventList.add(eventBean);
			}

			return eventList;
		}
		return eventList;
	}

	/**
	 * The name is set unconditionally. Each other field is set only when its child element exists,
	 * so an absent child leaves that EventBean field at whatever default the bean has. For each
	 * optional field, the child's presence is tested first and its value is then read through the
	 * parent node.
	 */
	private static EventBean readEventElements(XiNode validNode) {
		EventBean eventBean = new EventBean();

		String name = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.NODE_NAME);
		eventBean.setName(name);

		// The object element is looked up in the aemeta adapter namespace. The bean's object value
		// comes from that element's own name child, not from the event's name.
		XiNode objNode = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.OBJECT_EX_NAME);
		if(objNode!=null){
			String objName = SiebelUtils.getXiNodeValue(objNode, AdsblNamespaceConstants.NODE_NAME);
			eventBean.setObject(objName);
		}

		XiNode byPass = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.BYPASS);
		if(byPass!=null){
			String byPassVal = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.BYPASS);
			eventBean.setByPass(byPassVal);
		}

		XiNode xmlSupport = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.XML_SUPPORT);
		if(xmlSupport!=null){
			String xmlSupportVal = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.XML_SUPPORT);
			eventBean.setXmlSupport(xmlSupportVal);
		}

		XiNode sblIntObj = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.SBL_INT_OBJ);
		if(sblIntObj!=null){
			String sblIntObjVal = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.SBL_INT_OBJ);
			eventBean.setSiebelIntegrationObject(sblIntObjVal);
		}

		XiNode xmlTag = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.XML_TAG);
		if(xmlTag!=null){
			String xmlTagVal = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.XML_TAG);
			eventBean.setXMLTag(xmlTagVal);
		}

		XiNode reqSchema = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.REQ_WSPACE_SCH);
		if(reqSchema!=null){
			String reqSchemaVal = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.REQ_WSPACE_SCH);
			eventBean.setRequest_WSPACE_Schema(reqSchemaVal);
		}

		XiNode xmlPublish = SiebelUtils.getXiNodeChild(validNode, AdsblNamespaceConstants.XML_PUBLISH);
		if(xmlPublish!=null){
			String xmlPublishVal = SiebelUtils.getXiNodeValue(validNode, AdsblNamespaceConstants.XML_PUBLISH);
			eventBean.setXMLPublish(xmlPublishVal);
		}

		return eventBean;
	}

	/**
	 * Returns the first IntCompInfo child whose name child text equals eventName ignoring case, so
	 * "Account" matches a node named "ACCOUNT". Returns null when no child matches or has a name
	 * child.
	 */
	public static XiNode getIntCompsNode(XiNode repoNode,String eventName) {
		Element repoElem = (Element) repoNode;
		XiNode adapterNode = SiebelUtils.getXiNodeChild(repoElem, AdsblNamespaceConstants.ADAPTER_EX_NAME);
		XiNode designerNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.DESIGNER_EX_NAME);
		XiNode intCompsNode = SiebelUtils.getXiNodeChild(designerNode, AdsblNamespaceConstants.INTCOMPINFO_EX_NAME);	
		Iterator iter = XiChild.getIterator(intCompsNode);
		while (iter.hasNext()) {
			XiNode testNode = (XiNode) iter.next();
			XiNode nameNode = SiebelUtils.getXiNodeChild(testNode, AdsblNamespaceConstants.NODE_NAME);		
			if(nameNode!=null && nameNode.getStringValue().equalsIgnoreCase(eventName))
				return testNode;
		}
		return null;
	}

	/**
	 * Unlike readEventElements, this reads text straight from each child node. It also drops any
	 * value that SiebelUtils.isValidString rejects, so the matching bean field stays unset.
	 */
	private static IntCompsObjectBean readIntComps(XiNode objNode) {

		IntCompsObjectBean intCompsObjectBean = new IntCompsObjectBean();

		XiNode parentName = SiebelUtils.getXiNodeChild(objNode, AdsblNamespaceConstants.PARENT_NAME);
		if(parentName!=null){
			String parentNameVal = parentName.getStringValue();
			if(SiebelUtils.isValidString(parentNameVal))
				intCompsObjectBean.setParentName(parentNameVal);
		}

		XiNode parentIntComp = SiebelUtils.getXiNodeChild(objNode, AdsblNamespaceConstants.PARENT_INTCOMP);
		if(parentIntComp!=null){
			String parentIntCompVal = parentIntComp.getStringValue();
			if(SiebelUtils.isValidString(parentIntCompVal))
				intCompsObjectBean.setParentIntComp(parentIntCompVal);
		}


		XiNode intObj = SiebelUtils.getXiNodeChild(objNode, AdsblNamespaceConstants.INT_OBJ);
		if(intObj!=null){
			String intObjVal = intObj.getStringValue();
			if(SiebelUtils.isValidString(intObjVal))
				intCompsObjectBean.setIntObj(intObjVal);
		}

		XiNode intComp = SiebelUtils.getXiNodeChild(objNode, AdsblNamespaceConstants.INT_COMP);
		if(intComp!=null){
			String intCompVal = intComp.getStringValue();
			if(SiebelUtils.isValidString(intCompVal))
				intCompsObjectBean.setIntComp(intCompVal);
		}

		XiNode XMLTag = SiebelUtils.getXiNodeChild(objNode, AdsblNamespaceConstants.XML_TAG);
		if(XMLTag!=null){
			String XMLTagVal = XMLTag.getStringValue();
			if(SiebelUtils.isValidString(XMLTagVal))
				intCompsObjectBean.setXmlTag(XMLTagVal);
		}
		return intCompsObjectBean;		
	}

	/**
	 * intCompsNode is dereferenced directly, so a null result from getIntCompsNode must be checked
	 * before calling this. Only direct children whose local name is "object", in any letter case
	 * and any namespace, become beans. Nodes without a name are skipped.
	 */
	public static List<IntCompsObjectBean> readIntCompsObject(XiNode intCompsNode) {

		List<IntCompsObjectBean> IntCompsObjectList = new ArrayList<IntCompsObjectBean>();
		Iterator childItr = intCompsNode.getChildren();
		while (childItr.hasNext()) {
			XiNode childNode = (XiNode)childItr.next();
			if(childNode.getName()!=null && "object".equalsIgnoreCase(childNode.getName().getLocalName())){
				IntCompsObjectBean intCompsBean = readIntComps(childNode);
				IntCompsObjectList.add(intCompsBean);
			}

		}
		return IntCompsObjectList;
	}

}
