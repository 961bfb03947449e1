/*
 * Builds JNDI connection shared resources for the runtime. create reads the shared resource
 * configuration map and makes a TibcoJNDIConnectionConfiguration holding the decrypted password
 * and any custom properties. It then wraps that object in a ResourceDependencyHandler whose
 * descriptor names JNDIConnectionConfiguration as the business interface and start and stop as the
 * lifecycle methods. update just runs create again, and start, stop and delete do nothing here.
 * Any exception raised during create becomes a JNDISharedResourceException with a localized
 * message.
 */
package com.tibco.bw.sr.jms.runtime.msf;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sr.jms.runtime.jndi.JNDIConnectionConfiguration;
import com.tibco.bw.sr.jms.runtime.jndi.TibcoJNDIConnectionConfiguration;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JNDIResourceManagedServiceFactory implements SharedResourceFactory {

// Remove the URL and put into a constants file 
 private String RESOURCE_QNAME = "{http://http://xsd.tns.tibco.com/bw/models/sharedresource/jms}JNDIConnection";
 
 @Override
 public String getName() {
  return "JNDI Resource Managed Service Factory";
 }

 
/**
 * The descriptor's name comes from the ".name" configuration key, and the whole configuration map
 * is attached to the descriptor unchanged.
 */
private ResourceDependencyHandler buildHandler(Map<String, ?> config,TibcoJNDIConnectionConfiguration resource) throws Exception {
  // TODO add the dependent resources here
  ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder
    .builder()
    .withName((String)config.get(".name"))
    .withConfiguration(config)
    .withType(RESOURCE_QNAME)
    .withBusinessInterface(JNDIConnectionConfiguration.class.getName())
    .withActivateMethod("start")
    .withDeactivateMethod("stop")
    .withResource(resource)
    .build();
   
  ResourceDependencyHandler resourceDependencyHandler = new ResourceDependencyHandler(ref);
  return resourceDependencyHandler;
 }

 

 private TibcoJNDIConnectionConfiguration createResource(SharedResourceContext context) {
  Map<String, ?> config = context.getSharedResourceConfiguration();
  String userName = (String)config.get("username"); 
  String password = (String)config.get("password");
  @SuppressWarnings("unchecked")
Collection<Map<String, ?>> properties = (Collection<Map<String, ?>>)config.get("propertyConfiguration");
  // Decrypts only when a password is configured; a missing password stays null on the resource.
  if(password!=null)
  password = context.getDecryptedPasswordValue(password);
  String providerURL = (String)config.get("providerUrl");
  String initialContextFactory = (String)config.get("initialContextFactory");
  
  TibcoJNDIConnectionConfiguration resource = new TibcoJNDIConnectionConfiguration();
  resource.setUserName(userName);
  resource.setPassword(password);
  resource.setInitialContextFactory(initialContextFactory);
  resource.setProviderUrl(providerURL);

  // With no propertyConfiguration there are no custom properties. Entries that aren't HashMaps are
  // skipped, and each HashMap needs name, type and value keys, or toString throws and create
  // reports the failure.
  if (properties != null) {
  for (Iterator<?> it = properties.iterator(); it.hasNext();) {
   Object obj = it.next();
   if(obj instanceof HashMap){
    HashMap<String, Map<String, ?>> map = (HashMap<String, Map<String, ?>>)obj;
    String name = map.get("name").toString();
    String type = map.get("type").toString();
    String value = map.get("value").toString();
    resource.setCustomJNDIProperties(name, type, value);
   }
  } }
  return resource;
 }
 
 @Override
 public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
  try {
   TibcoJNDIConnectionConfiguration resource = createResource(context);
      ResourceDependencyHandler handler = buildHandler(context.getSharedResourceConfiguration(),resource);
   return handler;
  } catch (Exception e) {
    // The message is filled with the operation, "create", and the shared resource's name.
    LocalizedMessage message = new LocalizedMessage(JndiMessageBundle.JNDI_SR_LIFECYCLE_ERROR_FORMAT,new String[] {"create",context.getSharedResourceName()});
    throw new JNDISharedResourceException(message,e);
   
  }
 }

 @Override
 public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
 }

 @Override
 public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
   }

 /**
  * Each update builds a new configuration object and handler rather than changing the earlier
  * ones.
  */
 @Override
 public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
  // recreate the resource and the resource handler
  return create(context);
 }

 @Override
 public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
 }

}
