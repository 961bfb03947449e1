/*
 * Builds and tears down the runtime model of BW modules as their OSGi bundles change state, and
 * attaches a BW engine to the applications and libraries that contain them. handleBundleEvent
 * dispatches each event. Application or library bundles gain an engine dependency on STARTED and
 * drop it on STOPPING. Module bundles are deployed by deployModule, which attaches the WSDL cache
 * and resolver, parses the composite, creates components for the selected processes, parses
 * process and shared-variable files, initialises the module and starts its dependency tracking.
 * All per-module state lives in adapter slots on the Constituent, which handleStopping and onAbort
 * set back to null.
 */
package com.tibco.bw.frwk;

import com.tibco.amf.sca.model.composite.ComponentProperty;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.ComponentService;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.Wire;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.runtime.BindingFactory;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfoImpl;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfoImpl;
import com.tibco.bw.core.runtime.api.BWSharedVariableImportDetails;
import com.tibco.bw.core.runtime.api.BWSharedVariableImportDetailsImpl;
import com.tibco.bw.core.runtime.api.policy.PolicyService;
import com.tibco.bw.core.runtime.schemaresolver.BWModuleSchemaWsdlResolverFactory;
import com.tibco.bw.frwk.util.CompositeParser;
import com.tibco.bw.frwk.util.DependencyUtil;
import com.tibco.bw.frwk.util.ModuleId;
import com.tibco.bw.frwk.util.ModuleIdList;
import com.tibco.bw.frwk.util.ProcessParser;
import com.tibco.bw.frwk.util.PropertyUtil;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.BWApplicationModule;
import com.tibco.bw.thor.management.model.node.BWModule;
import com.tibco.bw.thor.management.model.node.BWSharedModule;
import com.tibco.bw.thor.management.model.node.BundleModule;
import com.tibco.bw.thor.management.model.node.Component;
import com.tibco.bw.thor.management.model.node.Dependency;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.runtime.api.ApplicationLifecycleHandler;
import com.tibco.bw.thor.runtime.api.ApplicationStateManager;
import com.tibco.bw.thor.runtime.api.BWSelectedProcessesInfo;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult;
import com.tibco.bw.thor.runtime.api.DTOCreator;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.LibraryStateManager;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.api.SRMap;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.osgi.service.resolver.BundleDescription;
import org.eclipse.osgi.service.resolver.PlatformAdmin;
import org.eclipse.osgi.service.resolver.ResolverError;
import org.eclipse.osgi.service.resolver.State;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.wiring.BundleRequirement;
import org.osgi.framework.wiring.BundleWiring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance serves three roles: the bundle event callback, the application lifecycle callback
 * for stop and uninstall, and the DTO factory behind toModule. deployModule registers this
 * instance as each module's DTOCreator. The binding factories and policy service it holds are
 * handed to every module it deploys after they arrive.
 */
public class BWModuleEventHandler implements BundleEventHandler, ApplicationLifecycleHandler, DTOCreator {

	/**
	 * Manifest header read by parseSharedVariables; only the part of its value before the first ",
	 * " is used, as a bundle entry path to the module shared variable file.
	 */
	public static final String TIBCO_BW_MODULESHAREDVARIABLES_HEADER = "TIBCO-BW-ModuleSharedVariables";

	/**
	 * Manifest header for the job shared variable file, read the same way as the module shared
	 * variable header.
	 */
	public static final String TIBCO_BW_JOBSHAREDVARIABLES_HEADER = "TIBCO-BW-JobSharedVariables";
	
    /**
     * Joins module name and version into the module key in parse, e.g. name "m" and version
     * "1.0.0" give "m_1.0.0".
     */
    private static final String MODULE_SEPARATOR_CHAR = "_";
    
    /**
     * Service attribute whose value keys a binding factory in the bindings map on both add and
     * remove.
     */
    public static final String BINDING_TYPE_KEY = "type";
    public static final long DEFAULT_SHUTDOWN_TIMEOUT=0L;
    /**
     * Requirement namespace that computeWiringProblems recognises as a missing BW module, so it
     * reports the requirement filter instead of the whole requirement.
     */
    public static final String BWMODULE_CAP_NS = "com.tibco.bw.module";
    public static final String TIBCO_BW_APPMODULE_HEADER = "TIBCO-BW-ApplicationModule";
    public static final String TIBCO_BW_SHAREDMODULE_HEADER = "TIBCO-BW-SharedModule";
    public static final String BWP_FILE_PATTERN = "*.bwp";
    public static final String BW_PROCESSES_NS = "com.tibco.bw.processes";
    public static final String BW_RESOURCES_NS = "com.tibco.bw.resources";
    public static final String BW_SCHEMAS_NS = "com.tibco.bw.schemas";
    public static final String ENABLED_KEY = ".enabled";
    public static final String NAME_KEY = ".name";
    public static final String TYPE_KEY = ".type";
    public static final String STATE_KEY = ".state";
    public static final String MODULE_NAME_KEY = ".module.name";
    public static final String APPLICATION_NAME_KEY = ".application.name";
    public static final String APPLICATION_VERSION_KEY = ".application.version";
    public static final String MODULE_VERSION_KEY = ".module.version";
    public static final String REVISION_KEY = ".rev";
    static final String BXMODULE_NAME_SEPARATOR = "/";
    /**
     * Engine name used by handleApplicationOrLibrary when the framework property bw.engine.name is
     * not set.
     */
    public static final String DEFAULT_ENGINE_NAME = "Main";
	
	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.frwk.ModuleEventHandler");	
	
	private BundleContext bundleContext;

	/**
	 * Binding factories keyed by binding type, filled by addBinding and removeBinding;
	 * deployModule attaches this same field to each module it deploys.
	 */
	private final BindingsMap bindings = new BindingsMap();

	/**
	 * Null until setPolicyService is called and again after unsetPolicyService; deployModule
	 * attaches whatever value is current, which may be null.
	 */
	private PolicyService policyService=null;
	
	/**
	 * Registers the factory under the String value of its "type" attribute; a non-String value
	 * would fail the cast.
	 */
	public void addBinding(BindingFactory binding, Map<?,?> attrs) {
		this.bindings.put((String) attrs.get(BINDING_TYPE_KEY), binding);
	}
	
	/**
	 * Removal goes by the type attribute alone; the factory argument itself is not compared.
	 */
	public void removeBinding(BindingFactory binding, Map<?,?> attrs) {
		this.bindings.remove(attrs.get(BINDING_TYPE_KEY));
	}
	public void setPolicyService(PolicyService ps) {
		this.policyService = ps;
	}
	
	/**
	 * Clears the policy service whatever argument is passed.
	 */
	public void unsetPolicyService(PolicyService ps) {
		this.policyService=null;
	}
	
