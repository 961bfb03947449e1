/*
 * Provides the HTTP transport for a SOAP service binding on top of a shared HTTP connector
 * resource. init() resolves the endpoint path, looks up the connector and reads its host, port,
 * SSL and reverse-proxy settings. It then registers an EndpointUrl OSGi service describing the
 * endpoint. activateEndpoint() builds a servlet application that wraps a SOAPServlet for the Axis
 * service and deploys it on the connector; deactivateEndpoint() undeploys that same model.
 * destroy() unregisters the service and clears the connection fields. init() must precede
 * activation, because activation uses connectorName and endpointURI, which init() sets.
 */
package com.tibco.bw.binding.soap.runtime.service.http;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.runtime.config.EndpointConfiguration;
import com.tibco.bw.binding.runtime.config.ServiceEndpointConfiguration;
import com.tibco.bw.binding.soap.BWSOAPServiceBindingInitException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.HTTPTransportConstants;
import com.tibco.bw.binding.soap.model.axis2.HttpTransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.api.ServiceTransportRegulator;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.SOAPEndpointURL;
import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.httpconnector.model.helper.HTTPConnectorResourceConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis2.description.AxisService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HTTPTransportRegulator implements ServiceTransportRegulator {
 	private HttpServletApplicationModel httpServletApplicationModel;
 	private BindingContext bindingCtx;
    private String host;
    private Integer port;
    private Boolean useSSL;
    private String connectorName;
    private URI endpointURI;
    private BindingConfiguration bindingConfig;
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
	private BundleContext bundleContext;
	private ServiceRegistration<EndpointUrl> lendpointsRegistration;
	private String serviceName;
	private HttpTransportConfiguration httpTransportConfig;
	private AxisService axisService;
	private Integer reverseProxyPort;
	private String reverseProxyHost;
	/**
	 * Stays empty until registerLendpoint() stores the registered URL; getUrlAsString() starts
	 * from this value.
	 */
	private String endpointURL = "";
	
	public HTTPTransportRegulator (AxisService axisService,BindingContext bindingCtx, BindingConfiguration bindingConfig, BundleContext bundleContext, HttpTransportConfiguration httpTransportConfig) {
  		this.bindingCtx = bindingCtx;
  		this.bindingConfig = bindingConfig;
  		this.bundleContext = bundleContext;
  		this.httpTransportConfig = httpTransportConfig;
  		this.axisService = axisService;
    }
 	
 	/**
 	 * Package-private; activateEndpoint() replaces whatever model was set here with a newly built
 	 * one.
 	 */
 	void setHttpServletApplicationModel(HttpServletApplicationModel httpServletApplicationModel) {
 		this.httpServletApplicationModel = httpServletApplicationModel;
 	}

	/**
	 * Needs init() to have run first, because endpointURI supplies the servlet path spec and
	 * connectorName selects the connector.
	 */
	@Override
	public void activateEndpoint() throws BaseException {
		httpServletApplicationModel = getHttpServletApplicaitonModel(connectorName, endpointURI);
		final ResourceReference resourceRef = bindingCtx.getResourceDependency(connectorName,
				HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());
		final HttpConnector resource = (HttpConnector) resourceRef.getResource();
		resource.deployServletApplication(httpServletApplicationModel);
	}

	/**
	 * Looks the connector up again by name and undeploys the model deployed by activateEndpoint();
	 * this must run before destroy() clears connectorName.
	 */
	@Override
	public void deactivateEndpoint() throws BaseException {
		final ResourceReference resourceRef = bindingCtx.getResourceDependency(connectorName,
				HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());
		final HttpConnector resource = (HttpConnector) resourceRef.getResource();
		resource.undeployServletApplication(httpServletApplicationModel);
		httpServletApplicationModel = null;
	}

	@Override
	public void init() throws Exception {
		// The path is resolved before the connector lookup because serviceName below is built from
		// it.
		endpointURI = generateEndpointURI(httpTransportConfig);
		connectorName = httpTransportConfig.getHttpConnector();
		final ResourceReference resourceRef = bindingCtx.getResourceDependency(connectorName,
				HTTPConnectorResourceConstants.HTTP_CONNECTOR_CONFIGURATION_QNAME.toString());

		// A missing reference or resource aborts init with a localized error carrying the binding
		// name, application name and version.
		if(resourceRef == null || resourceRef.getResource() == null )
		{
		    Object[] largs = {bindingConfig.getBindingModel().getName(), 
		    		bindingCtx.getApplicationName(),
		    		bindingCtx.getApplicationVersion()
		};
		LocalizedMessage locMsg = null;

		locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_HTTPCONNECTOR_NOTFOUND_ERROR, largs);
				
		throw new BWSOAPServiceBindingInitException(locMsg);
		}

		final HttpConnector resource = (HttpConnector) resourceRef.getResource();

		// Settings are cast straight from the connector's configuration map; a value of another
		// type throws ClassCastException.
		host = (String) resource.getConfiguration().get("host");
		port = (Integer) resource.getConfiguration().get("port");
		useSSL = (Boolean) resource.getConfiguration().get("useSSL");
		reverseProxyPort = (Integer) resource.getConfiguration().get("reverseProxyPort");
		reverseProxyHost = (String) resource.getConfiguration().get("reverseProxyHost");
		// For example, host "localhost", port 8080 and endpointURI "/svc" give
		// "localhost:8080/svc"; getURI() adds the scheme.
		serviceName = host + ":" + port + endpointURI;
	 	// Registration runs last so that getURI() and the reverse-proxy URL see the fields set
	 	// above.
	 	registerLendpoint(); 
	}

	private void registerLendpoint() {
		
		SOAPServiceBinding bindingModel = (SOAPServiceBinding) bindingConfig.getBindingModel();
		BindingType bindingType = bindingModel.getBindingType();
		String style = bindingType.getStyle();
		// A binding type with no style is advertised as DOCUMENT.
		if (style == null) {
			style = "DOCUMENT";
		}

		String soapVersion = bindingModel.getSoapVersion();

		EndpointConfiguration epcfg = bindingConfig.getEndpointConfiguration();
 		ServiceEndpointConfiguration sEpCfg = (ServiceEndpointConfiguration)epcfg;
				
		// Descriptive properties for the published endpoint; encoding is always reported as
		// LITERAL.
		Map<String, String> customProps = new HashMap<String, String>();
		customProps.put("SOAP Version", soapVersion);
		customProps.put("Style", style);
		customProps.put("Encoding", "LITERAL");

		EndpointUrl config = new SOAPEndpointURL(	bindingCtx.getApplicationName(),
				 									bindingCtx.getApplicationVersion(), 
				 									getURI(), "SOAP", 
				 									customProps,
				 									sEpCfg.getPromotedName(),
				 									getReverseProxyUrlAsString());
		
		endpointURL = config.getUrlAsString();
		// Registered with no service properties; the handle is kept so destroy() can unregister
		// it.
		lendpointsRegistration = bundleContext.registerService(EndpointUrl.class, config,		null );
	}

	@Override
	public void destroy() {
		
		// The registration is absent if init() failed before reaching registerLendpoint().
		if(lendpointsRegistration != null) {
			lendpointsRegistration.unregister();
	 
		}
		
		// Only these fields are cleared; serviceName and the reverse-proxy settings keep their
		// values.
		host = null;
		port = null;
		useSSL = null;
		connectorName = null;
		endpointURI = null;
	}
	
	public String getHost() {
		return host;
	}
	
	public Integer getPort() {
		return port;
	}
	
	public Boolean isSSL() {
		return useSSL;
	}
	
	public URI getEndpointURI() {
		return endpointURI;
	}
	
	private HttpServletApplicationModel getHttpServletApplicaitonModel(String connectorName, URI endpointUri) {
		if (logger.isDebugEnabled()) {
			logger.debug("Servlet set to listening to endpoint: " + endpointUri);
		}
		final HttpServletApplicationModel httpServletApplicationModel = new HttpServletApplicationModel();
		httpServletApplicationModel.setConnectorName(connectorName);
		httpServletApplicationModel.setContext("");
		httpServletApplicationModel.setPathSpec(endpointUri.getPath());
		final SOAPServlet bwAxisServlet = new SOAPServlet(axisService);
		bwAxisServlet.setConfigContext(SOAPConfig.AXIS_CONFIG_INSTANCE.getContextConfig());
		httpServletApplicationModel.setServlet(bwAxisServlet);
		httpServletApplicationModel.setResourceId(bindingCtx.getBindingId(bindingConfig));
		return httpServletApplicationModel;
	}

	@Override
	public String getTransportType() {
		return "http";
	}

	@Override
	public String getURI() {
		// isSSL() returns a Boolean that is unboxed here, so useSSL must have been set by init().
		if (isSSL()) {
			return "https://" + serviceName;
		}
		else {
			return "http://" + serviceName;
		}
	}
	
	public String getReverseProxyUrlAsString() {
		if (reverseProxyHost != null && !reverseProxyHost.isEmpty() && reverseProxyPort != null && reverseProxyPort != 0 ) {
			if (isSSL()) {
				return "https://" + reverseProxyHost + ":" + reverseProxyPort + endpointURI;
			}
			else {
				return "http://" + reverseProxyHost + ":" + reverseProxyPort + endpointURI;
			}
		}
 		return null;
	}
	
	private static String c14nPathSpec (String path) {
		if (path == null || path.equals(""))
			return "/";

		if (path.startsWith("/*."))
			return path.substring(1);
		else if (!path.startsWith("/"))
			return "/" + path;
		else
			return path;
	}
	
	private URI generateEndpointURI(final HttpTransportConfiguration httpTransportConfig)
			throws URISyntaxException {
		String uri = null;
		URI defaultEndpointURI = null;
		// An inbound endpoint parameter in the endpoint configuration takes precedence over the
		// transport configuration's URI.
		if (bindingConfig.getEndpointConfiguration().getParameters()
				.containsKey(HTTPTransportConstants.HTTP_INBOUND_ENDPOINT_PROP_NAME)) {
			uri = (String) bindingConfig.getEndpointConfiguration().getParameters()
					.get(HTTPTransportConstants.HTTP_INBOUND_ENDPOINT_PROP_NAME);
		
		} else {
			uri = httpTransportConfig.getEndpointURI();
		}
		uri = c14nPathSpec(uri);
		if (!uri.startsWith("/")) {
			uri = "/".concat(uri);
		}
		
		defaultEndpointURI = new URI(uri);
		return defaultEndpointURI;
	}
	
	/**
	 * Rewrites the registered URL to point at the reverse-proxy host, keeping its protocol and
	 * path. If the URL is malformed, or no proxy host is set, endpointURL is returned unchanged.
	 */
	public String getUrlAsString() { 
		
		String endpointurl = endpointURL;
		if(reverseProxyHost != null && !reverseProxyHost.isEmpty()) {
			try {
				URL originalURL = new URL(endpointURL);
				int reverseProxyPortValue = (reverseProxyPort!= null && reverseProxyPort > 0 ) ? reverseProxyPort.intValue() :port.intValue();
				URL updatedURL = null;
				// A port that is not positive yields a URL with no explicit port, so the
				// protocol's default applies.
				if (reverseProxyPortValue != -1 && reverseProxyPortValue > 0) {
					updatedURL = new URL(originalURL.getProtocol(), reverseProxyHost, reverseProxyPortValue, originalURL.getFile());
				} else {
					updatedURL = new URL(originalURL.getProtocol(), reverseProxyHost, originalURL.getFile());
				}
				if(updatedURL != null) {
					endpointurl = updatedURL.toString();
				}
				
			} catch (MalformedURLException e) {
			}
		}
		 
		return endpointurl;
	}

}
