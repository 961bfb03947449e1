package com.tibco.bw.thor.management.model.node;

import com.tibco.bw.thor.management.model.TaggedModel;

import java.util.Collection;
import java.util.Collections;

/**
 * Immutable base for module views. All fields are set once in the constructor, and subclasses add
 * their own collections on top.
 */
public abstract class BWModule extends TaggedModel {
    private final String               applicationName;
    private final String               applicationVersion;
    private final String               name;
    private final String               version;
    private final String               bundleState;
    private final long                 bundleId;
    private final Collection<String>   problems;

    protected BWModule(final String applicationName, final String applicationVersion, final String name, final String version, final String bundleState, final long bundleId, final Collection<String> problems) {
        this.applicationName = applicationName;
        this.applicationVersion = applicationVersion;
        this.name = name;
        this.version = version;
        this.bundleId = bundleId;
        this.bundleState = bundleState;
        // The collection is wrapped as a read-only view, not copied. A null argument throws
        // NullPointerException, and later changes to the passed collection still show through
        // getProblems.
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
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * returns the bundle id
     *
     * @return the bundle id
     */
    public long getBundleId() {
        return bundleId;
    }

    /**
     * returns the bundle state
     *
     * @return string representing the bundle state
     */
    public String getBundleState() {
        return bundleState;
    }

    /**
     * returns the module problems
     *
     * @return collection of the module problems
     */
    public Collection<String> getProblems() {
        // Callers that try to add or remove problems get UnsupportedOperationException.
        return problems;
    }
}
