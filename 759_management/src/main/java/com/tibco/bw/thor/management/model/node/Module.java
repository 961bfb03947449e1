package com.tibco.bw.thor.management.model.node;

import com.tibco.bw.thor.management.model.TaggedModel;

import java.util.Collection;
import java.util.Collections;

/**
 * Immutable snapshot of a module, carrying its components, processes, unresolved dependencies and
 * problems. Every field is set only by the constructor.
 */
public class Module extends TaggedModel {
    private final String                     applicationName;
    private final String                     applicationVersion;
    private final String                     name;
    private final String                     version;
    private final String                     pid;
    private final String                     bundleState;
    /**
     * The bundle id is a primitive long and so can never be null, while bundleState is free text
     * with no fixed set of values here.
     */
    private final long                       bundleId;
    private final boolean                    application;
    /**
     * The typed runtime state is kept alongside the String bundleState. Nothing in this class
     * keeps the two consistent.
     */
    private final DeploymentUnitRuntimeState runtimeState;
    private final Collection<Dependency>       unresolvedDependencies;
    private final Collection<Component>        components;
    private final Collection<Process>          processes;
    private final Collection<String>           problems;

    /**
     * returns module instance with details provided
     *
     * @param applicationName name of application
     * @param applicationVersion version of application
     * @param name name of module
     * @param version version of module
     * @param pid module pid
     * @param bundleState bundle state
     * @param bundleId bundle id
     * @param application module application status
     * @param runtimeState runtime state
     * @param unresolvedDependencies collection of unresolved dependencies
     * @param components collection of Component objects
     * @param processes collection of processes
     * @param problems collection of problems
     */
    public Module(final String applicationName, final String applicationVersion, final String name, final String version, final String pid, final String bundleState, final long bundleId, final boolean application, final DeploymentUnitRuntimeState runtimeState, final Collection<Dependency> unresolvedDependencies, final Collection<Component> components, final Collection<Process> processes, final Collection<String> problems) {
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.name = name;
        this.version = version;
        this.runtimeState = runtimeState;
        this.pid = pid;
        this.bundleId = bundleId;
        this.application = application;
        this.bundleState = bundleState;
        // Each of the four collections must be non-null, or this throws NullPointerException. They
        // are wrapped as read-only views, not copied, so changes to the passed collections still
        // appear through the getters.
        this.unresolvedDependencies = Collections.unmodifiableCollection(unresolvedDependencies);
        this.components = Collections.unmodifiableCollection(components);
        this.processes = Collections.unmodifiableCollection(processes);
        this.problems = Collections.unmodifiableCollection(problems);
    }

    /**
     * returns application name
     *
     * @return application name
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * returns application version
     *
     * @return application version
     */
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * returns module name
     *
     * @return module name
     */
    public String getName() {
        return name;
    }

    /**
     * returns module version
     *
     * @return module version
     */
    public String getVersion() {
        return version;
    }

    /**
     * returns module pid
     *
     * @return module pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * returns bundle id
     *
     * @return bundle id
     */
    public long getBundleId() {
        return bundleId;
    }

    /**
     * returns bundle state
     *
     * @return bundle state
     */
    public String getBundleState() {
        return bundleState;
    }

    /**
     * returns true if this module is an application
     *
     * @return boolean true if this module is an application
     */
    public boolean isApplication() {
        return application;
    }

    /**
     * returns runtime state instance
     *
     * @return runtime state
     */
    public DeploymentUnitRuntimeState getRuntimeState() {
        return runtimeState;
    }

    /**
     * returns unresolved dependencies
     *
     * @return collection of unresolved dependencies
     */
    public Collection<Dependency> getUnresolvedDependencies() {
        return unresolvedDependencies;
    }

    /**
     * returns list of Component objects
     *
     * @return collection of components
     */
    public Collection<Component> getComponents() {
        // Callers that try to add or remove components get UnsupportedOperationException, and the
        // same holds for processes, dependencies and problems.
        return components;
    }

    /**
     * returns list of Process objects
     *
     * @return collection of processes
     */
    public Collection<Process> getProcesses() {
        return processes;
    }

    /**
     * returns collection of problems
     *
     * @return collection of problems
     */
    public Collection<String> getProblems() {
        return problems;
    }
}
