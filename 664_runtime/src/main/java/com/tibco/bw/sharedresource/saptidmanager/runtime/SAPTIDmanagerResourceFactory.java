/*
 * Builds and manages the runtime side of the SAP TID manager shared resource. On create, the
 * shared resource configuration is copied onto a new SAPTIDmanagerResource, which is wrapped in a
 * resource reference descriptor and returned inside a ResourceDependencyHandler. On start, the
 * instance held by the context gets its short name and its TID setup runs. Update logs and then
 * hands the same context to the inherited create, while delete and stop only log at debug level.
 * Failures in create and start are rethrown as SAPTIDmanagerPluginSRException, with a localized
 * message that names the resource.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.bw.sharedresource.saptidmanager.model.helper.SAPTIDmanagerConstants;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class SAPTIDmanagerResourceFactory extends BaseSharedResourceFactory
{
	
	
	/**
	 * Fixed name string that the base factory asks for through this hook.
	 */
	protected String getCustomizeName() 
	{
		return "ManagedServiceFactory for SAPTIDmanager ResourceManager";
	}

	/**
	 * Creates the resource and fills it from the configuration. It then describes it under the
	 * configured ".name" value, with the TID manager QName as type and SAPTIDmanagerResource as
	 * business interface, and attaches the same configuration map to the descriptor; a
	 * ResourceException propagates to customizeCreate.
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext sharedResourceContext)
			throws ResourceException 
	{
		SAPTIDmanagerResource sapTidRes = new SAPTIDmanagerResource();
		Map<String, ?> configuration = sharedResourceContext.getSharedResourceConfiguration();
		// Properties are set before the descriptor is built, so the descriptor carries a fully
		// populated instance.
		setProperties(sharedResourceContext, configuration, sapTidRes);
		
		ResourceReferenceDescriptor resourceRef = ResourceReferenceDescriptorBuilder.builder()
				.withName((String)configuration.get(".name"))
				.withType(SAPTIDmanagerConstants.SAPTIDMANAGER_QNAME.toString())
				.withResource(sapTidRes)
				.withConfiguration(configuration)
				.withBusinessInterface(SAPTIDmanagerResource.class.getName())
				.build();
		return resourceRef;
	}

	@Override
	protected ResourceDependencyHandler customizeCreate(
			SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault 
	{
		try
		{
			ResourceReferenceDescriptor resourceRef = buildResourceReference(sharedResourceContext);
			ResourceDependencyHandler dependencyHandler = new ResourceDependencyHandler(resourceRef);
			return dependencyHandler;
		}
		catch(ResourceException e)
		{
			// The resource name fills the message's only argument, and the original
			// ResourceException is kept as the cause.
			LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, new String[] {sharedResourceContext.getSharedResourceName() });
			throw new SAPTIDmanagerPluginSRException(message, e);
		}
	}

	@Override
	protected void customizeDelete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault 
	{		
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled() == true) 
		{
			String[] params =  new String[] {SAPTIDmanagerConstants.SAPTIDMANAGER_QNAME.toString()};
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, params);
		}
	}

	@Override
	protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault 
	{
		// Renames the calling thread to the full shared resource name, and the new name stays
		// after this call returns.
		Thread.currentThread().setName(context.getSharedResourceName());
		SAPTIDmanagerResource sapTidRes = (SAPTIDmanagerResource) context.getSharedResourceInstance();
		// Keeps only the part after the last dot, e.g. "pkg.res.MyTid" gives "MyTid"; with no dot,
		// lastIndexOf returns -1, so the substring starts at 0 and the full name is kept.
		sapTidRes.setName(context.getSharedResourceName().substring(context.getSharedResourceName().lastIndexOf(".")+1, context.getSharedResourceName().length()));

		if (context.getSharedResourceLogger().isDebugEnabled() == true) 
		{
			String[] params =  new String[] {SAPTIDmanagerConstants.SAPTIDMANAGER_QNAME.toString()};
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, params);
		}
		
		try 
		{
			// Any exception from TID setup, checked or not, becomes a lifecycle fault, so a failed
			// start is reported with the resource name.
			sapTidRes.initializeTid();
		}
		catch (Exception e)
		{
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.ERROR_START_TIDMANAGER_SHAREDRESOURCE, new String[] {context.getSharedResourceName() });
			throw new SAPTIDmanagerPluginSRException(message, e);
		}
		
		
		
	}

	@Override
	protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault 
	{
		if (context.getSharedResourceLogger().isDebugEnabled() == true)
		{
			String[] params =  new String[] {SAPTIDmanagerConstants.SAPTIDMANAGER_QNAME.toString()};
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, params);
		}
	}

	@Override
	protected ResourceDependencyHandler customizeUpdate(
			SharedResourceContext sharedResourceContext)
			throws SharedResourceLifeCycleFault 
	{
		if (sharedResourceContext.getSharedResourceLogger().isDebugEnabled() == true) 
		{
			String[] params =  new String[] {SAPTIDmanagerConstants.SAPTIDMANAGER_QNAME.toString()};
			sharedResourceContext.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, params);
		}

		// Update is served by calling the inherited create with the same context, so its result is
		// whatever create returns.
		return create(sharedResourceContext);
	}
	
	/**
	 * copy the configuration values onto the TID manager resource
	 * @param context
	 * @param configuration
	 * @param sapTidRes
	 */
	private void setProperties(SharedResourceContext context,Map<String, ?> configuration,SAPTIDmanagerResource sapTidRes)
	{
		// Each value is cast straight from the map, so an entry of another type throws
		// ClassCastException here.
		sapTidRes.setMaxConn((Integer)configuration.get("maxConn"));
		sapTidRes.setRetryCount((Integer)configuration.get("retryCount"));
		sapTidRes.setIsActive((String)configuration.get("isActive"));
		sapTidRes.setUsername((String)configuration.get("username"));
		sapTidRes.setTimeOut((Integer)configuration.get("timeOut"));
		sapTidRes.setRetryInterval((Integer)configuration.get("retryInterval"));
		sapTidRes.setDbDriver((String)configuration.get("dbDriver"));
		// The stored password goes through the context's decryption before it reaches the
		// resource.
		sapTidRes.setPassword(context.getDecryptedPasswordValue((String)configuration.get("password")));
		sapTidRes.setDbURL((String)configuration.get("dbURL"));
	}
	
}