	/**
	 * Until this runs, and again after deactivate, handleBundleEvent returns Continue without
	 * acting, because bundleContext is null.
	 */
	public void activate(BundleContext bundleContext) {
		this.bundleContext = bundleContext;
	}
	/**
	 * Dropping the context makes later bundle events no-ops; the reason code is only turned into
	 * text for the debug log.
	 */
	public void deactivate(int reason) {
	    if (logger.isDebugEnabled()) logger.debug(new StringBuilder("Deactivate BWModuleEventHandler, ").append(StringUtil.deactivationReasonToString(reason)).toString());
		this.bundleContext = null;
	}
	/**
	 * Builds a management DTO for a constituent by testing its types in a fixed order:
	 * bw-appmodule, then bw-sharedmodule, then osgi-bundle or bundle, then bw-application or
	 * bw-library, then anything else. The first match wins, so a constituent typed both
	 * bw-appmodule and bundle becomes a BWApplicationModule. The comma-joined type list built
	 * first is passed to BundleModule as its type text, e.g. types [bundle, x] give "bundle,x,".
	 */
	public BWModule toModule(Constituent c) {
		Application app = c.adapt(Application.class);
		Library lib = c.adapt(Library.class);
		// Decides whether owner name and version come from the Application or the Library adapter
		// in the shared-module and bundle branches.
		boolean isApplication = (app != null);
		BWModule module;
		StringBuilder sb=new StringBuilder();
		for(String s: c.getTypes()){
			sb.append(s).append(",");
		}
		// This branch reads app.getName() directly, so an application module needs an Application
		// adapter.
		if (c.getTypes().contains("bw-appmodule")) {

			Collection<com.tibco.bw.thor.management.model.node.Process> aprocs = new ArrayList<com.tibco.bw.thor.management.model.node.Process>();
			// Processes come from the ProcessMap adapter; when there is none the DTO gets an empty
			// process list.
			ProcessMap pmap = c.adapt(ProcessMap.class);
			if(pmap!=null){
				for(BWProcessImpl impl:pmap.values()){
					com.tibco.bw.thor.management.model.node.Process p = impl.toDTO();
					aprocs.add(p);
				}
			}
			
			List<Dependency> aunresolvedDependencies = new ArrayList<Dependency>();
			// Only unresolved dependencies go into the DTO, each as name, type text and state
			// text.
			DependencyDescriptor dd = c.adapt(DependencyDescriptor.class);
			if(dd !=null){
				for(com.tibco.bw.thor.runtime.api.Dependency<?> dep:dd.getUnresolvedDependencies()){
					Dependency d = new Dependency(dep.getName(),
							dep.getType().toString(),dep.getState().toString());
					aunresolvedDependencies.add(d);

				}
			}
			
			Collection<Component> components = new ArrayList<Component>();
			// Components come from the BWModuleImpl adapter, which for an application module is
			// stored as a BWApplicationModuleImpl by parse.
			BWApplicationModuleImpl appl = (BWApplicationModuleImpl) c.adapt(BWModuleImpl.class);
			if(appl !=null){
				for (BWComponentImpl impl:appl.getComponents().values()){
					Component comp = impl.toDTO();
					components.add(comp);
				}
			}
			module = new BWApplicationModule(app.getName(), app.getVersion(),
					  c.getName(), c.getVersion(),
					  StringUtil.bundleStateToString(c.getBundle()),
					  c.getBundle().getBundleId(),aunresolvedDependencies,components,aprocs,c.getProblems());
		}else if (c.getTypes().contains("bw-sharedmodule")) {
			Collection<com.tibco.bw.thor.management.model.node.Process> procs = new ArrayList<com.tibco.bw.thor.management.model.node.Process>();
			ProcessMap pm = c.adapt(ProcessMap.class);
			if(pm!=null){
				for(BWProcessImpl impl:pm.values()){
					com.tibco.bw.thor.management.model.node.Process p = impl.toDTO();
					procs.add(p);
				}
			}
			
			List<Dependency> unresolvedDependencies = new ArrayList<Dependency>();
			DependencyDescriptor dependencyDescriptor = c.adapt(DependencyDescriptor.class);
			if(dependencyDescriptor !=null){
				for(com.tibco.bw.thor.runtime.api.Dependency<?> dep:dependencyDescriptor.getUnresolvedDependencies()){
					Dependency dp = new Dependency(dep.getName(),
							dep.getType().toString(),dep.getState().toString());
					unresolvedDependencies.add(dp);
	
				}
			}
			
			// A shared module can belong to an application or to a library, so owner name and
			// version are taken from whichever adapter exists.
			String appName = isApplication?app.getName():lib.getName();
			String appVersion = isApplication?app.getVersion():lib.getVersion();
			module = new BWSharedModule(appName, appVersion,
			                                   c.getName(), c.getVersion(),
								  StringUtil.bundleStateToString(c.getBundle()),
								  c.getBundle().getBundleId(), unresolvedDependencies,procs,c.getProblems());
		}else if(c.getTypes().contains("osgi-bundle") || c.getTypes().contains("bundle")){
		    String  aName      = isApplication?app.getName():lib.getName();
        	String  aVersion   = isApplication?app.getVersion():lib.getVersion();
 		    module = new BundleModule(aName, aVersion,
                                         c.getName(), c.getTechnologyVersion(),sb.toString(),
                                         StringUtil.bundleStateToString(c.getBundle()),
                                         c.getBundle().getBundleId(), c.getProblems());
		}else if(c.getTypes().contains("bw-application") || c.getTypes().contains("bw-library")) {
		    module = new BundleModule(c.getName(), c.getVersion(),
                    c.getName(), c.getTechnologyVersion(),sb.toString(),
                    StringUtil.bundleStateToString(c.getBundle()),
                    c.getBundle().getBundleId(), c.getProblems());
		}else{
		    module = new BundleModule(c.getName(), c.getVersion(),
		                              c.getName(), c.getTechnologyVersion(),sb.toString(),
		                              StringUtil.bundleStateToString(c.getBundle()),
		                              c.getBundle().getBundleId(), c.getProblems());

		}
		return module;
	}

	/**
	 * Returns the pending-stop future from handleApplicationStop, or null when the application has
	 * no application module or the stop completed at once.
	 */
	public Future<?> onStop(Application application) {
		return handleApplicationStop(application);
	}

	/**
	 * Uninstall failures are logged with the application name and version and not rethrown, so the
	 * caller sees no exception.
	 */
	public void onUninstall(Application application) {
		try {
			handleApplicationUninstall(application);
		} catch (Exception ex) {
			logger.error(RuntimeMessageBundle.BW_APP_UNINSTALL_ERROR.format(application.getName(),application.getVersion(),FormatException.getFormatedMessage(ex)),ex);
		}
	}

