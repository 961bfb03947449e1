/*
 * Collects the qualified XML element names used to navigate adapter configuration documents. These
 * fall into five groups: the adsbl/2002 adapter namespace (adapter, activations, events), the
 * aemeta adapter/2002 namespace (instanceId, designer, IntCompInfo, object), the process/2003
 * namespace for process starters, the aemeta types/2002 namespace, and the empty namespace for
 * plain child elements such as name and resourceType. SchemaHelper chains them to descend the
 * tree, for example adapter, then designer, then IntCompInfo. A name matches an element only when
 * both its namespace URI and its case-sensitive local name are equal.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import com.tibco.xml.data.primitive.ExpandedName;

public class AdsblNamespaceConstants
{

	// Adapter Namespace and its child elements
	public static final ExpandedName ADAPTER_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adsbl/2002", "adapter");
	public static final ExpandedName ACTIVATONS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adsbl/2002", "activations");
	public static final ExpandedName EVENTS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/adsbl/2002", "events");
	public static final ExpandedName INSTANCE_ID_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002", "instanceId");
	/**
	 * Although designer is found under the adsbl adapter element, it is in the aemeta namespace. A
	 * lookup using the adsbl namespace would therefore not find it.
	 */
	public static final ExpandedName DESIGNER_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002", "designer");
	public static final ExpandedName INTCOMPINFO_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002", "IntCompInfo");
	public static final ExpandedName OBJECT_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002", "object");
	/** A process starter of an older process file, and its resource type. */
	public static final ExpandedName PROCESS_STARTER_EX_NAME = ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "starter");
	public static final ExpandedName PROCESS_RESOURCE_TYPE_EX_NAME = ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "resourceType");
	/**
	 * An empty namespace URI matches only unqualified elements. An element placed in a default
	 * namespace would not match these names.
	 */
	public static final ExpandedName NODE_NAME = ExpandedName.makeName("", "name");
	public static final ExpandedName PARENT_NAME = ExpandedName.makeName("", "parentName");
	public static final ExpandedName PARENT_BUSCOMP = ExpandedName.makeName("", "parentBusComp");
	public static final ExpandedName PARENT_INTCOMP = ExpandedName.makeName("", "parentIntComp");

	public static final ExpandedName BUS_OBJ = ExpandedName.makeName("", "busObj");
	public static final ExpandedName BUS_COMP = ExpandedName.makeName("", "busComp");

	public static final ExpandedName INT_OBJ = ExpandedName.makeName("", "intObj");
	public static final ExpandedName INT_COMP = ExpandedName.makeName("", "intComp");
	public static final ExpandedName RESOURCE_TYPE = ExpandedName.makeName("", "resourceType");
	/**
	 * Local names are case-sensitive, so "XMLTag" and "XMLPublish" do not match elements spelled
	 * "xmlTag" or "xmlPublish". XML_TAG is read both from event nodes and from IntCompInfo
	 * objects.
	 */
	public static final ExpandedName XML_TAG = ExpandedName.makeName("", "XMLTag");
	public static final ExpandedName BYPASS = ExpandedName.makeName("", "byPass");
	public static final ExpandedName XML_SUPPORT = ExpandedName.makeName("", "xmlSupport");
	public static final ExpandedName XML_PUBLISH = ExpandedName.makeName("", "XMLPublish");
	public static final ExpandedName SBL_INT_OBJ = ExpandedName.makeName("", "SiebelIntegrationObject");
	public static final ExpandedName REQ_WSPACE_SCH = ExpandedName.makeName("", "Request_WSPACE_Schema");
	public static final ExpandedName MULTI_VALUE_LINK = ExpandedName.makeName("", "multiValueLink");
	public static final ExpandedName CLASS_REFERENCE = ExpandedName.makeName("", "classReference");

	/**
	 * The BS_ prefix marks business service settings and the WF_ prefix marks workflow settings,
	 * all unqualified.
	 */
	public static final ExpandedName BS_BUSINESS_SERVICE = ExpandedName.makeName("", "BusinessService");
	public static final ExpandedName BS_METHOD_NAME = ExpandedName.makeName("", "MethodName");
	public static final ExpandedName WF_SERVER_REQUEST = ExpandedName.makeName("", "ServerRequest");
	public static final ExpandedName WF_ASYNC_REQUEST = ExpandedName.makeName("", "ASyncRequest");
	public static final ExpandedName WF_SBL_WF_PROCESS = ExpandedName.makeName("", "SiebelWorkflowProcess");

	public static final ExpandedName NO_DELETE = ExpandedName.makeName("", "noDelete");
	public static final ExpandedName NO_UPDATE = ExpandedName.makeName("", "noUpdate");
	public static final ExpandedName NO_INSERT = ExpandedName.makeName("", "noInsert");

	// types namespace
	public static final ExpandedName NAME_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "name");
	public static final ExpandedName ATTRIBUTE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attribute");
	public static final ExpandedName EXTENDED_PROP_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "extendedProperties");
	public static final ExpandedName MATCHFIELD_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "matchField");
	public static final ExpandedName LITERAL_MATCH_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "literalMatch");

	// types namespace, containing attribute schema
	public static final ExpandedName ATTRIBUTE_TYPE_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "attributeType");
	public static final ExpandedName IS_KEY_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "isKey");

	public static final ExpandedName CLASS_EX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/types/2002", "class");
}
