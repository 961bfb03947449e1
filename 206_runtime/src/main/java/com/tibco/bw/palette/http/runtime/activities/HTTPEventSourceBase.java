/*
 * Turns an HTTP receiver configuration into a servlet application deployed on an HTTP connector,
 * and publishes the resulting URL for endpoint discovery. init builds the servlet application
 * model around an HTTPServletEndpoint and registers the URL service. start deploys the model built
 * by init, so init must run first. stop undeploys that model, with isStarted recording whether a
 * deployment is live. destroy stops a live deployment, drops the model and unregisters the URL
 * service. Subclasses supply the configuration and the connector through the two abstract getters.
 */
package com.tibco.bw.palette.http.runtime.activities;

import com.tibco.bw.endpoints.discovery.api.EndpointUrl;
import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.runtime.Activator;
import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.config.DefaultBwHttpReceiveConfiguration;
import com.tibco.bw.palette.http.runtime.exceptions.HttpInitServerException;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.processors.HTTPServletEndpoint;
import com.tibco.bw.platformservices.endpoints.config.EndpointUrlImpl;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.neo.exception.BaseException;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import org.genxdm.xs.components.ElementDefinition;
import org.osgi.framework.ServiceRegistration;

public abstract class HTTPEventSourceBase<N> extends EventSource<N> {

	/**
	 * Set only after deployServletApplication returns, so stop and destroy skip undeploying when
	 * nothing was deployed.
	 */
	private boolean isStarted = false;
	/**
	 * The same object built in init is passed to both deploy and undeploy, so the connector sees
	 * one instance for the whole lifecycle.
	 */
	private HttpServletApplicationModel httpActivationSpec = null;
	/**
	 * Stays null unless init reached registration; destroy checks it before unregistering.
	 */
	private ServiceRegistration<EndpointUrl> lendpointsRegistration;
	
