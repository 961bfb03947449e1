/*
 * Snapshot of one process for reporting: name, module identity, a state string, a public flag and
 * its dependencies and unresolved dependencies given as plain strings.
 */
package com.tibco.bw.thor.runtime.api;

import java.util.Collection;

public class BWProcessInfo {

    private final String name;

    private final String moduleName;

    private final String moduleVersion;

    private final String state;

    private final boolean publicProcess;

    private final Collection<String> dependencies;

    private final Collection<String> unresolvedDependencies;

    /**
     * The boolean publicProcess sits between state and dependencies; positional callers must keep
     * this order.
     */
    public BWProcessInfo(String name, String moduleName, String moduleVersion, String state, boolean publicProcess,
            Collection<String> dependencies, Collection<String> unresolvedDependencies) {
        super();
        this.name = name;
        this.moduleName = moduleName;
        this.moduleVersion = moduleVersion;
        this.state = state;
        this.publicProcess = publicProcess;
        // Unlike BWComponentInfo, both collections are stored as given, without a read-only
        // wrapper, so this object and the caller share them and either side's changes are visible
        // to the other; null is kept as null.
        this.dependencies = dependencies;
        this.unresolvedDependencies = unresolvedDependencies;
    }

    public String getName() {
        return this.name;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String getModuleVersion() {
        return this.moduleVersion;
    }

    public String getState() {
        return this.state;
    }

    /**
     * Reads the publicProcess field; the accessor name differs from the field name.
     */
    public boolean isPublic() {
        return this.publicProcess;
    }

    public Collection<String> getDependencies() {
        return this.dependencies;
    }

    public Collection<String> getUnresolvedDependencies() {
        return this.unresolvedDependencies;
    }

}
