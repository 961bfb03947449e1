package com.tibco.bw.sharedresource.adbplugin.design.utils;

import java.util.Collections;
import java.util.List;

/**
 * Base class for name generators.
 * Clients can subclass this class and overide and/or extend behaviour as necessary.
 *
 */
public abstract class NameGenAdapter {

    protected static final String DEFAULT_PREFIX = "DefaultName"; //$NON-NLS-1$

    protected String prefix = DEFAULT_PREFIX;

    public NameGenAdapter() {
        this(DEFAULT_PREFIX);
    }

    /**
     * A null prefix keeps DEFAULT_PREFIX, so neither constructor leaves prefix null.
     */
    public NameGenAdapter(String prefix) {
        if (prefix != null) {
            this.prefix = prefix;
        }
    }

    public String getNamePrefix() {
        return prefix;
    }

    /**
     * Gets a list of existing artifacts.
     * The default implementation returns an empty list.
     *
     * @return List of existing artifacts
     */
    public List<?> getExistingObjects() {
        // Collections.EMPTY_LIST is shared and immutable, and adding to it throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    /**
     * Gets the name of an object.
     * The default implementation returns null.
     *
     * @param object The object
     * @return The name of the object
     */
    public String getName(Object object) {
        return null;
    }

}
