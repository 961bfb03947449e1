package com.tibco.bw.palette.drarirex.runtime.helper;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;

/**
 * ConnectionPoller is used for getting Drarirex server status.
 *
 */
public class ConnectionPoller implements Runnable {
	ConnectionManager connMgr = null;
	ISession sessionHandle = null;
	private int noOfRetries;
	private int retryInterval;
	private boolean loopInfinitely = false;

	/*
	 * ConnectionPoller start it will try to connect to the drarirex server
	 * after intervals
	 */
	public void run() {
		boolean connected = false;
		int attemptNum = 1;
		Object args[] = new Object[1];
		args[0] = attemptNum;

		try {
			// A value of -1 loops until the server answers. Other values count down: 3 gives at
			// most three checks, and 0 or below gives none, so the poller goes straight to
			// handleAppServerDown.
			while (!connected && ((noOfRetries > 0) || loopInfinitely)) {
				args[0] = attemptNum;
				if (connMgr.activityContext instanceof ActivityContext) {
					((ActivityContext) this.connMgr.activityContext)
							.getActivityLogger(ConnectionPoller.class)
							.debug(DrariRexMessageBundle.DRARIREX_CONN_RETRY,args);
				} else if (connMgr.activityContext instanceof EventSourceContext) {
					((EventSourceContext) this.connMgr.activityContext)

					.getActivityLogger(ConnectionPoller.class)
							.debug(DrariRexMessageBundle.DRARIREX_CONN_RETRY,args);
				}
				// getAppServerDown either returns false or throws. An unreachable server therefore
				// ends the checks through the catch, after which handleAppServerDown is called.
				if (!connMgr.getAppServerDown(this.sessionHandle)) {// appserver
																	// alive

					connected = true;
				} else {
					Thread.sleep(retryInterval);
				}
				if (!loopInfinitely) {
					noOfRetries--;
				}
				attemptNum++;
			}

			if (connected) {
				if (connMgr.activityContext instanceof ActivityContext) {
					((ActivityContext) this.connMgr.activityContext)
							.getActivityLogger(ConnectionPoller.class)
							.debug(DrariRexMessageBundle.DRARIREX_CONN_RETRYSUCESS,args);
										
				} else if (connMgr.activityContext instanceof EventSourceContext) {
					((EventSourceContext) this.connMgr.activityContext)
					
					.getActivityLogger(ConnectionPoller.class)
							.debug(DrariRexMessageBundle.DRARIREX_CONN_RETRYSUCESS,args);
				}
				connMgr.handleAppServerUp();
				return;
			}
		} catch (Exception e) {
			// the checks end here, and the server is handled as down below
		}
		try {
			connMgr.handleAppServerDown();
		} catch (DrariRexPluginExceptionFault stopped) {
			// handleAppServerDown has logged that the connection stopped
		}
	}

	/*
	 * Constructor initializes the ConnectionManager initial state and make the
	 * connection session configurable
	 * 
	 * @param ConnectionManager,int
	 */
	public ConnectionPoller(ConnectionManager connMgr, int noOfRetries,
			int retryInterval) {
		super();
		this.connMgr = connMgr;
		this.noOfRetries = noOfRetries;
		this.retryInterval = retryInterval;
		if (noOfRetries == -1) {
			loopInfinitely = true;
		}
		// The poller checks with its own new session, not a handle from the pool.
		this.sessionHandle = API.createSession();
	}

}
