/*
 * Event source that exposes an OData service over an HTTP connector. init builds a servlet
 * application model whose path is the configured relative path, or the event source name when that
 * is empty, and binds a ServerListenerServlet to this source. start needs init to have run first,
 * because it deploys that model through the connector and logs the resulting address. The status
 * field records whether start succeeded.
 */
package com.tibco.bw.palette.odata.server.runtime;

import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;

import java.util.Dictionary;
import java.util.HashMap;

public class ServerListenerEventSource<N> extends EventSource<N> {

	/**
	 * Bound through the "httpConnection" property; start deploys the servlet with it and reads
	 * host and port from its configuration.
	 */
	@Property(name = "httpConnection")
	public HttpConnector connector;

	@Property
	public ServerListener eventSourceConfig;

	public static final int STOPED = 0;
	public static final int STARTED = 1;
	public static final int INITED = 2;

	/**
	 * Only start changes this, and only after the deploy succeeds, so isStarted stays false if
	 * deploying fails.
	 */
	private int status = STOPED;

	private HttpServletApplicationModel httpActivationSpec = null;

	@Override
	public void destroy() {

	}

	@Override
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {

		if (activityLogger.isDebugEnabled()) {
			final Object[] args = { "start of init() of HTTP Process Starter" };
			activityLogger.debug(RuntimeMessageBundle.DEBUG, args);
		}
		String identify = eventSourceConfig.getHttpRelativePath();
		// A null or empty relative path falls back to the event source name, so the servlet always
		// gets a non-empty path spec.
		if (identify == null || identify.length() == 0) {
			identify = getEventSourceContext().getEventSourceName();
		}
		httpActivationSpec = new HttpServletApplicationModel();
		httpActivationSpec.setConnectorName(eventSourceConfig.getHttpConnection());
		httpActivationSpec.setContext(null);
		httpActivationSpec.setPathSpec(identify);
		httpActivationSpec.setInitParams(new HashMap<>());
		httpActivationSpec.setResourceId(getEventSourceContext().getEventSourceId());
		// The servlet holds this source so it can read eventSourceConfig, including the EDM file
		// path, on each request.
		httpActivationSpec.setServlet(new ServerListenerServlet<>(getEventSourceContext(), this));
	}

	@Override
	public boolean isStarted() {
		if (status == STARTED) {
			return true;
		}
		return false;
	}

	@Override
	public void start() throws ActivityLifecycleFault {
		try {

			connector.deployServletApplication(httpActivationSpec);
			
			Dictionary<String, ?> config = connector.getConfiguration();
			// The scheme is written literally as "http(s)"; with host "localhost", port 8080 and
			// path "orders" the log shows "http(s)://localhost:8080/orders".
			String url = new StringBuilder("http(s)://").append((String)config.get("host")).append(":").append(config.get("port")).append("/").append(httpActivationSpec.getPathSpec()).toString();
			
			activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_EVENT_SOURCE_STARTED, new Object[] { url });
		} catch (Exception e) {
			e.printStackTrace();
			
			activityLogger.error(RuntimeMessageBundle.ERROR_EVENT_SOURCE_START_FAILED, new Object[] { e.toString() });
			// Failure is logged, then rethrown as a lifecycle fault, so status is never set to
			// STARTED.
			throw new ActivityLifecycleFault(e);
		}
		this.status = STARTED;
	}

	@Override
	public void stop() {
	}

}
