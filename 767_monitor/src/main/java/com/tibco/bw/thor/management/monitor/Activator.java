/*
 * Starts and stops the bundle that serves AppNode runtime statistics over REST and gives the rest
 * of the bundle access to the runtime's OSGi services. On start it opens one service tracker per
 * needed service and keeps each in a static field, so other classes can fetch services through the
 * static getters without holding a bundle context. It also registers five ManagedServiceFactory
 * event-subscriber factories and tracks the HttpService itself. When an HttpService appears, a
 * Jersey servlet built from AppNodeApplication is registered under CONTEXT_ROOT, and it is
 * unregistered when that service goes away. Every getter returns null, or an empty list, before
 * start and after stop, because stop closes each tracker and sets it to null.
 */
package com.tibco.bw.thor.management.monitor;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.frwk.api.BWEventSubscriberManager;
import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.frwk.api.TransitionExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.node.AppNodeApplication;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory.ActivityStatisticsEventSubscriberMSF;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory.ProcessInstanceStatisticsEventSubscriberMSF;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory.ProcessInstrumentationStatisticsEventSubscriberMSF;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory.ReplayActivityAndProcessStatisticsEventSubscriberMSF;
import com.tibco.bw.thor.management.monitor.stats.event.subscribers.factory.TransitionStatisticsEventSubscriberMSF;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.cm.ManagedServiceFactory;
import org.osgi.service.http.HttpService;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activator for <code>com.tibco.bw.thor.management.monitor</code> bundle.
 * This activator register's the servlet that provides the management access to the AppNode runtime statistics.
 */
@SuppressWarnings("deprecation")
public class Activator implements BundleActivator, ServiceTrackerCustomizer<HttpService, HttpService> {
    
    /** Default context root of the servlet. */
    public static final String CONTEXT_ROOT = "/bwm";
    
    /** Stores the bundle context during the lifecycle. */
    private static BundleContext context;
    
    /** Service tracker for the {@link DeploymentAdmin} service. */
    private static ServiceTracker<DeploymentAdmin, DeploymentAdmin> deploymentAdminTracker;
    
    /** Service tracker for the internal version of {@link DeploymentAdmin} service. */
    private static ServiceTracker<com.tibco.bw.thor.runtime.api.DeploymentAdmin, com.tibco.bw.thor.runtime.api.DeploymentAdmin> internalDeploymentAdminTracker;

    /** The configuration admin service reference. */
    private static ServiceTracker<ConfigurationAdmin, ConfigurationAdmin> configAdminTracker;
    
    /**
     * Tracks the BWEventSubscriberManager service with no customizer. It is opened in start,
     * closed and nulled in stop, and read through getStatisticsEventManagerService.
     */
    private static ServiceTracker<BWEventSubscriberManager, BWEventSubscriberManager> statEventManagerServiceTracker;

    /**
     * Tracks the BWEngineStatisticsManager service and is read through getEngineInterfaceProvider.
     */
    private static ServiceTracker <BWEngineStatisticsManager,BWEngineStatisticsManager> engineInterfaceProviderServiceTracker; 
    
    /**
     * Tracks the AppNodeMetricsProvider service and is read through getAppNodeMetricsProvider.
     */
    private static ServiceTracker <AppNodeMetricsProvider,AppNodeMetricsProvider> appNodeMetricsServiceTracker; 
    
    /**
     * Tracks only the activity statistics providers whose service.factoryPid equals
     * ACTIVITYEXECUTION_FACTORY_ID, as set by the LDAP filter built in start. Other services with
     * the same interface are not seen.
     */
    private static ServiceTracker<ActivityExecutionStatisticsProvider, ActivityExecutionStatisticsProvider> activityStatServiceTracker;
    
    /**
     * Tracks the process instance statistics providers whose service.factoryPid equals
     * PROCESSEXECUTION_FACTORY_ID.
     */
    private static ServiceTracker<ProcessInstanceExecutionStatisticsProvider, ProcessInstanceExecutionStatisticsProvider> processInstanceStatServiceTracker;
    
