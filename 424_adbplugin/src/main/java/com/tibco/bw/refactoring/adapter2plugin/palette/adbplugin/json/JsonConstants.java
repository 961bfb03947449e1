/*
 * Fixed names and key sets shared by the JSON readers. The strings name the nested objects that
 * the readers walk. Each set lists the upper-case keys kept from one object; any other key is
 * logged and dropped, unless it is comment.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.json;

import java.util.HashSet;
import java.util.Set;

/**
 * Names of adapter2plugin.json's objects and the upper-case keys that each of them may hold
 * (AbstractJsonReader upper-cases a key before looking it up in these sets).
 */
public interface JsonConstants {
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	String PLUGIN = "plugin";
	String BW_PLUGIN_ADB = "bwpluginadb";
	String SHAREDRESOURCE = "sharedresource";
	String ACTIVITY = "activity";
	String COMMON = "common";
	String COMMENT = "comment";
	String JDBC_CONNECTION = "jdbcConnection";
	String ADB_CONFIG_RESOURCE = "adbResource";
	String ADB_CONFIG_DB_MERGER = "dbMerger";
	String ADB_CONFIG_DB_POLLER = "dbPoller";

	/* adbResource */
	Set<String> JSON_SR_KEYS = new HashSet<String>() {{
		// Entries must be upper case, because lookups use the upper-cased JSON key, so a key added
		// in mixed case would never match.
		add("DEFAULTSCHEMA");
		add("NUMBEROFTHREADS");
		add("SETCLIENTINFO");
	}};

	/* adbResource.dbMerger */
	Set<String> JSON_DBMERGER_KEYS = new HashSet<String>() {{
		add("EXCEPTIONSTABLE");
		add("OPQEXCPTABLE");
		// DATABASENAME is in both the merger and the poller sets, so either object may supply it.
		add("DATABASENAME");
	}};

	/* adbResource.dbPoller */
	Set<String> JSON_DBPOLLER_KEYS = new HashSet<String>() {{
		add("PUBLISHINGTABLE");
		add("PUBLISHCHILDDATA");
		add("DATABASENAME");
	}};

	/* common.sharedresource.jdbcConnection */
	Set<String> JSON_JDBC_KEYS = new HashSet<String>() {{
		// A value whose key contains PASSWORD is masked when getSetValues logs the values it kept.
		add("USERNAME");
		add("PASSWORD");
		add("DATABASEURL");
		add("DATABASEDRIVER");
		add("MAXIMUMCONNECTIONS");
		add("LOGINTIMEOUT");
		add("CONNECTIONIDLETIMEOUT");
		add("CONNECTIONIDLETIMEOUTTYPE");
	}};

	/* activity.DataEventPoller */
	String DATA_EVENT_POLLER = "DataEventPoller";
	/**
	 * ADBJsonConfigurationReader picks this set only for DataEventPoller; any other element name
	 * gets the requester set.
	 */
	Set<String> DATA_POLLER_ACT_KEYS = new HashSet<String>() {{
		add("POLLINGINTERVAL");
		add("POLLINGBATCHSIZE");
		add("LOADBALANCING");
		add("RECORDPEREVENT");
		add("LOADMUTEXNAME");
		add("POLLINGCOMMITFORDB2");
		add("RUNTIMESCHEMA");
		add("ORIGINALSCHEMA");
		add("PUBAUTONF");
		add("REPUBLISHSRECORD");
		add("REPUBLISHPRECORD");
		add("HINT");
		add("ACKMODE");
		add("USENILATTRIBUTE");
	}};

	/* activity.DataRequester */
	String DATA_REQUESTER = "DataRequester";
	Set<String> DATA_REQUESTER_ACT_KEYS = new HashSet<String>() {{
		add("MAXROWS");
		add("STMTCACHE");
		add("DATEPATTERN");
		add("TIMEPATTERN");
		add("TIMESTAMPPATTERN");
		add("TIMEOUT_REQUESTER");
	}};
}
