// Stand-in for the older engine's JMS connection configuration: the shared JMS connection of a project, by its path.
package com.tibco.plugin.share.jms;

public class ConnectionConfiguration {

	private final String path;

	/** The shared connection of that project path ("/Shared/JMS.sharedjmscon"). */
	public ConnectionConfiguration(String path) {
		this.path = path;
	}

	/**
	 * The connection's qualified name, its path without the extension, in dots ("Shared.JMS"), as the migrated project
	 * names the shared resource (the migrator's service converter names a JMS connection so too).
	 */
	public String getName() {
		int dot = path.lastIndexOf('.');
		return (dot > path.lastIndexOf('/') ? path.substring(0, dot) : path).replaceFirst("^/", "").replace('/', '.');
	}
}