    /**
     * Tracks the transition statistics providers whose service.factoryPid equals
     * TRANSITIONEXECUTION_FACTORY_ID.
     */
    private static ServiceTracker<TransitionExecutionStatisticsProvider, TransitionExecutionStatisticsProvider> transitionStatServiceTracker;
    

    /**
     * Tracks the process instrumentation statistics providers whose service.factoryPid equals
     * INSTRUMENTATION_FACTORY_ID.
     */
    private static ServiceTracker<ProcessInstrumentationStatisticsProvider, ProcessInstrumentationStatisticsProvider> processInstrumentationStatServiceTracker;

	/**
	 * Tracks the BWEngineManager service and is read through getBWEngineManager.
	 */
	private static ServiceTracker<BWEngineManager, BWEngineManager> bwEngineManagerTracker;
    
    /**
     * Registration of the activity subscriber factory. Its service.pid is the same string as
     * ACTIVITYEXECUTION_FACTORY_ID.
     */
    ServiceRegistration<ManagedServiceFactory> activityExecStatMSF;
    
    /**
     * Registration of the process instance subscriber factory. Its service.pid matches
     * PROCESSEXECUTION_FACTORY_ID.
     */
    ServiceRegistration<ManagedServiceFactory> processExecStatMSF;
    
    /**
     * Registration of the transition subscriber factory. Its service.pid matches
     * TRANSITIONEXECUTION_FACTORY_ID.
     */
    ServiceRegistration<ManagedServiceFactory> transitionExecStatMSF;
    
    /**
     * Registration of the process instrumentation subscriber factory. Its service.pid matches
     * INSTRUMENTATION_FACTORY_ID.
     */
    ServiceRegistration<ManagedServiceFactory> processInstmStatMSF;
    
    ServiceRegistration<ManagedServiceFactory> jobMetricsStatMSF;
    
    /**
     * Registration of the replay subscriber factory. Its PID has no matching provider tracker in
     * this class.
     */
    ServiceRegistration<ManagedServiceFactory> replayactivityandprocessExecStatMSF;

    /**
     * This value appears twice: the instrumentation provider tracker matches it in its filter, and
     * start uses the same literal as the service.pid of the instrumentation factory. Changing one
     * without the other breaks that pairing.
     */
    public static final String INSTRUMENTATION_FACTORY_ID = "com.tibco.bw.monitor.stat.processinstrumentation.admin";  //$NON-NLS-1$
    
    public static final String ACTIVITYEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.activity.admin";  //$NON-NLS-1$
    
    public static final String PROCESSEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.processinstance.admin";  //$NON-NLS-1$
    
    public static final String TRANSITIONEXECUTION_FACTORY_ID = "com.tibco.bw.monitor.stat.transition.admin";  //$NON-NLS-1$
    /**
     * Gets the context of this Activator.
     * @return The context of this Activator.
     */
    public static BundleContext getContext() {
        // The value is null until start runs and again after stop.
        return context;
    }
    
    /**
     * Gets the reference for the {@link DeploymentAdmin} OSGi service.
     * @return The OSGi service reference.
     */
    public static DeploymentAdmin getDeploymentAdmin() {
        // The null check covers calls made before start or after stop. While the tracker is open,
        // getService returns null if no DeploymentAdmin is currently registered, so callers must
        // handle null in both cases.
        if (deploymentAdminTracker != null) {
            return deploymentAdminTracker.getService();
        }
        return null;
    }
    
   
    /**
     * Gets the reference for the internal version of {@link DeploymentAdmin} OSGi service.
     * @return The OSGi service reference.
     */
    public static com.tibco.bw.thor.runtime.api.DeploymentAdmin getInternalDeploymentAdmin() {
        // Same null handling as getDeploymentAdmin, for the runtime API variant of the service.
        if (internalDeploymentAdminTracker != null) {
            return internalDeploymentAdminTracker.getService();
        }
        return null;
    }
    
    
    
    /**
     * Returns null before start, after stop, or when no ConfigurationAdmin is registered.
     */
    public static ConfigurationAdmin getConfigurationAdmin() {
        if (configAdminTracker != null) {
            return configAdminTracker.getService();
        }
        return null;
    }
    
