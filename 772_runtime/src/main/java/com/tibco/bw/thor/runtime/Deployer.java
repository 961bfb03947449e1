/*
 * Tracks the framework's bundles and wraps each application or library bundle in a
 * DeploymentUnitHandler, which then receives that bundle's lifecycle events; other bundles'
 * install events go to the existing handlers. activate opens the BundleTracker once the framework
 * is running and registers this object as a DeploymentAdmin service through a factory that can
 * refuse callers; deactivate undoes this in reverse. When an external configuration management
 * type is set, an application's first bundle event waits until a matching
 * ExternalApplicationProperties service appears. The two shutdownFramework methods let
 * FrameworkLifecycleHandlers finish pending work on a single-thread executor before the management
 * DeploymentAdmin stops the framework, and can schedule a forced JVM exit. Handler lookups and
 * postEvent read the tracker's and the bound services' current state.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.bw.endpoints.discovery.api.EndpointMetaDataAggregator;
import com.tibco.bw.endpoints.discovery.api.SwaggerUIEndpointMetaData;
import com.tibco.bw.runtime.customProps.ExternalApplicationProperties;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.ApplicationLifecycleHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;
import com.tibco.bw.thor.runtime.api.EventAdmin;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.FrameworkLifecycleHandler;
import com.tibco.bw.thor.runtime.api.LibraryAdmin;
import com.tibco.bw.thor.runtime.util.BWXSDFactoryImpl;
import com.tibco.bw.thor.runtime.util.SimpleCache;
import com.tibco.bw.thor.runtime.util.SimpleCacheFactoryImpl;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.neo.exception.BaseException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.Filter;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventProperties;
import org.osgi.util.tracker.BundleTracker;
import org.osgi.util.tracker.BundleTrackerCustomizer;
import org.osgi.util.tracker.ServiceTracker;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Thor Deployer component - deploys thor modules and apps.
 * 
 */
public class Deployer implements BundleTrackerCustomizer<DeploymentUnitHandler>, DeploymentAdmin, EventAdmin{

	/**
	 * Manifest header names. A bundle carrying the first header is handled as an application and
	 * one carrying the second as a library, whatever the header's value; isApplication is checked
	 * first, so a bundle with both becomes an application.
	 */
	public static final String TIBCO_APPLICATION_HEADER = "TIBCO-BW-Application";
	public static final String TIBCO_LIBRARY_HEADER = "TIBCO-BW-Library";
	public static final String TIBCO_BW_CONFIG_PROFILE = "TIBCO-BW-ConfigProfile";
	public static final String TYPE_APPLICATION = "bw-application";
	public static final String TYPE_LIBRARY = "bw-library";
	public static final String NAME_KEY =".name";
	public static final String REVISION_KEY = ".rev";
	public static final String MODULE_NAME_KEY = ".module.name";
	public static final String	APPLICATION_NAME_KEY =".application.name";
	public static final String	APPLICATION_VERSION_KEY =".application.version";
	public static final String	MODULE_VERSION_KEY =".module.version";	
	public static final String	PROFILE_NAME_PROPERTY =".profile.name";	
	public static final String	BUNDLE_NAME_KEY = ".bundle.name";
	public static final String	BUNDLE_VERSION_KEY = ".bundle.version";
	public static final String 	TIBCO_BW_APPMODULE_HEADER = "TIBCO-BW-ApplicationModule";
	public static final String  TIBCO_BW_SHAREDMODULE_HEADER = "TIBCO-BW-SharedModule";
	public static final String  DEFAULT_ENGINE_NAME = "Main";
	public static final String BW_RESOURCES_NS = "com.tibco.bw.resources";
	static private final String LOGGER_NAME = "com.tibco.thor.frwk.Deployer";
	/**
	 * System property that addingBundle both reads and writes; once it is set, the detection block
	 * leaves it alone and its value picks the external.config service an application waits for.
	 */
	public static final String BW_APPLICATION_CONFIG_MANAGEMENT_TYPE = "bw.application.config.management.type";
	
	/**
	 * Pairs a BundleEventHandler with its service ranking so that the handlers TreeSet can iterate
	 * handlers in ascending ranking order.
	 */
	private static class HandlerEntry implements Comparable<HandlerEntry> {
		private final Integer ranking;
		private final BundleEventHandler handler;
		
		HandlerEntry(Integer ranking, BundleEventHandler handler) {
			this.ranking = ranking;
			this.handler = handler;
		}
		
		BundleEventHandler getHandler() {
			return this.handler;
		}
		
		Integer getRanking() {
			return this.ranking;
		}	
		
		@Override
		public String toString() {
			return new StringBuilder(this.handler.getClass().getName()).append("(").append( this.ranking ).append(")").toString();
		}
		
		/**
		 * Because equal rankings compare as 0, TreeSet.add keeps only the first entry for each
		 * ranking: adding handlers ranked 10, 5 and 10 leaves the first 10 and the 5, iterated as
		 * 5 then 10.
		 */
		@Override
		public int compareTo(HandlerEntry that) {
			//entries with the same ranking are treated as equal
			if( this.equals(that) || this.ranking.equals(that.getRanking()) ) 
				return 0;
			else 
				return this.ranking.compareTo(that.getRanking());	
		}

	}

	private final Logger logger = LoggerFactory.getLogger(LOGGER_NAME);
	
	private ComponentContext context		= null;//called by activate,deactivate,shutdown,addBundle,removeBundle
	private BundleTracker<DeploymentUnitHandler> bundleTracker;//actual collection of bundles
	
	//sorted set based on the ranking of the handlers
	private final TreeSet<HandlerEntry> handlers = new TreeSet<HandlerEntry>();//updated by addHandler,removeHandler
	/**
	 * Replaced by a freshly built list on each add or remove, in the TreeSet's order; it stays
	 * null until the first addBundleEventHandler call.
	 */
	private List <BundleEventHandler> handlerList; //view on handlers used for performance
	
	/**
	 * Collections.synchronizedSet makes each bind and unbind lock the set; code that iterates the
	 * set returned by getApplicationLifecycleHandlers must hold the set's lock itself.
	 */
	private final Set<ApplicationLifecycleHandler> applicationLifecycleHandlers = Collections.synchronizedSet( new HashSet<ApplicationLifecycleHandler>(1) ); 

