package com.tibco.bw.sharedresource.xrm;

import com.tibco.bw.sharedresource.xrm.logging.XRMLoggerWriter;
import com.tibco.bw.sharedresource.xrm.ntlm.NTLMAuthFaultInterceptor;

import java.io.PrintWriter;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

import org.apache.cxf.configuration.security.AuthorizationPolicy;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

/**
 * Base of the CRM service clients: builds the port of a service interface on the endpoint of the
 * connection, with the connection's sign-in (the user and password answer the server's HTTP
 * authentication: NTLM, Negotiate for Kerberos), its proxy and its SOAP timeout. In debug mode (the
 * property com.tibco.bw.dynamicscrm.service.soap.debug, or setDebug) the SOAP messages go to the client's log.
 */
public abstract class AbstractServiceBase {

	protected ConnectionConfiguration connection;

	private boolean debug = Boolean.parseBoolean(XRMEnv.getProperty(XRMConstant.KEY_SERVICE_SOAP_DEBUG));

	protected AbstractServiceBase(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	protected abstract QName getServiceQName();

	protected abstract QName getPortQName();

	protected abstract String getEndpoint();

	protected <T> T getPort(Class<T> serviceInterface) {
		Service service = Service.create(getServiceQName());
		service.addPort(getPortQName(), SOAPBinding.SOAP11HTTP_BINDING, getEndpoint());
		T port = service.getPort(getPortQName(), serviceInterface);

		Client client = ClientProxy.getClient(port);
		HTTPConduit conduit = (HTTPConduit) client.getConduit();
		HTTPClientPolicy policy = new HTTPClientPolicy();
		policy.setConnectionTimeout(connection.getTimeout() * 1000L);
		policy.setReceiveTimeout(connection.getTimeout() * 1000L);
		// the request is sent again when the server asks for credentials, so it is not streamed
		policy.setAllowChunking(false);

		AuthorizationPolicy authorization = new AuthorizationPolicy();
		authorization.setUserName(connection.getUsername());
		authorization.setPassword(connection.getPassword());
		if (AuthenticationType.NTLM.equals(connection.getAuthType())) {
			authorization.setAuthorizationType("NTLM");
		} else if (AuthenticationType.Kerberos.equals(connection.getAuthType())) {
			authorization.setAuthorizationType("Negotiate");
			// the JAAS entry that logs the user in to the Kerberos realm
			authorization.setAuthorization(connection.getKrb5JaasClient());
		}
		conduit.setAuthorization(authorization);
		// a refused sign-in (HTTP 401) reaches the caller as the transport's own error, whatever the authentication
		client.getOutInterceptors().add(new NTLMAuthFaultInterceptor());

		ProxySetting proxy = connection.getProxySetting();
		if (proxy != null) {
			policy.setProxyServer(proxy.getHost());
			policy.setProxyServerPort(proxy.getPort());
			ProxyAuthorizationPolicy proxyAuthorization = new ProxyAuthorizationPolicy();
			proxyAuthorization.setUserName(proxy.getUsername());
			proxyAuthorization.setPassword(proxy.getPassword());
			conduit.setProxyAuthorization(proxyAuthorization);
		}
		conduit.setClient(policy);
		if (debug) {
			client.getInInterceptors().add(new LoggingInInterceptor(new PrintWriter(new XRMLoggerWriter(), true)));
			client.getOutInterceptors().add(new LoggingOutInterceptor(new PrintWriter(new XRMLoggerWriter(), true)));
		}
		return port;
	}
}
