package com.tibco.bw.palette.drarirex.runtime.helper;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexOperationExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.util.PSProperties;

/**
 * ConnectionManager is used for creating and maintaining the Drarirex
 * connection. This connection maintenance includes setting the connection
 * parameters,providing the connection session on request and will do retry when
 * appserver is down
 *
 */

public class ConnectionManager {
	public String m_serverName = null;

	public String m_portNumber = null;

	public String m_userID = null;

	public String m_useridPassword = null;

	public boolean m_isuseDomainPswd = false;

	public String m_domainPswd = null;

	/**
	 * Pool size requested for each connect.
	 */
	private int noOfConn;

	private Vector connQueue = null;

	// connQueueIndex is the index into the pool of connections maintained at
	// plugin
	private int connQueueIndex = 0;

	public Object activityContext;

	public ActivityLogger activityLogger;

	// Used to store the information about this ConnectionManager status
	// (Running,retry,Server Down,Stopped)
	private int status = 0;

	private int sleepBetweenRetries;
	// Infinite retries are represented by -1
	private int retryTotal;

	boolean connected = false;

	/**
	 * Shared by connect and the retry loop; a failed connect resets it to 0 before it starts the
	 * loop, and a loop started otherwise goes on from the count it finds.
	 */
	int attemptNum = 1;

	public Vector getConnQueue() {
		return connQueue;
	}

	/*
	 * constrcutor for creating the ConnectionManager
	 * 
	 * @param noOfConn, DrariRexConnectInfo
	 */
	public ConnectionManager(int noOfConn, DrariRexConnectInfo connectionInfo) {
		super();
		this.noOfConn = noOfConn;
		connQueue = new Vector(noOfConn);
		// Parameters must be set before connect reads them. Because connect runs here, a failed
		// attempt keeps the constructor blocked inside the retry loop.
		setConnectionParams(connectionInfo);
		connQueue.clear();
		connect();
	}

	/*
	 * Get the session from the available pool
	 * 
	 * @return ISession
	 */
	public synchronized ISession getSessionHandle() {
		// An empty pool is refilled first. If it is still empty, Vector.get throws
		// ArrayIndexOutOfBoundsException.
		if (connQueue.isEmpty()) {
			connect();
		}
		// Round robin: with 3 handles in the queue they go 0, 1, 2, 0, and so on. The index wraps
		// at the queue size, so a queue holding fewer than noOfConn handles is still served.
		ISession sessionHandle = (ISession) connQueue.get(connQueueIndex++);
		if (connQueueIndex >= connQueue.size()) {
			connQueueIndex = 0;
		}
		return sessionHandle;
	}

	/*
	 * Disconnect the given session
	 * 
	 * @param ISession
	 */
	public synchronized boolean disconnect(ISession sessionHandle) {
		return sessionHandle.disconnect();
	}

	/*
	 * Create noOfConn sessions to the server and add them to the pool,
	 * starting the retry when a connection fails
	 */
	public void connect() {
		// Opens noOfConn sessions. Each success is appended to the pool, and each failure runs the
		// blocking retry loop before the next iteration.
		for (int i = 0; i < noOfConn; i++) {
			ISession sessionHandle = API.createSession();
			new PSProperties();
			PSProperties.getProperties();

			boolean isConnected = false;
			// connectS is used only when a domain password is configured and passes it as the last
			// argument; both calls address the server as serverName:port.
			if (m_isuseDomainPswd) {
				isConnected = sessionHandle.connectS(1L, m_serverName + ":"
						+ m_portNumber, m_userID, m_useridPassword, null,
						m_domainPswd);

			} else {
				isConnected = sessionHandle.connect(1L, m_serverName + ":"
						+ m_portNumber, m_userID, m_useridPassword, null);

			}
			if (isConnected) {
				connQueue.addElement(sessionHandle);
				this.connected = true;
				status = 2;// 2 means Running
			} else {
				status = 0;
				this.connected = false;				
				// status was set to 0 just above, so this check always passes and retrying starts
				// with attemptNum at 0.
				if (getStatus() != 2) {
					attemptNum=0;
					startConnRetry();
				}
			}
		}

	}

	/*
	 * put the all the connection parameters to the with synchronized object
	 */
	public synchronized void setConnectionParams(
			DrariRexConnectInfo connectionInfo) {
		// The logger comes from whichever context type was supplied; for a null or any other
		// context type it keeps its previous value, which is null on a new manager.
		this.m_serverName = connectionInfo.SeverURL;
		this.m_portNumber = connectionInfo.Port;
		this.m_userID = connectionInfo.LoginName;
		this.m_useridPassword = connectionInfo.Password;
		this.m_isuseDomainPswd = connectionInfo.useDomainPassword;
		this.activityContext = connectionInfo.activityContext;
		if ((activityContext != null)
				&& (activityContext instanceof ActivityContext)) {
			activityLogger = ((ActivityContext) this.activityContext)
					.getActivityLogger(ConnectionManager.class);
		} else if ((activityContext != null)
				&& (activityContext instanceof EventSourceContext)) {

			activityLogger = ((EventSourceContext) this.activityContext)
					.getActivityLogger(ConnectionManager.class);
		}

		// Without the domain password flag, m_domainPswd is left unchanged.
		if (m_isuseDomainPswd) {
			this.m_domainPswd = connectionInfo.domainPassword;
		}

		this.sleepBetweenRetries = connectionInfo.sleepBetweenRetries;
		this.retryTotal = connectionInfo.retryTotal;
	}

	/*
	 * getting the connection status code
	 * 
	 * @return integer
	 */
	public synchronized int getStatus() {
		return status;
	}

