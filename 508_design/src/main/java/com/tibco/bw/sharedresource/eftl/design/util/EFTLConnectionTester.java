/*
 * Checks whether an eFTL connection configured in a named resource can actually be opened, and
 * records the result in a ConnectionStatusInfo. AbstractConnectionTestor.run calls testConnection
 * with the status object that must first be given through setConnectionStatusInfo. testConnection
 * resolves the URL, auth key and numeric settings through ModulePropertyUtil and validates them.
 * It then starts EFTL.connect and blocks on a latch until a listener callback reports or the
 * timeout passes. The volatile eftlConnection field is shared between the listener callbacks and
 * the finally block, which closes any connection still open.
 */
package com.tibco.bw.sharedresource.eftl.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.eftl.Connection;
import com.tibco.eftl.ConnectionListener;
import com.tibco.eftl.EFTL;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.ecore.EObject;

public class EFTLConnectionTester extends AbstractConnectionTestor {
	
	private NamedResource namedResource;
	
	/**
	 * Set in onConnect and cleared on a disconnect with code 1000; volatile so the finally block
	 * sees the value most recently written by a callback.
	 */
	volatile Connection eftlConnection = null;

    /**
     * @throws IllegalArgumentException in case namedResource is null 
     */
    public EFTLConnectionTester(NamedResource namedResource) throws IllegalArgumentException {
        // Rejecting null here means getSharedResource's own null check can never be the cause of a
        // missing configuration.
        if (namedResource == null) {
            throw new IllegalArgumentException("The NamedResource object can't be empty!");
        }
        this.namedResource = namedResource;
    }

