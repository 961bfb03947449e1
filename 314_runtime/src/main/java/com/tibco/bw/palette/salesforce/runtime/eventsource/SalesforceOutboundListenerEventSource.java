/*
 * Sets up an HTTP endpoint that receives Salesforce outbound messages. init reads the outbound
 * WSDL from the module resources, registers it with ServiceFacade and takes the path part of the
 * service endpoint URL. It then builds a servlet application model bound to that path and the
 * configured HTTP connector, with a SalesforceServlet as handler. start deploys that model on the
 * connector, stop undeploys it, and destroy stops and then drops the model, so init must run
 * before start. The started flag is read and written under the object's lock and decides whether
 * stop undeploys anything.
 */
package com.tibco.bw.palette.salesforce.runtime.eventsource;

import com.tibco.plugin.salesforce.eventsource.Address;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLifecycleFault;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;

import java.io.InputStream;
import java.net.URL;
import java.util.Dictionary;
import java.util.HashMap;

public class SalesforceOutboundListenerEventSource<N> extends EventSource<N> {

	public static final String OUTBOUND_MSG_METHOD = "notifications";

	@Property(name = "httpConnection")
	public HttpConnector connector;

	@Property
	public SalesforceOutboundListener eventSourceConfig;

	private boolean isStarted = false;

	private HttpServletApplicationModel httpActivationSpec = null;

	private String uriPath = null;

	/**
	 * Built in init from the connector's useSSL, host and port plus the WSDL path; only used in
	 * the start log message.
	 */
	private Address address;

	@Override
	public void init(EventSourceKind sourceKind)
			throws ActivityLifecycleFault {

		// The thread's context class loader is swapped for this class's loader during init and
		// restored in the finally block, so lookups made through the context loader see this
		// class's loader.
		ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());

		try {
			// Only checks that WSDL content is set; the WSDL actually parsed below is read again
			// from the module resource at the configured path.
			if (eventSourceConfig.getWsdlContentString() == null)
				throw new SalesforceLifecycleFault(
						"the wsdl content of outbound listener activity is not set");

			String serviceEntryURL;
			try {

				ModuleResource<?> mr = eventSourceContext.getModuleResource();
				URL url = mr.getResourceURL(eventSourceConfig.getOutboundWsdl());
				InputStream wsdlContentString = url.openStream();
				
				if (wsdlContentString == null)
					throw new Exception("Wsdl Resource with given path not found");
				
				ServiceFacade.initOutboundMsgService(
					eventSourceContext.getModuleName(), eventSourceConfig.getOutboundWsdl(), 
					wsdlContentString);
				
				serviceEntryURL = ServiceFacade.getOutboundMsgService(
						eventSourceContext.getModuleName(),eventSourceConfig.getOutboundWsdl()).getServiceEntryUrl();
			} catch (Exception e) {
				// Any failure in loading or registering the WSDL, including a missing resource,
				// becomes a lifecycle fault carrying the cause's message.
				throw new SalesforceLifecycleFault("init outbound service failed due to"
						+ e.getMessage());
			}

			uriPath = getServerUriInWsdl(serviceEntryURL);
			if (uriPath == null)
				throw new SalesforceLifecycleFault(
						"the service endpoint URL [" + serviceEntryURL
								+ "] defiend in WSDL is invalid");

			httpActivationSpec = new HttpServletApplicationModel();
			httpActivationSpec
					.setConnectorName(eventSourceConfig.getHttpConnection());
			httpActivationSpec.setContext(null);
			httpActivationSpec.setPathSpec(uriPath);
			httpActivationSpec.setInitParams(new HashMap<String, String>());
			httpActivationSpec
					.setServlet(new SalesforceServlet<N>(this, activityLogger));

			// The connector configuration must hold useSSL as a Boolean, host as a String and port
			// as an Integer; a missing or differently typed entry fails here with an unchecked
			// exception.
			Dictionary<String, ?> config = connector.getConfiguration();
			boolean useSSL = (Boolean) config.get("useSSL");
			this.address = new Address(useSSL, (String) config.get("host"),
					((Integer) config.get("port")).intValue(), uriPath);
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	private String getServerUriInWsdl(String serviceURLInWSDL) {
		String[] names = serviceURLInWSDL.split("/");
		String serviceURI = null;
		if ((names == null) || (names.length < 4)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();

		// skip scheme, empty segment and host:port
		for (int i = 3; i < names.length; i++) {
			sb.append("/");
			sb.append(names[i]);
		}
		serviceURI = sb.toString();
		if (serviceURI == null)
			return null;

		return serviceURI;
	}

	@Override
	public synchronized boolean isStarted() {
		return this.isStarted;
	}

	@Override
	public synchronized void start() {

		ClassLoader startingCl = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		try {

			// Deploying publishes the servlet at the WSDL path; the flag is set only after this
			// succeeds, so a failed start leaves stop with nothing to undeploy.
			connector.deployServletApplication(this.httpActivationSpec);

			isStarted = true;

			activityLogger.info(
					SFDCMessageBundle.WEB_SERVICE_LISTENER_INIT, new String[] { address.toString() });

		} catch (Exception e) {
			this.activityLogger.error(
					SFDCMessageBundle.OUTBOUND_SERVER_START_FAIL, new String[]{e.getMessage()});
			throw new SalesforceLifecycleFault(e);
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	@Override
	public synchronized void stop() {

		activityLogger.debug(
				SFDCMessageBundle.COMMON_DEBUG_CODE, new String[] {"stop() of SalesforceOutboundListener"});


		if (this.isStarted) {
			// Undeploy errors are logged and not thrown, and the flag below is cleared in either
			// case.
			try {
				connector.undeployServletApplication(this.httpActivationSpec);
				
				activityLogger.debug("Deactivated the service");
			} catch (Exception e) {
				activityLogger.error(
						SFDCMessageBundle.ERROR_OUT_BOUND_LISTENER, 
						new String[] { "stopping listener, " + e.getMessage() });
				
			}
		}
		this.isStarted = false;
	}

	@Override
	public synchronized void destroy() {

		activityLogger.debug(
				SFDCMessageBundle.COMMON_DEBUG_CODE, new String[] {"Destory the service"});
		

		if (this.isStarted)
			this.stop();
		// With the model gone, start needs a new init before it can deploy again.
		this.httpActivationSpec = null;
	}

	public SalesforceOutboundListener getEventSourceConfig() {
		return eventSourceConfig;
	}
	
	
}
