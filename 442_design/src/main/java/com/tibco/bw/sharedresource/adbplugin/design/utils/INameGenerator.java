package com.tibco.bw.sharedresource.adbplugin.design.utils;

/**
 * It has one abstract method, so a lambda or method reference can implement it.
 */
public interface INameGenerator {

    /**
     * Generates a new name
     *
     * @return The new name
     */
    public String generateNewName();
}
