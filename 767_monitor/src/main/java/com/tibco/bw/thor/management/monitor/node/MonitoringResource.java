/*
 * Exposes a JAX-RS monitoring and administration API, producing JSON, for the applications running
 * on a node. Each endpoint resolves the back-end service it needs through the injected Providers
 * (DeploymentAdmin, AppNodeMetricsProvider, BWEngineStatisticsManager, BWEngineManager, OSGi
 * ConfigurationAdmin or a statistics-provider collector) and answers 503 when that service is
 * absent. Statistics collection is switched on and off by creating and deleting OSGi factory
 * configurations keyed by appName, appVersion, processName and activityName, found again through
 * LDAP-style filters. The "enabled" queries report whether matching configurations exist.
 * Job-count endpoints delegate to the metrics provider, first checking through getState that the
 * application exists. The remaining endpoints toggle tracing and audit flags through static
 * helpers, report system process data, store a REST target and replay a subprocess.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.core.runtime.bw.test.core.BWUnitTestsHelper;
import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.model.node.ActivityInfo;
import com.tibco.bw.thor.management.model.node.ActivityInfoList;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeStateList;
import com.tibco.bw.thor.management.model.node.ProcessInfo;
import com.tibco.bw.thor.management.model.node.ProcessInfoList;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfo;
import com.tibco.bw.thor.management.model.node.ProcessInstanceInfoList;
import com.tibco.bw.thor.management.monitor.client.RESTConfig;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.core.audit.BxExtAuditHelperImpl;
import com.tibco.bx.management.BxManagementAideImpl;
import com.tibco.pvm.api.session.PmContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotAllowedException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.osgi.service.cm.ConfigurationAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Root resource for every path under /monitor.json; unless a method says otherwise, responses are
 * serialised as JSON.
 */
@Path("/monitor.json")
@Produces(MediaType.APPLICATION_JSON)
public class MonitoringResource {

    /**
     * Logger named after the runtime class of this resource instance.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Marker stored in processName or activityName when no specific process or activity was given,
     * so a configuration carrying it applies to the whole application; the filters below match
     * either the given name or this marker.
     */
    public static final String DEFAULT_VALUE = "defaultValue";
    public static final String PROCESS_LIST = "PROCESS_LIST";
    /**
     * Factory PID under which instrumentation (process statistics) configurations are created,
     * looked up and deleted.
     */
    public static final String INSTRUMENTATION_FACTORY_ID = "com.tibco.bw.monitor.stat.processinstrumentation.admin";
    /**
     * Factory PID chosen when the entity query parameter is "activity" (compared ignoring case).
     */
    public static final String ACTIVITYEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.activity.admin";
    /**
     * Factory PID chosen when the entity query parameter is "process".
     */
    public static final String PROCESSEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.processinstance.admin";
    /**
     * Factory PID chosen when the entity query parameter is "transition".
     */
    public static final String TRANSITIONEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.transition.admin";
    /**
     * Factory PID used only by the replay endpoints, which create at most one app-wide
     * configuration per application and version.
     */
    public static final String REPLAY_ACTIVITYANDPROCESSEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.replayactivityandprocess.admin";
    
    protected static final String APP_CONFIG_PROFILE = "APP_CONFIG_PROFILE";
    protected static final String CONSUL_SERVER_URL = "CONSUL_SERVER_URL";

    /**
     * Injected by the JAX-RS runtime; every endpoint uses it to obtain a ContextResolver for the
     * service type it needs, resolving afresh on each request.
     */
    @Context
    private Providers providers;
    
