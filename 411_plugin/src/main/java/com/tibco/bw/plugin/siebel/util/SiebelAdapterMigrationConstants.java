/*
 * Defines twelve Siebel operation resource type strings, four each for subscriber, publisher and
 * rpcclient operations, and gathers them in RESOURCE_TYPES as one list that callers can search. It
 * also holds two element names used next to those types.
 */
package com.tibco.bw.plugin.siebel.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This interface stores the constants used in the migration of Siebel Plugin related resources based on their types.
 */
public interface SiebelAdapterMigrationConstants {

	/**
	 * The prefix sub_, pub_ or inv_ matches the subscriber, publisher or rpcclient segment of each
	 * string.
	 */
	public static final String sub_workflow = "siebel.operation.subscriber.workflow";
	public static final String sub_bus_service = "siebel.operation.subscriber.bservice";
	public static final String sub_bus_comp = "siebel.operation.subscriber.buscomp";
	public static final String sub_int_comp = "siebel.operation.subscriber.intcomp";
	public static final String pub_bus_comp = "siebel.operation.publisher.buscomp";
	public static final String pub_non_bus_comp = "siebel.operation.publisher.bypassiebeldb";
	public static final String pub_int_obj = "siebel.operation.publisher.integration";
	public static final String pub_send_int_obj = "siebel.operation.publisher.sendcompleteintobj";
	public static final String inv_bus_comp = "siebel.operation.rpcclient.get.buscomp";
	public static final String inv_non_bus_comp = "siebel.operation.rpcclient.get.bypassiebeldb";
	public static final String inv_int_comp = "siebel.operation.rpcclient.get.intcomp";
	public static final String inv_send_rec_int_comp = "siebel.operation.rpcclient.bservice";

	/**
	 * Built as a new ArrayList from the array, so the list can be changed in place, and a change
	 * is seen by each class that uses this interface. Its order follows the array, with subscriber
	 * types first.
	 */
	public static final List<String> RESOURCE_TYPES = new ArrayList<String>(Arrays.asList(
			new String[] { sub_workflow, sub_bus_service, sub_bus_comp, sub_int_comp, pub_bus_comp, pub_non_bus_comp, pub_int_obj,
					pub_send_int_obj, inv_bus_comp, inv_non_bus_comp, inv_int_comp, inv_send_rec_int_comp }));

	/**
	 * These match the local names of X_RESOURCE_TYPE and X_NAME in
	 * SiebelAdapterExpandedNameConstants, but without their namespace.
	 */
	public static final String res_type = "resourceType";
	public static final String name = "name";
}
