package com.tibco.util;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Interface to define a helper class which locates extensions and returns information about
 * them.
 * This can be used to isolate the search for extensions from the extension loading process.
 * It can be implemented to search in arbitrary locations for extension definitions.
 */
public interface ExtensionLoadHelper {
    /**
     * Return a name to represent the physical location of the extensions.
     *
     * @return Name representing the location of searches
     */
    public String getPathName();

    /**
     * Find a resource at a particular URL given a resource name.
     * @param resourceName Name of resource
     * @return URL to the resource or null if not found
     */
    public URL findResource(String resourceName);

    /**
     * Given a URL to a resource, return an InputStream to read it
     * @param url URL to a resource
     * @return InputStream to read the resource
     */
    public InputStream getResourceAsStream(URL url);

    /**
     * Add to the <code>ArrayList</code> any URLs of a particular
     * file type. They should be full fileURL resource names
     * which can be passed to the getResourceAsStream method for further processing.
     * The ArrayList parameter is supplied by the caller to avoid having the
     * ExtensionLoadHelper implementation know how to instantiate an ArrayList
     * that would then be returned.
     * @param resourceType Searches for resources of this type
     * @param listToPopulate ArrayList which must be supplied for entries to be added.
     */
    public void getResourcesOfType(String resourceType, ArrayList listToPopulate);

    /**
     * Return the Classloader responsible for loading classes represented by URLs returned by this object.
     * @return ClassLoader to load the classes found by the ExtensionLoadHelper.
     */
    public ClassLoader getClassLoader();
}