	private boolean isRunningInEclipse;

    /**
     * Each bound service is set on bind and cleared by compareAndSet on unbind. An unbind for an
     * older service therefore leaves a newer one in place: set(A), set(B), unset(A) keeps B.
     */
    private final AtomicReference<org.osgi.service.event.EventAdmin> eventAdminReference = new AtomicReference<org.osgi.service.event.EventAdmin>();
    private final AtomicReference<ConfigurationAdmin> configAdminReference = new AtomicReference<ConfigurationAdmin>();
    private final AtomicReference<SwaggerUIEndpointMetaData> swaggerEndpointService = new AtomicReference<SwaggerUIEndpointMetaData>();
    private final AtomicReference<EndpointMetaDataAggregator> endpointMetaData = new AtomicReference<EndpointMetaDataAggregator>();

	private ServiceRegistration<DeploymentAdmin> serviceRegistration;
	
	/**
	 * One ServiceTracker per application bundle that is still waiting for its external
	 * configuration service; removedBundle removes and closes it.
	 */
	private final Map<Bundle, ServiceTracker<ExternalApplicationProperties, ExternalApplicationProperties>> externalConfigTrackers = new ConcurrentHashMap<Bundle, ServiceTracker<ExternalApplicationProperties, ExternalApplicationProperties>>();
	
	/**
	 * The single thread runs queued shutdown runnables one at a time, so the final runnable queued
	 * after the per-future runnables starts only after each of them has returned.
	 */
	private final ExecutorService executorService = Executors.newSingleThreadExecutor();
	/**
	 * Non-empty while a graceful shutdown is in progress. Both shutdownFramework methods fill and
	 * check it under the Deployer monitor, and the final shutdown runnable clears it.
	 */
	private final Collection<Future<?>> pendingShutdownRequests = new ArrayList<Future<?>>();
	/**
	 * Static, so it is shared by every Deployer instance; it becomes true once a forced-exit timer
	 * has been scheduled, which tells later calls to cancel the previous timer first.
	 */
	private static boolean isForceShutDownIssued = false;
	private TimerTask timerTaskToEnforceJVMShutdown;
	private Timer timerToEnforeJVMShutdown;

	public void addApplicationLifecycleHandler(final ApplicationLifecycleHandler applicationLifecycleHandler) {
		this.applicationLifecycleHandlers.add(applicationLifecycleHandler);
	}

	public void removeApplicationLifecycleHandler(final ApplicationLifecycleHandler applicationLifecycleHandler) {
		this.applicationLifecycleHandlers.remove(applicationLifecycleHandler);
	}
	
    public void setSwaggerEndpointService(SwaggerUIEndpointMetaData swaggerUIEndpointMetaData)
    {
    	swaggerEndpointService.set( swaggerUIEndpointMetaData );
    }
    
    public void unsetSwaggerEndpointService(SwaggerUIEndpointMetaData swaggerUIEndpointMetaData)
    {
    	swaggerEndpointService.compareAndSet( swaggerUIEndpointMetaData, null );
    }
	
	public void setEndpointMetaData( EndpointMetaDataAggregator aggregator ){
		this.endpointMetaData.set( aggregator );
	}
	
	public void unsetEndpointMetaData( EndpointMetaDataAggregator aggregator ){
		this.endpointMetaData.compareAndSet( aggregator, null );
	}
	
    public void setEventAdmin(final org.osgi.service.event.EventAdmin eventAdmin) {
        eventAdminReference.set(eventAdmin);
    }
    
    public void unsetEventAdmin(final org.osgi.service.event.EventAdmin eventAdmin) {
    	eventAdminReference.compareAndSet(eventAdmin, null);
    }
    
    public void setConfigAdmin(final ConfigurationAdmin configAdmin) {
        configAdminReference.set(configAdmin);
    }
    
    public void unsetConfigAdmin(final ConfigurationAdmin configAdmin) {
    	configAdminReference.compareAndSet(configAdmin, null);
    }
    
    org.osgi.service.event.EventAdmin getEventAdmin() { return eventAdminReference.get(); }
    
    ConfigurationAdmin getConfigAdmin() { return configAdminReference.get(); }
    
    SwaggerUIEndpointMetaData getSwaggerEndpointService() {return swaggerEndpointService.get();}
    
    EndpointMetaDataAggregator getEndpointMetaDataAggregator(){ return this.endpointMetaData.get(); }
	
