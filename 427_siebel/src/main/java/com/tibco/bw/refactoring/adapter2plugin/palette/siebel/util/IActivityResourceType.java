/*
 * Lists string identifiers for mapping activities during migration. The first groups hold the
 * resource-type strings of source activities, grouped by the kind of activity in the existing
 * comments. The last group holds the IDs of the target activities. Interface fields are implicitly
 * public static final, so they can be read without any instance, and lookups must match these
 * strings exactly.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

public interface IActivityResourceType {

	/* Bw5 activity Resource type */
	// Invoke Activity
	public static final String RRS_SET_BC_RESOURCE_TYPE = "siebel.operation.rpcserver.set.buscomp";
	public static final String RRS_SET_IC_RESOURCE_TYPE = "siebel.operation.rpcserver.set.intcomp";
	public static final String RRS_GET_BC_RESOURCE_TYPE = "siebel.operation.rpcserver.get.buscomp";
	public static final String RRS_GET_IC_RESOURCE_TYPE = "siebel.operation.rpcserver.get.intcomp";
	/**
	 * The workflow type shares the rpcserver.set segment with the set.buscomp and set.intcomp
	 * types, so a prefix match on that segment would catch all three.
	 */
	public static final String RRS_WF_RESOURCE_TYPE = "siebel.operation.rpcserver.set.workflow";
	public static final String RRS_BS_RESOURCE_TYPE = "siebel.operation.rpcserver.bservice";

	// Process Starter Activity
	public static final String SUB_WORKFLOW = "siebel.operation.subscriber.workflow";
	public static final String SUB_BUS_SERVICE = "siebel.operation.subscriber.bservice";

	// Event Process Activity
	public static final String SUB_BUS_COMP = "siebel.operation.subscriber.buscomp";
	public static final String SUB_INT_COMP = "siebel.operation.subscriber.intcomp";

	// Publish Event Activity
	public static final String PUB_BUS_COMP = "siebel.operation.publisher.buscomp";
	public static final String PUB_NON_BUS_COMP = "siebel.operation.publisher.bypassiebeldb";
	public static final String PUB_INT_COMP = "siebel.operation.publisher.integration";
	public static final String PUB_SEND_INT_OBJ = "siebel.operation.publisher.sendcompleteintobj";

	// Request Response Invocation Activity
	public static final String INV_BUS_COMP = "siebel.operation.rpcclient.get.buscomp";
	public static final String INV_NON_BUS_COMP = "siebel.operation.rpcclient.get.bypassiebeldb";
	public static final String INV_INT_COMP = "siebel.operation.rpcclient.get.intcomp";
	/**
	 * All four invocation types share the rpcclient segment, and the subscriber and publisher
	 * groups likewise share one segment each, so a value's group can be read from its middle
	 * segment.
	 */
	public static final String INV_SEND_REC_INT_COMP = "siebel.operation.rpcclient.bservice";

	/* Bw6 activity Ids */
	public static final String BW6_INVOKE_WORKFLOW_ACT_ID = "bw.siebel.InvokeWorkflow";
	public static final String BW6_INVOKE_BUSINESSERVICE_ACT_ID = "bw.siebel.InvokeBusinessService";
	public static final String BW6_INVOKE_BUSOBJ_ACT_ID = "bw.siebel.ManipulateBO";
	public static final String BW6_INVOKE_INTOBJ_ACT_ID = "bw.siebel.ManipulateIO";
	public static final String BW6_EVENT_PROCESS_ACT_ID = "bw.siebel.SiebelEventProcess";
	public static final String BW6_EVENT_INVOCATION_ACT_ID = "bw.siebel.SiebelEventInvocation";
	/**
	 * This reply ID has no matching source resource type in this interface, so it can't be reached
	 * by a one-to-one lookup from the groups above.
	 */
	public static final String BW6_REPLY_ACT_ID = "bw.siebel.ReplyToSiebelEvent";
}
