/*
 * Builds the Axis2 client options for outbound SOAP calls over HTTP from a reference binding.
 * init() resolves a default endpoint from the WSDL soap:address and overlays a configured path,
 * query and fragment. If an HTTP client resource is named, init() also takes that connector's
 * host, port, SSL flag and thread factory; otherwise it builds a local pooled HttpClient. For each
 * message, updateOptions() picks the target endpoint, which the message may override,
 * percent-encodes it, and attaches either a transport driver with its timeouts or a reusable
 * client with proxy settings. init() must run before updateOptions(), because it sets
 * defaultEndpointURI and httpClientDriverFactory, and destroy() closes the local client and clears
 * all state.
 */
package com.tibco.bw.binding.soap.runtime.reference.http;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.runtime.api.ReferenceRequester;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPHystrixThreadFactory;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPThreadFactory;
import com.tibco.bw.binding.soap.runtime.common.utils.CacheUtils;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.httpclient.model.httpclient.misc.HTTPClientSCAConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.threadpool.runtime.ThreadPool;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.axis2.util.threadpool.ThreadFactory;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.genxdm.wsdl.components.Endpoint;
import org.genxdm.wsdl.components.Service;
import org.genxdm.wsdl.extension.Extension;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.wsdl.v11.soap.SoapAddress;

public class HttpReferenceRequester implements ReferenceRequester
{
	/**
	 * Set in init() only when the transport configuration names an HTTP client resource; while it
	 * is null, the locally built default client is used instead.
	 */
	private HTTPClientDriverFactory httpClientDriverFactory;
	/**
	 * Created only when there is no connector factory; this class owns it and closes it in
	 * destroy().
	 */
	private CloseableHttpClient defaultHttpClient;
	/**
	 * Built in stages: WSDL soap:address, then the configured path, query and fragment, then the
	 * connector's scheme, host and port. It is the fallback for every per-message override.
	 */
	private URI defaultEndpointURI;
	private SOAPReferenceBinding bindingModel;
	private BindingConfiguration bindingConfig;
	private TransportConfiguration transportConfig;
	private LocCacheService moduleCache;
	private BindingContext bindingCtx;
	/**
	 * Comes from the connector's useSSL flag and stays false when no connector is configured, so
	 * transport selection follows this flag rather than the endpoint's scheme.
	 */
	private boolean isSSL;
	/**
	 * Stays null unless the connector supplies a Hystrix command factory or a thread pool
	 * resource; each outgoing message receives it as HTTP_CLIENT_THREADPOOL, null included.
	 */
	private ThreadFactory threadPool;
	
	public HttpReferenceRequester(BindingContext bindingCtx,
			                      SOAPReferenceBinding bindingModel,
			                      BindingConfiguration bindingConfig,
			                      TransportConfiguration transportConfig,
			                      LocCacheService moduleCache)
	{
		this.bindingCtx = bindingCtx;
		this.bindingModel = bindingModel;
		this.bindingConfig = bindingConfig;
		this.transportConfig = transportConfig;
		this.moduleCache = moduleCache;
	}
	
