/*
 * Manages one library deployment unit in an OSGi framework. It builds a Library model from the
 * library bundle's headers and its XML packaging descriptor, and reacts to events on the library
 * bundle by running the deployer's event handlers and starting or stopping dependency management.
 * The DependencyDescriptor calls back into onResolved and onUnresolved, which start or stop the
 * constituent bundles and open or close a BundleTracker. The tracker's callbacks pass each
 * constituent bundle through the same handlers. An Abort from a handler goes through handleAbort,
 * which marks the library DeployFailed and stops its bundle; init must run before any other
 * method, and cleanup ends the handler's use.
 */
package com.tibco.bw.thor.runtime;

import com.tibco.bw.thor.management.model.node.BWModule;
import com.tibco.bw.thor.management.model.node.BundleModule;
import com.tibco.bw.thor.management.model.node.DeploymentUnitRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.model.node.ModuleInfo;
import com.tibco.bw.thor.runtime.api.BWProcess;
import com.tibco.bw.thor.runtime.api.BundleEventHandler;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult;
import com.tibco.bw.thor.runtime.api.BundleEventHandlerResult.ReturnCode;
import com.tibco.bw.thor.runtime.api.DTOCreator;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.LibraryAdmin;
import com.tibco.bw.thor.runtime.api.LibraryStateManager;
import com.tibco.bw.thor.runtime.internal.BundleDependency;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.bw.thor.runtime.util.SimpleCache;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.neo.exception.BaseException;
import com.tibco.schemas.tra.model.core.packaging.DocumentRoot;
import com.tibco.schemas.tra.model.core.packaging.Module;
import com.tibco.schemas.tra.model.core.packaging.Modules;
import com.tibco.schemas.tra.model.core.packaging.PackageUnit;
import com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.Constants;
import org.osgi.framework.Version;
import org.osgi.util.tracker.BundleTracker;
import org.osgi.util.tracker.BundleTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the BundleTracker customizer, with the Constituent as the tracked object. A null return
 * from addingBundle tells the tracker to ignore that bundle.
 */
class LibraryHandler implements BundleTrackerCustomizer<Constituent>, DependencyDescriptor.DependencyCallback, LibraryAdmin, DeploymentUnitHandler, LibraryStateManager
{

    /**
     * The full logger name is this prefix plus the name given to the constructor, so each library
     * logs under its own category.
     */
    private static final String LOGGER_NAME_PREFIX = "com.tibco.bw.thor.frwk.LibraryHandler.";
    
    /**
     * Topic for the maps built in postLibraryStateChangeEvent, which carry the keys "state",
     * ".name" and ".version".
     */
    private static final String LIBSTATECHANGEDEVENT_TOPIC = "com/tibco/bw/runtime/LibStateChangedEvent";
    
    private final Logger logger;
    
    private final Deployer deployer;
    
    /**
     * Null until init and set back to null by cleanup. Almost every method dereferences it without
     * a check, so calls must fall between those two.
     */
    private Library library;
    
    /**
     * Created in init but opened only in onResolved, after every constituent has started. It is
     * closed again in onUnresolved and cleanup.
     */
    private BundleTracker<Constituent> bundleTracker;
    
    LibraryHandler(String name, Deployer deployer) {
        this.deployer = deployer;
        this.logger = LoggerFactory.getLogger(LOGGER_NAME_PREFIX + name);
    }

