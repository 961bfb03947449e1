/*
 * Listens for NetSuite record events over HTTP and passes the accepted ones to the process engine.
 * init prepares a servlet application bound to the configured HTTP connector name and relative
 * path, with a NetSuiteServlet that calls back into this object. start deploys it on the
 * connector, and stop and destroy undeploy it, with the running flag guarded by the instance lock.
 * Through the NewEventCallBack methods the servlet asks whether an incoming record and event pair
 * is acceptable, gets the credentials and output schema, and forwards events or faults to the
 * event source context. The schema service and logger are created on first use and then reused.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.tibco.bw.palette.netsuite.runtime.eventsource.NetSuiteServlet;
import com.tibco.bw.palette.netsuite.runtime.eventsource.NewEventCallBack;
import com.tibco.bw.palette.netsuite.runtime.eventsource.UserIdentity;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuiteEventSourceException;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConfigurationException;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import java.util.Dictionary;
import java.util.HashMap;

import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;

public class RecordListenerEventSource<N> extends EventSource<N> implements NewEventCallBack<N> {

    @Property
    public RecordListener eventSourceConfig;

    @Property(name = "sharedConnection")
    public NetSuiteConnectionResource sharedResource;

    /**
     * Connector that hosts the servlet; it also provides host and port for logging and
     * getHostName.
     */
    @Property(name = "httpconnection")
    public HttpConnector connector;

    /**
     * Changed only inside the synchronized start and stop methods.
     */
    private boolean isRunning = false;
    /**
     * Built by init; start and stop both need init to have run first.
     */
    private HttpServletApplicationModel httpActivationSpec = null;

    private LogUtils logger = null;

    private RuntimeNSSchemaService schema;


    /**
     * Built once: the shared resource's endpoint version is parsed into an NSVersion, and its WSDL
     * version selects the runtime schema. A missing resource or WSDL version raises a
     * configuration exception, and no schema is cached.
     */
    public RuntimeNSSchemaService getSchemaService() throws NetSuiteConfigurationException {
        if (schema == null) {
            if (getSharedResource() == null) {
                getLogger().error("NetSuiteConnectionResource is null");
                throw new NetSuiteConfigurationException("NetSuiteConnectionResource is null");
            }
            String endpointVersion = getSharedResource().getEndpointVersion();
            NSVersion version = new NSVersion(endpointVersion);
            if (version.getWsdlVersion() == null)
                throw new NetSuiteConfigurationException("Wsdl schema service configuration error");
            schema = new RuntimeNSSchemaService(getLogger(), version.getWsdlVersion(),
            		super.eventSourceContext.getModuleResource());
        }
        return schema;
    }

    public void init(EventSourceKind kind) throws ActivityLifecycleFault {

        getLogger().debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_INIT);
        try {
            // The configured relative path becomes the servlet path spec, with no context and an
            // empty init-parameter map.
            String identity = eventSourceConfig.getHttpRelativePath();

            this.httpActivationSpec = new HttpServletApplicationModel();

            this.httpActivationSpec.setConnectorName(eventSourceConfig.getHttpconnection());
            this.httpActivationSpec.setContext(null);
            this.httpActivationSpec.setPathSpec(identity);
            this.httpActivationSpec.setInitParams(new HashMap<String, String>());
            // The servlet gets this object as its callback for acceptance checks, credentials and
            // event delivery.
            this.httpActivationSpec.setServlet(new NetSuiteServlet(this));

        } catch (Exception ex) {
            // Any failure while building the model is rethrown as a lifecycle fault.
            throw new ActivityLifecycleFault(ex);
        }
    }

    public synchronized boolean isStarted() {
        return isRunning;
    }

    public synchronized void start() throws ActivityLifecycleFault {
        try {
            getLogger().debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_START);
            // The running flag is set only after deployment succeeds, so a failed deploy leaves it
            // false and is logged and rethrown.
            connector.deployServletApplication(httpActivationSpec);
            isRunning = true;
            @SuppressWarnings("unchecked")
            Dictionary<String, ?> config = connector.getConfiguration();
            // The log URL joins the connector's host and port with the path; host "localhost",
            // port 8080 and path "/ns" give "http(s)://localhost:8080/ns".
            String url = (String) config.get("host") + ":" + config.get("port") + httpActivationSpec.getPathSpec();
            getLogger().debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_STARTED, new Object[]{"http(s)://" + url});
        }
        catch (Exception e) {
            getLogger().error(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_START_FAILED, new Object[]{e.toString()});
            throw new ActivityLifecycleFault(e);
        }
    }

    public synchronized void stop() {
        // Does nothing when not running, so destroy after a failed start, or a repeated stop, has
        // no effect. If undeploying fails, the flag stays true and a fault is thrown.
        if (isRunning) {
            try {
                getLogger().debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_STOP);
                connector.undeployServletApplication(httpActivationSpec);
                isRunning = false;
                getLogger().debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_STOPPED);
            }
            catch (Exception e) {
                getLogger().debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_STOP_FAILED, new Object[]{e});
                throw new ActivityLifecycleFault(e);
            }

        }
    }


    public synchronized void destroy() {
        stop();
    }


    public ProcessingContext<N> getProcessingContext() {
        return getEventSourceContext().getXMLProcessingContext();
    }

    public RecordListener getEventSourceConfig() {
        return eventSourceConfig;
    }

    /**
     * Accepts an event only if the event type is enabled in the configuration. The record must
     * also equal the configured record name ignoring case, or, when that name is "all", be one of
     * the record types of the configured category and subcategory. Finally, the configuration must
     * name a shared connection.
     */
    public boolean isEventAcceptable(String sharedresource, String record, String event) throws Exception {

        if (record == null || event == null)
            return false;

        // check type
        if (!checkMessageType(event))
            return false;

        // check record name
        String configuredrecordName = eventSourceConfig.getRecord();
        // The direct name comparison runs first; "all" can only widen the match, for example
        // accepting "customer" when the schema lists "Customer".
        boolean matchRecord = record.equalsIgnoreCase(configuredrecordName);

        if ("all".equalsIgnoreCase(configuredrecordName)) {

            String categoryName = eventSourceConfig.getRecordCategory();
            String subcategoryName = eventSourceConfig.getRecordSubCategory();

            // This may create the schema service on first use and throw its configuration
            // exception to the caller.
            String[] recordNames = getSchemaService().getRecordTypes(categoryName, subcategoryName);

            for (String recordName : recordNames) {
                if (recordName.equalsIgnoreCase(record)) {
                    matchRecord = true;
                    break;
                }
            }

        }

        if (!matchRecord)
            return false;

        // check shared resource
        String sharedConnection = eventSourceConfig.getSharedConnection();
        if (sharedConnection == null)
            return false;

        return true;

    }

    /**
     * Each configured flag enables exactly one event name, compared ignoring case: with the edit
     * flag set, "EDIT" passes, while "delete" fails unless its own flag is set.
     */
    private boolean checkMessageType(String msgName) {

        if (this.eventSourceConfig.isIsCreate() && "create".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsEdit() && "edit".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsDelete() && "delete".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsPayBills() && "paybills".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsApprove() && "approve".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsCancel() && "cancel".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsShip() && "ship".equalsIgnoreCase(msgName))
            return true;

        if (this.eventSourceConfig.isIsPack() && "pack".equalsIgnoreCase(msgName))
            return true;

        return false;
    }


    @Override
    public void newEvent(N node, EventContext<N> eventContext) {
        getEventSourceContext().newEvent(node, eventContext);
    }


    /**
     * An EventSourceFault is passed on as is; any other throwable is wrapped with the event-source
     * error key and its text. The fault is then delivered through the context rather than thrown.
     */
    @Override
    public void raiseEventSourceException(Throwable ex) {
        EventSourceFault efault = null;

        if ((Object) ex instanceof EventSourceFault)
            efault = (EventSourceFault) (Object) ex;
        else
            efault = new NetSuiteEventSourceException(eventSourceContext, ex, NetSuiteMessageBundle.ERROR_EVENTSOURCE_EXCEPTION, ex.toString());

        getEventSourceContext().newEvent(efault);
    }

    public ElementDefinition getOutputSchema() {
        return eventSourceContext.getEventSourceOutputType();
    }

    /**
     * Wraps the activity logger on first call and reuses that wrapper afterwards.
     */
    public LogUtils getLogger() {
        if (this.logger == null) {
            this.logger = new LogUtils(activityLogger);
        }
        return logger;
    }

    @Override
    public NetSuiteConnectionResource getSharedResource() {
        return this.sharedResource;
    }

    /**
     * Builds a new identity from the configured HTTP user name and password on each call.
     */
    @Override
    public UserIdentity getUserIdentity() {
        return new UserIdentity(eventSourceConfig.getHttpUserName(), eventSourceConfig.getHttpPassword());
    }

    /**
     * Reads the host from the connector's configuration and gives an empty string when no
     * connector is injected.
     */
    @Override
    public String getHostName() {
        Dictionary<String, ?> config;
        if (connector != null) {
            config = connector.getConfiguration();
            return (String) config.get("host");
        }
        return "";
    }

}