	public void activate(final ComponentContext context) {
	    // Registers the factories and empties the schema and WSDL caches before any bundle is
	    // tracked, so definitions left from an earlier activation are not reused.
	    BWXSDFactoryImpl.register();
	    SimpleCacheFactoryImpl.register();
        SimpleCache.getCache(XSDSchema.class).clear();
        SimpleCache.getCache(Definition.class).clear();
		this.context = context;
		if (this.logger.isDebugEnabled())
            this.logger.debug("Activate Thor Deployer");

		/*check if we are running in eclipse*/
		this.isRunningInEclipse = checkRunningInEclipse(context.getBundleContext());
		if (this.isRunningInEclipse && logger.isInfoEnabled())
		    logger.info("Started by BusinessStudio.");

		// The tracker is created here but not yet opened. Bundles only INSTALLED are never
		// tracked, and a tracked bundle that falls back to INSTALLED or is uninstalled reaches
		// removedBundle.
		this.bundleTracker = new BundleTracker<DeploymentUnitHandler>(context.getBundleContext(),
				Bundle.RESOLVED | Bundle.STARTING | Bundle.STOPPING | Bundle.ACTIVE, this);				

		/*Start listening to framework
		 * keep track of the context bundle state
		 * start the bundle tracker when framework starts
		 */
		int frameworkState = context.getBundleContext().getBundle(0).getState();
		// Bundle 0 is the system bundle, and its state picks one of three paths: STARTING defers
		// opening the tracker to a framework listener, ACTIVE opens it now, and any other state
		// only logs and leaves the tracker unopened in this call.
		if((frameworkState & Bundle.STARTING)!=0) {
		    if (this.logger.isDebugEnabled())
		        this.logger.debug(RuntimeMessageBundle.BW6_AD_FWK_START.format());
		            // Waits for FrameworkEvent.STARTED; the domain, appspace and appnode
		            // properties read below are used only in the log message.
		            this.context.getBundleContext().addFrameworkListener( new FrameworkListener() {		
		                public void frameworkEvent(FrameworkEvent event) {
		                    if(event.getType() == FrameworkEvent.STARTED) {
		                        if (Deployer.this.logger.isInfoEnabled()) {
		                            String domain = context.getBundleContext().getProperty("bw.domain");
		                            String appspace = context.getBundleContext().getProperty("bw.appspace");
		                            String appnode = context.getBundleContext().getProperty("bw.appnode");		                			
		                            Deployer.this.logger.info( RuntimeMessageBundle.BW6_AD_FWK_STARTED.format(appnode, appspace, domain ) );                            
		                        }

		                        /*
		                         * if the framework bundle is active then start the bundleTracker,
		                         * otherwise the framework is stopping and the event is ignored
		                         */
		                        if((event.getBundle().getState() & Bundle.ACTIVE)!=0)
		                        {
		                            // Opening the tracker calls addingBundle for each bundle
		                            // already in a tracked state, and each handler created that
		                            // way then gets startIfEnabled. This runs only if the system
		                            // bundle is ACTIVE when STARTED arrives.
		                            bundleTracker.open();
		                            for (DeploymentUnitHandler dh : bundleTracker.getTracked().values() ){
		                                dh.startIfEnabled();
		                            }
		                        }
		                        else
		                        {
		                            if (logger.isDebugEnabled())
		                                logger.debug("Framework is stopping, so ignore");
		                        }
		                        try{
		                            // The listener removes itself so that no later STARTED event
		                            // reopens the tracker; an IllegalStateException, thrown by an
		                            // invalid bundle context, is ignored.
		                            context.getBundleContext().removeFrameworkListener(this);
		                        } catch (IllegalStateException e){
		                            //no-op
		                        }
		                    }
		                }			
		            });
			
		}
		/*framework already started, then just fire off the bundleTracker*/
		else if ((frameworkState & Bundle.ACTIVE)!=0){
		    if (this.logger.isDebugEnabled())
		        this.logger.debug(RuntimeMessageBundle.BW6_AD_FWK_ALRDY_ACTIVE.format());
			// The same open-then-start sequence as in the listener, run at once because the
			// framework is already ACTIVE.
			bundleTracker.open();
			for (DeploymentUnitHandler dh : bundleTracker.getTracked().values() ){
				dh.startIfEnabled();
			}
		}
		else {
            if (this.logger.isDebugEnabled())
                this.logger
                        .debug(RuntimeMessageBundle.BW6_AD_FWK_TRANSIENT.format(StringUtil
                                .bundleStateToString(frameworkState)));
		}
		
		/*
		 * The service is registered without properties.
		 */
		@SuppressWarnings("synthetic-access")
        final
        DeploymentAdmin deploymentAdmin = this;
		// The framework asks this factory once for each bundle that requests the service. Outside
		// Eclipse, a bundle whose location is null or does not start with "product:" gets null;
		// for example a bundle installed from "file:/x.jar" gets no DeploymentAdmin object.
		final ServiceFactory<DeploymentAdmin> servicefactory = new ServiceFactory<DeploymentAdmin>() {
		    public void ungetService(Bundle bundle, ServiceRegistration<DeploymentAdmin> registration, DeploymentAdmin service) { /*no op*/ }
		    public DeploymentAdmin getService(Bundle bundle, ServiceRegistration<DeploymentAdmin> registration){
		        String location = bundle.getLocation();
		        if(!Deployer.this.isRunningInEclipse && (location==null || !location.startsWith("product:"))) { 
		            //filter out bundles not installed from a product location
		            if (Deployer.this.logger.isDebugEnabled())
                        Deployer.this.logger.debug(new StringBuilder("preventing access to DeploymentAdmin service from bundle ").append(bundle).toString());
		            return null;
		        }
		        return deploymentAdmin;
		    }
		};

		// Registered under the DeploymentAdmin interface with no service properties.
		this.serviceRegistration = context.getBundleContext().registerService(DeploymentAdmin.class, servicefactory, null);
		
		if (this.logger.isDebugEnabled()) {
		    this.logger.debug( RuntimeMessageBundle.BW6_AD_ACTIVATED.format() );            
		}
	}

	public void deactivate(final int reason) {
		if (this.logger.isDebugEnabled())
		    this.logger.debug("Deactivate Thor Deployer");
		if (this.serviceRegistration != null) {
		    // Unregistering first means that no bundle can obtain the service while tracked
		    // bundles are being removed below.
		    this.serviceRegistration.unregister();
		    this.serviceRegistration = null;
		}

		// Closing the tracker calls removedBundle for each tracked bundle while context is still
		// set, so handlers get their final event and cleanup unless the framework is stopping;
		// context is cleared only after that.
		this.bundleTracker.close();

		this.context = null;

        if (this.logger.isDebugEnabled()) {
            this.logger.debug( RuntimeMessageBundle.BW6_AD_DEACTIVATED.format(StringUtil.deactivationReasonToString(reason)));
        }
        // Caches are emptied and the factories are unregistered in the reverse of the order
        // activate used.
        SimpleCache.getCache(Definition.class).clear();
        SimpleCache.getCache(XSDSchema.class).clear();
        SimpleCacheFactoryImpl.unregister();
        BWXSDFactoryImpl.unregister();
	}

	/*
	 * add a BundleEventHandler, kept sorted by its service ranking
	 */

	public void addBundleEventHandler(final BundleEventHandler handler,final  Map<String, Object> properties) {
		// store the handlers sorted
		final Integer ranking =(Integer) properties.get("service.ranking");
		// The ranking comes from the "service.ranking" property. The view is rebuilt after every
		// add, including an add that the TreeSet refused because of an equal ranking.
		this.handlers.add(new HandlerEntry(ranking,handler));
		//update the view
		this.handlerList =new ArrayList<BundleEventHandler>( this.handlers.size() );
		for( final HandlerEntry e : this.handlers ) {
			this.handlerList.add(e.handler);
		}

	}

