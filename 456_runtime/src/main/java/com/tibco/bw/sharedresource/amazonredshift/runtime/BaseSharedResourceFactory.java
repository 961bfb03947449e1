/*
 * Wraps each lifecycle call of a shared resource factory around a hook that a subclass supplies,
 * and logs at debug level with the resource's name. Create logs before its hook runs. Delete,
 * start and stop log only after their hook returns, so a hook that throws a
 * SharedResourceLifeCycleFault leaves no debug line. Update calls its hook with no logging.
 */
package com.tibco.bw.sharedresource.amazonredshift.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;

public abstract class BaseSharedResourceFactory implements SharedResourceFactory {

	/**
	 * Asks the subclass for the name on every call; nothing is cached here.
	 */
	public String getName() {
		return getCustomizeName();
	}

	protected abstract String getCustomizeName();

	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Checking isDebugEnabled first means the argument array is built only when debug output
		// will be written.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		// The handler from the subclass is returned unchanged; if the hook throws, the create
		// message has already been logged.
		return customizeCreate(context);
	}

	protected abstract ResourceDependencyHandler customizeCreate(
			SharedResourceContext context)
			throws SharedResourceLifeCycleFault;
	
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// The hook runs before the log call, so the deletion message is written only when
		// customizeDelete returns normally.
		customizeDelete(context);
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
	}

	protected abstract void customizeDelete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// As with delete, the start message follows the hook and is skipped when it throws.
		customizeStart(context);
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
	}

	protected abstract void customizeStart(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// The stop message likewise needs customizeStop to finish without a fault.
		customizeStop(context);
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
	}

	protected abstract void customizeStop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// Passes the subclass's handler straight back, with no debug message.
		return customizeUpdate(context);
	}

	protected abstract ResourceDependencyHandler customizeUpdate(
			SharedResourceContext context)
			throws SharedResourceLifeCycleFault;
	
}
