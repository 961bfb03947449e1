/*
 * Wraps one deployed Constituent model as a runtime module whose DependencyDescriptor calls back
 * onResolved and onUnresolved as its dependencies are met or lost. installNonExeBxModule gathers
 * the module's BPEL processes and shared-variable lists from model adapters, installs them into
 * the BWEngine of the owning Application or Library, and keeps the returned handle;
 * uninstallNonExeBxModule reverses this. setupBWProcesses and setupBWComponents start processes
 * and components and record ChangeRecords that stop them again on rollback. destroy tears the
 * module down once and then nulls the model, which most other methods read.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineContainingException;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWModuleHandle;
import com.tibco.bw.core.runtime.api.BWJobSharedVariableInfo;
import com.tibco.bw.core.runtime.api.BWModuleSharedVariableInfo;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class BWModuleImpl implements DependencyDescriptor.DependencyCallback {

    /**
     * The logger is named after the runtime class, so messages from a subclass appear under the
     * subclass's name.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    protected final String id;

    protected String displayString;

    protected Constituent model;

    protected NonExeBxModuleContextImpl nonExeBxModuleContext;

    protected BWModuleHandle nonExeBxModuleHandle;

    protected final DependencyDescriptor dependencyDescriptor;
    
    /**
     * Created empty here; this class only reads it, while BWSharedModuleImpl hands out the map
     * through getComponents.
     */
    protected final Map<String,BWComponentImpl> components;

    /**
     * Shared by every module instance and read once when the class loads: a property value of "30"
     * gives 30, while an absent or non-numeric value such as "abc" leaves the default 0.
     */
    protected static long timeout = 0;

    static {
        String val = System.getProperty("bw.shutdown.timeout");
        if (val != null) {
            try {
                timeout = Long.parseLong(val);
            } catch (NumberFormatException e) {
                // if val does not have a proper long, we just use the default timeout
            }
        }
    }

    /**
     * Passing this to the DependencyDescriptor routes its resolution events to onResolved and
     * onUnresolved; the display string set here is replaced by subclasses with a more specific
     * one.
     */
    protected BWModuleImpl(String id, Constituent constituent) {
        this.id = id;
        this.model = constituent;
        this.dependencyDescriptor = new DependencyDescriptor(this);
        this.displayString = String.format("BWModuleImpl [%s]", model.getName());
        components = new HashMap<String, BWComponentImpl>();
    }

    String getId() {
        return id;
    }

    BWModuleHandle getNonExeBxModuleHandle() {
        return this.nonExeBxModuleHandle;
    }

    NonExeBxModuleContextImpl getNonExeBxModuleContext() {
        return nonExeBxModuleContext;
    }

    void setNonExeBxModuleContext(NonExeBxModuleContextImpl nonExeBxModuleContext) {
        this.nonExeBxModuleContext = nonExeBxModuleContext;
    }

    void setNonExeBxModuleHandle(BWModuleHandle nonExeBxModuleHandle) {
        this.nonExeBxModuleHandle = nonExeBxModuleHandle;
    }

    Constituent getModel() {
        return model;
    }

    DependencyDescriptor getDependencyDescriptor() {
        return dependencyDescriptor;
    }

    public abstract void onResolved(DependencyDescriptor dependencyDescriptor) throws BaseException;

    public abstract void onUnresolved(DependencyDescriptor dependencyDescriptor);

    /**
     * Default does nothing; BWSharedModuleImpl overrides it to register dependencies and start
     * processes and components.
     */
    void init() throws  BaseException {
    }

    /**
     * A null model marks the module as already destroyed, so a second call only logs and returns.
     */
    void destroy() {
        if (model == null) {
            logger.trace("already destroyed");
            return;
        }

        // Must run before model is cleared, because clearBWProcesses looks up the ProcessMap
        // through the model.
        clearBWProcesses();
        // Stopping the descriptor and clearing its dependencies keeps it from calling back into a
        // module whose state is being dropped.
        dependencyDescriptor.stop();
        dependencyDescriptor.clearDependencies();
        nonExeBxModuleContext = null;
        nonExeBxModuleHandle = null;
        model = null;
        System.gc();
    }

    protected abstract void setupBxModule() throws BaseException;

    protected void uninstallNonExeBxModule() {
        // The engine is taken from the Application adapter when there is one, otherwise from the
        // Library adapter.
        Constituent owner = (model.adapt(Application.class) != null) ? model.adapt(Application.class) : model.adapt(Library.class);
        BWEngine engine = owner.adapt(BWEngine.class);
        if (engine != null) {
            if (!engine.isDestroyed()) {
                BWModuleHandle handle = getNonExeBxModuleHandle();
                if (handle != null) {
                    try {
                        // Detaches the model that installNonExeBxModule attached to the handle
                        // before handing the handle back to the engine.
                        handle.setFrameworkData(null);

                        engine.unInstallModule(handle);
                    } catch (BWEngineException ex) {
                        logger.warn(RuntimeMessageBundle.BW_CMP_UNINSTALL_ERROR.format(), ex);
                    } catch (BWEngineContainingException e) {
                        logger.warn(RuntimeMessageBundle.BW_CMP_UNINSTALL_ERROR.format(), e);
                    } finally {
                        // The handle is dropped even when uninstall fails, so a later uninstall
                        // does not retry the same handle.
                        setNonExeBxModuleHandle(null);
                    }
                }
            } else {
                if (logger.isDebugEnabled())
                    logger.debug(RuntimeMessageBundle.BW_PH_ENG_DSTRY.format());
            }
        } else {
            if (logger.isDebugEnabled())
                logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
        }
    }

    protected void installNonExeBxModule() throws BaseException {
        // Without a context there is nothing to install; setupBxModule creates the context before
        // calling this method.
        if (getNonExeBxModuleContext() == null) {
            return;
        }

        if (logger.isDebugEnabled())
            logger.debug("installing Bx module for " + model);

        Constituent owner = (model.adapt(Application.class) != null) ? model.adapt(Application.class) : model.adapt(Library.class);
        BWEngine engine = owner.adapt(BWEngine.class);
        if (engine != null) {
            try {
            		Collection<org.eclipse.bpel.model.Process> bpelProcesses = new ArrayList<org.eclipse.bpel.model.Process>();
               ProcessMap processMap = model.adapt(ProcessMap.class);
               // A missing ProcessMap yields an empty process collection, so the module is still
               // installed, just without processes; processes with no BPEL model are skipped.
               for( BWProcessImpl impl : (processMap != null) ? processMap.values() : new ArrayList<BWProcessImpl>()) { 
                	if (impl.getProcess() != null) {
                		bpelProcesses.add(impl.getProcess());
                	}
                }
                	
                final List<BWModuleSharedVariableInfo> mSharedVariables = model
                        .adapt(BWModuleSharedVariableInfoList.class);
                
                final List<BWJobSharedVariableInfo> jbSharedVariables = model
                        .adapt(BWJobSharedVariableInfoList.class);
                
                BWModuleHandle handle;

                handle = engine.installModule(getNonExeBxModuleContext(), bpelProcesses,mSharedVariables,jbSharedVariables);
                
                // Attaching the model lets holders of the handle reach the module's Constituent;
                // uninstallNonExeBxModule clears it again.
                handle.setFrameworkData(model);

                setNonExeBxModuleHandle(handle);
            } catch (BaseException be) {
                // BaseExceptions pass through unchanged, while every other Throwable, including
                // Errors, is wrapped in a BaseException with the unexpected-error message.
                throw be;
            } catch (Throwable ex) {
            	
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_UNEXP_EXCP,
                        new Object[] { "unexpected error installing non exe BxModule" }, ex);
            }
        } else {
            if (logger.isDebugEnabled())
                logger.debug(RuntimeMessageBundle.BW_PH_NO_ENGINE.format());
        }
    }

    /**
     * @param changeRecords
     *            the change records to add to. If this parameter is null, this method creates its own change records
     *            and handles any success/failure situations with them itself.
     */
    protected void setupBWProcesses(List<ChangeRecord> changeRecords) throws BaseException {
        ProcessMap processMap = model.adapt(ProcessMap.class);
        if (processMap == null) {
            return;
        }
        if (logger.isDebugEnabled())
            logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("registering BWProcess services"));
        // create change recrods only if not provided.
        final List<ChangeRecord> changes = (changeRecords == null) ? new ArrayList<ChangeRecord>() : changeRecords;
        try {
            for (final BWProcessImpl impl : processMap.values()) {
                // The undo record is added only after start returns, so a rollback stops only the
                // processes that actually started.
                impl.start();
                ChangeRecord change = new ChangeRecord() {
                    public void onSuccess() throws BaseException {
                    }
                    public void onFailure() {
                        impl.stop();
                    }
                };
                changes.add(change);
            }
            // Only a list this method created is committed here.
            if (changeRecords == null) {
                ChangeRecord.handleSuccess(changes);
            }
        } catch (BaseException be) {
            if (changeRecords == null) {
                // Rolls back the processes started so far, then throws the exception that
                // handleFailureWithThrow returns.
                throw ChangeRecord.handleFailureWithThrow(changes, be);
            } else {
                throw be;
            }
        } catch (Exception e) {
            if (changeRecords == null) {
                throw ChangeRecord.handleFailureWithThrow(changes, new BaseException(e));
            } else {
                throw new BaseException(e);
            }
        }
    }

    /**
     * Always appends to the caller's list and never commits or rolls back, so changes must not be
     * null; if startInternal throws, the records already added let the caller stop the components
     * that did start.
     */
    protected void setupBWComponents(List<ChangeRecord> changes) throws BaseException {
        for (final BWComponentImpl impl : components.values()) {
            impl.startInternal();
            ChangeRecord change = new ChangeRecord() {
                public void onSuccess() throws BaseException {
                }
                public void onFailure() {
                    impl.stopInternal();
                }
            };
            changes.add(change);

        }
    }

    protected void clearBWProcesses() {
        ProcessMap processMap = model.adapt(ProcessMap.class);
        if (processMap == null) {
            return;
        }
        for (BWProcessImpl impl : processMap.values()) {
            try {
                // Each failure is logged and skipped, so one process that fails to stop does not
                // keep the rest running.
                impl.stop();
            } catch (Exception ex) {
                // ignore this
                logger.warn(RuntimeMessageBundle.BW_FRWK_WARN_FORMAT.format("Error unregistering BWProcess " + impl));
            }
        }
    }

    public String toString() {
        return displayString;
    }

}