    /**
     * Returns null before start, after stop, or when no BWEngineManager is registered.
     */
    public static BWEngineManager getBWEngineManager() {
        if (bwEngineManagerTracker != null) {
            return bwEngineManagerTracker.getService();
        }
        return null;
    }


    /**
     * Returns null before start, after stop, or when no BWEventSubscriberManager is registered.
     */
    public static BWEventSubscriberManager getStatisticsEventManagerService() {
        if (statEventManagerServiceTracker != null) {
            return statEventManagerServiceTracker.getService();
        }
        return null;
    }

    /**
     * Returns null before start, after stop, or when no BWEngineStatisticsManager is registered.
     */
    public static BWEngineStatisticsManager getEngineInterfaceProvider() {
        if (engineInterfaceProviderServiceTracker != null) {
            return engineInterfaceProviderServiceTracker.getService();
        }
        return null;
    }
    
    /**
     * Returns null before start, after stop, or when no AppNodeMetricsProvider is registered.
     */
    public static AppNodeMetricsProvider getAppNodeMetricsProvider() {
        if (appNodeMetricsServiceTracker != null) {
            return appNodeMetricsServiceTracker.getService();
        }
        return null;
    }
    
    /**
     * Collects every tracked activity provider whose appName and appVersion service properties
     * match the arguments. A null or empty argument becomes "*", which matches any value. The
     * method never returns null: if the tracker is not open, the list is empty.
     */
    public static List<ActivityExecutionStatisticsProvider> getActivityStatisticsProvider(String appName,String appVersion) {
        
        if((appName == null)||(appName.isEmpty())){
            appName ="*";
        }
        
        if((appVersion == null) || (appVersion.isEmpty())) {
            appVersion = "*"; //$NON-NLS-1$
        }
        
        List<ActivityExecutionStatisticsProvider> result = new ArrayList<ActivityExecutionStatisticsProvider>();
        if (activityStatServiceTracker != null) 
        {
        	
        	// Walks the service references currently held by the tracker. The order of the result
        	// follows that map's key order.
        	for (Iterator<ServiceReference<ActivityExecutionStatisticsProvider>> itr = activityStatServiceTracker.getTracked().keySet().iterator(); itr.hasNext();) {
        		ServiceReference<ActivityExecutionStatisticsProvider> serviceRef = itr.next();
        		
        		// For example, appName "OrderApp" with appVersion "*" keeps a provider registered
        		// with appName "OrderApp" and appVersion "1.0", and skips one with appName
        		// "Billing". A provider with no appName property is skipped unless the name is
        		// "*", because equals(null) is false.
        		if((!appName.equals("*")) && (!appName.equals(serviceRef.getProperty("appName")))) {continue;} //$NON-NLS-1$ //$NON-NLS-2$
                if((!appVersion.equals("*")) && (!appVersion.equals(serviceRef.getProperty("appVersion")))) {continue;}//$NON-NLS-1$ //$NON-NLS-2$
                // The service is looked up through the tracker with the same reference, so it is
                // the object the tracker holds for that registration.
                result.add(activityStatServiceTracker.getService(serviceRef));
        		
        	}
            return result;
        }
        return result;
    }

    
    /**
     * Same matching as getActivityStatisticsProvider, applied to transition providers. A null or
     * empty name or version matches everything.
     */
    public static List<TransitionExecutionStatisticsProvider> getTransitionStatisticsProvider(String appName,String appVersion) {
        
        if((appName == null)||(appName.isEmpty())){
            appName ="*";
        }
        
        if((appVersion == null) || (appVersion.isEmpty())) {
            appVersion = "*";//$NON-NLS-1$
        }
        
        List<TransitionExecutionStatisticsProvider> result = new ArrayList<TransitionExecutionStatisticsProvider>();
        if (transitionStatServiceTracker != null) 
        {
        	
        	for (Iterator<ServiceReference<TransitionExecutionStatisticsProvider>> itr = transitionStatServiceTracker.getTracked().keySet().iterator(); itr.hasNext();) {
        		ServiceReference<TransitionExecutionStatisticsProvider> serviceRef = itr.next();
        		
        		// A non-wildcard name or version must equal the provider's property exactly. A
        		// missing property never matches a non-wildcard value.
        		if((!appName.equals("*")) && (!appName.equals(serviceRef.getProperty("appName")))) {continue;} //$NON-NLS-1$ //$NON-NLS-2$
                if((!appVersion.equals("*")) && (!appVersion.equals(serviceRef.getProperty("appVersion")))) {continue;} //$NON-NLS-1$ //$NON-NLS-2$
                result.add(transitionStatServiceTracker.getService(serviceRef));
        		
        	}
            return result;
        }
        return result;
    }
    
    
    /**
     * Same matching as getActivityStatisticsProvider, applied to process instance providers. An
     * empty list is returned when the tracker is not open.
     */
    public static List<ProcessInstanceExecutionStatisticsProvider> getProcessInstanceStatisticsProvider(String appName,String appVersion) {
        
        if((appName == null)||(appName.isEmpty())){
            appName ="*";
        }
        
        if((appVersion == null) || (appVersion.isEmpty())) {
            appVersion = "*";//$NON-NLS-1$
        }
        
        List<ProcessInstanceExecutionStatisticsProvider> result = new ArrayList<ProcessInstanceExecutionStatisticsProvider>();
        if (processInstanceStatServiceTracker != null) 
        {
        	
        	for (Iterator<ServiceReference<ProcessInstanceExecutionStatisticsProvider>> itr = processInstanceStatServiceTracker.getTracked().keySet().iterator(); itr.hasNext();) {
        		ServiceReference<ProcessInstanceExecutionStatisticsProvider> serviceRef = itr.next();
        		
        		if((!appName.equals("*")) && (!appName.equals(serviceRef.getProperty("appName")))) {continue;} //$NON-NLS-1$ //$NON-NLS-2$
                if((!appVersion.equals("*")) && (!appVersion.equals(serviceRef.getProperty("appVersion")))) {continue;} //$NON-NLS-1$ //$NON-NLS-2$
                result.add(processInstanceStatServiceTracker.getService(serviceRef));
        		
        	}
            return result;
        }
        return result;
    }

