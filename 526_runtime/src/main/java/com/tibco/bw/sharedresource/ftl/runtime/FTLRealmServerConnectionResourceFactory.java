/*
 * Creates, starts, stops, updates and deletes an FTL realm server connection resource for the
 * shared resource runtime. create reads the configuration map from the context, builds the
 * resource and calls its create, then wraps it in a reference descriptor and a dependency handler.
 * start, stop and delete cast the instance held by the context back to the resource and forward
 * the call to it. update logs and then runs create again. Failures in create and delete become
 * localized lifecycle faults whose arguments are the resource name, the failure text and four
 * connection settings read from the configuration.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import com.tibco.bw.sharedresource.ftl.model.FTLConstants;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.sharedresource.ftl.runtime.exception.FTLRealmServerConnectionCreateException;
import com.tibco.bw.sharedresource.ftl.runtime.exception.FTLRealmServerConnectionDeleteException;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.ftl.FTLException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class FTLRealmServerConnectionResourceFactory implements SharedResourceFactory
{

	
	@Override
	public String getName() {
		return "FTL Realm Server Connection Managed Service Factory";
	}

	/**
	 * Build the resource reference. 
	 * @param context
	 * @return ResourceReferenceDescriptor
	 * @throws ResourceException
	 */
	private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context)
			throws ResourceException {
		
		
		// The same map feeds the resource constructor and is stored as the descriptor's
		// configuration; its ".name" entry becomes the reference name.
		Map<String, ?> props = context.getSharedResourceConfiguration();
		FTLRealmServerConnectionResource resource = new FTLRealmServerConnectionResource(props);
		// An FTLException from resource.create is wrapped in a ResourceException, which create's
		// catch later unwraps one level so the FTL error itself is reported.
		try {
			resource.create(context);
		} catch (FTLException ftlEx) {
			throw new ResourceException(ftlEx);
		}

		// The descriptor carries the live resource instance, the realm server connection QName as
		// its type and the resource class name as its business interface.
		ResourceReferenceDescriptor reference = ResourceReferenceDescriptorBuilder
				.builder().withName((String) props.get(".name"))
				.withType(FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString())
				.withResource(resource).withConfiguration(props)
				.withBusinessInterface(FTLRealmServerConnectionResource.class.getName()).build();
		return reference;
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault  {
		
		try {
			
			
			ResourceReferenceDescriptor reference = buildResourceReference(context);
			ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			
			return handler;
		} catch (Throwable th) { 
			Throwable cause = th;
			if (th.getCause() != null) {
				cause = th.getCause();
			}
			
			// Settings are looked up by the model feature names; a missing one yields null, which
			// is passed on as a message argument.
			Map<String, ?> props = context.getSharedResourceConfiguration();
			String realmServerURL = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
			String secondaryRealmServerURL = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
			String applicationName = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
			String applicationInstanceID = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
			
			// Argument order is resource name, cause text, primary URL, secondary URL, application
			// name, instance identifier; both messages below receive this same array.
			Object[] largs = new Object[] {
				context.getSharedResourceName(),
				cause.toString(),
				realmServerURL,
				secondaryRealmServerURL,
				applicationName,
				applicationInstanceID
			};
			
			LocalizedMessage message;
			// native library or class loading failures point to a missing FTL installation
			if ((cause instanceof UnsatisfiedLinkError) || (cause instanceof NoClassDefFoundError)) {
				message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED_FTL_HOME_NOT_DEFINED, 
					largs);
			} else { 
				message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, 
					largs);
			}
			
			// The fault keeps th, not the unwrapped cause, as its cause, so the full chain stays
			// available.
			throw new FTLRealmServerConnectionCreateException(message, th);
		} 	
	}



	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
		// The cast sits outside the try, so only failures thrown by resource.delete are mapped to
		// a delete fault.
		FTLRealmServerConnectionResource resource = (FTLRealmServerConnectionResource)context.getSharedResourceInstance();
		try { 
			resource.delete();
			
		} catch (Throwable th) {
			// Unlike create, no cause unwrapping happens here; th.toString() itself is the
			// reported failure text.
			Map<String, ?> props = context.getSharedResourceConfiguration();
			String realmServerURL = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
			String secondaryRealmServerURL = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
			String applicationName = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
			String applicationInstanceID = (String) props.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
			
			
			Object[] largs = new Object[] {
					context.getSharedResourceName(),
					th.toString(),
					realmServerURL,
					secondaryRealmServerURL,
					applicationName,
					applicationInstanceID
			};
			
			LocalizedMessage message = new LocalizedMessage(
				RuntimeMessageBundle.ERROR_DELETE_SHAREDRESOURCE_FAILED, 
				largs);
			throw new FTLRealmServerConnectionDeleteException(message, th);
		}
		// Reached only when resource.delete returned normally.
		if (context.getSharedResourceLogger().isDebugEnabled()) { 
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, new String[] { FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
		}
		
	}


	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		
		FTLRealmServerConnectionResource resource = (FTLRealmServerConnectionResource)context
				.getSharedResourceInstance();
		// Nothing here catches a failure of start; the debug line is written only if it returns.
		resource.start();
		if (context.getSharedResourceLogger().isDebugEnabled()) { 
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, new String[] { FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
		}
		
	}



	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		FTLRealmServerConnectionResource resource = (FTLRealmServerConnectionResource)context
				.getSharedResourceInstance();
		resource.stop();
		if (context.getSharedResourceLogger().isDebugEnabled()) { 
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, new String[] { FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
		}
		
	}


	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) { 
			context.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[] { FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
		}
		// A fresh resource and handler are built from the current configuration through create,
		// with the same error mapping; the existing instance is not touched here.
		return create(context);
	}
}
