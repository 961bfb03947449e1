package com.tibco.bw.thor.management.model.node;

import com.tibco.bw.thor.management.model.TaggedModel;

import java.util.Collection;
import java.util.Collections;

/**
 * Immutable process model. Its dependencies are plain Strings, unlike Component, which holds
 * Dependency objects.
 */
public class Process extends TaggedModel {
    private final String               name;
    private final String               moduleName;
    private final String               moduleVersion;
    private final String               state;
    /**
     * Stored as publicProcess but exposed through isPublic, so bean-based tools see the property
     * under the name public.
     */
    private final boolean              publicProcess;
    private final Collection<String>   dependencies;
    private final Collection<String>   unresolvedDependencies;

    /**
     * instantiates a new process
     *
     * @param name name of process
     * @param moduleName module name
     * @param moduleVersion module version
     * @param state process state
     * @param publicProcess process public status
     * @param dependencies Collection of dependencies
     * @param unresolvedDependencies Collection of unresolved dependencies
     */
    public Process(final String name, final String moduleName, final String moduleVersion, final String state, final boolean publicProcess, final Collection<String> dependencies, final Collection<String> unresolvedDependencies) {
        this.name = name;
        this.moduleName = moduleName;
        this.moduleVersion = moduleVersion;
        this.state = state;
        this.publicProcess = publicProcess;
        // Both collections must be non-null, or this throws NullPointerException. The read-only
        // views still reflect later changes made to the collections passed in.
        this.dependencies = Collections.unmodifiableCollection(dependencies);
        this.unresolvedDependencies = Collections.unmodifiableCollection(unresolvedDependencies);
    }

    /**
     * returns process name
     *
     * @return process name
     */
    public String getName() {
        return name;
    }

    /**
     * returns process's module name
     *
     * @return process's module name
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * returns the version of this process's module
     *
     * @return version of this process's module
     */
    public String getModuleVersion() {
        return moduleVersion;
    }

    /**
     * gets the state of this process
     *
     * @return state of the process
     */
    public String getState() {
        return state;
    }

    /**
     * returns this process public status
     *
     * @return true if this process is public, otherwise false
     */
    public boolean isPublic() {
        return publicProcess;
    }

    /**
     * returns the collection of dependencies for this process
     *
     * @return collection of process dependencies
     */
    public Collection<String> getDependencies() {
        return dependencies;
    }

    /**
     * returns the collection of unresolved dependencies for this process
     *
     * @return collection of process unresolved dependencies
     */
    public Collection<String> getUnresolvedDependencies() {
        return unresolvedDependencies;
    }
}