	@Override
	public Options updateOptions(MessageContext outMessgeContext) throws BWSOAPBindingException 
	{
		// Chunked transfer encoding is switched off on every outgoing message before anything else
		// is set.
		outMessgeContext.setProperty(org.apache.axis2.transport.http.HTTPConstants.CHUNKED, false);
		
		outMessgeContext.setProperty("HTTP_CLIENT_THREADPOOL", threadPool);
		
		Options options = new Options();
		
		String operationName = (String) outMessgeContext.getProperty("operationName");
		try
		{
			// Returns either the per-message override or defaultEndpointURI, so the default must
			// already be set by init().
			URI uri = getFinalEPR(outMessgeContext);
			String epr = null;
			epr = uri.toString();
			// Printable ASCII passes through and other code points are UTF-8 percent-encoded; for
			// example, a path segment "café" becomes "caf%C3%A9".
			epr = getEncodedURI(epr);
			EndpointReference targetEPR = new EndpointReference(epr);
			options.setTo(targetEPR);
			
			if (isSSL)
			{
				options.setTransportInProtocol("https");				
				options.setTransportOut(outMessgeContext.getConfigurationContext().getAxisConfiguration().getTransportOut("https"));
			} else 
			{
				options.setTransportInProtocol("http");				
				options.setTransportOut(outMessgeContext.getConfigurationContext().getAxisConfiguration().getTransportOut("http"));				
			}
						
			// The encoded string is parsed again, so the driver is created for exactly the address
			// placed in the options.
			HTTPClientTransportDriver transportDriver = getHTTPDriver(new URI(epr));
			
			if (transportDriver != null)
			{
				// Timeouts reach the message context only when positive, so a zero or negative
				// value leaves the transport's own default in place.
				if (transportDriver.getClientConfiguration().getSoTimeout() > 0)
				{
					outMessgeContext.setProperty("SO_TIMEOUT", transportDriver.getClientConfiguration().getSoTimeout());				
				}
				if (transportDriver.getClientConfiguration().getConnectionTimeout() > 0)
				{	long connTimeout = transportDriver.getClientConfiguration().getConnectionTimeout();
					outMessgeContext.setProperty("CONNECTION_TIMEOUT", connTimeout);				
				}
				
				// The options timeout is copied from the socket timeout without the positivity
				// check above, so a zero value is passed through as is.
				options.setTimeOutInMilliSeconds(transportDriver.getClientConfiguration().getSoTimeout());
				options.setProperty("BW_HTTP_TRANSPORT_DRIVER", transportDriver);
				options.setProperty("SECURITY_SUBJECT", transportDriver);
			} else
			{
				// Reached when no driver came back. The client then comes from the connector
				// factory for the chosen URI, or from the lazily built local client.
				CloseableHttpClient httpClient = null;
				if (uri == null) {
					httpClient = getHTTPClient(defaultEndpointURI);
				} else {
					httpClient = getHTTPClient(uri);
				}
				if (httpClient != null)
				{
					options.setProperty(org.apache.axis2.transport.http.HTTPConstants.REUSE_HTTP_CLIENT, "true");					
					if (httpClientDriverFactory != null)
					{
						// The proxy port is parsed from text, and a non-numeric value throws
						// NumberFormatException, which the first catch turns into the
						// number-format binding error.
						HTTPProxyResource proxy = (HTTPProxyResource)httpClientDriverFactory.getClientConfiguration().getHTTPProxy().getResource();
						String proxyHost = proxy.getProxyHost();
						int proxyPort = Integer.parseInt(proxy.getProxyPort()); 	
					
						HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
						proxyProperties.setProxyName(proxyHost);
						proxyProperties.setProxyPort(proxyPort);
						options.setProperty(org.apache.axis2.transport.http.HTTPConstants.PROXY, proxyProperties);
					}
					// A protocol version placed on the message context is forwarded as the custom
					// protocol handler for this call.
					if (outMessgeContext.getProperty("__HTTP_PROTOCOL_VERSION__") != null)
					{
						options.setProperty(org.apache.axis2.transport.http.HTTPConstants.CUSTOM_PROTOCOL_HANDLER, outMessgeContext.getProperty("__HTTP_PROTOCOL_VERSION__"));
					}
					
				}
			}
			
		}catch (NumberFormatException exp)
		{
			// Each catch wraps its cause in a BWSOAPBindingException with the same arguments:
			// operation, binding name, application name, application version and exception class.
			// Only the message key differs. A NumberFormatException here comes from either the
			// proxy port or an override port.
			Object[] largs = { operationName, bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(), exp.getClass().getName() };

			LocalizedMessage localizedMsg = null;
			localizedMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_TRANSPORT_UPDATE_NUMBER_FORMAT_EXCEPTION, largs);
			throw new BWSOAPBindingException(localizedMsg, exp);
		}catch (HTTPException exp)
		{
			Object[] largs = { operationName, bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(), exp.getClass().getName() };

			LocalizedMessage localizedMsg = null;
			localizedMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_TRANSPORT_UPDATE_HTTPCLIENT_CREATION_EXCEPTION, largs);
			throw new BWSOAPBindingException(localizedMsg, exp);
			
		} catch (URISyntaxException | UnsupportedEncodingException exp)
		{
			Object[] largs = { operationName, bindingConfig.getBindingModel().getName(), bindingCtx.getApplicationName(),
					bindingCtx.getApplicationVersion(), exp.getClass().getName() };

			LocalizedMessage localizedMsg = null;
			localizedMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_HTTP_TRANSPORT_URI_CREATION_EXCEPTION, largs);
			throw new BWSOAPBindingException(localizedMsg, exp);
			
		}
				
		return options;
	}
	
	private void authenticate(HttpClient httpClient)
	{
		httpClientDriverFactory.getClientConfiguration().getIdentityResource();
	}
	
	private URI getFinalEPR(MessageContext outMessgeContext) throws NumberFormatException, URISyntaxException{
		
			OMElement ic = (OMElement) outMessgeContext.getProperty("overrideHTTPTransportConfig");
			if(ic != null){
				OMElement hostNode = ic.getFirstChildWithName(new QName("host"));
				OMElement portNode = ic.getFirstChildWithName(new QName("port"));
				OMElement epURINode = ic.getFirstChildWithName(new QName("endpointURI"));
				URI uri = null;
				
				
				// Case: when complete URI is passed.
				if ( epURINode != null && epURINode.getText() != null && !epURINode.getText().trim().isEmpty() )
				{
					// Any endpointURI value that does not start with '/' is used verbatim, and the
					// host and port children are then ignored.
					if (!epURINode.getText().trim().startsWith("/"))
					{
						uri = new URI(epURINode.getText().trim());
						return uri;
					}
				}
				
				// Else-case: when only the host, port or/and path is passed, then we need to create the URI using the ones from the default EPR.
				String host = null;
				if (hostNode != null && hostNode.getText() != null && !hostNode.getText().trim().isEmpty()) {
					host = hostNode.getText().trim();
				}
				String port = null;
				if (portNode != null && portNode.getText() != null && !portNode.getText().trim().isEmpty()) {
					port = portNode.getText().trim();
				}
				String epURI = null;
				if (epURINode != null && epURINode.getText() != null && !epURINode.getText().trim().isEmpty()) {
					epURI = epURINode.getText();
				}
								
				// An override element with no usable children yields the default endpoint
				// unchanged.
				if (host == null && port == null && epURI == null) {
					uri = defaultEndpointURI;
					return uri;
				}
				
				if (host == null) {
					host = defaultEndpointURI.getHost();
				}
				if (port == null) {
					// getPort() returns -1 when the default has no explicit port, and -1 passed
					// back to the URI constructor leaves the port out.
					port = new StringBuilder().append(defaultEndpointURI.getPort()).toString();
				}
								
				String path = null;
				String query = null;
				String fragment = null;
				if (epURI == null) {
					path = defaultEndpointURI.getPath();
					query = defaultEndpointURI.getQuery();
					fragment = defaultEndpointURI.getFragment();
				} else {
					URI q = new URI(epURI);
					path = q.getPath();
					query = q.getQuery();
					fragment = q.getFragment();
				}
				// The scheme comes from the connector when one exists, otherwise from the default.
				// User info is always dropped here, and a non-numeric port text throws
				// NumberFormatException.
				if (httpClientDriverFactory != null) {
					uri = new URI(httpClientDriverFactory.getClientConfiguration().getScheme(), null, host, Integer.parseInt(port), path, query, fragment);
				} else {
					uri = new URI(defaultEndpointURI.getScheme(), null, host, Integer.parseInt(port), path, query, fragment);
				}
				return uri;
			}
			return defaultEndpointURI;
	}
	
	/**
	 * With a connector, a client is requested from the factory on each call for the given URI, or
	 * its default client when the URI is null. Without one, the local client is created once and
	 * then reused.
	 */
	private CloseableHttpClient getHTTPClient(URI epURI) throws HTTPException
	{
		if (httpClientDriverFactory != null)
		{
			if (epURI != null)
			{
				return httpClientDriverFactory.createHttpComponentsClient(epURI);
			} else 
			{
				return httpClientDriverFactory.getDefaultHttpComponentsClient();
			}
		} else 
		{
			if (defaultHttpClient == null)
			{
				defaultHttpClient = createDefaultHTTPClient();
			}
			
			return defaultHttpClient;
		}
	}
	
	private CloseableHttpClient createDefaultHTTPClient()
	{
		// Both connect and socket timeouts are 5 seconds, and the pool allows at most 5
		// connections per route.
		RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(5000).setSocketTimeout(5000).build();
	    PoolingHttpClientConnectionManager httpConnectionManager = 
	        new PoolingHttpClientConnectionManager();
	    httpConnectionManager.setDefaultMaxPerRoute(5);
	    HttpClientBuilder builder = HttpClientBuilder.create();
	    builder.setConnectionManager(httpConnectionManager).setDefaultRequestConfig(requestConfig);
	    return builder.build();
	}
	
	/**
	 * Looks up the WSDL definitions through CacheUtils by the service namespace and the WSDL
	 * location, then finds the binding's port. It returns the location of that port's first
	 * SoapAddress extension, or null when there is none.
	 */
	private URI getWsdlEndpointURI(LocCacheService moduleCache) throws URISyntaxException
	{
		String wsdlEndpointURIStr = null;
		
		SOAPReferenceBinding model = bindingModel;
		String portName = model.getPortName();
		QName serviceQName = model.getServiceQName();
		String locationURI = model.getWsdlLocation();
        
		Definitions module;
		module = CacheUtils.getWsdlCache(bindingCtx, serviceQName.getNamespaceURI(), null, locationURI);
		Service service = module.getService(serviceQName);
		Endpoint port = service.getEndpoint(portName);
		
		Iterable<Extension> contents = port.getExtensions();
		
		Iterator itr = contents.iterator();
		while (itr.hasNext())
		{
			Object obj = itr.next();
			if (obj instanceof SoapAddress)
			{
				SoapAddress address = (SoapAddress)obj;
				wsdlEndpointURIStr = address.getLocation();
				break;
			}
		}
		
		if (wsdlEndpointURIStr != null)
		{
			return new URI(wsdlEndpointURIStr);
		} else 
		{
			return null;
		}
	}
	
	/**
	 * The endpoint configuration parameter "endpointURI" takes precedence over the HTTP
	 * transport's endpoint URI, and a blank transport value counts as absent.
	 */
	private void setDefaultEndpointURI(LocCacheService moduleCache, HttpTransportConfiguration httpTransportConfig) throws URISyntaxException
	{
		
		String endpointURIOverride = (String) bindingConfig.getEndpointConfiguration().getParameters().get("endpointURI");
		if (endpointURIOverride == null)
		{
			String httpEndpointURI = httpTransportConfig.getEndpointURI();
			if (httpEndpointURI != null && !httpEndpointURI.trim().isEmpty())
			{
				endpointURIOverride = httpEndpointURI.trim();
			}
		}
		
		defaultEndpointURI = getWsdlEndpointURI(moduleCache);		
				
		if (endpointURIOverride != null)
		{
			URI temp = new URI(endpointURIOverride);
			String path = temp.getPath();
			String query = temp.getQuery();
			String fragment = temp.getFragment();
			
			defaultEndpointURI = new URI(defaultEndpointURI.getScheme(), defaultEndpointURI.getUserInfo(), defaultEndpointURI.getHost(), defaultEndpointURI.getPort(), path, query, fragment);
		}
	}
	
	@Override
	public void init() throws URISyntaxException, AxisFault
	{
		// The transport configuration is cast without a check, so init() expects an HTTP transport
		// configuration.
		HttpTransportConfiguration httpTransportConfig = (HttpTransportConfiguration)transportConfig;
		setDefaultEndpointURI(moduleCache, httpTransportConfig);
		
		if (httpTransportConfig.getHttpClient() != null && !httpTransportConfig.getHttpClient().trim().isEmpty())
		{
			ResourceReference resourceRef = bindingCtx.getResourceDependency(httpTransportConfig.getHttpClient(), HTTPClientSCAConstants.HTTP_CLIENT_CONFIGURATION_TYPE_QNAME.toString());
			
			httpClientDriverFactory = (HTTPClientDriverFactory)resourceRef.getResource();
			String connectorHost = httpClientDriverFactory.getClientConfiguration().getHost();
			int connectorPort = httpClientDriverFactory.getClientConfiguration().getPort();
			isSSL = httpClientDriverFactory.getClientConfiguration().isUseSSL();
			
			// The connector's host, port and SSL flag replace those of the configured default
			// endpoint.
			updateDefaultEndPointURI(connectorHost, connectorPort, isSSL);
			
			// A Hystrix command factory takes precedence over a thread pool resource when both are
			// present.
			if (httpClientDriverFactory.getClientConfiguration().getHystrixCommandFactory() != null)
			{
				threadPool = new SOAPHystrixThreadFactory(httpClientDriverFactory.getClientConfiguration().getHystrixCommandFactory(),
						httpClientDriverFactory.getClientConfiguration().getHystrixConfig());
			} else if (httpClientDriverFactory.getClientConfiguration().getThreadPool() != null 
					&& httpClientDriverFactory.getClientConfiguration().getThreadPool().getResource() != null)
			{
				ThreadPool tp = (ThreadPool)httpClientDriverFactory.getClientConfiguration().getThreadPool().getResource();
				threadPool = new SOAPThreadFactory(tp);
			}
		} else 
		{
			// Without a connector the local client is built eagerly here, and isSSL stays false.
			defaultHttpClient = createDefaultHTTPClient();
		}
	}
	
	@Override
	public void updateDefaultEndPointURI(String connectorHost, int connectorPort,boolean isSSL) throws URISyntaxException{
		String host = "";
		if(connectorHost != null && !connectorHost.isEmpty()){
			host = connectorHost;
		}
		else{
			host = defaultEndpointURI.getHost();
		}
		int port = 0;
		if(connectorPort != 0){
			port = connectorPort;
		}
		else{
			port = defaultEndpointURI.getPort();
		}
		String scheme = "http";
		if(isSSL){
			scheme = "https";
		}
		defaultEndpointURI = new URI(scheme, defaultEndpointURI.getUserInfo(), host, port, defaultEndpointURI.getPath(), defaultEndpointURI.getQuery(), defaultEndpointURI.getFragment());
	}

	/**
	 * Walks by code point, so a surrogate pair is encoded as one character; for example, U+1F600
	 * becomes %F0%9F%98%80. A space (0x20) is kept as is, while a tab becomes %09.
	 */
	public static String getEncodedURI(String uriToEncode) throws UnsupportedEncodingException
	{
		StringBuilder encodedURI = new StringBuilder();
		for (int i = 0; i < uriToEncode.length(); )
		{
			int cp = uriToEncode.codePointAt(i);
			if (cp >= 0x20 && cp <= 0x7e)
			{
				encodedURI.append((char) cp);
			} else
			{
				encodedURI.append(encodeChar(cp));
			}
			i += Character.charCount(cp);
		}
		return encodedURI.toString();
	}

	private static String encodeChar(int cp) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(new String(Character.toChars(cp)), "UTF-8");
	}

	@Override
	public String getTransportType() {
		if (isSSL)
		{
			return "https";
		} else
		{
			return "http";
		}
	}
	
	/**
	 * The connector factory is only dereferenced here, not closed, because only the local client
	 * is owned by this class.
	 */
	@Override
	public void destroy()
	{
		httpClientDriverFactory = null;
		if (defaultHttpClient != null)
		{
			try
			{
				defaultHttpClient.close();
			} catch (IOException e)
			{
				// Nothing more can be released here.
			}
		}
		defaultHttpClient = null;
		defaultEndpointURI = null;
		bindingModel = null;
		bindingConfig = null;
		transportConfig = null;
		moduleCache = null;
		bindingCtx = null;
		threadPool = null;
	}
	
	
	/**
	 * A new driver is created on each call, keyed by this binding's id. It returns null when there
	 * is no connector or no URI.
	 */
	private HTTPClientTransportDriver getHTTPDriver(URI epURI) throws HTTPException
	{
		if (httpClientDriverFactory != null && epURI != null)
		{
			HTTPClientTransportDriver transportDriver = httpClientDriverFactory.createDriver(epURI, bindingCtx.getBindingId(bindingConfig));
			return transportDriver;
		} else 
		{
			return null;
		}
	}
}
