/*
 * Builds the runtime descriptor for an OData connection shared resource. The descriptor wraps an
 * ODataConnectionResource made from the configuration map, and it declares dependencies on an HTTP
 * proxy, a thread pool, an identity and an SSL client. Each dependency is added only when its
 * referenced name is present in the configuration. create builds the descriptor and wraps it in a
 * ResourceDependencyHandler, and update simply calls create again. delete, start and stop only log
 * at debug level. Any failure while building becomes an ODataSRException, so callers see a
 * SharedResourceLifeCycleFault.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.bw.sharedresource.odata.model.helper.ODataConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Map;

public class ODataConnectionResourceFactory implements SharedResourceFactory {
	
  /**
   * Configuration key holding this resource's own name, which becomes the descriptor name.
   */
  private final static String NAME_KEY = ".name";

  public String getName() {
    return "ManagedServiceFactory for OData ResourceManager";
  }

  /**
   * Assembles the descriptor from ctx's configuration. The activate, deactivate, bind and unbind
   * methods are named by plain strings, so they are not checked by the compiler and must match
   * methods on the resource class as written. Each dependency uses a target filter of the form
   * "(.name=<referenced name>)", is optional-singular and has a dynamic update policy.
   */
  @SuppressWarnings("null")
  private ResourceReferenceDescriptor buildResourceReference (SharedResourceContext ctx) throws ResourceException {
	Map<String, ?> properties = ctx.getSharedResourceConfiguration();
    // The resource is built from the same map that is also attached as the descriptor's
    // configuration.
    ODataConnectionResource analyticsResource = new ODataConnectionResource(properties);
    ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder();
    builder
        .withName((String) properties.get(NAME_KEY))
        .withActivateMethod("start")
        .withDeactivateMethod("stop")
        .withType(ODataConstants.ODATACONNECTION_QNAME.toString())
        .withResource(analyticsResource)
        .withConfiguration(properties)
        .withBusinessInterface(ODataConnectionResource.class.getName());
    // The proxy name comes from a flat configuration key; when it is absent no proxy dependency is
    // declared. For example, the value "MyProxy" produces the filter "(.name=MyProxy)".
    String httpproxy = (String)properties.get(".resourceref.proxyConfigurationName.value");
    if(httpproxy != null){
    	ResourceDependencyDescriptor httpProxyReference =
    			ResourceDependencyBuilder.builder()
	            .withName("httpproxy")
	            .withInterface(ResourceReference.class)
	            .withTargetFilter("(.name="+httpproxy+")")
	            .withBindMethod("bindHttpProxy")
	            .withUnbindMethod("unBindgetHttpProxy")
	            .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
	            .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
	            .build();
       builder.withReference(httpProxyReference);
    }
    // The thread pool is handled like the proxy: an absent key means no dependency.
    String threadpool = (String)properties.get(".resourceref.threadPoolConfigurationName.value");
	if(threadpool != null){
	    ResourceDependencyDescriptor threadPoolReference =
	    		ResourceDependencyBuilder.builder()
	            .withName("threadpool")
	            .withInterface(ResourceReference.class)
	            .withTargetFilter("(.name="+threadpool+")")
	            .withBindMethod("bindThreadPool")
	            .withUnbindMethod("unBindThreadPool")
	            .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
	            .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
	            .build();
       builder.withReference(threadPoolReference);
	}
    // The identity and SSL client names are not flat keys; Utils reads them from the
    // ".identityReferences" list. Utils returns null when there is no usable entry, which skips
    // the dependency.
    String identityStr = Utils.getIdentityName(properties);
    if(identityStr != null ){
       ResourceDependencyDescriptor identityReference =
    		   ResourceDependencyBuilder.builder()
	            .withName("identity")
	            .withInterface(ResourceReference.class)
	            .withTargetFilter("(.name="+identityStr+")")
	            .withBindMethod("bindIdentity")
	            .withUnbindMethod("unbBindIdentity")
	            .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
	            .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
	            .build();
      builder.withReference(identityReference);
    }
    String sslClientStr = Utils.getSSLClientName(properties);
    if(sslClientStr != null ){
    	 ResourceDependencyDescriptor sslClientReference =
    			 ResourceDependencyBuilder.builder()
                .withName("sslClient")
                .withInterface(ResourceReference.class)
                .withTargetFilter("(.name="+sslClientStr+")")
                .withBindMethod("bindSslClient")
                .withUnbindMethod("unBindSslClient")
                .withCardinality(ResourceDependencyDescriptor.Cardinality.OPTIONAL_SINGULAR)
                .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
                .build();
          builder.withReference(sslClientReference);
     }
    ResourceReferenceDescriptor reference = builder.build();
    return reference;
  }

  /**
   * Called by the runtime to produce the handler. Any Exception from building, including a failed
   * cast of a configuration value, is rethrown as ODataSRException with the original kept as the
   * cause and the resource name in the message.
   */
  public ResourceDependencyHandler create(final SharedResourceContext ctx)
      throws SharedResourceLifeCycleFault {
    // The debug check avoids building the argument array when debug logging is off.
    if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                new String[] {"Creating shared resource"});
    }
    try {
      ResourceReferenceDescriptor reference = buildResourceReference(ctx);
      ResourceDependencyHandler handler =
          new ResourceDependencyHandler(reference);
      return handler;
    } catch (Exception e) {
      LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.DEBUG_FORMAT1,
        new String[] {"create", ctx.getSharedResourceName()});
      throw new ODataSRException(message, e);
    }
  }

  /**
   * Only logs; nothing built by create is released here.
   */
  public void delete(final SharedResourceContext ctx)
      throws SharedResourceLifeCycleFault {
    if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.MESSAGE_DELETING_CONFIG,
                new String[] {"Deleting shared resource"});
    }
  }

  public void start(final SharedResourceContext ctx)
      throws SharedResourceLifeCycleFault {
    if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                new String[] {"Starting shared resource"});
    }
  }

  public void stop(final SharedResourceContext ctx)
      throws SharedResourceLifeCycleFault {
    if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                new String[] {"Stopping shared resource"});
    }
  }

  /**
   * Rebuilds the whole descriptor through create, so the returned handler reflects the current
   * configuration rather than modifying the previous one.
   */
  public ResourceDependencyHandler update(final SharedResourceContext ctx)
      throws SharedResourceLifeCycleFault {
    if (ctx.getSharedResourceLogger().isDebugEnabled()) {
        ctx.getSharedResourceLogger().debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                new String[] {"Updating shared resource"});
    }
    return create(ctx);
  }

}