    /**
     * Gets the application running state
     */
    @GET
    @Path("/state")
    public Response getState(@QueryParam("name") String name, @QueryParam("version") String version)
        throws Exception
    {
        // A null, empty or all-blank name ends the request with 404 before any service lookup.
        if (name == null || "".equals(name.trim())) {
            throw new NotFoundException(name);
        }

        // The resolver is asked for JSON media type; its context object is the deployment service
        // listing the application admins on this node.
        ContextResolver<DeploymentAdmin> contextResolver =
            providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        // No deployment service available means the node cannot answer, so the request fails with
        // 503 rather than 404.
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // States collect in encounter order; with the wildcard branch the result can be empty,
        // which still returns 200 with an empty array.
        Collection<ApplicationRuntimeState> states = new ArrayList<ApplicationRuntimeState>();
        // Without a version the name is treated as a pattern over all applications; with a version
        // an exact lookup is done instead and wildcards are not expanded.
        if (version == null || "".equals(version)) {
            // make support for '*' and '?' wildcards
            Pattern pattern = null;
            try {
                // Every literal run is wrapped in \Q...\E so regex metacharacters in the name stay
                // literal; each '*' closes the quote, inserts .* and reopens it, and each '?'
                // inserts a single dot. For "ord*?" the pattern is ^\Qord\E.*\Q\E.\Q\E$, which
                // matches "orders" and "ordx" but not "ord".
                pattern = Pattern.compile(new StringBuilder("^\\Q").append(name.replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q")).append("\\E$").toString());
            } catch (PatternSyntaxException pse) {
                // A pattern that still fails to compile is reported as an unknown application, not
                // as a bad request.
                throw new NotFoundException(name);
            }

            // matches() requires the whole application name to fit the pattern, in line with the ^
            // and $ anchors.
            for (ApplicationAdmin aa : admin.getApplicationAdmins()) {
                Matcher m = pattern.matcher(aa.getName());
                if (m.matches()) {
                    Application app = aa.toDTO();
                    states.add(app.getState());
                }
            }
        } else {
            // The version is normalised before lookup so the caller's spelling of it can differ
            // from the stored form; the exact rules live in SetupUtils.
            version = SetupUtils.normalizeVersion(version);
            // An exact name-and-version lookup; a null result means no such application is
            // deployed and yields 404.
            ApplicationAdmin aa = admin.getApplicationAdmin(name, version);
            if (aa == null) {
                throw new NotFoundException(name);
            }
            Application app = aa.toDTO();
            states.add(app.getState());
        }
        ApplicationRuntimeStateList list = new ApplicationRuntimeStateList();
        // The collection is copied into an array because the DTO stores states as an array.
        list.setStates(states.toArray(new ApplicationRuntimeState[0]));
        return Response.ok(list).build();
    }
    
    @GET
    @Path("/refresh")
    public Response refresh() throws Exception 
    {
        // The endpoint answers only when the bwce.edition system property is set to any value;
        // otherwise it logs and returns 503 with the message as entity.
        if(System.getProperty("bwce.edition")==null)
        {
                logger.info("This API is only for BWCE edition.");
                throw new WebApplicationException("This API is only for BWCE edition.", Response.Status.SERVICE_UNAVAILABLE);
        }
        
        //refresh application properties
        ContextResolver<DeploymentAdmin> contextResolver =
            providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if (admin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Each deployed application admin is asked to refresh its properties in turn; null entries
        // in the returned collection are skipped.
        for (ApplicationAdmin aa : admin.getApplicationAdmins()) 
        {
            if(aa != null)
                aa.refresh();
        }
        
        // The plain-text confirmation is returned even when no applications are deployed, since
        // the loop then simply runs zero times.
        return Response.ok("Application properties are updated.").build();
    }

    
    /*
     * To get count of active jobs in the app.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/runningjobscount")
    public Response getActiveJobsCountForApp(@PathParam("appName") String appName,
                                             @PathParam("appVersion") String appVersion) 
                                                 throws Exception 
    {
        // Both path segments are checked for blank values; the first failing check decides the
        // 404.
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }

        // Called only for its side effects: with a non-blank version it performs the exact lookup
        // and throws 404 for an unknown application or 503 without a deployment service, so the
        // metrics provider is only consulted for a deployed application.
        getState(appName, appVersion);
        // The metrics provider is resolved after the existence check, so an unknown application
        // yields 404 even when metrics are unavailable.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // The provider is queried with the raw version string, not the normalised one used by
        // getState.
        long count = metricsProvider.getRunningJobsCount(appName, appVersion);

        // The count is returned as a plain decimal string, for example "42", not as a JSON object.
        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get count of created jobs in the app.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/createdjobscount")
    public Response getCreatedJobsCountForApp(@PathParam("appName") String appName,
                                              @PathParam("appVersion") String appVersion) 
                                                  throws Exception 
    {
        // Same validation as the running-jobs endpoint: blank name or version gives 404.
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }

        // Existence check through getState; its response is discarded.
        getState(appName, appVersion);
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // Created-jobs count for the exact application and version as stored by the metrics
        // provider.
        long count = metricsProvider.getCreatedJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get count of faulted jobs in the app.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/faultedjobscount")
    public Response getFaultedJobsCountForApp(@PathParam("appName") String appName,
                                              @PathParam("appVersion") String appVersion) 
                                                  throws Exception 
    {
        // Blank application name or version gives 404 before any service lookup.
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }

        // Existence check through getState; an unknown application stops the request with 404.
        getState(appName, appVersion);
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // Faulted-jobs count for this application, returned as a decimal string.
        long count = metricsProvider.getFaultedJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }

    /*
     * To get count of scheduled jobs in the app.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/scheduledjobscount")
    public Response getScheduledJobsCountForApp(@PathParam("appName") String appName,
                                                @PathParam("appVersion") String appVersion) 
                                                    throws Exception 
    {
        // Blank application name or version gives 404 before any service lookup.
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }

        // Existence check through getState before consulting metrics.
        getState(appName, appVersion);
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // Scheduled-jobs count only; the node-wide paged-out endpoint adds this value to the
        // paged-out count, but this per-app one does not.
        long count = metricsProvider.getScheduledJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get count of page-out jobs in the app.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/pagedoutjobscount")
    public Response getPagedoutJobsCountForApp(@PathParam("appName") String appName,
                                               @PathParam("appVersion") String appVersion) 
                                                   throws Exception 
    {
        // Blank application name or version gives 404 before any service lookup.
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }

        // Existence check through getState before consulting metrics.
        getState(appName, appVersion);
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // Only the paged-out count is returned here; for an app with 2 scheduled and 3 paged-out
        // jobs this answers "3".
        long count = metricsProvider.getPagedoutJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get count of cancelled jobs in the app.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/cancelledjobscount")
    public Response getCancelledJobsCountForApp(@PathParam("appName") String appName,
                                                @PathParam("appVersion") String appVersion) 
                                                    throws Exception 
    {
        // Blank application name or version gives 404 before any service lookup.
        if (appName == null || appName.trim().isEmpty()) {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) {
            throw new NotFoundException(appVersion);
        }

        // Existence check through getState before consulting metrics.
        getState(appName, appVersion);
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        // Cancelled-jobs count for this application, returned as a decimal string.
        long count = metricsProvider.getCancelledJobsCount(appName, appVersion);

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get all job counts for the app
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/jobscount")
    public Response getJobsCountForApp(@PathParam("appName") String appName,
                                       @PathParam("appVersion") String appVersion) 
                                           throws Exception 
    {
        // Blank application name or version gives 404 before any service lookup.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }

        // Existence check through getState, as in the single-count endpoints.
        getState(appName, appVersion);
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Unlike the single counts, the provider's combined result object is passed straight to
        // the JSON serialiser rather than converted to a string.
        return Response.ok(metricsProvider.getJobsCountForApp(appName, appVersion)).build();
    }
    /*
     * Returns statistics specific to process.
     */    
    @GET
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/{appName}/{appVersion}/processstat")
    public Response getProcessInstrumentationStatisticsForApp(@PathParam("appName") String appName,
                                                             @PathParam("appVersion") String appVersion,
                                                             @QueryParam("processName") String processName) 
                                                                 throws Exception 
    {
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }
        
        // A missing processName is allowed and passed on as null; only a present but blank one is
        // rejected with 404.
        if (processName != null && processName.trim().isEmpty()) 
        {
            throw new NotFoundException(processName);
        }

        // The list wrapper is built up front but only filled after all providers have been
        // queried.
        ProcessInfoList list = new ProcessInfoList();
        
        // The collector aggregates the registered process instrumentation statistics providers;
        // the application name and version are validated above but not passed to the providers,
        // which are queried by process name alone.
        ProcessInstrumentationStatisticsProviderCollector statisticsProviderCollector = 
            providers.getContextResolver(ProcessInstrumentationStatisticsProviderCollector.class, 
                                         MediaType.APPLICATION_JSON_TYPE).getContext(ProcessInstrumentationStatisticsProviderCollector.class);
        
        // No collector, or a collector with no providers, is reported as 503 so clients can tell
        // unavailability from an empty result.
        if ( (statisticsProviderCollector == null) || statisticsProviderCollector.getProviders().isEmpty()) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
            
        Collection<ProcessInfo> pInfoList = new ArrayList<ProcessInfo>();
        
        // Results of all providers are concatenated in the order the collector returns them;
        // duplicates across providers are not removed.
        for (ProcessInstrumentationStatisticsProvider provider : statisticsProviderCollector.getProviders()) 
        {
            Collection<ProcessInfo> processInfoStat = provider.getProcessStatistics(processName);
            pInfoList.addAll(processInfoStat);
        }
        list.setProcessInfoList(pInfoList);
        return Response.ok(list).build();
    }
    /*
     * Returns statistics specific to activity.
     */
    @GET
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/{appName}/{appVersion}/activitystat")
    public Response getActivityInstrumentationStatisticsForApp(@PathParam("appName") String appName,
                                                              @PathParam("appVersion") String appVersion,
                                                              @QueryParam("processName") String processName) 
                                                                  throws Exception 
    {
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }
        
        // A missing processName is passed on as null; only a blank one is rejected.
        if (processName != null && processName.trim().isEmpty()) 
        {
            throw new NotFoundException(processName);
        }
        
        ActivityInfoList list = new ActivityInfoList();
        
        ProcessInstrumentationStatisticsProviderCollector statisticsProviderCollector = 
            providers.getContextResolver(ProcessInstrumentationStatisticsProviderCollector.class, 
                                         MediaType.APPLICATION_JSON_TYPE).getContext(ProcessInstrumentationStatisticsProviderCollector.class);
        
        if ((statisticsProviderCollector == null) || statisticsProviderCollector.getProviders().isEmpty()) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // This local list shadows the injected providers field for the rest of the method, so
        // later uses of the name refer to the statistics providers.
        List<ProcessInstrumentationStatisticsProvider> providers =  statisticsProviderCollector.getProviders();
        Collection<ActivityInfo> pInfoList = new ArrayList<ActivityInfo>();  
        
        // Activity statistics from every provider are appended into one collection, in provider
        // order.
        for (ProcessInstrumentationStatisticsProvider provider : providers) 
        {            
            Collection<ActivityInfo> activityInfoStat = provider.getActivityStatistics(processName);
            pInfoList.addAll(activityInfoStat);
        }
        
        list.setActivityInfoList(pInfoList);
        return Response.ok(list).build();
    }
    /*
     * Start the execution stat collection for the given application.
     */
    @POST
    @Path("/{appName}/{appVersion}/executionstat")
    public void startExecutionStatCollectionForApp(@PathParam("appName") String appName,
                                                  @PathParam("appVersion") String appVersion,
                                                  @QueryParam("entity") String entityName,
                                                  @QueryParam("activityname") String activityName,
                                                  @QueryParam("processname") String processName) 
                                                      throws Exception 
    {
        // Missing path or entity values give 404 with a fixed label as message, not the empty
        // value itself.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Version");
        }
        
        // The entity selects which factory PID the configuration belongs to, so it is mandatory.
        if (entityName == null || entityName.trim().isEmpty()) 
        {
            throw new NotFoundException("Entity Name");
        }
        
        // A blank activity name becomes the app-wide marker; a real activity name is only accepted
        // for the activity and transition entities.
        if (activityName == null || activityName.trim().isEmpty()) 
        {
            activityName = DEFAULT_VALUE;
        }
        else 
        {
            // Naming an activity together with entity "process" is rejected with
            // NotAllowedException, which maps to 405.
            if ("process".equalsIgnoreCase(entityName))
            {
                throw new NotAllowedException("Activity name is not a valid argument for processinstance .");
            }
        }
        
        // A blank process name likewise becomes the app-wide marker.
        if (processName == null || processName.trim().isEmpty()) 
        {
            processName = DEFAULT_VALUE;
        }

        // Entity matching ignores case, so "Process" and "PROCESS" both select the process factory
        // PID; any other entity is rejected with 405.
        String serviceType = null;
        if ("process".equalsIgnoreCase(entityName))
        {
            serviceType = PROCESSEXECUTION_FACTORY_ID;
        }
        else if ("activity".equalsIgnoreCase(entityName))
        {
            serviceType = ACTIVITYEXECUTION_FACTORY_ID;
        }
        else if("transition".equalsIgnoreCase(entityName))
        {
            serviceType = TRANSITIONEXECUTION_FACTORY_ID;
        }
        else{
            throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
        }
            
        // ConfigurationAdmin is resolved only after all inputs are validated, so bad input never
        // reports 503.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // The filter selects configurations of this factory for the same app and version whose
        // processName is either the requested one or the marker, and likewise for activityName.
        // With process "P1" and the marker as activity, an existing app-wide configuration also
        // matches, so no narrower one is added.
        String filter = 
            new StringBuilder().append("(&(service.factoryPid=")
                               .append(serviceType).append(")(")
                               .append("appName")
                               .append("=")
                               .append(escapeFilterValue(appName)).append(")(")
                               .append("appVersion")
                               .append("=")
                               .append(escapeFilterValue(appVersion)).append(")")
                               .append("(|").append("(")
                               .append("processName")
                               .append("=")
                               .append(escapeFilterValue(processName)).append(")")
                               .append("(").append("processName")
                               .append("=").append(DEFAULT_VALUE).append(")")
                               .append(")").append("(|")
                               .append("( ").append("activityName")
                               .append("=")
                               .append(escapeFilterValue(activityName)).append(")")
                               .append("(")
                               .append("activityName")
                               .append("=")
                               .append(DEFAULT_VALUE).append(")").append(")")
                               .append(")").toString();

        // The code treats a null result as "no matching configuration"; a non-null array means
        // collection is already covered and the request changes nothing.
        org.osgi.service.cm.Configuration[] configurations =
            Utils.getFactoryConfiguration(configAdmin, filter);

        if (configurations == null) 
        { // no existing configuration found, create it
            // A null location is passed when creating the factory configuration, so it is not tied
            // to a particular bundle location by this call.
            org.osgi.service.cm.Configuration configuration = 
                configAdmin.createFactoryConfiguration(serviceType, null);
            // A freshly created configuration may have no properties yet; an empty Hashtable is
            // used in that case.
            Dictionary<String, Object> config = configuration.getProperties();
            if (config == null)
            { 
                config = new Hashtable<String, Object>();
            }
            
            // The stored properties are exactly the attributes the lookup filters test, so later
            // start, stop and status requests can find this configuration again.
            config.put("appName", appName);
            config.put("appVersion", appVersion);
            config.put("activityName", activityName);
            config.put("processName", processName);
            
            // update() stores the properties; creation alone does not publish them.
            configuration.update(config);
        }
    }
    /*
     * Stop the execution stat collection for the given application.
     */
    @DELETE
    @Path("/{appName}/{appVersion}/executionstat")
    public void stopExecutionStatCollectionForApp(@PathParam("appName") String appName,
                                                    @PathParam("appVersion") String appVersion,
                                                    @QueryParam("entity") String entityName,
                                                    @QueryParam("activityname") String activityName,
                                                    @QueryParam("processname") String processName) 
                                                        throws Exception 
    {
        // Blank inputs give 404 before any lookup, as in the start endpoint.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }
        
        if (entityName == null || entityName.trim().isEmpty()) 
        {
            throw new NotFoundException("Entity Name");
        }
        
        // Blank names are normalised to the marker with the same rules as the start endpoint, so a
        // start/stop pair with the same arguments addresses the same configuration.
        if (activityName == null || activityName.trim().isEmpty()) 
        {
            activityName = DEFAULT_VALUE;
        }
        else 
        {
            if ("process".equalsIgnoreCase(entityName))
            {
                throw new NotAllowedException("Activity name is not a valid argument for processinstance .");
            }
        }
    
        if (processName == null || processName.trim().isEmpty()) 
        {
            processName = DEFAULT_VALUE;
        }
         
        // Entity is mapped to its factory PID exactly as in the start endpoint.
        String serviceType = null;
        if ("process".equalsIgnoreCase(entityName))
        {
            serviceType = PROCESSEXECUTION_FACTORY_ID;
        }
        else if ("activity".equalsIgnoreCase(entityName))
        {
            serviceType = ACTIVITYEXECUTION_FACTORY_ID;
        }
        else if("transition".equalsIgnoreCase(entityName))
        {
            serviceType = TRANSITIONEXECUTION_FACTORY_ID;
        }
        else{
            throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
        }
        
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Unlike the start filter, processName and activityName must equal the given values
        // exactly; stopping with defaults removes only app-wide configurations, while one created
        // for process "P1" needs processname=P1 to be removed.
        String filter = 
            new StringBuilder().append("(&(service.factoryPid=")
                               .append(serviceType)
                               .append(")(")
                               .append("appName")
                               .append("=").append(escapeFilterValue(appName)).append(")(").append("appVersion")
                               .append("=")
                               .append(escapeFilterValue(appVersion)).append(")")
                               .append("(").append("processName").append("=")
                               .append(escapeFilterValue(processName)).append(")")
                               .append("( ").append("activityName").append("=").append(escapeFilterValue(activityName)).append(")")
                               .append(")").toString();

        // Every configuration matching the filter is deleted, so duplicates with identical
        // properties are all removed.
        org.osgi.service.cm.Configuration[] configuration =
            Utils.getFactoryConfiguration(configAdmin, filter);
        
        if (configuration != null) 
        { // configuration found, delete it
            for (org.osgi.service.cm.Configuration config : configuration) 
            {
                config.delete();
            }
        }
    }

