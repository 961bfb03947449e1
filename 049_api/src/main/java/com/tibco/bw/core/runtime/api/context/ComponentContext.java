package com.tibco.bw.core.runtime.api.context;

import com.tibco.amf.sca.model.extensionpoints.Interface;
import com.tibco.bw.core.runtime.api.databinding.MessageFormat;
import com.tibco.bw.core.runtime.api.databinding.MessageFormatProvider;

import java.util.Map;

/**
 * Component context to enable members state. This context extends the properties available to through {@link BaseContext}
 * and adds the metadata about the referenced component implementation. Note there may be calls on this class that
 * are legacy from when previous module models maintained the component object. In the future the
 * {@link #getImplementationContext()} can be used as much as possible to reference the implementation. We may be able to
 * phase out the calls to {@link #getComponentName()} since this basically is hard-coded to reference the implementation
 * name.
 * 
 * @see ImplementationContext
 */
public interface ComponentContext extends org.osoa.sca.ComponentContext, BaseContext {
	/**
	 * Return a reference parameter to a service from the component.
	 * 
	 * @param refName the service name
	 * @return the service
	 */
	org.osoa.sca.ServiceReference<?> getBestServiceReference(String refName);

	/**
	 * Return a reference parameter to a service from the component.
	 * 
	 * @param interfaceName the interface name
	 * @param operationNames the operation using the service
	 * @deprecated This needs to be finished
	 * @return the service
	 */
	@Deprecated
	org.osoa.sca.ServiceReference<?> getServiceReference(String interfaceName, Class<?>[] operationNames);
	
	/**
	 * Return a reference parameter to a service from the component.
	 * 
	 * @param <B>
	 * @param interfaceName the interface name
	 * @param cls the service class
	 * @return the service
	 */
	@Deprecated
	<B> B getService(Class<B> cls, String interfaceName, MessageFormatProvider<? extends MessageFormat> messageFormatProvider);
	
	/**
	 * Return the URI of a named service on the implementation.
	 * 
	 * @param serviceName the service name
	 * @return the service URI
	 */
	String getServiceURI(String serviceName);
	
	/**
	 * Return the URI for a named reference to a targeted service.
	 * 
	 * @param referenceName the reference name
	 * @return the reference URI
	 */
	String getReferenceURI(String referenceName);
	
	/**
	 * Return the implementation context.
	 * 
	 * @return the implementation context
	 */
	ImplementationContext getImplementationContext();

	/**
	 * Interfaces of the component's services, keyed by name.
	 */
	Map<String, Interface> getServiceInterfaces();
	
	/**
	 * Same as getServiceInterfaces, but for the component's references.
	 */
	Map<String, Interface> getReferenceInterfaces();

	/**
	 * Unlike the rest of this interface, this changes the context itself, so callers sharing one
	 * instance all see the request context set here.
	 */
	void setRequestContext(RequestContext requestContext);
}