	@Override
	public void init(EventSourceKind eventSourceKind) {
		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { "start of init() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

		// The Headers element of the starter's output type goes into the receive configuration
		// that the servlet endpoint is built with.
		ElementDefinition outputHeaders = HTTPMessageDataHelper.findElement(this.getEventSourceContext().getEventSourceOutputType(), "Headers");
		DefaultBwHttpReceiveConfiguration bwHttpReceiverConfiguration = new DefaultBwHttpReceiveConfiguration(this.getEventSourceConfig(), outputHeaders, this.getHttpConnector());

		this.httpActivationSpec = new HttpServletApplicationModel();
		
		this.httpActivationSpec.setConnectorName(this.getEventSourceConfig().getHttpConnection());
		this.httpActivationSpec.setContext(this.getEventSourceConfig().getContextPath());
		this.httpActivationSpec.setPathSpec(this.getEventSourceConfig().getEndpointUri());
		// The init parameter map starts empty and nothing here adds to it.
		this.httpActivationSpec.setInitParams(new HashMap<String, String>());

		this.httpActivationSpec.setResourceId(this.getEventSourceContext().getEventSourceId());

		this.httpActivationSpec.setServlet(new HTTPServletEndpoint<N>(this.getEventSourceContext(), bwHttpReceiverConfiguration));

		if (activityLogger.isDebugEnabled()) {

			Object[] args = new Object[] { "exit of init() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}
		// Registration comes last, so an exception earlier in init leaves no URL service
		// registered.
		registerLendpoints(eventSourceKind.name());
	}

    // Publishes the endpoint URL of this starter as an OSGi service for endpoint discovery.
    private void registerLendpoints(String type) {
        Map<String, String> customProps = new HashMap<String, String>();
        // The connector name is always put; context path and path spec are added only when
        // non-null and non-empty.
        customProps.put("Connector Name", this.getEventSourceConfig().getHttpConnection());

        String contextPath = this.getEventSourceConfig().getContextPath();
        if((contextPath != null) && (!contextPath.equals(""))) {
            customProps.put("Context Path", contextPath);
        }

        String pathSpec = this.getEventSourceConfig().getEndpointUri();
        if((pathSpec != null) && (!pathSpec.equals(""))) {
            customProps.put("Path Spec", pathSpec);
        }

        Dictionary<String, ?> connectorConfig = this.getHttpConnector().getConfiguration();
        String host = (String)connectorConfig.get("host");
        // String.valueOf turns a missing port into the text "null" instead of throwing.
        String port = String.valueOf(connectorConfig.get("port"));
        String reverseHost = (String)connectorConfig.get("reverseProxyHost");
        String reversePort = String.valueOf(connectorConfig.get("reverseProxyPort"));

        // useSSL must be present as a Boolean in the connector configuration, or the cast and
        // unboxing fail.
        Boolean useSSL = ((Boolean)connectorConfig.get("useSSL")).booleanValue();
        String scheme = "http://";
        if (useSSL) {
            scheme = "https://";
        }

        String epUri = scheme + host + ":" + port;
        if((contextPath != null) && (!contextPath.equals(""))) {
            if(contextPath.startsWith("/")) {
                epUri += contextPath;
            }else {
                epUri += "/" + contextPath;
            }
        }
        if((pathSpec != null) && (!pathSpec.equals(""))) {
            if(pathSpec.startsWith("/")) {
                epUri += pathSpec;
            }else {
                epUri += "/" + pathSpec;
            }
        }
        String reverseProxyURL = null;
        // The proxy URL is built only for a host that is not blank after trimming. It reuses the
        // connector's scheme and never includes the context path or path spec.
        if((reverseHost != null) && (!reverseHost.trim().equals("")))
            reverseProxyURL = scheme + reverseHost + ":" + reversePort;
        EndpointUrlImpl config = new EndpointUrlImpl(
                getEventSourceContext().getDeploymentUnitName(),
                getEventSourceContext().getDeploymentUnitVersion(),
                epUri,"HTTP", 
                customProps, 
                null, reverseProxyURL);

        // The service is registered with no properties; the returned handle is kept so destroy can
        // unregister it.
        lendpointsRegistration = Activator.BUNDLE_CONTEXT.registerService(EndpointUrl.class, config, null);
    }
    
	@Override
	public void start() {
		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { "start of start() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}
		try {
			// A BaseException from deploy leaves isStarted false and is rethrown as
			// HttpInitServerException.
			this.getHttpConnector().deployServletApplication(this.httpActivationSpec);
			isStarted = true;
		} catch (BaseException e) {
			throw new HttpInitServerException("An exception occurred while trying to initialize the Http server", e);
		}

		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { "exit of start() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}
	}
	
	@Override
	public void stop() {
		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { "start of stop() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

		// If undeploy throws, the exception leaves before isStarted is cleared, so the flag stays
		// true.
		if (isStarted) {
			try {
				this.getHttpConnector().undeployServletApplication(this.httpActivationSpec);
			} catch (BaseException e) {
				throw new HttpInitServerException("An exception occured while trying to stop the Http server", e);
			}
		}
		isStarted = false;

		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { "exit of stop() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
		}

	}
	
    @Override
    public void destroy() {
        if (activityLogger.isDebugEnabled()) {
            Object[] args = new Object[] { "start of destroy() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
        }

        // An exception thrown by stop propagates from here and skips both the model reset and the
        // unregistration.
        if (isStarted) {
            stop();
        }

        this.httpActivationSpec = null;

        if (activityLogger.isDebugEnabled()) {
            Object[] args = new Object[] { "exit of destroy() of HTTP Process Starter" };
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, args);
        }
        if (lendpointsRegistration != null) {
            lendpointsRegistration.unregister();
        }
    }

    public boolean isStarted() {
        return isStarted;
    }
	
	/**
	 * init and registerLendpoints call this getter several times, so it runs once per call.
	 */
	public abstract HTTPEventSource getEventSourceConfig();
	public abstract HttpConnector getHttpConnector();
	
}
