/*
 * Daemon thread that, every five seconds or when woken, closes expired connections and connections
 * idle past a timeout in each registered HttpClientConnectionManager.
 * ODataConnectionResource.start registers its manager before starting the thread. shutdown sets
 * the flag and notifies, so the wait ends at once and the loop exits.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.HttpClientConnectionManager;

public class IdleConnectionMonitorThread extends Thread {
	private final List<HttpClientConnectionManager> connectionManagers = new ArrayList<HttpClientConnectionManager>();
	private volatile boolean shutdown;

	long idleConnectionTimeout =30;

	public IdleConnectionMonitorThread(HttpClientParam httpClientParam) {
		super("odataResource.IdleConnectionTimeoutThread");
		this.setDaemon(true);
		this.idleConnectionTimeout = httpClientParam.getIdleConnectionTimeout();
	}

	@Override
	public void run() {
		try {
			while (!shutdown) {
				synchronized (this) {
					// Timed wait on this monitor. shutdown's notifyAll cuts it short, and the
					// sweep still runs once more before the flag is rechecked.
					wait(5000);
					for (HttpClientConnectionManager conMgr : connectionManagers) {
						conMgr.closeExpiredConnections();
						conMgr.closeIdleConnections(this.idleConnectionTimeout, TimeUnit.SECONDS);
					}
				}
			}
		} catch (InterruptedException ex) {
		}
	}

	public void shutdown() {
		shutdown = true;
		synchronized (this) {
			notifyAll();
		}
	}

	public void addConnectionManger(HttpClientConnectionManager conMgr) {
		connectionManagers.add(conMgr);
	}

	public void removeConnectionManager(HttpClientConnectionManager conMgr) {
		connectionManagers.remove(conMgr);
	}

	public void setIdleConnectionTimeout(long timeout) {
		this.idleConnectionTimeout = timeout;
	}
}