    /*
     * Start the instrumentation stat collection for the given application.
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/{appName}/{appVersion}/instrumentationstat")
    public void startInstrumentationStatCollectionForApp(@PathParam("appName") String appName,
                                                         @PathParam("appVersion") String appVersion,
                                                         @QueryParam("processname") String processName) 
                                                             throws Exception 
    {
        // Blank application name or version gives 404.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }
        
        // Without a process name the instrumentation applies to the whole application through the
        // marker value.
        if (processName == null || processName.trim().isEmpty()) 
        {
            processName = DEFAULT_VALUE;
        }
        
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Matches instrumentation configurations of this app and version for the given process or
        // for the whole app; an existing app-wide entry therefore makes a per-process start a
        // no-op.
        String filter = 
            new StringBuilder().append("(&(service.factoryPid=")
                               .append(INSTRUMENTATION_FACTORY_ID)
                               .append(")(")
                               .append("appName").append("=").append(escapeFilterValue(appName)).append(")(")
                               .append("appVersion").append("=").append(escapeFilterValue(appVersion))
                               .append(")(|")
                               .append("(")
                               .append("processName")
                               .append("=")
                               .append(escapeFilterValue(processName))
                               .append(")(")
                               .append("processName")
                               .append("=")
                               .append(DEFAULT_VALUE)
                               .append(")))").toString();
        org.osgi.service.cm.Configuration[] configurations =
            Utils.getFactoryConfiguration(configAdmin, filter);

        // Only when nothing matches is a new instrumentation configuration created.
        if (configurations == null) 
        { // no existing configuration found, create it
            org.osgi.service.cm.Configuration configuration = 
                configAdmin.createFactoryConfiguration(INSTRUMENTATION_FACTORY_ID, null);
            Dictionary<String, Object> config = configuration.getProperties();
            if (config == null)
            { 
                config = new Hashtable<String, Object>();
            }
            // No activityName is stored, since instrumentation configurations are keyed only by
            // app, version and process.
            config.put("appName", appName);
            config.put("appVersion", appVersion);
            config.put("processName", processName);
            configuration.update(config);
        }
    }
    /*
     * Stop the instrumentation stat collection for the given application.
     */
    @DELETE
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/{appName}/{appVersion}/instrumentationstat")
    public void stopInstrumentationStatCollectionForApp(@PathParam("appName") String appName,
                                                         @PathParam("appVersion") String appVersion,
                                                         @QueryParam("processname") String processName) 
                                                             throws Exception 
    {
        // Blank application name or version gives 404.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }
        
        if (processName == null || processName.trim().isEmpty()) 
        {
            // A blank process name targets the app-wide configuration through the marker.
            processName = DEFAULT_VALUE;
        }
        
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Exact match on processName, so only the configuration with that precise process value
        // (or the marker) is removed.
        String filter = 
            new StringBuilder().append("(&(service.factoryPid=")
                               .append(INSTRUMENTATION_FACTORY_ID)
                               .append(")(")
                               .append("appName").append("=").append(escapeFilterValue(appName)).append(")(")
                               .append("appVersion").append("=").append(escapeFilterValue(appVersion)).append(")(")
                               .append("processName")
                               .append("=")
                               .append(escapeFilterValue(processName))
                               .append("))").toString();
        org.osgi.service.cm.Configuration[] configuration =
            Utils.getFactoryConfiguration(configAdmin, filter);
        
        // A null result means nothing to stop and the request still succeeds.
        if (configuration != null) 
        { // configuration found, delete it
            for (org.osgi.service.cm.Configuration config : configuration) 
            {
                config.delete();
            }
        }
    }
    /*
     * Lists the active process instances of the given application.
     */
    @GET
    @Path("/{appName}/activeprocessinstances")
    public Response getRunningProcesseInstancesDetailForApp(@PathParam("appName") String appName, 
                                                            @QueryParam("appVersion") String appVersion, 
	     					        @QueryParam("processName") String processName) throws Exception 
    {
        // The engine statistics manager supplies the active process instances; without it the
        // request fails with 503.
        ContextResolver<BWEngineStatisticsManager> contextResolver = 
            providers.getContextResolver(BWEngineStatisticsManager.class, MediaType.APPLICATION_JSON_TYPE);
        
        BWEngineStatisticsManager statManagerService = contextResolver.getContext(BWEngineStatisticsManager.class);
        
        if (statManagerService == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        ProcessInstanceInfoList list = new ProcessInstanceInfoList();
        // appVersion and processName are optional query parameters and are passed through as
        // given, including null; how null narrows the search is up to the statistics manager.
        Collection<ProcessInstanceInfo> pInfoList = 
            statManagerService.getActiveProcesseInstancesForProcess(appName, appVersion, processName);
		
        list.setProcessInfoList(pInfoList);
        return Response.ok(list).build();
    }
    /*
     * Indicates if the instrumentation of the given application is enabled or not.
     */
    @GET
    @Path("/{appName}/{appVersion}/instrumentationstat")
    public Response getInstrumentationStatCollectionEnabledForApp(@PathParam("appName") String appName,
                                                                   @PathParam("appVersion") String appVersion,
                                                                   @QueryParam("processname") String processName) 
                                                                       throws Exception 
    {
        // The answer stays false unless a matching configuration is found.
        boolean enabled = false;
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException(appName);
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException(appVersion);
        }
        
        // processName is normalised but not part of the filter below, so the answer depends only
        // on application name and version.
        if (processName == null || processName.trim().isEmpty()) 
        {
            processName = DEFAULT_VALUE;
        }
        
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Any instrumentation configuration for this application and version counts, whether
        // app-wide or for a single process.
        String filter = "(&(service.factoryPid=" + INSTRUMENTATION_FACTORY_ID + ")(" + 
                        "appName" + "=" + escapeFilterValue(appName) + ")(" +
                        "appVersion" + "=" + escapeFilterValue(appVersion) + "))";
               
        org.osgi.service.cm.Configuration[] configurations =
            Utils.getFactoryConfiguration(configAdmin, filter);

        // A non-null array is taken as "enabled"; its contents are not inspected.
        if (configurations != null) 
        { 
           enabled = true;
        }
        
        // The boolean itself is the response entity.
        return Response.ok(enabled).build();
    }
    /*
     * Indicates if the execution stat collection of the given application is enabled or not.
     */
    @GET
    @Path("/{appName}/{appVersion}/executionstat")
    public Response getExecutionStatCollectionEnabledForApp(@PathParam("appName") String appName,
                                                             @PathParam("appVersion") String appVersion,
                                                             @QueryParam("entity") String entityName,
                                                             @QueryParam("activityname") String activityName,
                                                             @QueryParam("processname") String processName) 
                                                                 throws Exception 
    {
        // The answer stays false unless a matching configuration is found.
        boolean enabled = false;
        
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Version");
        }
        
