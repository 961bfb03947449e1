package com.tibco.bw.frwk;

import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.BWComponentContext;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWProcessTemplateInfo;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.frwk.util.ComponentPropertyUtil;
import com.tibco.bw.thor.runtime.model.Application;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Context for one process of a component. Caches the implementation process info and keeps
 * service-to-target wires.
 */
public class BWModuleContextImpl implements BWComponentContext { 

	private final String processName;
	private final BWComponentImpl componentModel;
	private BWProcessTemplateInfo processTemplateInfo;
	/**
	 * Maps service name to target service name; a later addWire for the same service replaces the
	 * target.
	 */
	private final Map<String, String> wires;
	
	BWModuleContextImpl(
			final String processName, 
			final BWComponentImpl component) {
		this.processName = processName;
		this.componentModel = component;
		this.wires = new HashMap<String, String>();
	}
	
	/**
	 * Closes the <tt>BWModuleContext</tt> by dropping the cached
	 * <tt>BWProcessTemplateInfo</tt>.
	 */
	void close() {
		// The next getComponentImplementationProcessInfo call looks the info up again.
		processTemplateInfo = null;
	}
	
	/**
	 * Destroys the <tt>BWModuleContext</tt>: closes it and clears all wires.
	 */
	void destroy() {
		close();
		wires.clear();
	}

	public String getComponentName() {
		return componentModel.getBxModuleName();
	}

	public String getComponentVersion() {
		return componentModel.getVersion();
	}

	public String getApplicationName() {
		return componentModel.getComponentModule().getModel().adapt(Application.class).getName();
	}

	public String getApplicationVersion() {
		return componentModel.getComponentModule().getModel().adapt(Application.class).getVersion();
	}

	public String getApplicationTechnologyVersion() {
		return componentModel.getComponentModule().getModel().adapt(Application.class).getTechnologyVersion();
	}

	public ClassLoader getClassLoader() {
		return getBundle().adapt(BundleWiring.class).getClassLoader();
	}

	public Bundle getBundle() {
		return componentModel.getComponentModule().getModel().getBundle();
	}

	/**
	 * Lookup a value for the named component property.
	 *
	 * The value is cast according to the supplied class.
	 *
	 * @param <B> the acceptable types for the property
	 * @param bClass the class of the returned value
	 * @param name of the component property to be looked up
	 * @return the value associated with the named component property or null.
	 */
	public <B> B getProperty(Class<B> bClass, String name) {
		return componentModel.getProperty(bClass, name);
	}

	/**
	 * Lookup of a property by process name is not supported.
	 *
	 * @throws UnsupportedOperationException always.
	 */
	public <B> B getProperty(Class<B> bClass, String propertyName, String processName) {
		throw new UnsupportedOperationException("getProperty");
	}

	/**
	 *
	 * @param propertyType the kind of property to look up
	 * @param propertyName the name of the property
	 * @return the value of the component job property for <tt>JOB_PROPERTY</tt>,
	 *     otherwise null.
	 */
	public String getProperty(PropertyType propertyType, String propertyName) {
			// Only JOB_PROPERTY is resolved; every other type yields null. The lookup is keyed by
			// engine, application name and version, component name and version.
			if ( propertyType == PropertyType.JOB_PROPERTY) {
				String bwEngineName = componentModel.getComponentModule().getModel()
						.adapt(Application.class).adapt(BWEngine.class).getName();
				return ComponentPropertyUtil.getComponentJobPropertyValue(
	                   bwEngineName,
					   getApplicationName(),
					   getApplicationVersion(),
					   getComponentName(),
					   getComponentVersion(),
					   getBundle().getBundleContext(),
					   propertyName);
				
			} 
		return null;
	}

	/**
	 * @param propertyName the name of a component property
	 * @return true if the component property is recorded against the ModuleContext or false if the
	 *     ModuleContext doesn't have this property recorded.
	 */
	public boolean hasProperty(String propertyName) {
		return componentModel.hasProperty(propertyName);
	}

