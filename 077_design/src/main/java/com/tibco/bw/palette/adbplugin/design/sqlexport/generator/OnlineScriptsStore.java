package com.tibco.bw.palette.adbplugin.design.sqlexport.generator;

import java.util.HashMap;

/**
 * OnlineScriptsStore keeps the SQL DDL (as <code>OnlineScript</code>
 * instances) per application ID. Scripts added for an application ID
 * that already has one are appended to the existing script.
 */
public class OnlineScriptsStore {

	/**
	 * One map is shared by every caller for the life of the JVM. It has no locking, so concurrent
	 * callers must serialize. Entries stay until remove(applicationID).
	 */
	private static HashMap<String, OnlineScript> m_scriptStore = new HashMap<String, OnlineScript>();


	/**
	 * add the <code>onlineScript</code> SQL DDL statements
	 * to the store (based on the <code>applicationID</code>
	 * key). If one already exists, then append <code>onlineScript</code>
	 * to it (i.e., append to the SQL OnlineScript's Vectors).
	 */
	public static void add (String applicationID, OnlineScript onlineScript) {
		// The first script stored for an ID becomes the container and later scripts join its list.
		// The put is then a re-store of the same object. A null applicationID is a valid HashMap
		// key.
		OnlineScript os = m_scriptStore.get(applicationID);
		if (os == null) {
			os = onlineScript;
		}
		else {
			os.append(onlineScript);
		}
		m_scriptStore.put(applicationID, os);
	}

	/** retrieve the <code>OnlineScript</code> mapped to
		the <code>instanceID</code>
	 */
	public static OnlineScript getOnlineScript(String instanceID) {
		// Returns null when nothing is stored under instanceID.
		OnlineScript rtrn = m_scriptStore.get(instanceID);
		return rtrn;
	}

	/**
	 * remove the <code>OnlineScript</code> instances from
	 * the instance's m_scripts Vector structure where
	 * serviceName == m_ServiceName (that is beginning of
	 * "-- configuration name etc..."
	 */
	public static void remove(String applicationID, String serviceName) {
		OnlineScript os;
		os = m_scriptStore.get(applicationID);
		if (os != null) os.remove(serviceName);
	}

	/**
	 * removes the scripts for the applicationID
	 */
	public static void remove(String applicationID) {
		m_scriptStore.remove(applicationID);
	}


}