    @Override
    protected void testConnection(final ConnectionStatusInfo connectionStatusInfo) {
        try {
        	Properties props = new Properties();
        	// When the resource has no configuration this returns null, so the next getter call
        	// fails and the generic catch below stores that exception.
        	EftlConnection connectorResource = getSharedResource();
        	
        	String connectionURL = ModulePropertyUtil.resolveModuleProperty(connectorResource.getConnectionUrl(), connectorResource,
        			EftlPackage.Literals.EFTL_CONNECTION__CONNECTION_URL.getName(), false);
        	// Resolved as a password field, so a value carrying the encryption prefix is decrypted
        	// before it is checked and sent.
        	String authKey = ModulePropertyUtil.resolveModuleProperty(connectorResource.getAuthKey(), connectorResource,
        			EftlPackage.Literals.EFTL_CONNECTION__AUTH_KEY.getName(), true);
        	Integer autoReconnectAttempt = ModulePropertyUtil.resolveModuleProperty(connectorResource.getAutoReconnectAttempts(), connectorResource,
        			EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS.getName());
        	Integer autoReconnectMaxDelay = ModulePropertyUtil.resolveModuleProperty(connectorResource.getAutoReconnectMaxDelay(), connectorResource,
        			EftlPackage.Literals.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY.getName());
        	Integer timeout = ModulePropertyUtil.resolveModuleProperty(connectorResource.getTimeout(), connectorResource,
        			EftlPackage.Literals.EFTL_CONNECTION__TIMEOUT.getName());
        	
        	// Checks run in order and the first failure sets its reason and returns; for example,
        	// with both URL and key empty only the URL message is reported.
        	if (connectionURL == null || connectionURL.trim().isEmpty()) {
            	connectionStatusInfo.setSuccess(false);
                connectionStatusInfo.setErrReason("URL is not specified for the shared resource.");
                return;
        	}
        	
        	if (authKey == null || authKey.trim().isEmpty()) {
            	connectionStatusInfo.setSuccess(false);
                connectionStatusInfo.setErrReason("Authentication key is not specified.");
                return;
        	}
        	
        	// Minimums are a 10 second timeout, 25 reconnect attempts and a 5 second maximum
        	// delay; a timeout of 9 stops here before any connection is attempted.
        	if (timeout < 10) {
            	connectionStatusInfo.setSuccess(false);
                connectionStatusInfo.setErrReason("Timeout can not be less than 10 seconds.");
                return;
        	}
        	
        	if (autoReconnectAttempt < 25) {
        		connectionStatusInfo.setSuccess(false);
                connectionStatusInfo.setErrReason("Reconnect attempts can not be less than 25.");
                return;
        	}
        	
        	if (autoReconnectMaxDelay < 5) {
        		connectionStatusInfo.setSuccess(false);
                connectionStatusInfo.setErrReason("Reconnect max delay can not be less than 5 seconds.");
                return;
        	}        	

    		// The key goes in as the password property and the timeout as text, so 30 becomes
    		// "30".
    		props.setProperty("password", authKey);
    		props.setProperty("timeout", timeout.toString());

            // Thread.interrupted clears the flag before throwing, so the InterruptedException
            // catch below returns without writing any status.
            if (Thread.currentThread().isInterrupted()) {
                Thread.interrupted();
                throw new InterruptedException();
            }

            // One count, so the first callback that counts down releases the wait; callbacks
            // arriving later may still overwrite the status fields.
            final CountDownLatch done = new CountDownLatch(1);
            EFTL.connect(connectionURL, props, new ConnectionListener() {
                
                public void onConnect(Connection argConnection)
                {
                	// The connection is stored before it is disconnected so the finally block can
                	// still reach it; success is recorded only after the disconnect call.
                	eftlConnection = argConnection;
                	argConnection.disconnect();
                	connectionStatusInfo.setSuccess(true);
                	done.countDown();
                }

                public void onDisconnect(Connection argConnection, int code, String reason)
                {
                	// Code 1000 only clears the stored connection and leaves the latch alone; any
                	// other code records the given reason as a failure and releases the wait.
                	if(code == 1000){
                		eftlConnection = null;
                	}else{
                    	connectionStatusInfo.setSuccess(false);
                        connectionStatusInfo.setErrReason(reason);
                    	done.countDown();
                	}
                }

                public void onError(Connection argConnection, int code, String reason)
                {
                	connectionStatusInfo.setSuccess(false);
                	connectionStatusInfo.setErrReason(reason);
                	done.countDown();
                }

                public void onReconnect(Connection argConnection)
                {
                	// A reconnect counts as a failure and sets no error reason.
                	connectionStatusInfo.setSuccess(false);
                	done.countDown();
                }
            });

            // Waits up to the same timeout that was sent in the properties, e.g. 10 seconds; a
            // false result means no callback counted down in time.
            if (!done.await(timeout, TimeUnit.SECONDS)) {
            	connectionStatusInfo.setSuccess(false);
            	connectionStatusInfo.setErrReason("Timed out waiting for the connection result.");
            }

        } catch (InterruptedException e) {
            // The test was cancelled; nothing is reported.
            return;
        }catch (Exception ex) {
            // The exception is kept for the caller while errReason is left unchanged.
            connectionStatusInfo.setException(ex);
            connectionStatusInfo.setSuccess(false);
            return;
        } finally{
        	//Disconnect the connection if remains open even after the execution.
        	Connection openConnection = eftlConnection;
        	// Runs on every exit, including the early validation returns, and disconnects only a
        	// stored connection that still reports being connected.
        	if(openConnection != null){
        		if(openConnection.isConnected()){
        			openConnection.disconnect();
        		}
        	}
        }
    }
    
    /**
     * Returns null when the configuration is null; any other configuration is cast without a type
     * check, so a different type throws ClassCastException inside testConnection's generic catch.
     */
    private EftlConnection getSharedResource(){
    	EftlConnection eftlSharedResource = null;
		if (namedResource != null) {
			EObject configuration = namedResource.getConfiguration();
			if (configuration != null) {
				eftlSharedResource = (EftlConnection) configuration;
			}
		}
		return eftlSharedResource;
    }
}
