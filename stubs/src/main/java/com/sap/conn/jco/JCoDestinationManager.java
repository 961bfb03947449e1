// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import com.sap.conn.jco.ext.DestinationDataProvider;
import com.sap.conn.jco.ext.Environment;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/** Finds a destination by name through the registered destination data provider. */
public class JCoDestinationManager {
	private static final Map<String, JCoDestination> destinations = new ConcurrentHashMap<>();

	public static JCoDestination getDestination(String name) throws JCoException {
		DestinationDataProvider provider = Environment.getDestinationDataProvider();
		Properties logon = provider == null ? null : provider.getDestinationProperties(name);
		if (logon == null) {
			throw new JCoException(JCoException.JCO_ERROR_CONFIGURATION, "JCO_ERROR_CONFIGURATION",
					"Destination " + name + " does not exist");
		}
		JCoDestination destination = destinations.computeIfAbsent(name, n -> new JCoDestination(n, logon));
		destination.update(logon);
		return destination;
	}
}
