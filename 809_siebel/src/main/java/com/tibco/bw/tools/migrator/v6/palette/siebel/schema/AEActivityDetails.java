/*
 * Finds an adapter service in its parsed configuration file and gathers its details into a string
 * map. The map holds the instance id as connectionName, plus the resource type, class reference
 * and event name. The file's designer section is searched for the node whose name child matches
 * the service name. The local element name of that node is the event name. Its resource type then
 * picks which helper scans the events section for a node with that name, and the helper adds the
 * operation or the workflow and business service fields.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.schema;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.AdsblNamespaceConstants;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AEActivityDetails {

	/**
	 * Service reference that SiebelUtils resolves both to the configuration file and to the
	 * service name to search for.
	 */
	String adapterService;
	IMigrationContext context;

	public AEActivityDetails(String adapterService, IMigrationContext context) {
		super();
		this.adapterService = adapterService;
		this.context = context;
	}

	/**
	 * The map is empty when no file is found; otherwise it always holds connectionName, and the
	 * other keys appear only when their nodes are found.
	 */
	public Map<String, String> getReqResActivityDetails() {

		Map<String, String> activityInfoMap = new HashMap<String, String>();
		File fileName = SiebelUtils.getAdsblFile(adapterService, context);
		String serviceName = SiebelUtils.getServiceName(adapterService);
		// Starts empty so that, if no designer node matches, none of the type branches below
		// applies and only connectionName is returned.
		String aeActivityType = "";
		String eventName = "";
		String classRefName;

		if (fileName != null) {
			XiNode docNode = SiebelUtils.getParsedFile(fileName);
			XiNode repoElem = XiChild.getFirstChild(docNode);

			/* Adapter_Type , Adapter_Version.. etc , here we don't need these properties */

			XiNode adapterNode = SiebelUtils.getXiNodeChild(repoElem, AdsblNamespaceConstants.ADAPTER_EX_NAME);

			/* extract the connection name , Instance Id */
			XiNode instanceNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.INSTANCE_ID_EX_NAME);
			// Stored before the service search, so connectionName is present even when no matching
			// service exists.
			activityInfoMap.put("connectionName", instanceNode.getStringValue());

			/* Designer is the parent of the service nodes */
			XiNode designerNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.DESIGNER_EX_NAME);

			/* From the <designer>, get the node with the given service name */
			Iterator<?> itr = designerNode.getChildren();
			while (itr.hasNext()) {

				XiNode n = (XiNode) itr.next();
				// Skips nodes with no element name or no children, such as text nodes, since only
				// element nodes with children carry a name child.
				if (n.getName() != null && (XiChild.getChildCount(n) > 0)) {
					XiNode nameNode = SiebelUtils.getXiNodeChild(n, AdsblNamespaceConstants.NODE_NAME);
					// The first designer child whose name value equals serviceName, ignoring case,
					// wins, and the break stops the search there.
					if (nameNode != null && serviceName.equalsIgnoreCase(nameNode.getStringValue())) {
						XiNode resourceNode = SiebelUtils.getXiNodeChild(n, AdsblNamespaceConstants.RESOURCE_TYPE);
						XiNode classRef = SiebelUtils.getXiNodeChild(n, AdsblNamespaceConstants.CLASS_REFERENCE);
						if (resourceNode != null) {
							aeActivityType = resourceNode.getStringValue();
							activityInfoMap.put("resourceType", aeActivityType);
						}
						if (classRef != null) {
						classRefName= classRef.getStringValue();
						activityInfoMap.put("classReference", classRefName);
						}
						// The element's local name, not its name child, is what the helpers later
						// compare with the name child of each event node.
						eventName = n.getName().getLocalName();
						activityInfoMap.put("eventName", eventName);
						break;
					}
				}
			}

			

				// Set and subscriber types for business and integration components get their
				// operation from the event's no-delete, no-update and no-insert flags. These type
				// checks are separate ifs, but the type strings differ, so at most one block runs.
				if ("siebel.operation.rpcserver.set.buscomp".equalsIgnoreCase(aeActivityType)||
						"siebel.operation.rpcserver.set.intcomp".equalsIgnoreCase(aeActivityType) ||
						"siebel.operation.subscriber.buscomp".equalsIgnoreCase(aeActivityType) ||
						"siebel.operation.subscriber.intcomp".equalsIgnoreCase(aeActivityType)			
						) {
					
					retrieveBCICElements(activityInfoMap, eventName, adapterNode);
					activityInfoMap.put("operationType", "setEvent");
				}
			
				
				
				/* set query*/
				if ("siebel.operation.rpcserver.get.buscomp".equalsIgnoreCase(aeActivityType) ||
						"siebel.operation.rpcserver.get.intcomp".equalsIgnoreCase(aeActivityType))  {
					
					activityInfoMap.put("operation", "query");
					activityInfoMap.put("operationType", "getEvent");

				}
			
			
			/* Set events */
			if ("siebel.operation.rpcserver.set.workflow".equalsIgnoreCase(aeActivityType)

					|| "siebel.operation.subscriber.workflow".equalsIgnoreCase(aeActivityType)) {
				
				retrieveWFElements(activityInfoMap, eventName, adapterNode);
				activityInfoMap.put("operationType", "setEvent");
			}

			/* Setevents Business service */
			if ("siebel.operation.rpcserver.bservice".equalsIgnoreCase(aeActivityType)

					|| "siebel.operation.subscriber.bservice".equalsIgnoreCase(aeActivityType)) {
				
				retrieveBSElements(activityInfoMap, eventName, adapterNode);
				activityInfoMap.put("operationType", "setEvent");
				
			}

		}

		return activityInfoMap;
	}


	/**
	 * Copies the business service, method name, integration object and request schema of the first
	 * event whose name child matches eventName. A child that is absent leaves its key unset.
	 */
	private void retrieveBSElements(Map<String, String> hmap, String eventName, XiNode adapterNode) {
		XiNode eventsNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.EVENTS_EX_NAME);
		if (eventsNode != null && XiChild.getChildCount(eventsNode) > 0) {

			Iterator<?> childItr = eventsNode.getChildren();

			while (childItr.hasNext()) {

				XiNode eventNode = (XiNode) childItr.next();

				if (eventNode.getName() != null && XiChild.getChildCount(eventNode) > 0) {

					XiNode eventNameNode = SiebelUtils.getXiNodeChild(eventNode, AdsblNamespaceConstants.NODE_NAME);

					if (eventNameNode != null && eventName.equalsIgnoreCase(eventNameNode.getStringValue())) {

						XiNode bsNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.BS_BUSINESS_SERVICE);
						XiNode methodNameNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.BS_METHOD_NAME);
						XiNode sblIntObjNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.SBL_INT_OBJ);
						XiNode reqSchemaNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.REQ_WSPACE_SCH);

						if (bsNode != null) {
							hmap.put("BusinessService", bsNode.getStringValue());
						}
						if (methodNameNode != null) {
							hmap.put("MethodName", methodNameNode.getStringValue());
						}
						if (sblIntObjNode != null) {
							hmap.put("SiebelIntegrationObject", sblIntObjNode.getStringValue());
						}
						if (reqSchemaNode != null) {
							hmap.put("Request_WSPACE_Schema", reqSchemaNode.getStringValue());
						}

						break;

					}

				}

			}

		}

	}

	/**
	 * Stores the operation derived from the first matching event's flags; that value may be an
	 * empty string.
	 */
	private void retrieveBCICElements(Map<String, String> hmap, String eventName, XiNode adapterNode) {
		XiNode eventsNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.EVENTS_EX_NAME);
		if (eventsNode != null && XiChild.getChildCount(eventsNode) > 0) {

			Iterator<?> childItr = eventsNode.getChildren();
			while (childItr.hasNext()) {
				XiNode eventNode = (XiNode) childItr.next();
				if (eventNode.getName() != null && XiChild.getChildCount(eventNode) > 0) {
					XiNode eventNameNode = SiebelUtils.getXiNodeChild(eventNode, AdsblNamespaceConstants.NODE_NAME);
					if (eventNameNode != null && eventName.equalsIgnoreCase(eventNameNode.getStringValue())) {
						String operation = retrieveOperationType(eventNode);
						hmap.put("operation", operation);
						break;
					}

				}

			}

		}

	}

	/**
	 * ServerRequest and ASyncRequest are stored only when their value is "true", ignoring case, so
	 * an absent key means the flag was missing or false.
	 */
	private void retrieveWFElements(Map<String, String> hmap, String eventName, XiNode adapterNode) {
		XiNode eventsNode = SiebelUtils.getXiNodeChild(adapterNode, AdsblNamespaceConstants.EVENTS_EX_NAME);

		if (eventsNode != null && XiChild.getChildCount(eventsNode) > 0) {

			Iterator<?> childItr = eventsNode.getChildren();
			while (childItr.hasNext()) {
				XiNode eventNode = (XiNode) childItr.next();

				if (eventNode.getName() != null && XiChild.getChildCount(eventNode) > 0) {

					XiNode eventNameNode = SiebelUtils.getXiNodeChild(eventNode, AdsblNamespaceConstants.NODE_NAME);

					if (eventNameNode != null && eventName.equalsIgnoreCase(eventNameNode.getStringValue())) {

						XiNode wfProcessNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.WF_SBL_WF_PROCESS);
						XiNode serverRequestNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.WF_SERVER_REQUEST);
						XiNode asyncRequestNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.WF_ASYNC_REQUEST);
						XiNode sblIntObjNode = SiebelUtils.getXiNodeChild(eventNode,
								AdsblNamespaceConstants.SBL_INT_OBJ);

						if (wfProcessNode != null) {
							hmap.put("SiebelWorkflowProcess", wfProcessNode.getStringValue());
						}

						if (serverRequestNode != null) {
							if ("true".equalsIgnoreCase(serverRequestNode.getStringValue())) {

								hmap.put("ServerRequest", serverRequestNode.getStringValue());
							}

						}
						if (asyncRequestNode != null) {
							if ("true".equalsIgnoreCase(asyncRequestNode.getStringValue())) {

								hmap.put("ASyncRequest", asyncRequestNode.getStringValue());
							}

						}
						if (sblIntObjNode != null) {
							hmap.put("SiebelIntegrationObject", sblIntObjNode.getStringValue());
						}
						break;
					}

				}
			}

		}

	}

	/**
	 * Example: with noDelete and noInsert both "true", the result is "update"; with only noDelete
	 * it is "upsert". No flags, or only noUpdate or only noInsert, gives "". All three flags set
	 * also gives "update", because that branch is checked first.
	 */
	private String retrieveOperationType(XiNode eventNode) {
		XiNode noDeleteNode = SiebelUtils.getXiNodeChild(eventNode, AdsblNamespaceConstants.NO_DELETE);
		XiNode noUpdateNode = SiebelUtils.getXiNodeChild(eventNode, AdsblNamespaceConstants.NO_UPDATE);
		XiNode noInsertNode = SiebelUtils.getXiNodeChild(eventNode, AdsblNamespaceConstants.NO_INSERT);
		String operation="";
		boolean noDelete, noUpdate, noInsert;
		noDelete = noUpdate = noInsert = false;

		if (noDeleteNode != null) {
			if ("true".equalsIgnoreCase(noDeleteNode.getStringValue())) {
				noDelete = true;
			}

		}

		if (noUpdateNode != null) {
			if ("true".equalsIgnoreCase(noUpdateNode.getStringValue())) {
				noUpdate = true;
			}

		}

		if (noInsertNode != null) {
			if ("true".equalsIgnoreCase(noInsertNode.getStringValue())) {
				noInsert = true;
			}

		}
		if (noDelete && noInsert) {
			operation="update";
		} else if (noUpdate && noInsert) {
			operation="delete";
		} else if (noUpdate && noDelete) {
			operation="insert";
		} else if (noDelete) {
			operation="upsert";
		} 
		return operation;
	}
}
