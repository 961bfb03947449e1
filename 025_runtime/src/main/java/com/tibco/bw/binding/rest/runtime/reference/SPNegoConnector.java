/*
 * Wraps the Apache connector so that a synchronous request answered 401 with a Negotiate challenge
 * is sent once more, carrying an Authorization header made from a GSS-API context for the host's
 * HTTP service. Asynchronous calls, the name and close go straight to the wrapped connector, so
 * only the synchronous path retries.
 */
package com.tibco.bw.binding.rest.runtime.reference;

import java.util.concurrent.Future;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.HttpHeaders;

import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientRequest;
import org.glassfish.jersey.client.ClientResponse;
import org.glassfish.jersey.client.spi.AsyncConnectorCallback;
import org.glassfish.jersey.client.spi.Connector;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.Oid;

/**
 * The Apache connector with SPNEGO (Kerberos) sign-in: a request that the server answers 401 with a Negotiate
 * challenge is sent again with a Negotiate token for the server's HTTP service, made from the caller's Kerberos
 * credentials.
 */
public class SPNegoConnector implements Connector {

	private static final String NEGOTIATE = "Negotiate";

	private final Connector delegate;

	public SPNegoConnector(Client client, Configuration runtimeConfig) {
		this.delegate = new ApacheConnectorProvider().getConnector(client, runtimeConfig);
	}

	@Override
	public ClientResponse apply(ClientRequest request) {
		ClientResponse response = delegate.apply(request);
		String challenge = response.getHeaderString(HttpHeaders.WWW_AUTHENTICATE);
		// The challenge is matched by a case-sensitive prefix; the retry happens at most once, so
		// a second 401 goes back to the caller unchanged.
		if (response.getStatus() == 401 && challenge != null && challenge.startsWith(NEGOTIATE)) {
			// Closing the first response releases it before the same request is sent again.
			response.close();
			request.getHeaders().putSingle(HttpHeaders.AUTHORIZATION, NEGOTIATE + " " + token(request.getUri().getHost()));
			response = delegate.apply(request);
		}
		return response;
	}

	private static String token(String host) {
		try {
			GSSManager manager = GSSManager.getInstance();
			Oid spnego = new Oid("1.3.6.1.5.5.2");
			GSSContext context = manager.createContext(manager.createName("HTTP@" + host, org.ietf.jgss.GSSName.NT_HOSTBASED_SERVICE),
					spnego, null, GSSContext.DEFAULT_LIFETIME);
			try {
				// An empty input array asks for the first token; the context is disposed even when
				// encoding fails.
				return java.util.Base64.getEncoder().encodeToString(context.initSecContext(new byte[0], 0, 0));
			} finally {
				context.dispose();
			}
		} catch (GSSException e) {
			// A GSS failure surfaces from apply as a ProcessingException.
			throw new ProcessingException("No SPNEGO token for HTTP@" + host + ": " + e.getMessage(), e);
		}
	}

	@Override
	public Future<?> apply(ClientRequest request, AsyncConnectorCallback callback) {
		return delegate.apply(request, callback);
	}

	@Override
	public String getName() {
		return "SPNEGO " + delegate.getName();
	}

	@Override
	public void close() {
		delegate.close();
	}
}