	/* function to remove the Handler to the Deployer Service*/
	public void removeBundleEventHandler(final BundleEventHandler handler) {
		// A linear search by equals finds the entry; an unknown handler leaves both the set and
		// the view unchanged. The new list is fully built before it is published in one
		// assignment.
		HandlerEntry e = null;
		for( final HandlerEntry entry : this.handlers ){
			if ( entry.getHandler().equals(handler) ) {
				e = entry;
				break;
			}			
		}
		if(e!=null) {
			this.handlers.remove(e);
			//update the view
			final List<BundleEventHandler> list = new ArrayList<BundleEventHandler>( this.handlers.size() );
			for( final HandlerEntry h : this.handlers ) {
				list.add(h.handler);
			}
			this.handlerList = list;
		}
	}

	/**
	 * Usable only between activate and deactivate, because context is null outside that window.
	 */
	BundleContext getBundleContext() {
		return this.context.getBundleContext();
	}

	List <BundleEventHandler> getEventHandlers() {
		return this.handlerList;
	}
	
	Set<ApplicationLifecycleHandler> getApplicationLifecycleHandlers() {
		return applicationLifecycleHandlers;
	}

	boolean isRunningInEclipse() { return this.isRunningInEclipse;}
	
	/**
	 * Decides from a service's JSON description whether it is a configuration service. A
	 * JSONException is logged and the result computed so far is returned.
	 */
	private boolean isSpringCloudConfigurationService( final JSONObject serviceConfig) {
	    boolean result = false;
	    try {
            if ( serviceConfig.has("tags") ){
                
                final List<String> list = new ArrayList<String>();
                final JSONArray tagsArray = serviceConfig.getJSONArray("tags");
                if( tagsArray != null && tagsArray.length() > 0) {
                    for( int k = 0; k < tagsArray.length(); k++ ) {
                        final String tagName = tagsArray.getString(k);
                        list.add(tagName);
                                            
                    }
                    // Both tags must be present: tags ["spring-cloud","configuration"] give true,
                    // while ["spring-cloud"] alone leaves false and falls to the name check.
                    result = list.contains("spring-cloud") && list.contains("configuration");
                }
            }
            // Fallback on the lowercased name: "My-Spring-Cloud-Config" contains
            // "spring-cloud-config" and gives true. A missing "name" key throws JSONException,
            // which is caught, so the result stays false.
            if( Boolean.FALSE.booleanValue() == result ){
                result = serviceConfig.getString("name").toLowerCase().contains("spring-cloud-config");                
            }
        } catch (JSONException e) {
            logger.error(new StringBuilder("Unable to identify Spring Cloud Configuration Service due to error: ").append(e.getMessage()).toString());
        }	    
	    return result;
	}
	
