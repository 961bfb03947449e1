/*
 * Lists the object types available to a session and fetches their descriptions in batches, through
 * one shared instance. getGlobalTypes obtains a SOAP invoker for the given resource, stores it,
 * calls describeGlobal and pulls type names from the result. getObjects reuses that stored invoker
 * to call describeSObjects, so it depends on an earlier getGlobalTypes call. Results from several
 * batches are merged into one DOM element.
 */
package com.tibco.plugin.salesforce.axis;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.processapi.BWResource;
import com.tibco.plugin.salesforce.exception.SalesforceExecuteSOAPMethodException;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;

import java.util.ArrayList;
import java.util.List;

import javax.xml.soap.SOAPBody;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DescribeMetadata extends AbstractDebugSupport{
	public final static String M_DESC_GLOBAL = "describeGlobal";

	public final static String M_DESC_SOBJECTS = "describeSObjects";
    
    /**
     * Created lazily under the class lock by getInstance; all callers share it, including its
     * stored invoker.
     */
    private static DescribeMetadata instance = null;

	/**
	 * get a object of describeMetadata.
	 * @return the shared instance
	 */
	public static synchronized DescribeMetadata getInstance() {
		if (instance == null)
			instance = new DescribeMetadata();
		return instance;
	}

	private DescribeMetadata() {

	}

	/**
	 * batch for describe metadata.
	 */
	protected final int DESCRBIE_OBJECTS_BATCHSIZE =100;

	/**
	 * object for dynamic invoker.
	 */
	private AxisDynamicInvoker invoker;

	/**
	 * invoke "describeGlobal" to get all object.
	 * 
	 * @param bwr
	 * @param doc
	 * @return Element represent object describe global result.
	 * @throws Exception
	 */
	private Element getGlobal(BWResource bwr, DesignerDocument doc)
			throws Exception {

		// Each call replaces the stored invoker, so later getObjects calls go to the resource last
		// passed here.
		invoker = ServiceFacade.getSoapInvoker(bwr, doc);
		Element describeGlobalResult = (Element) invoker
				.invokeMethod(M_DESC_GLOBAL, -1, new Object[0], null).getSecond()
				.getFirstChild();
		return describeGlobalResult;
	}

	public String[] getGlobalTypes(BWResource bwr, DesignerDocument doc) throws Exception{
		return getTypes(getGlobal(bwr, doc));
	}
    
	/**
	 * Returns the first node whose local name equals targetName ignoring case, or null when none
	 * matches, the list is null or empty, or the name is blank.
	 */
	private Node searchNodeByName(NodeList nodeList,String targetName){
		Node targetNode = null;
		if(nodeList == null||nodeList.getLength()<1||targetName==null||"".equals(targetName.trim())){
			return targetNode;
		}
		for(int i = 0 ; i < nodeList.getLength();i++){
			targetNode = nodeList.item(i);
			if(targetNode != null){
				if(targetName.equalsIgnoreCase(targetNode.getLocalName()))
					break;
				else
					targetNode = null;
			}
		}
		return targetNode;
	}
	
	/**
	 * Returns the text of the matching node's first child, or null when there is no match or the
	 * node has no child.
	 */
	private String getTargetNodeFirstValueByName(NodeList nodeList,String targetName){
		String nodeValue = null;
		Node targetNode = searchNodeByName(nodeList,targetName);
		if(targetNode == null) return nodeValue;
		Node valueNode = targetNode.getFirstChild();
		if(valueNode == null) return nodeValue;
		nodeValue = valueNode.getNodeValue();
		return nodeValue;
	}
	
	/**
	 * @param describeGlobalResult
	 * describe global result.
	 * @return
	 * the object types after call describe global.
	 */
	private String[] getTypes(Element describeGlobalResult) {
		// Reads the children of the result's first child. A "sobjects" entry contributes its
		// "name" value: the child at index 11 is tried first and used when it is named "name",
		// otherwise the children are searched by name. Any entry whose local name contains "type"
		// adds its first child's text.
		NodeList list = describeGlobalResult.getFirstChild().getChildNodes();
		List<String> ret = new ArrayList<String>(list.getLength());
		for (int i = 0; i < list.getLength(); i++) {
			Node type = list.item(i);
			if ("sobjects".equalsIgnoreCase(type.getLocalName())) {
				NodeList childeList = type.getChildNodes();
				if(childeList == null) continue;
				if(childeList.getLength() > 11){
					Node node = childeList.item(11);
					if(node == null) {
						String nodeValue = getTargetNodeFirstValueByName(childeList, "name");
						if(nodeValue != null) ret.add(nodeValue);
					}else if("name".equalsIgnoreCase(node.getLocalName())){
						Node valueNode = node.getFirstChild();
						if(valueNode == null) continue;
						ret.add(valueNode.getNodeValue());
					}else {
						String nodeValue = getTargetNodeFirstValueByName(childeList, "name");
						if(nodeValue != null) ret.add(nodeValue);
					}
				}else{
					String nodeValue = getTargetNodeFirstValueByName(childeList, "name");
					if(nodeValue != null) ret.add(nodeValue);
				}
			}
			if(type.getLocalName().indexOf("type")!=-1)
				ret.add(type.getFirstChild().getNodeValue());
		}
		return ret.toArray(new String[ret.size()]);
	}

	/**
	 * describe sObjects.
	 * 
	 * @param sObjectTypes
	 * objectTypes which want to get
	 * @return
	 * Element
	 * @throws SalesforceExecuteSOAPMethodException
	 */
	public Element getObjects(String[] sObjectTypes)
			throws SalesforceExecuteSOAPMethodException {
		// Returns null for a null or empty list without calling the service.
		if (sObjectTypes == null || sObjectTypes.length == 0) {
			return null;
		}
    	int n = sObjectTypes.length;

		// Example: 250 types go out as batches of 100, 100 and 50. The buffer holds at most 100
		// names and is cut to the exact count for a final partial batch, so no trailing nulls are
		// sent.
		String[] batchTypes = new String[(n > DESCRBIE_OBJECTS_BATCHSIZE) ? DESCRBIE_OBJECTS_BATCHSIZE
				: n];
		Element ret = null;
		int count = 0;
		for (int i = 0; i < n; i++) {
			String objectType = sObjectTypes[i];
			batchTypes[count++] = objectType;
			if (count == DESCRBIE_OBJECTS_BATCHSIZE || i == n - 1) {
				debug("Describe Metadata count: "+count);
				if (count != DESCRBIE_OBJECTS_BATCHSIZE) {
					String[] temp = new String[count];
					for (int j = 0; j < count; j++) {
						temp[j] = batchTypes[j];
					}
					batchTypes = temp;
				}
				// Each batch is passed as a single argument, the array of names, and its result is
				// the response body's first child.
				Element describeSObjectResults = (Element)invoker
						.invokeMethod(M_DESC_SOBJECTS, -1, new Object[] { batchTypes },
								null).getSecond().getFirstChild();
				count = 0;
				// The first batch's result element is kept, and children of later results are
				// imported into it.
				if (ret == null) {
					ret = describeSObjectResults;
				} else {
					NodeList children = describeSObjectResults.getChildNodes();
					// snapshot the children before importing them
					List<Node> childNodes = new ArrayList<Node>(children.getLength());
					for (int j = 0; j < children.getLength(); j++) {
						childNodes.add(children.item(j));
					}
					for (Node child : childNodes) {
						// importNode deep-copies each child into the first result's document, so
						// the merged element holds all results in batch order.
						ret.appendChild(ret.getOwnerDocument().importNode(child, true));
					}
				}
			}
		}
		return ret;
	}
}
