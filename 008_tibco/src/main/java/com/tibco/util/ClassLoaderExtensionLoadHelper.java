/*
 * Extension lookup helper backed by a class loader: the flag given at construction picks whether
 * resources are found through the system class loader or the supplied loader, and found URLs are
 * then opened directly as streams.
 */
package com.tibco.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

class ClassLoaderExtensionLoadHelper
        implements ExtensionLoadHelper {
    private ClassLoader classLoader;
    /**
     * When true, findResource ignores classLoader and getPathName reports the system loader.
     */
    private boolean useSystemLoader;
    
    public ClassLoaderExtensionLoadHelper(ClassLoader classLoader, boolean useSystemLoader) {
        this.classLoader = classLoader;
        this.useSystemLoader = useSystemLoader;
    }

    public String getPathName() {
        if (this.useSystemLoader) {
            return "System Class Loader";
        } else {
            return "Class loader";
        }
    }

    public URL findResource(String resourceName) {
        Object result = null;
        if (this.useSystemLoader) {
            result = ClassLoader.getSystemResource(resourceName);
        } else {
            // With the flag false, classLoader must be non-null, or this call throws
            // NullPointerException.
            result = this.classLoader.getResource(resourceName);
        }
        return (URL) result;
    }

    /**
     * The stream is opened directly from the URL, such as one returned by findResource; null is
     * returned if it cannot be opened.
     */
    public InputStream getResourceAsStream(URL url) {
        Object result = null;
        try {
            result = url.openStream();
        } catch (IOException e) {
            result = null;
        }
        return (InputStream) result;
    }

    public void getResourcesOfType(String resourceType, ArrayList listToPopulate) {
        // Adds nothing for class loaders
    }

    /**
     * Returns the supplied loader even when lookups go through the system loader.
     */
    public ClassLoader getClassLoader() {
        return this.classLoader;
    }
}