	/**
	 * Called by the BundleTracker for each bundle entering a tracked state; the returned handler
	 * is what the tracker stores for the bundle, and null means the bundle is not tracked at all.
	 */
	public DeploymentUnitHandler addingBundle(final Bundle bundle, BundleEvent bundleEvent) {
	    
	    
	    // Detection runs only while the config management property is unset and either the edition
	    // property is set or the Eclipse property is absent. Groups of environment variables are
	    // tried in the written order, and the first match sets the type.
	    if( ( System.getProperty("bwce.edition") != null ||  System.getProperty("bw.engine.appnode.running.in.eclipse") == null) 
	            && null == System.getProperty( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE ) ){
	        // When VCAP_APPLICATION is present, only VCAP_SERVICES is checked further; without it
	        // the type stays unset and the later groups are never tried.
	        if(System.getenv("VCAP_APPLICATION") != null){
	            if( System.getenv("VCAP_SERVICES") != null) {
	                System.getProperties().put( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "pcf" );
	               
	            }
	        } else if ( null != System.getenv("CYBERARK")) {
	            System.getProperties().put( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "cyberark");
	           
	        } else if ( null != System.getenv("CONSUL_SERVER_URL")) {
	            System.getProperties().put( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "consul");
	            
	        } else if (  null != System.getenv("CONJUR_ACCOUNT") 
	                && null != System.getenv("CONJUR_AUTHN_LOGIN") 
	                && null != System.getenv("CONJUR_AUTHN_API_KEY") 
	                && null != System.getenv("CONJUR_APPLIANCE_URL")) {
	            System.getProperties().put( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "conjur");	            
	        } else if ( null != System.getenv("SPRING_CLOUD_CONFIG_SERVER_URL")) {
	            System.getProperties().put( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "spring"); 
	        } else if (  null != System.getenv("AWS_ACCESS_KEY")
	        	  && null != System.getenv("AWS_SECRET_KEY")
	          	  && null != System.getenv("AWS_REGION")){
	        	  // All three AWS variables are required; AWS_SECRET_MANAGER equal to exactly
	        	  // "true" selects the secret manager type, and any other value or its absence
	        	  // selects the plain type.
	        	  if ("true".equals(System.getenv("AWS_SECRET_MANAGER"))){
	        		  System.getProperties().put(BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "aws_secret_manager");
	        	  } else {
	        		  System.getProperties().put(BW_APPLICATION_CONFIG_MANAGEMENT_TYPE, "aws");
	        	  }
	         }
	    }
	    

		DeploymentUnitHandler handler = null;
		if ( isApplication(bundle)) {
			handler = new ApplicationHandler(bundle, this);//create an ApplicationHandler/ModuleHandler
		} else if ( isLibrary(bundle)) {
			handler = new LibraryHandler(bundle.getSymbolicName(), this);
		} else {//in case the BundleEvent was lost
		    // Neither header is present: a null or STARTED event is replaced by a synthetic
		    // INSTALLED event with the bundle as its own origin, and only an INSTALLED event is
		    // passed to every tracked handler. A RESOLVED event, for example, reaches no handler.
		    if (bundleEvent==null || bundleEvent.getType() == BundleEvent.STARTED)
		        bundleEvent = new BundleEvent(BundleEvent.INSTALLED, bundle, bundle);
		    if(bundleEvent.getType() == BundleEvent.INSTALLED ) {
		        for (DeploymentUnitHandler hndl : bundleTracker.getTracked().values() ) {
		            hndl.handleBundleEvent(bundle, bundleEvent);
		        }

		    }
		    // Returning null keeps the tracker from tracking this bundle, so its later changes
		    // never reach modifiedBundle or removedBundle.
		    return null;
		}
		
	    // Checked only after the handler exists; without a live context the new handler is dropped
	    // and the bundle goes untracked.
	    if(this.context==null || this.context.getBundleContext()==null) {
	        return null;
	    }

		/*pass the bundle information*/
		try {
			if (this.logger.isDebugEnabled())
			    this.logger.debug("addingBundle {} {}", new Object[] { bundle, StringUtil.eventTypeToString(bundleEvent) });//bundle not being deployed
			
			// init receives the original event, which is null during the tracker's initial open.
			// Only then is an event synthesized for delivery: an ACTIVE bundle gets STARTED, while
			// a RESOLVED or STARTING one gets RESOLVED.
			handler.init(bundle,bundleEvent);
			if (bundleEvent==null)
				bundleEvent = new BundleEvent((bundle.getState() == Bundle.ACTIVE) ? BundleEvent.STARTED : BundleEvent.RESOLVED,
						bundle, bundle);//being deployed
		} catch (BaseException be) {
			// A BaseException from init drops the handler and leaves the bundle untracked.
			this.logger.error("Failed to create deployment unit handler, "+ FormatException.getFormatedMessage(be), be);
		    return null;
		}
		
    	
    	// Only application bundles wait for a configuration service, and only when a type is set.
    	// Libraries, and applications without a type, take the else branch and receive their event
    	// immediately.
    	if( ( System.getProperty("bwce.edition") != null ||  System.getProperty("bw.engine.appnode.running.in.eclipse") == null) && 
    	        System.getProperty( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE ) != null && isApplication(bundle) ) {
    	    final String type = System.getProperty( BW_APPLICATION_CONFIG_MANAGEMENT_TYPE );
    	    // For type "pcf" the filter reads (&(objectClass=<ExternalApplicationProperties class
    	    // name>)(external.config=pcf)).
    	    final String filterstr = String.format("(&(%s=%s)(%s=%s))", org.osgi.framework.Constants.OBJECTCLASS, ExternalApplicationProperties.class.getName(), "external.config", type);
    	    Filter filter = null;
    	    Collection<ServiceReference<ExternalApplicationProperties>> references = null;
    	    try {
                    filter = Activator.getContext().createFilter(filterstr);
    	    } catch (InvalidSyntaxException e1) {
    	        logger.error(new StringBuilder("LDAP Filter string is not in correct format  ").append(filterstr).toString());
    	        return null;
    	    }
    	    
    	    // try to get it first before waiting for service events
    	    try {
		// An immediate lookup, so that a service registered before this bundle avoids waiting for
		// service events.
		references = Activator.getContext().getServiceReferences(ExternalApplicationProperties.class, filterstr);
			
		} catch (InvalidSyntaxException e1) {
	    	        logger.error(new StringBuilder("LDAP Filter string is not in correct format  ").append(filterstr).toString());
		        return null;
		}
    	    
	    	    // With exactly one match, the model is adapted and the event delivered before the
	    	    // handler is returned. Zero matches, or two or more, fall through to the tracker
	    	    // below, which uses whichever match it sees first.
	    	    if(references != null && !references.isEmpty() && references.size() == 1) {
	    	        for (final ServiceReference<ExternalApplicationProperties> reference : references) {
	    	                final ExternalApplicationProperties applicationProperties = Activator.getContext().getService(reference);
	    	                ((ApplicationHandler)handler).getInternalModel().adapt(ExternalApplicationProperties.class, applicationProperties);
	    	                this.addHandleBundle(bundle, bundleEvent, handler);
	                }
	    	        return handler;		
	    	    }
    	    
                    // Final copies for use inside the anonymous tracker, because bundleEvent and
                    // handler are reassigned above.
                    final BundleEvent bundleEv = bundleEvent;
                    final DeploymentUnitHandler unitHandler = handler;
                    final AtomicBoolean delivered = new AtomicBoolean(false);
    	    logger.info(new StringBuilder("Application is waiting for service of CustomApplicationProperties of external.config type ").append(type).toString());
    	    // The handler is returned to the BundleTracker at once, but its bundle event is
    	    // delivered only when a matching service shows up; addingService fires for each
    	    // matching service, including ones already registered when open is called, and only the
    	    // first one delivers the event.
    	    final ServiceTracker<ExternalApplicationProperties, ExternalApplicationProperties> serviceTracker = new ServiceTracker<ExternalApplicationProperties, ExternalApplicationProperties>(Activator.getContext(), filter, null) {
    	        @Override
    	        public ExternalApplicationProperties addingService(final ServiceReference<ExternalApplicationProperties> reference) {
    	            // Services after the first get null, which tells the tracker not to track
    	            // them. The delivering call runs on whichever thread calls addingService,
    	            // either open() below or the thread registering the service.
    	            if (!delivered.compareAndSet(false, true)) return null;
		    logger.info(new StringBuilder("Service found for CustomApplicationProperties of external.config type ").append(type).toString());                
                    final ExternalApplicationProperties cAProps = Activator.getContext().getService(reference); 
                    ((ApplicationHandler)unitHandler).getInternalModel().adapt(ExternalApplicationProperties.class, cAProps);
                    Deployer.this.addHandleBundle(bundle, bundleEv, unitHandler);

    	            return cAProps;
    	        }
    	    };
    	    // open() calls addingService for services already registered, so a match that appeared
    	    // after the lookup above is still delivered exactly once.
    	    serviceTracker.open();            		


    	    // Kept so that removedBundle can close it; a bundle removed before any matching
    	    // service appears never receives its event.
    	    this.externalConfigTrackers.put(bundle, serviceTracker);
    	} else {
            this.addHandleBundle(bundle, bundleEvent, handler);
    	}
		return handler;
	}

	/**
	 * Delivers the event to the handler and logs; it returns the same handler that was passed in.
	 */
	private DeploymentUnitHandler addHandleBundle(final Bundle bundle, final BundleEvent bundleEvent, final DeploymentUnitHandler handler) {
		/*inform the bundle after applicationHandler is created*/
		handler.handleBundleEvent(bundle, bundleEvent);
		if (this.logger.isDebugEnabled())
		    this.logger.debug("addedBundle {} {}", new Object[] { bundle, StringUtil.eventTypeToString(bundleEvent) });				
		return handler;
	}