        if (entityName == null || entityName.trim().isEmpty()) 
        {
            throw new NotFoundException("Entity Name");
        }
        
        // Only a null activity name is replaced here, and only for entity "activity"; neither name
        // is part of the filter below.
        if ("activity".equalsIgnoreCase(entityName) && activityName == null) 
        {
                activityName = DEFAULT_VALUE;
        }
        
        if (processName == null || processName.trim().isEmpty()) 
        {
            processName = DEFAULT_VALUE;
        }
        
        // Entity maps to a factory PID as elsewhere; an unknown entity is rejected with 405.
        String serviceType = null;
        if ("process".equalsIgnoreCase(entityName))
        {
            serviceType = PROCESSEXECUTION_FACTORY_ID;
        }
        else if ("activity".equalsIgnoreCase(entityName))
        {
            serviceType = ACTIVITYEXECUTION_FACTORY_ID;
        }
        else if("transition".equalsIgnoreCase(entityName))
        {
            serviceType = TRANSITIONEXECUTION_FACTORY_ID;
        }
        else{
            throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
        }
        
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Any configuration of the selected factory for this app and version counts as enabled,
        // whatever process or activity it names.
        String filter = "(&(service.factoryPid=" + serviceType + ")(" + 
                        "appName" + "=" + escapeFilterValue(appName) + ")(" +
                        "appVersion" + "=" + escapeFilterValue(appVersion) + "))";
               
        org.osgi.service.cm.Configuration[] configurations =
            Utils.getFactoryConfiguration(configAdmin, filter);

        if (configurations != null) 
        { 
           enabled = true;
        }
        
