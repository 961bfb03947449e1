/*
 * Exposes a constituent's bundle as a Dependency whose state is set by outside callers through a
 * public setState rather than derived from a bundle, as it is in BundleDependency. Each change is
 * reported to at most one registered listener. The target is read from the constituent whatever
 * the current state is.
 */
package com.tibco.bw.thor.runtime.internal;

import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.model.Constituent;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;

public class ParallelAddingBundleDepndency implements Dependency<Bundle>, Dependency.DependencyStateObservable {

    private DependencyStateChangeListener listener;
    private DependencyState state = Dependency.DependencyState.Unresolved;
    private final Constituent constituent;
    private final String name;

    public ParallelAddingBundleDepndency(final String name, final Constituent constituent) {
        this.constituent = constituent;
        this.name = name;
    }

    public void addDependencyStateChangeListener(final DependencyStateChangeListener listener) {
        // A later registration overwrites the earlier listener, and passing null clears it.
        this.listener = listener;

    }

    public void removeDependencyStateChangeListener(final DependencyStateChangeListener listener) {
        // Removal is by identity, so only the exact registered instance is removed.
        if (this.listener == listener)
            this.listener = null;

    }

    /**
     * get dependency name
     */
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

    public QName getType() {
        return null;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConstituentParallelDependecy(").append(name).append(")").toString();
    }

    /**
     * Public so that callers control resolution directly. The state is stored before the listener
     * runs, and the listener fires on every call, even for a repeated state.
     */
    public void setState(final DependencyState newState) {
        this.state = newState;

        if (listener != null)
            listener.onStateChange(this, newState);
    }

    @Override
    public Bundle getTarget() {
        // Read live from the constituent, so it can be non-null while the state is still
        // Unresolved.
        return constituent.getBundle();
    }

    public Class<Bundle> getTargetType() {
        return Bundle.class;
    }
}
