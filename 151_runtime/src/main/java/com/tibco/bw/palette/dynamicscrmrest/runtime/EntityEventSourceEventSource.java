/*
 * Turns HTTP posts into process starts. init builds a servlet deployment model whose servlet calls
 * back into this object, start deploys that model on the HTTP connector, and stop or destroy
 * undeploys it. isRunning, read and written only inside synchronized lifecycle methods, records
 * whether the deployment is live, so stop does nothing unless start succeeded. For each request
 * the servlet uses the callback methods to check whether the event is wanted, read the user
 * identity and output schema, and pass a built event or a fault to the event source context. init
 * must run before start, because start deploys the model that init creates.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrm.runtime.eventsource.DCRMServlet;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.NewEventCallBack;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.UserIdentity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMEventSourceFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;

import java.util.Dictionary;
import java.util.HashMap;

import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;

/**
 * The Entity Event Source: deploys a servlet on the HTTP connector at the configured relative
 * path, where the CRM server posts its entity events; an event of the configured entity and of an
 * enabled message (Create, Update, Delete) starts the process.
 */
public class EntityEventSourceEventSource<N> extends EventSource<N> implements NewEventCallBack<N> {

	/**
	 * Injected configuration. isEventAcceptable reads it again on each call, and getUserIdentity
	 * builds a new identity from it each time.
	 */
	@Property
	public EntityEventSource eventSourceConfig;

	/**
	 * Injected by the name "HttpSharedResource"; getHostName is the only place that allows it to
	 * be null.
	 */
	@Property(name = "HttpSharedResource")
	public HttpConnector connector;

	/**
	 * True only between a successful deploy and a successful undeploy.
	 */
	private boolean isRunning = false;

	/**
	 * Created by init; the same object is passed to both deploy and undeploy.
	 */
	private HttpServletApplicationModel httpActivationSpec = null;

	/** Only prepares the servlet's deployment; nothing listens until start. */
	@Override
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		activityLogger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_INIT);
		// Connector name and path come from the configuration; no servlet context is set and the
		// init parameters are empty.
		httpActivationSpec = new HttpServletApplicationModel();
		httpActivationSpec.setConnectorName(eventSourceConfig.getHttpSharedResource());
		httpActivationSpec.setContext(null);
		httpActivationSpec.setPathSpec(eventSourceConfig.getHttpRelativePath());
		httpActivationSpec.setInitParams(new HashMap<String, String>());
		// The servlet is given this object as its NewEventCallBack and reaches the process through
		// it.
		httpActivationSpec.setServlet(new DCRMServlet(this));
	}

	@Override
	public synchronized void start() throws ActivityLifecycleFault {
		activityLogger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_START);
		try {
			// isRunning is set only after deployment succeeds, so a failed start leaves stop
			// nothing to undo.
			connector.deployServletApplication(httpActivationSpec);
		} catch (Exception e) {
			activityLogger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_START_FAILED, new Object[] { e.toString() });
			// The failure is logged with the exception text, then rethrown wrapped for the engine.
			throw new ActivityLifecycleFault(e);
		}
		isRunning = true;
		// The started message shows host and path joined, e.g. host "localhost" and path "/crm"
		// give "localhost/crm".
		activityLogger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_STARTED,
				new Object[] { getHostName() + httpActivationSpec.getPathSpec() });
	}

	@Override
	public synchronized void stop() {
		// This guard makes repeated stops, or a stop after a failed start, do nothing.
		if (isRunning) {
			activityLogger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_STOP);
			try {
				connector.undeployServletApplication(httpActivationSpec);
			} catch (Exception e) {
				activityLogger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_STOP_FAILED, new Object[] { e.toString() });
				// When undeploy fails, isRunning stays true, so a later stop tries again.
				throw new ActivityLifecycleFault(e);
			}
			isRunning = false;
			activityLogger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_STOPPED);
		}
	}

	@Override
	public synchronized void destroy() {
		// Destroy only undeploys and does nothing more than stop.
		stop();
	}

	@Override
	public synchronized boolean isStarted() {
		return isRunning;
	}

	/**
	 * An event is taken when its entity is the configured one (the logical name in the option's
	 * "Display(logical)" form) and its message is one that the configuration enables, both
	 * compared ignoring case.
	 */
	@Override
	public boolean isEventAcceptable(String serverIdentity, String entityName, String messageName) {
		// Without an entity option or an incoming entity name, no event is accepted.
		String option = eventSourceConfig.getDynamicscrmRestEntityOption();
		if (option == null || entityName == null) {
			return false;
		}
		// Example: "Account(account)" has its last "(" at index 7 and length 16, so substring(8,
		// 15) gives "account". An option that lacks a "(" or a trailing ")" is compared as a
		// whole.
		String logicalName = option.lastIndexOf('(') >= 0 && option.endsWith(")")
				? option.substring(option.lastIndexOf('(') + 1, option.length() - 1) : option;
		if (!entityName.equalsIgnoreCase(logicalName)) {
			return false;
		}
		// Because && binds tighter than ||, each flag pairs only with its own message name; a null
		// messageName matches none of them.
		return eventSourceConfig.isCreation() && "Create".equalsIgnoreCase(messageName)
				|| eventSourceConfig.isUpdating() && "Update".equalsIgnoreCase(messageName)
				|| eventSourceConfig.isDeletion() && "Delete".equalsIgnoreCase(messageName);
	}

	@Override
	public ProcessingContext<N> getProcessingContext() {
		return getEventSourceContext().getXMLProcessingContext();
	}

	@Override
	public EntityEventSource getEventSourceConfig() {
		return eventSourceConfig;
	}

	@Override
	public void newEvent(N result, EventContext<N> eventContext) {
		// Passes the built event to the engine, which starts a process instance with it.
		getEventSourceContext().newEvent(result, eventContext);
	}

	@Override
	public ElementDefinition getOutputSchema() {
		return getEventSourceContext().getEventSourceOutputType();
	}

	@Override
	public ActivityLogger getLogger() {
		return activityLogger;
	}

	@Override
	public UserIdentity getUserIdentity() {
		return new UserIdentity(eventSourceConfig.getHttpBasicUserName(), eventSourceConfig.getHttpBasicPassword());
	}

	/** An EventSourceFault goes on as it is; any other throwable is wrapped with its text. */
	@Override
	public void raiseEventSourceException(Throwable throwable) {
		// throwable must not be null, because toString is called on it when it is wrapped.
		EventSourceFault fault = throwable instanceof EventSourceFault ? (EventSourceFault) throwable
				: new DynamicsCRMEventSourceFaultException(getEventSourceContext(), throwable, null,
						DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENTSOURCE_EXCEPTION, throwable.toString());
		getEventSourceContext().newEvent(fault);
	}

	/** The connector's host; "" when no connector is bound. */
	@Override
	public String getHostName() {
		if (connector == null) {
			return "";
		}
		Dictionary<String, ?> config = connector.getConfiguration();
		// String.valueOf turns a missing "host" entry into the text "null".
		return String.valueOf(config.get("host"));
	}
}