    /**
     * Filters instrumentation providers by appName the same way as the other getters. The version
     * check is stricter, as shown below.
     */
    public static List<ProcessInstrumentationStatisticsProvider> getProcessInstrumentationStatisticsProvider(String appName,String appVersion, String componentName) {
        
        if((appName == null)||(appName.isEmpty())){
            appName ="*";
        }
        
        if( (componentName == null) || (componentName.isEmpty()) ) {
            componentName = "*";//$NON-NLS-1$
        }
        
        if((appVersion == null) || (appVersion.isEmpty())) {
            appVersion = "*";//$NON-NLS-1$
        }
        
        List<ProcessInstrumentationStatisticsProvider> result = new ArrayList<ProcessInstrumentationStatisticsProvider>();
        if (processInstrumentationStatServiceTracker != null) 
        {
        	
        	for (Iterator<ServiceReference<ProcessInstrumentationStatisticsProvider>> itr = processInstrumentationStatServiceTracker.getTracked().keySet().iterator(); itr.hasNext();) {
        		ServiceReference<ProcessInstrumentationStatisticsProvider> serviceRef = itr.next();
        		
        		if((!appName.equals("*")) && (!appName.equals(serviceRef.getProperty("appName")))) {continue;} //$NON-NLS-1$ //$NON-NLS-2$
                // The property is cast to String, so a provider registering a non-String
                // appVersion would cause a ClassCastException here.
                String serviceModuleVersionPropertyValue =  (String)serviceRef.getProperty("appVersion"); //$NON-NLS-1$
                // Unlike the other getters, a provider with no appVersion property is excluded
                // even when appVersion is "*". For example, a provider with appName "OrderApp" and
                // no version is dropped for the call ("OrderApp", null), while one with appVersion
                // "2.1" is kept.
                if(serviceModuleVersionPropertyValue != null && (appVersion.equals("*") || serviceModuleVersionPropertyValue.equals(appVersion)))  { //$NON-NLS-1$
                   result.add(processInstrumentationStatServiceTracker.getService(serviceRef));
                }
        		
        	}
            return result;
        }
        return result;
    }
    
    
    /**
     * Logger.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    
    /**
     * Http Service instance.
     */
    private HttpService httpService;
    
