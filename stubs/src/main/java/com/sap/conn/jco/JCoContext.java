// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Marks a stateful session on a destination, so that several calls share one connection. */
public class JCoContext {
	private static final Set<JCoDestination> sessions = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

	public static void begin(JCoDestination destination) {
		sessions.add(destination);
	}

	public static void end(JCoDestination destination) throws JCoException {
		sessions.remove(destination);
	}

	public static boolean isStateful(JCoDestination destination) {
		return sessions.contains(destination);
	}
}
