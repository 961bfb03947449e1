/*
 * On start, opens OSGi service trackers for deployment, configuration, engine and statistics
 * services and exposes them through static getters. It also registers a BWManagementClient service
 * and publishes a Jersey REST servlet whenever an HttpService appears. The activator is the
 * customizer of its own HttpService tracker, so the arrival and removal of that service deploy and
 * undeploy the servlet. Stop closes every tracker and nulls its static field, so the getters
 * return null or empty lists outside start..stop. The statistics lookups filter tracked providers
 * by their appName and appVersion service properties, with "*" as a wildcard.
 */
package com.tibco.bw.thor.management.osgi;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.frwk.api.BWEventSubscriberManager;
import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.node.AppNodeApplication;
import com.tibco.bw.thor.management.node.BWInternalManagementClient;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.BWManagementClient;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.http.HttpService;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator, ServiceTrackerCustomizer<HttpService, HttpService> {
	
    /**
     * Alias for the REST servlet; deployServlet and undeployServlet must use the same value, or
     * unregistering misses the servlet.
     */
    public static final String          CONTEXT_ROOT = "/bw";

	/**
	 * Kept so stop can unregister the BWManagementClient service registered in start.
	 */
	private ServiceRegistration<BWManagementClient> internalClient;
	/**
	 * Static so the static getters and addingService can reach it; assigned first in start and
	 * cleared last in stop.
	 */
	private static BundleContext context;
	/**
	 * These trackers are static so the static getters can use them without an Activator instance;
	 * each is null before start and after stop, which is why every getter checks for null.
	 */
	private static ServiceTracker<DeploymentAdmin, DeploymentAdmin> deploymentAdminTracker;
	private static ServiceTracker<com.tibco.bw.thor.runtime.api.DeploymentAdmin, com.tibco.bw.thor.runtime.api.DeploymentAdmin> internalDeploymentAdminTracker;
	private static ServiceTracker<ConfigurationAdmin, ConfigurationAdmin> configAdminTracker;
	private static ServiceTracker<BWEventSubscriberManager, BWEventSubscriberManager> statEventManagerServiceTracker;
	private static ServiceTracker<BWEngineStatisticsManager, BWEngineStatisticsManager> engineInterfaceProviderServiceTracker;
	private static ServiceTracker<AppNodeMetricsProvider, AppNodeMetricsProvider> appNodeMetricsServiceTracker;
	private static ServiceTracker<ActivityExecutionStatisticsProvider, ActivityExecutionStatisticsProvider> activityStatServiceTracker;
	private static ServiceTracker<ProcessInstanceExecutionStatisticsProvider, ProcessInstanceExecutionStatisticsProvider> processInstanceStatServiceTracker;
	private static ServiceTracker<ProcessInstrumentationStatisticsProvider, ProcessInstrumentationStatisticsProvider> processInstrumentationStatServiceTracker;
	private static ServiceTracker<BWEngineManager, BWEngineManager> bwEngineManagerTracker;

	
	public static BundleContext getContext() {
		return context;
	}

	/**
	 * Returns null when the tracker is closed or when it currently tracks no matching service,
	 * since ServiceTracker.getService yields null then; the getters below follow the same pattern.
	 */
	public static DeploymentAdmin getDeploymentAdmin(){
		if(deploymentAdminTracker != null) {
			return deploymentAdminTracker.getService();
		}else{
			return null;
		}
	}
    public static com.tibco.bw.thor.runtime.api.DeploymentAdmin getInternalDeploymentAdmin(){
        if(internalDeploymentAdminTracker != null) {
            return internalDeploymentAdminTracker.getService();
        }else{
            return null;
        }
    }
    public static ConfigurationAdmin getConfigurationAdmin() {
    	if(configAdminTracker != null) {
    		return configAdminTracker.getService();
    	}else{
    		return null;
    	}
    }
    public static BWEngineManager getBWEngineManager() {
    	if(bwEngineManagerTracker != null) {
    		return bwEngineManagerTracker.getService();
    	}else{
    		return null;
    	}    	
    }
    public  static BWEventSubscriberManager getStatisticsEventManagerService() {
    	if(statEventManagerServiceTracker != null) {
    		return statEventManagerServiceTracker.getService();
    	}else{
    		return null;
    	}    	
    }
    public  static BWEngineStatisticsManager getEngineInterfaceProvider() {
    	if(engineInterfaceProviderServiceTracker != null) {
    		return engineInterfaceProviderServiceTracker.getService();
    	}else{
    		return null;
    	}    	
    }
    
    public  static AppNodeMetricsProvider getAppNodeMetricsProvider() {
    	if(appNodeMetricsServiceTracker != null) {
    		return appNodeMetricsServiceTracker.getService();
    	}else{
    		return null;
    	}    	
    }

    /**
     * Null or empty arguments become the wildcard "*". For example, (null, "1.0") returns every
     * tracked provider whose appVersion property equals "1.0", whatever its appName. The result is
     * always a new list, empty when the tracker is closed or nothing matches.
     */
    public static List<ActivityExecutionStatisticsProvider> getActivityStatisticsProvider(String appName,
                String appVersion) {
        if (appName == null || appName.isEmpty()) {
            appName = "*";
        }
        if (appVersion == null || appVersion.isEmpty()) {
            appVersion = "*";
        }
        List<ActivityExecutionStatisticsProvider> result = new ArrayList<>();
        if (activityStatServiceTracker != null) {
            Iterator<ServiceReference<ActivityExecutionStatisticsProvider>> itr = activityStatServiceTracker.getTracked()
                    .keySet().iterator();
            while (itr.hasNext()) {
                ServiceReference<ActivityExecutionStatisticsProvider> serviceRef = itr.next();
                // equals against an absent property is false, so a provider with no appName or
                // appVersion property only matches when that argument is the wildcard.
                if ((appName.equals("*") || appName.equals(serviceRef.getProperty("appName")))
                        && (appVersion.equals("*") || appVersion.equals(serviceRef.getProperty("appVersion")))) {
                    result.add(activityStatServiceTracker.getService(serviceRef));
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * Same wildcard matching as getActivityStatisticsProvider, applied to the process-instance
     * statistics tracker.
     */
    public static List<ProcessInstanceExecutionStatisticsProvider> getProcessInstanceStatisticsProvider(String appName,
                String appVersion) {

        if (appName == null || appName.isEmpty()) {
            appName = "*";
        }
        if (appVersion == null || appVersion.isEmpty()) {
            appVersion = "*";
        }
        List<ProcessInstanceExecutionStatisticsProvider> result = new ArrayList<>();
        if (processInstanceStatServiceTracker != null) {
            Iterator<ServiceReference<ProcessInstanceExecutionStatisticsProvider>> itr = processInstanceStatServiceTracker
                    .getTracked().keySet().iterator();
            while (itr.hasNext()) {
                ServiceReference<ProcessInstanceExecutionStatisticsProvider> serviceRef = itr.next();

                if ((appName.equals("*") || appName.equals(serviceRef.getProperty("appName")))
                        && (appVersion.equals("*") || appVersion.equals(serviceRef.getProperty("appVersion")))) {
                    result.add(processInstanceStatServiceTracker.getService(serviceRef));
                }
            }

            return result;
        } else {
            return result;
        }
    }
    public static List<ProcessInstrumentationStatisticsProvider> getProcessInstrumentationStatisticsProvider(String appName,
            String appVersion,String componentName) {

        if (appName == null || appName.isEmpty()) {
            appName = "*";
        }
        if (componentName == null || componentName.isEmpty()) {
        	componentName = "*";
        }        
        if (appVersion == null || appVersion.isEmpty()) {
            appVersion = "*";
        }
        List<ProcessInstrumentationStatisticsProvider> result = new ArrayList<>();
        if (processInstrumentationStatServiceTracker != null) {
            Iterator<ServiceReference<ProcessInstrumentationStatisticsProvider>> itr = processInstrumentationStatServiceTracker
                    .getTracked().keySet().iterator();
            while (itr.hasNext()) {
                ServiceReference<ProcessInstrumentationStatisticsProvider> serviceRef = itr.next();

                if ((appName.equals("*") || appName.equals(serviceRef.getProperty("appName")))) {
                    String serviceModuleVersionPropertyValue = (String) serviceRef.getProperty("appVersion");
					// Unlike the two lookups above, a provider with no appVersion property is
					// skipped even when appVersion is "*". The property is cast to String, so it
					// must be stored as a String.
					if(serviceModuleVersionPropertyValue != null && (appVersion.equals("*") || serviceModuleVersionPropertyValue.equals(appVersion))) {
                    	result.add(processInstrumentationStatServiceTracker.getService(serviceRef));
                    }
                }
            }

            return result;
        } else {
            return result;
        }
    }
    
	final private Logger logger =  LoggerFactory.getLogger(getClass());
	/**
	 * HttpService obtained in addingService; cleared in removedService.
	 */
	private HttpService httpService;	
	/**
	 * Tracks HttpService with this activator as its customizer, which drives servlet deployment.
	 */
	private ServiceTracker<org.osgi.service.http.HttpService, org.osgi.service.http.HttpService> serviceTracker;
    /**
     * Rebuilt on every deployServlet call, so each newly added HttpService gets its own container.
     */
    private ServletContainer servletContainer;


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		// Must come first, because the HttpService tracker and the createFilter calls below read
		// the static context, and addingService reads it through getContext.
		Activator.context = bundleContext;
		serviceTracker = new ServiceTracker<org.osgi.service.http.HttpService, org.osgi.service.http.HttpService>(context, org.osgi.service.http.HttpService.class, this);
		// open calls addingService synchronously for an HttpService that is already registered, so
		// the servlet can be deployed before the trackers below are open.
		serviceTracker.open();
		// Trackers with a null customizer only hold matching services for the static getters.
		deploymentAdminTracker = new ServiceTracker<DeploymentAdmin,DeploymentAdmin>(bundleContext, DeploymentAdmin.class, null);
		deploymentAdminTracker.open();
		internalDeploymentAdminTracker = new ServiceTracker<com.tibco.bw.thor.runtime.api.DeploymentAdmin,com.tibco.bw.thor.runtime.api.DeploymentAdmin>(bundleContext, com.tibco.bw.thor.runtime.api.DeploymentAdmin.class, null);
		internalDeploymentAdminTracker.open();
		configAdminTracker = new ServiceTracker<ConfigurationAdmin,ConfigurationAdmin>(bundleContext, ConfigurationAdmin.class, null);
		configAdminTracker.open();
		bwEngineManagerTracker = new ServiceTracker<BWEngineManager,BWEngineManager>(bundleContext, BWEngineManager.class, null);
		bwEngineManagerTracker.open();
		statEventManagerServiceTracker = new ServiceTracker<BWEventSubscriberManager,BWEventSubscriberManager>(bundleContext, BWEventSubscriberManager.class, null);
		statEventManagerServiceTracker.open();		

        // LDAP filter requiring both the provider interface and one factory PID, so only providers
        // created by that configuration factory are tracked; the two filters below have the same
        // form.
        String filter = "(&(objectClass=" + ActivityExecutionStatisticsProvider.class.getName() + ")"
                + "(" + ConfigurationAdmin.SERVICE_FACTORYPID + "="
                + "com.tibco.bw.stat.activity.admin" + "))";
        activityStatServiceTracker = new ServiceTracker<ActivityExecutionStatisticsProvider, ActivityExecutionStatisticsProvider>(
                bundleContext,
                context.createFilter(filter), null);
        activityStatServiceTracker.open();

        filter = "(&(objectClass=" + ProcessInstanceExecutionStatisticsProvider.class.getName() + ")"
                + "(" + ConfigurationAdmin.SERVICE_FACTORYPID + "="
                + "com.tibco.bw.stat.processinstance.admin" + "))";
        processInstanceStatServiceTracker = new ServiceTracker<ProcessInstanceExecutionStatisticsProvider, ProcessInstanceExecutionStatisticsProvider>(
                bundleContext,
                context.createFilter(filter), null);
        processInstanceStatServiceTracker.open();
        
        
        filter = "(&(objectClass=" + ProcessInstrumentationStatisticsProvider.class.getName() + ")"
                + "(" + ConfigurationAdmin.SERVICE_FACTORYPID + "="
                + "com.tibco.bw.stat.processinstrumentation.admin" + "))";
        processInstrumentationStatServiceTracker = new ServiceTracker<ProcessInstrumentationStatisticsProvider, ProcessInstrumentationStatisticsProvider>(
                bundleContext,
                context.createFilter(filter), null);
        processInstrumentationStatServiceTracker.open();        
        
        appNodeMetricsServiceTracker = new ServiceTracker<AppNodeMetricsProvider, AppNodeMetricsProvider>(
                bundleContext,
                AppNodeMetricsProvider.class, null);
        appNodeMetricsServiceTracker.open();
        
		engineInterfaceProviderServiceTracker = new ServiceTracker<BWEngineStatisticsManager, BWEngineStatisticsManager>(bundleContext, BWEngineStatisticsManager.class, null);
		engineInterfaceProviderServiceTracker.open();
		
		// Registered with no properties; the handle is kept so stop can unregister it.
		this.internalClient = bundleContext.registerService(BWManagementClient.class, new BWInternalManagementClient(), null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		// Each tracker is closed and its field nulled, so later getter calls return null or an
		// empty list instead of touching a closed tracker.
		if(deploymentAdminTracker != null) {
			deploymentAdminTracker.close();
			deploymentAdminTracker = null;
		}
        if(internalDeploymentAdminTracker != null) {
        	internalDeploymentAdminTracker.close();
        	internalDeploymentAdminTracker = null;
        }
		if(configAdminTracker != null) {
			configAdminTracker.close();
			configAdminTracker = null;
		}
		if(bwEngineManagerTracker != null) {
			bwEngineManagerTracker.close();
			bwEngineManagerTracker = null;
		}		
		if(statEventManagerServiceTracker != null) {
			statEventManagerServiceTracker.close();
			statEventManagerServiceTracker = null;
		}		
		if(activityStatServiceTracker != null) {
			activityStatServiceTracker.close();
			activityStatServiceTracker = null;
		}		
		if(processInstanceStatServiceTracker != null) {
			processInstanceStatServiceTracker.close();
			processInstanceStatServiceTracker = null;
		}
		if(processInstrumentationStatServiceTracker != null) {
			processInstrumentationStatServiceTracker.close();
			processInstrumentationStatServiceTracker = null;
		}
		if(appNodeMetricsServiceTracker != null) {
			appNodeMetricsServiceTracker.close();
			appNodeMetricsServiceTracker = null;
		}
		if(engineInterfaceProviderServiceTracker != null) {
			engineInterfaceProviderServiceTracker.close();
			engineInterfaceProviderServiceTracker = null;
		}
		// Closing this tracker calls removedService for the tracked HttpService, which unregisters
		// the servlet; this needs the context, which is still set here.
		if(serviceTracker != null) {
			serviceTracker.close();
			serviceTracker = null;
		}		
		if ( internalClient != null ) {
			internalClient.unregister();
			internalClient = null;
		}
		
		// Cleared last, because removedService, run by closing the HttpService tracker above, uses
		// getContext.
		Activator.context = null;
	}

	@Override
	public org.osgi.service.http.HttpService addingService(final ServiceReference<org.osgi.service.http.HttpService> reference) {		
		httpService = getContext().getService(reference);
		this.deployServlet(httpService);
		// Returning the service keeps it tracked so it is later passed to removedService. It is
		// returned even if registration failed, since deployServlet logs errors rather than
		// throwing.
		return httpService;
	}

	/**
	 * A change of HttpService properties leaves the servlet registered as it is.
	 */
	@Override
	public void modifiedService(ServiceReference<org.osgi.service.http.HttpService> reference,org.osgi.service.http.HttpService service) {

	}

	@Override
	public void removedService(ServiceReference<org.osgi.service.http.HttpService> reference, org.osgi.service.http.HttpService service) {
		
		httpService = null;
		// Unregisters from the service being removed rather than the nulled field, then releases
		// the reference taken in addingService.
		undeployServlet(service);
		getContext().ungetService(reference);
	}	

	/**
	 * Builds a Jersey container from AppNodeApplication with Jackson JSON support and registers it
	 * at CONTEXT_ROOT. Any failure is logged and swallowed, so the bundle keeps running without
	 * the REST endpoint.
	 */
	private void deployServlet(org.osgi.service.http.HttpService service) {
		if(service == null) {
			return;
		}
		try {
			ResourceConfig resourceconfig = ResourceConfig.forApplication(new AppNodeApplication());
			resourceconfig.register(JacksonFeature.class);
			servletContainer = new ServletContainer(resourceconfig);
			// Empty init parameters; the null HttpContext passed below makes the HttpService use
			// its default context.
			Hashtable<String, String> initparams = new Hashtable<String, String>();

			// registerServlet initializes the servlet. The context class loader is switched to
			// Jersey's own loader so that lookups during that step resolve against it, and the
			// finally block restores the caller's loader even if registration throws.
			final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            try {
            	Thread.currentThread().setContextClassLoader(ServletContainer.class.getClassLoader());
            	service.registerServlet( CONTEXT_ROOT, servletContainer, initparams, null);
            } finally {
                Thread.currentThread().setContextClassLoader(contextClassLoader);
            }
		} catch (Exception ex) {
			logger.error("Failed to register REST Servlet",ex);
		}
	}	
	/**
	 * unregister throws IllegalArgumentException when nothing is registered at the alias, for
	 * example after deployServlet failed; that case is logged at debug level and ignored.
	 */
	private void undeployServlet(org.osgi.service.http.HttpService service) {
		try {
			service.unregister( CONTEXT_ROOT);
		} catch (IllegalArgumentException ex) {
			logger.debug("REST Servlet was not registered", ex);
		}
	}
}
