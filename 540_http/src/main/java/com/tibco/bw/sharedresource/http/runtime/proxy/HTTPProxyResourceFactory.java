/*
 * Turns a shared resource configuration map into a dependency handler that carries a populated
 * HTTPProxyResource. create filters the map to keys that match the resource's accessor names and
 * sets them reflectively. It then looks for a subject identity reference and, if one is named,
 * declares a mandatory, dynamically updated dependency whose bind and unbind methods are the
 * resource's own. update rebuilds through create, while delete, start and stop only write debug
 * logs.
 */
package com.tibco.bw.sharedresource.http.runtime.proxy;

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

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class HTTPProxyResourceFactory implements SharedResourceFactory {
    /**
     * QName.toString drops the prefix and yields the "{namespace}localPart" form, the same form as
     * the identity type key below.
     */
    private final String HTTP_PROXY_CONFIGURATION_TYPE_QNAME_STRING=new   QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpproxy","ProxyConfiguration", "httpproxy").toString();
    private static final String NAME_KEY = ".name";
    private final String IDENTITY_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration";
    /**
     * Lower-cased property names, not setter names, so the configuration lookup is
     * case-insensitive: getProxyHost gives "proxyhost" and isAuthEnabled gives "authenabled".
     */
    private static final List<String>setters= new ArrayList<String>();
    static{
    	// property names readable through a getter or "is" accessor
    	Method[] methods = HTTPProxyResource.class.getDeclaredMethods();
		for (Method method : methods) {
			if (method.getName().startsWith("get"))
				setters.add(method.getName().substring(3).toLowerCase());
			else if (method.getName().startsWith("is"))
				setters.add(method.getName().substring(2).toLowerCase());
		}
    	
    }
	/**
	 * Any reflection or builder exception propagates unchanged to create, which wraps it in a
	 * lifecycle fault.
	 */
	private ResourceReferenceDescriptor buildResourceReference(
			Map<String, ?> properties) throws IntrospectionException, IllegalAccessException, InvocationTargetException, ResourceException {
	
		Dictionary<String, Object> toSet = new Hashtable<String, Object>();
		// Keys whose lower-cased form matches no accessor, such as ".name" or
		// ".identityReferences", are dropped here and never reach setProperties.
		for (String key : properties.keySet())
			if (setters.contains(key.toLowerCase()))
				toSet.put(key, properties.get(key));

		HTTPProxyResource httpProxyResource = new HTTPProxyResource();
		setProperties(toSet, httpProxyResource);

		// The full, unfiltered property map is kept as the configuration, and the resource's own
		// class name is used as the business interface.
		ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder
				.builder().withName((String) properties.get(NAME_KEY))
				.withType(HTTP_PROXY_CONFIGURATION_TYPE_QNAME_STRING)
				.withResource(httpProxyResource)
				.withConfiguration(properties)
				.withBusinessInterface(HTTPProxyResource.class.getName());

		String identity = null;
		// Each entry is read as a String[] pair of identity type and resource name.
		ArrayList<?> identityRef = ((ArrayList<?>) properties.get(".identityReferences"));
		if (identityRef != null) {
			// only the first identity reference of the subject type is used
			for (String[] identities : ((Iterable<String[]>) identityRef)) {
				// Only the first pair of the subject type decides; an empty name there leaves auth
				// as set from the properties and skips the dependency.
				if (identities[0].equals(IDENTITY_TYPE_KEY)) {
					if (!identities[1].equals("")) {
							identity  = identities[1];
							// This runs after setProperties, so a configured authEnabled of false
							// is overridden once an identity is found.
							httpProxyResource.setAuthEnabled(true);
					}
					break;
				}
			}
		}
						
	// For identity "proxyId" the target filter becomes "(.name=proxyId)", so the framework binds
	// the resource whose name property equals that value.
	if (identity != null) {
	ResourceDependencyDescriptor
	identityReference =
	ResourceDependencyBuilder.builder().withName("identity")
	.withInterface(ResourceReference.class)
	.withTargetFilter("(" + NAME_KEY + "=" + identity + ")")
	.withBindMethod("bindIdentityResource")
	.withUnbindMethod("unbindIdentityResource")
	.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
	.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
	builder.withReference(identityReference);
	
	} 
		ResourceReferenceDescriptor reference = builder.build();
		return reference;
	}
	
	
	
	
	   @SuppressWarnings("unchecked")
		@Override
	    public String getName()
	    {
	        return "Resource Factory for HTTP Client ResourceManager";
	    } 
	   
		  /**
		   * The key keeps its original case, so PropertyDescriptor turns "proxyHost" into
		   * getProxyHost and setProxyHost; a key with no matching read and write pair makes the
		   * constructor throw IntrospectionException.
		   */
		  private void setProperties(Dictionary<String, Object> toSet,
					HTTPProxyResource proxyResource) throws IntrospectionException, IllegalAccessException, InvocationTargetException{
			  
			  for (Enumeration<String> toSetKeys = toSet.keys(); toSetKeys.hasMoreElements();) {
			  			 String key = toSetKeys.nextElement();
						 PropertyDescriptor pd = new PropertyDescriptor(key, HTTPProxyResource.class);
						 Method method = pd.getWriteMethod();
						if (method != null) {

							Object object = toSet.get(key);
							// Null values are skipped, leaving the field at its default.
							if (object == null)
								continue;
						 // The value is converted to the setter's parameter type: a char array
						 // from its string, an int parsed from its string, a Boolean cast
						 // directly, and anything else passed as its string form.
						 if (method.getParameterTypes()[0].equals(char[].class)) {
							method.invoke(
									proxyResource,
									new Object[] { object.toString().toCharArray() });
						} else if (method.getParameterTypes()[0].equals(Integer.TYPE)
								|| method.getParameterTypes()[0].equals(Integer.class)) {
							method.invoke(
									proxyResource,
									new Object[] { Integer.parseInt(object
											.toString()) });
						} else if (method.getParameterTypes()[0].equals(Boolean.TYPE)
								|| method.getParameterTypes()[0].equals(
										Boolean.class)) {
							method.invoke(
									proxyResource,
									new Object[] { ((Boolean) object)
											.booleanValue() });
						} else {
							method.invoke(proxyResource, object.toString());
						}
						  
					}
			  }
		  }
					
	  /**
	   * Every exception raised while building is reported as a create failure for the named shared
	   * resource, with the original exception kept as the cause.
	   */
	  public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
			if(context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[] {"Creating shared resource"}); //$NON-NLS-1$
			}
			try {
				ResourceReferenceDescriptor reference = buildResourceReference(context.getSharedResourceConfiguration());
				ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
				return handler;
			} catch(Exception e) {
				LocalizedMessage message = new LocalizedMessage( Resources.BW6_EXCP_SR_FAILED, 
																   new String[] {"create", context.getSharedResourceName()} ); //$NON-NLS-1$
				throw new HttpProxyLifeCycleFault(message, e);
			}	
	     }
	  
	   public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
			
			if(context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[] {"Deleting shared resource"}); //$NON-NLS-1$
			}
		}
		
		public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
			if(context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[] {"Starting shared resource"}); //$NON-NLS-1$
			}
		}
		
		public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
			if(context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[] {"Stopping shared resource"}); //$NON-NLS-1$
			}
		}
	 /**
	  * There is no incremental update: a fresh resource and handler are built from the current
	  * configuration.
	  */
	 public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
			
			if(context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(Resources.HTTP_DEBUG_FORMAT1, new String[] {"Updating shared resource"}); //$NON-NLS-1$
			}
			return create(context);
		}
		

}
