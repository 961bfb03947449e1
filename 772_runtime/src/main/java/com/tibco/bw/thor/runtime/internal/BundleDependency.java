/*
 * Tracks whether a constituent's OSGi bundle is present and exposes it as a Dependency whose
 * target is always read back through the Constituent. setBundle writes the bundle into the
 * constituent first, then sets the state to Resolved for a non-null bundle or Unresolved for null.
 * Each state change is pushed to at most one registered listener.
 */
package com.tibco.bw.thor.runtime.internal;

import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.model.Constituent;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;

public class BundleDependency implements Dependency<Bundle>, Dependency.DependencyStateObservable {

    private DependencyState state = Dependency.DependencyState.Unresolved;
    private final String name;
    private final Constituent constituent;
    /**
     * Only one listener is held, so adding a second one replaces the first.
     */
    private DependencyStateChangeListener listener;

    public BundleDependency(final String name, final Constituent constituent) {
        this.name = name;
        this.constituent = constituent;
    }

    public void addDependencyStateChangeListener(DependencyStateChangeListener l) {
        listener = l;
    }

    public void removeDependencyStateChangeListener(DependencyStateChangeListener l) {
        // Removal compares by identity, so passing any other listener leaves the current one
        // registered.
        if (listener == l)
            listener = null;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * get Dependency state
     */
    @Override
    public DependencyState getState() {
        return state;
    }

    public void setBundle(final Bundle bundle) {

        constituent.setBundle(bundle);

        // Because the constituent is updated before the state changes, a listener that calls
        // getTarget during notification already sees the new bundle.
        if (bundle != null)
            setState(DependencyState.Resolved);
        else
            setState(DependencyState.Unresolved);
    }

    public QName getType() {
        return null;
    }

    @Override
    public Bundle getTarget() {
        return constituent.getBundle();
    }

    public Class<Bundle> getTargetType() {
        return Bundle.class;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConstituentBundle(").append(name).append(")").toString();
    }

    /**
     * The field is assigned before notifying, so a listener calling getState sees the new value,
     * and it is notified on every call, even when the state does not change.
     */
    private void setState(final DependencyState newState) {
        this.state = newState;

        if (listener != null)
            listener.onStateChange(this, newState);
    }
}
