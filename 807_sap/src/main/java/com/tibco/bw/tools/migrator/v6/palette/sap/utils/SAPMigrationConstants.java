/*
 * Collects the constants the SAP migration shares: JMS and transport type names, shared-resource
 * names and file extensions, XML namespaces, element and attribute local names, and the
 * ExpandedName and QName values built from them. Values derived from other constants take those
 * values when the class is initialized.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.utils;

import com.tibco.xml.data.primitive.ExpandedName;

import javax.xml.namespace.QName;

public class SAPMigrationConstants 
{
	
	/*
	 * This is common resource config property
	 * for JMS connection configurations
	 * for both SAP and JMS
	 */
	public static final String TYPE_JMS_QUEUE = "jmsQueue";
	public static final String TYPE_JMS_TOPIC = "jmsTopic";
	/**
	 * The JMS default type is the queue type, so TYPE_JMS_DEFAULT equals "jmsQueue".
	 */
	public static final String TYPE_JMS_DEFAULT = TYPE_JMS_QUEUE;
	public static final String FWD_SLASH = "/";
	/**
	 * The Java literal holds one backslash character; the second backslash is the escape.
	 */
	public static final String BCK_SLASH = "\\";
	
	
	public static String JMS_CONN_BW5_EXTENSION = "sharedjmscon";
	/**
	 * Connection type labels stored by position; for example, index 1 is "Load Balancing" for
	 * clients and "SNC" for servers.
	 */
	public static String[] CLIENT_CONN_TYPE = { "Dedicated Application Server", "Load Balancing", "SNC" };
	public static String[] SERVER_CONN_TYPE = { "Default","SNC" };
	public static final String SAPTIDManager_FILE_NAME_EXTENSION = "saptidmanagerResource";
	public static final String SAPTIDManager_SHARED_RESOURCE_NAME = "SAPTIDmanager";
	
	/**
	 * QName of the SAP TID manager shared resource, giving the namespace URI first, then the local
	 * part SAPTIDmanager, then the prefix saptidmanager.
	 */
	public static final QName SAPTIDManager_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/saptidmanager",
														SAPTIDManager_SHARED_RESOURCE_NAME, 
														"saptidmanager");
	
	public static String JNDI_CONN_NAME = "JNDIConnectionResource";
	public static String JMS_CONN_NAME = "JMSConnectionResource";
	public static String JNDI_CONN_BW6_EXTENSION = "jndiConfigResource";
	public static String JMS_CONN_BW6_EXTENSION = "jmsConnResource";
	
	public static String XMLNS_ADP_NAMESPACE = "http://www.tibco.com/xmlns/adapter/SAPAdapter/2002";
	public static String XMLNS_AEMETA_NAMESPACE = "http://www.tibco.com/xmlns/aemeta/services/2002";
	
	public static String DESTINATION="destination";
	public static String SUBJECT="subject";
	
	public static String SERVICE_NAME="serviceName";
	public static String CONSUMER_NAME="consumerName";
	public static String PRODUCER_NAME="producerName";
	public static String IDOC="idoc";
	public static String CONFIRM_REQD="confirm_reqd";
	
	//BW5XInbound OutboundDep is OutboundDep
	public static String CONSUMER_REF_NAME ="designer_ConsumerRef";
	/**
	 * JMS_CONSUMER and JMS_CONSUMER_NODE hold the same string, "jmsConsumer".
	 */
	public static String JMS_CONSUMER = "jmsConsumer";
	public static String INBOUND_DEPLOYMENT="inBoundDeployment";
	public static String JMS_CONSUMER_NODE = "jmsConsumer";
	public static String CONFIRMER_REF = "confirmerRef";
	public static String CONFIRMER_NAME = "confirmerName";
	public static String QUEUE_NAME = "queueName";
	public static String IS_IDOC_FORMAT="subscriberModeIdocFormat";
	public static String RV_CONSUMER_NODE = "consumer";
	public static String THREAD_COUNT = "threadCount";
	public static String IDOC_LOG_MODE = "idocLogMode";
	public static String IDOC_LOG_ENDPOINTREF = "idocLogEndpointRef";
	public static String PUBLISH_MESSAGE = "msg";
	public static String ERROR_DESTINATION="errorDestination";
	
	//BW5XOutbound InboundDep is InboundDep
	public static String OUTBOUND_DEPLOYMENT="outBoundDeployment";
	public static String PRODUCER_REF = "producerRef";
	public static String JMS_PRODUCER_NODE = "jmsProducer";
	public static String RV_PRODUCER_NODE = "producer";
	
	/**
	 * Transport type names; the two JMS entries alias the TYPE_JMS constants above, so T_JMSQUEUE
	 * is "jmsQueue".
	 */
	public static final String T_DEFAULT = "default";
	public static final String T_RVCM = "rvcm";
	public static final String T_RV = "rv";
	public static final String T_RVCMQ = "rvcmq";
	public static final String T_JMSQUEUE = SAPMigrationConstants.TYPE_JMS_QUEUE;
	public static final String T_JMSTOPIC = SAPMigrationConstants.TYPE_JMS_TOPIC;
	
	/**
	 * Publish mode string values; PUBMODE_EX_NAME below names the adapter element publishMode.
	 */
	public static final String PUB_MODE_NONE = "none";
	public static final String PUB_MODE_EXPLODE = "explode";
	public static final String PUB_MODE_IDOCFORMAT = "IDocFormat";
	
	/**
	 * Description text for an empty activity, naming None and IDocFormat as the publish modes the
	 * IDoc Parser does not support.
	 */
	public static final String EMPTY_ACTIVITY_DESCR = "None/IDocFormat modes not supported for IDoc Parser.";
	
	/**
	 * Names in the SAP adapter namespace whose local names match the string constants above; for
	 * example, OUTBOUND_DEP_EX_NAME pairs XMLNS_ADP_NAMESPACE with "outBoundDeployment", the value
	 * of OUTBOUND_DEPLOYMENT.
	 */
	public static ExpandedName OUTBOUND_DEP_EX_NAME = ExpandedName.makeName( XMLNS_ADP_NAMESPACE,"outBoundDeployment");
	public static ExpandedName IDOC_EX_NAME = ExpandedName.makeName( XMLNS_ADP_NAMESPACE,"idoc");
	public static ExpandedName SERVICENAME_EX_NAME = ExpandedName.makeName( XMLNS_ADP_NAMESPACE,"serviceName");
	public static ExpandedName PUBMODE_EX_NAME = ExpandedName.makeName( XMLNS_ADP_NAMESPACE,"publishMode");
	public static ExpandedName IDOC_NAME_EX_NAME = ExpandedName.makeName( XMLNS_ADP_NAMESPACE,"name");
	public static ExpandedName INBOUND_DEP_EX_NAME = ExpandedName.makeName( XMLNS_ADP_NAMESPACE,"inBoundDeployment");
		
	/**
	 * XML Schema namespace and the local names of its string, int and boolean built-in types.
	 */
	public static final String W3_NAMESPACE ="http://www.w3.org/2001/XMLSchema";
	public static final String W3_STRING = "string";
	public static final String W3_INT = "int";
	public static final String W3_BOOLEAN = "boolean";
	
	/**
	 * Namespace used for process documents, with local names for starter and normal activity
	 * elements and for the name, config, resourceType and group entries.
	 */
	public static final String PROCESS_NAMESPACE = "http://xmlns.tibco.com/bw/process/2003";
	public static final String STARTER_ACTIVITY = "starter";
	public static final String NORMAL_ACTIVITY = "activity";
	
	public static final String REST_TYPE = "resourceType";
	public static final String ACT_NAME = "name";
	public static final String ACT_CONFIG = "config";
	public static final String PROCESS_GROUP = "group";
}