        return Response.ok(enabled).build();
    }
    /*
     * Lists the currently active process instances.
     */
    @GET
    @Path("/runningprocessinstancesdetail")
    public Response getRunningProcesseInstancesDetailForAllApps() throws Exception 
    {
        // Same lookup as the per-app variant; without the statistics manager the request fails
        // with 503.
        ContextResolver<BWEngineStatisticsManager> contextResolver = 
            providers.getContextResolver(BWEngineStatisticsManager.class, MediaType.APPLICATION_JSON_TYPE);
        
        BWEngineStatisticsManager statManagerService = contextResolver.getContext(BWEngineStatisticsManager.class);
        
        if (statManagerService == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        ProcessInstanceInfoList list = new ProcessInstanceInfoList();
        // Passing null for application, version and process asks the statistics manager for active
        // instances without those restrictions.
        Collection<ProcessInstanceInfo> pInfoList = statManagerService.getActiveProcesseInstancesForProcess(null, null, null);
        list.setProcessInfoList(pInfoList);
        return Response.ok(list).build();
    }
    /*
     * Start the execution stat collection for all applications on the node.
     */
    @POST
    @Path("/executionstat")
    public void startExecutionStatCollectionForAllApps(@QueryParam("entity") String entityName) 
                                                           throws Exception 
    {
        // Entity is mandatory and selects the factory PID; unknown values give 405.
        if (entityName == null || entityName.trim().isEmpty()) 
        {
            throw new NotFoundException("Entity Name");
        }
        
        String serviceType = null;
        if ("process".equalsIgnoreCase(entityName))
        {
            serviceType = PROCESSEXECUTION_FACTORY_ID;
        }
        else if ("activity".equalsIgnoreCase(entityName))
        {
            serviceType = ACTIVITYEXECUTION_FACTORY_ID;
        }
        else if("transition".equalsIgnoreCase(entityName))
        {
            serviceType = TRANSITIONEXECUTION_FACTORY_ID;
        }
        else{
            throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
        }
        
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // A failure to list applications, including the 404 thrown when none are deployed, is
        // swallowed and treated as an empty list, so the request succeeds and creates nothing.
        List<Application> applications = null;
        try 
        {
            applications = getApplicationsOnAppNode();
        } 
        catch (Exception e)
        {
            applications = Collections.emptyList();
        }

        for (Application app : applications) 
        {
            // Application names and versions are inserted into this filter as they are, without
            // escapeFilterValue, unlike the per-app endpoints.
            String filter = "(&(service.factoryPid=" + serviceType + ")(" + 
                            "appName" + "=" + app.getName() + ")(" +
                            "appVersion" + "=" + app.getVersion() + "))";
            
            org.osgi.service.cm.Configuration[] configurations =
                            Utils.getFactoryConfiguration(configAdmin, filter);

            // Only applications without any configuration of this factory for their name and
            // version get a new app-wide one; already enabled applications are left unchanged.
            if (configurations == null) 
            { // no existing configuration found, create it
                org.osgi.service.cm.Configuration configuration = 
                    configAdmin.createFactoryConfiguration(serviceType, null);
                Dictionary<String, Object> config = configuration.getProperties();
                if (config == null)
                { 
                    config = new Hashtable<String, Object>();
                }
                // Both process and activity are set to the marker, making each created
                // configuration app-wide.
                config.put("appName", app.getName());
                config.put("appVersion", app.getVersion());
                config.put("activityName", DEFAULT_VALUE);
                config.put("processName", DEFAULT_VALUE);
                configuration.update(config);
            }
        }
    }
    /*
     * Stop the execution stat collection for all applications.
     */
    @DELETE
    @Path("/executionstat")
    public void stopExecutionStatCollectionForAllApps(@QueryParam("entity") String entityName) 
                                                          throws Exception 
    {
        // Entity is mandatory and selects the factory PID; unknown values give 405.
        if (entityName == null || entityName.trim().isEmpty()) 
        {
            throw new NotFoundException("Entity Name");
        }
             
        String serviceType = null;
        if ("process".equalsIgnoreCase(entityName))
        {
            serviceType = PROCESSEXECUTION_FACTORY_ID;
        }
        else if ("activity".equalsIgnoreCase(entityName))
        {
            serviceType = ACTIVITYEXECUTION_FACTORY_ID;
        }
        else if("transition".equalsIgnoreCase(entityName))
        {
            serviceType = TRANSITIONEXECUTION_FACTORY_ID;
        }
        else{
            throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
        }
        
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // appName=* and appVersion=* are presence tests, so every configuration of this factory
        // that carries both properties is selected, including per-process ones created by the
        // per-app endpoints.
        String filter = "(&(service.factoryPid=" + serviceType + ")(" + 
                        "appName" + "=*)(" +
                        "appVersion" + "=*))";
               
        org.osgi.service.cm.Configuration[] configuration =
            Utils.getFactoryConfiguration(configAdmin, filter);

        // All selected configurations are deleted; none found means the request succeeds without
        // change.
        if (configuration != null) 
        { 
           // configuration found, delete it
           for (org.osgi.service.cm.Configuration config : configuration) 
           {
               config.delete();
           }
        }
    }
    /*
     * Start the instrumentation stat collection for all applications on the node.
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/instrumentationstat")
    public void startInstrumentationStatCollectionForAllApps() throws Exception 
    {
        // ConfigurationAdmin is required before anything else, so its absence gives 503.
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // As with execution stats, an empty or unreadable application list is turned into an empty
        // list and the request succeeds without creating anything.
        List<Application> applications = null;
        try 
        {
            applications = getApplicationsOnAppNode();
        } 
        catch (Exception e) 
        {
            applications = Collections.emptyList();
        }

        for (Application app : applications) 
        {
            // Looks for any instrumentation configuration for this app and version; names are
            // inserted without escaping.
            String filter = "(&(service.factoryPid=" + INSTRUMENTATION_FACTORY_ID + ")(" + 
                            "appName" + "=" + app.getName() + ")(" +
                            "appVersion" + "=" + app.getVersion() + "))";
            org.osgi.service.cm.Configuration[] configurations =
                Utils.getFactoryConfiguration(configAdmin, filter);

            // Applications already covered by any instrumentation configuration are skipped; the
            // rest get an app-wide one.
            if (configurations == null) 
            { // no existing configuration found, create it
                org.osgi.service.cm.Configuration configuration = 
                    configAdmin.createFactoryConfiguration(INSTRUMENTATION_FACTORY_ID, null);
                Dictionary<String, Object> config = configuration.getProperties();
                if (config == null)
                { 
                    config = new Hashtable<String, Object>();
                }
                config.put("appName", app.getName());
                config.put("appVersion", app.getVersion());
                config.put("processName", DEFAULT_VALUE);
                configuration.update(config);
            }
        }
    }
    /*
     * Stop the instrumentation stat collection for all applications.
     */
    @DELETE
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/instrumentationstat")
    public void stopInstrumentationStatCollectionForAllApps() throws Exception 
    {
        // ConfigurationAdmin is required; its absence gives 503.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Presence tests on both keys select every instrumentation configuration for any
        // application, which are then all deleted.
        String filter = "(&(service.factoryPid=" + INSTRUMENTATION_FACTORY_ID + ")(" + 
                        "appName" + "=*)(" +
                        "appVersion" + "=*))";
               
        org.osgi.service.cm.Configuration[] configuration =
            Utils.getFactoryConfiguration(configAdmin, filter);

        if (configuration != null) 
        {
           for (org.osgi.service.cm.Configuration config : configuration) 
           {
                config.delete();
           }
        }
    }
    
    
    
    /*
     * To get the running jobs count of all apps on the node. 
     * 
     */
    @GET
    @Path("/runningjobscount")
    public Response getRunningJobsCountForAllApps() throws Exception 
    {
        // The metrics provider is resolved first, so its absence gives 503 before the applications
        // are listed.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // A long accumulator; per-app counts are summed without overflow checks.
        long count = 0;
        // Unlike the start endpoints, the exception from listing applications is not caught here,
        // so an empty node answers 404.
        List<Application> applications = getApplicationsOnAppNode();
        for (Application app : applications) 
        {
            // Each deployed application contributes its running-jobs count regardless of its
            // runtime state.
            count += metricsProvider.getRunningJobsCount(app.getName(), app.getVersion());
        }

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get the created jobs count of all apps on the node.
     * 
     */
    @GET
    @Path("/createdjobscount")
    public Response getCreatedJobsCountForAllApps() throws Exception 
    {
        // Same summing pattern as the running-jobs total, over created-jobs counts.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Sum of created jobs across every deployed application; with no applications the listing
        // throws 404 instead of returning "0".
        long count = 0;
        List<Application> applications = getApplicationsOnAppNode();
        for (Application app : applications) 
        {
            count += metricsProvider.getCreatedJobsCount(app.getName(), app.getVersion());
        }

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get the cancelled jobs count of all apps on the node. 
     * 
     */
    @GET
    @Path("/cancelledjobscount")
    public Response getCancelledJobsCountForAllApps() throws Exception 
    {
        // Same summing pattern, over cancelled-jobs counts.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Sum of cancelled jobs across every deployed application.
        long count = 0;
        List<Application> applications = getApplicationsOnAppNode();
        for (Application app : applications) 
        {
            count += metricsProvider.getCancelledJobsCount(app.getName(), app.getVersion());
        }

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get the faulted jobs count of all apps on the node. 
     * 
     */
    @GET
    @Path("/faultedjobscount")
    public Response getFaultedJobsCountForAllApps() throws Exception 
    {
        // Same summing pattern, over faulted-jobs counts.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Sum of faulted jobs across every deployed application.
        long count = 0;
        List<Application> applications = getApplicationsOnAppNode();
        for (Application app : applications) 
        {
            count += metricsProvider.getFaultedJobsCount(app.getName(), app.getVersion());
        }

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get the scheduled jobs count of all apps on the node.
     * 
     */
    @GET
    @Path("/scheduledjobscount")
    public Response getScheduledJobsCountForAllApps() throws Exception 
    {
        // Same summing pattern, over scheduled-jobs counts.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // Sum of scheduled jobs across every deployed application.
        long count = 0;
        List<Application> applications = getApplicationsOnAppNode();
        for (Application app : applications) 
        {
            count += metricsProvider.getScheduledJobsCount(app.getName(), app.getVersion());
        }

        return Response.ok(Long.toString(count)).build();
    }
    
    /*
     * To get the scheduled plus pagedout jobs count of all apps on the node.
     * 
     */
    @GET
    @Path("/pagedoutjobscount")
    public Response getPagedoutJobsCountForAllApps() throws Exception 
    {
        // This total combines two metrics per application, unlike the per-app paged-out endpoint.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        long count = 0;
        List<Application> applications = getApplicationsOnAppNode();
        for (Application app : applications) 
        {
            // Both counts are added for every application: apps with (2 scheduled, 3 paged out)
            // and (1, 0) give 2+3+1+0 = "6".
            count += metricsProvider.getScheduledJobsCount(app.getName(), app.getVersion());
            count += metricsProvider.getPagedoutJobsCount(app.getName(), app.getVersion());
        }

        return Response.ok(Long.toString(count)).build();
    }
    /*
     * To get all job counts of all apps on the node.
     * 
     */
    @GET
    @Path("/jobscount")
    public Response getJobsCountForAllApps() throws Exception 
    {
        // The combined job counts for all applications come from a single provider call, without
        // listing applications here.
        ContextResolver<AppNodeMetricsProvider> contextResolver =
            providers.getContextResolver(AppNodeMetricsProvider.class, MediaType.APPLICATION_JSON_TYPE);
        AppNodeMetricsProvider metricsProvider = contextResolver.getContext(AppNodeMetricsProvider.class);
        
        if (metricsProvider == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // The provider's result object is serialised as JSON, not converted to a string.
        return Response.ok(metricsProvider.getJobsCountForAllApp()).build();
    }
    /**
     * Builds DTOs for every deployed application and keeps only those whose state string equals
     * the Running enum constant's name; throws 404 when none are running and 503 without a
     * deployment service.
     */
    private List<Application> getRunningApplicationsOnAppNode() throws Exception 
    {
        List<Application> result = new ArrayList<Application>();
        
        ContextResolver<DeploymentAdmin> contextResolver =
            providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if (admin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        for (ApplicationAdmin aa : admin.getApplicationAdmins()) 
        {
            Application appExt = aa.toDTO();
            // The comparison is on strings, the state held in the DTO against the enum constant's
            // name, so a state with different spelling or case is not treated as running.
            if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(appExt.getState().getState())) 
            {
                result.add(appExt);
            }
        }

        // An empty result is signalled by exception rather than by an empty list.
        if (result.isEmpty())
        {
            throw new NotFoundException("No matching application found. Check if application is running.");
        }
            
        return result;
    }
   
    
    /**
     * Returns a DTO for every deployed application whatever its state; throws 503 without a
     * deployment service and 404 when nothing is deployed, which several callers catch and turn
     * into an empty list.
     */
    private List<Application> getApplicationsOnAppNode() throws Exception 
    {
        List<Application> result = new ArrayList<Application>();
        
        ContextResolver<DeploymentAdmin> contextResolver =
            providers.getContextResolver(DeploymentAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        DeploymentAdmin admin = contextResolver.getContext(DeploymentAdmin.class);
        if (admin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // toDTO() is called for each admin, so the returned list holds snapshots taken at call
        // time.
        for (ApplicationAdmin aa : admin.getApplicationAdmins()) 
        {
            Application appExt = aa.toDTO();
            result.add(appExt);
        }

        // Callers that sum counts let this 404 through, while the start and status endpoints catch
        // it.
        if (result.isEmpty())
        {
            throw new NotFoundException("No matching application found. Check if application is running.");
        }
            
        return result;
    }
    /*
     * Indicates if the instrumentation of all applications available on the node is enabled or not.
     */
    @GET
    @Path("/instrumentationstat")
    public Response getInstrumentationStatCollectionEnabledForAllApps() throws Exception 
    {
        // Stays false unless every listed application is found enabled.
        boolean enabled = false;
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // A listing failure becomes an empty list, which makes the result false.
        List<Application> applications = null;
        try 
        {
            applications = getApplicationsOnAppNode();
        } 
        catch (Exception e)
        {
            applications = Collections.emptyList();
        }
        
        // Counts the applications that have at least one instrumentation configuration.
        int enabledAppNum = 0;
        for (Application app : applications) 
        {
            String appName = app.getName(); 
            String appVersion = app.getVersion();

            // Application name and version are inserted without escaping; any instrumentation
            // configuration for that pair counts.
            String filter = "(&(service.factoryPid=" + INSTRUMENTATION_FACTORY_ID + ")(" + 
                            "appName" + "=" + appName + ")(" +
                            "appVersion" + "=" + appVersion + "))";
                    
           
            org.osgi.service.cm.Configuration[] configurations =
                Utils.getFactoryConfiguration(configAdmin, filter);
               
            if (configurations != null) 
            { 
               enabledAppNum++;
            }
        }
        
        // True only when every application is enabled: with 3 applications and 3 enabled it is
        // true, with 2 of 3 or with 0 applications it stays false.
        if (applications.size() > 0 && enabledAppNum > 0)
        {
            enabled = applications.size() == enabledAppNum;
        } 
        
        return Response.ok(enabled).build();
    }
    /*
     * Indicates if the execution stat collection of all applications available on the node is enabled or not.
     */
    @GET
    @Path("/executionstat")
    public Response getExecutionStatCollectionEnabledForAllApps(@QueryParam("entity") String entityName) 
                                                                    throws Exception 
    {
        // Stays false unless every listed application is found enabled.
        boolean enabled = false;
        if (entityName == null || entityName.trim().isEmpty()) 
        {
            throw new NotFoundException("Entity Name");
        }
        
        // Entity maps to its factory PID exactly as in the other execution-stat endpoints.
        String serviceType = null;
        if ("process".equalsIgnoreCase(entityName))
        {
            serviceType = PROCESSEXECUTION_FACTORY_ID;
        }
        else if ("activity".equalsIgnoreCase(entityName))
        {
            serviceType = ACTIVITYEXECUTION_FACTORY_ID;
        }
        else if("transition".equalsIgnoreCase(entityName))
        {
            serviceType = TRANSITIONEXECUTION_FACTORY_ID;
        }
        else
        {
            throw new NotAllowedException("Entity name is not valid. The valid names are [process | activity]");
        }
        
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        
        // A listing failure becomes an empty list, which makes the result false.
        List<Application> applications = null;
        try 
        {
            applications = getApplicationsOnAppNode();
        } 
        catch (Exception e) 
        {
            applications = Collections.emptyList();
        }
        
        // Counts applications with at least one configuration of the chosen execution factory.
        int enabledAppNum = 0;
        for (Application app : applications) 
        {
            String appName = app.getName(); 
            String appVersion = app.getVersion();

            String filter = "(&(service.factoryPid=" + serviceType + ")(" + 
                            "appName" + "=" + appName + ")(" +
                            "appVersion" + "=" + appVersion + "))";
                    
           
            org.osgi.service.cm.Configuration[] configurations =
                Utils.getFactoryConfiguration(configAdmin, filter);
               
            if (configurations != null) 
            { 
               enabledAppNum++;
            }
        }
        
        // Same all-or-nothing rule as instrumentation: true only if every application is enabled,
        // false for an empty node.
        if (applications.size() > 0 && enabledAppNum > 0)
        {
            enabled = applications.size() == enabledAppNum;
        } 
        
        return Response.ok(enabled).build();
    }
   
    /**
     * Gets system information.
     */
    @GET
    @Path("/systemprocessinfo")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getFrameworkSystemProcessInformation()
    {
        // System process information comes from a static utility; any Throwable, errors included,
        // is turned into 503 carrying the throwable's message.
        try 
        {
            com.tibco.bw.thor.management.model.domain.SystemProcessInfo info = 
                 com.tibco.bw.thor.management.common.SigarUtil.getSystemProcessInfo();
            return Response.ok(info).build();
        }
        catch (Throwable t)
        {
            // The message is logged at error level without the stack trace.
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to retrieve system process info: {}", t.getMessage());
            }
            throw new WebApplicationException(t.getMessage(), Response.Status.SERVICE_UNAVAILABLE);
        }
    }
            
    @POST
    @Path("/statisticsdetails")
    @Produces(MediaType.APPLICATION_JSON)
    public Response setStatisticsDetails(@QueryParam("host") String host,
                                         @QueryParam("port") String port,
                                         @QueryParam("context") String context)
    {
        // Each validation failure throws inside the try, so every bad input ends in the catch
        // below and is answered with 503, not 400.
        try 
        {
            // Host is only checked for null; an empty host string passes.
            if (host == null) 
            {
                throw new IllegalArgumentException("host must not be null");
            }
            
            // A null or non-numeric port makes parseInt throw NumberFormatException, which the
            // catch below turns into 503.
            int p = Integer.parseInt(port);
            
            // A non-short-circuit OR of two tests, same result as ||: valid ports are 1 to 65535,
            // so "0" and "70000" are rejected while "8080" passes.
            if (p <= 0 | p > 65535)
            {
                throw new IllegalArgumentException("invalid port number");
            }
            
            if (context == null) 
            {
                throw new IllegalArgumentException("context must not be null");
            }
            
            // The values are stored in the RESTConfig instance returned by get(); all three are
            // checked before this call, so nothing is stored on invalid input.
            RESTConfig.get().setRESTConfig(host, p, context);
            return Response.ok().build();
        }
        catch (Throwable t)
        {
            // Logs only the message; the same message becomes the 503 entity.
            if (logger.isErrorEnabled()) 
            {
                logger.error("Failed to set stats REST details: {}", t.getMessage());
            }
            throw new WebApplicationException(t.getMessage(), Response.Status.SERVICE_UNAVAILABLE);
        }
    }
    
    @POST
    @Path("/enableopentracing")
    public Response enableOpenTracing() throws Exception {
        // ConfigurationAdmin is resolved only so that its absence yields 503; the tracing switch
        // itself goes through TracingHelper.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
            ConfigurationAdmin configAdmin =
                contextResolver.getContext(ConfigurationAdmin.class);
            if (configAdmin == null) {
              
                throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
            }
            // Boxed true passed to the static setter, which turns tracing on for the process.
            Boolean enabled = true;
            try {
            	TracingHelper.setOpenTracingEnabled(enabled);
                if (logger.isInfoEnabled()) 
				{
                    logger.info("enable open tracing ");
                }
            } catch (Exception e) {
                // The failure response depends on log level: with debug logging on, the exception
                // is logged and 400 is returned with its message; otherwise it is wrapped into a
                // 500.
                if (logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to enable open tracing.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e,Response.Status.INTERNAL_SERVER_ERROR);
            }
            // Success returns 204 with no body.
            return Response.noContent().build();
    }
    
    @GET
    @Path("/isopentracingenabled")
    public Response isOpenTracingEnabled() throws Exception {
        // ConfigurationAdmin is resolved only to decide between 503 and a normal answer.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
            ConfigurationAdmin configAdmin =
                contextResolver.getContext(ConfigurationAdmin.class);
            if (configAdmin == null) {
                throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
            }
            // Defaults to false; replaced by TracingHelper's answer when the call succeeds.
            Boolean isOpenTracingEnabled = false;
            try {
            	isOpenTracingEnabled = TracingHelper.isOpenTracingEnabled();
                if(logger.isInfoEnabled()) 
                {
                    logger.info("open tracing status:"+isOpenTracingEnabled);
                }
            } catch(Exception e) {
                // As in the enable endpoint, debug logging decides between a 400 with message and
                // a 500.
                if(logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to get status of open tracing.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
            }
            // The flag itself is the JSON response entity.
            return Response.ok(isOpenTracingEnabled).build();
    }
    
    @DELETE
    @Path("/disableopentracing")
    public Response disableOpenTracing() throws Exception {
        // ConfigurationAdmin serves only as an availability check; its absence gives 503.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
            ConfigurationAdmin configAdmin =
                contextResolver.getContext(ConfigurationAdmin.class);
            if (configAdmin == null) {
                throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
            }
            // Boxed false passed to the same static setter used by the enable endpoint.
            Boolean disabled = false;
            try {
            	TracingHelper.setOpenTracingEnabled(disabled);
                if(logger.isInfoEnabled()) 
                {
                    logger.info("disable open tracing ");
                }
            } catch(Exception e) {
                // Debug logging decides between a 400 with message and a 500.
                if(logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to disable open tracing.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
            }
            return Response.noContent().build();
    }

    @POST
    @Path("/enableinputoutputdataforauditevents")
    public Response enableInputOutputDataForAuditEvents() throws Exception {
        // ConfigurationAdmin serves only as an availability check before changing the audit flag.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin =
                contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) {
                throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
            }
            Boolean enabled = true;
        try {
        	// Static setter that controls whether input and output data are published with audit
        	// events, here turned on for the whole runtime.
        	BxExtAuditHelperImpl.setPublishInputOutput(enabled);
                if (logger.isInfoEnabled()) 
				{
                    logger.info("enable input output data for audit events.");
                }
            } catch (Exception e) {
                // Debug logging decides between a 400 with message and a 500.
                if (logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to enable input output data for audit events.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e,Response.Status.INTERNAL_SERVER_ERROR);
        }
            return Response.noContent().build();
    }
    
    @DELETE
    @Path("/disableinputoutputdataforauditevents")
    public Response disableInputOutputDataForAuditEvents() throws Exception {
        // ConfigurationAdmin serves only as an availability check; its absence gives 503.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin =
            contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        Boolean disabled = false;
            try {
            // Turns off publishing of input and output data with audit events through the same
            // static setter.
            BxExtAuditHelperImpl.setPublishInputOutput(disabled);
                if(logger.isInfoEnabled()) 
                {
                    logger.info("disable input output data for audit events.");
                }
            } catch(Exception e) {
                if(logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to disable input output data for audit events.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
            }
            return Response.noContent().build();
    }

    @POST
    @Path("/enableauditevents")
    public Response enableAuditEvents() throws Exception {
        // ConfigurationAdmin serves only as an availability check before enabling audit events.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin =
                contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) {
                throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
            }
            Boolean enabled = true;
        try {
        	// Static switch for audit event generation, set to true.
        	BxExtAuditHelperImpl.setEnableAuditEvents(enabled);
                if (logger.isInfoEnabled()) 
				{
                    logger.info("enable audit event");
                }
            } catch (Exception e) {
                // Debug logging decides between a 400 with message and a 500.
                if (logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to enable audit event.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e,Response.Status.INTERNAL_SERVER_ERROR);
        }
            return Response.noContent().build();
    }
    
    @DELETE
    @Path("/disableauditevents")
    public Response disableAuditEvents() throws Exception {
        // ConfigurationAdmin serves only as an availability check; its absence gives 503.
        ContextResolver<ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class,
                MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin =
            contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }
        Boolean disabled  = false;
            try {
            // Same static switch, set to false; success returns 204.
            BxExtAuditHelperImpl.setEnableAuditEvents(disabled);
                if(logger.isInfoEnabled()) 
                {
                    logger.info("disable audit event.");
                }
            } catch(Exception e) {
                if(logger.isDebugEnabled()) 
				{
                    logger.debug("Unable to disable audit event.", e);
                    return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
                }
                throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
            }
            return Response.noContent().build();
    }

    /*
     * Indicates if replay for an application is enabled or not.
     * 
     */
    @GET
    @Path("/{appName}/{appVersion}/replaystatenabled")
    public Response getReplayStatCollectionEnabledForApp(@PathParam("appName") String appName,
                                                         @PathParam("appVersion") String appVersion) throws Exception 
    {
        // Stays false unless a replay configuration exists for this application and version.
        boolean enabled = false;
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Version");
        }
        
        ContextResolver<ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        String serviceType = REPLAY_ACTIVITYANDPROCESSEXECUTION_FACTORY_ID;
        // Selects replay configurations by app and version only, with both values escaped.
        String filter = "(&(service.factoryPid=" + serviceType + ")(" + "appName" + "=" + escapeFilterValue(appName) + ")("
            + "appVersion" + "=" + escapeFilterValue(appVersion) + "))";

        org.osgi.service.cm.Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);

        // Any match counts; the array contents are not inspected.
        if (configurations != null) 
        {
            enabled = true;
        }

        return Response.ok(enabled).build();
    }
    
    @POST
    @Path("/{appName}/{appVersion}/enablereplay")
    public void startReplayForApp(@PathParam("appName") String appName,@PathParam("appVersion") String appVersion)            
        throws Exception
    {

        // Blank application name or version gives 404 with a fixed label.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Version");
        }
        
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver =
            providers.getContextResolver(ConfigurationAdmin.class, MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Replay is always app-wide: both names are fixed to the marker, so the two alternatives
        // in each OR of the filter below are the same value.
        String activityName = DEFAULT_VALUE;
        String processName = DEFAULT_VALUE;
        String serviceType = REPLAY_ACTIVITYANDPROCESSEXECUTION_FACTORY_ID;
        
        // Finds a replay configuration for this app and version whose process and activity are the
        // marker; only escaped user input, the app name and version, is taken from the request.
        String filter = new StringBuilder().append("(&(service.factoryPid=").append(serviceType).append(")(")
                        .append("appName").append("=").append(escapeFilterValue(appName)).append(")(")
                        .append("appVersion").append("=").append(escapeFilterValue(appVersion)).append(")").append("(|")
                        .append("(").append("processName").append("=").append(processName).append(")").append("(")
                        .append("processName").append("=").append(DEFAULT_VALUE).append(")").append(")").append("(|")
                        .append("( ").append("activityName").append("=").append(activityName).append(")").append("(")
                        .append("activityName").append("=").append(DEFAULT_VALUE).append(")").append(")").append(")")
                        .toString();

        org.osgi.service.cm.Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);

        // At most one configuration is created per app and version; a repeat call finds the
        // existing one and does nothing.
        if (configurations == null) 
        { // no existing configuration found, create it
            org.osgi.service.cm.Configuration configuration = configAdmin.createFactoryConfiguration(serviceType, null);
            Dictionary<String, Object> config = configuration.getProperties();
            if (config == null)
            {
                config = new Hashtable<String, Object>();
            }

            config.put("appName", appName);
            config.put("appVersion", appVersion);
            config.put("activityName", activityName);
            config.put("processName", processName);

            configuration.update(config);
        }       
    }
  
    @DELETE
    @Path("/{appName}/{appVersion}/disablereplay")
    public void stopReplayForApp(@PathParam("appName") String appName, @PathParam("appVersion") String appVersion) throws Exception 
    {
        
        // Blank application name or version gives 404 with a fixed label.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Version");
        }
        
        ContextResolver<org.osgi.service.cm.ConfigurationAdmin> contextResolver = providers.getContextResolver(ConfigurationAdmin.class,
            MediaType.APPLICATION_JSON_TYPE);
        ConfigurationAdmin configAdmin = contextResolver.getContext(ConfigurationAdmin.class);
        if (configAdmin == null) 
        {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // The same fixed marker values as in startReplayForApp, so the filter finds the
        // configuration that endpoint created.
        String activityName = DEFAULT_VALUE;
        String processName = DEFAULT_VALUE;
        String serviceType = REPLAY_ACTIVITYANDPROCESSEXECUTION_FACTORY_ID;
        
        // Built identically to the start filter, so start and stop address the same
        // configurations.
        String filter = new StringBuilder().append("(&(service.factoryPid=").append(serviceType).append(")(")
                        .append("appName").append("=").append(escapeFilterValue(appName)).append(")(")
                        .append("appVersion").append("=").append(escapeFilterValue(appVersion)).append(")").append("(|")
                        .append("(").append("processName").append("=").append(processName).append(")").append("(")
                        .append("processName").append("=").append(DEFAULT_VALUE).append(")").append(")").append("(|")
                        .append("( ").append("activityName").append("=").append(activityName).append(")").append("(")
                        .append("activityName").append("=").append(DEFAULT_VALUE).append(")").append(")").append(")")
                        .toString();

        org.osgi.service.cm.Configuration[] configurations = Utils.getFactoryConfiguration(configAdmin, filter);

        // Every matching replay configuration is deleted; none found still returns successfully.
        if (configurations != null) 
        { // configuration found, delete it
            for (org.osgi.service.cm.Configuration config : configurations) 
            {
                config.delete();
            }
        }
    }
    
    @POST
    @Path("/{appName}/{appVersion}/{moduleName}/{moduleVersion}/replaysubprocess")
    public Response replaySubProcess(@PathParam("appName") String appName, @PathParam("appVersion") String appVersion,
                                     @PathParam("moduleName") String moduleName, @PathParam("moduleVersion") String moduleVersion,
                                     @QueryParam("subProcessName") String subProcessName, @QueryParam("input") String input)
        throws Exception
    {
        // All four path segments and the subProcessName query parameter are mandatory; input may
        // be null and is passed on as is.
        if (appName == null || appName.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Name");
        } 
        
        if (appVersion == null || appVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Application Version");
        }
        
        if (moduleName == null || moduleName.trim().isEmpty()) 
        {
            throw new NotFoundException("Module Name");
        } 
        
        if (moduleVersion == null || moduleVersion.trim().isEmpty()) 
        {
            throw new NotFoundException("Module Version");
        }
                
        if (subProcessName == null || subProcessName.trim().isEmpty()) 
        {
            throw new NotFoundException("SubProcess Name");
        } 
        
        // The engine manager must be available; otherwise 503.
        ContextResolver<BWEngineManager> contextResolver = providers.getContextResolver(BWEngineManager.class, MediaType.APPLICATION_JSON_TYPE);
            BWEngineManager bwEngineManager =
            contextResolver.getContext(BWEngineManager.class);
        if (bwEngineManager == null) {
            throw new WebApplicationException(Response.Status.SERVICE_UNAVAILABLE);
        }

        // Unit test mode is enabled before the system is obtained, so the helper's system and
        // context exist when the subprocess is created.
        bwEngineManager.enableUnitTestMode("Main");
        // The process context used to create the subprocess comes from the unit-test helper's
        // system, not from the running application.
        BxSystem system = BWUnitTestsHelper.getSystem();
        PmContext context = system.getContext();

        String response = null;
        Exception e = null;
        try
        {
            // The current thread's context class loader is handed to the management helper, which
            // creates the subprocess with it.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            final BxManagementAideImpl bmal = new BxManagementAideImpl(context, contextClassLoader);
            // Creates and runs the named subprocess of the given module with the raw input string;
            // its string result becomes the response body.
            response = bmal.createDirectSubprocess(appName, appVersion, moduleName, moduleVersion, subProcessName, input, true);
        }
        catch (Exception ex)
        {
            // The exception is kept and rethrown after the try block as a 500 wrapping the
            // original cause.
            e = ex;
        }

        // Any failure in creating or running the subprocess is wrapped into a 500 carrying the
        // original exception.
        if (e != null) 
        {
            throw new WebApplicationException(e,Response.Status.INTERNAL_SERVER_ERROR);
        }
        
        return Response.ok(response).build();
    }

    /*
     * Escapes the characters that have a special meaning in an LDAP filter value.
     */
    private static String escapeFilterValue(String value)
    {
        // Sized to the input length; escaping may grow it. A null value would fail here, so
        // callers validate or default values first.
        StringBuilder sb = new StringBuilder(value.length());
        // Characters are copied one by one, each special character preceded by a backslash:
        // "a(b)*" becomes "a\(b\)\*".
        for (char c : value.toCharArray())
        {
            // These four characters would otherwise act as an escape, a wildcard or a grouping in
            // the filter; all other characters are copied unchanged.
            if (c == '\\' || c == '*' || c == '(' || c == ')')
            {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

}
