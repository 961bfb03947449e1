/*
 * Tracks whether one specific OSGi bundle, the one passed to the constructor, is in the ACTIVE
 * state. start() opens a BundleTracker that hands this class every bundle entering ACTIVE and
 * later reports when it leaves. addingBundle and removedBundle compare each bundle with the
 * wrapped one by symbolic name and version, and on a match call reevaluateDependencyState().
 * Satisfaction is read live from the wrapped bundle's state. stop() closes the tracker.
 */
package com.tibco.bw.sharedresource.runtime.dependency;

import com.tibco.bw.dependencyframework.AbstractDependency;
import com.tibco.bw.dependencyframework.DependencyState;
import com.tibco.bw.sharedresource.runtime.Activator;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.util.tracker.BundleTracker;
import org.osgi.util.tracker.BundleTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A dependency on a Bundle which is ACTIVE.
 */
public class BundleActiveStateDependency extends AbstractDependency<Bundle> implements BundleTrackerCustomizer<Bundle> {
	
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	private BundleTracker<Bundle> bundleTracker;
	
	public BundleActiveStateDependency(Bundle dependentObject) {
		// The dependency name is the symbolic name and version joined by an underscore, e.g.
		// "my.bundle_1.0.0".
		super(dependentObject.getSymbolicName() + "_" + dependentObject.getVersion(), BundleActiveStateDependency.class.getName(), dependentObject);
	}


	public void start() {
		// The ACTIVE mask means only bundles in that state reach addingBundle, and removedBundle
		// fires when a tracked bundle leaves it.
		bundleTracker = new BundleTracker<Bundle>(Activator.getBundleContext(), Bundle.ACTIVE, this);
		bundleTracker.open();
	}
	
	public void stop() {
		if (bundleTracker != null) {
			bundleTracker.close();
			bundleTracker = null;
		}
	}


	@Override
	public Bundle addingBundle(Bundle bundle, BundleEvent event) {
		if (matchesBundle(bundle)) {
			reevaluateDependencyState();
			// Returning the bundle keeps it tracked so its removal is reported later; returning
			// null leaves non-matching bundles untracked.
			return bundle;
		}
		return null;
	}

	@Override
	public void modifiedBundle(Bundle bundle, BundleEvent event, Bundle object) {
		//Do nothing for now
	}

	@Override
	public void removedBundle(Bundle bundle, BundleEvent event, Bundle object) {
		if (matchesBundle(bundle)) {
			reevaluateDependencyState();
		}
	}

	public boolean isSatisfied() {
		// Reads the wrapped bundle's current state rather than what the tracker holds.
		if (getObject().getState() == Bundle.ACTIVE) {
			return true;
		}
		return false;
	}
	
	private boolean matchesBundle(Bundle bundle) {
		
		// Versions are compared as their string forms.
		if (getObject().getSymbolicName().equals(bundle.getSymbolicName()) &&
			getObject().getVersion().toString().equals(bundle.getVersion().toString())) {
			return true;
		}
		return false;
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
	       return "Bundle Active State Dependency for [" + getName() + "]";
	}

}
