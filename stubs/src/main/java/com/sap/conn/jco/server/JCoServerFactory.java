// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.ext.Environment;
import com.sap.conn.jco.ext.ServerDataProvider;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/** Makes a server by name from the properties of the registered server data provider. */
public class JCoServerFactory {
	private static final Map<String, JCoServer> servers = new ConcurrentHashMap<>();

	public static JCoServer getServer(String name) throws JCoException {
		ServerDataProvider provider = Environment.getServerDataProvider();
		Properties props = provider == null ? null : provider.getServerProperties(name);
		if (props == null || props.getProperty(ServerDataProvider.JCO_PROGID) == null) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "JCO_ERROR_CONFIGURATION",
					"Server configuration for " + name + " is missing or has no program ID");
		}
		JCoServer server = servers.computeIfAbsent(name, n -> new JCoServer(n));
		server.configure(props);
		return server;
	}
}