    /**
     * Called through the DependencyDescriptor that createLibrary builds with this handler as its
     * callback. The loop does not stop at the first failure, so each constituent is attempted and
     * each failure sets DeployFailed.
     */
    public void onResolved(DependencyDescriptor descriptor) throws BaseException
    {
        if( logger.isDebugEnabled() ) {
            logger.debug("All Library dependencies are resolved for "+library.getName());
            logger.debug("Starting constituents");
        }
        
        postLibraryStateChangeEvent("Resolved");
        
        boolean startFailed = false;   //we'll use this flag to stop bundles in case there is any bundle in the Library that fails to start
        //start the constituent bundles
        for( Constituent c : this.library.getConstituents().values() ) {
            if( c.getBundle() != null ) {
                try {
                    // A transient start leaves the bundle's persistent autostart setting
                    // unchanged, so constituents are started only through this path and not by the
                    // framework on its own.
                    c.getBundle().start(Bundle.START_TRANSIENT);
                }
                catch( Exception e ) {
                    this.library.setProblem("Failed to start bundle "+c.getBundle()+", "+e.getMessage());
                    this.library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.DeployFailed);
                    startFailed = true;
                }
            }
            else {
                this.library.setProblem(c+" is missing a Bundle");
                this.library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.DeployFailed);
                startFailed = true;
            }
        }
        
        // Rolls back by stopping every constituent that has a bundle, then the library bundle. The
        // tracker stays closed, so the STOPPED events from this rollback reach no tracker
        // callback.
        if( startFailed ) { //one or more bundles failed to start - we're going to stop bundles previously started
            for( Constituent c : this.library.getConstituents().values() ) {
                if( c.getBundle() != null ) {
                    stopBundle(c.getBundle());
                }
            }
            
            try { 
                this.library.getBundle().stop(Bundle.STOP_TRANSIENT);
            }
            catch( Exception e ) {
                logger.warn("error stopping application bundle "+this.library.getBundle(), e);
            }
            return;
        }  
        // Opening the tracker makes it call addingBundle for bundles already in a tracked state,
        // so each started constituent passes through the event handlers once.
        bundleTracker.open();
    }
    
    /**
     * Posts an "Unresolved" notice, moves a started descriptor to Impaired, and stops the
     * constituents.
     */
    public void onUnresolved(DependencyDescriptor descriptor)
    {
        postLibraryStateChangeEvent("Unresolved");
        
        if (descriptor.isStarted()) {
            // Each unresolved dependency's toString becomes one detail string of the Impaired
            // state.
            String[] arr = new String[descriptor.getUnresolvedDependencies().size()];
            int i = 0;
            for (@SuppressWarnings("rawtypes") Dependency dep : descriptor.getUnresolvedDependencies()) {
                arr[i++] = dep.toString();
            }
            
            setState(LibraryRuntimeState.LibraryRuntimeStates.Impaired, arr);
        }
        
        //disable the bundle tracker but do not stop bundles
        bundleTracker.close();
    	        
        //stop the constituent bundles
        for( Constituent c : this.library.getConstituents().values() ) {
            if( c.getBundle() != null ) {
                stopBundle(c.getBundle());
            }
        }
    }

    public LibraryRuntimeState getState()
    {
        return library.getState();
    }
    
    /**
     * This is the only state setter here that also posts an event and clears the caches. Other
     * code in this class calls library.setLibraryRuntimeState directly and does neither.
     */
    public void setState(LibraryRuntimeState.LibraryRuntimeStates state, String...details )
    {
    	library.setLibraryRuntimeState(state, details);
        postLibraryStateChangeEvent(library.getState());
        
        clearSimpleCache();
        
        // Only these four states also clear the process maps and request garbage collection;
        // states such as Deploying or Impaired keep them.
        if( LibraryRuntimeState.LibraryRuntimeStates.Activated.equals(state) || LibraryRuntimeState.LibraryRuntimeStates.Deactivated.equals(state) ||
            LibraryRuntimeState.LibraryRuntimeStates.DeployFailed.equals(state) || LibraryRuntimeState.LibraryRuntimeStates.Unreachable.equals(state)) {
        	clearBPELProcesses();
        	
        	//reclaim as much memory as possible here
            System.gc();
        }        
    }
    
    /**
     * Each constituent may expose a map under the "com.tibco.bw.frwk.ProcessMap" adapter key.
     * Values that are BWProcess get clearBPELProcess; a missing or non-Map adapter and other value
     * types are skipped.
     */
    protected void clearBPELProcesses() {
    	if( library != null ) {
    		for( Constituent constituent : library.getConstituents().values() ) {
    			Object obj = constituent.adapt("com.tibco.bw.frwk.ProcessMap");
    			if (obj instanceof Map) {
    				@SuppressWarnings("rawtypes")
					Map map = (Map) obj;
    				
    				@SuppressWarnings("rawtypes")
					Iterator itor = map.keySet().iterator();
    				
    				while(itor.hasNext()){
    					Object key = itor.next();
    					Object value = map.get(key);
    					if( value instanceof BWProcess ) {
    						((BWProcess) value).clearBPELProcess();
    					}
    				}
    				
    			}
    		}
    	}
    }
    
    
    /**
     * Removes the Definition and XSDSchema cache entries keyed by the bundle id of each bound
     * constituent and of the library bundle. Exceptions are printed and swallowed, so a cache
     * failure never stops the state change that called it.
     */
    protected void clearSimpleCache() {
    	//if there is a state change, then clear the cache for the modules
        try {
        	if( library != null ) {
        		for( Constituent c : library.getConstituents().values() ) {
        			Bundle bundle = c.getBundle();
        			if( bundle != null ) {
        				long bundleId = bundle.getBundleId();
        				SimpleCache.getCache(Definition.class).clear(bundle.getBundleId());
        				SimpleCache.getCache(XSDSchema.class).clear(bundleId);
        			}
        		}
        		
        		Bundle bundle = library.getBundle();
        		if( bundle != null ) {
        			SimpleCache.getCache(Definition.class).clear(bundle.getBundleId());
        			SimpleCache.getCache(XSDSchema.class).clear(bundle.getBundleId());
        		}
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
    
    /**
     * The tracker offers every bundle that reaches a tracked state. Only bundles whose symbolic
     * name matches a constituent are handled; for all others the null lookup result is returned.
     */
    public Constituent addingBundle(Bundle bundle, BundleEvent bundleEvent) {
        Constituent constituent = isConstituent(bundle);

        if( constituent != null ) {
            // On open the tracker passes no event for bundles already present, so a STARTED event
            // is made up and handlers see such a bundle as started.
            if( bundleEvent == null ) {
                bundleEvent = new BundleEvent(BundleEvent.STARTED, bundle, bundle);
            }
            try {
                for (BundleEventHandler handler : deployer.getEventHandlers())
                {
                    BundleEventHandlerResult result = handler.handleBundleEvent(bundle, bundleEvent, constituent);

                    // Continue and Warning go on to the next handler. Abort stops the loop and
                    // returns null, so the bundle is not tracked.
                    switch (result.getCode())
                    {
                        case Continue:
                            continue;

                        case Warning:
                            logger.warn("adding bundle warning", result.getException());
                            continue;

                        case Abort:
                            handleAbort(bundle, bundleEvent, result, constituent);
                            return null;
                    }
                }
            }
            catch( Throwable t) {
                logger.error("Uncaught exception", t);
                constituent.setProblem( t.toString() );
                BundleEventHandlerResult result = new BundleEventHandlerResult(ReturnCode.Abort, new BaseException(t), "Uncaught exception");
                handleAbort(bundle, bundleEvent, result, constituent);
            }
            
            if( logger.isDebugEnabled() ) {
                logger.debug("Finished processing bundle "+bundle);
            }
            return constituent;
        }
        return constituent;
    }

    /**
     * Runs the handlers for a state change of a tracked constituent, using the same dispatch as
     * addingBundle.
     */
    public void modifiedBundle(Bundle bundle, BundleEvent bundleEvent, Constituent constituent) {

        try {
            
            for (BundleEventHandler handler : deployer.getEventHandlers())
            {
                BundleEventHandlerResult result = handler.handleBundleEvent(bundle, bundleEvent, constituent);
    
                switch (result.getCode())
                {
                    case Continue:
                        continue;
    
                    case Warning:
                        logger.warn("adding bundle warning", result.getException());
                        continue;
    
                    case Abort:
                        handleAbort(bundle, bundleEvent, result, constituent);
                        return;
                }
            }
        }
        catch( Throwable t) {
            logger.error("Uncaught exception", t);
            constituent.setProblem(t.toString());
            BundleEventHandlerResult result = new BundleEventHandlerResult(ReturnCode.Abort, new BaseException(t), "Uncaught exception");
            handleAbort(bundle, bundleEvent, result, constituent);
        }
        
        //if the constituent has stopped while the containing library is still active, stop the library
        if( bundleEvent.getType() == BundleEvent.STOPPED ) {
            Library library = constituent.adapt(Library.class);
            if( (library.getBundle().getState() & Bundle.ACTIVE) > 0 ) {
                this.logger.warn("The contituent "+constituent+" is stopped, but the library is not. Stopping library");
                library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.DeployFailed, "The contituent "+constituent+" is stopped, but the application is not. Stopping application");
                library.setProblem("The contituent "+constituent+" is stopped, but the library is not. Stopping library");
                stopBundle(library.getBundle());
            }
        }
    }
    
    /**
     * The tracker passes no event when it drops bundles on close, so a STOPPING event is made up.
     */
    public void removedBundle(Bundle bundle, BundleEvent bundleEvent, Constituent constituent) {
        try {
            
            if( bundleEvent == null ) {
                bundleEvent = new BundleEvent(BundleEvent.STOPPING, bundle, bundle);
            }

            for (BundleEventHandler handler : deployer.getEventHandlers())
            {
                BundleEventHandlerResult result = handler.handleBundleEvent(bundle, bundleEvent, constituent);
    
                // Every result code, Abort included, just moves on to the next handler. Only a
                // thrown exception reaches handleAbort here.
                switch (result.getCode())
                {
                    case Warning:
                        logger.warn("removed bundle warning", result.getException());
                        continue;
    
                    default:
                        continue;
                }
            }
        }
        catch( Throwable t) {
            logger.error("Uncaught exception", t);
            constituent.setProblem( t.toString() );
            
            BundleEventHandlerResult result = new BundleEventHandlerResult(ReturnCode.Abort, new BaseException(t), "Uncaught exception");
            handleAbort(bundle, bundleEvent, result, constituent);
        }        
    }
    
    
    /**
     * Unlike the constituent starts, this is a plain start, which per OSGi also sets the bundle's
     * persistent autostart. A failure is recorded as a problem and logged, not rethrown.
     */
    public void start()
    {
        try {
            startBundle(this.library.getBundle());
        }
        catch( BaseException e ) {
        	this.library.setProblem(RuntimeMessageBundle.BW6_EXCP_LIBRARY_DEPLOY_ERROR.format(library.getName(), library.getVersion(), FormatException.getFormatedMessage(e)));
            this.logger.error(RuntimeMessageBundle.BW6_EXCP_LIBRARY_DEPLOY_ERROR.format(library.getName(), library.getVersion(), FormatException.getFormatedMessage(e)), e);
        }
    }


    /**
     * Transient stop; any error is ignored by stopBundle.
     */
    public void stop()
    {
        stopBundle(this.library.getBundle());
    }
    
    public String getName() {
    	return this.library.getName();
    }
    
    public String getVersion() {
    	return this.library.getVersion();
    }

    public Library getInternalModel()
    {
        return this.library;
    }
    
    /**
     * Builds the management view, with one module per constituent from toDTO(Constituent) and the
     * library's problem list attached.
     */
    public com.tibco.bw.thor.management.model.node.Library toDTO() {
        Collection<BWModule> modules = new ArrayList<BWModule>();
        for( Constituent c : this.library.getConstituents().values() ) {
            BWModule mod = toDTO(c);
            modules.add(mod);
        }
        
        com.tibco.bw.thor.management.model.node.Library lib = new com.tibco.bw.thor.management.model.node.Library(this.library.getName(), this.library.getVersion(), this.library.getState(), modules);
        
        //add problems
        lib.setProblems(this.library.getProblems());
        
        return lib;
    }


    /**
     * Intentionally does nothing for libraries.
     */
    public void startIfEnabled()
    {
        //ignore
    }
    
    /**
     * Also used for the library itself, which handleBundleEvent passes as the constituent. Every
     * handler's onAbort is called before the library is marked DeployFailed. The final stop of the
     * library bundle brings on the STOPPING and STOPPED handling in handleBundleEvent.
     */
    private void handleAbort(Bundle bundle, BundleEvent bundleEvent, BundleEventHandlerResult result, Constituent constituent)
    {
        constituent.setProblem( result.getException().getMessage() );
        if( result.getDetails() != null ) {
        	constituent.setProblems(result.getDetails());
        }
        
        for( BundleEventHandler handler : deployer.getEventHandlers() ) {
            handler.onAbort(bundle, bundleEvent, constituent);
        }
        
        library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.DeployFailed, result.getException().getMessage() );
        library.setProblems(result.getDetails());
        this.logger.error(RuntimeMessageBundle.BW6_EXCP_LIBRARY_DEPLOY_ERROR.format(library.getName(), library.getVersion(), FormatException.getFormatedMessage(result.getException())));
        
        if( this.logger.isDebugEnabled() ) {
            StringBuilder sb = new StringBuilder();
            // The first debug line holds only the result details. The same builder then gains the
            // library's problems and, per constituent, its problems, for the second line.
            for( String s : result.getDetails() ) {
                sb.append(s).append(",");
            }
            logger.debug("details: "+sb.toString(), result.getException());
            
            for( String s : library.getProblems() ) {
                sb.append(s).append(", ");
            }
            
            for( Constituent c : library.getConstituents().values() ) {
                sb.append("\n  ").append(c).append(": ");
                for( String p : c.getProblems() ) {
                    sb.append(p).append(", ");
                }
            }
            
            logger.debug(String.format("problems reported for [%s]:\n%s", library, sb.toString()));
        }

        stopBundle(library.getBundle());
    }
    
    /**
     * Turns any start failure into a BaseException naming the bundle.
     */
    private void startBundle(Bundle bundle) throws BaseException {
        try {
            bundle.start();
            
        }
        catch( Exception e ) {
            throw new BaseException("Error starting bundle "+bundle, e);
        }
    }

    /**
     * A transient stop keeps the persistent autostart setting. Failures are ignored so the
     * callers' loops can go on to stop the remaining bundles.
     */
    private void stopBundle(Bundle bundle)
    {
        try {
            bundle.stop(Bundle.STOP_TRANSIENT);
        }
        catch( Exception e ) {
            //ignore, continue stopping
        }
    }
    
    
    /**
     * Name comes from the symbolic name, the version is cut to major.minor, the description comes
     * from the Bundle-Name header, and the technology version is the full bundle version.
     * Constituents come from the descriptor that parseTIBCOFile reads, and each one is then bound
     * to an installed bundle if one exists.
     */
    private Library createLibrary(Bundle bundle) throws BaseException
    {
    	Set<String> typeSet = new HashSet<String>();
    	typeSet.add("bw-library");
    	
        Library lib = new Library();
        lib.setBundle(bundle);
        lib.setName(bundle.getSymbolicName());
        lib.setVersion(toAppVersion(bundle.getVersion()));
        lib.setDescription( bundle.getHeaders().get( Constants.BUNDLE_NAME ));
        
        lib.setTechnologyVersion(bundle.getVersion().toString());
        
        lib.setTypes(typeSet);
        
        // The header value is the path of the packaging descriptor inside the library bundle.
        String tibcoXmlFile = bundle.getHeaders().get("TIBCO-BW-Library");
        parseTIBCOFile(lib, tibcoXmlFile);
        
        LibraryRuntimeState state = new LibraryRuntimeState();
        state.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.Deploying);
        state.setDetails("creating bw-library");
        state.setName(lib.getName());
        state.setVersion(lib.getVersion());
        //add in the modules and the bundle status
        
        Bundle[] allbundles = deployer.getBundleContext().getBundles();
        List<ModuleInfo> modules = new ArrayList<ModuleInfo>(lib.getConstituents().size());
        for( Constituent c : lib.getConstituents().values() ) {
        	
        	ModuleInfo info = new ModuleInfo();
            info.setName(c.getName());
            info.setVersion(c.getVersion());
    
            //first find if the bundle exists
            Bundle cbundle = null;
            // Only the symbolic name is matched, so the first installed bundle in getBundles order
            // wins whatever its version. The constituent's version is then replaced by that
            // bundle's full version.
            for( Bundle b : allbundles ) {
                if( b.getSymbolicName().equals(c.getName()) ) {
                    cbundle = b;
                    break;
                }
            }
            
            if( cbundle != null ) {
                c.setBundle(cbundle);
                info.setState(StringUtil.bundleStateToString(cbundle));
                c.setVersion(cbundle.getVersion().toString());
            }
            else {
                // A constituent with no installed bundle stays unbound. onResolved later counts
                // that as a start failure.
                info.setState("UNINSTALLED");
            }

            //add it to our list of modules
            modules.add(info);
        }
        
        //now add the modules to the library state
        state.setModules(modules.toArray(new ModuleInfo[]{}));
        
        // The DependencyDescriptor is stored as an adapter with this handler as its callback;
        // handleBundleEvent fetches it back by class.
        lib.setState(state);
        //add the dependency descriptor
        lib.adapt(DependencyDescriptor.class, new DependencyDescriptor(this));
        
        return lib;
    }
    
    /**
     * Matches by symbolic name alone, so any version of a constituent's bundle counts as that
     * constituent.
     */
    private Constituent isConstituent(Bundle bundle) {
        String name = bundle.getSymbolicName();
        return this.library.getConstituents().get(name);
    }
    
    /**
     * The EMF package registry and the class loader are pointed at this module while the
     * descriptor loads. Both are restored in the finally block, in reverse order, even on failure.
     * BaseExceptions pass through as they are; any other exception, such as a load error or a root
     * of the wrong type, is wrapped as an invalid descriptor.
     */
    private void parseTIBCOFile(Library lib, String tibcoXmlFile) throws BaseException
    {
        Bundle mybundle = deployer.getBundleContext().getBundle();
        Object obj = OSGiEnabledPackageRegistry.setThreadLocalBundle(mybundle);

        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            //set the context class loader
            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

            // The resource is looked up in the library bundle, not in this module's bundle.
            URL url = lib.getBundle().getResource(tibcoXmlFile);
            if( url == null ) {
                throw new BaseException("Invalid Application. TIBCO.xml file not found in bundle "+lib.getBundle());
            }
            
            URI uri = URI.createURI(url.toString());
            Map<Object, Object> options = new HashMap<Object, Object>();
     
            options.put(XMLResource.OPTION_ENCODING, "UTF-8");
            options.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
            options.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
            options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);

            ResourceSet resourceSet = new ResourceSetImpl();
            // Registering the factory for the "xml" extension makes createResource return a plain
            // XML resource for the descriptor URL.
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xml", new XMLResourceFactoryImpl());
            Resource resource = resourceSet.createResource(uri);
            
            if( !resource.isLoaded() ) {
                resource.load(options);
            }

            final EList<EObject> contents = resource.getContents();
            if (contents == null || contents.isEmpty()) 
            {
                throw new BaseException("no content in " + tibcoXmlFile);
            }
            final Iterator<?> i = contents.iterator();

            // Only the first root object is read. A root that is not a DocumentRoot fails the cast
            // and ends in the generic catch.
            DocumentRoot docRoot = (DocumentRoot) i.next();
            if (docRoot == null) 
            {
                throw new BaseException("no content in " + tibcoXmlFile);
            }
            PackageUnit packageUnit = docRoot.getPackageUnit();
            if (packageUnit == null)
            {
                throw new BaseException("no content in " + tibcoXmlFile);
            }
            
            // The PackageUnit is kept on the library as an adapter for later lookups by class.
            lib.adapt(PackageUnit.class, packageUnit);
            
            Modules modules = packageUnit.getModules();
            if( modules == null ) {
                throw new BaseException("no modules in " + tibcoXmlFile);
            }

            // Every module must have a symbolic name, technology type and technology version. One
            // module typed bw-appmodule rejects the whole library.
            for( Module m : modules.getModule() ) {
                if( m.getSymbolicName() == null ) {
                    throw new BaseException(RuntimeMessageBundle.BW6_EXCP_SYMBNAME_MISSING, new Object[]{m});
                }

                if( m.getTechnologyType() == null ) {
                    throw new BaseException(RuntimeMessageBundle.BW6_EXCP_TECHNOLOGY_TYPE_MISSING, new Object[]{m});
                }
                
                if( m.getTechnologyVersion() == null ) {
                    throw new BaseException(RuntimeMessageBundle.BW6_EXCP_TECHNOLOGY_VERSION_MISSING, new Object[]{m});
                }

                Set<String> techTypes = getTechnologyTypes(m.getTechnologyType());
                if( techTypes.contains("bw-appmodule") ) {
                    throw new BaseException( RuntimeMessageBundle.BW6_EXCP_APPMOD_IN_LIB_ERROR );
                }
                
                Constituent constituent = new Constituent(m.getSymbolicName(), null, techTypes, m.getDescription(), null);
                constituent.setTechnologyVersion(m.getTechnologyVersion());
                // The back link to the library is what modifiedBundle reads when a constituent
                // stops.
                constituent.adapt(Library.class, lib);
                lib.addConstituent(m.getSymbolicName(), constituent);
            }
        }
        catch( BaseException be ) {
            throw be;
        }
        catch( Exception ex ) {
            throw new BaseException(RuntimeMessageBundle.BW6_EXCP_INVALID_TIBCO_XML, ex);
        }
        finally {
            Thread.currentThread().setContextClassLoader(cl);
            OSGiEnabledPackageRegistry.setThreadLocalBundle(obj);
        }
    }
    
    /**
     * Splits on commas and keeps the trimmed text before the first colon of each entry. For
     * example, "bw-sharedmodule:1.0, java" gives {"bw-sharedmodule", "java"}, and null or blank
     * input gives an empty, immutable set.
     */
    private Set<String> getTechnologyTypes(String technologyTypes)
    {
        if( technologyTypes == null || "".equals(technologyTypes.trim()) ) {
            return Collections.emptySet();
        }
        
        Set<String> set = new HashSet<String>();
        String[] arr = technologyTypes.split(",");
        for( String t : arr ) {
            String[] ar = t.split(":", 2);
            set.add(ar[0].trim());
        }
        
        return set;
    }

    /**
     * Drops the micro and qualifier parts; for example, version 2.5.1 becomes "2.5".
     */
    private String toAppVersion(Version version)
    {
        return String.format("%d.%d", version.getMajor(), version.getMinor());
    }
    
    /**
     * Must run first. The tracker covers bundles that are RESOLVED, STARTING, STOPPING or ACTIVE,
     * and stays closed until onResolved.
     */
    public void init(Bundle bundle, BundleEvent bundleEvent) throws BaseException {
        this.library = createLibrary(bundle);

        this.bundleTracker = new BundleTracker<Constituent>(deployer.getBundleContext(), Bundle.RESOLVED | Bundle.STARTING | Bundle.STOPPING | Bundle.ACTIVE, this);
    }

    public void handleBundleEvent(Bundle bundle, BundleEvent bundleEvent)
    {
        // Binds a newly installed bundle to the first unresolved Bundle dependency whose name is
        // symbolicName_version. For example, bundle a.b at 1.0.0 matches "a.b_1.0.0".
        if( bundleEvent.getType() == BundleEvent.INSTALLED ) {
            String name = bundle.getSymbolicName()+"_"+bundle.getVersion();
            
            DependencyDescriptor dd = library.adapt(DependencyDescriptor.class);
            
            for( Dependency<Bundle> dep : dd.getDependencies(Bundle.class) ) {
                if( dep.getName().equals(name) && dep.getState() == Dependency.DependencyState.Unresolved ) {
                    if( logger.isDebugEnabled() ) {
                        logger.debug("resolved missing constituent "+bundle);
                    }
                    
                    ( (BundleDependency) dep).setBundle(bundle);
                    break;
                }
            }
        }
        else if( bundleEvent.getType() == BundleEvent.STARTED ) {
            // Problems from an earlier deploy attempt are cleared first, so the lists show only
            // this start's problems.
            cleanProblems();
    	    try {
                for (BundleEventHandler handler : deployer.getEventHandlers())
                {
                    BundleEventHandlerResult result = handler.handleBundleEvent(bundle, bundleEvent, this.library);
        
                    switch (result.getCode())
                    {
                        case Continue:
                            continue;
        
                        case Warning:
                            logger.warn("adding bundle warning", result.getException());
                            continue;
        
                        case Abort:
                            handleAbort(bundle, bundleEvent, result, this.library);
                            return;
                    }
                }
            }
            catch( Throwable t) {
                // handleAbort already stops the library bundle; the bundle in the event is then
                // also stopped explicitly.
                logger.error(FormatException.getFormatedMessage(t), t);
                this.library.setProblem( t.toString() );
                BundleEventHandlerResult result = new BundleEventHandlerResult(ReturnCode.Abort, new BaseException(t), "Uncaught exception");
                handleAbort(bundle, bundleEvent, result, this.library);
                
                try {
                    bundle.stop(Bundle.STOP_TRANSIENT);
                }
                catch( Exception e ) {
                    logger.warn("error stopping application bundle "+bundle, e);
                }
                return;
            }
            
      		// Dependency management starts only after every handler has accepted the library. A
      		// failure here is turned into an Abort like a handler abort.
      		DependencyDescriptor dd = library.adapt(DependencyDescriptor.class);
            try {
  		        dd.start();
            }
            catch( BaseException e ) {
                if( logger.isDebugEnabled() ) {
                    logger.debug("Failed to start dependency management", e);
                }
                
                this.library.setProblem("Failed to start dependency management, "+e.getMessage());
                this.library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.DeployFailed);
                
                BundleEventHandlerResult result = new BundleEventHandlerResult(ReturnCode.Abort, e, "Failed to start dependency management, "+e.getMessage());
                
                handleAbort(bundle, bundleEvent, result, this.library);
                
                try {
                    bundle.stop(Bundle.STOP_TRANSIENT);
                }
                catch( Exception ex ) {
                    logger.warn("error stopping application bundle "+bundle, ex);
                }
            }
            
            // Moves to Activated only when the state still equals Deploying, so a DeployFailed set
            // above is kept. This direct setter posts no event.
            if( this.library.getState().equals(LibraryRuntimeState.LibraryRuntimeStates.Deploying) ) {
                this.library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.Activated);
            }
            return;
        }
        else if( bundleEvent.getType() == BundleEvent.STOPPING ) {
            //skip this when it is the SystemBundle that is stopping
            Bundle sysBundle = bundle.getBundleContext().getBundle(Constants.SYSTEM_BUNDLE_ID);
            // Skipped while the system bundle is stopping, so a framework shutdown neither stops
            // dependency management nor runs the handlers. Abort or a Throwable here just ends the
            // processing, without handleAbort.
            if( (sysBundle.getState() & Bundle.STOPPING) == 0 ) {

                DependencyDescriptor dd = library.adapt(DependencyDescriptor.class);
                dd.stop();
    
            	try {
	                for (BundleEventHandler handler : deployer.getEventHandlers())
	                {
	                    BundleEventHandlerResult result = handler.handleBundleEvent(bundle, bundleEvent, this.library);
	        
	                    switch (result.getCode())
	                    {
	                        case Continue:
	                            continue;
	        
	                        case Warning:
	                            logger.warn("adding bundle warning", result.getException());
	                            continue;
	        
	                        case Abort:
	                            return;
	                    }
	                }
            	}
        		catch( Throwable t) {
    	            logger.error("Uncaught exception", t);
    	            this.library.setProblem( t.toString() );
    	            return;
    	        }
            }
        }
        else if( bundleEvent.getType() == BundleEvent.STOPPED ) {
            DependencyDescriptor dd = library.adapt(DependencyDescriptor.class);
            // Dependencies are cleared on every stop. A DeployFailed state is kept so the reason
            // for the failure survives; any other state becomes Deactivated.
            dd.clearDependencies();
            
            if( !this.library.getState().equals(LibraryRuntimeState.LibraryRuntimeStates.DeployFailed) ) {
                this.library.setLibraryRuntimeState(LibraryRuntimeState.LibraryRuntimeStates.Deactivated);
            }
        }
        else if( bundleEvent.getType() == BundleEvent.UNRESOLVED || bundleEvent.getType() == BundleEvent.UNINSTALLED ) {
            //skip the handlers when it is the SystemBundle that is stopping
            Bundle sysBundle = deployer.getBundleContext().getBundle(Constants.SYSTEM_BUNDLE_ID);
            // Handlers are skipped during framework shutdown. A handler Abort returns before the
            // Unreachable state is set, but a Throwable is only recorded and the state is still
            // set.
            if( (sysBundle.getState() & Bundle.STOPPING) == 0 ) {
            	try {
	                for (BundleEventHandler handler : deployer.getEventHandlers())
	                {
	                    BundleEventHandlerResult result = handler.handleBundleEvent(bundle, bundleEvent, this.library);
	        
	                    switch (result.getCode())
	                    {
	                        case Continue:
	                            continue;
	        
	                        case Warning:
	                            logger.warn("adding bundle warning", result.getException());
	                            continue;
	        
	                        case Abort:
	                            return;
	                    }
	                }
            	}
        		catch( Throwable t) {
    	            logger.error("Uncaught exception", t);
    	            this.library.setProblem( t.toString() );
    	        }
            }
            
            this.setState(LibraryRuntimeState.LibraryRuntimeStates.Unreachable, "Uninstalled");
        }
    }
    
    /**
     * Clears the caches before the library is dropped, since that needs its bundles. After this
     * the handler cannot be used, because library is null.
     */
    public void cleanup()
    {
    	clearSimpleCache();
        
        this.bundleTracker.close();
        this.library.cleanup();

        this.library = null;
    }
    
    /**
     * Empties the library's problem list and each constituent's list in place.
     */
    private void cleanProblems() {
        this.library.getProblems().clear();
        for( Constituent c : this.library.getConstituents().values() ) {
            c.getProblems().clear();
        }
    }
    
    /**
     * Posts a clone of the state, together with the library's name and version, through the
     * deployer.
     */
    private void postLibraryStateChangeEvent(DeploymentUnitRuntimeState state) {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("state", state.clone());
        map.put(".name", this.library.getName());
        map.put(".version", this.library.getVersion());
        deployer.postEvent(LIBSTATECHANGEDEVENT_TOPIC, map);
    }
    
    /**
     * Wraps a bare state name such as "Resolved" in a new LibraryRuntimeState that is posted but
     * never stored in the library.
     */
    private void postLibraryStateChangeEvent(String state) {
        LibraryRuntimeState runtimeState = new LibraryRuntimeState();
        runtimeState.setState(state);
        postLibraryStateChangeEvent(runtimeState);
    }
    
    /**
     * A DTOCreator adapter on the constituent takes precedence. Otherwise a BundleModule is built,
     * with the owning Application's name and version and the types joined with a trailing comma:
     * {"java", "x"} gives "java,x," in set order. An unbound constituent gets "UNINSTALLED" and
     * bundle id -1.
     */
    private BWModule toDTO(Constituent c) {
        @SuppressWarnings("hiding")
		BWModule mod = null;

        Application app = c.adapt(Application.class);
        
        DTOCreator creator = c.adapt(DTOCreator.class);
        if( creator != null ) {
            return creator.toModule(c);
        }

        
        StringBuilder sb = new StringBuilder();
        for( String s : c.getTypes() ) {
            sb.append(s).append(",");
        }

        if (c.getBundle() != null) {
        	mod = new BundleModule(app.getName(), app.getVersion(), c.getName(), c.getVersion(), sb.toString(), StringUtil.bundleStateToString(c.getBundle()), c.getBundle().getBundleId(), c.getProblems());
        }
        else {
        	mod = new BundleModule(app.getName(), app.getVersion(), c.getName(), c.getVersion(), sb.toString(), "UNINSTALLED", -1L, c.getProblems());
        }
        return mod;
    }
}