	/**
	 * Returns the process template info of the component's implementation process,
	 * looking it up on first use.
	 *
	 * @return implemented by the component
	 */
	public BWProcessTemplateInfo getComponentImplementationProcessInfo() {
		// A null lookup result is not cached, so the lookup repeats on each call.
		if (this.processTemplateInfo == null) {
		    this.processTemplateInfo = getProcessInfo(this.processName);
		}

		return this.processTemplateInfo;
	}

	/**
	 * @param bwProcessReferenceName
	 * @return ReferenceEndpoint for the reference with the given name.
	 */
	public ReferenceEndpoint getReferenceEndpoint(String bwProcessReferenceName) {
		
		// An unknown reference name throws NullPointerException instead of returning null.
		return  componentModel.getReferences().get(bwProcessReferenceName).getReferenceEndpoint();
	}

	/**
	 * @param <T> type
	 * @param serviceTargetType the service target class to check
	 * @return true if and only if the class is
	 *     <tt>BWServiceEndpointRequestHandlerProxy</tt>.
	 */
	public <T> boolean isServiceTypeValid(Class<T> serviceTargetType) {
		 // Identity comparison, so subclasses of the proxy are rejected.
		 if ( serviceTargetType == BWServiceEndpointRequestHandlerProxy.class) {
			 return true;
		 }
		return false;
	}

	/**
	 * This is a method that returns a <tt>BWProcessTemplateInfo</tt> previously
	 * prepared.
	 *
	 * @param processTemplateName of an available process
	 * @return the ProcessInfo with the given name.
	 */
	public BWProcessTemplateInfo getProcessInfo(String processTemplateName) {
		 // Resolved through the module's non-executable context, not this component.
		 BWProcessTemplateInfo info = 
			 componentModel.getComponentModule().getNonExeBxModuleContext().getProcessInfo(processTemplateName);
		 return info;
	}

	/**
	 * Get a map of labels and interfaces for the services 
	 * for this <tt>BwComponentContext</tt>.
	 *
	 * @return Map of labels and interfaces for the services
	 */
	public Map<String, QName> getServicesInfo() {
		 // A new map on each call; changes to it do not reach the component.
		 Map<String, QName> serviceInfo = new HashMap<String, QName>();
		 for ( Map.Entry<String, ServiceModel> entry : componentModel.getServices().entrySet() ) {
			 serviceInfo.put(entry.getKey(), entry.getValue().getServiceInterface());
		 }
		 return serviceInfo;
	}

	/**
	 * Get a map of labels and interfaces for the references for this <tt>BwComponentContext</tt>.
	 *
	 * @return Map describing the references of this component.
	 */
	public Map<String, QName> getReferencesInfo() {
		 Map<String, QName> referencesInfo = new HashMap<String, QName>();
		 for ( Map.Entry<String, ReferenceModel> entry : componentModel.getReferences().entrySet() ) {
			 referencesInfo.put(entry.getKey(), entry.getValue().getReferenceInterface());
		 }
		 return referencesInfo;
	}

	/**
	 *
	 * @return LocCacheService used to fetch the WSDL to GenXDM mapping
	 */
	public LocCacheService getGenXdmWSDLModuleCache() {		
        return componentModel.getComponentModule().getModel().adapt(LocCacheService.class);
	}

	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BWProcessContextImpl [process=").append(this.processName);
        sb.append(",application=").append(getApplicationName());
        sb.append(",bundle=").append(getBundle());
        sb.append("]");
        return sb.toString();
	}

	void addWire(final String serviceName, final String targetServiceName) {
		wires.put(serviceName, targetServiceName);
	}
	String getTargetServiceName(final String serviceName) {
		// Null when no wire was added for the service.
		return wires.get(serviceName);
	}

    /**
     * Flag lives on the component model, so every context of that component sees the same value.
     */
    public boolean isAutoStart()
    {
        return this.componentModel.isAutoStart();
    }

    public void setAutoStart(boolean autoStart)
    {
        this.componentModel.setAutoStart(autoStart);
    }
}
