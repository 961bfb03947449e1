/*
 * Names the elements that are read from an R3 adapter configuration tree, one interface constant
 * per element. They are compared by equals against XiNode names. The last four are the container
 * elements that R3LoaderConfigPropsProviderFactory collects. The rest name settings inside those
 * containers. Several of them share their names with the string keys that
 * ServerConnectionConfigPropsProvider reads, such as timerRef, gatewayHost and sncLib.
 */
package com.tibco.bw.plugin.sap.util;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Element names of an R3 adapter configuration (.adr3): its connection managers, client and server
 * connection pools and clients (each with a name attribute), and their settings.
 */
public interface SAPExpandedNameConstants {

	/**
	 * A constant's name does not always match the element name it holds. For example,
	 * XMAX_ATTEMPT_BEFORE_SUSPEND holds "maxAttemptsBeforeSuspend". When tracing a setting, search
	 * for the quoted string rather than the constant.
	 */
	ExpandedName XUSESAPRFCINI = ExpandedName.makeName("useSAPRFCIni");

	ExpandedName XUSE_SNC = ExpandedName.makeName("useSNC");

	ExpandedName XUSE_LOADBALANCING = ExpandedName.makeName("useLoadBalancing");

	ExpandedName XB_STOP_ON_RETRY_FAIL = ExpandedName.makeName("bStopOnRetryFail");

	ExpandedName XMAX_ATTEMPT_BEFORE_SUSPEND = ExpandedName.makeName("maxAttemptsBeforeSuspend");

	ExpandedName XMAX_ATTEMPTS = ExpandedName.makeName("maxAttempts");

	ExpandedName XRETRY_INTERVAL = ExpandedName.makeName("retryInterval");

	ExpandedName XMAX_CONNECTIONS = ExpandedName.makeName("maxConnections");

	ExpandedName XMAX_RETRY_INTERVAL = ExpandedName.makeName("maxRetryInterval");

	ExpandedName XSYSTEM_NO = ExpandedName.makeName("systemNumber");

	ExpandedName XAPPSERVER = ExpandedName.makeName("appServer");

	ExpandedName XDEFAULT_CLIENT = ExpandedName.makeName("defaultClient");

	ExpandedName XCONNECTION_LESS = ExpandedName.makeName("isConnectionless");

	ExpandedName SNC_MODE = ExpandedName.makeName("sncMode");

	ExpandedName SNC_PARTNER_NAME = ExpandedName.makeName("sncPartnerName");

	ExpandedName SNC_QOP = ExpandedName.makeName("sncQOP");

	ExpandedName SNC_LIB = ExpandedName.makeName("sncLib");

	ExpandedName SNC_MY_NAME = ExpandedName.makeName("sncMyName");

	/**
	 * This holds "groupName", despite the constant's name.
	 */
	ExpandedName GROUP_LOGON = ExpandedName.makeName("groupName");

	ExpandedName SYS_NAME = ExpandedName.makeName("systemName");

	ExpandedName MSG_SERVER = ExpandedName.makeName("msgServer");

	/**
	 * The client number is held in an element named just "number".
	 */
	ExpandedName XCLIENT_NO = ExpandedName.makeName("number");

	ExpandedName XRFC_TRACE = ExpandedName.makeName("rfcTrace");

	ExpandedName XLANGUAGE = ExpandedName.makeName("language");

	ExpandedName XUSER_NAME = ExpandedName.makeName("userName");

	ExpandedName XPASSWORD = ExpandedName.makeName("password");

	ExpandedName XCODE_PAGE = ExpandedName.makeName("codePage");

	ExpandedName XUSE_SAP_GUI = ExpandedName.makeName("useSAPGUI");

	ExpandedName XTIMER_REF = ExpandedName.makeName("timerRef");

	ExpandedName XGATEWAY_SERVICE = ExpandedName.makeName("gatewayService");

	ExpandedName XPROGRAM_ID = ExpandedName.makeName("programID");

	ExpandedName XGATEWAY_HOST = ExpandedName.makeName("gatewayHost");

	/**
	 * R3LoaderConfigPropsProviderFactory.find matches this and the next three against every
	 * descendant's name, so these elements are collected at any depth.
	 */
	ExpandedName X_CONNECTION_MANAGER = ExpandedName.makeName("connectionManager");

	ExpandedName X_CLIENT_CONNECTION_POOL = ExpandedName.makeName("clientConnectionPool");

	ExpandedName X_SERVER_CONNECTION_POOL = ExpandedName.makeName("serverConnectionPool");

	ExpandedName X_CLIENT = ExpandedName.makeName("client");
}
