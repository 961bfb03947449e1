package com.tibco.bw.core.runtime.api.context;

import com.tibco.amf.sca.model.extensionpoints.Policy;

import java.io.File;

import javax.management.MBeanServer;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.ResourceAdapter;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import org.osgi.framework.BundleContext;
import org.slf4j.Logger;

/**
 * Base context for bindings that provides access to the BusinessWorks
 * runtime environment.
 * 
 * @see RequestContext
 */
public interface BaseContext {

	/**
	 * Return a list of all the names of properties associated with this context. This method may be useful in the
	 * development and debugging of runtime processes.
	 * 
	 * @return an array of property names
	 */
	String[] getPropertyNames();
	
	/**
	 * Return a named property.
	 * 
	 * @param <B>
	 * @param cls
	 * @param name
	 * @return the named property, else <code>null</code>
	 */
	<B> B getProperty(Class<B> cls, String name);
	
	/**
	 * Returns the application class loader.
	 * 
	 * @return the application classloader
	 */
	ClassLoader getClassLoader();

	/**
	 * Returns the MBean server instance associated with the application.
	 * 
	 * @return the MBean server instance
	 */
    MBeanServer getMBeanServer();

	/**
	 * Return a string uniquely identifying this endpoint.
	 * 
	 * @return the unique endpoint identifier in the form <component name>/<interface name>/<reference or service name>
	 */
	String getURI();

	/**
	 * Return the BusinessWorks node identifier.
	 * 
	 * @return the node identifier
	 */
	String getNodeName();

	/**
	 * Return the hostname of this machine.
	 * 
	 * @return the hostname
	 */
	String getHostName();

	/**
	 * Return the BusinessWorks environment name.
	 * 
	 * @return the environment name
	 */
	String getEnvironmentName();
	
	/**
	 * Return the BusinessWorks application identifier.
	 * 
	 * @return the application identifier
	 */
	String getApplicationName();

	/**
	 * Return the BusinessWorks application component identifier. Should instead return the implementation identifier
	 * and refactor to use {@link ImplementationContext}.
	 * 
	 * @see ImplementationContext
	 * @return the component identifier
	 */
	String getComponentName();

	/**
	 * Return the BusinessWorks application component version. Should instead return the implementation version and
	 * refactor to use {@link ImplementationContext}.
	 * 
	 * @see ImplementationContext
	 * @return the component version
	 */
	String getComponentVersion();
	
	/**
	 * Return the BusinessWorks application component revision. Should instead return the implementation revision and
	 * refactor to use {@link ImplementationContext}.
	 * 
	 * @see ImplementationContext
	 * @return the component revision
	 */
	String getComponentRevision();

	/**
	 * Declared separately from getURI(), so the two values need not be equal.
	 */
	String getDesignURI();
	
	/**
	 * Looks up a resource adapter by a class and by the activation spec type it must accept; the
	 * bound limits the second argument to ActivationSpec subtypes.
	 */
	ResourceAdapter getResourceAdapter(Class<?> cls, Class<? extends ActivationSpec> activationSpecClass);

	/**
	 * Return the transaction manager.
	 * 
	 * @return the transaction manager
	 */
	TransactionManager getTransactionManager();

	/**
	 * Return the user transaction for the application.
	 * 
	 * @return the user transaction
	 */
	UserTransaction getUserTransaction();
	
	/**
	 * Gives the converter that turns URLs into File objects for this context.
	 */
	URLToFileConverter getURLToFileConverter();
	
	/**
	 * Three separate SLF4J loggers are exposed, so log configuration can treat each kind of output
	 * on its own.
	 */
	Logger getLogger();
	
	Logger getMessageLogger();
	
	Logger getContextLogger();
	
	/**
	 * Return the application work area.
	 * 
	 * @return the work area
	 */
	File getWorkArea();
	
	/**
	 * The OSGi bundle context, which gives access to the framework service registry.
	 */
	BundleContext getBundleContext();
	
	/**
	 * Create a mutable request context associated with the start of a request from this context. An
	 * example where the method might be used is from a service implementation that needs to make an
	 * asynchronous non-blocking call to another service. 
	 * @return new mutable request context
	 */
	MutableRequestContext createMutableRequestContext();

	/**
	 * Same as createMutableRequestContext(), but the new context starts from an existing request
	 * context.
	 */
	MutableRequestContext createMutableRequestContext(RequestContext requestContext);
	
	/**
	 * Create a mutable request context. An example where this would be used is from a remote client where
	 * it must create a request context from being associated with a BusinessWorks application.  
	 * 
	 * @param applicationName applicationName
	 * @param componentName componentName
	 * @return new mutable request context
	 */
	MutableRequestContext createMutableRequestContext(String applicationName, String componentName);
	
	/**
	 * Return endpoint type display name for use in logging statements from the context of a module.
	 * @return transport display name
	 */
	String getTypeDisplayName();
	
	/**
	 * Each policy returned here can be passed to getPolicyProperty to read a typed property from
	 * it.
	 */
	Policy[] getPolicies();
	
	<B> B getPolicyProperty(Policy policy, Class<B> cls, String name);

	/**
	 * Besides its type, the event's mode, scope and custom status may be null, depending on which
	 * LifeCycleEvent constructor built it.
	 */
	LifeCycleEvent getLifeCycleEvent();

	/**
	 * Meant to take the serialized form that RequestContext.getAsBytes() returns; it is declared
	 * to throw any Exception, so callers must handle unreadable data.
	 */
	RequestContext createRequestContextFromBytes(byte [] data) throws Exception;
	
	boolean isTerminated();
	
	/**
	 * Untyped lookup by name, as opposed to the typed getProperty(Class, String).
	 */
	String getRuntimeProperty(String name);
}