	public void modifiedBundle(final Bundle bundle, final BundleEvent bundleEvent,final DeploymentUnitHandler applicationHandler) {
		if (this.logger.isDebugEnabled())
		    this.logger.debug("modifiedBundle {} {}", new Object[] { bundle, StringUtil.eventTypeToString(bundleEvent) });			
		// While the system bundle has its STOPPING bit set, changes are not forwarded to the
		// handler.
		if((this.context.getBundleContext().getBundle(org.osgi.framework.Constants.SYSTEM_BUNDLE_ID).getState() & Bundle.STOPPING)!=0) {
		    if (logger.isDebugEnabled())
		        logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("Framework is stopping, ignore callback"));
		    return;
		}
		applicationHandler.handleBundleEvent(bundle, bundleEvent);
	}

	public void removedBundle(final Bundle bundle, final BundleEvent bundleEvent,final DeploymentUnitHandler handler) {
		// The tracker is closed whether or not the event is handled below, which stops any
		// still-pending delivery for this bundle.
		final ServiceTracker<ExternalApplicationProperties, ExternalApplicationProperties> tracker = this.externalConfigTrackers.remove(bundle);
		if (tracker != null) tracker.close();
		// The handler is notified and cleaned up only while context is set and the framework is
		// not stopping; during a framework stop, removed bundles get neither call.
		if(this.context!=null && (this.context.getBundleContext().getBundle(org.osgi.framework.Constants.SYSTEM_BUNDLE_ID).getState() & Bundle.STOPPING)==0) {
		    if (this.logger.isDebugEnabled())
	            this.logger.debug("removeBundle {} {}", new Object[] { bundle, StringUtil.eventTypeToString(bundleEvent) });
			handler.handleBundleEvent(bundle, bundleEvent);
			/*clean the application if bundle is being uninstalled*/
			handler.cleanup();
		}
		else if (this.logger.isDebugEnabled()){
            this.logger.debug(RuntimeMessageBundle.BW6_FRWK_DEBUG_FORMAT1.format("Framework is stopping, ignore callback"));
		}
	}
	
	/*shuts the framework down through the management DeploymentAdmin;
	 *deactivate is not called by this method
	 */
	public synchronized void shutdownFramework(boolean graceful) {
	    // If a graceful shutdown is already pending, the executor stops accepting tasks (queued
	    // ones still run) and graceful is forced to false, so this call stops the framework
	    // directly. Otherwise graceful mode lets FrameworkLifecycleHandlers finish their work
	    // first.
	    SimpleCache.getCache(XSDSchema.class).clear();
	    /*
	     * if a gracefulShutdown has already been issued do not start the process again
	     */
		if(!this.pendingShutdownRequests.isEmpty()){
			/* prevent gracefullShutDown from accepting new Requests */
			this.executorService.shutdown();
			/*
			 *set the flag to false as this issued shutDown is for the appnode
			 * for which gracefullShutDown has already been called
			 */
			graceful = false;
		}

		// The management DeploymentAdmin and the "login" framework property are fetched on each
		// call; login is passed to every shutdown call.
		ServiceReference<com.tibco.bw.thor.management.spi.DeploymentAdmin> daref = this.context.getBundleContext().getServiceReference(com.tibco.bw.thor.management.spi.DeploymentAdmin.class);
		com.tibco.bw.thor.management.spi.DeploymentAdmin da = this.context.getBundleContext().getService(daref);
		final String login = this.context.getBundleContext().getProperty("login");
		if(graceful){
			if (this.logger.isInfoEnabled())
	            this.logger.info( RuntimeMessageBundle.BW6_FRWK_SHUTDOWN_GRCFL.format() );
			//get FrameworkLifecycleHandler(s)
			try{
				// References to every registered FrameworkLifecycleHandler service.
				final Collection<ServiceReference<FrameworkLifecycleHandler>> refs = 
					this.context.getBundleContext().getServiceReferences(FrameworkLifecycleHandler.class, null);
				final Collection<FutureTask<?>> futures = new ArrayList<FutureTask<?>>(1);
				for( final ServiceReference<FrameworkLifecycleHandler> ref : refs ) {
					try {
						FrameworkLifecycleHandler handler = this.context.getBundleContext().getService(ref);
						// Only tasks still running are kept; a handler returning null, or a task
						// already done or cancelled, needs no wait.
						final FutureTask<?> future = handler.beforeFrameworkStop();
						if(future!=null && !future.isDone() && !future.isCancelled()){
							futures.add(future);
						}
					} finally {
					    // The service is released in finally. An exception from
					    // beforeFrameworkStop still propagates to the outer catch, which leads to
					    // the direct shutdown below.
					    this.context.getBundleContext().ungetService(ref);
					}
				}
				// One graceful runnable per future is queued, then the final runnable; the single
				// executor thread runs them in that order.
				if(!futures.isEmpty()){
					this.pendingShutdownRequests.addAll(futures);
					for(final FutureTask<?> ft : futures){
						this.executorService.execute( gracefullShutdownOfAppnode(ft) );
					}

					final Runnable runnable = new Runnable() {

						public void run() {
							if (Deployer.this.logger.isInfoEnabled())
					            Deployer.this.logger.info( RuntimeMessageBundle.BW6_FRWK_SHUTDOWN.format() );
		                    // This runs on the executor thread, so the list is cleared under the
		                    // same monitor that the synchronized methods hold.
		                    synchronized (Deployer.this) {
		                        Deployer.this.pendingShutdownRequests.clear();
		                    }

		                    try{
		                    	da.shutdown( login );
		                    }catch(Exception e){
		                    	//we are shutting down the server. Shouldn't care about the exception thrown here.
		                    }
						}
					};
					this.executorService.execute(runnable);
					// Returns so that the direct shutdown at the end of the method does not also
					// run.
					return;
				}
			} catch (Exception e) {
				// Any failure while notifying handlers is logged only at debug level, and control
				// falls through to the direct shutdown.
				if (logger.isDebugEnabled())
	                logger.debug("error while notifying FrameworkLifecycleHandlers", e);
			}
		}
	
		if(this.logger.isInfoEnabled()){
            this.logger.info( RuntimeMessageBundle.BW6_FRWK_SHUTDOWN.format() );
		}		
	
		// Reached when graceful is false, when no handler returned pending work, or after an
		// exception above.
		da.shutdown( login );
	}
