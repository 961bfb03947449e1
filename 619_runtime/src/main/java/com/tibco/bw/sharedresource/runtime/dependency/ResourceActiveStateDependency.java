/*
 * A dependency satisfied or not only by explicit calls, with no wrapped object. activate() and
 * deactivate() set a flag and ask the framework to reevaluate, and both isSatisfied and
 * getDependencyState report that flag.
 */
package com.tibco.bw.sharedresource.runtime.dependency;

import com.tibco.bw.dependencyframework.AbstractDependency;
import com.tibco.bw.dependencyframework.DependencyState;

import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A dependency on a ResourceTemplate ACTIVE State.
 */
public class ResourceActiveStateDependency extends AbstractDependency<Bundle> {
	
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Starts true, so the dependency is satisfied until deactivate() is called.
	 */
	private boolean active = true;
	
	public ResourceActiveStateDependency(String name) {
		// The wrapped object is null; only the name identifies this dependency.
		super(name, ResourceActiveStateDependency.class.getName(), (null));
	}
	
	public void activate() {
		active = true;
		reevaluateDependencyState();
	}
	
	public void deactivate() {
		active = false;
		reevaluateDependencyState();
	}

	public boolean isSatisfied() {
		return active;
	}

	public DependencyState getDependencyState() {
		
		if (isSatisfied()) {
			return DependencyState.SATISFIED;
		} else {
			return DependencyState.UNSATISFIED;
		}		
		
	}
	
	@Override
	public String toString() {
	       return "Resource active state dependency [state=" + isSatisfied() + "]";
	}

}
