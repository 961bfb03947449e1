/*
 * Exposes a BW application module through the `BWApplication` interface, forwarding lifecycle
 * calls (start, stop, pause, resume, process starters and single components) to the wrapped
 * module. `init` publishes this object as an OSGi service in the module's bundle. It uses
 * `BWApplication` when the model's types include "bw-appmodule", otherwise `BWModule`, tagged with
 * application and module name and version. `destroy` withdraws that registration.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.management.model.node.Component;
import com.tibco.bw.thor.runtime.api.BWApplication;
import com.tibco.bw.thor.runtime.api.BWModule;
import com.tibco.bw.thor.runtime.model.Application;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;

import org.osgi.framework.ServiceRegistration;

class BWApplicationImpl implements BWApplication {
	
	private final BWApplicationModuleImpl model;
	private ServiceRegistration<?> registration;

	BWApplicationImpl(final BWModuleImpl model) {
		// The given module must actually be a `BWApplicationModuleImpl`; any other subtype fails
		// here with a ClassCastException.
		this.model = (BWApplicationModuleImpl) model;
	}
	
	public String getName() {
		return model.getModel().getName();
	}
	
	public Collection<Property> getProperties() {
		Collection<Property> coll = model.getModel().adapt(ApplicationProperties.class).getProperties(model.getModel()
                .getName()).values();
		// Callers receive a read-only view over the property values.
		return Collections.unmodifiableCollection(coll);
	}

	/**
	 * Enabling and disabling have no effect here.
	 */
	public void enable() {
	}

	public void disable() {
	}

	public void startProcessStarters() throws Exception {
		model.startProcessStarters();
	}

	public void stopProcessStarters() throws Exception {
		model.stopProcessStarters();
	}

	public void stopComponent(final String bwComponentName) {
		model.stopComponent(bwComponentName);
	}
	
	public void startComponent(final String bwComponentName) {
		model.startComponent(bwComponentName);
	}

	public void pause() throws Exception {
		model.pauseApplication();
	}
	public void resume() throws Exception {
		model.resumeApplication();
	}

	public void start() throws Exception {
		model.startApplication();
	}

	public void stop() {
		model.stopApplication(false);		
	}
	public void stopGraceful(Runnable callback) {
		// Unlike `stop`, this passes true for a graceful stop and hands over the callback.
		model.stopApplication(true, callback);		
	}

	public Collection<Component> getComponents() {
		// A HashSet is used, so DTOs that are equal collapse into one and the order is not kept.
		Collection<Component> coll = new HashSet<Component>();
		for ( BWComponentImpl impl : model.getComponents().values() ) {
			Component c = impl.toDTO();
			coll.add(c);
		}
		return Collections.unmodifiableCollection(coll);
	}

	void init() {
		Hashtable<String, Object> properties = new Hashtable<String, Object>();
		properties.put(".application.name", model.getModel().adapt(Application.class).getName());
		properties.put(".application.version", model.getModel().adapt(Application.class).getVersion());
		properties.put(".module.name", model.getModel().getName());
		properties.put(".module.version", model.getModel().getVersion());
		ServiceRegistration<?> reg = null;
		try {
			// The type list decides which interface the service is published under.
			if ( model.getModel().getTypes().contains("bw-appmodule") ){
                reg = model.getModel().getBundle().getBundleContext().registerService(BWApplication.class, this, properties);
			}
			else { 
				reg = model.getModel().getBundle().getBundleContext().registerService(BWModule.class, this, properties);
			}
		}
		catch ( IllegalStateException e) {
			// bundle has been removed meanwhile
		}
		// The registration is kept only if one was made, so `destroy` stays a no-op when the
		// bundle was gone.
		if ( reg != null) {
		    this.registration = reg;
		}
	}
	void destroy() {
		// Nulling the field afterwards makes repeated calls do nothing.
		if ( registration != null) {
			try {
				registration.unregister();
			}
			catch ( IllegalStateException e) {
				// ignore
			}
			registration = null;
		}
	}
}