/*
 * This method does graceful shutdown for the appnode:
 * 1. If no graceful shutdown is pending, it notifies the FrameworkLifecycleHandlers and stops the applications gracefully
 * 2. If a timeout is given, the JVM is forced to exit once it expires
 */
	public synchronized void shutdownFramework(final long timeout) {
		// A repeated call without a timeout while a graceful shutdown is pending does nothing; a
		// call with a positive timeout continues and resets the forced-exit timer.
		if (!this.pendingShutdownRequests.isEmpty() && timeout<=0){
			return;
		}
		SimpleCache.getCache(XSDSchema.class).clear();
		
		ServiceReference<com.tibco.bw.thor.management.spi.DeploymentAdmin> daref = this.context.getBundleContext().getServiceReference(com.tibco.bw.thor.management.spi.DeploymentAdmin.class);
		final com.tibco.bw.thor.management.spi.DeploymentAdmin da = this.context.getBundleContext().getService(daref);
		final String login = this.context.getBundleContext().getProperty("login");
		
		if(this.logger.isInfoEnabled()){
            this.logger.info(RuntimeMessageBundle.BW6_FRWK_SHUTDOWN_GRCFL.format());
		}
		
			// The appnode is marked as stopping on every call that gets past the early return,
			// before any handler is notified.
			da.setAppnodeStateAsStopping();
			// Handlers are notified only on the first call; later calls only reset the timer.
			if( this.pendingShutdownRequests.isEmpty() ) {
				
			//get FrameworkLifecycleHandler(s)
				try{
					final Collection<ServiceReference<FrameworkLifecycleHandler>> refs = 
						this.context.getBundleContext().getServiceReferences(FrameworkLifecycleHandler.class, null);
					final Collection<FutureTask<?>> futures = new ArrayList<FutureTask<?>>(1);
					for( final ServiceReference<FrameworkLifecycleHandler> ref : refs ) {
						try {
							FrameworkLifecycleHandler handler = this.context.getBundleContext().getService(ref);
							final FutureTask<?> future = handler.beforeFrameworkStop();
							if(future!=null && !future.isDone() && !future.isCancelled()){
								futures.add(future);
							}
						} finally {
						    this.context.getBundleContext().ungetService(ref);
						}
					}
					if(!futures.isEmpty()){
						this.pendingShutdownRequests.addAll(futures);
						for(final FutureTask<?> ft : futures){
							this.executorService.execute( gracefullShutdownOfAppnode(ft) );
						}
	
						final Runnable runnable = new Runnable() {
	
							public void run() {
								if (Deployer.this.logger.isInfoEnabled())
						            Deployer.this.logger.info( RuntimeMessageBundle.BW6_FRWK_SHUTDOWN.format() );
			                    synchronized (Deployer.this) {
			                        Deployer.this.pendingShutdownRequests.clear();
			                    }
	
			                    try{
			                    	da.shutdown( login );
			                    }catch(Exception e){
			                    	//we are shutting down the server. Shouldn't care about the exception thrown here.
			                    }
							}
						};
						this.executorService.execute(runnable);
						// The executor is shut down after queuing; tasks already queued still run.
						this.executorService.shutdown();
						
						
					} else {
						// No handler has work to finish, so the framework stops now, as in
						// shutdownFramework(boolean).
						if (this.logger.isInfoEnabled())
							this.logger.info( RuntimeMessageBundle.BW6_FRWK_SHUTDOWN.format() );
						// No handler has pending work, so the framework stops now.
						da.shutdown( login );
					}
				} catch (Exception e) {
					// The exception is only logged. Whatever stops the appnode afterwards is the
					// timer below, when timeout is positive.
					if (logger.isDebugEnabled())
		                logger.debug("error while notifying FrameworkLifecycleHandlers", e);
				}
	
			}
			// timeout is in milliseconds; zero or a negative value schedules no forced exit.
			if(timeout>0) {
			
			// Cancelling the earlier timer makes the latest timeout win: with 600000 at one call
			// and then 120000 a minute later, the exit comes about two minutes after the second
			// call.
			if( isForceShutDownIssued ){
				this.timerToEnforeJVMShutdown.cancel();
				final boolean isOldTimerCancelled = timerTaskToEnforceJVMShutdown.cancel();
				if(logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Force Shutdown Timer is Reset. Status of old timer is : ").append(isOldTimerCancelled).toString());
				}
			}

		/*
		 * timerTaskToEnforceJVMShutdown sets system.exit(1)
		 */
			timerTaskToEnforceJVMShutdown = new TimerTask() {
				public void run() {
					// Minutes are computed by integer division, so a timeout of 90000 ms is logged
					// as 1 minute.
					logger.info(new StringBuilder("User Configured time for ").append(timeout/(60*1000)).append(" minutes expired.The Appnode would be stopped abruptly").toString());
					try{
				        da.shutdown( login );
					} catch (Exception e){
						Deployer.this.logger.info("Error while stopping the Framework");
				}
					// The JVM exits with status 1 after the shutdown attempt, whether or not that
					// attempt threw.
					System.exit(1);
				}
	
			};
		/*
		 * Setting the timer to force shutDown  the appnode.
		 */
			timerToEnforeJVMShutdown = new Timer(true);
			if(logger.isInfoEnabled()){
				logger.info(new StringBuilder("Appnode is scheduled to be force stopped in ").append(timeout/(60*1000)).append(" minutes").toString());
			}
			
			timerToEnforeJVMShutdown.schedule( timerTaskToEnforceJVMShutdown , timeout);
			isForceShutDownIssued = true;
		}
		
	}
	
	/**
	 * Builds the task run on the single executor for one handler future: it stops applications,
	 * waits until they are stopped, and then runs the future.
	 */
	private Runnable gracefullShutdownOfAppnode( final FutureTask<?> ft ){
		return new Runnable() {


			public void run() {
				/*
				 * For each Application,stopGraceful Method is called
				 */
				final List<ApplicationAdmin> applicationAdmins =  (List<ApplicationAdmin>) Deployer.this.getApplicationAdmins();
				// A pool of four threads stops up to four applications in parallel.
				final ExecutorService taskExecutor = Executors.newFixedThreadPool(4);
				for (final ApplicationAdmin aa : applicationAdmins) {
					// The state name is compared with Stopped ignoring case; applications already
					// stopped are skipped.
					if(!  ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString().equalsIgnoreCase(aa.getInternalModel().getState().getState()) ){
					    taskExecutor.execute( new Runnable() {

						public void run() {
							try {
								aa.stopGraceful();
							} catch (Exception e) {
								if ( Deployer.this.logger.isDebugEnabled()){
								    Deployer.this.logger.debug("stop error", e);
								}
							}
						}

					});
				}
			}
			//block until all applications are stopped, then run the lifecycle handler's task
			while (!Deployer.this.checkAllApplicationStopped(applicationAdmins)) {
				try {
					// Polls once a second. An interrupt is swallowed and polling continues. The
					// list was fixed at the start, so an application tracked later is not waited
					// for.
					Thread.sleep(1000);//wait for second and check again.
				} catch (final InterruptedException e) {
					
				}
			}
			// The handler's task runs on the pool only after every listed application has stopped;
			// this runnable returns after queuing it without waiting for it to finish.
			taskExecutor.execute(ft);
			taskExecutor.shutdown();//No new Tasks can be submitted.On submission it would throw a RejectedExecutionException to any such request
		}			

	};
	}
	
	/**
	 * Returns true for an empty list, so graceful shutdown with no applications goes straight to
	 * the handler's task.
	 */
	private boolean checkAllApplicationStopped( final List<ApplicationAdmin> applicationAdmins ) {
		for( final ApplicationAdmin aa : applicationAdmins ) {
			if( !ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString().equalsIgnoreCase(aa.getInternalModel().getState().getState()) )
				return false;
		}
		return true;
	}
	
	/**
	 * An unmodifiable snapshot of the tracked application handlers, built from getTracked, so it
	 * does not change as bundles come and go; its order is not defined.
	 */
	public Collection<ApplicationAdmin> getApplicationAdmins() {
		final List<ApplicationAdmin> list = new ArrayList<ApplicationAdmin>();
		for (DeploymentUnitHandler hdl : this.bundleTracker.getTracked().values() ){
			if ( hdl instanceof ApplicationHandler ) {
				list.add( (ApplicationAdmin) hdl );
			}
		}
		return Collections.unmodifiableList(list);
	}

    /**
     * Name and version must both match exactly; the first match is returned, or null when none
     * matches.
     */
    public ApplicationAdmin getApplicationAdmin(final String name, final String version) {
        for ( final DeploymentUnitHandler hdl : this.bundleTracker.getTracked().values() ){
            if ( hdl instanceof ApplicationHandler &&
                    ((ApplicationHandler)hdl).getInternalModel().getName().equals(name) &&
                    version.equals(((ApplicationHandler)hdl).getInternalModel().getVersion()) ) {
                return (ApplicationAdmin)hdl;
            }
        }
        return null;
    }


	/**
	 * Same snapshot approach as getApplicationAdmins, but for library handlers.
	 */
	public Collection<LibraryAdmin> getLibraryAdmins() {
		List<LibraryAdmin> list = new ArrayList<LibraryAdmin>();
		for (DeploymentUnitHandler hdl : this.bundleTracker.getTracked().values() ){
			if ( hdl instanceof LibraryHandler ) {
				list.add( (LibraryAdmin) hdl );
			}
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * Name and version must both match exactly; the first match is returned, or null when none
	 * matches.
	 */
	public LibraryAdmin getLibraryAdmin(final String name, final String version) {
	    for ( final DeploymentUnitHandler hdl : this.bundleTracker.getTracked().values() ){
            if ( hdl instanceof LibraryHandler &&
                    ((LibraryHandler)hdl).getInternalModel().getName().equals(name) &&
                    version.equals(((LibraryHandler)hdl).getInternalModel().getVersion()) ) {
                return (LibraryAdmin)hdl;
            }
        }
        return null;
	}

	/**
	 * EventAdmin.sendEvent delivers the event synchronously, so this returns after the handlers
	 * have run. If no EventAdmin is bound, the event is dropped without notice.
	 */
	public void postEvent(final String topic, final Map<String, Object> map) {
		EventProperties props = new EventProperties(map);

		Event event = new Event(topic, props);

		org.osgi.service.event.EventAdmin admin = this.eventAdminReference.get();

		if( admin != null ) {
		    // A "state" property is expected to hold an ApplicationRuntimeState, whose fields are
		    // logged at debug level.
		    ApplicationRuntimeState state = (ApplicationRuntimeState)event.getProperty("state");
		    if( state != null ) {
		    	logger.debug(new StringBuilder("Posting Deployer Application State Change Event :")
		    								.append( state.getState())
		    								.append("  ").append( state.getName())
		    								.append("  ").append( state.getVersion())
		    								.append("   ").append( state.getTimestamp() ).toString() );

		    }
		    
		    admin.sendEvent( event );
		}

	}

	private boolean isApplication(Bundle bundle) {
		if( bundle.getHeaders().get(TIBCO_APPLICATION_HEADER) != null ) {
			return true;
		}
		return false;
	}

	private boolean isLibrary(Bundle bundle) {
		if ( bundle.getHeaders().get(TIBCO_LIBRARY_HEADER) != null ) {
			return true;
		}
		return false;
	}
	
	/**
	 * Decides whether the runtime was started from Eclipse; activate stores the result, and the
	 * DeploymentAdmin factory uses it to skip the location check.
	 */
	private boolean checkRunningInEclipse(BundleContext bc) {

	    try {
	        // The property set to "false", in any letter case, forces false; any other value only
	        // leads on to the service check.
	        if(null != System.getProperty("bw.engine.appnode.running.in.eclipse") && System.getProperty("bw.engine.appnode.running.in.eclipse").equalsIgnoreCase("false") )
	            return false;

	        // True only when exactly one logback JoranConfigurator service carries type=internal;
	        // none, or more than one, gives false.
	        ServiceReference [] eclipseBundle = bc.getAllServiceReferences("ch.qos.logback.classic.joran.JoranConfigurator", "(type=internal)");
	        if(eclipseBundle!=null && eclipseBundle.length==1)
	            return true;
	    } catch (Exception ex) {
	        // Any exception during the check counts as running in Eclipse.
	        return true;
	    }

	    return false;
	}
	

}
