package com.tibco.bw.thor.management.model.node;

import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mutable library model. Unlike the module classes, its modules collection is stored and returned
 * as given, without a read-only wrapper.
 */
public class Library {
    private String                     name;
    private String                     version;
    private LibraryRuntimeState        state;
    private Collection<BWModule>        bwModules;
    private final Collection<String>   problems;
    private final Logger               logger = LoggerFactory.getLogger(getClass());

    public Library(final String _name, final String _version, final LibraryRuntimeState _state, final Collection<BWModule> _modules) {
        this.name = _name;
        this.version = _version;
        this.state = _state;
        this.bwModules = _modules;
        // Problems start empty, and the list is only ever appended to, never replaced or cleared.
        this.problems = new ArrayList<String>();
    }

    /**
     * returns the library name
     *
     * @return library name
     */
    public String getName() {
        return name;
    }

    /**
     * sets the library name
     *
     * @param _name string representing the library name
     */
    public void setName(final String _name) {
        this.name = _name;
    }

    /**
     * returns the library version
     *
     * @return library version
     */
    public String getVersion() {
        return version;
    }

    /**
     * sets the library version
     *
     * @param _version string representing library version
     */
    public void setVersion(final String _version) {
        this.version = _version;
    }

    /**
     * returns the library runtime state
     *
     * @return library runtime state
     */
    public LibraryRuntimeState getState() {
        return state;
    }

    /**
     * sets the library runtime state
     *
     * @param _state library runtime state
     */
    public void setState(final LibraryRuntimeState _state) {
        this.state = _state;
    }

    /**
     * returns Collection of BWModule instances
     *
     * @return collection of BWModule's
     */
    public Collection<BWModule> getModules() {
        return bwModules;
    }

    /**
     * sets the collection of modules
     *
     * @param _modules collection of BWModule's
     */
    public void setModules(final Collection<BWModule> _modules) {
        this.bwModules = _modules;
    }

    /**
     * returns the collection of shared module problems
     *
     * @return collection of modules problems
     */
    public Collection<String> getProblems() {
        // Returns the live list, so callers can add problems to it directly, bypassing the logging
        // in setProblems.
        return problems;
    }

    /**
     * logs and adds the given problems to the problems collection
     *
     * @param problems collection of modules problems
     */
    public void setProblems(final Collection<String> problems) {
        // Logs two error lines per problem: a header naming the library, then the problem text. A
        // null argument throws NullPointerException here.
        if (!problems.isEmpty()) {
            for (final String problem : problems) {
                logger.error("The following error has occurred for \"name: {} version: {} state: {} \" which needs to be resolved.", getName(), getVersion(), getState());
                logger.error(problem);
            }
        }
        // Appends rather than replaces, so calling this twice with the same problems stores
        // duplicates.
        this.problems.addAll(problems);
    }
}
