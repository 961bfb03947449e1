package com.tibco.bw.cache.runtime;

/**
 * Describes the errors that occurred for a particular bundle.
 */
public interface Errors
{
    /**
     * Gets the xsd/wsdl location paths in this bundle that have at least one error.
     * @return the iterable could be empty, but not null.
     */
    Iterable<String> getLocations();

    /**
     * Gets the errors for the given location.
     * @param location the location.
     * @return the iterable could be empty, but not null.
     */
    Iterable<String> getErrorsForLocation(String location);

    /**
     * Gets the namespaces in this bundle that have at least one error.
     * @return the iterable could be empty, but not null.
     */
    Iterable<String> getNamespaces();

    /**
     * Gets the errors for the given namespace.
     * @param namespace the namespace.
     * @return the iterable could be empty, but not null.
     */
    Iterable<String> getErrorsForNamespace(String namespace);

    /**
     * Gets the errors that couldn't be associated with a location or namespace.
     * @return the iterable could be empty, but not null.
     */
    Iterable<String> getGenericErrors();
}