    /**
     * Service Tracker instance.
     */
    private ServiceTracker<HttpService, HttpService> serviceTracker;
    
    /**
     * The REST servlet.
     */
    private ServletContainer servletContainer;
    
    /**
     * True while the servlet is registered under CONTEXT_ROOT.
     */
    private boolean servletRegistered;
    
    /**
     * Returns the same static context as getContext.
     */
    public static BundleContext getBundleContext() {
        return context;
    }
    
    @Override
    public void start(BundleContext bundleContext) throws Exception {
        
        // The context must be stored before the HttpService tracker opens. ServiceTracker.open
        // calls addingService synchronously for any HttpService already registered, and
        // addingService reads getContext().
        context = bundleContext;
        // This class is the customizer, so HttpService arrivals and departures go to addingService
        // and removedService.
        serviceTracker = new ServiceTracker<HttpService, HttpService>(context, HttpService.class, this);
        serviceTracker.open();

        // Create the service trackers
        deploymentAdminTracker = new ServiceTracker<DeploymentAdmin, DeploymentAdmin>(bundleContext, DeploymentAdmin.class, null);
        deploymentAdminTracker.open();

        internalDeploymentAdminTracker = new ServiceTracker<com.tibco.bw.thor.runtime.api.DeploymentAdmin, com.tibco.bw.thor.runtime.api.DeploymentAdmin>(bundleContext,  com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, null);
        internalDeploymentAdminTracker.open();
        
        configAdminTracker = new ServiceTracker<ConfigurationAdmin, ConfigurationAdmin>(bundleContext, ConfigurationAdmin.class, null);
        configAdminTracker.open();
        
        bwEngineManagerTracker = new ServiceTracker<BWEngineManager, BWEngineManager>(bundleContext, BWEngineManager.class, null);
        bwEngineManagerTracker.open();

        statEventManagerServiceTracker = new ServiceTracker<BWEventSubscriberManager, BWEventSubscriberManager>(bundleContext, BWEventSubscriberManager.class, null);
        statEventManagerServiceTracker.open();

        // Builds an LDAP filter of the form (&(objectClass=<provider
        // interface>)(service.factoryPid=<factory id>)), so only providers carrying that factory
        // PID are tracked. If createFilter rejects the syntax, it throws out of start.
        String filter = "(&(objectClass=" + ActivityExecutionStatisticsProvider.class.getName() + ")(" + ConfigurationAdmin.SERVICE_FACTORYPID + "=" + ACTIVITYEXECUTION_FACTORY_ID + "))"; //$NON-NLS-1$ //$NON-NLS-2$
        activityStatServiceTracker =  new ServiceTracker<ActivityExecutionStatisticsProvider, ActivityExecutionStatisticsProvider>(bundleContext, context.createFilter(filter), null);
        activityStatServiceTracker.open();
        
        
        // Same filter shape, keyed by the transition factory ID.
        filter = "(&(objectClass=" + TransitionExecutionStatisticsProvider.class.getName() + ")(" + ConfigurationAdmin.SERVICE_FACTORYPID + "=" + TRANSITIONEXECUTION_FACTORY_ID + "))"; //$NON-NLS-1$
        transitionStatServiceTracker =  new ServiceTracker<TransitionExecutionStatisticsProvider, TransitionExecutionStatisticsProvider>(bundleContext, context.createFilter(filter), null);
        transitionStatServiceTracker.open();
        
        
        // Same filter shape, keyed by the process instance factory ID.
        filter = "(&(objectClass=" + ProcessInstanceExecutionStatisticsProvider.class.getName() + ")(" + ConfigurationAdmin.SERVICE_FACTORYPID + "=" + PROCESSEXECUTION_FACTORY_ID + "))"; //$NON-NLS-1$
        processInstanceStatServiceTracker =  new ServiceTracker<ProcessInstanceExecutionStatisticsProvider, ProcessInstanceExecutionStatisticsProvider>(bundleContext, context.createFilter(filter), null);
        processInstanceStatServiceTracker.open();


        // Same filter shape, keyed by the instrumentation factory ID.
        filter = "(&(objectClass=" + ProcessInstrumentationStatisticsProvider.class.getName() + ")(" + ConfigurationAdmin.SERVICE_FACTORYPID + "=" + INSTRUMENTATION_FACTORY_ID + "))"; //$NON-NLS-1$        
        processInstrumentationStatServiceTracker =  new ServiceTracker<ProcessInstrumentationStatisticsProvider, ProcessInstrumentationStatisticsProvider>(bundleContext,context.createFilter(filter),null);
        processInstrumentationStatServiceTracker.open();
        
        appNodeMetricsServiceTracker  = new ServiceTracker<AppNodeMetricsProvider, AppNodeMetricsProvider>(bundleContext, AppNodeMetricsProvider.class,null);
        appNodeMetricsServiceTracker.open();
        
        engineInterfaceProviderServiceTracker  = new ServiceTracker<BWEngineStatisticsManager, BWEngineStatisticsManager>(bundleContext, BWEngineStatisticsManager.class,null);
        engineInterfaceProviderServiceTracker.open();
        
        
        // Register the statistics event subscriber factories
        Dictionary<String, String> configs = null;
        
        // Each factory is registered with its own single-entry property table. Configuration Admin
        // hands factory configurations to a ManagedServiceFactory whose service.pid equals the
        // configuration's factory PID.
        configs = new Hashtable<String, String>();
        configs.put(Constants.SERVICE_PID,"com.tibco.bw.monitor.stat.replayactivityandprocess.admin"); //$NON-NLS-1$
        // The replay factory is registered before the four per-type factories. Its PID has no
        // matching constant or tracker in this class.
        replayactivityandprocessExecStatMSF = bundleContext.registerService(ManagedServiceFactory.class,new ReplayActivityAndProcessStatisticsEventSubscriberMSF(), configs);
        
        
        configs = new Hashtable<String, String>();
        configs.put(Constants.SERVICE_PID,"com.tibco.bw.monitor.stat.activity.admin"); //$NON-NLS-1$
        // This PID equals ACTIVITYEXECUTION_FACTORY_ID, the value the activity provider tracker
        // filters on.
        activityExecStatMSF = bundleContext.registerService(ManagedServiceFactory.class,new ActivityStatisticsEventSubscriberMSF(), configs);


        configs = new Hashtable<String, String>();
        configs.put(Constants.SERVICE_PID,"com.tibco.bw.monitor.stat.processinstance.admin"); //$NON-NLS-1$
        processExecStatMSF = bundleContext.registerService(ManagedServiceFactory.class,new ProcessInstanceStatisticsEventSubscriberMSF(), configs);

        configs = new Hashtable<String, String>();
        configs.put(Constants.SERVICE_PID,"com.tibco.bw.monitor.stat.transition.admin"); //$NON-NLS-1$
        transitionExecStatMSF = bundleContext.registerService(ManagedServiceFactory.class,new TransitionStatisticsEventSubscriberMSF(), configs);

        
        configs = new Hashtable<String, String>();
        configs.put(Constants.SERVICE_PID,"com.tibco.bw.monitor.stat.processinstrumentation.admin"); //$NON-NLS-1$
        processInstmStatMSF = bundleContext.registerService(ManagedServiceFactory.class,new ProcessInstrumentationStatisticsEventSubscriberMSF(), configs);

        
        
    }


