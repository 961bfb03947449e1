/*
 * Holds the qualified XML element names that the Siebel provider looks up in a repository node.
 * The names fall into three groups. Adapter-metadata elements such as designer, instanceId,
 * resourceDescriptions and description share one namespace. The siebel and adapter elements share
 * an adsbl namespace. The connection settings beneath the siebel element are built from a local
 * name only, so they carry no namespace.
 */
package com.tibco.bw.plugin.siebel.util;

import com.tibco.xml.data.primitive.ExpandedName;

public class SiebelAdapterExpandedNameConstants {
	public static ExpandedName X_DESIGNER = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/aemeta/adapter/2002", "designer");
	public static ExpandedName X_RESOURCE_TYPE = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/aemeta/adapter/2002", "resourceType");
	public static ExpandedName X_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002",
			"name");
	public static ExpandedName X_CLASS_REF = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002",
			"classReference");

	/**
	 * The provider reads every connection setting from beneath this element; when it is missing,
	 * each id from 11 to 34 returns null.
	 */
	public static ExpandedName X_SIEBEL = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/2002", "siebel");
	public static ExpandedName X_ADAPTER = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adsbl/2002", "adapter");
	public static ExpandedName X_INST_ID = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002",
			"instanceId");
	public static ExpandedName X_RES_DESC = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002",
			"resourceDescriptions");
	/**
	 * In the description case, this name is checked with equals against a node's name, so both
	 * namespace and local name must match exactly.
	 */
	public static ExpandedName X_DESC = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002",
			"description");
	/**
	 * Setting names have no namespace, so they match only child elements written without one.
	 * Changing a local name here changes which element the matching id reads.
	 */
	public static ExpandedName X_HOST = ExpandedName.makeName("host");
	public static ExpandedName X_ESERVER = ExpandedName
			.makeName("enterpriseserver");
	public static ExpandedName X_OBJMGR = ExpandedName.makeName("objectmanager");
	public static ExpandedName X_TRANSPORT = ExpandedName.makeName("transport");
	public static ExpandedName X_ENCRYPTION = ExpandedName.makeName("encryption");
	public static ExpandedName X_COMPR = ExpandedName.makeName("compression");
	public static ExpandedName X_LOGIN = ExpandedName.makeName("login");
	public static ExpandedName X_PWD = ExpandedName.makeName("password");
	public static ExpandedName X_RETRYTOTAL = ExpandedName.makeName("retryTotal");
	public static ExpandedName X_SLP_BTWN_RETRY = ExpandedName.makeName("sleepBetweenRetries");
	public static ExpandedName X_TRACEON = ExpandedName.makeName("traceon");
	public static ExpandedName X_TRACEFILE = ExpandedName.makeName("tracefile");
	public static ExpandedName X_HTTP_PORT = ExpandedName.makeName("httpPort");
	public static ExpandedName X_LANG_ENC = ExpandedName.makeName("langencoding");
	public static ExpandedName X_USE_SSL = ExpandedName.makeName("useSSL");
	public static ExpandedName X_HTTPS_PORT = ExpandedName.makeName("httpsPort");
	public static ExpandedName X_HTTPS_LANG_ENC= ExpandedName.makeName("httpsLangEncoding");
	public static ExpandedName X_CERT = ExpandedName.makeName("certificatePath");
	public static ExpandedName X_KEY_PWD = ExpandedName.makeName("keyPassword");
	public static ExpandedName X_KEYSTORE_PWD = ExpandedName.makeName("keystorePassword");
	public static ExpandedName X_USE_JMS_INT = ExpandedName.makeName("useJmsIntegration");
	public static ExpandedName X_QUEUE_LISTEN = ExpandedName.makeName("queueListenFromSiebel");
	public static ExpandedName X_QUEUE_REPLY = ExpandedName.makeName("queueReplyToSiebel");
	/**
	 * Read for SBL_CONFIG_ENCODING (34). It is a separate element from langencoding and
	 * httpsLangEncoding, which ids 24 and 27 read.
	 */
	public static ExpandedName X_ENCODING = ExpandedName.makeName("encoding");
}
