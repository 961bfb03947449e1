/*
 * Builds commons-httpclient connection managers from an HTTPClientConfiguration and manages their
 * idle-connection thread. getConnectionManager takes the SSL path when either SSL flag is set;
 * that path reads the IdentityTrust and name from the SSL client resource and builds an HTTPS
 * Protocol through ClientUtilities. Both paths end in getConnectionManagerBase, which returns a
 * BwMultiThreadedConnectionManager, or null when a single-thread manager is configured. Helpers
 * create a plain SimpleHttpConnectionManager, start an idle-timeout thread, and shut both down.
 */
package com.tibco.bw.sharedresource.http.client.primitive.pcm;

import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.client.primitive.utils.ClientUtilities;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.util.IdleConnectionTimeoutThread;

public class ConnectionManagerUtils {

	public static HttpConnectionManager	getConnectionManager(HTTPClientConfiguration configuration) {
		boolean useSSL = configuration.isUseSSL();
		boolean useDefaultSSL = configuration.isUseDefaultSSL();
		if (useDefaultSSL || useSSL) {
			ResourceReference sslClient = configuration.getSSLClient();
			IdentityTrust idTrust = null;
			String identityName= null;
			// Without an SSL client resource, idTrust and identityName stay null and are still
			// passed on to build the HTTPS protocol.
			if (sslClient!=null)
			{
				SSLClientResource client = (SSLClientResource)sslClient.getResource();
				idTrust = client.getIdentityTrust();
				identityName = client.getName();
			}
			return getConnectionManagerSSL(configuration, idTrust, identityName);
		}else {
			return getConnectionManagerNonSSL(configuration);
		}
	}

	public static HttpConnectionManager createNonPersistentConnectionManager(HTTPClientConfiguration config){
		// A new manager is returned on each call; the configuration does not affect it.
		return new SimpleHttpConnectionManager();
	}

	public static IdleConnectionTimeoutThread getIdleConnectionTimeoutThread(HTTPClientConfiguration config){
		// The thread is started before it is returned and checks every 5000 ms; pass it to
		// shutdownPersistentConnectionManager to stop it.
		IdleConnectionTimeoutThread idleConnectionTimeoutThread = new IdleConnectionTimeoutThread();
		idleConnectionTimeoutThread.setName("bwResourceHTTPClient.IdleConnectionTimeoutThread");
		idleConnectionTimeoutThread.setConnectionTimeout(config.getIdleConnectionTimeout());
		idleConnectionTimeoutThread.setTimeoutInterval(5000);
		idleConnectionTimeoutThread.start();
		return idleConnectionTimeoutThread;
	}

	public static void shutdownPersistentConnectionManager(HttpConnectionManager cm, final IdleConnectionTimeoutThread thread){
		// Only BwMultiThreadedConnectionManager instances are shut down. Setting cm to null
		// changes only the local parameter, not the caller's reference.
		if (cm!=null && cm instanceof BwMultiThreadedConnectionManager){
			BwMultiThreadedConnectionManager pcm = (BwMultiThreadedConnectionManager)cm;
			pcm.shutdown();
			cm = null;
		} else if (cm != null) {
			cm = null;
		}

		// The thread is stopped whatever type the manager is, even when cm is null.
		if (thread != null) {
			thread.shutdown();
		}
	}

	private static HttpConnectionManager getConnectionManagerNonSSL(HTTPClientConfiguration configuration) {
		return getConnectionManagerBase(configuration, null, null);
	}

	private static HttpConnectionManager getConnectionManagerSSL(HTTPClientConfiguration configuration, IdentityTrust idTrust,String identityName) {
		return getConnectionManagerBase(configuration, ClientUtilities.getHttpsProtocol(idTrust), identityName);
	}

	private static BwMultiThreadedConnectionManager  getConnectionManagerBase(HTTPClientConfiguration configuration, Protocol httpsProtocol, String identityName){
		// When a single-thread manager is configured, the result is null, and any HTTPS protocol
		// built by the caller is dropped.
		if (!configuration.isUseSingleThreadConnectionManager()) {
			// The SSL flags are checked again, so a protocol is attached only on the SSL path; on
			// the plain path it is null anyway.
			if (!configuration.isUseSSL() && !configuration.isUseDefaultSSL()) {
				return createPersistentConnectionManager(configuration, null, null);
			} else {
				return createPersistentConnectionManager(configuration, httpsProtocol, identityName);
			} 
		}  else {
			// Single-threaded connection manager requested; no pooled manager is created.
			return null;
		}
	}

	private static BwMultiThreadedConnectionManager createPersistentConnectionManager(HTTPClientConfiguration configuration, Protocol httpsProtocol, String identityName){

		BwMultiThreadedConnectionManager pcmInstance = null;
		pcmInstance = new BwMultiThreadedConnectionManager(configuration);
		// With no protocol, the manager's httpsProtocol stays null.
		if(httpsProtocol!=null){
			pcmInstance.setHttpsProtocol(httpsProtocol);
		}

		return pcmInstance;
	}
}
