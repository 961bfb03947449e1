/*
 * Holds the resource type strings for Siebel subscriber, publisher, rpcclient and rpcserver
 * operations, and collects all of them into one list. SchemaHelper.getServiceNodes uses that list
 * to decide which designer entries become services. It also declares four BW6 Siebel activity
 * identifiers. Being interface fields, all of these are implicitly public, static and final.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is to define constants for various activity resource strings. They
 * can be used across various components.
 */
public interface ActivityResourceType {

	static final String SUB_WORKFLOW = "siebel.operation.subscriber.workflow";
	static final String SUB_BUS_SERVICE = "siebel.operation.subscriber.bservice";
	static final String SUB_BUS_COMP = "siebel.operation.subscriber.buscomp";
	static final String SUB_INT_COMP = "siebel.operation.subscriber.intcomp";

	static final String PUB_BUS_COMP = "siebel.operation.publisher.buscomp";
	static final String PUB_NON_BUS_COMP = "siebel.operation.publisher.bypassiebeldb";
	static final String PUB_INT_COMP = "siebel.operation.publisher.integration";
	static final String PUB_SEND_INT_OBJ = "siebel.operation.publisher.sendcompleteintobj";

	static final String inv_bus_comp = "siebel.operation.rpcclient.get.buscomp";
	static final String inv_non_bus_comp = "siebel.operation.rpcclient.get.bypassiebeldb";
	static final String inv_int_comp = "siebel.operation.rpcclient.get.intcomp";
	static final String inv_send_rec_int_comp = "siebel.operation.rpcclient.bservice";

	static final String RRS_SET_BC_RESOURCE_TYPE = "siebel.operation.rpcserver.set.buscomp";
	static final String RRS_SET_IC_RESOURCE_TYPE = "siebel.operation.rpcserver.set.intcomp";
	static final String RRS_GET_BC_RESOURCE_TYPE = "siebel.operation.rpcserver.get.buscomp";
	static final String RRS_GET_IC_RESOURCE_TYPE = "siebel.operation.rpcserver.get.intcomp";
	static final String RRS_WF_RESOURCE_TYPE = "siebel.operation.rpcserver.set.workflow";
	static final String RRS_BS_RESOURCE_TYPE = "siebel.operation.rpcserver.bservice";

   	/**
   	 * Holds all 18 resource type strings above. A new resource type must also be added here, or
   	 * getServiceNodes will drop its nodes. The ArrayList wrapper makes this one shared instance
   	 * modifiable, so any add or remove through it is seen by every user of the constant.
   	 */
   	static final List<String> RESOURCE_TYPES_LIST = new ArrayList<>(Arrays.asList(SUB_WORKFLOW,SUB_BUS_SERVICE,SUB_BUS_COMP,SUB_INT_COMP,
   			PUB_BUS_COMP,PUB_NON_BUS_COMP,PUB_INT_COMP,PUB_SEND_INT_OBJ,inv_bus_comp,
   			inv_non_bus_comp,inv_int_comp,inv_send_rec_int_comp,
   			RRS_SET_BC_RESOURCE_TYPE,RRS_SET_IC_RESOURCE_TYPE,RRS_GET_BC_RESOURCE_TYPE,RRS_GET_IC_RESOURCE_TYPE,RRS_WF_RESOURCE_TYPE,RRS_BS_RESOURCE_TYPE));

	static final String BW6_INVOKE_WORKFLOW_ACT_ID = "bw.siebel.InvokeWorkflow";
	static final String BW6_INVOKE_BUSINESSERVICE_ACT_ID = "bw.siebel.InvokeBusinessService";
	static final String BW6_INVOKE_BUSOBJ_ACT_ID = "bw.siebel.ManipulateBO";
	static final String BW6_INVOKE_INTOBJ_ACT_ID = "bw.siebel.ManipulateIO";
}
