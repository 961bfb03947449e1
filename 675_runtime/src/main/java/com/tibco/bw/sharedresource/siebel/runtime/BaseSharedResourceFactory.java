/*
 * Forwards each SharedResourceFactory lifecycle call unchanged to its abstract hook, so a subclass
 * supplies getCustomizeName and the five customize methods and nothing else. Return values and
 * SharedResourceLifeCycleFault pass straight through; this class keeps no state and enforces no
 * call order.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;

/**
 * Template base for the shared-resource lifecycle: each public method hands over to a protected
 * customize hook, which the subclass implements.
 */
public abstract class BaseSharedResourceFactory implements SharedResourceFactory {

	public String getName() {
		return getCustomizeName();
	}

	protected abstract String getCustomizeName();

	/**
	 * Returns whatever handler customizeCreate builds, null included, since nothing here checks
	 * it.
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		return customizeCreate(context);
	}

	protected abstract ResourceDependencyHandler customizeCreate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		customizeDelete(context);
	}

	protected abstract void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault;

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		customizeStart(context);
	}

	protected abstract void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault;

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		customizeStop(context);
	}

	protected abstract void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault;

	/**
	 * As with create, the handler comes from the subclass hook as is; update does not call delete
	 * and create on its own.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		return customizeUpdate(context);
	}

	protected abstract ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;
}
