/*
 * Binds a validation context to one BPEL process, with an optional SCA component and substitution
 * variables, and answers process queries for rules. The process is also passed to the superclass
 * constructor, and referenced processes are resolved through the inherited resource resolver when
 * one has been set. Singleton status is recomputed from the process on each call, while the
 * shared-module flag is plain state that callers set.
 */
package com.tibco.bw.core.validation.process;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.process.ProcessValidationContext;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents an BW Process validation context implementation instance. allows plug-in rule implementation to
 * get BPEL process modeling element, corresponding model object and {@link #createError} which
 * use to create fatal problem for this process.
 */
public class BWProcessValidationContextImpl extends BWResourceValidationContextImpl implements ProcessValidationContext {

    private final Component component;

    private final Process model;

    private final SubstitutionVariables sVars;

    private boolean isSharedModuleProcess;

	/**
	 * Leaves every field null, so methods that read the process, such as getProcessName, then
	 * throw NullPointerException.
	 */
	public BWProcessValidationContextImpl() {
		this(null, null, null);
	}

    public BWProcessValidationContextImpl(Process model) {
    	this(null,model,null);
    }

    public BWProcessValidationContextImpl(Process model, SubstitutionVariables sVars) {
    	this(null,model,sVars);
    }
    
    public BWProcessValidationContextImpl(Component component, Process model, SubstitutionVariables sVars) {
    	super(model);
    	this.component = component;
    	this.model = model;
    	this.sVars = sVars;
    }

    @Override
    public String getProcessName() {
        return model.getName();
    }

    public Object getComponent() {
        return component;
    }

    @Override
    public Object getProcessModel() {
        return model;
    }

    /**
     * @see com.tibco.bw.validation.process.ProcessValidationContext#getModuleProfileModel()
     */
    @Override
    public Object getModuleProfileModel() {
        // Returns the substitution variables as the module profile model, which is null unless
        // they were given to the constructor.
        return sVars;
    }

    /**
     * @see com.tibco.bw.validation.process.ProcessValidationContext#isSharedModuleProcess()
     */
    @Override
    public boolean isSharedModuleProcess() {
        return isSharedModuleProcess;
    }

    /**
     * @see com.tibco.bw.validation.process.ProcessValidationContext#isSingletonProcess()
     */
    @Override
    public boolean isSingletonProcess() {
        return BWCoreValidationHelper.isProcessSingleton(model);
    }

    @Override
    public void setSharedModuleProcess(boolean isSharedModuleProcess) {
    	this.isSharedModuleProcess = isSharedModuleProcess;
    }

    @Override
    public Process getReferencedProcessModel(String processName) {
        // Returns null when no resolver has been set on this context.
        if(referenceResourceLoader!=null) {
            return (Process) referenceResourceLoader.resolveProcessModel(processName);
        }
        return null;
    }

	/**
	 * Returns the location of the model object, prefixed with "/0/@process".
	 */
	@Override
	public String getLocation(Object model) {
		// A null or non-EObject argument returns null. Relative or missing locations collapse to
		// "/0/@process". Absolute locations not already under that prefix get it by replacing
		// their first slash, so "/abc" becomes "/0/@processabc".
		if(model!=null && model instanceof EObject) {
			String location  = BWCoreValidationHelper.getLocationWithinModel(model);
			if(location!=null && location.startsWith("/")) {
				if(!location.startsWith("/0/@process")) {
					location = location.replaceFirst("/", "/0/@process");
				}
			} else {
				location = "/0/@process";
			}
			return location;
		}
		return null;
	}
	
}
