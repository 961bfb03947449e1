/*
 * Plugs the FTL realm server connection into the shared resource lifecycle. create() builds a
 * connection from the context's configuration, connects it, and wraps it in a descriptor whose
 * resource is that connection object; start(), stop() and delete() fetch the same object back from
 * the context. Failures in create() and delete() become localized lifecycle exceptions carrying
 * the resource name, both realm URLs, the application name and the instance identifier. update()
 * just performs create() again.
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

public class FTLRealmServerConnectionResourceFactory  implements SharedResourceFactory {

    @Override
    public String getName() {
        return "FTL Realm Server Connection Managed Service Factory";
    }


    /**
     * Connecting happens before the descriptor is built, so a failed connect yields no descriptor;
     * the checked FTLException is wrapped in ResourceException, which create() unwraps again.
     */
    private ResourceReferenceDescriptor createResourceDescriptor(SharedResourceContext ctx)
            throws ResourceException {
        Map sharedResourceConfiguration = ctx.getSharedResourceConfiguration();
        FTLRealmServerConnectionResource resource = new FTLRealmServerConnectionResource(sharedResourceConfiguration);
        try {
            resource.create(ctx);
        } catch (FTLException e) {
            throw new ResourceException(e);
        }
    
        // The descriptor's name is the configuration's ".name" entry, and the connection object is
        // registered as the resource under the connection class name as business interface.
        return ResourceReferenceDescriptorBuilder.builder()
                .withName((String)sharedResourceConfiguration.get(".name"))
                .withType(FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString())
                .withResource(resource)
                .withConfiguration(sharedResourceConfiguration)
                .withBusinessInterface(FTLRealmServerConnectionResource.class.getName())
                .build();
    }

    @Override
    public ResourceDependencyHandler create(SharedResourceContext ctx)
            throws SharedResourceLifeCycleFault {

        // Throwable is caught, not only Exception, so linkage errors raised when FTL classes or
        // native code cannot be loaded also reach the handler below.
        try {
            ResourceReferenceDescriptor resourceDescriptor = createResourceDescriptor(ctx);
            
            return new ResourceDependencyHandler(resourceDescriptor);
            
			
        } catch (Throwable e) {
			// One level of cause is unwrapped. Example: a connect failing with FTLException
			// arrives as ResourceException wrapping it, so error is the FTLException itself.
			Throwable error = (e.getCause() != null) ? e.getCause() : e;
			Map sharedResourceConfiguration = ctx.getSharedResourceConfiguration();
			String realmServerURL = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
			String secondaryRealmServerURL = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
			String applicationName = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
			String applicationInstanceIdentifier = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
			
			Object[] objs1 = {ctx.getSharedResourceName(), error.toString(), realmServerURL, secondaryRealmServerURL, applicationName, applicationInstanceIdentifier};
			
			LocalizedMessage error1;
			// Missing FTL classes or native code get a message tied to an undefined FTL home; any
			// other failure gets the generic one.
			if (error instanceof UnsatisfiedLinkError || error instanceof NoClassDefFoundError) {
				error1 = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED_FTL_HOME_NOT_DEFINED, objs1);
			}else {
				error1 = new LocalizedMessage(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, objs1);
			}
	        // The caught throwable, not the unwrapped one, is kept as the cause.
	        throw new FTLRealmServerConnectionCreateException(error1, e);
        }
    }

    @Override
    public void delete(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
        // The instance is the connection object that create() registered in the descriptor.
        FTLRealmServerConnectionResource resource = (FTLRealmServerConnectionResource)ctx.getSharedResourceInstance();
        
        try {
            resource.delete();
			
		} catch (Throwable e) {
			Map sharedResourceConfiguration = ctx.getSharedResourceConfiguration();
			String realmServerURL = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName());
			String secondaryRealmServerURL = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName());
			String applicationName = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_NAME.getName());
			String applicationInstanceIdentifier = (String) sharedResourceConfiguration.get(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__APPLICATION_INSTANCE_IDENTIFIER.getName());
			
			// Unlike create(), the message uses the caught throwable itself with no cause
			// unwrapping.
			Object[] objs1 = {ctx.getSharedResourceName(), e.toString(), realmServerURL, secondaryRealmServerURL, applicationName, applicationInstanceIdentifier};
			LocalizedMessage error = new LocalizedMessage(RuntimeMessageBundle.ERROR_DELETE_SHAREDRESOURCE_FAILED, objs1);

	        throw new FTLRealmServerConnectionDeleteException(error, e);
        }

        
        // Reached only after a successful delete, since every failure above throws.
        if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        	ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE,  new String[]{FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
        }
    }

    @Override
    public void start(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
    	 FTLRealmServerConnectionResource resource = (FTLRealmServerConnectionResource)ctx.getSharedResourceInstance();
    	 // The connection's start() does nothing, so only the debug message has an effect.
    	 resource.start();
    	 if (ctx.getSharedResourceLogger().isDebugEnabled()) {
         	ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE,  new String[]{FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
         }
    }

    @Override
    public void stop(SharedResourceContext ctx) throws SharedResourceLifeCycleFault {
    	 FTLRealmServerConnectionResource resource = (FTLRealmServerConnectionResource)ctx.getSharedResourceInstance();
    	 // Likewise a no-op on the connection.
    	 resource.stop();
    	 if (ctx.getSharedResourceLogger().isDebugEnabled()) {
          	ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE,  new String[]{FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
         }
    }

    @Override
    public ResourceDependencyHandler update(SharedResourceContext ctx)
            throws SharedResourceLifeCycleFault {
        if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        	ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, new String[]{FTLConstants.FTLREALMSERVERCONNECTION_QNAME.toString()});
        }
        // An update goes through create(), so a new connection object, realm connection and
        // advisory thread are built from the context's current configuration and returned in a new
        // handler.
        return create(ctx);
    }
 
}
