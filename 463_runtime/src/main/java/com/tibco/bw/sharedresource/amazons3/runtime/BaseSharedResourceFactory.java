/*
 * Template base for shared-resource factories. Each public SharedResourceFactory method delegates
 * to a matching protected hook implemented by a subclass, so getName, create, delete, start, stop
 * and update return or throw exactly what their hook does. hotUpdate also brackets its hook with
 * info log entries before and after. If the hook throws, the completion entry is not written.
 */
package com.tibco.bw.sharedresource.amazons3.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;

public abstract class BaseSharedResourceFactory implements SharedResourceFactory {

	public String getName() {
		return getCustomizeName();
	}

	/**
	 * @return a String reference of the customize name
	 */
	protected abstract String getCustomizeName();

	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		return customizeCreate(context);
	}

	/**
	 * Customizing the implementation to build the resource on creation.
	 * 
	 * @param context
	 * @return ResourceDependencyHandler
	 * @throws SharedResourceLifeCycleFault
	 */
	protected abstract ResourceDependencyHandler customizeCreate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		customizeDelete(context);
	}

	/**
	 * Customize the delete implementation
	 * 
	 * @param context
	 * @throws SharedResourceLifeCycleFault
	 */
	protected abstract void customizeDelete(SharedResourceContext context) throws SharedResourceLifeCycleFault;

	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		customizeStart(context);
	}

	/**
	 * Customize the start implementation
	 * 
	 * @param context
	 * @throws SharedResourceLifeCycleFault
	 */
	protected abstract void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault;

	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		customizeStop(context);
	}

	/**
	 * Customize the stop implementation
	 * 
	 * @param context
	 * @throws SharedResourceLifeCycleFault
	 */
	protected abstract void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault;

	/**
	 * Subclasses decide what an update means; the S3 factory rebuilds the resource by calling
	 * create.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		return customizeUpdate(context);
	}

	/**
	 * Customize the update implementation
	 * 
	 * @param context
	 * @throws SharedResourceLifeCycleFault
	 */
	protected abstract ResourceDependencyHandler customizeUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	/**
	 * hotUpdate calls this and discards its result, so an implementation may return null.
	 */
	protected abstract ResourceDependencyHandler customizehotUpdate(SharedResourceContext context)
			throws SharedResourceLifeCycleFault;

	public void hotUpdate(SharedResourceContext srContext) throws SharedResourceLifeCycleFault {
		// These entries are written at info level through the context's logger, whatever the debug
		// setting is.
		srContext.getSharedResourceLogger().info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
				new String[] { "Hot update for AWS Shared Resource started" });
		customizehotUpdate(srContext);
		srContext.getSharedResourceLogger().info(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE,
				new String[] { "Hot update for AWS Shared Resource completed" });
	}

}
