/*
 * Shared-module variant of BWModuleImpl: init registers a ProcessStateDependency for each process
 * and starts processes and components, then the dependency descriptor calls onResolved once
 * everything is met. onResolved builds and installs the engine module through setupBxModule and
 * marks this bundle's constituent RESOLVED; on failure it records the problem, sets the
 * Application to StartFailed or the Library to Impaired, destroys the module and stops its bundle.
 * onUnresolved stops the processes and uninstalls the engine module but keeps the context, so a
 * later resolve reuses it. Both callbacks are synchronized on the instance.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.frwk.util.ModuleId;
import com.tibco.bw.frwk.util.ModuleIdList;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.runtime.api.ApplicationStateManager;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.LibraryStateManager;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

class BWSharedModuleImpl extends BWModuleImpl {

    BWSharedModuleImpl(String id, Constituent constituent) {
        super(id, constituent);
        this.displayString = String.format("BWSharedModule [%s:%s]", model.getName(), model.getVersion());
    }

    @Override
    void init() throws BaseException {
    	// Dependencies are registered before anything starts, and one changes list collects undo
    	// records for both processes and components.
    	addProcessDependencies();
    	List<ChangeRecord> changes = new ArrayList<ChangeRecord>();
        setupBWProcesses(changes);
        setupBWComponents(changes);
    }
    
    @Override
    public synchronized void onResolved(final DependencyDescriptor dependencyDescriptor) throws BaseException {

        // The callback can arrive while the descriptor is stopped or only partly resolved; work
        // goes ahead only when both hold.
        if (!(dependencyDescriptor.isStarted() && dependencyDescriptor.isResolved())) {
            return;
        }
        if (logger.isDebugEnabled())
            logger.debug(RuntimeMessageBundle.BW_APP_RSLVD.format(model.getName(), model.getVersion()));
        try {
            setupBxModule();

            // The state is set on the constituent the Application maps to this module's bundle,
            // not directly on model.
            Constituent me = model.adapt(Application.class).getConstituentForBundle(model.getBundle());
            me.setConstituentState(Constituent.ConstituentState.RESOLVED);

        } catch (BaseException be) {
        	// When this property is "true" in any letter case, a failure skips the teardown below:
        	// the Application is flagged aborted, the constituent is still marked RESOLVED, and
        	// the method returns.
        	if((System.getProperty("bw.engine.show.all.errors.while.application.startup")!=null) &&
        			(System.getProperty("bw.engine.show.all.errors.while.application.startup").equalsIgnoreCase("true")))
        	{

                 model.adapt(Application.class).setApplicationAborted(true);
                 Constituent me = model.adapt(Application.class).getConstituentForBundle(model.getBundle());
                 me.setConstituentState(Constituent.ConstituentState.RESOLVED);
        		
                return;
        	}
        	model.setProblem(be.getMessage());
            if (logger.isDebugEnabled())
                logger.debug(RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR.format(model.getName(), model.getVersion(),
                        FormatException.getFormatedMessage(be)), be);

            logger.error(RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR.format(model.getName(), model.getVersion(),
                    FormatException.getFormatedMessage(be)));

            // An Application owner is preferred; only when there is none is a Library owner marked
            // Impaired.
            if (model.adapt(Application.class) != null) {
                model.adapt(Application.class).adapt(ApplicationStateManager.class)
                        .setState(ApplicationRuntimeState.ApplicationRuntimeStates.StartFailed, new String[] { FormatException
                                .getFormatedMessage(be) });
            } else if (model.adapt(Library.class) != null) {
                model.adapt(LibraryStateManager.class).setState(
                        LibraryRuntimeState.LibraryRuntimeStates.Impaired, new String[] { FormatException.getFormatedMessage(be) });
            }

            dependencyDescriptor.stop();
            // The bundle and model are saved first because destroy nulls model.
            Bundle bundle = model.getBundle();
            // destroy() clears the model, so keep it for reporting a stop failure
            Constituent constituent = model;
            destroy();
            /*
             * stop the module bundle that failed to start.
             */
            try {
                // START_TRANSIENT stops the bundle without changing its persistent autostart
                // setting; a failure is recorded as a problem on the saved constituent.
                bundle.stop(Bundle.START_TRANSIENT);
            } catch (Exception e) {
                constituent.setProblem(e.getMessage());
                if (logger.isTraceEnabled())
                    logger.trace(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1
                            .format("Error stopping the module bundle that failed to start"), e);
            }
        }
    }

    @Override
    public synchronized void onUnresolved(final DependencyDescriptor dependencyDescriptor) {
        // Builds a comma-separated list of the unresolved names, e.g. "A,B" for two dependencies,
        // with the trailing comma removed; with none it stays empty.
        StringBuilder sb = new StringBuilder();
        if (!dependencyDescriptor.getUnresolvedDependencies().isEmpty()) {
            for (Dependency<?> dep : dependencyDescriptor.getUnresolvedDependencies()) {
                sb.append(dep.getName()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        if (logger.isInfoEnabled()) {
            logger.info(RuntimeMessageBundle.BW_AD_APP_UNRSLVD.format(model.getName(), model.getVersion(), sb));
        }

        // Processes are stopped before the engine module that holds them is uninstalled.
        clearBWProcesses();
        uninstallNonExeBxModule();
        
    }

    @Override
    protected void setupBxModule() throws BaseException {
        try {
            // The context and its ModuleId are created only on the first call, so resolving again
            // after an unresolve adds no duplicate ModuleId.
            if (getNonExeBxModuleContext() == null) {
                setNonExeBxModuleContext(new NonExeBxModuleContextImpl(model));

                // The ModuleId pairs the context's module name and version with the bundle id and
                // is appended to a ModuleIdList kept on the owning Application or Library, which
                // is created and attached on first use.
                ModuleId modid = new ModuleId();
                modid.setName(getNonExeBxModuleContext().getModuleName());
                modid.setVersion(getNonExeBxModuleContext().getModuleVersion());
                modid.setBundleId(model.getBundle().getBundleId());

                if (model.adapt(Application.class) != null) {
                    ModuleIdList list = model.adapt(Application.class).adapt(ModuleIdList.class);
                    if (list == null) {
                        list = new ModuleIdList();
                        model.adapt(Application.class).adapt(ModuleIdList.class, list);
                    }
                    list.add(modid);
                } else if (model.adapt(Library.class) != null) {
                    ModuleIdList list = model.adapt(Library.class).adapt(ModuleIdList.class);
                    if (list == null) {
                        list = new ModuleIdList();
                        model.adapt(Library.class).adapt(ModuleIdList.class, list);
                    }
                    list.add(modid);
                }
            }
            // Installation runs on every call, reusing the existing context.
            installNonExeBxModule();
        } catch (BaseException be) {
            throw be;
        } catch (Throwable t) {
            // Non-BaseException throwables are wrapped with the module name and version in the
            // deploy-error message.
            throw new BaseException(RuntimeMessageBundle.BW_EXCP_APP_DEPLOY_ERROR, new Object[] { model.getName(),
                    model.getVersion(), t }, t);
        }
    }
    
    Map<String,BWComponentImpl> getComponents() {
    	return components;
    }

    /**
     * Adds one ProcessStateDependency per process, built from the bundle context, the process name
     * and its application name and version; nothing is added when the model has no ProcessMap.
     */
    private void addProcessDependencies() {
        ProcessMap processMap = model.adapt(ProcessMap.class);
        if (processMap == null) {
            return;
        }
        for (BWProcessImpl impl : processMap.values()) {
            ProcessStateDependency psd = new ProcessStateDependency(model.getBundle().getBundleContext(), impl
                    .getName(), impl.getAppName(), impl.getAppVersion());
            dependencyDescriptor.addDependency(psd);
        }
    }

}
