/*
 * Holds string constants shared by the process builders: process and group start and end activity
 * names, file URI prefixes, catch and transition labels, and 5.x activity resource type
 * identifiers.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

public class Bw6ProcessBuilderConstants 
{
   /**
    * Process-level start and end names are capitalized, while the group-level ones are lower case,
    * so the two pairs are distinct strings under exact comparison.
    */
   public static final String PROCESS_END_ACTIVITY_NAME = "End";
   
   public static final String GROUP_START_ACTIVITY_NAME ="start";
   public static final String GROUP_END_ACTIVITY_NAME ="end";
   public static final String PROCESS_START_ACTIVITY_NAME="Start";
		
   /**
    * Both prefix forms begin with "file:/", so a startsWith check against FILE_URI_PREFIX also
    * matches the three-slash form.
    */
   public static final String FILE_URI_SCHEME_PREFIX = "file:///";
   public static final String FILE_URI_PREFIX = "file:/";
   
   public static final String CATCH_TAG = "Catch";
   public static final String CATCH_ALL_TAG = "CatchAll";
   public static final String DEFAULT_TAG = "Default";
   
   /**
    * Transition kinds have both a full name and a shorter label; OTHERWISE_TRANSITION_LABEL is the
    * only label with no matching name constant here.
    */
   public static final String NORMAL_TRANSITION = "Normal Transition";
   public static final String ERROR_TRANSITION = "Error Transition";
   public static final String OTHERWISE_TRANSITION_LABEL = "Otherwise";
   public static final String ERROR_TRANSITION_LABEL = "Error";
   
   /**
    * These are 5.x resource type identifiers, compared as plain strings against the type recorded
    * for a process group, subprocess or activity.
    */
   public static final String PROCESS_GROUP_RESOURCE_TYPE = "ae.process.group";
   public static final String SUBPROCESS_RESOURCE_TYPE = "ae.process.subprocess";
   public static final String ACTIVITIES_THROW_RESOURCE_TYPE = "ae.activities.throw";
   public static final String ACTIVITIES_RENDER_XML_RESOURCE_TYPE = "ae.activities.XMLRendererActivity";
   public static final String SOAP_SEND_RECEIVE_RESOURCE_TYPE = "ae.activities.SOAPSendReceiveUI";
   public static final String SOAP_EVENT_SOURCE_UI_RESOURCE_TYPE = "ae.activities.SOAPEventSourceUI";
   public static final String SOAP_SEND_REPLY_RESOURCE_TYPE = "ae.activities.SOAPSendReplyUI";
   public static final String SOAP_SEND_FAULT_RESOURCE_TYPE = "ae.activities.SOAPSendFaultUI";
   public static final String INVOKE_PARTNER_RESOURCE_TYPE = "service.activity.invokePartner";
   public static final String PARSE_ACTIVITY_RESOURCE_TYPE = "ae.activities.ParseActivity";
   public static final String RENDER_ACTIVITY_RESOURCE_TYPE = "ae.activities.RenderActivity";
   public static final String HTTP_REQUEST_RESOURCE_TYPE = "httppalette.httpRequest";
   public static final String LOG_RESOURCE_TYPE = "ae.activities.log";
   public static final String FILE_POLLER_RESOURCE_TYPE = "ae.activities.FileEventSourceResource";
   public static final String GET_SHARED_VARIABLE_TYPE = "ae.activities.getSharedVariable";
   public static final String SET_SHARED_VARIABLE_TYPE = "ae.activities.setSharedVariable";
   public static final String REST_ACTIVITIES_REST_ADAPTER = "rest.activities.RestAdapter";
   
   
}
