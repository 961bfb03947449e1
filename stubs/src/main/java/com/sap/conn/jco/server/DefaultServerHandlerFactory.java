// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Handler factories that pick the handler by function name. */
public class DefaultServerHandlerFactory {
	public static class RequestHandlerFactory {
		private final Map<String, JCoServerRequestHandler> handlers = new ConcurrentHashMap<>();

		public void registerHandler(String functionName, JCoServerRequestHandler handler) {
			handlers.put(functionName, handler);
		}

		public JCoServerRequestHandler getRequestHandler(String functionName) {
			return handlers.get(functionName);
		}
	}
}
