// Stand-in for the eFTL messaging client (not served by Maven Central): only what the project calls.
package com.tibco.eftl;

/** Told of a connection's life: opened, closed (code 1000 a normal close), failed, opened again. */
public interface ConnectionListener {

	void onConnect(Connection connection);

	void onDisconnect(Connection connection, int code, String reason);

	void onError(Connection connection, int code, String reason);

	void onReconnect(Connection connection);
}
