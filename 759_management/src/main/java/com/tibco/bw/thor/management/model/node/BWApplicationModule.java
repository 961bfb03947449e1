package com.tibco.bw.thor.management.model.node;

import java.util.Collection;
import java.util.Collections;

/**
 * Extends BWSharedModule with a component collection. The constructor hands every other argument
 * to the superclass and keeps the components behind a read-only view.
 */
public class BWApplicationModule extends BWSharedModule {

    private final Collection<Component> components;


    public BWApplicationModule(String name, String version, String type, String id,
            String description, long createdTime, Collection<Dependency> dependencies,
            Collection<Component> components, Collection<Process> processes,
            Collection<String> problems) {
        super(name, version, type, id, description, createdTime, dependencies, processes, problems);
        // The view rejects changes made through getComponents, but it still reflects later changes
        // to the caller's original collection. A null components argument throws
        // NullPointerException.
        this.components = Collections.unmodifiableCollection(components);
    }

    public Collection<Component> getComponents() {
        return this.components;
    }
}