	/**
	 * Dispatches a bundle event by constituent kind. Applications and libraries go to
	 * handleApplicationOrLibrary. BW modules are deployed, aborted, stopped or partly undeployed
	 * depending on event and bundle state. Any other constituent is only marked RESOLVED when
	 * started. The result is Continue except for a failed or unwired module start, which returns
	 * Abort.
	 */
	public  BundleEventHandlerResult handleBundleEvent(Bundle bundle, BundleEvent bundleEvent,Constituent constituent) {

		// No context means the handler is not active, so the event is let through untouched.
		if (bundleContext == null)
			return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
		
		if (constituent instanceof Application || constituent instanceof Library ) {
			
			this.handleApplicationOrLibrary(bundle, bundleEvent, constituent);
			
		} else if (isModule(constituent)) {	            	       
	        
	        if (logger.isDebugEnabled()) logger.debug(RuntimeMessageBundle.BW_PH_HNDL_STATE.format(StringUtil.eventTypeToString(bundleEvent), StringUtil.bundleStateToString(bundle.getState()), constituent));
            
		    // getState returns one OSGi state bit; RESOLVED, STARTING or ACTIVE ANDed with
		    // INSTALLED give 0, so the module is deployed, while a bundle still INSTALLED gives a
		    // non-zero result and falls to the next branch.
		    if (bundleEvent.getType() == BundleEvent.STARTED && (bundle.getState() & Bundle.INSTALLED)==0) {
		        return this.deployModule(bundle, constituent);
		    } else if((bundle.getState() & Bundle.INSTALLED)!=0 && bundleEvent.getType() == BundleEvent.STARTED){
		    	if(logger.isDebugEnabled())logger.debug(new StringBuilder("bundle ").append(bundle).append(" is not wired").toString());
		    	computeWiringProblems(bundle, constituent);
		    	return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Abort, new BaseException(new StringBuilder(bundle.toString()).append(" is not RESOLVED").toString()));
		    } else if (bundleEvent.getType() == BundleEvent.STOPPING) {
		        handleStopping(constituent); 
		    }else if (bundleEvent.getType() == BundleEvent.UNRESOLVED && (bundle.getState() & Bundle.INSTALLED) >0) {
		        Application application = constituent.adapt(Application.class);
	            if (application != null) {
	                try {
	                    this.handleApplicationUninstall(application, bundle.getBundleId());
	                }catch (Exception e) {
	                    logger.warn(RuntimeMessageBundle.BW_WARN_UNDPLY_APP.format(), e);
	                } 
	                
	                
	            }
	        }
		}else if(bundleEvent.getType() == BundleEvent.STARTED){
			constituent.setConstituentState(Constituent.ConstituentState.RESOLVED);
		}
		return new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
		 
	}
	
   /**
    * Rolls back a module after an aborted start: processes are destroyed before their map is
    * cleared, the module implementation is destroyed before its slot is nulled, and the
    * shared-resource map is cleared before release. Every adapter slot set by deployModule except
    * DTOCreator and PolicyService is reset to null.
    */
   public void onAbort(Bundle bundle, BundleEvent bundleEvent,Constituent constituent) {
    	// Each guarded block re-reads the adapter, so a slot that deployModule never reached is
    	// skipped instead of dereferenced.
    	if (constituent.adapt(ProcessMap.class)!= null){
    		for(BWProcessImpl impl:constituent.adapt(ProcessMap.class).values()){
    			impl.destroy();
    		}
    		
    		constituent.adapt(ProcessMap.class).clear();
    	}

    	constituent.adapt(LocCacheService.class, null);
    	constituent.adapt(BWModuleSchemaWsdlResolver.class, null);
    	constituent.adapt(BindingsMap.class, null);
    	constituent.adapt(ProcessMap.class,null);
    	constituent.adapt(Composite.class, null);
    	constituent.adapt(BWModuleSharedVariableInfoList.class, null);  //release the module shared variables
    	constituent.adapt(BWJobSharedVariableInfoList.class, null);  //release the job shared variables
    	
    	if(constituent.adapt(BWModuleImpl.class)!=null){
    		constituent.adapt(BWModuleImpl.class).destroy();
    		constituent.adapt(BWModuleImpl.class,null);
    	}
    	if(constituent.adapt(SRMap.class)!= null){
    		constituent.adapt(SRMap.class).clear();
    		constituent.adapt(SRMap.class, null);
    	}
    	constituent.adapt(ProcessContentsList.class, null);
	}
   
    /**
     * A constituent is a BW module when its types include bw-appmodule or bw-sharedmodule.
     */
    private boolean isModule(Constituent module) {
        if(module.getTypes().contains("bw-appmodule") || module.getTypes().contains("bw-sharedmodule")){
            return true;            
        }
        return false;
    }


    /**
     * Deploy a module.
     * 
     * @param bundle
     *            the module bundle
     * @param constituent
     *            the constituent representing the module
     * 
     * @return A bundle event handler return status
     */
    private BundleEventHandlerResult deployModule(final Bundle bundle, final Constituent constituent) {
        
        // Assigned exactly once, either at the end of the try block or in one of the two catch
        // blocks.
        BundleEventHandlerResult result;
        // Registered before any parsing so that code running during the build can reach the DTO
        // factory and policy service through the constituent.
        constituent.adapt(DTOCreator.class, this);
        constituent.adapt(PolicyService.class, this.policyService);
        
        // The EMF package registry and the context class loader are switched to the module bundle
        // for the whole build, so models and classes are looked up from the module; the finally
        // block restores both previous values even when deployment fails.
        Object previousBundle = OSGiEnabledPackageRegistry.setThreadLocalBundle(bundle);
        ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
        
        // establish model
        try {

            // The wiring exists because this path runs only when the bundle has left INSTALLED.
            BundleWiring wiring = bundle.adapt(BundleWiring.class);          
            Thread.currentThread().setContextClassLoader(wiring.getClassLoader());
            
            if (logger.isDebugEnabled()) logger.debug(RuntimeMessageBundle.BW_AD_ADD_BUNDLE.format(constituent.getName(), constituent.getVersion(), StringUtil.bundleStateToString(bundle.getState()), -1));
            
            // obtain the WSDL cache service and the schema/WSDL resolver for the module
        	obtainWSDLCache(bundle, constituent);

        	
        	// Checkpoint between stages; an exception thrown here is caught below and turned into
        	// an Abort result, so a cancelled deployment stops early.
        	ProcessParser.checkThreadInterrupted();
        	

        	// Attached before the composite is parsed and components are created, so later stages
        	// can find the binding factories on the constituent.
        	constituent.adapt(BindingsMap.class, bindings);

            // ------------------------------
            // Process module descriptor
            // ------------------------------
            CompositeParser.parseAndValidate(bundle, constituent);

            ProcessParser.checkThreadInterrupted();
            
            // ------------------------------
            // Process (*.bwp) files
            // ------------------------------
        	
            
        	Application app = constituent.adapt(Application.class);

        	 //get the selected process for the application
            BWSelectedProcessesInfo selPrcInfo = (app == null) ? null : app.adapt(BWSelectedProcessesInfo.class);	
            // Null means no selection, which parse treats as "deploy every process"; it is also
            // null when the module has no Application, as for a library-owned shared module.
            Set<String> selectedProcesses = (selPrcInfo == null) ? null : selPrcInfo.getProcessList();
            //create BWComponent  
            parse(constituent,selectedProcesses);   //it picks up the matching process names and creates their components.

            // Component creation runs before process files are parsed, so the parse only handles
            // the processes selected for the components.
            ProcessParser.checkThreadInterrupted();
            
            //------------------------------
            // Parse process (bwp) files
            ProcessParser.parseAndValidate(constituent,selectedProcesses);
            
            //
            // ------------------------------
            // Process (*.msv and *.jsv) files
            // ------------------------------
            //
            parseSharedVariables(constituent);
            
            
            // Module init runs after processes and shared variables are attached, because the
            // module reads them from the constituent.
            ProcessParser.checkThreadInterrupted();
            	
            //Initialize the module
            constituent.adapt(BWModuleImpl.class).init();
            //add the shared resource dependencies of the module
            SRMap map = constituent.adapt(SRMap.class);

            // Shared-resource dependencies are added only for application-owned modules, since the
            // dependency needs the application name, version and event recorder; each resource
            // name serves as both property name and value key.
            if (map != null && app != null ) {
                for (String srName : map.keySet()) {
                    ResourceProperty resProperty = new ResourceProperty(srName, srName, null, map.get(srName));
                    String appName = app.getName();
                    String appVersion = app.getVersion();

                    ResourceDependency dep = (ResourceDependency) DependencyUtil
                            .createResourceDependency(bundle.getBundleContext(), resProperty, app.adapt(EventRecorder.class), appName, appVersion);
                    constituent.adapt(BWModuleImpl.class).getDependencyDescriptor().addDependency(dep);

                }
            }
            // Dependencies are all added before start, so tracking begins with the complete set.
            ProcessParser.checkThreadInterrupted();
            constituent.adapt(BWModuleImpl.class).getDependencyDescriptor().start();

            
            if (logger.isDebugEnabled()) logger.debug(RuntimeMessageBundle.BW_AD_APP_DEPLYD.format(constituent.getName(), constituent.getVersion()));

            // --------------------------
            // Establish module state
            // --------------------------
            if (!constituent.adapt(BWModuleImpl.class).getDependencyDescriptor().isResolved()) {
               
                // The array is sized to the unresolved count and filled in iteration order; e.g.
                // two unresolved dependencies a and b give details [a, b] and the log text "a,b,".
                String[] details = new String[constituent.adapt(BWModuleImpl.class).getDependencyDescriptor().getUnresolvedDependencies().size()];
                int i = 0;
                for (com.tibco.bw.thor.runtime.api.Dependency<?> dep : constituent.adapt(BWModuleImpl.class).getDependencyDescriptor().getUnresolvedDependencies()) {
                    details[i++] = dep.toString();
                }
                if(logger.isInfoEnabled()){
                	StringBuilder deps=new StringBuilder();
                	for (String d:details){
                		deps.append(d).append(",");
                	}
                	
                	logger.info(RuntimeMessageBundle.BW_AD_APP_UNRSLVD.format(constituent.getName(), constituent.getVersion(),deps.toString()));
                }
                // An application module impairs its application; a shared module impairs its
                // application if it has one, otherwise its library; other modules only log.
                if(constituent.getTypes().contains("bw-appmodule")){
                	constituent.adapt(Application.class)
                            .adapt(ApplicationStateManager.class).setState(ApplicationRuntimeState.ApplicationRuntimeStates.Impaired, details);
                } else if (constituent.getTypes().contains("bw-sharedmodule")){
                	
                	
                	if (constituent.adapt(Application.class)!= null){
                		 constituent.adapt(Application.class)
                                 .adapt(ApplicationStateManager.class).setState(ApplicationRuntimeState.ApplicationRuntimeStates.Impaired, details);
                	} else {
                		constituent.adapt(Library.class)
                                 .adapt(LibraryStateManager.class).setState(LibraryRuntimeState.LibraryRuntimeStates.Impaired, details);
                	}
                }else{
                	if(logger.isDebugEnabled())logger.debug(new StringBuilder("no state to manage for bundle ").append(bundle).toString());
                }
            }
            // The composite is released only after a successful build, once parse and component
            // creation no longer need it.
            constituent.adapt(Composite.class, null); //release memory
			result =new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Continue);
        } catch (BaseException be) {
        	result =new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Abort,be);
        } catch (Exception ex) {
        	result = new BundleEventHandlerResult(BundleEventHandlerResult.ReturnCode.Abort, new BaseException(
        			RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR, new Object[] { constituent.getName(),
        					constituent.getVersion(), ex.getMessage() }, ex));
        } finally {
            // Restored in reverse order of the switch, on success and on failure.
            Thread.currentThread().setContextClassLoader(originalClassLoader);
            OSGiEnabledPackageRegistry.setThreadLocalBundle(previousBundle);
        }
        return result;
    }

	/**
	 * Finds the first constituent whose module is an application module. If that module already
	 * holds a pending-stop future, the future is cleared and cancelled and returned, so a second
	 * stop request cancels the first. Otherwise a new future is created and stored only if not
	 * already done; one that finishes at once yields null.
	 */
	private Future<?> handleApplicationStop(Application application) {
		BWApplicationModuleImpl impl=null;
		for (Constituent c : application.getConstituents().values()) {
			BWModuleImpl modimpl = c.adapt(BWModuleImpl.class);
			if (modimpl != null && modimpl instanceof BWApplicationModuleImpl) {
				impl = (BWApplicationModuleImpl) modimpl;
				break;
			}
		}

		// An application with no application module has nothing to wait for, so null is returned.
		if(impl!=null){
			BWApplicationModuleImpl.PendingStopFuture f = impl.getPendingStopFuture();
	        
	        
	        if(f !=null){
	        	impl.setPendingStopFuture(null);
	        	f.cancel(true);
	        }else{
	        	f = new BWApplicationModuleImpl.PendingStopFuture(impl);
	        	if(!f.isDone()){
	        		impl.setPendingStopFuture(f);
	        	}else{
	        		f=null;
	        	}
	        }
			return f;
		}else{
			return null;
		}
	}

	/**
	 * Undeploys every module and component ID of the application from its engine. The engine and
	 * ID list are removed from the application first, so a repeated call finds no engine and only
	 * logs. Each ID is attempted even after failures and the first failure is rethrown at the end;
	 * e.g. with three IDs where the second and third fail, all three are tried and the second's
	 * exception is thrown.
	 */
	private void handleApplicationUninstall(Application application)throws Exception {
		BWEngine engine = application.adapt(BWEngine.class);
		// A destroyed engine is treated like a missing one and nothing is undeployed.
		if (engine != null && (!engine.isDestroyed())) {
			application.adapt(BWEngine.class, null);
			ModuleIdList modules = application.adapt(ModuleIdList.class);
			if (modules != null) {
				application.adapt(ModuleIdList.class, null);
				
				Exception firstException = null;
				for (ModuleId modid : modules) {
					try {
						if (modid.isComponent()) {
							engine.unDeployComponent(application.getName(), application.getVersion(),
									modid.getName(), modid.getVersion());
						} else {
							engine.unDeployModule(BWEngine.BWDeploymentUnitType.application, application.getName(),
									application.getVersion(), modid.getName(), modid.getVersion());
						}
					} catch (Exception e) {
						logger.debug(new StringBuilder("Undeploy Failed for module: ").append(modid.getName()).append(":").append(modid.getVersion()).append("    ").append(e.getMessage()).toString(),e);
						if(firstException == null){
							firstException = e;
						}
					}
				}
				if(firstException != null){
					throw firstException;
				}
			}
		} else {
			if(logger.isDebugEnabled())logger.debug("no BW engine bound");
		}
	}
	
	/**
	 * Undeploys only the IDs whose bundle ID matches, leaving the engine bound and other modules
	 * deployed. An undeploy exception propagates at once, before any matched ID has been removed
	 * from the list.
	 */
	private void handleApplicationUninstall(Application application,long bundleId) throws Exception {
        BWEngine engine = application.adapt(BWEngine.class);

        if (engine != null && (!engine.isDestroyed())) {
            // the engine stays bound to the application here
            ModuleIdList modules = application.adapt(ModuleIdList.class);
            if (modules != null) {
                Collection<ModuleId> toberemoved = new ArrayList<ModuleId>();
                for (ModuleId modid : modules) {
                    if(bundleId == modid.getBundleId()) {
                        if (modid.isComponent()) {
                            engine.unDeployComponent(application.getName(), application.getVersion(), modid.getName(), modid.getVersion());
                        } else {
                            engine.unDeployModule(BWEngine.BWDeploymentUnitType.application, application.getName(), application.getVersion(), modid.getName(), modid.getVersion());
                        }

                        toberemoved.add(modid);
                    }
                }
                // Removal is deferred until after the loop rather than done while iterating over
                // the same list.
                if(!toberemoved.isEmpty()) {modules.removeAll(toberemoved);}
            }
        } else {
            if (logger.isDebugEnabled()) logger.debug("no BW engine bound");
        }
    }
	/**
	 * On STARTED, adds an engine dependency to an application or library that contains at least
	 * one BW module; on STOPPING, stops and clears its engine dependencies. Other event types are
	 * ignored.
	 */
	private void handleApplicationOrLibrary(final Bundle bundle, BundleEvent bundleEvent, final Constituent appOrLib) {
		switch (bundleEvent.getType()) {
		case BundleEvent.STARTED:
			Collection<Constituent> constituents = null;
			if(appOrLib instanceof Application){
				constituents = ((Application) appOrLib).getConstituents().values();
			}else if (appOrLib instanceof Library){
				constituents = ((Library)appOrLib).getConstituents().values();
			}

			// A constituent that is neither Application nor Library leaves the collection null and
			// nothing happens.
			if(constituents!=null){
				boolean found=false;
				for(Constituent c:constituents){
					if(c.getTypes().contains("bw-appmodule") || c.getTypes().contains("bw-sharedmodule")){
						found=true;
						break;
					}
				}
				// break here leaves the switch, skipping the engine dependency for containers
				// without BW modules.
				if(!found){
					if(logger.isDebugEnabled())
						logger.debug("Application or Library does not contain any BW Module");
					break;
				}
				if (logger.isDebugEnabled()) logger.debug(new StringBuilder("adding engine dependency for ").append(appOrLib).toString());
				// The engine name is read from this handler's context, while the dependency itself
				// is tracked in the application bundle's own context.
				String engineName = bundleContext.getProperty("bw.engine.name");
				if(engineName == null){
					engineName = DEFAULT_ENGINE_NAME;
				}
				EngineDependency engineDependency = new EngineDependency(bundle.getBundleContext(), engineName);
				// When the engine resolves, it is stored on the application or library, where the
				// uninstall paths read it; other states are only logged and leave any stored
				// engine in place.
				engineDependency.addDependencyStateChangeListener(new com.tibco.bw.thor.runtime.api.Dependency.DependencyStateChangeListener() {
					public void onStateChange(com.tibco.bw.thor.runtime.api.Dependency dependency, com.tibco.bw.thor.runtime.api.Dependency.DependencyState newState) {
						EngineDependency ed = (EngineDependency) dependency;
						if (newState == com.tibco.bw.thor.runtime.api.Dependency.DependencyState.Resolved) {
							if (logger.isDebugEnabled()) logger.debug(new StringBuilder("Obtained reference to BW Engine ").append(ed.getTarget().getName()).toString());
							appOrLib.adapt(BWEngine.class, ed.getTarget());
							
						} else {
							
							if (logger.isDebugEnabled()) logger.debug("BW Engine reference is going away");
							
						}
					}
				});
				
				// The dependency is added to the container's own descriptor, so its state follows
				// the container's dependency tracking.
				appOrLib.adapt(DependencyDescriptor.class).addDependency(engineDependency);
				
				
			}
			break;
		// Each engine dependency is stopped before the list is cleared, so no listener is left
		// tracking the engine.
		case BundleEvent.STOPPING:
			Collection<com.tibco.bw.thor.runtime.api.Dependency<BWEngine>> dependencies =appOrLib
					.adapt(DependencyDescriptor.class).getDependencies(BWEngine.class);
			
			if (dependencies != null) {
				for (com.tibco.bw.thor.runtime.api.Dependency<BWEngine> dep:dependencies) {
					final EngineDependency engdep = (EngineDependency) dep;
					engdep.stop();
				}
			}
			appOrLib.adapt(DependencyDescriptor.class).clearDependencies(BWEngine.class);
			break;
		default:
			break;
		}		
    }
	

    /**
     * Tears down a stopping module: dependency tracking stops before the module is destroyed,
     * processes are destroyed before their map is cleared, and then every adapter slot set during
     * deployment except DTOCreator is nulled, including the policy service.
     */
    private void handleStopping(Constituent model) {
        
        if (logger.isDebugEnabled()) logger.debug(new StringBuilder("stopping Module ").append(model).toString());
        
        if (model.adapt(BWModuleImpl.class) != null) {
            model.adapt(BWModuleImpl.class).getDependencyDescriptor().stop();
            model.adapt(BWModuleImpl.class).destroy();
		}
		if (model.adapt(ProcessMap.class) != null) {
			for (BWProcessImpl impl : model.adapt(ProcessMap.class).values()) {
    			impl.destroy();
    		}
    		model.adapt(ProcessMap.class).clear();
    	}
    	
    	model.adapt(BWModuleImpl.class,null);
    	model.adapt(ProcessMap.class,null);
    	model.adapt(BindingsMap.class, null);
    	model.adapt(Composite.class, null);
    	model.adapt(LocCacheService.class, null);
    	model.adapt(PolicyService.class, null);
    	model.adapt(BWModuleSchemaWsdlResolver.class, null);
    	model.adapt(BWModuleSharedVariableInfoList.class, null); // release module shared variables
    	model.adapt(BWJobSharedVariableInfoList.class, null); // release job shared variables
		if(model.adapt(SRMap.class)!= null){
			model.adapt(SRMap.class).clear();
			model.adapt(SRMap.class, null);
		}
    }

    /**
     * Looks up the WSDL cache service in the module's own bundle context and stores it, with a new
     * schema/WSDL resolver, on the constituent. A missing context or service reference, a null
     * service, or any other throwable becomes a BaseException carrying the module name and
     * version. The service reference is released in the finally block whether the lookup succeeds
     * or fails.
     */
    private void obtainWSDLCache(Bundle bundle, Constituent constituent) throws BaseException {
        
        ServiceReference<LocWsdlCacheService> wsdlCacheServiceReference = null;
        BundleContext bwModuleBundleContext = null;
        Object[] largs = null;
        try {
            
            bwModuleBundleContext = bundle.getBundleContext();
            if(bwModuleBundleContext == null){
                largs = new Object[2];
                largs[0] = constituent.getName();
                largs[1] = constituent.getVersion();
                throw new BaseException(RuntimeMessageBundle.BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR, largs);
            }
            wsdlCacheServiceReference = bwModuleBundleContext.getServiceReference(LocWsdlCacheService.class);
            if(wsdlCacheServiceReference == null){
                largs = new Object[3];
                largs[0] = LocWsdlCacheService.class.toString();
                largs[1] = constituent.getName();
                largs[2] = constituent.getVersion();
                throw new BaseException(RuntimeMessageBundle.BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_REFERENCE_NULL, largs);
            }
        } catch(BaseException be) {
            // Rethrown as is, so the more specific messages above are not wrapped by the catch-all
            // below.
            throw be;
        }  catch (Throwable exp) {
            largs = new Object[4];
            largs[0] = LocWsdlCacheService.class.toString();
            largs[1] = constituent.getName();
            largs[2] = constituent.getVersion();
            largs[3] = exp.getClass().getName();
            throw new BaseException(RuntimeMessageBundle.BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_REFERENCE_ERROR, largs, exp);
        }
        
        LocWsdlCacheService wsdlCacheService = null;
        try {
            wsdlCacheService = bwModuleBundleContext.getService(wsdlCacheServiceReference);
            if(wsdlCacheService == null){
                largs = new Object[2];
                largs[0] = constituent.getName();
                largs[1] = constituent.getVersion();
                throw new BaseException(RuntimeMessageBundle.BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_NULL, largs);
            }
        } catch(BaseException exp) {
            if(logger.isDebugEnabled()) logger.debug(exp.getMessage(), exp);
            throw exp;
        } catch(Throwable exp) {
            if(logger.isDebugEnabled()) logger.debug(exp.getMessage(), exp);
            largs = new Object[3];
            largs[0] = constituent.getName();
            largs[1] = constituent.getVersion();
            largs[2] = exp.getClass().getName();
            throw new BaseException(RuntimeMessageBundle.BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_ERROR, largs, exp);
        } finally {
            // The reference is released on every path once obtained; the service object fetched
            // before release is still what gets stored on the constituent.
            if(wsdlCacheServiceReference != null){
                bwModuleBundleContext.ungetService(wsdlCacheServiceReference);
            }
        }
        
        
        constituent.adapt(LocCacheService.class, wsdlCacheService);
        // The resolver is built per module from its name, version and bundle and stored next to
        // the cache.
        BWModuleSchemaWsdlResolver resolver = BWModuleSchemaWsdlResolverFactory.createBWModuleSchemaWsdlResolver(constituent.getName(), constituent.getVersion(), bundle);
        constituent.adapt(BWModuleSchemaWsdlResolver.class, resolver);
    }
	/**
	 * Turns the framework resolver errors for an unwired bundle into problems on the constituent.
	 * A requirement in the BW module namespace is reported by its filter, e.g. filter (name=x)
	 * gives "Unsatisfied dependency: Missing BW Module (name=x)"; any other requirement is
	 * reported by its toString. The admin service is released in finally.
	 */
	private void computeWiringProblems(Bundle bundle, Constituent constituent) {
		ServiceReference<PlatformAdmin> ref = bundleContext.getServiceReference(PlatformAdmin.class);
		try {
			PlatformAdmin pa = bundleContext.getService(ref);
			State fwkstate = pa.getState(false);			
			BundleDescription bd = fwkstate.getBundle(bundle.getBundleId());
			ResolverError[] errors = fwkstate.getResolverErrors(bd);
			if (errors != null) {
				for (ResolverError error : errors) {
					BundleRequirement req = error.getUnsatisfiedConstraint().getRequirement();
					String namespace = req.getNamespace();
					String msg;
					if (BWMODULE_CAP_NS.equals(namespace)) {
						 String filter = req.getDirectives().get(Constants.FILTER_DIRECTIVE);
						 msg = String.format("Missing BW Module %s", filter);
					} else {
						msg = req.toString();
					}
					constituent.setProblem(String.format("Unsatisfied dependency: %s", msg));
				}
			}
		} finally {
			bundleContext.ungetService(ref);
		}
	}
    /**
     * Creates the module implementation and one component per selected BW component of the
     * composite. The module key is name, "_" and version. Each failing component is logged and
     * collected, so all components are tried before a single ContainingException is thrown.
     */
    private void parse(Constituent model, Set<String> selectedProcesses) throws BaseException {
        
        String modulekey = new StringBuilder(String.valueOf(model.getName())).append(MODULE_SEPARATOR_CHAR).append(model.getVersion()).toString();

        
        // Anything not typed bw-appmodule is built as a shared module here, since deployModule
        // only calls this for modules.
        if(model.getTypes().contains("bw-appmodule")) {
            BWApplicationModuleImpl appmodule = new BWApplicationModuleImpl(modulekey, model);
            
            model.adapt(BWModuleImpl.class, appmodule);
            ContainingException errors = new ContainingException(RuntimeMessageBundle.BW_EXCP_COMPOSITE_PARSE);
            
            for (com.tibco.amf.sca.model.composite.Component bwComponent : getBWComponents(model.adapt(Composite.class))) {
                try {
                	String componentProcessName =((BWComponentImplementation)bwComponent.getImplementation()).getProcessName();
                	boolean matchProcess=false;
                	if(selectedProcesses!=null){
                		for(String selectedProcess:selectedProcesses){
                            // Entries beginning with "//" address shared modules and are skipped
                            // here; others must equal the process name exactly, e.g. the selection
                            // {"a.P", "//lib//b.Q"} matches only a component whose process is
                            // "a.P".
                            if (selectedProcess != null && !selectedProcess.startsWith("//")) {

                                if(selectedProcess.equals(componentProcessName)){
                                	matchProcess=true;
                                	break;
                                }
                			}
                		}
                	}else{
                		matchProcess=true;
                	}
                	if(matchProcess){
	                    BWComponentImpl comp = createComponent(model, bwComponent);
	                    appmodule.getComponents().put(comp.getName(), comp);
	                    // The component's state dependency goes into the module's descriptor, so
	                    // the module stays unresolved until its components are.
	                    appmodule.getDependencyDescriptor().addDependency(comp.getComponentStateDependency()); //add componentstate dependency.
                	}
                } catch (BaseException be) {
                    
                    if (logger.isDebugEnabled()) logger.debug(be.getMessage(), be);
                    
                    errors.addChild(be);
                }
            }
            
            // Thrown only after every component has been tried, so one failure reports all broken
            // components together.
            if (errors.getChildCount() > 0) throw errors;
            
            // All good
            return;
            
        } else {
        	
            BWSharedModuleImpl modulemodel = new BWSharedModuleImpl(modulekey, model);
            
            model.adapt(BWModuleImpl.class, modulemodel);
            
			// Shared-module selections use the form "//module//process"; for module "lib" the
			// prefix "//lib//" is 7 characters, so "//lib//b.Q" yields the process name "b.Q".
			String sharedModulePrefix = new StringBuilder("//").append(model.getName())
					.append("//").toString();
            ContainingException errors = new ContainingException(RuntimeMessageBundle.BW_EXCP_COMPOSITE_PARSE);
            
            for (com.tibco.amf.sca.model.composite.Component bwComponent : getBWComponents(model.adapt(Composite.class))) {
                try {
                	String componentProcessName =((BWComponentImplementation)bwComponent.getImplementation()).getProcessName();
                	boolean matchProcess=false;
                	if(selectedProcesses!=null){
                		for(String selectedProcess:selectedProcesses){
                			if (selectedProcess != null
									&& selectedProcess.startsWith(sharedModulePrefix)) {
                				// An entry consisting of the prefix alone names no process and is
                				// skipped.
                				if (selectedProcess.length() > sharedModulePrefix.length()) {
									int startIdx = sharedModulePrefix.length();
									String currProcessName = selectedProcess
											.substring(startIdx);
									if (currProcessName != null
											&& currProcessName.equals(componentProcessName)) {
										matchProcess=true;
										break;
									}
								}
							}
                		}
                	}else{
                		matchProcess=true;
                	}
                	if(matchProcess){
	                    BWComponentImpl comp = createComponent(model, bwComponent);
	                    modulemodel.getComponents().put(comp.getName(), comp);
	                    modulemodel.getDependencyDescriptor().addDependency(comp.getComponentStateDependency()); //add componentstate dependency.
                	}
                } catch (BaseException be) {
                    
                    if (logger.isDebugEnabled()) logger.debug(be.getMessage(), be);
                    
                    errors.addChild(be);
                }
            }
            
            if (errors.getChildCount() > 0) throw errors;
        }
    }
    
    /**
     * Keeps only components implemented as BW components, in composite order; other implementation
     * kinds are ignored.
     */
    private Collection<com.tibco.amf.sca.model.composite.Component> getBWComponents(Composite composite) {
        
        List<com.tibco.amf.sca.model.composite.Component> components = new ArrayList<com.tibco.amf.sca.model.composite.Component>(1);
        
        for (com.tibco.amf.sca.model.composite.Component comp : composite.getComponents()) {
            if (comp.getImplementation() instanceof BWComponentImplementation) components.add(comp);
        }
        
        return components;
    }
    /**
     * Builds one runtime component. The process name must be set, then services and references,
     * the process-state dependency, properties, the module context and finally wires are computed
     * in that order; wires come last because computeWires writes into the module context set just
     * before. Non-BaseException failures are wrapped with the composite's resource.
     */
    private BWComponentImpl createComponent(Constituent model, com.tibco.amf.sca.model.composite.Component bwComponent) throws BaseException {
        try {
            
            String processName = ((BWComponentImplementation)bwComponent.getImplementation()).getProcessName();
            
            //---------------------
            // Compute module context
            //---------------------
            if (processName == null) {
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_MODEL, new Object[] {bwComponent.getName()});
            }
            
            String bxModuleName = generateBxModuleName(model, bwComponent);
            
            BWComponentImpl component = new BWComponentImpl((BWApplicationModuleImpl)model.adapt(BWModuleImpl.class), bwComponent, bxModuleName);
            
            
            
            //---------------------
            // Compute bindings
            //---------------------
            computeServicesAndReferences(bwComponent, component);
            
            //---------------------
            // Compute Dependencies
            //---------------------
            
            String appName = model.adapt(Application.class).getName();
            String appVersion =model.adapt(Application.class).getVersion();
            computeDependencies(component,processName,model.getBundle().getBundleContext(),appName,appVersion);
            
            computeConfiguration(model, bwComponent, component);
            
            BWModuleContextImpl bwModuleContext = new BWModuleContextImpl(processName, component);
            
            component.setBwModuleContextImpl(bwModuleContext);
            
            computeWires(model.adapt(Composite.class), component);
            
            return component;
            
        } catch (BaseException be) {
            if (logger.isDebugEnabled()) logger.debug(be.getMessage(), be);
            throw be;
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) logger.debug(ex.getMessage(), ex);
            throw new BaseException(RuntimeMessageBundle.BW_PH_READ_MODEL_ERROR, new Object[] {bwComponent.eContainer().eResource()}, ex);
        }
    }
    
    /**
     * Application modules use the bare component name; shared modules prefix the module name, e.g.
     * module "lib" and component "C" give "lib.C".
     */
    private String generateBxModuleName(Constituent module,com.tibco.amf.sca.model.composite.Component bwComponent){
        return (module.getTypes().contains("bw-appmodule")) ? bwComponent.getName() : new StringBuilder(String.valueOf(module.getName())).append(".").append(bwComponent.getName()).toString();       
    }

    /**
     * Registers each service and reference of a component with its WSDL port type and promotion
     * bindings. A service without a WSDL interface, a reference without one, or a promoted
     * reference without bindings fails with BaseException. A reference that no composite reference
     * promotes is kept without a binding and only warned about.
     */
    @SuppressWarnings({ "unchecked", "null" })
    private void computeServicesAndReferences(com.tibco.amf.sca.model.composite.Component bwComponent, BWComponentImpl comp) throws BaseException {
        
        List<ComponentService> services = bwComponent.getServices();
        
        if (services != null ) {
            
            for (ComponentService service : services) {
                
                String serviceName = service.getName();
                Wsdl11Interface wsdlInterface = (Wsdl11Interface) service.getInterface();
                if(wsdlInterface == null){
                	throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_COMPOSITE_SERVICE,new Object[]{bwComponent.getName(),service.getName()});
                }
                ServiceModel model = new ServiceModel();
                model.setName(serviceName);
                                
                QName portType = StringUtil.toQName(wsdlInterface.getPortTypeName());
                
                model.setServiceInterface(portType);
                
                // look for promoted service
                List<PromotedService> promotedServices= bwComponent.getComposite().getServices();
                for(PromotedService promotedService:promotedServices){
	                // Only a promoted service that promotes this very service and has bindings
	                // contributes its promotion name and all of its bindings.
	                if(promotedService.getPromotion().equals(service) && promotedService.getBindings() != null && !promotedService.getBindings().isEmpty()) { // look for binding
	                    model.setPromotedServiceName(promotedService.getPromotionValue());
			            for (Binding b : (List<Binding>)promotedService.getBindings()) {
			                ServiceBindingModel bmodel = new ServiceBindingModel();
			                bmodel.setName(b.getName());
			                bmodel.setBindingConfiguration(b);
			                bmodel.setAdjunct(promotedService.getBindingAdjunctFor(b));
			                model.getBindings().add(bmodel); 
			            }
	                }
                }
                // The service model is stored before its bindings are initialised under the same
                // name.
                comp.getServices().put(serviceName, model);
                
                comp.initializeServiceBindings(serviceName, model);
                
            }
            
        }
        
        
        List<ComponentReference> references = bwComponent.getReferences();
        
        if (references != null) {
            
            for (ComponentReference r : references) {
                
                Wsdl11Interface wsdlInterface = (Wsdl11Interface) r.getInterface();
                
                if (wsdlInterface != null) {
                    
                    String referenceName = r.getName();
                    ReferenceModel model = new ReferenceModel();
                    model.setName(referenceName);
                    QName portType = StringUtil.toQName(wsdlInterface.getPortTypeName());
                    model.setReferenceInterface(portType);
                    PromotedReference promotedReference =null;
                    for (PromotedReference pReference : (List<PromotedReference>)bwComponent.getComposite().getReferences()) {
 	                    // The first composite reference whose promotions include this reference is
 	                    // used; later ones are ignored.
 	                    if(pReference.getPromotions().contains(r)){
	    	                promotedReference=pReference;
	    	                break;
	                    }
                    }

                    if(promotedReference !=null) {
                    	if(promotedReference.getBindings() == null || promotedReference.getBindings().isEmpty()){
                    		logger.warn("A promoted reference [{}] has no bindings.",promotedReference.getName());
                    		throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_COMPOSITE_REFERENCE,new Object[]{bwComponent.getName(),r.getName()});
                    	}
                        model.setPromotedReferenceName(promotedReference.getPromotionsValue());
                        // Only the first binding of a promoted reference is used.
                        Binding b = promotedReference.getBindings().get(0);
		                ReferenceBindingModel bmodel = new ReferenceBindingModel();
		                bmodel.setName(b.getName());
		                bmodel.setBindingConfiguration(b);
		                bmodel.setAdjunct(promotedReference.getBindingAdjunctFor(b));
		                model.setBinding(bmodel); 
                    }
                    else
                    {
                        logger.warn("component reference [{}] was not promoted.",r.getName());
                    }
                    
                    comp.getReferences().put(referenceName, model);
                    
                    comp.initializeReferenceBindings(referenceName, model);
                    
                } else {
                    throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_COMPOSITE_REFERENCE, new Object[] {bwComponent.getName(), r.getName()});
                }                
            }
            
        }
        
    }
    
    /**
     * Each component gets one dependency on the state of its own process, identified by process
     * name and owning application name and version.
     */
    private void computeDependencies(BWComponentImpl comp,final String processName,final BundleContext bundleContext,String appName,String appVersion) {
        ProcessStateDependency dep = new ProcessStateDependency(bundleContext, processName, appName, appVersion);
        comp.addDependency(dep);
    }

    /**
     * Adds to this component's module context each wire whose source names it. The source value is
     * split on "/", e.g. "C/ref1" makes component "C" wire its reference "ref1" to the wire's
     * target value.
     */
    private void computeWires(Composite composite, BWComponentImpl component) {
        
        for (Wire wire : (List<Wire>)composite.getWires()) {
            
            String[] tuple = wire.getSourceValue().split("/");
            
            // only wires whose source is this component are added
            
            if (component.getName().equals(tuple[0])) {
                component.getBwModuleContextImpl().addWire(tuple[1], wire.getTargetValue());
            }
            
        }
        
    }
    
    /**
     * Fills the component's properties. A property with a source composite property is looked up
     * in the application properties under the module name; an inline one is built by PropertyUtil.
     * Each resulting resource property also adds a resource dependency to the component, using the
     * application's event recorder.
     */
    private void computeConfiguration(Constituent model, final com.tibco.amf.sca.model.composite.Component bwComponent, final BWComponentImpl component) throws BaseException {
        
        if (bwComponent.getProperties() != null) {
            
            EventRecorder eventRecorder = model.adapt(Application.class).adapt(EventRecorder.class);
            
            for (ComponentProperty property : bwComponent.getProperties()) {
                
                Property prop;
                
                if (property.getSourceProperty() != null) {
                    
                    CompositeProperty compositeProperty = property.getSourceProperty();
                    
                    // The lookup key is the module name plus the composite property name, not the
                    // component property name.
                    prop = model.adapt(Application.class).adapt(ApplicationProperties.class).getProperty(model.getName(), compositeProperty.getName());
                    
                    if (logger.isDebugEnabled()) logger.debug("component property {} sourced from module property {}", property, prop);
                    
                } else {
                    
                    prop = PropertyUtil.createProperty(property);
                    
                    if (logger.isDebugEnabled()) logger.debug("component property {} inlined as {}", property, prop);
                    
                }
                
                component.getProperties().put(property.getName(), prop);
                
                if (prop instanceof ResourceProperty) {
                    String appName =model.adapt(Application.class).getName();
                    String appVersion =model.adapt(Application.class).getVersion();
                    com.tibco.bw.thor.runtime.api.Dependency<?> dependency = DependencyUtil.createResourceDependency(model.getBundle().getBundleContext(), (ResourceProperty) prop, eventRecorder,appName,appVersion );
                    component.addDependency(dependency);
                }
            }
            
        }
        
    }

	/**
	 * Reads the module and job shared variable files named by the two manifest headers and stores
	 * them as two lists on the constituent. Import locations are resolved against the file's own
	 * URI, e.g. "t.xsd" in file:/m/v/shared.msv becomes file:/m/v/t.xsd. A missing header leaves
	 * its list empty; on success both lists are stored.
	 */
	private void parseSharedVariables(Constituent model) throws BaseException {
        
        BWModuleSharedVariableInfoList mlist=new BWModuleSharedVariableInfoList();
        BWJobSharedVariableInfoList jlist=new BWJobSharedVariableInfoList();

        
        String header = model.getBundle().getHeaders().get(TIBCO_BW_MODULESHAREDVARIABLES_HEADER);
		if (header != null) {

			// Header values are split on comma-plus-space and only the first token is used as the
			// entry path.
			String[] tokens = header.split(", ");
			URL url = model.getBundle().getEntry(tokens[0]);

			org.eclipse.emf.ecore.EObject eobject = readModuleSharedVariables(url);

			DocumentRoot root = (DocumentRoot) eobject;

			URI resourceURI;
			try {
				// The file URL must also form a valid URI, since import locations are resolved
				// against it.
				resourceURI = url.toURI();
			} catch (URISyntaxException e) {
				throw new BaseException(e);
			}

			List<BWSharedVariableImportDetails> variableImports = new ArrayList<BWSharedVariableImportDetails>();
			
			if ( root.getImports() != null ) {
				for (Import imp : root.getImports()) {
					String location = imp.getLocation();

					// A null location stays null in both its relative and absolute form.
					String absoluteLocation = (location != null ? resourceURI.resolve(location).toString() : null);
					variableImports.add( new BWSharedVariableImportDetailsImpl(
							imp.getImportType(), imp.getNamespace(), location, absoluteLocation) );
				}
			}

			// Every variable of the file shares the file URI and the same import list.
			for (ModuleSharedVariable msv : root.getModuleSharedVariables().getModuleSharedVariable()) {
				BWModuleSharedVariableInfo info = toBWModuleSharedVariableInfo(msv,resourceURI.toString(),variableImports);
				mlist.add(info);
			}

		}
        
        // now read job shared variables
        header = model.getBundle().getHeaders().get(TIBCO_BW_JOBSHAREDVARIABLES_HEADER);

        if (header != null) {
            
            // The job header is handled exactly like the module header, with the jsv model types.
            String[] tokens = header.split(", ");

            URL url = model.getBundle().getEntry(tokens[0]);

            org.eclipse.emf.ecore.EObject eobject = readJobSharedVariables(url);

            com.tibco.bw.core.model.jsv.DocumentRoot root = (com.tibco.bw.core.model.jsv.DocumentRoot) eobject;

            URI resourceURI;
			try {
				resourceURI = url.toURI();
			} catch (URISyntaxException e) {
				throw new BaseException(e);
			}

            
            List<BWSharedVariableImportDetails> variableImports = new ArrayList<BWSharedVariableImportDetails>();

			if ( root.getImports() != null ) {
				for (com.tibco.bw.core.model.jsv.Import imp : root.getImports()) {
					String location = imp.getLocation();

					String absoluteLocation = (location != null ?
													resourceURI.resolve(location).toString() : location);
					variableImports.add( new BWSharedVariableImportDetailsImpl(
							imp.getImportType(), imp.getNamespace(), location, absoluteLocation) );
				}
			}

            for (JobSharedVariable jsv : root.getJobSharedVariables().getJobSharedVariable()) {
            	BWJobSharedVariableInfo info = toBWJobSharedVariableInfo(jsv,resourceURI.toString(),variableImports);
                jlist.add(info);
            }
            
        }
        // Stored only after both files parsed, so an exception in either leaves neither list
        // attached.
        model.adapt(BWModuleSharedVariableInfoList.class, mlist);
        model.adapt(BWJobSharedVariableInfoList.class, jlist);
    }
    
    /**
     * Copies name, type, initial value and mode and the persistence flag into an info object,
     * together with the file URI and import list.
     */
    private BWModuleSharedVariableInfo toBWModuleSharedVariableInfo(ModuleSharedVariable msv, String resourceURI,
			List<BWSharedVariableImportDetails> variableImports) {
		BWModuleSharedVariableInfo info = new BWModuleSharedVariableInfoImpl(msv.getName(), msv.getType(),
				msv.getInitialValue(), msv.getInitialValueMode(), msv.isPersistenceMode(), resourceURI, variableImports );
		return info;
	}
    
    /**
     * Same as the module variant but without a persistence flag.
     */
    private BWJobSharedVariableInfo toBWJobSharedVariableInfo(JobSharedVariable jsv, String resourceURI, List<BWSharedVariableImportDetails> variableImports) {
		BWJobSharedVariableInfo info = new BWJobSharedVariableInfoImpl(jsv.getName(), jsv.getType(),
				jsv.getInitialValue(), jsv.getInitialValueMode(), resourceURI, variableImports );
		return info;
	}

	/**
	 * Loads a module shared variable file through a fresh EMF resource set that maps the "msv"
	 * extension to the generic XML factory, and returns its first root object. An empty resource
	 * or null root gives the MSV-empty error; any other exception, including a failed cast, is
	 * wrapped in BaseException.
	 */
	private DocumentRoot readModuleSharedVariables(URL url) throws BaseException {

		try {
			org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(url.toString());
			ResourceSet resourceSet = new ResourceSetImpl();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("msv", new XMLResourceFactoryImpl());

			Resource resource = resourceSet.createResource(uri);

			if (!resource.isLoaded()) {
				resource.load(null);
			}
			EList<EObject> contents = resource.getContents();
			if (contents == null || contents.isEmpty()) {
				throw new BaseException(RuntimeMessageBundle.BW_EXCP_MSV_EMPTY, new Object[] { url });
			}

			DocumentRoot root = (DocumentRoot) contents.iterator().next();
			if (root == null) {
				throw new BaseException(RuntimeMessageBundle.BW_EXCP_MSV_EMPTY, new Object[] { url });
			}
			return root;
		} catch (BaseException be) {
			throw be;
		} catch (Exception ex) {
			throw new BaseException(ex);
		}
	}
    
    /**
     * Same loading steps as readModuleSharedVariables, with the "jsv" extension, the jsv root type
     * and the JSV-empty error.
     */
    private com.tibco.bw.core.model.jsv.DocumentRoot readJobSharedVariables(URL url) throws BaseException {
        
        try {
            
            org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(url.toString());
            
            ResourceSet resourceSet = new ResourceSetImpl();
            
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("jsv", new XMLResourceFactoryImpl());
            
            Resource resource = resourceSet.createResource(uri);
            
            if (!resource.isLoaded()) resource.load(null);
            
            EList<EObject> contents = resource.getContents();
            
            if (contents == null || contents.isEmpty()) throw new BaseException(RuntimeMessageBundle.BW_EXCP_JSV_EMPTY, new Object[] {url});
            
            com.tibco.bw.core.model.jsv.DocumentRoot root = (com.tibco.bw.core.model.jsv.DocumentRoot) contents.iterator().next();
            
            if (root == null) throw new BaseException(RuntimeMessageBundle.BW_EXCP_JSV_EMPTY, new Object[] {url});
            
            return root;
            
        } catch (BaseException be) {

            throw be;

        } catch (Exception ex) {
            
            throw new BaseException(ex);
            
        }
        
    }

	
}