    /**
     * Closes every tracker opened in start and sets it to null, so the static getters fall back to
     * null or an empty list.
     */
    @Override
    public void stop(BundleContext bundleContext) throws Exception {

        // Close the service trackers
        if (deploymentAdminTracker != null) {
            deploymentAdminTracker.close();
            deploymentAdminTracker = null;
        }
        
        if (internalDeploymentAdminTracker != null) {
            internalDeploymentAdminTracker.close();
            internalDeploymentAdminTracker = null;
        }
        
        if (configAdminTracker != null) {
            configAdminTracker.close();
            configAdminTracker = null;
        }
        
        if (bwEngineManagerTracker != null) {
            bwEngineManagerTracker.close();
            bwEngineManagerTracker = null;
        }
        
        if (statEventManagerServiceTracker != null) {
            statEventManagerServiceTracker.close();
            statEventManagerServiceTracker = null;
        }
        
        if (activityStatServiceTracker != null) {
            activityStatServiceTracker.close();
            activityStatServiceTracker = null;
        }
        
        if (processInstanceStatServiceTracker != null) {
            processInstanceStatServiceTracker.close();
            processInstanceStatServiceTracker = null;
        }
      
        if (transitionStatServiceTracker != null) {
            transitionStatServiceTracker.close();
            transitionStatServiceTracker = null;
        }
        

        if (processInstrumentationStatServiceTracker != null) {
            processInstrumentationStatServiceTracker.close();
            processInstrumentationStatServiceTracker = null;
        }

        if (appNodeMetricsServiceTracker != null) {
            appNodeMetricsServiceTracker.close();
            appNodeMetricsServiceTracker = null;
        }

        if (engineInterfaceProviderServiceTracker != null) {
            engineInterfaceProviderServiceTracker.close();
            engineInterfaceProviderServiceTracker = null;
        }

        
        if (serviceTracker != null) {
            // Closing this tracker calls removedService for a tracked HttpService, which
            // unregisters the servlet before the bundle stops.
            serviceTracker.close();
            serviceTracker = null;
        }
        
        // The context is cleared last, after every tracker that used it has been closed.
        context = null;
    }
    