	/*
	 * Check the appserver with the given session by requesting a component
	 * interface; returns false when the call succeeds
	 */
	public synchronized boolean getAppServerDown(ISession sessionHandle)
			throws DrariRexOperationExceptionFault, DrariRexPluginExceptionFault {
		// Calls ISession.getCompIntfc by reflection with a fixed CI name. A normal return means
		// the server answered, so false is returned. Every failure is logged and rethrown as
		// DrariRexPluginExceptionFault, so this never returns true.
		String compIntfcname = "TIB_CI_COMPINTFC";
		try {
			Class ISessionClass = Class.forName("psft.pt8.joa.ISession");
			Class ISessionClassgetComponentArg[] = { Class.forName("java.lang.String") };
			Method ISessionClassMethodgetComponent = ISessionClass.getMethod(
					"getCompIntfc", ISessionClassgetComponentArg);
			Object[] ciNameArray = { compIntfcname };
			ISessionClassMethodgetComponent.invoke(sessionHandle, ciNameArray);
			return false;
		} catch (ClassNotFoundException e) {
			Object args[] = new Object[1];
			args[0] = e.getMessage();
			this.activityLogger.error(
					DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND, args);
			throw new DrariRexPluginExceptionFault(
					(ActivityContext)activityContext,
					String.valueOf(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND
							.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND
							.format(args));
		} catch (InvocationTargetException e) {

			Object args[] = new Object[1];
			args[0] = compIntfcname;
			this.activityLogger
					.error(DrariRexMessageBundle.DRARIREX_CALL_TO_GET_COMPONENT_FAILED,
							args);
			throw new DrariRexPluginExceptionFault(
					(ActivityContext)activityContext,
					String.valueOf(DrariRexMessageBundle.DRARIREX_CALL_TO_GET_COMPONENT_FAILED
							.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CALL_TO_GET_COMPONENT_FAILED
							.format(args));
		} catch (Exception e) {
			/* Caught unhandled exception {1}. */
			Object[] args = new Object[1];
			args[0] = "getCIObject() Caught Unhandled Exception::"
					+ e.getMessage();
			this.activityLogger
					.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR,
							args);
			throw new DrariRexPluginExceptionFault(
					(ActivityContext)activityContext,
					String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR
							.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR
							.format(args));
		}
	}

	/*
	 * if the appserver is down handle it and set the status to up
	 */
	public synchronized void handleAppServerUp() {
		// Reconnects only from status 3 and ignores any exception from connect; status ends at 2
		// in every case.
		if (status == 3)
		{
			try {
				connect();
			} catch (Exception e) {
			}
		}
		status = 2;// 2 means Running
	}

	/*
	 * Keep retrying while a retry is in progress, otherwise log and throw
	 * a connection stop fault
	 */
	public synchronized void handleAppServerDown()
			throws DrariRexPluginExceptionFault {

		// With status 1 another retry round starts. Any other status is treated as final, logged,
		// and thrown as a connection stop fault.
		if (status == 1) // retry in progress
		{
			startConnRetry();
		} else {
			this.activityLogger
					.error(DrariRexMessageBundle.DRARIREX_CONN_STOP);
			throw new DrariRexPluginExceptionFault(
					(ActivityContext)activityContext,
					String.valueOf(DrariRexMessageBundle.DRARIREX_CONN_STOP
							.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CONN_STOP.format());
		}
	}

	/*
	 * Retry the connection until connected or the retry limit is reached
	 */
	public synchronized void startConnRetry() {
		// The lock on this manager is held for the whole loop, sleeps included, so
		// getSessionHandle and getStatus from other threads wait until it ends.
		status = 1;
		Object[] args = new Object[1];
		args[0] = attemptNum;
		boolean loopInfinitely = false;
		// With retryTotal 3 and attemptNum starting at 0, at most three attempts are made in
		// total. A value of -1 or lower loops until connected.
		if (retryTotal <= -1) {
			loopInfinitely = true;
		} 
		try {
			while ((!this.connected
					&& (attemptNum < retryTotal || loopInfinitely))) {
				args[0] = attemptNum;
				this.activityLogger
						.debug(DrariRexMessageBundle.DRARIREX_CONN_RETRY,
								args);
				attemptNum++;
				Thread.sleep(sleepBetweenRetries);
				if (this.connected) {
					this.activityLogger
							.debug(DrariRexMessageBundle.DRARIREX_CONN_RETRYSUCESS,
									args);
					this.handleAppServerUp();
				} else {
					this.connectForRetry();
				}
			}

			if (!this.connected) {
				Object args1[] = new Object[3];
				args1[0] = m_serverName;
				args1[1] = m_portNumber;
				args1[2] = m_userID;
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/*
	 * Make the connection to the appserver
	 */
	public void connectForRetry() {
		// Opens a single session. On success the session is appended and status becomes 2. On
		// failure during a retry, status is 1, so the running retry loop makes the next attempt.
		ISession sessionHandle = API.createSession();
		new PSProperties();
		PSProperties.getProperties();
		boolean isConnected = false;
		if (m_isuseDomainPswd) {
			isConnected = sessionHandle.connectS(1L, m_serverName + ":"
					+ m_portNumber, m_userID, m_useridPassword, null,
					m_domainPswd);

		} else {
			isConnected = sessionHandle.connect(1L, m_serverName + ":"
					+ m_portNumber, m_userID, m_useridPassword, null);

		}
		if (isConnected) {
			connQueue.addElement(sessionHandle);
			this.connected = true;
			status = 2;
		} else if (getStatus() != 2 && getStatus() != 1) {
			startConnRetry();
		}
	}
}
