package com.tibco.bw.palette.siebel.runtime.utils;

import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;

import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;

/**
 * The HTTPS listener's server socket, on the identity of the connection's SSL server resource.
 */
public class SiebelServerSocket<N> {

	private final SiebelLogger logger;
	private final EventSourceContext<N> context;

	public SiebelServerSocket(SiebelLogger logger, EventSourceContext<N> context) {
		this.logger = logger;
		this.context = context;
	}

	/**
	 * A server socket on the connection's Siebel port; null when no SSL server resource is bound.
	 * Mutual authentication asks the Siebel server for its certificate ("Required" refuses it
	 * without one).
	 */
	public ServerSocket createSSLServerSocket(SiebelConnectionResource sharedResource) throws SiebelPluginException {
		if (sharedResource.getSSLServerResource() == null) {
			return null;
		}
		try {
			SSLServerResource sslServer = (SSLServerResource) sharedResource.getSSLServerResource().getResource();
			SSLServerSocket serverSocket = (SSLServerSocket) sslServer.getIdentityTrust().getSSLContext()
					.getServerSocketFactory().createServerSocket(sharedResource.getSiebelPort());
			if (Boolean.TRUE.equals(sslServer.getEnableMutualAuthentication())) {
				if ("Required".equalsIgnoreCase(sslServer.getClientAuthenticationMode())) {
					serverSocket.setNeedClientAuth(true);
				} else {
					serverSocket.setWantClientAuth(true);
				}
			}
			return serverSocket;
		} catch (Exception e) {
			logger.error(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET, e.getMessage());
			throw new SiebelPluginException(context, String.valueOf(SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.getErrorCode()),
					SiebelResourceMsg.ERROR_INSTANTIATING_SOCKET.format(String.valueOf(e.getMessage())));
		}
	}
}
