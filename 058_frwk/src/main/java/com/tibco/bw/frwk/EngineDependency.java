/*
 * Tracks the OSGi BWEngine service registered with a given name property and reports it as a
 * Dependency. The superclass is given an LDAP filter built by createFilter. When a matching
 * service arrives, addingService keeps the engine and moves the state to Resolved; removedService
 * drops it and returns to Unresolved, and each change is pushed to listeners through setState. The
 * engine and state fields are shared between these callbacks and the getters, which all
 * synchronize on this object.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.OSGiServiceDependency;

import javax.xml.namespace.QName;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.Filter;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class EngineDependency extends OSGiServiceDependency<BWEngine,BWEngine> implements Dependency.DependencyStateObservable {
    private final String name;
    
    private BWEngine engine;
    private Dependency.DependencyState state;
    
    public EngineDependency(BundleContext context, String name) {
        super(context, createFilter(context, name), null);
        
        this.name = name;
        // Starts Unresolved until the first matching service is added.
        this.state = Dependency.DependencyState.Unresolved;
    }
    
    @Override
    public String getName() {
        return name;
    }

    @Override
	public synchronized Dependency.DependencyState getState() {
		return state;
	}
    
    @Override
    public QName getType() {
        return null;
    }
    
    @Override
    public synchronized BWEngine getTarget() {
        return engine;
    }


    @Override
    public Class<BWEngine> getTargetType() {
        return BWEngine.class;
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("EngineDep(")
            .append(name)
            .append("=")
            .append(engine != null ? engine : "<unbound>")
            .append(")")
            .toString();
    }

	@Override
	public synchronized BWEngine addingService(ServiceReference<BWEngine> reference) {
		BWEngine engine = super.addingService(reference);
		this.engine = engine;
		
		setState(Dependency.DependencyState.Resolved);
		
		return engine;
	}

	@Override
	public synchronized void removedService(ServiceReference<BWEngine> reference, BWEngine service) {
		// An IllegalStateException from the superclass is swallowed, so the engine is still
		// cleared and listeners still see Unresolved.
		try {
			super.removedService(reference, service);
		} catch (IllegalStateException e) {
			// ignored
		}
		
		engine = null;
		
		setState(Dependency.DependencyState.Unresolved);
	}
	
	/**
	 * Both callers hold this object's lock, so the state write and the notifyListeners call happen
	 * while it is held.
	 */
	private void setState(Dependency.DependencyState newState) {
		this.state = newState;
		notifyListeners(newState);
	}
	
    /**
     * For the name main the filter is
     * (&(objectClass=com.tibco.bw.core.runtime.api.BWEngine)(name=main)); the name is inserted as
     * is, and if the result is not valid filter syntax the stack trace is printed and null is
     * returned.
     */
    private static Filter createFilter(BundleContext context, String name) {
        String filterstr = String.format(
            "(&(%s=%s)(name=%s))", //$NON-NLS-1$
            Constants.OBJECTCLASS, BWEngine.class.getName(), name);
        
        try {
            return context.createFilter(filterstr);
        } catch (InvalidSyntaxException e) {
            e.printStackTrace();
        }
        
        return null;
    }
}
