package com.tibco.bw.refactoring.adapter2plugin.palette.sap.util;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Qualified names for finding elements and attributes in the SAP adapter's configuration documents
 * (the .adr3model, its .sharedadr3client and .sharedadr3server connections, the AE schema of its
 * RFC classes). A name made from a local part alone has no namespace, so it matches only
 * unqualified nodes.
 */
public class MigrationExpandedNames {

	/** The adapter configuration's parts: children of the .adr3model's root, in its model namespace. */
	public static ExpandedName X_SAP_ADP_CONF = ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADR3_NAMESPACE,
			"SAPAdapterConfiguration");
	public static ExpandedName X_SAP_IDOCPUBLISHER_CONF = ExpandedName.makeName(
			SAPMigrationConstants.XMLNS_ADR3_NAMESPACE, SAPMigrationConstants.SAP_IDOC_PUBLISHER);
	public static ExpandedName X_SAP_CLIENT_CONN = ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADR3_NAMESPACE,
			"SAPClientConnection");
	public static ExpandedName X_SAP_SERVER_CONN = ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADR3_NAMESPACE,
			"SAPServerConnection");
	public static ExpandedName X_SAP_TIDMAN_CONF = ExpandedName.makeName(SAPMigrationConstants.XMLNS_ADR3_NAMESPACE,
			"SAPTIDManager");

	/** The AE schema's classes, in the adapter schema namespace. */
	public static ExpandedName X_RFCCLASS_TYPE = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/amf/models/adapter/schema", "RpcClassType");
	public static ExpandedName X_CLASSTYPE = ExpandedName.makeName(
			"http://xsd.tns.tibco.com/amf/models/adapter/schema", "ClassType");
	public static ExpandedName X_OPERATIONS = ExpandedName.makeName("operations");
	public static ExpandedName X_ONEWAY = ExpandedName.makeName("oneway");
	public static ExpandedName X_NAME = ExpandedName.makeName("name");

	/** Module property bindings: substitutionBindings children, propName bound to template. */
	public static ExpandedName X_SUB_BINDING = ExpandedName.makeName("substitutionBindings");
	public static ExpandedName X_TEMPLATE = ExpandedName.makeName("template");
	public static ExpandedName X_PROPNAME = ExpandedName.makeName("propName");

	/** Attributes of the adapter configuration's parts. */
	public static ExpandedName X_INSTANCEID = ExpandedName.makeName("instanceId");
	public static ExpandedName X_CONN_CONFIG = ExpandedName.makeName("connConfig");
	public static ExpandedName X_RETRYATTEMPTS = ExpandedName.makeName("retryAttempts");
	public static ExpandedName X_RETRYINTERVAL = ExpandedName.makeName("retryInterval");
	public static ExpandedName X_MAXCONNECTIONS = ExpandedName.makeName("maxConnections");
	public static ExpandedName X_ISCONNECTIONLESS = ExpandedName.makeName("isConnectionless");
	public static ExpandedName X_MAXRETRYINTERVAL = ExpandedName.makeName("maxRetryInterval");

	/** Attributes of the client connection's root (the password also as a child element). */
	public static ExpandedName X_CONNTYPE = ExpandedName.makeName("connType");
	public static ExpandedName X_APPSERVER = ExpandedName.makeName("appServer");
	public static ExpandedName X_SYSTEMNUMBER = ExpandedName.makeName("systemNumber");
	public static ExpandedName X_CLIENT = ExpandedName.makeName("client");
	public static ExpandedName X_USERNAME = ExpandedName.makeName("userName");
	public static ExpandedName X_PASSWORD = ExpandedName.makeName("password");
	public static ExpandedName X_LANGUAGE = ExpandedName.makeName("language");
	public static ExpandedName X_MSGSERVER = ExpandedName.makeName("msgServer");
	public static ExpandedName X_GROUPNAME = ExpandedName.makeName("groupName");
	public static ExpandedName X_LB_SYSTEMNAME = ExpandedName.makeName("systemName");
	public static ExpandedName X_SNCMODE = ExpandedName.makeName("snc_mode");
	public static ExpandedName X_SNCPARTNERNAME = ExpandedName.makeName("snc_partnername");
	public static ExpandedName X_SNCQOP = ExpandedName.makeName("snc_qop");
	public static ExpandedName X_SNCLIB = ExpandedName.makeName("snc_lib");
	public static ExpandedName X_CODEPAGE = ExpandedName.makeName("codePage");
	public static ExpandedName X_RFCTRACE = ExpandedName.makeName("rfcTrace");
	public static ExpandedName X_USESAPGUI = ExpandedName.makeName("useSAPGUI");

	/** Attributes of the server connection's root. */
	public static ExpandedName X_S_CONNTYPE = ExpandedName.makeName("s_connType");
	public static ExpandedName X_S_PROGRAMID = ExpandedName.makeName("programID");
	public static ExpandedName X_S_GATEWAYSERVICE = ExpandedName.makeName("gatewayService");
	public static ExpandedName X_S_GATEWAYHOST = ExpandedName.makeName("gatewayHost");
	public static ExpandedName X_SNCMYNAME = ExpandedName.makeName("snc_myname");
}
