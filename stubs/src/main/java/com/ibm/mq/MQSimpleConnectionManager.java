// Stand-in for the MQ client's connection manager: only what the project calls (its settings are kept; connections are not pooled by it here).
package com.ibm.mq;

public class MQSimpleConnectionManager {

	public static final int MODE_AUTO = 0;

	private int active;

	private long timeout;

	private int maxConnections;

	public void setActive(int active) {
		this.active = active;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
}
