/*
 * Holds a read-only snapshot of a shared module: the application, module and bundle details kept
 * by BWModule, plus its unresolved dependencies and processes. The constructor hands the common
 * fields to the superclass, then wraps each collection once, so every later getter returns that
 * same view.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.Collection;
import java.util.Collections;

public class BWSharedModule extends BWModule {
    private final Collection<Dependency> unresolvedDependencies;
    private final Collection<Process>    processes;

    public BWSharedModule(final String applicationName, final String applicationVersion, final String name, final String version, final String bundleState, final long bundleId, final Collection<Dependency> unresolvedDependencies, final Collection<Process> processes, final Collection<String> problems) {
        super(applicationName, applicationVersion, name, version, bundleState, bundleId, problems);
        // These unmodifiable views still show later changes the caller makes to the passed
        // collections, and a null argument makes construction fail with NullPointerException.
        this.unresolvedDependencies = Collections.unmodifiableCollection(unresolvedDependencies);
        this.processes = Collections.unmodifiableCollection(processes);
    }

    /**
     * returns the module's unresolved dependencies
     *
     * @return collection of module unresolved dependencies
     */
    public Collection<Dependency> getUnresolvedDependencies() {
        return unresolvedDependencies;
    }

    /**
     * returns Collection of Process objects
     *
     * @return collection of Process objects
     */
    public Collection<Process> getProcesses() {
        return processes;
    }
}
