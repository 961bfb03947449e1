/*
 * Abstract base for shared resource provider factories that run as OSGi components. activate keeps
 * the ComponentContext and deactivate clears it. The four final getters read string component
 * properties and throw IllegalStateException outside that window. getSharedResourceTypeMeta
 * gathers them into a map keyed by the interface's META_KEY constants, and subclasses supply
 * getNewProvider.
 */
package com.tibco.bw.config.provider.impl;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.SharedResourceConfigPropsProviderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.osgi.service.component.ComponentContext;

public abstract class SharedResourceConfigPropsProviderFactoryImpl implements SharedResourceConfigPropsProviderFactory {

	protected ComponentContext context;

	@Override
	public abstract ConfigPropsProvider getNewProvider(NamedResource model);

	public void activate(ComponentContext context) {
		this.context = context;
	}

	public void deactivate(ComponentContext context) {
		this.context = null;
	}

	@Override
	final public String getSharedResourceType() {
		if (context == null) {
			throw new IllegalStateException("The Component is not activated");
		}
		return (String) context.getProperties().get("sharedResourceType");
	}

	final public String getInterfaceType() {
		if (context == null) {
			throw new IllegalStateException("The Component is not activated");
		}
		// A non-String property value makes the cast throw ClassCastException.
		return (String) context.getProperties().get("interfaceType");
	}

	final public String getFactoryPID() {
		if (context == null) {
			throw new IllegalStateException("The Component is not activated");
		}

		return (String) context.getProperties().get("factoryPID");
	}

	final public String getReferences() {
		if (context == null) {
			throw new IllegalStateException("The Component is not activated");
		}

		return (String) context.getProperties().get("references");
	}
	
	
	@Override
	public Map<String, Object> getSharedResourceTypeMeta() {
		
		// The interface type, factory PID and a new empty module property reference list are
		// always put. The References key appears only when the references property is set, so
		// consumers must allow it to be missing.
		Map<String, Object> meta = new HashMap<String, Object>(3);
		
		meta.put(SharedResourceConfigPropsProviderFactory.META_KEY_INTERFACE_TYPE, this.getInterfaceType());
		meta.put(SharedResourceConfigPropsProviderFactory.META_KEY_FACTORY_PID, this.getFactoryPID());
		meta.put(SharedResourceConfigPropsProviderFactory.META_KEY_MPREFERENCES, new ArrayList());
		if( this.getReferences()!=null ){
			meta.put(SharedResourceConfigPropsProviderFactory.META_KEY_REFERENCES, this.getReferences());
		}
		
		return meta;
	}
}
