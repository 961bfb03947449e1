/*
 * Opens an eFTL connection from the shared-resource settings and tracks its state through the
 * library's callbacks on this listener. createConnection marks the status WAITING, calls
 * EFTL.connect with this object as listener, then blocks until onConnect, onError or onDisconnect
 * moves the status on. The callbacks and callers share connection, props and details, and props is
 * reused for every later reconnect. reconnect() disconnects and reconnects, waiting on latches
 * that the callbacks count down, while explicitStop stops the callbacks from retrying or recording
 * errors.
 */
package com.tibco.bw.sharedresource.eftl.runtime.listener;

import com.tibco.bw.sharedresource.eftl.runtime.ConnectionDetails;
import com.tibco.bw.sharedresource.eftl.runtime.ConnectionStatus;
import com.tibco.bw.sharedresource.eftl.runtime.EftlConnectionResource;
import com.tibco.bw.sharedresource.eftl.runtime.RuntimeMessageBundle;
import com.tibco.eftl.Connection;
import com.tibco.eftl.ConnectionListener;
import com.tibco.eftl.EFTL;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EFTLConnectionListener implements ConnectionListener{

	private Connection connection;
	
	private ConnectionDetails details;
	
	private EftlConnectionResource sharedResourceConfig;
	
	/**
	 * Created by reconnect() before each disconnect and released by onDisconnect only on a normal
	 * close (code 1000).
	 */
	CountDownLatch disconnectLatch;
	
	/**
	 * Released by onReconnect on success or by the last branch of onDisconnect on failure, so
	 * reconnect() stops waiting in either case.
	 */
	CountDownLatch reconnectLatch;
	
	/**
	 * Built by createConnection and handed to every Connection.reconnect call; null until
	 * createConnection runs.
	 */
	Properties props;
	
	String clientId;
	
	private boolean explicitStop = false;
	
	
	public EFTLConnectionListener(EftlConnectionResource sharedResource){
		connection = null;
		details = new ConnectionDetails();
		sharedResourceConfig = sharedResource;
		props = null;
		clientId = null;
	}
	
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Checks the status once a second until a callback changes it; ERROR becomes an exception
	 * carrying the recorded reason, otherwise returns the connection stored by onConnect.
	 */
	public Connection createConnection() throws Exception{
		props = new Properties();
		props.setProperty("password", sharedResourceConfig.getAuthenticationKey());
		props.setProperty("auto_reconnect_attempts", sharedResourceConfig.getAutoReconnectAttempt().toString());
		props.setProperty("auto_reconnect_max_delay", sharedResourceConfig.getAutoReconnectMaxDelay().toString());
		props.setProperty("timeout", sharedResourceConfig.getTimeout().toString()); 
		clientId = sharedResourceConfig.getClientId();
		// A blank id such as "  " trims to empty, so no client_id is sent.
		if(clientId!=null && !clientId.trim().equalsIgnoreCase("")){
			props.setProperty("client_id", clientId);
		}
		// Set before connect so a callback's CONNECTED or ERROR is not overwritten; while WAITING,
		// onDisconnect also skips its automatic retry.
		details.setConnectionStatus(ConnectionStatus.WAITING);
		EFTL.connect(sharedResourceConfig.getConnectionUrl(), props, this);
		while(details.getConnectionStatus() == ConnectionStatus.WAITING){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				//Do nothing
			}
		}
		if(details.getConnectionStatus() == ConnectionStatus.ERROR){
			Exception ex = new Exception("Connection Error: "+details.getErrorReason());
			throw ex;
		}
		return connection;
	}

	@Override
	public void onConnect(Connection conn) {
		connection = conn;
		details.setConnectionStatus(ConnectionStatus.CONNECTED);
		sharedResourceConfig.getLogger().info(RuntimeMessageBundle.INFO_CONNECTION_SUCCESSFUL);
	}

	@Override
	public void onDisconnect(Connection conn, int code, String reason) {
		//Normal close is a disconnect; abnormal, server error or going away triggers a reconnect
		if(code == 1000){
			details.setConnectionStatus(ConnectionStatus.DISCONNECTED);
			sharedResourceConfig.getLogger().info(RuntimeMessageBundle.INFO_DISCONNECT_SUCCESSFUL);
			if(disconnectLatch!=null){
				disconnectLatch.countDown();
			}
		}else if(connection!=null && details.getConnectionStatus()!=ConnectionStatus.WAITING && !explicitStop
				&& (code == 1006 || code == 1011 || code == 1001)){
			if(sharedResourceConfig.getLogger().isErrorEnabled()){
				String errReason="Disconnected because of- Error code: "+code+" Reason: "+reason+". Attempting reconnect.";
		        Object[] largs = {errReason};
		        sharedResourceConfig.getLogger().error(RuntimeMessageBundle.EFTL_CONNECTION_ERROR,largs);
			}
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			connection.reconnect(props);
		}else{
			if(reconnectLatch!=null){
				reconnectLatch.countDown();
			}
			if(!explicitStop){
				String errReason="Disconnect because of- Error code: "+code+" Reason: "+reason; 
				details.setConnectionStatus(ConnectionStatus.ERROR);
				details.setErrorReason(errReason);
				if(sharedResourceConfig.getLogger().isErrorEnabled()){
			        Object[] largs = {errReason};
			        sharedResourceConfig.getLogger().error(RuntimeMessageBundle.EFTL_CONNECTION_ERROR,largs);
				}
			}
		}
	}

	@Override
	public void onError(Connection conn, int ec, String reason) {
		String errReason="Error code: "+ec+"Reason: "+reason; 
		details.setConnectionStatus(ConnectionStatus.ERROR);
		details.setErrorReason(errReason);
		if(sharedResourceConfig.getLogger().isErrorEnabled()){
	        Object[] largs = {errReason};
	        sharedResourceConfig.getLogger().error(RuntimeMessageBundle.EFTL_CONNECTION_ERROR,largs);
		}
	}

	@Override
	public void onReconnect(Connection conn) {
		connection = conn;
		details.setConnectionStatus(ConnectionStatus.CONNECTED);
		sharedResourceConfig.getLogger().info(RuntimeMessageBundle.INFO_RECONNECTION_SUCCESSFUL);
		if(reconnectLatch!=null){
			reconnectLatch.countDown();
		}
		// A stop requested while the reconnect was in flight closes the new connection at once.
		if(explicitStop){
			connection.disconnect();
			sharedResourceConfig.getLogger().info(RuntimeMessageBundle.INFO_DISCONNECT_RETRY_SUCCESSFUL);
		}
	}
	
	/**
	 * Synchronized so concurrent callers cannot replace each other's latches. Returns false when
	 * no connection exists yet; each wait is capped at ten seconds and a timeout is only logged,
	 * so the result is the connection state afterwards.
	 */
	public synchronized boolean reconnect(){
		if(connection==null){
			return false;
		}
		if(connection.isConnected()){
			disconnectLatch = new CountDownLatch(1);
			connection.disconnect();
			if(!awaitLatch(disconnectLatch)){
		        Object[] largs = {clientId};
		        sharedResourceConfig.getLogger().info(RuntimeMessageBundle.INFO_DISCONNECT_WAIT_TIMEOUT,largs);
			}
		}
		// Checked again instead of using else, so a connection closed earlier in this call is then
		// reconnected.
		if(!connection.isConnected()){
			reconnectLatch = new CountDownLatch(1);
			connection.reconnect(props);
			if(!awaitLatch(reconnectLatch)){
		        Object[] largs = {clientId};
		        sharedResourceConfig.getLogger().info(RuntimeMessageBundle.INFO_RECONNECT_WAIT_TIMEOUT,largs);
			}
		}
		return connection.isConnected();
	}
	
	/**
	 * True only if the latch is released within ten seconds; an interruption also gives false.
	 */
	protected boolean awaitLatch(CountDownLatch latch) {
		try {
			return latch.await(10L, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isExplicitStop() {
		return explicitStop;
	}

	public void setExplicitStop(boolean explicitStop) {
		this.explicitStop = explicitStop;
	}

	public ConnectionDetails getDetails() {
		return details;
	}

}
