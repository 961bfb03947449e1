package com.tibco.bw.sharedresource.xrm;

import com.tibco.bw.sharedresource.xrm.federation.STSReader;
import com.tibco.bw.sharedresource.xrm.logging.XRMLoggerWriter;
import com.tibco.bw.sharedresource.xrm.ntlm.NTLMAuthFaultInterceptor;
import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.security.auth.callback.CallbackHandler;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.configuration.security.AuthorizationPolicy;
import org.apache.cxf.configuration.security.ProxyAuthorizationPolicy;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.DOMUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.Interceptor;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.cxf.ws.security.tokenstore.SecurityToken;
import org.apache.cxf.ws.security.trust.STSClient;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;
import org.apache.wss4j.common.ConfigurationConstants;
import org.apache.wss4j.common.ext.WSPasswordCallback;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the CRM service clients: builds the port of a service interface on the endpoint of the
 * connection, with the connection's sign-in (the user and password answer the server's HTTP
 * authentication: NTLM, Negotiate for Kerberos; Federation signs the user in at the token service
 * and sends its token), its proxy and its SOAP timeout. In debug mode (the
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

		if (AuthenticationType.Federation.equals(connection.getAuthType())) {
			federate(client);
		} else {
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
		}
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

	/** The token service's WS-Trust 1.3 endpoint for a user name and password, unless the property names another. */
	private static final String STS_USERNAME_ENDPOINT = "{http://schemas.microsoft.com/ws/2008/06/identity/securitytokenservice}UserNameWSTrustBinding_IWSTrust13Async";

	private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";

	/**
	 * Claims-based sign-in: the token service is the one that the connection names, else the issuer
	 * that the service's own policy names (read once, kept in the connection's context); the user
	 * and password ask it for a token for this service (at the endpoint that
	 * com.tibco.bw.dynamicscrm.service.federation.sts.endpoint names, else its user name endpoint), and each call
	 * carries that token in its security header. A refused sign-in is the token service's fault.
	 */
	private void federate(Client client) {
		final String appliesTo = getEndpoint();
		String stsWsdl = connection.getSTS_WSDL_URL();
		if (StringUtility.isNullOrBlank(stsWsdl)) {
			stsWsdl = (String) connection.getContextProperty(XRMConstant.XRM_FEDERATION_STS_WSDL);
		}
		if (StringUtility.isNullOrBlank(stsWsdl)) {
			stsWsdl = new STSReader(client.getBus(), appliesTo + XRMConstant.WSDL_SUFFIX).getSTSWSDLLocation();
			connection.setContextProperty(XRMConstant.XRM_FEDERATION_STS_WSDL, stsWsdl);
		}
		final STSClient sts = new STSClient(client.getBus());
		sts.setWsdlLocation(stsWsdl);
		String endpoint = XRMEnv.getProperty(XRMConstant.KEY_SERVICE_FEDERATION_STS_ENDPOINT);
		sts.setEndpointName(StringUtility.isNotNullOrBlank(endpoint) ? endpoint : STS_USERNAME_ENDPOINT);
		sts.setKeyType("http://docs.oasis-open.org/ws-sx/ws-trust/200512/Bearer");
		Map<String, Object> usernameToken = new HashMap<String, Object>();
		usernameToken.put(ConfigurationConstants.ACTION, ConfigurationConstants.USERNAME_TOKEN);
		usernameToken.put(ConfigurationConstants.USER, connection.getUsername());
		usernameToken.put(ConfigurationConstants.PASSWORD_TYPE, "PasswordText");
		usernameToken.put(ConfigurationConstants.PW_CALLBACK_REF, (CallbackHandler) callbacks ->
				((WSPasswordCallback) callbacks[0]).setPassword(connection.getPassword()));
		List<Interceptor<? extends Message>> out = new ArrayList<Interceptor<? extends Message>>();
		out.add(new WSS4JOutInterceptor(usernameToken));
		sts.setOutInterceptors(out);
		// the token is asked for on the first call, and again once it has expired
		client.getRequestContext().put(XRMConstant.XRM_TOKEN_CALLBACK, new Callable<SecurityToken>() {
			private SecurityToken token;

			@Override
			public synchronized SecurityToken call() throws Exception {
				if (token == null || token.isExpired()) {
					token = sts.requestSecurityToken(appliesTo);
				}
				return token;
			}
		});
		client.getOutInterceptors().add(new AbstractSoapInterceptor(Phase.PRE_PROTOCOL) {
			@Override
			public void handleMessage(SoapMessage message) throws Fault {
				try {
					Element token = ((Callable<SecurityToken>) message.getContextualProperty(XRMConstant.XRM_TOKEN_CALLBACK)).call().getToken();
					Document doc = DOMUtils.createDocument();
					Element security = doc.createElementNS(WSSE, "wsse:Security");
					security.appendChild(doc.importNode(token, true));
					message.getHeaders().add(new Header(new QName(WSSE, "Security"), security));
				} catch (Exception e) {
					throw new Fault(e);
				}
			}
		});
	}
}
