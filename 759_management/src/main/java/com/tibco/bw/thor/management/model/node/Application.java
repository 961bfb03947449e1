/*
 * Describes one deployed application by name, version, runtime state and module collection, and
 * collects problem messages. The problem list is created in the constructor and never replaced:
 * setProblems logs each incoming problem and then appends it. Modules and state are stored as
 * passed in.
 */
package com.tibco.bw.thor.management.model.node;

import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Application {

    /**
     * A per-instance logger named after the runtime class, so subclasses log under their own
     * names.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    private String name;
    private String version;
    private ApplicationRuntimeState state;
    private Collection<BWModule> modules;
    /**
     * Final and created once, so getProblems returns this same live list, and callers can change
     * it directly.
     */
    private final Collection<String> problems;

    public Application(String name, String version, ApplicationRuntimeState state,
            Collection<BWModule> modules) {
        this.name = name;
        this.version = version;
        this.state = state;
        this.modules = modules;
        this.problems = new ArrayList<>();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ApplicationRuntimeState getState() {
        return this.state;
    }

    public void setState(ApplicationRuntimeState state) {
        this.state = state;
    }

    public Collection<BWModule> getModules() {
        return this.modules;
    }

    public void setModules(Collection<BWModule> modules) {
        this.modules = modules;
    }

    public Collection<String> getProblems() {
        return this.problems;
    }

    public void setProblems(Collection<String> problems) {
        // A null argument throws NullPointerException here. Each problem produces two error log
        // lines: a header with name, version and state, then the problem text.
        if (!problems.isEmpty()) {
            for (String problem : problems) {
                logger.error("The following error has occurred for \"name: {} version: {} state: {} \" which needs to be resolved.", this.getName(), this.getVersion(), this.getState());
                logger.error(problem);
            }
        }
        // Appends rather than replaces, so passing the same problems twice leaves duplicates in
        // the list.
        this.problems.addAll(problems);
    }
}