    @Override
    public HttpService addingService(ServiceReference<HttpService> reference) {
        // Fetches the service through the bundle context and deploys the servlet on it. Returning
        // the non-null service makes the tracker keep it, so removedService is called for it
        // later.
        httpService = getContext().getService(reference);
        deployServlet(httpService);
        return httpService;
        
    }


    /**
     * Property changes on the HttpService are ignored. The servlet stays registered as it is.
     */
    @Override
    public void modifiedService(ServiceReference<HttpService> reference,
            HttpService service) {        
    }


    @Override
    public void removedService(ServiceReference<HttpService> reference,
            HttpService service) {
        // The field is cleared first. Unregistering then uses the service object the tracker
        // passes in, because the field no longer holds it.
        httpService = null;
        undeployServlet(service);
    }

    /**
     * Builds a Jersey ResourceConfig from AppNodeApplication with Jackson JSON support and
     * registers it as a servlet under CONTEXT_ROOT. Any exception is logged and swallowed, which
     * leaves servletRegistered false.
     */
    private void deployServlet(HttpService service) {
        if (service == null) {
            return;
        }
        
        try {
            ResourceConfig resourceconfig = ResourceConfig.forApplication(new AppNodeApplication());
            resourceconfig.register(JacksonFeature.class);
            servletContainer = new ServletContainer(resourceconfig);
            Hashtable<String, String> initparams = new Hashtable<>();
            // Saves the caller's context class loader so it can be restored after registration.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            try {
                // Register with the Jersey bundle's class loader as context class loader
                Thread.currentThread().setContextClassLoader(ServletContainer.class.getClassLoader());
                // Empty init parameters and a null HttpContext mean the HTTP service's default
                // context is used.
                service.registerServlet(CONTEXT_ROOT, servletContainer, initparams, null);
                // The flag is set only after registration succeeds, so a failed attempt never
                // leads to an unregister call.
                servletRegistered = true;
            } finally {
                // Restores the original class loader even if registerServlet throws.
                Thread.currentThread().setContextClassLoader(cl);
            }
        } catch (Exception ex) {
            logger.error("Failed to register REST Servlet", ex); //$NON-NLS-1$
        } 
    }
    
    /**
     * Undeploys the servlet from the OSGi HTTP service.
     * @param service The service to unregister.
     */
    private void undeployServlet(HttpService service) {
        // The flag keeps unregister from being called for an alias this bundle never registered.
        // The HTTP service rejects unregistering an unknown alias with an
        // IllegalArgumentException.
        if (servletRegistered) {
            service.unregister(CONTEXT_ROOT);
            servletRegistered = false;
        }
    }
    
}
